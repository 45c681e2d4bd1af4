/*
 * Maps the security pay-code layout into a seven-slot array with the root ConstraintLayout in slot
 * 0, and passes slots 3, 2, 5 and 6 to the parent as the amount, close button, input and keyboard.
 * The title and the balance Space are cast into locals only, so the binding keeps neither. The
 * only changing state is mDirtyFlags, guarded by this. invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogSecurityPayCodeBindingImpl extends DialogSecurityPayCodeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six ids occupy slots 1 to 6, which together with the root in slot 0 gives the size 7
        // passed to mapBindings.
        sViewsWithIds.put(R.id.security_payment_title, 1);
        sViewsWithIds.put(R.id.security_payment_close, 2);
        sViewsWithIds.put(R.id.security_payment_amount, 3);
        sViewsWithIds.put(R.id.security_payment_balance_space, 4);
        sViewsWithIds.put(R.id.security_payment_input, 5);
        sViewsWithIds.put(R.id.security_payment_keyboard, 6);
    }
    public long mDirtyFlags = -1L;

    public DialogSecurityPayCodeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSecurityPayCodeBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot order, so each index
        // must be checked against sViewsWithIds.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.android.widget.PasswordEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        Space balanceSpace = (Space) bindings[4];
        MaterialTextView title = (MaterialTextView) bindings[1];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
