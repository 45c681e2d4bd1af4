/*
 * Shows one paged list of gift boxes, with the list type read from the arguments set by getDefault
 * (1 is expired). initView reads the type and builds the adapter and overlays. initData creates
 * the view model, observes page results, starts the first load, and observes the account and
 * ResultBus. Each page result is a Pair of total count and items: the count goes to
 * GiftBoxFragment.updateTabTitle, and the items fill the adapter. Opening an item hands a detail
 * bundle to the host activity.
 */
package com.xt3011.gameapp.gift;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gift.GiftListItemClick;
import app.gift.GiftListObserver;
import app.gift.FragmentActionTask;
import app.dispatch.ConsumerDispatcher;
import app.error.ApiException;
import app.resource.Resource;
import app.result.ResultBus;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.gamedetail.RouteConfigProvider;
import release.callback.ResultCallback;
import refresh.OnLoadMoreListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import app.reload.ReloadListener;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.gift.adapter.GiftBoxListAdapter;
import com.xt3011.gameapp.gift.viewmodel.GiftBoxViewModel;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ViewModelFactory;

public class GiftBoxListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements ReloadListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private ViewStateWrapper<ApiException> viewStateService;

    @NonNull
    public static GiftBoxListFragment getDefault(int listType) {
        GiftBoxListFragment fragment = new GiftBoxListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    private GiftBoxViewModel viewModel;
    private GiftBoxListAdapter adapter;
    private ResultCallback callbacks;
    /**
     * Stays 0 until initView reads the arguments. initData passes it to loadGiftBoxPage, so
     * initView must run before initData.
     */
    private int type;
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Set through setCallbacks before the fragment is shown, and cast to GiftBoxFragment when a
     * page result arrives.
     */
    private ListCountListener onRefreshListCountCallbacks;

    @Override
    public void initData() {
        this.viewModel = ViewModelFactory.create(this, GiftBoxViewModel.class);
        this.viewModel.giftBoxPage.observe(this, new GiftListObserver(this, 0));
        // The first page is requested with LoadType.Default.
        this.viewModel.loadGiftBoxPage(this.viewRefreshState, this.type);

        AccountHelper.getInstance().observeAccount(this, new ConsumerDispatcher(this, 25));

        ResultBus.getInstance().liveEvent.observe(this, new GiftListObserver(this, 1));
    }

    /**
     * Skips the scroll for load-more, so the user stays at the appended rows. Also skips it when
     * the view is gone or not attached to a window.
     */
    public static void scrollToTopIfNeeded(GiftBoxListFragment fragment, boolean isLoadMore) {
        if (!isLoadMore && fragment.binding != null && fragment.binding.recyclerView.isAttachedToWindow()) {
            fragment.binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void initView() {
        // A missing argument defaults to type 2.
        this.type = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY)
                        .getInt("list_type", 2);
        // 列表类型 1 为已过期礼包
        boolean isExpired = this.type == 1;
        this.binding.refreshLayout.setRefreshListener(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        int padding = this.getResources().getDimensionPixelSize(R.dimen.x10);
        this.binding.recyclerView.setPadding(padding, padding, padding, padding);
        this.adapter = new GiftBoxListAdapter(isExpired);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.itemListener = new GiftListItemClick(this, isExpired);
        // This fragment is passed in as the reload listener, so the overlay's reload action
        // reaches onReload.
        this.viewStateService = ViewStateWrapper.create(this.binding.refreshLayout, this, new RouteConfigProvider(22),
                new RouteConfigProvider(23));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.callbacks = (ResultCallback) context;
        }
    }

    /**
     * Detail opened from this list uses open type false, so it shows no recommended list and no
     * refresh. The bundle goes to the host with result code 0.
     */
    public static void openDetail(GiftBoxListFragment fragment, boolean isExpired, GiftBoxList giftBox) {
        if (fragment.callbacks != null) {
            Bundle bundle = GiftBoxDetailFragment.toBundle(false, isExpired, giftBox);
            fragment.callbacks.onResult(0, bundle);
        }
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadGiftBoxPage(this.viewRefreshState, this.type);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadGiftBoxPage(this.viewRefreshState, this.type);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadGiftBoxPage(this.viewRefreshState, this.type);
    }

    public static void loadAppendPage(GiftBoxListFragment fragment) {
        fragment.viewRefreshState = LoadType.Append;
        fragment.viewModel.loadGiftBoxPage(fragment.viewRefreshState, fragment.type);
    }

    /**
     * Only a successful result triggers a reload with Append. Loading and failed results are
     * ignored.
     */
    public static void onGiftDrawResult(GiftBoxListFragment fragment, Resource<?> resource) {
        if (resource.status == Resource.Status.SUCCEED) {
            fragment.viewRefreshState = LoadType.Append;
            fragment.viewModel.loadGiftBoxPage(fragment.viewRefreshState, fragment.type);
        }
    }

    /**
     * A null payload counts as count 0 with an empty item list, so the tab still gets a number and
     * the refresh layout is told the page is empty. Load-more results are appended, and the
     * completion task receives the isLoadMore flag.
     */
    public static void onListResult(GiftBoxListFragment fragment, Resource<Pair<Integer, List<GiftBoxList>>> resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;

            case SUCCEED: {
                fragment.viewStateService.showEmpty();

                int count = resource.data != null ? resource.data.first : 0;
                if (fragment.onRefreshListCountCallbacks != null) {
                    ((GiftBoxFragment) fragment.onRefreshListCountCallbacks).updateTabTitle(fragment.type, count);
                }
                List<GiftBoxList> items = resource.data != null ? resource.data.second : new ArrayList<>();
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, items.isEmpty());

                boolean isLoadMore = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.submitItems(items, isLoadMore, new FragmentActionTask(0, fragment, isLoadMore));
                break;
            }

            case FAILED:
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);

                // A failed load-more keeps the items already loaded. Any other failure shows the
                // error overlay and clears the list.
                if (fragment.viewRefreshState != LoadType.LoadMore) {
                    fragment.adapter.clearList(null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Declares no methods. Its only use is to type the object that setCallbacks receives.
     */
    public interface ListCountListener {
    }

    /**
     * Returns this so that the tab pages can chain it onto getDefault.
     */
    public GiftBoxListFragment setCallbacks(ListCountListener onRefreshListCountCallbacks) {
        this.onRefreshListCountCallbacks = onRefreshListCountCallbacks;
        return this;
    }
}
