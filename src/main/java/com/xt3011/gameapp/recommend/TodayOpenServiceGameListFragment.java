/*
 * Shows a refreshable list of games of one list type, read from the arguments and sent to
 * RecommendViewModel.loadModuleList with every request. The fragment itself is the refresh
 * layout's listener. Each of onRefresh, onLoadMore and onReload stores its LoadType in
 * viewRefreshState before loading, so the code that handles the response knows which request it
 * answers. On success onListResult does not build rows itself; it hands the raw data to
 * SchedulerProvider with a ResultMapper and an AccountUpdater, and updateList applies finished
 * GameLinearItem rows. Every row tap reports a statistic with the track id and opens
 * GameDetailActivity.
 */
package com.xt3011.gameapp.recommend;

import app.game.item.GameLinearItem;
import app.order.ui.OrderPageFactory;
import app.error.ApiException;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.recommend.TodayOpenServiceClickListener;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.gamedetail.ResourceObserver;
import app.request.ResultMapper;
import app.schedule.AccountUpdater;
import app.schedule.SchedulerProvider;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.viewmodel.ViewModelFactory;
import refresh.OnLoadMoreListener;
import network2.StatisticsReporter;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import java.util.List;

public class TodayOpenServiceGameListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    public static final int ZERO_VALUE = 0;

    private int trackId;
    /**
     * List type from game_list_type, 0 when absent. Apart from the request kind, it is the only
     * parameter of each load.
     */
    private int gameListType;
    private RecommendViewModel viewModel;
    /**
     * Kind of the last request: Default before any user action, then Refresh, LoadMore or Append.
     * Both onListResult and updateList read it after the response.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;
    private final GameListAdapter<GameLinearItem> adapter;

    public TodayOpenServiceGameListFragment() {
        adapter = new GameListAdapter<>();
        viewRefreshState = LoadType.Default;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // A missing key reads as 0 for both ids.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.trackId = bundle.getInt("track_id", ZERO_VALUE);
        this.gameListType = bundle.getInt("game_list_type", ZERO_VALUE);

        viewModel = ViewModelFactory.get(this, RecommendViewModel.class);
        viewModel.moduleListData.observe(this, new ResourceObserver(this, 13));
        viewModel.loadModuleList(this.viewRefreshState, this.gameListType);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        // Refresh and load-more go straight to this fragment's own onRefresh and onLoadMore.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        ViewHelper.setVerticalPadding(getResources().getDimensionPixelSize(R.dimen.x10), binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setAdapter(adapter);
        adapter.holderListener = new TodayOpenServiceClickListener(this);
        adapter.clickListener = new TodayOpenServiceClickListener(this);

        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new OrderPageFactory(25), new OrderPageFactory(26));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.Refresh;
        viewModel.loadModuleList(viewRefreshState, gameListType);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.LoadMore;
        viewModel.loadModuleList(viewRefreshState, gameListType);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View reloadView) {
        // A reload after an error is marked Append, which updateList treats like Refresh: the flag
        // passed to appendItems is false.
        this.viewRefreshState = LoadType.Append;
        viewModel.loadModuleList(viewRefreshState, gameListType);
    }

    /**
     * Takes a raw Resource, and on success its data is cast to List. LOADING and FAILED use the
     * stored request kind, and statuses outside the three cases are ignored.
     */
    public static void onListResult(TodayOpenServiceGameListFragment fragment, Resource resource) {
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
                // Row conversion is handed to the scheduled work together with this fragment; only
                // the content view is switched here.
                SchedulerProvider.getInstance().schedule(fragment, (List) resource.data, new ResultMapper(19), new AccountUpdater(fragment, 13));
                break;
            }
            case FAILED: {
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
            }
        }
    }

    public static void openGameDetail(TodayOpenServiceGameListFragment fragment, GameLinearItem oneItem) {
        // The statistic is reported on every tap here, with trackId 0 when the argument was not
        // given.
        StatisticsReporter.getInstance().reportStat(fragment.trackId, oneItem.gameId, oneItem.category);
        RouteBuilder route = RouteHelper.getInstance()
                .createRoute(fragment.requireContext(), GameDetailActivity.class);
        route.extras.putInt("game_id", oneItem.gameId);
        route.start();
    }

    /**
     * Ends the pending refresh-layout operation, telling it whether the batch was empty, then
     * gives the rows to the adapter. Only LoadMore passes true for appending; for example, a
     * reload (Append) with 5 rows calls appendItems(items, false).
     */
    public static void updateList(TodayOpenServiceGameListFragment fragment, List<GameLinearItem> items) {
        fragment.binding.refreshLayout.finishLoading(
                fragment.viewRefreshState,
                items.isEmpty()
        );

        boolean appendEnable = fragment.viewRefreshState == LoadType.LoadMore;
        fragment.adapter.appendItems(items, appendEnable);
    }
}
