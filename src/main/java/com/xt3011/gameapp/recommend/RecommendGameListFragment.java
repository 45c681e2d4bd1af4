/*
 * Shows a recommendation list as two cards stacked in one ConcatAdapter: a header card wrapping
 * the today open-server games and a lower card wrapping the paged list of all games. The list type
 * comes from the arguments and is passed to every request. It also picks the statistics id used
 * for item clicks. Refresh, reload and the first resume ask the view model for both sections at
 * once, and onRefreshState handles that paired result. Load more asks only for the next all-games
 * page, which onListResult handles. The shared field viewRefreshState is set before each request
 * and read when results arrive, deciding the loading view, how loading completes and whether items
 * are appended or replaced.
 */
package com.xt3011.gameapp.recommend;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.recommend.adapter.RecommendCardModelAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import app.download.GameDownloadEntity;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;

import app.recommend.RecommendGameListClickListener;
import app.recommend.RecommendGameListObserver;
import app.recommend.ScreenRouter;
import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.model2.AllGameItem;
import app.model2.GameSummary;
import app.model2.HomeModule;
import app.request.GameListLoader;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.viewmodel.ViewModelFactory;
import app.error.ApiException;

import refresh.OnLoadMoreListener;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import network2.ApiConfig;
import network2.ApiResponse;
import network2.StatisticsReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendGameListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnMainNavTabReselectListener, OnLoadMoreListener, ReloadListener,
        OnClickDownloadListener<GameLinearItem> {

    /**
     * Used when the arguments carry no "list_type".
     */
    public static final int defaultListType = 1;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read once in initData, then passed to each request and to the today open-server screen, and
     * used to pick the statistics id.
     */
    private int listType;

    private RecommendViewModel viewModel;

    /**
     * 头部卡片列表（今日开服）
     */
    private final RecommendCardModelAdapter headerModelAdapter = new RecommendCardModelAdapter();

    /**
     * 今日开服适配器
     */
    private final GameListAdapter<GameLinearItem> todayOpenServiceAdapter = new GameListAdapter<>();

    /**
     * 底部卡片列表（全部游戏列表）
     */
    private final RecommendCardModelAdapter allModelAdapter = new RecommendCardModelAdapter();

    /**
     * 全部游戏列表适配器
     */
    private final GameListAdapter<GameLinearItem> allGameListAdapter = new GameListAdapter<>();

    /**
     * Only the two card adapters are concatenated; each game list adapter is shown through the
     * card that holds it as params.adapter.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(headerModelAdapter, allModelAdapter);

    /**
     * 是否首次加载完成
     */
    private boolean isFirstLoadCompleted = false;

    /**
     * Written by onRefresh, onReload, onLoadMore and onResume just before they request data, so
     * results are handled according to the load that asked for them.
     */
    private LoadType viewRefreshState = LoadType.Default;

    /**
     * Null until initView runs, so the state callbacks that use it rely on the view being set up
     * first.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    @NonNull
    public static RecommendGameListFragment getDefault(int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", listType);

        RecommendGameListFragment fragment = new RecommendGameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void handleItemClick(RecommendGameListFragment fragment, GameLinearItem item) {
        int listType = fragment.listType;
        // Statistics id by list type: type 2 gives 14, type 4 gives 15, and any other type, such
        // as the default 1, gives 13.
        int trackId = listType != 2 ? listType != 4 ? 13 : 15 : 14;
        StatisticsReporter.getInstance().reportStat(trackId, item.gameId, item.category);

        RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GameDetailActivity.class);
        builder.extras.putInt("game_id", item.gameId);
        builder.start();
    }

    public static void openTodayOpenServiceList(RecommendGameListFragment fragment) {
        RouteBuilder builder = RouteHelper.getInstance()
                .createRoute(fragment.requireContext(), RecommendGameListActivity.class);
        // These extras drive RecommendGameListActivity: the title goes on its toolbar, mode 2
        // opens TodayOpenServiceGameListFragment, and the whole bundle, including list type and
        // track id, becomes that fragment's arguments.
        builder.extras.putString("game_list_title", "今日开服");
        builder.extras.putInt("game_list_mode", 2);
        builder.extras.putInt("game_list_type", fragment.listType);
        int listType = fragment.listType;
        // Same mapping as in handleItemClick, so for example list type 4 sends track id 15.
        int trackId = listType != 2 ? listType != 4 ? 13 : 15 : 14;
        builder.extras.putInt("track_id", trackId);
        builder.start();
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty bundle, giving type 1.
        listType = FormatUtils
                .defaultIfNull(getArguments(), Bundle.EMPTY)
                .getInt("list_type", defaultListType);

        viewModel = ViewModelFactory.get(this, RecommendViewModel.class);
        // The paired data and the paged all-games data get separate observers, each built from
        // this fragment and a different number.
        viewModel.pairData.observe(this, new RecommendGameListObserver(this, 1));
        viewModel.gameListData.observe(this, new RecommendGameListObserver(this, 0));
        // Registration lets a reselected main tab reach onMainNavTabReselected; onDestroyView
        // undoes it.
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        RecyclerView recyclerView = binding.recyclerView;

        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.x10);
        ViewUtils.setItemSpacing(itemDecoration, recyclerView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView
                .setLayoutManager(layoutManager);
        binding.recyclerView
                .setAdapter(adapter);

        // The header card's "more" opens the full today open-server list.
        headerModelAdapter.clickConsumer = card -> openTodayOpenServiceList(this);

        todayOpenServiceAdapter.holderListener = this;
        todayOpenServiceAdapter.clickListener = new RecommendGameListClickListener(this, 0);

        allGameListAdapter.holderListener = this;
        allGameListAdapter.clickListener = new RecommendGameListClickListener(this, 1);

        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new ScreenRouter(0),
                new ScreenRouter(0));
    }

    /**
     * Handles a single all-games page. Success hands the list to showAllGames; failure only ends
     * the loading indicator and leaves the shown items in place. Other statuses are ignored.
     */
    public static void onListResult(RecommendGameListFragment fragment, @NonNull Resource resource) {
        switch (resource.status) {
            case SUCCEED: { /* 成功 */
                List<AllGameItem> list = (List<AllGameItem>) resource.data;
                fragment.showAllGames(list);
            }
            break;

            case FAILED: { /* 失败 */
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
            }
            break;
        }
    }

    public static void onRefreshState(RecommendGameListFragment fragment, @NonNull Resource resource) {
        switch (resource.status) {
            // Loading shows the loading view for the current kind of load.
            case LOADING: {
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
            }
            break;

            case SUCCEED: { /* 成功 */
                Pair<ApiResponse<List<GameSummary>>, ApiResponse<List<AllGameItem>>> pair
                        = (Pair<ApiResponse<List<GameSummary>>, ApiResponse<List<AllGameItem>>>) resource.data;
                ApiResponse<List<GameSummary>> featured = pair.first;
                ApiResponse<List<AllGameItem>> all = pair.second;

                // Content is shown when either section has code 1; for example, featured code 0
                // and all-games code 1 still shows content. Only when both fail is an error built
                // from the featured response's code and message.
                boolean hasValidResponse = featured.getCode() == 1
                        || all.getCode() == 1;

                if (!hasValidResponse) {
                    int errorCode = featured.getCode();

                    ApiException exception =
                            ApiException.builder(errorCode, featured.getMsg());
                    // The error goes to the view state for the current load type, so the screen
                    // shown can differ between a first load and a refresh.
                    fragment.viewStateService.showData(fragment.viewRefreshState, exception);
                    fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                } else {
                    fragment.viewStateService.showContent();
                    fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);

                    // The header is built from featured.value whenever it has items. An empty or
                    // missing list clears the header card instead.
                    List<GameSummary> list = featured.value;
                    if (list == null || list.isEmpty()) {
                        fragment.headerModelAdapter.clearList(null);
                    } else {
                        List<GameLinearItem> models = new ArrayList<>();
                        for (GameSummary info : list) {
                            String discount = ApiConfig.formatDiscount(info.getDiscount());
                            List<Pair<Integer, String>> tags = ApiConfig.buildPriorityTags(info.getCouponCount(), info.getTag(),
                                    info.getKeyTag());
                            // Both id arguments come from getGameId here, while showAllGames
                            // passes getId and getGameId separately.
                            models.add(new GameLinearItem(info.getGameId(), info.getGameId(), info.getIcon(),
                                    info.getGameName(), discount, info.getFileUrl(), info.getStartTime(), tags));
                        }
                        // Passing false replaces the list, as showAllGames does for every load
                        // except load more.
                        fragment.todayOpenServiceAdapter.appendItems(models, false);
                        // The header card is a TODAY_RELEASE module titled "今日开服" and shown as
                        // visible. Its "more" click is wired in initView.
                        RecommendCardModelAdapter.CardBuilder.Builder params =
                                new RecommendCardModelAdapter.CardBuilder.Builder(
                                        HomeModule.TODAY_RELEASE);
                        params.adapter = fragment.todayOpenServiceAdapter;
                        params.title = "今日开服";
                        params.visible = true;
                        fragment.headerModelAdapter.addItem(new RecommendCardModelAdapter.CardBuilder(params));
                    }

                    // The lower card depends only on the all-games code, so it is cleared even
                    // when the featured section succeeded.
                    if (all.getCode() != 1) {
                        fragment.allModelAdapter.clearList(null);
                    } else {
                        fragment.showAllGames(all.value);
                    }
                }
            }
            break;

            case FAILED: { /* 失败 */
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showData(fragment.viewRefreshState, resource.error);
            }
            break;

            case COMPLETED: { /* 完成 */
                // Once set, onResume stops requesting data; until then every resume starts a new
                // load.
                fragment.isFirstLoadCompleted = true;
            }
            break;
        }
    }

    /**
     * Turns all-games entries into list items and hands them to the lower card. A null list is
     * treated as empty. With load more the items are appended, and otherwise they replace the
     * list. For example, a load-more page of 0 items calls finishLoading(LoadMore, true) and
     * appends nothing.
     */
    public void showAllGames(@Nullable List<AllGameItem> list) {
        list = list == null ? Collections.emptyList() : list;
        List<GameLinearItem> models = new ArrayList<>();
        for (AllGameItem detail : list) {
            String discount = ApiConfig.formatDiscount(detail.getDiscount());
            List<Pair<Integer, String>> tags = ApiConfig.buildPriorityTags(detail.getCouponCount(), detail.getTag(),
                    detail.getKeyTag());
            models.add(new GameLinearItem(detail.getId(), detail.getGameId(), detail.getIcon(),
                    detail.getGameName(), discount, detail.getFileUrl(), detail.getStartTime(), tags));
        }

        // Tells the refresh layout whether this page came back empty, together with the kind of
        // load that is ending.
        binding.refreshLayout.finishLoading(viewRefreshState, models.isEmpty());

        boolean append = (viewRefreshState == LoadType.LoadMore);
        allGameListAdapter.appendItems(models, append);
        RecommendCardModelAdapter.CardBuilder.Builder params =
                new RecommendCardModelAdapter.CardBuilder.Builder(
                        HomeModule.CUSTOM_MODULE);
        params.adapter = allGameListAdapter;
        params.title = "全部游戏";
        // Unlike the header card, this card is marked not visible.
        params.visible = false;
        allModelAdapter.addItem(new RecommendCardModelAdapter.CardBuilder(params));
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, because reselect handling reads binding.
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider holder) {
        // Must be set before updatePage, which takes the load type to work out the page.
        viewRefreshState = LoadType.LoadMore;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // For a load-more request, the page number comes from the view model's page tracker.
        int page = viewModel.requestHelper.updatePage(viewRefreshState);
        // The loader is given gameListData, the LiveData observed in initData, so its result
        // reaches the paged-list observer rather than the paired one.
        new GameListLoader(lifecycleOwner, listType, page).load(viewModel.gameListData);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider holder) {
        viewRefreshState = LoadType.Refresh;
        // A pull-to-refresh reloads both sections.
        viewModel.loadPairData(viewRefreshState, listType);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        // A retry from the error overlay reloads both sections with the Append load type.
        viewRefreshState = LoadType.Append;
        viewModel.loadPairData(viewRefreshState, listType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sections are requested on every resume until a completed status arrives, so a first
        // load that never finished is started again on return.
        if (!isFirstLoadCompleted) {
            viewRefreshState = LoadType.Default;
            viewModel.loadPairData(viewRefreshState, listType);
        }
    }

    @Override
    public void onClickDownload(GameLinearItem item) {
        // Downloads need a login. Without one, the login screen opens and nothing is downloaded.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance()
                    .createLoginRoute(requireContext())
                    .start();
        } else {
            GameDownloadEntity download = GameDownloadHelper
                    .getInstance()
                    .getTask(item.gameId);

            // A game that already has a task is passed to dispatch; otherwise a new download
            // starts from the item's id, category, name and tag.
            if (download != null) {
                GameDownloadHelper.dispatch(download);
            } else {
                GameDownloadHelper.getInstance()
                        .startDownload(item.gameId, item.category, item.name, item.tag);
            }
        }
    }

    @Override
    public void onMainNavTabReselected(MainTab tab) {
        // Only a reselect of the recommend tab scrolls this list.
        if (tab != MainTab.RECOMMEND) {
            return;
        }
        // Binding can be null once the view is gone while the fragment is still registered.
        if (binding == null) {
            return;
        }
        RecyclerView recycler = binding.recyclerView;
        // A list that is not attached to a window is skipped; otherwise the scroll moves to the
        // first card.
        if (!recycler.isAttachedToWindow()) {
            return;
        }
        recycler.scrollToPosition(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }
}
