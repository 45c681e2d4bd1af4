/*
 * Connects the detail center layout to its binding class without any data expressions. The
 * constructor locates views in 24 slots, hands seventeen of them to the superclass, clears the
 * root's tag, attaches the binding to the root and calls invalidateAll. invalidateAll sets the
 * single flag bit 0x1 and schedules a rebind. executeBindings only clears the flags, so
 * hasPendingBindings turns false after the first pass, and the views keep whatever other code
 * writes into them.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ItemTradeBuyOrderDetailCenterBindingImpl extends ItemTradeBuyOrderDetailCenterBinding  {

    /**
     * Maps each layout id to a fixed slot from 1 to 23 in the bindings array. Slot 0 is the root
     * LinearLayout, which needs no id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.trade_order_detail_amount_title_line, 1);
        sViewsWithIds.put(R.id.trade_order_detail_amount_title, 2);
        sViewsWithIds.put(R.id.trade_order_detail_amount, 3);
        sViewsWithIds.put(R.id.trade_order_detail_line, 4);
        sViewsWithIds.put(R.id.trade_order_detail_sold_amount, 5);
        sViewsWithIds.put(R.id.trade_order_detail_pay_status, 6);
        sViewsWithIds.put(R.id.trade_detail_account_info_container, 7);
        sViewsWithIds.put(R.id.trade_detail_account_line, 8);
        sViewsWithIds.put(R.id.trade_detail_account_card_container, 9);
        sViewsWithIds.put(R.id.trade_detail_account_info, 10);
        sViewsWithIds.put(R.id.trade_detail_account_see, 11);
        sViewsWithIds.put(R.id.trade_order_detail_account_tips, 12);
        sViewsWithIds.put(R.id.trade_detail_account_container, 13);
        sViewsWithIds.put(R.id.trade_detail_account, 14);
        sViewsWithIds.put(R.id.trade_detail_account_copy, 15);
        sViewsWithIds.put(R.id.trade_detail_account_foreground, 16);
        sViewsWithIds.put(R.id.trade_detail_password_tips, 17);
        sViewsWithIds.put(R.id.trade_detail_password_container, 18);
        sViewsWithIds.put(R.id.trade_detail_account_password, 19);
        sViewsWithIds.put(R.id.trade_detail_account_password_copy, 20);
        sViewsWithIds.put(R.id.trade_detail_password_foreground, 21);
        sViewsWithIds.put(R.id.game_download_action, 22);
        sViewsWithIds.put(R.id.trade_detail_bottom_space, 23);
    }

    /**
     * Every bit stays set until invalidateAll replaces the flags with 0x1 at the end of
     * construction.
     */
    public long mDirtyFlags = -1L;

    public ItemTradeBuyOrderDetailCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 24 slots match indices 0 through 23 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ItemTradeBuyOrderDetailCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view at that slot in the layout. A mismatch shows
        // up here as a ClassCastException when the item is inflated.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root view, so a later lookup from that view
        // returns this same instance.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store here, so any id is reported as handled and nothing is
        // kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, the pass only resets the flag, which makes hasPendingBindings
        // report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
