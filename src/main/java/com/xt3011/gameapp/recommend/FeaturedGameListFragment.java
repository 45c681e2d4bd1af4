package com.xt3011.gameapp.recommend;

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
import error.ApiErrors;

import featured.FeaturedCallback;
import featured.FeaturedDataConsumer;
import featured.FeaturedListener;
import app.recommend.FeaturedObserver;

import gameinfo.GameInfoFormatter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.game.item.GameGridItem;
import app.game.item.GameLinearItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;

import login.LoginNavigator;

import model.FeaturedUiMode;
import app.model2.RecommendGameList;
import app.model2.RecommendWxMiniList;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import provider.StateViewProvider;

import reload.OnReloadListener;

import request.BannerRequest;
import request.CustomModuleRequest;
import app.request.DailyRecommendRequest;
import request.NewcomerAwardRequest;
import request.RecommendGameRequest;
import request.WxMiniGameRequest;

import app.resource.Resource;

import rx.AppSchedulers;
import rx.ForwardingConsumer;

import safe.SafeCall;

import stateview.StateView;

import app.account.AccountValueCallable;
import app.account.ResultMapper;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import viewmodels.ViewModels;

import viewstate.RefreshState;
import viewstate.ViewStateService;

/**
 * 推荐
 */
public class FeaturedGameListFragment extends BaseFragment<FragmentFeatureGameListBinding> implements OnReloadListener, OnMainNavTabReselectListener {
    public static final int DEFAULT_INDEX;
    private FeaturedViewModel viewModel;
    private ViewStateService<ApiError> viewStateService;
    private final MutableLiveData<FeaturedUiMode> uiModeChanged = new MutableLiveData<>();
    // Modules that have not reported a result since the last load
    private final CopyOnWriteArraySet<FeaturedUiMode> uiModeSet = new CopyOnWriteArraySet<>();
    private final FeatureHeaderBannerAdapter bannerAdapter = new FeatureHeaderBannerAdapter();
    private final FeaturedNewcomerAwardAdapter newcomerAwardAdapter = new FeaturedNewcomerAwardAdapter();
    private final DailyRecommendAdapter dailyRecommendAdapter = new DailyRecommendAdapter();
    private final RecommendCardModelAdapter wxMiniGameAdapter = new RecommendCardModelAdapter();
    private final RecommendCardModelAdapter todayFirstReleaseAdapter = new RecommendCardModelAdapter();
    private final RecommendCardModelAdapter everyonePlayAdapter = new RecommendCardModelAdapter();
    private final FeaturedCustomModelAdapter customModelAdapter = new FeaturedCustomModelAdapter();
    private final ConcatAdapter adapter = new ConcatAdapter(bannerAdapter, newcomerAwardAdapter, dailyRecommendAdapter,
            todayFirstReleaseAdapter, wxMiniGameAdapter, everyonePlayAdapter, customModelAdapter);
    private RefreshState viewRefreshState = RefreshState.Default;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Success and failure both report BANNER, but only success updates the list. Other statuses
     * are ignored, so a pending request reports nothing.
     */
    public static void onBannerResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.BANNER);
                fragment.setBannerList((List) resource.data);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.BANNER);
                break;
            default:
                break;
        }
    }

    public static void onCustomModuleResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.CUSTOM_MODULE);
                fragment.setCustomModuleList((List) resource.data);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.CUSTOM_MODULE);
                break;
            default:
                break;
        }
    }

    public static void onRefresh(FeaturedGameListFragment fragment) {
        fragment.viewRefreshState = RefreshState.Refresh;
        fragment.loadData();
    }

    /**
     * A mode that has already been removed is not removed twice. Once the set is empty, though,
     * every further report runs the block below again.
     */
    public static void onUiModeLoaded(FeaturedGameListFragment fragment, FeaturedUiMode uiMode) {
        fragment.uiModeSet.remove(uiMode);
        // Every module has reported, so the refresh can end
        if (fragment.uiModeSet.isEmpty()) {
            fragment.binding.refresh.x(RefreshState.Refresh);
            fragment.binding.refresh.i();
        }
    }

    /**
     * Unlike the banner handler, the list is set before the mode is reported.
     */
    public static void onWxMiniGameResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.setWxMiniGameList((RecommendWxMiniList) resource.data);
                fragment.uiModeChanged.setValue(FeaturedUiMode.WX_MINI_GAME);
                break;
            case FAILED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.WX_MINI_GAME);
                break;
            default:
                break;
        }
    }

    /**
     * Switches on the status ordinal rather than the constant, so reordering the status enum
     * changes which branch runs. Both recommend requests report into this one result, and the
     * list's type field tells them apart: 2 means the today-release card, and any other value
     * means the everyone-play card.
     */
    public static void onRecommendGameResult(FeaturedGameListFragment fragment, Resource resource) {
        int status = resource.status.ordinal();
        Object data = resource.data;
        switch (status) {
            case 1:
                {
                    RecommendGameList gameList = (RecommendGameList) data;
                    if (gameList.type == 2) {
                        fragment.setTodayReleaseList(gameList);
                        fragment.uiModeChanged.setValue(FeaturedUiMode.TODAY_RELEASE);
                        break;
                    }
                    fragment.setEveryonePlayList(gameList);
                    fragment.uiModeChanged.setValue(FeaturedUiMode.EVERYONE_PLAY);
                    break;
                }
            case 2:
                if (data != null) {
                    fragment.uiModeChanged.setValue(((RecommendGameList) data).type == 2 ? FeaturedUiMode.TODAY_RELEASE : FeaturedUiMode.EVERYONE_PLAY);
                    break;
                }
                // A failure without data cannot be traced to either request, so both modes are
                // posted, one setValue each.
                fragment.uiModeChanged.setValue(FeaturedUiMode.TODAY_RELEASE);
                fragment.uiModeChanged.setValue(FeaturedUiMode.EVERYONE_PLAY);
                break;
            default:
                break;
        }
    }

    /**
     * The award banner shows only when all three conditions hold: the account value is at most 0
     * (a null from SafeCall counts as 0), the award state is exactly 1 (null data counts as 0),
     * and the promote info is non-null with type 0. For example, account value 0, state 1 and type
     * 0 show it, while state 1 with type 3 hides it. Every other case, failure included, clears
     * the adapter.
     */
    public static void onNewcomerAwardResult(FeaturedGameListFragment fragment, Resource resource) {
        ChannelManager channelManager = ChannelManager.getInstance();
        PromoteInfo promoteInfo = channelManager.getPromoteInfo();
        int defaultAwardState = 0;
        int isDefaultChannel = promoteInfo != null && channelManager.getPromoteInfo().getType() == 0 ? 1 : 0;
        switch (resource.status) {
            case SUCCEED:
                {
                    // The mode is reported first, and the adapter is updated afterwards in both
                    // outcomes.
                    fragment.uiModeChanged.setValue(FeaturedUiMode.NEW_WELFARE);
                    AccountHelper helper = AccountHelper.getInstance();
                    Integer integer = (Integer) SafeCall.call(new AccountValueCallable(helper, 8));
                    int accountValue = integer != null ? integer.intValue() : 0;
                    Object data = resource.data;
                    int awardState = data != null ? ((Integer) data).intValue() : defaultAwardState;
                    if (accountValue <= 0 && awardState == 1 && isDefaultChannel != 0) {
                        fragment.newcomerAwardAdapter.setItem(R.drawable.icon_newcomer_award_banner);
                        break;
                    }
                    fragment.newcomerAwardAdapter.setList(null);
                    break;
                }
            case FAILED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.NEW_WELFARE);
                fragment.newcomerAwardAdapter.setList(null);
                break;
            default:
                break;
        }
    }

    /**
     * On failure the adapter, which may hold cached DAO rows, is cleared before the mode is
     * reported. On success the mode is reported first and the adapter filled afterwards.
     */
    public static void onDailyRecommendResult(FeaturedGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.uiModeChanged.setValue(FeaturedUiMode.DAILY_RECOMMEND);
                fragment.dailyRecommendAdapter.setDailyRecommend((FeaturedDailyRecommend) resource.data);
                break;
            case FAILED:
                fragment.dailyRecommendAdapter.clear();
                fragment.uiModeChanged.setValue(FeaturedUiMode.DAILY_RECOMMEND);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feature_game_list;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView. Both must stay in place so the dispatcher
        // does not keep calling this fragment after its view is gone.
        NavTabRegistry.getInstance().register(this);
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // Cached rows from the local DAOs are mapped and shown without waiting for the network.
        // Each stream is bound through AutoDispose to this fragment's lifecycle, so it is disposed
        // on the matching teardown event.
        helper.getBannerDao().queryAll().subscribeOn(AppSchedulers.getInstance().io).observeOn(AppSchedulers.getInstance().io).map(new ResultMapper(1))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(provider))
                .subscribe(new FeaturedDataConsumer(this, 0));
        RecommendDataSourceHelper dailyHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider dailyProvider = AndroidLifecycleScopeProvider.from(this);
        // The daily recommend cache skips the ResultMapper step and goes straight to the adapter
        // through ForwardingConsumer.
        FlowableSubscribeProxy proxy = dailyHelper.getDailyRecommendDao().queryAll().subscribeOn(AppSchedulers.getInstance().io)
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(dailyProvider));
        DailyRecommendAdapter dailyRecommendAdapter = this.dailyRecommendAdapter;
        proxy.subscribe(new ForwardingConsumer(dailyRecommendAdapter, 12));
        RecommendDataSourceHelper customModuleHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider customModuleProvider = AndroidLifecycleScopeProvider.from(this);
        customModuleHelper.getCustomModuleDao().queryAll().subscribeOn(AppSchedulers.getInstance().io).observeOn(AppSchedulers.getInstance().io).map(new ResultMapper(2))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(customModuleProvider))
                .subscribe(new FeaturedDataConsumer(this, 1));
        RecommendDataSourceHelper recommendGameHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider recommendGameProvider = AndroidLifecycleScopeProvider.from(this);
        recommendGameHelper.getRecommendGameDao().queryAll().subscribeOn(AppSchedulers.getInstance().io).observeOn(AppSchedulers.getInstance().io).map(new ResultMapper(3))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(recommendGameProvider))
                .subscribe(new FeaturedDataConsumer(this, 2));
        RecommendDataSourceHelper wxMiniGameHelper = RecommendDataSourceHelper.getInstance();
        AndroidLifecycleScopeProvider wxMiniGameProvider = AndroidLifecycleScopeProvider.from(this);
        wxMiniGameHelper.getWxMiniGameDao().queryAll().subscribeOn(AppSchedulers.getInstance().io).observeOn(AppSchedulers.getInstance().io).map(new ResultMapper(4))
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(wxMiniGameProvider))
                .subscribe(new FeaturedDataConsumer(this, 3));
        (viewModel = ViewModels.get(this, FeaturedViewModel.class)).bannerResult.observe(this, new FeaturedObserver(this, 2));
        viewModel.newcomerAwardResult.observe(this, new FeaturedObserver(this, 3));
        viewModel.dailyRecommendResult.observe(this, new FeaturedObserver(this, 4));
        viewModel.recommendGameResult.observe(this, new FeaturedObserver(this, 5));
        viewModel.wxMiniGameResult.observe(this, new FeaturedObserver(this, 6));
        viewModel.customModuleResult.observe(this, new FeaturedObserver(this, 0));
        loadData();
        AccountHelper.getInstance().observeLogin(this, new FeaturedCallback(this, 5));
        uiModeChanged.observe(this, new FeaturedObserver(this, 1));
    }

    @Override
    public void initView() {
        SmartRefreshLayout refreshLayout = binding.refresh;
        refreshLayout.c0 = new FeaturedListener(this, 0);
        RefreshViewFooter footer = new RefreshViewFooter(requireContext());
        // The text goes into the footer field and, if the title view is already attached, into
        // that view as well. invalidate then redraws the footer.
        footer.noMoreDataText = "\u5df2\u7ecf\u5230\u5e95\u5566!";
        MaterialTextView titleView = footer.titleView;
        if (titleView != null && titleView.isAttachedToWindow()) {
            titleView.setText("\u5df2\u7ecf\u5230\u5e95\u5566!");
        }
        footer.invalidate();
        refreshLayout.u(footer);
        binding.refresh.i();
        binding.recycler
                .setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        binding.recycler.setAdapter(adapter);
        FeatureHeaderBannerAdapter bannerAdapter = this.bannerAdapter;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The banner adapter receives the view's lifecycle owner rather than the fragment itself.
        bannerAdapter.lifecycleOwnerRef.set(viewLifecycleOwner);
        this.bannerAdapter.onBannerClickListener = new FeaturedCallback(this, 0);
        newcomerAwardAdapter.onItemClickListener = new FragmentActionRunnable(this, 7);
        DailyRecommendAdapter dailyRecommendAdapter = this.dailyRecommendAdapter;
        dailyRecommendAdapter.onMoreClickListener = new FeaturedListener(this, 1);
        dailyRecommendAdapter.onItemClickListener = new FeaturedListener(this, 2);
        wxMiniGameAdapter.onMoreClickListener = new FeaturedCallback(this, 1);
        todayFirstReleaseAdapter.onMoreClickListener = new FeaturedCallback(this, 2);
        everyonePlayAdapter.onMoreClickListener = new FeaturedCallback(this, 3);
        FeaturedCustomModelAdapter customModelAdapter = this.customModelAdapter;
        customModelAdapter.onItemClickListener = new FeaturedListener(this, 3);
        customModelAdapter.onMoreClickListener = new FeaturedCallback(this, 4);
        viewStateService = ViewStateService.bind(binding.refresh, this, new StateViewProvider(16), new StateViewProvider(17));
    }

    @Override
    public void onDestroyView() {
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onMainNavTabReselected(MainTab tab) {
        if (tab != MainTab.RECOMMEND) {
            return;
        }
        // Reselection can arrive while the view is destroyed or hidden. The list only scrolls when
        // binding exists, the recycler is attached and the fragment is visible.
        if (binding != null && binding.recycler.isAttachedToWindow() && isVisible()) {
            binding.recycler.scrollToPosition(0);
        }
    }

    @Override
    public void onReload(StateView stateView, @NonNull View view) {
        // A reload from the error view uses Append, while pull-to-refresh uses Refresh. loadData
        // hands this state to showError when offline.
        viewRefreshState = RefreshState.Append;
        loadData();
    }

    /**
     * Requires binding and viewStateService to be set by initView, and the fragment to be
     * attached, since requireContext throws IllegalStateException otherwise. When offline, no
     * request is sent and uiModeSet keeps its previous contents.
     */
    public final void loadData() {
        int networkAvailable;
        if (NetworkHelper.isConnected(requireContext())) {
            viewStateService.showContent();
            networkAvailable = 1;
        } else {
            viewStateService.showError(viewRefreshState, ApiErrors.NETWORK_UNAVAILABLE);
            binding.refresh.j();
            networkAvailable = 0;
        }
        if (networkAvailable != 0) {
            // This must run before any request goes out. The not-logged-in branch below sets its
            // result straight away, and the set has to be refilled before results start draining
            // it.
            FeaturedUiMode.resetUiMode(uiModeSet);
            new BannerRequest(viewModel.getLifecycleOwner()).execute(viewModel.bannerResult);
            if (!AccountHelper.getInstance().isLogin()) {
                // When not logged in, a failed result with code 1001 is set directly instead of
                // sending a request. The newcomer module still reports, and its card is cleared.
                ApiError error = ApiError.builder(1001, "\u8d26\u53f7\u672a\u767b\u5f55");
                viewModel.newcomerAwardResult.setValue(Resource.failed(error));
            } else {
                new NewcomerAwardRequest(viewModel.getLifecycleOwner()).execute(viewModel.newcomerAwardResult);
            }
            new DailyRecommendRequest(viewModel.getLifecycleOwner()).execute(viewModel.dailyRecommendResult);
            // Type 2 and type 1 requests share recommendGameResult; onRecommendGameResult splits
            // them by the list's type.
            new RecommendGameRequest(viewModel.getLifecycleOwner(), 2).execute(viewModel.recommendGameResult);
            new WxMiniGameRequest(viewModel.getLifecycleOwner()).execute(viewModel.wxMiniGameResult);
            new RecommendGameRequest(viewModel.getLifecycleOwner(), 1).execute(viewModel.recommendGameResult);
            new CustomModuleRequest(viewModel.getLifecycleOwner()).execute(viewModel.customModuleResult);
        }
    }

    /**
     * A null or empty list removes the banner adapter. Otherwise the adapter is inserted at index
     * 0, which keeps the banner at the top, and only when no FeatureHeaderBannerAdapter is already
     * in the chain, so it is never inserted twice.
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
                if (iterator.next() instanceof FeatureHeaderBannerAdapter) {
                    attached = 1;
                    break;
                }
            }
            if (attached != 0) {
                bannerAdapter.setBanners(list);
                return;
            }
            adapter.addAdapter(0, bannerAdapter);
            bannerAdapter.setBanners(list);
            return;
        }
        adapter.removeAdapter(bannerAdapter);
    }

    /**
     * Each module contributes up to two entries, advert first. The advert is added only when
     * enabled, and the game module only when its game list is non-empty. For example, three
     * modules that each have an enabled advert and games give six entries, and a module with
     * neither gives none.
     */
    public final void setCustomModuleList(@NonNull List<FeaturedCustomModule> list) {
        ArrayList modules = new ArrayList<>();
        for (FeaturedCustomModule module : list) {
            if (module.getAdvert() != null && module.getAdvert().isEnabled()) {
                modules.add(module.getAdvert());
            }
            if (module.getGameModule() != null && module.getGameModule().getGameList() != null && module.getGameModule().getGameList().size() > 0) {
                modules.add(module.getGameModule());
            }
        }
        this.customModelAdapter.setModules(modules);
        ConcatAdapter concatAdapter = this.adapter;
        FeaturedCustomModelAdapter customModelAdapter = this.customModelAdapter;
        FeaturedViewModel.attachAdapter(concatAdapter, customModelAdapter);
    }

    /**
     * Games become linear items with a formatted category and up to three tags, using the game id
     * for both id arguments. This card uses layout type 1, while the grid cards use 0. A new
     * GameListAdapter with its own listeners is built on every call.
     */
    public final void setEveryonePlayList(@NonNull RecommendGameList gameList) {
        ArrayList list = new ArrayList<>();
        for (RecommendGameList.Game game : gameList.games) {
            String category = GameInfoFormatter.formatCategory(game.getCategory());
            ArrayList tags = GameInfoFormatter.buildTags(game.getFirstTag(), game.getSecondTag(), game.getThirdTag());
            list.add(new GameLinearItem(game.getGameId(), game.getGameId(), game.getGameIcon(), game.getGameName(), category, game.getDescription(), game.getHighlight(), tags));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.onDownloadClickListener = new FeaturedListener(this, 5);
        gameListAdapter.onItemClickListener = new FeaturedListener(this, 6);
        gameListAdapter.setGames(list, false);
        RecommendCardModelAdapter everyonePlayAdapter = this.everyonePlayAdapter;
        FeaturedUiMode uiMode = FeaturedUiMode.EVERYONE_PLAY;
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(uiMode);
        builder.id = gameList.id;
        builder.title = "\u5927\u5bb6\u90fd\u5728\u73a9";
        builder.subtitle = "\u7206\u6b3e\u63a8\u8350\uff0c\u4eba\u6c14\u9996\u9009";
        builder.setLayoutType(1);
        builder.adapter = gameListAdapter;
        builder.showMore = true;
        everyonePlayAdapter.setItem(new RecommendCardModelAdapter.CardBuilder(builder));
        ConcatAdapter concatAdapter = this.adapter;
        RecommendCardModelAdapter cardAdapter = this.everyonePlayAdapter;
        FeaturedViewModel.attachAdapter(concatAdapter, cardAdapter);
    }

    /**
     * When not logged in, this opens login and starts nothing. An existing download entry for the
     * id is resumed instead of starting a second download.
     */
    public final void downloadGame(int gameId, String gameName, String gameIcon, String downloadUrl) {
        if (!AccountHelper.getInstance().isLogin()) {
            LoginNavigator loginNavigator = LoginNavigator.getInstance();
            loginNavigator.with(requireContext()).navigate();
            return;
        }
        GameDownloadEntity entity = GameDownloadHelper.getInstance().getDownload(gameId);
        if (entity != null) {
            GameDownloadHelper.getInstance().resumeDownload(entity);
            return;
        }
        GameDownloadHelper.getInstance().startDownload(gameId, gameIcon, gameName, downloadUrl);
    }

    /**
     * This is a grid card with no id and no subtitle, unlike the everyone-play card.
     */
    public final void setTodayReleaseList(@NonNull RecommendGameList gameList) {
        ArrayList list = new ArrayList<>();
        for (RecommendGameList.Game game : gameList.games) {
            String category = GameInfoFormatter.formatCategory(game.getCategory());
            list.add(new GameGridItem(game.getGameId(), game.getGameId(), game.getGameIcon(), game.getGameName(), category, game.getDescription()));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.setGames(list, false);
        gameListAdapter.onItemClickListener = new FeaturedListener(this, 4);
        RecommendCardModelAdapter todayFirstReleaseAdapter = this.todayFirstReleaseAdapter;
        FeaturedUiMode uiMode = FeaturedUiMode.TODAY_RELEASE;
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(uiMode);
        builder.setLayoutType(0);
        builder.adapter = gameListAdapter;
        builder.title = "\u4eca\u65e5\u9996\u53d1";
        builder.showMore = true;
        todayFirstReleaseAdapter.setItem(new RecommendCardModelAdapter.CardBuilder(builder));
        ConcatAdapter concatAdapter = this.adapter;
        RecommendCardModelAdapter cardAdapter = this.todayFirstReleaseAdapter;
        FeaturedViewModel.attachAdapter(concatAdapter, cardAdapter);
    }

    /**
     * Mini games have no category or description, so both are passed as empty strings.
     */
    public final void setWxMiniGameList(@NonNull RecommendWxMiniList wxMiniList) {
        ArrayList list = new ArrayList<>();
        Logger.debug("setWxMiniGameList");
        for (RecommendWxMiniList.Game game : wxMiniList.games) {
            Logger.debug("game:" + game.getName().toString());
            list.add(new GameGridItem(game.getGameId(), game.getGameId(), game.getIcon(), game.getName(), "", ""));
        }
        GameListAdapter gameListAdapter = new GameListAdapter<>();
        gameListAdapter.setGames(list, false);
        gameListAdapter.onItemClickListener = new FeaturedListener(this, 7);
        RecommendCardModelAdapter wxMiniGameAdapter = this.wxMiniGameAdapter;
        FeaturedUiMode uiMode = FeaturedUiMode.WX_MINI_GAME;
        RecommendCardModelAdapter.CardBuilder.Builder builder = new RecommendCardModelAdapter.CardBuilder.Builder(uiMode);
        builder.setLayoutType(0);
        builder.adapter = gameListAdapter;
        builder.title = "\u5fae\u4fe1\u5c0f\u6e38\u620f";
        builder.showMore = true;
        wxMiniGameAdapter.setItem(new RecommendCardModelAdapter.CardBuilder(builder));
        ConcatAdapter concatAdapter = this.adapter;
        RecommendCardModelAdapter cardAdapter = this.wxMiniGameAdapter;
        FeaturedViewModel.attachAdapter(concatAdapter, cardAdapter);
    }
}
