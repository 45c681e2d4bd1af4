/*
 * Shows a banner as a list header, one banner page per bound data source. The adapter holds a
 * LifecycleOwner and registers each banner view as an observer of its lifecycle while the view is
 * attached to a window, unregistering it on detach. Diffing treats any two items as the same item
 * and compares only the block image to decide whether to rebind.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import com.android.banner.BannerViewPager;
import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.BannerChildAdapter;
import com.xt3011.gameapp.databinding.ItemGameSubjectBannerBinding;

import java.util.Collections;

public class GameSubjectHeaderAdapter extends QuickListAdapter<BannerDataSource, ItemGameSubjectBannerBinding> {

    public static final DiffUtil.ItemCallback<BannerDataSource> diffCallback = new DiffUtil.ItemCallback<BannerDataSource>() {

        @Override
        public boolean areItemsTheSame(@NonNull BannerDataSource oldItem, @NonNull BannerDataSource newItem) {
            // Any two items count as the same, so a new list is matched position by position as
            // in-place updates rather than removals and insertions.
            return true;
        }

        @Override
        public boolean areContentsTheSame(@NonNull BannerDataSource oldItem, @NonNull BannerDataSource newItem) {
            // Only the block image decides whether contents changed, so changes to other fields
            // alone do not trigger a rebind. A null image on the old item throws.
            return oldItem.getBlockImg().equals(newItem.getBlockImg());
        }
    };

    public final LifecycleOwner lifecycleOwner;
    public GameSubjectHeaderAdapter(LifecycleOwner owner) {
        super(diffCallback);
        lifecycleOwner = owner;
    }

    @Override
    public final ItemGameSubjectBannerBinding createBinding(int position, ViewGroup parent) {
        final ItemGameSubjectBannerBinding binding = BindingInflater.inflate(R.layout.item_game_subject_banner, parent);
        // Registration follows window attachment, so the banner gets lifecycle events while its
        // row is on screen and is dropped once the row leaves the window.
        binding.bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                lifecycleOwner.getLifecycle().addObserver(binding.bannerView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                lifecycleOwner.getLifecycle().removeObserver(binding.bannerView);
            }
        });
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ItemGameSubjectBannerBinding itemGameSubjectBannerBinding, int position, @NonNull BannerDataSource dataSource) {
        BannerViewPager<BannerDataSource> bannerView = itemGameSubjectBannerBinding.bannerView;
        // The lifecycle ignores an observer that is already registered, so this repeats the
        // attach-time registration with no extra effect.
        lifecycleOwner.getLifecycle().addObserver(bannerView);
        bannerView.adapter = new BannerChildAdapter();
        bannerView.manager.getOptions().enabled = true;
        // The banner gets a single-item list, so it shows just this one data source.
        bannerView.create(Collections.singletonList(dataSource));
    }
}
