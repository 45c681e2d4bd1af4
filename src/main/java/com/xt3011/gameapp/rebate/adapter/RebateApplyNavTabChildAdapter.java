/*
 * Binds one navigation tab, setting its icon from the item's iconResId and its label from its
 * title; unlike the other adapters here, it passes no diff callback to QuickListAdapter.
 */
package com.xt3011.gameapp.rebate.adapter;

import app.binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateApplyNavTabChildBinding;

import app.model2.RebateNavTabItem;

/**
 * @describe 表格导航项子适配器。
 */
public class RebateApplyNavTabChildAdapter extends QuickListAdapter {
    @Override
    public final ViewDataBinding createBinding(int typePosition, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_apply_nav_tab_child, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        // Every item must be a RebateNavTabItem or this cast throws, and iconResId must name a
        // drawable resource.
        RebateNavTabItem _item = (RebateNavTabItem) item;
        ItemRebateApplyNavTabChildBinding item_binding = (ItemRebateApplyNavTabChildBinding) binding;
        item_binding.icon.setImageResource(_item.iconResId);
        item_binding.text.setText(_item.title);
    }
}
