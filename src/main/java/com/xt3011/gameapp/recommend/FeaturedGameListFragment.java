/*
 * Builds the recommend feed, a vertical list made of separate section adapters joined in one
 * ConcatAdapter. initData subscribes to cached database flows and to the view model's result
 * LiveData, then calls loadData, which checks connectivity and fires one request per section into
 * that LiveData. The static on*Result methods take the fragment as an argument, fill or clear
 * their section depending on the result status, and post the section's HomeModule to
 * uiModeChanged. onUiModeLoaded removes a module from uiModeSet and ends the pull-to-refresh once
 * the set is empty. The set-list methods wrap a section's games in a nested GameListAdapter held
 * by a card, and downloadGame gates a download on login.
 */
package com.xt3011.gameapp.recommend;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.NetworkHelper;
import com.android.widget.refresh.RefreshViewFooter;
import com.android.widget.refresh.SmartRefreshLayout;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.module.platform.data.model.FeaturedDailyRecommend;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentFeatureGameListBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.recommend.adapter.DailyRecommendAdapter;
import com.xt3011.gameapp.recommend.adapter.FeatureHeaderBannerAdapter;
import com.xt3011.gameapp.recommend.adapter.FeaturedCustomModelAdapter;
import com.xt3011.gameapp.recommend.adapter.FeaturedNewcomerAwardAdapter;
import com.xt3011.gameapp.recommend.adapter.RecommendCardModelAdapter;
import com.xt3011.gameapp.recommend.viewmodel.FeaturedViewModel;

import app.gamedetail.FragmentActionRunnable;

import app.channel.ChannelManager;
import app.channel.PromoteInfo;

import app.download.GameDownloadEntity;

import app.error.ApiError;
import app.error.ApiException;

import app.recommend.FeaturedActionConsumer;
import app.recommend.FeaturedItemListener;
import app.recommend.FeaturedListConsumer;
import app.recommend.FeaturedObserver;
import app.recommend.ScreenRouter;

import network2.ApiConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.game.item.GameGridItem;
import app.game.item.GameLinearItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;

import app.route.RouteHelper;

import app.model2.HomeModule;
import app.model2.RecommendGameList;
import app.model2.RecommendWxMiniList;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;

import app.request.DailyRecommendRequest;
import app.request.FeaturedCustomGameRequest;
import app.request.GameTypeBannerRequest;
import app.request.ReceiveStatusRequest;
import app.request.RecommendListRequest;
import app.request.WxMiniGameListRequest;

import app.resource.Resource;

import rx.SchedulerProvider;

import util.CallableExecutor;

import app.account.AccountValueCallable;
import app.account.ResultMapper;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import viewmodels.ViewModels;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

/**
 * 推荐
 */
