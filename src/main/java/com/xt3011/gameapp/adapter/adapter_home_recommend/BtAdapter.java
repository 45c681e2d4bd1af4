/*
 * Binds each DownInfoBean to one item_bt row; BaseQuickAdapter calls convert for every position it
 * shows. Each bind loads the rounded icon, sets the name and shows or hides the discount badge. It
 * turns the start time into a today, tomorrow or full-date label and rebuilds up to three tag
 * labels from the coupon count and two tag lists. Last, it sets click handlers: a row tap opens
 * DetailsActivity with the game id, and a badge tap opens a DiscountPopUtils popup.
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

public class BtAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {


    /**
     * Reassigned to the current row's tag container on every convert call, so it always points at
     * the row bound most recently.
     */
    private LinearLayout rlGameLable;

    public BtAdapter() {
        super(R.layout.item_bt);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        // Recycled rows still hold the labels added for an earlier item. Clearing them first keeps
        // tags from piling up as the list scrolls.
        rlGameLable = helper.getView(R.id.rl_game_lable);
        rlGameLable.removeAllViews();

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, iv_icon, 20);

        // An empty name clears whatever text the recycled view already shows.
        if (!TextUtils.isEmpty(item.game_name)) {
            helper.setText(R.id.tv_game_name, item.game_name);
        } else {
            helper.setText(R.id.tv_game_name, "");
        }

        TextView tv_discount = helper.getView(R.id.tv_discount);
        // Only an empty value or the exact string "10.0" hides the badge, since this is a string
        // comparison; "10" or "10.00" would be shown.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            // The fully qualified name shows that this is the project's own TextUtils class, not
            // android.text.TextUtils.
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }

        long startTime = item.mstarttime;
        // The start time is split into numeric year, month and day so it can be compared with the
        // device calendar. This runs even when startTime is 0, and the zero branch ignores the
        // result.
        int xyear = Integer.valueOf(TimeUtil.getDateToString(startTime, "yyyy"));
        int xmonth = Integer.valueOf(TimeUtil.getDateToString(startTime, "MM"));
        int xday = Integer.valueOf(TimeUtil.getDateToString(startTime, "dd"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to match the "MM" string, where January is
        // 01.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add handles rollover. On 31 December, tomorrow becomes 1 January of the next
        // year, so the year, month and day checks below still match.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // A start time of 0 skips all date formatting and gets the fixed label in the else branch.
        if (0 != startTime) {
            if (xyear == year && xmonth == month && xday == day) {
                helper.setText(R.id.tv_new_clothe_time, "今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (xyear == tomorrow.get(Calendar.YEAR) && xmonth == tomorrow.get(Calendar.MONTH) + 1
                    && xday == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                helper.setText(R.id.tv_new_clothe_time, "明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                // Any day other than today or tomorrow shows the full
                // month and day.
                helper.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        } else {
            helper.setText(R.id.tv_new_clothe_time, "动态开服");
        }
        // Each entry is a one-key map from label text to a style code: "1" is the highlighted
        // style, used for the coupon and special tags, and "2" is the plain style, used for key
        // tags.
        List<Map<String, String>> list = new ArrayList<>();
        // With no coupon and both tag lists empty, the container is hidden, so no empty strip is
        // left in the row.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && item.coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        } else {
            rlGameLable.setVisibility(View.VISIBLE);
            // Labels are added in priority order (coupon, special tags, key tags) until three are
            // listed. Example: coupon_count 2, special_tag [A, B, C] and key_tag [K] give the
            // coupon label, A and B; C and K are dropped.
            if (list.size() < 3 && item.coupon_count > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("优惠券(" + item.coupon_count + ")", "1");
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
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setPadding(7, 3, 7, 3);
                        textView.setGravity(Gravity.CENTER);
                        // This is the same params object set above, so the margin change takes
                        // effect when the view is added.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Each label after the first gets a 12-pixel left gap, and the first sits
                        // flush with the container.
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
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textView.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Special tags are always listed before key tags. So a key tag can be at
                        // index 0 only when there is no coupon and no special tag, and this check
                        // then gives the same result as the i > 0 rule above.
                        if (item.special_tag.size() > 0 || i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);

                    }
                }

            }

        }



        LinearLayout root_layout = helper.getView(R.id.root_layout);
        // Only onSingleClick does anything. onFastClick is empty, so any clicks
        // DoubleClickListener routes there are ignored.
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an
                // Activity. The game id is passed as a string extra.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id", "" + item.game_id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_discount:
                        // mContext is cast to Activity, so this adapter must be given an Activity
                        // context or a tap throws ClassCastException. The switch tests the id of
                        // the only view with this listener, so its single case always matches.
                        DiscountPopUtils.ShowTos((Activity) mContext, tv_discount, item.discount);
                        break;
                }

            }
        });
    }

}
