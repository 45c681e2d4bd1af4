/*
 * Shows a bottom sheet where the user enters a withdrawal password on an on-screen number pad and
 * sees the fee and the amount they will receive. initView blocks the system keyboard and lays out
 * the pad with the ten digits in random order plus two extra keys. It routes key presses to
 * appendDigit, deleteDigit and clearPassword, which edit the password field at its cursor.
 * initData reads the amount from the arguments, derives a 1% service charge and the net amount,
 * and hands the view model, amount and charge to the password field's result listener, so
 * submission starts from the field itself.
 */
package com.xt3011.gameapp.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Pair;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.FormatUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.KeyboardAdapter;
import com.xt3011.gameapp.databinding.DialogWalletWithdrawalPasswordEditBinding;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import viewmodels.ViewModelFactory;

import state.StateCallbacks;

import app.wallet.callback.WithdrawalSubmitCallback;

import app.gamedetail.ResourceObserver;

import bindings.BindingUtils;

/**
 * 提现密码编辑
 */
public class WalletWithdrawalPasswordEditDialog
        extends BaseBottomSheetDialog<DialogWalletWithdrawalPasswordEditBinding> {

    /**
     * Serves as the second value of every digit key and as the first value of both extra keys, so
     * changing it changes both kinds of entry.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Lives as long as the dialog; initView fills it once and wires its three callbacks to this
     * dialog's edit methods.
     */
    public final KeyboardAdapter keyboardAdapter = new KeyboardAdapter();
    public ViewStateWrapper<?> keyboardController;
    public PasswordEditCallback passwordEditCallback;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_wallet_withdrawal_password_edit;
    }

    @Override
    public final int dialogExpandState() {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public final void initView() {
        // 禁止编辑框弹出系统键盘
        binding.passwordInput.setFocusable(false);
        binding.passwordInput.setInputType(InputType.TYPE_NULL);

        binding.closeButton.setOnClickListener(v -> dismiss());

        // 虚拟键盘展示
        binding.keyboard.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.keyboard.setAdapter(keyboardAdapter);
        // 随机排列数字键
        final ArrayList<Pair<Number, Integer>> randomCatalogList = new ArrayList<>();
        // Each digit 0 to 9 is paired with a random sort key from 0 to 9. Keys can repeat, and the
        // stable sort below then keeps those digits in ascending order among themselves.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        for (int index = 0; index < 10; index++) {
            final Pair<Number, Integer> itemPair = Pair.create(index, threadLocalRandom.nextInt(10));
            randomCatalogList.add(itemPair);
        }
        Collections.sort(randomCatalogList, (p1, p2) -> p1.second.compareTo(p2.second));
        final List<Pair<Number, Number>> keysList = new ArrayList<>();
        for (Pair<Number, Integer> pair : randomCatalogList) {
            Pair<Number, Number> keyPair = Pair.create(pair.first, INITIAL_VALUE);
            keysList.add(keyPair);
        }
        // With ten digits, the first insert puts the extra key (0, 1) at position 9. The second
        // insert, at position 11, lands after the last digit, so the 3-column grid ends with the
        // row [extra 1, last digit, extra 2].
        keysList.add(randomCatalogList.size() - 1, Pair.create(INITIAL_VALUE, 1));
        keysList.add(randomCatalogList.size() + 1, Pair.create(INITIAL_VALUE, 2));
        keyboardAdapter.submitKeys(keysList);
        // The adapter's confirm action is bound to deleting the digit before the cursor, and its
        // clear action to emptying the field.
        keyboardAdapter.onNumberSelected = (number) -> appendDigit(number);
        keyboardAdapter.confirmAction = () -> deleteDigit();
        keyboardAdapter.clearAction = () -> clearPassword();
        ViewStateConfig.Builder configBuilder = StateCallbacks.buildCallbacks(true);
        keyboardController = new ViewStateWrapper<>(binding.container, new ViewStateConfig(configBuilder), null);
    }

    /**
     * Inserts the digit at the cursor when the cursor sits inside the text; otherwise the digit is
     * appended to the end. For example, "124" with the cursor at 2 and digit 3 gives "1234" with
     * the cursor moved to 3.
     */
    private void appendDigit(Number digit) {
        final String textValue = binding.passwordInput.getPasswordText();
        final int digitInsertPosition = binding.passwordInput.getSelectionStart();
        final int length = binding.passwordInput.getPasswordText().length();
        if (digitInsertPosition < length) {
            final String digitText = String.format("%s%s%s",
                    textValue.substring(0, digitInsertPosition),
                    digit.toString(),
                    textValue.subSequence(digitInsertPosition, length));
            binding.passwordInput.setText(digitText);
            binding.passwordInput.setSelection(digitInsertPosition + 1);
        } else {
            final String digitText = String.format("%s%s", textValue, digit.toString());
            binding.passwordInput.setText(digitText);
            binding.passwordInput.setSelection(textValue.length());
        }
    }

    /**
     * Removes the character just before the cursor and moves the cursor back one, so "1234" with
     * the cursor at 2 becomes "134" with the cursor at 1. Nothing happens on an empty field or
     * with the cursor at 0.
     */
    public void deleteDigit() {
        final String text = binding.passwordInput.getPasswordText();
        final int start = binding.passwordInput.getSelectionStart();
        if (text.length() > 0 && start > 0 && start <= text.length()) {
            binding.passwordInput.setText(String.format("%s%s",
                    text.substring(0, start - 1),
                    text.subSequence(start, text.length())));
            binding.passwordInput.setSelection(start - 1);
        }
    }

    /**
     * Clears the field's Editable in place rather than setting new text; a null Editable is
     * ignored.
     */
    public void clearPassword() {
        Editable text = binding.passwordInput.getText();
        if (text != null) {
            text.clear();
        }
    }

    /**
     * The arguments must hold "withdrawal_amount" as a serializable Number, since its doubleValue
     * is read right away. Without arguments an empty bundle is read instead. After binding the
     * texts, this method gives the password field a WithdrawalSubmitCallback built from the view
     * model, amount and charge.
     */
    @Override
    public final void initData() {
        final Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        final Number withdrawalAmount = (Number) bundle.getSerializable("withdrawal_amount");
        WalletViewModel walletViewModel = ViewModelFactory.of(this, WalletViewModel.class);
        walletViewModel.withdrawalLiveData.observe(this, new ResourceObserver(this, 27));

        // 赋值服务费
        final double serviceCharge = FormatUtils.multiplyAsDouble(withdrawalAmount.doubleValue(), 0.01);

        // The fee is rounded half up for display while the net amount below is rounded down. For
        // 200 the fee is 2 and the net is 198, and any leftover fraction is cut from the net.
        final String formatServiceCharge = FormatUtils.formatAmount(serviceCharge, RoundingMode.HALF_UP);
        // 绑定余额
        String amountText = FormatUtils.formatAmount(
                BigDecimal.valueOf(withdrawalAmount.doubleValue())
                        .subtract(BigDecimal.valueOf(serviceCharge))
                        .doubleValue(), RoundingMode.DOWN);
        BindingUtils.bindText(binding.balance, amountText);
        BindingUtils.bindText(binding.serviceCharge, formatServiceCharge);

        // 密码输入事件监听
        binding.passwordInput.setOnInputResultChangeListener(new WithdrawalSubmitCallback(walletViewModel, withdrawalAmount, serviceCharge));
    }

    public interface PasswordEditCallback {
    }

}
