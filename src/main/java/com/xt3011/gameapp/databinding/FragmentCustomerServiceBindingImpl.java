/*
 * Builds the customer service binding by mapping the layout into two slots: the RefreshViewLayout
 * root at 0 and the RecyclerView at 1. No variables or observables are bound. mDirtyFlags only
 * tracks whether the first rebind after construction has run, and executeBindings just clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.xt3011.gameapp.R;

public class FragmentCustomerServiceBindingImpl extends FragmentCustomerServiceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list's id maps to slot 1, the index the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.customer_service_list, 1);
    }

    /**
     * All bits stay set until invalidateAll replaces them with 1. Any nonzero value makes
     * hasPendingBindings return true until executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentCustomerServiceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((RefreshViewLayout) bindings[0]).setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false for every id, because the parent constructor reserved zero local fields.
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
