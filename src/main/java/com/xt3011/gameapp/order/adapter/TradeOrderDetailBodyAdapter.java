/*
 * Shows an order detail body as a list of sections, each row holding its own vertical list of
 * ChoiceItem rows. DiffUtil matches sections by their Boolean key and compares their lists by
 * equality. Binding a section builds its nested list from scratch.
 */
package com.xt3011.gameapp.order.adapter;

import inflater.BindingInflater;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model2.ChoiceItem;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemOrderDetailTextBinding;
import com.xt3011.gameapp.databinding.ItemTradeOrderDetailBodyBinding;

import java.util.List;

/**
 * Each item is one section: a Boolean key (true on the buy detail, false on the sold one) and the ChoiceItem rows shown in a nested vertical
 * list.
 */
public class TradeOrderDetailBodyAdapter extends
        QuickListAdapter<Pair<Boolean, List<ChoiceItem>>, ItemTradeOrderDetailBodyBinding> {

    public TradeOrderDetailBodyAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Boolean, List<ChoiceItem>>>() {
            @Override public final boolean areItemsTheSame(
                    @NonNull Pair<Boolean, List<ChoiceItem>> oldItem,
                    @NonNull Pair<Boolean, List<ChoiceItem>> newItem) {
                // A section keeps its identity while its key stays the same, so a new list under
                // an unchanged key rebinds the existing row instead of replacing it.
                return oldItem.first == newItem.first;
            }
            @Override public final boolean areContentsTheSame(
                    @NonNull Pair<Boolean, List<ChoiceItem>> oldItem,
                    @NonNull Pair<Boolean, List<ChoiceItem>> newItem) {
                // Contents count as unchanged when both lists hold equal items in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    @Override public final ItemTradeOrderDetailBodyBinding createBinding(
            int viewType, ViewGroup parent) {
        // The same section layout is inflated for any viewType.
        return BindingInflater.inflate(R.layout.item_trade_order_detail_body, parent);
    }

    @Override public final void onBindItem(@NonNull ItemTradeOrderDetailBodyBinding binding,
                                        int position, @NonNull Pair<Boolean, List<ChoiceItem>> model) {
        // Each bind installs a new layout manager and a new OrderDetailItemTextAdapter, so a
        // recycled row never shows the nested items of the section it held before.
        binding.list.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        final QuickListAdapter<ChoiceItem, ItemOrderDetailTextBinding> adapter = new OrderDetailItemTextAdapter();
        binding.list.setAdapter(adapter);
        adapter.replaceItems(model.second);
    }
}
