/*
 * Shows label/value string pairs as rows: the pair's first string becomes a label followed by a
 * full-width colon, and the second string becomes the value. The diff callback treats two pairs as
 * the same row when their labels match ignoring case. It treats them as unchanged when their
 * values match ignoring case.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRechargeOrderItemTextBinding;

/**
 * 订单详情-条目文本内容
 */
public class RechargeOrderItemTextAdapter extends QuickListAdapter {
    public RechargeOrderItemTextAdapter() {
        super(new DiffUtil.ItemCallback<Pair<String, String>>() {
            @Override
            public final boolean areItemsTheSame(
                    @NonNull Pair<String, String> oldItem, @NonNull Pair<String, String> newItem) {
                // Labels are compared without case, so ("Amount","10") and ("amount","10") count
                // as the same row. A null first on the old item throws NullPointerException here.
                return oldItem.first.equalsIgnoreCase(newItem.first);
            }

            @Override
            public final boolean areContentsTheSame(
                    @NonNull Pair<String, String> oldItem, @NonNull Pair<String, String> newItem) {
                // Because the comparison ignores case, a value that changes only in letter case
                // does not trigger a rebind.
                return oldItem.second.equalsIgnoreCase(newItem.second);
            }
        });
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int position, @NonNull ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_recharge_order_item_text, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object data) {
        ItemRechargeOrderItemTextBinding mBinding = (ItemRechargeOrderItemTextBinding) binding;
        // This is an unchecked cast; it relies on the submitted list holding only
        // Pair<String,String>.
        Pair<String, String> item = (Pair<String, String>) data;

        // 设置内容描述
        mBinding.recharge.setText(
                String.format("%s：", item.first));

        // 设置显示内容
        mBinding.quantity.setText(item.second);
    }
}
