/*
 * Lists used vouchers in a RecyclerView, one row per VouUsedBean, in the same way as the
 * expired-voucher adapter. setNewData swaps in a new list and addData appends a page, and each
 * then redraws every row. Binding writes the game scope, end time and total amount as text, and
 * sets the remaining amount with a reduced ¥ sign.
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
import com.xt3011.gameapp.bean.mine.cardroll.VouUsedBean;

import java.util.ArrayList;

public class VouUsedAdapter extends RecyclerView.Adapter<VouUsedAdapter.MyViewHolder> {
    /**
     * The adapter owns this list, and it is the only source for getItemCount and binding. It must
     * change only through the two data methods, so the view is notified.
     */
    ArrayList<VouUsedBean> lists = new ArrayList<>();
    Context context;

    public VouUsedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list first, then copies the items in and redraws. Passing null throws only after
     * the old rows are gone.
     */
    public void setNewData(ArrayList<VouUsedBean> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end for paging but redraws all rows.
     */
    public void addData(ArrayList<VouUsedBean> list){
        lists.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attach set to false, because RecyclerView adds the view to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vou_used_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VouUsedBean vouUsedBean = lists.get(position);

        holder.tvUsedName.setText("适用范围:" + vouUsedBean.getGamename());//游戏名字
        holder.tvUsedTime.setText("有效期至" + vouUsedBean.getEndtime());//失效时间
        // Concatenation turns the number into text, so a balance of 50 shows as 50 followed by the
        // label.
        holder.tvUsedTotalMoney.setText(vouUsedBean.getBalance() + "元充值代金券");
        Spannable spann = new SpannableString("¥" + vouUsedBean.getUsebalance());
        // Only the first character, ¥, shrinks to 60% of the size. With a usebalance of 8 the text
        // is ¥8, and 8 keeps full size.
        spann.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvUsedSurplus.setText(spann);//剩下代金券
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the four text views of one row, which are found once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvUsedName;
        TextView tvUsedTime;
        TextView tvUsedSurplus;
        TextView tvUsedTotalMoney;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUsedName = itemView.findViewById(R.id.tv_used_name);
            tvUsedTime = itemView.findViewById(R.id.tv_used_time);
            tvUsedSurplus = itemView.findViewById(R.id.tv_used_surplus);
            tvUsedTotalMoney = itemView.findViewById(R.id.tv_used_total_money);
        }
    }
}
