/*
 * Adapter for screenshot slots whose items are ChoiceOption, with the image Uri string in label
 * and the selected flag choosing how each slot is drawn. Every bind sets the content, the corner
 * shape and a fresh debounced click listener for that row. getUnselectedItems gathers the options
 * whose selected flag is false.
 */
package com.xt3011.gameapp.release.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameAccountReleaseScreenshotsBinding;

import java.util.ArrayList;

import app.ui.callback2.OnItemClickListener;
import inflater.BindingInflater;
import logging.Logger;
import app.model2.ChoiceOption;
import app.popup.ActionClickListener;

public class GameAccountReleaseScreenshotsAdapter extends QuickListAdapter {

    public GameAccountReleaseScreenshotsAdapter() {
        // Items are compared with ChoiceOption's diff callback when the list is replaced.
        super(ChoiceOption.diffCallback);
    }

    @Override public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(
                R.layout.item_game_account_release_screenshots,
                parent
        );
    }

    @Override public final void onBindItem(@NonNull ViewDataBinding viewBinding, int layoutIndex, @NonNull Object item) {
        ItemGameAccountReleaseScreenshotsBinding binding = (ItemGameAccountReleaseScreenshotsBinding) viewBinding;
        ChoiceOption data = (ChoiceOption) item;

        Logger.error("刷新选中的截图结果");
        // A selected option hides the item root and shows the picker icon. Any other option shows
        // the root and loads label as a Uri.
        if (data.selected) {
            /*隐藏图层，显示按钮*/
            binding.root.setVisibility(View.GONE);
            binding.screenshotView.setImageResource(R.drawable.icon_picture_selector);
        } else {
            /*显示图层，隐藏按钮*/
            binding.root.setVisibility(View.VISIBLE);
            // Posting defers the image load to the view's message queue instead of running it
            // during the bind.
            binding.screenshotView.post(() -> binding.screenshotView.setImageURI(Uri.parse(data.label)));
        }
        // The shape model is rebuilt on every bind, with the x4 dimension as the radius on all
        // four corners.
        binding.screenshotView.setShapeAppearanceModel(
                ShapeAppearanceModel.builder()
                        .setAllCornerSizes(binding.getRoot().getResources().getDimensionPixelSize(R.dimen.x4))
                        .setAllCorners(new RoundedCornerTreatment())
                        .build()
        );
        // The listener is replaced on each bind, so it always carries this row's current
        // layoutIndex and data.
        ViewHelper.setDebouncedClickListener(new ActionClickListener(this, layoutIndex, data, 3), binding.root);
    }

    /**
     * Builds a new list in adapter order; it holds the same option objects, not copies.
     */
    public final ArrayList<ChoiceOption> getUnselectedItems() {
        ArrayList<ChoiceOption> options = new ArrayList<>();
        for (Object item : getCurrentList()) {
            ChoiceOption option = (ChoiceOption) item;
            if(!option.selected){
                options.add(option);
            }
        }
        return options;
    }

    public OnItemClickListener<ChoiceOption> itemCallback;
}
