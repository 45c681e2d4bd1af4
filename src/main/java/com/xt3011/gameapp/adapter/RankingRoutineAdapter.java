/*
 * Renders a ranked game list in a RecyclerView. setData replaces the held list and addData appends
 * to it, and each then redraws every row. Each bind reads one DownInfoBean by position and fills
 * in the rank, name, icon, discount badge and server start time. It rebuilds the row's tag chips
 * from scratch, at most three of them, and sets click handlers. A tap on the row opens
 * DetailsActivity with the game_id, and a tap on the discount badge shows a popup that needs the
 * context to be an Activity.
 */
package com.xt3011.gameapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RankingRoutineAdapter extends RecyclerView.Adapter<RankingRoutineAdapter.NormalViewHolder> {

    private static String TAG = "RankingRoutineAdapter";

    /**
     * Used for resources, new tag views and starting activities, and cast to Activity for the
     * discount popup; the constructor stores it.
     */
    private Context mContext;

    /**
     * Backing list for all rows; setData and addData add the caller's elements into it, so later
     * changes to the caller's list itself do not show here.
     */
    private ArrayList<DownInfoBean> rou_peopleRecommendsList = new ArrayList<>();
    //游戏标签的
    private LinearLayout rlGameLable;


    public RankingRoutineAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces every row at once; passing an empty list clears the ranking.
     */
    public void setData(ArrayList<DownInfoBean> list) {
        rou_peopleRecommendsList.clear();
        rou_peopleRecommendsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; ranks keep counting from the current size because the rank
     * comes from the position.
     */
    public void addData(ArrayList<DownInfoBean> list) {
        rou_peopleRecommendsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_routine, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {

        // A recycled holder still carries the previous game's tag chips, so they are removed
        // before new ones are added.
        rlGameLable = holder.rl_game_lable;
        rlGameLable.removeAllViews();

        final NormalViewHolder normalViewHolder = holder;
        final DownInfoBean item = rou_peopleRecommendsList.get(position);
        // Rank is the position plus one, so position 0 shows 1.
        holder.tv_num.setText((position + 1) + "");


        //游戏名称
        if (!TextUtils.isEmpty(item.game_name.toString())) {
            holder.tv_game_name.setText(item.game_name.toString());
        }

        //游戏icon
        Utils.loadImageOrGifRoundedCorners(item.icon, holder.iv_icon, 20);

        //游戏折扣
        if (TextUtils.isEmpty(item.discount) || ("10.0".equals(item.discount))) {
            normalViewHolder.tvDiscount.setVisibility(View.GONE);
        } else {
            normalViewHolder.tvDiscount.setVisibility(View.VISIBLE);
            // The fully qualified name picks the app's own TextUtils helper, which here gets the
            // character range 0 to 3 and size 11, instead of the imported android.text.TextUtils.
            SpannableString spannableString1 = com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11);
            normalViewHolder.tvDiscount.setText(spannableString1);//折扣数
        }


        //最新开服时间的处理
        if (TextUtils.isEmpty(item.mstarttime + "") || item.mstarttime == 0) {
            normalViewHolder.tv_new_clothe_time.setText("动态开服");
        } else {
            // Each date part is read by formatting the time with its own pattern and parsing it
            // back, so "MM" gives "03", which parses to 3.
            int svearStartTime = Integer.valueOf(TimeUtil.getDateToString(item.mstarttime, "yyyy"));//开服年份
            int monthStartime = Integer.valueOf(TimeUtil.getDateToString(item.mstarttime, "MM"));//开服月份
            int dayStartime = Integer.valueOf(TimeUtil.getDateToString(item.mstarttime, "dd"));//开服天数
            int today = Calendar.getInstance().get(Calendar.DATE);//今天几号
            // Calendar.MONTH counts from zero, so one is added to match the parsed "MM" value.
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前月份
            int year = Calendar.getInstance().get(Calendar.YEAR);//当前年份
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);

            // Year, month and day are compared against the current calendar. For example, if today
            // is the 14th, a start on the 14th shows "今天 HH:mm" and a start on the 15th shows
            // "明天 HH:mm", also across a month or year end. Any other date shows "MM月dd日  HH:mm".
            if (svearStartTime == year && monthStartime == month && dayStartime == today) {
                normalViewHolder.tv_new_clothe_time.setText("今天" + "  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (svearStartTime == tomorrow.get(Calendar.YEAR) && monthStartime == tomorrow.get(Calendar.MONTH) + 1 && dayStartime == tomorrow.get(Calendar.DATE)) {
                normalViewHolder.tv_new_clothe_time.setText("明天" + "  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                normalViewHolder.tv_new_clothe_time.setText("" + TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日" + "  " + "HH:mm"));
            }
        }

        //前三名的字体按样式改变
        if (position == 1 || position == 2 || position == 0) {
            holder.tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.text_main_orange));
            holder.tv_num.setTextSize(30);
            // This call replaces the bold typeface set two lines above, so the bold look comes
            // only from setFakeBoldText on the paint.
            holder.tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
            holder.tv_num.getPaint().setFakeBoldText(true);

        } else {
            holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.text_main_black));
            holder.tv_num.setTypeface(Typeface.defaultFromStyle(0));
            holder.tv_num.getPaint().setFakeBoldText(false);
            // setTextSize without a unit is in sp, the same as the 30 above.
            holder.tv_num.setTextSize(14);

        }


        /*************************
         游戏标签的一些处理
         *************************/
        List<Map<String, String>> list = new ArrayList<>();


        // With no special tags, no key tags and no coupons the row is hidden; special_tag and
        // key_tag are dereferenced here, so they must be non-null.
        if ((item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && item.coupon_count <= 0)) {
            rlGameLable.setVisibility(View.GONE);
        } else {

            rlGameLable.setVisibility(View.VISIBLE);

            //优惠的游戏标签的处理
            if (list.size() < 3 && item.coupon_count > 0) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("优惠券" + "(" + item.coupon_count + ")", "1");
                list.add(map1);
            }

            //特殊的游戏标签封装成map集合
            for (int i = 0; i < item.special_tag.size(); i++) {
                // Tags beyond the third chip are skipped; a coupon plus four special tags keeps
                // the coupon and the first two special tags, and no key tags.
                if (list.size() < 3) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put(item.special_tag.get(i), "1");
                    list.add(map1);
                }
            }

            //普通的游戏标签的处理
            for (int i = 0; i < item.key_tag.size(); i++) {
                if (list.size() < 3) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put(item.key_tag.get(i), "2");
                    list.add(map2);
                }
            }


            // Each map has exactly one key, so the inner loop runs once per chip, and j is that
            // chip's slot, which is used for spacing.
            for (int j = 0; j < list.size(); j++) {
                Map<String, String> map = list.get(j); //value--1代表特殊标签 2,代表普通标签
                for (final String key : map.keySet()) {
                    // Value "1" gets the bg_select_recomment_label background and the
                    // tag_text_f7642a colour; value "2" gets the zi_back_9 colour and no
                    // background.
                    if (map.get(key).equals("1")) {
                        TextView child = new TextView(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        child.setLayoutParams(lp);
                        child.setText(key);//游戏标签的字体
                        child.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        child.setMaxEms(5);  //让长的游戏标签显示
                        child.setEllipsize(TextUtils.TruncateAt.END);
                        child.setSingleLine(true);
                        child.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        // setPadding and setMargins take raw pixels, not dp.
                        child.setPadding(7, 3, 7, 3);
                        child.setGravity(Gravity.CENTER);

                        // This is the same lp object set above, so changing its margins takes
                        // effect on the child before it is added.
                        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Only chips after the first get a 12px left margin.
                        if (j > 0) {
                            lps.setMargins(12, 0, 0, 0);//游戏标签间距
                        }

                        rlGameLable.addView(child);

                    } else {
                        TextView child = new TextView(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        child.setLayoutParams(lp);
                        child.setText(key + "");//游戏标签的字体
                        child.setMaxEms(5);  //让长的游戏标签显示
                        child.setEllipsize(TextUtils.TruncateAt.END);
                        child.setSingleLine(true);

                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        child.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) child.getLayoutParams();

                        // Special tags are placed before key tags, so when any special tag exists
                        // a key tag is never in slot 0, and the margin applies to key tags exactly
                        // when j > 0.
                        if (item.special_tag.size() > 0 || j > 0) {
                            lps.setMargins(12, 0, 0, 0);//游戏标签间距
                        }
                        rlGameLable.addView(child);

                    }
                }
            }

        }


        //条目点击跳转到游戏详情
        holder.ll_item.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                intent.putExtra("game_id", item.game_id);
                // FLAG_ACTIVITY_NEW_TASK allows the start to succeed when mContext is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });


        // A new listener is built on each bind so that it captures this row's item and holder.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount:
                        // The cast needs the adapter to have been built with an Activity; any
                        // other context throws ClassCastException when the badge is tapped.
                        DiscountPopUtils.ShowTos((Activity) mContext, normalViewHolder.tvDiscount, item.discount);
                        break;
                }
            }
        };

        normalViewHolder.tvDiscount.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return rou_peopleRecommendsList.size();
    }

    /**
     * Holds the row's views, which are looked up once for each inflated layout and reused on every
     * later bind of this holder.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;  //排行数字
        ImageView iv_icon; //游戏图标
        TextView tv_game_name;  //游戏名称
        LinearLayout ll_item;  //条目
        LinearLayout rl_game_lable;//游戏标签根布局
        TextView tv_special_lable;  //游戏特殊标签
        TextView tv_game_lable;  //游戏标签
        TextView tv_new_clothe_time; //最新开服时间
        TextView tvDiscount;//折扣

        public NormalViewHolder(View itemView) {
            super(itemView);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_game_name = (TextView) itemView.findViewById(R.id.tv_game_name);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            rl_game_lable = (LinearLayout) itemView.findViewById(R.id.rl_game_lable);
            tv_special_lable = (TextView) itemView.findViewById(R.id.tv_special_lable);
            tv_game_lable = (TextView) itemView.findViewById(R.id.tv_game_lable);
            tv_new_clothe_time = (TextView) itemView.findViewById(R.id.tv_new_clothe_time);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
        }
    }
}
