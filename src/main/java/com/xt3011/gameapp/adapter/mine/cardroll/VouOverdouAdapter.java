/*
 * Shows expired vouchers in a RecyclerView, one row per VouOverdueBean. Callers replace the rows
 * with setNewData or append rows with addData, and both refresh the whole list. onBindViewHolder
 * then fills the row's four text views from the bean at that position, and draws the currency sign
 * of the remaining amount at a smaller size.
 */
package com.xt3011.gameapp.adapter.mine.cardroll;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.cardroll.VouOverdueBean;

import java.util.ArrayList;
import java.util.List;

public class VouOverdouAdapter extends RecyclerView.Adapter<VouOverdouAdapter.MyViewHolder> {
    /**
     * The adapter owns this backing list, and getItemCount and onBindViewHolder both read it.
     * Change it only through setNewData or addData, which notify the RecyclerView; changing it any
     * other way leaves the view out of step with the list.
     */
    ArrayList<VouOverdueBean> lists = new ArrayList<>();
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    Context context;

    public VouOverdouAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row by clearing the list, copying the given items in, and redrawing. A null
     * argument throws from addAll after the old rows have already been cleared.
     */
    public void setNewData(List<VouOverdueBean> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the existing rows but still redraws the whole list, not only the new
     * range.
     */
    public void addData(List<VouOverdueBean> list){
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes parent so the row gets proper layout params, with attach set to false because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vou_overdou_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VouOverdueBean bean = lists.get(position);
        // Because this is string concatenation, a null game name shows as the text null after the
        // label.
        holder.tvOverdouName.setText("适用范围:" + bean.getGamename());//过期代金券游戏范围
        holder.tvOverdouTime.setText("有效期至:" + bean.getEndtime());//过期代金券有效期时间
        holder.tvOverdouTotalMoney.setText(bean.getBalance() + "元充值代金券");//过期代金券总金额
        Spannable span = new SpannableString("¥" + bean.getUsebalance());
        // Covers only index 0, the ¥ sign, and shrinks it to 0.6 of the text size. For a
        // usebalance of 12.5 the text is ¥12.5, and only ¥ is drawn smaller.
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOverdouSurplus.setText(span);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's text views once, when the holder is created, so binding does not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvOverdouName;
        TextView tvOverdouTime;
        TextView tvOverdouSurplus;
        TextView tvOverdouTotalMoney;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOverdouName = itemView.findViewById(R.id.tv_overdou_name);
            tvOverdouTime = itemView.findViewById(R.id.tv_overdou_time);
            tvOverdouSurplus = itemView.findViewById(R.id.tv_overdou_surplus);
            tvOverdouTotalMoney = itemView.findViewById(R.id.tv_overdou_total_money);
        }
    }
}
