/*
 * Lists game blocks, each row a title over a nested RecyclerView whose ItemRecAdapter shows that
 * block's games with the block image. refreshData replaces the contents and addData appends, and
 * both redraw every row; setData swaps in the caller's list without notifying. Every bind builds a
 * new layout manager and adapter for its row and records that adapter in a map keyed by the
 * block's content value.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.GameBlockBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rou_HotRecommendAdapter extends RecyclerView.Adapter<Rou_HotRecommendAdapter.NormalViewHolder> {

    private Context mContext;
    private ArrayList<GameBlockBean> gameBlockLists = new ArrayList<>();
    private Map<String, ItemRecAdapter> itemRecAdapterMap = new HashMap<>();

    public Rou_HotRecommendAdapter(Context context) {
        mContext = context;

    }

    public void setData(ArrayList<GameBlockBean> blockBeans){

        gameBlockLists.clear();
        // The clear empties the previous list before it is dropped. Afterwards the adapter holds
        // the caller's list itself, so later refreshData and addData calls change that list.
        // Nothing is notified, so rows change only on the next notify.
        gameBlockLists = blockBeans;

    }


    /**
     * Holds only the adapter created by the most recent bind.
     */
    private ItemRecAdapter itemRecAdapter;
    public void refreshData(ArrayList<GameBlockBean> blockBeans){
        // Copies into the current list, which after setData is the caller's own list, and that
        // list is what gets cleared and refilled.
        gameBlockLists.clear();
        gameBlockLists.addAll(blockBeans);
        notifyDataSetChanged();

    }

    public void addData(ArrayList<GameBlockBean> blockBeans){

        gameBlockLists.addAll(blockBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.main_special_rec, viewGroup, false);

        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder normalViewHolder, int position) {
        GameBlockBean gameBlockBean = gameBlockLists.get(position);
        normalViewHolder.main_special_title.setText(gameBlockBean.getBlock_name());

        String block_img = gameBlockBean.getBlock_img();

        List<DownInfoBean> game = gameBlockLists.get(position).getGame();
        // The nested list reports that it cannot scroll vertically, so it does not take vertical
        // scrolling from the outer list.
        normalViewHolder.main_special_rec.setLayoutManager(new LinearLayoutManager(mContext.getApplicationContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A new adapter is built on every bind, so a recycled row never shows the previous block's
        // games.
        itemRecAdapter = new ItemRecAdapter(mContext, game, block_img);

        // Two blocks with the same content value share one key, so only the adapter bound last is
        // kept; rebinding a row replaces its entry.
        itemRecAdapterMap.put(gameBlockBean.getBlock_content(),itemRecAdapter);

        normalViewHolder.main_special_rec.setAdapter(itemRecAdapter);

    }

    @Override
    public int getItemCount() {
        return gameBlockLists.size();
    }


    public  class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView main_special_title;
        RecyclerView main_special_rec;


        public NormalViewHolder(View itemView) {
            super(itemView);
            main_special_title = itemView.findViewById(R.id.main_special_title);
            main_special_rec = itemView.findViewById(R.id.main_special_rec);
        }

    }


}
