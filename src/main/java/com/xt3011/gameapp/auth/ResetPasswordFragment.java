/*
 * Drives the reset-password screen. It reads token, mobile and auth_code from its arguments and
 * captures them in the submit button's ItemActionClickListener. On submit, the static
 * resetPassword strips spaces from both password fields, checks that each is non-blank and that
 * they match, and only then runs an AccountInfoTask. That task writes into resultData, which is
 * observed with a FragmentResultObserver. No pattern is applied to the new password here, only the
 * blank and equality checks.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentResetPasswordBinding;

import app.listener3.ItemActionClickListener;
import release.callback.ResultCallback;
import app.account.handler.ViewStateHandler;
import app.auth.listener.ResetPasswordClickListener;
import app.request.AccountInfoTask;
import app.picker.FragmentResultObserver;

import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

public class ResetPasswordFragment extends BaseFragment<FragmentResetPasswordBinding> {

    /**
     * Base for tags: the resultData observer gets 10, the submit listener 1, and the two
     * visibility toggles 0 and 1.
     */
    public static final int DEFAULT_VALUE = 0;
    public ViewStateWrapper<?> loadingHelper;
    public ResultCallback activityListener;
    public AuthViewModel viewModel;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public final void initData() {
        final Bundle argumentsCompat = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // getString without a default gives null for a missing key, and such nulls are passed on
        // unchanged to the submit listener.
        final String token = argumentsCompat.getString("token");
        final String mobile = argumentsCompat.getString("mobile");
        final String code = argumentsCompat.getString("auth_code");

        viewModel = ViewModelFactory.create(this, AuthViewModel.class);
        viewModel.resultData.observe(this, new FragmentResultObserver(this, DEFAULT_VALUE + 10));
        // The submit listener is wired in initData because it needs the three argument values
        // captured here.
        binding.submitButton.setOnClickListener(new ItemActionClickListener(this, token, mobile, code, DEFAULT_VALUE + 1));
    }

    @Override
    public final void initView() {
        binding.contentLayout.setBackgroundColor(Color.WHITE);

        binding.newPasswordToggle.setOnClickListener(new ResetPasswordClickListener(this, DEFAULT_VALUE));
        binding.confirmPasswordToggle.setOnClickListener(new ResetPasswordClickListener(this, DEFAULT_VALUE + 1));

        // Wraps contentLayout in a view-state wrapper so loading and content states can be
        // switched.
        loadingHelper = ViewStateWrapper.create(binding.contentLayout, null, new ViewStateHandler(9), null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activityListener stays null when the host is not a ResultCallback.
        if (context instanceof ResultCallback) {
            activityListener = (ResultCallback) context;
        }
    }

    /**
     * 重置密码
     * @param fragment fragment
     * @param token token
     * @param mobile mobile
     * @param code code
     */
    public static void resetPassword(ResetPasswordFragment fragment, String token, String mobile, String code) {
        final Editable newPasswordText = fragment.binding.newPasswordInput.getText();
        // oldPassword holds the text of the new-password field; both fields have runs of spaces
        // removed, so "ab 12" becomes "ab12".
        final String oldPassword = newPasswordText != null ? newPasswordText.toString().replaceAll(" +", "") : "";
        final Editable confirmPasswordText = fragment.binding.confirmPasswordInput.getText();
        final String rePassword = confirmPasswordText != null ? confirmPasswordText.toString().replaceAll(" +", "") : "";

        // Checks run in order (new password blank, confirmation blank, then equality), and only
        // the first failure is shown.
        if(TextHelper.isBlank(oldPassword)){
            fragment.showSnackBar("请输入新密码!");

        }else if (TextHelper.isBlank(rePassword)){
            fragment.showSnackBar("请再次输入新密码!");

        }else if (TextUtils.equals(oldPassword, rePassword)) {
            // Reached only when both stripped values are equal, and the stripped value is what
            // gets submitted.
            final AuthViewModel viewModel = fragment.viewModel;
            // The task runs on the view model's lifecycle owner with the argument token, mobile
            // and code, and posts its outcome into resultData.
            new AccountInfoTask(viewModel.getLifecycleOwner(), token, mobile, code, oldPassword).execute(viewModel.resultData);
        }else {
            fragment.showSnackBar("两次输入密码不一致!");
        }
    }

    /**
     * 切换显示小眼睛逻辑
     * @param fragment fragment
     */
    public static void submitConfirmPassword(ResetPasswordFragment fragment) {
        // Hands the confirm input and its toggle view to the view model to switch that field's
        // visibility.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.confirmPasswordInput, fragment.binding.confirmPasswordToggle);
    }

    /**
     * 切换显示小眼睛逻辑
     * @param fragment fragment
     */
    public static void submitNewPassword(ResetPasswordFragment fragment) {
        // Same as above for the new-password input and its toggle.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.newPasswordInput, fragment.binding.newPasswordToggle);
    }
}
