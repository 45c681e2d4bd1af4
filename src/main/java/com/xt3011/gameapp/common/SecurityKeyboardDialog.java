/*
 * Bottom-sheet keypad for entering a password with the system keyboard suppressed. initData builds
 * a shuffled list of the ten digits plus two function keys and wires the adapter's actions to the
 * static editing helpers, which rewrite the edit text around its cursor. initView lays the keys
 * out in a three-column grid. Each helper takes the dialog explicitly and works through its
 * binding.
 */
package com.xt3011.gameapp.common;

import android.text.Editable;
import android.text.InputType;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.basis.base.BaseBottomSheetDialog;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.KeyboardAdapter;
import com.xt3011.gameapp.databinding.DialogSecurityKeyboardBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 安全键盘弹窗，数字键的位置随机打乱
 * <p>
 * 键盘由三列的网格列表组成
 */
public class SecurityKeyboardDialog extends BaseBottomSheetDialog<DialogSecurityKeyboardBinding> {

    /**
     * Tags digit entries in the key list (second value 0) and is also the first value of both
     * function-key entries.
     */
    public static final int defaultValue = 0;

    /** 输入结果的回调函数 */
    public Consumer<String> resultListener;
    /** 键盘的适配器 */
    public final KeyboardAdapter keyboardAdapter = new KeyboardAdapter();

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_security_keyboard;
    }

    @Override
    public final void initData() {
        List<Pair<Number, Number>> keyList = new ArrayList<>();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Sort keys come from nextInt(10) and may repeat; Collections.sort is stable, so tied
        // digits keep ascending order and the shuffle is not uniform.
        for (int i = 0; i < 10; i++)
            // Pair.first表示键值,Pair.second表示排序序号
            keyList.add(Pair.create(i, random.nextInt(10)));
        // 按随机序号排序，打乱数字键的位置
        Collections.sort(keyList, (first, second) ->
                Integer.compare(first.second.intValue(), second.second.intValue()));
        List<Pair<Number, Number>> valueList = new ArrayList<>();
        // Each digit keeps its value in first and gets 0 in second, the tag that sets it apart
        // from the function keys.
        for (Pair<Number, Number> iter : keyList)
            valueList.add(Pair.create(iter.first, defaultValue));
        // 插入两个功能键
        valueList.add(keyList.size() - 1, Pair.create(defaultValue, 1));
        // With ten digits the first insert lands at index 9, before the last shuffled digit, and
        // this one at index 11, the end; in the three-column grid the bottom row becomes function
        // key 1, the last digit, function key 2.
        valueList.add(keyList.size() + 1, Pair.create(defaultValue, 2));
        keyboardAdapter.submitKeys(valueList);
        // The adapter's confirmAction runs deleteChar and its clearAction empties the input.
        keyboardAdapter.onNumberSelected = number -> inputDigit(this, number);
        keyboardAdapter.confirmAction = () -> deleteChar(this);
        keyboardAdapter.clearAction = () -> clearInput(this);
    }

    @Override
    public final void initView() {
        // The field stays focusable so it keeps a selection for the helpers to read, while
        // TYPE_NULL below keeps the soft keyboard from opening.
        binding.editText.setFocusable(true);
        // 禁止系统小键盘
        binding.editText.setInputType(InputType.TYPE_NULL);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.listView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.listView.setAdapter(keyboardAdapter);
        // The full password goes to resultListener, then the keyboard closes.
        binding.editText.setOnInputResultChangeListener(new androidx.core.view.inputmethod.SharedCallback(this, 22));
    }

    /**
     * 删除一个字符
     */
    public static void deleteChar(SecurityKeyboardDialog dialog) {
        // Removes the character just before the cursor and moves the cursor back one: "1234" with
        // the cursor at 2 becomes "134" with the cursor at 1. Empty text, a cursor at 0 or one
        // past the end changes nothing.
        String passwordText = dialog.binding.editText.getPasswordText();
        int position = dialog.binding.editText.getSelectionStart();
        if (passwordText.length() > 0
                && position > 0 && position <= passwordText.length()) {
            dialog.binding.editText.setText(String.format(
                    "%s%s", passwordText.substring(0, position - 1),
                    passwordText.subSequence(position, passwordText.length())
            ));
            dialog.binding.editText.setSelection(position - 1);
        }
    }

    /**
     * 小键盘中输入一个字符
     */
    public static void inputDigit(SecurityKeyboardDialog dialog, Number number) {
        String passwordText = dialog.binding.editText.getPasswordText();
        // A cursor inside the text inserts the digit there and advances: "1234", cursor 1, digit 7
        // gives "17234", cursor 2. At or past the end the digit is appended.
        int position = dialog.binding.editText.getSelectionStart();
        int totalTextSize = dialog.binding.editText.getPasswordText().length();
        if (position < totalTextSize) {
            dialog.binding.editText.setText(String.format(
                    "%s%s%s", passwordText.substring(0, position), number,
                    passwordText.subSequence(position, totalTextSize)
            ));
            dialog.binding.editText.setSelection(position + 1);
        } else {
            dialog.binding.editText.setText(String.format(
                    "%s%s", passwordText, number
            ));
            dialog.binding.editText.setSelection(passwordText.length());
        }
    }

    /**
     * 清空已经输入的内容
     */
    public static void clearInput(SecurityKeyboardDialog dialog) {
        // Clears the editable in place; a null editable is ignored.
        Editable editable = dialog.binding.editText.getText();
        if (editable != null)
            editable.clear();
    }
}
