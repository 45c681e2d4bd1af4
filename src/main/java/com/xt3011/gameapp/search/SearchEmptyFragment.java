/*
 * Shown when a search finds nothing. A tips row naming the key sits above recommended games from
 * GuessLikeLoader, and both are joined in a ConcatAdapter. The first load, pull-to-refresh and the
 * error-screen reload all run the same loader into the fragment-scoped relatedResults. Each one
 * first sets viewRefreshState, which handleSearchState reads to choose how loading, finishing and
 * errors show. Successful data is mapped by ResultMapper through runAsync before updateGameList
 * fills the adapter.
 */
package com.xt3011.gameapp.search;

import app.game.item.GameLinearItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.widget.refresh.SmartRefreshLayout;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.search.adapter.SearchEmptyAdapter;
import com.xt3011.gameapp.search.viewmodel.SearchViewModel;

import app.download.GameDownloadEntity;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import app.route.RouteHelper;

import app.error.ApiException;

import app.reload.ReloadListener;

import app.request.GuessLikeLoader;

import app.recommend.ScreenRouter;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import app.resource.Resource;

import app.viewmodel.ViewModelFactory;
import app.schedule.SchedulerProvider;
import app.mapper.ResultMapper;

import java.util.Collections;
import java.util.List;

import refresh.OnRefreshListener;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

public class SearchEmptyFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnRefreshListener, OnClickDownloadListener<GameLinearItem> {

    public static final int DEFAULT_EMPTY_FLAG = 0;
    /**
     * Rows appear in ConcatAdapter order: this adapter's tips first, then gameAdapter's games.
     */
    private final SearchEmptyAdapter emptyAdapter = new SearchEmptyAdapter();
    private final GameListAdapter<GameLinearItem> gameAdapter = new GameListAdapter<>();

    private String searchKey;
    private SearchViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * onRefresh and onReload set this before their loads. It is never set to LoadMore in this
     * fragment, because load-more is turned off.
     */
    private LoadType viewRefreshState = LoadType.Default;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing key gives null, which String.format prints as "null" in the tips text.
        this.searchKey = args.getString("search_key");
        viewModel = ViewModelFactory.getFragmentViewModel(this, SearchViewModel.class);
        viewModel.relatedResults.observe(this, new ResourceObserver(this, 18));
        new GuessLikeLoader().load(viewModel.relatedResults);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        binding.refreshLayout.setBackgroundColor(Color.WHITE);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off because GuessLikeLoader takes no page argument; only refresh and reload
        // reload the list.
        refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ConcatAdapter adapter = new ConcatAdapter(emptyAdapter, gameAdapter);
        binding.recyclerView.setAdapter(adapter);
        gameAdapter.holderListener = this;
        gameAdapter.clickListener = new FragmentEventRouter(this, 23);
        this.viewStateService = ViewStateWrapper.create(
                binding.refreshLayout,
                this, new ScreenRouter(9),
                new ScreenRouter(10));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.Refresh;
        new GuessLikeLoader().load(viewModel.relatedResults);
    }

    public static void handleSearchState(SearchEmptyFragment fragment, @NonNull Resource state) {
        switch (state.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED:
                fragment.viewStateService.showEmpty();
                // Null data counts as an empty list. runAsync applies ResultMapper to it, then
                // hands the mapped list to updateGameList.
                List dataList = state.data != null ? (List) state.data : Collections.emptyList();
                SchedulerProvider.getInstance().runAsync(fragment, dataList,
                        new ResultMapper(3, dataList), list -> updateGameList(fragment, list));
                break;
            case FAILED:
                // A failure still shows the tips naming the key. viewRefreshState is never
                // LoadMore here, so the check below clears the game list on every failure.
                fragment.emptyAdapter.setTips(String.format("未搜索到游戏\"%s\"", fragment.searchKey));
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, state.error);
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.gameAdapter.clearItems();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the mapped list; finishLoading is told whether the list is empty. The append flag
     * is false, the value SearchResultFragment uses for every load but load-more.
     */
    public static void updateGameList(SearchEmptyFragment searchEmptyFragment, List dataList) {
        searchEmptyFragment.emptyAdapter.setTips(String.format("未搜索到游戏\"%s\"", searchEmptyFragment.searchKey));
        searchEmptyFragment.binding.refreshLayout.finishLoading(searchEmptyFragment.viewRefreshState, dataList.isEmpty());
        searchEmptyFragment.gameAdapter.appendItems(dataList, false);
    }

    @Override
    public void onReload(AbstractViewOverlay current, @NonNull View view) {
        // Append marks a reload from the error overlay; it runs the same loader as a refresh.
        viewRefreshState = LoadType.Append;
        new GuessLikeLoader().load(viewModel.relatedResults);
    }

    @Override
    public void onClickDownload(final GameLinearItem gameLinearItem) {
        // A logged-out user is sent to the login route and nothing else happens. A task already
        // held for this game id is dispatched again instead of a second download being started.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(requireContext()).navigate();
            return;
        }
        GameDownloadEntity gameDownloadEntity = GameDownloadHelper.getInstance().getTask(gameLinearItem.gameId);
        if (gameDownloadEntity != null) {
            GameDownloadHelper.dispatch(gameDownloadEntity);
        } else {
            GameDownloadHelper.getInstance().startDownload(gameLinearItem.gameId, gameLinearItem.category, gameLinearItem.name, gameLinearItem.tag);
        }
    }

    @NonNull
    public static Bundle toBundle(String searchKey) {
        Bundle args = new Bundle();
        args.putString("search_key", searchKey);
        return args;
    }
}
