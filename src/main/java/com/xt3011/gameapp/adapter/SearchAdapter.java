/*
 * Binds DownInfoBean items into search result rows. Each row shows an icon, a name, an optional
 * discount badge, a server start time relative to today, and up to three tag labels built as
 * TextViews at bind time. BaseQuickAdapter calls convert for each row it shows and passes recycled
 * views, so per-row content is reset or overwritten inside that call. Tapping the row opens
 * DetailsActivity for the game. Tapping the discount badge shows a popup through DiscountPopUtils.
 */
package com.xt3011.gameapp.adapter;

import android.app.Activity;
import android.content.Intent;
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

public class SearchAdapter extends BaseQuickAdapter<DownInfoBean,BaseViewHolder>  {
    private static String TAG="SearchAdapter";
    /**
     * Reassigned at the start of every convert to the current row's label container, so during a
     * call it refers only to the row being bound.
     */
    private LinearLayout rlGameLable;

    /**
     * Every row inflates item_search_item; no list is passed here, so rows appear only once data
     * is handed to the adapter.
     */
    public SearchAdapter(){
        super(R.layout.item_search_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);
        // A recycled row still holds the labels added for its previous item. Clearing them first
        // keeps labels from piling up as the list scrolls.
        rlGameLable.removeAllViews();
        ImageView iv=helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon,iv,20);

        // When game_name is null or empty the text is not set, and the view keeps whatever it last
        // showed.
        if(!TextUtils.isEmpty(item.game_name)){
            helper.setText(R.id.tv_game_name,item.game_name);
        }

        TextView textView=helper.getView(R.id.tv_discount);
        // The badge shows only for a non-empty discount that is not exactly the string "10.0". A
        // value such as "10" or "10.00" does not match and is still shown.
        if(!TextUtils.isEmpty(item.discount)&&!"10.0".equals(item.discount)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }else {
            textView.setVisibility(View.GONE);
        }

        // Year, month and day of the start time come out of TimeUtil as text and are parsed to
        // ints for comparison with today. Integer.valueOf throws NumberFormatException if the text
        // is not numeric.
        long dateLong=item.mstarttime;
        int clothesTime=Integer.valueOf(TimeUtil.getDateToString(dateLong,"yyyy"));
        int clothesMonth=Integer.valueOf(TimeUtil.getDateToString(dateLong,"MM"));
        int clothesDay=Integer.valueOf(TimeUtil.getDateToString(dateLong,"dd"));

        int day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 range that the "MM"
        // pattern produces.
        int month=Calendar.getInstance().get(Calendar.MONTH)+1;
        int year= Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow=Calendar.getInstance();
        // Calendar.add carries over month and year ends. For example, on 31 December, tomorrow
        // becomes 1 January of the next year, and the comparison below checks all three fields.
        tomorrow.add(Calendar.DAY_OF_MONTH,1);
        // A start time of 0 shows the fixed "动态开服" text. Otherwise a same-day time gets the "今天"
        // prefix and a next-day time the "明天" prefix, each followed by HH:mm; any other date shows
        // month, day and time.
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

        // Each entry is a one-key map from label text to a style marker. "1" selects the
        // bg_select_recomment_label background with tag_text_f7642a text, and "2" selects plain
        // zi_back_9 text.
        List<Map<String,String>> list=new ArrayList<>();
        // special_tag and key_tag must be non-null because size() is called on them directly.
        // Labels are gathered in a fixed order: coupon label, then special tags, then key tags,
        // stopping at three. Example: coupon_count 2, three special tags and one key tag give the
        // coupon label plus the first two special tags, and the key tag is dropped.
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
                // Each map holds exactly one key, so this inner loop runs once per label.
                for(String key:map0.keySet()){
                    if (map0.get(key).equals("1")) {
                        TextView textView2 = new TextView(mContext);
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView2.setText(key);
                        textView2.setBackgroundResource(R.drawable.bg_select_recomment_label);
                        // Labels stay on one line, capped at 5 ems, and longer text ends in an
                        // ellipsis.
                        textView2.setMaxEms(5);
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        textView2.setSingleLine(true);
                        textView2.setTextColor(mContext.getResources().getColor(R.color.tag_text_f7642a));
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView2.setPadding(7, 3, 7, 3);
                        textView2.setGravity(Gravity.CENTER);
                        ViewGroup.LayoutParams params = textView2.getLayoutParams();
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) params;
                        // Every orange label except the first in the row gets a 12-pixel left
                        // margin (setMargins takes pixels), spacing it from the label before.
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
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView2.setTextColor(mContext.getResources().getColor(R.color.zi_back_9));
                        ViewGroup.LayoutParams params = textView2.getLayoutParams();
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) params;
                        // A grey key-tag label also gets the gap at index 0 whenever any special
                        // tag exists. Example: no coupon, no special tags and key_tag ["a","b"]
                        // give "a" no margin at i 0 and give "b" 12 px at i 1.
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

        LinearLayout linearLayout=helper.getView(R.id.root_layout);
        // onFastClick is empty, so only clicks that DoubleClickListener routes to onSingleClick
        // open the details page. The game id is sent as a String extra under "game_id".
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
                    // The adapter's context is cast to Activity for the popup, so it must be an
                    // Activity; any other Context throws ClassCastException here.
                    DiscountPopUtils.ShowTos((Activity) mContext,textView,item.discount);
                }
            }
        });
    }
}
