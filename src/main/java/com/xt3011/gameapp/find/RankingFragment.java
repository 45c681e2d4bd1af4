/*
 * Builds the game ranking screen: a banner carousel in a collapsing app bar above three ranking
 * tabs in a ViewPager, all under one pull-to-refresh layout. The banner list lives in an
 * activity-scoped RankingViewModel. BannerListTask loads it in initData and again on
 * pull-to-refresh, and handleViewState shows or hides the banner. Refresh and load-more gestures
 * go through refreshCurrentTab to every OnRefreshEventListener in GameCache, together with the
 * currently selected GameType. The child list pages report back through recordResult or
 * finishWithoutResult. stateMap keeps the last error of each tab, so that switching tabs restores
 * that tab's no-more-data state.
 */
package com.xt3011.gameapp.find;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.android.banner.BannerViewPager;
import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.BannerChildAdapter;
import com.xt3011.gameapp.databinding.FragmentRankingBinding;
import com.xt3011.gameapp.find.viewmodel.RankingViewModel;
import com.xt3011.gameapp.game.GameDetailActivity;

import app.error.ApiException;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import gamelist.GameCache;
import gamelist.GameType;
import gamelist.OnRefreshEventListener;
import gamelist.RankingActionCallback;

import refresh.OnLoadMoreListener;

import app.ui.select.LayoutProvider;

import app.request.BannerListTask;

import app.resource.Resource;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import app.tabs.BtRankingTab;
import app.tabs.NewGameRankingTab;
import app.tabs.NormalRankingTab;

import viewstate.host.LoadType;

import viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

