/*
 * Binds string items to trade-entry rows. It only inflates the row and wires a debounced click on
 * the row's enter layout; this class adds nothing in onBindItem. Diffing treats every pair of
 * strings as the same item and compares only their text.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailTradeEnterBinding;

import app.ui.ViewClickDispatcher;

public class GameDetailTradeEnterAdapter extends QuickListAdapter<String, ItemGameDetailTradeEnterBinding> {

    public GameDetailTradeEnterAdapter() {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                // Every old and new string counts as the same item, so any change is reported only
                // through areContentsTheSame.
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemGameDetailTradeEnterBinding binding = BindingInflater.inflate(R.layout.item_game_detail_trade_enter, parent);
        // The click is wired once per created row, not per bind. It is built from the parent view
        // and 24, and debounced so rapid repeat taps are filtered.
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(parent, 24), binding.enterLayout);
        return binding;
    }
}
