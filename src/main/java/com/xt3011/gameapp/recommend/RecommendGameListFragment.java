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
import com.android.basis.helper.NumberFormatHelper;
import com.android.basis.helper.ViewUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.recommend.adapter.RecommendCardModelAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import app.model.media.DownloadListener;
import app.model.media.LinearGameItem;

import download.GameDownload;

import app.refresh.LoadMoreListener;
import app.view.LayoutHolder;
import app.callback.OnReloadListener;
import app.ui.events.BaseOverlay;
import callbacks.ActionListener;
import callbacks.StateViewFactory;
import app.binding.RecommendGameItemClickListener;
import app.bean.GameDetail3;
import app.bean.GameInfo2;
import app.bean.HomeSection;
import app.request.GameAllListRequest;
import app.arch.ViewModelHelper;
import app.error.ApiException;
import app.core.ResultWrapper;
import app.state.LoadingStateView;

import viewstate.LoadType;
import viewstate.ViewStateWrapper;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import core.ApiResponse;
import core.EventTracker;
import core.SearchResultMapper;

import router.IntentBuilder;
import router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendGameListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnMainNavTabReselectListener, LoadMoreListener, OnReloadListener,
        DownloadListener<LinearGameItem> {

    public static final int defaultListType = 1;

    private int listType;

    private RecommendViewModel viewModel;

    /**
     * 头部卡片列表（今日开服）
     */
    private final RecommendCardModelAdapter headerModelAdapter = new RecommendCardModelAdapter();

    /**
     * 今日开服适配器
     */
    private final GameListAdapter<LinearGameItem> todayOpenServiceAdapter = new GameListAdapter<>();

    /**
     * 底部卡片列表（全部游戏列表）
     */
    private final RecommendCardModelAdapter allModelAdapter = new RecommendCardModelAdapter();

    /**
     * 全部游戏列表适配器
     */
    private final GameListAdapter<LinearGameItem> allGameListAdapter = new GameListAdapter<>();

    /**
     * The header card section always comes before the all-games section.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(headerModelAdapter, allModelAdapter);

    /**
     * 是否首次加载完成
     */
    private boolean isFirstLoadCompleted = false;

    /**
     * Records which kind of load issued the pending request. The handlers read it when results
     * arrive, so every request site must set it before requesting.
     */
    private LoadType viewRefreshState = LoadType.Default;

    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * The list type is stored in the arguments, so it is restored when the system recreates the
     * fragment.
     */
    @NonNull
    public static RecommendGameListFragment getDefault(int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", listType);

        RecommendGameListFragment fragment = new RecommendGameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void openGameDetail(RecommendGameListFragment fragment, LinearGameItem item) {
        int listType = fragment.listType;
        // The tracking id follows the list type: 2 gives 14, 4 gives 15 and any other type gives
        // 13. openTodayOpenServiceList uses the same mapping.
        int trackId = listType != 2 ? listType != 4 ? 13 : 15 : 14;
        EventTracker.getInstance().track(trackId, item.gameId, item.subtitle);

        IntentBuilder builder = Router.getInstance().newIntent(fragment.requireContext(), GameDetailActivity.class);
        builder.extras.putInt("game_id", item.gameId);
        builder.start();
    }

    public static void openTodayOpenServiceList(RecommendGameListFragment fragment) {
        IntentBuilder builder = Router.getInstance()
                .newIntent(fragment.requireContext(), RecommendGameListActivity.class);
        // Mode 2 makes RecommendGameListActivity show TodayOpenServiceGameListFragment, and these
        // extras become that fragment's arguments.
        builder.extras.putString("game_list_title", "今日开服");
        builder.extras.putInt("game_list_mode", 2);
        builder.extras.putInt("game_list_type", fragment.listType);
        int listType = fragment.listType;
        int trackId = listType != 2 ? listType != 4 ? 13 : 15 : 14;
        builder.extras.putInt("track_id", trackId);
        builder.start();
    }

    @Override
    public void initData() {
        // Without arguments, the list type defaults to 1.
        listType = ((Bundle) NumberFormatHelper
                .defaultIfNull(getArguments(), Bundle.EMPTY))
                .getInt("list_type", defaultListType);

        viewModel = ViewModelHelper.obtainFragmentViewModel(this, RecommendViewModel.class);
        viewModel.homeSections.observe(this, this::handleViewState);
        viewModel.recommendList.observe(this, this::handleListState);
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setRefreshListener(this);

        RecyclerView recyclerView = binding.recyclerView;

        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.x10);
        ViewUtils.setItemSpacing(itemDecoration, recyclerView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView
                .setLayoutManager(layoutManager);
        binding.recyclerView
                .setAdapter(adapter);

        headerModelAdapter.itemClickListener = new ActionListener(this, 4);

        todayOpenServiceAdapter.itemCallback = this;
        todayOpenServiceAdapter.itemBinder = new RecommendGameItemClickListener(this, 0);

        allGameListAdapter.itemCallback = this;
        allGameListAdapter.itemBinder = new RecommendGameItemClickListener(this, 1);

        viewStateService = ViewStateWrapper.wrap(binding.refreshLayout, this,
                new StateViewFactory(19),
                new StateViewFactory(20));
    }

    /**
     * Receives load-more pages. Success adds rows, and failure only ends the loading indicator.
     */
    private void handleListState(@NonNull ResultWrapper wrapper) {
        switch (wrapper.status) {
            case 2: { /* 成功 */
                List<GameDetail3> list = (List<GameDetail3>) wrapper.data;
                showAllGames(list);
            }
            break;

            case 3: { /* 失败 */
                binding.refreshLayout.finishLoading(viewRefreshState);
            }
            break;
        }
    }

    private void handleViewState(@NonNull ResultWrapper wrapper) {
        switch (wrapper.status) {
            // Status 1 shows the loading view for the current kind of load.
            case 1: {
                viewStateService.showWithType(viewRefreshState, LoadingStateView.class);
            }
            break;

            case 2: { /* 成功 */
                Pair<ApiResponse<List<GameInfo2>>, ApiResponse<List<GameDetail3>>> pair
                        = (Pair<ApiResponse<List<GameInfo2>>, ApiResponse<List<GameDetail3>>>) wrapper.data;
                ApiResponse<List<GameInfo2>> featured = pair.first;
                ApiResponse<List<GameDetail3>> all = pair.second;

                // Code 1 marks success. One successful section is enough to show content. Only
                // when both fail is an error shown, and it is built from the featured response's
                // code and message.
                boolean hasValidResponse = featured.getCode() == 1
                        || all.getCode() == 1;

                if (!hasValidResponse) {
                    int errorCode = featured.getCode();

                    ApiException exception =
                            ApiException.builder(errorCode, featured.getMessage());
                    viewStateService.showData(viewRefreshState, exception);
                    binding.refreshLayout.finishLoading(viewRefreshState);
                } else {
                    viewStateService.retry();
                    binding.refreshLayout.finishLoading(viewRefreshState);

                    List<GameInfo2> list = featured.data;
                    // An empty or missing featured list removes the header card instead of showing
                    // an empty one.
                    if (list == null || list.isEmpty()) {
                        headerModelAdapter.clear(null);
                    } else {
                        List<GameInfo2> items = featured.data != null
                                ? featured.data : Collections.emptyList();
                        List<LinearGameItem> models = new ArrayList<>();
                        for (GameInfo2 info : items) {
                            String size = SearchResultMapper.formatSize(info.getGameSize());
                            ArrayList tags = SearchResultMapper.buildTags(info.getGameType(), info.getTags(),
                                    info.getBadge());
                            models.add(new LinearGameItem(info.getGameId(), info.getGameId(), info.getGameName(),
                                    info.getGameIcon(), size, info.getGameIntro(), info.getPackageName(), tags));
                        }
                        // false replaces the previous header games rather than adding to them.
                        todayOpenServiceAdapter.appendList(models, false);
                        RecommendCardModelAdapter.CardBuilder.CardBuilderParams params =
                                new RecommendCardModelAdapter.CardBuilder.CardBuilderParams(
                                        HomeSection.TODAY_RELEASE);
                        params.gameAdapter = todayOpenServiceAdapter;
                        params.title = "今日开服";
                        params.showHeader = true;
                        headerModelAdapter.submitItem(new RecommendCardModelAdapter.CardBuilder(params));
                    }

                    // A failed all-games section clears its card even when the header loaded.
                    if (all.getCode() != 1) {
                        allModelAdapter.clear(null);
                    } else {
                        showAllGames(all.data);
                    }
                }
            }
            break;

            case 3: { /* 失败 */
                binding.refreshLayout.finishLoading(viewRefreshState);
                viewStateService.retry();
            }
            break;

            case 4: { /* 完成 */
                isFirstLoadCompleted = true;
            }
            break;
        }
    }

    public void showAllGames(@Nullable List<GameDetail3> list) {
        // A null list is treated as empty, which leaves the all-games card with no rows.
        list = list == null ? Collections.emptyList() : list;
        List<LinearGameItem> models = new ArrayList<>();
        for (GameDetail3 detail : list) {
            String size = SearchResultMapper.formatSize(detail.getGameSize());
            ArrayList tags = SearchResultMapper.buildTags(detail.getGameType(), detail.getTags(),
                    detail.getBadge());
            models.add(new LinearGameItem(detail.getId(), detail.getGameId(), detail.getGameName(),
                    detail.getGameIcon(), size, detail.getGameIntro(), detail.getPackageName(), tags));
        }

        // An empty page is passed as true so the refresh layout can show that no more data is
        // available.
        binding.refreshLayout.finishLoadingWithResult(viewRefreshState, models.isEmpty());

        // Only a load-more page is appended. Refresh, reload and the first load replace the list.
        boolean append = (viewRefreshState == LoadType.LoadMore);
        allGameListAdapter.appendList(models, append);
        RecommendCardModelAdapter.CardBuilder.CardBuilderParams params =
                new RecommendCardModelAdapter.CardBuilder.CardBuilderParams(
                        HomeSection.CUSTOM_MODULE);
        params.gameAdapter = allGameListAdapter;
        params.title = "全部游戏";
        params.showHeader = false;
        allModelAdapter.submitItem(new RecommendCardModelAdapter.CardBuilder(params));
    }

    @Override
    public void onDestroyView() {
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull LayoutHolder holder) {
        viewRefreshState = LoadType.LoadMore;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // For a load-more request, the page number comes from the view model's pager.
        int page = viewModel.pager.getPage(viewRefreshState);
        new GameAllListRequest(lifecycleOwner, listType, page).request(viewModel.recommendList);
    }

    @Override
    public void onRefresh(@NonNull LayoutHolder holder) {
        viewRefreshState = LoadType.Refresh;
        viewModel.requestSections(viewRefreshState, listType);
    }

    @Override
    public void onReload(BaseOverlay overlay, @NonNull View view) {
        // A reload from the state view requests the sections again, tagged as Append rather than
        // Refresh.
        viewRefreshState = LoadType.Append;
        viewModel.requestSections(viewRefreshState, listType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sections are requested on every resume until a completed status (4) arrives, so a first
        // load that never finished is started again on return.
        if (!isFirstLoadCompleted) {
            viewRefreshState = LoadType.Default;
            viewModel.requestSections(viewRefreshState, listType);
        }
    }

    @Override
    public void onClickDownload(LinearGameItem item) {
        // Downloads need a login token. Without one, the login screen opens and nothing is
        // downloaded.
        if (!AccountHelper.getInstance().hasToken()) {
            Router.getInstance()
                    .newLoginIntent(requireContext())
                    .start();
        } else {
            GameDownload download = GameDownloadHelper
                    .getInstance()
                    .findDownload(item.gameId);

            // An existing download record for this game is resumed instead of starting a second
            // one.
            if (download != null) {
                GameDownloadHelper
                        .getInstance()
                        .resumeDownload(download);
            } else {
                GameDownloadHelper.getInstance()
                        .startDownload(item.gameId, item.subtitle, item.title, item.summary);
            }
        }
    }

    @Override
    public void onMainNavTabReselected(MainTab tab) {
        if (tab != MainTab.RECOMMEND) {
            return;
        }
        // Reselection can arrive after the view is destroyed or before the list is attached. In
        // both cases the scroll is skipped.
        if (binding == null) {
            return;
        }
        RecyclerView recycler = binding.recyclerView;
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
