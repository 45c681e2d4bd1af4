/*
 * Binds the subject list layout. mapBindings fills four slots from gameSubjectViewIds: the
 * ConstraintLayout root at 0, the toolbar at 1, the refresh layout at 2 and the list at 3. The
 * private constructor passes them in the base class's root-first, component-last order. After the
 * root is tagged, invalidateAll sets the dirty flag and requests a rebind; executeBindings later
 * clears it, since no variables or observable fields exist.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ActivityGameSubjectListBindingImpl extends ActivityGameSubjectListBinding {


    @Nullable
    public static final SparseIntArray gameSubjectViewIds;
    static {
        gameSubjectViewIds = new SparseIntArray();
        gameSubjectViewIds.put(R.id.game_subject_toolbar, 1);
        gameSubjectViewIds.put(R.id.game_subject_refresh, 2);
        gameSubjectViewIds.put(R.id.game_subject_list, 3);
    }



    public long dirtyFlags = -1;
    public ActivityGameSubjectListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, gameSubjectViewIds));
    }


    private ActivityGameSubjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list from slot 3 comes first and bindingComponent last, matching the base
        // constructor rather than the slot order.
        super(root,
            ((androidx.recyclerview.widget.RecyclerView) bindings[3]),
            ((com.android.widget.refresh.RefreshViewLayout) bindings[2]),
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]),
            bindingComponent);

        ((ConstraintLayout) bindings[0]).setTag(null);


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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // Returns false for every field change, so no change triggers a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
