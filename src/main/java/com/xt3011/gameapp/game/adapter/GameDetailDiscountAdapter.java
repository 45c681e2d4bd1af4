/*
 * Binds discount rows from SearchHint items. Each item goes to the data-bound layout through
 * setDiscount, and its id picks one of three background drawables and a text color. Ids 0 and 1
 * use white title and amount text, and id 2 uses the theme's primary text color. Every row shares
 * one view type, the layout id, which createBinding inflates.
 */
package com.xt3011.gameapp.game.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailDiscountBinding;

import app.model2.SearchHint;

public class GameDetailDiscountAdapter extends QuickListAdapter {

    public GameDetailDiscountAdapter() {
        super(SearchHint.diffCallback);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // viewType is the layout id from getItemViewType, so this always inflates
        // item_game_detail_discount.
        return (ItemGameDetailDiscountBinding) BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                              int absoluteAdapterPosition,
                              @NonNull Object item) {
        ItemGameDetailDiscountBinding b = (ItemGameDetailDiscountBinding) binding;
        SearchHint d = (SearchHint) item;
        // setDiscount hands the item to the layout's bindings; the switch below only adjusts
        // styling on top of that.
        b.setDiscount(d);

        Context context = b.getRoot().getContext();

        // Only ids 0 to 2 restyle the row; any other id changes neither background nor colors.
        switch (d.id) {
            case 0:
                b.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.svg_game_detail_charge_1));
                b.discountTitle.setTextColor(Color.WHITE);
                b.discountAmount.setTextColor(Color.WHITE);
                break;
            case 1:
                b.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.svg_game_detail_charge_2));
                b.discountTitle.setTextColor(Color.WHITE);
                b.discountAmount.setTextColor(Color.WHITE);
                break;
            case 2:
                b.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.svg_game_detail_charge_3));

                // This is resolved on each bind from the row's own Context, so it follows that
                // context's theme.
                int colorPrimary = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
                b.discountTitle.setTextColor(colorPrimary);
                b.discountAmount.setTextColor(colorPrimary);
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_game_detail_discount;
    }
}
