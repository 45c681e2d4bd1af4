/*
 * Shows unused coupons and opens a detail screen when one is tapped. The adapter keeps its own
 * list. setNewData replaces that list's contents and addData appends to them, and both redraw the
 * whole list. Each row shows the amount with a smaller currency sign, the minimum spend, the name,
 * the range and the expiry, and hides the activity-time views.
 */
package com.xt3011.gameapp.adapter.mine.cardroll;

import android.content.Context;
import android.content.Intent;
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
import com.xt3011.gameapp.activity.mine.CouponDetailsActivity;
import com.xt3011.gameapp.bean.mine.cardroll.CouNotUsedBean;

import java.util.ArrayList;

public class CouNotUsedAdapter extends RecyclerView.Adapter<CouNotUsedAdapter.MyViewHolder> {

    /**
     * A private copy of the data; callers' lists are copied in, so later changes to them are not
     * seen until setNewData or addData is called again.
     */
    ArrayList<CouNotUsedBean> lists=new ArrayList<>();

    public CouNotUsedAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(ArrayList<CouNotUsedBean> lists){
        // Clearing before adding makes this a full replace; an empty argument leaves the list
        // empty.
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }
    public void addData(ArrayList<CouNotUsedBean> lists){
        // Appends after the existing rows, for paging; notifyDataSetChanged redraws every row, not
        // only the new ones.
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cou_not_used_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CouNotUsedBean couNotUsedBean = lists.get(position);
        holder.tvStartfee.setText("满"+couNotUsedBean.getStartfee()+"可用");
        holder.tvName.setText(couNotUsedBean.getName());
        holder.tvCondition.setText("适用范围:"+couNotUsedBean.getRange());
        holder.tvEndtime.setText("有效期至"+couNotUsedBean.getEndtime());

        // Hidden on every bind, so these views stay hidden even when a holder is recycled.
        holder.activityTimeLine.setVisibility(View.GONE);
        holder.activityTime.setVisibility(View.GONE);

        Spannable span = new SpannableString("¥" + couNotUsedBean.getAmount());
        // The span covers only index 0, the currency sign, and draws it at 60% size: "¥20" shows a
        // small ¥ before a full-size 20.
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvAmount.setText(span);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is passed whole under "item", so it must be Serializable or Parcelable;
                // "receice" is sent as 1.
                context.startActivity(new Intent(context, CouponDetailsActivity.class).putExtra("item",couNotUsedBean).putExtra("receice",1));
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up each child view once per holder so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout rlItem;
        private final TextView tvAmount;
        private final TextView tvStartfee;
        private final TextView tvName;
        private final TextView tvCondition;
        private final TextView tvEndtime;
        private final View activityTimeLine;
        private final TextView activityTime;

        public MyViewHolder(View view) {
            super(view);
            rlItem=view.findViewById(R.id.rl_item);
            tvAmount=view.findViewById(R.id.tv_amount);
            tvStartfee= view.findViewById(R.id.tv_startfee);
            tvName= view.findViewById(R.id.tv_name);
            tvCondition= view.findViewById(R.id.tv_condition);
            tvEndtime= view.findViewById(R.id.tv_endtime);
            activityTimeLine = view.findViewById(R.id.tv_activity_time_line);
            activityTime = view.findViewById(R.id.tv_activity_time);
        }
    }
}
