/*
 * Shows a white vertical list of game items, either today's server openings or upcoming ones,
 * chosen by a boolean that getDefault stores in the arguments and initData reads back. initData
 * observes the view model's ranking items and starts the first load. Pull-to-refresh, load-more
 * and the error view's reload each set viewRefreshState before asking the view model again. When
 * the result comes back, handleViewState reads that same field to pick the loading, error and
 * append behaviour. handleViewState uses viewStateService and binding, which are set up in
 * initView. The fragment joins NavTabRegistry in initData and leaves it in onDestroyView;
 * reselecting the find-game tab scrolls the list to the top.
 */
package com.xt3011.gameapp.find;

import app.game.item.GameLinearItem;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.find.viewmodel.RankingViewModel;
import com.xt3011.gameapp.game.component.GameListAdapter;

import app.error.ApiException;

import io.reactivex.rxjava3.functions.Consumer;

import app.mapper.ResultMapper;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import app.ui.AbstractViewOverlay;

import refresh.OnLoadMoreListener;

import app.ui.select.LayoutProvider;

import app.reload.ReloadListener;

import app.resource.Resource;
import app.ui.callback2.OnItemClickListener;

import scheduler.SchedulerProvider;

import app.recommend.ScreenRouter;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.List;

/**
 * 开服列表。
 */
public class OpenServiceListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnMainNavTabReselectListener, ReloadListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private final GameListAdapter<GameLinearItem> adapter = new GameListAdapter<>();

    private RankingViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;

    private boolean isTodayOpenService;                  // 当前服务列表的类型。true表示开服列表，false表示即将开服列表。
    /**
     * Starts as Default, so the first request in initData uses the default loading style. Every
     * trigger overwrites it, and the value at the time a result arrives decides how that result is
     * shown.
     */
    private LoadType viewRefreshState = LoadType.Default; // 当前View的加载状态。

    /**
     * Static handler that takes the fragment as rep and branches on the resource status; any
     * status other than loading, success or failure is ignored.
     */
    public static void handleViewState(final OpenServiceListFragment rep,
                                       final Resource wrapper) {
        switch (wrapper.status) {
            case LOADING: // 接口开始请求，根据刷新类型进行等待视图显示。
                rep.viewStateService.showLoading(rep.viewRefreshState);
                break;
            case SUCCEED: { // 接口请求成功，将数据显示到界面上。
                rep.viewStateService.showContent();
                final Object data = wrapper.data;
                // A null payload becomes an empty list, so refreshList reports no more data
                // instead of failing on null.
                final List value = data != null ? (List) data : Collections.emptyList();
                final SchedulerProvider provider = SchedulerProvider.getInstance();
                // The raw list is mapped through SchedulerProvider with a ResultMapper, and the
                // mapped items reach refreshList through the consumer.
                provider.schedule(rep, value, new ResultMapper(1, value),
                        (Consumer<List>) items -> refreshList(rep, items));
                break;
            }
            case FAILED: { // 接口请求失败，将走失败界面显示。
                rep.viewStateService.showError(rep.viewRefreshState, wrapper.error);
                // Ends the pending refresh or load-more on the layout, so its header or footer
                // does not keep spinning after a failure.
                rep.binding.refreshLayout.completeLoading(rep.viewRefreshState);
                break;
            }
            default:
                break;
        }
    }

    public static void refreshList(OpenServiceListFragment rep, List items) {
        // An empty mapped list is passed as no-more-data; for example, a load-more that returns 0
        // items marks the end of the list.
        rep.binding.refreshLayout.finishLoading(rep.viewRefreshState, items.isEmpty());
        // Only a LoadMore result is appended after the rows already shown; Refresh, Append and
        // Default all pass false.
        final boolean isLoadMore =
                rep.viewRefreshState == LoadType.LoadMore;
        rep.adapter.appendItems(items, isLoadMore);
    }

    @NonNull
    public static OpenServiceListFragment getDefault(final boolean isTodayOpenService) {
        Bundle bundle = new Bundle();
        // The key must match the one initData reads.
        bundle.putBoolean("open_service_type", isTodayOpenService);
        OpenServiceListFragment f = new OpenServiceListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // 根据参数决定当前的数据类型。
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.isTodayOpenService = arguments.getBoolean("open_service_type");
        // 加载列表数据。
        this.viewModel = ViewModelFactory.ofFragment(this, RankingViewModel.class);
        // The observer is attached before the first request, so that request's loading, success or
        // failure reaches handleViewState.
        this.viewModel.rankingItems.observe(this, resource -> handleViewState(this, resource));
        this.viewModel.loadRankingItems(this.viewRefreshState, this.isTodayOpenService);
        // 注册底部导航重选监听。
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void initView() {
        // The fragment receives both the refresh and the load-more callbacks of the layout.
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(OpenServiceListFragment.this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setBackgroundColor(Color.WHITE);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.clickListener = (OnItemClickListener) new androidx.core.view.inputmethod.SharedCallback(this, 26);
        // 创建状态视图服务。
        final ViewStateWrapper<ApiException> w = ViewStateWrapper.create(this.binding.refreshLayout,
                this, new ScreenRouter(0), new ScreenRouter(0));
        this.viewStateService = w;
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layoutProvider) {
        // LoadMore makes refreshList append the next page instead of passing false.
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadRankingItems(this.viewRefreshState, this.isTodayOpenService);
    }

    @Override
    public void onMainNavTabReselected(MainTab currentTab) {
        if (currentTab != MainTab.FIND_GAME) {
            return;
        }
        // The registry can call in while no view is bound; the list scrolls only when the binding
        // exists and the list is attached.
        if (this.binding != null && this.binding.recyclerView.isAttachedToWindow()) {
            this.binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layoutProvider) {
        // Refresh makes the result go through the non-append path.
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadRankingItems(this.viewRefreshState, this.isTodayOpenService);
    }

    /**
     * 错误状态回调事件。
     */
    @Override
    public void onReload(AbstractViewOverlay abstractViewOverlay, @NonNull View view) {
        // A retry from the error view uses the Append load type for both the loading and the error
        // display.
        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadRankingItems(this.viewRefreshState, this.isTodayOpenService);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so reselect events no longer reach this
        // fragment.
        NavTabRegistry.getInstance().unregister(this);
        super.onDestroyView();
    }
}
