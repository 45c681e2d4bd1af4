/*
 * Shows one ranking list inside a RankingFragment pager page, with the list type chosen by the
 * "ranking_type" argument (default 1). The first load waits for the first onResume. Later loads
 * come from RankingFragment's refresh events through the GameCache listener list, or from the
 * error view's reload. Results arrive on the fragment-scoped RankingViewModel's rankingGameList.
 * handleViewState shows them and reports back to the parent through recordResult or
 * finishWithoutResult, keyed by GameType. The page joins GameCache listeners and NavTabRegistry in
 * initData and leaves both in onDestroyView.
 */
package com.xt3011.gameapp.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ApiException;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import app.ui.AbstractViewOverlay;

import app.reload.ReloadListener;

import app.request.BannerListTask;
import app.request.ResultMapper;

import app.resource.Resource;

import app.tabs.RankingListItemListener;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRankingListBinding;
import com.xt3011.gameapp.find.adapter.RankingGameListAdapter;
import com.xt3011.gameapp.find.viewmodel.RankingViewModel;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import gamelist.GameCache;
import gamelist.GameType;
import gamelist.OnRefreshEventListener;
import gamelist.RankingActionCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

import scheduler.SchedulerProvider;

import app.recommend.ScreenRouter;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import viewmodel.ViewModelFactory;

