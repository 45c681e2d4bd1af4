/*
 * Shows the detail of one recharge order as a single scrolling list built from four sections: a
 * status header, a summary of goods, game and accounts, a spacer, and the order lines. initData
 * reads the order number from the arguments, subscribes to the view model's detail data and
 * requests it. Each loading, success or failure result is routed into handleResource, which drives
 * the view-state overlay, the refresh layout and the adapters. viewRefreshState is shared between
 * the reload and refresh callbacks and handleResource, so each indicator is shown and finished
 * with the kind of request that started it. viewStateService is only created in initView, so
 * handleResource relies on initView having run.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.ItemSpaceAdapter;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.order.adapter.OrderDetailItemTextAdapter;
import com.xt3011.gameapp.order.adapter.RechargeOrderDetailAdapter;
import com.xt3011.gameapp.order.viewmodel.RechargeOrderViewModel;

import app.ui.bind.PageConfigFactory;
import app.reload.ReloadListener;
import app.error.ApiException;
import app.model2.ChoiceItem;
import app.model2.OrderSummary;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnRefreshListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import app.resource.Resource;
import app.gamedetail.ResourceObserver;
import viewmodel.ViewModelFactory;

import java.math.RoundingMode;
import java.util.ArrayList;

public class RechargeOrderDetailFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnRefreshListener {
    public static final int PAGE_START = 0;

    private String orderNo;
    private RechargeOrderViewModel viewModel;
    /**
     * Kind of load in progress: Default from the constructor, Append after a reload, Refresh after
     * a pull; passed unchanged to showLoading and completeLoading.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;

    private final ItemSpaceAdapter itemSpaceAdapter = new ItemSpaceAdapter();
    private final RechargeOrderDetailAdapter headerAdapter = new RechargeOrderDetailAdapter();
    private final OrderDetailItemTextAdapter detailAdapter = new OrderDetailItemTextAdapter();
    private final OrderDetailItemTextAdapter itemTextAdapter = new OrderDetailItemTextAdapter();
    /**
     * The order of the wrapped adapters fixes the on-screen order: header, summary rows, spacer,
     * then order number, time, total and payment rows.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(
            headerAdapter, detailAdapter, itemSpaceAdapter, itemTextAdapter
    );

    public RechargeOrderDetailFragment() {
        viewRefreshState = LoadType.Default;
    }

    //处理订单详情请求结果
    public static void handleResource(RechargeOrderDetailFragment fragment, Resource resource) {
        // Static and given the fragment explicitly, so every field it touches comes from that
        // instance; statuses other than the three cases do nothing.
        switch (resource.status){
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED: {
                // On success both the overlay and the refresh layout's indicator are finished
                // before the sections are rebuilt from the returned OrderSummary.
                fragment.viewStateService.showContent();
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);

                final OrderSummary detail = (OrderSummary) resource.data;
                final RechargeOrderDetailAdapter headerAdapter = fragment.headerAdapter;
                // The header is cleared and refilled with one fixed success label whatever the
                // data says, so repeated refreshes keep exactly one header row.
                headerAdapter.items.clear();
                headerAdapter.items.add("充值成功");
                headerAdapter.notifyDataSetChanged();

                final ArrayList<ChoiceItem> summaryItems = new ArrayList<>();
                summaryItems.add(ChoiceItem.create("商品名称", detail.getFirstGoodsName()));
                summaryItems.add(ChoiceItem.create("游戏名称", detail.getGameName()));
                summaryItems.add(ChoiceItem.create("充值账号", detail.getUsername()));
                summaryItems.add(ChoiceItem.create("充值小号", detail.getNickname()));
                // replaceItems swaps the whole summary list, so a refresh does not duplicate rows.
                fragment.detailAdapter.replaceItems(summaryItems);

                // The R.dimen.x20 resource is converted to pixels for the current screen density
                // before being handed to the spacer adapter.
                int itemSpace = fragment.getResources().getDimensionPixelSize(R.dimen.x20);
                fragment.itemSpaceAdapter.addSpace(itemSpace);

                final ArrayList<ChoiceItem> orderItems = new ArrayList<>();
                orderItems.add(new ChoiceItem("订单编号", detail.getOrderNumber(), true));
                orderItems.add(ChoiceItem.create("充值时间", detail.getCreateTime()));
                // The amount string is parsed and re-formatted with RoundingMode.DOWN, so extra
                // digits are cut off and never rounded up; for example, if the formatter keeps two
                // decimals, 9.999 becomes 9.99. The currency symbol is then prefixed with no
                // separator.
                final String amount = FormatUtils.formatDecimal(
                        FormatUtils.parseDecimal(detail.getOrderAmount()), RoundingMode.DOWN);
                orderItems.add(ChoiceItem.create("合计支付",
                        String.format("%s%s", FormatUtils.getCurrencySymbol(), amount)));
                // One extra row per pay log, labelled with its pay code name and showing its
                // amount as given, not re-formatted; an empty log list adds no rows.
                for (OrderSummary.OrderPayLog extraItem : detail.getOrderPayLogs()) {
                    orderItems.add(ChoiceItem.create(extraItem.getPayCodeName(), extraItem.getAmount()));
                }
                fragment.itemTextAdapter.replaceItems(orderItems);
                break;
            }
            case FAILED:
                // On failure the overlay shows its default page with the error, and the refresh
                // indicator is still completed so it does not keep spinning.
                fragment.viewStateService.showDefaultData(resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty bundle, so orderNo becomes an empty string
        // rather than null.
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        orderNo = arguments.getString("trade_order_id", "");

        //实例化viewModel
        viewModel = ViewModelFactory.create(this, RechargeOrderViewModel.class);
        //订阅监听
        viewModel.detail.observe(this, new ResourceObserver(this, 6));
        //请求充值记录
        viewModel.loadRechargeDetail(orderNo);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        // Load-more is turned off because the detail is a single page; only pull-to-refresh
        // reaches onRefresh.
        binding.refreshLayout.setEnableLoadMore(false);
        //设置事件监听器
        binding.refreshLayout.setRefreshListener(this);

        //设置ConcatAdapter实例
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        //实例化自定义视图状态服务
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this, new PageConfigFactory(19),
                new PageConfigFactory(20));
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View request) {
        // A reload re-requests the same order number, marking the load as Append so the overlay
        // and indicator match it.
        viewRefreshState = LoadType.Append;
        viewModel.loadRechargeDetail(orderNo);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider manager) {
        // A pull-to-refresh repeats the same request with the Refresh state.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadRechargeDetail(orderNo);
    }
}
