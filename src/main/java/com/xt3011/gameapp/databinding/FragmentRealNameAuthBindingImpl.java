/*
 * Builds the real-name form binding from an inflated root. mapBindings collects the root and six
 * views with ids into a seven-slot array. Four of them go to the parent's fields, while the title
 * and tips views are only cast to check their type. The dirty flag is set at construction, read
 * and written under the object's lock, and cleared by executeBindings, which binds nothing else.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRealNameAuthBindingImpl extends FragmentRealNameAuthBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_edit, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_title, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_tips, 3);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_name_edit, 4);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_idcard_edit, 5);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_submit, 6);
    }

    public FragmentRealNameAuthBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRealNameAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by id, not by argument position: the refresh layout is slot 1, the ID
        // card edit slot 5, the name edit slot 4 and the submit button slot 6.
        super(bindingComponent, root
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Views without a field are still type-checked
        com.google.android.material.textview.MaterialTextView tipsView = (com.google.android.material.textview.MaterialTextView) bindings[3];
        com.google.android.material.textview.MaterialTextView titleView = (com.google.android.material.textview.MaterialTextView) bindings[2];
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

    /**
     * Returns true from construction until executeBindings runs, because invalidateAll sets the
     * flag to 1 and only executeBindings resets it to 0; any later invalidateAll makes it true
     * again.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as set and stores no value; this class has no variable fields to
     * hold one.
     */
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
