/*
 * Shows a refreshable list of banner entries from RecommendViewModel.loadBannerList, which takes
 * only the request kind. The fragment listens to refresh and load-more itself. Every request first
 * stores its LoadType in viewRefreshState, so onListResult and updateList can shape the response.
 * On success the data is handed to SchedulerProvider with a ResultMapper and an AccountUpdater,
 * and updateList passes finished rows to TodayReleaseAdapter, while item clicks go through a
 * FragmentEventRouter built around this fragment.
 */
package com.xt3011.gameapp.recommend;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;
import app.order.ui.OrderPageFactory;
import app.error.ApiException;
import app.reload.ReloadListener;
import app.request.ResultMapper;
import app.resource.Resource;
import app.schedule.AccountUpdater;
import app.schedule.SchedulerProvider;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.viewmodel.ViewModelFactory;
import refresh.OnLoadMoreListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.recommend.adapter.TodayReleaseAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import java.util.Collections;
import java.util.List;

public class TodayReleaseGameListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    public static final int ZERO_VALUE = 0;

    private RecommendViewModel viewModel;
    /**
     * Stays Default until the user acts. Each of onRefresh, onLoadMore and onReload replaces it
     * just before its load.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;
    private final TodayReleaseAdapter adapter;

    public TodayReleaseGameListFragment() {
        adapter = new TodayReleaseAdapter();
        viewRefreshState = LoadType.Default;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(this, RecommendViewModel.class);
        viewModel.bannerListData.observe(this, new ResourceObserver(this, 14));
        // The first load carries Default, the value set in the constructor.
        viewModel.loadBannerList(this.viewRefreshState);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        // The fragment itself receives pull-to-refresh and load-more from the refresh layout.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.clickListener = new FragmentEventRouter(this, 21);

        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new OrderPageFactory(28), new OrderPageFactory(29));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.Refresh;
        viewModel.loadBannerList(viewRefreshState);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.LoadMore;
        viewModel.loadBannerList(viewRefreshState);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View reloadView) {
        // A reload after an error is marked Append, so updateList passes false for appending, as
        // after a refresh.
        this.viewRefreshState = LoadType.Append;
        viewModel.loadBannerList(viewRefreshState);
    }

    /**
     * Takes a raw Resource. LOADING and FAILED use the stored request kind, and any other status
     * is ignored.
     */
    public static void onListResult(TodayReleaseGameListFragment fragment, Resource resource) {
        switch (resource.status) {
            default: {
                break;
            }
            case LOADING: {
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                fragment.viewStateService.showContent();
                Object data = resource.data;
                // A null payload becomes an empty list, so the scheduled work always receives a
                // List.
                List list = data != null ? (List) data : Collections.emptyList();
                SchedulerProvider.getInstance().schedule(fragment, list, new ResultMapper(20), new AccountUpdater(fragment, 14));
                break;
            }
            case FAILED: {
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
            }
        }
    }

    /**
     * Takes a raw List of finished rows. The refresh layout learns the request kind and whether
     * the batch was empty. submitItems gets a null third argument, and its append flag is true
     * only after LoadMore.
     */
    public static void updateList(TodayReleaseGameListFragment fragment, List items) {
        fragment.binding.refreshLayout.finishLoading(
                fragment.viewRefreshState,
                items.isEmpty()
        );

        boolean appendEnable = fragment.viewRefreshState == LoadType.LoadMore;
        fragment.adapter.submitItems(items, appendEnable, null);
    }
}
