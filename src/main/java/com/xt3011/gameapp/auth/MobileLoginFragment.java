/*
 * Runs phone-number login with an SMS code, gated by an agreement checkbox. initData registers
 * with PermissionHelper, reads the access key and package name from the arguments, and observes
 * the send-code and register results. initView turns parts of the agreement text into clickable
 * links and wires the checkbox, the navigation texts and the debounced send and login buttons.
 * Sending a code starts a 60-second lifecycle countdown on the button. Logging in first asks the
 * view model's location provider for a location, passing an AuthResultConsumer that holds the
 * phone and code. Location permissions are requested on each onStart, and the PermissionHelper
 * listener is removed in onDestroyView to balance the add in initData.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.android.basis.base.BaseFragment;
import com.android.basis.countdown.LifecycleCountDownTimer;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentMobileLoginBinding;

import autolink.AutoLinkMode;
import release.callback.ResultCallback;
import config.ArgumentKeys;
import app.dispatch.ConsumerDispatcher;
import factory.ViewModelFactory;
import app.account.handler.ViewStateHandler;
import app.auth.listener.MobileLoginClickListener;
import app.auth.listener.MobileLoginObserver;
import app.request.SmsSendTask;
import app.resource.Resource;
import app.startup.LocationProvider;
import auth.AuthResultConsumer;
import viewstate.host.ViewStateWrapper;

import java.util.List;

public class MobileLoginFragment extends BaseFragment<FragmentMobileLoginBinding>
        implements PermissionHelper.PermissionListener {

    /**
     * Read from the arguments with "" as the default, so it is not null once initData has run.
     */
    public String accessKey;
    public String userPackageName;
    public AuthViewModel authViewModel;
    public ResultCallback callback;
    public ViewStateWrapper<?> loader;

    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * created, as the Activity Result API requires. The launch itself happens later, in onStart.
     */
    public final ActivityResultLauncher<String[]>
            permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new ViewStateHandler(4));

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mobile_login;
    }

    @Override
    public final void initData() {
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);
        // The Bundle.EMPTY fallback means the reads below need no null check. This Bundle is only
        // read, never written.
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        ArgumentKeys.getInstance();
        accessKey = arguments.getString("accesskey", "");
        ArgumentKeys.getInstance();
        userPackageName = arguments.getString("user_package_name", "");
        authViewModel = ViewModelFactory.create(this,AuthViewModel.class);
        authViewModel.sendCodeResult.observe(this,new MobileLoginObserver(this,0));
        authViewModel.registerResult.observe(this,new MobileLoginObserver(this,1));
    }

    @Override
    public final void initView() {
        //登录协议
        binding.agreementText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        // Only text matching these two bracketed titles becomes a clickable span. They must match
        // the wording in R.string.login_agreement exactly, or no link appears.
        binding.agreementText.setCustomRegex("《Acme用户协议》","《隐私政策》");
        binding.agreementText.setCustomModeColor(Color.parseColor("#619df8"));
        binding.agreementText.setText(getString(R.string.login_agreement));
        binding.agreementText.setAutoLinkOnClickListener(
                new androidx.core.view.inputmethod.SharedCallback(this, 16));
        // Must exist before any request result arrives, because the status handlers call
        // showLoading or showContent on it.
        loader = ViewStateWrapper.create(binding.mobileLoginLayout,null,new ViewStateHandler(5),null);
        binding.agreementCheck.setOnClickListener(new MobileLoginClickListener(this,0));
        binding.quickRegisterText.setOnClickListener(new MobileLoginClickListener(this,2));
        binding.passwordLoginText.setOnClickListener(new MobileLoginClickListener(this,1));
        // The send and login buttons use debounced listeners, which limits repeated requests from
        // quick taps. The checkbox and navigation texts use plain listeners.
        ViewHelper.setDebouncedClickListener(new MobileLoginClickListener(this,3),binding.sendCodeButton);
        ViewHelper.setDebouncedClickListener(new MobileLoginClickListener(this,4),binding.loginButton);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof ResultCallback){
            callback = (ResultCallback) context;
        }
    }

    @Override
    public final void onDestroyView() {
        // Removes the listener added in initData before the view is torn down, so the shared
        // PermissionHelper instance stops calling into this fragment.
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Agreement acceptance is held only in the checkbox view's selected flag. Both the send-code
     * and login paths read it from there.
     */
    public static void toggleAgreement(MobileLoginFragment fragment){
        boolean selected = fragment.binding.agreementCheck.isSelected();
        fragment.binding.agreementCheck.setSelected(!selected);
    }

    /**
     * Checks, in order, the agreement, a non-empty number and Patterns.PHONE. It stops at the
     * first failure with a snackbar, and an unchecked agreement also shakes the agreement text.
     */
    public static void loginByPhone(MobileLoginFragment fragment){
        boolean selected = fragment.binding.agreementCheck.isSelected();
        if(!selected){
            fragment.shakeAgreement();
            fragment.showSnackBar("请先阅读并同意用户协议");
            return;
        }
        String phoneText = TextHelper.getTextString(fragment.binding.mobileInput);
        if(phoneText.isEmpty()){fragment.showSnackBar("请输入手机号");return;}
        if(!Patterns.PHONE.matcher(phoneText).matches()){
            fragment.showSnackBar("输入的手机号格式有误");return;
        }
        AuthViewModel viewModel = fragment.authViewModel;
        // The "login_phone" value is sent as the code type. The result lands in sendCodeResult,
        // which initData observes.
        new SmsSendTask(viewModel.getLifecycleOwner(),phoneText,"login_phone").execute(viewModel.sendCodeResult);
    }

    public static void onLoginClick(MobileLoginFragment fragment, View view){
        boolean selected = fragment.binding.agreementCheck.isSelected();
        if(!selected){
            fragment.shakeAgreement();
            fragment.showSnackBar("请先阅读并同意用户协议");
            return;
        }
        String phoneText = TextHelper.getTextString(fragment.binding.mobileInput);
        if(phoneText.isEmpty()){
            fragment.showSnackBar("请输入手机号");return;
        }
        if(!Patterns.PHONE.matcher(phoneText).matches()){
            fragment.showSnackBar("输入的手机号格式有误");return;
        }
        Editable editable = fragment.binding.authCodeInput.getText();
        // Removes runs of spaces, so "12 34" becomes "1234". A null Editable gives "", which the
        // next check rejects.
        String captcha = editable == null? "" : editable.toString().replaceAll(" +","");
        if(captcha.isEmpty()){
            fragment.showSnackBar("请输入验证码");return;
        }
        KeyboardUtils.hideKeyboard(view);
        AuthViewModel viewModel = fragment.authViewModel;
        // Login is not sent directly. The AuthResultConsumer is built with the view model, phone
        // and captcha and is handed to the location request instead.
        viewModel.locationProvider.requestLocation(viewModel.getLifecycleOwner(),new AuthResultConsumer(viewModel,phoneText,captcha,0));
    }

    /**
     * Starts the agreement text 10 px to the left and springs it back to 0. The very low damping
     * ratio (0.05) with high stiffness makes it wobble sideways several times before it settles in
     * its original place.
     */
    public final void shakeAgreement() {
        new SpringAnimation(binding.agreementText, DynamicAnimation.TRANSLATION_X)
                .setSpring(new SpringForce()
                        .setFinalPosition(0f)
                        .setDampingRatio(0.05f)
                        .setStiffness(1500f))
                .setStartValue(-10f)
                .start();
    }

    public static void handleSendCodeState(MobileLoginFragment fragment, Resource<CharSequence> model) {
        switch (model.status){
            case SUCCEED:{
                fragment.showSnackBar(model.data);
                fragment.loader.showContent();
                // The countdown lasts 60 * 1000L = 60000 ms, and the button remains unclickable
                // from the LOADING state onward. The tick and finish handlers are attached before
                // start().
                LifecycleCountDownTimer timer = new LifecycleCountDownTimer(fragment,60 * 1000L);
                timer.tickListener = new ConsumerDispatcher(fragment,12);
                timer.finishRunnable = new androidx.activity.SharedRunnable(fragment,21);
                timer.start();
                break;
            }
            case FAILED:{
                fragment.showSnackBar(model.error.getMsg());
                // The button is re-enabled immediately on failure, since no countdown was started.
                fragment.binding.sendCodeButton.setClickable(true);
                fragment.loader.showContent();
                break;
            }
            case LOADING:{
                fragment.loader.showLoading();
                fragment.binding.sendCodeButton.setClickable(false);
                break;
            }
        }
    }

    /**
     * Checks for binding and window attachment because the button may no longer exist when this
     * runs. Afterwards the button becomes clickable again for a new request.
     */
    public static void resetSendCodeButton(MobileLoginFragment fragment) {
        if(fragment.binding != null && fragment.binding.sendCodeButton.isAttachedToWindow()){
            fragment.binding.sendCodeButton.setText("重新获取");
            fragment.binding.sendCodeButton.setClickable(true);
        }
    }

    /**
     * Integer division drops the remainder, so 59999 ms shows "59s".
     */
    public static void updateCountdown(MobileLoginFragment fragment, Long aLong) {
        if(fragment.binding != null && fragment.binding.sendCodeButton.isAttachedToWindow()){
            fragment.binding.sendCodeButton.setText(String.format("%ss", aLong / 1000));
            fragment.binding.sendCodeButton.setClickable(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every onStart, so permissions are requested again each time the fragment becomes
        // visible. The grant map goes to the launcher's ViewStateHandler.
        permissionLauncher.launch(LocationProvider.LOCATION_PERMISSIONS);
    }

    @Override
    public final void onGranted() {
        // Location updates begin only after PermissionHelper reports that the permissions were
        // granted.
        authViewModel.startLocationUpdates();
    }

    @Override
    public final void onDenied(@NonNull List<String> deniedList) {
        for (String s : deniedList) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),s))
            {
                continue;
            }
        }
    }

    public final static int DEFAULT_FLAG = 0;
}
