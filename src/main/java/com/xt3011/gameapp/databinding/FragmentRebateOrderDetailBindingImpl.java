/*
 * Fills FragmentRebateOrderDetailBinding from a layout rooted at a LinearLayout. mapBindings walks
 * the inflated tree into five slots keyed by sViewsWithIds. The private constructor casts slots 3,
 * 2 and 4 into the parent's fields, following the parent constructor's parameter order. There are
 * no layout variables, so binding work is limited to mDirtyFlags: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it to 0.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class FragmentRebateOrderDetailBindingImpl extends FragmentRebateOrderDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rebate_order_refresh, 1);
        sViewsWithIds.put(R.id.rebate_order_list, 2);
        sViewsWithIds.put(R.id.rebate_order_bottom_bar, 3);
        sViewsWithIds.put(R.id.rebate_order_resubmit, 4);
    }

    public FragmentRebateOrderDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 plus the four ids mapped to 1 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentRebateOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. Each cast throws ClassCastException if the
        // layout's view at that id is of another type.
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (MaterialButton) bindings[4]
            );
        // the refresh layout is type-checked but not kept in a field
        RefreshViewLayout refreshLayout = (RefreshViewLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
