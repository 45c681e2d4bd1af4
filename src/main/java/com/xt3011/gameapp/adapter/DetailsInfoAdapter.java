/*
 * Binds game news entries to cards holding title, introduction and a rounded cover image. Tapping
 * a card opens AdvisoryInfoActivity with the entry id and game type as string extras. The list
 * passed to the constructor is held directly, so the row count follows its current size.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.AdvisoryInfoActivity;
import com.xt3011.gameapp.bean.GameDetails_InfoBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class DetailsInfoAdapter extends RecyclerView.Adapter<DetailsInfoAdapter.NormalViewHolder> {
    private List<GameDetails_InfoBean> mGamenewsList;
    private Context mContext;

    public DetailsInfoAdapter(Context context, List<GameDetails_InfoBean> list) {
        this.mGamenewsList = list;
        this.mContext=context;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gamedetails_info_rec,parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        // Binds only when the list has entries; otherwise the recycled views keep whatever they
        // last showed.
        if (mGamenewsList.size()>0){
            final GameDetails_InfoBean newname = mGamenewsList.get(position);
            holder.recommend_gameinfo_title.setText(newname.getTitle());
            holder.recommend_gameinfo_content.setText(newname.getIntroduce());
            // Taken from the same entry as newname and captured for the click listener.
            final String game_type=mGamenewsList.get(position).getGame_type();
            // Loads the cover (static or GIF) with a corner radius of 10.
            Utils.loadImageOrGifRoundedCorners(newname.getCover(),holder.rou_ver_recycleview_img, 10);
            holder.item_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int id = newname.getId();
                    Intent intent = new Intent(mContext, AdvisoryInfoActivity.class);
                    // Both extras are strings; a null game_type would arrive as the text "null"
                    // through string concatenation.
                    intent.putExtra("advisory_id", id+"");
                    intent.putExtra("type_id", game_type+"");
                    mContext.startActivity(intent);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Count tracks the held list, so changes to it show only after the caller notifies the
        // adapter.
        return mGamenewsList.size();
    }

    /**
     * Looks up the card's views once per holder so binding doesn't repeat findViewById.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView recommend_gameinfo_title,recommend_gameinfo_content;
        ImageView rou_ver_recycleview_img;
        RelativeLayout item_info;

        public NormalViewHolder(View itemView) {
            super(itemView);

            recommend_gameinfo_title = itemView.findViewById(R.id.recommend_gameinfo_title);
            recommend_gameinfo_content = itemView.findViewById(R.id.recommend_gameinfo_content);
            rou_ver_recycleview_img =itemView.findViewById(R.id.rou_ver_recycleview_img);
            item_info =itemView.findViewById(R.id.item_info);
        }
    }
}
