/*
 * Binds the empty wallet record row, whose layout is a single LinearLayout root with nothing bound
 * from data. The constructor maps one slot, clears the root's tag and calls invalidateAll. That
 * sets dirty bit 0x1 and requests a rebind, and executeBindings only clears the flag again, so
 * hasPendingBindings becomes false after the first pass.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemWalletRecordEmptyBindingImpl extends ItemWalletRecordEmptyBinding {

    public ItemWalletRecordEmptyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot, the root at index 0, with no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    // Receives the views mapped from the layout
    private ItemWalletRecordEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
