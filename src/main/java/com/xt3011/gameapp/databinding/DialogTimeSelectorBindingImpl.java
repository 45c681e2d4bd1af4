/*
 * Maps the time selector layout into six slots with the root ConstraintLayout in slot 0, then
 * passes cancel (2), confirm (4), title (3) and wheel (5) to the parent. The toolbar
 * ConstraintLayout in slot 1 is cast into a local and not stored. A single dirty long guarded by
 * this records pending work. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view, because nothing is bound by expression.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class DialogTimeSelectorBindingImpl extends DialogTimeSelectorBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five ids take slots 1 to 5, so with the root in slot 0 mapBindings needs size 6.
        sViewsWithIds.put(R.id.time_wheel_toolbar, 1);
        sViewsWithIds.put(R.id.time_wheel_cancel, 2);
        sViewsWithIds.put(R.id.time_wheel_title, 3);
        sViewsWithIds.put(R.id.time_wheel_confirm, 4);
        sViewsWithIds.put(R.id.time_wheel_view, 5);
    }
    public long mDirtyFlags = -1L;

    public DialogTimeSelectorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTimeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.android.widget.wheelview.TimeWheelView) bindings[5]
            );
        // The cast checks that slot 1 is a ConstraintLayout, but the reference is dropped when the
        // constructor ends.
        ConstraintLayout toolbar = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
