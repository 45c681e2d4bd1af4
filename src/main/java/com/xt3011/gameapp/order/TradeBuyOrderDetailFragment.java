/*
 * Shows a buyer's trade order detail built entirely from a TradeBuyOrderDetail passed in the
 * arguments rather than fetched, split into a countdown header, a center section and a body of
 * labelled rows. initData fills the adapters, lays out the bottom action bar depending on whether
 * the order is unpaid, wires the buttons, registers with OrderChangeNotifier and broadcasts a
 * change to the trade lists. initView attaches the adapters, colours the refresh layout white and
 * scales the host activity's image while the header is pulled. While registered, countdown events
 * for this order update the timer text in the first list row, and a finished countdown broadcasts
 * a change and closes the activity. onDestroyView unregisters, so events stop once the view is
 * gone.
 */
package com.xt3011.gameapp.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.widget.refresh.SmartRefreshLayout;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.databinding.FragmentTradeOrderDetailBinding;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderDetailCenterAdapter;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderDetailHeaderAdapter;
import com.xt3011.gameapp.order.adapter.TradeOrderDetailBodyAdapter;
import com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel;

import app.order.OrderChangeNotifier;
import app.order.OrderCountdownEvent;
import app.order.OrderCountdownListener;
import app.order.ui.BuyOrderDetailClickListener;
import viewstate.host.ViewStateWrapper;
import app.gamedetail.ResourceObserver;
import viewmodel.ViewModelFactory;
import app.model2.ChoiceItem;
import app.model2.TradeType;
import app.dispatch.ConsumerDispatcher;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.ui.select.LayoutProvider;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.ui.bind.PageConfigFactory;
import release.callback.ResultCallback;
import app.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradeBuyOrderDetailFragment extends BaseFragment<FragmentTradeOrderDetailBinding>
        implements OrderCountdownListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Set only when the fragment is attached to an OrderDetailActivity; while null, pulling the
     * header scales nothing.
     */
    public OrderDetailActivity orderActivity;

    public ViewStateWrapper<?> viewStateService;
    public TradeOrderViewModel viewModel;

    //顶部容器视图适配器
    //表示买家订单倒计时布局
    public final TradeBuyOrderDetailHeaderAdapter headerAdapter =
            new TradeBuyOrderDetailHeaderAdapter();
    //中间容器视图适配器
    public final TradeBuyOrderDetailCenterAdapter centerAdapter =
            new TradeBuyOrderDetailCenterAdapter();
    //底部容器视图适配器
    //表示订单编号,游戏名称等其他数据描述
    public final TradeOrderDetailBodyAdapter bodyAdapter =
            new TradeOrderDetailBodyAdapter();

    public TradeBuyOrderDetail orderDetail;

    /**
     * Read from the arguments with a false default; when true the negative button is hidden and
     * unpaid orders show the buyer note dialog.
     */
    public boolean detailMode;

    /**
     * 结果回调
     */
    public ResultCallback listener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trade_order_detail;
    }

    @Override
    public void initData() {
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        detailMode = arguments.getBoolean("trade_order_detail_mode", false);

        //订单详情数据
        if ((orderDetail = arguments.getParcelable("trade_order_detail_body"))
                == null) {
            super.onBackStack();
            return;
        }

        //实例化viewModel
        viewModel = ViewModelFactory.create(this, TradeOrderViewModel.class);
        // The message results are observed for this fragment's lifecycle.
        viewModel.messageResult.observe(this, new ResourceObserver(this, 8));

        // The header and center adapters both receive the same detail object.
        headerAdapter.addItem(orderDetail);
        centerAdapter.addItem(orderDetail);
        final ArrayList<ChoiceItem> items = new ArrayList<>();
        // Each row is added only when its value is non-empty, so a missing field drops its row
        // instead of showing a blank value.
        if (StringUtils.isNotEmpty(orderDetail.orderNo)) {
            items.add(new ChoiceItem("订单编号", orderDetail.orderNo, true));
        }
        final String gameName = orderDetail.gameName;
        if (StringUtils.isNotEmpty(gameName)) {
            items.add(ChoiceItem.create("游戏名称", gameName));
        }
        final String subAccount = orderDetail.subAccount;
        if (StringUtils.isNotEmpty(subAccount)) {
            items.add(ChoiceItem.create("出售小号", subAccount));
        }
        final String serverName = orderDetail.serverName;
        if (StringUtils.isNotEmpty(serverName)) {
            items.add(ChoiceItem.create("游戏区服", serverName));
        }
        final String roleName = orderDetail.roleName;
        if (StringUtils.isNotEmpty(roleName)) {
            items.add(ChoiceItem.create("角色名称", roleName));
        }
        final String orderTime = orderDetail.createTime;
        // The time fields are also skipped when equal to "0"; for example, a createTime of "0"
        // leaves out the order time row.
        if (StringUtils.isNotEmpty(orderTime) && !orderTime.equals("0")) {
            items.add(ChoiceItem.create("下单时间", orderTime));
        }
        final String dealTime = orderDetail.dealTime;
        if (StringUtils.isNotEmpty(dealTime) && !dealTime.equals("0")) {
            items.add(ChoiceItem.create("成交时间", dealTime));
        }
        // All body rows go into the body adapter as one item, a pair of TRUE and the row list.
        bodyAdapter.addItem(Pair.<Boolean, List<ChoiceItem>>create(Boolean.TRUE, items));
        //根据订单状态设置底部操作栏及刷新视图约束
        final int statusType = orderDetail.status;
        // The set is cloned from rootLayout so existing constraints are kept, then the refresh
        // view is pinned to the parent's start, top and end; only its bottom depends on the
        // status.
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        //重置约束条件
        constraintSet.connect(binding.refresh.getId(),
                ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
        );
        constraintSet.connect(binding.refresh.getId(),
                ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
        );
        constraintSet.connect(binding.refresh.getId(),
                ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
        );

        //待支付订单(显示底部操作栏)
        if(statusType == TradeType.BUY_UNPAID.type){
            // Unpaid orders show the bar and end the refresh view at the bar's top so the list is
            // not covered by it.
            constraintSet.setVisibility(binding.bottomBar.getId(), View.VISIBLE);
            constraintSet.connect(binding.refresh.getId(),
                    ConstraintSet.BOTTOM, binding.bottomBar.getId(), ConstraintSet.TOP
            );
            //详情模式下隐藏negativeButton
            binding.negativeButton.setVisibility(!detailMode ? View.VISIBLE : View.GONE);
        }
        //其他状态订单(不显示底部操作栏)
        else {
            // Any other status hides the bar and stretches the refresh view to the parent's
            // bottom.
            constraintSet.setVisibility(binding.bottomBar.getId(), View.GONE);
            constraintSet.connect(binding.refresh.getId(),
                    ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            );
        }

        // Nothing set on constraintSet reaches the layout until this call.
        constraintSet.applyTo(binding.rootLayout);
        //底部操作栏按钮事件
        binding.negativeButton.setOnClickListener(new BuyOrderDetailClickListener(this, 0));
        binding.positiveButton.setOnClickListener(new BuyOrderDetailClickListener(this, 1));

        //订阅状态改变通知
        OrderChangeNotifier.getInstance().listeners.add(this);
        //通知订单状态发生改变
        OrderChangeNotifier.getInstance().notifyChanged(
                TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID
        );

        //在详情模式，对于待支付的订单，提示几个重要的购买注意事项
        if(detailMode && orderDetail.status == TradeType.BUY_UNPAID.type){
            //购买注意事项提示框
            final String[] buyerNote =
                    getResources().getStringArray(R.array.buyer_note_description);
            // Shown only in detail mode for unpaid orders, with the note title and the lines of
            // the buyer note string array.
            TradeNoteAlertDialog.showOncePerDay(this.getChildFragmentManager(), false,
                    getString(R.string.buyer_note_title), buyerNote, false);
        }
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        //设置背景为透明
        if(getView() != null){
            // Transparent so whatever the host draws behind the fragment shows through.
            getView().setBackgroundColor(Color.TRANSPARENT);
        }

        //设置ConcatAdapter实例
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The three sections appear in this order: countdown header, center, body rows.
        binding.list.setAdapter(new ConcatAdapter(headerAdapter, centerAdapter, bodyAdapter));
        headerAdapter.lifecycleOwner = this;
        // The header adapter gets this fragment as its lifecycle owner and a dispatcher built from
        // this fragment and a fixed index.
        headerAdapter.countdownConsumer = new ConsumerDispatcher(this, 27);

        //设置刷新视图主色调
        final SmartRefreshLayout refresh = binding.refresh;
        // White is applied to the header and footer when present, both can be absent, and to the
        // layout itself.
        final int[] primaryColors = {Color.WHITE};
        final RefreshComponent header = refresh.getRefreshHeader();
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        final RefreshComponent footer = refresh.getRefreshFooter();
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
        refresh.setPrimaryColors(primaryColors);
        //结果通知
        binding.refresh.multiListener = new RefreshListener() {
            @Override
            public void onRefreshStart() {}

            @Override
            public void onLoadStart() {}

            @Override
            public void onRefresh(@NonNull LayoutProvider manager) {}

            @Override
            public void onLoadMore(@NonNull LayoutProvider manager) {}

            @Override
            public void onHeaderFinish() {}

            @Override
            public void onLoadFinish() {}

            @Override
            public void onHeaderLayout(RefreshHeader header, int headerHeight, int maxDragHeight) {
                // Nothing to scale unless the host is an OrderDetailActivity.
                if(orderActivity == null){
                    return;
                }
                //获取缩放因子的数值
                final float ratio = FormatUtils.divide(
                        headerHeight, maxDragHeight
                ).floatValue();
                // Scale is one plus headerHeight divided by maxDragHeight; for example, a 150 px
                // header with a 300 px max drag gives 1.5, and 0 px at rest gives 1.0.
                float scaleRatio = 1.f + ratio;
                orderActivity.getImage().setScaleX(scaleRatio);
                orderActivity.getImage().setScaleY(scaleRatio);
            }

            @Override
            public void onRefreshStateChanged(LayoutProvider manager, RefreshState oldState, RefreshState newState) {}

            @Override
            public void onFooterFinish() {}

            @Override
            public void onDragSettle() {}

            @Override
            public void onReset() {}
        };

        //实例化自定义视图状态服务
        viewStateService = ViewStateWrapper.create(binding.refresh, null,
                new PageConfigFactory(25), null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is kept as orderActivity only if it is an OrderDetailActivity.
        if(context instanceof OrderDetailActivity){
            orderActivity = (OrderDetailActivity) context;
        }

        //注册结果回调接口
        if(context instanceof ResultCallback){
            listener = (ResultCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        //取消注册监听状态改变通知
        OrderChangeNotifier.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onOrderCountDownTask(@NonNull OrderCountdownEvent event) {
        // Events for other orders are ignored; every registered listener receives every event.
        if(orderDetail.id != event.getOrderId()){
            return;
        }

        // A finished countdown broadcasts the change and closes the activity before the view
        // checks, so the activity closes even if the view is already gone.
        if(!event.isCountingDown()){
            //通知订单状态发生改变
            OrderChangeNotifier.getInstance().notifyChanged(
                    TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID
            );
            requireActivity().finish();
            return;
        }

        // Events can arrive while the view is unavailable, so each missing piece below ends the
        // update silently.
        if(binding == null){
            return;
        }

        if (!binding.list.isAttachedToWindow())
            return;

        //获取头部视图组件
        final RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();
        // With no laid-out children there is no header row to update yet.
        if(layoutManager == null || layoutManager.getChildCount() <= 0){
            return;
        }

        // Position 0 is the header adapter's row; it is null when scrolled off or not yet laid
        // out.
        final View header = layoutManager.findViewByPosition(0);
        if(header == null){
            return;
        }

        final MaterialTextView textView =
                header.findViewById(R.id.trade_order_detail_countdown_timer);
        // If the row at position 0 has no timer view, nothing is updated.
        if(textView == null){
            return;
        }

        // Only the visible text changes; the detail data itself is never updated here.
        textView.setText(event.countdownText);
    }
}
