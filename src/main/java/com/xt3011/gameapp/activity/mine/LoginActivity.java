/*
 * Runs a sign-in screen whose account and password fields are prefilled from, and kept in step
 * with, a saved map of past logins. The login button stays enabled only while both trimmed fields
 * are non-empty. A login tap, or a result from either registration screen, goes through checkLogin
 * and then startUserLogin, which posts the credentials tagged "Login". mNetLoginCallback passes
 * the reply to analyzeUserInfo. On code 1 that method replaces the stored user record, adds the
 * credentials to the login history, may notify the static LoginCallBack, and closes the screen. A
 * popup lists saved logins and fills both fields when one is picked.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.LoginListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.LoginRecordBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DbUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.iv_login_record)
    ImageView loginRecord;
    @BindView(R.id.login_user_icon)
    ImageView loginUserIcon;
    @BindView(R.id.login_user_edt)
    EditText loginUserEdt;
    @BindView(R.id.login_pwd_icon)
    ImageView loginPwdIcon;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.login_account_register)
    TextView loginAccountRegister;
    @BindView(R.id.login_phone_register)
    TextView loginPhoneRegister;
    @BindView(R.id.login_iv_eye)
    ImageView loginIvEye;

    /**
     * Credentials of the request in flight, kept so analyzeUserInfo can add them to the login
     * history only after the server accepts them.
     */
    private String login_account;
    private String login_password;
    private DbManager dbManager;
    /**
     * Set from the launching intent; only 1 makes a successful login call
     * myLoginCallBack.onSuccess(1), any other value (0 when the extra is absent) skips it.
     */
    private int isJumpComment;
    private static String TAG = "LoginActivity";
    /**
     * Static, so the callback given to setLoginCallBack is shared by every instance and stays set
     * after this screen finishes.
     */
    private static LoginCallBack myLoginCallBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initView and initListener, which both use the bound views.
        ButterKnife.bind(this);
        // Stored in a field, but analyzeUserInfo fetches its own DbManager from DbUtils when
        // saving.
        dbManager = DbUtils.getDB();
        initView();
        initListener();
        initData();
    }
    private void initView() {
        TranslucentStatusUtil.initState(this, titleBar);
        title.setText("登录");
        // Prefill source: a map from saved account to saved password.
        Map<String, String> loginRecord = Utils.getLoginRecord();
        if (loginRecord == null || loginRecord.isEmpty()){
        }else {
            Set<String> users = loginRecord.keySet();
            // Takes whichever key the map's iterator yields first, so with several saved logins
            // the one prefilled depends on the map's ordering.
            String oneKey = users.iterator().next();
            String pwd = loginRecord.get(oneKey);
            loginUserEdt.setText(oneKey);
            loginPwdEdt.setText(pwd);
        }
        // Applies the button rule once by hand, because initListener has not attached the text
        // watchers yet, so the setText calls above trigger nothing.
        String password = loginPwdEdt.getText().toString().trim();
        String account = loginUserEdt.getText().toString().trim();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            tvToLogin.setEnabled(false);
            tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
        } else {
            tvToLogin.setEnabled(true);
            tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
        }
    }
    private void initListener() {
        back.setOnClickListener(myOnClickListener);
        tvToLogin.setOnClickListener(myOnClickListener);
        loginAccountRegister.setOnClickListener(myOnClickListener);
        loginPhoneRegister.setOnClickListener(myOnClickListener);
        tvForgetPassword.setOnClickListener(myOnClickListener);
        loginIvEye.setOnClickListener(myOnClickListener);
        loginRecord.setOnClickListener(myOnClickListener);
        loginUserEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the typed account equals a saved key, its saved password is filled in;
                // otherwise the password is cleared, so switching accounts never keeps another
                // account's password. An empty account leaves the password field as it is.
                String account = s.toString().trim();
                Map<String, String> loginRecord = Utils.getLoginRecord();
                if (!TextUtils.isEmpty(account)) {
                    boolean isRecord = false;
                    if (loginRecord != null) {
                        // Scans every key instead of using containsKey; the result is the same, a
                        // match sets isRecord.
                        for (String key : loginRecord.keySet()) {
                            if (key.equals(account)) {
                                isRecord = true;
                            }
                        }
                    }
                    if (isRecord) {
                        // Setting the password text also fires the password watcher, which
                        // reapplies the same button rule.
                        loginPwdEdt.setText(loginRecord.get(account));
                    } else {
                        loginPwdEdt.setText("");
                    }
                }

                // Reads the password after it may have been replaced above, so the button state
                // matches the new pair. For example, account "abc" with no saved entry clears the
                // password, and the button is disabled.
                String password = loginPwdEdt.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    tvToLogin.setEnabled(false);
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                } else {
                    tvToLogin.setEnabled(true);
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                }
            }
        });
        loginPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the account watcher's rule: the button is enabled only when both
                // trimmed fields are non-empty, so a password of only spaces keeps it disabled.
                String password = s.toString().trim();
                String account = loginUserEdt.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    tvToLogin.setEnabled(false);
                    tvToLogin.setBackgroundResource(R.drawable.btn_no_login_shape);
                } else {
                    tvToLogin.setEnabled(true);
                    tvToLogin.setBackgroundResource(R.drawable.btn_login_shape);
                }
            }
        });
    }

    private void initData() {
        try {
            // getIntExtra already returns the default 0 when the extra is missing.
            isJumpComment = getIntent().getIntExtra("isJumpComment", 0);
        } catch (Exception e) {
        }
    }

    /**
     * One listener serves every clickable view and dispatches on view id; ids not listed do
     * nothing.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_to_login:
                    login();
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_login_record:
                    loginRecord();
                    break;
                case R.id.login_iv_eye:
                    setPasswordEye(loginPwdEdt);
                    break;
                case R.id.tv_forget_password:
                    toForgetPassword();
                    break;
                case R.id.login_account_register:
                    toAccountRegister();
                    break;
                case R.id.login_phone_register:
                    toPhoneRegister();
                    break;
            }
        }
    };
    /**
     * Tracks whether the saved-login popup is open; cleared by the popup's dismiss listener so the
     * toggle stays correct when the popup closes by item selection.
     */
    private boolean isShowPopwind = false;
    private PopupWindow popWnd;

    /**
     * Toggles the popup: a tap while it is open dismisses it, otherwise a new one is built and
     * shown.
     */
    private void loginRecord() {
        if (isShowPopwind) {
            if (popWnd != null) {
                popWnd.dismiss();
            }
            isShowPopwind = false;
        } else {
            showPopWind();
            isShowPopwind = true;
        }
    }

    /**
     * Builds a fresh popup on each open, sized to the width of the username field's parent layout
     * and shown 10 pixels below it, with height wrapping the list.
     */
    private void showPopWind() {
        View contentView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.popwind_login_record, null);
        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        setUserIDList(listView);
        // Cast assumes the username field sits directly inside a RelativeLayout in the layout
        // file.
        RelativeLayout parent = (RelativeLayout) loginUserEdt.getParent();
        popWnd = new PopupWindow(LoginActivity.this);
        popWnd.setContentView(contentView);
        popWnd.setWidth(parent.getWidth());
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(false);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.showAsDropDown(parent, 0, 10);
        // The listener is attached after showAsDropDown, but it still runs on the later dismiss,
        // keeping isShowPopwind in step.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPopwind = false;
            }
        });
    }

    /**
     * Rebuilds the list from the saved map each time the popup opens, so it reflects logins saved
     * since the last opening.
     */
    private void setUserIDList(RecyclerView listView) {
        Map<String, String> loginRecord = Utils.getLoginRecord();
        List<LoginRecordBean> list = new ArrayList<>();
        if (loginRecord != null) {
            for (String key : loginRecord.keySet()) {
                LoginRecordBean infoBean = new LoginRecordBean();
                infoBean.login_account = key;
                infoBean.login_password = loginRecord.get(key);
                list.add(infoBean);
            }
        }
        LoginListAdapter adapter = new LoginListAdapter(list);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The local list was handed to the adapter unchanged, so the clicked position
                // indexes the same entry.
                LoginRecordBean infoBean = list.get(position);
                String username = infoBean.login_account;
                String password = infoBean.login_password;
                // Setting the account triggers its watcher, which refills the password from the
                // map; the explicit password set next gives the same value.
                loginUserEdt.setText(username);
                loginPwdEdt.setText(password);
                // Dismissing fires onDismiss, which clears isShowPopwind.
                popWnd.dismiss();
            }
        });
    }

    private void toForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * Request code 10001 is matched in onActivityResult, which also requires the result code to
     * equal it.
     */
    private void toPhoneRegister() {
        startActivityForResult(new Intent(this, PhoneRegisterActivity.class), 10001);
    }

    /**
     * Request code 10000 is matched in onActivityResult the same way as the phone registration
     * code.
     */
    private void toAccountRegister() {
        startActivityForResult(new Intent(this, AccountRegisterActivity.class), 10000);
    }

    /**
     * Time in milliseconds of the last login tap that passed the debounce check; 0 lets the first
     * tap through.
     */
    private long lastTiem = 0;

    private void login() {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: a tap within 2000 ms of the last accepted one is ignored. For example, after a
        // tap accepted at 10000, a tap at 11500 is dropped (1500 is not over 2000), while one at
        // 12001 passes. The timestamp updates before validation, so a tap that fails checkLogin
        // still starts the 2000 ms window.
        if ((currentTimeMillis - lastTiem) > 2000) {
            lastTiem = currentTimeMillis;
            String account = loginUserEdt.getText().toString().trim();
            String password = loginPwdEdt.getText().toString().trim();
            Boolean isLogin = checkLogin(account, password);
            if (isLogin) {
                startUserLogin(account, password);
            }
        }
    }

    /**
     * @param string_name
     * @param string_password
     * 网络登录
     */
    private void startUserLogin(String string_name, String string_password) {
        // Logs only the account name.
        LogUtils.w(TAG, "string_name = " + string_name);
        login_account = string_name;
        login_password = string_password;
        Map<String, String> map = new HashMap<>();
        map.put("username", string_name);
        map.put("password", string_password);
        // Posts the credentials with the tag "Login", which mNetLoginCallback checks before
        // parsing the reply.
        HttpCom.POST(NetRequestURL.login, mNetLoginCallback, map, "Login");
    }


    /**
     * @param user
     * @param password
     * @return 判断用户输入是否合法
     */
    public Boolean checkLogin(String user, String password) {
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showToast("用户名不能为空");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
            return false;
        }
        return true;
    }
    /**
     * @param editText editText TextView
     *                 设置EditText 内容 明文/密文 切换
     */
    private void setPasswordEye(EditText editText) {
        // Compares the whole input type to exactly text plus visible-password. Any other value
        // counts as hidden, so the next tap reveals the password.
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == editText.getInputType()) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginIvEye.setImageResource(R.drawable.pwd_cantsee_eye);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            loginIvEye.setImageResource(R.drawable.pwd_normal_eye);

        }
        // Moves the cursor to the end of the text after the switch.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Parses the login reply; only "code" equal to 1 counts as success, and any other code logs
     * the reply and toasts the server's "msg". Malformed JSON, or a missing "data" or "userInfo"
     * object (optJSONObject gives null and the next call throws), is caught and logged, and the
     * screen stays open.
     */
    private void analyzeUserInfo(String Login) {
        try {
            JSONObject jsonObject = new JSONObject(Login);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONObject userInfo = data.optJSONObject("userInfo");
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.username = userInfo.optString("username");
                userInfoBean.email = userInfo.optString("email");
                userInfoBean.mobile = userInfo.optString("mobile");
                // optInt and optString fall back to 0 and an empty string for absent keys, so
                // missing fields never abort the save.
                userInfoBean.score = userInfo.optInt("score");
                userInfoBean.token = userInfo.optString("token");
                userInfoBean.nickname = userInfo.optString("nickname");
                userInfoBean.idcard = userInfo.optString("idcard");
                userInfoBean.realname = userInfo.optString("realname");
                userInfoBean.portrait = userInfo.optString("portrait");
                userInfoBean.expires_in = userInfo.optInt("expires_in");
                userInfoBean.has_password = userInfo.optInt("has_password");
                DbManager db = DbUtils.getDB();
                // 清空旧的用户信息后保存到数据库
                db.delete(UserInfoBean.class);
                db.saveOrUpdate(userInfoBean);
                ToastUtil.showToast("登录成功");
                //判断是否要跳转评论页面
                if(isJumpComment==1)
                {
                    // Only reached when the intent asked for it; this uses the callback held in
                    // the static field.
                    myLoginCallBack.onSuccess(1);
                }
                // Credentials enter the login history only after the server accepts them, so a
                // failed attempt is never offered in the popup.
                if (!TextUtils.isEmpty(login_account) && !TextUtils.isEmpty(login_password)) {
                    Utils.saveLoginRecord(login_account, login_password);
                }

                // Closes the screen only on success, after the record and history are saved.
                finish();
            } else {
                LogUtils.e(TAG, "Login 登录失败:" + Login);
                ToastUtil.showToast(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Login 数据解析异常" + e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses an open popup before the activity goes away so its window does not outlive the
        // activity.
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each registration screen returns the new account and password in its result, and they
        // are validated and logged in straight away.
        if (requestCode == 10000 && resultCode == 10000) {
            String account = data.getStringExtra("account");
            String password = data.getStringExtra("password");
            Boolean isLogin = checkLogin(account, password);
            if (isLogin) {
                startUserLogin(account, password);
            }
        }
        // Same handling as the account registration result, keyed on 10001.
        if (requestCode == 10001 && resultCode == 10001) {
            String account = data.getStringExtra("account");
            String password = data.getStringExtra("password");
            Boolean isLogin = checkLogin(account, password);
            if (isLogin) {
                startUserLogin(account, password);
            }
        }
    }

    NetWorkCallback mNetLoginCallback = new NetWorkCallback() {


        @Override
        public void onSuccess(String result, String requestCode) {
            // Only replies tagged "Login" are parsed. A failure is only logged, with no toast, and
            // a cancellation is ignored, so the user sees nothing in those cases.
            if (requestCode.equals("Login")) {

                LogUtils.i(TAG, "登录结果已返回");
                analyzeUserInfo(result);
            }
        }

        @Override
        public void onFailure(String ex, String requestCode) {
            LogUtils.i(TAG, requestCode + "--->onFailure:  " + ex);

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestCode) {

        }
    };


    /**
     * Sets the static callback used after a successful login when the intent's isJumpComment is 1.
     * It must be set before such a login completes.
     */
    public static void setLoginCallBack(LoginCallBack loginCallBack)
    {
        myLoginCallBack=loginCallBack;
    }

}
