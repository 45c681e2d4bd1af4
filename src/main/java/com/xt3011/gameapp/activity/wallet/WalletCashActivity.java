/*
 * Lets the user withdraw part of their usable wallet balance. onResume fetches the wallet record
 * to fill the balance, the settlement account line and the myMoney field that later checks read. A
 * text watcher restyles the submit button as the amount changes. Submitting re-fetches the same
 * record and checks real name, phone, payment password and settlement account, opening the first
 * missing setup dialog; only when all are present does it dim the window and open the keyboard
 * popup with the amount. One callback handles all three requests, telling them apart by tag.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PleaseBindAlipay;
import com.xt3011.gameapp.dialog.PleaseBindPhone;
import com.xt3011.gameapp.dialog.PleaseRealName;
import com.xt3011.gameapp.dialog.PleaseSetPayPassword;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.BigDecimalHelper;
import com.xt3011.gameapp.uitls.DigitFilter;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.KeyboardAndInputPopupWindow;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/*
* 提现
* */
public class WalletCashActivity extends BaseActivity {
    private String TAG = "WalletCashActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_gosetBind)
    TextView tvGosetBind;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.my)
    LinearLayout my;
    @BindView(R.id.tv_allWithdrawal)
    TextView tvAllWithdrawal;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    private PleaseBindAlipay pleaseBindAlipay;
    private PleaseBindPhone pleaseBindPhone;
    private PleaseSetPayPassword pleaseSetPayPassword;
    private PleaseRealName pleaseRealName;
    /**
     * Window attributes shared by the dimming in the submit path and the restore in the popup's
     * dismiss listener.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Usable balance as text from the last getUserInfoWallet reply; null until it arrives, which
     * keeps the submit button styled as disabled and makes goSubmitMoney do nothing.
     */
    private String myMoney;

    /**
     * Built in onWindowFocusChanged, so it is null until the window first gains focus; the submit
     * path skips opening it while null.
     */
    private KeyboardAndInputPopupWindow keyboardPopupWindow;
    /**
     * Set together with the popup so the focus listener only touches the popup once it exists.
     */
    private boolean isUiCreated = false;

    @Override
    public int getLayout() {
        return R.layout.activity_wallet_cash;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("提现");
        // setFilters replaces any filters given in the layout, leaving DigitFilter(2) as the only
        // one.
        edMoney.setFilters(new InputFilter[]{new DigitFilter(2)});
        ActivityControl.getInstance().add(this);
        TextView textView = findViewById(R.id.money_symbol);
        textView.setText(BigDecimalHelper.getCurrencySymbol());
    }

    @Override
    public void initListener() {
        // One listener serves all four buttons; DoubleClickListener routes each click either to
        // onSingleClick or, for one it treats as too fast, to onFastClick.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_play:

                        // An empty field does nothing; a value outside 50 to 10000 only shows a
                        // toast, while for example 60 goes on to goSubmitMoney, which also checks
                        // the balance.
                        String s = edMoney.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            Double aDouble = Double.valueOf(s);
                            if (aDouble >= 50 && aDouble <= 10000) {
                                //进行输入密码输入框
                                goSubmitMoney();
                            } else {
                                ToastUtil.showToast("最小提现不低于50，最多不高于10000~");
                            }
                        }

                        break;
                    case R.id.tv_gosetBind:
                        // Opens the account binding screen; onResume reloads the wallet record
                        // when the user returns, so the account line updates.
                        Intent intent = new Intent(WalletCashActivity.this, BindAlipayActivity.class);
                        startActivity(intent);
                        //前往设置
                        break;
                    case R.id.tv_allWithdrawal:
                        setAllWithdrawal();
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        ivBack.setOnClickListener(doubleClickListener);
        tvPlay.setOnClickListener(doubleClickListener);
        tvGosetBind.setOnClickListener(doubleClickListener);
        tvAllWithdrawal.setOnClickListener(doubleClickListener);
        // When the submit button gains focus, the soft keyboard is hidden and the popup gets false
        // for outside touch; losing focus passes true again.
        tvPlay.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (keyboardPopupWindow != null && isUiCreated) {
                keyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
            }
            if (hasFocus) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(tvPlay.getWindowToken(), 0);
            }
        });

        edMoney.addTextChangedListener(new TextWatcher() {

            //正要发生变化        CharSequence 改变发生之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //发生变化的         CharSequence 改变发生之后
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_unwithdrawal));
                } else {
                    // The enabled style needs all three: an amount within 50 to 10000, a loaded
                    // balance, and an amount not above it. With myMoney at 100.5, 60 enables it,
                    // while 120 and 30 do not.
                    Double aDouble = Double.valueOf(edMoney.getText().toString());
                    if (aDouble >= 50 && aDouble <= 10000 && !TextUtils.isEmpty(myMoney)) {
                        //正在的余额
                        Double aDouble1 = Double.valueOf(myMoney);
                        if (aDouble <= aDouble1) {
                            tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_withdrawal));
                        } else {
                            tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_unwithdrawal));
                        }
                    } else {
                        tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_unwithdrawal));
                    }
                }
            }

            //改变之后                Editable 当改变结果出来后的值
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置全部金额
     */
    private void setAllWithdrawal() {
        // Calls the same wallet endpoint as onResume but tags the request getAllWithdrawal, so the
        // reply fills the amount field instead of the balance display.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getAllWithdrawal");
        } else {
            // Without a valid token the user is sent to log in and no request is made.
            Intent intent = new Intent(WalletCashActivity.this, LoginVerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Second gate before submission: it needs a loaded balance and an amount in 50 to 10000 that
     * is not above myMoney, and then asks the server for the account's setup state under the tag
     * getUserInfoWalletBindPhone.
     */
    private void goSubmitMoney() {
        // Returns silently until the first wallet reply has set myMoney.
        if (TextUtils.isEmpty(myMoney)) {
            return;
        }
        Double aDouble = Double.valueOf(edMoney.getText().toString());
        if (aDouble >= 50 && aDouble <= 10000) {
            //正在的余额
            Double aDouble1 = Double.valueOf(myMoney);
            if (aDouble <= aDouble1) {
                tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_withdrawal));
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    // The final checks run in the callback on this fresh reply rather than on
                    // cached fields.
                    HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfoWalletBindPhone");
                } else {
                    Intent intent = new Intent(WalletCashActivity.this, LoginVerActivity.class);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast("输入金额大于余额，请重新输入~");
                tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_unwithdrawal));
            }
        } else {
            tvPlay.setBackground(getResources().getDrawable(R.drawable.btn_unwithdrawal));
        }
    }

    /**
     * Receives every request of this screen; the tag passed to HttpCom.POST picks the branch, and
     * an unknown tag is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getUserInfoWallet")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    // Only a normalized code of 1 counts as success; any other code shows the
                    // server's msg.
                    code = ResponseCodeUtils.checkCode(code);
                    String msg = obj.optString("msg");
                    if (code == 1) {
                        JSONObject objData = obj.optJSONObject("data");
                        String userali = objData.optString("userali");
                        String money = objData.optString("money");
                        String realname = objData.optString("realname");
                        String paypassword = objData.optString("paypassword");
                        String mobile = objData.optString("mobile");
                        String usablemoney = objData.optString("usablemoney");
                        // Caches the usable balance for the amount checks and shows it; money is
                        // read but not used here.
                        myMoney = usablemoney;
                        tvBalance.setText("余额： " + usablemoney);
                        // An empty userali means no settlement account, so the bind link invites
                        // setup; otherwise the link shows the account itself.
                        if (TextUtils.isEmpty(userali)) {
                            tvAccount.setText("暂未设置结算账号");
                            tvGosetBind.setText("前往设置");
                        } else {
                            tvAccount.setText("结算账号");
                            tvGosetBind.setText(userali);
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getUserInfoWalletBindPhone")) {
                //检测是否绑定手机
                LogUtils.d(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    code = ResponseCodeUtils.checkCode(code);
                    String msg = obj.optString("msg");
                    // In this branch, a code other than 1 shows no message.
                    if (code == 1) {
                        JSONObject objData = obj.optJSONObject("data");
                        String userali = objData.optString("userali");
                        String money = objData.optString("money");
                        String realname = objData.optString("realname");
                        String paypassword = objData.optString("paypassword");
                        String mobile = objData.optString("mobile");
                        String usablemoney = objData.optString("usablemoney");
                        // Setup requirements are checked in a fixed order, and only the first
                        // missing one gets a dialog: real name, then phone, then payment password,
                        // then settlement account.
                        if (AccountHelper.isAuthToken()) {
                            if (TextUtils.isEmpty(realname)) {
                                pleaseRealName = new PleaseRealName(WalletCashActivity.this, R.style.loading_dialog);
                                pleaseRealName.show();
                            } else {
                                if (TextUtils.isEmpty(mobile)) {
                                    pleaseBindPhone = new PleaseBindPhone(WalletCashActivity.this, R.style.loading_dialog);
                                    pleaseBindPhone.show();
                                } else {
                                    if (TextUtils.isEmpty(paypassword)) {
                                        pleaseSetPayPassword = new PleaseSetPayPassword(WalletCashActivity.this, R.style.loading_dialog);
                                        pleaseSetPayPassword.show();
                                    } else {
                                        if (!TextUtils.isEmpty(userali)) {
                                            // Compared against usablemoney from this reply, so a
                                            // balance that changed since onResume still blocks a
                                            // larger amount.
                                            double v = Double.valueOf(edMoney.getText().toString());
                                            if (v > Double.valueOf(usablemoney.toString())) {
                                                ToastUtil.showToast("输入的价格不能大于余额~");
                                                return;
                                            }
                                            // Dims the window to 40% opacity and hands the amount
                                            // to the popup; the popup's dismiss listener restores
                                            // full opacity. If the popup has not been built yet,
                                            // nothing opens.
                                            if (keyboardPopupWindow != null) {
                                                lp = getWindow().getAttributes();
                                                lp.alpha = 0.4f;
                                                getWindow().setAttributes(lp);
                                                keyboardPopupWindow.show(v);
                                                hideInput();
                                            }
                                        } else {
                                            pleaseBindAlipay = new PleaseBindAlipay(WalletCashActivity.this, R.style.loading_dialog);
                                            pleaseBindAlipay.show();
                                        }
                                    }
                                }
                            }
                        } else {
                            Intent intent = new Intent(WalletCashActivity.this, LoginVerActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getAllWithdrawal")) {
                LogUtils.d(TAG, "全部提现按钮：" + result);
                getAllWithdrawal(result);
            }

        }

        // Failed or cancelled requests leave the screen unchanged.
        @Override
        public void onFailure(String ex, String tag) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
        }
    };

    /**
     * Runs on every return to the screen, so the balance and account line reflect changes made
     * elsewhere, for example after binding an account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfoWallet");
        } else {
            Intent intent = new Intent(WalletCashActivity.this, LoginVerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fills the amount field with usablemoney from the reply. setText fires the text watcher,
     * which restyles the button for that amount; a balance of 30, for example, leaves it disabled
     * because it is below 50.
     */
    private void getAllWithdrawal(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            code = ResponseCodeUtils.checkCode(code);
            String msg = obj.optString("msg");
            if (code == 1) {
                JSONObject objData = obj.optJSONObject("data");
                String userali = objData.optString("userali");
                String money = objData.optString("money");
                String realname = objData.optString("realname");
                String paypassword = objData.optString("paypassword");
                String mobile = objData.optString("mobile");
                String usablemoney = objData.optString("usablemoney");
                edMoney.setText(usablemoney);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every window focus change builds a new keyboard popup anchored to the decor view, replacing
     * the previous one, and marks the UI as created.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isUiCreated = true;
        keyboardPopupWindow = new KeyboardAndInputPopupWindow(this, getWindow().getDecorView(), false);
        // Outside touchable lets the popup receive ACTION_OUTSIDE, which the interceptor below
        // turns into a dismiss.
        keyboardPopupWindow.setOutsideTouchable(true);
        keyboardPopupWindow.setFocusable(true);
        keyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the opacity lowered before show and sets FLAG_DIM_BEHIND.
                lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // Held in a final local so the interceptor dismisses the popup it was attached to, not
        // whatever the field holds later.
        final KeyboardAndInputPopupWindow popupWindow = keyboardPopupWindow;
        keyboardPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    popupWindow.dismiss();
                    // Consumes the outside touch; all other events fall through to the popup.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the popup's resources before teardown; skipped when focus never arrived and no
        // popup exists.
        if (keyboardPopupWindow!=null) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
