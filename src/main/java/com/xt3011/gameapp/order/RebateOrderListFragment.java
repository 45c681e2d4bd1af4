/*
 * Shows a paged list of rebate orders for one order type, created through getDefault, which stores
 * the type in the arguments. viewRefreshState records which action started the current request:
 * the first load, pull-to-refresh, load-more or reload. onOrderResource reads it when the result
 * arrives to pick the loading indicator, finish the refresh layout, and decide whether to append
 * items or replace them. Every trigger follows the same order: set the state first, then call
 * loadRebateOrders with it.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.order.adapter.RebateOrderListAdapter;
import com.xt3011.gameapp.order.viewmodel.RebateOrderViewModel;

import viewstate.host.LoadType;

import viewstate.host.ViewStateWrapper;

import app.reload.ReloadListener;

import app.resource.Resource;

import app.ui.AbstractViewOverlay;

import app.dispatch.ConsumerDispatcher;

import app.error.ApiException;

import app.ui.bind.PageConfigFactory;

import app.ui.select.LayoutProvider;

import w0.ViewModelFactory;

import refresh.OnLoadMoreListener;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import java.util.List;

public class RebateOrderListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements
        ReloadListener, OnLoadMoreListener {

    public static final String EXTRA_ORDER_TYPE = "order_type";
    private final RebateOrderListAdapter adapter = new RebateOrderListAdapter();
    private int orderType;
    private RebateOrderViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Default is the state used for the very first request issued from initData.
     */
    private LoadType viewRefreshState = LoadType.Default;

    /**
     * Does the same as onReload, but as a static call with the fragment passed in explicitly.
     */
    public static void reloadAppend(RebateOrderListFragment fragment) {
        fragment.viewRefreshState = LoadType.Append;
        fragment.viewModel.loadRebateOrders(fragment.viewRefreshState, fragment.orderType);
    }

    public static void onOrderResource(RebateOrderListFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                // The loading indicator shown depends on which action started the request.
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED: {
                // 展示数据
                List data = (List) resource.data;
                // The refresh layout is told which load type finished and whether the returned
                // page was empty.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, data.isEmpty());
                // Only a LoadMore result is flagged for appending. A Default, Refresh or Append
                // result is handed over with the flag false.
                boolean isLoadMore = (fragment.viewRefreshState == LoadType.LoadMore);
                fragment.adapter.submitItems(data, isLoadMore, null);
                // 修改视图状态
                fragment.viewStateService.showEmpty();
                break;
            }
            case FAILED:
                // 修改视图状态
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                // A failed load-more keeps the items already shown. Any other failed load clears
                // the list, leaving the error state in view.
                if (fragment.viewRefreshState != LoadType.LoadMore) {
                    fragment.adapter.clearList(null);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    public static RebateOrderListFragment getDefault(int orderType) {
        Bundle bundle = new Bundle();
        // initData reads this key back with a default of 0, so a fragment created without
        // arguments uses type 0.
        bundle.putInt(EXTRA_ORDER_TYPE, orderType);
        RebateOrderListFragment fragment = new RebateOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        orderType = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY)
                .getInt(EXTRA_ORDER_TYPE, 0);
        viewModel = ViewModelFactory.get(this, RebateOrderViewModel.class);
        // The observer is registered before the first request is issued in the next line.
        viewModel.orders.observe(this, new ResourceObserver(this, 5));
        viewModel.loadRebateOrders(viewRefreshState, orderType);
    }

    @Override
    public void initView() {
        // 刷新事件
        binding.refreshLayout.setRefreshListener(this);

        // 设置列表
        RecyclerView recyclerView = binding.recyclerView;
        // Only horizontal padding is set, using the x10 dimension.
        ViewHelper.setHorizontalPadding(getResources()
                .getDimensionPixelSize(R.dimen.x10), recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Item events from the adapter go through FragmentEventRouter with this fragment and code
        // 12.
        adapter.itemListener = new FragmentEventRouter(this, 12);

        // 观察账号
        AccountHelper.getInstance().observeAccount(this, new ConsumerDispatcher(this, 26));

        // 监听视图状态
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new PageConfigFactory(16),
                new PageConfigFactory(17));

    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        // Setting LoadMore before the request is what makes the result get appended and keeps the
        // list on failure.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadRebateOrders(viewRefreshState, orderType);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        // Refresh results replace the list, and a failed refresh clears it.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadRebateOrders(viewRefreshState, orderType);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View button) {
        viewRefreshState = LoadType.Append;
        viewModel.loadRebateOrders(viewRefreshState, orderType);
    }
}
