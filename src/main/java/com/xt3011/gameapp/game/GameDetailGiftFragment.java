/*
 * Lists a game's gift boxes in a refreshable list, handles claiming a gift and opens a gift's
 * detail through the host. initData reads the game id, observes the view model's giftBoxList
 * stream, starts the first load and also observes account changes and the global ResultBus event.
 * Refresh, load-more, reload and reloadGifts record a LoadType in the shared viewRefreshState
 * before loading, and onGiftsLoaded reads it to update the refresh layout, view-state wrapper and
 * adapter. onExchangeResult updates the claimed row in place and copies its key to the clipboard.
 */
package com.xt3011.gameapp.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.adapter.GameDetailGiftAdapter;
import com.xt3011.gameapp.game.viewmodel.GameGiftViewModel;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;
import app.error.ApiException;
import app.result.ResultBus;
import factory.ViewModelFactory;
import app.gamedetail.CopyToastRunnable;
import app.gamedetail.GiftBoxItemClickListener;
import app.gamedetail.GiftDetailObserver;
import app.gamedetail.RouteConfigProvider;
import app.ui.select.LayoutProvider;
import network2.ApiResponse;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

public class GameDetailGiftFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    /**
     * Created in initData; every load goes through it.
     */
    private GameGiftViewModel viewModel;
    /**
     * Created with the fragment rather than in initView, so it exists before the view does.
     */
    private final GameDetailGiftAdapter adapter = new GameDetailGiftAdapter();
    private int gameId;

    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Kind of the latest load request, read by onGiftsLoaded once the result arrives; it starts as
     * Default.
     */
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Set in onAttach only for hosts that implement ResultCallback; while null, openGiftDetail
     * does nothing.
     */
    private ResultCallback callbacks;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Without arguments, gameId falls back to DEFAULT_INDEX, which is 0.
        gameId = bundle.getInt("game_id", DEFAULT_INDEX);
        viewModel = ViewModelFactory.create(this, GameGiftViewModel.class);
        viewModel.giftBoxList.observe(this, new GiftDetailObserver(this, 0));
        viewModel.loadGiftBoxes(
                viewRefreshState, gameId);

        // Account changes and ResultBus events are both tied to this fragment's lifecycle.
        AccountHelper.getInstance().observeAccount(this, new ConsumerDispatcher(this, 23));
        ResultBus.getInstance().liveEvent.observe(
                this, new GiftDetailObserver(this, 1));
    }

    @Override
    public void initView() {
        binding.refreshLayout.setRefreshListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The same dimension is applied to all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.x10);
        binding.recyclerView.setPadding(padding, padding,
                padding, padding);
        binding.recyclerView.setAdapter(adapter);
        // One listener class serves both the claim button and row clicks, told apart by its second
        // argument.
        adapter.receiveCallback = new GiftBoxItemClickListener(this, 0);
        adapter.itemListener = new GiftBoxItemClickListener(this, 1);

        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout,
                this,
                new RouteConfigProvider(3),
                new RouteConfigProvider(4));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider nothing) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadGiftBoxes(viewRefreshState, gameId);
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider nothing) {
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadGiftBoxes(viewRefreshState, gameId);
    }

    @Override
    public void onReload(AbstractViewOverlay nothing, @NonNull View view) {
        // A reload from the error or empty overlay loads with Append, so the SUCCEED branch does
        // not append and a failure clears the list.
        viewRefreshState = LoadType.Append;
        viewModel.loadGiftBoxes(viewRefreshState, gameId);
    }

    /**
     * Same request as onReload, for callers outside the overlay; it needs initData to have run
     * first.
     */
    public static void reloadGifts(GameDetailGiftFragment giftFragment) {
        giftFragment.viewRefreshState = LoadType.Append;
        giftFragment.viewModel.loadGiftBoxes(giftFragment.viewRefreshState, giftFragment.gameId);
    }

    /**
     * Null data is treated as empty. submitItems appends only during LoadMore, and a failed
     * request clears the list unless it was a load-more.
     */
    public static void onGiftsLoaded(GameDetailGiftFragment giftFragment,
                                     Resource<List<GiftBoxList>> resource) {
        switch (resource.status) {
            case LOADING: {
                giftFragment.viewStateService.showLoading(giftFragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                List<GiftBoxList> list = resource.data == null ?
                        Collections.emptyList() : resource.data;
                giftFragment.binding.refreshLayout.finishLoading(
                        giftFragment.viewRefreshState, list.isEmpty());
                giftFragment.adapter.submitItems(list, giftFragment.viewRefreshState ==
                        LoadType.LoadMore, null);
                giftFragment.viewStateService.showEmpty();
                break;
            }
            case FAILED: {
                giftFragment.binding.refreshLayout
                        .completeLoading(giftFragment.viewRefreshState);
                giftFragment.viewStateService.showData(
                        giftFragment.viewRefreshState, resource.error);
                // 如果是加载新页则不清理数据
                if (giftFragment.viewRefreshState != LoadType.LoadMore) {
                    giftFragment.adapter.clearList(null);
                }
                break;
            }
        }
    }

    public static void onExchangeResult(GameDetailGiftFragment giftFragment,
                                        Resource<ApiResponse<Pair<Integer, String>>> resource) {
        switch (resource.status) {
            case LOADING: {
                // Loading for a claim resets the wrapper to its default state instead of showing a
                // list-loading state.
                giftFragment.viewStateService.showDefault();
                break;
            }
            case SUCCEED: {
                // result.first is the gift id to match and result.second is the key it returned.
                ApiResponse<Pair<Integer, String>> response = resource.data;
                // Stops at the first matching row. The row's count drops by one, for example from
                // 10 to 9, and the row is redrawn with itself as the payload.
                for (int i = 0; i < giftFragment.adapter.getCurrentList().size(); i++) {
                    GiftBoxList giftBoxList = (GiftBoxList) giftFragment.adapter.getCurrentList().get(i);
                    // 找到对应的数据变更状态
                    if (giftBoxList.getId() == response.result.first) {
                        giftBoxList.markAsReceived();
                        giftBoxList.setNum(giftBoxList.getNum() - 1);
                        giftBoxList.setKey(response.result.second);
                        giftFragment.adapter.notifyItemChanged(i, giftBoxList);
                        // The new key goes to the clipboard, and a toast runnable is passed along
                        // with it.
                        TextHelper.copyToClipboard(giftBoxList.getKey(),
                                new CopyToastRunnable(giftFragment, 1));
                        break;
                    }
                }
                // Runs whether or not a row matched.
                giftFragment.viewStateService.showEmpty();
                break;
            }
            case FAILED: {
                giftFragment.showSnackBar(resource.error.getMsg());
                giftFragment.viewStateService.showEmpty();
                break;
            }
        }
    }

    /**
     * Builds the detail bundle from the item and sends it to the host under request code 5.
     */
    public static void openGiftDetail(GameDetailGiftFragment giftFragment, GiftBoxList item) {
        ResultCallback resultCallback = giftFragment.callbacks;
        // 请求Activity显示该碎片
        if (resultCallback != null) {
            Bundle bundle = GiftBoxDetailFragment.toBundle(
                    true, false, item);
            resultCallback.onResult(5, bundle);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            callbacks = (ResultCallback) context;
        }
    }

    /**
     * Fallback for game_id when no argument was supplied.
     */
    public static final int DEFAULT_INDEX = 0;

}
