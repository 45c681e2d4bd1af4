/*
 * Maps the trade-note alert layout into an array and passes five entries to the parent: agree from
 * slot 3, check from 4, the root ConstraintLayout from slot 0 as rootLayout, the list from 2 and
 * the title from 1. Because rootLayout is the root view, its tag is cleared before setRootTag
 * attaches this binding to it. mDirtyFlags is the only changing state, locked on this.
 * invalidateAll sets it to 0x1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class DialogTradeNoteAlertBindingImpl extends DialogTradeNoteAlertBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids take slots 1 to 4 and the root ConstraintLayout takes slot 0, so mapBindings is
        // sized 5.
        sViewsWithIds.put(R.id.trade_note_alert_title, 1);
        sViewsWithIds.put(R.id.trade_note_alert_list, 2);
        sViewsWithIds.put(R.id.trade_note_alert_agree, 3);
        sViewsWithIds.put(R.id.trade_note_alert_check, 4);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces this with 0x1 before
     * any caller can read it.
     */
    public long mDirtyFlags = -1L;

    public DialogTradeNoteAlertBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTradeNoteAlertBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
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
        // No observables exist here to report changes.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
