/*
 * Binds the detail row's layout without any variables: it locates views, hands the status text
 * view to the base class, and keeps the dirty-flag bookkeeping that ViewDataBinding expects, with
 * executeBindings only clearing the flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemRechargeOrderDetailBindingImpl extends ItemRechargeOrderDetailBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_order_detail_icon, 1);
        sViewsWithIds.put(R.id.recharge_order_detail_status, 2);
        sViewsWithIds.put(R.id.recharge_order_detail_line, 3);
    }

    public ItemRechargeOrderDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Four slots are mapped: the root at 0 and the three id-mapped views at 1 to 3.
        this(view, component, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ItemRechargeOrderDetailBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2, the view with id recharge_order_detail_status, becomes the recharge field.
        super(view, (MaterialTextView) bindings[2], component);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 makes hasPendingBindings true until executeBindings clears it, and it
            // replaces the all-ones starting value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view in this layout depends on data, so the pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