// 排行榜游戏列表界面。
public class RankingListFragment extends BaseFragment<FragmentRankingListBinding>
        implements OnMainNavTabReselectListener, ReloadListener, OnRefreshEventListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The adapter belongs to the fragment instance, not the view, so its rows survive when the
     * pager makes the view again.
     */
    private final RankingGameListAdapter adapter = new RankingGameListAdapter();

    private RankingViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Set through getDefault. handleViewState and onReload cast it to RankingFragment, so only a
     * RankingFragment may be passed.
     */
    private RankingActionCallback onRankingActionCallback;

    /**
     * Set once in the first onResume; initView reads it to show kept content on a remade view.
     */
    private boolean isLoadCompleted;  // 是否已发起首次加载。
    private LoadType viewRefreshState = LoadType.Default; // 当前View的加载状态。
    /**
     * onRefreshEvent compares this with 1 and 2 only.
     */
    private int type; // 当前展示的榜单类型。

    public static void handleViewState(final RankingListFragment rep,
                                       final Resource wrapper) {
        // Type 1 maps to NORMA_GAME and every other value maps to BT_GAME; for example, type 2
        // gives BT_GAME. This is the key the parent stores in stateMap.
        final GameType gameType = rep.type == 1 ?
                GameType.NORMA_GAME : GameType.BT_GAME;
        switch (wrapper.status) {
            case LOADING: // 接口开始请求，根据刷新类型进行等待视图显示。
                rep.viewStateService.showLoading(rep.viewRefreshState);
                break;
            case SUCCEED: { // 接口请求成功，将数据显示到界面上。
                rep.viewStateService.showContent();
                final Object data = wrapper.data;
                final List value = data != null ? (List) data : Collections.emptyList();
                final SchedulerProvider provider = SchedulerProvider.getInstance();
                // The raw list is mapped through SchedulerProvider, and the consumer receives the
                // mapped rows.
                provider.schedule(rep, value, new ResultMapper(12),
                        (Consumer<List>) homeListItems -> {
                            // Only a LoadMore result is appended after existing rows; Refresh,
                            // Append and Default pass false.
                            final boolean isLoadMore =
                                    rep.viewRefreshState == LoadType.LoadMore;
                            rep.adapter.appendItems(homeListItems, isLoadMore);
                            final RankingActionCallback callback = rep.onRankingActionCallback;
                            if (null != callback) {
                                ((RankingFragment) callback)
                                        .finishWithoutResult(gameType, rep.viewRefreshState, value.isEmpty());
                            }
                        });
                break;
            }
            case FAILED: { // 接口请求失败，将走失败界面显示。
                final ApiException error = wrapper.error;
                rep.viewStateService.showError(rep.viewRefreshState, error);
                // Failed Refresh, Append or Default loads empty the list; a failed load-more keeps
                // the rows already shown.
                if (rep.viewRefreshState != LoadType.LoadMore) {
                    rep.adapter.clearItems();
                }
                final RankingActionCallback callback = rep.onRankingActionCallback;
                // The error goes to the parent's stateMap, so its no-more-data state follows this
                // tab.
                if (null != callback) {
                    ((RankingFragment) callback)
                            .recordResult(gameType, rep.viewRefreshState, error);
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static RankingListFragment getDefault(RankingActionCallback callback,
                                                 final int type) {
        Bundle bundle = new Bundle();
        // Read back in initData.
        bundle.putInt("ranking_type", type);
        RankingListFragment f = new RankingListFragment();
        // The callback is kept on the instance, not in the bundle.
        f.setOnRankingActionCallback(callback);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initData() {
        // 根据参数决定当前的数据类型。
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // An absent key gives type 1.
        this.type = arguments.getInt("ranking_type", 1);
        // 列表数据。
        this.viewModel = ViewModelFactory.ofFragment(this, RankingViewModel.class);
        // Tied to the view: the pager makes this page's view again, and each view adds an observer.
        this.viewModel.rankingGameList.observe(getViewLifecycleOwner(), resource -> handleViewState(this, resource));
        // 注册刷新事件与底部导航重选监听。
        final GameCache cache = GameCache.getInstance();
        // Joining the shared listener list lets RankingFragment.refreshCurrentTab reach this page.
        cache.listeners.add(this);
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        // 配置列表控件。
        this.binding.gameList.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.gameList.setBackgroundColor(Color.WHITE);
        this.binding.gameList.setAdapter(this.adapter);
        // 配置列表界面。
        this.adapter.holderListener = new RankingListItemListener(this);
        // 配置列表装饰。
        RecyclerView gameList = this.binding.gameList;
        Context context = requireContext();
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 2;
        builder.color = 0;
        gameList.addItemDecoration(builder.build());
        // Row clicks and the holder events each get their own RankingListItemListener.
        adapter.clickListener = new RankingListItemListener(this);
        // 创建状态视图服务。
        viewStateService = ViewStateWrapper.create(binding.gameListContainer,
                this, new ScreenRouter(0), new ScreenRouter(0));
        // A view made again after the first load shows the rows the adapter kept.
        if (isLoadCompleted) viewStateService.showContent();
    }

    @Override
    public void onDestroyView() {
        // Leaving both registries here stops refresh and reselect events from reaching a page
        // without a view.
        NavTabRegistry.getInstance().unregister(this);
        final GameCache cache = GameCache.getInstance();
        cache.listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onMainNavTabReselected(MainTab currentTab) {
        if (currentTab != MainTab.FIND_GAME) {
            return;
        }
        // Scrolls to the top only when the binding exists and the list is attached.
        if (this.binding != null && this.binding.gameList.isAttachedToWindow()) {
            this.binding.gameList.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshEvent(GameType type, boolean actively) {
        // 子页面允许刷新数据。
        if ((this.type == 1 && type == GameType.NORMA_GAME) || (this.type == 2 && type == GameType.BT_GAME)) {
            // actively is true for the parent's pull-to-refresh and false for its load-more.
            final LoadType refreshState = actively ? LoadType.Refresh : LoadType.LoadMore;
            this.viewRefreshState = refreshState;
            this.viewModel.loadMoreRankingGames(this.viewRefreshState, this.type);
        }
    }

    /**
     * 错误状态回调事件。
     */
    @Override
    public void onReload(AbstractViewOverlay abstractViewOverlay, @NonNull View view) {
        // A retry also reloads the parent's banners through its activity-scoped view model.
        if (onRankingActionCallback != null) {
            RankingViewModel viewModel = ((RankingFragment) onRankingActionCallback).rankingViewModel;
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            new BannerListTask(lifecycleOwner).load(viewModel.bannerList);
        }
        // Append is the load type used for a retry from the error view.
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadMoreRankingGames(this.viewRefreshState, this.type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the request, so only the first resume loads, using the Default
        // state; later resumes keep the current rows.
        if (!this.isLoadCompleted) {
            this.isLoadCompleted = true;
            this.viewModel.loadMoreRankingGames(this.viewRefreshState, this.type);
        }
    }

    public void setOnRankingActionCallback(RankingActionCallback callback) {
        this.onRankingActionCallback = callback;
    }
}
