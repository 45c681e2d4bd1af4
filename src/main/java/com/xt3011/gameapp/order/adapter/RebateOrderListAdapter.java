/*
 * Renders the rebate application list. Each RebateOrderList row gets a rounded icon, a status
 * label whose text and colour come from the status code, and a remarks line built by formatRemark.
 * Statuses 1, 2 and 3 prefer the admin remarks under a titled prefix and fall back to the default
 * remarks. Status 0 passes empty admin remarks, so only the default remarks can show there. The
 * remarks line is hidden whenever the built text is blank.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateOrderBinding;

/**
 * 功能：返利申请订单列表适配器<br/>
 */
public class RebateOrderListAdapter extends QuickListAdapter {
    public RebateOrderListAdapter() {
        // Rows are diffed by RebateOrderList.diffCallback.
        super(RebateOrderList.diffCallback);
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_order, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        ItemRebateOrderBinding mBinding = (ItemRebateOrderBinding) binding;
        RebateOrderList item = (RebateOrderList) data;

        // 设置图标样式
        mBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // If the status is not 0 to 3, no case matches. The message and remarks stay empty, and
        // the colour stays 0, which setTextColor treats as fully transparent; the remarks line is
        // then hidden.
        String remarks = "", message = "";
        @ColorInt int textColorInt = 0;
        switch (item.getStatus()) {

            case 0: {
                // Status 0 uses a fixed hex colour, not a theme attribute.
                textColorInt = Color.parseColor("#14d073");
                message = "待审核";
                // An empty title and empty admin remarks send formatRemark straight to the default
                // remarks, giving "备注：…" or an empty string.
                remarks = formatRemark("", "", item.getRemarks());
            } break;

            // 申请已完成，并已发放
            case 3: {
                message = "已发放";
                Context context = binding.getRoot().getContext();
                // Theme colours are resolved through the row's own context, so they follow the
                // theme the view was inflated with.
                textColorInt = ColorUtils.getThemeColor(context, R.attr.colorAccent);
                remarks = formatRemark("完成备注", item.getAdminRemarks(), item.getRemarks());
            } break;

            // 申请被驳回
            case 2: {
                Context context = binding.getRoot().getContext();
                textColorInt = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
                message = "已驳回";
                remarks = formatRemark("驳回原因", item.getAdminRemarks(), item.getRemarks());
            } break;

            // 申请已被审核并等待发放
            case 1: {
                // Status 1 also uses a fixed hex colour rather than the theme.
                textColorInt = Color.parseColor("#40a0f6");
                message = "等待厂商发放";
                remarks = formatRemark("审核备注", item.getAdminRemarks(), item.getRemarks());
            } break;

        }
        mBinding.statusText.setTextColor(textColorInt);
        mBinding.statusText.setText(message);
        // GONE removes the line from layout, so a row without remarks takes no space for it. The
        // text is still set, to an empty string.
        mBinding.timeText.setVisibility(TextHelper.isNotBlank(remarks) ? View.VISIBLE : View.GONE);
        mBinding.timeText.setText(remarks);

        /* 设置实体类 */
        mBinding.setOrder(item);
    }

    /**
     * 格式化申请订单标记内容
     *
     * @param title 标题
     * @param adminRemarks 备注
     * @param defaultRemarks 默认备注
     * @return 备注内容
     */
    @NonNull
    public static String formatRemark(String title, String adminRemarks, String defaultRemarks) {
        // Admin remarks win over the default remarks, and "&nbsp;" is stripped from whichever is
        // used. For example, ("驳回原因", "a&nbsp;b", "x") gives "驳回原因：ab", and ("审核备注", "", "x")
        // gives "备注：x". The result is never null.
        if (TextHelper.isNotBlank(adminRemarks))
            return String.format("%s：%s", title, adminRemarks.replaceAll("&nbsp;", ""));
        // This branch is reached when the admin remarks are null or blank, and the title is then
        // not used.
        if (TextHelper.isNotBlank(defaultRemarks))
            return String.format("备注：%s", defaultRemarks.replaceAll("&nbsp;", ""));
        // Returning an empty string rather than null lets callers pass the result straight to
        // setText and to the blank check.
        return "";
    }
}
