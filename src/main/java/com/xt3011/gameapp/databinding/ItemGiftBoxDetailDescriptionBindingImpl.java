/*
 * Wires a gift-box description row whose title and content views are found by id; it binds no
 * data. The dirty flag lets hasPendingBindings report a pending pass after construction or
 * invalidateAll. executeBindings does nothing but clear that flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.R;

public class ItemGiftBoxDetailDescriptionBindingImpl extends ItemGiftBoxDetailDescriptionBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the three-slot binding array: title to 1, content to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_box_detail_description_title, 1);
        sViewsWithIds.put(R.id.gift_box_detail_description_content, 2);
    }

    // bit 0: rebind everything
    public long mDirtyFlags = -1L;
    public ItemGiftBoxDetailDescriptionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root LinearLayout; slots 1 and 2 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemGiftBoxDetailDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor takes content before title.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Only sets the single flag bit; the pass it schedules writes no view.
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
        // Returns true for every id without storing anything, so a caller sees any variable as
        // accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so no change can request a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
