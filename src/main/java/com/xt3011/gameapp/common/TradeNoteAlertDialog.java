/*
 * Shows a trade-notes dialog at most once per calendar day for each trade side, unless the caller
 * forces it, listing the given note lines in a divided list under a title. showOncePerDay reads a
 * stored timestamp from SettingsStore under a key built from the side ("show_trade_note_buy" or
 * "show_trade_note_sold"). When the dialog is due, it passes type, title and content through the
 * fragment arguments. initData reads those argument keys back and gives the same settings key to
 * the agree button's listener, while initView attaches the shared adapter to the list. The window
 * size is recomputed from the current orientation on every resume and configuration change.
 */
package com.xt3011.gameapp.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.DispatchClickListener;
import app.ui.ViewClickDispatcher;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.SettingsStore;
import com.module.platform.data.db.TimestampHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogTradeNoteAlertBinding;
import com.xt3011.gameapp.release.adapter.TradeNoteAlertAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TradeNoteAlertDialog extends BaseDialogFragment<DialogTradeNoteAlertBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created with the fragment and attached to the list in initView; initData fills it with the
     * content lines.
     */
    public final TradeNoteAlertAdapter adapter = new TradeNoteAlertAdapter();

    /** 是否每天显示1次，规则如下：
     * 1.如果从未显示过（showRecord == 0），则显示；
     * 2.如果按每天来说不是同一天（isSameDay == false），则显示；
     * 3.如果按强制显示（isForce == true），则显示。
    */
    public static void showOncePerDay(FragmentManager fragmentManager, boolean type, String title, String[] content, boolean isForce) {
        // Today is matched by year plus day-of-year, so a record from day 40 of the previous year
        // does not count as today even though the day numbers agree.
        final int currentDay = TimestampHelper.getInstance().getCalendar().get(Calendar.DAY_OF_YEAR);
        final int currentYear = TimestampHelper.getInstance().getCalendar().get(Calendar.YEAR);
        final String key = String.format("%s_%s", "show_trade_note", type ? "buy" : "sold");
        // The stored value is read as epoch milliseconds; 0 means this side has no record.
        final long showRecord = SettingsStore.getInstance().getLong(key, DEFAULT_VALUE);
        boolean isSameDay = false;
        if (showRecord != DEFAULT_VALUE) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(showRecord));
            isSameDay = calendar.get(Calendar.YEAR) == currentYear && calendar.get(Calendar.DAY_OF_YEAR) == currentDay;
        }
        // An empty record leaves isSameDay false, so the dialog shows; otherwise only a record
        // from another day, or isForce, opens a new instance.
        if ((showRecord == DEFAULT_VALUE) || !isSameDay || isForce) {
            Bundle extras = new Bundle();
            extras.putBoolean("trade_note_type", type);
            extras.putString("trade_note_title", title);
            extras.putStringArray("trade_note_content", content);
            TradeNoteAlertDialog tnad = new TradeNoteAlertDialog();
            tnad.showDialog(fragmentManager, "TradeNoteAlertDialog", extras);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_trade_note_alert;
    }

    @Override
    public final void initData() {
        final Bundle extras = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing type falls back to true, which selects the buy key below.
        final boolean type = extras.getBoolean("trade_note_type", true);
        final String title = extras.getString("trade_note_title", "");
        binding.titleView.setText(title);
        final String[] content = extras.getStringArray("trade_note_content");
        adapter.replaceItems(Arrays.asList(content));
        binding.checkButton.setOnClickListener(new ViewClickDispatcher(this, 18));
        // Built exactly as in showOncePerDay, so the agree listener receives the same settings key
        // that decides whether the dialog appears again.
        final String key = String.format("%s_%s", "show_trade_note", type ? "buy" : "sold");
        binding.agreeButton.setOnClickListener(new DispatchClickListener(6, this, key));
    }

    @Override
    public final void initView() {
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listView.setAdapter(adapter);
        // The x30 dimension insets each divider at both ends; dividers are x1 thick.
        final int dimenRes = getResources().getDimensionPixelSize(R.dimen.x30);
        final RecyclerView list = binding.listView;
        final Context context = requireContext();
        final LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x1);
        builder.color = Color.parseColor("#1AF67940");
        builder.mode = 3;
        builder.paddingStart = dimenRes;
        builder.paddingEnd = dimenRes;
        list.addItemDecoration(builder.build());
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustWindowSize(newConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
        adjustWindowSize(getResources().getConfiguration());
    }

    /**
     * Sizes the dialog as a fraction of the screen in dp, then converts to pixels: portrait is 70%
     * wide by 60% tall, landscape 40% by 85%. A 360x640 dp portrait screen gives 252x384 dp.
     * Nothing happens until both the dialog and its window exist.
     */
    public final void adjustWindowSize(Configuration configuration) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                final boolean portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
                int width = (int) (configuration.screenWidthDp * (portrait ? 0.7f : 0.4f));
                int height = (int) (configuration.screenHeightDp * (portrait ? 0.6f : 0.85f));
                window.setLayout(DensityUtil.dpToPx(requireContext(), width), DensityUtil.dpToPx(requireContext(), height));
                // A transparent window background leaves only the layout's own drawing visible
                // around the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
            }
        }
    }

}
