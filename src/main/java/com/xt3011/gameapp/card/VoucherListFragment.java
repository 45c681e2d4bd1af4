/*
 * Shows one paged list of vouchers, one fragment per voucher status, picked by the "list_type"
 * argument that getDefault stores. initData resolves that type to a VoucherStatus, builds the
 * adapter, observes cardResult and starts the first load. The refresh, load-more and reload
 * callbacks set viewRefreshState before each request, and handleListState uses that stored mode to
 * decide how to finish the refresh layout, merge items and treat errors. After each successful
 * load it reports the status and the pair's count to the callback set through
 * setOnRefreshCountCallbacks.
 */
package com.xt3011.gameapp.card;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.adapter.VoucherListAdapter;
import com.xt3011.gameapp.card.callback.OnRefreshCountCallback;
import com.xt3011.gameapp.card.viewmodel.CardVoucherViewModel;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;

import viewstate.host.LoadType;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

import app.account.handler.ViewStateHandler;

import app.reload.ReloadListener;

import app.error.ApiException;

import app.card.VoucherStatus;


import app.picker.FragmentResultObserver;

import app.resource.Resource;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import refresh.OnLoadMoreListener;

import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;

import viewmodel.ViewModelFactory;

import java.util.List;

public class VoucherListFragment
        extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnLoadMoreListener {

    public static final int INITIAL_PAGE;

    private int type;

    /**
     * The load mode of the latest request. Every loader assigns it before it calls the view model,
     * so handleListState reads the mode of the response it is handling.
     */
    private LoadType viewRefreshState = LoadType.Default;

    private ViewStateWrapper<ApiException> viewStateService;

    private CardVoucherViewModel viewModel;

    private VoucherListAdapter adapter;

    private OnRefreshCountCallback onRefreshCountCallbacks;

    private VoucherStatus listStatus;

    static {
        INITIAL_PAGE = 0;
    }

    /**
     * 创建指定列表类型的代金券列表
     */
    @NonNull
    public static VoucherListFragment getDefault(int type) {
        VoucherListFragment voucherListFragment = new VoucherListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("list_type", type);
        voucherListFragment.setArguments(bundle);
        return voucherListFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty bundle, so the type defaults to 0.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        type = bundle.getInt("list_type", 0);

        viewModel = ViewModelFactory.get(this, CardVoucherViewModel.class);
        // 按类型查找列表状态，找不到时使用未使用状态
        VoucherStatus status = VoucherStatus.UNUSED;
        // Takes the first status whose index equals the type. An unknown type keeps UNUSED, which
        // then decides both the adapter and the empty-state text.
        for (VoucherStatus value : VoucherStatus.values()) {
            if (value.index == type) {
                status = value;
                break;
            }
        }
        listStatus = status;
        adapter = new VoucherListAdapter(listStatus);

        binding.recyclerView.setAdapter(adapter);

        viewModel.cardResult.observe(this, new FragmentResultObserver(this, 14));

        // The first load uses the Default mode.
        viewModel.loadCardList(viewRefreshState, type);
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this,
                new androidx.core.view.inputmethod.SharedCallback(this, 20),
                new ViewStateHandler(13));
    }

    @Override
    public void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.x10);
        binding.recyclerView.setPadding(padding, padding, padding, padding);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    public static void handleListState(VoucherListFragment fragment,
                                       Resource<Pair<Integer, List>> resource) {
        switch (resource.status) {
            case LOADING: {
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            }

            case SUCCEED: {
                Pair<Integer, List> pair = resource.data;

                List list = pair.second;
                // The list's emptiness goes to finishLoading together with the current mode.
                fragment.binding.refreshLayout.finishLoading(
                        fragment.viewRefreshState, list.isEmpty());

                // The flag is true only for LoadMore, so a page from any other mode goes to the
                // adapter with false.
                fragment.adapter.submitItems(list,
                        fragment.viewRefreshState == LoadType.LoadMore,
                        null);

                fragment.viewStateService.showEmpty();

                OnRefreshCountCallback onRefreshCountCallbacks =
                        fragment.onRefreshCountCallbacks;

                // The listener must be a CardVoucherListFragment, because the cast throws for any
                // other OnRefreshCountCallback.
                if (null != onRefreshCountCallbacks)
                    ((CardVoucherListFragment) onRefreshCountCallbacks)
                            .onRefreshCount(fragment.listStatus, pair.first);
                break;
            }

            case FAILED: {
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);

                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // After a failed load-more, the items already shown stay in place. Any other
                // failed mode clears the list.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.adapter.clearList(null);
                break;
            }
        }
    }

    public static ViewStateConfig createEmptyConfig(VoucherListFragment fragment) {
        ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
        // The empty-state message includes the resolved status's text.
        builder.addCallback(new EmptyStateCallback(String.format("暂无%s代金券~", fragment.listStatus.text)));
        builder.viewClass = LoadingStateCallback.class;
        return new ViewStateConfig(builder);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        // Every loader only changes the mode and passes the same type, so paging state lives in
        // the view model.
        viewModel.loadCardList(viewRefreshState = LoadType.LoadMore, type);
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View v) {
        // A retry from the view-state layer uses the Append mode, not Refresh.
        viewModel.loadCardList(viewRefreshState = LoadType.Append, type);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        viewModel.loadCardList(viewRefreshState = LoadType.Refresh, type);
    }

    /**
     * Returns this for chaining after getDefault. handleListState casts the listener to
     * CardVoucherListFragment, so callers must pass that type.
     */
    public VoucherListFragment setOnRefreshCountCallbacks(OnRefreshCountCallback onRefreshCountCallbacks) {
        this.onRefreshCountCallbacks = onRefreshCountCallbacks;
        return this;
    }
}
