/*
 * Renders a list of plain strings as note text rows, with the first row coloured differently from
 * the rest.
 */
package com.xt3011.gameapp.release.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeNoteTextBinding;

public class TradeNoteAlertAdapter extends QuickListAdapter {

    @Override public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_trade_note_text, parent);
    }

    @Override public final void onBindItem(@NonNull ViewDataBinding binding, int layoutIndex, @NonNull Object item) {
        ItemTradeNoteTextBinding tradeNoteTextBinding = (ItemTradeNoteTextBinding) binding;
        // Row 0 takes the theme's colorAccent and all later rows take textColorPrimary, both
        // resolved from the row's context.
        tradeNoteTextBinding.text.setTextColor(ColorUtils.getThemeColor(binding.getRoot().getContext(), layoutIndex == 0 ? R.attr.colorAccent : R.attr.textColorPrimary));
        // Items must be Strings, since each is cast before display.
        tradeNoteTextBinding.text.setText((String) item);
    }
}
