/*
 * Binds a DownInfoBean game row in a classification list: rounded icon, name, discount badge, an
 * opening-time label and up to three tag chips built at run time. The time label compares the
 * start date with today and tomorrow. Tags come from the coupon count first, then special tags,
 * then key tags. They are drawn as TextViews added to a LinearLayout that is emptied on each bind.
 * Tapping the row opens DetailsActivity for the game, and tapping the badge shows the discount
 * popup.
 */
package com.xt3011.gameapp.adapter.game_details;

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

public class ItemClassAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {
    private static String TAG = "SearchAdapter";
    /**
     * Points at the tag container of whichever row is being bound, so it is meaningful only during
     * convert.
     */
    private LinearLayout rlGameLable;
    public ItemClassAdapter() {
        super(R.layout.item_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        rlGameLable=helper.getView(R.id.rl_game_lable);
        // A recycled row still holds the previous game's chips, so they must be removed before new
        // ones are added.
        rlGameLable.removeAllViews();
        ImageView view = (ImageView) helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon,view,20);
        if (!TextUtils.isEmpty(item.game_name)){
            helper.setText(R.id.tv_game_name,item.game_name);
        }else {
            helper.setText(R.id.tv_game_name,"");
        }

        TextView tvDiscount = helper.getView(R.id.tv_discount);
        // Hidden for an empty discount or exactly 10.0. The visible text is styled by the app's
        // own TextUtils, while the checks use android.text.TextUtils.
        if (!TextUtils.isEmpty(item.discount) && !"10.0".equals(item.discount)) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount,0,3,11));
        } else {
            tvDiscount.setVisibility(View.GONE);
        }

        long starttime = item.mstarttime;
        // Year, month and day are parsed from formatted strings before the zero check below, so
        // this also runs when starttime is 0.
        int year = Integer.valueOf(TimeUtil.getDateToString(starttime, "yyyy"));
        int month = Integer.valueOf(TimeUtil.getDateToString(starttime, "MM"));
        int day = Integer.valueOf(TimeUtil.getDateToString(starttime, "dd"));
        int todayday = Calendar.getInstance().get(Calendar.DATE);
        // Calendar.MONTH is zero-based, which is why the comparisons add 1 to match the 1-based MM
        // value.
        int todaymon = Calendar.getInstance().get(Calendar.MONTH);
        int todayyear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Adding one DATE rolls the month and year over, so 31 Jan becomes 1 Feb and 31 Dec
        // becomes 1 Jan of the next year.
        tomorrow.add(Calendar.DATE, 1);
        // A start time of 0 shows a fixed text label instead of any date.
        if (starttime==0){
            helper.setText(R.id.tv_new_clothe_time,"动态开服");
        }else {
            if (year == todayyear && month == (todaymon + 1) && day == todayday) {
                helper.setText(R.id.tv_new_clothe_time,"今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (year == tomorrow.get(Calendar.YEAR) && month == (tomorrow.get(Calendar.MONTH) + 1) && day == tomorrow.get(Calendar.DATE)) {
                helper.setText(R.id.tv_new_clothe_time,"明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                // Dates that are neither today nor tomorrow, past ones included, show month, day
                // and time.
                helper.setText(R.id.tv_new_clothe_time,""+TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        }
        // 最多展示三个标签：优惠券、特色标签、关键标签
        List<Map<String,String>> tagList=new ArrayList<>();
        // Each entry is a one-key map from chip text to style, 1 for highlighted and 2 for plain,
        // and separate maps keep duplicate texts. Example: coupon_count 2, special [a, b, c] and
        // key [x] give the coupon chip, a and b; x is dropped at the limit of 3. special_tag and
        // key_tag must be non-null.
        if (item.special_tag.size()>0||item.key_tag.size()>0||item.coupon_count>0){
            rlGameLable.setVisibility(View.VISIBLE);
            // tagList is still empty here, so when a coupon count exists its chip is always first.
            if (tagList.size()<3&&item.coupon_count > 0) {
                Map<String,String> typeTitle=new HashMap<String,String>();
                typeTitle.put("优惠券(" + item.coupon_count + ")","1");
                tagList.add(typeTitle);
            }
            for (int i = 0; i < item.special_tag.size(); i++) {
                if (tagList.size()<3){
                    Map<String,String> typeTitle=new HashMap<String,String>();
                    typeTitle.put((String) item.special_tag.get(i),"1");
                    tagList.add(typeTitle);
                }
            }
            for (int i = 0; i < item.key_tag.size(); i++) {
                if (tagList.size()<3){
                    Map<String,String> typeTitle=new HashMap<String,String>();
                    typeTitle.put((String) item.key_tag.get(i),"2");
                    tagList.add(typeTitle);
                }
            }
            //渲染所有标签
            for (int j = 0; j < tagList.size(); j++) {
                Map<String, String> typetags = tagList.get(j);
                for (String mapkey:typetags.keySet()) {
                    String s = typetags.get(mapkey);
                    // Style 1 covers coupon and special tags: orange text on the label background,
                    // at most 5 ems, ellipsized on one line.
                    if (s.equals("1")){
                        TextView specialTags = new TextView(mContext);
                        specialTags.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        specialTags.setText(mapkey);
                        specialTags.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        specialTags.setMaxEms(5);
                        //对TextView进行设置
                        specialTags.setEllipsize(TextUtils.TruncateAt.END);
                        specialTags.setSingleLine(true);
                        specialTags.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        specialTags.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                        // The padding here and the margins below are raw pixels, not dp.
                        specialTags.setPadding(7,3,7,3);
                        specialTags.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) specialTags.getLayoutParams();
                        // A left margin of 12 separates every chip except the first.
                        if (j > 0) {
                            layoutParams.setMargins(12,0, 0,0);
                        }
                        rlGameLable.addView(specialTags);
                    }else {
                        TextView keyTags=new TextView(mContext);
                        keyTags.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        keyTags.setText(String.valueOf(mapkey));
                        keyTags.setMaxEms(5);
                        //对TextView进行设置
                        keyTags.setEllipsize(TextUtils.TruncateAt.END);
                        keyTags.setSingleLine(true);
                        keyTags.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                        keyTags.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyTags.getLayoutParams();
                        // Key tags always follow any special tag in tagList, so a non-empty
                        // special_tag means j is already above 0; both branches add the margin
                        // exactly when j > 0.
                        if (item.special_tag.size() > 0 ) {
                            layoutParams.setMargins(12, 0, 0,0);
                        }else {
                            if (j>0){
                                layoutParams.setMargins(12, 0, 0,0);
                            }
                        }
                        rlGameLable.addView(keyTags);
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
                // The game id is sent as a String extra, and NEW_TASK lets the start work from a
                // non-Activity context.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id",""+item.game_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.tv_discount:
                            // mContext must be an Activity because of this cast.
                            DiscountPopUtils.ShowTos((Activity) mContext,tvDiscount,item.discount);
                            break;
                    }
            }
        });
    }
}
