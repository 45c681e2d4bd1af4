/*
 * Binds one game per row: rounded icon, name, a "新服" line built from the start timestamp, a
 * discount badge, and a horizontal strip of up to three tags drawn by a nested
 * GameAttrTagsAdapter. Timestamps with fewer than 10 digits show "动态开服". Timestamps with exactly
 * 10 digits are read as seconds and longer ones as milliseconds.
 */
package com.xt3011.gameapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.GameSubjectList;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GameSubjectListAdapter extends BaseQuickAdapter<GameSubjectList.Game, BaseViewHolder> {

    public GameSubjectListAdapter() {
        super(R.layout.item_game_subject_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameSubjectList.Game item) {
        final AppCompatImageView logoView = holder.getView(R.id.game_subject_list_logo);
        Utils.loadImageOrGifRoundedCorners(item.getIcon(), logoView, 20);

        final AppCompatTextView titleView = holder.getView(R.id.game_subject_list_title);
        titleView.setText(item.getGameName());

        final AppCompatTextView openServiceStateView = holder.getView(R.id.game_linear_open_service_state);
        openServiceStateView.setText(formatOpenServiceDate(item.getStartTime()));

        final AppCompatTextView discountView = holder.getView(R.id.game_subject_list_discount);
        // An empty discount or the exact string "10.0" hides the badge.
        final boolean discountEne = TextUtils.isEmpty(item.getDiscount())
                || "10.0".equals(item.getDiscount());
        if (discountEne) discountView.setVisibility(View.GONE);
        else {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(formatDiscountText(holder.itemView.getContext(), item.getDiscount()));
        }

        final RecyclerView recyclerView = holder.getView(R.id.game_linear_label_group);
        // A new layout manager and tag adapter are created on every bind, so a reused row never
        // keeps another game's tags.
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        final GameAttrTagsAdapter attrTagsAdapter = new GameAttrTagsAdapter();
        recyclerView.setAdapter(attrTagsAdapter);
        attrTagsAdapter.setNewData(builderGameAttrLabelList(item.getCouponCount(),item.getTag(),item.getKeyTag()));
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private final static long TIME_THRESHOLD = 86400000L;
    private SpannableString formatOpenServiceDate(@NonNull Number timestamp){
        int color = Color.parseColor("#F67940");
        // Length is measured on the decimal digits. For example, 1700000000 (10 digits) counts as
        // seconds and becomes 1700000000000 ms.
        int length = timestamp.toString().length();
        if (length < 10){
            return TextHelper.setTextSpannable("新服：动态开服", color, "动态开服");
        }

        if (String.valueOf(timestamp).length() > 10){
            timestamp = timestamp.longValue();
        }
        else {
            timestamp = timestamp.longValue() * 1000L;
        }

        // Adds the time zone's raw offset before dividing by a day, so day numbers change at local
        // midnight without DST. A difference of 0 prints "今天" with the time, 1 prints "明天", and
        // past days or days further ahead get the full date.
        final long currentTimestamp = Calendar.getInstance().getTimeZone().getRawOffset();
        final long cacheTimeDay = (timestamp.longValue() + currentTimestamp) / TIME_THRESHOLD;
        final long currentTimeDay = (Calendar.getInstance().getTimeInMillis() + currentTimestamp) / TIME_THRESHOLD;
        long time;
        String text;
        if ((time = cacheTimeDay - currentTimeDay) == 0){
            text = "今天" + formatDate(timestamp, "HH:mm");
        }
        else if (time == 1){
            text = "明天" + formatDate(timestamp, "HH:mm");
        }
        else {
            text = formatDate(timestamp, "yyyy年MM月dd日 HH:mm");
        }
        return TextHelper.setTextSpannable("新服：" + text, color, text);
    }

    /**
     * Applies the same seconds-or-milliseconds rule as the caller, so it must receive the raw
     * value. A value that is already in milliseconds has more than 10 digits and is left
     * unchanged. Any formatting error yields "".
     */
    private String formatDate(@NonNull Number timestamp, String pattern){
        int length = timestamp.toString().length();
        if (length < 10) return "";

        if (timestamp.toString().length() > 10){
            timestamp = timestamp.longValue();
        }
        else {
            timestamp = timestamp.longValue() * 1000L;
        }

        try {
            SimpleDateFormat dataFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            return dataFormat.format(timestamp);
        } catch (Exception exception){
            return "";
        }
    }

    /**
     * For "8.5" this gives "8.5折", with "8.5" in bold and "折" set to 10sp converted to pixels.
     */
    private SpannableString formatDiscountText(Context context, String discount){
        final StringBuilder builder = new StringBuilder(discount).append("折");
        final SpannableString spannableString = new SpannableString(builder);

        final int discountLength = discount.length();
        final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, discountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts 10sp to pixels, rounded. For example, a scaledDensity of 3 gives 30.
        int scaleOffset = (int)(metrics.scaledDensity * 10 + 0.5);
        final AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(scaleOffset);
        spannableString.setSpan(absoluteSizeSpan, discount.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds at most three labels in priority order: the coupon label, then tag entries, both
     * marked 1 (highlighted), then keyTag entries marked 2. For example, a couponCount of 2, tags
     * [a, b, c] and keyTag [d] give the coupon label, a and b.
     */
    private List<Pair<Integer, String>> builderGameAttrLabelList(int couponCount, @NonNull List<String> tag, @NonNull List<String> keyTag){
        final List<Pair<Integer, String>> labelList = new ArrayList<>();
        //优惠券标签强行塞入下行列表中，省去代码判断
        if (couponCount > 0)
            labelList.add(Pair.create(1, String.format("优惠券(%s)", couponCount)));

        //精彩标签优先级着重显示
        for (String item : tag) {
            if (labelList.size() < 3)
                labelList.add(Pair.create(1, item));
        }

        if (labelList.size() < 3)
            for (String item: keyTag) {
                if (labelList.size() < 3)
                    labelList.add(Pair.create(2, item));
            }
        return labelList;
    }
}
