/*
 * Binds a ConstraintLayout-rooted layout made of a background image, an app bar, a toolbar and a
 * fragment container. The public constructor maps five slots with the static id table. The private
 * constructor casts three of them into the superclass fields and clears the root tag. Afterwards,
 * invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero, all under the instance lock.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the table, not the field order: background is 1, appbar 2, toolbar 3
        // and container 4, with slot 0 left for the root.
        sViewsWithIds.put(R.id.order_detail_background, 1);
        sViewsWithIds.put(R.id.order_detail_appbar, 2);
        sViewsWithIds.put(R.id.order_detail_toolbar, 3);
        sViewsWithIds.put(R.id.order_detail_container, 4);
    }

    public long mDirtyFlags = -1;

    public ActivityOrderDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: slot 2 (order_detail_appbar) becomes appBar, slot 1 (order_detail_background)
        // becomes background, and slot 3 (order_detail_toolbar) becomes toolbar, matching the
        // superclass parameter order.
        super(bindingComponent, root, ((FrameLayout) bindings[2])
            ,((AppCompatImageView) bindings[1])
            ,((MaterialToolbar) bindings[3])
            );

        final FragmentContainerView _orderDetailContainer = ((FragmentContainerView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Marks the whole binding dirty, so hasPendingBindings returns true until the first
        // executeBindings runs.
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
