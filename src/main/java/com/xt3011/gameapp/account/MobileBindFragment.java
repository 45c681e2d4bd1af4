/*
 * Screen for binding a mobile number: the user enters a phone number and an SMS code, requests a
 * code, then submits both. initView wires the get-code and submit buttons and wraps the content in
 * a state layout. initData chooses the back-press handling from the arguments and observes the
 * view model's codeResult and accountResult. The static helpers take the fragment as a parameter
 * and manage the code button. On a successful code request a 60 second timer starts,
 * updateCountdown renders its remaining seconds and resetCodeButton restores the button.
 * stateLayout is assigned in initView and read by handleCodeResult, so results must not arrive
 * before initView has run.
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
import com.xt3011.gameapp.databinding.FragmentMobileBindBinding;

import app.dispatch.ConsumerDispatcher;

import app.account.handler.MobileBindClickListener;
import app.account.handler.MobileBindObserver;
import app.account.handler.MobileBindTask;

import com.xt3011.gameapp.account.callback.OnMobileChangedCallback;

import app.request.AccountInfoRequest;

import app.resource.Resource;

import viewmodel.ViewModelFactory;

import viewstate.host.ViewStateWrapper;

/**
 * MobileBindFragment
 * 描 述：手机绑定界面
 */
public class MobileBindFragment extends BaseFragment<FragmentMobileBindBinding> {

