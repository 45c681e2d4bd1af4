/*
 * Second step of setting a payment password: the user re-enters it on a custom password input view
 * fed by a popup keyboard, and the entry is compared with the pas extra. initData copies the pas,
 * token, phoneCode and mobile extras into fields. When the input reports completion and the
 * entries match, setPassword posts them with the login token to modPayPasswordNew, and a success
 * reply calls closeAll on the ActivityFinished registry this screen joins in initView. The popup
 * is shown on window focus changes and released in onDestroy.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityFinished;
import com.xt3011.gameapp.uitls.CustomPasswordInputView;
import com.xt3011.gameapp.uitls.KeyboardPopupWindow;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ConfirmTwoPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.custom_input2)
    CustomPasswordInputView customInput2;

    /**
     * Read from the input view on completion; setPassword checks it again before sending.
     */
    private String passwordString;

    /**
     * These come unchanged from the launching Intent; pas is only compared and is never sent
     * itself.
     */
    private String pas;
    private String phoneCode;
    private String mobile;
    private String token;

    private KeyboardPopupWindow keyboardPopupWindow;
    private String TAG="ConfirmTwoPasswordActivity";
    @Override
    public void initView() {
        tvTableTitle.setText("设置支付密码");
        ActivityFinished.getInstance().add(this);
        // Created here so the click listener and onWindowFocusChanged can show it; every use
        // checks it for null first.
        keyboardPopupWindow = new KeyboardPopupWindow(
                this,
                getWindow().getDecorView(),
                customInput2, false
        );
    }
    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        customInput2.setOnClickListener(view -> {
            if (keyboardPopupWindow != null) {
                keyboardPopupWindow.show();
            }
        });
        // The popup's outside-touchable flag is set to the opposite of the focus state, but only
        // once isUiCreated is true. Gaining focus also hides the system soft keyboard, so only the
        // popup keyboard takes input.
        customInput2.setOnFocusChangeListener((view, b) -> {
            if (keyboardPopupWindow != null && isUiCreated) {
                keyboardPopupWindow.refreshKeyboardOutSideTouchable(!b);
            }

            if (b) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(customInput2.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        });

        // A mismatch with pas shows a toast and sends nothing.
        customInput2.setOnCompleteListener(text -> {
            passwordString = customInput2.getPasswordString();
            if (pas.equals(passwordString)) {
                setPassword();
            }else {
                ToastUtil.showToast("两次密码输入不一致，请重新输入~");
            }
        });
    }

    @Override
    public void initData() {
        pas = getIntent().getStringExtra("pas");
        token = getIntent().getStringExtra("token");
        phoneCode = getIntent().getStringExtra("phoneCode");
        mobile = getIntent().getStringExtra("mobile");
    }
    private void setPassword() {
        // The empty and equality checks are repeated here, so a call with no entry or a mismatch
        // returns early with a toast.
        if (TextUtils.isEmpty(passwordString)) {
            ToastUtil.showToast("请填写完整~");
            return;
        }
        if (!passwordString.equals(pas)) {
            ToastUtil.showToast("请填写完整~");
            return;
        }
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("pay_password", passwordString);
            params.put("sms_code", phoneCode);
            params.put("mobile", mobile);
            // Two token values go out: token is the login token from AccountHelper, and tokens is
            // the value passed in the token extra.
            params.put("tokens", token);
            HttpCom.POST(NetRequestURL.modPayPasswordNew, netWorkCallback, params, "payPassword");
        } else {
            startActivity(new Intent(ConfirmTwoPasswordActivity.this, LoginVerActivity.class));
        }
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String requestTag) {
            LogUtils.d(TAG, s);
            if (requestTag.equals("payPassword")) {
                LogUtils.d(TAG, "设置二级密码:" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = ResponseCodeUtils.checkCode(object.optInt("code"));
                    String msg = object.optString("msg");
                    if (code == 1) {
                        ToastUtil.showToast(msg);
                        // Other codes only show msg, leaving the user on this screen to try again.
                        ActivityFinished.getInstance().closeAll();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String s, String requestTag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestTag) {

        }
    };

    /**
     * Stays false until onWindowFocusChanged first runs, so the focus listener does not touch the
     * popup before the window has had focus.
     */
    private boolean isUiCreated = false;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, gained or lost, sets the flag and calls show() again.
        isUiCreated = true;
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.show();
        }
    }

    /**
     * 退出页面调用释放，避免内存泄漏
     */
    @Override
    protected void onDestroy() {
        // Releases the popup before super.onDestroy so it does not outlive the activity.
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }
    @Override
    public int getLayout() {
        return R.layout.activity_confirm_two_password;
    }
}
