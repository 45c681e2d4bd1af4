/*
 * Maps five ids of the coupon strategy layout to slots 1 to 5 (progress, refresh, web, app bar,
 * toolbar), with the root ConstraintLayout in slot 0. The constructor casts every slot, root
 * included, and passes all six to the base binding. Without any expressions, binding only sets the
 * dirty flag in the constructor and clears it in executeBindings.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.xt3011.gameapp.R;

public class FragmentCouponActivityStrategyBindingImpl extends FragmentCouponActivityStrategyBinding  {

    /**
     * Starts at -1, which counts as pending like any non-zero value.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.coupon_activity_strategy_progress, 1);
        viewIdIndexes.put(R.id.coupon_activity_strategy_refresh, 2);
        viewIdIndexes.put(R.id.coupon_activity_strategy_web, 3);
        viewIdIndexes.put(R.id.coupon_activity_strategy_appbar, 4);
        viewIdIndexes.put(R.id.coupon_activity_strategy_toolbar, 5);
    }

    public FragmentCouponActivityStrategyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots hold the root plus five ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private FragmentCouponActivityStrategyBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base parameter order: slot 4 (app bar), slot 0 (root), then slots
        // 1, 2, 5 and 3. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[4], (ConstraintLayout) bindings[0],
                (LinearProgressIndicator) bindings[1], (RefreshViewLayout) bindings[2],
                (MaterialToolbar) bindings[5], (AppCompatWebView) bindings[3]);
        // The base constructor has already set rootLayout from slot 0, so its tag can be cleared
        // through the field.
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, leaving hasPendingBindings true until it runs.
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
        // No variables exist, so every id returns true with nothing stored.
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
            // Resetting the flag completes the pass, because no expressions are bound.
            dirtyFlags = 0;
        }
    }
}
