/*
 * Builds a sale listing for a game account. The seller picks a game in a child activity and then
 * one of its accounts from a picker, fills in role and price fields, and attaches 3 to 10
 * screenshots. Each price edit recomputes the 3% fee (at least 5) and the net revenue. Submitting
 * runs local checks, fetches wallet info, asks for the payment password and trades it for a pay
 * token, then uploads the screenshots through the shared ClientOssService; the upload callback set
 * in initData finally posts the listing. Replies for the game, account and listing requests share
 * one callback and are told apart by their tag strings.
 */
package com.xt3011.gameapp.activity.transaction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.TransactionScreenshotAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.TransactionChooseGamesBean;
import com.xt3011.gameapp.bean.TransactionLittleNumBean;
import com.xt3011.gameapp.bean.TransactionScreenshotBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.AlertMsgDialog;
import com.xt3011.gameapp.dialog.PleaseSetPayPassword;
import com.xt3011.gameapp.dialog.PopupWindow_Paizhao;
import com.xt3011.gameapp.dialog.TransactionSellDialog;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.BigDecimalHelper;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.CustomProgressDialog;
import com.xt3011.gameapp.uitls.DigitFilter;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.upload.ClientOssService;
import com.xt3011.gameapp.upload.OSSConfig;
import com.xt3011.gameapp.upload.OnUploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

