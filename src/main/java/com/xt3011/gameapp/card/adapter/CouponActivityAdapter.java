/*
 * Shows a list of selectable coupon activity rows, each backed by one CouponActivityItem whose
 * checked flag sets its action icon. The adapter inflates a single layout, wires the action icon
 * to the shared callback when each binding is created, and on bind swaps the icon and sizes the
 * header image after layout. setAllChecked flips every item's flag in place and rebinds each row,
 * while the diff callback counts only a change in that flag as a content change.
 */
package com.xt3011.gameapp.card.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import inflater.BindingInflater;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemCouponActivityBinding;

public class CouponActivityAdapter extends QuickListAdapter {

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_coupon_activity;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemCouponActivityBinding binding = BindingInflater.inflate(viewType, parent);
        // The listener is set once per inflated binding and passes no position, so every row's
        // icon runs the same callback. The null check lets callback be assigned or cleared after
        // rows exist.
        ViewHelper.setDebouncedClickListener(v -> {
            if (this.callback != null) {
                this.callback.run();
            }
        }, binding.actionIcon);
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding dataBinding,
                                 int position,
                                 @NonNull Object o) {
        ItemCouponActivityBinding binding = (ItemCouponActivityBinding) dataBinding;
        CouponActivityItem item = (CouponActivityItem) o;
        binding.actionIcon.setImageResource(item.checked ? R.drawable.icon_coupon_activity_apply : R.drawable.icon_coupon_activity_receive);
        // Posting defers the sizing until the icon has been measured, so getMeasuredWidth is real.
        // The height becomes half the width, e.g. a width of 1000 px gives 500 px, and the
        // isDarkTheme resource picks the background variant.
        binding.headerIcon.post(() -> {
            ViewGroup.LayoutParams layoutParams = binding.headerIcon.getLayoutParams();
            int width = layoutParams.width = binding.headerIcon.getMeasuredWidth();
            layoutParams.height = (int) (width / 2f);
            binding.headerIcon.setImageResource(binding.getRoot().getResources().getBoolean(R.bool.isDarkTheme) ? R.drawable.svg_coupon_activity_header_background1 : R.drawable.svg_coupon_activity_header_background);
            binding.headerIcon.setLayoutParams(layoutParams);
        });
    }

    /**
     * 全选或者取消全选
     *
     * @param isChecked true-全选 false-取消全选
     */
    public final void setAllChecked(boolean isChecked) {
        // Items are changed in place, so a diff would see nothing new; notifyItemChanged for each
        // index makes every row rebind its icon.
        for (int i = 0; i < this.getCurrentList().size(); i++) {
            CouponActivityItem couponActivityItem = (CouponActivityItem) this.getCurrentList().get(i);
            couponActivityItem.checked = isChecked;
            this.notifyItemChanged(i);
        }
    }
    public Runnable callback;
    public CouponActivityAdapter() {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem,
                                           @NonNull Object newItem) {
                // Every pair counts as the same item, so only areContentsTheSame decides whether a
                // row is rebound.
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
                CouponActivityItem stringItem1 = ((CouponActivityItem) oldItem);
                CouponActivityItem stringItem2 = ((CouponActivityItem) newItem);
                return stringItem1.checked == stringItem2.checked;
            }
        });
    }

    /**
     * 子项数据
     */
    public static final class CouponActivityItem {
        /**
         * 是否选中
         */
        public boolean checked = false;
    }
}
