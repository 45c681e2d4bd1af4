/*
 * Binds each DownInfoBean to one item_select_everybody_play_layout row in BaseQuickAdapter's
 * convert callback. Each bind first resets the tag container and the discount badge, then loads
 * the rounded icon and name. It formats the start time as today, tomorrow or a full date and
 * rebuilds up to three tag labels from the coupon count and two tag lists. A row tap opens
 * DetailsActivity with the game id, and a badge tap shows a DiscountPopUtils popup.
 */
package com.xt3011.gameapp.adapter.adapter_home_recommend;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

public class EverybodyPlayAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {

    private static String TAG = "EverybodyPlayAdapter";
    public EverybodyPlayAdapter() {
        super(R.layout.item_select_everybody_play_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {

        // The container is a local variable here, looked up fresh for each row being bound.
        LinearLayout rlGameLable = helper.getView(R.id.rl_game_lable);

        // Recycled rows still hold the previous item's labels, so they are removed before new ones
        // are built.
        rlGameLable.removeAllViews();

        //优惠率
        TextView tv_discount = helper.getView(R.id.tv_discount);
        // The badge is hidden for an empty discount or the exact string "10.0". This is a text
        // comparison, so "10" would still display.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            // The formatting helper is the project's own TextUtils, named in full to tell it apart
            // from android.text.TextUtils.
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }

        ImageView ivicon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, ivicon, 20);
        // The name is always set, so an empty name clears the previous text in the recycled view.
        helper.setText(R.id.tv_game_name, TextUtils.isEmpty(item.game_name) ? "" : item.game_name);
        long startTime = item.mstarttime;
        // The start date's year, month and day are parsed into integers for comparison with today.
        // This happens before the zero check, and a zero time's values are not used.
        int xyear = Integer.valueOf(TimeUtil.getDateToString(startTime, "yyyy"));
        int xmonth = Integer.valueOf(TimeUtil.getDateToString(startTime, "MM"));
        int xday = Integer.valueOf(TimeUtil.getDateToString(startTime, "dd"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, hence the +1 to line up with the parsed "MM" value.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls month and year over. On 31 December, tomorrow is 1 January of the
        // following year.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // A zero start time bypasses date formatting and shows the fixed label from the else
        // branch.
        if (0 != startTime) {
            if (xyear == year && xmonth == month && xday == day) {
                helper.setText(R.id.tv_new_clothe_time, "今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (xyear == tomorrow.get(Calendar.YEAR) && xmonth == tomorrow.get(Calendar.MONTH) + 1
                    && xday == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                helper.setText(R.id.tv_new_clothe_time, "明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                // Dates other than today or tomorrow show the full month
                // and day.
                helper.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        } else {
            helper.setText(R.id.tv_new_clothe_time, "动态开服");
        }

        int coupon_count = item.coupon_count;
        // Entries are one-key maps of label text to style: "1" is the highlighted style (coupon
        // and special tags) and "2" is the plain style (key tags).
        List<Map<String, String>> list = new ArrayList<>();
        // With no coupon and no tags of either kind, the strip is hidden instead of shown empty.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        } else {
            rlGameLable.setVisibility(View.VISIBLE);
            // Labels are taken in order (coupon, special tags, key tags) until three are listed.
            // Example: coupon_count 1, special_tag [A] and key_tag [K1, K2] give the coupon label,
            // A and K1.
            if (list.size() < 3 && coupon_count > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("优惠券(" + coupon_count + ")", "1");
                list.add(map);
            }
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (list.size() < 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put(item.special_tag.get(i), "1");
                    list.add(map);
                }
            }

            for (int i = 0; i < item.key_tag.size(); i++) {
                if (list.size() < 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put(item.key_tag.get(i), "2");
                    list.add(map);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                Map<String, String> maplist = list.get(i);
                Set<String> keySet = maplist.keySet();
                for (String key : keySet) {
                    if (maplist.get(key).equals("1")) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(key);
                        textView.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        textView.setMaxEms(5);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        // Both styles use 9sp text. They differ in background, padding and color.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView.setPadding(7, 3, 7, 3);
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Labels after the first get a 12-pixel left margin. These params are the
                        // object attached above, so the change applies when the view is added.
                        if (i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);
                    } else {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(String.valueOf(key));
                        textView.setMaxEms(5);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Special tags always precede key tags in the list. So a key tag sits at
                        // index 0 only when there is no coupon or special tag, and this condition
                        // then reduces to i > 0.
                        if (item.special_tag.size() > 0 || i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);
                    }
                }

            }
        }
        LinearLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the details screen start even from a non-Activity
                // context. The game id travels as a string extra.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id", "" + item.game_id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            // Empty, so clicks that DoubleClickListener routes here do nothing.
            @Override
            protected void onFastClick(View v) {

            }
        });

        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_discount:
                        // mContext must be an Activity for this cast, or the tap throws
                        // ClassCastException. The switch tests the id of the one view carrying
                        // this listener, so the case always matches.
                        DiscountPopUtils.ShowTos((Activity) mContext, tv_discount, item.discount);
                        break;
                }
            }
        });
    }
}
