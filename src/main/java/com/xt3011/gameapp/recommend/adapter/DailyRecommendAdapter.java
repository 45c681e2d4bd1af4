/*
 * Binds daily recommendations into cards. Each card shows an icon with rounded corners, a discount
 * label, a line with the server opening time and up to three attribute chips. The two submission
 * helpers replace the whole list with zero or one item. Each position gets its own view type, and
 * onCreateViewHolder passes that value into the DailyRecommendClickAction objects. The bound item
 * is stored on the binding by setRecommend, and the attach hook reads it back to reapply the
 * download button's game id.
 */
package com.xt3011.gameapp.recommend.adapter;

import bindings.BindingInflater;
import app.ui.callback2.OnItemClickListener;
import featured.DailyRecommendClickAction;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameIconStyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.FeaturedDailyRecommend;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemFeaturedDailyRecommendBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

/**
 * 每日推荐适配器
 */
public class DailyRecommendAdapter extends ListAdapter<FeaturedDailyRecommend, DailyRecommendAdapter.ViewHolder> {

    /**
     * 推荐项点击监听
     */
    public OnItemClickListener<FeaturedDailyRecommend> mItemClickListener;

    /**
     * 推荐项下载点击监听
     */
    public OnClickDownloadListener<FeaturedDailyRecommend> mDownloadClickListener;

    /**
     * Passes a FeaturedDailyRecommend instance to ListAdapter as the item diff callback, so its
     * comparison methods decide which rows change on submit.
     */
    public DailyRecommendAdapter() {
        super(new FeaturedDailyRecommend());
    }

    /**
     * 清除现有列表
     */
    public final void clearList() {
        // Submitting an empty list makes the differ remove every existing row.
        super.submitList(Collections.emptyList());
    }

