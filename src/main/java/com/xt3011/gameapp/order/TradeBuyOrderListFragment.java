/*
 * Shows one tab of a buyer's trade-order list and keeps it in step with the other tabs. The tab's
 * TradeType comes from the arguments; every load trigger (first load, pull-to-refresh, load-more,
 * reload, the tab becoming visible, an ended countdown, a status change) first sets
 * viewRefreshState and then calls loadTradeOrders with paging.updatePage of that state.
 * handleListState reads that same field to decide whether results append or replace. Cancel and
 * confirm requests post into the view model's messageResult and statusResult; on success their
 * handlers reload and publish changed tab types through the shared OrderChangeNotifier singleton,
 * which this fragment joins in initData and leaves in onDestroyView.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.error.ApiException;
import app.model2.TradeOrder;
import app.model2.TradeType;
import app.model2.TripleResult;
import app.dispatch.ConsumerDispatcher;
import app.order.OrderChangeNotifier;
import app.order.OrderCountdownEvent;
import app.order.OrderCountdownListener;
import app.order.ui.BuyOrderItemClickListener;
import app.order.ui.BuyOrderListObserver;
import app.ui.AbstractViewOverlay;
import app.ui.bind.PageConfigFactory;
import refresh.OnLoadMoreListener;
import app.ui.select.LayoutProvider;
import app.reload.ReloadListener;
import app.request.BuyStatusRequest;
import request.CancelOrderRequest;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import state.TokenExceedStateCallback;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PageTracker;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.TradeOrderPayBody;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderListAdapter;
import com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel;

import java.util.Collections;
import java.util.List;

public class TradeBuyOrderListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OrderCountdownListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private TradeOrderViewModel viewModel;
    /**
     * Each load passes it the current LoadType, and the page number it returns becomes the page
     * argument of loadTradeOrders.
     */
    private final PageTracker paging = new PageTracker();
    private final TradeBuyOrderListAdapter adapter = new TradeBuyOrderListAdapter();
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Written just before each load and read again when that load's result arrives, so a newer
     * trigger overwrites how an earlier, still pending result is shown.
     */
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Null until initData runs, so getCurrentStatus and the tab comparisons depend on initData
     * having been called.
     */
    private TradeType tradeStatus;

    @NonNull
    public static TradeBuyOrderListFragment getDefault(@NonNull TradeType tradeStatus) {
        final TradeBuyOrderListFragment tradeBuyOrderListFragment = new TradeBuyOrderListFragment();
        final Bundle extras = new Bundle();
        extras.putString("trade_state", tradeStatus.name());
        tradeBuyOrderListFragment.setArguments(extras);
        return tradeBuyOrderListFragment;
    }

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
        final Bundle extras = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // The arguments must hold a valid enum name, as getDefault writes; TradeType.valueOf
        // throws IllegalArgumentException for a missing or unknown name.
        tradeStatus = TradeType.valueOf(extras.getString("trade_state", ""));
        viewModel = ViewModelFactory.getViewModel(this, TradeOrderViewModel.class);

        // Each LiveData gets its own BuyOrderListObserver bound to this fragment and lifecycle,
        // told apart only by the index 0 to 3.
        viewModel.orders.observe(this, new BuyOrderListObserver(this, 0));
        viewModel.statusResult.observe(this, new BuyOrderListObserver(this, 1));
        viewModel.messageResult.observe(this, new BuyOrderListObserver(this, 2));
        // The first load runs with LoadType.Default, the field's initial value.
        viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));

        // Adds this fragment to the singleton's shared listener list; onDestroyView removes it
        // again, so the add and remove must stay paired.
        OrderChangeNotifier.getInstance().listeners.add(this);
        OrderChangeNotifier.getInstance().changes.observe(this, new BuyOrderListObserver(this, 3));
    }

    @Override
    public void initView() {
        // The refresh layout calls back into onRefresh and onLoadMore on this fragment.
        binding.refreshLayout.setRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ViewHelper.setHorizontalPadding(getResources().getDimensionPixelSize(R.dimen.x10), binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);

        //订阅项点击事件
        adapter.itemListener = new BuyOrderItemClickListener(this, 0);
        //订阅操作点击事件
        adapter.payListener = new BuyOrderItemClickListener(this, 1);
        // The three adapter callbacks share one listener class and differ only by the index 0, 1
        // or 2.
        adapter.cancelListener = new BuyOrderItemClickListener(this, 2);

        //订阅账号登陆状态变化
        AccountHelper.getInstance().observeAccount(this, new ConsumerDispatcher(this, 28));

        // The handlers below show loading, empty and error pages through this wrapper around the
        // refresh layout.
        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout, this,
                new PageConfigFactory(26),
                new PageConfigFactory(27)
        );
    }

    @Override
    public void onCurrentVisibleNavTab(@NonNull TradeType target) {
        //确定自己为当前选中tab
        if (tradeStatus == target) {
            // Only the tab whose type equals target reloads, in Append mode; every other tab
            // ignores the call.
            viewRefreshState = LoadType.Append;
            viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderChangeNotifier.getInstance().listeners.remove(this);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onOrderCountDownTask(@NonNull OrderCountdownEvent task) {
        // An ended countdown (the order closed unpaid) reloads only the all, unpaid and canceled
        // tabs. Other tabs and running ticks are ignored.
        if(task.isFinished() && (tradeStatus == TradeType.BUY_ALL ||
                tradeStatus == TradeType.BUY_UNPAID || tradeStatus == TradeType.BUY_CANCELED)) {
            viewRefreshState = LoadType.Refresh;
            viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
        }
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onReload(AbstractViewOverlay dialog, @NonNull View reloadTag) {
        // Reload requests from a TokenExceedStateCallback overlay are dropped here and trigger no
        // order load.
        if (dialog instanceof TokenExceedStateCallback)
            return;
        viewRefreshState = LoadType.Append;
        viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
    }

    public static void cancelOrder(TradeBuyOrderListFragment fragment, int position, @NonNull TradeOrder tradeOrder) {
        // Sends the order id and adapter position; the result goes to messageResult, which
        // initData observes.
        final LifecycleOwner lifecycleOwner = fragment.viewModel.getLifecycleOwner();
        new CancelOrderRequest(lifecycleOwner, tradeOrder.getOrderId(), position).execute(fragment.viewModel.messageResult);
    }

    public static void reloadAppend(TradeBuyOrderListFragment fragment){
        // Shared by both result handlers so that a successful action refetches the list in Append
        // mode.
        fragment.viewRefreshState = LoadType.Append;
        fragment.viewModel.loadTradeOrders(fragment.tradeStatus, fragment.paging.updatePage(fragment.viewRefreshState));
    }

    public static void confirmReceipt(TradeBuyOrderListFragment fragment, int position, @NonNull TradeOrder tradeOrder) {
        final LifecycleOwner lifecycleOwner = fragment.viewModel.getLifecycleOwner();
        // Confirms by order number rather than order id; the result, carrying the position, goes
        // to statusResult.
        new BuyStatusRequest(lifecycleOwner, tradeOrder.getOrderNumberNo(), position).execute(fragment.viewModel.statusResult);
    }

    public void refreshOnStatusChange(@NonNull List<TradeType> change) {
        // A type listed twice starts two loads, because the loop does not stop after the first
        // match.
        for (TradeType newChange : change) {
            if (newChange == tradeStatus) {
                viewRefreshState = LoadType.Append;
                viewModel.loadTradeOrders(tradeStatus, paging.updatePage(viewRefreshState));
            }
        }
    }

    public void scrollToTop(boolean shouldScrollToTop) {
        if (shouldScrollToTop) {
            // Does nothing if the binding is gone or the list is not attached to a window, so a
            // late adapter callback cannot touch a detached view.
            if (null != binding && binding.recyclerView.isAttachedToWindow())
                binding.recyclerView.scrollToPosition(0);
        }
    }

    public void handleListState(@NonNull Resource<List<TradeOrder>> resource) {
        switch (resource.status) {
            case LOADING:
                viewStateService.showLoading(viewRefreshState);
                break;
            case SUCCEED:
                // On success a null data list counts as empty, and finishLoading is told whether
                // this page came back empty.
                viewStateService.showEmpty();
                final List<TradeOrder> targets = resource.data != null ?
                        resource.data : Collections.emptyList();
                binding.refreshLayout.finishLoading(viewRefreshState, targets.isEmpty());
                // Only LoadMore appends; Default, Refresh and Append replace the list and then
                // scroll to the top once the adapter has applied the new items.
                final boolean append = viewRefreshState == LoadType.LoadMore;
                adapter.submitItems(targets, append, () -> {
                    if (!append)
                        scrollToTop(true);
                });
                break;
            case FAILED:
                viewStateService.showError(viewRefreshState, resource.error);
                binding.refreshLayout.completeLoading(viewRefreshState);
                // A failed load-more keeps the rows already shown, while any other failed load
                // clears the list behind the error page.
                if (viewRefreshState != LoadType.LoadMore)
                    adapter.clearList(null);
                break;
        }
    }

    public void handleMessageResult(@NonNull Resource<Pair<Integer, String>> result) {
        switch (result.status) {
            case LOADING:
                viewStateService.showDefault();
                break;
            case SUCCEED:
                viewStateService.showEmpty();
                // The snackbar text is the second value of the pair in the result.
                showSnackBar(result.data.second);
                reloadAppend(this);
                //发布变更状态
                OrderChangeNotifier.getInstance().notifyChange(tradeStatus.type, TradeType.TRADE_LIST,
                        TradeType.BUY_ALL, TradeType.BUY_UNPAID, TradeType.BUY_CANCELED);

                break;
            case FAILED:
                showSnackBar(result.error.getMsg());
                viewStateService.showEmpty();
                break;
        }
    }

    public void handleStatusResult(@NonNull Resource<TripleResult<Integer, Integer, String>> result) {
        switch (result.status) {
            case LOADING:
                viewStateService.showDefault();
                break;
            case SUCCEED:
                viewStateService.showEmpty();
                // The triple holds the adapter position first, the status code second and the
                // message third.
                final TripleResult<Integer, Integer, String> triple = result.data;
                int position = triple.first;
                int status = triple.second;
                // Status 1 opens the payment page for the order at that position and returns, so
                // it neither reloads nor publishes a change.
                if (status == 1) {
                    final List<TradeOrder> currentList = adapter.getCurrentList();
                    // The position is checked against the current list size; for example, position
                    // 3 in a list of three orders gives null and shows a failure message.
                    final TradeOrder tradeOrder = position >= 0 && position < currentList.size()
                            ? currentList.get(position) : null;
                    if (tradeOrder == null) {
                        showSnackBar("支付失败");
                        return;
                    }
                    int orderId = tradeOrder.getOrderId();
                    String orderNumber = tradeOrder.getOrderNumber();
                    String orderNumberNo = tradeOrder.getOrderNumberNo();
                    String productName = tradeOrder.getTitle();
                    String imageUrl = tradeOrder.getIcon();
                    String price = tradeOrder.getPrice();
                    // The pay body is copied from the adapter's order, so it reflects the list as
                    // last loaded and not data sent back by the request.
                    final TradeOrderPayBody body = new TradeOrderPayBody
                            (orderId, orderNumber, orderNumberNo, productName, imageUrl, price);
                    final RouteBuilder route = RouteHelper.getInstance()
                            .createRoute(requireContext(), OrderDetailActivity.class);
                    final Bundle extras = route.extras;
                    // The detail page receives mode 5 and the pay body, and the route requires a
                    // logged-in account before it starts.
                    extras.putInt("order_detail_mode", 5);
                    extras.putParcelable("trade_order_pay", body);
                    route.requireLogin = true;
                    route.start();
                    return;
                } else if (status == 2)
                    showSnackBar("订单已支付");
                else if (status == 3)
                    showSnackBar("订单已关闭");
                else if (status == 4)
                    showSnackBar("订单已退款");
                else
                    showSnackBar(triple.third);
                // Codes 2, 3 and 4 each show a fixed message, and any other code shows the third
                // value; all of these cases then reload and publish the change.
                reloadAppend(this);
                //发布变更状态
                OrderChangeNotifier.getInstance().notifyChange(tradeStatus.type, TradeType.BUY_ALL,
                        TradeType.BUY_UNPAID, TradeType.BUY_CANCELED);
                break;
            case FAILED:
                // A failed request shows the error's message and returns the view to the empty
                // page without reloading.
                showSnackBar(result.error.getMsg());
                viewStateService.showEmpty();
                break;
        }
    }
}
