/*
 * Bottom-sheet date picker with year, month and day wheels. initData configures the TimeWheelView
 * from theme colours and fixed limits, labels its wheels and shows either the "title" argument or
 * the current selection in the header. While no title is given, each wheel change rewrites the
 * header with the new time. The confirm button hands the selected time to timeSelectedListener and
 * dismisses.
 */
package com.xt3011.gameapp.common;

import android.os.Bundle;
import android.view.Gravity;

import androidx.core.util.Consumer;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.widget.wheelview.TimeWheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogTimeSelectorBinding;

/**
 * 时间选择弹窗，显示年、月、日三列
 */
public class TimeSelectorDialog extends BaseBottomSheetDialog<DialogTimeSelectorBinding> {

    public static final int defaultValue = 0;

    /** 结果回调 */
    public Consumer<String> timeSelectedListener;

    /**
     * 未设置标题时，标题显示当前选中的时间
     */
    public static void updateTitle(TimeSelectorDialog dialog, String title, String time) {
        // A non-blank title stays fixed, so wheel changes leave the header as it is.
        if (TextHelper.isBlank(title)) {
            dialog.binding.titleView.setText(time);
        }
    }

    /**
     * 回调选中的时间并关闭弹窗
     */
    public static void confirmSelection(TimeSelectorDialog dialog) {
        Consumer<String> listener = dialog.timeSelectedListener;
        // Without a listener nothing is delivered and nothing is dismissed: confirm then leaves
        // the dialog open, and only cancel or close dismisses it.
        if (listener != null) {
            listener.accept(dialog.binding.wheelView.getTime());
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Asks the base bottom-sheet class for the expanded state.
     */
    @Override
    public final int dialogExpandState() {
        // 展开状态
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_time_selector;
    }

    @Override
    public final void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String title = bundle.getString("title", "");

        // Colours come from the current theme: accent for the centred item, hint colour for the
        // others, highlight for the dividers.
        int textColorHint = ColorUtils.getThemeColor(
                requireContext(), R.attr.textColorHint
        );
        int colorAccent = ColorUtils.getThemeColor(
                requireContext(), R.attr.colorAccent
        );
        int colorControlHighlight = ColorUtils.getThemeColor(
                requireContext(), R.attr.colorControlHighlight
        );

        TimeWheelView wheelView = binding.wheelView;
        wheelView.yearVisible = true;
        wheelView.monthVisible = true;
        wheelView.dayVisible = true;
        wheelView.hourVisible = false;
        wheelView.minuteVisible = false;
        wheelView.secondVisible = false;
        // The year wheel starts at 2013 and the month and day wheels at 1.
        wheelView.minYear = 2013;
        wheelView.startMonth = 1;
        wheelView.startDay = 1;
        wheelView.textSize = 16;
        wheelView.textColorCenter = colorAccent;
        wheelView.textColorOut = textColorHint;
        wheelView.gravity = Gravity.CENTER;
        wheelView.dividerColor = colorControlHighlight;
        wheelView.cyclic = true;
        // All display fields are assigned before setupWheels is called. The labels below are set
        // afterwards, including those of the hidden hour, minute and second wheels.
        wheelView.setupWheels();

        wheelView.yearWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_year));
        wheelView.monthWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_month));
        wheelView.dayWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_day));
        wheelView.hourWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_hours));
        wheelView.minuteWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_minutes));
        wheelView.secondWheel.setLabel(wheelView.getContext().getString(R.string.time_picker_wheel_seconds));
        // Requests a new layout once the wheels are configured and labelled.
        wheelView.requestLayout();

        if (TextHelper.isNotBlank(title)) {
            binding.titleView.setText(title);
        } else {
            // With no title, the header starts as the wheel's initial time and updateTitle keeps
            // it current.
            binding.titleView.setText(binding.wheelView.getTime());
        }
        // 时间改变回调
        binding.wheelView.setOnTimeSelectedChangedListener(time -> updateTitle(this, title, time));
    }

    @Override
    public final void initView() {
        binding.cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        // Confirm goes through confirmSelection, while cancel dismisses directly without any
        // callback.
        binding.confirmButton.setOnClickListener(v -> confirmSelection(this));
    }
}
