/*
 * Shows a refreshable vertical list of recommended games for the model id given in the arguments,
 * loaded through RecommendViewModel.loadTabList. Every load first records its kind in
 * viewRefreshState: Default on creation, Refresh, LoadMore, or Append on reload. The static
 * onListResult later reads that same field to pick the loading or error display and to decide the
 * append flag for new rows. Successful results become GameLinearItem rows with a formatted
 * discount and a tag list. Tapping a row may report a statistic and then opens GameDetailActivity
 * with the game id, and the static accessors let the anonymous refresh listener read and write the
 * fragment's private state.
 */
package com.xt3011.gameapp.recommend;

import app.game.item.GameLinearItem;
import app.model2.RecommendGameList;
import app.order.ui.OrderPageFactory;
import app.error.ApiException;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.recommend.RecommendOtherClickListener;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.gamedetail.ResourceObserver;
import app.viewmodel.ViewModelFactory;
import refresh.OnLoadMoreListener;
import network2.ApiConfig;
import network2.StatisticsReporter;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendOtherGameListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements ReloadListener {

    public static final int ZERO_VALUE = 0;

    /**
     * Model id read from game_model_list_id. It is sent with every load, including refresh,
     * load-more and reload.
     */
    private int modelId;
    private int trackId;
    /**
     * When false, openGameDetail skips the statistics report but still opens the detail screen,
     * and trackId goes unused.
     */
    private boolean isTrackEnable;
    private RecommendViewModel viewModel;
    /**
     * Kind of the most recent request. Each load sets it just before calling the view model, and
     * onListResult reads it to shape the response, so it must be written before the load, not
     * after.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;
    private final GameListAdapter<GameLinearItem> adapter;

    /**
     * The adapter is created once per fragment instance. The state starts at Default, which is the
     * value initData sends with the first load.
     */
    public RecommendOtherGameListFragment() {
        adapter = new GameListAdapter<>();
        viewRefreshState = LoadType.Default;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Any key absent from the arguments reads as 0, or as false for track_enable. When there
        // are no arguments at all, all three fall back this way.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        this.modelId = bundle.getInt("game_model_list_id", ZERO_VALUE);
        this.trackId = bundle.getInt("track_id", ZERO_VALUE);
        this.isTrackEnable = bundle.getBoolean("track_enable", Boolean.FALSE);

        viewModel = ViewModelFactory.get(this, RecommendViewModel.class);
        viewModel.tabListData.observe(this, new ResourceObserver(this, 12));
        viewModel.loadTabList(this.viewRefreshState, this.modelId);

        // Pull-to-refresh and load-more both go through the static accessors. Each writes the new
        // state first, so the result handler sees Refresh or LoadMore for this request.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull LayoutProvider layout) {
                setViewRefreshState(RecommendOtherGameListFragment.this, LoadType.Refresh);
                getViewModel(RecommendOtherGameListFragment.this).loadTabList(getViewRefreshState(RecommendOtherGameListFragment.this), getModelId(RecommendOtherGameListFragment.this));
            }

            @Override
            public void onLoadMore(@NonNull LayoutProvider layout) {
                setViewRefreshState(RecommendOtherGameListFragment.this, LoadType.LoadMore);
                getViewModel(RecommendOtherGameListFragment.this).loadTabList(getViewRefreshState(RecommendOtherGameListFragment.this), getModelId(RecommendOtherGameListFragment.this));
            }
        });
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        ViewHelper.setVerticalPadding(getResources().getDimensionPixelSize(R.dimen.x10), binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setAdapter(adapter);
        adapter.holderListener = new RecommendOtherClickListener(this);
        adapter.clickListener = new RecommendOtherClickListener(this);

        // Ties the loading, content and error displays to the refresh layout. Passing this
        // fragment, a ReloadListener, connects onReload to the wrapper.
        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new OrderPageFactory(22), new OrderPageFactory(23));
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View reloadView) {
        // A reload after an error is marked Append, so when it succeeds appendEnable is false, the
        // same as for Refresh.
        this.viewRefreshState = LoadType.Append;
        viewModel.loadTabList(this.viewRefreshState, modelId);
    }

    public static int getModelId(RecommendOtherGameListFragment fragment) {
        return fragment.modelId;
    }

    public static RecommendViewModel getViewModel(RecommendOtherGameListFragment fragment) {
        return fragment.viewModel;
    }

    public static LoadType getViewRefreshState(RecommendOtherGameListFragment fragment) {
        return fragment.viewRefreshState;
    }

    public static void setViewRefreshState(RecommendOtherGameListFragment fragment, LoadType state) {
        fragment.viewRefreshState = state;
    }

    /**
     * Maps a Resource status to the screen. LOADING shows the loading state for the current
     * request kind, and SUCCEED builds rows and hands them to the refresh layout and adapter.
     * FAILED shows the error and ends the refresh layout's pending operation, and any other status
     * is ignored.
     */
    public static void onListResult(RecommendOtherGameListFragment fragment, Resource<List<RecommendGameList.RecommendGame>> resource) {
        switch (resource.status) {
            default: {
                break;
            }
            case LOADING: {
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                fragment.viewStateService.showContent();
                // Each RecommendGame yields one GameLinearItem in the order received, and an empty
                // page gives an empty list.
                List<GameLinearItem> items = new ArrayList<>();
                for (RecommendGameList.RecommendGame gameInfo : resource.data) {
                    String discount = ApiConfig.formatDiscount(gameInfo.getDiscount());
                    // Tags are built from the coupon count, the plain tag and the key tag
                    // together.
                    List<Pair<Integer, String>> tagList = ApiConfig.buildPriorityTags(
                            gameInfo.getCouponCount(),
                            gameInfo.getTag(),
                            gameInfo.getKeyTag()
                    );
                    GameLinearItem item = new GameLinearItem(
                            gameInfo.getId(), gameInfo.getId(),
                            gameInfo.getIcon(), gameInfo.getName(),
                            discount, gameInfo.getFileUrl(), gameInfo.getStartTime(), tagList);
                    items.add(item);
                }

                // The refresh layout is told which kind of request ended and whether this page
                // produced no rows.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, items.isEmpty());
                // Only a LoadMore request passes true, while Default, Refresh and Append pass
                // false. For example, a pull-to-refresh returning 10 games calls
                // appendItems(items, false).
                boolean appendEnable = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.appendItems(items, appendEnable);
                break;
            }
            case FAILED: {
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
            }
        }
    }

    /**
     * Reports the tap only when tracking was enabled in the arguments, then opens
     * GameDetailActivity with the item's gameId under the game_id extra.
     */
    public static void openGameDetail(RecommendOtherGameListFragment fragment, GameLinearItem oneItem) {
        if (fragment.isTrackEnable)
            StatisticsReporter.getInstance().reportStat(fragment.trackId, oneItem.gameId, oneItem.category);

        RouteBuilder route = RouteHelper.getInstance()
                .createRoute(fragment.requireContext(), GameDetailActivity.class);
        route.extras.putInt("game_id", oneItem.gameId);
        route.start();
    }
}
