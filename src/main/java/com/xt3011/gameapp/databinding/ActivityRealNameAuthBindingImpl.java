/*
 * Maps the real-name auth layout into a three-slot array and passes the toolbar to the base class.
 * Its rebind cycle does nothing but clear a single dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityRealNameAuthBindingImpl extends ActivityRealNameAuthBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // The toolbar goes to slot 1 and is read back as bindings[1] in the private constructor.
        viewIndexMap.put(R.id.real_name_auth_toolbar, 1);
        viewIndexMap.put(R.id.real_name_auth_container, 2);
    }

    public long dirtyFlags = -1L;

    public ActivityRealNameAuthBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // An array length of 3 covers the root slot and both mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityRealNameAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialToolbar) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; executeBindings later sets the flag back
        // to 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit this binding uses.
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
        // Claims every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because, with no observed fields, there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
