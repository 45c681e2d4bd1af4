/*
 * Lets a logged-in user bind a new phone number by requesting an SMS code and then submitting it.
 * The bind button is enabled only while both fields hold text, and each click checks the login
 * token and the phone format before posting. Both requests go through HttpCom with this fragment
 * as the callback and a string tag, and onSuccess branches on that tag. A successful code request
 * starts a countdown that locks the code button; a successful bind stores the new number locally,
 * cancels the countdown and finishes the hosting EditPhoneNumActivity. The timer is created in
 * initView and cancelled in onDestroyView.
 */
package com.xt3011.gameapp.fragment.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.EditPhoneNumActivity;
import com.xt3011.gameapp.base.BaseFragment;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class BindPhoneFragment extends BaseFragment {

    private static String TAG = "BindPhoneFragment";

    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * Holds the countdown shared by initView, the response handler and onDestroyView; every read
     * is null-checked so a call arriving before initView has set it does nothing.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    public BindPhoneFragment() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_phone;
    }

    @Override
    public void initView() {
        //验证码倒计时
        countDownTimer.set(new CustomCountDownTimer(60000L, 1000L));
        // The countdown drives the look of the code button: each tick locks it and shows the
        // remaining value with an "s" suffix, and finishing unlocks it with a retry label.
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clearing clickable is what blocks repeat code requests during the countdown; the
                // click handler itself only tests isEnabled, which the countdown never changes.
                tvGetVerificationCode.setClickable(false);
                tvGetVerificationCode.setText(String.format("%ss", millisUntilFinished));
                tvGetVerificationCode.setBackgroundResource(R.drawable.down_wait_shape);

            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setText("重新获取");
                tvGetVerificationCode.setBackgroundResource(R.drawable.orange_fillet_shape);
            }
        });
    }

    @Override
    public void initListener() {
        //验证手机号，验证码是否为空，已使按钮失效做设置
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Whitespace-only input counts as empty because of trim, so "  " in either field keeps
            // the bind button disabled; the phone format is not checked here, only on click.
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = s.toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(verificationCode)) {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroundResource(R.drawable.orange_fillet_shape);
                } else {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroundResource(R.drawable.down_wait_shape);
                }
            }
        });
        // Mirrors the phone watcher with the roles swapped, so editing either field re-evaluates
        // the same rule.
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String verificationCode = s.toString().trim();
                String phoneNum = etNewPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(verificationCode)) {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroundResource(R.drawable.orange_fillet_shape);
                } else {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroundResource(R.drawable.down_wait_shape);
                }
            }
        });
        //获取验证码并发送请求
        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an auth token no request is made and the user is asked to log in.
                if (AccountHelper.isAuthToken()) {
                    if (tvGetVerificationCode.isEnabled()) {
                        String phone = etNewPhone.getText().toString().trim();
                        if(TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast("请输入手机号");
                            return;
                        }
                        if (!Utils.isMobileNO(phone)) {
                            ToastUtil.showToast("手机号码格式不正确");
                            return;
                        }
                        // The server call carries the token under the "username" key and marks the
                        // code's purpose as "bindMobile".
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "bindMobile");
                        map.put("mobile", phone);
                        map.put("username", AccountHelper.getToken());
                        // The "sendCode" tag is what onSuccess matches to start the countdown.
                        HttpCom.POST(NetRequestURL.sendCode, BindPhoneFragment.this, map, "sendCode");
                    }
                } else {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
        //绑定按钮
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isAuthToken()) {
                    // Checks run in a fixed order (phone empty, phone format, code empty) and stop
                    // at the first failure, so only one toast is shown per click.
                    String verificationCode = etVerificationCode.getText().toString().trim();
                    String phone = etNewPhone.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请输入手机号");
                        return;
                    }
                    if (!Utils.isMobileNO(phone)) {
                        ToastUtil.showToast("手机号码格式不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("sms_code", verificationCode);
                    map.put("mobile", phone);
                    map.put("token", AccountHelper.getToken());
                    // The "bindMobile" tag routes the reply to the bind branch of onSuccess.
                    HttpCom.POST(NetRequestURL.bindMobile, BindPhoneFragment.this, map, "bindMobile");
                } else {
                    ToastUtil.showToast("请先登录");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks from writing to views that no longer exist after the view is
        // torn down.
        if (countDownTimer.get() != null)
            countDownTimer.get().cancel();
        super.onDestroyView();
    }

    @Override
    public void onSuccess(String result, String call) {
//        发送验证码
        if (call.equals("sendCode")) {
            LogUtils.loger(TAG, "发送验证码：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // The server message is shown whatever the code, so a refused send still reports
                // its reason.
                ToastUtil.showToast(jsonObject.optString("msg"));
                // Only code 1 starts the countdown; any other code leaves the button usable for
                // another try.
                if (code == 1) {
                    if (countDownTimer.get() != null) {
                        countDownTimer.get().start();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

//        绑定手机号
        if (call.equals("bindMobile")) {
            LogUtils.loger(TAG, "绑定手机号：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Success is decided from the value returned by ResponseCodeUtils.checkCode, not
                // from the raw code.
                int i = ResponseCodeUtils.checkCode(code);
                ToastUtil.showToast(jsonObject.optString("msg"));
                if (i == 1) {
                    // The number is read from the field again at reply time and runs of spaces are
                    // removed, so "138 0013 8000" is stored as "13800138000".
                    AccountHelper.modifyPhone(etNewPhone.getText().toString().replaceAll(" +", ""));
                    if (countDownTimer.get() != null)
                        countDownTimer.get().cancel();
                    ((EditPhoneNumActivity) getActivity()).finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String call) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String call) {

    }

}
