/*
 * Builds the withdrawal screen binding. mapBindings walks the inflated root into a 15-slot array
 * guided by sViewsWithIds, and the private constructor casts ten of those slots into the
 * superclass fields and keeps the root FrameLayout from slot 0. Slots 5, 6, 10 and 13 are mapped
 * but stored nowhere. With no variables bound, the only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears under the instance lock while hasPendingBindings reads it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentWalletWithdrawalBindingImpl extends FragmentWalletWithdrawalBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot; for example, R.id.wallet_now_withdrawal maps to 12, and
        // bindings[12] becomes the nowWithdrawal field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallet_withdrawal_content, 1);
        sViewsWithIds.put(R.id.bind_alipay_account_container, 2);
        sViewsWithIds.put(R.id.bind_alipay_account, 3);
        sViewsWithIds.put(R.id.bind_alipay_account_tips, 4);
        sViewsWithIds.put(R.id.wallet_withdrawal_line, 5);
        sViewsWithIds.put(R.id.wallet_withdrawal_title, 6);
        sViewsWithIds.put(R.id.wallet_withdrawal_amount_edit, 7);
        sViewsWithIds.put(R.id.wallet_withdrawal_all_choose, 8);
        sViewsWithIds.put(R.id.wallet_withdrawal_amount_symbol, 9);
        sViewsWithIds.put(R.id.wallet_withdrawal_amount_line, 10);
        sViewsWithIds.put(R.id.wallet_withdrawal_balance, 11);
        sViewsWithIds.put(R.id.wallet_now_withdrawal, 12);
        sViewsWithIds.put(R.id.wallet_withdrawal_tips_bell, 13);
        sViewsWithIds.put(R.id.wallet_withdrawal_description, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWalletWithdrawalBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The count 15 covers slot 0 for the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentWalletWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites every earlier bit with 0x1, which is enough to make
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the lock is not held while the rebind is
        // requested.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
