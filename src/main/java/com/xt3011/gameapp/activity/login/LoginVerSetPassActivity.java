/*
 * Lets a user who signed in with a verification code set a password, then completes the login.
 * When the screen was opened for an external SDK, it also requests an SDK token and hands it back
 * to the calling app. initData reads the quick-login token and SDK parameters from intent extras.
 * The confirm button goes through a phone-state permission check to setgoBtn, which validates the
 * text and posts it. The shared netWorkCallback dispatches on the request tag: "setPassword" saves
 * the account, broadcasts the login and calls the static callbacks, after which sdkIsToLogin may
 * issue "getSdkToken", whose reply reports success or failure to the calling package.
 */
package com.xt3011.gameapp.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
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
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LoginVerSetPassActivity extends BaseActivity {

    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_setpassword)
    EditText et_setpassword;
    /**
     * Sent as the "token" field along with the new password, so the request carries the code-based
     * login it belongs to.
     */
    private String token;//快捷登陆的token
    /**
     * Defaults to 0 when the extra is absent; only the value 1 makes a successful save call
     * myLoginCallBack.
     */
    private int isJumpComment;
    private String TAG="LoginVerSetPassActivity";
    private String sdk_type;//sdk类型
    private String user_package_name;//第三方包名
    private String sdk_sign;//sdk账号标识
    private String sdk_game_id;//游戏id
    /**
     * Static, so one listener is shared by every instance; it must be set through setLoginCallBack
     * before a successful reply arrives with isJumpComment equal to 1.
     */
    private static LoginCallBack myLoginCallBack;
    /**
     * Also static and called on every successful password save, so setRegisterCallBack must run
     * before the password is submitted.
     */
    private static NewRegisterListener RegisterListener;
    private static final String[] permissions = {Manifest.permission.READ_PHONE_STATE};


    @Override
    public int getLayout() {
        return R.layout.activity_login_ver_set_pass;
    }

    @Override
    public void initData() {
        // A failure while reading the extras is only logged, and any fields not yet read stay
        // null.
        try {
            token=getIntent().getStringExtra("token");
            isJumpComment=getIntent().getIntExtra("isJumpComment",0);
            sdk_type = getIntent().getStringExtra("sdk_type");
            user_package_name = getIntent().getStringExtra("user_package_name");
            sdk_sign = getIntent().getStringExtra("sdk_sign");
            sdk_game_id = getIntent().getStringExtra("sdk_game_id");
        } catch (Exception e) {
            LogUtils.d(TAG,"Exception"+e.toString());
        }
    }

    @Override
    public void initListener() {
        //点击确认
        tvConfirm.setOnClickListener(v -> {
            setConfirmbtn();
        });

        //密码可见性
        ivEyes.setOnClickListener(v -> {
            // The field counts as visible only when its input type is exactly text plus
            // visible-password; any other type, including the starting one, is switched to visible
            // on the first tap.
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == et_setpassword.getInputType()) {
                et_setpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_setpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivEyes.setImageResource(R.drawable.icon_eye_false);
            } else {
                et_setpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_setpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivEyes.setImageResource(R.drawable.icon_eye_true);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            et_setpassword.setSelection(et_setpassword.getText().toString().length());

        });
    }

    private void setConfirmbtn() {
        // Submission waits for the phone-state permission; if it is requested and denied, the
        // listener does nothing and no password is sent.
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtil.requestPermission(LoginVerSetPassActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    setgoBtn();
                }
                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, permissions);
        } else {
            setgoBtn();
        }
    }

    //提交密码
    public void setgoBtn() {
        // Leading and trailing spaces are trimmed before both checks, so input of only spaces
        // counts as empty.
        String setPassword = et_setpassword.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(setPassword);
        //关闭软键盘
        Keybords.closeKeybord(LoginVerSetPassActivity.this);
        if (!isEmpty) {
            // Requires one letter first, then 5 to 14 letters, digits or underscores, for a total
            // length of 6 to 15; the lookahead needs at least one digit or underscore after the
            // first letter. For example "a12345" passes, "abcdef" fails for lacking a digit, and
            // "1abcde" fails because it starts with a digit.
            String regex = "^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$";
            boolean phoneMatches = Pattern.matches(regex, setPassword);
            if (phoneMatches) {
                JSONObject jsonDevices = DeviceInfoUtils.getDeviceAllInfo(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("password", setPassword);
                // String concatenation turns the device-info JSON into its text form for the form
                // field.
                map.put("mobileconfig", "" + jsonDevices);
                // The tag "setPassword" is what netWorkCallback.onSuccess matches to choose its
                // branch.
                HttpCom.POST(NetRequestURL.setPassword, netWorkCallback, map, "setPassword");
            } else {
                ToastUtil.showToast("密码格式不正确~");
            }
        } else {
            ToastUtil.showToast("请先输入密码~");
        }
    }

    /**
     * Serves both requests this activity makes, chosen by the tag passed to HttpCom.POST; failures
     * and cancellations do nothing, so the screen stays as it is.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String method) {
            if (method.equals("setPassword")) {
                LogUtils.d(TAG, "验证码首次登录设置密码：");
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    // Any code other than 1 shows the server message and leaves the user here to
                    // try again.
                    if (code == 1) {
                        JSONObject data = object.optJSONObject("data");
                        JSONObject userInfo = data.optJSONObject("userInfo");
                        // The follow-up runs only after the account is stored, and runOnUiThread
                        // keeps the toast, the event and the activity calls on the UI thread
                        // whatever thread save calls back on.
                        AccountHelper.save(userInfo, () -> runOnUiThread(() -> {
                            ToastUtil.showToast("登录成功");
                            EventBusForIsLoginData evb = new EventBusForIsLoginData();
                            evb.setEventType("1");
                            evb.setObject(true);
                            // Subscribers receive event type "1" with true as the payload.
                            EventBus.getDefault().post(evb);
                            if(isJumpComment ==1 ){
                                myLoginCallBack.onSuccess(1);
                            }
                            //sdk注册使用当前账号登陆
                            sdkIsToLogin();
                            // sdkIsToLogin may already have called finish(), but finish only
                            // schedules closing, so the register listener still runs here.
                            RegisterListener.onSuccess();
                        }));
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (method.equals("getSdkToken")) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    int code = jObject.optInt("code");
                    String msg = jObject.optString("msg");
                    // On code 1 the userInfo fields are copied into an SDKUserInfoBean, which is
                    // passed to the calling package.
                    if (code == 1) {
                        //设置用户信息
                        JSONObject data = jObject.optJSONObject("data");
                        JSONObject userInfo = data.optJSONObject("userInfo");
                        SDKUserInfoBean sdkUserInfoBean = new SDKUserInfoBean();
                        sdkUserInfoBean.setSdk_token(userInfo.optString("token"));
                        sdkUserInfoBean.setUsername(userInfo.optString("username"));
                        sdkUserInfoBean.setNickname(userInfo.optString("nickname"));
                        sdkUserInfoBean.setPortrait(userInfo.optString("portrait"));
                        sdkUserInfoBean.setIdcard(userInfo.optString("idcard"));
                        sdkUserInfoBean.setMobile(userInfo.optString("mobile"));
                        sdkUserInfoBean.setScore(userInfo.optInt("score"));
                        sdkUserInfoBean.setRealname(userInfo.optString("realname"));
                        sdkUserInfoBean.setEmail(userInfo.optString("email"));
                        sdkUserInfoBean.setExpires_in(userInfo.optInt("expires_in"));
                        sdkUserInfoBean.setGame_id(userInfo.optInt("game_id"));
                        sdkUserInfoBean.setGame_icon(userInfo.optString("game_icon"));
                        // Finishes this screen, starting MainActivity first if it is not already
                        // present; the result call below can still use this activity as its
                        // context because finish only schedules closing.
                        isMainExistence();
                        //返回授权成功
                        Utils.APPtoGrantAuthorizationSDKsuccess(LoginVerSetPassActivity.this, user_package_name, sdkUserInfoBean, code, msg);
                    } else {
                        // On a failing code the user sees the message, the calling package gets
                        // the code and message, and this screen closes.
                        ToastUtil.showToast(msg);
                        Utils.APPtoGrantAuthorizationSDKfail(LoginVerSetPassActivity.this, user_package_name, code, msg);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String msg, String method) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String method) {

        }
    };

    /**
     * Only SDK types "1" and "2" go on to fetch an SDK token, and only while AccountHelper reports
     * a valid token; any other type just closes the screen. With type "1" or "2" and no valid
     * token, nothing happens and the screen stays open.
     */
    private void sdkIsToLogin() {
        if ("1".equals(sdk_type) || "2".equals(sdk_type)) {
            //判断是否已经登陆
            if (AccountHelper.isAuthToken()) {
                //获取用户信息
                HashMap<String, String> map = new HashMap<>();
                map.put("game_id", sdk_game_id);
                map.put("token", AccountHelper.getToken());
                map.put("accesskey", sdk_sign);
                map.put("type", sdk_type);
                // The reply comes back to the same netWorkCallback under the "getSdkToken" tag.
                HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, map, "getSdkToken");
            }
        } else {
            LoginVerSetPassActivity.this.finish();
        }
    }

    //设置监听
    public static void setLoginCallBack(LoginCallBack listenr) {
        // Replaces any earlier listener for all instances, since the field is static.
        myLoginCallBack = listenr;
    }
    //注册成功回调
    public static void setRegisterCallBack(NewRegisterListener listener) {
        RegisterListener = listener;
    }

    /**
     * 判断Main是否存在，不存在的话启动
     */
    public void isMainExistence() {
        // Either branch finishes this screen; MainActivity is started only when Utils reports it
        // is not already present.
        boolean existMainActivity = Utils.isExistMainActivity(this, MainActivity.class);
        if (existMainActivity) {
            finish();
        } else {
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }
}
