/*
 * Maps five ids of the coupon-activity list layout to slots 1 to 5 (refresh, list, app bar,
 * toolbar, strategy button), with the root FrameLayout in slot 0. The constructor casts each slot
 * and passes them in the base constructor's own order, ending with the binding component. The
 * layout binds no expressions, so the dirty flag alone tracks whether a pass is due.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class FragmentCouponActivityListBindingImpl extends FragmentCouponActivityListBinding  {

    /**
     * -1 and any other non-zero value count as pending work.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.coupon_activity_refresh, 1);
        viewIdIndexes.put(R.id.coupon_activity_list, 2);
        viewIdIndexes.put(R.id.coupon_activity_appbar, 3);
        viewIdIndexes.put(R.id.coupon_activity_toolbar, 4);
        viewIdIndexes.put(R.id.coupon_activity_strategy, 5);
    }

    public FragmentCouponActivityListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are the root plus five ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private FragmentCouponActivityListBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots go in parameter order, not slot order: 3 (app bar), 2 (list), 1 (refresh), 4
        // (toolbar), 5 (coupon_activity_strategy button). The component goes last, because this
        // base constructor takes it there.
        super(root, (ConstraintLayout) bindings[3], (RecyclerView) bindings[2], (RefreshViewLayout) bindings[1],
                (MaterialToolbar) bindings[4], (MaterialButton) bindings[5], bindingComponent);
        final FrameLayout androidLayoutCouponActivityContainer = (FrameLayout) bindings[0];
        // The root container's tag is cleared once mapping is done.
        androidLayoutCouponActivityContainer.setTag(null);
        setRootTag(root);
        // Requests the first pass; until executeBindings runs, pending bindings are reported.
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, since the layout declares no variables to store.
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
            // Nothing is bound, so resetting the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
