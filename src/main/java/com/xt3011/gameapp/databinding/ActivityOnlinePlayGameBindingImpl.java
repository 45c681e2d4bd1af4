/*
 * Binds a ConstraintLayout-rooted layout holding a web view and a menu button. mapBindings uses
 * the two-entry id table to fill a three-slot array. The private constructor casts slots 1 and 2
 * into the superclass fields and clears the root tag. mDirtyFlags, changed under the instance
 * lock, is the only state the binding methods share.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class ActivityOnlinePlayGameBindingImpl extends ActivityOnlinePlayGameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // game_web maps to slot 1 and game_web_menu to slot 2, matching the casts to
        // AppCompatWebView and MaterialButton in the private constructor.
        sViewsWithIds.put(R.id.game_web, 1);
        sViewsWithIds.put(R.id.game_web_menu, 2);
    }

    public long mDirtyFlags = -1;

    public ActivityOnlinePlayGameBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityOnlinePlayGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both views go straight into the superclass fields; apart from the root's tag, nothing
        // else from the array is kept.
        super(bindingComponent, root, ((AppCompatWebView) bindings[1])
            ,((MaterialButton) bindings[2])
            );

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
