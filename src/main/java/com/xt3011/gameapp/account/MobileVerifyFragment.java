/*
 * SMS verification screen for the number already bound to the account. The user enters that
 * number, requests a code, then submits. The structure matches the bind screen: debounced get-code
 * and submit buttons, a state layout, and a MobileChangeViewModel whose codeResult, pairResult and
 * messageResult each have their own observer. A successful code request starts a 60 second timer;
 * updateCountdown renders its seconds and resetCodeButton restores the button afterwards.
 * verifyType, read from the arguments, and the public getMobile, getCode and checkMobileInput
 * expose the screen's inputs to the handlers. handleBack closes the whole activity when the host
 * is ModifyPasswordActivity.
 */
package com.xt3011.gameapp.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.countdown.LifecycleCountDownTimer;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.MobileChangeViewModel;
import com.xt3011.gameapp.databinding.FragmentMobileVerifyBinding;

import app.dispatch.ConsumerDispatcher;

import app.account.handler.MobileVerifyClickListener;
import app.account.handler.MobileVerifyObserver;
import app.account.handler.MobileVerifyTask;

import com.xt3011.gameapp.account.callback.OnMobileChangedCallback;

import app.resource.Resource;

import viewmodel.ViewModelFactory;

import viewstate.host.ViewStateWrapper;

/**
 * MobileVerifyFragment
 * 描 述：绑定手机短信验证界面
 */
public class MobileVerifyFragment extends BaseFragment<FragmentMobileVerifyBinding> {

    /**
     * Null until initView; handleCodeResult reads it.
     */
    public ViewStateWrapper<?> stateLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mobile_verify;
    }

    @Override
    public final void initView() {

        ViewHelper.setDebouncedClickListener(new MobileVerifyClickListener(this, 0), binding.mobileVerifyGetCode);

        ViewHelper.setDebouncedClickListener(new MobileVerifyClickListener(this, 1), binding.mobileVerifySubmit);

        stateLayout = ViewStateWrapper.create(binding.mobileVerifyContent, null,
                new androidx.constraintlayout.core.state.SharedStatelessCallback(27), null);
    }

    @Override
    public final void initData() {

        // The back handler is always MobileVerifyTask(this, 0), unlike the bind screen, which
        // decides from its arguments.
        setOnHandleBackPressed(new MobileVerifyTask(this, 0));

        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing bundle or a missing key both yield "changeMobileFirst", the same value as the
        // field's initial value.
        verifyType = bundle.getString("mobile_verify_type", "changeMobileFirst");

        viewModel = ViewModelFactory.create(this, MobileChangeViewModel.class);
        // Three results are observed, each with its own observer instance told apart by the int.
        viewModel.codeResult.observe(this, new MobileVerifyObserver(this, 0));
        viewModel.pairResult.observe(this, new MobileVerifyObserver(this, 1));
        viewModel.messageResult.observe(this, new MobileVerifyObserver(this, 2));
    }

    /**
     * 处理获取验证码的结果
     */
    public static void handleCodeResult(MobileVerifyFragment fragment, Resource res) {

        // Statuses other than the three handled cases fall to default and change nothing.
        switch (res.status) {

            case LOADING: {
                fragment.stateLayout.showLoading();
                fragment.binding.mobileVerifyGetCode.setTextColor(Color.WHITE);
                // Stays disabled through the request; only FAILED or resetCodeButton re-enable it.
                fragment.binding.mobileVerifyGetCode.setClickable(false);
                break;
            }

            case SUCCEED: {

                // Colour 0 is a transparent tint, so the countdown is shown as accent text with no
                // fill.
                fragment.binding.mobileVerifyGetCode.setBackgroundTintList(ColorStateList.valueOf(0));
                fragment.binding.mobileVerifyGetCode.setTextColor(ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent));
                // A success payload that is not a CharSequence would throw ClassCastException
                // here.
                fragment.showSnackBar((CharSequence) res.data);
                fragment.stateLayout.showEmpty();

                // 60 秒倒计时，结束后恢复按钮
                LifecycleCountDownTimer timer = new LifecycleCountDownTimer(fragment, 60 * 1000L);
                // Nothing in SUCCEED re-enables the button, so it stays unclickable until the
                // timer's finish task runs.
                timer.tickListener = new ConsumerDispatcher(fragment, 6);
                timer.finishRunnable = new MobileVerifyTask(fragment, 1);
                timer.start();

                break;
            }

            case FAILED: {
                // White text from LOADING is not reverted; only clickability returns.
                fragment.binding.mobileVerifyGetCode.setClickable(true);
                fragment.showSnackBar(res.error.getMsg());
                fragment.stateLayout.showEmpty();
                break;
            }

            default:
                break;
        }
    }

    public static void handleBack(MobileVerifyFragment fragment) {

        // Under ModifyPasswordActivity the whole activity is finished; under any other host only
        // this fragment is popped.
        if (fragment.requireActivity() instanceof ModifyPasswordActivity)
            fragment.requireActivity().finish();
        else
            fragment.onBackStack();
    }

    /**
     * 倒计时
     */
    public static void updateCountdown(MobileVerifyFragment fragment, Long l) {

        // Ticks may arrive after the view is gone; binding is checked before the button is
        // touched.
        if (fragment.binding == null || !fragment.binding.mobileVerifyGetCode.isAttachedToWindow()) {
            return;
        }

        // Truncating division: 45500 ms is shown as "45s".
        fragment.binding.mobileVerifyGetCode.setText(String.format("%ss", l / 1000));
        fragment.binding.mobileVerifyGetCode.setClickable(false);
    }

    /**
     * 重置验证码按钮
     */
    public static void resetCodeButton(MobileVerifyFragment fragment) {

        if (fragment.binding == null || !fragment.binding.mobileVerifyGetCode.isAttachedToWindow()) {
            return;
        }
        // Puts back the accent tint that SUCCEED made transparent, so the button looks active
        // again.
        fragment.binding.mobileVerifyGetCode.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent)));
        fragment.binding.mobileVerifyGetCode.setTextColor(Color.WHITE);
        fragment.binding.mobileVerifyGetCode.setText("重新获取");
        fragment.binding.mobileVerifyGetCode.setClickable(true);
    }

    /**
     * 获取输入的手机号码
     */
    @NonNull
    public final String getMobile() {
        // All spaces are removed, not just the leading and trailing ones.
        return TextHelper.getTextString(binding.mobileVerifyMobile).replaceAll(" +", "");
    }

    /**
     * 检查手机号码输入合法性
     */
    public final boolean checkMobileInput() {

        String mobile = getMobile();
        if (TextHelper.isBlank(mobile)) {
            // Unlike the bind screen, the prompt asks for the number that is already bound.
            showSnackBar("请输入已绑定的手机号!");
            return true;
        }

        if (!TextHelper.isPhoneNumber(mobile)) {
            showSnackBar("手机号格式有误!");
            return true;
        }

        // False means valid; callers stop on true.
        return false;
    }

    /**
     * 获取输入的手机验证码
     */
    @NonNull
    public final String getCode() {
        // Same space stripping as getMobile, so "12 34" becomes "1234".
        return TextHelper.getTextString(binding.mobileVerifyCode).replaceAll(" +", "");
    }

    /**
     * Overwritten in initData from the arguments.
     */
    public String verifyType = "changeMobileFirst";
    public MobileChangeViewModel viewModel;
    public OnMobileChangedCallback listener;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement OnMobileChangedCallback.
        if (context instanceof OnMobileChangedCallback)
            this.listener = (OnMobileChangedCallback) context;
    }

    public static final int defaultType = 0;
}
