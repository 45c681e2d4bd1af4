/*
 * Runs a two-step banner update. Variant 0 hands the list to the pager's adapter along with a
 * variant-1 runnable as the callback, and any other variant applies the list through
 * BannerViewPager.applyData.
 */
package app.state;

import com.android.banner.BannerViewPager;
import com.android.banner.adapter.BannerAdapter;

import java.util.List;

public final class BannerRunnable implements Runnable {

    public final List datas;
    public final BannerViewPager bannerView;

    public final int variant;

    public BannerRunnable(BannerViewPager bannerView, List datas, int variant) {
        this.variant = variant;
        this.bannerView = bannerView;
        this.datas = datas;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0:
                // Does nothing when the pager is off the window or the list is null, so a late run
                // is dropped.
                if (bannerView.isAttachedToWindow() && datas != null) {
                    BannerAdapter adapter = bannerView.bannerAdapter;
                    if (adapter != null) {
                        adapter.submitList(datas, new BannerRunnable(bannerView, datas, 1));
                    }
                }
                break;
            default:
                BannerViewPager.applyData(bannerView, datas);
                break;
        }
    }
}
