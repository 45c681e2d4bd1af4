/*
 * Binds GameDetailActivityList items into rows with title, introduction and a time range text. The
 * range depends on which of the start and end timestamps are set. Items of bt type 3 whose end
 * second has passed are drawn in the theme hint color, and all others use the primary text color,
 * reset on every bind so recycled rows keep no stale color.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.model.GameDetailActivityList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailActivityChildBinding;

import logging.Logger;

import bindings.BindingInflater;

import java.util.Calendar;

//游戏详情活动Adapter
@SuppressLint("NonConstantResourceId")
public class GameDetailActivityAdapter extends QuickListAdapter {

    public GameDetailActivityAdapter() {
        super(new GameDetailActivityList());
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return (ItemGameDetailActivityChildBinding) BindingInflater.inflate(R.layout.item_game_detail_activity_child, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewDataBinding, int itemPosition, @NonNull Object object) {
        ItemGameDetailActivityChildBinding binding = (ItemGameDetailActivityChildBinding) viewDataBinding;
        GameDetailActivityList item = (GameDetailActivityList) object;
        // Logs the title and start time at error level on each bind.
        Logger.error(item.getTitle() + "\t" + item.getStartTime());
        Context context = binding.getRoot().getContext();

        String title = item.getTitle();
        TextView titleText = binding.activityTitle;
        titleText.setText(title);

        String intro = item.getIntroduction();
        TextView introText = binding.activityContent;
        introText.setText(intro);

        // End 0 with start above 0 gives "start--永久有效", end 0 with start 0 or below gives "永久有效",
        // both set gives "start--end", and end set with start 0 or below shows only the end.
        int startTimestamp = item.getStartTime(), endTimestamp = item.getEndTime();
        String timeRange = endTimestamp == 0 ? (startTimestamp > 0 ? FormatUtils.formatTimestamp("MM月dd日HH:mm", startTimestamp) + "--永久有效" : "永久有效") :
                (startTimestamp > 0 ? FormatUtils.formatTimestamp("MM月dd日HH:mm", startTimestamp) + "--" + FormatUtils.formatTimestamp("MM月dd日HH:mm", endTimestamp) :
                        FormatUtils.formatTimestamp("MM月dd日HH:mm", endTimestamp));
        binding.activityTime.setText(timeRange);

        //类型为3且已过结束时间时灰色显示
        int textColor = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
        if (item.getBtTypeId() == 3) {
            // Milliseconds are divided by 1000, so the comparison with the end time works in
            // seconds.
            long nowTimestamp = Calendar.getInstance().getTimeInMillis() / 1000;
            // The end second itself still counts as active. An end time of 0 means no end,
            // so type 3 with no end never shows gray.
            if (item.getEndTime() == 0 || nowTimestamp - item.getEndTime() <= 0) {
                titleText.setTextColor(textColor);
                introText.setTextColor(textColor);
            } else {
                int grayColor = ColorUtils.getThemeColor(context, R.attr.textColorHint);
                titleText.setTextColor(grayColor);
                introText.setTextColor(grayColor);
            }
        } else {
            titleText.setTextColor(textColor);
            introText.setTextColor(textColor);
        }
    }
}
