/*
 * Shows game categories in a two-column grid that supports pull-to-refresh, load more and reload
 * from the error overlay. Each trigger first stores a LoadType in viewRefreshState and then asks
 * the view model to load. The categoryList observer passes every Resource to handleViewState,
 * which reads that same field to style the loading and error overlays and to decide between
 * appending and replacing items. The fragment registers with NavTabRegistry when its data starts
 * and unregisters when its view is destroyed; in between, reselecting the find-game tab scrolls
 * the grid to the top.
 */
package com.xt3011.gameapp.find;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.error.ApiException;
import app.ui.select.LayoutProvider;
import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.resource.Resource;
import navigation.ScreenFactory;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.find.adapter.GameCategoryAdapter;
import com.xt3011.gameapp.find.viewmodel.CategoryViewModel;

import java.util.List;
import java.util.Objects;

public class CategoryFragment extends BaseFragment<FragmentRecyclerViewBinding> implements
        ReloadListener, OnMainNavTabReselectListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private final GameCategoryAdapter adapter = new GameCategoryAdapter();
    private ViewStateWrapper<ApiException> viewStateService;
    private CategoryViewModel viewModel;
    /**
     * Shared between the load triggers and handleViewState. It starts as Default, so the first
     * load, begun from initData, uses the default overlays.
     */
    private LoadType viewRefreshState = LoadType.Default;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        this.viewModel = ViewModelFactory.create(
                this, CategoryViewModel.class);
        this.viewModel.categoryList.observe(this,
                resource -> handleViewState(this, resource));
        this.viewModel.loadCategories(viewRefreshState);
        // Registration is paired with unregister in onDestroyView, so reselect callbacks stop when
        // the view goes away.
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // One dimension value pads all four sides of the grid.
        int padding = getResources().getDimensionPixelSize(R.dimen.x20);
        this.binding.recyclerView.setPadding(padding, padding, padding, padding);
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        this.binding.recyclerView.setBackgroundColor(Color.WHITE);
        this.binding.recyclerView.setAdapter(this.adapter);

        this.adapter.itemListener = new androidx.core.view.inputmethod.SharedCallback(this, 25);

        // The loading, content and error overlays are placed over refreshLayout, and this
        // fragment, as a ReloadListener, is passed in to receive onReload.
        this.viewStateService = ViewStateWrapper.create(this.binding.refreshLayout, this,
                new ScreenFactory(2), new ScreenFactory(3));
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps the registry from calling onMainNavTabReselected for a
        // view that is being torn down.
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadCategories(this.viewRefreshState);
    }

    @Override
    public void onMainNavTabReselected(MainTab tab) {
        if (tab != MainTab.FIND_GAME) return;
        // A reselect can arrive while the binding is gone or the list is detached; in that case
        // the scroll is skipped.
        if (Objects.isNull(binding) || !binding.recyclerView.isAttachedToWindow()) return;
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadCategories(this.viewRefreshState);
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View view) {
        // Reload uses Append rather than LoadMore. A successful reload therefore replaces the
        // items, and a failed one clears them.
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadCategories(this.viewRefreshState);
    }

    public static void handleViewState(CategoryFragment fragment, Resource<?> resource) {
        switch (resource.status) {
            case LOADING: fragment.viewStateService.showLoading(fragment.viewRefreshState); break;
            case SUCCEED: {
                fragment.viewStateService.showContent();
                // On success, resource.data must be a non-null list, because isEmpty is called on
                // it next.
                List list = (List) resource.data;
                // The empty flag lets the refresh layout end the current load: a load-more that
                // returns 0 items passes true.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, list.isEmpty());
                // Only LoadMore appends. Default, Refresh and Append all replace the list with the
                // new items.
                boolean append = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.submitItems(list, append, null);
                break;
            }
            case FAILED: {
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // Loading more keeps the items already shown
                if (fragment.viewRefreshState != LoadType.LoadMore) {
                    fragment.adapter.clearList(null);
                }
                break;
            }
        }
    }
}
