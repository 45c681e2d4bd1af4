/*
 * Linear game row with a rounded icon, the discount title, a subtitle giving when a new server
 * opens, attribute tags and a download button. bindView turns updateTime into a highlighted
 * subtitle: placeholder text when it cannot be parsed, a today or tomorrow label with the time, or
 * a full date. onAttach and onDetach forward the row's window attach and detach to the download
 * button.
 */
package app.game.item;

import android.text.SpannableString;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 包含图标、标题、副标题、标签以及下载按钮的游戏条目
 */
public class GameLinearItem extends BaseGameItem<ItemGameLinearStyleBinding> {

    public GameLinearItem(int type, int gameId, String name, String category, String discount, String tag, String updateTime, List<Pair<Integer, String>> mTag) {
        super(type, gameId, name, category, discount, tag, false, updateTime, mTag);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.item_game_linear_style;
    }

    @Override
    public void bindView(@NonNull ItemGameLinearStyleBinding binding, int position) {
        binding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        final SpannableString title = this.buildTitle();
        binding.title.setText(title);
        Date date = FormatUtils.parseDefaultDate(updateTime);
        Number time = 0;
        if (null != date) {
            time = date.getTime();
        }
        ViewDataBinding itemBinding = this.binding;
        // Resolves the colorAccent attribute from the bound view's context when binding is set,
        // and otherwise from the app context.
        int themeColor = ColorUtils.getThemeColor(itemBinding != null ? itemBinding.getRoot().getContext() : AppUtils.getContext(), com.airbnb.lottie.R.attr.colorAccent);
        SpannableString spannableString;
        // A failed parse leaves time at 0, whose string "0" is shorter than 10, so the subtitle
        // falls back to the placeholder text.
        if (time.toString().length() < 10) {
            String v = "动态开服";
            spannableString = TextHelper.highlightText("新服：" + v, themeColor, v);
        } else {
            // 时间戳转换
            long timestamp;
            // More than 10 digits is taken as milliseconds, as with Date.getTime() for present-day
            // dates (13 digits); exactly 10 digits is taken as seconds and scaled by 1000.
            if (String.valueOf(time).length() > 10) {
                timestamp = time.longValue();
            } else {
                timestamp = 1000 * time.longValue();
            }
            String v;
            // Adding the zone offset in effect at each instant (daylight saving included) before
            // dividing by 86,400,000 counts local calendar days. In UTC+8 (offset 28,800,000),
            // 01:00 tomorrow minus 23:00 today gives dayDiff 1.
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long dayDiff = (timestamp + timeZone.getOffset(timestamp)) / (24 * 60 * 60 * 1000) - (currentTime + timeZone.getOffset(currentTime)) / (24 * 60 * 60 * 1000);
            // A dayDiff of 0 gives the today label with HH:mm and 1 gives the tomorrow label; any
            // other value, past days included, gives the full year-month-day date.
            if (0 == dayDiff) {
                v = "今天" + FormatUtils.formatTimestamp("HH:mm", timestamp);
            } else if (1 == dayDiff) {
                v = "明天" + FormatUtils.formatTimestamp("HH:mm", timestamp);
            } else {
                v = FormatUtils.formatTimestamp("yyyy年MM月dd日 HH:mm", timestamp);
            }
            spannableString = TextHelper.highlightText("新服：" + v, themeColor, v);
        }
        binding.subtitle.setText(spannableString);
        binding.attrsView.setDataChanged(tags);
        // The game id is set on the download button at each bind so that a reused row follows this
        // item's game.
        binding.downloadButton.setGameId(gameId);
        binding.setItem(this);
    }

    @Override
    public void releaseImage(@NonNull ItemGameLinearStyleBinding binding) {
        ImageLoader.getInstance().clearIfInLayout(binding.icon);
    }

    @Override
    public void onAttach(@NonNull ItemGameLinearStyleBinding binding) {
        // Sets the game id before forwarding the attach so the button already has it when
        // onAttachedToWindow runs.
        binding.downloadButton.setGameId(gameId);
        binding.downloadButton.onAttachedToWindow();
    }

    @Override
    public void onDetach(@NonNull ItemGameLinearStyleBinding binding) {
        binding.downloadButton.onDetachedFromWindow();
    }
}
