/*
 * Lists the user's sold trade orders for one TradeType tab, paging through TradeOrderViewModel.
 * Each load type (first, refresh, load more, reload) is stored in viewRefreshState, which picks
 * the page through PageTracker and tells the handlers how to present results. The fragment
 * registers with OrderChangeNotifier in initData and removes itself in onDestroyView, and notifier
 * events and tab callbacks request the tab again. Static helpers take the fragment explicitly to
 * handle list results, action results and status-change lists.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PageTracker;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.order.adapter.TradeSoldOrderListAdapter;
import com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel;

import app.order.ui.AdapterUpdateAction;
import app.order.ui.OrderPageFactory;
import callbacks.SoldOrderActionListener;
import callbacks.SoldOrderListObserver;
import app.error.ApiException;
import app.gift.FragmentActionTask;
import app.ui.select.LayoutProvider;
import app.order.OrderChangeNotifier;
import app.order.OrderCountdownListener;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.request.IdIndexPairTask;
import app.resource.Resource;
import state.TokenExceedStateCallback;
import app.model2.TradeType;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

public class TradeSoldOrderListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnLoadMoreListener, OrderCountdownListener {

    public static final int DEFAULT_TYPE = 0;

    /**
     * A single tracker serves every load; updatePage receives the load type and returns the page
     * to request.
     */
    private final PageTracker paging = new PageTracker();
    /**
     * The tab this instance shows, parsed in initData from the name that getDefault stores.
     */
    private TradeType tradeStatus;
    private TradeOrderViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    private final TradeSoldOrderListAdapter adapter = new TradeSoldOrderListAdapter();

    private LoadType viewRefreshState = LoadType.Default;

    @Override
    public TradeType getCurrentStatus() {
        return tradeStatus;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // getDefault writes status.name(), which valueOf turns back into the same constant, so the
        // arguments must carry such a name.
        this.tradeStatus = TradeType.valueOf(bundle.getString("trade_status", ""));
        this.viewModel = ViewModelFactory.create(this, TradeOrderViewModel.class);
        this.viewModel.soldOrders.observe(this, new SoldOrderListObserver(this,
                0));
        this.viewModel.actionResult.observe(this, new SoldOrderListObserver(this,
                1));
        // The first request uses the Default load type.
        this.viewModel.loadSoldOrders(tradeStatus, paging.updatePage(viewRefreshState));
        // 注册
        OrderChangeNotifier notifier = OrderChangeNotifier.getInstance();
        // Registration lets the notifier call onCurrentVisibleNavTab on this fragment.
        // onDestroyView removes it again.
        notifier.listeners.add(this);
        OrderChangeNotifier.getInstance().changes.observe(this, new SoldOrderListObserver(this,
                2));
    }

    @NonNull
    public static TradeSoldOrderListFragment getDefault(
            @NonNull TradeType status) {
        TradeSoldOrderListFragment fragment = new TradeSoldOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trade_status", status.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        binding.refreshLayout.setRefreshListener(this
        );
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ViewHelper.setHorizontalPadding(getResources().getDimensionPixelSize(R.dimen.x10), binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // Each adapter callback gets its own SoldOrderActionListener, told apart by index.
        adapter.itemListener = new SoldOrderActionListener(this, 0);
        adapter.modifyCallback = new SoldOrderActionListener(this, 1);
        adapter.shelvesCallback = new SoldOrderActionListener(this, 2);
        AccountHelper.getInstance().observeAccount(this,
                new AdapterUpdateAction(this, 0));
        // The wrapped refresh layout is swapped for the loading and error pages, and this fragment
        // receives overlay reloads.
        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new OrderPageFactory(5), new OrderPageFactory(6));
    }

    @Override
    public void onCurrentVisibleNavTab(@NonNull TradeType status) {
        // Every registered list fragment gets this call, so fragments for other tabs ignore it.
        if (tradeStatus != status) {
            return;
        }
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadSoldOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadSoldOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        // Only LoadMore keeps existing items when a load fails, as handleListState shows.
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadSoldOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        // A TokenExceedStateCallback overlay does not trigger a reload here.
        if (overlay instanceof TokenExceedStateCallback) {
            return;
        }
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadSoldOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderChangeNotifier notifier = OrderChangeNotifier.getInstance();
        // Without removal, the notifier would keep calling this fragment after its view is gone.
        notifier.listeners.remove(this);
    }

    public static void handleListState(TradeSoldOrderListFragment observer,
                                       Resource<?> resource) {
        switch (resource.status) {
            case SUCCEED: {
                observer.viewStateService.showEmpty();
                Object data = resource.data;
                List list;
                // Null data counts as an empty list, so finishLoading is told there are no items.
                if (data != null) {
                    list = (List) data;
                } else {
                    list = Collections.emptyList();
                }
                observer.binding.refreshLayout.finishLoading(observer.viewRefreshState, list.isEmpty());
                // True only for LoadMore. The same flag goes both to submitItems and to the task
                // run after submission.
                boolean createRefresh = (observer.viewRefreshState == LoadType.LoadMore);
                observer.adapter.submitItems(list, createRefresh,
                        new FragmentActionTask(3,
                                observer, createRefresh));
                break;
            }
            case FAILED:
                observer.viewStateService.showError(observer.viewRefreshState,
                        resource.error);
                observer.binding.refreshLayout.completeLoading(observer.viewRefreshState);
                // A failed refresh or first load clears the list, while a failed load-more keeps
                // the pages already shown.
                if (observer.viewRefreshState != LoadType.LoadMore) {
                    observer.adapter.clearList(null);
                }
                break;
            case LOADING:
                observer.viewStateService.showLoading(observer.viewRefreshState);
                break;
            default:
                break;
        }
    }

    /**
     * On success, it requests this tab again with Append and tells the notifier about this tab's
     * type plus the all, pending, offer and shelves sold tabs.
     */
    public static void handleInitialLoadState(TradeSoldOrderListFragment observer,
                                              Resource<?> resource) {
        switch (resource.status) {
            case SUCCEED:
                observer.viewStateService.showEmpty();
                observer.viewRefreshState = LoadType.Append;
                observer.viewModel.loadSoldOrders(observer.tradeStatus,
                        observer.paging.updatePage(observer.viewRefreshState));
                OrderChangeNotifier.getInstance(
                ).notifyChange(observer.tradeStatus.type,
                        TradeType.SOLD_ALL, TradeType.SOLD_PENDING,
                        TradeType.SOLD_OFFER, TradeType.SOLD_SHELVES);
                break;
            case FAILED:
                observer.showSnackBar(resource.error.getMsg());
                observer.viewStateService.showEmpty();
                break;
            case LOADING:
                observer.viewStateService.showDefault();
                break;
            default:
                break;
        }
    }

    public static void reloadList(TradeSoldOrderListFragment observer) {
        observer.viewRefreshState = LoadType.Append;
        observer.viewModel.loadSoldOrders(observer.tradeStatus,
                observer.paging.updatePage(observer.viewRefreshState));
    }

    public static void scrollToTopIfNeeded(TradeSoldOrderListFragment observer,
                                           boolean canScrollTop) {
        // Scrolls only when the flag is false. The binding and attachment checks skip calls that
        // arrive after the view is destroyed or before it is attached.
        if (!canScrollTop) {
            if (observer.binding != null && observer.binding.recyclerView.isAttachedToWindow()) {
                observer.binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    public static void reloadIfStatusChanged(TradeSoldOrderListFragment observer,
                                             List<TradeType> statuses) {
        // Each matching entry starts a load, so a list that names this tab twice requests it
        // twice.
        for (TradeType status : statuses) {
            if (status != observer.tradeStatus) continue;
            observer.viewRefreshState = LoadType.Append;
            observer.viewModel.loadSoldOrders(observer.tradeStatus,
                    observer.paging.updatePage(observer.viewRefreshState));
        }
    }

    public static void delistProduct(TradeSoldOrderListFragment observer, int productCount,
                                     int tradeId, MsgAlertDialog dialog) {
        TradeOrderViewModel viewModel = observer.viewModel;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // Unlike the detail page, the second value here is the caller's productCount. The result
        // goes to actionResult, which initData observes.
        new IdIndexPairTask(lifecycleOwner, tradeId, productCount).execute(viewModel.actionResult);
        dialog.dismissAllowingStateLoss();
    }
}