    /**
     * 提交每日推荐到适配器
     */
    public final void submitRecommend(FeaturedDailyRecommend data) {
        // Replaces the whole list with a single-element list, so any previous recommendation is
        // diffed out rather than appended to.
        super.submitList(Collections.singletonList(data));
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never reused
        // across positions and onCreateViewHolder can treat viewType as the row index.
        return position;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final FeaturedDailyRecommend recommend = getItem(position);
        final ItemFeaturedDailyRecommendBinding binding = holder.binding;

        // 配置圆角样式
        final int corners = context.getResources().getDimensionPixelSize(R.dimen.x20);
        // Builds a shape with all four corners rounded to the x20 dimension in pixels; it is
        // rebuilt on every bind.
        final ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel
                .builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(corners)
                .build();
        binding.iconView.setShapeAppearanceModel(shapeAppearanceModel);

        // 格式化折扣文本
        final String discount = recommend.getDiscount();
        // For example, discount "8.5" becomes "8.5折". The span boundary below is the discount's
        // own length, 3, so only the trailing 折 (index 3 to 4) is drawn at half size.
        final String formatted = String.format("%s折", discount);
        final SpannableString spanString = new SpannableString(formatted);

        // 设置数字大小
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
        int numberEnd = discount.length();
        spanString.setSpan(sizeSpan, 0, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置"折"字大小
        sizeSpan = new RelativeSizeSpan(0.5f);
        spanString.setSpan(sizeSpan, numberEnd, formatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.titleView.setText(spanString);

        // 解析并格式化开服时间
        final Date parseDefaultDate = FormatUtils.parseDefaultDate(recommend.getStartTime());
        // A failed parse yields null and falls back to 0. Its string form "0" is shorter than 10
        // digits, so the 动态开服 label is selected below.
        Number startTime = parseDefaultDate != null ? parseDefaultDate.getTime() : 0L;
        final int colorAccent = ColorUtils
                .getThemeColor(context, R.attr.colorAccent);
        final SpannableString spanText;
        if (startTime.toString().length() < 10) {
            final String label = "动态开服";
            final String content = String.format("新服：%s", label);
            spanText = TextHelper.highlightText(content, colorAccent, label);
        } else {
            long parsedTime;
            /* 兼容时间戳存在毫秒 */
            if(String.valueOf(startTime).length() > 10) {
                // A value longer than 10 digits is kept as milliseconds; a 10-digit value is taken
                // as seconds and multiplied by 1000. Date.getTime() returns milliseconds, so a
                // parsed date normally takes the first branch.
                parsedTime = startTime.longValue();
            } else {
                parsedTime = startTime.longValue() * 1000;
            }

            // 获取系统时区，开服时间戳和当前时间戳分别加上各自时刻的偏移量（含夏令时）
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // 计算开服时间戳和当前时间戳对应的“天数”差（忽略时分秒）
            long dayDiff = (parsedTime + timeZone.getOffset(parsedTime)) / (24L * 60L * 60L * 1000L) - (currentTime + timeZone.getOffset(currentTime)) / (24L * 60L * 60L * 1000L);
            // Shifting each value by the zone offset in effect at that instant and integer-dividing by 86,400,000 gives
            // local day indices. For example, with UTC+8 (28,800,000 ms), a start at 01:00
            // tomorrow checked at 23:00 today is still a difference of 1, so "明天" is shown.
            String label;
            // 开服“真实时间描述” (今天|明天|yyyy年MM月dd日 HH:mm)
            if (dayDiff == 0) {
                // Only differences of 0 and 1 get a relative label with the time alone. Any other
                // difference, including past days (negative values) and days after tomorrow, gets
                // the full date and time.
                label = "今天" + FormatUtils.formatTimestamp("HH:mm", parsedTime);
            } else if (dayDiff == 1) {
                label = "明天" + FormatUtils.formatTimestamp("HH:mm", parsedTime);
            } else {
                label = FormatUtils.formatTimestamp("yyyy年MM月dd日 HH:mm", parsedTime);
            }

            String content = "新服：" + label;
            spanText = TextHelper.highlightText(content, colorAccent, label);
        }
        binding.openServiceView.setText(spanText);

        // Chips are filled in priority order and capped at three: the coupon chip first, then
        // tags, then key tags. For example, with 2 coupons and tags a, b, c, the result is 优惠券(2),
        // a, b, and no key tags are added.
        ArrayList<GameIconStyle> itemMap = new ArrayList<>();
        // 处理优惠券显示逻辑
        int couponCount = recommend.getCouponCount();
        // A count of zero or less adds no coupon chip.
        if (couponCount > 0) {
            final String couponText = String.format("优惠券(%s)", couponCount);
            final Drawable couponIcon = ContextCompat.getDrawable(context, R.drawable.icon_game_attrs_1);
            itemMap.add(new GameIconStyle(couponText, Color.WHITE, 0, couponIcon));
        }

        // 添加标签
        for (String item : recommend.getTags()) {
            if (itemMap.size() < 3) {
                final Drawable tagIcon = ContextCompat.getDrawable(context, R.drawable.icon_game_attrs_5);
                itemMap.add(new GameIconStyle(item, Color.WHITE, 0, tagIcon));
            }
        }
        
        // The outer check skips iterating the key tags once three chips exist; the inner check
        // stops adding in the middle of the loop.
        if(itemMap.size() < 3) {
            for (String item : recommend.getKeyTags()) {
                // 添加关键标签
                if (itemMap.size() < 3) {
                    final Drawable attrIcon = ContextCompat.getDrawable(context, R.drawable.icon_game_attrs_4);
                    itemMap.add(new GameIconStyle(item, Color.WHITE, 0, attrIcon));
                }
            }
        }
        
        binding.attrsView.setIconStylesChanged(itemMap);
        
        // 更新游戏下载按钮
        binding.downloadButton.setGameId(recommend.getRecommendId());
        // 设置绑定数据，推荐对象
        binding.setRecommend(recommend);
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The click actions are created once per holder with this adapter and the view type. The
        // last argument separates the download button (0) from the whole row (1). Only the
        // download click goes through the debounced helper.
        final ItemFeaturedDailyRecommendBinding binding = (ItemFeaturedDailyRecommendBinding) BindingInflater.inflate(R.layout.item_featured_daily_recommend, parent);
        // 下载按钮点击
        ViewHelper.setDebouncedClickListener(new DailyRecommendClickAction(this, viewType, 0), binding.downloadButton);
        
        // 推荐项点击
        binding.getRoot().setOnClickListener(new DailyRecommendClickAction(this, viewType, 1));
        return new ViewHolder(binding);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // mRecommend is set only once onBindViewHolder has called setRecommend, so a holder
        // attached before its first bind does nothing here.
        final FeaturedDailyRecommend curRecommend = holder.binding.mRecommend;
        if (curRecommend != null) {
            if (holder.itemView.isAttachedToWindow()) {
                // 重新绑定下载按钮
                ItemFeaturedDailyRecommendBinding binding = holder.binding;
                binding.downloadButton.setGameId(curRecommend.getRecommendId());
                // The game id is reapplied before the button's own attach hook runs, so that hook
                // sees the id of the item now shown.
                binding.downloadButton.onAttachedToWindow();
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (holder.itemView.isAttachedToWindow()) {
            // Calls the button's detach hook only while the item view still reports itself
            // attached.
            holder.binding.downloadButton.onDetachedFromWindow();
        }
    }

    /**
     * Holds the inflated binding; the layout manager for the attribute list is set once here
     * rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 视图绑定对象
         */
        public final ItemFeaturedDailyRecommendBinding binding;

        public ViewHolder(@NonNull ItemFeaturedDailyRecommendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // 优化视图布局流显示
            final FlexboxLayoutManager manager = new FlexboxLayoutManager(binding.getRoot().getContext());
            // Row direction with wrapping lets chips flow onto further lines when they exceed the
            // available width.
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            binding.attrsView.setLayoutManager(manager);
        }
    }
}
