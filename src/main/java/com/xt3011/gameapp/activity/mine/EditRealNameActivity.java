/*
 * Shows whether the user has passed real-name verification, and submits a name and ID number for
 * verification if not. initView reads a UserInfoBean from the launching Intent and shows either
 * the masked verified details or the entry form. The two text watchers in initListener keep the
 * submit view enabled only while both fields hold non-blank text. A click validates both values
 * and, when AccountHelper reports a token, posts them with the token under the tag
 * "getUserRename". onSuccess handles that tag: it stores the name and ID the server returns
 * through AccountHelper and closes the screen.
 */
package com.xt3011.gameapp.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Receives request results through NetWorkCallback, but only onSuccess does any work, so a failed
 * or cancelled request leaves the screen as it is and shows no message.
 */
public class EditRealNameActivity extends BaseActivity implements NetWorkCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.layout_verified)
    LinearLayout layoutVerified;
    @BindView(R.id.edit_real_name)
    EditText editRealName;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.tv_verified)
    TextView tvVerified;
    @BindView(R.id.layout_not_verified)
    LinearLayout layoutNotVerified;
    private static String TAG = "EditRealNameActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_edit_realname;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTableTitle.setText("实名认证");
        //获取数据
        UserInfoBean userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfoBean");
        // A missing extra is handled the same as an unverified user, so the entry form shows
        // whenever no bean arrives.
        if (userInfoBean != null) {

            // Both realname and idcard must be non-empty to count as verified; a bean holding only
            // one of them falls through to the entry form.
            if (!TextUtils.isEmpty(userInfoBean.realname)
                    && !TextUtils.isEmpty(userInfoBean.idcard)) {
                //已认证：姓名和身份证号码打码显示
                tvRealName.setText(TextHelper.hideRealName(userInfoBean.realname));

                // The ID number is shown only in the masked form returned by Utils.getEncryptCode,
                // never as the raw value.
                tvIdcard.setText(Utils.getEncryptCode(userInfoBean.idcard, 5, 2));

                // Every branch of initView leaves exactly one of the two layouts visible and the
                // other gone.
                layoutVerified.setVisibility(View.VISIBLE);
                layoutNotVerified.setVisibility(View.GONE);

            } else {
                layoutVerified.setVisibility(View.GONE);
                layoutNotVerified.setVisibility(View.VISIBLE);
            }
        } else {
            layoutVerified.setVisibility(View.GONE);
            layoutNotVerified.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Both watchers apply the same rule: each reads its own Editable and the other field's
        // current text, so the submit state is right whichever field changed last. Example: name
        // "张三" with an empty ID keeps it disabled, and typing the first ID digit enables it.
        // Whitespace-only input counts as empty because of trim.
        editRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String realName = s.toString().trim();
                String idCard = editIdCard.getText().toString().trim();

                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                    tvVerified.setEnabled(false);
                    // The background drawable changes together with the enabled flag, so the look
                    // of the view follows its state.
                    tvVerified.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvVerified.setEnabled(true);
                    tvVerified.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        editIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = s.toString().trim();

                String realName = editRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                    tvVerified.setEnabled(false);
                    tvVerified.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvVerified.setEnabled(true);
                    tvVerified.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        tvVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName = editRealName.getText().toString().trim();
                String idCard = editIdCard.getText().toString().trim();
                // A click does nothing while the watchers hold the view disabled.
                if (tvVerified.isEnabled()) {
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtil.showToast("请输入真实姓名");
                        return;
                    }
                    // The checks run in a fixed order, name first and then ID. The first failure
                    // shows its toast and returns, so each click shows at most one message.
                    if (!Utils.isLegalName(realName)) {
                        ToastUtil.showToast("请输入正确真实姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.showToast("请输入证件号码");
                        return;
                    }
                    if (!Utils.isLegalId(idCard)) {
                        ToastUtil.showToast("请输入正确的证件号码");
                        return;
                    }
                    // Without a token the request is not sent and no message is shown.
                    if (AccountHelper.isAuthToken()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("realname", realName);
                        map.put("idcard", idCard);
                        map.put("token", AccountHelper.getToken());
                        // The tag "getUserRename" is the string onSuccess compares request
                        // against, so changing one means changing the other.
                        HttpCom.POST(NetRequestURL.getUserRename, EditRealNameActivity.this, map, "getUserRename");
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onSuccess(String result, String request) {
        // Results carrying any other tag are ignored here.
        if (request.equals("getUserRename")) {
            LogUtils.loger(TAG, "实名认证：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.optJSONObject("data");
                // After checkCode, 1 is treated as success and 1001 gets the expired-token
                // message. Any other value shows the server's msg text.
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    //从新保存数据
                    AccountHelper.modifyRealName(data.optString("realname"), data.optString("idcard"));
                    ToastUtil.showToast("认证成功");
                    finish();
                } else {
                    String msg = jsonObject.optString("msg");
                    if (code == 1001) {
                        ToastUtil.showToast("认证失败:Token过期");
                    } else {
                        ToastUtil.showToast("认证失败:" + msg);
                    }
                }
            } catch (JSONException e) {
                // A response body that is not valid JSON is only printed, and no toast appears.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException exception, String request) {

    }

    @Override
    public void onFailure(String throwable, String request) {

    }
}
