/*
 * Maps the order detail screen's views into FragmentTradeOrderDetailBinding, including the root
 * itself as a field. The static id table fixes the slots, the private constructor casts them, and
 * then the same lock-guarded dirty-flag cycle applies. In that cycle, invalidateAll sets 0x1 and
 * asks for a rebind, and executeBindings only clears the flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentTradeOrderDetailBindingImpl extends FragmentTradeOrderDetailBinding  {

    /**
     * Five ids fill slots 1 to 5. The root has no entry here and sits at slot 0, so mapBindings is
     * asked for 6.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trade_order_detail_refresh, 1);
        sViewsWithIds.put(R.id.trade_order_detail_list, 2);
        sViewsWithIds.put(R.id.trade_order_detail_bottom_bar, 3);
        sViewsWithIds.put(R.id.trade_order_detail_negative, 4);
        sViewsWithIds.put(R.id.trade_order_detail_positive, 5);
    }

    public FragmentTradeOrderDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentTradeOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other screens, the root itself (slot 0) is exposed as rootLayout. The buttons
        // come from slots 4 and 5, in negative then positive order.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            );
        // Uses the field that super set just above, which holds the root view from slot 0. This
        // clears the root's tag before setRootTag stores the binding.
        rootLayout.setTag(null);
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

    /**
     * Zeroing the flags is all a rebind does here, because no values are bound to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
