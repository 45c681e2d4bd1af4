/*
 * Shows a growing list of games with their icon, name, server start time, discount badge and up to
 * three tag labels. setNewData appends beans and stores the Context. onBindViewHolder then reads
 * the bean at each position and builds the row, creating tag TextViews on the fly. Today's date is
 * captured once in fields, so the "today" and "yesterday" labels compare against the day the
 * adapter was created. Tapping a row opens DetailsActivity for its game_id. Tapping the discount
 * badge shows a popup anchored on the badge.
 */
package com.xt3011.gameapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.uitls.DiscountPopUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemNewGameMoreAdapter extends RecyclerView.Adapter<ItemNewGameMoreAdapter.ItemNewGameHolder> {

    /**
     * Set only by setNewData. datas starts empty and only setNewData fills it, so no row is bound
     * before this is assigned.
     */
    Context mContext;
    /**
     * Only ever appended to, and positions index straight into it.
     */
    ArrayList<DownInfoBean> datas =new ArrayList<>();

    /**
     * Reassigned on every bind to the current holder's tag container, so it is only meaningful
     * inside a single onBindViewHolder call.
     */
    private LinearLayout rlGameLable;
    /**
     * Maps game_id to the holder that last bound it. A rebind of the same game overwrites the
     * entry.
     */
    private Map<String,ItemNewGameHolder> holderMap = new HashMap<>();
    private String TAG="ItemNewGameMoreAdapter";


    //今日时间
    int now_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * These date fields are read when the adapter is constructed, not on each bind. A list still
     * open after midnight keeps comparing against the creation date.
     */
    int now_month = Calendar.getInstance().get(Calendar.MONTH) + 1;//注意要 + 1
    int now_year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Caches the row's child views once, so binding avoids repeated findViewById calls.
     */
    class ItemNewGameHolder extends RecyclerView.ViewHolder{
        ImageView ivIcon;//图标
        TextView tv_game_name;//游戏名字
        LinearLayout ll_item;
        LinearLayout rl_game_lable;
        TextView tv_special_lable;//特征标签
        TextView tv_game_lable;
        TextView tv_new_clothe_time;
        TextView tvDiscount;

        public ItemNewGameHolder(View inflate) {
            super(inflate);
            ivIcon=(ImageView)inflate.findViewById(R.id.iv_icon);
            tv_game_name=(TextView)inflate.findViewById(R.id.tv_game_name);
            ll_item = (LinearLayout)inflate.findViewById(R.id.ll_item);

            rl_game_lable=(LinearLayout)inflate.findViewById(R.id.rl_game_lable);
            tv_special_lable=(TextView)inflate.findViewById(R.id.tv_special_lable);
            tv_game_lable=(TextView)inflate.findViewById(R.id.tv_game_lable);
            tv_new_clothe_time=(TextView)inflate.findViewById(R.id.tv_new_clothe_time);

            tvDiscount = (TextView)inflate.findViewById(R.id.tv_discount);

        }
    }

    @Override
    public ItemNewGameHolder onCreateViewHolder(final ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The viewType
        // argument is ignored, so every row uses one layout.
        ItemNewGameHolder holder=new ItemNewGameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_game_more_layout,parent,false));

        return holder;
    }


    @Override
    public void onBindViewHolder(final ItemNewGameHolder holder, final int position) {
        holderMap.put(datas.get(position).game_id,holder);
        rlGameLable = holder.rl_game_lable;
        // Tag labels are added as new views on every bind, so the container is emptied first.
        // Without this, a recycled row would stack labels from earlier games.
        rlGameLable.removeAllViews();

        // The third argument, 20, is the corner radius handed to the project's loader for the
        // icon.
        Utils.loadImageOrGifRoundedCorners(datas.get(position).icon,holder.ivIcon,20);

        // An empty name leaves the TextView untouched rather than clearing it.
        if(!TextUtils.isEmpty(datas.get(position).game_name)){
            holder.tv_game_name.setText(datas.get(position).game_name);
        }

        long mstarttime = datas.get(position).mstarttime;

        // Year, month and day are parsed from formatted strings before the zero check, so they are
        // also computed for mstarttime 0, which then takes the "动态开服" branch.
        int startYear = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int startMonth = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int startDay = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));

        if(mstarttime==0){
            holder.tv_new_clothe_time.setText("动态开服");
        }else {
            // Yesterday is derived from the stored date, not the live clock. Calendar months are
            // zero-based, hence now_month - 1. Example: a stored January 1 gives set(year, 0, 1),
            // and add(-1) rolls to December 31 of the year before. Its MONTH of 11 is then
            // compared as 12.
            Calendar yesterday = Calendar.getInstance();
            yesterday.set(now_year, now_month - 1, now_day);
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            //年到天对比
            if (startYear == now_year && startMonth == now_month && startDay == now_day) {
                //今天
                holder.tv_new_clothe_time.setText("今天  "+TimeUtil.StringToDateMMddHH(datas.get(position).mstarttime, "HH:mm"));
            }else if (startYear == yesterday.get(Calendar.YEAR) && startMonth == yesterday.get(Calendar.MONTH) + 1 && startDay == yesterday.get(Calendar.DAY_OF_MONTH)){
                //昨天
                holder.tv_new_clothe_time.setText("昨天  "+TimeUtil.StringToDateMMddHH(datas.get(position).mstarttime, "HH:mm"));
            }else {
                // Any start that is neither today nor yesterday shows month and day as well as the
                // time.
                holder.tv_new_clothe_time.setText(""+TimeUtil.StringToDateMMddHH(datas.get(position).mstarttime, "MM月dd日  HH:mm"));
            }
        }

        // This is a string comparison, so only the exact text "10.0" hides the badge. An empty or
        // null discount hides it too.
        if (!TextUtils.isEmpty(datas.get(position).discount) &&! "10.0".equals(datas.get(position).discount)) {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            // Uses the app's own TextUtils, not android.text.TextUtils. It returns a
            // SpannableString built from the discount with the arguments 0, 3 and 11.
            SpannableString spannableString = com.xt3011.gameapp.uitls.TextUtils.setTextSize(datas.get(position).discount, 0, 3, 11);
            holder.tvDiscount.setText(spannableString);
        }else {
            holder.tvDiscount.setVisibility(View.GONE);
        }
        DownInfoBean downInfoBean = datas.get(position);

        // Each entry is a one-key map from label text to a style flag. "1" is the highlighted
        // style, used for the coupon and special tags, and "2" is the plain style for key tags. At
        // most three entries are kept, filled in this order: coupon, special tags, key tags.
        // Example: 2 coupons, special tags [a,b,c] and key tag [x] give "优惠券(2)", a, b.
        List<Map<String, String>> values = new ArrayList<>();
        if (downInfoBean.special_tag.size()>0 || downInfoBean.key_tag.size()>0 ||downInfoBean.coupon_count>0){
            rlGameLable.setVisibility(View.VISIBLE);

            // values is still empty here, so the coupon label always takes the first slot when
            // coupon_count is positive.
            if (datas.get(position).coupon_count>0 && values.size()<3){
                HashMap<String,String> tag1=new HashMap<>();
                tag1.put("优惠券(" + String.valueOf(downInfoBean.coupon_count) + ")", "1");
                values.add(tag1);
            }
            for (int i = 0; i < downInfoBean.special_tag.size(); i++) {
                if (values.size()<3){
                    HashMap<String,String> tag1=new HashMap<>();
                    tag1.put(downInfoBean.special_tag.get(i), "1");
                    values.add(tag1);
                }
            }

            for (int i = 0; i < downInfoBean.key_tag.size(); i++) {
                if (values.size()<3){
                    HashMap<String,String> tag2=new HashMap<>();
                    tag2.put(downInfoBean.key_tag.get(i), "2");
                    values.add(tag2);
                }
            }

            // Each map holds exactly one key, so the inner loop runs once per label. The index i
            // is what decides the spacing.
            for (int i=0;i<values.size();i++){
                Map<String,String> tags = values.get(i);
                for (String key:tags.keySet()){
                    if (tags.get(key).equals("1")){
                        TextView tv_lable=new TextView(mContext);
                        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        tv_lable.setLayoutParams(params1);
                        tv_lable.setText(key);
                        tv_lable.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        tv_lable.setMaxEms(5);//最大显示5个字
                        tv_lable.setEllipsize(TextUtils.TruncateAt.END);//超出部分...
                        tv_lable.setSingleLine(true);
                        tv_lable.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));//设置文本颜色
                        tv_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        tv_lable.setPadding(7,3,7,3);
                        tv_lable.setGravity(Gravity.CENTER);

                        LinearLayout.LayoutParams  params=(LinearLayout.LayoutParams)tv_lable.getLayoutParams();
                        // Every highlighted label except the first gets a 12px left margin.
                        // Padding and margins are raw pixel values, while text size is in sp.
                        if(i>0){
                            params.setMargins(12,0,0,0);
                        }
                        rlGameLable.addView(tv_lable);
                    } else {
                        TextView tv_lable=new TextView(mContext);
                        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        tv_lable.setLayoutParams(params1);
                        tv_lable.setText(String.valueOf(key));
                        tv_lable.setMaxEms(5);//最大显示5个字
                        tv_lable.setEllipsize(TextUtils.TruncateAt.END);//超出部分...
                        tv_lable.setSingleLine(true);
                        tv_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        tv_lable.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));//设置文本颜色

                        LinearLayout.LayoutParams  params=(LinearLayout.LayoutParams)tv_lable.getLayoutParams();
                        // A plain label also gets the margin when any special tag exists, even at
                        // i 0. Example: no coupon, no special tags and key tags [x,y] leave x
                        // flush left and give y a margin.
                        if(downInfoBean.special_tag.size()>0||i>0){
                            params.setMargins(12,0,0,0);
                        }
                        rlGameLable.addView(tv_lable);

                    }
                }


            }

        }else {
            rlGameLable.setVisibility(View.GONE);
        }

        // Row taps go through DoubleClickListener. Only onSingleClick acts, and onFastClick is
        // left empty.
        holder.ll_item.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Uses the position captured when the row was bound to look up game_id.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", "" + datas.get(position).game_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));//FLAG_ACTIVITY_NEW_TASK 以新的activity任务路栈开启
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The cast requires the Context passed to setNewData to be an Activity, otherwise a tap on
        // the badge throws ClassCastException.
        View.OnClickListener listener = new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount:
                        DiscountPopUtils.ShowTos((Activity) mContext,
                                holder.tvDiscount,
                                datas.get(position).discount);
                        break;
                }
            }
        };
        holder.tvDiscount.setOnClickListener(listener);




    }

    @Override
    public int getItemCount() {
        // Starts at 0 and only grows through setNewData.
        return datas.size();
    }


    /**
     * Appends rather than replaces. Passing the same beans twice shows every game twice, and each
     * call also replaces the stored Context before refreshing the whole list.
     */
    public void setNewData(Context context,ArrayList<DownInfoBean> beans) {
        this.mContext = context;
        this.datas.addAll(beans);
        notifyDataSetChanged();
    }

}
