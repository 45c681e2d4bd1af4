package autodispose2.lifecycle;

import android.view.View;

import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.databinding.ItemFeaturedHeaderBannerBinding;
import com.xt3011.gameapp.recommend.adapter.FeatureHeaderBannerAdapter;

import browser.OnItemLongClickListener;

/**
 * Shared banner page click listener with two operands; kind 5: a click on the featured header
 * banner hands the clicked banner to the adapter's bannerClickListener.
 */
public final class c_2 implements OnItemLongClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void onItemLongClick(int position, View view) {
        FeatureHeaderBannerAdapter adapter = (FeatureHeaderBannerAdapter) b;
        ItemFeaturedHeaderBannerBinding binding = (ItemFeaturedHeaderBannerBinding) c;
        if (adapter.bannerClickListener != null)
            adapter.bannerClickListener.accept((BannerDataSource) binding.bannerView.getData().get(position));
    }
}