    /**
     * Assigned in initData; requestVerifyCode sends its request into this model's accountResult.
     */
    public MobileChangeViewModel viewModel;
    public OnMobileChangedCallback listener;
    /**
     * Null until initView; switched between loading and empty while a request runs.
     */
    public ViewStateWrapper<?> stateLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mobile_bind;
    }

    @Override
    public final void initView() {

        // Both buttons use the same listener class, told apart by the int passed with the
        // fragment; debouncing keeps a burst of taps from sending several requests.
        ViewHelper.setDebouncedClickListener(new MobileBindClickListener(this, 0), binding.mobileBindGetCode);

        ViewHelper.setDebouncedClickListener(new MobileBindClickListener(this, 1), binding.mobileBindSubmit);

        // Only the third argument is given; the content view is wrapped so loading and empty
        // states can be shown over it.
        stateLayout = ViewStateWrapper.create(binding.mobileBindContent, null,
                new androidx.constraintlayout.core.state.SharedStatelessCallback(26), null);
    }

    @Override
    public final void initData() {

        // getArguments() is null when no bundle was supplied; the empty bundle then makes the flag
        // read false.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A true flag installs MobileBindTask(this, 0) as the back handler; otherwise the
        // no-argument overload is used.
        if (bundle.getBoolean("mobile_bind_type", false)) {
            setOnHandleBackPressed(new MobileBindTask(this, 0));
        } else {
            setOnHandleBackPressed();
        }

        viewModel = ViewModelFactory.create(this, MobileChangeViewModel.class);
        // Each LiveData gets its own observer instance, told apart by the int, and bound to this
        // fragment as lifecycle owner.
        viewModel.codeResult.observe(this, new MobileBindObserver(this, 0));
        viewModel.accountResult.observe(this, new MobileBindObserver(this, 1));
    }

    /**
     * 处理获取验证码的结果
     */
    public static void handleCodeResult(MobileBindFragment fragment, Resource res) {

        // Any status other than LOADING, SUCCEED or FAILED falls to default and leaves the UI
        // unchanged.
        switch (res.status) {

            case LOADING: {
                fragment.stateLayout.showLoading();
                fragment.binding.mobileBindGetCode.setTextColor(Color.WHITE);
                // Disabled while the request is in flight; only FAILED or resetCodeButton make it
                // clickable again.
                fragment.binding.mobileBindGetCode.setClickable(false);
                break;
            }

            case SUCCEED: {

                // A tint of colour 0 is fully transparent, so during the countdown the button
                // shows accent-coloured text with no fill.
                fragment.binding.mobileBindGetCode.setBackgroundTintList(ColorStateList.valueOf(0));
                fragment.binding.mobileBindGetCode.setTextColor(ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent));
                // res.data is cast to CharSequence, so a non-text success payload would throw
                // ClassCastException.
                fragment.showSnackBar((CharSequence) res.data);
                fragment.stateLayout.showEmpty();

                // 60 秒倒计时，结束后恢复按钮
                LifecycleCountDownTimer timer = new LifecycleCountDownTimer(fragment, 60 * 1000L);
                // The tick and finish objects are bound to this fragment. SUCCEED itself does not
                // restore clickability, so the button stays disabled until the timer finishes.
                timer.tickListener = new ConsumerDispatcher(fragment, 5);
                timer.finishRunnable = new MobileBindTask(fragment, 1);
                timer.start();

                break;
            }

            case FAILED: {
                // Only clickability is restored; the white text colour set in LOADING is kept.
                fragment.binding.mobileBindGetCode.setClickable(true);
                fragment.showSnackBar(res.error.getMsg());
                fragment.stateLayout.showEmpty();
                break;
            }

            default:
                break;
        }
    }

    /**
     * 校验输入并提交手机号与验证码
     */
    public static void requestVerifyCode(MobileBindFragment fragment) {

        // Spaces are stripped from the code. It is read before the phone check but used only if
        // that check passes.
        String verifyCode = TextHelper.getTextString(fragment.binding.mobileBindCode).replaceAll(" +", "");
        // checkMobileInput returns true after showing its own message, so a true result just ends
        // here.
        if (fragment.checkMobileInput()) {
            return;
        }

        if (TextHelper.isBlank(verifyCode)) {
            fragment.showSnackBar("请输入验证码");
        } else {
            MobileChangeViewModel viewModel = fragment.viewModel;
            // The phone number and code travel in one AccountInfoRequest, whose result goes to
            // accountResult and reaches the second observer registered in initData.
            new AccountInfoRequest(viewModel.getLifecycleOwner(), fragment.getMobile(), verifyCode)
                    .execute(viewModel.accountResult);
        }
    }


    /**
     * 倒计时
     */
    public static void updateCountdown(MobileBindFragment fragment, Long l) {

        // Timer ticks can outlive the view; binding is checked first so the button is never read
        // through a null binding.
        if (fragment.binding == null || !fragment.binding.mobileBindGetCode.isAttachedToWindow()) {
            return;
        }

        // Integer division truncates: 59999 ms shows as "59s", and ticks under 1000 ms show "0s".
        fragment.binding.mobileBindGetCode.setText(String.format("%ss", l / 1000));
        // Reapplied on each tick so the button cannot be tapped during the countdown.
        fragment.binding.mobileBindGetCode.setClickable(false);
    }

    /**
     * 重置验证码按钮
     */
    public static void resetCodeButton(MobileBindFragment fragment) {

        if (fragment.binding == null || !fragment.binding.mobileBindGetCode.isAttachedToWindow()) {
            return;
        }
        // Restores the accent tint that handleCodeResult cleared to transparent, with white text
        // and a retry label.
        fragment.binding.mobileBindGetCode.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent)));
        fragment.binding.mobileBindGetCode.setTextColor(Color.WHITE);
        fragment.binding.mobileBindGetCode.setText("重新获取");
        fragment.binding.mobileBindGetCode.setClickable(true);
    }

    /**
     * 检查手机号码输入合法性
     */
    public final boolean checkMobileInput() {

        String mobile = getMobile();
        // The blank check comes first so an empty field gets its own message instead of the format
        // one.
        if (TextHelper.isBlank(mobile)) {
            showSnackBar("请输入手机号!");
            return true;
        }

        if (!TextHelper.isPhoneNumber(mobile)) {
            showSnackBar("手机号格式有误!");
            return true;
        }

        // The sense is inverted: false means the number passed both checks.
        return false;
    }

    /**
     * 获取输入的手机号码
     */
    @NonNull
    public final String getMobile() {
        // Spaces are removed anywhere in the text, so "123 4567" is treated as "1234567".
        return TextHelper.getTextString(binding.mobileBindMobile).replaceAll(" +", "");
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement OnMobileChangedCallback.
        if (context instanceof OnMobileChangedCallback)
            this.listener = (OnMobileChangedCallback) context;
    }

    public static final int defaultType = 0;
}
