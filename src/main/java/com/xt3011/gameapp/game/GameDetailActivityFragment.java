/*
 * Shows one game's activities followed by its VIP entries in a single list. It uses the
 * activity-scoped GameDetailViewModel, so its data is shared with other fragments of the same
 * activity. Two GameDetailFragmentObserver instances are registered on detailActivityPair and
 * gameDetailLive before GameDetailActivityLoader fills detailActivityPair for the game id. The
 * host is kept as a ResultCallback when it implements one.
 */
package com.xt3011.gameapp.game;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.view.inputmethod.SharedCallback;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import release.callback.ResultCallback;
import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.GameDetailFragmentObserver;
import app.ui.callback2.OnItemClickListener;
import app.request.GameDetailActivityLoader;
import viewmodel.ViewModelFactory;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameDetailContentBinding;
import com.xt3011.gameapp.game.adapter.GameDetailActivityListAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailVipListAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

public class GameDetailActivityFragment extends BaseFragment<FragmentGameDetailContentBinding> {
    /** Read by the tab and listener classes of this screen; carries no meaning of its own. */
    public static final int ZERO = 0;
    public ResultCallback navigator;
    public int gameId;
    public String gameName;
    public final GameDetailActivityListAdapter listAdapter = new GameDetailActivityListAdapter();
    public final GameDetailVipListAdapter vipAdapter = new GameDetailVipListAdapter();

    /**
     * Activity rows come first, then VIP rows, in one RecyclerView.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(listAdapter, vipAdapter);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_detail_content;
    }

    @Override
    public final void initData() {
        final Bundle data = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Stays 0 when the arguments are missing or lack "game_id".
        gameId = data.getInt("game_id", 0);
        // createShared with requireActivity() scopes the model to the host activity rather than to
        // this fragment.
        final GameDetailViewModel model = ViewModelFactory.createShared(requireActivity(), GameDetailViewModel.class);
        model.detailActivityPair.observe(this, new GameDetailFragmentObserver(this, 0));
        model.gameDetailLive.observe(this, new GameDetailFragmentObserver(this, 1));
        // Started only after both observers are registered, so the first result is observed.
        new GameDetailActivityLoader(model.detailRepository, model.getLifecycleOwner(), gameId).load(model.detailActivityPair);
    }

    @Override
    public final void initView() {
        // list
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        final LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 0;
        // Color 0 is fully transparent as an ARGB int, so the x20-sized dividers draw no visible
        // color.
        builder.color = 0;
        binding.list.addItemDecoration(builder.build());
        binding.list.setAdapter(concatAdapter);
        // listener
        listAdapter.emptyListener = new FragmentActionRunnable(this, 0);
        listAdapter.itemClickListener = (OnItemClickListener) new SharedCallback(this, 29);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // navigator stays null when the host does not implement ResultCallback, so code that uses
        // it has to allow for null.
        if (context instanceof ResultCallback)
            this.navigator = (ResultCallback) context;
    }
}
