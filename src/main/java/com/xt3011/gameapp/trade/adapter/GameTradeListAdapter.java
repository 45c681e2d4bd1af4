/*
 * Binds trade listing rows: each row gets its GameTradeList item through data binding and a
 * rounded icon. Its background depends on cardStyle. In card style every row uses the white card
 * drawable. Otherwise the rows form one continuous white block, and the last row gets rounded
 * bottom corners.
 */
package com.xt3011.gameapp.trade.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.GameTradeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameTradeListBinding;

public class GameTradeListAdapter extends QuickListAdapter {

    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    public boolean cardStyle = true;


    public GameTradeListAdapter() {
        super(new GameTradeList());
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_trade_list, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemGameTradeListBinding mBinding = (ItemGameTradeListBinding) binding;
        GameTradeList data = (GameTradeList) item;
        Context context = mBinding.getRoot().getContext();

        mBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        mBinding.setItem(data);

        if (cardStyle) {
            mBinding.getRoot().setBackground(ContextCompat.getDrawable(context, R.drawable.draw_card_white_background));
        } else {
            // For example, with 5 items, positions 0 to 3 get a flat white background and position
            // 4 gets the rounded drawable.
            if (position < getItemCount() - 1) {
                mBinding.getRoot().setBackgroundColor(Color.WHITE);
            } else {
                Resources resources = context.getResources();
                // Only the two bottom corners get the x20 radius. The top corners keep the
                // builder's zero default, so the last row meets the flat row above it without a
                // gap in shape.
                float radius = resources.getDimensionPixelSize(R.dimen.x20);
                MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                        .setBottomLeftCornerSize(radius)
                        .setBottomRightCornerSize(radius)
                        .build());
                // A MaterialShapeDrawable built this way has no fill, so white is set to match the
                // other rows.
                shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
                mBinding.getRoot().setBackground(shapeDrawable);
            }
        }
    }
}
