/*
 * Builds the rebate description binding. mapBindings returns a four-slot array with the root at
 * slot 0 and the container, title and web view at slots 1 to 3, matching both the id table and the
 * argument order. The private constructor casts them, tags the root and schedules a first rebind
 * that only clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRebateApplyDescriptionBindingImpl extends FragmentRebateApplyDescriptionBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_description_container, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_description_title, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.rebate_apply_description_web, 3);
    }

    /**
     * bindingComponent may be null, as its annotation allows, and is only passed through to
     * mapBindings and the parent.
     */
    public FragmentRebateApplyDescriptionBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRebateApplyDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.android.widget.web.AppCompatWebView) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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

    /**
     * Always returns false: the parent was given zero local fields, so there is no observed field
     * whose change could call for a rebind.
     */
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
