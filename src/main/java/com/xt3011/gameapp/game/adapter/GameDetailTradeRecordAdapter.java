/*
 * Binds trade records as stacked rows with a single view type, which is the layout id that
 * createBinding inflates. Each bind picks the row background by position, so the last row of the
 * current list gets a bottom-corner drawable. It fills the server and title text, formats pay
 * amount and price rounded down, rounds the icon, and sets the record on the binding.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;
import binding.BindingUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailTradeRecordBinding;

import java.math.RoundingMode;

public class GameDetailTradeRecordAdapter extends QuickListAdapter<GameDetailTradeRecord, ItemGameDetailTradeRecordBinding> {

    public GameDetailTradeRecordAdapter() {
        // The base constructor receives a new GameDetailTradeRecord, where the other adapters here
        // pass a DiffUtil callback.
        super(new GameDetailTradeRecord());
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id is returned as the view type, and createBinding inflates it directly.
        return R.layout.item_game_detail_trade_record;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailTradeRecordBinding viewDataBinding,
                                 int position,
                                 @NonNull GameDetailTradeRecord record) {
        Context context = viewDataBinding.getRoot().getContext();
        // Position is compared against the current list size, so only the final row gets the
        // bottom-corner background and every other row is plain white.
        if (getCurrentList().size() - 1 == position)
            viewDataBinding.getRoot().setBackground(ResourcesCompat
                    .getDrawable(context.getResources(), R.drawable.draw_bottom_corner_background, context.getTheme()));
        else
            viewDataBinding.getRoot().setBackground(new ColorDrawable(Color.WHITE));
        // The server and title are inserted with String.format, so a null value shows as the text
        // null.
        viewDataBinding.service.setText(String.format("区服：%s", record.getGameServer()));
        viewDataBinding.description.setText(String.format("简述：%s", record.getTitle()));

        // Each amount string is parsed to a number, then formatted with RoundingMode.DOWN, which
        // drops extra digits toward zero instead of rounding half up.
        String payText = FormatUtils.formatAmount(FormatUtils.parseNumber(record.getPayAmount()), RoundingMode.DOWN);
        BindingUtils.bindText(viewDataBinding.totalAmount, payText);
        String priceText = FormatUtils.formatAmount(FormatUtils.parseNumber(record.getPrice()), RoundingMode.DOWN);
        BindingUtils.bindText(viewDataBinding.salePrice, priceText);

        // The icon gets the shared rounded shape from ViewHelper on every bind.
        viewDataBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        viewDataBinding.setRecord(record);
    }
}
