/*
 * Binds a RebateOrderList to the rebate order detail layout. The status picks the arrow icon and
 * two label texts, the admin remarks fill the remarks view, and the copy button gets an accent
 * tint at 20% alpha. The copy button's debounced ViewClickDispatcher is attached once in
 * createBinding, with the binding and code 28. It therefore stays with the row across rebinds.
 * When admin remarks exist, a GlobalView built from the x20 radius, code 4 and the binding is
 * posted to the remarks layout's queue.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.GlobalView;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateOrderDetailBinding;

import app.ui.ViewClickDispatcher;

public class RebateOrderDetailAdapter extends QuickListAdapter {

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        ItemRebateOrderDetailBinding binding =
                (ItemRebateOrderDetailBinding) BindingInflater.inflate(R.layout.item_rebate_order_detail, parent);
        // This listener is set once per inflated row rather than per bind, and it is given the
        // binding, not an item.
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(binding, 28), binding.copyButton);
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        // The casts rely on the layout from createBinding and on the list holding RebateOrderList
        // objects.
        ItemRebateOrderDetailBinding mBinding = (ItemRebateOrderDetailBinding) binding;
        RebateOrderList item = (RebateOrderList) data;

        // 更新订单详情
        mBinding.setDetail(item);

        // Statuses 1–3 change the icon and both labels. Status 0 changes the icon and clears both
        // labels. Any other value clears the icon with resource 0. For unknown values,
        // completedTimeText and titleText keep whatever they last showed.
        int status = item.getStatus();
        if (status == 0) {
            mBinding.arrowIcon.setImageResource(R.drawable.icon_rebate_order_pending);
            mBinding.completedTimeText.setText("");
            mBinding.titleText.setText("");
        } else if (status == 1) {
            mBinding.arrowIcon.setImageResource(R.drawable.icon_rebate_order_wait_grant);
            mBinding.completedTimeText.setText("审核备注");
            mBinding.titleText.setText("审核时间");
        } else if (status == 2) {
            mBinding.arrowIcon.setImageResource(R.drawable.icon_rebate_order_rejected);
            mBinding.completedTimeText.setText("驳回原因");
            mBinding.titleText.setText("驳回时间");
        } else if (status == 3) {
            mBinding.arrowIcon.setImageResource(R.drawable.icon_rebate_order_grant);
            mBinding.completedTimeText.setText("完成备注");
            mBinding.titleText.setText("发放时间");
        } else
            mBinding.arrowIcon.setImageResource(0);

        // 设置图标样式
        Context context = mBinding.getRoot().getContext();
        // The rounded shape is reapplied on each bind. The context fetched just above is reused
        // below for the dimension and the accent colour.
        mBinding.iconImage.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // Content is set on every bind, whether or not remarks exist, so a recycled row shows this
        // item's remarks rather than the previous one's.
        mBinding.remarksText.setContent(item.getAdminRemarks());
        // 存在备注时，投递到备注布局的消息队列中处理
        if (item.hasAdminRemarks()) {
            // The radius is the x20 dimension in pixels. It is passed with code 4 and the binding,
            // and the post runs after this bind has finished.
            int radius = context.getResources().getDimensionPixelSize(R.dimen.x20);
            GlobalView globalView = new GlobalView(radius, 4, mBinding);
            mBinding.remarksLayout.post(globalView);
        }

        // 设置按钮样式
        int accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        // 0.2f keeps the accent colour at 20% opacity for the copy button background.
        ColorStateList stateList = ColorStateList.valueOf(ColorUtils.withAlpha(0.2f, accentColor));
        mBinding.copyButton.setBackgroundTintList(stateList);
    }
}
