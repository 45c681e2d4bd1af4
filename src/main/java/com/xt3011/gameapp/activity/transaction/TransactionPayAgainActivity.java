/*
 * Shows one transaction order for payment and lets the user pay by one of three methods, picked
 * with radio buttons and tracked in payMethod. The pay button calls soapy, which posts a request,
 * and every response comes back through netWorkCallback, which picks its branch by the request
 * code string. Alipay is paid on a worker thread and reports to mHandler, which closes this screen
 * and the registered transaction screens when the status is 9000. WeChat Pay is handed to the
 * WeChat SDK after a short delay. Wallet payment first reloads the wallet, checks real name,
 * phone, pay password and balance, then shows the keyboard popup built in onWindowFocusChanged.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.xt3011.gameapp.bean.TransactionBean;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TransactionPayAgainActivity extends BaseActivity {

    /**
     * Tag for the log lines written by the network callback and the Alipay handler.
     */
    private String TAG = "TransactionPayActivity";


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.radio_wechat)
    RadioButton radioWechat;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.radio_wallet)
    RadioButton radioWallet;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_availableBalance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_availableBalancePrice)
    TextView tvAvailableBalancePrice;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;


    /**
     * Order read from the Intent extra "item" in initData; its price, icon and title fill the
     * screen, and its order number goes into every pay request.
     */
    private TransactionBean item;
    /**
     * Second order identifier from the Intent extra "ordernumberno"; it is sent with both pay
     * requests and passed to the keyboard popup for wallet payment.
     */
    private String ordernumberno;
    /**
     * Price text taken from item; it is shown on screen, sent as pay_amount, and parsed as a
     * double for the wallet balance check.
     */
    private String price;
    /**
     * Starts at 5 so it matches the wallet button that initData checks; the shared radio listener
     * keeps it in step with the checked button, and soapy handles only these three values.
     */
    private int payMethod = 5;//支付方式 1- 微信支付 3- 支付宝支付 5- 钱包支付

    /**
     * Window attributes reused to dim the screen to alpha 0.4 while the popup shows and to restore
     * alpha 1 when it is dismissed.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Stays null until the window first changes focus, so the wallet branch only shows it when it
     * has been built.
     */
    private KeyboardAndInputPopupWindowPayment keyboardPopupWindow;
    /**
     * Set once the window has changed focus; the pay button focus listener touches the popup only
     * after that.
     */
    private boolean isUiCreated = false;


    @Override
    public int getLayout() {
        return R.layout.activity_transaction_pay;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("立即支付");

        // Registers this screen with the stack helper so a successful Alipay result can close it
        // together with the other transaction screens through closeAll.
        TransactionActivityStackHelper.getInstance().put(this);

    }

    @Override
    public void initData() {

        // Precondition: the starting Intent must carry a TransactionBean under "item", because the
        // following lines call its getters directly.
        Intent intent = getIntent();
        ordernumberno = intent.getStringExtra("ordernumberno");
        item = (TransactionBean) intent.getSerializableExtra("item");

        price = item.getPrice();
        // Price is prefixed with a yuan sign, e.g. price "12.50" shows as "¥ 12.50" here and "立即支付
        // ¥ 12.50" on the button.
        tvPrice.setText("¥ " + price);
        btnPay.setText("立即支付  ¥ " + price);
        Utils.loadImageOrGifRoundedCorners(item.getIcon(), ivIcon, 20);
        String title = item.getTitle();
        tvTitle.setText(title);

        // Wallet starts selected; the check state is drawn through the button backgrounds, which
        // the radio listener swaps on every change.
        radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
        radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
        radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_check));
        radioWallet.setChecked(true);

    }


    @Override
    public void initListener() {

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Clicks are split by DoubleClickListener: onSingleClick starts payment through soapy,
        // while onFastClick only shows a toast asking not to click repeatedly.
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


        // One listener serves all three buttons and itself keeps a single choice: a button that
        // becomes checked gets the check background, sets payMethod and unchecks the other two.
        // Those unchecks call this listener again with isChecked false, which every case ignores,
        // so the calls do not loop.
        RadioButton.OnCheckedChangeListener onCheckedChangeListener = new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int id = buttonView.getId();
                switch (id) {
                    case R.id.radio_wechat:
                        if (isChecked) {
                            radioWechat.setBackground(getResources().getDrawable(R.drawable.icon_check));
                            radioAlipay.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            radioWallet.setBackground(getResources().getDrawable(R.drawable.icon_uncheck));
                            // Example: checking radioWechat sets payMethod 1, then unchecks
                            // radioAlipay and radioWallet, whose callbacks do nothing because
                            // isChecked is false.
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
                            radioWechat.setChecked(false);
                            radioAlipay.setChecked(false);
                        }
                        break;
                }
            }
        };
        radioWechat.setOnCheckedChangeListener(onCheckedChangeListener);
        radioAlipay.setOnCheckedChangeListener(onCheckedChangeListener);
        radioWallet.setOnCheckedChangeListener(onCheckedChangeListener);


        // When the pay button gains focus the soft keyboard is hidden; the popup's outside-touch
        // setting is set to the opposite of the focus state, but only once the popup exists and
        // the window has had focus.
        btnPay.setOnFocusChangeListener((v, hasFocus) -> {
            if (null != keyboardPopupWindow && isUiCreated) {
                keyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
            }

            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(btnPay.getWindowToken(), 0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including after login or a payment app: a logged-in
        // user's wallet is fetched under "getUserInfoWallet" only to refresh the balance label,
        // otherwise the login screen opens.
        if (AccountHelper.isAuthToken()) {

            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfoWallet");

        } else {
            Intent intent = new Intent(TransactionPayAgainActivity.this, LoginVerActivity.class);
            startActivity(intent);
        }


    }


    /**
     * Starts payment for the current payMethod. Methods 1 and 3 need real-name auth, otherwise a
     * dialog shows, and post the same payOrderApp fields, differing only in paycode and request
     * code. Method 5 fetches the wallet under its own request code so the callback runs the full
     * wallet checks. Any other value does nothing.
     */
    private void soapy() {
        HashMap<String, String> map;
        switch (payMethod) {
            case 1: // 微信

                if (!AccountHelper.isRealNameAuth()) {
                    new PleaseRealName(this, R.style.loading_dialog).show();
                } else {

                    // WeChat Pay also needs the WeChat app on the device; without it a toast asks
                    // to open WeChat and no request is sent.
                    if (isWeiXinInstalled()) {
                        map = new HashMap<>();
                        map.put("ordernumber", item.getOrdernumber());
                        map.put("ordernumberno", ordernumberno);
                        map.put("token", AccountHelper.getToken());
                        map.put("order_type", "Tarnsaction");
                        map.put("paycode", "wxpay");
                        map.put("pay_amount", price);

                        // Request code "payOrderAppwxpay" routes the response to the WeChat branch
                        // of netWorkCallback.
                        HttpCom.POST(NetRequestURL.payOrderApp, netWorkCallback, map, "payOrderAppwxpay");
                    } else {
                        ToastUtil.showToast("请先打开微信~");
                    }

                }


                break;
            case 3: // 支付宝

                if (!AccountHelper.isRealNameAuth()) {
                    new PleaseRealName(this, R.style.loading_dialog).show();
                } else {
                    map = new HashMap<>();
                    map.put("ordernumber", item.getOrdernumber());
                    map.put("ordernumberno", ordernumberno);
                    map.put("token", AccountHelper.getToken());
                    map.put("order_type", "Tarnsaction");
                    map.put("paycode", "alipay");
                    map.put("pay_amount", price);
                    // Request code "payOrderApp" routes the response to the Alipay branch of
                    // netWorkCallback.
                    HttpCom.POST(NetRequestURL.payOrderApp, netWorkCallback, map, "payOrderApp");

                }

                break;
            case 5:
                if (AccountHelper.isAuthToken()) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    // Same endpoint as onResume but a different request code, so the callback runs
                    // the payment checks instead of only updating the label.
                    HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, params, "getUserInfoWalletVerification");
                } else {
                    Intent intent = new Intent(TransactionPayAgainActivity.this, LoginVerActivity.class);
                    startActivity(intent);
                }
        }

    }


    /**
     * Shared by all four requests; onSuccess picks a branch by reqCode and ignores unknown codes,
     * while failures and cancellations do nothing.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String reqCode) {


            LogUtils.d(TAG, "请求支付接口获取参数：" + result);

            if (reqCode.equals("payOrderApp")) {
                try {
                    JSONObject data = new JSONObject(result);
                    String msg = data.optString("msg");
                    // The raw code goes through ResponseCodeUtils.checkCode; only 1 continues, any
                    // other value shows the server's msg as a toast.
                    int code = ResponseCodeUtils.checkCode(data.optInt("code"));
                    if (code == 1) {

                        JSONObject jsonObject = data.optJSONObject("data");
                        String name = jsonObject.optString("name");
                        // The "result" field is the order string handed unchanged to
                        // PayTask.payV2.
                        String orderInfo = jsonObject.optString("result");


                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its
                        // result map is posted to mHandler as message 1 so the outcome is handled
                        // on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(TransactionPayAgainActivity.this);
                                Map<String, String> result1 = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result1;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtil.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reqCode.equals("payOrderAppwxpay")) {


                try {

                    JSONObject data = new JSONObject(result);
                    String msg = data.optString("msg");
                    int code = ResponseCodeUtils.checkCode(data.optInt("code"));
                    if (code == 1) {
                        JSONObject jsonObject = data.optJSONObject("data");
                        // For WeChat the "result" object holds the fields that are copied one by
                        // one into the PayReq below.
                        JSONObject result2 = jsonObject.optJSONObject("result");
                        final String prepayId = result2.optString("prepayid");
                        final String appId = result2.optString("appid");
                        final String partnerId = result2.optString("partnerid");
                        final String packageValue = result2.optString("package");
                        final String nonceStr = result2.optString("noncestr");
                        final String timeStamp = result2.optString("timestamp");
                        final String sign = result2.optString("sign");

                        // The server's appId is stored in AppConfig.WECHAT_APPID, which
                        // isWeiXinInstalled reads on later checks, and the SDK object is created
                        // for that id.
                        AppConfig.WECHAT_APPID = appId;
                        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(TransactionPayAgainActivity.this,
                                appId);
                        // The PayReq is built and sent through mHandler 300 ms later, on the main
                        // thread.
                        mHandler.postDelayed(() -> {
                            PayReq payReq = new PayReq();

                            payReq.appId = appId;
                            payReq.partnerId = partnerId;
                            payReq.prepayId = prepayId;
                            payReq.packageValue = packageValue;
                            payReq.nonceStr = nonceStr;
                            payReq.timeStamp = timeStamp;
                            payReq.sign = sign;
                            iwxapi.sendReq(payReq);
                        }, 300);
                    } else {
                        ToastUtil.showToast(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reqCode.equals("getUserInfoWallet")) {
                LogUtils.d(TAG, result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int checkCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (checkCode == 1) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        String userali = data.optString("userali");
                        String money = data.optString("money");
                        String realname = data.optString("realname");
                        String paypassword = data.optString("paypassword");
                        String mobile = data.optString("mobile");
                        String usablemoney = data.optString("usablemoney");


                        // Only the usable balance is shown here; this branch changes nothing else
                        // on screen.
                        tvAvailableBalancePrice.setText(usablemoney + "");


                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reqCode.equals("getUserInfoWalletVerification")) {
                LogUtils.d(TAG, result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int checkCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (checkCode == 1) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        String userali = data.optString("userali");
                        String money = data.optString("money");
                        String certificatenum = data.optString("idcard");
                        String realname = data.optString("realname");
                        String paypassword = data.optString("paypassword");
                        String mobile = data.optString("mobile");
                        String usablemoney = data.optString("usablemoney");


                        AccountHelper.modifyRealName(realname, certificatenum);

                        if (!AccountHelper.isAuthToken()) {
                            Intent intent = new Intent(TransactionPayAgainActivity.this, LoginVerActivity.class);
                            startActivity(intent);
                            return;
                        }

                        if (TextHelper.isEmpty(certificatenum) || TextHelper.isEmpty(realname)) {
                            new PleaseRealName(TransactionPayAgainActivity.this, R.style.loading_dialog).show();
                            return;
                        }

                        if (TextUtils.isEmpty(mobile)) {
                            new PleaseBindPhone(TransactionPayAgainActivity.this, R.style.loading_dialog).show();
                            return;
                        }


                        if (TextUtils.isEmpty(paypassword)) {
                            new PleaseSetPayPassword(TransactionPayAgainActivity.this, R.style.loading_dialog).show();
                            return;
                        }

                        // Example: price "30.00" with usablemoney "25.5" gives 25.5 < 30.0 and the
                        // insufficient-balance toast; usablemoney "30" passes, since an equal
                        // balance is enough.
                        double amount = Double.parseDouble(price);

                        double rechargeamount = Double.parseDouble(usablemoney);
                        if (rechargeamount >= amount) {
                            if (null != keyboardPopupWindow) {
                                // Dims the window to alpha 0.4 and shows the popup with the price
                                // and both order ids; the popup's dismiss listener restores alpha
                                // 1.
                                lp = getWindow().getAttributes();
                                lp.alpha = 0.4f;
                                getWindow().setAttributes(lp);
                                keyboardPopupWindow.show(price, ordernumberno, item.getOrdernumber());
                                hideInput();
                            }
                        } else {

                            ToastUtil.showToast(" 钱包余额不足，请充值或选择其他支付方式~");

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
        public void onFailure(String result, String reqCode) {

        }

        @Override
        public void onCancelled(Callback.CancelledException result, String reqCode) {

        }
    };


    /**
     * Hides the soft keyboard by the decor view's token; peekDecorView returns null before the
     * decor exists, and then nothing is hidden.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Runs on every focus change, gained or lost, and each call builds a new popup anchored to the
     * decor view and replaces the field, so the listeners below are attached to that new instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isUiCreated = true;
        keyboardPopupWindow = new KeyboardAndInputPopupWindowPayment(this,
                getWindow().getDecorView(), false);

        keyboardPopupWindow.setOutsideTouchable(true);
        keyboardPopupWindow.setFocusable(true);

        keyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the dim set before show, and adds FLAG_DIM_BEHIND to
                // the window.
                lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        //设置popupwindow点击屏幕外，自动消失
        final KeyboardAndInputPopupWindowPayment popupWindow = keyboardPopupWindow;
        // Touches outside the popup arrive as ACTION_OUTSIDE; they are consumed and dismiss it,
        // which also runs the dismiss listener that restores the window alpha.
        keyboardPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Releases the popup's resources before the activity is torn down, if a popup was ever built.
     */
    @Override
    protected void onDestroy() {
        if (null != keyboardPopupWindow) {
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();

    }


    /**
     * Checks with the WeChat SDK whether the WeChat app is installed, using
     * AppConfig.WECHAT_APPID, which a WeChat pay response may have updated.
     */
    public boolean isWeiXinInstalled() {
        //判断微信是否安装
        final IWXAPI api = WXAPIFactory.createWXAPI(TransactionPayAgainActivity.this,
                AppConfig.WECHAT_APPID, false);
        return api.isWXAppInstalled();
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread; it receives the Alipay result map as message 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // msg.obj is a Map, so it is converted to JSON text and parsed. If parsing fails,
                    // the exception is only printed and the screen stays open.
                    String result = new JSONObject((Map) msg.obj).toString();
                    LogUtils.d(TAG, "支付宝返回的数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int resultStatus = jsonObject.optInt("resultStatus");
                        // Only status 9000 finishes this screen and closes every registered
                        // transaction screen; any other status leaves the user here to choose
                        // again.
                        if (resultStatus == 9000) {

                            finish();
                            TransactionActivityStackHelper.getInstance().closeAll();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };


}
