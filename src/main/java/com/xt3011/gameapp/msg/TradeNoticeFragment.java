/*
 * Shows the trade-notice list in a RecyclerView and lets the user open a notice, marking it read
 * on the way. initData gets MsgViewModel through ViewModelFactory using the host activity,
 * observes its tradeNotices and pagination LiveData, and starts the first load. Refresh, load-more
 * and reload each set viewRefreshState and then ask the view model for the page PageTracker
 * derives from it. The static handlers read that same field when results come back, so it must be
 * set before every load request. onItemUpdateState expects a Pair whose first element is the row
 * index sent by onItemClick.
 */
package com.xt3011.gameapp.msg;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.error.ApiException;
import app.model2.Notice;
import app.request.NoticeUpdatePairRequest;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.bind.PageConfigFactory;
import app.ui.bind.TradeNoticeObserver;
import app.ui.select.LayoutProvider;
import app.gamedetail.FragmentEventRouter;
import app.reload.ReloadListener;
import release.callback.ResultCallback;
import refresh.OnLoadMoreListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import provider.ViewModelFactory;
import badge.MsgBadgeManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.PageTracker;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.msg.adapter.TradeNoticeAdapter;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import java.util.Collections;
import java.util.List;

public class TradeNoticeFragment extends
        BaseFragment<FragmentRecyclerViewBinding> implements
        OnLoadMoreListener, ReloadListener {

    /**
     * Null until initView runs. Every static handler below dereferences it.
     */
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Turns the current LoadType into the page request passed to loadTradeNotices.
     */
    private final PageTracker paging = new PageTracker();
    private final TradeNoticeAdapter adapter = new TradeNoticeAdapter();
    /**
     * Row that onItemUpdateState updates when a successful result carries no data.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The kind of the most recent load request, starting as Default for the initial load. The list
     * handler reads it to choose the loading indicator, the error view and whether to append or
     * replace rows.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private MsgViewModel viewModel;
    /**
     * Stays null unless the host context implements ResultCallback. In that case onItemClick
     * ignores taps entirely.
     */
    private ResultCallback callback;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(requireActivity(), MsgViewModel.class);
        // Two observers on different LiveData, told apart only by their second argument.
        viewModel.tradeNotices.observe(this, new TradeNoticeObserver(this, 0));
        viewModel.pagination.observe(this, new TradeNoticeObserver(this, 1));
        // Initial load, computed from the Default state.
        viewModel.loadTradeNotices(paging.updatePage(viewRefreshState));
    }

    @Override
    public void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Row events are routed back to this fragment through FragmentEventRouter.
        adapter.itemListener = new FragmentEventRouter(this, 9);
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this, new PageConfigFactory(5),
                new PageConfigFactory(6));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.callback = (ResultCallback) context;
        }
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        // Set before requesting, because the response handlers read it when the data arrives.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadTradeNotices(paging.updatePage(viewRefreshState));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refresh) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadTradeNotices(paging.updatePage(viewRefreshState));
    }

    @Override
    public void onReload(AbstractViewOverlay overlay,
                         @NonNull View reloadButton) {
        // A reload from the overlay's button requests the page computed for the Append state.
        viewRefreshState = LoadType.Append;
        viewModel.loadTradeNotices(paging.updatePage(viewRefreshState));
    }

    /**
     * Sends the tapped notice to the host under result code 5. For a notice with status 0, it also
     * fires a read-state update that carries the row index.
     */
    public static void onItemClick(TradeNoticeFragment fragment, int index,
                                   MsgTradeNoticeList notice) {
        // Without a host callback, nothing happens, not even read marking.
        if (fragment.callback == null) return;
        Bundle args = new Bundle();
        args.putParcelable("trade_detail_data", notice);
        fragment.callback.onResult(5, args);
        // Status 0 is the same value TradeNoticeAdapter draws in the primary text color.
        if (notice.getStatus() == 0) {
            // Mark the notice as read; the result arrives with the item's position
            MsgViewModel viewModel = fragment.viewModel;
            int id = notice.getId();
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            // The index travels with the request, so the result on pagination can name the row to
            // update.
            new NoticeUpdatePairRequest(lifecycleOwner, false, id, index).execute(viewModel.pagination);
            // Pushes the TRADE_NOTICE type into the shared badge state.
            MsgBadgeManager.getInstance().badgeState.setValue(Notice.NoticeType.TRADE_NOTICE);
        }
    }

    public static void onItemUpdateState(TradeNoticeFragment fragment,
                                         Resource resource) {
        // LOADING shows the default view. SUCCEED and FAILED both end with showEmpty, and only
        // SUCCEED touches a row.
        switch (resource.status) {
            case LOADING: {
                fragment.viewStateService.showDefault();
                break;
            }
            case SUCCEED: {
                Object data = resource.data;
                int index;
                if (data != null) {
                    // For example, a result of Pair(3, …) updates the fourth row of the current
                    // list.
                    index = (Integer) ((Pair) data).first;
                } else {
                    index = DEFAULT_INDEX;
                }
                MsgTradeNoticeList notice = (MsgTradeNoticeList) fragment.adapter
                        .getCurrentList()
                        .get(index);
                // The item is changed in place. Passing it as the payload to notifyItemChanged
                // rebinds only that row, not the whole list.
                notice.markAsRead();
                fragment.adapter.notifyItemChanged(index, notice);
                fragment.viewStateService.showEmpty();
                break;
            }
            case FAILED: {
                fragment.viewStateService.showEmpty();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles page loads. Null data counts as an empty page, and finishLoading is told whether
     * the page was empty.
     */
    public static void onListLoadState(TradeNoticeFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING: {
                // The indicator shown depends on whether this is a refresh, load-more or other
                // load.
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                fragment.viewStateService.showEmpty();
                Object data = resource.data;
                List list;
                if (data != null) {
                    list = (List) data;
                } else {
                    list = Collections.emptyList();
                }
                // The empty flag lets the refresh layout react to a page with no rows, for example
                // a load-more that returned nothing.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState,
                        list.isEmpty());
                // Only LoadMore appends. Refresh, Append and Default all replace the list with the
                // new page.
                boolean append = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.submitItems(list, append, null);
                break;
            }
            case FAILED: {
                // Stops the running refresh or load-more indicator before the error view appears.
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // A failed load-more keeps the rows already shown. Any other failed load empties
                // the list.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.adapter.clearList(null);
                break;
            }
            default:
                break;
        }
    }
}
