package autodispose2.lifecycle;

import android.view.View;

import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.databinding.ItemFeaturedHeaderBannerBinding;
import com.xt3011.gameapp.recommend.adapter.FeatureHeaderBannerAdapter;

import browser.OnItemLongClickListener;

/**
 * Banner page click listener of the featured header; kind 5 (the only one in use): a click on a
 * page hands the clicked banner of the binding's banner view to the adapter's bannerClickListener.
 */
public final class BannerPageClickListener implements OnItemLongClickListener {
    public final int kind;
    public final Object adapter;
    public final Object binding;

    public BannerPageClickListener(int kind, Object adapter, Object binding) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void onItemLongClick(int position, View view) {
        FeatureHeaderBannerAdapter adapter = (FeatureHeaderBannerAdapter) this.adapter;
        ItemFeaturedHeaderBannerBinding binding = (ItemFeaturedHeaderBannerBinding) this.binding;
        if (adapter.bannerClickListener != null)
            adapter.bannerClickListener.accept((BannerDataSource) binding.bannerView.getData().get(position));
    }
}
