/*
 * Binds ChoiceItem entries to rebate application text rows. The action button gets a 20% alpha
 * accent tint and a debounced ActionClickListener built with the item and code 1. The item's value
 * goes into the expandable text, and the item itself is set on the binding.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateOrderTextBinding;

import app.trade.click.ActionClickListener;

import app.model2.ChoiceItem;

/**
 * 功能：返利申请项-文本类适配器<br/>
 */
public class RebateOrderItemTextAdapter extends QuickListAdapter {

    public RebateOrderItemTextAdapter() {
        // Rows are diffed by ChoiceItem.DIFF_CALLBACK, the same callback the order detail text
        // adapter uses.
        super(ChoiceItem.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_order_text, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        ItemRebateOrderTextBinding mBinding = (ItemRebateOrderTextBinding) binding;
        ChoiceItem item = (ChoiceItem) data;

        // 设置文本按钮样式
        Context context = mBinding.getRoot().getContext();
        // The tint is recomputed from the row's context on each bind, giving the accent colour at
        // 20% alpha.
        ColorStateList stateList =
                ColorStateList.valueOf(ColorUtils.withAlpha(0.2f, ColorUtils.getThemeColor(context, R.attr.colorAccent)));
        mBinding.actionButton.setBackgroundTintList(stateList);
        // The listener is rebuilt per bind so it holds the item now shown in this row, not one
        // from before recycling.
        ViewHelper.setDebouncedClickListener(new ActionClickListener(item, 1), mBinding.actionButton);

        // 设置内容值
        mBinding.expandText.setContent(item.value);
        mBinding.setItem(item);
    }
}
