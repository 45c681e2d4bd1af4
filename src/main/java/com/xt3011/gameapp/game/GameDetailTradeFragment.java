/*
 * Shows a game's trade records in one RecyclerView built from three stacked adapters: an entry
 * row, the record list, and an empty-state section. initData reads the game id from the arguments
 * and observes the activity-scoped view model's tradeRecordList through a FragmentResultObserver.
 * It then starts a GameTradeRecordLoader that loads into that same LiveData. showTradeList decides
 * whether the records or the empty message is shown.
 */
package com.xt3011.gameapp.game;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameDetailContentBinding;
import com.xt3011.gameapp.game.adapter.GameDetailEmptyAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailTradeEnterAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailTradeRecordAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

import app.picker.FragmentResultObserver;

import app.request.GameTradeRecordLoader;

import app.gamedetail.FragmentEventRouter;

import app.viewmodel.ViewModelFactory;

import java.util.List;

public class GameDetailTradeFragment extends BaseFragment<FragmentGameDetailContentBinding> {

    public static final int DEFAULT_INDEX = 0;

    public final GameDetailTradeEnterAdapter enterAdapter = new GameDetailTradeEnterAdapter();

    public final GameDetailTradeRecordAdapter recordAdapter = new GameDetailTradeRecordAdapter();

    public final GameDetailEmptyAdapter emptyAdapter = new GameDetailEmptyAdapter();

    /**
     * Adapter order fixes display order: the entry row always comes first, then records, then the
     * empty-state section.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(enterAdapter,
            recordAdapter, emptyAdapter);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_detail_content;
    }

    @Override
    public final void initData() {
        // Missing arguments fall back to Bundle.EMPTY, so getInt returns 0 instead of failing; a
        // game id of 0 is passed to the loader unchanged.
        final int gameId = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY)
                .getInt("game_id", 0);
        // Activity scope means this view model instance is shared with the host activity and with
        // any other fragment that asks for it the same way.
        GameDetailViewModel viewModel = ViewModelFactory.ofActivity(requireActivity(), GameDetailViewModel.class);
        viewModel.tradeRecordList.observe(this, new FragmentResultObserver(this, 27));
        GameTradeRecordLoader requester = new GameTradeRecordLoader(viewModel.getLifecycleOwner(), gameId);
        requester.load(viewModel.tradeRecordList);
    }

    /**
     * A non-empty list replaces the records and clears the empty section. An empty list clears the
     * records and shows the no-record message with its icon. Either way, only one of the two
     * sections holds content.
     */
    public final void showTradeList(@NonNull List<GameDetailTradeRecord> items) {
        if (!items.isEmpty()) {
            recordAdapter.replaceItems(items);
            emptyAdapter.clearList(null);
            return;
        }
        recordAdapter.clearList(null);
        emptyAdapter.showEmptyMessage(null,
                "暂无交易记录", R.drawable.icon_game_detail_no_trade_record);
    }

    @Override
    public final void initView() {
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView list = binding.list;
        // The same x20 size is used as both start and end padding of each divider.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.x20);
        Context context = requireContext();
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        builder.paddingStart = dimensionPixelSize;
        builder.paddingEnd = dimensionPixelSize;
        builder.leadingCount = 1;
        list.addItemDecoration(builder.build());
        binding.list.setAdapter(concatAdapter);
        // The entry adapter gets its single label item here, so the entry row exists before any
        // records arrive.
        enterAdapter.addItem("我要卖号");
        // Record row events are routed back to this fragment through FragmentEventRouter with code
        // 2.
        recordAdapter.itemListener = new FragmentEventRouter(this, 2);
    }
}
