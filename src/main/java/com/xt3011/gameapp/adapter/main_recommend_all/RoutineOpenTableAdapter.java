/*
 * Binds each game row of a server-opening list: icon, name, an optional discount badge, a relative
 * opening time and up to three label chips. BaseQuickAdapter calls convert once per visible row
 * with a recycled holder, so every view whose content varies is set or reset on each call. The
 * label row is cleared and rebuilt from a list of one-entry maps whose value picks the chip style:
 * "1" for a coupon or special tag, "2" for a feature. Tapping the row opens the details screen
 * with the game id, and tapping the discount badge shows a popup for that discount.
 */
package com.xt3011.gameapp.adapter.main_recommend_all;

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

public class RoutineOpenTableAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {

    //游戏标签
    private LinearLayout rl_game_lable;

    /**
     * No data list is passed here, only the item layout.
     */
    public RoutineOpenTableAdapter() {
        super(R.layout.item_routine_open_table);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DownInfoBean item) {
        // The field is reassigned on every bind, so it always points at the current row's
        // container. removeAllViews drops the chips added when this holder last showed another
        // game.
        rl_game_lable = baseViewHolder.getView(R.id.rl_game_lable);
        rl_game_lable.removeAllViews();

        ImageView icon = baseViewHolder.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, icon, 20);
        // An empty name clears whatever text the view already holds.
        if (!TextUtils.isEmpty(item.game_name)) {
            baseViewHolder.setText(R.id.tv_game_name, item.game_name);
        } else {
            baseViewHolder.setText(R.id.tv_game_name, "");
        }

        TextView tv_discount = baseViewHolder.getView(R.id.tv_discount);
        // The badge is hidden for an empty discount or for exactly the string "10.0". A value such
        // as "9.5", or "10" written without the decimal, stays visible.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }

        long mstarttime = item.mstarttime;
        //开服时间
        int yearUtil   = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "yyyy"));
        int monthUtil  = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "MM"));
        int dayUtil    = Integer.valueOf(TimeUtil.getDateToString(mstarttime, "dd"));
        //现在时间
        int dayTime    = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int monthTime  = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int yearTime   = Calendar.getInstance().get(Calendar.YEAR);
        // Adding one day lets Calendar roll over month and year ends. On 31 December the tomorrow
        // check matches 1 January of the next year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A start time of 0 shows fixed placeholder text instead of a date. Otherwise the time is
        // prefixed with today or tomorrow, or shown with month and day in full.
        if (mstarttime != 0) {
            if (yearUtil == yearTime && monthUtil == monthTime && dayUtil == dayTime) {
                baseViewHolder.setText(R.id.tv_new_clothe_time, "今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            } else if (yearUtil == tomorrow.get(Calendar.YEAR) && monthUtil == tomorrow.get(Calendar.MONTH) + 1 && dayUtil == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                baseViewHolder.setText(R.id.tv_new_clothe_time, "明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            } else {
                baseViewHolder.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime,"MM月dd日  HH:mm"));
            }
        } else {
            baseViewHolder.setText(R.id.tv_new_clothe_time, "动态开服");
        }

        List<Map<String ,String>> list = new ArrayList<>();
        //如果游戏标签和游戏特色都是0，并且当前游戏没有优惠券，就隐藏着一行
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && item.coupon_count <= 0){
            rl_game_lable.setVisibility(View.GONE);
        }else{
            rl_game_lable.setVisibility(View.VISIBLE);

            //判断是否有优惠券
            if (list.size() < 3) {
                // When present, the coupon chip always takes the first slot, with its count inside
                // the label text.
                if (item.coupon_count > 0) {
                    Map<String ,String> map = new HashMap<>();
                    map.put("优惠券(" + item.coupon_count + ")", "1");
                    list.add(map);
                }
            }
            //获取标签
            for (int i = 0; i < item.special_tag.size(); i++) {
                //超过3个（包括优惠券）后不拼接标签了
                if (list.size() < 3) {
                    Map<String ,String> map = new HashMap<>();
                    map.put(item.special_tag.get(i), "1");
                    list.add(map);
                }
            }
            //获取游戏特色
            for (int i = 0; i < item.key_tag.size(); i++) {
                //超过3个后不拼接游戏特色了
                if (list.size() < 3) {
                    Map<String ,String> map = new HashMap<>();
                    map.put(item.key_tag.get(i), "2");
                    list.add(map);
                }
            }
            //动态添加标签
            for (int i = 0; i < list.size(); i++) {
                // Each map holds exactly one entry, so the inner loop adds one chip per list
                // element, and duplicate tag texts still produce separate chips.
                Map<String ,String> map = list.get(i);
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    if (map.get(key).equals("1")) {
                        //优惠券或标签
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setText(key);
                        textView.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        textView.setMaxEms(5);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView.setPadding(7, 3, 7, 3);
                        textView.setGravity(Gravity.CENTER);
                        // The margin is set on the params object already attached to the view, so
                        // every chip after the first gets a 12-pixel left gap.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        if (i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rl_game_lable.addView(textView);
                    } else {
                        //特色
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setText(String.valueOf(key));
                        textView.setMaxEms(5);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                        textView.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // A feature chip gets the left gap if it is not first, or if the game has
                        // any special tags.
                        if (item.special_tag.size() > 0 || i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rl_game_lable.addView(textView);
                    }
                }
            }
        }

        LinearLayout rootlayout = baseViewHolder.getView(R.id.ll_rootlayout);
        // onFastClick is left empty, so only the onSingleClick path opens the details screen, with
        // the game id sent as a string. FLAG_ACTIVITY_NEW_TASK lets the start work from a
        // non-Activity context.
        rootlayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", "" + item.game_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_discount:
                        // The cast throws if the adapter's context is not an Activity.
                        DiscountPopUtils.ShowTos((Activity) mContext, tv_discount, item.discount);
                        break;
                }
            }
        });

    }

}
