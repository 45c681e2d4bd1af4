/*
 * Runs the checkout screen for a transaction item. It shows the item, its price and the wallet
 * balance, and lets the user pick one of three payment routes. The pay button calls soapy, which
 * posts a request tagged with an api name. The shared netWorkCallback reads that tag and either
 * hands server data to the Alipay or WeChat SDK, or runs the wallet checks and opens the password
 * popup. Alipay results come back through mHandler, and a successful payment closes every activity
 * registered with TransactionActivityStackHelper. The popup is built in onWindowFocusChanged, so
 * the wallet route depends on the window having gained focus first.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mainfragment_transation.TransasactionDetailsBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.AppConfig;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PleaseBindPhone;
import com.xt3011.gameapp.dialog.PleaseRealName;
import com.xt3011.gameapp.dialog.PleaseSetPayPassword;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.KeyboardAndInputPopupWindowPayment;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.wxapi.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TransactionPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.radio_wechat)
    RadioButton radioWechat;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.radio_wallet)
    RadioButton radioWallet;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    /**
     * Payment-password popup used only by the wallet route. It stays null until the window first
     * gains focus, and the wallet branch shows it only when it is non-null.
     */
    private KeyboardAndInputPopupWindowPayment keyboardPopupWindow;
    /**
     * Becomes true on the first window focus change. The pay button's focus listener checks it
     * together with the popup reference before touching the popup.
     */
    private boolean isUiCreated = false;
    /**
     * Window attributes shared by the dimming step, which sets alpha to 0.4 when the popup opens,
     * and the dismiss listener, which restores 1.0.
     */
    private WindowManager.LayoutParams lp;

    /**
     * Price string taken from the item. It is shown in two labels, sent as pay_amount, and parsed
     * as a double for the wallet balance check.
     */
    private String price;
    /**
     * Order number from the Intent extra. It is sent as ordernumberno next to the item's own
     * ordernumber.
     */
    private String ordernumberno;
    private TransasactionDetailsBean item;
    @BindView(R.id.tv_availableBalancePrice)
    TextView tvAvailableBalancePrice;

    @Override
    public void initView() {
        tvTableTitle.setText("立即支付");
        // Registering here lets the Alipay success path close this screen together with the other
        // registered activities through closeAll.
        TransactionActivityStackHelper.getInstance().put(this);
    }

    @Override
    public void initData() {
        //支付
        ordernumberno = getIntent().getStringExtra("ordernumberno");
        // The item extra is required, because price, icon, title and order number are all read
        // from it.
        item = (TransasactionDetailsBean) getIntent().getSerializableExtra("item");
        price = item.getPrice();
        tvPrice.setText("¥ " + price);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN-Bold.otf");
        tvPrice.setTypeface(typeface);
        btnPay.setText("立即支付  ¥ " + price);
        Utils.loadImageOrGifRoundedCorners(item.getIcon(), ivIcon, 20);
        String title = item.getTitle();
        tvTitle.setText(title);

        // The wallet starts selected, which matches the initial payMethod value of 5.
        radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
        radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
        radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_check));
        radioWallet.setChecked(true);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Payment starts only from onSingleClick. onFastClick shows a toast asking the user not to
        // tap repeatedly and sends no request.
        btnPay.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                soapy();
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });


        // payMethod: 1 = WeChat, 3 = Alipay, 5 = wallet
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The three buttons are kept mutually exclusive by hand: checking one sets its
                // icon, stores its code and unchecks the other two. Those setChecked(false) calls
                // re-enter this listener with isChecked false, which does nothing, so there is no
                // loop. For example, tapping Alipay sets payMethod to 3 and clears WeChat and
                // wallet.
                switch (buttonView.getId()) {
                    case R.id.radio_wechat:
                        if (isChecked) {
                            radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_check));
                            radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            payMethod = 1;
                            radioAlipay.setChecked(false);
                            radioWallet.setChecked(false);
                        }
                        break;
                    case R.id.radio_alipay:
                        if (isChecked) {
                            radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_check));
                            radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            payMethod = 3;
                            radioWechat.setChecked(false);
                            radioWallet.setChecked(false);
                        }
                        break;
                    case R.id.radio_wallet:
                        if (isChecked) {
                            radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_check));
                            payMethod = 5;
                            radioAlipay.setChecked(false);
                            radioWechat.setChecked(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        radioWechat.setOnCheckedChangeListener(listener);
        radioAlipay.setOnCheckedChangeListener(listener);
        radioWallet.setOnCheckedChangeListener(listener);

        btnPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Passes the inverse of the focus state, so losing focus makes the popup's outside
                // area touchable and gaining focus turns that off; skipped until the popup exists.
                if (keyboardPopupWindow != null && isUiCreated) {
                    keyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }
                if (hasFocus) {
                    // When the pay button takes focus, the system soft keyboard is hidden.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btnPay.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance label is refreshed after coming back from login or
        // another screen. Without a valid token, the login screen opens instead.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            // The getUserInfoWallet tag only updates the balance label. The same URL sent with the
            // getUserInfoWalletVerification tag from soapy runs the full wallet checks.
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getUserInfoWallet");
        } else {
            startActivity(new Intent(this, LoginVerActivity.class));
        }
    }

    /**
     * One callback serves every request on this screen. The api_name tag passed to HttpCom.POST
     * picks the branch, not the URL, because both online payment requests share one URL and both
     * wallet requests share another.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String content, final String api_name) {
            LogUtils.d(TAG, "请求支付接口获取参数：" + content);
            if (api_name.equals("payOrderApp")) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String msg = jsonObject.optString("msg");
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    if (code == 1) {
                        // For Alipay, data.result holds the order string that is handed unchanged
                        // to the SDK.
                        JSONObject msgjsonObject = jsonObject.optJSONObject("data");
                        String Willpayname = msgjsonObject.optString("name");
                        final String parms = msgjsonObject.optString("result");
                        //启动子线程，阿里支付操作
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(TransactionPayActivity.this);
                            //调用阿里存储的支付方法
                            Map<String, String> result = alipay.payV2(parms, true);
                            Message msgc = new Message();
                            msgc.what = SDK_PAY_FLAG;
                            msgc.obj = result;
                            mHandler.sendMessage(msgc);
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtil.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (api_name.equals("payOrderAppwxpay")) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String msg = jsonObject.optString("msg");
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    if (code == 1) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // Each PayReq field is copied from data.result, and the server-signed
                        // values are sent exactly as received.
                        JSONObject resultObject = dataObject.optJSONObject("result");
                        String prepayId = resultObject.optString("prepayid");
                        String appId = resultObject.optString("appid");
                        String partnerId = resultObject.optString("partnerid");
                        String packageValue = resultObject.optString("package");
                        String nonceStr = resultObject.optString("noncestr");
                        String timeStamp = resultObject.optString("timestamp");
                        String sign = resultObject.optString("sign");


                        // The global WeChat app id is overwritten with the server's value, so
                        // later isWeiXinInstalled calls use it too.
                        AppConfig.WECHAT_APPID = appId;
                        IWXAPI api = WXAPIFactory.createWXAPI(TransactionPayActivity.this, appId);

                        // The request is sent through mHandler after a 300 ms delay, on the
                        // handler's thread, using the API instance created just above.
                        mHandler.postDelayed(() -> {
                            PayReq request = new PayReq();
                            request.appId = appId;
                            request.partnerId = partnerId;
                            request.prepayId = prepayId;
                            request.packageValue = packageValue;
                            request.nonceStr = nonceStr;
                            request.timeStamp = timeStamp;
                            request.sign = sign;
                            api.sendReq(request);
                        }, 300);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (api_name.equals("getUserInfoWallet")) {
                LogUtils.d(TAG, content);
                try {
                    JSONObject response = new JSONObject(content);
                    int code = ResponseCodeUtils.checkCode(response.optInt("code"));
                    String msg = response.optString("msg");
                    if (code == 1) {
                        JSONObject data = response.optJSONObject("data");
                        String userAliAccount = data.optString("userali");//支付宝账号
                        String availableBalance = data.optString("money");//可用余额
                        String realName = data.optString("realname");//真实姓名
                        String password = data.optString("paypassword");//支付密码
                        String mobile = data.optString("mobile");//手机号码
                        String usablemoney = data.optString("usablemoney");
                        // The label shows usablemoney exactly as returned, for example "25.00",
                        // with no formatting.
                        tvAvailableBalancePrice.setText(usablemoney + "");
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (api_name.equals("getUserInfoWalletVerification")) {
                LogUtils.d(TAG, content);
                try {
                    JSONObject response = new JSONObject(content);
                    int code = ResponseCodeUtils.checkCode(response.optInt("code"));
                    String msg = response.optString("msg");
                    if (code == 1) {
                        JSONObject data = response.optJSONObject("data");
                        String userAliAccount = data.optString("userali");//支付宝账号
                        String availableBalance = data.optString("money");//可用余额
                        String id_card = data.optString("idcard");//身份证号
                        String realName = data.optString("realname");//真实姓名
                        String password = data.optString("paypassword");//支付密码
                        String mobile = data.optString("mobile");//手机号码
                        String usablemoney = data.optString("usablemoney");

                        // The returned name and ID number are stored through AccountHelper before
                        // the checks below run.
                        AccountHelper.modifyRealName(realName, id_card);
                        if (AccountHelper.isAuthToken()) {

                            // Checks run in a fixed order: real name and ID card, then phone, then
                            // pay password, then balance. Each failure shows one prompt and
                            // returns, so the user is asked only for the first missing item.
                            if (TextHelper.isEmpty(id_card) || TextHelper.isEmpty(realName)) {
                                PleaseRealName pleaseRealName = new PleaseRealName(TransactionPayActivity.this, R.style.loading_dialog);
                                pleaseRealName.show();
                                return;
                            }

                            if (TextUtils.isEmpty(mobile)) {
                                PleaseBindPhone pleaseBindPhone = new PleaseBindPhone(TransactionPayActivity.this, R.style.loading_dialog);
                                pleaseBindPhone.show();
                                return;
                            }

                            if (TextUtils.isEmpty(password)) {
                                PleaseSetPayPassword pleaseSetPayPassword = new PleaseSetPayPassword(TransactionPayActivity.this, R.style.loading_dialog);
                                pleaseSetPayPassword.show();
                                return;
                            }

                            // Worked example: price "12.50" with usablemoney "10" gives 10 < 12.5,
                            // so the shortage toast shows and no popup opens. A usablemoney of
                            // "12.50" passes, because an equal amount is allowed.
                            double p = Double.parseDouble(price);

                            if (Double.parseDouble(usablemoney) < p) {
                                ToastUtil.showToast(" 钱包余额不足，请充值或选择其他支付方式~");
                                return;
                            }
                            // 设置弹出框
                            if (keyboardPopupWindow != null) {
                                lp = getWindow().getAttributes();
                                lp.alpha = 0.4f;
                                getWindow().setAttributes(lp);

                                keyboardPopupWindow.show(price, ordernumberno, item.getOrdernumber());
                                // Hiding the system keyboard after show clears it from the decor
                                // window while the popup is open.
                                hideInput();
                            }
                        } else {
                            startActivity(new Intent(TransactionPayActivity.this, LoginVerActivity.class));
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
        public void onFailure(String ex, String api_name) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String api_name) {

        }
    };

    /**
     * Starts payment for the selected payMethod. WeChat (1) and Alipay (3) both need real-name
     * status from AccountHelper, otherwise the real-name dialog opens. Both post to payOrderApp
     * with the same fields apart from paycode. Wallet (5) first fetches wallet info, and the
     * callback decides whether to open the password popup. Any other value does nothing.
     */
    private void soapy() {
        switch (payMethod) {
            case 1: // WeChat
                if (AccountHelper.isRealNameAuth()) {
                    // WeChat also needs its client installed, which is checked with the app id
                    // currently held in AppConfig.
                    if (isWeiXinInstalled()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ordernumber", item.getOrdernumber());
                        map.put("ordernumberno", ordernumberno);
                        map.put("token", AccountHelper.getToken());
                        map.put("order_type", "Tarnsaction");
                        map.put("paycode", "wxpay");
                        map.put("pay_amount", price);
                        HttpCom.POST(NetRequestURL.payOrderApp, netWorkCallback, map, "payOrderAppwxpay");
                    } else {
                        ToastUtil.showToast("请先打开微信~");
                    }
                } else {
                    PleaseRealName pleaseRealName = new PleaseRealName(TransactionPayActivity.this, R.style.loading_dialog);
                    pleaseRealName.show();
                }
                break;
            case 3: // Alipay
                if (AccountHelper.isRealNameAuth()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ordernumber", item.getOrdernumber());
                    map.put("ordernumberno", ordernumberno);
                    map.put("token", AccountHelper.getToken());
                    map.put("order_type", "Tarnsaction");
                    map.put("paycode", "alipay");
                    map.put("pay_amount", price);
                    HttpCom.POST(NetRequestURL.payOrderApp, netWorkCallback, map, "payOrderApp");
                } else {
                    PleaseRealName pleaseRealName = new PleaseRealName(TransactionPayActivity.this, R.style.loading_dialog);
                    pleaseRealName.show();
                }
                break;
            case 5: // wallet
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getUserInfoWalletVerification");
                } else {
                    startActivity(new Intent(TransactionPayActivity.this, LoginVerActivity.class));
                }
                break;
        }
    }

    /**
     * peekDecorView returns null if the decor has not been created yet. In that case there is no
     * window token to hide the keyboard from, and nothing happens.
     */
    private void hideInput() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Every focus change builds a new popup and replaces the field, so the wallet flow always
        // shows the latest one. The dismiss listener restores full opacity and re-adds
        // FLAG_DIM_BEHIND.
        super.onWindowFocusChanged(hasFocus);
        isUiCreated = true;

        keyboardPopupWindow = new KeyboardAndInputPopupWindowPayment(this, this.getWindow().getDecorView(), false);
        keyboardPopupWindow.setOutsideTouchable(true);
        keyboardPopupWindow.setFocusable(true);
        keyboardPopupWindow.setOnDismissListener(() -> {
            lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);

        });

        // A touch outside the popup closes that popup, not a later one in the field, and is
        // consumed, so it does not reach the screen underneath.
        final KeyboardAndInputPopupWindowPayment popupWindow = keyboardPopupWindow;
        keyboardPopupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * 用于判断微信客户端是否安装
     */
    public boolean isWeiXinInstalled() {
        // Uses AppConfig.WECHAT_APPID, which a successful WeChat order response replaces with the
        // server's app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APPID, false);
        return api.isWXAppInstalled();
    }

    @Override
    protected void onDestroy() {
        // The popup is still null if the window never gained focus, hence the check before
        // releasing it.
        if (keyboardPopupWindow != null) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }

    private final String TAG = "TransactionPayActivity";
    /**
     * Marks messages that carry an Alipay payV2 result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on the main thread's looper. Alipay results and the delayed WeChat request are both handled
     * there.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than 9000 is ignored, leaving this screen open with no
                    // message. On success, closeAll shuts every activity registered with the stack
                    // helper, including this one.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        TransactionActivityStackHelper.getInstance().closeAll();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts at 5 to match the wallet button checked in initData. Only the radio listener changes
     * it, and soapy reads it.
     */
    private int payMethod = 5;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_pay;
    }
}
