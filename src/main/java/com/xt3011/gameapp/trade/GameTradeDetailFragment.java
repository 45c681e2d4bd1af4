/*
 * Shows one trade listing as a header above a paged list of recommended trades, and runs the
 * purchase flow from it. handleDetailLoaded, handleRecommendLoaded, handleWalletResult and
 * handleOrderCreated take the Resource types of the detail, trade-list, wallet and string-pair
 * LiveData the fragment observes. Buying passes a chain of checks: network, login, takedown
 * notice, token, then wallet pay password. After that, submitBuyOrder posts the order, and success
 * opens the order detail screen. The shared viewRefreshState records which kind of load is
 * running, so the view-state and refresh-layout calls finish the matching one.
 */
package com.xt3011.gameapp.trade;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.module.platform.data.model.TradeDetail;
import com.module.platform.data.model.WalletDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.SecurityAlertDialog;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.databinding.FragmentGameTradeDetailBinding;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.trade.adapter.GameTradeDetailHeaderAdapter;
import com.xt3011.gameapp.trade.adapter.GameTradeListAdapter;
import com.xt3011.gameapp.trade.viewmodel.TradeDetailViewModel;

import app.order.OrderChangeNotifier;

import app.error.ApiException;

import app.model2.TradeType;

import app.order.ui.AdapterUpdateAction;

import app.reload.ReloadListener;

import app.recommend.ScreenRouter;

import request.BuyOrderTask;
import app.request.TradeListLoader;

import app.resource.Resource;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import app.router.Router;

import app.trade.listener.TradeDetailActionRunnable;
import app.trade.listener.TradeDetailClickListener;
import app.trade.listener.TradeDetailItemClickListener;
import app.trade.listener.TradeDetailObserver;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import release.callback.ResultCallback;

import viewstate.host.LoadType;

import network2.ApiResponse;

import refresh.OnLoadMoreListener;

import viewstate.host.ViewStateWrapper;

import factory.ViewModelFactory;

import java.util.Collections;
import java.util.List;

/**
 * 交易详情 Fragment
 */
public class GameTradeDetailFragment extends BaseFragment<FragmentGameTradeDetailBinding> implements ReloadListener, OnLoadMoreListener {
    public static final int defaultFlag = 0;

    private final GameTradeDetailHeaderAdapter headerAdapter = new GameTradeDetailHeaderAdapter();
    private final GameTradeListAdapter recommendAdapter = new GameTradeListAdapter();
    private final ConcatAdapter adapter = new ConcatAdapter(headerAdapter, recommendAdapter);
    private TradeDetailViewModel viewModel;
    private String orderId, orderNumber;
    /**
     * Takedown timestamp from the latest detail, passed to the takedown dialog; it is 0 until a
     * detail loads.
     */
    private long gameDownShelvesTime = 0L;
    private boolean isShowGameShelvesAlert;
    /**
     * Set only when the host context implements ResultCallback; while it is null, a successful
     * order stops before navigation.
     */
    private ResultCallback callbacks;
    /**
     * Latest loaded detail; null until the first successful load, and order success is ignored
     * while it is null.
     */
    private TradeDetail tradeDetail;

    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Kind of load in progress. Each load entry point sets it first, and the handlers pass it back
     * to the refresh layout and the view-state service.
     */
    private LoadType viewRefreshState = LoadType.Default;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_trade_detail;
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty bundle, so both ids default to empty strings.
        final Bundle incomingBundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        Router.getInstance();
        this.orderId = incomingBundle.getString("order_id", "");
        Router.getInstance();
        this.orderNumber = incomingBundle.getString("ordernumber", "");

