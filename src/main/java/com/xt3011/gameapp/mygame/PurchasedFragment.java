/*
 * Shows the purchased games with paging through MyGameViewModel. viewRefreshState records which
 * kind of load was asked for last: the initial Default load, a refresh, a load-more or an Append
 * from reload. Each result handler reads it to choose the loading UI, the completion call and
 * whether to append items or replace them. Results arrive from viewModel.games through
 * ResourceObserver into the static onLoadStateChanged. On success the list is mapped off the main
 * thread by SchedulerProvider.mapAsync, and onListLoaded is the static step that finishes loading
 * and fills the adapter.
 */
package com.xt3011.gameapp.mygame;

import app.game.item.GameLinearItem;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.mygame.viewmodel.MyGameViewModel;

import viewstate.host.ViewStateWrapper;
import viewstate.host.LoadType;

import app.reload.ReloadListener;

import app.resource.Resource;

import app.schedule.AccountUpdater;
import app.schedule.SchedulerProvider;

import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.List;

import app.error.ApiException;

import app.request.ResultMapper;

import refresh.OnLoadMoreListener;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import app.ui.bind.PageConfigFactory;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

public class PurchasedFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    public static final int START_PAGE = 0;
    private final GameListAdapter<GameLinearItem> adapter = new GameListAdapter<>();
    private MyGameViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Starts as Default for the first load in initData, and each entry point sets it before
     * calling loadGames so the handlers see the matching mode.
     */
    private LoadType viewRefreshState = LoadType.Default;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // 1. 初始化ViewModel
        viewModel = ViewModelFactory.create(this, MyGameViewModel.class);
        // 2. 监听游戏数据变化
        viewModel.games.observe(this, new ResourceObserver(this, 4));
        // 3. 触发初始数据加载
        viewModel.loadGames(viewRefreshState);
    }

    @Override
    public void initView() {
        // This fragment serves both callbacks, onRefresh and onLoadMore, for the refresh layout.
        binding.refreshLayout.setRefreshListener(this);
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        LinearDividerDecoration.Builder dividerBuilder = new LinearDividerDecoration.Builder(requireContext());
        dividerBuilder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y20);
        dividerBuilder.mode = 2;
        dividerBuilder.color = 0;
        binding.recyclerView.addItemDecoration(dividerBuilder.build());

        adapter.clickListener = new FragmentEventRouter(this, 11);
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this,
                new PageConfigFactory(13),
                new PageConfigFactory(14));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        // Set before the call, so LOADING, SUCCEED and FAILED for this request all read LoadMore.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadGames(viewRefreshState);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadGames(viewRefreshState);
    }

    // 处理游戏数据加载状态变化
    public static void onLoadStateChanged(PurchasedFragment fragment, Resource resource) {
        // Dereferences viewStateService, so no state may be delivered before initView has run.
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED: {
                // 提取数据并转换线程
                Object data = resource.data;
                // Null data is turned into an empty list, so the mapping step and onListLoaded's
                // isEmpty never see null.
                final List list = data != null ? (List) data : Collections.emptyList();
                SchedulerProvider.getInstance().mapAsync(fragment, list, new ResultMapper(18), new AccountUpdater(fragment, 11));
                break;
            }
            case FAILED:
                // The refresh or load-more indicator is stopped before the error is shown, so the
                // spinner does not stay up after a failure.
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // 非加载更多模式时清空适配器数据
                if (fragment.viewRefreshState != LoadType.LoadMore) {
                    // For example, a failed load-more keeps the pages already shown, while a
                    // failed refresh or reload leaves the list empty behind the error view.
                    fragment.adapter.clearItems();
                }
                break;
            default:
                break;
        }
    }

    // 处理加载成功的游戏列表
    public static void onListLoaded(PurchasedFragment fragment, List list) {
        // 完成分页或下拉刷新状态
        fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, list.isEmpty());

        // 更新适配器数据（是否为加载更多模式）
        fragment.adapter.appendItems(list, fragment.viewRefreshState == LoadType.LoadMore);
        // Unlike DownloadedFragment, an empty result still switches to the content view here.
        fragment.viewStateService.showContent();
    }

    @Override
    public void onReload(AbstractViewOverlay container, @NonNull View nextView) {
        // Append is not LoadMore, so after a reload a success replaces the list and a failure
        // clears it, the same as a refresh.
        viewRefreshState = LoadType.Append;
        viewModel.loadGames(viewRefreshState);
    }
}
