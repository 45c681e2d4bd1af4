/*
 * Runs the first step of a password reset: the user enters a phone number and an SMS code, asks
 * the server to send the code, and moves on to ForgetPasswordSubmitFragment with both values. Two
 * text watchers keep the next button enabled only while both fields are non-blank. A tap on the
 * get-code button validates the phone and posts a request tagged "sendCode". onSuccess matches
 * that tag and, on a code of 1, starts the countdown that initView created and onDestroyView
 * cancels. If initView has not run, a successful reply starts no countdown, because the timer
 * reference is still null.
 */
package com.xt3011.gameapp.fragment.mine;

import android.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.ForgetPasswordActivity;
import com.xt3011.gameapp.base.BaseFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ForgetPasswordVerCodeFragment extends BaseFragment {
    private static String TAG = "ForgetPasswordVerCodeFragment";
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the one countdown built in initView. onSuccess starts it and onDestroyView cancels it,
     * and both check for null first.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    @Override
    public void initListener() {
        // Re-evaluates the next button after every phone edit by also reading the code field's
        // current text. Whitespace-only input counts as empty because both values are trimmed.
        etBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strPhone = s.toString().trim();
                String strVerCode = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strVerCode)) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        // Mirrors the phone watcher with the roles swapped. Both watchers must apply the same
        // rule, or editing one field could leave the button in a state the other would not allow.
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strVerCode = s.toString().trim();
                String strPhone = etBindPhone.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strVerCode)) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        // Checks run in order: enabled state, non-blank phone, then phone format. The first
        // failure shows a toast and no request is sent.
        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvGetVerificationCode.isEnabled()) {
                    String phone = etBindPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请输入手机号");
                        return;
                    }
                    if (!Utils.isMobileNO(phone)) {
                        ToastUtil.showToast("手机号码格式不正确");
                        return;
                    }
                    /*请求发验证码*/
                    Map<String, String> mapPhone = new HashMap<>();
                    mapPhone.put("type", "forgetPassword");
                    mapPhone.put("mobile", phone);
                    // The last argument is the tag that onSuccess compares against to route the
                    // reply. This fragment is passed as the callback receiver.
                    HttpCom.POST(NetRequestURL.sendCode, ForgetPasswordVerCodeFragment.this, mapPhone, "sendCode");
                }
            }
        });

        // Validation is repeated here even though the watchers already gate the button, because
        // the watchers only test for blank text and not for phone format or code length.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strVerCode = etVerificationCode.getText().toString().trim();
                String phone = etBindPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                if (!Utils.isMobileNO(phone)) {
                    ToastUtil.showToast("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(strVerCode)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // Rejects any trimmed code whose length is not exactly four. For example, "123"
                // and "12345" both stop here with a toast, while "1234" passes.
                if (strVerCode.length() != 4) {
                    ToastUtil.showToast("验证码为四位纯数字");
                    return;
                }
                //验证码通过 到下一界面
                FragmentTransaction fragmentTransaction = ((ForgetPasswordActivity) getActivity()).getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.forget_password_frame_layout, new ForgetPasswordSubmitFragment(phone, strVerCode));
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the views are released. The null check covers the case where
        // initView never ran.
        if (countDownTimer.get() != null)
            countDownTimer.get().cancel();

        super.onDestroyView();
    }

    @Override
    public void initView() {
        // Created here but started only by onSuccess, after the server reports that the code was
        // sent.
        countDownTimer.set(new CustomCountDownTimer(60 * 1000, 1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick makes the button unclickable, greys it and shows the value passed in
                // followed by "s". onFinish undoes all three so a new code can be requested.
                tvGetVerificationCode.setClickable(false);
                tvGetVerificationCode.setBackgroundResource(R.drawable.down_wait_shape);
                tvGetVerificationCode.setText(String.format("%ss", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setText("重新获取");
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setBackgroundResource(R.drawable.orange_fillet_shape);
            }


        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_forget_passwor_dvercode;
    }

    @Override
    public void onSuccess(String result, String url) {
        // Only replies tagged "sendCode" are handled. A code of 1 starts the countdown; any other
        // value leaves the button usable. A missing code reads as 0 through optInt and so also
        // leaves the button usable. The server's msg is toasted in every parsed case, or an empty
        // string if it is absent.
        if (url.equals("sendCode")) {
            LogUtils.loger(TAG, "发送验证码：" + result);
            try {
                JSONObject data = new JSONObject(result);
                int re_code = data.optInt("code");
                if (re_code == 1) {
                    //成功   倒计时
                    if (countDownTimer.get() != null)
                        countDownTimer.get().start();
                }
                ToastUtil.showToast(data.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String ex, String url) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {

    }
}
