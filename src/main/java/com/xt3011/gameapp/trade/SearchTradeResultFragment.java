/*
 * Shows trade listings for one search key that arrives in the fragment's arguments, and runs a new
 * search when the host sends another key as a fragment result. Each load callback stores its
 * LoadType and then searches with the current searchKey, and handleState reads that stored type to
 * append or replace the list and to set the overlay. The key set by a result request stays in use,
 * so later refresh, load-more and retry calls search with that latest key.
 */
package com.xt3011.gameapp.trade;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.trade.adapter.GameTradeListAdapter;
import com.xt3011.gameapp.trade.viewmodel.SearchTradeViewModel;

import app.error.ApiException;
import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.FragmentEventRouter;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.recommend.ScreenRouter;
import app.reload.ReloadListener;
import app.resource.Resource;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

/**
 * Results for the single key passed in the arguments. It runs the same load flow as
 * SearchTradeFragment, with its overlay states, but has no key header.
 */
public class SearchTradeResultFragment extends BaseFragment<FragmentRecyclerViewBinding> implements ReloadListener, OnLoadMoreListener {

    /**
     * The request key for fragment results; the result bundle carries the new key under
     * "search_key", the same key that toBundle writes.
     */
    public static final String KEY_SEARCH_REQUEST = "search_request";

    private final GameTradeListAdapter tradeListAdapter = new GameTradeListAdapter();

    private LoadType viewRefreshState = LoadType.Default;

    private SearchTradeViewModel viewModel;
    /** A search that finds nothing fails with -202, which shows the empty state over the list. */
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Comes from the arguments, so it is null when no arguments were given or they hold no
     * "search_key"; search is then called with null.
     */
    private String searchKey;

    @NonNull
    public static Bundle toBundle(String key) {
        Bundle target = new Bundle();
        target.putString("search_key", key);
        return target;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty bundle, so a fragment created without arguments
        // does not throw here.
        searchKey = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY).getString("search_key");
        viewModel = ViewModelFactory.create(this, SearchTradeViewModel.class);
        viewModel.searchResult.observe(this, resource -> handleState(this, resource));
        viewModel.search(viewRefreshState, searchKey);
        // A new search while this page shows arrives from the host under KEY_SEARCH_REQUEST.
        getParentFragmentManager().setFragmentResultListener(KEY_SEARCH_REQUEST, this, (key, result) -> {
            searchKey = result.getString("search_key");
            // Append makes handleState replace the list, so results for the new key never mix with
            // those for the old one.
            viewRefreshState = LoadType.Append;
            viewModel.search(viewRefreshState, searchKey);
        });
    }

    @Override
    public void initView() {
        setOnHandleBackPressed(new FragmentActionRunnable(this, 12));
        binding.refreshLayout.setRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(tradeListAdapter);

        ViewHelper.setHorizontalPadding(
                getResources().getDimensionPixelSize(R.dimen.x20),
                binding.recyclerView);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 2;
        builder.color = 0;
        binding.recyclerView.addItemDecoration(builder.build());
        tradeListAdapter.cardStyle = true;
        tradeListAdapter.itemListener = new FragmentEventRouter(this, 29);
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new ScreenRouter(22), new ScreenRouter(23));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.LoadMore;
        // Pages through results for whatever searchKey was set last, which may come from a result
        // request rather than the arguments.
        viewModel.search(viewRefreshState, searchKey);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.Refresh;
        viewModel.search(viewRefreshState, searchKey);
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View v) {
        viewRefreshState = LoadType.Append;
        viewModel.search(viewRefreshState, searchKey);
    }

    /**
     * LOADING is ignored: the loading overlay shows from the start until the first result. A
     * null payload counts as an empty list, and only LoadMore appends.
     */
    public static void handleState(SearchTradeResultFragment fragment, Resource<?> resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.viewStateService.showEmpty();
                List data = resource.data != null ? (List) resource.data : Collections.emptyList();
                // A page with no items passes true, so an empty load-more reports that nothing
                // more was found.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, data.isEmpty());
                boolean append = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.tradeListAdapter.submitItems(data, append, null);
                break;

            case FAILED:
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // A failed load-more keeps the pages already loaded; a failed first load, refresh
                // or new key clears the list.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.tradeListAdapter.clearList(null);
                break;
        }
    }
}
