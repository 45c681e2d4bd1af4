/*
 * Lists the games of one category in a vertical list that supports pull-to-refresh, load more and
 * reload from the error overlay. getDefault stores the category id in the arguments, and initData
 * reads it back and starts the first loadGames. Each trigger sets viewRefreshState before loading.
 * handleViewState switches overlays and, on success, calls updateList, which ends the refresh
 * indicator and passes the raw list to SchedulerProvider.observe with a ResultMapper and an
 * AccountUpdater. onListMapped then adds the mapped items, appending only when the latest trigger
 * was LoadMore.
 */
package com.xt3011.gameapp.find;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ApiException;
import app.game.item.GameLinearItem;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.request.ResultMapper;
import app.resource.Resource;
import scheduler.AccountUpdater;
import scheduler.SchedulerProvider;
import navigation.ScreenFactory;
import app.tabs.CategorySecondaryItemListener;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.find.viewmodel.CategoryViewModel;
import com.xt3011.gameapp.game.component.GameListAdapter;

import java.util.Collections;
import java.util.List;

public class CategorySecondaryFragment extends BaseFragment<FragmentRecyclerViewBinding> implements
        ReloadListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private final GameListAdapter<GameLinearItem> adapter = new GameListAdapter<>();
    private ViewStateWrapper<ApiException> viewStateService;
    private CategoryViewModel viewModel;
    private LoadType viewRefreshState = LoadType.Default;
    private int categoryId;

    @NonNull
    public static CategorySecondaryFragment getDefault(int categoryId) {
        Bundle arguments = new Bundle();
        // This key must match the one initData reads. It has the same text as
        // CategorySecondaryActivity.EXTRA_CATEGORY_ID but is written out as a literal.
        arguments.putInt("category_id", categoryId);

        CategorySecondaryFragment fragment = new CategorySecondaryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle extras = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // If the arguments lack the key, getInt returns 0 and the games for id 0 are requested.
        this.categoryId = extras.getInt("category_id");

        this.viewModel = ViewModelFactory.create(
                this, CategoryViewModel.class);
        this.viewModel.gameList.observe(this,
                resource -> handleViewState(this, resource));
        // The first load runs with the initial Default state.
        this.viewModel.loadGames(this.viewRefreshState, categoryId);
    }

    @Override
    public void initView() {
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = this.binding.recyclerView;
        // Only top and bottom padding are set, because this list is linear rather than a grid.
        ViewHelper.setVerticalPadding(getResources().getDimensionPixelSize(R.dimen.x10), recyclerView);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setBackgroundColor(Color.WHITE);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.clickListener = new CategorySecondaryItemListener(this);
        this.adapter.holderListener = new CategorySecondaryItemListener(this);

        this.viewStateService = ViewStateWrapper.create(this.binding.refreshLayout, this,
                new ScreenFactory(8), new ScreenFactory(9));
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View view) {
        // Reload uses Append, so its mapped result replaces the list in onListMapped instead of
        // being appended.
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadGames(this.viewRefreshState, this.categoryId);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadGames(this.viewRefreshState, this.categoryId);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadGames(this.viewRefreshState, this.categoryId);
    }

    public static void handleViewState(CategorySecondaryFragment fragment, Resource<? extends List<?>> resource) {
        switch (resource.status) {
            case LOADING: fragment.viewStateService.showLoading(fragment.viewRefreshState); break;
            // Null data is treated as an empty list, so finishLoading is still told the page was
            // empty and nothing calls isEmpty on null.
            case SUCCEED: fragment.viewStateService.showContent(); updateList(fragment, resource.data != null ? resource.data : Collections.emptyList()); break;
            // A failure stops the refresh indicator and shows the error, but leaves the current
            // items in place for every load type.
            case FAILED: fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState); fragment.viewStateService.showError(fragment.viewRefreshState, resource.error); break;
        }
    }

    private static void updateList(CategorySecondaryFragment fragment, List<?> list) {
        // The empty flag is taken from the unmapped list, before any mapping happens.
        fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, list.isEmpty());
        // Mapping the items into list rows runs through SchedulerProvider with the mapper and
        // updater objects. onListMapped is the public entry that takes the mapped result.
        SchedulerProvider.getInstance().observe(fragment, list,
                new ResultMapper(11), new AccountUpdater(fragment, 5));
    }

    /**
     * viewRefreshState is read when the mapped list arrives, not when the request started. If
     * another trigger changes it in between, the newer type decides whether items are appended.
     */
    public static void onListMapped(CategorySecondaryFragment fragment, List<GameLinearItem> mappedList) {
        boolean append = fragment.viewRefreshState == LoadType.LoadMore;
        fragment.adapter.appendItems(mappedList, append);
    }
}
