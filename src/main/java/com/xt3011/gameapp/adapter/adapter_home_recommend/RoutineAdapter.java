/*
 * Fills each item_routine row from a DownInfoBean: an icon with rounded corners, the game name, a
 * discount badge, a start-time label and a row of at most three tag chips. Each call to convert
 * starts by emptying the chip row and then writes every shown view, because holders are reused
 * across items. The time label is picked by matching the start time's year, month and day against
 * the current date and the next day. Chip text and style are first gathered into a list of
 * one-entry maps, then turned into TextViews. The row opens DetailsActivity on click, and the
 * badge opens the discount popup.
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

public class RoutineAdapter extends BaseQuickAdapter<DownInfoBean,BaseViewHolder> {

    private DownInfoBean mDownInfoBean;
    private Map<String,BaseViewHolder> holderMap = new HashMap<>();
    /**
     * Points at the chip row of whichever holder convert bound last; each call sets it again
     * before using it.
     */
    private LinearLayout rlGameLable;
    public RoutineAdapter() {
        super(R.layout.item_routine);
    }

    /**
     * Runs for every bind on a reused holder, so each view gets a value on every path, including
     * empty text or GONE.
     */
    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);
        // Chips are created at runtime below; clearing first keeps a reused row from piling up the
        // previous item's chips.
        rlGameLable.removeAllViews();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon,ivIcon,20);
        if (!TextUtils.isEmpty(item.game_name)) {
            helper.setText(R.id.tv_game_name, item.game_name);
        } else {
            helper.setText(R.id.tv_game_name, "");
        }

        TextView tvDiscount= helper.getView(R.id.tv_discount);
        // The badge stays hidden for an empty discount or the literal "10.0"; any other text, such
        // as "10", is shown.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount,0,3, 11));
        }
        long mstarttime = item.mstarttime;
        // Formatting the timestamp with the "yyyy", "MM" and "dd" patterns and parsing each result
        // gives plain ints to match against Calendar fields.
        int year = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int month = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int day = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));
        int ndata= Calendar.getInstance().get(Calendar.DATE);
        // Calendar months start at 0, hence the +1 to line up with the 1–12 values from "MM".
        int currentMonth= Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear= Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add handles month and year rollover, e.g. 30 April plus one day gives 1 May, so
        // tomorrow's fields are correct at month ends.
        tomorrow.add(Calendar.DATE, 1);
        // Zero means no start time, and the fixed label in the else branch is shown instead.
        if (mstarttime != 0) {
            // 同一个月同一天
            if(year == currentYear && month == currentMonth && day == ndata){
                helper.setText(R.id.tv_new_clothe_time,"今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            } else if (year == tomorrow.get(Calendar.YEAR) && month == tomorrow.get(Calendar.MONTH) + 1 && day == tomorrow.get(Calendar.DATE)) {//  明天
                helper.setText(R.id.tv_new_clothe_time,"明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));

            }else {
                // Any other day is shown as month, day and hour:minute; the year is left out.
                helper.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime,"MM月dd日  HH:mm"));
            }
        } else {
            helper.setText(R.id.tv_new_clothe_time,"动态开服");
        }

        Map<String, String> map = null;
        List<Map<String,String>> mapList = new ArrayList<>();
        // The chip row is GONE only when both tag lists are empty and coupon_count is not
        // positive; the lists must be non-null for size() to work.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <=0 && item.coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        }else {
            rlGameLable.setVisibility(View.VISIBLE);
            // A positive coupon count adds the coupon chip first, marked "1" for the highlighted
            // style.
            if (mapList.size() < 3 && item.coupon_count > 0) {
                map = new HashMap<>();
                map.put("优惠券(" + item.coupon_count + ")","1");
                mapList.add(map);
            }

            // The size check caps the list at three, so earlier sources win: e.g. 1 coupon and
            // special tags [a, b, c] give the coupon chip, a and b, and no key tag is shown.
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (mapList.size() < 3) {
                    map = new HashMap<>();
                    map.put(item.special_tag.get(i),"1");
                    mapList.add(map);
                }
            }

            // Key tags are marked "2" and only fill whatever room the coupon and special tags
            // left.
            for (int i = 0; i < item.key_tag.size(); i++) {
                if (mapList.size() < 3) {
                    map = new HashMap<>();
                    map.put(item.key_tag.get(i),"2");
                    mapList.add(map);
                }
            }

            // Every map has a single key, so each list entry yields one TextView, added in list
            // order.
            for (int i = 0; i < mapList.size(); i++) {
                map = mapList.get(i);
                Set<String> set = map.keySet();
                for (String s : set) {
                    if (map.get(s).equals("1")) {
                        TextView tv = new TextView(mContext);
                        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv.setLayoutParams(params);
                        tv.setText(s);
                        tv.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        tv.setMaxEms(5);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setSingleLine(true);
                        tv.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        tv.setPadding(7,3, 7,3);
                        tv.setGravity(Gravity.CENTER);
                        // params1 is the same LayoutParams object passed to setLayoutParams, so
                        // margin changes here apply when tv is added.
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        // Highlighted chips after the first are spaced 12 px to the left; the chip
                        // at index 0 gets no margin.
                        if (i > 0) {
                            params1.setMargins(12,
                                    0,0,0);

                        }
                        rlGameLable.addView(tv);
                    } else {
                        TextView tv = new TextView(mContext);
                        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv.setLayoutParams(params);
                        tv.setText(String.valueOf(s));
                        tv.setMaxEms(5);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setSingleLine(true);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        tv.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        // Plain chips get the 12 px gap when they are not first or when any
                        // special tag exists; e.g. coupon chip plus key tag x puts x at index 1
                        // with a margin.
                        if (item.special_tag.size() > 0 || i > 0) {
                            params1.setMargins(12,
                                    0,0,0);
                        }
                        rlGameLable.addView(tv);
                    }
                }
            }
        }

        LinearLayout llRoot = helper.getView(R.id.root_layout);
        // Only the single-click callback starts an activity; the fast-click override is empty.
        llRoot.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The game id is sent as a string extra, and FLAG_ACTIVITY_NEW_TASK allows the
                // launch from a context that is not an Activity.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id",""+ item.game_id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // 游戏折扣
        tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_discount :
                        // Casting mContext requires that this adapter was built with an Activity
                        // context; otherwise this throws ClassCastException.
                        DiscountPopUtils.ShowTos((Activity) mContext,tvDiscount,item.discount);
                        break;
                }
            }
        });

    }
}
