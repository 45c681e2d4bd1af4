/*
 * Draws one header row for the trade search screen: a chip for each stored label, plus a clear
 * icon. The host fills the public labels list. Each bind removes the old chips and rebuilds them
 * from that list. A chip tap reports its text through onLabelSelected and the clear icon runs
 * clearTask, each only when set.
 */
package com.xt3011.gameapp.trade.adapter;

import binding.BindingInflater;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemSearchTradeHeaderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索头标签
 */
public class SearchTradeHeaderAdapter extends ListAdapter {

    /**
     * Source of the chips. It is read at every bind and is separate from the ListAdapter's
     * submitted list.
     */
    public final ArrayList<String> labels = new ArrayList<>();

    /**
     * Run when the clear icon is tapped; what gets cleared is left to the host.
     */
    public Runnable clearTask;
    /**
     * Receives the text of the tapped chip; while null, chip taps do nothing.
     */
    public Consumer<String> onLabelSelected;

    public SearchTradeHeaderAdapter() {
        super(new DiffUtil.ItemCallback<List<String>>() {
            @Override
            public final boolean areItemsTheSame(@NonNull List<String> oldItem, @NonNull List<String> newItem) {
                return true;
            }

            @Override
            public final boolean areContentsTheSame(@NonNull List<String> oldItem, @NonNull List<String> newItem) {
                return oldItem.containsAll(newItem);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, even when labels is empty. In that case the row shows only the
        // clear icon.
        return 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        return new QuickViewHolder<>(BindingInflater.inflate(R.layout.item_search_trade_header, parent));
    }

    @Override
    public final void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        QuickViewHolder<?, ItemSearchTradeHeaderBinding> mHolder = (QuickViewHolder<?, ItemSearchTradeHeaderBinding>) holder;

        ChipGroup chipGroup = mHolder.binding.chipGroup;
        // Removing first keeps chips from piling up when the same holder is bound again.
        chipGroup.removeAllViews();
        for (String label : labels) {
            Chip chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.item_search_label, chipGroup, false);
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.WHITE));
            chip.setText(label);
            // Each lambda captures its own loop label, so a tap reports the text of the chip it
            // belongs to.
            chip.setOnClickListener(v -> {
                if (onLabelSelected != null) {
                    onLabelSelected.accept(label);
                }
            });
            chipGroup.addView(chip);
        }

        AppCompatImageView clear = mHolder.binding.clear;
        // The clear listener is attached through ViewHelper's debounced helper instead of being
        // set on the view directly.
        ViewHelper.setDebouncedClickListener(v -> {
            if (clearTask != null) {
                clearTask.run();
            }
        }, clear);
    }
}
