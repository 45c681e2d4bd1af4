/*
 * Runs the phone-number login screen, where the user logs in with an SMS code, and hands the
 * result on to the app or to a calling SDK package. initData reads the launch extras and initView
 * builds a 60-second countdown. A get-code tap posts a send request, and only a successful reply
 * starts the countdown. A login tap first needs READ_PHONE_STATE, then validates the input and
 * posts the login. All replies return through the one netWorkCallback, keyed by a type tag. New
 * users go on to the set-password screen; existing users are saved and then finish here or
 * continue the SDK token exchange.
 */
package com.xt3011.gameapp.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.AgreementActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.NewRegisterListener;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LoginVerActivity extends BaseActivity {
    /**
     * Checked before every login tap; the same array is passed to the permission request when it
     * is missing.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_ver_code)
    EditText etInputVerCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_ver_line)
    TextView tvVerLine;
    @BindView(R.id.tv_account_register)
    TextView tvAccountRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_tips_phone)
    TextView tvTipsPhone;
    @BindView(R.id.tv_tips_code)
    TextView tvTipsCode;
    /**
     * Static, so it outlives this instance and is handed to the sibling login and register
     * screens; it is invoked here only when isJumpComment is 1 after an existing-account login.
     */
    private static LoginCallBack myLoginCallBack;
    private String TAG = "LoginVerActivity";
    private String sdk_game_id;
    private String sdk_sign;
    private String user_package_name;
    private int isJumpComment = 0;//登录成功后是否回调登录监听，0否，1是。
    /**
     * The default "0" is overwritten in initData, and getStringExtra gives null when the extra is
     * absent. Every check uses "1".equals or "2".equals, so null behaves like the app's own login
     * and sdkIsToLogin finishes.
     */
    private String sdk_type = "0";//0:app 本身登录 1、2：SDK 授权登录。
    /**
     * Created once in initView, started only after the server confirms an SMS was sent, and
     * cancelled in onDestroy.
     */
    private AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    @Override
    public int getLayout() {
        return R.layout.activity_login_verification;
    }

    @Override
    public void initView() {
        cbAgreement.setChecked(true);
        // 60000 ms total with a tick every 1000 ms, so the button stays locked for about one
        // minute.
        countDownTimer.set(new CustomCountDownTimer(60000, 1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clearing clickable on each tick stops the shared click listener from firing, so
                // no second code can be requested mid-countdown.
                tvGetCode.setClickable(false);
                tvGetCode.setTextColor(getResources().getColor(R.color.login_ver_code));
                tvGetCode.setText(String.format("%ss", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // After the countdown the button reads "request again" and accepts taps once more.
                tvGetCode.setText("重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.login_ver_code));
                tvGetCode.setClickable(true);
            }
        });

    }

    @Override
    public void initData() {
        try {
            // Defaults to 0, so callers that omit the extra never trigger the login callback.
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
    protected void onDestroy() {
        // Cancelled here so that later ticks do not update views of a destroyed screen.
        if (countDownTimer.get() != null) {
            countDownTimer.get().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    // When an SDK caller launched this screen with type 1, backing out reports
                    // failure code 101 to the caller's package before closing.
                    if ("1".equals(sdk_type)) {
                        Utils.APPtoGrantAuthorizationSDKfail(LoginVerActivity.this, user_package_name, 101, "");
                    }
                    finish();
                    break;
                case R.id.tv_get_code:
                    getCode();
                    break;
                case R.id.tv_agreement:
                    startActivity(new Intent(this, AgreementActivity.class));
                    break;
                case R.id.tv_login:
                    // If the permission is denied, nothing happens and no login is attempted;
                    // codeLogin runs only on grant or when the permission is already held.
                    if (ActivityCompat.checkSelfPermission(LoginVerActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        PermissionsUtil.requestPermission(LoginVerActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                codeLogin();
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                            }
                        }, permissions);
                    } else {
                        codeLogin();
                    }
                    break;
                case R.id.tv_password_login:
                    // Forwards the same five launch values and the static callback, so the
                    // password screen continues the same flow, then removes this screen from the
                    // stack.
                    Intent intent = new Intent(this, LoginAccountActivity.class);
                    intent.putExtra("isJumpComment", isJumpComment);
                    LoginAccountActivity.setLoginCallBack(myLoginCallBack);
                    intent.putExtra("sdk_type", sdk_type);
                    intent.putExtra("user_package_name", user_package_name);
                    intent.putExtra("sdk_sign", sdk_sign);
                    intent.putExtra("sdk_game_id", sdk_game_id);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.tv_account_register:
                    intent = new Intent(this, AccountRegisterActivity.class);
                    intent.putExtra("isJumpComment", isJumpComment);
                    AccountRegisterActivity.setLoginCallBack(myLoginCallBack);
                    intent.putExtra("sdk_type", sdk_type);
                    intent.putExtra("user_package_name", user_package_name);
                    intent.putExtra("sdk_sign", sdk_sign);
                    intent.putExtra("sdk_game_id", sdk_game_id);
                    startActivity(intent);
                    finish();
                    break;
            }
        };
        tvGetCode.setOnClickListener(onClickListener);
        tvAgreement.setOnClickListener(onClickListener);
        tvLogin.setOnClickListener(onClickListener);
        tvPasswordLogin.setOnClickListener(onClickListener);
        tvAccountRegister.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
    }

    /**
     * Validates in order (phone, then code, then the agreement box), shows the matching tip and
     * returns at the first failure. A code of "123" has length 3 and shows the code tip; an empty
     * code has length 0 and is caught by the same length test.
     */
    final void codeLogin() {
        String user_number = etInputPhone.getText().toString().trim();
        String user_yan = etInputVerCode.getText().toString().trim();
        if (!TextUtils.isEmpty(user_number) && Utils.isMobileNO(user_number)) {
            tvTipsPhone.setVisibility(View.INVISIBLE);
        } else {
            tvTipsPhone.setVisibility(View.VISIBLE);
            return;
        }
        if (user_yan.length() != 4 || TextUtils.isEmpty(user_yan)) {
            tvTipsCode.setVisibility(View.VISIBLE);
            return;
        } else {
            tvTipsCode.setVisibility(View.INVISIBLE);
        }
        if (!cbAgreement.isChecked()) {
            ToastUtil.showToast("请先勾选协议");
            return;
        }
        Keybords.closeKeybord(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", user_number);
        map.put("sms_code", user_yan);
        // Concatenating with "" turns a null device-info result into the text "null" rather than
        // dropping the key.
        map.put("mobileconfig", DeviceInfoUtils.getDeviceAllInfo(this) + "");
        FileUtils fileUtils = new FileUtils();
        String promote_id = fileUtils.getPromoteId();
        String account = fileUtils.getPromoteAccount();
        // A missing promote id or account is sent as "0", so both keys are always present.
        if (TextUtils.isEmpty(promote_id)) {
            map.put("promote_id", "0");
        } else {
            map.put("promote_id", promote_id);
        }
        if (TextUtils.isEmpty(account)) {
            map.put("promote_account", "0");
        } else {
            map.put("promote_account", account);
        }
        String mp_id = fileUtils.getChannelMpId();
        // isEmpty is called directly on the value, so getChannelMpId must return non-null; the key
        // is sent only when it has content.
        if (!mp_id.isEmpty()) {
            map.put("mp_id", mp_id);
        }

        // The reply arrives in netWorkCallback.onSuccess with type "login_phone".
        HttpCom.POST(NetRequestURL.login_phone, netWorkCallback, map, "login_phone");
    }

    private void getCode() {
        // The phone number goes through the same empty and format checks as codeLogin before any
        // request is sent.
        if (tvGetCode.isEnabled()) {
            String user_number = etInputPhone.getText().toString().trim();
            if (TextUtils.isEmpty(user_number)) {
                tvTipsPhone.setVisibility(View.VISIBLE);
                return;
            }
            if (!Utils.isMobileNO(user_number)) {
                tvTipsPhone.setVisibility(View.VISIBLE);
                return;
            } else {
                tvTipsPhone.setVisibility(View.INVISIBLE);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", user_number);
            // Tells the server which purpose the SMS code is for; the reply is tagged "sendCode".
            map.put("type", "login_phone");
            HttpCom.POST(NetRequestURL.sendCode, netWorkCallback, map, "sendCode");
        }
    }

    /**
     * For SDK types 1 and 2, a token is requested only when AccountHelper reports an auth token.
     * Otherwise no request is sent and the screen stays open. Any other type closes the screen.
     */
    private void sdkIsToLogin() {
        if ("1".equals(sdk_type) || "2".equals(sdk_type)) {
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("game_id", sdk_game_id);
                map.put("token", AccountHelper.getToken());
                map.put("accesskey", sdk_sign);
                map.put("type", sdk_type);
                HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, map, "getSdkToken");
            }
        } else {
            finish();
        }
    }

    /**
     * Shared by all three requests; onSuccess dispatches on the tag passed as the last argument to
     * HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("login_phone")) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    LogUtils.d(TAG, "验证码登录：" + code + " " + msg);
                    if (code == 1) {
                        JSONObject dataObj = json.optJSONObject("data");
                        // optJSONObject returns null for a missing key, and the resulting
                        // exception is caught below, so a malformed success reply simply does
                        // nothing.
                        JSONObject userInfoObj = dataObj.optJSONObject("userInfo");
                        int is_password = dataObj.optInt("is_password");
                        String token = userInfoObj.optString("token");
                        // Flag 1 sends the user on with the token to set a password. The register
                        // listener lets that screen close this one when it succeeds.
                        if (is_password == 1) {//是新用户
                            Intent intent = new Intent(LoginVerActivity.this, LoginVerSetPassActivity.class);
                            intent.putExtra("isJumpComment", isJumpComment);
                            intent.putExtra("token", token);
                            intent.putExtra("sdk_type", sdk_type);
                            intent.putExtra("user_package_name", user_package_name);
                            intent.putExtra("sdk_sign", sdk_sign);
                            intent.putExtra("sdk_game_id", sdk_game_id);
                            startActivity(intent);
                            LoginVerSetPassActivity.setRegisterCallBack(new NewRegisterListener() {
                                @Override
                                public void onSuccess() {
                                    finish();
                                }
                            });
                            LoginVerSetPassActivity.setLoginCallBack(myLoginCallBack);
                        } else if (is_password == 0) {//老账号。
                            // The completion is moved to the UI thread before posting the login
                            // event, showing the toast and possibly finishing the activity.
                            AccountHelper.save(userInfoObj, () -> runOnUiThread(() -> {
                                EventBusForIsLoginData eventBusForIsLoginData = new EventBusForIsLoginData();
                                // Event type "1" carrying true tells subscribers that the user is
                                // now logged in.
                                eventBusForIsLoginData.setEventType("1");
                                eventBusForIsLoginData.setObject(true);
                                EventBus.getDefault().post(eventBusForIsLoginData);
                                ToastUtil.showToast("登录成功");
                                if (isJumpComment == 1) {
                                    myLoginCallBack.onSuccess(1);
                                }
                                sdkIsToLogin();
                            }));
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type.equals("getSdkToken")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data_job = jsonObject.optJSONObject("data");
                        JSONObject user_info_job = data_job.optJSONObject("userInfo");
                        SDKUserInfoBean bean = new SDKUserInfoBean();
                        bean.setSdk_token(user_info_job.optString("token"));
                        bean.setUsername(user_info_job.optString("username"));
                        bean.setNickname(user_info_job.optString("nickname"));
                        bean.setPortrait(user_info_job.optString("portrait"));
                        bean.setIdcard(user_info_job.optString("idcard"));
                        bean.setMobile(user_info_job.optString("mobile"));
                        bean.setScore(user_info_job.optInt("score"));
                        bean.setRealname(user_info_job.optString("realname"));
                        bean.setEmail(user_info_job.optString("email"));
                        bean.setExpires_in(user_info_job.optInt("expires_in"));
                        bean.setGame_id(user_info_job.optInt("game_id"));
                        bean.setGame_icon(user_info_job.optString("game_icon"));
                        // Makes sure MainActivity exists and closes this screen, then hands the
                        // filled bean back to the calling package.
                        isMainExistence();
                        Utils.APPtoGrantAuthorizationSDKsuccess(LoginVerActivity.this, user_package_name, bean, code, message);
                    } else {
                        ToastUtil.showToast(message);
                        // The server's own code and message are passed to the caller before
                        // closing.
                        Utils.APPtoGrantAuthorizationSDKfail(LoginVerActivity.this, user_package_name, code, message);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("sendCode")) {
                LogUtils.d(TAG, "获取验证码接口：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("msg");
                    if (code == 1) {
                        // The countdown starts only after the server confirms sending, so a failed
                        // request leaves the button available.
                        if (countDownTimer.get() != null) {
                            countDownTimer.get().start();
                        }
                    } else {
                        ToastUtil.showToast(message);
                        LogUtils.d(TAG, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failed and cancelled requests change nothing on screen.
        @Override
        public void onFailure(String result, String type) {
        }

        @Override
        public void onCancelled(Callback.CancelledException e, String result) {
        }
    };

    public static void setLoginCallBack(LoginCallBack loginCallBack) {
        myLoginCallBack = loginCallBack;
    }

    //安卓的返回键被拦截，需要用过这种方式将退出的事件传递出去，
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses take the same path as the back arrow, including the code 101 failure report
        // for SDK type 1.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("1".equals(sdk_type)) {
                Utils.APPtoGrantAuthorizationSDKfail(LoginVerActivity.this, user_package_name, 101, "");
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always finishes this screen. It first starts MainActivity only when Utils reports no
     * existing instance, so the app keeps one main screen.
     */
    public void isMainExistence() {
        boolean exist = Utils.isExistMainActivity(this, MainActivity.class);
        if (exist) {
            this.finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

}
