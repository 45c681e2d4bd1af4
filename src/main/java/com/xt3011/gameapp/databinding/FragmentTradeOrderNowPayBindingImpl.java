/*
 * Gathers the payment screen's views by id in one pass and passes three of them to
 * FragmentTradeOrderNowPayBinding. mDirtyFlags, guarded by the instance lock, links invalidateAll,
 * hasPendingBindings and executeBindings. The last of these has nothing to bind and only clears
 * the flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentTradeOrderNowPayBindingImpl extends FragmentTradeOrderNowPayBinding  {

    /**
     * Four ids take slots 1 to 4, with the ConstraintLayout root at slot 0, for 5 slots in all.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trade_order_now_pay_refresh, 1);
        sViewsWithIds.put(R.id.trade_order_now_pay_list, 2);
        sViewsWithIds.put(R.id.trade_order_now_pay_container, 3);
        sViewsWithIds.put(R.id.trade_order_now_pay, 4);
    }

    public FragmentTradeOrderNowPayBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentTradeOrderNowPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pay button from slot 4, list from slot 2 and refresh layout from slot 1 follow the base
        // parameter order. Each cast must match the view declared at that id.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The last constructor step, so mDirtyFlags holds 0x1 and a rebind is pending once
        // construction returns.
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

    /**
     * Ignores the value and reports true for any id.
     */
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
