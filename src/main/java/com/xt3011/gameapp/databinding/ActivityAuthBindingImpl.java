/*
 * Concrete data binding for the auth layout, which declares no variables or observed fields. The
 * public constructor maps the root and two views with ids once. The private constructor passes the
 * toolbar up, clears the root tag, attaches the binding to the root and marks it dirty. dirtyFlags
 * then drops to 0 in executeBindings, and hasPendingBindings is true while it is nonzero.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Set to 1 by invalidateAll in the constructor; always read and written under this object's
     * lock.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.auth_toolbar, 1);
        viewIndexMap.put(R.id.auth_container, 2);
    }

    public ActivityAuthBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 3 slots: the root plus the two ids in viewIndexMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor
    private ActivityAuthBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialToolbar) bindings[1]);
        FragmentContainerView authContainer = (FragmentContainerView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Queues executeBindings once the flag is set.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
