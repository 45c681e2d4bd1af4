/*
 * Implements the coupon detail binding by mapping the inflated view tree into an array of 17 slots
 * and handing typed entries to the parent constructor. Slot numbers come from two static tables.
 * sIncludes places the included item_coupon_list layout at slot 2 under the LinearLayout at slot
 * 1, and sViewsWithIds maps each layout id to its slot. A change in the nested coupon list binding
 * sets a bit in mDirtyFlags; executeBindings clears the flags and rebinds the nested binding.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentCouponDetailBindingImpl extends FragmentCouponDetailBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 17 is the total slot count: the root at 0, the LinearLayout at 1, the include at 2 and
        // id-tagged views at 3 through 16.
        sIncludes = new IncludedLayouts(17);
        // The first argument is the slot of the view holding the include (1). The three arrays
        // give the included layout's tag, its slot (2) and its resource, in matching positions.
        sIncludes.setIncludes(1, 
            new String[]{"item_coupon_list"},
            new int[]{2},
            new int[]{R.layout.item_coupon_list});
        // Each entry maps a view id to its slot; the constructor casts slots by these same
        // numbers, e.g. coupon_detail_enter lands in slot 5 and becomes enter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_detail_tips_container, 3);
        sViewsWithIds.put(R.id.coupon_detail_tips, 4);
        sViewsWithIds.put(R.id.coupon_detail_enter, 5);
        sViewsWithIds.put(R.id.coupon_detail_use_conditions_container, 6);
        sViewsWithIds.put(R.id.coupon_detail_use_conditions, 7);
        sViewsWithIds.put(R.id.coupon_detail_get_time_container, 8);
        sViewsWithIds.put(R.id.coupon_detail_get_time, 9);
        sViewsWithIds.put(R.id.coupon_detail_valid_time_container, 10);
        sViewsWithIds.put(R.id.coupon_detail_valid_time_text, 11);
        sViewsWithIds.put(R.id.coupon_detail_valid_time, 12);
        sViewsWithIds.put(R.id.coupon_detail_apply_game_container, 13);
        sViewsWithIds.put(R.id.coupon_detail_apply_game, 14);
        sViewsWithIds.put(R.id.coupon_detail_use_description_container, 15);
        sViewsWithIds.put(R.id.coupon_detail_use_description, 16);
    }

    /**
     * Bitmask of pending work: 0x1 is set when the nested coupon list binding changes, and 0x2
     * marks a full invalidation. Starting at -1 (all bits set) makes a fresh instance report
     * pending bindings even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentCouponDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the root's tree once and fills the array with views and the included
        // binding, guided by the 17-slot size, sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentCouponDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, not in index order. Changing
        // a slot number in the static tables requires changing the matching cast here.
        super(bindingComponent, root, (ItemCouponListBinding) bindings[2],
            (MaterialTextView) bindings[14],
            (LinearLayout) bindings[13],
            (MaterialButton) bindings[5],
            (MaterialTextView) bindings[9],
            (LinearLayout) bindings[8],
            (MaterialTextView) bindings[4],
            (ConstraintLayout) bindings[3],
            (MaterialTextView) bindings[7],
            (LinearLayout) bindings[6],
            (MaterialTextView) bindings[16],
            (LinearLayout) bindings[15],
            (MaterialTextView) bindings[12],
            (LinearLayout) bindings[10]);
        // Type-checked only; this view is not kept as a field
        MaterialTextView validTimeText = (MaterialTextView) bindings[11];
        // Makes this binding the container of the nested one, so rebind requests from the nested
        // binding are routed through this one.
        setContainedBinding(this.itemCouponList);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding as the root view's tag, so a later lookup from the root returns this
        // instance.
        setRootTag(root);
        
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces the current flags rather than ORing into them. The nested
            // binding is then invalidated too, so both rebind together.
            mDirtyFlags = 2L;
        }
        this.itemCouponList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has any flag set or the nested binding does; the
        // lock covers only the read of the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemCouponList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field id 0 is the nested coupon list binding, matching the count of 1 passed to
        // the parent constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCouponList((ItemCouponListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCouponList(ItemCouponListBinding ItemCouponList, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing 0x1 keeps an earlier full-invalidation bit intact. Returning true
                    // tells the caller a rebind is needed, while other field ids report no change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested rebind, so a change arriving during that rebind
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work now, in step with this one.
        executeBindingsOn(itemCouponList);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the nested binding follows the same lifecycle as this one.
        this.itemCouponList.setLifecycleOwner(lifecycleOwner);
    }
}
