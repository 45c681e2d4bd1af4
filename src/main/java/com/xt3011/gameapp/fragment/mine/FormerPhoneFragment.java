/*
 * Runs the first step of changing a bound phone number: the user confirms the current number with
 * an SMS code before NewPhoneFragment takes over. The number can be prefilled through the
 * constructor, and two watchers keep the next button enabled only while both fields are non-blank.
 * Both buttons first require a login token from AccountHelper. The get-code button posts a
 * sendCode request, and a reply with code 1 starts the countdown built in initView. The next
 * button posts the code, number and token to changeMobileFirst, and a successful reply cancels the
 * countdown and replaces this fragment. Replies are routed in onSuccess by the tag string passed
 * to HttpCom.POST.
 */
package com.xt3011.gameapp.fragment.mine;

import android.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.EditPhoneNumActivity;
import com.xt3011.gameapp.base.BaseFragment;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FormerPhoneFragment extends BaseFragment {
    private static String TAG = "FormerPhoneFragment";
    @BindView(R.id.et_former_phone)
    EditText etFormerPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Number supplied by the caller to prefill the field. It stays null when the no-argument
     * constructor is used.
     */
    private String phone;
    private final AtomicReference<CustomCountDownTimer> countDownTimer = new AtomicReference<>();

    public FormerPhoneFragment(String phone) {
        this.phone = phone;
    }

    /**
     * Android recreates fragments through a public no-argument constructor. That path leaves phone
     * null, so nothing is prefilled.
     */
    public FormerPhoneFragment() {
    }

    @Override
    public void initView() {
        // An empty or null phone leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(phone)) {
            etFormerPhone.setText(phone);
        }

        // Started only when a sendCode reply reports code 1. It is cancelled on successful
        // verification and again when the view is destroyed.
        countDownTimer.set(new CustomCountDownTimer(60 * 1000, 1000));
        countDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerificationCode.setClickable(false);
                tvGetVerificationCode.setText(String.format("%ss", millisUntilFinished));
                tvGetVerificationCode.setBackgroundResource(R.drawable.down_wait_shape);
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setText("重新获取");
                tvGetVerificationCode.setBackgroundResource(R.drawable.orange_fillet_shape);
            }
        });
    }

    @Override
    public void initListener() {
        // Reads the code field on each phone edit so the button depends on both fields whichever
        // one changed. Trimmed, whitespace-only text counts as empty.
        etFormerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strPhone = s.toString().trim();
                String strVerCode = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strVerCode)) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        // Same rule as the phone watcher with the roles swapped. Keep the two in step.
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strVerCode = s.toString().trim();
                String strPhone = etFormerPhone.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strVerCode)) {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.down_wait_shape);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setBackgroundResource(R.drawable.orange_fillet_shape);
                }
            }
        });

        // Checks run in order: login token, enabled state, non-blank phone, then phone format. The
        // first failure shows a toast and sends nothing.
        tvGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登陆，则提示登录
                if (!AccountHelper.isAuthToken()) {
                    ToastUtil.showToast("请先登录");
                    return;
                } else {
                    //发送验证码接口
                    if (tvGetVerificationCode.isEnabled()) {
                        String phone = etFormerPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast("请输入手机号");
                            return;
                        }
                        if (!Utils.isMobileNO(phone)) {
                            ToastUtil.showToast("手机号码格式不正确");
                            return;
                        }
                        //请求发验证码
                        Map<String, String> mapPhone = new HashMap<>();
                        // Sends the type "changeMobileFirst" with the number, and puts the value
                        // of AccountHelper.getToken() under the key username. The "sendCode" tag
                        // routes the reply in onSuccess.
                        mapPhone.put("type", "changeMobileFirst");
                        mapPhone.put("mobile", phone);
                        mapPhone.put("username", AccountHelper.getToken());
                        HttpCom.POST(NetRequestURL.sendCode, FormerPhoneFragment.this, mapPhone, "sendCode");
                    }
                }
            }
        });

        // The login check comes first, so a logged-out user gets the login toast even if both
        // fields are valid.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登陆，则提示登录
                if (!AccountHelper.isAuthToken()) {
                    ToastUtil.showToast("请先登录");
                    return;
                } else {
                    String strCode = etVerificationCode.getText().toString().trim();
                    String strPhone = etFormerPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(strPhone)) {
                        ToastUtil.showToast("请输入手机号");
                        return;
                    }
                    if (!Utils.isMobileNO(strPhone)) {
                        ToastUtil.showToast("手机号码格式不正确");
                        return;
                    }
                    if (TextUtils.isEmpty(strCode)) {
                        ToastUtil.showToast("请输入验证码");
                        return;
                    }
                    // No length check is made on the code. The next screen appears only if the
                    // reply to this request passes the success test in onSuccess.
                    Map<String, String> changeMobileFirst = new HashMap<>();
                    changeMobileFirst.put("sms_code", strCode);
                    changeMobileFirst.put("mobile", strPhone);
                    changeMobileFirst.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.changeMobileFirst, FormerPhoneFragment.this, changeMobileFirst, "changeMobileFirst");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer.get() != null)
            countDownTimer.get().cancel();
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_former_phone;
    }

    @Override
    public void onSuccess(String result, String url) {
        // The msg toast appears before the code is tested. It is shown for any parsed reply, and
        // the countdown starts only on code 1.
        if (url.equals("sendCode")) {
            LogUtils.loger(TAG, "发送验证码：" + result);
            try {
                JSONObject data = new JSONObject(result);
                int re_code = data.optInt("code");
                ToastUtil.showToast(data.optString("msg"));
                if (re_code == 1) {
                    //成功   倒计时
                    if (countDownTimer.get() != null)
                        countDownTimer.get().start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Checked as a separate if, but a tag can equal only one of the two strings, so at most
        // one block runs per reply.
        if (url.equals("changeMobileFirst")) {
            LogUtils.loger(TAG, "原手机号校验：" + result);
            try {
                JSONObject data = new JSONObject(result);
                int re_code = data.optInt("code");
                // The raw code is passed through ResponseCodeUtils.checkCode, and only the
                // returned value is compared with 1.
                re_code = ResponseCodeUtils.checkCode(re_code);
                ToastUtil.showToast(data.optString("msg"));
                if (re_code == 1) {
                    // Cancelled before the fragment is replaced; onDestroyView cancels it again
                    // when this view goes away.
                    if (countDownTimer.get() != null)
                        countDownTimer.get().cancel();
                    // The cast assumes the host is an EditPhoneNumActivity and throws
                    // ClassCastException otherwise. replace puts NewPhoneFragment into
                    // bind_phone_frame_layout in place of this step.
                    FragmentTransaction fragmentTransaction = (((EditPhoneNumActivity) getActivity()).getFragmentManager().beginTransaction());
                    fragmentTransaction.replace(R.id.bind_phone_frame_layout, new NewPhoneFragment());
                    fragmentTransaction.commit();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only printed. The user stays on this step with
                // no toast.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String ex, String url) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {

    }
}
