/*
 * Binds the withdrawal-password dialog's views. Nine view ids map to slots 1–9 of a 10-slot array,
 * and the constructor hands six typed views, plus the root from slot 0 as the container, to the
 * superclass. The title, labels and line view are in the table so `mapBindings` locates them, but
 * they are not exposed as fields. With no variables, the dirty-flag methods only track whether the
 * initial rebind has run.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogWalletWithdrawalPasswordEditBindingImpl extends DialogWalletWithdrawalPasswordEditBinding {

    /**
     * Slots 1–9 are filled by id; slot 0 is kept for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.withdrawal_password_title, 1);
        sViewsWithIds.put(R.id.withdrawal_password_close, 2);
        sViewsWithIds.put(R.id.withdrawal_password_balance_text, 3);
        sViewsWithIds.put(R.id.withdrawal_password_balance, 4);
        sViewsWithIds.put(R.id.withdrawal_password_balance_line, 5);
        sViewsWithIds.put(R.id.withdrawal_password_service_charge_text, 6);
        sViewsWithIds.put(R.id.withdrawal_password_service_charge, 7);
        sViewsWithIds.put(R.id.withdrawal_password_input, 8);
        sViewsWithIds.put(R.id.withdrawal_password_keyboard, 9);
    }

    public DialogWalletWithdrawalPasswordEditBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 10 is the nine mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogWalletWithdrawalPasswordEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // `container` is slot 0, the root view itself, while every other field comes from its id
        // slot. For example, the balance is slot 4 and the keyboard is slot 9.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.widget.PasswordEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clearing the tag through `container` clears the root's tag, because `container` is slot
        // 0.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single dirty bit; there are no variables that need bits of their own.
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
        // Reports any id as set without storing it; this class holds no variable fields.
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
    /**
     * All ones until the constructor's `invalidateAll` sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
