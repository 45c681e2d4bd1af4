/*
 * Shows one paged list of coupons for the VoucherStatus picked by the "list_type" argument.
 * Pull-to-refresh, load-more and error retry each set viewRefreshState before calling
 * loadCouponList. The couponResult observer reads that same field to decide how to finish loading,
 * whether to append items and which state overlay to show. A successful load reports the count to
 * the optional OnRefreshCountCallback, and openCoupon hands an unused coupon to a host activity
 * that implements ResultCallback.
 */
package com.xt3011.gameapp.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.widget.refresh.RefreshViewLayout;
import com.module.platform.data.model.CouponBody;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.adapter.CouponListAdapter;
import com.xt3011.gameapp.card.callback.OnRefreshCountCallback;
import com.xt3011.gameapp.card.viewmodel.CardVoucherViewModel;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;

import release.callback.ResultCallback;
import app.error.ApiException;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;
import app.account.handler.ViewStateHandler;
import app.card.CouponListCallbacks;
import app.card.VoucherStatus;

import java.util.List;

public class CouponListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnLoadMoreListener {

    /**
     * List type used when the "list_type" argument is missing.
     */
    public static final int defaultType = 0;

    /**
     * Built at the end of initData; the observer's loading, empty and error branches all go
     * through it.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * Shared between the load triggers and the observer; it stays Default until the first refresh,
     * load-more or retry.
     */
    private LoadType viewRefreshState = LoadType.Default;

    private OnRefreshCountCallback onRefreshCountCallbacks;

    private ResultCallback callbacks;

    private CouponListAdapter adapter;

    private CardVoucherViewModel viewModel;

    private VoucherStatus listStatus;

    private int type;

    @NonNull
    public static CouponListFragment getDefault(int type){
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("list_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        type = arguments.getInt("list_type", defaultType);
        viewModel = ViewModelFactory.get(this, CardVoucherViewModel.class);
        // 按类型查找列表状态，找不到时默认为未使用
        VoucherStatus status = VoucherStatus.UNUSED;
        for (VoucherStatus item : VoucherStatus.values()) {
            if (item.index == type) {
                status = item;
                break;
            }
        }
        listStatus = status;
        adapter = new CouponListAdapter(requireContext(), listStatus);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemListener = new CouponListCallbacks(this);
        viewModel.couponResult.observe(this, resource -> {
                    switch (resource.status) {
                        case LOADING:
                            viewStateService.showLoading(viewRefreshState);
                            break;
                        case SUCCEED:
                            // first holds the count passed to the refresh callback; second holds
                            // this page's items.
                            Pair<Integer, List<CouponBody>> pair = resource.data;
                            List<CouponBody> bodyList = pair.second;
                            // Whether this page came back empty is passed to the refresh layout
                            // along with the load type.
                            binding.refreshLayout.finishLoading(viewRefreshState, bodyList.isEmpty());
                            // Items are appended only for LoadMore; Default, Refresh and Append
                            // replace the list.
                            adapter.submitItems(bodyList, viewRefreshState== LoadType.LoadMore, null);
                            viewStateService.showEmpty();
                            if (onRefreshCountCallbacks != null) {
                                // 刷新优惠券数量
                                onRefreshCountCallbacks.onRefreshCount(listStatus, pair.first);
                            }
                            break;
                        case FAILED:
                            binding.refreshLayout.completeLoading(viewRefreshState);
                            viewStateService.showError(viewRefreshState, resource.error);
                            // A failed load-more keeps the rows already shown; any other failed
                            // load clears the list.
                            if (viewRefreshState != LoadType.LoadMore) {
                                adapter.clearList(null);
                            }
                            break;
                    }
                });

        // The first load starts with the Default state, before the state wrapper below is built.
        viewModel.loadCouponList(viewRefreshState, type);
        RefreshViewLayout refreshLayout = binding.refreshLayout;
        ViewStateWrapper<ApiException> wrapper = new ViewStateWrapper<>(refreshLayout, createEmptyState(this), this);
        wrapper.convertor = new ViewStateHandler(13).source();
        viewStateService = wrapper;
    }

    public static ViewStateConfig createEmptyState(CouponListFragment fragment) {
        ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
        // The empty message is built from listStatus.text, so listStatus must already be set;
        // initData assigns it before calling this.
        builder.addCallback(new EmptyStateCallback(String.format("暂无%s优惠券~", fragment.listStatus.text)));
        builder.viewClass = LoadingStateCallback.class;
        return new ViewStateConfig(builder);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setOnRefreshListener(this);
        int x20 = getResources().getDimensionPixelSize(R.dimen.x20);
        // Left and right get x20, the top none and the bottom a tenth of x20: an x20 of 40 px
        // gives 4 px at the bottom.
        binding.recyclerView.setPadding(x20, 0, x20, x20 / 10);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View viewParent) {
        // A retry from the error overlay loads with the Append type.
        viewRefreshState = LoadType.Append;
        viewModel.loadCouponList(viewRefreshState, type);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadCouponList(viewRefreshState, type);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadCouponList(viewRefreshState, type);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement ResultCallback leave callbacks null, which makes openCoupon
        // do nothing.
        if (context instanceof ResultCallback){
            callbacks = (ResultCallback) context;
        }
    }

    /**
     * Returns this so the call can be chained after getDefault.
     */
    public CouponListFragment setOnRefreshCountCallbacks(OnRefreshCountCallback l) {
        onRefreshCountCallbacks = l;
        return this;
    }

    /**
     * Acts only when a host callback exists and the list shows UNUSED coupons. It marks the body
     * received in place and sends result 0x01 with the "coupon_body" and "open_type" keys that
     * CouponDetailFragment reads, with open_type set to true.
     */
    public static void openCoupon(CouponListFragment instance, CouponBody body) {
        ResultCallback _callbacks = instance.callbacks;
        if (_callbacks != null && instance.adapter.status == VoucherStatus.UNUSED) {
            body.received = true;
            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon_body", body);
            bundle.putBoolean("open_type", true);
            _callbacks.onResult(0x01, bundle);
        }
    }
}
