/*
 * Shows at most one static no-data row, depending on whether another adapter holds any records.
 * The constructor takes the starting state from the records adapter and then subscribes to its
 * changes. Each change compares the new count with the current state, and only a flip adds or
 * removes position 0 of this adapter. Both adapters are meant to sit together in one list, below
 * the header.
 */
package com.xt3011.gameapp.wallet.adapter;

import bindings.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.xt3011.gameapp.wallet.component.ItemWalletRecordEmpty;

/**
 * The wallet's no-data row (ItemWalletRecordEmpty) under the header, shown while the records
 * adapter holds no record, as when a filter finds none.
 */
public final class WalletRecordEmptyAdapter
        extends RecyclerView.Adapter<QuickViewHolder<ItemWalletRecordEmpty, ViewDataBinding>> {

    private final RecyclerView.Adapter<?> records;
    private boolean shown;

    public WalletRecordEmptyAdapter(@NonNull RecyclerView.Adapter<?> records) {
        this.records = records;
        // The state starts from the count at construction, so a list that starts empty shows the
        // row without waiting for a change event.
        this.shown = records.getItemCount() == 0;
        // Of the events a data observer receives, only whole changes, inserts and removes can
        // change the item count, so these three are the ones that call update.
        records.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
    }

    /**
     * Adds or takes away just this row, so the header above keeps its state (the filter chosen).
     */
    private void update() {
        boolean empty = records.getItemCount() == 0;
        // A notification goes out only when emptiness flips. For example, going from 0 to 3
        // records removes the row, while going from 3 to 5 sends nothing.
        if (empty != shown) {
            shown = empty;
            if (empty)
                notifyItemInserted(0);
            else
                notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return shown ? 1 : 0;
    }

    @NonNull
    @Override
    public QuickViewHolder<ItemWalletRecordEmpty, ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored because this adapter has a single kind of row.
        return new QuickViewHolder<>(BindingInflater.inflate(new ItemWalletRecordEmpty().getLayoutResId(), parent));
    }

    /**
     * Nothing is bound because the no-data row has no per-item data.
     */
    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder<ItemWalletRecordEmpty, ViewDataBinding> holder, int position) {
    }
}
