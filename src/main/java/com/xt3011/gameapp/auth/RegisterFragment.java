/*
 * Drives the registration screen. initData reads an access key and package name from the
 * arguments, builds an AuthViewModel, observes its loadingData and resultData, and starts a
 * LogoutRequest that feeds loadingData. initView styles the agreement and login links and attaches
 * click listeners. The static onRegisterClick checks the agreement flag, username, password and
 * confirmation in that order and stops at the first failure with a snackbar. Only when every check
 * passes does it hide the keyboard and hand the credentials, wrapped in a DeviceInfoConsumer, to
 * the view model's location provider. Each start requests location permissions, and a grant
 * reported through PermissionHelper starts location updates.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentRegisterBinding;

import auth.DeviceInfoConsumer;
import autolink.AutoLinkMode;
import release.callback.ResultCallback;
import app.account.handler.ViewStateHandler;
import app.auth.listener.RegisterClickListener;
import app.auth.listener.RegisterObserver;
import app.startup.LocationProvider;
import app.request.LogoutRequest;
import app.resource.Resource;
import util.BindingUtils;

import java.util.List;
import java.util.regex.Pattern;

import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements PermissionHelper.PermissionListener {

    /**
     * Base value for observer tags: the loadingData observer is built with 0 and the resultData
     * observer with 1, so each gets a distinct value.
     */
    public static final int DEFAULT_VALUE = 0;
    public AuthViewModel viewModel;
    public ViewStateWrapper<?> loadingHelper;
    public ResultCallback activityListener;

    /**
     * 权限申请启动器
     */
    public final ActivityResultLauncher<String[]>
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions()
            , new ViewStateHandler(7));

    /**
     * Both are filled from the arguments in initData and fall back to an empty string, so they are
     * never null after that point.
     */
    public String accessKey;
    public String userPackageName;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    public final void initData() {
        // Registers with the PermissionHelper singleton so onGranted and onDenied reach this
        // fragment; onDestroy removes it again so the singleton does not keep a reference.
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);

        //解析桥接数据
        final Bundle argumentsCompat = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A null arguments bundle is replaced by Bundle.EMPTY, and the "" default means a missing
        // key also yields an empty string.
        accessKey = argumentsCompat.getString("accesskey", "");
        userPackageName = argumentsCompat.getString("user_package_name", "");

        //VM
        viewModel = ViewModelFactory.create(this, AuthViewModel.class);
        // Both observers are attached before the request below posts into loadingData.
        viewModel.loadingData.observe(this, new RegisterObserver(this, DEFAULT_VALUE));
        viewModel.resultData.observe(this, new RegisterObserver(this, DEFAULT_VALUE + 1));

        //获取用户名
        new LogoutRequest(viewModel.getLifecycleOwner()).execute(viewModel.loadingData);
    }

    @Override
    public final void initView() {
        // Custom link mode is enabled before the regex and colour are set, so the two bracketed
        // titles become the clickable spans.
        binding.agreementText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        binding.agreementText.setCustomRegex("《3011用户协议》", "《隐私政策》");
        binding.agreementText.setCustomModeColor(Color.parseColor("#619df8"));

        binding.agreementText.setText(getString(R.string.register_agreement));
        // Clicks on either agreement title are delivered to this SharedCallback built with the
        // fragment.
        binding.agreementText.setAutoLinkOnClickListener(new androidx.core.view.inputmethod.SharedCallback(this, 17));

        // 返回登录
        binding.loginText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        // Only the login word inside the register_to_login text is made a link, coloured with the
        // theme's colorAccent.
        binding.loginText.setCustomRegex("登录");
        binding.loginText.setCustomModeColor(ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent));
        binding.loginText.setText(getString(R.string.register_to_login));

        // Wraps contentLayout so handleResult can switch it between the default (loading) view and
        // the empty view.
        loadingHelper = ViewStateWrapper.create(binding.contentLayout, null
                , new ViewStateHandler(8)
                , null);

        // Each RegisterClickListener is built with a distinct index, one per view it serves.
        binding.passwordToggle.setOnClickListener(new RegisterClickListener(this, 0));
        binding.confirmPasswordToggle.setOnClickListener(new RegisterClickListener(this, 1));
        binding.agreementCheck.setOnClickListener(new RegisterClickListener(this, 2));

        // The login link and register button use debounced listeners so rapid repeated taps fire
        // once.
        ViewHelper.setDebouncedClickListener(new RegisterClickListener(this, 3), binding.loginText);
        ViewHelper.setDebouncedClickListener(new RegisterClickListener(this, 4), binding.registerButton);
    }

    /**
     * 点击注册按钮
     * @param view view
     */
    public static void onRegisterClick(RegisterFragment fragment, View view) {
        // Agreement state lives in the checkbox view's selected flag, which toggleAgreement flips,
        // not in a checked property.
        final boolean selected = fragment.binding.agreementCheck.isSelected(); // 协议是否选中
        //判断用户协议
        if (!selected) {
            // 未同意协议时抖动提示
            SpringForce springForce = new SpringForce(0)
                    .setDampingRatio(0.05F) // 反复抖 多次
                    .setStiffness(1500); // 力量强劲 响应快
            // Springs translationX from -10 back to rest at 0; damping 0.05 lets it overshoot many
            // times, which reads as a shake of the agreement text.
            SpringAnimation springAnimator = new SpringAnimation(fragment.binding.agreementText, DynamicAnimation.TRANSLATION_X).setSpring(springForce);
            springAnimator.setStartValue(-10);

            springAnimator.start();
            fragment.showSnackBar("请先阅读并同意用户协议");

        } else {
            //获取账号名称
            final Editable usernameText = fragment.binding.usernameInput.getText();
            // A null Editable becomes "" so the blank check below catches it.
            final String username = usernameText != null ? usernameText.toString() : "";
            // After the blank check, the username must be 6–15 letters or digits and neither all
            // digits nor all letters: abc123 passes, 123456 and abcdef fail, and abc12 fails at
            // five characters.
            if (TextHelper.isBlank(username)) {
                fragment.showSnackBar("用户名不能为空~");

            } else if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$", username)) {
                fragment.showSnackBar("用户名格式不正确~");

            } else {
                final Editable passwordText = fragment.binding.passwordInput.getText();
                final String password = passwordText != null ? passwordText.toString() : "";
                // After the blank check, the password must start with a letter, be 6–15 characters
                // from letters, digits and underscore, and contain a digit or underscore after the
                // first character: a12345 passes, abcdef and 1abcde fail.
                if (TextHelper.isBlank(password)) {
                    fragment.showSnackBar("密码不能为空~");

                } else if (!Pattern.matches("^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$", password)) {
                    fragment.showSnackBar("密码格式不正确~");

                } else {
                    final Editable confirmText = fragment.binding.confirmPasswordInput.getText();
                    // Runs of spaces are removed from the confirmation only, so password a12345
                    // with confirmation "a12345  " still counts as a match.
                    final String replaceFirst = confirmText != null ? confirmText.toString().replaceAll(" +", "") : "";
                    if (!password.equals(replaceFirst)) {
                        fragment.showSnackBar("两次输入密码不一致~");

                    } else {
                        // Keyboard is hidden only once every check has passed.
                        KeyboardHelper.hide(view);
                        final AuthViewModel viewModel = fragment.viewModel;
                        // Username and password go to a DeviceInfoConsumer passed to
                        // requestLocation, tied to the view model's lifecycle owner.
                        viewModel.locationProvider.requestLocation(viewModel.getLifecycleOwner(),
                                new DeviceInfoConsumer(viewModel, username, password));
                    }
                }
            }
        }
    }

    /**
     * 切换用户协议
     * @param fragment
     */
    public static void toggleAgreement(RegisterFragment fragment) {
        // Flips the selected flag that onRegisterClick reads as agreement consent.
        fragment.binding.agreementCheck.setSelected(!fragment.binding.agreementCheck.isSelected());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Launched on every start, not once, so the permission request is repeated each time the
        // fragment becomes visible.
        permissionLauncher.launch(LocationProvider.LOCATION_PERMISSIONS);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activityListener stays null when the host does not implement ResultCallback.
        if (context instanceof ResultCallback) {
            activityListener = (ResultCallback) context;
        }
    }

    @Override
    public final void onDestroy() {
        // Undoes the registration made in initData before the base class tears down.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onGranted() {
        // Location updates start only after PermissionHelper reports a grant.
        viewModel.startLocationUpdates();
    }

    @Override
    public final void onDenied(@NonNull List<String> objects) {
        for (String permission : objects) {
            ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), permission);
        }
    }

    /**
     * 处理生成用户名的结果
     */
    public static void handleResult(RegisterFragment fragment, Resource<?> result) {
        // Statuses other than LOADING, SUCCEED and FAILED are ignored.
        switch (result.status) {
            case LOADING: {
                fragment.loadingHelper.showDefault();
                break;
            }
            case SUCCEED: {
                fragment.loadingHelper.showEmpty();
                // The data is cast to String and written into the username field; the cursor is
                // moved to its end, so an eight-character name gets selection 8.
                final String _data = (String) result.data;
                fragment.binding.usernameInput.setText(_data);
                BindingUtils.setSelection(fragment.binding.usernameInput, _data.length());
                break;
            }
            case FAILED: {
                // The error message is shown and the loading view is dismissed via showEmpty,
                // leaving the form usable.
                fragment.showSnackBar(result.error.getMsg());
                fragment.loadingHelper.showEmpty();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 切换确认密码可见性
     * @param fragment
     */
    public static void onUsernameChanged(RegisterFragment fragment) {
        // Passes the confirm-password input and its toggle view to the view model, which switches
        // that field's visibility.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.confirmPasswordInput, fragment.binding.confirmPasswordToggle);
    }

    /**
     * 切换密码可见性
     * @param fragment
     */
    public static void onPasswordChanged(RegisterFragment fragment) {
        // Same as above for the main password input and its toggle.
        fragment.viewModel.togglePasswordVisibility(fragment.binding.passwordInput, fragment.binding.passwordToggle);
    }
}
