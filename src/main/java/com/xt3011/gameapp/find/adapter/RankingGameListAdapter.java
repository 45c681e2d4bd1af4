/*
 * Adapter for ranking rows that numbers each GameLinearItem by its position while binding and
 * leaves the rest of the binding to GameListAdapter; its diff callback matches rows by type and
 * treats them as unchanged only if their rank also matches.
 */
package com.xt3011.gameapp.find.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.xt3011.gameapp.game.component.GameListAdapter;

import ui.gamelist.GameLinearItem;

/**
 * 新游-榜单适配器对像
 */
public class RankingGameListAdapter extends GameListAdapter<GameLinearItem> {

    public RankingGameListAdapter() {
        super(new DiffUtil.ItemCallback<GameLinearItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull GameLinearItem oldItem, @NonNull GameLinearItem newItem) {
                // Rows match by type alone, so rows of the same type are compared by content
                // instead of being treated as new items.
                return oldItem.type == newItem.type;
            }

            @Override
            public boolean areContentsTheSame(@NonNull GameLinearItem oldItem, @NonNull GameLinearItem newItem) {
                return oldItem.areContentsTheSame(newItem) && oldItem.rank == newItem.rank;
            }
        });
    }

    /**
     * 绑定数据，这里设置了排行位置
     * @param holder 对应的viewHolder对像
     * @param position 指定的位置
     */
    @Override
    public void onBindViewHolder(@NonNull GameListAdapter.ViewHolder holder, int position) {

        GameLinearItem item = getCurrentList().get(position);
        // Rank is 1-based, so position 0 shows rank 1; it is written into the list's own item, so
        // areContentsTheSame compares the rank from that item's last bind.
        item.rank = position + 1;
        super.onBindViewHolder(holder, position);
    }
}
