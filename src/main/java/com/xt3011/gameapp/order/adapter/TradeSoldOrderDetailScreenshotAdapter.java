/*
 * Shows a row of screenshot strings. Each row gets rounded corners sized by the x10 dimension and
 * then posts a task that receives the binding and the string.
 */
package com.xt3011.gameapp.order.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.SharedBiRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailScreenshotBinding;

public class TradeSoldOrderDetailScreenshotAdapter extends
        QuickListAdapter<String, ItemTradeSoldOrderDetailScreenshotBinding> {

    /**
     * The view type is the layout id, and createBinding hands it straight to the inflater.
     */
    @Override public final int getItemViewType(int index) {
        return R.layout.item_trade_sold_order_detail_screenshot;
    }

    @Override public final ItemTradeSoldOrderDetailScreenshotBinding createBinding(
            int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override public final void onBindItem(
            @NonNull ItemTradeSoldOrderDetailScreenshotBinding binding,
            int index, @NonNull String model) {
        // The corner shape is rebuilt on every bind with one size for all four corners.
        binding.screenshot.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setAllCornerSizes(binding.getRoot().getResources().getDimensionPixelSize(R.dimen.x10))
                .setAllCorners(new RoundedCornerTreatment()).build());

        final Runnable ar = new SharedBiRunnable(17, binding, model);

        // The task runs on the UI thread after onBindItem returns; a view that is not yet attached
        // holds it until it is attached.
        binding.screenshot.post(ar);
    }
}
