/*
 * Builds the rebate-application binding. mapBindings fills a five-slot array from the root view,
 * and the private constructor casts the slots to the two buttons, the list and the refresh layout.
 * It then tags the root and schedules a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRebateApplyBindingImpl extends FragmentRebateApplyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1; for example the action button's id maps to 3 and
        // that view is read from bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_refresh, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_list, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_action, 3);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_check, 4);
    }

    public FragmentRebateApplyBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRebateApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flag to bit 0, replacing the all-ones start value, then asks for a rebind;
     * the lock keeps this write consistent with the reads in hasPendingBindings and
     * executeBindings.
     */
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
