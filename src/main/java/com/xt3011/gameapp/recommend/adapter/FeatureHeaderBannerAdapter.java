/*
 * Shows a single auto-playing carousel row at the top of a list. submitBanners wraps the banner
 * list in one Pair keyed 0, and the diff callback treats that row as the same item on every
 * submission. The row is rebound with the new list when the concatenated content keys differ. The
 * carousel is created empty in createBinding and registered with a lifecycle, and its loop is also
 * started and stopped as the row attaches to and detaches from the window.
 */
package com.xt3011.gameapp.recommend.adapter;

import bindings.BindingInflater;
import autodispose2.lifecycle.BannerPageClickListener;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import com.android.banner.BannerViewPager;
import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.BannerChildAdapter;
import com.xt3011.gameapp.databinding.ItemFeaturedHeaderBannerBinding;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 轮播图适配器
 */
public class FeatureHeaderBannerAdapter extends QuickListAdapter {

    /**
     * Banner 点击监听
     */
    public Consumer<BannerDataSource> bannerClickListener;

    /**
     * 当前适配器的生命周期
     */
    public final AtomicReference<LifecycleOwner> lifecycleOwnerRef = new AtomicReference<>();

    /**
     * Callers who want the carousel tied to a specific lifecycle must set lifecycleOwnerRef before
     * the first row is created, since createBinding is the only place it is read.
     */
    public FeatureHeaderBannerAdapter() {
        super(new BannerListDiffCallback(0));
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        final ItemFeaturedHeaderBannerBinding binding = (ItemFeaturedHeaderBannerBinding) BindingInflater.inflate(R.layout.item_featured_header_banner, parent);

        // 获取当前适配器的生命周期
        LifecycleOwner lifecycleOwner = this.lifecycleOwnerRef.get() != null ? this.lifecycleOwnerRef.get() : null;
        // Without a stored owner, the view's context is used when it is a LifecycleOwner;
        // otherwise a new BindingInflater.DefaultLifecycleOwner is created.
        if(lifecycleOwner == null) {
            Context context = binding.getRoot().getContext();
            // 获取上下文的生命周期
            lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : new BindingInflater.DefaultLifecycleOwner();
        }

        /// 处理当前轮播图的内容
        final BannerChildAdapter adapter = new BannerChildAdapter(true);
        final BannerViewPager bannerView = binding.bannerView;
        // A fresh BannerChildAdapter is made per row and assigned to the pager before create runs.
        bannerView.pagerAdapter = adapter;

        // 绑定轮播图的生命周期
        lifecycleOwner.getLifecycle().addObserver(bannerView);
        // The banner view is registered with the chosen lifecycle, and auto play is switched on
        // before create. Create then starts from an empty list until onBindItem supplies banners.
        bannerView.manager.getOptions().autoPlay = true;

        // 轮播图点击监听
        bannerView.pageClickListener = new BannerPageClickListener(5, this, binding);

        /// 申明一个空集合作为轮播图初始化数据集
        bannerView.create(Collections.emptyList());
        return binding;
    }

    /**
     * Pairs startLoop on attach with stopLoop on detach, so looping follows the row's presence in
     * the window.
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        ((ItemFeaturedHeaderBannerBinding) holder.binding).bannerView.startLoop();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        ((ItemFeaturedHeaderBannerBinding) holder.binding).bannerView.stopLoop();
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding base, int viewType, @NonNull Object data) {
        ItemFeaturedHeaderBannerBinding binding = (ItemFeaturedHeaderBannerBinding) base;
        // The item is expected to be the Pair built by submitBanners; any other object type fails
        // this cast.
        Pair<Integer, List<BannerDataSource>> modulePair = (Pair<Integer, List<BannerDataSource>>) data;
        binding.bannerView.setDataChanged(modulePair.second);
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    /**
     * 提交轮播图数据
     */
    public final void submitBanners(List<BannerDataSource> dataSources) {
        // A single-element list means the adapter shows one carousel row however many banners are
        // passed, including none.
        super.submitList(Collections.singletonList(
                Pair.create(0, dataSources)
        ));
    }
    
    /**
     * 轮播图数据差异比较
     */
    public static final class BannerListDiffCallback extends DiffUtil.ItemCallback<Object> {

        public BannerListDiffCallback(int type) {
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Always true, so a new submission never removes and reinserts the row; only the
            // content check below decides whether it is rebound.
            return true;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldContent, @NonNull Object newContent) {
            Pair<Integer, List<BannerDataSource>> oldModulePair = (Pair<Integer, List<BannerDataSource>>) oldContent;
            Pair<Integer, List<BannerDataSource>> newModulePair = (Pair<Integer, List<BannerDataSource>>) newContent;

            StringBuilder oldBuilder = new StringBuilder();

            // Keys are joined without separators, so the key lists ["ab","c"] and ["a","bc"]
            // produce the same string.
            for (BannerDataSource old : oldModulePair.second) {
                oldBuilder.append(old.contentKey());
            }

            StringBuilder newBuilder = new StringBuilder();

            for (BannerDataSource news : newModulePair.second) {
                newBuilder.append(news.contentKey());
            }
            // The contents are equal when the contentKey() strings, concatenated in order, match.
            // Two empty lists compare equal.
            return oldBuilder.toString().equals(newBuilder.toString());
        }
    }
}
