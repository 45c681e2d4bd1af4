/*
 * Shows a trade notice dialog at most once per server day for each side, buying or selling, with
 * the note lines in a list. showAlert checks whether the timestamp stored under that side's
 * preference key falls on the server's current date. If it does not, showAlert passes the side,
 * title and lines to the fragment as arguments. initData reads those arguments, fills the adapter
 * and wires the two buttons; only the check button writes the timestamp that suppresses the
 * dialog. The list height is set again on each orientation change: it wraps its content in
 * portrait and, in landscape, takes the screen height left after the other views and padding.
 */
package com.xt3011.gameapp.release;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.LinearDividerDecoration;
import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.DisplayHelper;
import com.android.basis.helper.ObjectsHelper;
import com.android.basis.helper.PreferencesHelper;
import com.module.platform.data.db.TimestampHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogTradeNoteAlertBinding;
import com.xt3011.gameapp.release.adapter.TradeNoteAlertAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TradeNoteAlertDialog extends BaseDialogFragment<DialogTradeNoteAlertBinding> {

    private final TradeNoteAlertAdapter adapter = new TradeNoteAlertAdapter();

    /**
     * Argument keys written by showAlert and read back in initData.
     */
    private static final String EXTRA_TRADE_NOTE_TYPE = "trade_note_type";
    private static final String EXTRA_TRADE_NOTE_TITLE = "trade_note_title";
    private static final String EXTRA_TRADE_NOTE_CONTENT = "trade_note_content";

    /**
     * 用于交易说明弹出窗
     */
    public static void showAlert(FragmentManager manager, boolean isBuy, String title, String[] noteContent) {

        Calendar serverCalendar = TimestampHelper.getDefault().getServerCalendar();
        int serverDay = serverCalendar.get(Calendar.DAY_OF_MONTH);
        // Gives show_trade_note_buy or show_trade_note_sold, so the two sides are suppressed
        // independently; initData builds the same key to store the timestamp.
        String showKey = String.format("%s_%s", "show_trade_note", (isBuy ? "buy" : "sold"));
        long lastTimestamp = PreferencesHelper.getDefault().getLong(showKey, 0L);
        Calendar calendar = Calendar.getInstance();
        // The stored time is read through the device's default calendar, while today's date comes
        // from the server calendar. Example: a time stored yesterday gives a different day of
        // month, so the dialog is shown.
        calendar.setTime(new Date(lastTimestamp));
        // Year, month and day of month are all compared.
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        boolean sameDay = lastDay == serverDay
                && calendar.get(Calendar.MONTH) == serverCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == serverCalendar.get(Calendar.YEAR);

        // 本地没有记录，或记录的日期与服务器当天不同，则弹出
        if((lastTimestamp == 0 || !sameDay)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_TRADE_NOTE_TYPE, isBuy);
            bundle.putString(EXTRA_TRADE_NOTE_TITLE, title);
            bundle.putStringArray(EXTRA_TRADE_NOTE_CONTENT, noteContent);
            new TradeNoteAlertDialog().showDialog(manager, "TradeNoteAlertDialog", bundle);
        }
    }

    @Override
    public void initView() {
        // 注入适配器
        binding.listView.setLayoutManager(
                new LinearLayoutManager(requireContext()));
        binding.listView.setAdapter(adapter);

        int paddingHorizontal = getResources().
                getDimensionPixelSize(R.dimen.x30);
        // Dividers are inset by the same horizontal dimension on both sides.
        binding.listView.addItemDecoration(LinearDividerDecoration.newBuilder(requireContext())
                .setSize(getResources().getDimensionPixelSize(R.dimen.x1))
                        .setColor(Color.parseColor("#1AF67940"))
                        .setStyle(3)
                        .setMarginStart(paddingHorizontal)
                        .setMarginEnd(paddingHorizontal)
                .build());
    }

    @Override
    public void initData() {
        // 读取参数
        Bundle bundle = ObjectsHelper.requireNonNullElse(getArguments(), Bundle.EMPTY);
        // The buy side is the default when the argument is missing.
        boolean isBuy = bundle.getBoolean(EXTRA_TRADE_NOTE_TYPE, true);
        binding.titleView.setText(bundle.getString(EXTRA_TRADE_NOTE_TITLE, ""));
        String[] contentArray = bundle.getStringArray(EXTRA_TRADE_NOTE_CONTENT);
        adapter.replaceItems(Arrays.asList(contentArray));
        // Deferred by 80 ms so the title and button views have had a chance to be laid out; before
        // layout getHeight returns 0, and the landscape height would come out too large.
        binding.listView.postDelayed(() -> applyListSize(getResources().getConfiguration()), 80);

        // 按钮事件：勾选后记录服务器时间，当天不再弹出
        binding.agreeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        String showKey = String.format("%s_%s", "show_trade_note", (isBuy ? "buy" : "sold"));
        // Stores server time under the same key that showAlert checks, which suppresses this side
        // for the rest of that server day.
        binding.checkButton.setOnClickListener(v -> {
            long acquiredTime = TimestampHelper.getDefault().getServerTimestamp();
            PreferencesHelper.getDefault().put(showKey, acquiredTime);
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the list height again for the new orientation.
        applyListSize(newConfig);
    }

    private void applyListSize(final Configuration newConfig) {
        // 重新计算高度
        int listHeight = getListHeight(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        // 动态修改约束
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current layout keeps every other constraint, so only the list size changes.
        constraintSet.clone(binding.rootLayout);
        // A width of 0 means match-constraint, so the list spans between its horizontal
        // constraints.
        constraintSet.constrainWidth(binding.listView.getId(), 0);
        constraintSet.constrainHeight(binding.listView.getId(), listHeight);
        constraintSet.applyTo(binding.rootLayout);
    }

    /**
     * Portrait returns WRAP_CONTENT. Landscape returns the height left over; for example, screen
     * 1080, title 100, agree 120, check 80 and action bar 150 give 1080-100-120-80-300 = 480.
     */
    private int getListHeight(final boolean flag) {
        if(flag)
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            int titleHeight = binding.titleView.getHeight();
            int cancelHeight = binding.agreeButton.getHeight();
            int checkHeight = binding.checkButton.getHeight();
            int paddingHeight = DisplayHelper.getActionBarHeight(requireContext()) * 2;
            return DisplayHelper.getScreenHeight()
                    - titleHeight
                    - cancelHeight
                    - checkHeight
                    - paddingHeight;
        }
    }

    /**
     * Layout resource for this dialog, passed to the base class.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_trade_note_alert;
    }
}
