/*
 * Lets a signed-in user view and set the Alipay account and account name shown under the 结算账户设置
 * title. On load it posts the login token to getUserInfoWallet under the tag
 * getUserInfoWalletBind, and the shared netWorkCallback prefills the form and sets the button
 * label and tip visibility. Pressing the bind button strips spaces and newlines from both inputs
 * and posts them to useraliCreate; a success reply closes the screen. Both paths start
 * LoginVerActivity instead when AccountHelper.isAuthToken() is false.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.Tips)
    LinearLayout Tips;
    @BindView(R.id.tv_goBind)
    TextView tvGoBind;
    private String TAG = "BindAlipayActivity";

    @Override
    public void initView() {
        tvTableTitle.setText("结算账户设置");
    }


    @Override
    public void initListener() {
        // One listener serves the back icon and the bind button: onSingleClick dispatches on the
        // view id, and onFastClick is empty, so clicks routed there do nothing.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_goBind:
                        setBindAlipay();
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        };
        ivBack.setOnClickListener(doubleClickListener);
        tvGoBind.setOnClickListener(doubleClickListener);
    }

    @Override
    public void initData() {
        // Without a valid token no request is sent, and the form keeps whatever the layout shows.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            // The tag is how onSuccess tells this reply from the useraliCreate reply, since both
            // arrive in the same callback.
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfoWalletBind");

        } else {
            startActivity(new Intent(BindAlipayActivity.this, LoginVerActivity.class));
        }
    }

    /**
     * The branch is chosen by requestTag. JSON that fails to parse is only printed, and onFailure
     * and onCancelled are empty, so a failed request leaves the screen as it was.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String requestTag) {
            LogUtils.d(TAG, s);
            if (requestTag.equals("useraliCreate")) {
                try {
                    JSONObject object = new JSONObject(s);
                    int code = ResponseCodeUtils.checkCode(object.optInt("code"));
                    String msg = object.optString("msg");
                    // Only a checked code of 1 finishes the activity; any other code shows the
                    // server's msg and keeps the form open for another try.
                    if (code == 1) {
                        ToastUtil.showToast(msg);
                        finish();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestTag.equals("getUserInfoWalletBind")) {
                LogUtils.d(TAG, s);

                try {
                    JSONObject object = new JSONObject(s);
                    int code = ResponseCodeUtils.checkCode(object.optInt("code"));
                    String msg = object.optString("msg");
                    if (code == 1) {
                        JSONObject data = object.optJSONObject("data");
                        String userali = data.optString("userali");
                        String money = data.optString("money");
                        String realname = data.optString("realname");
                        String paypassword = data.optString("paypassword");
                        String mobile = data.optString("mobile");
                        String useraliname = data.optString("useraliname");
                        String idcard = data.optString("idcard");
                        // A binding counts as present only when both userali and useraliname are
                        // non-empty. Then the inputs are prefilled, the button reads 修改绑定 and Tips
                        // is hidden; otherwise the inputs are left alone, the button reads 确认绑定
                        // and Tips is shown.
                        if (!TextUtils.isEmpty(userali) && !TextUtils.isEmpty(useraliname)) {
                            tvGoBind.setText("修改绑定");
                            etAccount.setText(userali);
                            etName.setText(useraliname);
                            Tips.setVisibility(View.GONE);
                        } else {
                            tvGoBind.setText("确认绑定");
                            Tips.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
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

    private void setBindAlipay() {
        String account = etAccount.getText().toString();
        String name = etName.getText().toString();
        if (AccountHelper.isAuthToken()) {
            // Runs of ASCII spaces and newline characters are removed, so " ab c\n" becomes "abc";
            // tabs and other whitespace stay.
            name = name.replaceAll(" +", "");    //去除英文空格
            name = name.replaceAll("\n", "");  //去除回车
            account = account.replaceAll(" +", "");    //去除英文空格
            account = account.replaceAll("\n", "");  //去除回车
            // The check runs after stripping, so input made only of spaces or newlines counts as
            // empty and nothing is sent.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入完整信息~");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("userali", account);
            params.put("useraliname", name);
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.useraliCreate, netWorkCallback, params, "useraliCreate");
        } else {
            startActivity(new Intent(BindAlipayActivity.this, LoginVerActivity.class));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_alipay;
    }
}
