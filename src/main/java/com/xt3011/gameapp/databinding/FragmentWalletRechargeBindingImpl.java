/*
 * Builds the recharge screen binding from an inflated view tree. mapBindings fills a 19-slot
 * array, with slot 0 the root ConstraintLayout and slots 1 to 18 the ids listed in sViewsWithIds.
 * The private constructor casts eleven of those slots into the superclass fields, and slots 2, 8,
 * 9, 10, 13, 15 and 16 are mapped but kept nowhere. Binding state is a single dirty flag that
 * invalidateAll sets and executeBindings clears, both under the instance lock, while
 * hasPendingBindings reports whether a rebind is still due.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentWalletRechargeBindingImpl extends FragmentWalletRechargeBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes cast in the private constructor; for example,
        // R.id.wallet_recharge_balance maps to 3, and bindings[3] becomes the balance field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wallet_recharge_container, 1);
        sViewsWithIds.put(R.id.wallet_recharge_balance_container, 2);
        sViewsWithIds.put(R.id.wallet_recharge_balance, 3);
        sViewsWithIds.put(R.id.wallet_recharge_quick_list, 4);
        sViewsWithIds.put(R.id.wallet_recharge_currency_input, 5);
        sViewsWithIds.put(R.id.wallet_recharge_currency_symbol, 6);
        sViewsWithIds.put(R.id.wallet_recharge_currency_edit, 7);
        sViewsWithIds.put(R.id.wallet_recharge_currency_line, 8);
        sViewsWithIds.put(R.id.wallet_recharge_barrier, 9);
        sViewsWithIds.put(R.id.wallet_recharge_payment, 10);
        sViewsWithIds.put(R.id.wallet_recharge_payment_list, 11);
        sViewsWithIds.put(R.id.wallet_use_more_payment_method, 12);
        sViewsWithIds.put(R.id.wallet_recharge_tips_bell, 13);
        sViewsWithIds.put(R.id.wallet_recharge_description, 14);
        sViewsWithIds.put(R.id.wallet_recharge_bottom_bar, 15);
        sViewsWithIds.put(R.id.wallet_recharge_currency_tips, 16);
        sViewsWithIds.put(R.id.wallet_recharge_pay_currency, 17);
        sViewsWithIds.put(R.id.wallet_recharge_button, 18);
    }

    public FragmentWalletRechargeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The count 19 is one root slot plus the 18 ids above, so the highest index, 18, still
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentWalletRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, so the flag drops to 0x1 here
        // and a first rebind is requested before the binding is used.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
}
