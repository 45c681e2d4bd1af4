/*
 * Wraps the rebate-apply-completed dialog layout: the constructor maps the view tree into a
 * two-slot array, passes the MaterialButton in slot 1 to the parent as its only named view, and
 * marks the binding dirty. The dirty flag is the only changing state. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under a lock on this.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.xt3011.gameapp.R;

public class DialogRebateApplyCompletedBindingImpl extends DialogRebateApplyCompletedBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root MaterialCardView, so one id entry needs an array of size 2 in
        // mapBindings.
        sViewsWithIds.put(R.id.rebate_apply_ok, 1);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to the single bit
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogRebateApplyCompletedBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogRebateApplyCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[1]
            );
        ((MaterialCardView) bindings[0]).setTag(null);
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
        // No variables exist here, so any id is accepted with no effect.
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
            mDirtyFlags = 0;
        }
    }
}
