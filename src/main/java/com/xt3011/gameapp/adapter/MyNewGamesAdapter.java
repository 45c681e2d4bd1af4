/*
 * Shows a list of launch-day groups, each row a heading plus a nested vertical list of games
 * handed to ItemNewGameMoreAdapter. Callers fill it through setNewData to replace the groups or
 * addData to append them. Both copy the elements into the adapter's own list and redraw every row.
 * Each heading comes from comparing the group's timestamp with a date fixed when the adapter is
 * built.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.NewGameMoreTopBean;
import com.xt3011.gameapp.uitls.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class MyNewGamesAdapter extends RecyclerView.Adapter<MyNewGamesAdapter.NormalViewHolder> {
    private Context mContext;
    ArrayList<NewGameMoreTopBean> data = new ArrayList<>();
    private String TAG = "MyNewGamesAdapter";
    /**
     * Today's day, month (shifted from Calendar's zero-based month to 1–12) and year are read once
     * at construction, so a long-lived adapter keeps comparing against that day.
     */
    int now_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//日
    int now_month = Calendar.getInstance().get(Calendar.MONTH) + 1;//月
    int now_year = Calendar.getInstance().get(Calendar.YEAR);//年

    public MyNewGamesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears, then copies, so later changes to the caller's list do not reach the adapter.
     */
    public void setNewData(ArrayList<NewGameMoreTopBean> new_list) {
        this.data.clear();
        this.data.addAll(new_list);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<NewGameMoreTopBean> new_list) {
        this.data.addAll(new_list);
        notifyDataSetChanged();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView rec_new_game_more_top;

        public NormalViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            rec_new_game_more_top = view.findViewById(R.id.rec_new_game_more_top);
        }
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_game_more_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        // Same day gives "今日首发". The calendar day before that gives "昨日首发".
        // Anything else shows a "MM月dd日" date.
        long time = data.get(position).getTime();
        // Each part is formatted as text and parsed back to an int, e.g. "07" becomes 7, so it can
        // be compared with the stored Calendar values.
        int year = Integer.valueOf(TimeUtil.getDateToString(time, "yyyy"));
        int month = Integer.valueOf(TimeUtil.getDateToString(time, "MM"));
        int day = Integer.valueOf(TimeUtil.getDateToString(time, "dd"));
        Calendar yesterday = Calendar.getInstance();
        // Subtracting one from the month undoes the +1 used when it was stored. Calendar.add then
        // rolls back across boundaries, so day 1 of a month yields the previous month's last day.
        yesterday.set(now_year, now_month - 1, now_day);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (year == now_year && month == now_month && day == now_day) {
            holder.title.setText("今日首发");
        } else if (year == yesterday.get(Calendar.YEAR) && month == yesterday.get(Calendar.MONTH) + 1
                && day == yesterday.get(Calendar.DAY_OF_MONTH)) {
            holder.title.setText("昨日首发");
        } else {
            String dateText = TimeUtil.StringToDateMMddHH(time, "MM月dd日");
            holder.title.setText(dateText);
        }
        // A fresh layout manager and ItemNewGameMoreAdapter are made on every bind, so a recycled
        // holder never keeps the previous group's games.
        holder.rec_new_game_more_top.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rec_new_game_more_top.setFocusableInTouchMode(false);
        holder.rec_new_game_more_top.requestFocus();
        ItemNewGameMoreAdapter itemNewGameMoreAdapter = new ItemNewGameMoreAdapter();
        holder.rec_new_game_more_top.setAdapter(itemNewGameMoreAdapter);
        itemNewGameMoreAdapter.setNewData(mContext, data.get(position).getDownInfoBeans_list());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


}
