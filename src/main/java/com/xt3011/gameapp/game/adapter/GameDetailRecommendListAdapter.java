/*
 * Shows recommended games in rows, where each row item is a Pair of an integer key and a list of
 * games. Every row hosts a horizontal RecyclerView. All rows share a single GameListAdapter
 * created in the constructor. createBinding attaches that shared adapter to each new row's list
 * and installs its click handler. onBindItem then passes the row's games into the shared adapter.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import app.game.item.GameGridItem;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailRecommendListBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;

import java.util.List;

import state.GameDetailClickHandler;

public class GameDetailRecommendListAdapter extends QuickListAdapter<Pair<Integer, List<GameGridItem>>, ItemGameDetailRecommendListBinding> {

    /**
     * One instance for the whole adapter: every inflated row's inner list points at this same
     * object.
     */
    @NonNull public final GameListAdapter<GameGridItem> gameListAdapter;

    public GameDetailRecommendListAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, List<GameGridItem>>>() {
            @Override
            public boolean areItemsTheSame(@NonNull Pair<Integer, List<GameGridItem>> oldItem,
                                           @NonNull Pair<Integer, List<GameGridItem>> newItem) {
                // Row identity is the integer key alone. Comparing intValue avoids reference
                // equality on boxed Integers, which can differ for equal values outside the cached
                // range.
                return oldItem.first.intValue() == newItem.first.intValue();
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<Integer, List<GameGridItem>> oldItem,
                                              @NonNull Pair<Integer, List<GameGridItem>> newItem) {
                // Counts as unchanged when both lists hold equal items in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
        // Built after super because it is an instance field and cannot be passed to the base
        // constructor.
        this.gameListAdapter = new GameListAdapter<>();
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, @NonNull ViewGroup parent) {
        Context context = parent.getContext();
        ItemGameDetailRecommendListBinding binding = BindingInflater.inflate(R.layout.item_game_detail_recommend_list, parent);
        // Games in a row scroll sideways, in normal (not reversed) order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Asks the nested horizontal list to prefetch five items when its row is about to come on
        // screen inside the outer scrolling list.
        layoutManager.setInitialPrefetchItemCount(5);
        binding.recommendList.setLayoutManager(layoutManager);
        binding.recommendList.setAdapter(gameListAdapter);
        // The click handler is replaced on every row creation, using that row parent's context and
        // 1. The handler set last is the one the shared adapter keeps.
        gameListAdapter.clickListener = new GameDetailClickHandler(context, 1);
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailRecommendListBinding viewDataBinding,
                                 int i,
                                 @NonNull Pair<Integer, List<GameGridItem>> pair) {
        // Only the pair's game list is used here; its key serves only the diff, and the row
        // binding itself is not modified.
        this.gameListAdapter.appendItems(pair.second, false);
    }
}
