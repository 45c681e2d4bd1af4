/*
 * Shows used coupons: each row gets the amount with a smaller currency sign, the minimum spend,
 * the name, the condition and the expiry. The adapter keeps its own list, which setNewData
 * replaces and addData extends, redrawing every row each time. Rows have no click handling.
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
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.cardroll.CouUsedBean;

import java.util.ArrayList;

public class CouUsedAdapter extends RecyclerView.Adapter<CouUsedAdapter.MyViewHolder> {

    /**
     * Filled only by copying from the lists given to setNewData and addData.
     */
    private ArrayList<CouUsedBean> lists=new ArrayList<>();

    public CouUsedAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(ArrayList<CouUsedBean> lists){
        // Clears first so the result matches the argument exactly; an empty argument shows no
        // rows.
        this.lists.clear();
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }
    public void addData(ArrayList<CouUsedBean> lists){
        // Appends to the rows already held, so repeated calls with the same page show it twice.
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cou_used_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CouUsedBean couUsedBean = lists.get(position);
        holder.tvStartfee.setText("满"+couUsedBean.getStartfee()+"可用");
        holder.tvName.setText(couUsedBean.getName());
        // Unlike the other coupon adapters, the applicable-range line here is filled from
        // getCondition rather than getRange.
        holder.tvCondition.setText("适用范围:"+couUsedBean.getCondition());
        holder.tvEndtime.setText("有效期至"+couUsedBean.getEndtime());

        Spannable span = new SpannableString("¥" + couUsedBean.getAmount());
        // Shrinks just the leading currency sign to 60% of the text size.
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvAmount.setText(span);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAmount;
        private final TextView tvStartfee;
        private final TextView tvName;
        private final TextView tvCondition;
        private final TextView tvEndtime;
        public MyViewHolder(View view) {
            super(view);
            tvAmount=view.findViewById(R.id.tv_amount);
            tvStartfee= view.findViewById(R.id.tv_startfee);
            tvName= view.findViewById(R.id.tv_name);
            tvCondition= view.findViewById(R.id.tv_condition);
            tvEndtime= view.findViewById(R.id.tv_endtime);

        }
    }
}
