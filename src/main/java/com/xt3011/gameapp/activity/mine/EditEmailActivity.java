/*
 * Lets a logged-in user bind an email address. A text watcher keeps the save button disabled while
 * the field is empty. A tap trims the input and checks it against an email pattern; if it passes,
 * bindEmail posts the token and address under the flag "bindEmail". On an accepted code, onSuccess
 * stores the returned user info through AccountHelper.save, and only after that save calls back
 * does it show the server message and close the screen; any other code shows the message and keeps
 * the screen open.
 */
package com.xt3011.gameapp.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 绑定或编辑邮箱
 */
public class EditEmailActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = "EditEmailActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.edit_text_email)
    EditText editTextEmail;
    @BindView(R.id.tv_save_email)
    TextView tvSaveEmail;

    @Override
    public void initView() {
        tvTableTitle.setText("绑定邮箱");
    }

    @Override
    public void initListener() {
        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, so spaces alone enable the button. The click
                // handler then trims them: "   " becomes "" and the empty-input toast is shown.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSaveEmail.setBackgroundResource(R.drawable.down_wait_shape);
                    tvSaveEmail.setEnabled(false);
                } else {
                    // Typing any character switches the button to the orange background and
                    // enables it; clearing the field reverses both.
                    tvSaveEmail.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvSaveEmail.setEnabled(true);
                }
            }
        });
        //保存邮箱
        tvSaveEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String emailNumStr = editTextEmail.getText().toString().trim();
                if (TextUtils.isEmpty(emailNumStr)) {
                    ToastUtil.showToast("请输邮箱");
                    return;
                }

                //邮箱的正则表达式
                String regex = "^[a-z0-9A-Z_+]+([-|\\.][a-z0-9A-Z_+]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                boolean ismatch = Pattern.matches(regex, emailNumStr);
                if (ismatch) {
                    bindEmail(emailNumStr);
                } else {
                    ToastUtil.showToast("请输入正确的邮箱");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void bindEmail(String email) {
        // Without a stored token nothing is sent, and the user is asked to log in.
        if (AccountHelper.isAuthToken()) {
            Map<String, String> map = new HashMap<>();
            String token = AccountHelper.getToken();
            map.put("token", token);
            map.put("email", email);
            // "bindEmail" is the flag onSuccess compares against to recognise this reply.
            HttpCom.POST(NetRequestURL.bindEmail, EditEmailActivity.this, map, "bindEmail");

        } else {
            ToastUtil.showToast("请先登录");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(String result, String flag) {
        if (flag.equals("bindEmail")) {
            LogUtils.loger(TAG, "绑定邮箱：" + result);
            try {
                JSONObject resuleJson = new JSONObject(result);
                int code = resuleJson.optInt("code");
                if (ResponseCodeUtils.checkCode(code) == 1) {
                    JSONObject dataJson = resuleJson.optJSONObject("data");
                    // The callback passed to save is wrapped in runOnUiThread, so the toast and
                    // finish run on the UI thread whichever thread calls it. The screen closes
                    // only after the save has called back.
                    JSONObject userInfoJson = dataJson.optJSONObject("userInfo");
                    //保存account json
                    AccountHelper.save(userInfoJson, () -> runOnUiThread(() -> {
                            ToastUtil.showToast(resuleJson.optString("msg"));
                            finish();
                    }));
                } else {
                    // On an unaccepted code the server's "msg" is shown, and the screen stays open
                    // for another attempt.
                    ToastUtil.showToast(resuleJson.optString("msg"));
                }
            } catch (Exception e) {
                // Any exception while parsing or saving is only printed; no toast is shown and the
                // screen stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Network failures and cancellations give the user no feedback here.
     */
    @Override
    public void onFailure(String result, String flag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String flag) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_email;
    }

}
