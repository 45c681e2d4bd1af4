/*
 * Binds H5 game rows: icon, name, an optional discount badge, a start time shown as today,
 * tomorrow or a month-day date, and at most three tag labels created as TextViews during each
 * bind. Every bind empties and rebuilds the tag container. It then wires a row click to the game's
 * details and a badge click to a discount popup. That popup casts the adapter's context to
 * Activity, so the adapter must be used with an Activity context.
 */
package com.xt3011.gameapp.adapter.main_recommend_all;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.Set;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * h5开服
 */

public class H5OpenTableAdapter extends BaseQuickAdapter<DownInfoBean,BaseViewHolder> {
    /**
     * Points at the tag container of the row bound last, since every bind reassigns it.
     */
    private LinearLayout rlGameLable;

    public H5OpenTableAdapter() {
        super(R.layout.item_h5_open_table);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DownInfoBean item) {
        this.rlGameLable = helper.getView(R.id.rl_game_lable);
        // Recycled rows keep their earlier tag views, so those views must be cleared before this
        // item's tags are appended.
        rlGameLable.removeAllViews();


        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, ivIcon, 20);
        if (!TextUtils.isEmpty(item.game_name))
            helper.setText(R.id.tv_game_name,item.game_name+"");
        else
            helper.setText(R.id.tv_game_name,"");

        final TextView tvDiscount = helper.getView(R.id.tv_discount);
        // The badge hides for an empty discount or the exact text 10.0. The comparison is on
        // strings, so a value of 10 or 10.00 stays visible.
        if (TextUtils.isEmpty(item.discount) || ("10.0").equals(item.discount)) {
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setVisibility(View.VISIBLE);
            // This setTextSize belongs to the app's TextUtils class, not android.text.TextUtils.
            tvDiscount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount,0,3,11));
        }

        //时间
        long millSeconds = item.mstarttime;

        int year = Integer.valueOf(TimeUtil.getDateToString(millSeconds,"yyyy"));// 获取年份
        int month = Integer.valueOf(TimeUtil.getDateToString(millSeconds,"MM"));// 获取月份
        int day = Integer.valueOf(TimeUtil.getDateToString(millSeconds,"dd"));// 获取日
        int today =Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//获取今天的日期
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前月
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);//当前年
        Calendar tomorrow = Calendar.getInstance();//明天
        // Calendar.add carries over month and year boundaries, so a row dated 1 March still
        // matches tomorrow when today is the last day of February.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Zero means no fixed start time, and the row shows the dynamic-opening text. The parsed
        // year, month and day are ignored then.
        if (millSeconds != 0){
            if (year == thisYear && month == thisMonth && day == today ){//今天

                helper.setText(R.id.tv_new_clothe_time,"今天"+"  "+TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            }else if (year == tomorrow.get(Calendar.YEAR) && month == tomorrow.get(Calendar.MONTH) + 1 && day == tomorrow.get(Calendar.DAY_OF_MONTH)){//明天
                helper.setText(R.id.tv_new_clothe_time,"明天"+"  "+TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            }else{
                helper.setText(R.id.tv_new_clothe_time,""+TimeUtil.StringToDateMMddHH(item.mstarttime,"MM月dd日"+"  "+"HH:mm"));
            }

        }else{
            helper.setText(R.id.tv_new_clothe_time,"动态开服");
        }


        List<Map<String, String>> tag = new ArrayList<>();//tag集合

        /**
         * 标签
         */

        if (item.special_tag.size() > 0 || item.key_tag.size() > 0 || item.coupon_count > 0){
            rlGameLable.setVisibility(View.VISIBLE);
        }else{
            rlGameLable.setVisibility(View.GONE);
        }

        // Labels are taken in order until three exist: coupon first, then special tags, then key
        // tags. Example: no coupon, special tag S and key tags K1, K2, K3 give S, K1 and K2.
        if (tag.size() < 3 && item.coupon_count>0){
            Map<String, String> map = new HashMap<>();
            map.put("优惠券(" + item.coupon_count + ")","1");//1：橘黄色
            tag.add(map);
        }


        for (int i = 0; i < item.special_tag.size(); i++) {
            if (tag.size() < 3){
                Map<String, String> map = new HashMap<>();
                map.put(item.special_tag.get(i),"1");//1：橘黄色
                tag.add(map);
            }
        }
        for (int i = 0; i < item.key_tag.size(); i++) {
            if (tag.size() < 3){
                Map<String, String> map = new HashMap<>();
                map.put(item.key_tag.get(i),"2");//2：灰色
                tag.add(map);
            }
        }
        // Every map has a single key, so the inner loop handles one label. Value 1 gives the
        // orange padded style with background, and other values give grey text without background.
        for (int i = 0; i < tag.size(); i++) {
            Map<String, String> index = tag.get(i);
            Set<String> strings = index.keySet();
            for (String string : strings) {
                if (index.get(string).equals("1")){
                    TextView textView = new TextView(mContext);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setText(string);
                    textView.setBackgroundResource(R.drawable.bg_select_recomment_label);
                    textView.setMaxEms(5);//最大宽度 5 em
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                    textView.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                    textView.setTextSize(COMPLEX_UNIT_SP,10);
                    textView.setPadding(7,3,7,3);
                    textView.setGravity(Gravity.CENTER);
                    // This is the same params instance just assigned, so setting margins here
                    // changes the view's layout without another setLayoutParams call. Units are
                    // pixels.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    if (i > 0){
                        params.setMargins(12,0,0,0);
                    }
                    rlGameLable.addView(textView);
                }else{
                    TextView textView = new TextView(mContext);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setText(string + "");
                    textView.setMaxEms(5);//最大宽度 5 em
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                    textView.setTextSize(COMPLEX_UNIT_SP,11);
                    textView.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // A grey label cannot come first while special tags exist, so either branch
                    // leaves the first label without the 12 px gap and spaces every later one.
                    if (item.special_tag.size() > 0)
                        params.setMargins(12,0,0,0);
                    else if (i > 0)
                        params.setMargins(12,0,0,0);
                    rlGameLable.addView(textView);

                }

            }
        }

        //item点击事件
        helper.getView(R.id.root_layout).setOnClickListener(new DoubleClickListener() {
            // Only onSingleClick opens the details screen, sending game_id as a string.
            // onFastClick does nothing.
            @Override
            protected void onSingleClick(View view) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", item.game_id + "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        //点击事件 展示折扣
        tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.tv_discount) {
                    DiscountPopUtils.ShowTos((Activity)mContext, tvDiscount, item.discount);
                }

            }
        });

    }
}
