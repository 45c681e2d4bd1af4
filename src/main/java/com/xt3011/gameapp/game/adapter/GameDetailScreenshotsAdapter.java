/*
 * Shows screenshot strings as image cells sized from the screen width. Items diff by string
 * equality, so identity and contents are the same test. The style given at construction picks
 * between a wide layout and a narrow one. Each bind first sets the cell width and the image's
 * aspect ratio through a ConstraintSet, then rounds the image corners. Last, it posts a
 * UiTaskRunnable with the binding, context, 6 and the string, so that work runs after the current
 * layout pass.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.DensityUtil;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailScreenshotsBinding;

public class GameDetailScreenshotsAdapter extends QuickListAdapter<String, ItemGameDetailScreenshotsBinding> {

    /**
     * True only when the constructor style is 2; any other value gives the narrow layout.
     */
    public final boolean wideLayout;

    public GameDetailScreenshotsAdapter(int style) {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
        // Only style 2 is recognized; 0, 1 or any other number all map to the narrow layout.
        this.wideLayout = style == 2;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_detail_screenshots, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailScreenshotsBinding viewDataBinding,
                                 int position,
                                 @NonNull String item) {
        Context context = viewDataBinding.getRoot().getContext();
        // Width is recomputed on every bind from the current screen width, so a rotation takes
        // effect on the next rebind.
        int widthSize = DensityUtil.getScreenWidth();
        int width = context.getResources().getDimensionPixelSize(R.dimen.x20);
        // For a 1080-pixel screen with x20 at 40 pixels, the wide width is 1080 - 160 = 920. The
        // narrow width is 1080/3 - 40 = 320, using integer division.
        viewDataBinding.getRoot().getLayoutParams().width = wideLayout ?
                (widthSize - width * 4) : ((widthSize / 3) - width);
        // The ratios are width to height. The w prefix has the width be the side derived from the
        // height under ConstraintLayout ratio rules.
        String dimensionRatio = wideLayout ? "w,1:2" : "w,1:0.6";
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the root's current constraints first means applying the set changes only the
        // screenshot's ratio, leaving the other constraints as they were.
        constraintSet.clone(viewDataBinding.screenshotsRoot);
        constraintSet.setDimensionRatio(viewDataBinding.screenshot.getId(), dimensionRatio);
        constraintSet.applyTo(viewDataBinding.screenshotsRoot);
        // All four corners get the same rounded radius, using x10 pixels.
        int roundPx = context.getResources().getDimensionPixelSize(R.dimen.x10);
        viewDataBinding.screenshot.setShapeAppearanceModel(ShapeAppearanceModel
                .builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(roundPx)
                .build());
        // Posting defers the task to the view's message queue, so it runs after the width and
        // ratio set above have been applied.
        viewDataBinding.screenshot.post(new UiTaskRunnable(viewDataBinding, context, 6, item));
    }
}
