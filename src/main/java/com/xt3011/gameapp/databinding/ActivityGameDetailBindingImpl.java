/*
 * Wires the game detail layout into its binding. mapBindings scans the root for the two ids in
 * gameDetailViewIds plus the root itself, giving a three-slot array; slot 1 becomes the toolbar
 * and slot 0 is the LinearLayout root. invalidateAll marks the binding dirty and asks for a
 * rebind. executeBindings later clears the flag under the same lock, since no variables are bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.xt3011.gameapp.R;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding {


    @Nullable
    public static final SparseIntArray gameDetailViewIds;
    static {
        gameDetailViewIds = new SparseIntArray();
        gameDetailViewIds.put(R.id.game_detail_toolbar, 1);
        gameDetailViewIds.put(R.id.game_detail_container, 2);
    }



    public long dirtyFlags = -1;
    public ActivityGameDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, gameDetailViewIds));
    }


    private ActivityGameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]));
        FragmentContainerView container = (FragmentContainerView) bindings[2];

        ((LinearLayout) bindings[0]).setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything; this class keeps no variable fields.
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
