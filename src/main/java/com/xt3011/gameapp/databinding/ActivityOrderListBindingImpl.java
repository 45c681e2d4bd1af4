/*
 * Binds the order list screen's layout to its three child views. A static id-to-slot table drives
 * one mapping pass over the view tree, and the private constructor casts the resulting slots into
 * the base class fields. A single dirty bit tracks whether a rebind is pending. The layout
 * declares no variables or observed fields, so executeBindings only clears that bit.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SlidingTabLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityOrderListBindingImpl extends ActivityOrderListBinding {

    /**
     * Slot 0 is reserved for the root, so ids start at 1. For example, order_list_tab_layout lands
     * in slot 2 and is cast to SlidingTabLayout in the private constructor.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.order_list_toolbar, 1);
        viewIndexMap.put(R.id.order_list_tab_layout, 2);
        viewIndexMap.put(R.id.order_list_view_pager, 3);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any caller can
     * see it; 0 means nothing is pending.
     */
    public long dirtyFlags = -1L;

    public ActivityOrderListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The size of 4 is one root slot plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SlidingTabLayout) bindings[2], (MaterialToolbar) bindings[1], (ViewPager) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
