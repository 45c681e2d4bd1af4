/*
 * Maps the search layout's five ids into a six-slot array and casts the slots into the base class
 * fields. The rebind cycle is limited to clearing one dirty flag, since there are no variables or
 * observed fields.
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

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.search_toolbar, 1);
        viewIndexMap.put(R.id.search_bar, 2);
        viewIndexMap.put(R.id.search_input_edit, 3);
        viewIndexMap.put(R.id.search_clear_input, 4);
        // Slots 1 to 5 follow this order; slot 0 is the root.
        viewIndexMap.put(R.id.search_container, 5);
    }

    public long dirtyFlags = -1L;

    public ActivitySearchBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 is one root slot plus five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 4 is the clear button, 5 the
        // container, 3 the input, 0 the bar and 1 the toolbar. The root slot 0 is what fills the
        // bar field.
        super(bindingComponent, root, (AppCompatImageView) bindings[4], (FragmentContainerView) bindings[5], (AppCompatEditText) bindings[3], (LinearLayout) bindings[0], (MaterialToolbar) bindings[1]
        );
        // Because bar holds slot 0, this clears the root view's tag, as the sibling bindings do by
        // casting bindings[0].
        this.bar.setTag(null);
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
        // Any variable id is accepted, and nothing is kept.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, only the flag reset remains.
            this.dirtyFlags = 0;
        }
    }
}
