/*
 * Builds the customer service screen's binding. The public constructor walks the layout tree with
 * mapBindings and the id table below. The private constructor then gives slot 1 to the base class
 * as the toolbar, clears the root's tag, tags the root and marks the binding dirty. dirtyFlags is
 * shared by invalidateAll, hasPendingBindings and executeBindings under the instance lock. With no
 * bound variables, executing only resets it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.xt3011.gameapp.R;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {


    @Nullable
    public static final SparseIntArray customerServiceViewIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root layout, so
        // the array has 3 entries.
        customerServiceViewIds = new SparseIntArray();
        customerServiceViewIds.put(R.id.customer_service_toolbar, 1);
        customerServiceViewIds.put(R.id.customer_service_container, 2);
    }



    /**
     * Starts at -1, with all bits set; the constructor's invalidateAll replaces it with 1 before
     * any binding runs.
     */
    public long dirtyFlags = -1;
    public ActivityCustomerServiceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, customerServiceViewIds));
    }


    private ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]));
        FragmentContainerView container = (FragmentContainerView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views, so executing only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
