/*
 * Drives a password login screen. It reads the access key and package name from its arguments,
 * observes the AuthViewModel's login result, and on the login click checks both inputs before
 * submitting a PasswordLoginTask into that result. Other clicks ask the host, captured in onAttach
 * when it implements ResultCallback, to switch screens by passing a LoginScreen ordinal, which
 * AuthActivity.onResult maps back through LoginScreen.values(). If the host is not a
 * ResultCallback, those navigation clicks do nothing.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentPasswordLoginBinding;

import app.account.handler.ViewStateHandler;
import app.model2.LoginScreen;
import app.picker.FragmentResultObserver;
import app.request.PasswordLoginTask;

import factory.ViewModelFactory;

import release.callback.ResultCallback;

import viewstate.host.ViewStateWrapper;

public class AccountLoginFragment extends BaseFragment<FragmentPasswordLoginBinding> implements View.OnClickListener {

    public ResultCallback listener;
    public String accessKey;
    public String userPackageName;

    public static final int DEFAULT_MODE = 0;

    public ViewStateWrapper<?> inputWatcher;
    public AuthViewModel authViewModel;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_password_login;
    }

    @Override
    public final void initData() {
        // Missing arguments fall back to an empty bundle, so both keys then read as empty strings
        // rather than null.
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        accessKey = arguments.getString("accesskey", "");
        userPackageName = arguments.getString("user_package_name", "");
        authViewModel = ViewModelFactory.get(this, AuthViewModel.class);

        // Using the fragment as owner ties this subscription to the fragment's lifecycle.
        authViewModel.loginResult.observe(this, new FragmentResultObserver(this, 8));
    }

    @Override
    public final void initView() {
        binding.setLoginFragment(this);
        inputWatcher = ViewStateWrapper.create(binding.loginContainer, null, new ViewStateHandler(2), null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.listener = (ResultCallback) context;
        }
    }

    @Override
    public final void onClick(@NonNull View v) {
        int viewId = v.getId();
        if (viewId == R.id.login_action) {
            // 登录账号
            Editable accountText = binding.accountInput.getText();
            String account = accountText != null ? accountText.toString() : "";
            // The account is checked before the password, so the first blank field wins, at most
            // one snack bar shows per click, and nothing is submitted while either field is blank.
            if (TextHelper.isBlank(account)) {
                showSnackBar(this.getString(R.string.login_account_input_hint));
                return;
            }

            // 验证登录密码
            Editable passwordText = binding.passwordInput.getText();
            String password = passwordText != null ? passwordText.toString() : "";
            if (TextHelper.isBlank(password)) {
                showSnackBar("请输入密码");
                return;
            }
            // The keyboard is hidden only after both fields pass, just before the task is
            // submitted with the view model's lifecycle owner.
            KeyboardUtils.hideKeyboard(v);

            new PasswordLoginTask(authViewModel.getLifecycleOwner(), account, password).submit(authViewModel.loginResult);
        } else if (viewId == R.id.login_switch_mobile) {
            // 切换手机登录方式
            if (null != listener) {
                // AuthActivity.onResult uses this ordinal as an index into LoginScreen.values(),
                // so both ends rely on the same enum order; the current arguments are passed on so
                // the next screen keeps the same extras.
                listener.onResult(LoginScreen.MOBILE_LOGIN.ordinal(), getArguments());
            }
        } else if (viewId == R.id.login_forget_password) {
            // 忘记密码
            if (null != listener) {
                listener.onResult(LoginScreen.FORGET_PASSWORD.ordinal(), this.getArguments());
            }
        } else if (viewId == R.id.login_switch_register) {
            // 注册
            if (null != listener) {
                listener.onResult(LoginScreen.REGISTER.ordinal(), getArguments());
            }
        } else if (viewId == R.id.login_input_password_visibility) {
            // 显示/隐藏密码
            authViewModel.togglePasswordVisibility(binding.passwordInput, binding.logoImage);
        }
    }
}
