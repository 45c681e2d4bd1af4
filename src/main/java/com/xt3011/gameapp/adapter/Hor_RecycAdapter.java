/*
 * Shows games as rows of an icon and a name, from a private list that setData replaces wholesale.
 * RecyclerView inflates rou_hor_recycleview_item in onCreateViewHolder and fills it by position in
 * onBindViewHolder. The icon's DoubleClickListener routes a single click to DetailsActivity for
 * that game's id, and shows a toast on a fast repeat click.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.RecommendgetGameListBean;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class Hor_RecycAdapter extends RecyclerView.Adapter<Hor_RecycAdapter.NormalViewHolder> {
    /**
     * The adapter owns this list: setData copies entries into it, so edits to the caller's list do
     * not show until setData is called again.
     */
    private List<RecommendgetGameListBean> mNewGameList=new ArrayList<>();
    private Context context;
    /**
     * Shared by all rows; each click overwrites it with the clicked game's id just before the
     * intent is built.
     */
    private int game_id;

    public Hor_RecycAdapter(Context activity) {
          context=activity;
    }
    public void  setData(List<RecommendgetGameListBean> mNewGameList){
        // Clear then addAll replaces the contents; a null argument would throw at addAll after the
        // old rows were already removed.
        this.mNewGameList.clear();
        this.mNewGameList.addAll(mNewGameList);
        // No finer change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int viewType) {

       View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rou_hor_recycleview_item, viewGroup, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder normalViewHolder, int position) {

        final RecommendgetGameListBean newname = mNewGameList.get(position);
        // A null icon throws here at toString, before the name is set.
        Utils.loadImageOrGifRoundedCorners(newname.getIcon().toString(),normalViewHolder.mImageView,20);
        normalViewHolder.mTextView.setText(newname.getName());
        // The listener decides which of the two callbacks below runs; only the single-click path
        // navigates.
        normalViewHolder.mImageView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                game_id = newname.getId();
                Intent intent=new Intent(context, DetailsActivity.class);
                // Sent as a string, so id 42 becomes "42".
                intent.putExtra("game_id",game_id+"");
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewGameList.size();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        TextView mTextView2;

        ImageView mImageView;
        public NormalViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.rou_hor_recycleview_tv);
            mTextView2 = (TextView) itemView.findViewById(R.id.rou_hor_recycleview_tv2);
            mImageView = (ImageView) itemView.findViewById(R.id.rou_hor_recycleview_img);
        }
    }
}