public class FeaturedGameListFragment extends BaseFragment<FragmentFeatureGameListBinding> implements ReloadListener, OnMainNavTabReselectListener {
    public static final int INITIAL_INDEX;
    /**
     * Assigned in initData before loadData runs, since loadData reads its LiveData fields and
     * lifecycle owner.
     */
    private FeaturedViewModel viewModel;
    /**
     * Created at the end of initView; loadData calls it on both branches, so initView must have
     * run before any load.
     */
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Each on*Result method posts its section's HomeModule here on success or failure; initData
     * observes it last.
     */
    private final MutableLiveData<HomeModule> uiModeChanged = new MutableLiveData<>();
    // Modules that have not reported a result since the last load
    private final CopyOnWriteArraySet<HomeModule> uiModeSet = new CopyOnWriteArraySet<>();
    /**
     * One adapter per section, kept for the fragment's lifetime so later results update the same
     * instances that sit inside the ConcatAdapter.
     */
    private final FeatureHeaderBannerAdapter bannerAdapter = new FeatureHeaderBannerAdapter();
    private final FeaturedNewcomerAwardAdapter newcomerAwardAdapter = new FeaturedNewcomerAwardAdapter();
    private final DailyRecommendAdapter dailyRecommendAdapter = new DailyRecommendAdapter();
    private final RecommendCardModelAdapter wxMiniGameAdapter = new RecommendCardModelAdapter();
    private final RecommendCardModelAdapter todayFirstReleaseAdapter = new RecommendCardModelAdapter();
    private final RecommendCardModelAdapter everyonePlayAdapter = new RecommendCardModelAdapter();
    private final FeaturedCustomModelAdapter customModelAdapter = new FeaturedCustomModelAdapter();
    /**
     * The argument order fixes the on-screen order from top to bottom, independent of the order
     * loadData sends requests in.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(bannerAdapter, newcomerAwardAdapter, dailyRecommendAdapter,
            todayFirstReleaseAdapter, wxMiniGameAdapter, everyonePlayAdapter, customModelAdapter);
    /**
     * Starts as Default and stays at whatever onRefresh or onReload last set; loadData passes it
     * to showError when offline.
     */
    private LoadType viewRefreshState = LoadType.Default;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * On success the module is posted before the list reaches setBannerList; on failure only the
     * module is posted, so banners already shown stay. Any other status does nothing.
     */
    public static void onBannerResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(HomeModule.BANNER);
                fragment.setBannerList((List) resource.data);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(HomeModule.BANNER);
                break;
            default:
                break;
        }
    }

    /**
     * Same shape as onBannerResult: failure reports CUSTOM_MODULE but leaves the current custom
     * cards in place.
     */
    public static void onCustomModuleResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(HomeModule.CUSTOM_MODULE);
                fragment.setCustomModuleList((List) resource.data);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(HomeModule.CUSTOM_MODULE);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the load as a refresh so an offline error is shown with the Refresh load type.
     */
    public static void onRefresh(FeaturedGameListFragment fragment) {
        fragment.viewRefreshState = LoadType.Refresh;
        fragment.loadData();
    }

    /**
     * Removing a module that is not in the set changes nothing, so a second report of the same
     * module cannot end the refresh early. For example, with BANNER and WX_MINI_GAME pending,
     * removing BANNER leaves one entry and the spinner stays; removing WX_MINI_GAME then empties
     * the set.
     */
    public static void onUiModeLoaded(FeaturedGameListFragment fragment, HomeModule uiMode) {
        fragment.uiModeSet.remove(uiMode);
        // Every module has reported, so the refresh can end
        if (fragment.uiModeSet.isEmpty()) {
            // The footer is put back into its no-more-data state after every completed refresh, as
            // the feed has no paging.
            fragment.binding.refresh.completeLoading(LoadType.Refresh);
            fragment.binding.refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Unlike the banner handler, the list is applied before the module is posted.
     */
    public static void onWxMiniGameResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.setWxMiniGameList((RecommendWxMiniList) resource.data);
                fragment.uiModeChanged.setValue(HomeModule.WX_MINI_GAME);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(HomeModule.WX_MINI_GAME);
                break;
            default:
                break;
        }
    }

    public static void onRecommendGameResult(FeaturedGameListFragment fragment, Resource resource) {
        // Status is matched by ordinal here, not by constant, so reordering the status enum would
        // change which branch runs.
        int status = resource.status.ordinal();
        Object data = resource.data;
        switch (status) {
            case 1:
                {
                    RecommendGameList gameList = (RecommendGameList) data;
                    // Both recommend requests share one LiveData, so the result's own type field
                    // is the only thing that tells the sections apart: type 2 fills today's
                    // releases, any other value, such as 1, fills the everyone-play card.
                    if (gameList.type == 2) {
                        fragment.setTodayReleaseList(gameList);
                        fragment.uiModeChanged.setValue(HomeModule.TODAY_RELEASE);
                        break;
                    }
                    fragment.setEveryonePlayList(gameList);
                    fragment.uiModeChanged.setValue(HomeModule.EVERYONE_PLAY);
                    break;
                }
            case 2:
                // A failure that still carries the list can be attributed to one section by the
                // same type test.
                if (data != null) {
                    fragment.uiModeChanged.setValue(((RecommendGameList) data).type == 2 ? HomeModule.TODAY_RELEASE : HomeModule.EVERYONE_PLAY);
                    break;
                }
                // Without data the failing request cannot be identified, so both sections are
                // reported; setValue dispatches at once, so an active observer sees both values in
                // turn.
                fragment.uiModeChanged.setValue(HomeModule.TODAY_RELEASE);
                fragment.uiModeChanged.setValue(HomeModule.EVERYONE_PLAY);
                break;
            default:
                break;
        }
    }

    /**
     * The award banner shows only when all three conditions hold: the account value is at most 0
     * (a null from CallableExecutor counts as 0), the award state is exactly 1 (null data counts as 0),
     * and the promote info is non-null with game id 0 (a channel not tied to one game). For
     * example, account value 0, state 1 and game id 0 show it, while state 1 with game id 3 hides
     * it. Every other case, failure included, clears the adapter.
     */
    public static void onNewcomerAwardResult(FeaturedGameListFragment fragment, Resource resource) {
        ChannelManager channelManager = ChannelManager.getInstance();
        PromoteInfo promoteInfo = channelManager.getPromoteInfo();
        int defaultAwardState = 0;
        // Computed once before the switch as a 0/1 flag.
        int isDefaultChannel = promoteInfo != null && channelManager.getPromoteInfo().getGameId() == 0 ? 1 : 0;
        switch (resource.status) {
            case SUCCEED:
                {
                    fragment.uiModeChanged.setValue(HomeModule.NEW_WELFARE);
                    AccountHelper helper = AccountHelper.getInstance();
                    Integer integer = (Integer) CallableExecutor.execute(new AccountValueCallable(helper, 8));
                    int accountValue = integer != null ? integer.intValue() : 0;
                    Object data = resource.data;
                    int awardState = data != null ? ((Integer) data).intValue() : defaultAwardState;
                    if (accountValue <= 0 && awardState == 1 && isDefaultChannel != 0) {
                        fragment.newcomerAwardAdapter.addItem(R.drawable.icon_newcomer_award_banner);
                        break;
                    }
                    // A success that fails the award test still clears the adapter, so a banner
                    // added by an earlier load disappears.
                    fragment.newcomerAwardAdapter.clearList(null);
                    break;
                }
            case FAILED:
                fragment.uiModeChanged.setValue(HomeModule.NEW_WELFARE);
                fragment.newcomerAwardAdapter.clearList(null);
                break;
            default:
                break;
        }
    }

    /**
     * Failure empties the daily section before reporting, whereas banner and custom failures keep
     * old content.
     */
    public static void onDailyRecommendResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(HomeModule.DAILY_RECOMMEND);
                fragment.dailyRecommendAdapter.submitRecommend((FeaturedDailyRecommend) resource.data);
                break;
            case FAILED:
                fragment.dailyRecommendAdapter.clearList();
                fragment.uiModeChanged.setValue(HomeModule.DAILY_RECOMMEND);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feature_game_list;
    }

    /**
     * Needs viewStateService from initView, because loadData calls it. Registers for tab
     * reselects, subscribes to four cached data sources, hooks the view model results, then starts
     * the network load.
     */
    @Override
    public void initData() {
        NavTabRegistry.getInstance().register(this);
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // Each cached pipeline subscribes and maps on the io scheduler, switches to the main
        // thread for the adapters, and is tied to the fragment lifecycle by AutoDispose so it is
        // disposed when the matching end event arrives.
        helper.bannerDataSourceDao().getAll().subscribeOn(SchedulerProvider.getInstance().io).observeOn(SchedulerProvider.getInstance().io).map(new ResultMapper(1))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(provider))
                .subscribe(new FeaturedListConsumer(this, 0));
        RecommendDataSourceHelper dailyHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider dailyProvider = AndroidLifecycleScopeProvider.from(this);
        // The daily recommend cache skips the ResultMapper step and goes straight to the adapter's
        // submitRecommend.
        FlowableSubscribeProxy<FeaturedDailyRecommend> proxy = dailyHelper.dataSourceDao().getAll().subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(dailyProvider));
        // Each emitted row goes directly to the adapter on the main thread.
        proxy.subscribe(dailyRecommendAdapter::submitRecommend);
        RecommendDataSourceHelper customModuleHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider customModuleProvider = AndroidLifecycleScopeProvider.from(this);
        customModuleHelper.featuredRecommendDao().getAll().subscribeOn(SchedulerProvider.getInstance().io).observeOn(SchedulerProvider.getInstance().io).map(new ResultMapper(4))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(customModuleProvider))
                .subscribe(new FeaturedListConsumer(this, 3));
        RecommendDataSourceHelper recommendGameHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider recommendGameProvider = AndroidLifecycleScopeProvider.from(this);
        recommendGameHelper.recommendSourceDao().getAll().subscribeOn(SchedulerProvider.getInstance().io).observeOn(SchedulerProvider.getInstance().io).map(new ResultMapper(3))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(recommendGameProvider))
                .subscribe(new FeaturedListConsumer(this, 2));
        RecommendDataSourceHelper wxMiniGameHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider wxMiniGameProvider = AndroidLifecycleScopeProvider.from(this);
        wxMiniGameHelper.recommendDataDao().getAll().subscribeOn(SchedulerProvider.getInstance().io).observeOn(SchedulerProvider.getInstance().io).map(new ResultMapper(2))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(wxMiniGameProvider))
                .subscribe(new FeaturedListConsumer(this, 1));
        (viewModel = ViewModels.get(this, FeaturedViewModel.class)).bannerResult.observe(this, new FeaturedObserver(this, 2));
        viewModel.newcomerAwardResult.observe(this, new FeaturedObserver(this, 3));
        viewModel.dailyRecommendResult.observe(this, new FeaturedObserver(this, 4));
        viewModel.recommendGameResult.observe(this, new FeaturedObserver(this, 5));
        viewModel.wxMiniGameResult.observe(this, new FeaturedObserver(this, 6));
        viewModel.customModuleResult.observe(this, new FeaturedObserver(this, 0));
        // Runs after all result observers are attached, so a synchronous setValue in loadData,
        // such as the logged-out award failure, reaches its observer.
        loadData();
        // Account changes are delivered to a FeaturedActionConsumer bound to this fragment.
        AccountHelper.getInstance().observeAccount(this, new FeaturedActionConsumer(this, 5));
        // Attached after loadData; LiveData still delivers the latest posted module to this new
        // observer once the owner is active.
        uiModeChanged.observe(this, new FeaturedObserver(this, 1));
    }

    @Override
    public void initView() {
        SmartRefreshLayout refreshLayout = binding.refresh;
        refreshLayout.setOnRefreshListener(new FeaturedItemListener(this, 0));
        RefreshViewFooter footer = new RefreshViewFooter(requireContext());
        // The text is stored on the footer for later use and also written straight into tipView if
        // that view already exists and is attached, then the footer is redrawn.
        footer.nothingText = "\u5df2\u7ecf\u5230\u5e95\u5566!";
        MaterialTextView titleView = footer.tipView;
        if (titleView != null && titleView.isAttachedToWindow()) {
            titleView.setText("\u5df2\u7ecf\u5230\u5e95\u5566!");
        }
        footer.invalidate();
        refreshLayout.setRefreshFooter(footer);
        // The feed never pages, so load-more is closed from the start.
        binding.refresh.finishLoadMoreWithNoMoreData();
        binding.recycler
                .setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(adapter);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The banner adapter gets the view lifecycle rather than the fragment's, so it follows
        // view creation and destruction.
        bannerAdapter.lifecycleOwnerRef.set(viewLifecycleOwner);
        this.bannerAdapter.bannerClickListener = new FeaturedActionConsumer(this, 0);
        newcomerAwardAdapter.postAction = new FragmentActionRunnable(this, 7);
        DailyRecommendAdapter dailyRecommendAdapter = this.dailyRecommendAdapter;
        dailyRecommendAdapter.mDownloadClickListener = new FeaturedItemListener(this, 1);
        dailyRecommendAdapter.mItemClickListener = new FeaturedItemListener(this, 2);
        wxMiniGameAdapter.clickConsumer = new FeaturedActionConsumer(this, 1);
        todayFirstReleaseAdapter.clickConsumer = new FeaturedActionConsumer(this, 2);
        everyonePlayAdapter.clickConsumer = new FeaturedActionConsumer(this, 3);
        FeaturedCustomModelAdapter customModelAdapter = this.customModelAdapter;
        customModelAdapter.itemClickListener = new FeaturedItemListener(this, 3);
        customModelAdapter.moduleClickListener = new FeaturedActionConsumer(this, 4);
        // Wraps the refresh layout so loadData can switch between content and error states; this
        // fragment serves as the reload listener.
        viewStateService = ViewStateWrapper.create(binding.refresh, this, new ScreenRouter(0), new ScreenRouter(0));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so a tab reselect does not arrive for a destroyed
        // view.
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onMainNavTabReselected(MainTab tab) {
        // Only reselecting the recommend tab scrolls; the binding, attach and visibility checks
        // keep it from touching a torn-down or hidden list.
        if (tab != MainTab.RECOMMEND) {
            return;
        }
        if (binding != null && binding.recycler.isAttachedToWindow() && isVisible()) {
            binding.recycler.scrollToPosition(0);
        }
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        // Reload from the error overlay uses the Append load type for any error shown on this
        // attempt.
        viewRefreshState = LoadType.Append;
        loadData();
    }

    /**
     * Offline, the error state is shown, the refresh spinner is stopped, and no request or
     * pending-module reset happens. Online, uiModeSet is reset and one request per section is
     * sent; each request writes its result into the matching view model LiveData.
     */
    public final void loadData() {
        int networkAvailable;
        if (NetworkHelper.isConnected(requireContext())) {
            viewStateService.showContent();
            networkAvailable = 1;
        } else {
            viewStateService.showError(viewRefreshState, ApiError.networkFailure);
            binding.refresh.finishRefresh();
            networkAvailable = 0;
        }
        if (networkAvailable != 0) {
            HomeModule.resetUiMode(uiModeSet);
            new GameTypeBannerRequest(viewModel.getLifecycleOwner()).execute(viewModel.bannerResult);
            // When logged out, no award request is made; a failure with code 1001 is posted
            // instead, which the award handler turns into a cleared banner.
            if (!AccountHelper.getInstance().isLoggedIn()) {
                ApiException error = ApiException.builder(1001, "\u8d26\u53f7\u672a\u767b\u5f55");
                viewModel.newcomerAwardResult.setValue(Resource.failure(error));
            } else {
                new ReceiveStatusRequest(viewModel.getLifecycleOwner()).execute(viewModel.newcomerAwardResult);
            }
            new DailyRecommendRequest(viewModel.getLifecycleOwner()).execute(viewModel.dailyRecommendResult);
            // This request and the one below both write to recommendGameResult, which
            // onRecommendGameResult separates by the list's type.
            new RecommendListRequest(viewModel.getLifecycleOwner(), 2).execute(viewModel.recommendGameResult);
            new WxMiniGameListRequest(viewModel.getLifecycleOwner()).execute(viewModel.wxMiniGameResult);
            new RecommendListRequest(viewModel.getLifecycleOwner(), 1).execute(viewModel.recommendGameResult);
            new FeaturedCustomGameRequest(viewModel.getLifecycleOwner()).execute(viewModel.customModuleResult);
        }
    }

    /**
     * A null or empty list removes the banner adapter from the feed. A non-empty list ensures the
     * adapter is attached before submitting.
     */
    public final void setBannerList(List<BannerDataSource> list) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = adapter.getAdapters().iterator();
            int attached;
            while (true) {
                if (!iterator.hasNext()) {
                    attached = 0;
                    break;
                }
                // The check is by type, which is enough since this fragment holds a single banner
                // adapter.
                if (iterator.next() instanceof FeatureHeaderBannerAdapter) {
                    attached = 1;
                    break;
                }
            }
            if (attached != 0) {
                bannerAdapter.submitBanners(list);
                return;
            }
            // Re-inserted at index 0 so banners return to the top after an earlier empty result
            // removed them; for example, an empty first result followed by three banners puts the
            // adapter back first and submits all three.
            adapter.addAdapter(0, bannerAdapter);
            bannerAdapter.submitBanners(list);
            return;
        }
        adapter.removeAdapter(bannerAdapter);
    }

    /**
     * Each module can contribute up to two entries: its project list when valid, then its custom
     * list when its child list is non-empty. For example, three modules where one has both, one
     * has only a valid project list and one has only an empty custom list give three entries.
     */
    public final void setCustomModuleList(@NonNull List<FeaturedCustomModule> list) {
        ArrayList modules = new ArrayList<>();
        for (FeaturedCustomModule module : list) {
            if (module.getProjectList() != null && module.getProjectList().isValid()) {
                modules.add(module.getProjectList());
            }
            if (module.getCustomList() != null && module.getCustomList().getListSon() != null && module.getCustomList().getListSon().size() > 0) {
                modules.add(module.getCustomList());
            }
        }
        this.customModelAdapter.replaceItems(modules);
        FeaturedViewModel.refreshAdapterItems(this.adapter, this.customModelAdapter);
    }

    /**
     * Every call builds a fresh GameListAdapter and a new card, which is added to the
     * everyone-play adapter and then refreshed in the ConcatAdapter.
     */
    public final void setEveryonePlayList(@NonNull RecommendGameList gameList) {
        ArrayList list = new ArrayList<>();
        for (RecommendGameList.RecommendGame game : gameList.gameList) {
            String discount = ApiConfig.formatDiscount(game.getDiscount());
            List<Pair<Integer, String>> tags = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTag(), game.getKeyTag());
            // The game id fills the first two constructor arguments; discount is formatted and
            // tags are ranked from coupon count, tag and key tag.
            list.add(new GameLinearItem(game.getId(), game.getId(), game.getIcon(), game.getName(), discount, game.getFileUrl(), game.getStartTime(), tags));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.holderListener = new FeaturedItemListener(this, 5);
        gameListAdapter.clickListener = new FeaturedItemListener(this, 6);
        gameListAdapter.appendItems(list, false);
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(HomeModule.EVERYONE_PLAY);
        builder.type = gameList.id;
        builder.title = "\u5927\u5bb6\u90fd\u5728\u73a9";
        builder.subtitle = "\u7206\u6b3e\u63a8\u8350\uff0c\u4eba\u6c14\u9996\u9009";
        // Span count 1 is used for this linear card, while the grid cards below use 0.
        builder.setSpanCount(1);
        builder.adapter = gameListAdapter;
        builder.visible = true;
        everyonePlayAdapter.addItem(new RecommendCardModelAdapter.CardBuilder(builder));
        FeaturedViewModel.refreshAdapterItems(this.adapter, this.everyonePlayAdapter);
    }

    /**
     * Logged-out users are sent to login and nothing is downloaded. An existing task for this game
     * id is dispatched instead of starting a duplicate; only a game with no task starts a new
     * download.
     */
    public final void downloadGame(int gameId, String gameName, String gameIcon, String downloadUrl) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(requireContext()).start();
            return;
        }
        GameDownloadEntity entity = GameDownloadHelper.getInstance().getTask(gameId);
        if (entity != null) {
            GameDownloadHelper.dispatch(entity);
            return;
        }
        GameDownloadHelper.getInstance().startDownload(gameId, gameIcon, gameName, downloadUrl);
    }

    /**
     * Builds a grid card titled for today's releases from the same game list shape, without tags,
     * subtitle or card type.
     */
    public final void setTodayReleaseList(@NonNull RecommendGameList gameList) {
        ArrayList list = new ArrayList<>();
        for (RecommendGameList.RecommendGame game : gameList.gameList) {
            String discount = ApiConfig.formatDiscount(game.getDiscount());
            list.add(new GameGridItem(game.getId(), game.getId(), game.getIcon(), game.getName(), discount, game.getFileUrl()));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.appendItems(list, false);
        gameListAdapter.clickListener = new FeaturedItemListener(this, 4);
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(HomeModule.TODAY_RELEASE);
        // Span count 0, as in the mini game card, versus 1 for the linear everyone-play card.
        builder.setSpanCount(0);
        builder.adapter = gameListAdapter;
        builder.title = "\u4eca\u65e5\u9996\u53d1";
        builder.visible = true;
        todayFirstReleaseAdapter.addItem(new RecommendCardModelAdapter.CardBuilder(builder));
        FeaturedViewModel.refreshAdapterItems(this.adapter, this.todayFirstReleaseAdapter);
    }

    /**
     * Logs each game name while building grid items for the mini game card.
     */
    public final void setWxMiniGameList(@NonNull RecommendWxMiniList wxMiniList) {
        ArrayList list = new ArrayList<>();
        Logger.debug("setWxMiniGameList");
        for (RecommendWxMiniList.WxMiniGame game : wxMiniList.gameList) {
            Logger.debug("game:" + game.getName().toString());
            // The last two fields get empty strings, where the today-release grid passes the
            // formatted discount and file URL.
            list.add(new GameGridItem(game.getId(), game.getId(), game.getIcon(), game.getName(), "", ""));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.appendItems(list, false);
        gameListAdapter.clickListener = new FeaturedItemListener(this, 7);
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(HomeModule.WX_MINI_GAME);
        builder.setSpanCount(0);
        builder.adapter = gameListAdapter;
        builder.title = "\u5fae\u4fe1\u5c0f\u6e38\u620f";
        builder.visible = true;
        wxMiniGameAdapter.addItem(new RecommendCardModelAdapter.CardBuilder(builder));
        FeaturedViewModel.refreshAdapterItems(this.adapter, this.wxMiniGameAdapter);
    }
}
