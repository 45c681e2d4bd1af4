/*
 * Runs the account registration screen, which can also serve a calling game package that wants a
 * login token. When the screen opens it asks the server for a generated username and fills the
 * user field with it. Four listeners switch the register button's background as the fields and the
 * checkbox change. A tap on the button passes a repeat-tap filter and the phone-state permission
 * check, then local validation, then posts the register request. onSuccess tells the three replies
 * apart by their identify string. After a successful register it saves the user, notifies the
 * static callback and either finishes or fetches an SDK token that is handed back to the caller.
 */
package com.xt3011.gameapp.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.AgreementActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.FileUtils;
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

/**
 * 账号注册界面
 */

public class AccountRegisterActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = AccountRegisterActivity.class.getSimpleName();
    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.account_register_user_edt)
    EditText edtUser;
    @BindView(R.id.account_register_pwd_edt)
    EditText edtPwd;
    @BindView(R.id.account_register_repwd_edt)
    EditText edtRepwd;
    @BindView(R.id.account_register_to_login)
    TextView accountRegisterToLogin;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_Agreement)
    LinearLayout tvAgreement;

    private String account;
    private String password;
    /**
     * Static so that a screen opening this activity can set it before launch; it is used only
     * after a successful register when isJumpComment is 1, and onDestroy sets it back to null.
     */
    private static LoginCallBack myLoginCallBack;
    /**
     * Read from the "isJumpComment" extra, and 0 when the extra is absent; only the value 1 makes
     * a successful register call myLoginCallBack.
     */
    private int isJumpComment;

    /**
     * Replaced in initData by the "sdk_type" extra, which can be null. Every check is written as
     * "1".equals(sdk_type), so null and "0" both take the non-SDK path.
     */
    private String sdk_type = "0";//是否接入SDK
    private String user_package_name;
    private String sdk_sign;
    private String sdk_game_id;

    @Override
    public void initView() {
        title.setText("账号注册");
        tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
        // The agreement box starts ticked, but the button keeps the inactive background until all
        // three fields also contain text.
        checkBox.setChecked(true);
        //获取生成大号
        Map<String, String> map = new HashMap<>();
        // Posted with an empty parameter map. The reply comes back to onSuccess under
        // "getGenerateUsername" and overwrites whatever is in the user field.
        HttpCom.POST(NetRequestURL.getGenerateUsername, this, map, "getGenerateUsername");
    }

    @Override
    public void initListener() {
        back.setOnClickListener(myOnClickListener);
        accountRegisterToLogin.setOnClickListener(myOnClickListener);
        tvAgreement.setOnClickListener(myOnClickListener);

        // Only the register button uses the repeat-tap filter; the back, login and agreement views
        // go through myOnClickListener.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_to_login) {
                    checkPermission();
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        tvToLogin.setOnClickListener(doubleClickListener);

        edtUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Each watcher and the checkbox listener repeat the same test, reading the other
            // fields as they are now. Example: user "abc123", password "a12345", empty confirm
            // field gives the inactive background. Only the background changes here; the real
            // checks are in AccountRegister.
            @Override
            public void afterTextChanged(Editable s) {
                String account = s.toString();
                String pwd = edtPwd.getText().toString();
                String repwd = edtRepwd.getText().toString();
                boolean isChecked = checkBox.isChecked();
                if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(pwd)) && (!TextUtils.isEmpty(repwd)) && isChecked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);

                }
            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                String account = edtUser.getText().toString();
                String repwd = edtRepwd.getText().toString();
                boolean isChecked = checkBox.isChecked();
                if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(pwd)) && (!TextUtils.isEmpty(repwd)) && isChecked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);

                }
            }
        });
        edtRepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String repwd = s.toString();
                String account = edtUser.getText().toString();
                String pwd = edtPwd.getText().toString();
                boolean isChecked = checkBox.isChecked();
                if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(pwd)) && (!TextUtils.isEmpty(repwd)) && isChecked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);

                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String pwd = edtPwd.getText().toString();
                String account = edtUser.getText().toString();
                String repwd = edtRepwd.getText().toString();
                // Reads checkBox.isChecked() rather than the isChecked argument; both hold the new
                // state inside this callback.
                boolean checked = checkBox.isChecked();
                if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(pwd)) && (!TextUtils.isEmpty(repwd)) && checked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                }
            }
        });

    }

    /**
     * The single permission asked for before registering; registration does not start until it is
     * granted.
     */
    private static final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    private void checkPermission() {
        // If the permission is already granted, registration starts at once. Otherwise the grantor
        // library asks the user, and registration runs only from permissionGranted.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    AccountRegister();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    //用户拒绝了权限申请
                }
            }, permissions);
        }else{
            AccountRegister();
        }
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            // Absent extras give 0 here and null for the strings below. Any exception is only
            // logged, which leaves the fields as they were.
            isJumpComment = intent.getIntExtra("isJumpComment", 0);
            sdk_type = intent.getStringExtra("sdk_type");
            user_package_name = intent.getStringExtra("user_package_name");
            sdk_sign = intent.getStringExtra("sdk_sign");
            sdk_game_id = intent.getStringExtra("sdk_game_id");
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_register;
    }

    @Override
    public void onSuccess(String result, String identify) {
        // One callback serves the three requests, and the identify string passed to HttpCom.POST
        // picks the branch. Every reply is expected to be a JSON object with an integer "code",
        // where 1 means success.
        if (identify.equals("register")) {
            LogUtils.loger(TAG, "账号注册结果：" + result);
            try {
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                if (code == 1) {
                    ToastUtil.showToast("注册成功");
                    JSONObject data = resultJson.optJSONObject("data");
                    // If "data" is missing, optJSONObject gives null. The next call then throws,
                    // the catch below takes it, and no user info is saved.
                    JSONObject userInfo = data.optJSONObject("userInfo");

                    // Navigation waits until the save has finished. runOnUiThread moves the
                    // callback and sdkIsToLogin onto the main thread, whichever thread runs the
                    // save callback.
                    AccountHelper.save(userInfo, () -> {
                        runOnUiThread(() -> {
                            if (isJumpComment == 1 && myLoginCallBack != null) {
                                myLoginCallBack.onSuccess(1);
                            }
                            sdkIsToLogin();
                        });
                    });
                } else {
                    ToastUtil.showToast("注册失败：" + resultJson.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (identify.equals("getSdkToken")) {
            try {
                // 获取授权码
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                String msg = resultJson.optString("msg");
                if (code == 1) {
                    // Only JSONException is caught in this branch. Every user field is copied with
                    // opt* defaults, so a missing key gives an empty string or 0, not an error.
                    JSONObject data = resultJson.optJSONObject("data");
                    JSONObject userInfo = data.optJSONObject("userInfo");
                    SDKUserInfoBean info = new SDKUserInfoBean();
                    info.setSdk_token(userInfo.optString("token"));
                    info.setUsername(userInfo.optString("username"));
                    info.setNickname(userInfo.optString("nickname"));
                    info.setPortrait(userInfo.optString("portrait"));
                    info.setIdcard(userInfo.optString("idcard"));
                    info.setMobile(userInfo.optString("mobile"));
                    info.setScore(userInfo.optInt("score"));
                    info.setRealname(userInfo.optString("realname"));
                    info.setEmail(userInfo.optString("email"));
                    info.setExpires_in(userInfo.optInt("expires_in"));
                    info.setGame_id(userInfo.optInt("game_id"));
                    info.setGame_icon(userInfo.optString("game_icon"));

                    // Hands the user info to the calling package and closes. A code other than 1
                    // shows the message, reports failure to the calling package and closes.
                    Utils.APPtoGrantAuthorizationSDKsuccess(this, user_package_name, info, code, msg);
                    finish();
                } else {
                    ToastUtil.showToast(msg);
                    Utils.APPtoGrantAuthorizationSDKfail(this, user_package_name, code, msg);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(identify.equals("getGenerateUsername")){
            LogUtils.d(TAG,"大号生成："+result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                if(code==1){
                    // The server's generated name is written straight into the user field, which
                    // fires the user watcher. Any code other than 1 clears the field.
                    String data = jsonObject.optString("data");
                    edtUser.setText(data);
                }else{
                    edtUser.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after the account is saved. In SDK mode it exchanges the stored token for an SDK token.
     * The reply arrives as "getSdkToken", and that branch closes the screen.
     */
    private void sdkIsToLogin() {
        if ("1".equals(sdk_type)) {
            // If AccountHelper reports no usable token, no request is sent and the screen stays
            // open.
            if (AccountHelper.isAuthToken()) {
                Map<String, String> params = new HashMap<>();
                params.put("game_id", sdk_game_id);
                params.put("token", AccountHelper.getToken());
                // The sdk_sign extra is sent as "accesskey", and the game id and type come from
                // the same launch extras.
                params.put("accesskey", sdk_sign);
                params.put("type", sdk_type);
                HttpCom.POST(NetRequestURL.getSdkToken, this, params, "getSdkToken");
            }
        } else {
            finish();
        }
    }

    /**
     * Failures and cancellations of all three requests are ignored: no toast, and the screen stays
     * as it is.
     */
    @Override
    public void onFailure(String error, String identify) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String identify) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is: empty
     * user, empty password, mismatched confirmation, unticked agreement, user format, password
     * format.
     */
    private void AccountRegister() {
        if (!tvToLogin.isEnabled()) {
            return;
        }
        account = edtUser.getText().toString();
        password = edtPwd.getText().toString();
        String repwd = edtRepwd.getText().toString();
        // The keyboard is closed before any check, so it is hidden even when validation fails.
        Keybords.closeKeybord(this);
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (!password.equals(repwd)) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtil.showToast("请先选中隐私条款");
            return;
        }
        // The user name must be 6 to 15 ASCII letters or digits and may not be all digits or all
        // letters. Example: "abc123" passes, while "123456" and "abcdef" fail.
        String accountRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$";// 账号格式正则
        boolean isAccount = Pattern.matches(accountRegex, account);
        if (!isAccount) {
            ToastUtil.showToast("用户名格式不正确~");
            return;
        }
        // The password must be 6 to 15 characters. The first is a letter, the rest are letters,
        // digits or underscores, and after the first letter there must be at least one digit or
        // underscore. Example: "a12345" and "ab_cde" pass, while "abcdef" and "1abcde" fail.
        String regex = "^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$";// 密码格式正则
        boolean isPwd = Pattern.matches(regex, password);
        if (!isPwd) {
            ToastUtil.showToast("密码格式不正确~");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Mobile, SMS code and email are sent as empty strings, so this request registers by user
        // name and password only.
        map.put("mobile", "");
        map.put("sms_code", "");
        map.put("username", account);
        map.put("password", password);
        map.put("email", "");

        // 推广
        FileUtils utils = new FileUtils();
        String promoteId = utils.getPromoteId();
        String promoteAccount = utils.getPromoteAccount();
        map.put("mobileconfig", "" + DeviceInfoUtils.getDeviceAllInfo(this));
        // An empty or null promoter id or account is sent as "0" rather than left out.
        if (TextUtils.isEmpty(promoteId)) {
            map.put("promote_id", "0");
        } else {
            map.put("promote_id", promoteId);
        }
        if (TextUtils.isEmpty(promoteAccount)) {
            map.put("promote_account", "0");
        } else {
            map.put("promote_account", promoteAccount);
        }
        String channelMpId = utils.getChannelMpId();//获取渠道mp_id
        // mp_id is added only when the channel id is non-empty; otherwise the key is absent from
        // the request.
        if (!channelMpId.isEmpty()) {
            map.put("mp_id", channelMpId);
        }

        HttpCom.POST(NetRequestURL.register, this, map, "register");

    }

    /**
     * The back arrow, the login link and the agreement row share this listener, and the view id
     * picks the action.
     */
    private View.OnClickListener myOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.account_register_to_login:
                // Closes this screen and opens the verification login screen, forwarding the four
                // SDK extras. isJumpComment is not forwarded.
                finish();
                Intent intent = new Intent(this, LoginVerActivity.class);
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("user_package_name", user_package_name);
                intent.putExtra("sdk_sign", sdk_sign);
                intent.putExtra("sdk_game_id", sdk_game_id);
                startActivity(intent);
                break;
            case R.id.tv_Agreement:
                startActivity(new Intent(AccountRegisterActivity.this, AgreementActivity.class));
                break;
            case R.id.iv_back:
                // In SDK mode, backing out tells the calling package that authorisation failed
                // with code 101 and an empty message, then closes. The hardware back key in
                // onKeyDown does the same.
                if ("1".equals(sdk_type)) {
                    Utils.APPtoGrantAuthorizationSDKfail(this, user_package_name, 101, "");
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    };

    /**
     * 设置回调
     */
    public static void setLoginCallBack(LoginCallBack loginCallBack) {
        // Replaces any earlier callback; it only takes effect if set before a register succeeds on
        // a screen opened with isJumpComment 1.
        myLoginCallBack = loginCallBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops it from keeping the callback and its screen after this
        // activity is gone.
        myLoginCallBack = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled here. Other keys and the key-up fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("1".equals(sdk_type)) {
                Utils.APPtoGrantAuthorizationSDKfail(this, user_package_name, 101, "");
            }
            finish();
            // The screen is finished whether or not SDK mode is on, yet false is returned, so the
            // key is reported as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
