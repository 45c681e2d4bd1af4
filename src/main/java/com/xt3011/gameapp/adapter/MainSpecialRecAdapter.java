/*
 * Keeps a context and a list of GameBlockBean blocks for a RecyclerView, with a holder that wraps
 * the item view without finding any children. onCreateViewHolder inflates
 * rou_hot_recyclerview_next_item into the inflate field and returns null. getItemCount reports 0,
 * so binding, which does nothing here, is not requested by the list.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.GameBlockBean;

import java.util.ArrayList;

public class MainSpecialRecAdapter extends RecyclerView.Adapter<MainSpecialRecAdapter.MainSpecialAdapterHodler> {
    Context mContent;
    ArrayList<GameBlockBean> gameblocks;
    private View inflate;

    /**
     * Both references are stored as given; the list is the caller's own, not a copy.
     */
    public MainSpecialRecAdapter(Context mContent, ArrayList<GameBlockBean> gameblocks) {
        this.mContent = mContent;
        this.gameblocks = gameblocks;
    }

    @NonNull
    @Override
    public MainSpecialAdapterHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
         inflate = LayoutInflater.from(mContent).inflate(R.layout.rou_hot_recyclerview_next_item, viewGroup, false);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MainSpecialAdapterHodler mainSpecialAdapterHodler, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

     class MainSpecialAdapterHodler extends RecyclerView.ViewHolder {
        public MainSpecialAdapterHodler(@NonNull View itemView) {
            super(itemView);
        }
    }
}