// 游戏榜单。
public class RankingFragment extends BaseFragment<FragmentRankingBinding>
        implements OnMainNavTabReselectListener, OnLoadMoreListener, RankingActionCallback {

    /**
     * Holds the last load failure of each tab: recordResult puts an entry and finishWithoutResult
     * removes it. ConcurrentHashMap rejects null values, so recordResult must receive a non-null
     * error.
     */
    public final ConcurrentHashMap<GameType, ApiException> stateMap = new ConcurrentHashMap<>();
    public RankingViewModel rankingViewModel;
    /**
     * Starts at NORMA_GAME for the first page; the page listener in initView updates it, and
     * refreshCurrentTab sends it to the listeners.
     */
    public GameType currentType = GameType.NORMA_GAME;

    /**
     * Only success and failure change the banner; a loading status leaves it as it is.
     */
    public static void handleViewState(RankingFragment rep, Resource wrapper) {
        switch (wrapper.status) {
            case SUCCEED: {
                final Object data = wrapper.data;
                final List value = data != null ? (List) data : Collections.emptyList();
                // An empty or null banner list hides the banner and collapses the app bar. A
                // non-empty list expands it with animation and hands the items to the carousel.
                if (value.isEmpty()) {
                    rep.binding.headerBanner.setVisibility(View.GONE);
                    rep.binding.appBar.setExpanded(false);
                } else {
                    rep.binding.appBar.setExpanded(true, true);
                    rep.binding.headerBanner.setVisibility(View.VISIBLE);
                    rep.binding.headerBanner.setDataChanged(value);
                }
                break;
            }
            case FAILED: {
                // A failed banner load looks the same as an empty one: hidden banner, collapsed
                // bar.
                rep.binding.headerBanner.setVisibility(View.GONE);
                rep.binding.appBar.setExpanded(false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the detail page for the clicked banner. The position is checked against the adapter's
     * current list, so with 3 items a position of 3 returns without navigating.
     */
    public static void openGameDetail(RankingFragment rep, int position) {
        final List<BannerDataSource> items =
                ((BannerChildAdapter) rep.binding.headerBanner.pagerAdapter).getCurrentList();
        if (items.size() <= position) return;
        final int gameId = items.get(position).getGameId();
        final RouteBuilder route = RouteHelper.getInstance().createRoute(rep.requireContext(), GameDetailActivity.class);
        // The banner's game id goes to the detail screen under the "game_id" extra.
        route.extras.putInt("game_id", gameId);
        route.start();
    }

    /**
     * Called on every page change to bring the shared refresh layout in line with the newly
     * selected tab.
     */
    public static void updateRefreshState(RankingFragment rep, GameType type) {
        final ConcurrentHashMap<GameType, ApiException> stateMap = rep.stateMap;
        if (stateMap.containsKey(type)) {
            final ApiException poll = stateMap.get(type);
            // A stored null error counts as code 1. Only code -202 turns on the no-more-data
            // state; any other recorded error clears it.
            int code = null != poll ? poll.getCode() : 1;
            rep.binding.refreshView.setNoMoreData(code == -202);
        } else {
            // Tab with no recorded failure: a running refresh or load-more is finished, and a
            // pulled header or footer is closed.
            rep.binding.refreshView.setNoMoreData(false);
            rep.binding.refreshView.closeHeaderOrFooter();
        }
    }
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public final void initData() {
        // 轮播图。
        rankingViewModel = ViewModelFactory.ofActivity(requireActivity(), RankingViewModel.class);
        rankingViewModel.bannerList.observe(this, resource -> handleViewState(this, resource));
        final RankingViewModel viewModel = rankingViewModel;
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // BannerListTask fills bannerList, and the observer above then updates the carousel.
        new BannerListTask(lifecycleOwner).load(viewModel.bannerList);
        // 注册底部导航重选监听。
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public final void initView() {
        // A single refresh layout serves all three tabs; its callbacks are routed by currentType.
        binding.refreshView.setOnRefreshLoadMoreListener(this);
        // 头部轮播图。
        BannerViewPager bannerView = binding.headerBanner;
        // The adapter is set before create, and create starts with an empty list so the carousel
        // exists before banner data arrives.
        bannerView.pagerAdapter = new BannerChildAdapter();
        // The carousel observes the view's lifecycle rather than the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(bannerView);
        bannerView.manager.getOptions().autoPlay = true;
        bannerView.pageClickListener = new androidx.core.view.inputmethod.SharedCallback(this, 27);
        bannerView.create(Collections.emptyList());
        // 初始化游戏Tab选择控制器。
        ViewPager viewPager = binding.viewPager;
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this);
        // findTypeByPosition turns page positions into a GameType, so this tab order and that
        // mapping go together.
        pagerAdapter.setItems(new NormalRankingTab(this),
                new BtRankingTab(this),
                new NewGameRankingTab(this));
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        binding.viewPager.setOffscreenPageLimit(1);
        // 关联界面控制器与Tab栏。
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // 监听页面切换。
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentType is updated first, because updateRefreshState and later
                // refreshCurrentTab calls use it.
                GameType type = GameType.findTypeByPosition(position);
                currentType = type;
                updateRefreshState(RankingFragment.this, currentType);
            }
        });
    }

    // 接收列表加载失败回调，记录子页面的错误信息。
    public final void recordResult(GameType type, LoadType loadType, final ApiException error) {
        // Ends the layout's pending load, then stores the error so that updateRefreshState can
        // restore it when the user returns to this tab.
        this.binding.refreshView.completeLoading(loadType);
        this.stateMap.put(type, error);
    }

    public final void finishWithoutResult(GameType type, LoadType loadType, boolean noMore) {
        // Ends loading with the child's no-more flag and clears any stored error for the tab, so a
        // later switch back closes the header or footer instead.
        this.binding.refreshView.finishLoading(loadType, noMore);
        this.stateMap.remove(type);
    }

    /**
     * refreshBanner is true for pull-to-refresh and false for load-more. Listeners receive it as
     * their second argument, and RankingListFragment turns true into Refresh and false into
     * LoadMore.
     */
    public final void refreshCurrentTab(boolean refreshBanner) {
        if (refreshBanner) {
            final RankingViewModel viewModel = rankingViewModel;
            final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            new BannerListTask(lifecycleOwner).load(viewModel.bannerList);
        }
        final GameCache cache = GameCache.getInstance();
        final GameType type = currentType;
        // Every registered listener gets the event with the selected type; each page filters by
        // type itself.
        for (OnRefreshEventListener listener : (ArrayList<OnRefreshEventListener>) cache.listeners) {
            listener.onRefreshEvent(type, refreshBanner);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        // Redraws the tab bar after a configuration change.
        binding.tabLayout.invalidate();
    }

    @Override
    public final void onDestroyView() {
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onLoadMore(@NonNull LayoutProvider layoutProvider) {
        // Load-more reloads only the current tab's list, not the banner.
        refreshCurrentTab(false);
    }

    @Override
    public final void onMainNavTabReselected(MainTab currentTab) {
        if (currentTab != MainTab.FIND_GAME) {
            return;
        }
        // Reselecting the find-game tab expands the app bar to show the banner again, but only
        // while the bar is attached.
        if (this.binding != null && this.binding.appBar.isAttachedToWindow()) {
            this.binding.appBar.setExpanded(true, true);
        }
    }

    @Override
    public final void onRefresh(@NonNull LayoutProvider layoutProvider) {
        // Pull-to-refresh reloads the banner and the current tab's list.
        refreshCurrentTab(true);
    }
}
