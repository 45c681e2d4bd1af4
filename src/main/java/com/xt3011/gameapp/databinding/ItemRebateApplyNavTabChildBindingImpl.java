/*
 * Looks up a navigation tab child's icon and text by id once, passes them to the abstract type and
 * stores the binding on the root. No variable is declared, so setVariable accepts any id without
 * storing it. executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemRebateApplyNavTabChildBindingImpl extends ItemRebateApplyNavTabChildBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both views are found by id into slots 1 and 2; slot 0 is the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rebate_apply_icon, 1);
        sViewsWithIds.put(R.id.rebate_apply_text, 2);
    }

    public long mDirtyFlags = -1L;

    public ItemRebateApplyNavTabChildBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: root, icon and text.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 3, null, sViewsWithIds));
    }

    // Takes the views collected once by mapBindings, indexed by their binding position.
    private ItemRebateApplyNavTabChildBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Icon comes from slot 1 and text from slot 2, matching the id map above; the root's tag
        // is then cleared before the binding is stored on it.
        super(bindingComponent, _root, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit, since nothing else is tracked.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to write; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
