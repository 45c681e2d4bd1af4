/*
 * Maps the coupon list row layout onto eleven view fields. Ids fill slots 1 to 12, and the root
 * linear layout takes slot 0. The constructor passes the slots in the base's alphabetical argument
 * order, clears the root's lookup tag and marks the binding dirty. No variables are bound, so a
 * binding pass only resets the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemCouponListBindingImpl extends ItemCouponListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The center container gets slot 4 but is not passed to the base, so no field holds it.
        sViewsWithIds.put(R.id.coupon_left_container, 1);
        sViewsWithIds.put(R.id.coupon_amount, 2);
        sViewsWithIds.put(R.id.coupon_threshold, 3);
        sViewsWithIds.put(R.id.coupon_center_container, 4);
        sViewsWithIds.put(R.id.coupon_title, 5);
        sViewsWithIds.put(R.id.coupon_validity, 6);
        sViewsWithIds.put(R.id.coupon_range, 7);
        sViewsWithIds.put(R.id.coupon_activity_date, 8);
        sViewsWithIds.put(R.id.coupon_right_container, 9);
        sViewsWithIds.put(R.id.coupon_expire, 10);
        sViewsWithIds.put(R.id.coupon_detail_content, 11);
        sViewsWithIds.put(R.id.coupon_to_use, 12);
    }

    public ItemCouponListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Thirteen slots: slot 0 for the root plus slots 1 to 12 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, activityDateText comes first but is
        // slot 8, and titleText is slot 5. Each cast has to match the view type at that slot.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Runs after all fields are assigned, so requestRebind in invalidateAll works on a
        // complete binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Single bit because the layout has no variables.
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
        // Reports any variable id as set without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to write to the views, so the pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x1L by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
}
