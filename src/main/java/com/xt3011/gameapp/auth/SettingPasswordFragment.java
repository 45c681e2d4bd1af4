/*
 * Drives the set-password screen, which is opened with an Account in its arguments. The user types
 * one password, which is checked for blankness and format. The account's token and the password
 * are then wrapped in an AuthResultConsumer and passed to the view model's location provider.
 * resultData is observed through a FragmentResultObserver. Each start requests location
 * permissions, and through the PermissionHelper singleton it joins in initData and leaves in
 * onDestroyView, a grant starts location updates.
 */
package com.xt3011.gameapp.auth;

import android.os.Bundle;
import android.text.Editable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentSettingPasswordBinding;

import app.account.handler.ViewStateHandler;
import app.auth.listener.SettingPasswordClickListener;
import app.startup.LocationProvider;
import app.picker.FragmentResultObserver;

import auth.AuthResultConsumer;

import java.util.List;
import java.util.regex.Pattern;

import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

/**
 * 设置密码界面
 */
public class SettingPasswordFragment extends BaseFragment<FragmentSettingPasswordBinding>
        implements PermissionHelper.PermissionListener {

    /**
     * Base for tags: the resultData observer gets 11, the visibility toggle 1 and the submit
     * listener 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public Account account;
    public AuthViewModel viewModel;
    public ViewStateWrapper<?> loadingHelper;

    /**
     * Filled from the arguments in initData with "" as the fallback, so never null after that.
     */
    public String accessKey;
    public String userPackageName;

    /**
     * 权限申请启动器
     */
    public final ActivityResultLauncher<String[]>
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions()
            , new ViewStateHandler(10));

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting_password;
    }

    @Override
    public final void initData() {
        // Registration is paired with removal in onDestroyView rather than onDestroy.
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);

        this.viewModel = ViewModelFactory.create(this, AuthViewModel.class);
        this.viewModel.resultData.observe(this, new FragmentResultObserver(this, DEFAULT_VALUE + 11));

        // A null arguments bundle is replaced by Bundle.EMPTY before any key is read.
        final Bundle argumentsCompat = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // This is null if the key is missing. submitPassword reads the token from it, so callers
        // must supply it.
        account = argumentsCompat.getParcelable("account_detail");
        accessKey = argumentsCompat.getString("accesskey", "");
        userPackageName = argumentsCompat.getString("user_package_name", "");
    }


    @Override
    public final void initView() {
        binding.passwordToggle.setOnClickListener(new SettingPasswordClickListener(this, DEFAULT_VALUE + 1)); // 切换密码可视性
        // Submit is debounced so repeated taps trigger a single submitPassword.
        ViewHelper.setDebouncedClickListener(new SettingPasswordClickListener(this, DEFAULT_VALUE), binding.submitButton); // 提交
        // Wraps contentLayout in a view-state wrapper so loading and content states can be
        // switched.
        loadingHelper = ViewStateWrapper.create(binding.contentLayout, null, new ViewStateHandler(11), null);
    }

    @Override
    public final void onDestroyView() {
        // Leaves the PermissionHelper singleton before the base class destroys the view.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Launched on every start, so the request repeats whenever the fragment becomes visible
        // again.
        permissionLauncher.launch(LocationProvider.LOCATION_PERMISSIONS);
    }

    @Override
    public final void onGranted() {
        // Location updates begin only after a grant is reported.
        viewModel.startLocationUpdates();
    }

    @Override
    public final void onDenied(@NonNull List<String> objects) {
        for (String permission : objects) {
            ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), permission);
        }
    }

    /**
     * 提交密码
     * @param fragment fragment
     */
    public static void submitPassword(SettingPasswordFragment fragment) {
        final Editable passwordText = fragment.binding.passwordInput.getText();
        // A null Editable becomes "" so the blank check catches it.
        final String password = passwordText != null ? passwordText.toString() : "";
        // After this, the pattern requires a leading letter, 6–15 characters from letters, digits
        // and underscore, and a digit or underscore after the first: a_bcde and a12345 pass,
        // abcdef fails.
        if (TextHelper.isBlank(password)) {
            fragment.showSnackBar("密码不能为空~");

        } else if (!Pattern.matches("^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$", password)) {
            fragment.showSnackBar("密码格式不正确~");

        } else {
            // Keyboard is hidden only when the password has passed both checks.
            KeyboardHelper.hide(fragment.binding.passwordInput); // 隐藏键盘
            final AuthViewModel viewModel = fragment.viewModel;
            // user/setPassword takes the token of the account the SMS login returned (not yet
            // saved, so the request carries no token of its own). Only the password is typed on
            // this screen.
            final String token = fragment.account.getToken();
            // Token, password and the constant 1 are handed to an AuthResultConsumer given to
            // requestLocation, tied to the view model's lifecycle owner.
            viewModel.locationProvider.requestLocation(viewModel.getLifecycleOwner(),
                    new AuthResultConsumer(viewModel, token, password, 1));
        }
    }

    /**
     * 切换显示小眼睛逻辑
     * @param fragment fragment
     */
    public static void submitPasswordChange(SettingPasswordFragment fragment) {
        // Hands the password input and its toggle view to the view model to switch that field's
        // visibility.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.passwordInput, fragment.binding.passwordToggle);
    }
}