        this.viewModel = ViewModelFactory.create(this, TradeDetailViewModel.class);
        // Each result LiveData gets its own TradeDetailObserver, tagged with a distinct index from
        // 0 to 3.
        viewModel.detailResult.observe(this, new TradeDetailObserver(this, 0));
        viewModel.tradeListResult.observe(this, new TradeDetailObserver(this, 1));
        viewModel.walletResult.observe(this, new TradeDetailObserver(this, 2));
        viewModel.stringPairResult.observe(this, new TradeDetailObserver(this, 3));

        viewModel.loadDetail(viewRefreshState, orderId);
    }

    @Override
    public void initView() {
        this.setOnHandleBackPressed();
        this.binding.toolbar.setNavigationOnClickListener(new TradeDetailClickListener(this, 0));
        this.binding.refreshLayout.setRefreshListener(this);
        this.binding.listView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.binding.listView.setAdapter(adapter);
        this.headerAdapter.screenshotLoader = new TradeDetailItemClickListener(this, 0);
        this.recommendAdapter.cardStyle = false;
        this.recommendAdapter.itemListener = new TradeDetailItemClickListener(this, 1);
        this.binding.buyNowButton.setOnClickListener(new TradeDetailClickListener(this, 1));

        // Created only here, and the handlers dereference it, so results must not be handled
        // before initView has run.
        viewStateService = ViewStateWrapper.create(this.binding.refreshLayout, this, new ScreenRouter(16), new ScreenRouter(17));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        // Refresh reruns loadDetail for the same order id instead of reloading only the
        // recommendation list.
        final LoadType viewRefreshType = viewRefreshState = LoadType.Refresh;
        viewModel.loadDetail(viewRefreshType, orderId);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        final LoadType viewRefreshType = viewRefreshState = LoadType.LoadMore;
        final TradeDetailViewModel viewModel = this.viewModel;
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The view model's mapper derives the page from the LoadMore type. The page is delivered
        // into tradeListResult, the LiveData whose Resource type handleRecommendLoaded takes.
        final int page = viewModel.paramMapper.updatePage(viewRefreshType);
        new TradeListLoader(lifecycleOwner, 1, page).enqueue(viewModel.tradeListResult);
    }

    public final void ensurePhoneBoundThenBuy() {
        // The gate is the token check. Without a token, the dialog runs action 2 on confirm and
        // the method returns without loading the wallet.
        if (!AccountHelper.getInstance().hasToken()) {
            final FragmentManager manager = this.getChildFragmentManager();
            final Bundle bundle = new Bundle();
            final SecurityAlertDialog alertDialog = new SecurityAlertDialog();
            bundle.putString("title", "请先绑定手机号");
            bundle.putString("cancel_text", "暂不");
            bundle.putString("confirm_text", "去设置");
            alertDialog.cancelCallback = null;
            alertDialog.confirmCallback = new TradeDetailActionRunnable(this, 2);
            alertDialog.showDialog(manager, "SecurityAlertDialog", bundle);

            return;
        }
        // Loads the wallet into walletResult. handleWalletResult takes that Resource type and
        // chooses between the pay-password prompt and the keyboard.
        viewModel.loadWallet();
    }

    @Override
    public void onReload(final AbstractViewOverlay cls, @NonNull final View v) {
        // Retrying from the error overlay reloads the detail with LoadType.Append, the same type
        // the purchase steps pass for their loading state.
        final LoadType viewRefreshType = viewRefreshState = LoadType.Append;
        viewModel.loadDetail(viewRefreshType, orderId);
    }

    /**
     * 热门游戏
     *
     * @param results 数据
     */
    public final void showRecommendList(final List<GameTradeList> results) {
        // 更新ViewState
        final List<GameTradeList> validData = results != null ? results : Collections.<GameTradeList>emptyList();
        // A null page counts as empty. For example, a LoadMore page with 0 items calls
        // finishLoading(LoadMore, true).
        binding.refreshLayout.finishLoading(viewRefreshState, validData.isEmpty());
        // 是否加载更多
        final boolean isLoadMore = viewRefreshState == LoadType.LoadMore;
        // 填充数据
        this.recommendAdapter.submitItems(validData, isLoadMore, null);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Only a host that implements ResultCallback, such as GameTradeDetailActivity, is kept.
        if (context instanceof ResultCallback)
            this.callbacks = (ResultCallback) context;
    }

    /**
     * The checks run in a fixed order, and the first one that fails ends the call. No network
     * shows a message, no login opens the login route, and a pending takedown shows its dialog;
     * only after all of these do the token and wallet steps run.
     */
    public static void onBuyClick(final GameTradeDetailFragment fragment) {
        // 无网络
        if (!FormatUtils.isNetworkAvailable(fragment.requireContext())) {
            fragment.showSnackBar("网络异常，请先检测网络连接!");
            return;
        }
        // 未登录
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
            return;
        }
        // 提示游戏下架
        if (fragment.isShowGameShelvesAlert) {
            final FragmentManager manager = fragment.getChildFragmentManager();
            final Bundle bundle = new Bundle();
            // dismissCallback, which runs action 1, is set on the dialog returned by showDialog,
            // so it is attached after the dialog is shown.
            bundle.putLong("down_shelves_time", fragment.gameDownShelvesTime);
            ((GameDownShelvesAlertDialog) new GameDownShelvesAlertDialog()
                    .showDialog(manager, "GameDownShelvesAlertDialog", bundle)).dismissCallback = new TradeDetailActionRunnable(fragment, 1);
            return;
        }
        // 访问钱包
        fragment.ensurePhoneBoundThenBuy();
    }

    public static void handleDetailLoaded(GameTradeDetailFragment fragment, Resource<Pair<ApiResponse<TradeDetail>, ApiResponse<List<GameTradeList>>>> resource) {
        switch (resource.status) {
            case LOADING:
                // Passes the current load type so the service can show the indicator for that kind
                // of load.
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED:
                // 更新ViewState
                fragment.viewStateService.showContent();
                // 解析结果
                final Pair<ApiResponse<TradeDetail>, ApiResponse<List<GameTradeList>>> response = resource.data;
                // 更新数据
                fragment.tradeDetail = response.first.value;
                // Example: isRemind 1 with remindDown 0 gives false, and isRemind 0 gives false
                // whatever remindDown is. Only isRemind 1 with a positive remindDown makes buying
                // show the takedown dialog.
                fragment.isShowGameShelvesAlert = fragment.tradeDetail.getIsRemind() == 1 && fragment.tradeDetail.getRemindDown() > 0;
                fragment.gameDownShelvesTime = fragment.tradeDetail.getRemindDown();
                // The detail's order number replaces the one from the arguments, and
                // submitBuyOrder sends this value.
                fragment.orderNumber = fragment.tradeDetail.getOrderNumber();
                // 填充交易详情
                fragment.headerAdapter.addItem(fragment.tradeDetail);
                // 填充热门推荐
                fragment.showRecommendList(response.second.value);
                break;
            case FAILED:
                // On failure, the error view is shown and the refresh layout's pending indicator
                // for the current load type is completed.
                fragment.viewStateService.showError(resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
        }
    }

    public static void handleRecommendLoaded(GameTradeDetailFragment fragment, Resource<List<GameTradeList>> resource) {
        switch (resource.status) {
            case SUCCEED:
                fragment.showRecommendList(resource.data);
                break;
            case FAILED:
                // A failed page only completes the refresh indicator; nothing is submitted to the
                // adapter.
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
        }
    }

    public static void handleOrderCreated(GameTradeDetailFragment fragment, Resource<Pair<String, String>> resource) {
        switch (resource.status) {
            case LOADING:
                // Order submission shows Append-style loading whatever viewRefreshState holds.
                fragment.viewStateService.showLoading(LoadType.Append);
                break;
            case SUCCEED:
                // 更新ViewState
                fragment.viewStateService.showContent();
                // 下单成功
                if (fragment.callbacks == null || fragment.tradeDetail == null) return;
                // The pair holds the buy order's number (ordernumberno) first and its create time
                // second; the create time starts the 5-minute pay countdown of the detail.
                final Pair<String, String> order = resource.data;
                final String orderNumberNo = order.first;
                final String createTime = order.second;
                // Three lists are told to refresh: the trade list, all buy orders and unpaid buy
                // orders.
                OrderChangeNotifier.getInstance().notifyChanged(TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID);
                // The new order combines the loaded detail with the returned order number and
                // create time, with status BUY_UNPAID and the last three fields empty.
                final TradeBuyOrderDetail buyOrder = TradeBuyOrderDetail.create(
                        fragment.tradeDetail.getTradeId(),
                        fragment.tradeDetail.getGameId(),
                        fragment.tradeDetail.getIcon(),
                        fragment.tradeDetail.getGameName(),
                        fragment.tradeDetail.getTitle(),
                        fragment.tradeDetail.getPrice(),
                        fragment.tradeDetail.getOrderNumber(),
                        orderNumberNo,
                        TradeType.BUY_UNPAID.type,
                        fragment.tradeDetail.getNickname(),
                        fragment.tradeDetail.getGameServer(),
                        fragment.tradeDetail.getRoleName(),
                        createTime, "", "", ""
                );

                final RouteBuilder route = RouteHelper.getInstance()
                        .createRoute(fragment.requireContext(), OrderDetailActivity.class);
                final Bundle extras = route.extras;
                // Mode 3, together with the parcelled order and the trade flag, opens the order
                // detail screen on the new unpaid order.
                extras.putInt("order_detail_mode", 3);
                extras.putParcelable("trade_order_detail_body", buyOrder);
                extras.putBoolean("trade_order_detail_mode", true);
                route.requireLogin = true;
                route.start();
                break;
            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                // The server's message is shown first, then the loading state is cleared.
                fragment.viewStateService.showContent();
                break;
        }
    }

    public static void submitBuyOrder(GameTradeDetailFragment fragment, String password) {
        final TradeDetailViewModel viewModel = fragment.viewModel;
        final Context context = fragment.requireContext();
        final String orderNumber = fragment.orderNumber; // 订单号
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // Posts the password with the detail's order number. The Pair result goes to
        // stringPairResult, whose Resource type handleOrderCreated takes.
        new BuyOrderTask(lifecycleOwner, password, context, orderNumber).enqueue(viewModel.stringPairResult);
    }

    public static void handleWalletResult(GameTradeDetailFragment fragment, Resource<WalletDetail> resource) {
        switch (resource.status) {
            case LOADING:
                // 更新ViewState
                fragment.viewStateService.showLoading(LoadType.Append);
                break;
            case SUCCEED:
                // 更新ViewState
                fragment.viewStateService.showContent();
                // 加工数据
                final WalletDetail value = resource.data;
                // 未设置支付密码时提示设置
                if (value == null || TextHelper.isEmpty(value.getPayPassword())) {
                    final FragmentManager manager = fragment.getChildFragmentManager();
                    final Bundle bundle = new Bundle();
                    final SecurityAlertDialog alertDialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先设置支付密码");
                    bundle.putString("cancel_text", "暂不");
                    bundle.putString("confirm_text", "去设置");
                    alertDialog.cancelCallback = null;
                    alertDialog.confirmCallback = new TradeDetailActionRunnable(fragment, 0);
                    alertDialog.showDialog(manager, "SecurityAlertDialog", bundle);
                    break;
                }
                final SecurityKeyboardDialog dialog = new SecurityKeyboardDialog();
                dialog.showDialog(fragment.getChildFragmentManager());
                // The result listener is attached after the keyboard dialog is shown, using
                // AdapterUpdateAction with index 12.
                dialog.resultListener = new AdapterUpdateAction(fragment, 12);
                break;
            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showContent();
                break;
        }
    }
}
