/*
 * Shows expired coupons with the same row layout logic as unused ones, but without the
 * activity-time views and without a detail screen. The adapter keeps its own list. setNewData
 * replaces its contents and addData appends to them, and both redraw all rows. Each row shows the
 * amount with a smaller currency sign, the minimum spend, the name, the range and the expiry date.
 */
package com.xt3011.gameapp.adapter.mine.cardroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.cardroll.CouOverdueBean;

import java.util.ArrayList;

public class CouOverdouAdapter extends RecyclerView.Adapter<CouOverdouAdapter.MyViewHolder> {

    /**
     * Holds copies of the supplied elements, so outside lists can change without affecting what is
     * shown until the next setNewData or addData.
     */
    private ArrayList<CouOverdueBean>lists=new ArrayList<>();

    public CouOverdouAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(ArrayList<CouOverdueBean>lists){
        // Replaces the contents entirely; passing an empty list clears the display.
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }
    public void addData(ArrayList<CouOverdueBean>lists){
        // Adds the new page after the current rows and redraws them all.
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cou_overdou_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CouOverdueBean couOverdueBean = lists.get(position);
        holder.tvStartfee.setText("满"+couOverdueBean.getStartfee()+"可用");
        holder.tvName.setText(couOverdueBean.getName());
        holder.tvCondition.setText("适用范围:"+couOverdueBean.getRange());
        holder.tvEndtime.setText("有效期至"+couOverdueBean.getEndtime());

        Spannable span = new SpannableString("¥" + couOverdueBean.getAmount());
        // Only the first character, the currency sign, is scaled to 60%, so "¥5" keeps the 5 at
        // full size.
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvAmount.setText(span);
        // The listener does nothing, so tapping an expired coupon has no effect.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the row's views at creation so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAmount;
        private final TextView tvStartfee;
        private final TextView tvName;
        private final TextView tvCondition;
        private final TextView tvEndtime;
        private final LinearLayout item;
        public MyViewHolder(View view) {
            super(view);
            item=view.findViewById(R.id.item);
            tvAmount=view.findViewById(R.id.tv_amount);
            tvStartfee= view.findViewById(R.id.tv_startfee);
            tvName= view.findViewById(R.id.tv_name);
            tvCondition= view.findViewById(R.id.tv_condition);
            tvEndtime= view.findViewById(R.id.tv_endtime);

        }
    }
}
