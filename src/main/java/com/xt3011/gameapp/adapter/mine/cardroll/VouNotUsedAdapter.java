/*
 * Shows unused vouchers. Each row shows the applicable game, the expiry, the voucher's total value
 * and the remaining balance. The balance is drawn large with a smaller currency sign. setNewData
 * replaces the held rows and addData appends to them, each followed by a full redraw.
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
import com.xt3011.gameapp.bean.mine.cardroll.VouNotUsedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用的代金券
 */

public class VouNotUsedAdapter extends RecyclerView.Adapter<VouNotUsedAdapter.MyViewHolder> {
    /**
     * Holds copies of the elements passed in; any List implementation is accepted since only
     * addAll is used.
     */
    ArrayList<VouNotUsedBean> lists=new ArrayList<>();

    public void setNewData(List<VouNotUsedBean>list){
        // Full replace: after this the adapter shows exactly the given items, or nothing for an
        // empty list.
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VouNotUsedBean>list){
        // Extends the current rows, such as with a further page, then redraws every row.
        lists.addAll(list);
        notifyDataSetChanged();
    }
    private Context context;

    public VouNotUsedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_vou_not_used_layout, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VouNotUsedBean vouNotUsedBean = lists.get(position);
        holder.tvVouName.setText("适用范围:"+vouNotUsedBean.getGamename());
        holder.tvVouTime.setText("有效期至"+vouNotUsedBean.getEndtime());
        // getBalance is the voucher's total value, shown as text such as "50元充值代金券"; the remaining
        // amount is shown separately below.
        holder.tvVouTotalMoney.setText(vouNotUsedBean.getBalance()+"元充值代金券");
        // The large figure is getUsebalance, the amount still usable; only its leading ¥ is
        // reduced to 60% size.
        Spannable span = new SpannableString("¥" + vouNotUsedBean.getUsebalance());
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvVouSurplus.setText(span);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once when the holder is created and reused on every later bind.
         */
        TextView tvVouName,tvVouTime,tvVouSurplus,tvVouTotalMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvVouName = itemView.findViewById(R.id.tv_vou_name);
            tvVouTime = itemView.findViewById(R.id.tv_vou_time);
            tvVouSurplus = itemView.findViewById(R.id.tv_vou_surplus);
            tvVouTotalMoney = itemView.findViewById(R.id.tv_vou_total_money);
        }
    }
}
