/*
 * Signs a user in with a username and password. When the page is launched for another app
 * (sdk_type "1" or "2"), it then requests an SDK token that is handed back to that app. A
 * successful "Login" reply saves the user info through AccountHelper, posts a login event on
 * EventBus and calls sdkIsToLogin, which either closes the page or posts "getSdkToken". Both
 * replies reach one netWorkCallback, switched on the request tag. In SDK mode both back routes
 * report failure code 101 to the calling app.
 */
package com.xt3011.gameapp.activity.login;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//账号登录
public class LoginAccountActivity extends BaseActivity {

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_ver_line)
    TextView tvVerLine;
    @BindView(R.id.tv_account_register)
    TextView tvAccountRegister;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Read from the intent in initData. sdk_type "1" or "2" marks a login for another app; any
     * other value, including null when the extra is absent, counts as a normal login.
     */
    private int isJumpComment;
    private String sdk_type = "0";
    private String user_package_name;
    private String sdk_sign;
    private String sdk_game_id;


    /**
     * Static, so setLoginCallBack can be called before this activity exists, and it keeps the last
     * callback set across instances. It is invoked with 1 after a successful login only when
     * isJumpComment is 1.
     */
    private static LoginCallBack myLoginCallBack;
    private final String TAG = "LoginAccountActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_login_account;
    }

    @Override
    public void initData() {
        try {
            // A missing int extra gives 0 and a missing string extra gives null; an exception is
            // only logged.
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
        // One listener for the five bound buttons, dispatched by view id.
        View.OnClickListener listener = view-> {
            switch (view.getId()) {
                case R.id.iv_back:
                    // The title back button reports failure to the calling app for both SDK types,
                    // as hardware back in onKeyDown does.
                    if ("1".equals(sdk_type)||"2".equals(sdk_type)) {
                        Utils.APPtoGrantAuthorizationSDKfail(LoginAccountActivity.this, user_package_name, 101, "");
                    }
                    finish();
                    break;
                case R.id.tv_account_register://账号注册
                    // The register and SMS-login pages replace this one, because finish follows
                    // startActivity. The forgot-password page is pushed on top, so back returns
                    // here.
                    Intent intentRegister = new Intent(this, AccountRegisterActivity.class);
                    intentRegister.putExtra("sdk_type",sdk_type);
                    intentRegister.putExtra("user_package_name",user_package_name);
                    intentRegister.putExtra("sdk_sign",sdk_sign);
                    intentRegister.putExtra("sdk_game_id",sdk_game_id);
                    startActivity(intentRegister);
                    finish();
                    break;
                case R.id.tv_forget_password://忘记密码
                    Intent intent1 = new Intent(this, ForgetPasswordActivity.class);

                    // Only the forgot-password page receives isJumpComment, along with the four
                    // SDK extras.
                    intent1.putExtra("isJumpComment", isJumpComment);
                    intent1.putExtra("sdk_type",sdk_type);
                    intent1.putExtra("user_package_name",user_package_name);
                    intent1.putExtra("sdk_sign",sdk_sign);
                    intent1.putExtra("sdk_game_id",sdk_game_id);

                    startActivity(intent1);
                    break;
                case R.id.tv_login://登录
                    login();
                    break;
                case R.id.tv_phone_login://手机快速登录
                    Intent intent = new Intent(this, LoginVerActivity.class);
                    intent.putExtra("sdk_type",sdk_type);
                    intent.putExtra("user_package_name",user_package_name);
                    intent.putExtra("sdk_sign",sdk_sign);
                    intent.putExtra("sdk_game_id",sdk_game_id);

                    startActivity(intent);
                    finish();
                    break;
            }
        };
        tvForgetPassword.setOnClickListener(listener);
        tvLogin.setOnClickListener(listener);
        ivBack.setOnClickListener(listener);
        tvPhoneLogin.setOnClickListener(listener);
        tvAccountRegister.setOnClickListener(listener);

        //眼睛图标：切换密码显示/隐藏
        ivEyes.setOnClickListener(view -> {
            // Only the exact visible-password text type counts as visible, so any other current
            // type takes the else branch and reveals the text.
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == etInputPassword.getInputType()) {
                etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivEyes.setImageResource(R.drawable.icon_eye_false);
            } else {
                etInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivEyes.setImageResource(R.drawable.icon_eye_true);
            }

            // After the switch, puts the cursor after the last character.
            etInputPassword.setSelection(etInputPassword.getText().toString().length());
        });
    }

    //用户登录
    private void login() {
        // Both inputs are trimmed, so text of only spaces counts as empty.
        String phone = etInputPhone.getText().toString().trim();
        String password = etInputPassword.getText().toString().trim();
        // The keyboard is closed before validation, so it is hidden even when a toast rejects the
        // input.
        Keybords.closeKeybord(this);
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The value from the phone field is sent under the key "username".
        map.put("username", phone);
        map.put("password", password);

        HttpCom.POST(NetRequestURL.login, netWorkCallback, map, "Login");
    }

    //登录注册请求回调
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onSuccess(String result, String requestCode) {
            if (requestCode.equals("Login")) {//账号登录
                LogUtils.i(TAG, "登录结果:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("code") == 1) {
                        // On code 1, data.userInfo is saved first. runOnUiThread then makes the
                        // follow-up run on the main thread, whatever thread AccountHelper uses for
                        // its completion callback.
                        AccountHelper.save(json.optJSONObject("data").optJSONObject("userInfo"), () -> {
                            runOnUiThread(() -> {
                                EventBusForIsLoginData evbusData = new EventBusForIsLoginData();
                                // Event type "1" carrying true is posted to EventBus subscribers
                                // before this page goes on.
                                evbusData.setEventType("1");
                                evbusData.setObject(true);
                                EventBus.getDefault().post(evbusData);
                                if (isJumpComment == 1) {
                                    myLoginCallBack.onSuccess(1);
                                }
                                // Called only after the save completes, because sdkIsToLogin reads
                                // the stored token through AccountHelper.
                                sdkIsToLogin();
                            });
                        });
                    } else {
                        LogUtils.e(TAG, "Login 登录失败:" + result);
                        ToastUtil.showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "Login 数据解析异常" + e.getMessage());
                    e.printStackTrace();
                }
            }else if (requestCode.equals("getSdkToken")){//三方调用SDK获取会话口令
                try {
                    JSONObject jsonobject=new JSONObject(result);
                    int code=jsonobject.optInt("code");
                    String msg=jsonobject.optString("msg");
                    // Any reply other than code 1 shows the message, reports failure to the
                    // calling app and closes the page.
                    if (code==1){
                        // A code-1 reply is read from data.userInfo.
                        JSONObject jsonobdata=jsonobject.optJSONObject("data");
                        JSONObject jsonobUserInfo=jsonobdata.optJSONObject("userInfo");

                        // Copies the user fields into the bean handed to the calling app. optInt
                        // gives 0 and optString gives an empty string for any key that is missing.
                        SDKUserInfoBean sdkUserInfoBean=new SDKUserInfoBean();
                        sdkUserInfoBean.setSdk_token(jsonobUserInfo.optString("token"));
                        sdkUserInfoBean.setUsername(jsonobUserInfo.optString("username"));
                        sdkUserInfoBean.setNickname(jsonobUserInfo.optString("nickname"));
                        sdkUserInfoBean.setPortrait(jsonobUserInfo.optString("portrait"));
                        sdkUserInfoBean.setIdcard(jsonobUserInfo.optString("idcard"));
                        sdkUserInfoBean.setMobile(jsonobUserInfo.optString("mobile"));
                        sdkUserInfoBean.setScore(jsonobUserInfo.optInt("score"));
                        sdkUserInfoBean.setRealname(jsonobUserInfo.optString("realname"));
                        sdkUserInfoBean.setEmail(jsonobUserInfo.optString("email"));
                        sdkUserInfoBean.setExpires_in(jsonobUserInfo.optInt("expires_in"));
                        sdkUserInfoBean.setGame_id(jsonobUserInfo.optInt("game_id"));
                        sdkUserInfoBean.setGame_icon(jsonobUserInfo.optString("game_icon"));

                        // isMainExistence finishes this page, starting MainActivity first if it is
                        // not running, and is called before the success result is sent.
                        isMainExistence();

                        Utils.APPtoGrantAuthorizationSDKsuccess(LoginAccountActivity.this,user_package_name,sdkUserInfoBean,code,msg);
                    }else {
                        // Any code other than 1 shows msg, reports that code and msg as a failure
                        // to the calling app and closes the page.
                        ToastUtil.showToast(msg);
                        Utils.APPtoGrantAuthorizationSDKfail(LoginAccountActivity.this, user_package_name, code, msg);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        // Both failure hooks are empty, so a failed or cancelled request shows nothing and the
        // page stays open.
        @Override
        public void onFailure(String msg, String requestCode) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String requestCode) {
        }
    };

    /**
     * Runs after a successful account login. In SDK mode it exchanges the saved app token for one
     * tied to sdk_game_id, sending sdk_sign as accesskey and sdk_type as type. If
     * AccountHelper.isAuthToken() is false, nothing is sent and the page stays open. Outside SDK
     * mode it simply closes the page.
     */
    private void sdkIsToLogin(){
        if ("1".equals(sdk_type)||"2".equals(sdk_type)){
            if (AccountHelper.isAuthToken()){
                HashMap<String,String>map=new HashMap<>();
                map.put("game_id",sdk_game_id);
                map.put("token",AccountHelper.getToken());
                map.put("accesskey",sdk_sign);
                map.put("type",sdk_type);
                HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, map, "getSdkToken");
            }
        }else {
            finish();
        }
    }



    /**
     * Stores the callback in the static field used after a successful login when isJumpComment is
     * 1.
     */
    public static void setLoginCallBack(LoginCallBack callBack) {//外部获取接口
        myLoginCallBack = callBack;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回
        // Handles only the back key's down event. In SDK mode it reports code 101 with an empty
        // message to the app named by user_package_name, then finishes and returns false; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("1".equals(sdk_type)||"2".equals(sdk_type)) {
                Utils.APPtoGrantAuthorizationSDKfail(LoginAccountActivity.this, user_package_name, 101, "");
            }
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    //判断主程序是否存在
    public void isMainExistence(){
        //判断主程序是否存在
        if (Utils.isExistMainActivity(LoginAccountActivity.this,MainActivity.class)){
            // Utils.isExistMainActivity decides the branch. Either way this page finishes, and
            // MainActivity is started first only when that check reports it absent.
            finish();
        }else {//不存在就启动主程序
            Intent mIntent = new Intent(LoginAccountActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }

}
