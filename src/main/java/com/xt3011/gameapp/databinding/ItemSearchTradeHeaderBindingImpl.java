/*
 * Wires the header layout's clear icon and chip group to the base class and binds no data;
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty bit.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.ChipGroup;
import com.xt3011.gameapp.R;

public class ItemSearchTradeHeaderBindingImpl extends ItemSearchTradeHeaderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_trade_clear, 1);
        sViewsWithIds.put(R.id.search_trade_chip_group, 2);
    }

    public ItemSearchTradeHeaderBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Three slots are mapped: the root at 0, search_trade_clear at 1 and
        // search_trade_chip_group at 2.
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ItemSearchTradeHeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The ids are registered with clear first, so slot 2 is the ChipGroup and slot 1 is the
        // clear icon, matching the base constructor's order.
        super(component, view, (ChipGroup) bindings[2], (AppCompatImageView) bindings[1]);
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
            // Called last in the constructor, so this 1 overwrites the all-ones field value and
            // queues one bind pass.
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
        // The pass has nothing to write, so it only resets the flag, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
