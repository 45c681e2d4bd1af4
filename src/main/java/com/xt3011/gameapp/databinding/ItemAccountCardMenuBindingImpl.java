/*
 * Builds the account menu card binding. mapBindings fills a seven-slot array from the inflated
 * root, the private constructor casts slots 1 to 6 into the three container and count pairs, and
 * slot 0 is kept as the root MaterialCardView. Slot order differs from field order, with wallet at
 * 3 and 4 and gift at 5 and 6, so the casts follow sViewsWithIds rather than the constructor's
 * parameter list. With no variables to bind, the dirty flag only marks whether a rebind is
 * pending.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemAccountCardMenuBindingImpl extends ItemAccountCardMenuBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_menu_card, 1);
        sViewsWithIds.put(R.id.account_menu_card_count, 2);
        sViewsWithIds.put(R.id.account_menu_wallet, 3);
        sViewsWithIds.put(R.id.account_menu_wallet_count, 4);
        sViewsWithIds.put(R.id.account_menu_gift, 5);
        sViewsWithIds.put(R.id.account_menu_gift_count, 6);
    }

    public ItemAccountCardMenuBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Uses seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemAccountCardMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the card's tag after mapping, and setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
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
        // Nothing is bound, so a rebind only resets the flag, and hasPendingBindings stays false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
}
