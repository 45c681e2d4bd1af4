/*
 * Lists search hits as game rows with paged loading. It first renders the list SearchActivity put
 * in its arguments. Further pages come from SearchListRequest calls into the fragment-scoped
 * searchResults, which handleResultState turns into a loading, list or error display. Load-more,
 * refresh and error-screen reload each set viewRefreshState first. PageTracker turns that state
 * into a page number, and showResultList uses it to decide whether to append. Download clicks
 * follow the same login, resume-or-start path as SearchEmptyFragment.
 */
package com.xt3011.gameapp.search;

import app.game.item.GameLinearItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PageTracker;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.SearchResult;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.search.viewmodel.SearchViewModel;

import app.download.GameDownloadEntity;

import app.error.ApiException;

import logging.Logger;

import app.reload.ReloadListener;

import app.recommend.ScreenRouter;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import app.request.SearchListRequest;

import app.route.RouteHelper;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import app.viewmodel.ViewModelFactory;

import app.resource.Resource;

import network2.ApiConfig;

import refresh.OnLoadMoreListener;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnLoadMoreListener, ReloadListener, OnClickDownloadListener<GameLinearItem> {

    public static final int DEFAULT_RESULT_FLAG = 0;

    private String key;
    private SearchViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Starts as Default, so the arguments list shown from initData is passed to the adapter with
     * append set to false.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private final PageTracker paging = new PageTracker();
    private final GameListAdapter<GameLinearItem> adapter = new GameListAdapter<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.key = args.getString("search_key");
        // An absent list becomes an empty one but still goes through showResultList, so the
        // refresh layout is told the page is empty.
        List<SearchResult> searchList = args.getParcelableArrayList("search_request_list");
        showResultList(searchList == null ? Collections.emptyList() : searchList);
        viewModel = ViewModelFactory.getFragmentViewModel(this, SearchViewModel.class);
        viewModel.searchResults.observe(this, new ResourceObserver(this, 19));
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        binding.refreshLayout.setOnLoadMoreListener(this);
        RecyclerView itemList = binding.recyclerView;
        int spaceH = getResources().getDimensionPixelSize(R.dimen.x10);
        ViewHelper.setVerticalPadding(spaceH, itemList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setAdapter(adapter);
        adapter.holderListener = this;
        adapter.clickListener = new FragmentEventRouter(this, 24);
        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new ScreenRouter(12),
                new ScreenRouter(13));
    }

    public static void handleResultState(SearchResultFragment fragment, @NonNull Resource state) {
        switch (state.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED:
                fragment.viewStateService.showEmpty();
                // Null data counts as an empty list; otherwise the data is cast to a SearchResult
                // list without a check.
                fragment.showResultList(state.data != null ? (List<SearchResult>) state.data : Collections.emptyList());
                break;
            case FAILED:
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, state.error);
                // A failed load-more keeps the rows already shown; any other failure clears them.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.adapter.clearItems();
                break;
            default:
                break;
        }
    }

    public final void showResultList(@NonNull List<SearchResult> data) {
        List<GameLinearItem> items = new ArrayList<>();
        for (SearchResult searchResult : data) {
            // For each hit, ApiConfig formats the discount and builds (Integer, String) label
            // pairs from the coupon count, tags and key tags.
            String preferredReduction = ApiConfig.formatDiscount(searchResult.getDiscount());
            List<Pair<Integer, String>> labels = ApiConfig.buildPriorityTags(searchResult.getCouponCount(),
                    searchResult.getTags(), searchResult.getKeyTags());
            items.add(new GameLinearItem(
                    searchResult.getId(), searchResult.getGameId(), searchResult.getIcon(),
                    searchResult.getName(), preferredReduction, searchResult.getFileUrl(),
                    searchResult.getStartTime(), labels));
        }
        // An empty page is reported to the refresh layout through finishLoading.
        binding.refreshLayout.finishLoading(this.viewRefreshState, items.isEmpty());
        Logger.error("状态：" + (viewRefreshState == LoadType.LoadMore));
        // The append flag is true only for LoadMore; Default, Refresh and Append all pass false.
        adapter.appendItems(items, viewRefreshState == LoadType.LoadMore);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.LoadMore;
        Logger.error("刷新状态：" + viewRefreshState.name());
        // paging gives the page number for LoadMore. The response flows back through searchResults
        // to handleResultState.
        new SearchListRequest(key, paging.updatePage(viewRefreshState)).load(viewModel.searchResults);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.Refresh;
        Logger.error("刷新状态：" + viewRefreshState.name());
        // Same request as load-more, but the page number is taken for the Refresh state.
        new SearchListRequest(key, paging.updatePage(viewRefreshState)).load(viewModel.searchResults);

    }

    @Override
    public void onReload(AbstractViewOverlay current, @NonNull View view) {
        // Append marks a retry from the error overlay.
        viewRefreshState = LoadType.Append;
        Logger.error("刷新状态：" + viewRefreshState.name());
        new SearchListRequest(key, paging.updatePage(viewRefreshState)).load(viewModel.searchResults);
    }

    @Override
    public void onClickDownload(final GameLinearItem gameLinearItem) {
        // A logged-out user goes to login. Otherwise an existing task for the game id is
        // dispatched, or a new download starts.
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
    public static Bundle toBundle(String key, List<SearchResult> result) {
        Bundle args = new Bundle();
        args.putString("search_key", key);
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList. Both key
        // names match what initData reads.
        args.putParcelableArrayList("search_request_list", new ArrayList<>(result));
        return args;
    }
}
