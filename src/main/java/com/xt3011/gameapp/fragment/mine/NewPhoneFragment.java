/*
 * Drives the step of changing the account's phone number where the user enters a new number,
 * requests an SMS code for it, then submits the number and the code. A countdown timer is created
 * in initView. It locks the get-code button while it runs and restores it when it finishes. It
 * starts only after the sendCode reply reports code 1, and it is cancelled after a successful
 * change or when the fragment is destroyed. Two text watchers keep the bind button enabled only
 * while both fields hold non-blank text. Both requests go through HttpCom with this fragment as
 * the callback, and onSuccess routes each reply by the tag string passed with its POST.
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

/**
 * 新手机验证
 */

public class NewPhoneFragment extends BaseFragment {

    /**
     * Log tag used when onSuccess logs the raw replies.
     */
    private static String TAG = NewPhoneFragment.class.getSimpleName();
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;

    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    /**
     * Holds the timer built in initView. onSuccess and onDestroy read it behind a null check, so
     * they do nothing to it if initView has not run.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();



    @Override
    public void initView() {

        // A 60000 ms total with a 1000 ms interval gives about sixty ticks before onFinish
        // restores the button.
        countDownTimer.set(new CustomCountDownTimer(60000,1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick blocks taps, shows the value passed in followed by "s", and sets the
                // waiting background.
                tvGetVerificationCode.setClickable(false);
                tvGetVerificationCode.setText(String.format("%ss",millisUntilFinished));
                tvGetVerificationCode.setBackgroundResource(R.drawable.down_wait_shape);

            }

            @Override
            public void onFinish() {

                // Makes the button tappable again, with retry text and the active background, so a
                // new code can be requested.
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setText("重新获取");
                tvGetVerificationCode.setBackgroundResource(R.drawable.orange_fillet_shape);

            }
    });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the edited field from s and the other field straight from its EditText, so
                // the button reflects both fields. For example, a number with an empty code keeps
                // it disabled. Whitespace-only input counts as empty because of trim.
                String newPhone = s.toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();

                if (TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(verificationCode)) {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroundResource(R.drawable.orange_fillet_shape);
                }


            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the phone watcher but fired from the code field, so editing either
                // field re-evaluates the button.
                String verificationCode = s.toString().trim();
                String newPhone = etNewPhone.getText().toString().trim();

                if (TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(verificationCode)) {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroundResource(R.drawable.orange_fillet_shape);
                }

            }
        });



        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a stored auth token, only the login prompt toast is shown and no request
                // is sent.
                if(AccountHelper.isAuthToken()) {
                    // The countdown changes only clickability, and that is what stops taps while
                    // it runs; this enabled check is a separate guard.
                    if (tvGetVerificationCode.isEnabled()) {

                        // An empty number or one rejected by Utils.isMobileNO stops with a toast
                        // before any request is made.
                        String newPhoneNum = etNewPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(newPhoneNum)) {
                            ToastUtil.showToast("请输入手机号");
                            return;
                        } else if (!Utils.isMobileNO(newPhoneNum)) {
                            ToastUtil.showToast("手机号码格式不正确");
                            return;
                        }
                        //获取验证码
                        Map<String, String> mLoginParams = new HashMap<>();
                        // Sends the changeMobile type and the current username along with the new
                        // number. The reply arrives in onSuccess under tag sendCode.
                        mLoginParams.put("type", "changeMobile");
                        mLoginParams.put("mobile", newPhoneNum);
                        mLoginParams.put("username", AccountHelper.getUsername());
                        HttpCom.POST(NetRequestURL.sendCode, NewPhoneFragment.this, mLoginParams, "sendCode");

                    }
                }
                else{
                    ToastUtil.showToast("请先登录");
                }


            }
        });
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(AccountHelper.isAuthToken()) {

                    // Checks run in order: empty number, number format, empty code. Each failure
                    // shows one toast and stops. The watchers check only for non-empty text, so
                    // the format is checked only here.
                    String verificationCode = etVerificationCode.getText().toString().trim();
                    String newPhoneNum = etNewPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(newPhoneNum)) {
                        ToastUtil.showToast("请输入手机号");
                        return;
                    } else if (!Utils.isMobileNO(newPhoneNum)) {
                        ToastUtil.showToast("手机号码格式不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }

                    // Sends the code, the new number and the auth token. The reply is handled in
                    // onSuccess under tag changeMobile.
                    Map<String, String> mLoginParams = new HashMap<>();
                    mLoginParams.put("sms_code", verificationCode);
                    mLoginParams.put("mobile", newPhoneNum);
                    mLoginParams.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.changeMobile, NewPhoneFragment.this, mLoginParams, "changeMobile");
                }
                else{
                    ToastUtil.showToast("请先登录");
                }


            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_phone;
    }

    /**
     * Cancels the countdown so its callbacks stop changing the button after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String response, String tag) {
        if (tag.equals("sendCode")) {
            //发送验证码回调
            LogUtils.loger(TAG, "发送验证码：" + response);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // The server message is shown whatever the code is. Only code 1 starts the
                // countdown, so a failed send leaves the button usable.
                ToastUtil.showToast(msg);

                if(code==1){

                    if(countDownTimer.get() != null) {
                        countDownTimer.get().start();//开始验证码倒计时
                    }
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON is only printed: no toast, and the timer does not
                // start.
                e.printStackTrace();
            }


        }
        if (tag.equals("changeMobile")) {
            //新手机校验回调
            LogUtils.loger(TAG, "新手机号校验：" + response);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                // Unlike the sendCode branch, this code is passed through
                // ResponseCodeUtils.checkCode before it is compared with 1.
                int checkCode = ResponseCodeUtils.checkCode(code);
                String msg = jsonObject.optString("msg");
                ToastUtil.showToast(msg);
                if(checkCode==1){

                    // The timer is stopped before leaving, so no tick runs against the closing
                    // screen.
                    if (countDownTimer.get() != null) {
                        //销毁计时器
                        countDownTimer.get().cancel();
                    }

                    // The host is cast to EditPhoneNumActivity, so this fragment must be hosted by
                    // that activity. Finishing it closes the phone-change screen.
                    EditPhoneNumActivity fragmentActivity = (EditPhoneNumActivity) getActivity();
                    fragmentActivity.finish();

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Failures and cancellations are ignored: no message appears and both buttons keep their
     * current state.
     */
    @Override
    public void onFailure(String msg, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }
}
