/*
 * Runs a two-step password-recovery screen: first an SMS code is requested for a phone number,
 * then the number and code are verified to obtain a token. initData creates the AuthViewModel and
 * observes its send-code and verify-code LiveData. initView wires the back handler, the buttons
 * and the loading wrapper. The static handlers take the fragment explicitly and switch on the
 * Resource status to toggle the loading view and the button clickability. After a successful
 * verification, the token, mobile and code are packed into a Bundle and passed to the attached
 * ResultCallback along with the reset-password screen ordinal.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.countdown.LifecycleCountDownTimer;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentForgetPasswordBinding;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;
import factory.ViewModelFactory;
import app.account.handler.ViewStateHandler;
import app.auth.listener.ForgetPasswordClickListener;
import app.auth.listener.ForgetPasswordObserver;
import app.auth.listener.ForgetPasswordRunnable;
import app.request.LoginTokenRequest;
import app.resource.Resource;
import app.model2.LoginScreen;
import viewstate.host.ViewStateWrapper;

public class ForgetPasswordFragment extends BaseFragment<FragmentForgetPasswordBinding> {

    /**
     * Switches the form between loading and content views. It is null until initView runs, and
     * every status handler calls into it.
     */
    public ViewStateWrapper<?> loader;
    public AuthViewModel authViewModel;
    /**
     * Set only when the host context implements ResultCallback. Otherwise it stays null, and a
     * successful verification is not forwarded anywhere.
     */
    public ResultCallback callback;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public final void initData() {
        authViewModel = ViewModelFactory.create(this,AuthViewModel.class);
        // Both observers are tied to this fragment's lifecycle, so they stop receiving results
        // once it is destroyed.
        authViewModel.sendCodeResult.observe(this,new ForgetPasswordObserver(this,0));
        authViewModel.verifyCodeResult.observe(this,new ForgetPasswordObserver(this,1));
    }

    @Override
    public final void initView() {
        setOnHandleBackPressed(new ForgetPasswordRunnable(this,0));
        binding.sendCodeButton.setOnClickListener(new ForgetPasswordClickListener(this,0));
        ViewHelper.setDebouncedClickListener(new ForgetPasswordClickListener(this,1),binding.submitButton);
        // Must exist before the first request result arrives, because both status handlers call
        // showLoading or showContent on it.
        loader = ViewStateWrapper.create(binding.forgetPasswordLayout,null,new ViewStateHandler(3),null);
    }

    /**
     * Checks for binding and window attachment because it touches the send button, which may
     * already be gone. Restoring clickability lets the user request another code.
     */
    public static void resetSendCodeButton(ForgetPasswordFragment fragment) {
        if(fragment.binding != null && fragment.binding.sendCodeButton.isAttachedToWindow()){
            fragment.binding.sendCodeButton.setText("重新获取");
            fragment.binding.sendCodeButton.setClickable(true);
        }
    }

    /**
     * Shows the remaining whole seconds. For example, 42750 ms shows "42s" because long division
     * truncates. The button stays unclickable while the count runs.
     */
    public static void updateCountdown(ForgetPasswordFragment fragment, Long aLong) {
        if(fragment.binding != null && fragment.binding.sendCodeButton.isAttachedToWindow()){
            fragment.binding.sendCodeButton.setText(String.format("%ss", aLong / 1000));
            fragment.binding.sendCodeButton.setClickable(false);
        }
    }

    public static void handleSendCodeState(ForgetPasswordFragment fragment, Resource<CharSequence> model) {
        switch (model.status){
            case SUCCEED:{
                fragment.showSnackBar(model.data);
                fragment.loader.showContent();
                // The countdown lasts 60 * 1000L = 60000 ms and is bound to the fragment's
                // lifecycle. Its tick and finish handlers are attached before start() is called.
                LifecycleCountDownTimer timer = new LifecycleCountDownTimer(fragment,60 * 1000L);
                timer.tickListener = new ConsumerDispatcher(fragment,11);
                timer.finishRunnable = new ForgetPasswordRunnable(fragment,1);
                timer.start();
                break;
            }
            case FAILED:{
                fragment.showSnackBar(model.error.getMsg());
                // On failure the button is re-enabled at once, so the user can retry without a
                // countdown. It was disabled in the LOADING case.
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
     * Returns false after showing a snackbar when the number is blank or when Patterns.PHONE
     * rejects it. Callers simply stop on false, since the message has already been shown.
     */
    public final boolean isValidPhone(String phone){
        if(TextHelper.isBlank(phone)){
            showSnackBar("请输入手机号");return false;
        }
        if(!Patterns.PHONE.matcher(phone).matches()){
            showSnackBar("输入的手机号格式有误");return false;
        }
        return true;
    }

    @NonNull
    public final String getMobile(){
        Editable editable = binding.mobileInput.getText();
        // Removes every run of spaces, so "138 0013 8000" becomes "13800138000". A null Editable
        // yields "", which keeps the @NonNull contract.
        return editable == null? "" : editable.toString().replaceAll(" +","");
    }

    public static void handleResetCodeState(ForgetPasswordFragment fragment, Resource<String> model) {
        switch (model.status){
            case SUCCEED:{
                fragment.loader.showContent();
                fragment.binding.submitButton.setClickable(true);
                // Reuses the fragment's arguments Bundle when one exists, so keys passed into this
                // screen travel on with token, mobile and auth_code. Writing into it also changes
                // the fragment's own arguments.
                Bundle data = FormatUtils.defaultIfNull(fragment.getArguments(), new Bundle());
                data.putString("token",model.data);
                data.putString("mobile",fragment.getMobile());

                Editable editable = fragment.binding.authCodeInput.getText();
                data.putString("auth_code",editable == null? "" : editable.toString().replaceAll(" +",""));
                // The screen is identified by the enum ordinal, so reordering LoginScreen changes
                // the value the receiver sees.
                if(fragment.callback != null){fragment.callback.onResult(LoginScreen.RESET_PASSWORD.ordinal(),data);}
                break;
            }
            case FAILED:{
                fragment.showSnackBar(model.error.getMsg());
                fragment.binding.submitButton.setClickable(true);
                fragment.loader.showContent();
                break;
            }
            case LOADING:{
                fragment.loader.showLoading();
                fragment.binding.submitButton.setClickable(false);
                break;
            }
        }
    }

    public static void submitVerification(ForgetPasswordFragment fragment, View v) {
        String mobile = fragment.getMobile();

        Editable editable = fragment.binding.authCodeInput.getText();
        String authCode = editable == null? "" : editable.toString().replaceAll(" +","");

        // The phone check runs first, and the code is checked only when it passes, so each tap
        // shows at most one snackbar.
        if(fragment.isValidPhone(mobile)){
            if(!TextHelper.isBlank(authCode)){
                KeyboardUtils.hideKeyboard(v);
                AuthViewModel viewModel = fragment.authViewModel;
                // The result is delivered into verifyCodeResult, which initData observes.
                new LoginTokenRequest(viewModel.getLifecycleOwner(),mobile,authCode).execute(viewModel.verifyCodeResult);
            }else {fragment.showSnackBar("请输入验证码");}
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof ResultCallback){
            callback = (ResultCallback) context;
        }
    }

    public final static int DEFAULT_FLAG = 0;
}
