/*
 * Registers an account with a phone number, an SMS code and a password. The get-code button
 * validates the number and posts sendCode, and a successful reply starts a 60-second countdown
 * that locks the button. The register button first checks READ_PHONE_STATE and then runs
 * phoneRegister. phoneRegister validates every field, adds device info and promoter data, and
 * posts "register". On success onSuccess returns the account and password to the caller as result
 * 10001. The timer is created in initView, started in onSuccess, and cancelled in onStop and
 * onDestroy.
 */
package com.xt3011.gameapp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PhoneRegisterActivity extends BaseActivity implements NetWorkCallback {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.phone_register_user_edt)
    EditText edtUser;
    @BindView(R.id.phone_register_code_edt)
    EditText edtCode;
    @BindView(R.id.phone_register_getcode_tv)
    TextView tvGetCode;
    @BindView(R.id.phone_register_pwd_edt)
    EditText edtPwd;
    @BindView(R.id.phone_register_repwd_edt)
    EditText edtRepwd;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.tv_Agreement)
    TextView tvAgreement;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.phone_register_to_login)
    TextView phoneRegisterToLogin;
    private static String TAG = "PhoneRegisterActivity";
    /**
     * Filled in by phoneRegister so that the "register" branch of onSuccess can return the same
     * values to the caller.
     */
    private String account;
    private String password;

    /**
     * Holds the timer created in initView; it is null before that, which is why each use checks
     * for null.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_to_login:
                    // Registration always goes through the permission check first, and only a
                    // granted permission reaches phoneRegister.
                    checkPermission();
                    break;
                case R.id.phone_register_getcode_tv:/*获取验证码*/
                    if (tvGetCode.isEnabled()) {
                        String user = edtUser.getText().toString().trim();
                        if (TextUtils.isEmpty(user)) {
                            ToastUtil.showToast("请输入手机号");
                            return;
                        }
                        if (!Utils.isMobileNO(user)) {
                            ToastUtil.showToast("手机号码格式不正确");
                            return;
                        }
                        Map<String, String> logMap = new HashMap<>();
                        // The "register" type tells sendCode which kind of code to send; the
                        // countdown starts only after the server replies with success.
                        logMap.put("type", "register");
                        logMap.put("mobile", user);
                        HttpCom.POST(NetRequestURL.sendCode, PhoneRegisterActivity.this, logMap, "sendCode");
                    }
                    break;
                case R.id.tv_Agreement:
                    startActivity(new Intent(PhoneRegisterActivity.this, AgreementActivity.class));
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.phone_register_to_login:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        title.setText("手机注册");
        /*倒计时*/
        countDownTimer.set(new CustomCountDownTimer(60000, 1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long time) {
                // During the countdown the button is made unclickable, so taps do not reach the
                // listener and no new code request is sent.
                tvGetCode.setClickable(false);
                // The tick value is shown with an "s" after it; a value of 42 shows as "42s".
                tvGetCode.setText(String.format("%ss", time));
                tvGetCode.setBackgroundResource(R.drawable.down_wait_shape);
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button becomes clickable again with the retry text
                // and the orange background.
                tvGetCode.setClickable(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setBackgroundResource(R.drawable.orange_fillet_shape);


            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_phone_register;
    }

    @Override
    public void initListener() {
        back.setOnClickListener(myOnClickListener);
        tvToLogin.setOnClickListener(myOnClickListener);
        phoneRegisterToLogin.setOnClickListener(myOnClickListener);
        tvGetCode.setOnClickListener(myOnClickListener);
        tvAgreement.setOnClickListener(myOnClickListener);
    }

    @Override
    public void initData() {
        tvAgreement.setText("《用户协议》&《隐私条款》");
    }

    @Override
    protected void onStop() {
        // The countdown is cancelled whenever the screen stops, and a code button that it had
        // disabled is made usable again. onDestroy cancels it again.
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
            if (!tvGetCode.isClickable()) {
                tvGetCode.setClickable(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setBackgroundResource(R.drawable.orange_fillet_shape);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("sendCode")) {
            LogUtils.loger(TAG, "发送验证码：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                String mes = jsonObject.optString("msg");
                // Only code 1 starts the countdown. Any other code shows the server message and
                // leaves the button usable.
                if (code == 1) {
                    ToastUtil.showToast(mes);
                    if (countDownTimer.get() != null) {
                        countDownTimer.get().start();
                    }
                } else {
                    ToastUtil.showToast(mes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The account and password in the result come from the fields filled in by the last
        // phoneRegister call.
        if (tag.equals("register")) {
            LogUtils.loger(TAG, "手机号注册结果：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                if (code == 1) {
                    ToastUtil.showToast("注册成功");
                    Intent intent = new Intent();
                    intent.putExtra("account", account);
                    intent.putExtra("password", password);
                    // The caller receives result code 10001 with "account" and "password" extras,
                    // then this screen closes.
                    setResult(10001, intent);
                    finish();
                } else {
                    ToastUtil.showToast("注册失败：" + jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }

    /**
     * Only READ_PHONE_STATE is requested, right before registration, which collects device info.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 动态申请权限
     */
    private void checkPermission() {
        // If the permission is already granted, phoneRegister runs at once; otherwise it runs only
        // from the grant callback.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            phoneRegister();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                        }
                    }, permissions
            );
        } else {
            phoneRegister();
        }
    }

    /**
     * 手机号注册
     */
    public void phoneRegister() {
        // The checks run in a fixed order and stop at the first failure, with one toast each:
        // phone empty, phone format, code empty, code length, password empty, passwords different,
        // agreement box unchecked.
        if (tvToLogin.isEnabled()) {
            account = edtUser.getText().toString().trim();
            password = edtPwd.getText().toString().trim();
            String code = edtCode.getText().toString().trim();
            String repwd = edtRepwd.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("请输入手机号");
                return;
            }
            if (!Utils.isMobileNO(account)) {
                ToastUtil.showToast("手机号码格式不正确");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输验证码");
                return;
            }
            // The SMS code must be exactly 4 characters; "12345" is rejected here before any
            // request is made.
            if (code.length() != 4) {
                ToastUtil.showToast("验证码格式错误");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast("密码不能为空");
                return;
            }
            // The password is already known to be non-empty, so an empty confirmation fails here
            // too.
            if (!password.equals(repwd)) {
                ToastUtil.showToast("两次密码不一致");
                return;
            }
            if (!checkBox.isChecked()) {
                ToastUtil.showToast("请先选中隐私条款");
                return;
            }
            Map<String, String> registerMap = new HashMap<>();
            registerMap.put("mobile", account);
            registerMap.put("sms_code", code);
            // Username and email are sent empty, so the account is identified by the mobile
            // number.
            registerMap.put("username", "");
            registerMap.put("password", password);
            registerMap.put("email", "");
            // Device details are sent as a string under "mobileconfig"; the + "" turns a null
            // result into the text "null".
            registerMap.put("mobileconfig", DeviceInfoUtils.getDeviceAllInfo(this) + "");

            FileUtils fu = new FileUtils();
            String promotionId = fu.getPromoteId();//推广员id
            String accountId = fu.getPromoteAccount();//推广员账号
            // If no promoter id or account is stored, "0" is sent in its place, so both keys are
            // always present.
            if (TextUtils.isEmpty(promotionId)) {
                registerMap.put("promote_id", "0");
            } else {
                registerMap.put("promote_id", promotionId);
            }
            if (TextUtils.isEmpty(accountId)) {
                registerMap.put("promote_account", "0");
            } else {
                registerMap.put("promote_account", accountId);
            }
            String channelMpId = fu.getChannelMpId();/*渠道号*/
            // mp_id is added only when the channel id is non-empty, so the key is left out
            // otherwise.
            if (!channelMpId.isEmpty()) {
                registerMap.put("mp_id", channelMpId + "");
            }
            // The reply comes back to onSuccess under the "register" tag.
            HttpCom.POST(NetRequestURL.register, this, registerMap, "register");
        }
    }
}
