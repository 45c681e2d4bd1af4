/*
 * Binds the rebate apply layout. A two-entry id table drives a single mapping pass into three
 * slots, and the toolbar is handed to the base class. A one-bit dirty flag marks whether a rebind
 * is due.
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

public class ActivityRebateApplyBindingImpl extends ActivityRebateApplyBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // The root takes slot 0, so the toolbar is slot 1 and the container slot 2.
        viewIndexMap.put(R.id.rebate_apply_toolbar, 1);
        viewIndexMap.put(R.id.rebate_apply_container, 2);
    }

    public long dirtyFlags = -1L;

    public ActivityRebateApplyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityRebateApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialToolbar) bindings[1]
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
        // Called outside the lock, so the scheduling work does not run while holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a half-written long is never seen.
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
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
