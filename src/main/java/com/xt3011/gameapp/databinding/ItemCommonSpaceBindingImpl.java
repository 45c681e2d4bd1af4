/*
 * Binds the spacer item, whose root is the space view itself. mapBindings fills one slot with no
 * id table, and that view is passed straight to the base. No variables exist, so a binding pass
 * only clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCommonSpaceBindingImpl extends ItemCommonSpaceBinding {

    public ItemCommonSpaceBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // One slot and a null id table: the only view in the layout is the root in slot 0.
        super(bindingComponent, root
            , (android.view.View) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        // Clears the lookup tag on the root space view once it is mapped.
        this.space.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id even though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = -1L;
}
