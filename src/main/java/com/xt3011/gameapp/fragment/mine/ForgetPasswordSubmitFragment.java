/*
 * Final step of a password reset: it takes the phone number and SMS code from an earlier step,
 * collects the new password twice and posts all three with the tag "forgetPassword". The submit
 * button is enabled only while both password fields hold text. On click it checks for an empty
 * password, then the format through Utils.verifyPassword, then equality. A reply with code 1
 * deletes the stored UserInfoBean rows and finishes ForgetPasswordActivity; any other code shows a
 * fixed failure message.
 */
package com.xt3011.gameapp.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.ForgetPasswordActivity;
import com.xt3011.gameapp.base.BaseFragment;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 修改密码
 * */
public class ForgetPasswordSubmitFragment extends BaseFragment {

    private static String TAG = "ForgetPasswordVerCodeFragment";

    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_again_password)
    EditText editAgainPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The phone and SMS code come from the earlier step through the constructor, are kept in the
     * arguments so a recreated fragment reads them back in initView, and are sent unchanged,
     * without being checked again here.
     */
    private String phoneNum;
    private String verificationCode;

    public ForgetPasswordSubmitFragment() {
    }

    /**
     * Fills the fields and also writes both values into the arguments bundle, which initView
     * treats as the source from then on.
     */
    public ForgetPasswordSubmitFragment(String phoneNum, String verificationCode) {
        this.phoneNum = phoneNum;
        this.verificationCode = verificationCode;
        Bundle args = new Bundle();
        args.putString("phoneNum", phoneNum);
        args.putString("verificationCode", verificationCode);
        setArguments(args);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_forget_passwor_submit;
    }

    @Override
    public void initView() {
        // Reassigns both fields from the arguments each time the view is set up, so the values
        // survive the fragment being rebuilt by the system.
        phoneNum = getArguments().getString("phoneNum");
        verificationCode = getArguments().getString("verificationCode");
    }

    @Override
    public void initListener() {
        //验证两次密码是否为空，以设置按钮是否可用
        editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Trimmed text decides enablement, so a field holding only spaces keeps the submit
            // button disabled.
            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = s.toString().trim();
                String againPassword = editAgainPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(againPassword)) {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.orange_fillet_shape);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.down_wait_shape);
                }
            }
        });
        // Same rule as the first watcher with the fields swapped, so typing in either one
        // re-evaluates it.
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
                if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(againPassword)) {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setBackgroundResource(R.drawable.orange_fillet_shape);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundResource(R.drawable.down_wait_shape);
                }
            }
        });

        //提交按钮
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed before checking and sending, so " abc123 " is validated
                // and submitted as "abc123".
                String againPassword = editAgainPassword.getText().toString().trim();
                String newPassword = editNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToast("密码不能为空");
                    return;
                }

                // Format is checked before equality, so an invalid first password reports the
                // format message even when the two entries also differ.
                if (!Utils.verifyPassword(newPassword)) {
                    ToastUtil.showToast("密码请输入6-15位数字或英文字母");
                    return;
                }

                if (!newPassword.equals(againPassword)) {
                    ToastUtil.showToast("两次密码不一致");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("mobile", phoneNum);
                map.put("sms_code", verificationCode);
                map.put("password", newPassword);
                // The reply is matched by this tag in onSuccess.
                HttpCom.POST(NetRequestURL.forgetPassword, ForgetPasswordSubmitFragment.this, map, "forgetPassword");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(String result, String call) {
        //修改密码
        if (call.equals("forgetPassword")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Only code 1 counts as success; the server's own message is not shown in either
                // case.
                if (code == 1) {
                    ToastUtil.showToast("修改密码成功，请登录");
                    // Removes the locally stored user records so the app holds no account data and
                    // the user logs in again with the new password, as the toast asks.
                    DBHelper.getDefault().delete(UserInfoBean.class);
                    ((ForgetPasswordActivity) getActivity()).finish();
                } else {
                    ToastUtil.showToast("设置密码失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String call) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String call) {

    }
}
