/*
 * Shows opening-table entries as rows with a formatted start time and a name, but reports only a
 * capped number of rows to RecyclerView. The cap starts at the smaller of the list size and three.
 * setItemContent later switches it to three or to a caller-given count, then asks for a full
 * rebind.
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

public class Item_todayAdapter  extends RecyclerView.Adapter<Item_todayAdapter.TodayHolder> {


    private final LayoutInflater inflater;
    Context mContext;
    List<DetailsOpenTableBean.GameMeterNowBean>  todaylist;
    /**
     * Row count handed to RecyclerView. Rows past it are never bound, even when the list is
     * longer.
     */
    private int itemCount;

    public Item_todayAdapter(Context mContext, List<DetailsOpenTableBean.GameMeterNowBean> todaylist) {
        this.mContext = mContext;
        this.todaylist = todaylist;
        this.inflater = LayoutInflater.from(mContext);
        // The list must be non-null here. A list of 5 gives 3 rows, a list of 2 gives 2, and an
        // empty list gives 0.
        if (todaylist.size() <= 3){
            this.itemCount = todaylist.size();
        }else{
            this.itemCount = 3;
        }
    }

    @Override
    public TodayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_item_opentable_today, parent,false);
        TodayHolder holder = new TodayHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(TodayHolder holder, int position) {

        // Each position reads the same index in todaylist, and the raw start time is reformatted
        // as month, day, hour and minute.
        String time = TimeUtil.StringToDateMMddHH(todaylist.get(position).getStarttime(), "MM月dd日 HH:mm");
        holder.gamedetails_opentable_time.setText(time);
        holder.gamedetails_opentable_area.setBackgroundResource(R.drawable.gamedetails_opentable_shape_checked);
        holder.gamedetails_opentable_area.setText(todaylist.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    /**
     * 设置当前状态
     * @param num   page 为 1 时显示的条数
     * @param page  tab
     *
     */
    public void setItemContent(int num,int page){

        // Page 0 resets the count to three and page 1 uses num as given. Any other page keeps the
        // old count but still rebinds every row.
        switch (page){
            case 0:
                itemCount = 3;
                break;
            case 1:
                itemCount = num;
                break;
        }

        notifyDataSetChanged();
    }



    public class TodayHolder extends RecyclerView.ViewHolder{


        TextView gamedetails_opentable_area;
        TextView gamedetails_opentable_time;

        public TodayHolder(View itemView) {
            super(itemView);
            gamedetails_opentable_area = (TextView) itemView.findViewById(R.id.gamedetails_opentable_area);
            gamedetails_opentable_time = (TextView) itemView.findViewById(R.id.gamedetails_opentable_time);
            gamedetails_opentable_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }
    }

}
