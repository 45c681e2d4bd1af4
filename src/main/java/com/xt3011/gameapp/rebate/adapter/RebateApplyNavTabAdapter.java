/*
 * Lays out the rebate navigation as rows, each row a Pair of an Integer key and a list of tabs
 * shown as a three-column grid. The diff callback matches rows by key and treats a row as
 * unchanged when its tab list is equal. Every bind builds a fresh child adapter and grid manager
 * for the row's nested list, fills it with the row's tabs and gives it an item listener.
 */
package com.xt3011.gameapp.rebate.adapter;

import app.binding.BindingInflater;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateApplyNavTabBinding;

import java.util.List;

import app.model2.RebateNavTabItem;

import app.gamedetail.FragmentEventRouter;

/**
 * @describe 表格导航适配器。
 */
public class RebateApplyNavTabAdapter extends QuickListAdapter {

    public Consumer<RebateNavTabItem> tabClickListener;

    public RebateApplyNavTabAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, List<RebateNavTabItem>>>() {
            @Override
            public boolean areItemsTheSame(
                    @NonNull Pair<Integer, List<RebateNavTabItem>> oldItem,
                    @NonNull Pair<Integer, List<RebateNavTabItem>> newItem) {
                // Rows are matched by the Integer key alone; intValue unboxing means a null key
                // throws a NullPointerException.
                return oldItem.first.intValue() == newItem.first.intValue();
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull Pair<Integer, List<RebateNavTabItem>> oldItem,
                    @NonNull Pair<Integer, List<RebateNavTabItem>> newItem) {
                // Contents count as equal when both lists hold the same tabs in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int typePosition, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_apply_nav_tab, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemRebateApplyNavTabBinding item_binding = (ItemRebateApplyNavTabBinding) binding;
        Context context = item_binding.getRoot().getContext();
        @SuppressWarnings("unchecked")
        Pair<Integer, List<RebateNavTabItem>> title_items = (Pair<Integer, List<RebateNavTabItem>>) item;

        // 创建列表导航。
        RebateApplyNavTabChildAdapter adapter = new RebateApplyNavTabChildAdapter();
        // Three columns, so a row with 7 tabs fills 3, 3 and 1 cells.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        item_binding.navTabList.setLayoutManager(manager);
        item_binding.navTabList.setAdapter(adapter);
        adapter.replaceItems(title_items.second);
        // The listener is set after the items are filled and belongs to the child adapter, not to
        // this one.
        adapter.itemListener = new FragmentEventRouter(this, 20);
    }
}
