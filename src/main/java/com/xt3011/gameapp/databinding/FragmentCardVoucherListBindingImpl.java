/*
 * Casts the card-voucher list layout's segmented tab bar (slot 1) and view pager (slot 2) for the
 * base binding, with the root in slot 0. Binding carries no expressions, so the flag is set by
 * invalidateAll in the constructor and cleared by executeBindings.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SegmentTabLayout;
import com.xt3011.gameapp.R;

public class FragmentCardVoucherListBindingImpl extends FragmentCardVoucherListBinding  {

    /**
     * Any non-zero value, including this starting -1, counts as pending work.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.card_voucher_tab_layout, 1);
        viewIdIndexes.put(R.id.card_voucher_view_pager, 2);
    }

    public FragmentCardVoucherListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 3 is the root plus the two ids in viewIdIndexes.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private FragmentCardVoucherListBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot 1 view must be a SegmentTabLayout here, not a material TabLayout, or the cast
        // fails.
        super(bindingComponent, root, (SegmentTabLayout) bindings[1], (ViewPager) bindings[2]);
        final LinearLayout androidLayoutVoucherContainer = (LinearLayout) bindings[0];
        // The root LinearLayout's tag is cleared after mapping.
        androidLayoutVoucherContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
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
        // No variables are declared, so every id returns true and nothing is kept.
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
            // No expressions exist, so the pass consists only of resetting the flag.
            dirtyFlags = 0;
        }
    }
}
