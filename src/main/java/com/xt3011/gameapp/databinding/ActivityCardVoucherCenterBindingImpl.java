/*
 * Concrete data binding for the card and voucher center layout, which declares no variables or
 * observed fields. The public constructor maps the root and two views with ids into an array once.
 * The private constructor gives the toolbar to the base class, clears the root tag, attaches the
 * binding to the root and marks it dirty. executeBindings then resets dirtyFlags to 0, and
 * hasPendingBindings reports true until that happens.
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

public class ActivityCardVoucherCenterBindingImpl extends ActivityCardVoucherCenterBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Set to 1 by the constructor's invalidateAll call; accessed only under this object's lock.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.card_voucher_toolbar, 1);
        viewIndexMap.put(R.id.card_voucher_container, 2);
    }

    public ActivityCardVoucherCenterBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 3 slots: the root plus the two ids in viewIndexMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor
    private ActivityCardVoucherCenterBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialToolbar) bindings[1]);
        FragmentContainerView cardVoucherContainer = (FragmentContainerView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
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
        // Schedules executeBindings after the flag is set.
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
