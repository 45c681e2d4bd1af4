/*
 * Maps the title and description views of a recharge order text row and binds no data; the dirty
 * flag only records whether the single empty bind pass is still due.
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

public class ItemRechargeOrderItemTextBindingImpl extends ItemRechargeOrderItemTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_order_text_title, 1);
        sViewsWithIds.put(R.id.recharge_order_text_description, 2);
    }

    public ItemRechargeOrderItemTextBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Three slots are mapped: the root at 0, the title id at 1 and the description id at 2.
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ItemRechargeOrderItemTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The assignment is crossed: slot 2, the description view, fills recharge, and slot 1, the
        // title view, fills quantity.
        super(component, view, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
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
            // Because invalidateAll runs at the end of the constructor, this 1 replaces the
            // all-ones field value and queues a first, empty bind pass.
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
        // With no expressions to evaluate, clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
