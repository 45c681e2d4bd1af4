/*
 * Binds DownInfoBean entries to item_all_play rows showing an icon, a name, a discount badge, the
 * server-opening time and up to three tag labels built at bind time. convert reads the item and
 * formats the start time relative to today or tomorrow. It then wires a single-tap handler that
 * opens DetailsActivity and a discount tap that shows a popup, and finally rebuilds the tag row.
 * The rlGameLable field is reassigned on every bind and read only within that same call.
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

public class AllPlayAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {
    /**
     * Holds the label container of the row being bound. It is overwritten at the start of each
     * convert, so it refers only to the last bound row.
     */
    private LinearLayout rlGameLable;

    public AllPlayAdapter() {
        super(R.layout.item_all_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);

        // Holders are recycled, so labels from a previously bound item are cleared first;
        // otherwise new labels would pile up after the old ones.
        rlGameLable.removeAllViews();

        //图标
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, ivIcon, 20);
        //设置游戏名称
        if (!TextUtils.isEmpty(item.game_name)) {
            helper.setText(R.id.tv_game_name, item.game_name);
        }

        //折扣
        TextView tv_discount = helper.getView(R.id.tv_discount);
        final String discount = item.discount;
        // The check is a string comparison. "10.0" hides the badge, while another spelling of the
        // same value such as "10" would still show it.
        if (!TextUtils.isEmpty(discount) && !"10.0".equals(discount)) {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(discount, 0, 3, 11));
        } else {
            tv_discount.setVisibility(View.GONE);
        }

        long mstarttime = item.mstarttime;
        // The start time is split into year, month and day strings, which are parsed as ints to
        // compare with the current date fields.
        int yy = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int MM = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int dd = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));
        int intDD = Calendar.getInstance().get(Calendar.DATE);//得到月中的某一天
        // Calendar.MONTH is zero-based, hence the +1 to match the "MM" value.
        int intMM = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int intYY = Calendar.getInstance().get(Calendar.YEAR); // 获取当前年份
        Calendar tomorrow = Calendar.getInstance();
        // Adding one day through Calendar rolls months and years over. On 31 December, tomorrow
        // becomes 1 January of the next year, and the second branch still matches.
        tomorrow.add(Calendar.DATE, 1);


        // A zero start time shows the fixed dynamic-opening label instead of a date.
        if (mstarttime != 0) {//开服时间
            if (yy == intYY && MM == intMM && (dd == intDD)) {
                helper.setText(R.id.tv_new_clothe_time, "今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (yy == tomorrow.get(Calendar.YEAR) && MM == tomorrow.get(Calendar.MONTH) + 1 && (dd == tomorrow.get(Calendar.DATE))) {
                helper.setText(R.id.tv_new_clothe_time, "明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                helper.setText(R.id.tv_new_clothe_time, TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm") + "");
            }
        } else {
            helper.setText(R.id.tv_new_clothe_time, "动态开服");
        }

        LinearLayout rlRootView = helper.getView(R.id.root_view);

        // DoubleClickListener separates a single tap from fast repeated taps. Only a single tap
        // opens DetailsActivity, passing game_id as a string extra; fast taps do nothing.
        rlRootView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", item.game_id + "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        //折扣说明
        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount:
                        // mContext is cast to Activity, so the adapter must be attached with an
                        // Activity context or this throws ClassCastException.
                        DiscountPopUtils.ShowTos((Activity) mContext, tv_discount, discount);
                        break;
                }
            }
        });
        //标签
        List<Map<String, String>> tag = new ArrayList<>();
        int coupon_count = item.coupon_count;//优惠卷
        // special_tag and key_tag are dereferenced here, so both lists must be non-null. The row
        // is hidden only when there are no special tags, no key tags and no coupons.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        } else {
            rlGameLable.setVisibility(View.VISIBLE);

            // tag is still empty at this point, so a coupon tag, when coupon_count is positive,
            // always takes the first of the three slots.
            if (tag.size() < 3) {
                if (coupon_count > 0) {
                    Map<String, String> coupon = new HashMap<>();
                    coupon.put("优惠券" + "(" + coupon_count + ")", "1");// 1 = special_tag   ;    2 = key_tag
                    tag.add(coupon);
                }
            }

            // Tags fill in the order coupon, special_tag, key_tag until three are held, and the
            // rest are dropped. For example, 1 coupon, 3 special tags and 2 key tags show the
            // coupon and the first two special tags.
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (tag.size() < 3) {
                    Map<String, String> special_tag = new HashMap<>();
                    special_tag.put(item.special_tag.get(i), "1");// 1 = special_tag   ;    2 = key_tag
                    tag.add(special_tag);
                }
            }

            for (int i = 0; i < item.key_tag.size(); i++) {
                if (tag.size() < 3) {
                    Map<String, String> key_tag = new HashMap<>();
                    key_tag.put(item.key_tag.get(i), "2");// 1 = special_tag   ;    2 = key_tag
                    tag.add(key_tag);
                }
            }

            // Each map holds exactly one entry from name to kind: "1" marks coupon and special
            // tags, and "2" marks key tags.
            for (int i = 0; i < tag.size(); i++) {
                Map<String, String> map = tag.get(i);
                Set<String> sets = map.keySet();
                for (String name : sets) {
                    String orDefault = map.get(name);
                    // Kind "1" gets the highlighted background, padding and accent text color. The
                    // kind "2" branch below is plain text with a muted color.
                    if (orDefault.equals("1")) {
                        TextView view = new TextView(mContext);
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        view.setText(name);
                        view.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        view.setMaxEms(5);
                        view.setEllipsize(TextUtils.TruncateAt.END);
                        view.setSingleLine(true);
                        view.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        view.setPadding(7, 3, 7, 3);
                        view.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // The margin is in raw pixels and applies to every label after the first,
                        // spacing them 12px apart.
                        if (i > 0) {
                            layoutParams.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(view);
                    } else {

                        TextView view = new TextView(mContext);
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        view.setText(String.valueOf(name));
                        view.setMaxEms(5);
                        view.setEllipsize(TextUtils.TruncateAt.END);
                        view.setSingleLine(true);
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        view.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // With no coupon and no special tags, key tags ["A","B"] place A flush
                        // left and give B a 12px left margin.
                        if (item.special_tag.size() > 0 || i > 0) {
                            layoutParams.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(view);
                    }
                }
            }

        }

    }
}
