/*
 * Wires a gift-box recommend row whose only exposed view, the title, is found by its id; no data
 * is bound. The single flag bit makes hasPendingBindings report a pass after construction or
 * invalidateAll. executeBindings only clears it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.R;

public class ItemGiftBoxDetailRecommendBindingImpl extends ItemGiftBoxDetailRecommendBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title id is mapped to slot 1 of the two-slot binding array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_box_detail_recommend_title, 1);
    }

    // bit 0: rebind everything
    public long mDirtyFlags = -1L;
    public ItemGiftBoxDetailRecommendBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the root LinearLayout at 0 and the title at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemGiftBoxDetailRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Only sets the flag and schedules a pass that writes nothing.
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
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass only clears the flag; the title text is left as the layout set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
