/*
 * Builds the wallet header binding by mapping eleven views with ids into a 12-slot array and
 * handing eight of them to the base class as fields. The header layout, its balance label and the
 * detail tips are only cast to locals in the constructor. Nothing is bound from data:
 * invalidateAll sets the one dirty bit and requests a rebind, and executeBindings just clears the
 * flags.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemWalletHeaderBindingImpl extends ItemWalletHeaderBinding {

    /**
     * Each id maps to a slot in the bindings array. Slot 0 is the root ConstraintLayout, and the
     * highest slot, 11, sets the array size of 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallet_header, 1);
        sViewsWithIds.put(R.id.wallet_balance_text, 2);
        sViewsWithIds.put(R.id.wallet_balance, 3);
        sViewsWithIds.put(R.id.wallet_welfare, 4);
        sViewsWithIds.put(R.id.wallet_withdrawal_amount, 5);
        sViewsWithIds.put(R.id.wallet_withdrawal, 6);
        sViewsWithIds.put(R.id.wallet_recharge, 7);
        sViewsWithIds.put(R.id.wallet_detail_tips, 8);
        sViewsWithIds.put(R.id.wallet_record_filter, 9);
        sViewsWithIds.put(R.id.wallet_record_filter_text, 10);
        sViewsWithIds.put(R.id.wallet_record_filter_arrow, 11);
    }

    public ItemWalletHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    // Receives the views mapped from the layout
    private ItemWalletHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor declares its views, not in slot
        // order. For example, slot 3 is the balance text and slot 7 the recharge button.
        super(bindingComponent, root
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[5]
            );
        // views with ids that the binding keeps no field for
        MaterialTextView balanceLabel = (MaterialTextView) bindings[2];
        MaterialTextView detailTips = (MaterialTextView) bindings[8];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and hasPendingBindings checks it until executeBindings
                // clears it.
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
