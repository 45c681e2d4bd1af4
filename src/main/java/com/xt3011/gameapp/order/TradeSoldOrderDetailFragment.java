/*
 * Shows the detail of one trade order the user is selling. The order id comes from the arguments
 * and is loaded through TradeOrderViewModel into a header adapter and a body adapter that share
 * one list. A successful load fills the header, builds a label/value list for the body, and picks
 * which bottom-bar buttons appear from the sold status. A separate action result handles the
 * outcome of a delist request. Pulling the refresh header scales the host activity's image, and
 * refresh and reload both request the same order id again. Each load records its type so the state
 * wrapper can show loading and errors to match, and static helpers take the fragment as an
 * argument so they can reach its private fields.
 */
package com.xt3011.gameapp.order;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.android.widget.refresh.SmartRefreshLayout;
import com.module.platform.data.model.TradeDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentTradeOrderDetailBinding;
import com.xt3011.gameapp.order.adapter.TradeOrderDetailBodyAdapter;
import com.xt3011.gameapp.order.adapter.TradeSoldOrderDetailHeaderAdapter;
import com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel;
import com.xt3011.gameapp.release.GameAccountReleaseActivity;

import app.dispatch.ConsumerDispatcher;
import app.order.ui.OrderPageFactory;
import app.order.ui.SoldOrderDetailClickListener;
import app.order.ui.SoldOrderDetailObserver;
import app.error.ApiException;
import app.gamedetail.FragmentEventRouter;
import app.ui.select.LayoutProvider;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.refresh.RefreshListener;
import app.order.OrderChangeNotifier;
import app.ui.AbstractViewOverlay;
import refresh.OnRefreshListener;
import app.reload.ReloadListener;
import app.request.IdIndexPairTask;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.snackbar.CustomSnackBar;
import app.model2.ChoiceItem;
import app.model2.TradeType;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.ArrayList;

