/*
 * Runs the wallet recharge screen: the user picks a preset or custom amount and a payment channel,
 * and the screen then creates a server order and hands it to the Alipay SDK or the WeChat SDK.
 * Every server call goes through HttpCom.POST with a tag, and the shared netWorkCallback
 * dispatches on that tag. The recharge button starts a chain: a wallet-info request tagged
 * "getPersion", then a real-name check and amount-range check, then a "rechargeParkingWX" or
 * "rechargeParkingAlipay" order request whose response launches the payment. The amount always
 * comes from the text of tvDisplayPrice, which the preset buttons and the custom input field both
 * write. The channel always comes from the paycode field, which the radio rows and checkboxes both
 * write.
 */
package com.xt3011.gameapp.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.AppConfig;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PleaseRealName;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.wxapi.PayResult;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class WalletRechargeActivity extends BaseActivity {
    /**
     * Dialog created and shown in the "getPersion" branch when AccountHelper reports no real-name
     * authentication, in place of starting a payment.
     */
    private PleaseRealName pleaseRealName;
    private String TAG = "WalletRechargeActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_radio_weixin)
    RelativeLayout rlRadioWeixin;
    @BindView(R.id.rl_radio_zhifubao)
    RelativeLayout rlRadioZhifubao;
    @BindView(R.id.tv_chong0)
    TextView tvChong0;
    @BindView(R.id.tv_chong1)
    TextView tvChong1;
    @BindView(R.id.tv_chong2)
    TextView tvChong2;
    @BindView(R.id.tv_chong3)
    TextView tvChong3;
    @BindView(R.id.tv_chong4)
    TextView tvChong4;
    @BindView(R.id.tv_chong5)
    TextView tvChong5;
    @BindView(R.id.rl_inputPrice)
    LinearLayout rlInputPrice;
    @BindView(R.id.et_input_price)
    EditText etInputPrice;
    @BindView(R.id.tv_displayPrice)
    TextView tvDisplayPrice;
    @BindView(R.id.radio_zhifubao)
    CheckBox radioZhifubao;
    @BindView(R.id.radio_weixin)
    CheckBox radioWeixin;
    /**
     * Channel code sent as the "paycode" request parameter; it also selects the WeChat or Alipay
     * branch. initData overwrites this initial "alipay" with "wxpay" before the user can interact,
     * so WeChat is the effective default.
     */
    private String paycode = "alipay";

    @Override
    public void initView() {
        tvTableTitle.setText("充值");
        // Registers this screen with WalletActivityStackHelper, so the closeAll call after a
        // successful Alipay payment also finishes it.
        WalletActivityStackHelper.getInstance().put(this);
    }

    @Override
    public void initData() {
        // Starting state matches the first preset (tvChong0, 200.00) with the custom input hidden;
        // these three lines must stay consistent with the tv_chong0 click case.
        tvDisplayPrice.setText("200.00");
        rlInputPrice.setVisibility(View.GONE);
        tvChong0.setTextColor(Color.parseColor("#f67940"));

        // Default channel setup mirrors the rl_radio_weixin click case: checkbox state, paycode
        // and background icons are changed together so they cannot disagree.
        radioZhifubao.setChecked(false);
        radioWeixin.setChecked(true);
        paycode = "wxpay";
        radioWeixin.setBackground(getResources().getDrawable(R.drawable.icon_check));
        radioZhifubao.setBackground(getResources().getDrawable(R.drawable.icon_pay_del));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the balance on every resume, including a return from the login screen, so the
        // figure is current after login or after a payment. Without a token the login screen
        // opens, and the next resume retries.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getBalance");
        } else {
            startActivity(new Intent(WalletRechargeActivity.this, LoginVerActivity.class));
        }
    }

    @Override
    public void initListener() {
        // One listener serves every clickable view and dispatches on the view id; a view wired
        // below but not named in the switch does nothing when clicked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The row and its checkbox run the same steps for each channel, so a tap on
                    // either keeps the checked flags, icons and paycode in step.
                    case R.id.rl_radio_weixin:
                        radioZhifubao.setChecked(false);
                        radioWeixin.setChecked(true);
                        paycode = "wxpay";
                        radioWeixin.setBackground(getResources().getDrawable(R.drawable.icon_check));
                        radioZhifubao.setBackground(getResources().getDrawable(R.drawable.icon_pay_del));
                        break;
                    case R.id.rl_radio_zhifubao:
                        radioWeixin.setChecked(false);
                        radioZhifubao.setChecked(true);
                        paycode = "alipay";
                        radioZhifubao.setBackground(getResources().getDrawable(R.drawable.icon_check));
                        radioWeixin.setBackground(getResources().getDrawable(R.drawable.icon_pay_del));
                        break;
                    case R.id.radio_zhifubao:
                        radioWeixin.setChecked(false);
                        radioZhifubao.setChecked(true);
                        paycode = "alipay";
                        radioZhifubao.setBackground(getResources().getDrawable(R.drawable.icon_check));
                        radioWeixin.setBackground(getResources().getDrawable(R.drawable.icon_pay_del));
                        break;
                    case R.id.radio_weixin:
                        radioZhifubao.setChecked(false);
                        radioWeixin.setChecked(true);
                        paycode = "wxpay";
                        radioWeixin.setBackground(getResources().getDrawable(R.drawable.icon_check));
                        radioZhifubao.setBackground(getResources().getDrawable(R.drawable.icon_pay_del));
                        break;
                    case R.id.iv_back:
                        finish();
                        break;
                    // The custom field is cleared before the amount is set because setText("")
                    // fires afterTextChanged, which writes "0.00" to tvDisplayPrice; swapping the
                    // two lines would leave 0.00 displayed instead of 200.00.
                    case R.id.tv_chong0:
                        etInputPrice.setText("");
                        tvDisplayPrice.setText("200.00");
                        rlInputPrice.setVisibility(View.GONE);

                        // setPriceSelect resets all six presets to the default colour first, and
                        // then only the clicked one is highlighted; reversing the order would undo
                        // the highlight.
                        setPriceSelect();
                        tvChong0.setTextColor(Color.parseColor("#f67940"));
                        break;
                    case R.id.tv_chong1:
                        etInputPrice.setText("");
                        tvDisplayPrice.setText("300.00");
                        rlInputPrice.setVisibility(View.GONE);

                        setPriceSelect();
                        tvChong1.setTextColor(Color.parseColor("#f67940"));
                        break;
                    case R.id.tv_chong2:
                        etInputPrice.setText("");
                        tvDisplayPrice.setText("500.00");
                        rlInputPrice.setVisibility(View.GONE);

                        setPriceSelect();
                        tvChong2.setTextColor(Color.parseColor("#f67940"));
                        break;
                    case R.id.tv_chong3:
                        etInputPrice.setText("");
                        tvDisplayPrice.setText("1000.00");
                        rlInputPrice.setVisibility(View.GONE);

                        setPriceSelect();
                        tvChong3.setTextColor(Color.parseColor("#f67940"));
                        break;
                    case R.id.tv_chong4:
                        etInputPrice.setText("");
                        tvDisplayPrice.setText("2000.00");
                        rlInputPrice.setVisibility(View.GONE);

                        setPriceSelect();
                        tvChong4.setTextColor(Color.parseColor("#f67940"));
                        break;
                    // Custom amount: the input row is shown and the amount starts at 0.00, so
                    // recharge is rejected by the 1 to 10000 range check until the user types a
                    // value.
                    case R.id.tv_chong5:
                        tvDisplayPrice.setText("0.00");
                        etInputPrice.setText("");
                        rlInputPrice.setVisibility(View.VISIBLE);

                        setPriceSelect();
                        tvChong5.setTextColor(Color.parseColor("#f67940"));
                        break;
                }
            }
        };

        rlRadioWeixin.setOnClickListener(onClickListener);
        rlRadioZhifubao.setOnClickListener(onClickListener);
        radioZhifubao.setOnClickListener(onClickListener);
        radioWeixin.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        tvChong0.setOnClickListener(onClickListener);
        tvChong1.setOnClickListener(onClickListener);
        tvChong2.setOnClickListener(onClickListener);
        tvChong3.setOnClickListener(onClickListener);
        tvChong4.setOnClickListener(onClickListener);
        tvChong5.setOnClickListener(onClickListener);
        rlInputPrice.setOnClickListener(onClickListener);
        etInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips a leading zero. The replace call re-enters afterTextChanged, so "007" is
                // trimmed one character per pass to "7"; "0.5" becomes ".5", which parses to 0.5
                // and displays "0.50"; a lone "0" becomes empty and shows "0.00".
                if (s.toString().length() >= 1 && s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }

                // A lone "." would make Double.parseDouble throw, so it is displayed as zero like
                // an empty field. Other text is formatted to two decimals, for example "12.3"
                // becomes "12.30", and that formatted text is what gets sent as the amount.
                if (!TextUtils.isEmpty(s.toString()) && s.length() > 0 && !".".equals(s.toString())) {
                    double inputMoney = Double.parseDouble(s.toString());
                    DecimalFormat df = new DecimalFormat("0.00");
                    tvDisplayPrice.setText(df.format(inputMoney) + "");
                } else {
                    tvDisplayPrice.setText("0.00");
                }
            }
        });

        // Only onSingleClick starts a recharge; the fast-click callback is left empty, so taps
        // that DoubleClickListener classes as rapid repeats are dropped.
        DoubleClickListener listener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (view.getId() == R.id.tv_recharge) {
                    SetRecharge();
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        };

        tvRecharge.setOnClickListener(listener);
    }

    /**
     * First step of the recharge chain: it only fetches wallet info tagged "getPersion". The
     * real-name check, amount validation and order creation all happen in that tag's response
     * branch. Without a token the login screen opens instead.
     */
    private void SetRecharge() {
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getPersion");
        } else {
            startActivity(new Intent(WalletRechargeActivity.this, LoginVerActivity.class));
        }
    }

    /**
     * Resets every preset to the unselected colour; callers then colour the chosen one, as the
     * click cases do.
     */
    public void setPriceSelect() {
        tvChong0.setTextColor(Color.parseColor("#333333"));
        tvChong1.setTextColor(Color.parseColor("#333333"));
        tvChong2.setTextColor(Color.parseColor("#333333"));
        tvChong3.setTextColor(Color.parseColor("#333333"));
        tvChong4.setTextColor(Color.parseColor("#333333"));
        tvChong5.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wallet_recharge;
    }

    /**
     * Shared response handler for every request on this screen; the eventTag given to HttpCom.POST
     * decides which branch parses the response. Failures and cancellations produce no message and
     * no retry.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String res, String eventTag) {

            if (eventTag.equals("getBalance")) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A checked code of 1 counts as success in each branch; otherwise the server's
                    // msg is shown as a toast.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");

                        String userali = data.optString("userali");

                        //当前余额
                        String balance = data.optString("money");

                        //真实姓名
                        String realname = data.optString("realname");

                        //提现密码
                        String paypassword = data.optString("paypassword");

                        //手机号
                        String mobile = data.optString("mobile");

                        String usablemoney = data.optString("usablemoney");

                        // The balance text is shown exactly as the server sent it, with no
                        // reformatting.
                        tvBalance.setText(balance);

                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (eventTag.equals("rechargeParkingAlipay")) {
                LogUtils.d(TAG, res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The signed order string from data.result is handed unchanged to
                        // PayTask.payV2.
                        final String orderInfo = data.optString("result");

                        // payV2 runs on a new thread rather than the UI thread, and its result map
                        // comes back through mHandler with what = 1. mHandler was created with the
                        // activity, so handleMessage reads the result on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(WalletRechargeActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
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
            } else if (eventTag.equals("rechargeParkingWX")) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String msg = jsonObject.optString("msg");
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));

                    if (code == 1) {
                        // WeChat order fields are nested one level deeper, under data.result. If
                        // data is missing, this chained call throws a NullPointerException, which
                        // the JSONException catch does not handle.
                        JSONObject data = jsonObject.optJSONObject("data").optJSONObject("result");

                        final String prepayid = data.optString("prepayid");
                        final String appid = data.optString("appid");
                        final String partnerid = data.optString("partnerid");
                        final String packageValue = data.optString("package");
                        final String noncestr = data.optString("noncestr");
                        final String timestamp = data.optString("timestamp");
                        final String sign = data.optString("sign");

                        // The app id from this order is stored in the static
                        // AppConfig.WECHAT_APPID, so any other code that reads that field sees the
                        // id of the latest order.
                        AppConfig.WECHAT_APPID = appid;
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(WalletRechargeActivity.this, appid);
                        // The PayReq is built from the order fields and sent 300 ms later from
                        // mHandler's thread, using the API object created with the same app id.
                        mHandler.postDelayed(() -> {
                            PayReq request = new PayReq();
                            request.appId = appid;
                            request.partnerId = partnerid;
                            request.prepayId = prepayid;
                            request.packageValue = packageValue;
                            request.nonceStr = noncestr;
                            request.timeStamp = timestamp;
                            request.sign = sign;
                            msgApi.sendReq(request);
                        }, 300);

                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (eventTag.equals("getPersion")) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");

                    if (code == 1) {
                        // Real-name authentication is checked locally through AccountHelper before
                        // any money is requested; without it, only the dialog appears.
                        if (!AccountHelper.isRealNameAuth()) {
                            pleaseRealName = new PleaseRealName(WalletRechargeActivity.this, R.style.loading_dialog);
                            pleaseRealName.show();
                        } else {
                            // The amount is read back from the displayed text. For example "0.50"
                            // fails the range check and "10000.00" passes, because both bounds are
                            // inclusive.
                            String payMoney = tvDisplayPrice.getText().toString();
                            double inputPrice = Utils.return2Double(payMoney);
                            LogUtils.d(TAG, "payMoney：" + payMoney);
                            if (inputPrice < 1 || inputPrice > 10000) {
                                ToastUtil.showToast("充值额度单笔最小 1 元，单笔最高 10000 元，当日累计充值上限 50000 元~");
                                return;
                            }
                            if (AccountHelper.isAuthToken()) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("paycode", paycode);
                                // The displayed two-decimal text, such as "200.00", is sent as the
                                // amount; it is not the parsed double.
                                map.put("amount", payMoney + "");
                                map.put("token", AccountHelper.getToken());

                                // WeChat orders are requested only when Utils reports WeChat
                                // installed; Alipay orders are requested with no such check.
                                if ("wxpay".equals(paycode)) {
                                    boolean isWxInstalled = Utils.isWeiXinInstalled();
                                    if (isWxInstalled) {
                                        HttpCom.POST(NetRequestURL.rechargeParking, netWorkCallback, map, "rechargeParkingWX");
                                    } else {
                                        ToastUtil.showToast("请先打开微信~");
                                    }
                                } else if ("alipay".equals(paycode)) {
                                    HttpCom.POST(NetRequestURL.rechargeParking, netWorkCallback, map, "rechargeParkingAlipay");
                                }
                            } else {
                                startActivity(new Intent(WalletRechargeActivity.this, LoginVerActivity.class));
                            }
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
        public void onFailure(String res, String eventTag) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String eventTag) {
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult wraps the map from payV2. Only status "9000" is handled, by
                    // closing every wallet activity registered with WalletActivityStackHelper; any
                    // other status is ignored without telling the user.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        WalletActivityStackHelper.getInstance().closeAll();
                        LogUtils.d(TAG, "支付成功~~");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
}
