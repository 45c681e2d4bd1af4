/*
 * Binds DownInfoBean games into today's server-opening rows, showing an icon, a name, a discount
 * badge, an opening-time label and up to three tag chips. The label shows "今天" or "明天" with the
 * hour, a month-day-time string for other dates, or "动态开服" when mstarttime is 0. Coupon,
 * special-tag and key-tag chips are created as TextViews on each bind. Tapping the row opens the
 * game's DetailsActivity, and tapping the badge opens a discount popup.
 */
package com.xt3011.gameapp.adapter;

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

public class OptenTableTodayAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {
    /**
     * Overwritten by every convert call, so it only points at the row being bound at the moment.
     */
    private LinearLayout rlGameLable;

    public OptenTableTodayAdapter() {
        super(R.layout.item_findgame_opentable_today);
    }


    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        rlGameLable = helper.getView(R.id. rl_game_lable);
        // Recycled holders still carry the previous game's chips, which must be removed before
        // this game's chips are added.
        rlGameLable.removeAllViews();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, ivIcon, 20);
        if (!TextUtils.isEmpty(item.game_name)) {
            helper.setText(R.id.tv_game_name, item.game_name);
        } else {
            // Clearing the text keeps a recycled row from showing the previous game's name.
            helper.setText(R.id.tv_game_name, "");
        }
        TextView tv_discount = helper.getView(R.id.tv_discount);
        // A badge appears unless the discount is empty or is exactly the string "10.0". The
        // project's own TextUtils helper styles its text, not the Android class of that name.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }
        long mstarttime = (item.mstarttime);
        // Year, month and day of the start time are formatted and parsed to ints to match against
        // today's Calendar values, even when mstarttime is 0.
        int years = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int months = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int days = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//日
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;//月
        int year = Calendar.getInstance().get(Calendar.YEAR);//年
        Calendar tomorrow = Calendar.getInstance();
        // Adding one day rolls over month and year ends, e.g. a year's last day gives day 1 of
        // January in the next year.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if(mstarttime!=0){
            // "明天" needs the year, month and day of the calendar day after today, so it also
            // works across a month or year end.
            if (years == year && months == month && days == day) {
                helper.setText(R.id.tv_new_clothe_time, "今天" + "  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (years == tomorrow.get(Calendar.YEAR) && months == tomorrow.get(Calendar.MONTH) + 1 && days == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                helper.setText(R.id.tv_new_clothe_time, "明天" + "  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                helper.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        }else {
            helper.setText(R.id.tv_new_clothe_time,"动态开服");

        }


        // Each entry maps chip text to a style flag, "1" styled and "2" plain. The list is capped
        // at three and filled with the coupon first, then special tags, then key tags. E.g. no
        // coupons, special tag A and key tags B, C and D give A, B, C, and D is dropped.
        List<Map<String, String>> list = new ArrayList();
        // The chip row is hidden only when there are no special tags, no key tags and no coupons.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && item.coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        } else {
            rlGameLable.setVisibility(View.VISIBLE);
            //优惠券
            if (list.size() < 3) {
                if (item.coupon_count > 0) {
                    Map map = new HashMap();
                    map.put("优惠券(" + item.coupon_count + ")", "1");//1是推荐标签样式
                    list.add(map);
                }
            }
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (list.size() < 3) {
                    Map map = new HashMap();
                    map.put(item.special_tag.get(i), "1");//1是推荐标签样式
                    list.add(map);

                }

            }
            for (int i = 0; i < item.key_tag.size(); i++) {
                if (list.size() < 3) {
                    Map map = new HashMap();
                    map.put(item.key_tag.get(i), "2");//2是普通标签样式
                    list.add(map);
                }

            }
            // Styled chips get a background, padding, centring and the orange tag colour; plain
            // chips are grey text only. All chips are 9sp, single line and ellipsised after 5 ems.
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> stringMap = list.get(i);
                Set<String> key_set = stringMap.keySet();
                for (String key : key_set) {
                    String style_flag = stringMap.get(key);
                    if (style_flag.equals("1")) {
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setText(key);
                        textView.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        textView.setMaxEms(5);//最大显示字数
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView.setPadding(7, 3, 7, 3);
                        textView.setGravity(Gravity.CENTER);
                        // Margins are set on the params object already attached to the view, so
                        // they apply when it is added. A 12 px left margin separates every chip
                        // after the first.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        if (i > 0) {
                            layoutParams.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);

                    } else {
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setText(String.valueOf(key));
                        textView.setMaxEms(5);//最大显示字数
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Because a special tag is always listed before any key tag, this leaves
                        // only the first chip without a margin.
                        if (item.special_tag.size() > 0 || (i > 0)) {
                            layoutParams.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);
                    }

                }
            }

        }


        LinearLayout ll_top = helper.getView(R.id.root_layout);
        ll_top.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The game id is passed as a string extra under "game_id", and
                // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. onFastClick
                // is empty, so rapid repeat taps are dropped.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id", item.game_id + "")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }

            @Override
            protected void onFastClick(View v) {


            }

        });

        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to tv_discount, so this case always matches. The
                // cast requires the adapter's context to be an Activity.
                switch (v.getId()) {
                    case R.id.tv_discount:
                        DiscountPopUtils.ShowTos((Activity)OptenTableTodayAdapter .this.mContext, tv_discount,item.discount);
                        break;
                }
            }
        });


    }


}
