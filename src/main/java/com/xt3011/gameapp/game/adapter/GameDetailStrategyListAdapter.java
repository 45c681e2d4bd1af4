/*
 * Binds event items as a list of white cards. getItemViewType returns the layout resource id, and
 * createBinding inflates that id directly, so there is exactly one view type. Each bind rebuilds
 * the card background, with bottom corners rounded only on the last row. It then formats the
 * creation date as month and day, and rounds the cover on all corners. Finally it sets the item on
 * the binding and posts a UiTaskRunnable to the cover.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailStrategyBinding;

import java.util.Date;

import app.model2.EventItem;

public class GameDetailStrategyListAdapter extends QuickListAdapter<EventItem, ItemGameDetailStrategyBinding> {

    @Override
    public final int getItemViewType(int position) {
        // The view type doubles as the layout id that createBinding inflates, so the two methods
        // must stay in step.
        return R.layout.item_game_detail_strategy;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailStrategyBinding viewDataBinding,
                                 int position,
                                 @NonNull EventItem eventItem) {
        Context context = viewDataBinding.getRoot().getContext();
        int strategyRadius = context.getResources().getDimensionPixelSize(R.dimen.x20);
        ShapeAppearanceModel.Builder shapeModel = ShapeAppearanceModel.builder();
        // Only the last item gets rounded bottom corners
        if (getItemCount() - 1 == position) {
            shapeModel.setBottomLeftCorner(CornerFamily.ROUNDED, strategyRadius);
            shapeModel.setBottomRightCorner(CornerFamily.ROUNDED, strategyRadius);
        }
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeModel.build());
        // Tinting fills the shape white, so the rounded corners show through to whatever lies
        // behind the card.
        drawable.setTint(Color.WHITE);
        viewDataBinding.getRoot().setBackground(drawable);
        Date createTime = FormatUtils.parseDefaultDate(eventItem.getCreateTime());
        // If the creation time string does not parse, timestamp 0 is formatted instead of failing,
        // so the row still shows a date.
        String timeText = FormatUtils.formatTimestamp("MM月dd日", createTime != null ? createTime.getTime() : 0L);
        viewDataBinding.time.setText(timeText);
        int coverRadius = context.getResources().getDimensionPixelSize(R.dimen.x20);
        // Only corner sizes are set here, so the builder's default corner treatment applies to all
        // four corners at the x20 size.
        ShapeAppearanceModel coverShapeModel = ShapeAppearanceModel.builder().setAllCornerSizes(coverRadius).build();
        viewDataBinding.cover.setShapeAppearanceModel(coverShapeModel);
        // The item is set on the binding after the manual time text, so layout expressions can
        // fill the other fields.
        viewDataBinding.setStrategy(eventItem);
        // Posted to the cover view so the task runs after the shape change above is laid out, with
        // the binding, context, 7 and the item.
        viewDataBinding.cover.post(new UiTaskRunnable(viewDataBinding, context, 7, eventItem));
    }
}
