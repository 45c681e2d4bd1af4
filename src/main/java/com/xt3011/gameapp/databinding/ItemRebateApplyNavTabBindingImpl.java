/*
 * Binds a layout whose root is itself the navigation tab RecyclerView. The constructor takes that
 * view from slot 0, clears its tag, stores the binding on it and marks it dirty. Later rebind
 * passes only clear the dirty flag, since no variable is bound.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemRebateApplyNavTabBindingImpl extends ItemRebateApplyNavTabBinding  {

    public long mDirtyFlags = -1L;

    public ItemRebateApplyNavTabBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and no id map: the root view is slot 0, so the cast needs the layout root to be
        // a RecyclerView.
        super(bindingComponent, _root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, _root, 1, null, null)
                [0]);
        this.navTabList.setTag(null);
        this.setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the single rebind bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; the list's content is not touched here.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
