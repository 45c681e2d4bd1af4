/*
 * Binds each DownInfoBean to one item_select_custom_layout row through BaseQuickAdapter's convert
 * callback. Each bind sets the rounded icon, the name and the discount badge, then formats the
 * start time as today, tomorrow or a full date. It rebuilds at most three tag labels and shows or
 * hides a banner card from the item's flag. Three click paths are wired. The row, through
 * DoubleClickListener, and the banner card, through a plain listener, both open DetailsActivity
 * with the game id. The badge opens a DiscountPopUtils popup.
 */
package com.xt3011.gameapp.adapter.adapter_home_recommend;

import android.app.Activity;
import android.content.Intent;
import android.support.design.card.MaterialCardView;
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

public class CustomRecAdapter extends BaseQuickAdapter<DownInfoBean, BaseViewHolder> {


    /**
     * Overwritten with the current row's container on each bind, so it refers only to the row
     * bound last.
     */
    private LinearLayout rlGameLable;

    public CustomRecAdapter() {
        super(R.layout.item_select_custom_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        rlGameLable = helper.getView(R.id.rl_game_lable);
        // A recycled row keeps the labels from its previous item. Removing them before adding new
        // ones keeps old and new tags from mixing.
        rlGameLable.removeAllViews();

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Utils.loadImageOrGifRoundedCorners(item.icon, iv_icon, 20);

        // If the name is empty, the recycled view's old text is cleared.
        if (!TextUtils.isEmpty(item.game_name)) {
            helper.setText(R.id.tv_game_name, item.game_name);
        } else {
            helper.setText(R.id.tv_game_name, "");
        }
        TextView tv_discount = helper.getView(R.id.tv_discount);
        // The badge hides only for an empty value or the exact text "10.0". Other spellings of
        // ten, such as "10", still show it.
        if (TextUtils.isEmpty(item.discount) || "10.0".equals(item.discount)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            // The qualified name refers to the project's TextUtils helper, not the Android class
            // imported above.
            tv_discount.setText(com.xt3011.gameapp.uitls.TextUtils.setTextSize(item.discount, 0, 3, 11));
        }


        long startTime = item.mstarttime;
        // The start date is parsed into numbers for the comparison with today's calendar fields.
        // The parse runs before the zero check, and a zero time's result goes unused.
        int xyear = Integer.valueOf(TimeUtil.getDateToString(startTime, "yyyy"));
        int xmonth = Integer.valueOf(TimeUtil.getDateToString(startTime, "MM"));
        int xday = Integer.valueOf(TimeUtil.getDateToString(startTime, "dd"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // One is added because Calendar.MONTH is zero-based, while the parsed "MM" value starts at
        // 01.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Using Calendar.add means month and year boundaries roll over. For example, 30 April
        // yields 1 May for tomorrow.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        // Zero skips date formatting entirely and shows the fixed label in the else branch.
        if (0 != startTime) {
            if (xyear == year && xmonth == month && xday == day) {
                helper.setText(R.id.tv_new_clothe_time, "今天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else if (xyear == tomorrow.get(Calendar.YEAR) && xmonth == tomorrow.get(Calendar.MONTH) + 1
                    && xday == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                helper.setText(R.id.tv_new_clothe_time, "明天  " + TimeUtil.StringToDateMMddHH(item.mstarttime, "HH:mm"));
            } else {
                // Everything other than today or tomorrow falls back to the full month and day.
                helper.setText(R.id.tv_new_clothe_time, "" + TimeUtil.StringToDateMMddHH(item.mstarttime, "MM月dd日  HH:mm"));
            }
        } else {
            helper.setText(R.id.tv_new_clothe_time, "动态开服");
        }

        // Holds single-entry maps from label text to a style code: "1" is the highlighted style
        // and any other value is the plain style.
        List<Map<String, String>> list = new ArrayList<>();
        // When there is no coupon and no tags, the container is hidden rather than left as an
        // empty strip.
        if (item.special_tag.size() <= 0 && item.key_tag.size() <= 0 && item.coupon_count <= 0) {
            rlGameLable.setVisibility(View.GONE);
        } else {
            rlGameLable.setVisibility(View.VISIBLE);
            // The coupon label takes the first slot, then special tags, then key tags, until three
            // labels are listed. With coupon_count 0, special_tag [A] and key_tag [K1, K2, K3],
            // the result is A, K1, K2.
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
                        // Both label styles use 9sp text here. Only the background, padding and
                        // color set them apart.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        textView.setPadding(7, 3, 7, 3);
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Labels after the first get a 12-pixel left margin. The params object is
                        // the one attached above, so the change applies on addView.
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
                        // A special tag is always listed before any key tag. So a key tag reaches
                        // index 0 only when there is no coupon and no special tag, and this check
                        // then matches the plain i > 0 rule.
                        if (item.special_tag.size() > 0 || i > 0) {
                            params.setMargins(12, 0, 0, 0);
                        }
                        rlGameLable.addView(textView);
                    }
                }

            }
        }

        MaterialCardView lv_img = helper.getView(R.id.game_special_banner_card);
        // The card's visibility follows isShowGameBanner on every bind, so a recycled row never
        // keeps the previous item's setting.
        lv_img.setVisibility(item.isShowGameBanner ? View.VISIBLE : View.GONE);
        ImageView game_special_banner = helper.getView(R.id.game_special_banner);
        // The banner image is loaded even when the card is hidden.
        Utils.loadImageGlide(item.bannerground, game_special_banner);

        // The banner tap uses a plain listener, not DoubleClickListener, so it opens
        // DetailsActivity on every tap.
        lv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DetailsActivity.class);
            intent.putExtra("game_id", "" + item.game_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });


        LinearLayout root_layout = helper.getView(R.id.root_layout);
        root_layout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                intent.putExtra("game_id", "" + item.game_id);
                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            // Left empty, so clicks that DoubleClickListener sends here have no effect.
            @Override
            protected void onFastClick(View v) {

            }
        });
        tv_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_discount:
                        // The cast needs mContext to be an Activity, or a tap throws
                        // ClassCastException. The switch checks the id of the only view with this
                        // listener, so it always matches.
                        DiscountPopUtils.ShowTos((Activity) mContext, tv_discount, item.discount);
                        break;
                }

            }
        });
    }

}
