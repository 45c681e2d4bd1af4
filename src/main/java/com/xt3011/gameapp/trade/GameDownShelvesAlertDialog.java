/*
 * Shows a notice that the game will be taken down on a given date. The date is highlighted in the
 * theme accent colour. Its two buttons share one click listener type.
 */
package com.xt3011.gameapp.trade;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ColorUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogGameDownShelvesAlertBinding;

import autolink.AutoLinkMode;

import app.trade.listener.DownShelvesDialogClickListener;

/**
 * 游戏交易详情页弹出的 游戏下架提醒对话框
 */
public class GameDownShelvesAlertDialog extends BaseDialogFragment<DialogGameDownShelvesAlertBinding> {
    public static final int defaultFlag = 0;
    public Runnable dismissCallback;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_game_down_shelves_alert;
    }

    @Override
    public final void initData() {
        // A missing arguments bundle or a missing key falls back to timestamp 0, which is still
        // formatted as a year-month-day date.
        String gameDownShelvesTime = FormatUtils.formatTimestamp("yyyy年MM月dd日", FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY).getLong("down_shelves_time", 0L));
        // The formatted date is used as the custom link pattern, so only that substring of the
        // message takes the custom-mode colour set in initView.
        binding.contentText.setCustomRegex(gameDownShelvesTime);
        binding.contentText.setText(String.format("该游戏将于%s下架停运", gameDownShelvesTime));
    }

    @Override
    public final void initView() {
        int primaryColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        binding.contentText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        binding.contentText.setCustomModeColor(primaryColor);
        binding.keepButton.setBackgroundTintList(ColorStateList.valueOf(primaryColor));

        // Cancel and keep use the same listener class and are told apart by index 0 and index 1.
        binding.cancelButton.setOnClickListener(new DownShelvesDialogClickListener(this, 0));
        binding.keepButton.setOnClickListener(new DownShelvesDialogClickListener(this, 1));
    }
}
