/*
 * Maps a coupon activity list row onto its base fields. Ids fill slots 1 to 6, and the root
 * constraint layout takes slot 0. The constructor passes five of those views in the base's
 * argument order, clears the root's tag and marks the binding dirty. No variables are bound, so a
 * binding pass only resets the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemCouponActivityListBindingImpl extends ItemCouponActivityListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The start view gets slot 1 but is not passed to the base, so no field holds it.
        sViewsWithIds.put(R.id.coupon_activity_start, 1);
        sViewsWithIds.put(R.id.coupon_activity_amount, 2);
        sViewsWithIds.put(R.id.coupon_activity_regular, 3);
        sViewsWithIds.put(R.id.coupon_activity_action, 4);
        sViewsWithIds.put(R.id.coupon_activity_range, 5);
        sViewsWithIds.put(R.id.coupon_activity_validity, 6);
    }

    public ItemCouponActivityListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Seven slots: slot 0 for the root plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemCouponActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: action 4, amount 2, range 5, regular 3, validity 6.
        // Getting a slot wrong here would give a ClassCastException or the wrong view.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged after the base fields are set and before the first rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist.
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
        // Any variable id is accepted and nothing is stored.
        return true;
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
    /**
     * Replaced by 0x1L in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
}
