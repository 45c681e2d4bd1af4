/*
 * Lists a game's server-opening schedule in up to three sections shown in one RecyclerView through
 * a ConcatAdapter. initData reads the game id, observes the fragment-scoped view model's
 * serviceResult with resultObserver, and calls openService. Pull-to-refresh and reload repeat that
 * call after storing a different LoadType. resultObserver drives the view-state wrapper and shows
 * or hides each section according to whether its list in the response has entries.
 */
package com.xt3011.gameapp.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.adapter.GameDetailOpenServiceAdapter;
import com.xt3011.gameapp.game.viewmodel.GameOpenServiceViewModel;

import app.reload.ReloadListener;

import app.error.ApiException;

import app.model2.GameMeterResponse;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import app.gamedetail.RouteConfigProvider;

import app.resource.Resource;

import refresh.OnRefreshListener;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import app.viewmodel.ViewModelFactory;

/**
 * @desc 开服列表
 *
 */
public class GameOpenServiceListFragment extends BaseFragment<FragmentRecyclerViewBinding>
    implements OnRefreshListener, ReloadListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read once in initData; 0 when the arguments lack game_id. It is reused by every later
     * openService call.
     */
    private int gameId;

    /**
     * Default for the first load, Refresh after a pull, Append after a reload; only showLoading
     * receives it.
     */
    private LoadType viewRefreshState = LoadType.Default;

    /**
     * Created in initView and used by resultObserver without a null check, so it must exist before
     * the first result arrives.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    private GameOpenServiceViewModel viewModel;

    /**
     * Each section adapter is bound to one MeterPeriod and keeps its items between results.
     */
    private final GameDetailOpenServiceAdapter todayOpenServiceAdapter =
            new GameDetailOpenServiceAdapter(GameMeterResponse.MeterPeriod.TODAY);

    private final GameDetailOpenServiceAdapter nowOpenServiceAdapter =
            new GameDetailOpenServiceAdapter(GameMeterResponse.MeterPeriod.NOW);

    private final GameDetailOpenServiceAdapter otherOpenServiceAdapter =
            new GameDetailOpenServiceAdapter(GameMeterResponse.MeterPeriod.OTHER);

    /**
     * All three sections start in the list. resultObserver removes empty ones and adds back
     * non-empty ones.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(todayOpenServiceAdapter,
            nowOpenServiceAdapter, otherOpenServiceAdapter);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = bundle.getInt("game_id", 0);
        viewModel = ViewModelFactory.ofFragment(this, GameOpenServiceViewModel.class);
        viewModel.serviceResult.observe(this, resource -> resultObserver(this, resource));
        viewModel.openService(gameId);
    }

    /**
     * Each section follows the same rule: a non-empty list sets the items and adds the adapter,
     * and an empty list removes it. ConcatAdapter ignores adding an adapter already present and
     * appends a removed one after the sections currently shown. A section that disappears and
     * later returns can therefore change position. The mapping is: getGameMeterNow feeds today,
     * getGameMeterNext feeds now, and getGameMeterFirst feeds other.
     */
    public static void resultObserver(GameOpenServiceListFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED:
                GameMeterResponse response = (GameMeterResponse) resource.data;
                response.getGameMeterNow();
                if (!response.getGameMeterNow().isEmpty()) {
                    fragment.todayOpenServiceAdapter.setItems(response.getGameMeterNow());
                    fragment.adapter.addAdapter(fragment.todayOpenServiceAdapter);
                }
                else {
                    fragment.adapter.removeAdapter(fragment.todayOpenServiceAdapter);
                }
                response.getGameMeterNext();
                if (!response.getGameMeterNext().isEmpty()) {
                    fragment.nowOpenServiceAdapter.setItems(response.getGameMeterNext());
                    fragment.adapter.addAdapter(fragment.nowOpenServiceAdapter);
                }
                else {
                    fragment.adapter.removeAdapter(fragment.nowOpenServiceAdapter);
                }

                // Only the first list is null-checked; a null or empty list removes the other
                // section.
                if (response.getGameMeterFirst() != null && !response.getGameMeterFirst().isEmpty()) {
                    fragment.otherOpenServiceAdapter.setItems(response.getGameMeterFirst());
                    fragment.adapter.addAdapter(fragment.otherOpenServiceAdapter);
                }
                else {
                    fragment.adapter.removeAdapter(fragment.otherOpenServiceAdapter);
                }
                // After every section is updated, the refresh animation stops and the wrapper's
                // showEmpty is called.
                fragment.binding.refreshLayout.finishRefresh();
                fragment.viewStateService.showEmpty();
                break;
            case FAILED:
                // Failure uses showDefaultData, which is not given viewRefreshState, unlike
                // showLoading.
                fragment.viewStateService.showDefaultData(resource.error);
                fragment.binding.refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void initView() {
        // Load-more is off, so pull-to-refresh is the only gesture that reloads.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        int padding = getResources().getDimensionPixelSize(R.dimen.x10);
        // Padding on all sides, with clipping off, lets rows scroll through the padded edge
        // instead of being cut at it.
        binding.recyclerView.setPaddingRelative(padding, padding, padding, padding);
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setAdapter(adapter);
        // The two RouteConfigProvider codes select the state layouts for this wrapper; the
        // fragment itself is the reload listener.
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new RouteConfigProvider(12), new RouteConfigProvider(13));
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Marks the load as a refresh and requests the same game id again.
        viewRefreshState = LoadType.Refresh;
        viewModel.openService(gameId);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        // Marks the load as an append and requests the same game id again.
        viewRefreshState = LoadType.Append;
        viewModel.openService(gameId);
    }
}
