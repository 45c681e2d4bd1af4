/*
 * Shows newcomer-award banner rows whose items are plain Integers. The diff callback treats every
 * pair of rows as the same item and compares their integer values to decide on rebinding. A
 * debounced ClickDispatcher is attached to the banner image once per row, and each bind posts a
 * SharedBiRunnable with the binding and the integer.
 */
package com.xt3011.gameapp.recommend.adapter;

import bindings.BindingInflater;
import app.listener.ClickDispatcher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.SharedBiRunnable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemFeaturedNewcomerAwardBannerBinding;

/**
 * 新人有礼
 */
public class FeaturedNewcomerAwardAdapter extends QuickListAdapter {

    /**
     * 点击事件监听
     */
    public Runnable postAction;

    /**
     * Because areItemsTheSame always returns true, rows are never treated as moved or replaced,
     * and a changed value rebinds the row in place.
     */
    public FeaturedNewcomerAwardAdapter() {
        super(new DiffUtil.ItemCallback<Object>() {

            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldContent, @NonNull Object newContent) {
                Integer oldId = (Integer) oldContent;
                Integer newId = (Integer) newContent;
                // Compares unboxed values, so two distinct Integer objects holding the same number
                // count as equal and the row is not rebound.
                return oldId.intValue() == newId.intValue();
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        final ItemFeaturedNewcomerAwardBannerBinding binding = (ItemFeaturedNewcomerAwardBannerBinding) BindingInflater.inflate(R.layout.item_featured_newcomer_award_banner, parent);
        final AppCompatImageView bannerImageView = binding.bannerImage;
        // The click dispatcher is created with this adapter and attached once per row through the
        // debounced helper.
        ViewHelper.setDebouncedClickListener(new ClickDispatcher(this, 1), bannerImageView);
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding base, int viewType, @NonNull Object data) {
        ItemFeaturedNewcomerAwardBannerBinding binding = (ItemFeaturedNewcomerAwardBannerBinding) base;
        final Integer holder = (Integer) data;
        // A row is bound before it is attached; the posted load runs once the image is attached.
        binding.bannerImage.post(new SharedBiRunnable(20, binding, holder));
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the position, so each row gets its own view type.
        return position;
    }
}
