/*
 * Binds trade notices into item_trade_notice rows. Each bind hands the item to data binding, then
 * sets the relative time on a tinted label and gives the container a rounded background. It colors
 * title and content by status: 0 uses the primary text color and anything else the hint color.
 */
package com.xt3011.gameapp.msg.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeNoticeBinding;

public class TradeNoticeAdapter extends QuickListAdapter {

    public TradeNoticeAdapter() {
        super(MsgTradeNoticeList.tradeNoticeDiff);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewBinding,
                                 int position, @NonNull Object value) {
        ItemTradeNoticeBinding binding = (ItemTradeNoticeBinding) viewBinding;
        MsgTradeNoticeList item = (MsgTradeNoticeList) value;
        binding.setNotice(item);
        Context context = binding.getRoot().getContext();

        String time = FormatUtils.timeAgo(item.getCreateTime());
        binding.time.setText(time);
        // The tint is parsed from a fixed hex string on every bind.
        ViewHelper.setBackgroundTint(Color.parseColor("#D8D8D8"), binding.time);

        // 设置容器背景和圆角
        int cornerDimension = context.getResources().getDimensionPixelSize(R.dimen.x10);
        ViewHelper.setRoundedBackground(-1, binding.container, cornerDimension);

        // 设置文字颜色
        boolean status = item.getStatus() == 0;
        int textColorResource = status ? R.attr.textColorPrimary : R.attr.textColorHint;
        int textColor = ColorUtils.getThemeColor(context, textColorResource);
        binding.content.setTextColor(textColor);
        binding.title.setTextColor(textColor);
    }

    @Override
    public final ViewDataBinding createBinding(int position, ViewGroup parent) {
        return (ItemTradeNoticeBinding) BindingInflater.inflate(R.layout.item_trade_notice, parent);
    }
}