//交易中心-我要出售
public class TransactionWantSellActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    @BindView(R.id.et_selfname)
    TextView etSelfname;
    @BindView(R.id.et_trumpet)
    TextView et_trumpet;
    @BindView(R.id.et_service)
    EditText et_service;
    @BindView(R.id.et_tv_rolename)
    EditText et_tv_rolename;
    @BindView(R.id.rec_photo)
    RecyclerView rec_photo;
    @BindView(R.id.et_roleid)
    EditText et_roleid;
    @BindView(R.id.et_tv_cumulativeRecharge)
    TextView et_tv_cumulativeRecharge;
    @BindView(R.id.et_tv_SellingPrice)
    EditText et_tv_SellingPrice;
    @BindView(R.id.et_tv_productTitle)
    EditText et_tv_productTitle;
    @BindView(R.id.et_commoditydescription)
    EditText et_commoditydescription;
    @BindView(R.id.tv_offer)
    TextView tv_offer;
    @BindView(R.id.iv_addphoto)
    ImageView iv_addphoto;
    @BindView(R.id.tv_ServiceCharge)
    TextView tv_ServiceCharge;
    @BindView(R.id.tv_touse)
    TextView tvTouse;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rel_littleNum)
    RelativeLayout relLittleNum;
    @BindView(R.id.re_choose)
    RelativeLayout reChoose;
    @BindView(R.id.et_tv_finalRevenue)
    TextView et_tv_finalRevenue;
    @BindView(R.id.my)
    ScrollView my;
    private String TAG = "TransactionWantSellActivity";
    ConfigUtils configUtils;
    TransactionSellDialog transactionSellDialog;
    /**
     * Day of the month, taken in initView and compared with the stored "IsTransactionWantSell"
     * value to decide whether the seller notice is shown.
     */
    int day;
    /**
     * Shown by checkPaymentPassword before the upload starts; closed by submit, by an upload
     * failure, or when a validation step stops.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Screenshot previews shown by the adapter. Kept index-aligned with updataFiles, so a delete
     * at one position removes the same picture from both lists.
     */
    private ArrayList<TransactionScreenshotBean> bitmaps;
    private TransactionScreenshotAdapter transactionScreenshotAdapter;
    /**
     * Parallel lists filled by setLittleNum. The beans carry ids and status, the strings are the
     * picker labels, and the picker's selected index reads both.
     */
    private ArrayList<TransactionLittleNumBean> transactionLittleNumBeans;
    private ArrayList<String> transactionLittleNumList;
    private PopupWindow_Paizhao menuWindow;
    /**
     * game_id comes from the game chooser result; uid and play_id are set only when a tradable
     * account is picked. All three go into the listing request.
     */
    private int game_id;
    private String uid;
    private int play_id;
    /**
     * Recomputed on each price edit and sent as servicecharge; stays 0.0 until a price is typed.
     */
    private double servicecharge = 0.00;
    /**
     * Image files picked or taken with the camera. This is the list that gets uploaded, and
     * confirmSubmit continues only if it holds 3 to 10 files.
     */
    private ArrayList<File> updataFiles;
    private int screenNum = 0;
    private boolean markflag = true;
    /**
     * Filled by checkPaymentPassword after a successful password check and sent with the listing
     * as pay_token.
     */
    private String payToken = "";
    private boolean isShowSellOutPriceLower = false;  //鉴于出售价格过低的提示，只提示一次的标记
    private String inputSelfname;
    private String inputTrumpet;
    private String inputService;
    private String inputRolename;
    private String inputRoleId;
    private String inputCumulativeRecharge;
    private String inputSellingPrice;
    private String inputProductTitle;
    private String inputCommodityDescription;
    private ArrayList<String> screenList;
    /**
     * Net revenue string (price minus fee) set by the price watcher; stays null if the price was
     * never edited.
     */
    private String profit;

    @Override
    public int getLayout() {
        return R.layout.activity_tracsaction_wantsell;
    }

    @Override
    public void initView() {
        // The config helper and today's day are set up only on the first call, so a repeated
        // initView keeps the earlier day.
        if (configUtils == null) {
            configUtils = new ConfigUtils(this);
            Calendar calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DATE);
        }
        // Only the day-of-month number is stored and compared. The notice is skipped whenever the
        // stored number equals today's, for example after the seller ticked the box earlier today.
        if (configUtils.getInt("IsTransactionWantSell", 0) == day) {
            //相等时不执行弹框
        } else {
            transactionSellDialog = new TransactionSellDialog(this, R.id.my, "卖家须知", R.drawable.icon_isell);
            transactionSellDialog.show();
            // Ticking the box stores today's day number. Unticking writes 0, which never equals a
            // Calendar.DATE value (1 to 31), so the notice shows again next time.
            transactionSellDialog.setCheckBoxListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DATE);
                    if (b) {
                        configUtils.put("IsTransactionWantSell", day);
                    } else {
                        configUtils.put("IsTransactionWantSell", 0);
                    }
                }
            });
        }
        tvTableTitle.setText("我要出售");
        et_tv_SellingPrice.setFilters(new InputFilter[]{new DigitFilter(2)});
        // Horizontal row of screenshot previews; the override reports vertical scrolling as
        // allowed whatever the orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rec_photo.setLayoutManager(linearLayoutManager);
        bitmaps = new ArrayList<>();
        updataFiles = new ArrayList<>();
        tv_ServiceCharge.setText("手续费：¥ 0");
    }

    @Override
    public void initData() {
        progressDialog = new CustomProgressDialog(this, R.style.progressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        // The OSS config is requested at start so the upload service has it before the seller
        // reaches the upload step.
        getOssConfig();
        // Upload results arrive through this callback on the shared ClientOssService. A batch
        // with any failed file is not submitted; otherwise the URIs are sent, comma-joined, as the
        // screenshot field.
        ClientOssService.getService().setOnCallback(new OnUploadCallback() {
            @Override
            public void onSuccess(List<Pair<File, String>> successFiles, List<Pair<File, String>> failureFiles) {
                if (failureFiles != null && !failureFiles.isEmpty()) {
                    // The progress dialog was shown in checkPaymentPassword before the upload, so
                    // it is closed here and the batch is dropped without posting a listing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.show(TransactionWantSellActivity.this, "部分图片上传失败，请重试~");
                    return;
                }
                List<String> fileUris = ClientOssService.getService().getFileUris(successFiles);
                submit(TextHelper.join(",", fileUris));
            }

            @Override
            public void onFailure(String error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ToastUtil.show(TransactionWantSellActivity.this, error);
            }
        });
    }

    /**
     * Installed in onDestroy so that later upload results from the shared service are dropped
     * instead of reaching this activity's views and dialog.
     */
    private static final OnUploadCallback NO_UPLOAD_CALLBACK = new OnUploadCallback() {
        @Override
        public void onSuccess(List<Pair<File, String>> successFiles, List<Pair<File, String>> failureFiles) {
        }

        @Override
        public void onFailure(String error) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClientOssService.getService().setOnCallback(NO_UPLOAD_CALLBACK);
    }

    /**
     * Builds the listing from the input* fields captured in confirmSubmit, the ids from the
     * pickers, the computed fee and profit, and the pay token; pic holds the joined upload URIs.
     * The reply is handled by netWorkCallback under the "setTransactioncreate" tag.
     */
    private void submit(String pic) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("game_id", "" + game_id);
        map.put("uid", uid);
        map.put("user_play_id", "" + play_id);
        map.put("game_server", inputService);
        map.put("role_name", inputRolename);
        map.put("role_id", inputRoleId);
        map.put("payamount", inputCumulativeRecharge);
        map.put("price", inputSellingPrice);
        map.put("servicecharge", servicecharge + "");
        map.put("profit", profit);
        map.put("title", inputProductTitle);
        map.put("describe", inputCommodityDescription);
        map.put("screenshot", pic);
        map.put("code", "1");
        map.put("pay_token", payToken);
        screenNum = 0;
        // The upload-phase progress dialog is closed before the listing request goes out; the
        // result shows only as a toast or by closing the activity.
        progressDialog.cancel();
        HttpCom.POST(NetRequestURL.setTransactioncreate, netWorkCallback, map, "setTransactioncreate");
    }

    /**
     * Requests upload credentials. On code 1 the data string is parsed into an OSSConfig and set
     * on the shared ClientOssService; otherwise the server message is shown. Toasts use the
     * application context, so they do not depend on this activity still being alive.
     */
    private void getOssConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        HttpCom.POST(NetRequestURL.getOssUploadConfig2, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String info) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        String data = jsonObject.optString("data");
                        OSSConfig config = new OSSConfig(data);
                        ClientOssService.getService().setConfig(config);
                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.show(ApplicationProvider.getAppContext(), msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
                }
            }

            @Override
            public void onFailure(String error, String info) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cancel, String info) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }
        }, map, "getOssUploadConfig2");
    }

    /**
     * Shared callback for three requests, routed by the tag given to HttpCom.POST: the account
     * list for a chosen game, the cumulative recharge for a chosen account, and the listing
     * creation.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String info) {
            if (info.equals("getTransactionPgameLittleNum")) {
                //获取到接口里的小号
                LogUtils.d(TAG, "获取的小号" + result);
                setLittleNum(result);
            } else if (info.equals("getTransactionCumulativeRecharge")) {
                LogUtils.d(TAG, "获取累积充值" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    code = ResponseCodeUtils.checkCode(code);
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String amount = data.optString("orderamount");
                        et_tv_cumulativeRecharge.setText(amount);
                        // A new recharge amount re-enables the one-time low-price warning in
                        // confirmSubmit, because the 9% threshold it uses has changed.
                        isShowSellOutPriceLower = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (info.equals("setTransactioncreate")) {
                LogUtils.d(TAG, "提交表单返回的数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    code = ResponseCodeUtils.checkCode(code);
                    // On success the activity closes. Any other checked code shows the server
                    // message and keeps the form as filled in.
                    if (code == 1) {
                        ToastUtil.showToast(msg);
                        TransactionWantSellActivity.this.finish();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error, String info) {
            // Only the listing request reports failure; failed account or recharge lookups stay
            // silent.
            if ("setTransactioncreate".equals(info)) {
                ToastUtil.showToast("提交失败");
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cancel, String info) {

        }
    };

    @Override
    public void initListener() {
        OnClick onClick = new OnClick();
        ivBack.setOnClickListener(onClick);
        ivMark.setOnClickListener(onClick);
        // The four tap targets go through DoubleClickListener, which sends quick repeats to
        // onFastClick instead of onSingleClick.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {

            @Override
            protected void onSingleClick(View view) {
                switch (view.getId()) {
                    case R.id.re_choose:
                        //选择游戏
                        et_trumpet.setText("");
                        Intent intent = new Intent(TransactionWantSellActivity.this, TransactionChooseGamesActivity.class);
                        // Request code 1 is handled in onActivityResult, which reads the chosen
                        // game and loads its accounts.
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.tv_offer:
                        //提交
                        confirmSubmit();
                        break;
                    case R.id.rel_littleNum:
                        //选择小号
                        setSelectorNum();
                        break;
                    case R.id.iv_addphoto:
                        //截图
                        addPhoto();
                        break;
                }
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        reChoose.setOnClickListener(doubleClickListener);
        tv_offer.setOnClickListener(doubleClickListener);
        relLittleNum.setOnClickListener(doubleClickListener);
        iv_addphoto.setOnClickListener(doubleClickListener);

        //根据出售价格计算手续费和到手收益
        et_tv_SellingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double inPrice = 0D;
                if (!TextUtils.isEmpty(s)) {
                    String strInPrice1 = s.toString();

                    inPrice = Double.valueOf(strInPrice1);
                    double in2 = inPrice * 0.03D;
                    servicecharge = Utils.return2Double(in2 + "");
                    // The floor is decided by the unconverted in2, not by the value returned from
                    // return2Double.
                    if (in2 <= 5) {
                        servicecharge = 5D;
                    }
                    double fin = inPrice - servicecharge;
                    double inStr = Utils.return2Double(fin + "");
                    profit = inStr + "";
                    tv_ServiceCharge.setText("手续费：¥" + servicecharge);
                    et_tv_finalRevenue.setText("¥" + profit);
                } else {
                    tv_ServiceCharge.setText("手续费：¥ 0");
                    et_tv_finalRevenue.setText("¥ 0");
                }
                // This also runs for an empty field, where inPrice stays 0, so clearing the price
                // shows the under-5 toast too. A price below 5 resets both labels, but
                // servicecharge and profit keep the values just computed.
                if (inPrice < 5) {
                    ToastUtil.showToast("出售金额不能低于5元~");
                    tv_ServiceCharge.setText("手续费：¥ 0");
                    et_tv_finalRevenue.setText("¥ 0");
                }
            }
        });


        // The description gets the 100-character warning watcher; title, server, role name and
        // role id get the 15-character one. The numbers passed here are not the thresholds the
        // watchers check.
        et_commoditydescription.addTextChangedListener(new myTextWatcher(et_commoditydescription, 200));

        et_tv_productTitle.addTextChangedListener(new myTextWatcher2(et_tv_productTitle, 30));
        et_service.addTextChangedListener(new myTextWatcher2(et_service, 30));
        et_tv_rolename.addTextChangedListener(new myTextWatcher2(et_tv_rolename, 30));
        et_roleid.addTextChangedListener(new myTextWatcher2(et_roleid, 30));

    }

    /**
     * Reads every field into the input* members that submit later uses, then checks them in screen
     * order and stops at the first failure with a toast or dialog; each stop also cancels the
     * progress dialog. When all checks pass, it fetches wallet info to decide whether a payment
     * password must be set or entered.
     */
    private void confirmSubmit() {
        inputSelfname = etSelfname.getText().toString();
        inputTrumpet = et_trumpet.getText().toString();
        inputService = et_service.getText().toString();
        inputRolename = et_tv_rolename.getText().toString();
        inputRoleId = et_roleid.getText().toString();
        inputCumulativeRecharge = et_tv_cumulativeRecharge.getText().toString();
        inputSellingPrice = et_tv_SellingPrice.getText().toString();
        inputProductTitle = et_tv_productTitle.getText().toString();
        inputCommodityDescription = et_commoditydescription.getText().toString();
        screenList = new ArrayList<>();

        if (TextUtils.isEmpty(inputSelfname)) {
            ToastUtil.showToast("选择游戏不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputTrumpet)) {
            ToastUtil.showToast("出售小号不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputService)) {
            ToastUtil.showToast("游戏区服不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputRolename)) {
            ToastUtil.showToast("角色名不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputRoleId)) {
            ToastUtil.showToast("角色ID不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputSellingPrice)) {
            ToastUtil.showToast("出售价格不能为空~");
            progressDialog.cancel();
            return;
        }

        //出售价格低于5元时提示价格较低
        Number inputPrice = BigDecimalHelper.format(et_tv_SellingPrice.getText().toString());
        // A price below 5 always blocks submission. At exactly 5 neither branch warns, because the
        // next check needs a price above 5.
        if (inputPrice.doubleValue() < 5) {
            progressDialog.cancel();
            AlertMsgDialog.show(getSupportFragmentManager(), "提示", "当前商品出售价格较低，建议提高售价获取更多收益。", "知道了");
            return;
        } else {
            //出售价格不高于累积充值的9%时，提示一次价格较低
            Number depositAmount = BigDecimalHelper.format(inputCumulativeRecharge);
            if (inputPrice.doubleValue() > 5) {
                // Example: a recharge of 1000 gives a threshold of 90. A price of 80 shows the
                // warning and stops once; the flag then lets the next submit pass this check. The
                // flag is cleared again when a new recharge amount is loaded.
                if (inputPrice.doubleValue() <= (depositAmount.doubleValue() * 0.09)) {
                    if (!isShowSellOutPriceLower){
                        AlertMsgDialog.show(getSupportFragmentManager(), "提示", "当前商品出售价格较低，建议提高售价获取更多收益。", "知道了");
                        isShowSellOutPriceLower = true;
                        progressDialog.cancel();
                        return;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(inputProductTitle)) {
            ToastUtil.showToast("商品标题不能为空~");
            progressDialog.cancel();
            return;
        }

        if (TextUtils.isEmpty(inputCommodityDescription)) {
            ToastUtil.showToast("商品描述不能为空~");
            progressDialog.cancel();
            return;
        }

        // Example: 2 or 11 pictures fail this check; any count from 3 through 10 proceeds.
        if (updataFiles.size() < 3 || updataFiles.size() > 10) {
            progressDialog.cancel();
            ToastUtil.showToast("游戏截图需要传3-10张~");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());

        // The wallet lookup uses its own callback, not netWorkCallback, so the "getWalletInfo" tag
        // is passed along but not routed.
        HttpCom.POST(NetRequestURL.getUserInfoWallet, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String info) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    code = ResponseCodeUtils.checkCode(code);
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        String userali = jsonData.optString("userali");
                        String money = jsonData.optString("money");
                        String idcard = jsonData.optString("idcard");
                        String realname = jsonData.optString("realname");
                        String paypassword = jsonData.optString("paypassword");
                        String mobile = jsonData.optString("mobile");
                        String usablemoney = jsonData.optString("usablemoney");
                        //同步更新本地的实名信息

                        AccountHelper.modifyRealName(realname, idcard);

                        // An empty paypassword means none is set: the seller is prompted to set
                        // one and the flow stops here. Otherwise the payment keyboard opens, and
                        // its completed input goes to checkPaymentPassword.
                        if (TextUtils.isEmpty(paypassword)) {
                            new PleaseSetPayPassword(TransactionWantSellActivity.this, R.style.loading_dialog).show();
                        } else {
                            SafeKeyboardDialog dialog = new SafeKeyboardDialog(TransactionWantSellActivity.this);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog.show();
                            dialog.setOnCompletedCallbacks(input -> checkPaymentPassword(input));
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("提交失败");
                }
            }

            @Override
            public void onFailure(String error, String info) {
                ToastUtil.showToast("提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cancel, String info) {
                ToastUtil.showToast("提交失败");
            }
        }, map, "getWalletInfo");

    }



    //接口校验支付密码
    private void checkPaymentPassword(String input) {
        // Trades the entered payment password for a pay token. On code 1 with a non-empty token it
        // shows progress and starts uploading updataFiles; the result returns through the callback
        // set in initData and ends in submit. The code here is read as-is, without
        // ResponseCodeUtils.checkCode.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("pay_password", input);//输入的支付密码
        HttpCom.POST(NetRequestURL.checkPayPassword,new NetWorkCallback(){

            @Override
            public void onSuccess(String result, String info) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    if (code == 1){
                        JSONObject jsonData = json.optJSONObject("data");
                        payToken = jsonData.optString("pay_token");
                        if(TextHelper.isEmpty(payToken)){
                            ToastUtil.showToast("提交失败");
                            return;
                        }
                        progressDialog.show();
                        ClientOssService.getService().asyncTask(updataFiles);
                    }else {
                        ToastUtil.showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, String info) {
                ToastUtil.showToast("提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cancel, String info) {
                ToastUtil.showToast("提交失败");
            }
        },map,"checkPayPassword");
    }

    // 操作选择
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Closes the chooser popup first. The camera option asks for CAMERA permission if it is
        // missing and opens the camera only once granted; a denial does nothing. The gallery
        // option opens directly.
        public void onClick(View v) {
            menuWindow.dismiss();
            if (v.getId() == R.id.paizhao) {
                if (ActivityCompat.checkSelfPermission(TransactionWantSellActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtil.requestPermission(TransactionWantSellActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            takePhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    takePhoto();
                }
            } else if (v.getId() == R.id.xiangce) {
                getPhoto();
            }
        }

    };

    /**
     * Opens the gallery for images only, with the in-gallery camera tile turned off; the result
     * comes back under PictureConfig.CHOOSE_REQUEST.
     */
    private void getPhoto() {
        //相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//单独图片
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void takePhoto() {
        //调用手机拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Creates a new chooser popup on each tap and anchors it to the bottom centre of the root
     * scroll view; its buttons are handled by itemsOnClick.
     */
    private void addPhoto() {
        //弹出拍照or相册选择框
        menuWindow = new PopupWindow_Paizhao(TransactionWantSellActivity.this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled game choice or photo pick leaves the
        // form unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // Gallery and camera results are both read as a LocalMedia list and appended to
                // the screenshots.
                case PictureConfig.CHOOSE_REQUEST:
                    //相册选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    SelectPictures(selectList);
                    break;

                case PictureConfig.REQUEST_CAMERA:
                    //拍照结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    SelectPictures(selectList);
                    break;

                // Game chooser result: the "item" extra holds the chosen game. Its id is stored
                // for submit, and its account list is requested under the
                // "getTransactionPgameLittleNum" tag, which setLittleNum parses.
                case 1:
                    if (resultCode == RESULT_OK) {
                        TransactionChooseGamesBean transactionChooseGamesBean = (TransactionChooseGamesBean) data.getSerializableExtra("item");
                        etSelfname.setText(transactionChooseGamesBean.getGame_name());
                        game_id = transactionChooseGamesBean.getGame_id();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", AccountHelper.getToken());
                        map.put("game_id", transactionChooseGamesBean.getGame_id() + "");
                        HttpCom.POST(NetRequestURL.getTransactionPgame, netWorkCallback, map, "getTransactionPgameLittleNum");
                    }
                    break;

            }
        }
    }

    /**
     * Each picked file is decoded into a bitmap for the preview, and its File is appended to
     * updataFiles, so previews and files grow together. A file that throws while being opened is
     * skipped by the catch, and the loop goes on with the next one.
     */
    private void SelectPictures(List<LocalMedia> list) {
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap;
            try {
                File file;
                FileInputStream fis = null;
                //获取选择图片
                file = new File(list.get(i).getPath());
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);//位图工厂读取图片
                fis.close();
                //展示图片
                TransactionScreenshotBean screenshotBean = new TransactionScreenshotBean();
                screenshotBean.setBitmap(bitmap);
                bitmaps.add(screenshotBean);
                // The adapter is created on the first loaded picture and reused after that;
                // setAdapter runs for each picture either way.
                if (transactionScreenshotAdapter == null) {
                    transactionScreenshotAdapter = new TransactionScreenshotAdapter(bitmaps);
                } else {
                    transactionScreenshotAdapter.setNewData(bitmaps);
                    transactionScreenshotAdapter.notifyDataSetChanged();
                }
                rec_photo.setAdapter(transactionScreenshotAdapter);
                updataFiles.add(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No adapter means no picture has loaded yet, so there is nothing to attach a delete
        // listener to.
        if (transactionScreenshotAdapter == null) {
            return;
        }
        //删除图片点击事件
        transactionScreenshotAdapter.setOnItemDeleteClickLitener((view, position, bitmaps1, bean) -> {
            bitmaps.remove(position);
            LogUtils.d(TAG, "保存图片：删除图片：" + updataFiles.get(position).getName());
            updataFiles.remove(position);
            transactionScreenshotAdapter.setNewData(bitmaps);
        });

    }

    /**
     * 解析所选游戏下的小号列表
     *
     * @param result 接口返回的数据
     */
    private void setLittleNum(String result) {
        // Both lists are rebuilt on each successful reply, so the picker shows only the accounts
        // of the latest game. On a failure code or bad JSON the game name is cleared, which makes
        // setSelectorNum refuse to open.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            code = ResponseCodeUtils.checkCode(code);
            if (code == 1) {
                JSONArray array = jsonObject.optJSONArray("data");

                transactionLittleNumBeans = new ArrayList<>();
                transactionLittleNumList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    int status = array.optJSONObject(i).optInt("status");//判断是否可以选
                    String nickname = array.optJSONObject(i).optString("nickname");
                    TransactionLittleNumBean littleNumBean = new TransactionLittleNumBean();
                    littleNumBean.setId(array.optJSONObject(i).optInt("id"));
                    littleNumBean.setGame_id(array.optJSONObject(i).optInt("game_id"));
                    littleNumBean.setUid(array.optJSONObject(i).optString("uid"));
                    littleNumBean.setGame_name(array.optJSONObject(i).optString("game_name"));
                    littleNumBean.setIcon(array.optJSONObject(i).optString("icon"));
                    littleNumBean.setStatus(array.optJSONObject(i).optInt("status"));
                    // Accounts with status 0 stay in the list, labelled as not tradable; the
                    // picker handler refuses them by the same status.
                    if (status == 0) {
                        nickname += "(不可交易)";
                    }
                    littleNumBean.setNickname(nickname);
                    transactionLittleNumBeans.add(littleNumBean);
                    transactionLittleNumList.add(nickname);
                }
            } else {
                etSelfname.setText("");
                ToastUtil.showToast(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            etSelfname.setText("");
            ToastUtil.showToast("网络异常");
        }
    }

    //选择"出售小号"
    private void setSelectorNum() {
        // The game-name text is the gate: it is set when a game is chosen and cleared when the
        // account list fails to load.
        if (TextUtils.isEmpty(etSelfname.getText())) {
            ToastUtil.showToast("请先选择游戏再选择小号~");
        } else {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes both parallel lists from setLittleNum. A tradable pick
                    // stores uid and play_id for submit and requests that account's cumulative
                    // recharge under the "getTransactionCumulativeRecharge" tag.
                    int status = transactionLittleNumBeans.get(options1).getStatus();
                    if (status == 0) {
                        String msg = "当前小号不可上架，请重新选择!";
                        AlertMsgDialog.show(getSupportFragmentManager(), "提示", msg, "确定");
                    } else {
                        et_trumpet.setText(transactionLittleNumList.get(options1));
                        uid = transactionLittleNumBeans.get(options1).getUid();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", AccountHelper.getToken());
                        play_id = transactionLittleNumBeans.get(options1).getId();
                        map.put("play_id", "" + play_id);
                        HttpCom.POST(NetRequestURL.getTransactionUspend, netWorkCallback, map, "getTransactionCumulativeRecharge");
                    }
                }
            }).build();
            pvOptions.setPicker(transactionLittleNumList);
            // The picker opens with the second entry (index 1) preselected.
            pvOptions.setSelectOptions(1);
            pvOptions.show();
        }
    }


    /**
     * Handles back and the help toggle. markflag true means the help text is hidden, and each tap
     * flips the flag.
     */
    class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    TransactionWantSellActivity.this.finish();
                    break;
                case R.id.iv_mark:
                    if (markflag) {
                        markflag = false;
                        tvTouse.setVisibility(View.VISIBLE);
                    } else {
                        markflag = true;
                        tvTouse.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }


    /**
     * Shows a warning on every change once the text reaches 100 characters. The length passed in
     * only turns the check on when it is positive, and the text is neither trimmed nor blocked.
     */
    class myTextWatcher implements TextWatcher {
        private EditText myEditText;
        private int mAsciiLength = -1;

        public myTextWatcher(EditText myEditText, int mAsciiLength) {
            this.myEditText = myEditText;
            this.mAsciiLength = mAsciiLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int count1 = s.toString().length();
            if (myEditText != null && mAsciiLength > 0) {
                if (count1 >= 100) {
                    ToastUtil.showToast("请输入100字以内商品描述~");
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            int text_length = s.toString().trim().length();

        }
    }

    /**
     * Shows a warning on every change while the text is 15 characters or longer. The stored field
     * and limit play no part in the check, and input is not blocked.
     */
    class myTextWatcher2 implements TextWatcher {
        private EditText myEditText;
        private int mAsciiLength = -1;

        public myTextWatcher2(EditText myEditText, int mAsciiLength) {
            this.myEditText = myEditText;
            this.mAsciiLength = mAsciiLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int count1 = s.toString().length();
            if (count1 >= 15) {
                ToastUtil.showToast("请输入15字以内~");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            int text_length = s.toString().trim().length();

        }
    }
}
