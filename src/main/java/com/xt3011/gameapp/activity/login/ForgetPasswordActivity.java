/*
 * Verifies a phone number with an SMS code as the first step of a password reset, then hands off
 * to SetNewPasswordActivity. initView builds a 60-second countdown that locks the get-code button,
 * and initData copies the caller's SDK extras into fields. The click listener sends two POSTs, and
 * both replies land in netWorkCallback, which tells them apart by the tags "sendCode" and
 * "forgetCode". The countdown starts only after the server accepts the send-code request, and it
 * is cancelled on stop and on destroy. A successful check forwards the phone, code, token and
 * extras, and this page closes once the next page reports a successful reset.
 */
package com.xt3011.gameapp.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.CustomerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.UpDatePassListener;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

//忘记密码
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * These view fields are assigned by ForgetPasswordActivity_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_ver_code)
    EditText etInputVerCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    /**
     * Hold the last values read from the inputs; the forgetCode reply reads them back when it
     * builds the next page's intent.
     */
    private String phone;
    private String code;
    /**
     * isJumpComment and the sdk_ fields are only carried through: initData reads them from the
     * launching intent, and they are copied unchanged to SetNewPasswordActivity. The "0" default
     * is overwritten by getStringExtra, which yields null when the extra is absent.
     */
    private int isJumpComment;
    private String sdk_type = "0";
    private String user_package_name;
    private String sdk_sign;
    private String sdk_game_id;

    private final String TAG = "ForgetPasswordActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("手机号验证");
        // The right-hand title icon becomes the customer-service entry; its click opens
        // CustomerActivity.
        ivTableRight.setVisibility(View.VISIBLE);
        ivTableRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_forget_customer));


        // 60000 ms in 1000 ms ticks gives a 60-second lockout in one-second steps. The timer is
        // created here but not started; only a code-1 reply to sendCode starts it.
        countDownTimer.set(new CustomCountDownTimer(60000,1000) );
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // While ticking, the button cannot be clicked, so no second code can be requested;
                // the label shows the tick value followed by "s".
                tvGetCode.setClickable(false);
                tvGetCode.setText(String.format("%ss", millisUntilFinished));
                tvGetCode.setTextColor(getResources().getColor(R.color.login_ver_code));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and labelled to fetch a new
                // code.
                tvGetCode.setClickable(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.login_ver_code));
            }
        });


    }

    @Override
    protected void onStop() {
        // Cancelling on stop drops a running countdown. The button is reset only if it was locked,
        // so on return the user can request a new code instead of seeing a frozen label.
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
            if (!tvGetCode.isClickable()) {
                tvGetCode.setClickable(true);
                tvGetCode.setText("重新获取");
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away.
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // A missing int extra falls back to 0, and a missing string extra gives null. Any
        // exception is only logged, so the fields not yet assigned keep their earlier values.
        try {
            isJumpComment = getIntent().getIntExtra("isJumpComment", 0);
            sdk_type = getIntent().getStringExtra("sdk_type");
            user_package_name = getIntent().getStringExtra("user_package_name");
            sdk_sign = getIntent().getStringExtra("sdk_sign");
            sdk_game_id = getIntent().getStringExtra("sdk_game_id");
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    @Override
    public void initListener() {
        // One listener serves the four clickable views and dispatches by view id.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_table_right://客服
                    Intent intentKF = new Intent(this, CustomerActivity.class);
                    startActivity(intentKF);
                    break;
                case R.id.tv_get_code://获取验证码
                    // The trimmed phone is sent without a length check here; the server reply
                    // decides, and its msg is shown in either case.
                    phone = etInputPhone.getText().toString().trim();
                    Map<String, String> mapCode = new HashMap<>();
                    mapCode.put("type", "forgetcode");
                    mapCode.put("mobile", phone);
                    HttpCom.POST(NetRequestURL.sendCode, netWorkCallback, mapCode, "sendCode");
                    break;
                case R.id.tv_next_step://下一步
                    phone = etInputPhone.getText().toString().trim();
                    code = etInputVerCode.getText().toString().trim();
                    // Checks length only: an 11-character phone and a 4-character code pass, while
                    // a 10-character phone shows the toast and sends nothing.
                    if (phone.length() == 11 && code.length() == 4) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        map.put("sms_code", code);
                        HttpCom.POST(NetRequestURL.forgetCode, netWorkCallback, map, "forgetCode");


                    } else {
                        ToastUtil.showToast("请正确输入手机号和验证码~");
                    }
                    break;
            }
        };
        ivBack.setOnClickListener(listener);
        tvGetCode.setOnClickListener(listener);
        tvNextStep.setOnClickListener(listener);
        ivTableRight.setOnClickListener(listener);

    }


    /**
     * Handles the replies to both POSTs, branching on requestCode. Each branch treats code 1 as
     * success and otherwise shows msg; a JSON parse error is only printed. onFailure and
     * onCancelled do nothing, so a network error leaves the page unchanged and shows no message.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onSuccess(String result, String requestCode) {
            if (requestCode.equals("sendCode")) {//给用户手机号发送验证码
                LogUtils.loger(TAG, "发送验证码：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // On code 1 the server msg is shown and the 60-second lockout begins.
                    if (code == 1) {
                        ToastUtil.showToast(msg);
                        if (countDownTimer.get() != null) {
                            countDownTimer.get().start();
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode.equals("forgetCode")) {
                LogUtils.d(TAG, "忘记密码验证结果已返回");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        //获取token，重置密码要用
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The token returned by the check is passed on to SetNewPasswordActivity
                        // for the reset itself.
                        String token = data.optString("token");
                        //跳转设置新密码
                        Intent intent = new Intent(ForgetPasswordActivity.this, SetNewPasswordActivity.class);
                        // ForgetPasswordActivity.this.code reaches the field, because the local
                        // int code declared above shadows it.
                        intent.putExtra("phone", phone)
                                .putExtra("verificationCode", ForgetPasswordActivity.this.code);
                        intent.putExtra("isJumpComment", isJumpComment);
                        intent.putExtra("sdk_type",sdk_type);
                        intent.putExtra("user_package_name",user_package_name);
                        intent.putExtra("sdk_sign",sdk_sign);
                        intent.putExtra("sdk_game_id",sdk_game_id);
                        intent.putExtra("token", token);
                        startActivity(intent);

                        // Registered right after the next page is started; when that page reports
                        // a successful reset, this page finishes, so back does not return to
                        // verification.
                        SetNewPasswordActivity.getCallBack(new UpDatePassListener() {
                            @Override
                            public void onSuccess() {//重置密码成功修改成功后关闭忘记密码页面
                                ForgetPasswordActivity.this.finish();
                            }
                        });

                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String msg, String requestCode) {
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String requestCode) {
        }
    };


    /**
     * Shared countdown holder. It is filled in initView and read by the tick callbacks, by the
     * sendCode reply and by onStop and onDestroy.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();


}
