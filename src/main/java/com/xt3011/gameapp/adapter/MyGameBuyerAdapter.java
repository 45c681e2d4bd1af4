/*
 * Binds game rows for the "my games" buyer list. Each row gets an icon, name, discount badge, a
 * start-time label and up to three tag labels built as TextViews at bind time. Today and tomorrow
 * are read from the clock on every bind, so the labels stay current, and tomorrow is computed with
 * Calendar.add. Tapping the row opens DetailsActivity with the game_id. Tapping the badge shows a
 * discount popup through DiscountPopUtils.
 */
package com.xt3011.gameapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class MyGameBuyerAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {

    /**
     * Reassigned to the current row's container on each convert call, and only used within that
     * call.
     */
    private LinearLayout rlGameLable;

    public MyGameBuyerAdapter() {
        super(R.layout.item_mygame_buyer);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);
        // Labels are created on every bind, so the container is cleared first to stop a recycled
        // row from collecting duplicates.
        rlGameLable.removeAllViews();

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon,ivIcon,20);

        if(!TextUtils.isEmpty(item.game_name)){
            helper.setText(R.id.tv_game_name,item.game_name);
        }

        final TextView discount = helper.getView(R.id.tv_discount);
        // Hidden for an empty or null discount and for the exact string "10.0". Any other text
        // shows the badge with spans from the app's own TextUtils.
        if (!TextUtils.isEmpty(item.discount) && !"10.0".equals(item.discount)){
            discount.setVisibility(View.VISIBLE);
            SpannableString spannableString = com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11);
            discount.setText(spannableString);
        }else {
            discount.setVisibility(View.GONE);
        }

        long mstarttime = item.mstarttime;
        // Date parts are parsed from formatted strings even when mstarttime is 0. That case is
        // then labelled "动态开服".
        int startYear = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int startMonth = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int startDay = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));

        //今日时间
        int now_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Read on every bind, so a list kept open past midnight still labels today correctly.
        int now_month = Calendar.getInstance().get(Calendar.MONTH) + 1;//注意要 + 1
        int now_year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.add rolls over month and year ends. Example: from December 31, tomorrow becomes
        // January 1 of the next year, and its MONTH of 0 is compared as 1.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        if(mstarttime==0){
            helper.setText(R.id.tv_new_clothe_time,"动态开服");
        }else {
            //年到天对比
            if (startYear == now_year && startMonth == now_month && startDay == now_day) {
                //今天
                helper.setText(R.id.tv_new_clothe_time,"今天  "+TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            }else if (startYear == tomorrow.get(Calendar.YEAR) && startMonth == tomorrow.get(Calendar.MONTH) + 1 && startDay == tomorrow.get(Calendar.DAY_OF_MONTH)){
                //明天
                helper.setText(R.id.tv_new_clothe_time,"明天  "+TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            }else {
                // Starts that are neither today nor tomorrow show month and day along with the
                // time.
                helper.setText(R.id.tv_new_clothe_time,""+TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        }

        List<Map<String, String>> values = new ArrayList<>();
        // The tag row is hidden only when there are no special tags, no key tags and no coupons.
        if (item.special_tag.size()>0 || item.key_tag.size()>0||item.coupon_count>0){
            rlGameLable.setVisibility(View.VISIBLE);
            // values is empty at this point, so this check always passes and the coupon label
            // takes the first of the three slots.
            if (values.size()<3){
                if (item.coupon_count>0){
                    HashMap<String,String> tag1=new HashMap<>();
                    tag1.put("优惠券(" + String.valueOf(item.coupon_count) + ")", "1");
                    values.add(tag1);
                }
            }
            // Special tags fill the remaining slots in order. Once three labels exist, key tags
            // are skipped.
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (values.size()<3){
                    HashMap<String,String> tag1=new HashMap<>();
                    tag1.put(item.special_tag.get(i), "1");
                    values.add(tag1);
                }
            }

            for (int i = 0; i < item.key_tag.size(); i++) {
                if (values.size()<3){
                    HashMap<String,String> tag2=new HashMap<>();
                    tag2.put(item.key_tag.get(i), "2");
                    values.add(tag2);
                }
            }
            // Each map has one key, whose value "1" or "2" chooses the highlighted or plain style.
            // Both styles use 9sp text and are cut to 5 ems with an ellipsis.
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
                        tv_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                        tv_lable.setPadding(7,3,7,3);
                        tv_lable.setGravity(Gravity.CENTER);

                        LinearLayout.LayoutParams  params=(LinearLayout.LayoutParams)tv_lable.getLayoutParams();
                        // Each highlighted label after the first is spaced 12px from the one
                        // before it.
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
                        tv_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                        tv_lable.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));//设置文本颜色

                        LinearLayout.LayoutParams  params=(LinearLayout.LayoutParams)tv_lable.getLayoutParams();
                        // A plain label is spaced whenever any special tag exists, even when it is
                        // first. Example: no coupon and no special tags leave the first key tag
                        // flush left.
                        if(item.special_tag.size()>0||i>0){
                            params.setMargins(12,0,0,0);
                        }
                        rlGameLable.addView(tv_lable);

                    }
                }


            }

        }else {
            rlGameLable.setVisibility(View.GONE);
        }

        LinearLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The bean is captured per bind, so the tap opens the game shown in that row.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", "" + item.game_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));//FLAG_ACTIVITY_NEW_TASK 以新的activity任务路栈开启
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // mContext is the context supplied through BaseQuickAdapter, and the cast requires it to
        // be an Activity for the popup to show.
        discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_discount:
                        DiscountPopUtils.ShowTos((Activity) mContext,discount,item.discount);
                        break;
                }
            }
        });
    }
}
