/*
 * Binds DownInfoBean items into rows of games with upcoming server openings. Each row shows an
 * icon, a name, an optional discount badge, a start time relative to today, and up to three tag
 * labels created as TextViews on every bind. BaseQuickAdapter hands convert recycled views, so all
 * per-row content is cleared or rewritten there. A tap on the row opens DetailsActivity for the
 * game, and a tap on the discount badge shows a popup through DiscountPopUtils.
 */
package com.xt3011.gameapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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

public class TodayOpenClothesAdapter extends BaseQuickAdapter<DownInfoBean,BaseViewHolder> {

    /**
     * Reassigned at the start of every convert to the label container of the row being bound.
     */
    private LinearLayout rlGameLable;

    public void setLManager(LinearLayoutManager linearLayoutManager) {
        this.linnerManager = linearLayoutManager;
    }

    private LinearLayoutManager linnerManager;

    /**
     * Rows inflate item_today_open_clothes_layout; no list is passed, so rows appear only after
     * data is handed to the adapter.
     */
    public TodayOpenClothesAdapter(){
        super(R.layout.item_today_open_clothes_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);

        // Recycled rows keep the labels of their previous item, so they are removed before new
        // ones are added; otherwise labels would accumulate while scrolling.
        rlGameLable.removeAllViews();

        ImageView iv=helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon,iv,20);

        // If game_name is null or empty the text is left as it was, which on a recycled row is the
        // previous item's name.
        if(!TextUtils.isEmpty(item.game_name)){
            helper.setText(R.id.tv_game_name,item.game_name);
        }


        TextView textView=helper.getView(R.id.tv_discount);
        // The badge appears only for a non-empty discount that is not exactly the string "10.0".
        // "10" or "10.00" still shows the badge.
        if(!TextUtils.isEmpty(item.discount)&&!"10.0".equals(item.discount)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }else {
            textView.setVisibility(View.GONE);
        }

        // Year, month and day are formatted as text by TimeUtil and parsed to ints. Non-numeric
        // text makes Integer.valueOf throw NumberFormatException.
        long dateLong=item.mstarttime;
        int clothesTime=Integer.valueOf(TimeUtil.getDateToString(dateLong,"yyyy"));
        int clothesMonth=Integer.valueOf(TimeUtil.getDateToString(dateLong,"MM"));
        int clothesDay=Integer.valueOf(TimeUtil.getDateToString(dateLong,"dd"));

        int day= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1 to line up with the 1 to 12 values from "MM".
        int month= Calendar.getInstance().get(Calendar.MONTH)+1;
        int year= Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow= Calendar.getInstance();
        // Adding a day through Calendar rolls over month and year. On 31 December, tomorrow is 1
        // January of the following year.
        tomorrow.add(Calendar.DAY_OF_MONTH,1);
        // A start time of 0 shows "动态开服". Otherwise a same-day time gets the "今天" prefix and a
        // next-day time the "明天" prefix, each with HH:mm; later or earlier dates show month, day
        // and time.
        if(dateLong!=0){
            if(clothesTime==year&&clothesMonth==month&&clothesDay==day){
                helper.setText(R.id.tv_new_clothe_time,"今天  "+TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            }else if(clothesTime==tomorrow.get(Calendar.YEAR)&&clothesMonth==tomorrow.get(Calendar.MONTH)+1&&clothesDay==tomorrow.get(Calendar.DAY_OF_MONTH)){
                helper.setText(R.id.tv_new_clothe_time,"明天  "+TimeUtil.StringToDateMMddHH(item.mstarttime,"HH:mm"));
            }else {
                helper.setText(R.id.tv_new_clothe_time,""+TimeUtil.StringToDateMMddHH(item.mstarttime,"MM月dd日  HH:mm"));
            }
        }else {
            helper.setText(R.id.tv_new_clothe_time,"动态开服");
        }

        // Each entry maps one label text to a style marker. "1" means background
        // bg_select_recomment_label with tag_text_f7642a text, and "2" means plain zi_back_9 text.
        List<Map<String,String>> list=new ArrayList<>();
        // special_tag and key_tag are dereferenced directly, so they must not be null. Labels are
        // added as coupon, then special tags, then key tags, up to three. With coupon_count 0, one
        // special tag and three key tags, the row gets the special tag and the first two key tags.
        if(item.special_tag.size()>0||item.key_tag.size()>0||item.coupon_count>0){
            rlGameLable.setVisibility(View.VISIBLE);
            if(list.size()<3&&item.coupon_count>0){
                Map<String,String> map0=new HashMap<>();
                map0.put("优惠券("+item.coupon_count+")","1");
                list.add(map0);
            }
            for(int i=0;i<item.special_tag.size();i++){
                if(list.size()<3) {
                    Map<String, String> map0 = new HashMap<>();
                    map0.put(item.special_tag.get(i), "1");
                    list.add(map0);
                }
            }
            for(int i=0;i<item.key_tag.size();i++){
                if(list.size()<3) {
                    Map<String, String> map0 = new HashMap<>();
                    map0.put(item.key_tag.get(i), "2");
                    list.add(map0);
                }
            }

            for(int i=0;i<list.size();i++) {
                Map<String, String> map0 = list.get(i);
                // Each map holds a single key, so this loop body runs once per label.
                for(String key:map0.keySet()){
                    if (map0.get(key).equals("1")) {
                        TextView textView2 = new TextView(mContext);
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView2.setText(key);
                        textView2.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        textView2.setMaxEms(5);
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        textView2.setSingleLine(true);
                        textView2.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        // Orange labels here use 10 sp text, and grey labels use 11 sp.
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        textView2.setPadding(7, 3, 7, 3);
                        textView2.setGravity(Gravity.CENTER);
                        ViewGroup.LayoutParams params = textView2.getLayoutParams();
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) params;
                        // Orange labels after the first get a 12-pixel left margin to separate
                        // them from the label before.
                        if (i > 0) {
                            layoutParams2.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView2);
                    } else {
                        final TextView textView2 = new TextView(mContext);
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView2.setText(key + "");
                        textView2.setMaxEms(5);
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        textView2.setSingleLine(true);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textView2.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        ViewGroup.LayoutParams params = textView2.getLayoutParams();
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) params;
                        // Grey labels also get the margin at index 0 when any special tag exists.
                        // With no coupon, no special tags and key_tag ["a","b"], "a" gets none and
                        // "b" gets 12 px.
                        if (item.special_tag.size() > 0 || i > 0) {
                            layoutParams2.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView2);
                    }
                }
            }
        }else {
            rlGameLable.setVisibility(View.GONE);
        }

        LinearLayout linearLayout=helper.getView(R.id.root_view);
        // onFastClick does nothing, so only clicks passed to onSingleClick open DetailsActivity,
        // with the game id as a String "game_id" extra.
        linearLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id", "" + item.game_id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()==R.id.tv_discount){
                    // mContext is cast to Activity for the popup, so this adapter must run with an
                    // Activity context or the cast throws ClassCastException.
                    DiscountPopUtils.ShowTos((Activity) mContext,textView,item.discount);
                }
            }
        });
    }
}
