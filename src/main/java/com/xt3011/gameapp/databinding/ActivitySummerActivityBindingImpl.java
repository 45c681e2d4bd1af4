/*
 * Fills in the abstract binding from an inflated root whose only bound view is the root itself. A
 * dirty flag marks when a rebind is pending. With no variables or observed fields, a rebind only
 * clears that flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public class ActivitySummerActivityBindingImpl extends ActivitySummerActivityBinding {

    public long mDirtyFlags = -1;

    public ActivitySummerActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings with one slot and no id table yields just the tagged root at index 0, which
        // is the FragmentContainerView.
        super(
                bindingComponent,
                root,
                (FragmentContainerView) mapBindings(bindingComponent, root, 1, null, null)[0]
        );

        // Clears the binding tag now that the view has been mapped.
        this.fragmentContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used, and it marks a full rebind.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
