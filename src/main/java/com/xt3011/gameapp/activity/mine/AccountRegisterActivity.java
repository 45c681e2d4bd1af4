/*
 * Runs the account sign-up screen: it pre-fills a username, switches the submit button's
 * background as the three text fields and the agreement checkbox change, and posts the form to the
 * register endpoint. A tap on the submit button first makes sure READ_PHONE_STATE is granted, then
 * calls AccountRegister, which validates the input and sends it through HttpCom with the tag
 * "register". The response comes back through the NetWorkCallback methods. On success the entered
 * account and password are returned to the caller as the activity result.
 */
package com.xt3011.gameapp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AccountRegisterActivity extends BaseActivity implements NetWorkCallback {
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
    TextView tvAgreement;

    /**
     * Log tag used when the server's register response is logged.
     */
    private static String TAG = "AccountRegisterActivity";
    /**
     * Values captured in AccountRegister just before the request is sent, so onSuccess returns
     * exactly what was posted rather than whatever the fields hold later.
     */
    private String account, password;
    /**
     * Passed to PermissionsUtil when READ_PHONE_STATE is missing.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_register);
        ButterKnife.bind(this);
        // initView runs before initListener, so the pre-filled username does not fire the username
        // TextWatcher and the button keeps its layout background until the user edits a field or
        // ticks the box.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        TranslucentStatusUtil.initState(this, titleBar);
        title.setText("账号注册");
        // Builds the default username from six digits of the current millisecond time, dropping
        // the last digit. For example, "1234567890123" has length 13, so substring(6, 12) gives
        // "789012" and the field shows "sy789012".
        String timeMillis = System.currentTimeMillis() + "";
        String substring = timeMillis.substring(timeMillis.length() - 7, timeMillis.length() - 1);
        edtUser.setText("sy" + substring);
    }

    private void initListener() {
        back.setOnClickListener(myOnClickListener);
        accountRegisterToLogin.setOnClickListener(myOnClickListener);
        tvAgreement.setOnClickListener(myOnClickListener);
        // Only the submit button goes through this listener; taps that DoubleClickListener routes
        // to onFastClick just show a toast instead of sending a second request.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_to_login:
                        checkPermission();
                        break;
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

            @Override
            public void afterTextChanged(Editable s) {
                // The four listeners below apply the same rule: the active background is shown
                // only when the account, password and confirmation are all non-empty and the
                // checkbox is ticked. Only the background changes; the view stays clickable, so
                // AccountRegister repeats these checks.
                String acc = s.toString();
                String pwd = edtPwd.getText().toString();
                String conf = edtRepwd.getText().toString();
                boolean checked = checkBox.isChecked();
                // This only tests for emptiness; whether the two passwords match is checked later,
                // in AccountRegister.
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(conf) && checked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                }
            }
        });
        // Same rule as the username watcher, using the new password text and the current text of
        // the other fields.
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
                String acc = edtUser.getText().toString();
                String conf = edtRepwd.getText().toString();
                boolean checked = checkBox.isChecked();
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(conf) && checked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                }
            }
        });
        // Same rule, using the new confirmation text.
        edtRepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String conf = s.toString();
                String acc = edtUser.getText().toString();
                String pwd = edtPwd.getText().toString();
                boolean checked = checkBox.isChecked();
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(conf) && checked) {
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
                String acc = edtUser.getText().toString();
                String conf = edtRepwd.getText().toString();
                // Reads isChecked() again instead of using the isChecked parameter; both give the
                // new state.
                boolean checked = checkBox.isChecked();
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(conf) && checked) {
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                }
            }
        });
    }

    private void checkPermission() {
        // A value of 0 is PackageManager.PERMISSION_GRANTED, so any other value means the
        // permission still has to be requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != 0) {//没有权限
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    AccountRegister();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, permissions);
        } else {
            AccountRegister();
        }
    }

    private void initData() {
        tvAgreement.setText("《用户协议》&《隐私条款》");
    }

    /**
     * Shared by the back arrow, the "go to login" link and the agreement text; the first two just
     * close this screen without setting a result.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.account_register_to_login:
                    finish();
                    break;
                case R.id.tv_Agreement:
                    startActivity(new Intent(AccountRegisterActivity.this, AgreementActivity.class));
                    break;
            }
        }
    };

    @Override
    public void onSuccess(String result, String request) {
        // The request tag matches the one passed to HttpCom.POST in AccountRegister, so other
        // responses are ignored.
        if (request.equals("register")) {
            LogUtils.loger(TAG, "账号注册结果：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A "code" of 1 means success; if "code" is missing, optInt returns 0 and the
                // failure toast shows "msg", or an empty string when that is also missing.
                if (jsonObject.optInt("code") == 1) {
                    ToastUtil.showToast("注册成功");
                    Intent intent = new Intent();
                    intent.putExtra("account", account);
                    intent.putExtra("password", password);
                    // Result code 10000 carries the "account" and "password" extras back to
                    // whichever screen started this one for a result.
                    setResult(10000, intent);
                    finish();
                } else {
                    ToastUtil.showToast("注册失败：" + jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures and cancellation are not handled: the user gets no feedback and can tap
     * again.
     */
    @Override
    public void onFailure(String result, String request) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String request) {

    }

    private void AccountRegister() {
        // Checks run in order and stop at the first problem: empty username, empty password,
        // password mismatch, then the unticked agreement box. Only one toast is shown per tap.
        if (tvToLogin.isEnabled()) {
            account = edtUser.getText().toString();
            password = edtPwd.getText().toString();
            String rpassword = edtRepwd.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("用户名不能为空");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast("密码不能为空");
            } else if (!password.equals(rpassword)) {
                ToastUtil.showToast("两次密码不一致");
            } else {
                boolean checked = checkBox.isChecked();
                if (!checked) {
                    ToastUtil.showToast("请先选中隐私条款");
                } else {
                    // The form sends empty phone, SMS code and email values, so only the username
                    // and password carry user input.
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", "");
                    map.put("sms_code", "");
                    map.put("username", account);
                    map.put("password", password);
                    map.put("email", "");
                    FileUtils fileUtils = new FileUtils();
                    String promote_id = fileUtils.getPromoteId();
                    String promote_account = fileUtils.getPromoteAccount();
                    JSONObject deviceAllInfo = DeviceInfoUtils.getDeviceAllInfo(AccountRegisterActivity.this);
                    // The JSONObject is turned into a string by concatenation; a null result would
                    // be sent as the text "null".
                    map.put("mobileconfig", deviceAllInfo + "");
                    // Empty or missing promote values are sent as "0" instead of being left out.
                    if (TextUtils.isEmpty(promote_id)) {
                        map.put("promote_id", "0");
                    } else {
                        map.put("promote_id", promote_id);
                    }
                    if (TextUtils.isEmpty(promote_account)) {
                        map.put("promote_account", "0");
                    } else {
                        map.put("promote_account", promote_account);
                    }
                    // The response is delivered to onSuccess, onFailure or onCancelled with the
                    // tag "register".
                    HttpCom.POST(NetRequestURL.register, AccountRegisterActivity.this, map, "register");
                }
            }
        }
    }
}
