/*
 * Shows a bottom-sheet wheel picker filled from the parcelable list under "account_list" and
 * reports the confirmed choice through a ResultListener. initView styles the wheel and attaches a
 * plain cancel listener (code 0) and a debounced confirm listener (code 1). confirmSelection reads
 * the wheel's selected index and looks the item up in the first wheel's adapter. It then notifies
 * the listener when possible and dismisses the dialog in every case.
 */
package com.xt3011.gameapp.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.android.widget.wheelview.OptionWheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogGameAccountSelectorBinding;

import app.data.indexed.ListSource;

import app.ui.callback.GameAccountSelectorClickListener;

import select.SelectableItem;

public class GameAccountSelectorDialog<T extends SelectableItem> extends BaseBottomSheetDialog<DialogGameAccountSelectorBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_game_account_selector;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Missing arguments fall back to Bundle.EMPTY; without an "account_list" entry,
        // getParcelableArrayList returns null and that null becomes the adapter input.
        binding.wheelView.setAdapter(arguments.getParcelableArrayList("account_list"));
    }

    @Override
    public final void initView() {
        int normalColor = ColorUtils.getThemeColor(requireContext(), R.attr.textColorHint);
        int selectedColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        int dividerColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        OptionWheelView wheelView = binding.wheelView;
        // The centre row uses the accent colour, and the other rows use the hint colour, at text
        // size 16 with 1.5 line spacing.
        wheelView.textSize = 16;
        wheelView.textColorCenter = selectedColor;
        wheelView.textColorOut = normalColor;
        wheelView.dividerColor = dividerColor;
        wheelView.lineSpacingMultiplier = 1.5f;

        binding.cancelButton.setOnClickListener(new GameAccountSelectorClickListener(this, 0));
        MaterialButton confirmButton = binding.confirmButton;
        // Only confirm goes through the debounced helper; cancel is attached as an ordinary click
        // listener.
        ViewHelper.setDebouncedClickListener(new GameAccountSelectorClickListener(this, 1), confirmButton);
    }


    @Override
    public final int dialogExpandState() {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * 游戏账号选择结果监听器
     */
    public interface ResultListener<T extends SelectableItem> {
        /**
         * position is -1 and item is null when reading the selected item threw an exception.
         */
        void onResult(int position, @Nullable T item);
    }

    /**
     * 游戏账号选择结果监听器
     */
    public ResultListener<T> listener;

    /**
     * 确认选中的索引
     */
    public static void confirmSelection(GameAccountSelectorDialog dialog) {
        // 获取当前选中的索引
        OptionWheelView.SelectedIndex currentSelection = ((DialogGameAccountSelectorBinding) dialog.binding).wheelView.getSelectedResultIndex();
        // Raw-typed cast: only the first wheel's adapter is consulted, and item types are not
        // checked at compile time.
        ListSource adapter = (ListSource) (((DialogGameAccountSelectorBinding) dialog.binding).wheelView.firstWheel.getAdapter());
        // With no listener or no adapter, nothing is reported, but the dialog is still dismissed
        // below.
        if (dialog.listener != null && adapter != null) {
            // An index at or beyond the adapter size is skipped without a callback; for example,
            // index 3 with 3 items reports nothing.
            if (adapter.size() > currentSelection.index) {
                // An exception while reading the selected item leads to a call of onResult(-1, null).
                int index = currentSelection.index;
                SelectableItem item;
                try {
                    item = (SelectableItem) adapter.getItem(currentSelection.index);
                } catch (Exception e) {
                    index = -1;
                    item = null;
                }
                dialog.listener.onResult(index, item);
            }
        }

        // Allowing state loss avoids the exception a normal dismiss throws once the host's state
        // has already been saved.
        dialog.dismissAllowingStateLoss();
    }


}
