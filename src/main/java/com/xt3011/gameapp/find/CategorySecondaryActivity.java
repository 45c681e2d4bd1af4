/*
 * Shows one tab per category in a pager, with the tab for the requested category selected first.
 * initData reads the category id from the intent, observes categoryList, and starts a GameListTask
 * that writes into that LiveData. handleViewState switches overlays and, on a non-empty success,
 * hands the list to SchedulerProvider.schedule along with a DispatchFunction and a
 * DispatchConsumer. createTabPages builds the pages and finds the index to start on, and bindTabs
 * installs the adapter, jumps to that index and links the tab strip. The toolbar's single action
 * opens SearchActivity.
 */
package com.xt3011.gameapp.find;

import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.account.DispatchConsumer;
import app.error.ApiException;
import app.model2.GameItem;
import app.ui.AbstractViewOverlay;
import app.reload.ReloadListener;
import app.request.DispatchFunction;
import app.request.GameListTask;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import scheduler.SchedulerProvider;
import navigation.ScreenFactory;
import app.tab.TabPage;
import app.tabs.CategorySecondaryTab;
import app.tabs.TabTextConfigurator;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityCategorySecondaryBinding;
import com.xt3011.gameapp.find.viewmodel.CategoryViewModel;
import com.xt3011.gameapp.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategorySecondaryActivity extends BaseActivity<ActivityCategorySecondaryBinding> implements
        ReloadListener {

    public static final String EXTRA_CATEGORY_ID = "category_id";
    private ViewStateWrapper<ApiException> viewStateService;
    private CategoryViewModel viewModel;
    private int categoryId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_category_secondary;
    }

    @Override
    public void initData() {
        // With no extras, Bundle.EMPTY stands in, so reading the id below gives its default
        // instead of failing.
        Bundle extras = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        // A missing id becomes 0. Then only an item whose id is 0 matches in createTabPages;
        // otherwise the first tab is selected.
        this.categoryId = extras.getInt(EXTRA_CATEGORY_ID, 0);

        this.viewModel = ViewModelFactory.createForActivity(this, CategoryViewModel.class);
        this.viewModel.categoryList.observe(this,
                resource -> handleViewState(this, resource));
        LifecycleOwner lifecycleOwner = this.viewModel.getLifecycleOwner();
        // The first request. onReload sends the same request again into the same LiveData.
        new GameListTask(0, lifecycleOwner, "hot").load(this.viewModel.categoryList);
    }

    @Override
    public void initView() {
        setToolbar(binding.toolbar);
        this.binding.toolbar.setTitle("分类");
        this.viewStateService = ViewStateWrapper.create(
                this.binding.container, this, new ScreenFactory(5),
                new ScreenFactory(6));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_action, menu);
        menu.findItem(R.id.single_action).setIcon(R.drawable.svg_search);
        // Returning super's result keeps the base class's decision on whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.single_action) {
            RouteBuilder route = RouteHelper.getInstance()
                    .createRoute(this, SearchActivity.class);
            route.extras.putInt("search_type", 5);
            route.start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View view) {
        LifecycleOwner lifecycleOwner = this.viewModel.getLifecycleOwner();
        // Reload repeats the initial request exactly. This screen keeps no LoadType, so
        // handleViewState always uses Default.
        new GameListTask(0, lifecycleOwner, "hot").load(this.viewModel.categoryList);
    }

    /**
     * Loading and error use LoadType.Default on every call. Only SUCCEED goes on to build tabs.
     */
    public static void handleViewState(CategorySecondaryActivity activity, Resource<List<GameItem>> resource) {
        switch (resource.status) {
            case LOADING: activity.viewStateService.showLoading(LoadType.Default); break;
            case SUCCEED: activity.viewStateService.showContent(); onRequestSucceed(activity, resource); break;
            case FAILED: activity.viewStateService.showError(LoadType.Default, resource.error); break;
        }
    }

    private static void onRequestSucceed(CategorySecondaryActivity activity, Resource<List<GameItem>> resource) {
        List<GameItem> data = resource.data;
        // A null or empty list leaves the content overlay showing with no tabs built.
        if (Objects.nonNull(data) && !data.isEmpty()) {
            // Each successful response gets a new page adapter.
            FragmentPageAdapter adapter = new FragmentPageAdapter(activity);
            SchedulerProvider.getInstance().schedule(activity, data,
                    new DispatchFunction(activity, adapter, 1),
                    new DispatchConsumer(5, activity, adapter));
        }
    }

    /**
     * Makes one CategorySecondaryTab per item, in list order, and returns the index of the item
     * whose id equals categoryId. For ids [3, 7, 9] and categoryId 7 the index is 1. With no match
     * it stays 0, and with duplicate ids the last match wins.
     */
    public static Pair<Integer, FragmentPageAdapter> createTabPages(
            CategorySecondaryActivity activity, FragmentPageAdapter adapter, List<GameItem> pages) {
        int defaultIndex = 0;
        List<TabPage> tabPages = new ArrayList<>();
        for (int i = 0; i < pages.size(); ++i) {
            GameItem item = pages.get(i);
            if (item.getId() == activity.categoryId) {
                defaultIndex = i;
            }
            tabPages.add(new CategorySecondaryTab(item));
        }
        adapter.setItems(tabPages);
        return Pair.create(defaultIndex, adapter);
    }

    /**
     * The adapter must be set before setCurrentItem and attach, since TabLayoutMediator.attach
     * throws when the pager has no adapter. Passing false to setCurrentItem jumps to the chosen
     * tab without a scroll animation.
     */
    public static void bindTabs(CategorySecondaryActivity activity, FragmentPageAdapter adapter, Pair<Integer, FragmentPageAdapter> pair) {
        activity.binding.viewPager.setAdapter(pair.second);
        activity.binding.viewPager.setOffscreenPageLimit(1);
        activity.binding.viewPager.setCurrentItem(pair.first, false);
        TabLayoutMediator mediator = new TabLayoutMediator(activity.binding.tabLayout,
                activity.binding.viewPager, new TabTextConfigurator(adapter, 0));
        mediator.attach();
    }
}
