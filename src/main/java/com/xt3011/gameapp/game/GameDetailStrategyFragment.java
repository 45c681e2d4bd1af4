/*
 * Shows a game's information articles in one RecyclerView made of a ConcatAdapter that joins the
 * article rows, an empty-state placeholder and a bottom spacer. initData reads the game id from
 * arguments and loads articles into recommendList on the activity-scoped view model, and onReload
 * repeats that load. resultObserver handles success and failure: an empty or failed result clears
 * the article rows, and a non-empty result clears the placeholder and then submits the rows.
 * getDefault builds the fragment with the game_id argument that initData reads.
 */
package com.xt3011.gameapp.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.ItemSpaceAdapter;
import com.xt3011.gameapp.databinding.FragmentGameDetailContentBinding;
import com.xt3011.gameapp.game.adapter.GameDetailEmptyAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailStrategyListAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

import factory.ViewModelFactory;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.StrategyTabRunnable;
import app.picker.FragmentResultObserver;
import app.reload.ReloadListener;
import app.request.GameInformationLoader;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;

import java.util.Collections;
import java.util.List;

public class GameDetailStrategyFragment extends BaseFragment<FragmentGameDetailContentBinding> implements ReloadListener {

    private GameDetailViewModel viewModel;
    private final GameDetailStrategyListAdapter listAdapter = new GameDetailStrategyListAdapter();
    private final GameDetailEmptyAdapter emptyAdapter = new GameDetailEmptyAdapter();
    private final ItemSpaceAdapter bottomSpace = new ItemSpaceAdapter();
    /**
     * Child adapters appear in the order article rows, placeholder, bottom space.
     */
    private final ConcatAdapter adapter =
            new ConcatAdapter(listAdapter, emptyAdapter, bottomSpace);
    private int gameId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_detail_content;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // The key must match the one getDefault stores; without arguments the id falls back to 0.
        gameId = bundle.getInt("game_id", DEFAULT_INDEX);
        viewModel = ViewModelFactory.createForActivity(
                requireActivity(), GameDetailViewModel.class);
        viewModel.recommendList.observe(this, new FragmentResultObserver(this, 26));

        // 加载资讯
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // Results go into the shared recommendList that the line above observes.
        new GameInformationLoader(lifecycleOwner, gameId).load(viewModel.recommendList);
    }

    @Override
    public void initView() {
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // One dimension sets both the divider's side insets and the height of the bottom spacer.
        int space = getResources().getDimensionPixelSize(R.dimen.x20);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        builder.paddingStart = space;
        builder.paddingEnd = space;
        builder.trailingCount = 1;
        binding.list.addItemDecoration(builder.build());
        binding.list.setAdapter(adapter);
        bottomSpace.addSpace(space);
        listAdapter.itemListener = new FragmentEventRouter(this, 1);
    }

    public static void submitRecommendations(GameDetailStrategyFragment strategyFragment,
                                             List list) {
        // The second argument is false, so submitted rows are not appended to existing ones.
        strategyFragment.listAdapter.submitItems(
                list, false, new StrategyTabRunnable(strategyFragment, 2));
    }

    /**
     * Scrolls to the first row only when the binding exists and the list is attached to a window;
     * otherwise it does nothing.
     */
    public static void scrollToTop(GameDetailStrategyFragment strategyFragment) {
        if (strategyFragment.binding != null) {
            if (strategyFragment.binding.list.isAttachedToWindow()) {
                strategyFragment.binding.list.scrollToPosition(0);
            }
        }
    }

    /**
     * Same guard and scroll as scrollToTop.
     */
    public static void scrollToTopOnRefresh(GameDetailStrategyFragment strategyFragment) {
        if (strategyFragment.binding != null) {
            if (strategyFragment.binding.list.isAttachedToWindow()) {
                strategyFragment.binding.list.scrollToPosition(0);
            }
        }
    }

    /**
     * Same guard and scroll as scrollToTop.
     */
    public static void scrollToTopAgain(GameDetailStrategyFragment strategyFragment) {
        if (strategyFragment.binding != null) {
            if (strategyFragment.binding.list.isAttachedToWindow()) {
                strategyFragment.binding.list.scrollToPosition(0);
            }
        }
    }

    /**
     * Shows the no-information placeholder with its icon, passing runnable variant 3.
     */
    public static void showEmptyStateAlt(GameDetailStrategyFragment strategyFragment) {
        strategyFragment.emptyAdapter.showEmptyMessage(
                new StrategyTabRunnable(strategyFragment, 3),
                "暂无相关资讯", R.drawable.icon_game_detail_no_strategy);
    }

    /**
     * Only SUCCEED and FAILED are handled, so a LOADING resource changes nothing. Null data counts
     * as empty.
     */
    public static void resultObserver(GameDetailStrategyFragment strategyFragment,
                                        Resource resource) {
        switch (resource.status) {
            case SUCCEED: {
                List list = resource.data == null ?
                        Collections.emptyList() : (List) resource.data;
                if (list.isEmpty()) {
                    strategyFragment.listAdapter.clearList(
                            new StrategyTabRunnable(strategyFragment, 0));
                } else {
                    // The submission is passed as the callback of the placeholder's clearList,
                    // with the captured list.
                    strategyFragment.emptyAdapter.clearList(
                            () -> submitRecommendations(strategyFragment, list));
                }
                break;
            }
            case FAILED: {
                strategyFragment.listAdapter.clearList(
                        new StrategyTabRunnable(strategyFragment, 1));
                break;
            }
        }
    }

    /**
     * Same placeholder as showEmptyStateAlt, passing runnable variant 4.
     */
    public static void showEmptyState(GameDetailStrategyFragment strategyFragment) {
        strategyFragment.emptyAdapter.showEmptyMessage(
                new StrategyTabRunnable(strategyFragment, 4),
                "暂无相关资讯", R.drawable.icon_game_detail_no_strategy);
    }

    @Override
    public void onReload(AbstractViewOverlay nothing, @NonNull View view) {
        // Repeats the initData load with the same gameId, so observers see the new result on
        // recommendList.
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new GameInformationLoader(lifecycleOwner, gameId).load(viewModel.recommendList);
    }

    @NonNull
    public static GameDetailStrategyFragment getDefault(int gameId) {
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        GameDetailStrategyFragment fragment = new GameDetailStrategyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final int DEFAULT_INDEX = 0;

}
