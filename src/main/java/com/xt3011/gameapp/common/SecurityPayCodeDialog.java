/*
 * Bottom-sheet payment password prompt that shows the amount from the "payment_amount" argument
 * above a shuffled numeric keypad. The key list and the editing helpers follow the same scheme as
 * the security keyboard but work on inputView. Every input result is forwarded to
 * inputResultListener; within this class only the close button dismisses the dialog.
 */
package com.xt3011.gameapp.common;

import bindings.BindingUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.KeyboardAdapter;
import com.xt3011.gameapp.databinding.DialogSecurityPayCodeBinding;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 支付密码的弹窗
 */
public class SecurityPayCodeDialog extends BaseBottomSheetDialog<DialogSecurityPayCodeBinding> {

    /**
     * Tags digit entries (second value 0) and is the first value of both function-key entries.
     */
    public static final int defaultValue = 0;

    /** 输入结果的回调函数 */
    public Consumer<String> inputResultListener;
    /** 键盘的适配器 */
    public final KeyboardAdapter keyboardAdapter = new KeyboardAdapter();

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_security_pay_code;
    }

    @Override
    public final void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing amount displays as 0.0.
        double paymentAmount = bundle.getDouble("payment_amount", 0.00);
        // Scale 2 with rounding DOWN truncates toward zero: 12.349 becomes 12.34 and -1.239
        // becomes -1.23.
        paymentAmount = FormatUtils.setScale(paymentAmount, 2, RoundingMode.DOWN).doubleValue();
        // String.valueOf on a double keeps only the digits it needs, so 5 shows as "5.0" and 12.30
        // as "12.3".
        BindingUtils.setText(binding.amountView, String.valueOf(paymentAmount));

        List<Pair<Number, Number>> keyList = new ArrayList<>();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Ten digits get random sort keys in 0..9; duplicate keys are possible, and the stable
        // sort keeps tied digits in ascending order.
        for (int i = 0; i < 10; i++)
            // Pair.first表示键值,Pair.second表示排序序号
            keyList.add(Pair.create(i, random.nextInt(10)));
        // 按随机序号排序，打乱数字键的位置
        Collections.sort(keyList, (first, second) ->
                Integer.compare(first.second.intValue(), second.second.intValue()));
        List<Pair<Number, Number>> valueList = new ArrayList<>();
        for (Pair<Number, Number> iter : keyList)
            valueList.add(Pair.create(iter.first, defaultValue));
        // 插入两个功能键
        valueList.add(keyList.size() - 1, Pair.create(defaultValue, 1));
        // After inserting at 9 and 11 the list has twelve entries, and the grid's last row reads
        // function key 1, the last digit, function key 2.
        valueList.add(keyList.size() + 1, Pair.create(defaultValue, 2));
        keyboardAdapter.submitKeys(valueList);
        // The adapter's confirmAction runs deleteChar and its clearAction empties the input.
        keyboardAdapter.onNumberSelected = number -> inputDigit(this, number);
        keyboardAdapter.confirmAction = () -> deleteChar(this);
        keyboardAdapter.clearAction = () -> clearInput(this);
    }

    @Override
    public final void initView() {
        binding.inputView.setFocusable(true);
        // TYPE_NULL keeps the soft keyboard away, so characters arrive only through the keypad
        // helpers.
        binding.inputView.setInputType(InputType.TYPE_NULL);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.keyboardView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.keyboardView.setAdapter(keyboardAdapter);
        // Each result reported by the input view is passed on if a listener is set; with none the
        // result is dropped.
        binding.inputView.setOnInputResultChangeListener(result -> {
            if (inputResultListener != null)
                inputResultListener.accept(result);
        });
    }

    /**
     * 清空已经输入的内容
     */
    public static void clearInput(SecurityPayCodeDialog dialog) {
        // Empties the text in place; a null editable is skipped.
        Editable editable = dialog.binding.inputView.getText();
        if (editable != null)
            editable.clear();
    }

    /**
     * 删除一个字符
     */
    public static void deleteChar(SecurityPayCodeDialog dialog) {
        // Deletes the character before the cursor: "5601" with the cursor at 3 becomes "561" with
        // the cursor at 2. Empty text or a cursor at 0 or beyond the end leaves it unchanged.
        String passwordText = dialog.binding.inputView.getPasswordText();
        int position = dialog.binding.inputView.getSelectionStart();
        if (passwordText.length() > 0
                && position > 0 && position <= passwordText.length()) {
            dialog.binding.inputView.setText(String.format(
                    "%s%s", passwordText.substring(0, position - 1),
                    passwordText.subSequence(position, passwordText.length())
            ));
            dialog.binding.inputView.setSelection(position - 1);
        }
    }

    /**
     * 小键盘中输入一个字符
     */
    public static void inputDigit(SecurityPayCodeDialog dialog, Number number) {
        String passwordText = dialog.binding.inputView.getPasswordText();
        int position = dialog.binding.inputView.getSelectionStart();
        int totalTextSize = dialog.binding.inputView.getPasswordText().length();
        // A cursor inside the text inserts the digit there and steps right: "561", cursor 1, digit
        // 8 gives "5861", cursor 2. Otherwise the digit is appended.
        if (position < totalTextSize) {
            dialog.binding.inputView.setText(String.format(
                    "%s%s%s", passwordText.substring(0, position), number,
                    passwordText.subSequence(position, totalTextSize)
            ));
            dialog.binding.inputView.setSelection(position + 1);
        } else {
            dialog.binding.inputView.setText(String.format(
                    "%s%s", passwordText, number
            ));
            dialog.binding.inputView.setSelection(passwordText.length());
        }
    }
}
