/*
 * Binds the welfare description dialog. A three-entry table maps the title, description and cancel
 * button to slots 1–3 of a 4-slot array. Only the description and the cancel button are passed on
 * as fields. The constructor clears the root `ConstraintLayout`'s tag and requests the first
 * rebind, and `executeBindings` then just resets the dirty flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogWelfareDescriptionBindingImpl extends DialogWelfareDescriptionBinding {

    /**
     * The title at slot 1 is mapped so it is found, but no field receives it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welfare_description_title, 1);
        sViewsWithIds.put(R.id.welfare_description, 2);
        sViewsWithIds.put(R.id.welfare_description_cancel, 3);
    }

    public DialogWelfareDescriptionBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 4 slots are three mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogWelfareDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The description is slot 2 and the cancel button is slot 3, in the superclass's parameter
        // order.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so `hasPendingBindings` stays true until
        // `executeBindings` runs.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The lock matches `invalidateAll` and `hasPendingBindings`, so the reset is seen
        // consistently.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor lowers it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
