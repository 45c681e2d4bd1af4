/*
 * Shows a refreshable list of mini games from RecommendViewModel.loadGameRankList, which takes
 * only the request kind. The fragment handles refresh, load-more and reload itself, storing each
 * request's LoadType in viewRefreshState before loading. onListResult reads that field when the
 * response comes back. On success each WxGame becomes a WxminiGameLinearItem built inline, and the
 * batch goes to the refresh layout and to WxMiniGameAdapter.appendList, while debug log lines mark
 * view setup and each status handled.
 */
package com.xt3011.gameapp.recommend;

import app.game.item.WxminiGameLinearItem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.recommend.adapter.WxMiniGameAdapter;
import com.xt3011.gameapp.recommend.viewmodel.RecommendViewModel;

import app.error.ApiException;
import app.gamedetail.ResourceObserver;
import app.model2.WxGame;
import app.recommend.GameListClickListener;
import app.recommend.ScreenRouter;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.viewmodel.ViewModelFactory;
import logging.Logger;
import refresh.OnLoadMoreListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.ArrayList;
import java.util.List;

public class WxMiniGameListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    public static final int ZERO_VALUE = 0;

    private RecommendViewModel viewModel;
    /**
     * Kind of the last request. It is written before every load and read by onListResult, so in
     * each handler the write must come before the load call.
     */
    private LoadType viewRefreshState;
    private ViewStateWrapper<ApiException> viewStateService;
    private final WxMiniGameAdapter<WxminiGameLinearItem> adapter;

    public WxMiniGameListFragment() {
        adapter = new WxMiniGameAdapter<>();
        viewRefreshState = LoadType.Default;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(this, RecommendViewModel.class);
        viewModel.gameRankData.observe(this, new ResourceObserver(this, 15));
        // The first request uses Default, the value set in the constructor.
        viewModel.loadGameRankList(this.viewRefreshState);
    }

    @Override
    public void initView() {
        Logger.debug("WxMiniGameListFragment initView");
        setOnHandleBackPressed();
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.clickListener = new GameListClickListener(this);
        adapter.actionListener = new GameListClickListener(this);

        // Ties the loading, content and error displays to the refresh layout, with this fragment
        // as the ReloadListener.
        this.viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new ScreenRouter(1), new ScreenRouter(2));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.Refresh;
        viewModel.loadGameRankList(viewRefreshState);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        this.viewRefreshState = LoadType.LoadMore;
        viewModel.loadGameRankList(viewRefreshState);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View reloadView) {
        // A reload after an error is marked Append, so a successful reload passes false to
        // appendList, as a refresh does.
        this.viewRefreshState = LoadType.Append;
        viewModel.loadGameRankList(viewRefreshState);
    }

    /**
     * Takes a typed Resource, and rows are converted inline rather than through scheduled work.
     * Statuses other than LOADING, SUCCEED and FAILED are ignored.
     */
    public static void onListResult(WxMiniGameListFragment fragment, Resource<List<WxGame>> resource) {
        switch (resource.status) {
            default: {
                break;
            }
            case LOADING: {
                Logger.debug("setWxMiniGameListResult LOADING");
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                Logger.debug("setWxMiniGameListResult SUCCEED");
                fragment.viewStateService.showContent();
                ArrayList<WxminiGameLinearItem> items = new ArrayList<>();
                // One row per WxGame, kept in order. The id fills the first two arguments, and the
                // row also carries the getWxCpsGameId value and the game type name.
                for (WxGame game : resource.data) {
                    items.add(new WxminiGameLinearItem(
                            game.getId(), game.getId(),
                            game.getIcon(), game.getName(),
                            game.getWxCpsGameId(), game.getGameTypeName())
                    );
                }
                // The refresh layout is told which request ended and whether it returned no rows;
                // for example, a LoadMore with 0 games passes (LoadMore, true).
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, items.isEmpty());

                // True only after LoadMore; Default, Refresh and Append all give false.
                boolean appendEnable = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.appendList(items, appendEnable);
                break;
            }
            case FAILED: {
                Logger.debug("setWxMiniGameListResult FAILED");
                // The error display uses the stored request kind, and then the refresh layout's
                // pending operation is ended.
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                break;
            }
        }
    }
}
