/*
 * Binds one account tool entry per row, showing its label and icon. The divider is hidden on the
 * last row only, checked against the adapter's current list size at bind time.
 */
package com.xt3011.gameapp.account.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.AccountToolsItem;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemAccountToolsBinding;

public class AccountToolsAdapter extends QuickListAdapter {
    public AccountToolsAdapter() {
        super(new AccountToolsItem());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_account_tools;
    }

    @Override
    public void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object o) {
        ItemAccountToolsBinding b = (ItemAccountToolsBinding)binding;
        AccountToolsItem item = (AccountToolsItem) o;
        b.title.setText(item.label);
        b.icon.setImageResource(item.iconRes);

        // 最后一项隐藏分隔线
        int i = 0;
        // 8 is View.GONE and 0 is View.VISIBLE. In a three-item list only position 2 hides its
        // divider, and a one-item list hides its only divider.
        if (getCurrentList().size() - 1 == position) i = 8;
        b.divider.setVisibility(i);
    }

    @NonNull
    @Override
    public ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return (ItemAccountToolsBinding) BindingInflater.inflate(viewType, parent);
    }
}
