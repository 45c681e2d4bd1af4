/*
 * Shows "today's release" sections, each a Pair of a section title and its games, and renders
 * every section as a title above a nested vertical game list. Rows are diffed by title and by list
 * equality, and all rows share one layout. Each bind creates a fresh GameListAdapter, fills it
 * with the section's games, and hands it the adapter-wide clickListener along with a new
 * GameDetailClickHandler.
 */
package com.xt3011.gameapp.recommend.adapter;

import inflater.BindingInflater;

import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTodayReleaseListBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;

import java.util.List;

import state.GameDetailClickHandler;

public class TodayReleaseAdapter extends QuickListAdapter<Pair<String, List<GameLinearItem>>, ViewDataBinding> {

    //region 变量定义

    public OnClickDownloadListener<GameLinearItem> clickListener;

    //endregion

    //region 初始化

    public TodayReleaseAdapter() {
        super(new DiffUtil.ItemCallback<Pair<String, List<GameLinearItem>>>() {

            @Override
            public final boolean areItemsTheSame(
                    @NonNull Pair<String, List<GameLinearItem>> oldItem,
                    @NonNull Pair<String, List<GameLinearItem>> newItem
            ) {
                // The title string is the section's identity. A null first throws here, and two
                // sections with the same title are treated as one item.
                return oldItem.first.equals(newItem.first);
            }

            @Override
            public final boolean areContentsTheSame(
                    @NonNull Pair<String, List<GameLinearItem>> oldItem,
                    @NonNull Pair<String, List<GameLinearItem>> newItem
            ) {
                // Contents count as equal only when both lists hold the same games in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    //endregion

    //region 实现QuickListAdapter方法集

    @Override
    public final int getItemViewType(int position) {
        // The single view type is the layout resource id itself, which lets createBinding inflate
        // viewType directly.
        return R.layout.item_today_release_list;
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding _binding, int position,
            @NonNull Pair<String, List<GameLinearItem>> data
    ) {
        ItemTodayReleaseListBinding binding = (ItemTodayReleaseListBinding) _binding;
        final Context context = binding.getRoot().getContext();

        binding.title.setText(data.first);

        // Prefetching 3 rows helps the nested vertical list when its section scrolls into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setInitialPrefetchItemCount(3);

        RecyclerView list = binding.list;
        list.setLayoutManager(layoutManager);

        // A new nested adapter replaces the previous one on every bind, so the games are set in
        // full rather than diffed against what the row showed before.
        GameListAdapter<GameLinearItem> gameAdapter = new GameListAdapter<>();
        list.setAdapter(gameAdapter);
        gameAdapter.appendItems(data.second, false);

        // clickListener is read at bind time. Setting it after rows are bound reaches them only
        // when they are bound again.
        gameAdapter.holderListener = clickListener;
        gameAdapter.clickListener = new GameDetailClickHandler(context, 2);
    }

    //endregion
}
