/*
 * Shows screenshot URLs as rounded image tiles in a horizontal strip. Each bind rounds all corners
 * by the x10 dimension and sets the tile width to a third of the width given at construction. It
 * then posts a UiTaskRunnable to the image view with the binding, context and URL.
 */
package com.xt3011.gameapp.trade.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeDetailScreenshotsBinding;

public class GameTradeDetailScreenshotsAdapter extends QuickListAdapter {

    /**
     * Total pixel width available to the strip; each tile takes one third of it.
     */
    public final int itemWidth;

    public GameTradeDetailScreenshotsAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // The view type is the layout id returned by getItemViewType, so inflating it directly
        // yields the screenshot layout.
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemTradeDetailScreenshotsBinding mBinding = (ItemTradeDetailScreenshotsBinding) binding;
        String screenshot = (String) item;
        Context context = mBinding.getRoot().getContext();

        float radius = context.getResources().getDimensionPixelSize(R.dimen.x10);
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(radius)
                .build();
        ShapeableImageView imageView = mBinding.screenshots;
        imageView.setShapeAppearanceModel(shapeAppearanceModel);

        // Integer division drops any remainder, so a width of 1000 gives 333 px per tile. The
        // width is written into the existing layout params of the recycled root.
        mBinding.getRoot().getLayoutParams().width = itemWidth / 3;
        // Posting queues the task on the view's message queue, so it runs after this bind has
        // returned and the new width is set.
        imageView.post(new UiTaskRunnable(mBinding, context, 11, screenshot));
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_trade_detail_screenshots;
    }
}
