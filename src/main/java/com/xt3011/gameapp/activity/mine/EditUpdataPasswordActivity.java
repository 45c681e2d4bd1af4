/*
 * Lets a signed-in user change the password by entering the old password and the new one twice.
 * Three text watchers enable the submit view only while all three fields hold non-blank text. The
 * click handler closes the keyboard, checks the entries in a fixed order and posts them with the
 * token under the tag "changePassword". onSuccess handles that tag. On success it deletes the
 * stored UserInfoBean records through DBHelper and closes the screen; on an expired login it
 * deletes them too but stays open.
 */
package com.xt3011.gameapp.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditUpdataPasswordActivity extends BaseActivity implements NetWorkCallback {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_again_password)
    EditText editAgainPassword;
    @BindView(R.id.tv_updata_password)
    TextView tvUpdataPassword;

    @Override
    public int getLayout() {
        return R.layout.activity_edit_updata_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTableTitle.setText("修改密码");
    }

    @Override
    public void initListener() {
        // Works only while the watchers have left the view enabled. The keyboard is closed before
        // any check, so it closes even when validation stops early.
        tvUpdataPassword.setOnClickListener(v -> {
            if (tvUpdataPassword.isEnabled()) {
                String oldPassword = editOldPassword.getText().toString().trim();
                String newPassword = editNewPassword.getText().toString().trim();
                String againPassword = editAgainPassword.getText().toString().trim();
                Keybords.closeKeybord(EditUpdataPasswordActivity.this);
                // The checks run in this order: empty old, empty new, empty repeat, mismatch, then
                // format. The first one that fails shows its toast and returns.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.showToast("请输入原密码");
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(againPassword)) {
                    ToastUtil.showToast("请再次输入新密码");
                    return;
                }

                // Both values are compared after trim, so "abc123 " and "abc123" count as equal.
                if (!newPassword.equals(againPassword)) {
                    ToastUtil.showToast("两次输入的密码不一致");
                    return;
                }
                // The first character must be a letter, and the lookahead needs a digit or
                // underscore somewhere after it. Then 5 to 14 letters, digits or underscores
                // follow, giving 6 to 15 characters in all. Example: "a12345" passes, "abcdef"
                // fails for having no digit or underscore, and "1abcde" fails on its first
                // character. Only the new password is checked against this pattern.
                String pattern = "^[A-Za-z]{1}(?=.*?[0-9_])[A-Za-z\\d_]{5,14}$";
                if (!Pattern.matches(pattern, newPassword)) {
                    ToastUtil.showToast("密码格式不正确~");
                    return;
                }

                // With no token the request is skipped and the user is asked to log in.
                if (AccountHelper.isAuthToken()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("old_password", oldPassword);
                    map.put("new_password", newPassword);
                    map.put("new_again_password", againPassword);
                    // Inside the lambda, this is the activity itself, which receives the result as
                    // NetWorkCallback. The tag must match the one onSuccess tests.
                    HttpCom.POST(NetRequestURL.changePassword, this, map, "changePassword");
                } else {
                    ToastUtil.showToast("请登录");
                }

            }
        });

        // The three watchers share one rule and differ only in which field supplies the Editable,
        // so adding a field means updating all three conditions. Example: old and new filled but
        // repeat empty keeps the view disabled, with the down_wait_shape background.
        editOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPassword = s.toString().trim();
                String newPassword = editNewPassword.getText().toString().trim();
                String againPassword = editAgainPassword.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                        || TextUtils.isEmpty(againPassword)) {
                    tvUpdataPassword.setEnabled(false);
                    tvUpdataPassword.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvUpdataPassword.setEnabled(true);
                    tvUpdataPassword.setBackgroundResource(R.drawable.orange_fillet_shape);
                }

            }
        });


        editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = s.toString().trim();

                String oldPassword = editOldPassword.getText().toString().trim();
                String againPassword = editAgainPassword.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                        || TextUtils.isEmpty(againPassword)) {
                    tvUpdataPassword.setEnabled(false);
                    tvUpdataPassword.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvUpdataPassword.setEnabled(true);
                    tvUpdataPassword.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        editAgainPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String againPassword = s.toString().trim();

                String newPassword = editNewPassword.getText().toString().trim();
                String oldPassword = editOldPassword.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                        || TextUtils.isEmpty(againPassword)) {
                    tvUpdataPassword.setEnabled(false);
                    tvUpdataPassword.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvUpdataPassword.setEnabled(true);
                    tvUpdataPassword.setBackgroundResource(R.drawable.orange_fillet_shape);
                }

            }
        });
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onSuccess(String result, String request) {
        if (request.equals("changePassword")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // After checkCode, 1 is treated as success and 1001 as an expired login. Any other
                // code shows a generic failure toast without the server's message.
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    ToastUtil.showToast("修改密码成功，请重新登录");
                    //清除掉数据，做退出操做
                    DBHelper.getDefault().delete(UserInfoBean.class);
                    finish();
                } else if (code == 1001) {
                    ToastUtil.showToast("登录信息过期");
                    // On an expired login the stored user data is cleared, but unlike the success
                    // branch the screen stays open.
                    DBHelper.getDefault().delete(UserInfoBean.class);
                } else {
                    ToastUtil.showToast("修改密码失败");
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the response is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelled and failed requests are not reported to the user.
     */
    @Override
    public void onCancelled(Callback.CancelledException exception, String request) {

    }

    @Override
    public void onFailure(String throwable, String request) {

    }
}
