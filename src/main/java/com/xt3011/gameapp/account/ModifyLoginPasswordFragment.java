/*
 * Change-password screen with old, new and repeat fields, each with a visibility toggle, plus a
 * submit button. initView installs the back handler, the state layout and the click listeners, and
 * initData creates the AccountViewModel and observes its accountResult. submitPassword checks the
 * inputs in a fixed order and only then sends the old and new passwords in a LoginRequest, whose
 * result goes to accountResult. The toggles and submitPassword read viewModel, so they depend on
 * initData having assigned it.
 */
package com.xt3011.gameapp.account;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.core.state.SharedStatelessCallback;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.databinding.FragmentModifyLoginPasswordBinding;

import handler.ModifyPasswordClickListener;

import java.util.regex.Pattern;

import app.picker.FragmentResultObserver;

import app.request.LoginRequest;

import viewmodel.ViewModelFactory;

import viewstate.host.ViewStateWrapper;

/**
 * ModifyLoginPasswordFragment
 * 描 述：修改登录密码界面
 */
public class ModifyLoginPasswordFragment extends BaseFragment<FragmentModifyLoginPasswordBinding> {

    public AccountViewModel viewModel;
    public ViewStateWrapper<?> stateLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_modify_login_password;
    }

    @Override
    public final void initView() {

        setOnHandleBackPressed(new androidx.activity.SharedRunnable(this, 18));

        // Wraps the form content so loading and empty states can be shown over it.
        stateLayout = ViewStateWrapper.create(binding.modifyPasswordContent, null, new SharedStatelessCallback(28), null);

        // One listener per toggle, told apart by the int; the submit button gets a fourth,
        // debounced.
        binding.modifyPasswordOldToggle.setOnClickListener(new ModifyPasswordClickListener(this, 0));
        binding.modifyPasswordNewToggle.setOnClickListener(new ModifyPasswordClickListener(this, 1));
        binding.modifyPasswordAgainToggle.setOnClickListener(new ModifyPasswordClickListener(this, 2));

        ViewHelper.setDebouncedClickListener(new ModifyPasswordClickListener(this, 3), binding.modifyPasswordSubmit);
    }

    /**
     * 校验输入并提交新密码
     */
    public static void submitPassword(ModifyLoginPasswordFragment fragment, View v) {

        // Spaces are stripped from all three fields, so "abc 123" is validated as "abc123".
        String oldPassword = TextHelper.getTextString(fragment.binding.modifyPasswordOld).replaceAll(" +", "");
        String newPassword = TextHelper.getTextString(fragment.binding.modifyPasswordNew).replaceAll(" +", "");
        String againNewPassword = TextHelper.getTextString(fragment.binding.modifyPasswordAgain).replaceAll(" +", "");

        if (TextHelper.isBlank(oldPassword)) {
            fragment.showSnackBar("请输入原密码");
        } else if (TextHelper.isBlank(newPassword)) {
            fragment.showSnackBar("请输入新密码");
        } else if (!Pattern.matches("^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$", newPassword)) {
            fragment.showSnackBar("密码格式不正确~");
        } else if (TextHelper.isBlank(againNewPassword)) {
            fragment.showSnackBar("请再次输入新密码");
        } else if (!TextUtils.equals(newPassword, againNewPassword)) {
            fragment.showSnackBar("两次输入的密码不一致");
        } else {

            // The keyboard is hidden before the request so it does not cover the result feedback.
            KeyboardHelper.hideKeyboard(v);
            AccountViewModel viewModel = fragment.viewModel;
            // The old and new passwords go out in one request whose result lands in accountResult,
            // observed in initData.
            new LoginRequest(viewModel.getLifecycleOwner(), oldPassword, newPassword).execute(viewModel.accountResult);
        }
    }

    public static void toggleOldPassword(ModifyLoginPasswordFragment fragment) {
        // Each toggle passes its own field and icon view to the shared view-model method.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.modifyPasswordOld, fragment.binding.modifyPasswordOldToggle);
    }

    public static void toggleNewPassword(ModifyLoginPasswordFragment fragment) {
        fragment.viewModel.togglePasswordVisibility(fragment.binding.modifyPasswordNew, fragment.binding.modifyPasswordNewToggle);
    }

    public static void toggleAgainPassword(ModifyLoginPasswordFragment fragment) {
        fragment.viewModel.togglePasswordVisibility(fragment.binding.modifyPasswordAgain, fragment.binding.modifyPasswordAgainToggle);
    }

    @Override
    public final void initData() {

        viewModel = ViewModelFactory.create(this, AccountViewModel.class);
        // Results of the submit request reach the fragment through this observer, bound to the
        // fragment's lifecycle.
        viewModel.accountResult.observe(this, new FragmentResultObserver(this, 2));
    }

    public static final int defaultType = 0;
}