public class TradeSoldOrderDetailFragment extends BaseFragment<FragmentTradeOrderDetailBinding>
        implements ReloadListener, OnRefreshListener {

    public static final int DEFAULT_TYPE = 0;

    private TradeOrderViewModel viewModel;
    /**
     * Set in initView. Each result handler below dereferences it, so it must exist before any
     * detail or action result is delivered.
     */
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Only set when the hosting context is an OrderDetailActivity. Otherwise it stays null, and
     * the header-layout callback and adjustHeaderHeight return without doing anything.
     */
    private OrderDetailActivity activity;
    /**
     * Read once in initData and reused by onRefresh and onReload. It is an empty string when the
     * argument is absent.
     */
    private String orderId;

    private final TradeSoldOrderDetailHeaderAdapter headerAdapter
            = new TradeSoldOrderDetailHeaderAdapter();
    private final TradeOrderDetailBodyAdapter bodyAdapter
            = new TradeOrderDetailBodyAdapter();
    /**
     * The kind of the latest request: Default for the first load, Refresh after a pull, Append
     * after an overlay reload. handleDetailState passes it to the state wrapper.
     */
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Null until a detail load succeeds. confirmDelist and openReleaseActivity check it and show a
     * message instead of acting.
     */
    private TradeDetail tradeDetail;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trade_order_detail;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The instanceof check lets the fragment run under another host, leaving activity null
        // rather than failing on the cast.
        if (context instanceof OrderDetailActivity) {
            this.activity = (OrderDetailActivity) context;
        }
    }

    @Override
    public void initData() {
        // Falling back to an empty bundle means a fragment created without arguments requests an
        // empty order id instead of failing on null.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.orderId = bundle.getString("trade_order_id", "");
        this.viewModel = ViewModelFactory.create(this, TradeOrderViewModel.class);
        // Each LiveData gets its own observer, told apart by index, and both are bound to this
        // fragment's lifecycle.
        this.viewModel.detail.observe(this, new SoldOrderDetailObserver(this, 0));
        this.viewModel.actionResult.observe(this, new SoldOrderDetailObserver(this, 1));
        // The first load runs while viewRefreshState is still Default.
        this.viewModel.loadTradeDetail(orderId);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // ConcatAdapter places every header row before the body rows in a single RecyclerView.
        binding.list.setAdapter(new ConcatAdapter(headerAdapter, bodyAdapter));
        // Actions raised from header items are sent back to this fragment through the dispatcher.
        headerAdapter.actionCallback = new ConsumerDispatcher(this, 29);
        SmartRefreshLayout refreshLayout = this.binding.refresh;
        refreshLayout.setRefreshListener(this);
        // The same single white color is applied to the header, the footer and the layout. Header
        // and footer can be absent, so each is null-checked first.
        int[] colors = {Color.WHITE};
        RefreshComponent refreshHeader = refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        RefreshComponent refreshFooter = refreshLayout.getRefreshFooter();
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        refreshLayout.setPrimaryColors(colors);
        // Of these callbacks, only onHeaderLayout does any work. The others are intentionally
        // empty.
        this.binding.refresh.multiListener = new RefreshListener() {

            @Override
            public void onFooterFinish() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onRefreshStateChanged(LayoutProvider layout, RefreshState oldState,
                                       RefreshState newState) {
            }

            @Override
            public void onHeaderFinish() {
            }

            @Override
            public void onDragSettle() {
            }

            @Override
            public void onLoadMore(LayoutProvider layout) {
            }

            @Override
            public void onRefresh(LayoutProvider layout) {
            }

            @Override
            public void onRefreshStart() {
            }

            // Stretches the header image while the refresh header is pulled down
            @Override
            public void onHeaderLayout(RefreshHeader header, int offset, int extent) {
                TradeSoldOrderDetailFragment fragment = TradeSoldOrderDetailFragment.this;
                // Returns early when the host is not an OrderDetailActivity, because the image
                // belongs to that activity.
                if (getHostActivity(fragment) == null) return;
                // At offset 0 the scale is 1, the image's own size. If divide yields 0.25 for an
                // offset of 50 over an extent of 200, the image is drawn at 1.25x.
                float scale = FormatUtils.divide(offset, extent
                ).floatValue() + 1f;
                getHostActivity(fragment).getImage().setScaleX(scale);
                getHostActivity(fragment).getImage().setScaleY(scale);
            }

            @Override
            public void onReset() {
            }
        };
        // Both bottom buttons use debounced listeners, so rapid taps do not start the same action
        // twice. Index 0 handles the negative button and index 1 the positive one.
        ViewHelper.setDebouncedClickListener(new SoldOrderDetailClickListener(this,
                0), binding.negativeButton);
        ViewHelper.setDebouncedClickListener(new SoldOrderDetailClickListener(this,
                1), binding.positiveButton);
        // Wraps the refresh layout with the loading and error page factories. This fragment is
        // passed as the ReloadListener, so overlay reloads arrive in onReload.
        this.viewStateService = ViewStateWrapper.create(binding.refresh, this,
                new OrderPageFactory(2), new OrderPageFactory(3));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Marks the request as a pull-to-refresh, so a later loading or error state is shown with
        // LoadType.Refresh.
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadTradeDetail(orderId);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        // A reload from an overlay is tagged Append, unlike a pull, which is tagged Refresh.
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadTradeDetail(orderId);
    }

    public static OrderDetailActivity getHostActivity(
            TradeSoldOrderDetailFragment observer) {
        return observer.activity;
    }

    /**
     * Sets the host image height to the given value plus the container's current height and shows
     * the trade background. For example, 120 with a container 600 px tall gives 720. Before
     * layout, getHeight returns 0, so the image takes just the given value.
     */
    public static void adjustHeaderHeight(
            TradeSoldOrderDetailFragment observer, Integer integer) {
        OrderDetailActivity activity = observer.activity;
        if (activity == null) return;
        int height = activity.getContainer().getHeight();
        int newHeight = integer + height;
        observer.activity.getImage().getLayoutParams().height = newHeight;
        observer.activity.getImage().setImageResource(R.drawable.icon_trade_order_background);
    }

    /**
     * Needs a loaded tradeDetail. It asks for confirmation with centered text: cancel has no
     * listener, and confirm is routed back to the fragment through FragmentEventRouter.
     */
    public static void confirmDelist(TradeSoldOrderDetailFragment observer) {
        if (observer.tradeDetail == null) {
            observer.showSnackBar("获取商品信息失败~");
            return;
        }
        MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(observer.getChildFragmentManager());
        builder.setTitle("提示");
        builder.setContent("您确认要下架当前商品吗？");
        builder.args.putInt(MsgAlertDialog.Builder.CONTENT_GRAVITY, Gravity.CENTER);
        builder.setCancel("取消", null);
        builder.setConfirm("确认", new FragmentEventRouter(observer, 14));
        builder.show();
    }

    /**
     * Sends the trade id with 0 as the second value through IdIndexPairTask, posting the outcome
     * into actionResult, the same LiveData observed in initData. It assumes tradeDetail is loaded.
     * dismissAllowingStateLoss still closes the dialog if the state was already saved.
     */
    public static void delistProduct(TradeSoldOrderDetailFragment observer,
                                     MsgAlertDialog dialog) {
        TradeOrderViewModel viewModel = observer.viewModel;
        int tradeId = observer.tradeDetail.getTradeId();
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new IdIndexPairTask(lifecycleOwner, tradeId, 0).execute(viewModel.actionResult);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Routes the detail Resource by status. SUCCEED fills both adapters and lays out the bottom
     * bar; FAILED shows the error and stops the refresh; LOADING shows progress for the current
     * load type.
     */
    public static void handleDetailState(TradeSoldOrderDetailFragment observer,
                                         Resource<?> resource) {
        switch (resource.status) {
            case SUCCEED: {
                observer.viewStateService.showEmpty();
                observer.tradeDetail = (TradeDetail) resource.data;
                observer.headerAdapter.addItem(observer.tradeDetail);
                int status = observer.tradeDetail.getStatus();
                ConstraintSet set = new ConstraintSet();
                // Cloning first copies the current constraints, so applyTo changes only what is
                // set below.
                set.clone(observer.binding.rootLayout);
                // Pending shows both buttons, delist and modify. Rejected shows only resubmit, and
                // offer shows only delist. Any other status hides the bottom bar.
                TradeType tradeType = TradeType.findSoldStatusByStatus(status);
                if (tradeType == TradeType.SOLD_PENDING) {
                    set.setVisibility(observer.binding.bottomBar.getId(),
                            View.VISIBLE);
                    observer.binding.negativeButton.setText("下架商品"
                    );
                    observer.binding.negativeButton
                            .setVisibility(View.VISIBLE);
                    observer.binding.positiveButton.setText("修改订单"
                    );
                    observer.binding.positiveButton
                            .setVisibility(View.VISIBLE);
                } else if (tradeType == TradeType.SOLD_REJECTED) {
                    set.setVisibility(observer.binding.bottomBar.getId(),
                            View.VISIBLE);
                    observer.binding.negativeButton
                            .setVisibility(View.GONE);
                    observer.binding.positiveButton.setText("重新提交"
                    );
                    observer.binding.positiveButton
                            .setVisibility(View.VISIBLE);
                } else if (tradeType == TradeType.SOLD_OFFER) {
                    set.setVisibility(observer.binding.bottomBar.getId(),
                            View.VISIBLE);
                    observer.binding.negativeButton.setText("下架商品"
                    );
                    observer.binding.negativeButton
                            .setVisibility(View.VISIBLE);
                    observer.binding.positiveButton
                            .setVisibility(View.GONE);
                } else {
                    set.setVisibility(observer.binding.bottomBar.getId(),
                            View.GONE);
                    // With the bar gone, pinning the refresh layout to all four parent edges lets
                    // the list fill the space the bar used.
                    set.connect(observer.binding.refresh.getId(),
                            ConstraintSet.START, ConstraintSet.PARENT_ID,
                            ConstraintSet.START);
                    set.connect(observer.binding.refresh.getId(),
                            ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP);
                    set.connect(observer.binding.refresh.getId(),
                            ConstraintSet.END, ConstraintSet.PARENT_ID,
                            ConstraintSet.END);
                    set.connect(observer.binding.refresh.getId(),
                            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM);
                }
                set.applyTo(observer.binding.rootLayout);
                // Stops the pull spinner once the content is in place.
                observer.binding.refresh.finishRefresh();
                QuickListAdapter bodyAdapter = observer.bodyAdapter;
                TradeDetail tradeDetail = observer.tradeDetail;
                ArrayList<ChoiceItem> list = new ArrayList<>();
                // Blank fields produce no row. The two time fields are also skipped when they
                // equal "0", so a createTime of "0" leaves out the order-time row.
                if (TextHelper.isNotEmpty(tradeDetail.getOrderNumber())) {
                    String orderNo = tradeDetail.getOrderNumber();
                    // Only the order-number row is built with the three-argument constructor and
                    // the true flag; every other row comes from ChoiceItem.create.
                    list.add(new ChoiceItem("订单编号", orderNo, true));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getGameName())) {
                    list.add(ChoiceItem.create("游戏名称", tradeDetail.getGameName()));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getNickname())) {
                    list.add(ChoiceItem.create("出售小号", tradeDetail.getNickname()));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getGameServer())) {
                    list.add(ChoiceItem.create("游戏区服", tradeDetail.getGameServer()));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getRoleName())) {
                    list.add(ChoiceItem.create("角色名称", tradeDetail.getRoleName()));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getCreateTime())
                        && !tradeDetail.getCreateTime().equals("0")) {
                    list.add(ChoiceItem.create("下单时间", tradeDetail.getCreateTime()));
                }
                if (TextHelper.isNotEmpty(tradeDetail.getDealTime())
                        && !tradeDetail.getDealTime().equals("0")) {
                    list.add(ChoiceItem.create("成交时间", tradeDetail.getDealTime()));
                }
                // The body adapter receives a single item: a pair of FALSE and the whole row list.
                bodyAdapter.addItem(Pair.create(Boolean.FALSE, list));
                break;
            }
            case FAILED:
                observer.viewStateService.showError(
                        observer.viewRefreshState, resource.error);
                // Without this, a failed pull would leave the refresh spinner running.
                observer.binding.refresh.finishRefresh();
                break;
            case LOADING:
                observer.viewStateService.showLoading(observer.viewRefreshState);
                break;
            default:
                break;
        }
    }

    /**
     * Routes the delist result. On success, it tells the change notifier about the all, pending,
     * offer and shelves sold tabs, shows the second element of the returned Pair as a toast, and
     * closes the activity.
     */
    public static void handleDelistResult(TradeSoldOrderDetailFragment observer,
                                          Resource<?> resource) {
        switch (resource.status) {
            case SUCCEED:
                observer.viewStateService.showEmpty();
                OrderChangeNotifier.getInstance().notifyChanged(
                        TradeType.SOLD_ALL, TradeType.SOLD_PENDING, TradeType.SOLD_OFFER,
                        TradeType.SOLD_SHELVES);
                Pair<?, ?> input = (Pair<?, ?>) resource.data;
                CustomSnackBar.makeToast(observer.requireContext(),
                        (CharSequence) input.second).show();
                observer.requireActivity().finish();
                break;
            case FAILED:
                // On failure, the error message is shown and the page stays open with the overlay
                // set back to empty.
                observer.showSnackBar(resource.error.getMsg());
                observer.viewStateService.showEmpty();
                break;
            case LOADING:
                // While the request runs, the overlay is set to its default state rather than the
                // loading page used for detail loads.
                observer.viewStateService.showDefault();
                break;
            default:
                break;
        }
    }

    /**
     * Only pending and rejected orders can be edited: pending opens the release screen with action
     * 2, rejected with action 3, and any other status shows an error and returns. requireLogin is
     * set so the route demands a signed-in user.
     */
    public static void openReleaseActivity(TradeSoldOrderDetailFragment observer) {
        if (observer.tradeDetail == null) {
            observer.showSnackBar("获取商品信息失败~");
            return;
        }
        int actionType;
        if (observer.tradeDetail.getStatus() == TradeType.SOLD_PENDING.type) {
            actionType = 2;
        } else if (observer.tradeDetail.getStatus() == TradeType.SOLD_REJECTED.type) {
            actionType = 3;
        } else {
            observer.showSnackBar("订单状态异常~");
            return;
        }
        RouteBuilder builder = RouteHelper.getInstance().createRoute(observer.requireContext(),
                GameAccountReleaseActivity.class);
        BaseBundle extras = builder.extras;
        extras.putInt("game_release_action_type", actionType);
        extras.putInt("release_oder_id", observer.tradeDetail.getTradeId());
        builder.requireLogin = true;
        builder.start();
    }
}
