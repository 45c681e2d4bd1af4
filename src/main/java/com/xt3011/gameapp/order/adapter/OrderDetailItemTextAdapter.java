/*
 * Binds ChoiceItem entries to order detail text rows. Each bind tints the image background with
 * the theme accent at 20% alpha, attaches a debounced ActionClickListener built with the item and
 * code 0, and hands the item to the data binding. Only a checked item with a non-blank value also
 * gets a GlobalView posted to the copy view's message queue, so it runs after onBindItem has
 * returned.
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
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemOrderDetailTextBinding;

import app.trade.click.ActionClickListener;

import app.model2.ChoiceItem;

/**
 * 功能：订单详情项-文本类适配器<br/>
 */
public class OrderDetailItemTextAdapter extends QuickListAdapter {

    public OrderDetailItemTextAdapter() {
        // List updates are diffed by the rules in ChoiceItem.DIFF_CALLBACK.
        super(ChoiceItem.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_order_detail_text, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        // These casts assume the layout inflated in createBinding and a list of ChoiceItem; any
        // other data throws ClassCastException.
        ItemOrderDetailTextBinding mBinding = (ItemOrderDetailTextBinding) binding;
        ChoiceItem item = (ChoiceItem) data;

        // 设置文本按钮样式
        Context context = mBinding.getRoot().getContext();
        // withAlpha(0.2f, …) keeps the accent hue at 20% opacity, and the tint is rebuilt from the
        // view's own context on every bind.
        ColorStateList stateList = ColorStateList.valueOf(ColorUtils.withAlpha(0.2f, ColorUtils.getThemeColor(context, R.attr.colorAccent)));
        mBinding.itemImageBackground.setBackgroundTintList(stateList);
        // A new listener is built on each bind with the current item, so a recycled row reports
        // the item it now shows.
        ViewHelper.setDebouncedClickListener(new ActionClickListener(item, 0), mBinding.itemImageBackground);

        // 设置实体数据
        mBinding.setDetail(item);

        // 内容不为空且已选中时，投递到容器的消息队列中处理
        // The post happens only for a checked item with non-blank text. Blank or unchecked rows
        // queue nothing.
        if (TextHelper.isNotBlank(item.value) && item.checked) {
            // The x20 dimension is read in pixels and passed with code 3 and the binding.
            int radius = mBinding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.x20);
            GlobalView globalView = new GlobalView(radius, 3, mBinding);
            mBinding.itemOrderCopy.post(globalView);
        }
    }
}
