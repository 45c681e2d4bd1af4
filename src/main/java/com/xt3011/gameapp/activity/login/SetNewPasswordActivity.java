/*
 * Collects a new password typed twice, checks it locally, and posts it with the phone number, SMS
 * code and token from the launching Intent to reset the account password. initData reads those
 * extras. initListener wires the confirm and back buttons and two show/hide toggles. One shared
 * netWorkCallback handles both server replies by their flag string. On a successful reset, stored
 * UserInfoBean rows are deleted and sdkIsToLogin either closes the screen or, for sdk_type "1" or
 * "2" with a valid auth token, requests an SDK token whose reply goes to the calling package
 * before the screen closes; a static listener set through getCallBack is also told of the reset.
 */
package com.xt3011.gameapp.activity.login;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.UpDatePassListener;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SetNewPasswordActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.iv_setpass_eyes)
    ImageView cbSetpassEyes;
    @BindView(R.id.iv_confirm_eyes)
    ImageView cbConfirmEyes;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.et_firstPass)
    EditText etFirstPass;
    @BindView(R.id.et_lastPass)
    EditText etLastPass;
    @BindView(R.id.tv_tips_atypism)
    TextView tv_tips_atypism;
    @BindView(R.id.tv_tips_error)
    TextView tv_tips_error;


    /**
     * Phone, SMS code and token come from the launching Intent in initData and are sent unchanged
     * as mobile, sms_code and token in the reset request.
     */
    private String phone;
    private String verificationCode;
    private String codeToken;
    /**
     * Starts as "0", but initData replaces it with the "sdk_type" extra, which is null when
     * absent; sdkIsToLogin treats null like "0" and simply closes.
     */
    private String sdk_type = "0";
    /**
     * Package name of the calling app, passed to the Utils report calls once getSdkToken replies.
     */
    private String user_package_name;
    /**
     * Sent as accesskey in the getSdkToken request, alongside sdk_game_id sent as game_id.
     */
    private String sdk_sign;
    private String sdk_game_id;
    /**
     * Read with a default of 0 when the extra is missing.
     */
    private int isJumpComment;

    private String TAG = "SetNewPasswordActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("设置密码");
    }

    @Override
    public void initData() {
        // An exception while reading extras is only logged, so any field read after the failing
        // call keeps its earlier value.
        try {
            phone = getIntent().getStringExtra("phone");
            verificationCode = getIntent().getStringExtra("verificationCode");
            isJumpComment = getIntent().getIntExtra("isJumpComment", 0);
            sdk_type = getIntent().getStringExtra("sdk_type");
            user_package_name = getIntent().getStringExtra("user_package_name");
            sdk_sign = getIntent().getStringExtra("sdk_sign");
            sdk_game_id = getIntent().getStringExtra("sdk_game_id");
            codeToken = getIntent().getStringExtra("token");
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    @Override
    public void initListener() {
        // One listener serves both the back arrow and the confirm button, switching on the clicked
        // view's id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.tv_determine://确定

                    // Both entries are trimmed, so surrounding spaces are neither compared nor
                    // sent: "abc123 " and "abc123" count as equal.
                    String firstPass = etFirstPass.getText().toString().trim();
                    String lastPass = etLastPass.getText().toString().trim();

                    //关闭键盘
                    Keybords.closeKeybord(this);

                    // Checks run in the order empty, mismatch, format, and the first failure
                    // returns without sending anything.
                    if (TextUtils.isEmpty(firstPass) || TextUtils.isEmpty(lastPass)) {
                        ToastUtil.showToast("请输入密码~");
                        return;
                    }

                    // A mismatch shows tv_tips_atypism, which is hidden again only after a request
                    // has been sent.
                    if (!firstPass.equals(lastPass)) {
                        tv_tips_atypism.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Requires a letter first, then 5 to 14 letters, digits or underscores with at
                    // least one digit or underscore among them, so 6 to 15 characters in total:
                    // "a12345" passes, "abcdef" fails for lack of a digit, and "1abcde" fails on
                    // its first character.
                    if (!Pattern.matches("^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$", firstPass)) {
                        ToastUtil.showToast("密码格式不正确~");
                        return;
                    }

                    Map<String, String> registerUrl = new HashMap<>();
                    registerUrl.put("mobile", phone);//手机
                    registerUrl.put("sms_code", verificationCode);//验证码
                    registerUrl.put("password", firstPass);//密码
                    registerUrl.put("token", codeToken);

                    // The flag "forgetPasswordNew" routes the reply to the matching branch of
                    // netWorkCallback.
                    HttpCom.POST(NetRequestURL.forgetPasswordNew, netWorkCallback, registerUrl, "forgetPasswordNew");

                    tv_tips_atypism.setVisibility(View.INVISIBLE);
                    break;
            }
        };

        ivBack.setOnClickListener(listener);
        tvDetermine.setOnClickListener(listener);

        cbSetpassEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else branch sets the visible-password text type and the hidden branch the
                // password text type, so each click flips between the two states.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == etFirstPass.getInputType()) {
                    etFirstPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //设置密码不可见
                    etFirstPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cbSetpassEyes.setImageResource(R.drawable.icon_eye_false);
                } else {
                    etFirstPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //设置密码可见
                    etFirstPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cbSetpassEyes.setImageResource(R.drawable.icon_eye_true);
                }
                //将光标设置为输入内容末尾
                etFirstPass.setSelection(etFirstPass.getText().toString().length());
            }
        });
        cbConfirmEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the etFirstPass toggle for the confirmation field and its own eye icon.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == etLastPass.getInputType()) {
                    etLastPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //设置密码不可见
                    etLastPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cbConfirmEyes.setImageResource(R.drawable.icon_eye_false);
                } else {
                    etLastPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //设置密码可见
                    etLastPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cbConfirmEyes.setImageResource(R.drawable.icon_eye_true);
                }
                //将光标设置为输入内容末尾
                etLastPass.setSelection(etLastPass.getText().toString().length());
            }
        });

    }

    /**
     * Serves both requests, dispatched on the flag string passed to HttpCom.POST; optInt gives 0
     * for a missing code, which both branches treat as failure.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String flag) {
            if (flag.equals("forgetPasswordNew")) {
                try {
                    JSONObject j = new JSONObject(s);
                    int code = j.optInt("code");
                    String msg = j.optString("msg");

                    // On code 1 the stored UserInfoBean rows are removed, then sdkIsToLogin runs
                    // before the static listener is notified; a finish() inside sdkIsToLogin does
                    // not stop this method, so the listener is still called.
                    if (code == 1) {
                        //成功
                        ToastUtil.showToast("修改密码成功，请登录");
                        DBHelper.getDefault().delete(UserInfoBean.class);//删除数据
                        tv_tips_error.setVisibility(View.INVISIBLE);
                        sdkIsToLogin();
                        upDatePassListener.onSuccess();
                    } else {
                        ToastUtil.showToast(msg);
                        tv_tips_error.setText(msg);
                        tv_tips_error.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {

                    // Parse errors are printed and otherwise ignored, so nothing on screen
                    // changes.
                    e.printStackTrace();
                }

            } else if (flag.equals("getSdkToken")) {

                try {
                    JSONObject j = new JSONObject(s);
                    int code = j.optInt("code");
                    String msg = j.optString("msg");

                    // Any code other than 1 shows the message, reports failure to the calling app
                    // and closes the activity.
                    if (code == 1) {
                        // User fields are copied from data.userInfo; missing keys yield the
                        // optString and optInt defaults rather than errors.
                        JSONObject data = j.optJSONObject("data");
                        JSONObject sonObject = data.optJSONObject("userInfo");
                        SDKUserInfoBean sdkUserInfoBean = new SDKUserInfoBean();
                        sdkUserInfoBean.setSdk_token(sonObject.optString("token"));
                        sdkUserInfoBean.setUsername(sonObject.optString("username"));
                        sdkUserInfoBean.setNickname(sonObject.optString("nickname"));
                        sdkUserInfoBean.setPortrait(sonObject.optString("portrait"));
                        sdkUserInfoBean.setIdcard(sonObject.optString("idcard"));
                        sdkUserInfoBean.setMobile(sonObject.optString("mobile"));
                        sdkUserInfoBean.setScore(sonObject.optInt("score"));
                        sdkUserInfoBean.setRealname(sonObject.optString("realname"));
                        sdkUserInfoBean.setEmail(sonObject.optString("email"));
                        sdkUserInfoBean.setExpires_in(sonObject.optInt("expires_in"));
                        sdkUserInfoBean.setGame_id(sonObject.optInt("game_id"));
                        sdkUserInfoBean.setGame_icon(sonObject.optString("game_icon"));
                        // isMainExistence closes this screen, starting MainActivity first if it is
                        // not already present, before the bean is handed to the calling package.
                        isMainExistence();
                        Utils.APPtoGrantAuthorizationSDKsuccess(SetNewPasswordActivity.this, user_package_name, sdkUserInfoBean, code, msg);
                    } else {
                        ToastUtil.showToast(msg);
                        Utils.APPtoGrantAuthorizationSDKfail(SetNewPasswordActivity.this, user_package_name, code, msg);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Network failures and cancellations for either request change nothing, so the form stays
        // filled and confirm can be tapped again.
        @Override
        public void onFailure(String ex, String flag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String flag) {

        }
    };


    /**
     * 设置密码后是否要去登陆
     */
    private void sdkIsToLogin() {
        // Only sdk_type "1" or "2" with AccountHelper.isAuthToken() true sends getSdkToken and
        // keeps the screen open until its reply arrives; every other case closes at once.
        if ("1".equals(sdk_type) || "2".equals(sdk_type)) {
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("game_id", sdk_game_id);//游戏ID
                paramsMap.put("token", AccountHelper.getToken());//用户登录token
                paramsMap.put("accesskey", sdk_sign);//游戏包名签名
                paramsMap.put("type", sdk_type);
                HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, paramsMap, "getSdkToken");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    //回调
    static UpDatePassListener upDatePassListener;

    /**
     * Stores the listener in a static field shared by every instance, replacing any earlier one;
     * the forgetPasswordNew success branch calls its onSuccess.
     */
    public static void getCallBack(UpDatePassListener resetPassListener) {
        SetNewPasswordActivity.upDatePassListener = resetPassListener;
    }


    /**
     * Finishes in both branches; Utils.isExistMainActivity decides whether MainActivity has to be
     * started first so the user lands on it.
     */
    public void isMainExistence() {
        if (Utils.isExistMainActivity(this, MainActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


}
