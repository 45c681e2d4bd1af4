/*
 * Shows trade listings found by search together with the user's saved search keys in one list,
 * with the key header placed above the results. The view model's search result flows into
 * handleState, which picks the overlay state and decides whether to append or replace by reading
 * viewRefreshState. Every callback that starts a load sets viewRefreshState before it calls
 * search, so the result is read against the request that caused it. Taps on the key header go to
 * the hosting activity through SearchCallback. refreshSearchKeyList reloads the header's keys off
 * the main thread.
 */
package com.xt3011.gameapp.trade;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.SearchKeyHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.trade.adapter.GameTradeListAdapter;
import com.xt3011.gameapp.trade.adapter.SearchTradeHeaderAdapter;
import com.xt3011.gameapp.trade.viewmodel.SearchTradeViewModel;

import app.error.ApiException;
import util.CallableExecutor;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.account.SearchKeyEmitter;
import app.account.SearchKeyErrorLogger;
import app.account.SearchKeyLiveDataCallable;
import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;
import app.recommend.ScreenRouter;
import release.callback.SearchCallback;
import scheduler.SchedulerProvider;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.Collections;
import java.util.List;

public class SearchTradeFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    public static final int INITIAL_INDEX = 0;

    /**
     * The key header and the trade list share one RecyclerView through the ConcatAdapter, so the
     * header rows come first and the results follow.
     */
    private final SearchTradeHeaderAdapter headerAdapter = new SearchTradeHeaderAdapter();
    private final GameTradeListAdapter tradeListAdapter = new GameTradeListAdapter();
    private final ConcatAdapter adapter = new ConcatAdapter(headerAdapter, tradeListAdapter);

    /**
     * Holds the load type of the latest request, and handleState reads it when the result arrives;
     * it starts as Default for the first load.
     */
    private LoadType viewRefreshState = LoadType.Default;

    private SearchTradeViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    private SearchCallback onSearchKeyCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.create(this, SearchTradeViewModel.class);
        viewModel.searchResult.observe(this, resource -> handleState(this, resource));
        // This fragment always searches with an empty key; a tapped label is passed to the host
        // rather than searched here.
        viewModel.search(viewRefreshState, "");
        SearchKeyHelper helper = SearchKeyHelper.getInstance();
        // This cast is unchecked, so the callable must return a LiveData. Any other type fails here
        // with ClassCastException.
        LiveData<List<String>> data = (LiveData<List<String>>) CallableExecutor.execute(new SearchKeyLiveDataCallable(helper, 0));
        // Each update to the saved-key list is passed to the header adapter through
        // ResourceObserver.
        data.observe(this, new ResourceObserver(headerAdapter, 24));
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        // The fragment is the listener for both pull-to-refresh and load-more on the same refresh
        // layout.
        binding.refreshLayout.setRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        ViewHelper.setHorizontalPadding(
                getResources().getDimensionPixelSize(R.dimen.x20),
                binding.recyclerView);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 2;
        builder.color = 0;
        binding.recyclerView.addItemDecoration(builder.build());

        headerAdapter.clearTask = new FragmentActionRunnable(this, 11);
        // A tapped label goes to notifySearchKey, which reaches the host only if onAttach stored a
        // SearchCallback.
        headerAdapter.onLabelSelected = label -> notifySearchKey(this, label);

        tradeListAdapter.cardStyle = true;
        tradeListAdapter.itemListener = new FragmentEventRouter(this, 28);

        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout,
                this,
                new ScreenRouter(22),
                new ScreenRouter(23));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement SearchCallback, onSearchKeyCallback stays null and
        // label taps are dropped.
        if (context instanceof SearchCallback) {
            onSearchKeyCallback = (SearchCallback) context;
        }
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Sets the state before searching; a Refresh result replaces the list rather than
        // appending to it.
        viewRefreshState = LoadType.Refresh;
        viewModel.search(viewRefreshState, "");
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.LoadMore;
        viewModel.search(viewRefreshState, "");
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View v) {
        // Append is not LoadMore, so a retry from the overlay replaces the list with the first
        // page again.
        viewRefreshState = LoadType.Append;
        viewModel.search(viewRefreshState, "");
    }

    public void refreshSearchKeyList() {
        // 刷新数据列表
        SearchKeyHelper helper = SearchKeyHelper.getInstance();
        // The subscription is tied to this fragment's lifecycle, so it is disposed when the
        // fragment goes away and no longer updates the header.
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // BackpressureStrategy.ERROR: if the emitter emits faster than the chain consumes, the
        // flow fails with MissingBackpressureException and the error goes to SearchKeyErrorLogger.
        Flowable.create((FlowableOnSubscribe<Object>) new SearchKeyEmitter(helper, 1), BackpressureStrategy.ERROR)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(provider)).subscribe(
                        new ResourceObserver(headerAdapter, 24)::onChanged,
                        new SearchKeyErrorLogger(helper, 1));
    }

    /**
     * Does nothing when the host does not implement SearchCallback.
     */
    public static void notifySearchKey(SearchTradeFragment fragment, String label) {
        SearchCallback callback = fragment.onSearchKeyCallback;
        if (null != callback)
            callback.onSearch(label);
    }

    /**
     * Reacts to each search Resource using the fragment's current viewRefreshState. For example, a
     * LoadMore that returns 0 items calls finishLoading(LoadMore, true) and appends nothing, while
     * a Refresh that returns items replaces the whole list.
     */
    public static void handleState(SearchTradeFragment fragment, Resource<?> resource) {
        switch (resource.status) {
            case LOADING:
                // The loading indicator follows the load type, so a load-more shows its own
                // progress and not a full-page overlay.
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;

            case SUCCEED:
                fragment.viewStateService.showEmpty();
                // A null payload counts as an empty list, so finishLoading and submitItems never
                // receive null.
                List data = resource.data != null ? (List) resource.data : Collections.emptyList();
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, data.isEmpty());
                // Only LoadMore appends a page; Default, Refresh and Append all replace the list.
                boolean append = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.tradeListAdapter.submitItems(data, append, null);
                break;

            case FAILED:
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // When a load-more fails, the pages already shown are kept; any other failed load
                // clears the list.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.tradeListAdapter.clearList(null);
                break;
        }
    }
}
