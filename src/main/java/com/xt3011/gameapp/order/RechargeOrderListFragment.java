/*
 * Shows the user's recharge orders as a paged list. initData subscribes to the view model's orders
 * and requests the first page; the load-more, refresh and reload callbacks each set
 * viewRefreshState and request again. handleResource reads that shared state to decide whether a
 * result is appended or replaces the list, and how the refresh layout and overlay are finished.
 * Item clicks are routed through FragmentEventRouter set on the adapter.
 */
package com.xt3011.gameapp.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.order.adapter.RechargeOrderListAdapter;
import com.xt3011.gameapp.order.viewmodel.RechargeOrderViewModel;

import app.ui.bind.PageConfigFactory;
import app.reload.ReloadListener;
import app.error.ApiException;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import app.resource.Resource;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import refresh.OnLoadMoreListener;

import java.util.List;

/**
 * @desc 充值记录页面
 */
public class RechargeOrderListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnLoadMoreListener, ReloadListener {
    public static final int PAGE_START = 0;

    private RechargeOrderViewModel viewModel;
    /**
     * Set before every request and read in handleResource; LoadMore is the only value that appends
     * results or keeps rows after a failure.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;

    private final RechargeOrderListAdapter adapter = new RechargeOrderListAdapter();

    public RechargeOrderListFragment() {
        viewRefreshState = LoadType.Default;
    }

    //处理充值记录请求结果
    public static void handleResource(RechargeOrderListFragment fragment, Resource resource) {
        switch (resource.status){
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED: {
                // The result data is cast to a raw List of orders; the page's emptiness is passed
                // to finishLoading along with the load kind.
                final List orders = (List) resource.data;
                fragment.binding.refreshLayout.finishLoading(
                        fragment.viewRefreshState, orders.isEmpty()
                );

                // Only LoadMore appends; Default, Refresh and Append (reload) replace the list.
                // For example, a first load shows page one and a later load-more adds the next
                // page below it.
                final boolean append = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.submitItems(orders, append, null);
                fragment.viewStateService.showContent();
                break;
            }
            case FAILED:
                // On failure the error is shown for the current load kind, and the indicator is
                // completed.
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                // A failed load-more keeps the rows already shown; any other failed load clears
                // the list so stale rows do not sit under the error.
                if(fragment.viewRefreshState != LoadType.LoadMore){
                    fragment.adapter.clearList(null);
                }
                break;
        }
    }

    @NonNull
    public static RechargeOrderListFragment getDefault() {
        return new RechargeOrderListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        //实例化viewModel
        viewModel = ViewModelFactory.create(this, RechargeOrderViewModel.class);
        //订阅监听
        viewModel.orders.observe(this, new ResourceObserver(this, 7));
        // The first request is sent with the Default state set by the constructor.
        viewModel.loadRechargeOrders(viewRefreshState);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setOnLoadMoreListener(this);
        // The R.dimen.x10 size, in pixels, is used as the padding on all four sides of the list.
        int padding = getResources().getDimensionPixelSize(R.dimen.x10);
        ViewHelper.setPaddingOptional(
                binding.recyclerView, padding, padding, padding, padding
        );
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        //注册列表项点击事件
        adapter.itemListener = new FragmentEventRouter(this, 13);
        //实例化自定义视图状态服务
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this, new PageConfigFactory(22), new PageConfigFactory(23));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        // Load-more marks the state first so the result is appended in handleResource.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadRechargeOrders(viewRefreshState);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        // A refresh replaces the list with the new result.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadRechargeOrders(viewRefreshState);
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View request) {
        // A reload from the overlay uses Append, which handleResource treats as a replace, not an
        // add.
        viewRefreshState = LoadType.Append;
        viewModel.loadRechargeOrders(viewRefreshState);
    }
}
