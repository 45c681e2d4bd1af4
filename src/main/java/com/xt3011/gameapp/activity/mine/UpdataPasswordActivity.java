/*
 * Shows a password settings screen with a login password row and a payment password row. Each time
 * the screen resumes, it checks the stored auth token. With a token, it posts a user info request;
 * without one, it opens the login screen. The response callback stores the account's mobile field
 * and labels the payment row as set or change, depending on whether paypassword is empty. A tap on
 * the payment row then reads that stored mobile to choose between phone binding and the payment
 * password editor.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.wallet.EditTwoPasswordActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.layout_change_password)
    LinearLayout layoutChangePassword;
    @BindView(R.id.layout_change_two_password)
    LinearLayout layoutChangeTwoPassword;
    @BindView(R.id.tv_upPass)
    TextView tvUpPass;
    /**
     * Only assigned from a successful getUserInfo response and null before that, which decides
     * where the payment password row leads.
     */
    private String mobile;

    @Override
    public void initListener() {
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.layout_change_password:
                        startActivity(new Intent(UpdataPasswordActivity.this, EditUpdataPasswordActivity.class));
                        break;
                    case R.id.layout_change_two_password:
                        // TextUtils.isEmpty treats both null and "" as empty, so a tap before the
                        // first response, or an account with no mobile, goes to phone binding
                        // first.
                        if (TextUtils.isEmpty(mobile)) {
                            startActivity(new Intent(UpdataPasswordActivity.this, EditPhoneNumActivity.class));
                        } else {
                            startActivity(new Intent(UpdataPasswordActivity.this, EditTwoPasswordActivity.class));
                        }
                        break;
                }
            }

            @Override
            protected void onFastClick(View view) {

            }

        };
        ivBack.setOnClickListener(doubleClickListener);
        layoutChangePassword.setOnClickListener(doubleClickListener);
        layoutChangeTwoPassword.setOnClickListener(doubleClickListener);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_updata_password;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("修改密码");
        ActivityControl.getInstance().add(this);
    }

    /**
     * Fetching here rather than in initView refreshes mobile and the row label each time the
     * screen comes back to the foreground, for example after returning from phone binding or the
     * password editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            // The tag "getUserInfo" is what onSuccess compares against, so the two strings must
            // stay identical.
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfo");
        } else {
            startActivity(new Intent(this, LoginVerActivity.class));
        }
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {

        @Override
        public void onSuccess(String result, String REQUESTCODE) {

            if (REQUESTCODE.equals("getUserInfo")) {
                try {
                    JSONObject data = new JSONObject(result);
                    // Only a checked code of 1 counts as success; any other value shows the
                    // server's msg as a toast and leaves mobile and the label unchanged.
                    int code = ResponseCodeUtils.checkCode(data.optInt("code"));
                    String msg = data.optString("msg");

                    if (code == 1) {
                        JSONObject json = data.optJSONObject("data");
                        json.optString("userali");
                        json.optString("money");
                        json.optString("realname");
                        // optString yields "" for a missing key, so a response without paypassword
                        // is shown as the not yet set case.
                        String password = json.optString("paypassword");
                        mobile = json.optString("mobile");
                        if (TextUtils.isEmpty(password)) {
                            tvUpPass.setText("设置支付密码");

                        } else {
                            tvUpPass.setText("修改支付密码");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String throwable, String REQUESTCODE) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String REQUESTCODE) {

        }
    };
}
