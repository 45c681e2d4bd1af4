/*
 * Binds a ConstraintLayout-rooted layout holding a toolbar and a fragment container. mapBindings
 * places views into slots using sViewsWithIds, and the private constructor casts them. The toolbar
 * goes to the superclass, and the root's tag is cleared. mDirtyFlags, the only mutable state, is
 * changed under the instance lock by invalidateAll and executeBindings and read by
 * hasPendingBindings.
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

public class ActivityMobileBindingImpl extends ActivityMobileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile_toolbar, 1);
        sViewsWithIds.put(R.id.mobile_container, 2);
    }

    public long mDirtyFlags = -1;

    public ActivityMobileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array size 3 equals the root slot plus the two table entries, so the highest table
        // value, 2, is the last valid index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((MaterialToolbar) bindings[1])
            );

        final FragmentContainerView _mobileContainer = ((FragmentContainerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Setting the dirty flag here forces a first executeBindings pass, which in this class
        // only resets the flag.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
