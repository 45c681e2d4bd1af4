/*
 * First step of changing the payment password, checking the user's phone with an SMS code.
 * tv_getCode posts the typed number to sendCode and, on a reply code of 1, starts a countdown that
 * disables the button. tv_updata_password posts number, code and login token to modPaycode, and a
 * successful check opens SetTwoPasswordActivity with the returned token, the code and the number.
 * All replies share one netWorkCallback routed by request tag, and a failed or cancelled request
 * stops the countdown and re-enables the button.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditTwoPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_updata_password)
    TextView tvUpdataPassword;
    /**
     * Stored when the verify button is pressed, so the success handler forwards exactly the values
     * that were sent even if the inputs change meanwhile.
     */
    private String phoneCode;
    private String getmobile;

    private String TAG = "EditTwoPasswordActivity";
    /**
     * Filled in initData; onDestroy and the failure handlers call get() on it, so they rely on
     * initData having run.
     */
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    @Override
    public void initView() {
        tvTableTitle.setText("验证手机号码");
        // Joins the same ActivityFinished registry that ConfirmTwoPasswordActivity calls closeAll
        // on after a successful password change.
        ActivityFinished.getInstance().add(this);
    }

    @Override
    public void initListener() {
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_getCode:
                        getCode();
                        break;
                    case R.id.tv_updata_password:
                        phoneCode = etCode.getText().toString();
                        getmobile = etPhone.getText().toString();
                        // Without a valid token the login screen opens instead and nothing is
                        // sent.
                        if (AccountHelper.isAuthToken()) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("mobile", getmobile);
                            params.put("sms_code", phoneCode);
                            params.put("token", AccountHelper.getToken());
                            HttpCom.POST(NetRequestURL.modPaycode, netWorkCallback, params, "modPaycode");

                        } else {
                            startActivity(new Intent(EditTwoPasswordActivity.this, LoginVerActivity.class));
                        }
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        };
        ivBack.setOnClickListener(doubleClickListener);
        tvUpdataPassword.setOnClickListener(doubleClickListener);
        tvGetCode.setOnClickListener(doubleClickListener);
    }

    @Override
    public void initData() {
        // Built with 60 * 1000 = 60000 and 1000, and started only after a successful sendCode
        // reply.
        countDownTimer.set(new CustomCountDownTimer(60 * 1000, 1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long l) {
                tvGetCode.setBackgroundResource(R.drawable.down_wait_shape);
                // The tick value gets an s suffix, so l = 42 shows "42s"; the button also takes
                // the waiting background and stops taking clicks.
                tvGetCode.setText(String.format("%ss", l));
                tvGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                // At the end of the countdown the button gets the orange background and the 重新获取
                // label and takes clicks again, the same state resetGetCode sets.
                tvGetCode.setBackgroundResource(R.drawable.orange_fillet_shape);
                tvGetCode.setText("重新获取");
                tvGetCode.setClickable(true);
            }
        });
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String requestTag) {
            if (requestTag.equals("sendCode")) {
                LogUtils.d(TAG, s);
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.optString("msg");
                    int wcode = object.optInt("code");
                    // Here the raw code is compared, without ResponseCodeUtils.checkCode. Only 1
                    // starts the countdown, while msg is toasted for every reply.
                    if (wcode == 1) {
                        countDownTimer.get().start();
                    }
                    ToastUtil.showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestTag.equals("modPaycode")) {
                LogUtils.d(TAG, "二级密码验证码验证：" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.optString("msg");
                    int code = ResponseCodeUtils.checkCode(object.optInt("code"));
                    // The token from the reply's data object goes out under the token extra with
                    // the stored phoneCode and mobile. ConfirmTwoPasswordActivity reads extras
                    // under these same keys.
                    if (code == 1) {
                        JSONObject data = object.optJSONObject("data");
                        String token = data.optString("token");
                        startActivity(new Intent(EditTwoPasswordActivity.this, SetTwoPasswordActivity.class)
                                .putExtra("token", token)
                                .putExtra("phoneCode", phoneCode)
                                .putExtra("mobile", getmobile));
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failure and cancellation are handled the same way for every tag, modPaycode included:
        // any running countdown is cancelled and the get-code button is restored.
        @Override
        public void onFailure(String s, String requestTag) {
            countDownTimer.get().cancel();
            resetGetCode();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestTag) {
            countDownTimer.get().cancel();
            resetGetCode();
        }
    };

    /**
     * 取消倒计时
     */
    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callback, which updates tvGetCode, does not keep running
        // after the screen closes.
        countDownTimer.get().cancel();
        super.onDestroy();
    }

    private void getCode() {
        String phone = etPhone.getText().toString();
        // An empty number returns without a toast, a request or a countdown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Both type values use the same key, and HashMap.put replaces the first, so the request
        // goes out with type modPaycode.
        params.put("type", "modPayPassword");
        params.put("mobile", phone);
        params.put("type", "modPaycode");
        HttpCom.POST(NetRequestURL.sendCode, netWorkCallback, params, "sendCode");

    }

    private void resetGetCode() {
        // Acts only while the button is disabled, that is during a countdown, so a failure while
        // the button is idle leaves its label as it is.
        if (!tvGetCode.isClickable()) {
            tvGetCode.setBackgroundResource(R.drawable.orange_fillet_shape);
            tvGetCode.setText("重新获取");
            tvGetCode.setClickable(true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_two_password;
    }
}
