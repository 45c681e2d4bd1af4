/*
 * Renders a ranked list of games, numbering rows from 1 and drawing the top three ranks large,
 * bold and orange. The constructor keeps the caller's list itself, so rows follow that list
 * whenever the adapter is notified. onBindViewHolder fills name, introduction, type tag, icon and
 * rank, and a tap on the row opens DetailsActivity with the game id as a string.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.RecommendgetGameListBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;

public class Ranking_BTAdapter extends RecyclerView.Adapter<Ranking_BTAdapter.NormalViewHolder> {

    private ArrayList<RecommendgetGameListBean> rou_peopleRecommendsList;
    private Context mContext;


    public Ranking_BTAdapter(Context context, ArrayList<RecommendgetGameListBean> rou_peopleRecommendsList) {
        // The reference is shared, not copied; getItemCount reads its current size on each call.
        this.rou_peopleRecommendsList = rou_peopleRecommendsList;
        mContext = context;
    }

    @NonNull
    @Override
    public Ranking_BTAdapter.NormalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ranking_routine, viewGroup, false);
        return new Ranking_BTAdapter.NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Ranking_BTAdapter.NormalViewHolder normalViewHolder, int position) {

            final RecommendgetGameListBean listBean = rou_peopleRecommendsList.get(position);
            normalViewHolder.rou_people_recycler_name.setText(listBean.getName().toString());
            normalViewHolder.rou_people_recycler_content.setText(listBean.getIntroduction().toString());
            // The tag is hidden only when the type name is the literal text "null"; an empty name
            // leaves it visible, and a null one throws here.
            if (listBean.getType_name().equals("null")){
            normalViewHolder.rou_people_recycler_type1.setVisibility(View.GONE);

        }else {
            normalViewHolder.rou_people_recycler_type1.setVisibility(View.VISIBLE);

        }
            // The text is set whether or not the tag is shown, so a recycled holder never keeps
            // the previous row's type.
            normalViewHolder.rou_people_recycler_type1.setText(listBean.getType_name().toString());
        Utils.loadImageOrGifRoundedCorners(listBean.getIcon().toString(),normalViewHolder.rou_people_recycler_image,20);
            // Rank is position plus one, so position 0 shows "1" and position 9 shows "10".
            normalViewHolder.rou_people_recycler_num.setText((position + 1) + "");

            // Positions 0 to 2 are ranks 1 to 3. Both branches set typeface, colour and size, so a
            // holder that showed a top rank is fully reset when reused further down.
            if (position == 1 || position == 2 || position == 0) {
                normalViewHolder.rou_people_recycler_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                normalViewHolder.rou_people_recycler_num.setTextColor(mContext.getResources().getColor(R.color.text_main_orange));
                // setTextSize with a bare number uses scaled pixels, so the two sizes are 30sp and
                // 14sp.
                normalViewHolder.rou_people_recycler_num.setTextSize(30);
            } else {
                normalViewHolder.rou_people_recycler_num.setTextColor(mContext.getResources().getColor(R.color.text_main_black));
                normalViewHolder.rou_people_recycler_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                normalViewHolder.rou_people_recycler_num.setTextSize(14);
            }

            normalViewHolder.rou_people_recycler_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from the bean captured at bind time, so the click follows the
                    // row's data as of its last bind.
                    int id = listBean.getId();
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    intent.putExtra("game_id",id+"");
                    mContext.startActivity(intent);
                }
            });
    }

    @Override
    public int getItemCount() {
        return rou_peopleRecommendsList.size();
    }

    /**
     * Finds each child once per inflated row, so binding never searches the view tree again.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView rou_people_recycler_image;
        TextView rou_people_recycler_name,rou_people_recycler_content,rou_people_recycler_type1,rou_people_recycler_num;
        RelativeLayout rou_people_recycler_item;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rou_people_recycler_image =itemView.findViewById(R.id.rou_people_recycler_image);
            rou_people_recycler_name=itemView.findViewById(R.id.rou_people_recycler_name);
            rou_people_recycler_content=itemView.findViewById(R.id.rou_people_recycler_content);
            rou_people_recycler_type1=itemView.findViewById(R.id.rou_people_recycler_type1);
            rou_people_recycler_num=itemView.findViewById(R.id.rou_people_recycler_num);
            rou_people_recycler_item=itemView.findViewById(R.id.rou_people_recycler_item);
        }
    }

}
