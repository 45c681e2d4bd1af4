/*
 * Lets a logged-in user change the nickname, following the same flow as the email form but without
 * a format check. A text watcher enables the save button only while the field holds text. A tap
 * trims the input, and updataNickName posts the token and nickname under the flag
 * "changeNickName". On an accepted code, onSuccess stores the returned user info through
 * AccountHelper.save and, once that save calls back, shows the server message and closes the
 * screen; any other code only shows the message.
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

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 修改昵称
 */
public class EditNickNameActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = "EditNickNameActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.edit_text_nickname)
    EditText editTextNickname;
    @BindView(R.id.tv_save_nickname)
    TextView tvSaveNickname;

    @Override
    public void initView() {
        tvTableTitle.setText("用户名");
    }

    @Override
    public void initListener() {
        editTextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the untrimmed text, so spaces alone enable the button. The click handler
                // trims them away and then shows the empty-input toast.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSaveNickname.setBackgroundResource(R.drawable.down_wait_shape);
                    tvSaveNickname.setEnabled(false);
                } else {
                    tvSaveNickname.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvSaveNickname.setEnabled(true);
                }
            }
        });
        tvSaveNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickName = editTextNickname.getText().toString().trim();
                // Any non-blank text is accepted here; length and allowed characters are left for
                // the server to judge.
                if (TextUtils.isEmpty(nickName)){
                    ToastUtil.showToast("请输入昵称");
                    return;
                }
                updataNickName(nickName);//修改昵称
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 修改昵称
     */
    private void updataNickName(String nickName) {
        // Without a stored token no request is made, and the user is asked to log in.
        if (AccountHelper.isAuthToken()) {
            Map<String, String> map = new HashMap<>();
            String token = AccountHelper.getToken();
            map.put("token", token);
            map.put("nickname", nickName);
            // The flag must equal the string checked in onSuccess, or the reply is dropped.
            HttpCom.POST(NetRequestURL.changeNickName, EditNickNameActivity.this, map, "changeNickName");

        }else {
            ToastUtil.showToast("请先登录");
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(String result, String flag) {
        if (flag.equals("changeNickName")){
            LogUtils.loger(TAG,"修改昵称结果："+result);
            try {
                JSONObject resuleJson = new JSONObject(result);
                int code = resuleJson.optInt("code");
                if (ResponseCodeUtils.checkCode(code) == 1) {
                    JSONObject dataJson = resuleJson.optJSONObject("data");
                    // The user info is passed to AccountHelper.save next. Its callback uses
                    // runOnUiThread, so the toast and finish run on the UI thread whichever thread
                    // invokes it, and the activity closes only after the save has reported back.
                    JSONObject userInfoJson = dataJson.optJSONObject("userInfo");
                    //保存account json 成功后终结activity
                    AccountHelper.save(userInfoJson, () ->runOnUiThread(() -> {
                            ToastUtil.showToast(resuleJson.optString("msg"));
                            finish();

                    }));
                } else {
                    // A rejected change shows the server's "msg" and leaves the screen open, so
                    // the user can edit and retry.
                    ToastUtil.showToast(resuleJson.optString("msg"));
                }
            } catch (Exception e) {
                // Parse or save errors are only printed; the user sees nothing.
                e.printStackTrace();
            }

        }
    }

    /**
     * Failed or cancelled requests are silently ignored.
     */
    @Override
    public void onFailure(String result, String flag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String flag) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_nickname;
    }

}
