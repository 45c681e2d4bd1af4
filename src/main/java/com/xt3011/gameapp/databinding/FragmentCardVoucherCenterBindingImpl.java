/*
 * Maps the card-voucher centre layout's two ids to slots 1 and 2 and casts them to TabLayout and
 * ViewPager for the base binding. The layout has no expressions, so binding only sets a dirty flag
 * in the constructor and clears it in executeBindings.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xt3011.gameapp.R;

public class FragmentCardVoucherCenterBindingImpl extends FragmentCardVoucherCenterBinding  {

    /**
     * -1 counts as pending, like any non-zero value; invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.card_voucher_tab_layout, 1);
        viewIdIndexes.put(R.id.card_voucher_view_pager, 2);
    }

    public FragmentCardVoucherCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots are the root plus the two mapped ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private FragmentCardVoucherCenterBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 (card_voucher_tab_layout) must be a TabLayout and slot 2 a ViewPager, or the cast
        // throws.
        super(bindingComponent, root, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        final ConstraintLayout androidLayoutCardContainer = (ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout; its tag is cleared after mapping.
        androidLayoutCardContainer.setTag(null);
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings stays true until executeBindings runs.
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
        // No variables exist for this layout, so any id returns true without storing a value.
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
            // No expressions are bound, so resetting the flag is all the pass does.
            dirtyFlags = 0;
        }
    }
}
