/*
 * Binds a layout whose root view is itself a FragmentContainerView, exposed through the inherited
 * container field. The constructor maps the view tree, clears the root's tag, sets every binding
 * dirty and asks for a rebind. After that, invalidateAll, hasPendingBindings and executeBindings
 * share only mDirtyFlags, always under the instance lock. There are no variables or watched fields
 * to bind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ActivityGameTradeDetailBindingImpl extends ActivityGameTradeDetailBinding  {

    public long mDirtyFlags = -1;

    public ActivityGameTradeDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // With an array size of one and no id table, mapBindings fills only slot 0, the tagged
        // root, so the root view itself becomes container.
        super(bindingComponent, root, ((FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]));
        container.setTag(null);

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
