/*
 * Lists the GameMeterNextBean entries of an open-table bean as rows of start time and server name,
 * collapsed at first to three rows. The row count lives in itemCount, not in the list size, and
 * setItemContent switches between collapsed and full. The list is held by reference from the
 * constructor.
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

public class Item_lastdayAdapter extends RecyclerView.Adapter<Item_lastdayAdapter.LastdayHolder> {

    private final LayoutInflater inflater;
    String TAG="Item_lastdayAdapter";
    Context mContext;
    List<DetailsOpenTableBean.GameMeterNextBean> lastdaylist;
    /**
     * Number of rows shown. It must stay at or below lastdaylist.size(), because onBindViewHolder
     * calls lastdaylist.get(position) for every position below it.
     */
    private int itemCount;

    public Item_lastdayAdapter(Context context, List<DetailsOpenTableBean.GameMeterNextBean> lastdaylist) {
        this.mContext=context;
        this.lastdaylist=lastdaylist;
        inflater = LayoutInflater.from(context);
        // Starts collapsed: 5 entries show 3, and 2 entries show 2.
        if (lastdaylist.size()<=3){
            itemCount=lastdaylist.size();
        }else {
            itemCount=3;
        }
    }

    @Override
    public LastdayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_item_opentable_lastday, parent, false);
        return new LastdayHolder(view);
    }

    @Override
    public void onBindViewHolder(LastdayHolder holder, final int position) {
        // The start time is formatted as month, day, hour and minute; the name fills the area
        // column.
        String time = TimeUtil.StringToDateMMddHH(lastdaylist.get(position).getStarttime(), "MM月dd日 HH:mm");
        holder.gamedetails_opentable_time.setText(time);
        holder.gamedetails_opentable_area.setText(lastdaylist.get(position).getName());
        holder.gamedetails_opentable_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    /**
     * view_code 0 collapses the list to 3 rows and 1 sets the count to size; any other code keeps
     * the count but still triggers a full redraw.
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


    public class LastdayHolder extends RecyclerView.ViewHolder {
        TextView gamedetails_opentable_time;
        TextView gamedetails_opentable_area;

        public LastdayHolder(View view) {
            super(view);
            gamedetails_opentable_time=view.findViewById(R.id.gamedetails_opentable_time);
            gamedetails_opentable_area=view.findViewById(R.id.gamedetails_opentable_area);
        }
    }

}
