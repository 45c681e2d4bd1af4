/*
 * Builds the real-name result binding. mapBindings fills a four-slot array, and the private
 * constructor hands the ID card text (slot 3) and name text (slot 2) to the parent. It also checks
 * the icon's type and tags the root. There are no variables or observed fields, so rebinding only
 * clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRealNameAuthResultBindingImpl extends FragmentRealNameAuthResultBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_icon, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_name, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.real_name_auth_idCard, 3);
    }

    /**
     * The array size 4 is the root plus the three ids in the table; a slot number in the table
     * must stay below this count to fit in the array.
     */
    public FragmentRealNameAuthResultBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRealNameAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Views without a field are still type-checked
        androidx.appcompat.widget.AppCompatImageView iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        ((com.android.widget.refresh.RefreshViewLayout) bindings[0]).setTag(null);
        // On this screen slot 0, the root, is a RefreshViewLayout; its plain tag was cleared just
        // above, and setRootTag now records this binding on it.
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

    /**
     * Only clears the dirty flag under the lock; no view property is set here, so the text views
     * keep whatever the caller writes into them.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
