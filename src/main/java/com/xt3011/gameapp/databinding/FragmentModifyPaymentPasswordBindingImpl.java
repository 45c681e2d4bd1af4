/*
 * Builds the payment password binding. A four-entry id map lets mapBindings fill a five-slot
 * array, and the private constructor casts slots 1, 3, 4 and 2 into the superclass. The dirty flag
 * then tracks whether a rebind is pending, and executeBindings does nothing but clear it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentModifyPaymentPasswordBindingImpl extends FragmentModifyPaymentPasswordBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered tips before edit, so slot 2 is the tips text even though it is passed
        // last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_payment_password_container, 1);
        sViewsWithIds.put(R.id.modify_payment_password_tips, 2);
        sViewsWithIds.put(R.id.modify_payment_password_edit, 3);
        sViewsWithIds.put(R.id.modify_payment_password_keyboard, 4);
    }

    public FragmentModifyPaymentPasswordBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentModifyPaymentPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every mapped slot from 1 to 4 is passed on, so no collected view is dropped; only the
        // order changes to match the superclass parameters.
        super(bindingComponent, root
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (com.android.widget.PasswordEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Zeroing the flag is all a rebind does, and hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
