/*
 * Maps the trade search layout's five ids into six slots and passes four of them to the base
 * class. It keeps one dirty flag that drives the rebind cycle but carries no bound data.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivitySearchTradeBindingImpl extends ActivitySearchTradeBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root LinearLayout.
        viewIndexMap.put(R.id.search_trade_list_toolbar, 1);
        viewIndexMap.put(R.id.search_trade_bar, 2);
        viewIndexMap.put(R.id.search_trade_input_edit, 3);
        viewIndexMap.put(R.id.search_trade_clear_input, 4);
        viewIndexMap.put(R.id.search_trade_list_container, 5);
    }

    public long dirtyFlags = -1L;

    public ActivitySearchTradeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 is the root slot plus five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivitySearchTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in base constructor order: slot 4 is the clear button, 3 the input, 5 the
        // container and 1 the toolbar. A wrong index would cast a different view.
        super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatEditText) bindings[3], (FragmentContainerView) bindings[5], (MaterialToolbar) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
            // Nonzero means dirty; only 1 and 0 appear after construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id; the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
