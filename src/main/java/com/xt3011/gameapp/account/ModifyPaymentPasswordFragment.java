/*
 * Collects a payment password twice on an in-page numeric keypad and submits it once both entries
 * match. Arguments supply the mobile number, SMS code, verify token and a modify flag. The
 * password widget reports its input result to onPasswordEntered, which stores the first entry,
 * compares the second and then starts ModifyPayPasswordLoader, whose result goes to the view
 * model's accountResult. handlePayResult turns a Resource into loading, snackbar, toast and
 * navigation steps, and the keypad and prompt helpers all edit the same password widget and
 * firstPassword state.
 */
package com.xt3011.gameapp.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.account.handler.FragmentAction;
import app.account.handler.ViewStateHandler;
import app.dispatch.ConsumerDispatcher;
import app.picker.FragmentResultObserver;
import app.request.ModifyPayPasswordLoader;
import app.resource.Resource;
import app.snackbar.CustomSnackBar;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.common.adapter.KeyboardAdapter;
import com.xt3011.gameapp.databinding.FragmentModifyPaymentPasswordBinding;
import java.util.ArrayList;
import java.util.List;
import release.callback.ResultCallback;
import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

public class ModifyPaymentPasswordFragment extends BaseFragment<FragmentModifyPaymentPasswordBinding> {

    //  默认值
    public static final int DEFAULT_VALUE = 0;

    //  Fragment附着上下文
    @Nullable
    public ResultCallback listener;

    //  Fragment视图模型
    public AccountViewModel viewModel;

    //  数字软键盘适配器
    public final KeyboardAdapter keyboardAdapter;

    //  密码输入缓存
    public String firstPassword;

    //  加载助手
    public ViewStateWrapper<?> loadingHelper;

    //  当前是否是修改支付密码操作
    public boolean modifyType;

    public ModifyPaymentPasswordFragment() {
        this.keyboardAdapter = new KeyboardAdapter();
        // modifyType stays false until initData reads the "modify_type" argument; false selects
        // the set-password wording and finishing the activity on success.
        this.modifyType = false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_modify_payment_password;
    }

    @Override
    public final void initData() {
        //  监听支付操作状态
        viewModel = ViewModelFactory.fromFragment(this, AccountViewModel.class);
        viewModel.accountResult.observe(this, new FragmentResultObserver(this, 5));

        // Missing arguments give an empty bundle, so each value falls back to an empty string or
        // false and the loader would receive empty mobile, code and token.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String mobile = bundle.getString("mobile", "");
        String smsCode = bundle.getString("sms_code", "");
        String verifyToken = bundle.getString(KEY_VERIFY_TOKEN, "");
        modifyType = bundle.getBoolean(MODIFY_PASSWORD_TYPE, false);

        //  处理密码输入
        binding.passwordEdit.setOnInputResultChangeListener((password) -> {
            // The argument values are captured once here, so every later submission uses the
            // values read in initData.
            onPasswordEntered(this, mobile, smsCode, verifyToken, password);
        });
    }

    @Override
    public final void initView() {
        //  禁用原生事件键盘
        binding.passwordEdit.setFocusable(false);
        // Not focusable and with no input type, the field never brings up the system keyboard; its
        // text changes only through the keypad callbacks and the helpers below.
        binding.passwordEdit.setInputType(InputType.TYPE_NULL);

        //  处理数字软键盘
        binding.keyboardList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.keyboardList.setAdapter(keyboardAdapter);
        final List<Pair<Integer, Integer>> keyList = new ArrayList<>();
        // Digits 1 to 9 fill the first three rows, each paired with 0.
        for (int index = 1; index < 0xA; index++) {
            keyList.add(Pair.create(index, 0));
        }

        // Trace: after the loop the list holds 9 entries; (0,0) is appended at index 9, then (0,1)
        // is inserted at size - 1 = 9, pushing (0,0) to index 10, and (0,2) is appended at 11, so
        // the last row reads (0,1), (0,0), (0,2).
        keyList.add(keyList.size(), Pair.create(0, 0));
        keyList.add(keyList.size() - 1, Pair.create(0, 1));
        keyList.add(keyList.size(), Pair.create(0, 2));

        //  提交数据
        keyboardAdapter.submitKeys((List) keyList);

        //  设置操作
        keyboardAdapter.onNumberSelected = new ConsumerDispatcher(this, 8);
        keyboardAdapter.confirmAction = new FragmentAction(this, 0);
        keyboardAdapter.clearAction = new FragmentAction(this, 1);
        //  加载视图
        this.loadingHelper = ViewStateWrapper.create(binding.container, null,
                new ViewStateHandler(0), null);
    }

    //  删除光标前的一位密码
    public static void deleteInput(ModifyPaymentPasswordFragment fragment) {
        final String oldText = fragment.binding.passwordEdit.getPasswordText();
        int position = fragment.binding.passwordEdit.getSelectionStart();
        // Nothing changes when the text is empty, the cursor is at the start, or the cursor lies
        // past the end of the text.
        if (oldText.length() <= 0 || position <= 0) return; //
        if (position > oldText.length()) return; //
        // Example: "1234" with the cursor at 2 becomes "1" + "34" = "134", and the cursor moves
        // back to 1, just after the kept digit.
        fragment.binding.passwordEdit.setText(String.format("%s%s",
                oldText.substring(0, position - 1),
                oldText.subSequence(position, oldText.length())));
        fragment.binding.passwordEdit.setSelection(position - 1);
    }

