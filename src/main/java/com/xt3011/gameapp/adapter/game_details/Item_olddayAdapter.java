/*
 * Shows GameMeterFirstBean entries in the same row layout as Item_lastdayAdapter, one start time
 * and name per row. It starts with at most three rows, and setItemContent changes how many rows
 * are bound. The list is kept by reference from the constructor.
 */
package com.xt3011.gameapp.adapter.game_details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.DetailsOpenTableBean;
import com.xt3011.gameapp.uitls.TimeUtil;

import java.util.List;

public class Item_olddayAdapter extends RecyclerView.Adapter<Item_olddayAdapter.TodayHolder> {

    private final LayoutInflater inflater;
    Context mContext;
    List<DetailsOpenTableBean.GameMeterFirstBean> oldlist;
    /**
     * Rows shown. It must not exceed oldlist.size(), since onBindViewHolder calls
     * oldlist.get(position) for each position.
     */
    private int itemCount;

    public Item_olddayAdapter(Context context, List<DetailsOpenTableBean.GameMeterFirstBean> beanList) {
        this.mContext=context;
        this.oldlist=beanList;
        inflater = LayoutInflater.from(context);
        // Starts collapsed: 7 entries show 3, and 1 entry shows 1.
        if (beanList.size()<=3){
            itemCount=beanList.size();
        }else {
            itemCount=3;
        }
    }

    @Override
    public TodayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_item_opentable_lastday, parent, false);
        return new TodayHolder(view);
    }

    @Override
    public void onBindViewHolder(TodayHolder holder, final int position) {
        // Formats the start time as month, day, hour and minute for the time column.
        String time = TimeUtil.StringToDateMMddHH(oldlist.get(position).getStarttime(), "MM月dd日 HH:mm");
        holder.gamedetails_opentable_time.setText(time);
        holder.gamedetails_opentable_area.setText(oldlist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Code 0 collapses to 3 rows and code 1 shows size rows; other codes change nothing except
     * forcing a full redraw.
     */
    public void setItemContent(int size, int view_code) {
        switch (view_code){
            case 0:
                itemCount=3;
                break;
            case 1:
                itemCount=size;
                break;
        }
        notifyDataSetChanged();
    }



    public class TodayHolder extends RecyclerView.ViewHolder {
        TextView gamedetails_opentable_time;
        TextView gamedetails_opentable_area;

        /**
         * The row layout is shared with Item_lastdayAdapter, so the same two view ids are looked
         * up here.
         */
        public TodayHolder(View view) {
            super(view);
            gamedetails_opentable_area=view.findViewById(R.id.gamedetails_opentable_area);
            gamedetails_opentable_time=view.findViewById(R.id.gamedetails_opentable_time);
            gamedetails_opentable_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
