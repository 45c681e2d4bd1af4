package com.android.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.state.BannerRunnable;
import browser.OnItemLongClickListener;

/**
 * A banner: a horizontal pager of pages built by a BannerAdapter, which can turn the pages by
 * itself (options.autoPlay, every options.interval ms) while it is on screen and its lifecycle is
 * resumed. Page clicks go to pageClickListener with the page's position.
 */
public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * The settings of a banner.
     */
    public static final class Options {
        /** Whether the pages turn by themselves. */
        public boolean autoPlay;
        /** Whether the user can swipe between the pages. */
        public boolean enabled = true;
        /** Time each page stays, in ms. */
        public long interval = 3000L;
    }

    /**
     * Holds the banner's options.
     */
    public static final class Manager {
        private final Options options = new Options();

        @NonNull
        public Options getOptions() {
            return options;
        }
    }

    public final Manager manager = new Manager();
    public final ViewPager2 viewPager;
    /**
     * The adapter of the pages; callers set it under any of these names before create().
     */
    @Nullable
    public BannerAdapter<T, ?> bannerAdapter;
    @Nullable
    public BannerAdapter<T, ?> pagerAdapter;
    @Nullable
    public BannerAdapter<T, ?> adapter;
    @Nullable
    public OnItemLongClickListener pageClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0;
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, manager.getOptions().interval);
        }
    };
    private boolean looping;

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A turn lays out the page after the next one too and takes it off again before the load
        // its bind posted runs (the load needs the page attached). Kept in the pager's view cache,
        // it would come back on screen without a new bind, so without its picture; with no cache
        // a page taken off is bound again when it comes back.
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(0);
    }

    /**
     * Builds the pager around the adapter set on this banner and shows data.
     */
    public void create(@NonNull List<T> data) {
        if (bannerAdapter == null)
            bannerAdapter = pagerAdapter != null ? pagerAdapter : adapter;
        if (bannerAdapter == null)
            throw new IllegalStateException("BannerViewPager needs an adapter before create()");
        bannerAdapter.itemClickListener = (position, view) -> {
            if (pageClickListener != null)
                pageClickListener.onItemLongClick(position, view);
        };
        viewPager.setUserInputEnabled(manager.getOptions().enabled);
        viewPager.setAdapter(bannerAdapter);
        setDataChanged(data);
    }

    /**
     * Shows data as the new pages once the banner is attached (see BannerRunnable).
     */
    public void setDataChanged(@Nullable List<T> data) {
        post(new BannerRunnable(this, data, 0));
    }

    /**
     * The pages shown now.
     */
    @NonNull
    public List<T> getData() {
        return bannerAdapter != null ? bannerAdapter.getCurrentList() : new ArrayList<>();
    }

    /**
     * Called once the new pages are in the adapter: the banner starts again at its first page.
     */
    public static void applyData(@NonNull BannerViewPager<?> bannerView, @Nullable List<?> data) {
        bannerView.viewPager.setCurrentItem(0, false);
        if (bannerView.looping) {
            bannerView.stopLoop();
            bannerView.startLoop();
        }
    }

    /**
     * Starts turning the pages (when options.autoPlay is set).
     */
    public void startLoop() {
        if (!manager.getOptions().autoPlay || looping)
            return;
        looping = true;
        handler.postDelayed(turnPage, manager.getOptions().interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (isAttachedToWindow())
            startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