    //  处理输入事件
    public static void onKeyboardEvent(ModifyPaymentPasswordFragment fragment, Number number) {
        final String oldNumerical = fragment.binding.passwordEdit.getPasswordText();
        final int position = fragment.binding.passwordEdit.getSelectionStart(),
                oldLength = fragment.binding.passwordEdit.getPasswordText().length();

        //  拦截在指定位置插入新的密码值
        if (position < oldLength) {
            // Example: "124" with the cursor at 2 and key 3 gives "12" + "3" + "4" = "1234", and
            // the cursor moves to 3, after the new digit.
            fragment.binding.passwordEdit.setText(String.format("%s%s%s",
                    oldNumerical.substring(0, position),
                    number.toString(),
                    oldNumerical.subSequence(position, oldLength)));
            fragment.binding.passwordEdit.setSelection(position + 0x1);
        }

        //  默认是最后一位插入新的值
        else {
            // With the cursor at or past the end, the digit is appended to the old text.
            fragment.binding.passwordEdit.setText(String.format("%s%s",
                    oldNumerical, number.toString()));
            fragment.binding.passwordEdit.setSelection(oldNumerical.length());
        }
    }

    //  完成支付密码输入
    public static void onPasswordEntered(ModifyPaymentPasswordFragment fragment, String mobile, String smsCode,
                                         String verifyToken, String password) {
        //  记录第一个次输入结果
        if (TextHelper.isBlank(fragment.firstPassword) && TextHelper.isNotBlank(password)) {
            // A non-blank entry while firstPassword is blank counts as the first one; the delayed
            // action on the widget runs 300 ms later, and nothing is submitted yet.
            fragment.firstPassword = password;
            fragment.binding.passwordEdit.postDelayed(new FragmentAction(fragment, 2), 300);
            return; ///
        }

        //  比较两次输入结果
        if (!TextUtils.equals(fragment.firstPassword, password)) {
            // A second entry that differs from the stored first one takes the other delayed action
            // instead of submitting.
            fragment.binding.passwordEdit.postDelayed(new FragmentAction(fragment, 3), 300);
            return; ///
        }

        // Without a ResultCallback host, matching entries are dropped and no request is made.
        if (fragment.listener == null) return; ///
        final AccountViewModel viewModel = fragment.viewModel;
        // The loader gets the view model's lifecycle owner and the captured mobile, code and
        // token, and executes into accountResult, the same LiveData observed in initData.
        new ModifyPayPasswordLoader(viewModel.getLifecycleOwner(),
                mobile, smsCode, verifyToken, password)
                .execute(viewModel.accountResult);
    }

    //  处理支付操作
    public static void handlePayResult(@NonNull ModifyPaymentPasswordFragment rootFragment,
                                       @NonNull Resource resource) {
        // LOADING shows the wrapper's default state; FAILED and SUCCEED both switch it to empty,
        // and any other status leaves the screen as it is.
        switch (resource.status) {
            case LOADING -> rootFragment.loadingHelper.showDefault();
            case FAILED -> {
                rootFragment.showSnackBar(resource.error.getMsg());
                rootFragment.loadingHelper.showEmpty();
            }
            case SUCCEED -> {
                rootFragment.loadingHelper.showEmpty();
                // modifyType picks both the wording and the exit: true uses the modify wording and
                // pops back to the previous page, false uses the set wording and finishes the
                // whole activity.
                String message = (rootFragment.modifyType ? "修改" : "设置") + "成功";
                CustomSnackBar.makeToast(
                        rootFragment.requireContext(), message).show();
                if (rootFragment.modifyType) rootFragment.onBackStack();
                else rootFragment.requireActivity().finish();
            }
            default -> {
            }
        }
    }

    //  清空支付密码输入，重新输入
    public final void clearInput() {
        final Editable editable =
                binding.passwordEdit.getText();
        // getText can return null, so the clear is guarded.
        if (editable != null) editable.clear();
    }

    //  两次密码输入不一致
    public static void showMismatchPrompt(ModifyPaymentPasswordFragment fragment) {
        fragment.binding.tipsText.setText("请设置支付密码，用于支付");
        fragment.showSnackBar("两次密码输入不一致，请重新输入~");
        // Resetting firstPassword to an empty string makes the next entry count as a first entry
        // again, so the user repeats both steps.
        fragment.firstPassword = "";
        fragment.clearInput();
    }

    //  显示确认密码时提示
    public static void showConfirmPrompt(ModifyPaymentPasswordFragment fragment) {
        fragment.binding.tipsText.setText("请再次输入，确认密码");
        // firstPassword is kept, so the next entry is compared against it.
        fragment.clearInput();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null when the host does not implement ResultCallback, and onPasswordEntered then
        // never submits.
        if (context instanceof ResultCallback)
            this.listener = (ResultCallback)context;
    }

    //  参数键
    private static final String KEY_VERIFY_TOKEN = "verify_token";
    /**
     * Key of the boolean argument that initData reads into modifyType.
     */
    private static final String MODIFY_PASSWORD_TYPE = "modify_type";
}
