/*
 * Shows a game's detail content, its comments, recommended games and a trailing space as one list
 * built from four adapters. It reads everything from the activity-scoped GameDetailViewModel,
 * observing gameDetail, detailCommentPair and detailError through GameDetailContentObserver, and
 * starts no load of its own. Clicks on images, replies and likes go to
 * GameDetailContentItemListener instances, and the host is kept as a ResultCallback when it
 * implements one. A configuration change rebinds every row.
 */
package com.xt3011.gameapp.game;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import release.callback.ResultCallback;
import app.gamedetail.GameDetailContentItemListener;
import app.gamedetail.GameDetailContentObserver;
import app.dispatch.ConsumerDispatcher;
import navigation.ScreenFactory;
import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.ItemSpaceAdapter;
import com.xt3011.gameapp.databinding.FragmentGameDetailContentBinding;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailContentAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailRecommendListAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

public class GameDetailContentFragment extends BaseFragment<FragmentGameDetailContentBinding> {
    /** Read by the tab and listener classes of this screen; carries no meaning of its own. */
    public static final int ZERO = 0;

    public ViewStateWrapper<?> viewStateService;
    public GameDetailViewModel viewModel;
    public ResultCallback listener;
    public int gameId;
    public final GameDetailContentAdapter contentAdapter = new GameDetailContentAdapter();
    public final GameDetailCommentAdapter commentAdapter = new GameDetailCommentAdapter();
    public final GameDetailRecommendListAdapter recommendAdapter = new GameDetailRecommendListAdapter();
    public final ItemSpaceAdapter spaceAdapter = new ItemSpaceAdapter();

    /**
     * The order sets the layout of the list: content, then comments, then recommendations, then
     * the space.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(contentAdapter, commentAdapter, recommendAdapter, spaceAdapter);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_detail_content;
    }

    @Override
    public final void initData() {
        final Bundle data = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Stays 0 when the arguments are missing or lack "game_id".
        gameId = data.getInt("game_id", 0);

        viewModel = ViewModelFactory.createShared(requireActivity(), GameDetailViewModel.class);

        // All three observers share one class and are told apart by the index 0, 1 or 2.
        viewModel.gameDetail.observe(this, new GameDetailContentObserver(this, 0));
        viewModel.detailCommentPair.observe(this, new GameDetailContentObserver(this, 1));
        viewModel.detailError.observe(this, new GameDetailContentObserver(this, 2));
    }

    @Override
    public final void initView() {
        final Integer space = getResources().getDimensionPixelSize(R.dimen.x20);
        // A single space of x20 pixels is added before the adapter is attached, so it is in place
        // before the first layout.
        spaceAdapter.addSpace(space);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(concatAdapter);
        contentAdapter.imageClickCallback = new GameDetailContentItemListener(this, 0);
        commentAdapter.replyCallback = new GameDetailContentItemListener(this, 1);
        commentAdapter.likeCallback = new GameDetailContentItemListener(this, 2);
        commentAdapter.positionConsumer = new ConsumerDispatcher(this, 21);
        // Wraps the list itself and passes no reload listener.
        viewStateService = ViewStateWrapper.create(binding.list, null, new ScreenFactory(26), null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener stays null when the host is not a ResultCallback, so code that uses it must
        // allow for null.
        if (context instanceof ResultCallback)
            this.listener = (ResultCallback) context;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles configuration changes itself rather
        // than being recreated. The loop walks every sub-adapter and rebinds each row; with 3, 2,
        // 4 and 1 items, that makes 10 notifyItemChanged calls.
        for (int i = 0; i < concatAdapter.getAdapters().size(); i++) {
            final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = concatAdapter.getAdapters().get(i);
            for (int j = 0; j < adapter.getItemCount(); j++)
                adapter.notifyItemChanged(j);
        }
    }
}
