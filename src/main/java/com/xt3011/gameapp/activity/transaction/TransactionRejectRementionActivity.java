/*
 * Screen for putting a rejected game-account sale back on the market: it loads the existing
 * listing by id, fills the form, lets the user edit it, swap the sold sub-account and add or
 * remove screenshots, then posts the listing again. initData reads the record id from the intent,
 * requests the listing detail, fetches upload settings for the shared ClientOssService and
 * registers that service's batch callback. Apart from the upload-settings request, every request
 * goes through netWorkCallback, which routes each response by the type tag given with it.
 * Submitting validates the form, uploads only the screenshots that are local paths, and merges the
 * returned URLs with the remote ones before calling submit. The fields servicecharge, profit,
 * game_id, uid and play_id are shared state: the detail response, the price watcher and the
 * sub-account picker write them, and submit reads them.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionScreenShotEditAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
import com.xt3011.gameapp.bean.TransactionChooseGamesBean;
import com.xt3011.gameapp.bean.TransactionLittleNumBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PopupWindow_Paizhao;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.CustomProgressDialog;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Fills the BaseActivity hooks: getLayout gives the layout, initView sets the title, initData
 * starts the loading, and initListener wires clicks and text watchers.
 */
public class TransactionRejectRementionActivity extends BaseActivity {
    private String TAG = "TransactionRejectRementionActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rel_littleNum)
    RelativeLayout relLittleNum;
    @BindView(R.id.et_selfname)
    TextView etSelfname;
    @BindView(R.id.et_trumpet)
    TextView et_trumpet;
    @BindView(R.id.et_service)
    EditText et_service;
    @BindView(R.id.et_tv_rolename)
    EditText et_tv_rolename;
    @BindView(R.id.et_roleid)
    EditText et_roleid;
    @BindView(R.id.et_tv_cumulativeRecharge)
    TextView et_tv_cumulativeRecharge;
    @BindView(R.id.et_tv_SellingPrice)
    EditText et_tv_SellingPrice;
    @BindView(R.id.et_tv_finalRevenue)
    TextView et_tv_finalRevenue;
    @BindView(R.id.et_tv_productTitle)
    EditText et_tv_productTitle;
    @BindView(R.id.et_commoditydescription)
    EditText et_commoditydescription;
    @BindView(R.id.tv_offer)
    TextView tv_offer;
    @BindView(R.id.rec_photo)
    RecyclerView rec_photo;

    @BindView(R.id.my)
    ScrollView my;
    @BindView(R.id.iv_addphoto)
    ImageView iv_addphoto;
    @BindView(R.id.relative_charge)
    RelativeLayout relativeCharge;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    @BindView(R.id.tv_touse)
    TextView tvTouse;
    @BindView(R.id.re_choose)
    RelativeLayout reChoose;
    @BindView(R.id.tv_ServiceCharge)
    TextView tv_ServiceCharge;
    private TransactionScreenShotEditAdapter screenShotEditAdapter;
    private PopupWindow_Paizhao menuWindow;
    /**
     * True while the usage text under the mark icon is hidden; each tap on the icon flips it and
     * the visibility together.
     */
    private boolean markflag = true;
    /**
     * Parallel lists filled in the same loop, so index i in the picker's nickname list names the
     * bean at index i here.
     */
    private ArrayList<TransactionLittleNumBean> transactionLittleNumBeans;
    private ArrayList<String> transactionLittleNumList;
    /**
     * Fee in yuan. The detail response sets it first, the price watcher recomputes it on every
     * price edit, and submit sends it.
     */
    private double servicecharge = 0;
    private int id;
    private UserInfoBean loginUser;
    private String inputSelfname;
    private String inputTrumpet;
    private String inputService;
    private String inputRolename;
    private String inputRoleId;
    private String inputCumulativeRecharge;
    private String inputSellingPrice;
    private String inputProductTitle;
    private String inputCommodityDescription;
    private String game_id;
    /**
     * Sub-account record id. The detail response sets it, and choosing a sub-account in the picker
     * replaces it; it is sent as user_play_id.
     */
    private int play_id;
    private String uid;
    /**
     * Final revenue as a string, set by the detail response and then by the price watcher, and
     * sent unchanged by submit.
     */
    private String profit;

    /**
     * Holds both kinds of screenshot: remote URLs from the detail response (they start with
     * "http") and local file paths added from the camera or gallery. The adapter is given this
     * same list.
     */
    private final List<String> screenshots = new ArrayList<>();
    /**
     * Rebuilt on each submission from the local entries of screenshots; it is the batch handed to
     * the upload service.
     */
    private final List<File> selectedLocalImage = new ArrayList<>();
    private HashMap<String, File> updataFiles;
    /**
     * A new dialog is made on each accepted tap of the offer button, so it stays null until the
     * first submission.
     */
    private CustomProgressDialog progressDialog;
    /**
     * 为弹出窗口实现监听类
     * 拍照  相册  取消
     */

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Dismisses the photo popup first, then opens the camera or the gallery depending on which
        // item was tapped; any other id only closes the popup.
        public void onClick(View v) {
            menuWindow.dismiss();
            if (v.getId() == R.id.paizhao) {
                takePhoto();
            } else if (v.getId() == R.id.xiangce) {
                getPhoto();
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_bohui;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("重新上架");
    }

    @Override
    public void initData() {
        loginUser = AccountHelper.getAccount();
        try {
            // If the "item" extra is missing, the cast gives null and getId throws; the catch logs
            // it and no detail request is sent, so the form stays empty, but the list setup below
            // still runs.
            AllTransactionOutRecordBean allTransactionOutRecordBean = (AllTransactionOutRecordBean) getIntent().getSerializableExtra("item");
            id = allTransactionOutRecordBean.getId();
            HashMap<String, String> body = new HashMap<>();
            body.put("id", id + "");
            HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, body, "getTransactiondtile");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString() + "");
        }
        // Horizontal strip of screenshot thumbnails; both scroll checks are forced to true.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rec_photo.setLayoutManager(linearLayoutManager);
        //多张图上传
        getOssConfig();
        // The upload service is shared, so this callback, set here and replaced in onDestroy,
        // receives the result of the batch started in SubmissionForm.
        ClientOssService.getService().setOnCallback(new OnUploadCallback() {
            @Override
            public void onSuccess(List<Pair<File, String>> success, List<Pair<File, String>> cancel) {
                // A batch with any failed file is not submitted, so no picked screenshot is lost.
                if (cancel != null && !cancel.isEmpty()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.show(TransactionRejectRementionActivity.this, "部分图片上传失败，请重试~");
                    return;
                }
                // Remote URLs come first and newly uploaded ones after them. For example, with
                // screenshots [remoteA, local1, remoteB], the joined string is
                // remoteA,remoteB,uploaded1.
                List<String> urls = ClientOssService.getService().getFileUris(success);
                List<String> sendPics = new ArrayList<>();
                for (String url : screenshots) {
                    if (url.startsWith("http") || url.startsWith("https"))
                        sendPics.add(url);
                }
                sendPics.addAll(urls);
                submit(TextHelper.join(",", sendPics));
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed batch ends the submission: the dialog is closed and the service's
                // message is shown, with no request sent.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.show(TransactionRejectRementionActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared service would otherwise keep this screen through its callback. A no-op
        // callback, unlike null, still ends a batch that is under way.
        ClientOssService.getService().setOnCallback((success, failure) -> {
        });
    }

    /**
     * Sends the whole listing. Text fields come from the values SubmissionForm captured, and
     * game_id, uid and play_id come from the detail response or the pickers; img is the
     * comma-joined screenshot URL list.
     */
    private void submit(String img) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        map.put("game_id", game_id + "");
        map.put("uid", uid);
        map.put("user_play_id", play_id + "");
        map.put("game_server", inputService);
        map.put("role_name", inputRolename);
        map.put("role_id", inputRoleId);
        map.put("payamount", inputCumulativeRecharge);
        map.put("price", inputSellingPrice);
        map.put("servicecharge", servicecharge + "");
        map.put("profit", profit);
        map.put("title", inputProductTitle);
        map.put("describe", inputCommodityDescription);
        map.put("screenshot", img);
        // A fixed code of "3" is sent together with the listing id taken from the intent in
        // initData.
        map.put("code", "3");
        map.put("id", id + "");
        HttpCom.POST(NetRequestURL.setTransactioncreate, netWorkCallback, map, "setTransactioncreate");
    }

    /**
     * Asks for upload settings and hands them to the shared upload service; when the code is not
     * 1, or the response does not parse, only a toast is shown and the service keeps whatever
     * settings it had.
     */
    private void getOssConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        HttpCom.POST(NetRequestURL.getOssUploadConfig2, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String type) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        String data = jsonObject.optString("data");
                        ClientOssService.getService().setConfig(new OSSConfig(data));
                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.show(ApplicationProvider.getAppContext(), msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
                }
            }

            @Override
            public void onFailure(String message, String type) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String type) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }
        }, map, "getOssUploadConfig2");
    }

    @Override
    public void initListener() {
        // One listener serves back, sub-account picker, add-photo and usage-mark clicks, switching
        // on the view id.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rel_littleNum:
                    setSelectorNum();
                    break;
                case R.id.iv_addphoto:
                    addPhoto();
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
        };
        ivBack.setOnClickListener(onClickListener);
        relLittleNum.setOnClickListener(onClickListener);
        iv_addphoto.setOnClickListener(onClickListener);
        ivMark.setOnClickListener(onClickListener);
        //提交订单
        tv_offer.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog is shown before validation; each check in SubmissionForm that fails
                // closes it again before returning.
                progressDialog = new CustomProgressDialog(TransactionRejectRementionActivity.this, R.style.progressDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                SubmissionForm();
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        //描述 字数100
        et_commoditydescription.addTextChangedListener(new myTextWatcher(et_commoditydescription, 200));
        //标题 字数30
        et_tv_productTitle.addTextChangedListener(new myTextWatcher2(et_tv_productTitle, 30));
        //服务 字数30
        et_service.addTextChangedListener(new myTextWatcher2(et_service, 30));
        //角色名
        et_tv_rolename.addTextChangedListener(new myTextWatcher2(et_tv_rolename, 30));
        //角色id
        et_roleid.addTextChangedListener(new myTextWatcher2(et_roleid, 30));
        //手续费
        et_tv_SellingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the fee and revenue on each edit. Text that does not parse returns
                // early, leaving the last values shown, and empty text shows zero for both.
                if (!TextUtils.isEmpty(s)) {
                    double v;
                    try {
                        v = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    //手续费
                    double charge = v * 0.03;
                    servicecharge = Utils.return2Double(charge + "");
                    // The floor is tested against the unrounded charge; any price up to about
                    // 166.67 pays the flat 5.
                    if (charge <= 5) {
                        servicecharge = 5;
                    }
                    //最终收益
                    double lastProfit = v - servicecharge;
                    profit = Utils.return2Double(lastProfit + "") + "";
                    tv_ServiceCharge.setText("手续费：¥" + servicecharge);
                    et_tv_finalRevenue.setText("¥" + profit);
                } else {
                    tv_ServiceCharge.setText("手续费：¥ 0");
                    et_tv_finalRevenue.setText("¥ 0");
                }
            }
        });
    }

    private void SubmissionForm() {
        // Captures every field into the input strings, which submit reads later, possibly after an
        // upload finishes.
        inputSelfname = etSelfname.getText().toString();
        inputTrumpet = et_trumpet.getText().toString();
        inputService = et_service.getText().toString();
        inputRolename = et_tv_rolename.getText().toString();
        inputRoleId = et_roleid.getText().toString();
        inputCumulativeRecharge = et_tv_cumulativeRecharge.getText().toString();
        inputSellingPrice = et_tv_SellingPrice.getText().toString();
        inputProductTitle = et_tv_productTitle.getText().toString();
        inputCommodityDescription = et_commoditydescription.getText().toString();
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
        // A price that does not parse becomes 0, so the check below refuses it along with any
        // price up to 5.
        float inputSP;
        try {
            inputSP = Float.parseFloat(inputSellingPrice);
        } catch (NumberFormatException e) {
            inputSP = 0;
        }
        // Price must be strictly above 5, the minimum fee, so the profit sent with it stays
        // positive. A price of exactly 5 is refused, and so is one that does not parse, such as
        // a lone ".".
        if (inputSP <= 5) {
            ToastUtil.showToast("出售价格不能低于最低手续费5元~");
            progressDialog.cancel();
            return;
        }
        // Counts remote and local screenshots together; 3 to 10 in total are accepted.
        if (screenshots.size() < 3 || screenshots.size() > 10) {
            ToastUtil.showToast("需要传3-10张截图~");
            progressDialog.dismiss();
            return;
        }
        // Cleared first so that a repeated submission does not upload files picked for an earlier
        // attempt.
        if (selectedLocalImage.size() > 0)
            selectedLocalImage.clear();
        for (int i = 0; i < screenshots.size(); i++) {
            // only local files need uploading; remote screenshots are kept as they are
            if (!screenshots.get(i).startsWith("http") && !screenshots.get(i).startsWith("https")) {
                File file = new File(screenshots.get(i));
                selectedLocalImage.add(file);
            }
        }
        // With local files, submission goes on in the upload callback from initData; with only
        // remote URLs, the list is joined and posted at once.
        if (selectedLocalImage.size() > 0) {
            ClientOssService.getService().asyncTask(selectedLocalImage);
        } else {
            submit(TextHelper.join(",", screenshots));
        }
    }

    private void addPhoto() {
        // Popup with camera and gallery items, anchored at the bottom centre of the scroll view;
        // its taps reach itemsOnClick.
        menuWindow = new PopupWindow_Paizhao(TransactionRejectRementionActivity.this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(TransactionRejectRementionActivity.this.findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void takePhoto() {
        // Request code 909 (camera) and 188 (gallery) both lead to SelectPictures in
        // onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(909);
    }

    private void getPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .forResult(188);
    }

    private void setSelectorNum() {
        // A game name must be shown before sub-accounts can be listed, because the request filters
        // by game_id.
        if (TextUtils.isEmpty(etSelfname.getText().toString())) {
            ToastUtil.showToast("请先选择游戏再选择小号~");
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("token", loginUser.token);
        body.put("game_id", game_id + "");
        // The "getTransactionPgameLittleNum" tag makes netWorkCallback pass the reply to
        // getAllLittleNumber, which opens the picker.
        HttpCom.POST(NetRequestURL.getTransactionPgame, netWorkCallback, body, "getTransactionPgameLittleNum");
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            // Dispatches on the tag passed with each request: listing detail, sub-account list,
            // cumulative recharge and create. Any other tag is ignored.
            if (type.equals("getTransactiondtile"))
                getDataSetDate(result);
            else if (type.equals("getTransactionPgameLittleNum"))
                getAllLittleNumber(result);
            else if (type.equals("getTransactionCumulativeRecharge"))
                setCumulativeRecharge(result);
            else if (type.equals("getTransactionUspendServiceChargeAndUltimateBenefit")) {
            } else if (type.equals("setTransactioncreate")) {
                setTransactioncreate(result);
            }
        }

        @Override
        public void onFailure(String data, String type) {
            // Closes the progress dialog for any failed request, even one made with no submission
            // under way; dismissProgress allows for the dialog never having been made.
            dismissProgress();
            ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {
            dismissProgress();
            ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
        }
    };

    private void setTransactioncreate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // Code 1 shows the server message, finishes this screen and calls closeAll on
            // ActivityControl. Any other code or unparsable JSON only closes the dialog, so the
            // user can retry.
            if (code == 1) {
                ToastUtil.showToast(msg);
                TransactionRejectRementionActivity.this.finish();
                ActivityControl.getInstance().closeAll();
            } else {
                dismissProgress();
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            dismissProgress();
            e.printStackTrace();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setCumulativeRecharge(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code1 = jsonObject.optInt("code");
            // The raw code goes through ResponseCodeUtils.checkCode, and only a result of 1 fills
            // the field.
            int code = ResponseCodeUtils.checkCode(code1);
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // The amount shown here is what SubmissionForm reads and submit sends as
                // payamount.
                String orderamount = jsonObject1.optString("orderamount");
                et_tv_cumulativeRecharge.setText(orderamount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 游戏小号获取
     */
    private void getAllLittleNumber(String result) {
        // Builds the picker lists from the response and then opens a picker over them.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code1 = jsonObject.optInt("code");
            int code = ResponseCodeUtils.checkCode(code1);
            // If the code is not 1, the lists are not rebuilt, and the picker below still opens
            // with whatever lists were there before, or not at all if none were loaded.
            if (code == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                transactionLittleNumBeans = new ArrayList<>();
                transactionLittleNumList = new ArrayList<>();
                for (int index = 0; index < jsonArray.length(); index++) {
                    int id = jsonArray.optJSONObject(index).optInt("id");
                    int game_id = jsonArray.optJSONObject(index).optInt("game_id");
                    String uid = jsonArray.optJSONObject(index).optString("uid");
                    String nickname = jsonArray.optJSONObject(index).optString("nickname");
                    String game_name = jsonArray.optJSONObject(index).optString("game_name");
                    String icon = jsonArray.optJSONObject(index).optString("icon");
                    TransactionLittleNumBean transactionLittleNumBean = new TransactionLittleNumBean();
                    transactionLittleNumBean.setId(id);
                    transactionLittleNumBean.setGame_id(game_id);
                    transactionLittleNumBean.setUid(uid);
                    transactionLittleNumBean.setNickname(nickname);
                    transactionLittleNumBean.setGame_name(game_name);
                    transactionLittleNumBean.setIcon(icon);
                    transactionLittleNumBeans.add(transactionLittleNumBean);
                    transactionLittleNumList.add(nickname);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString() + "");
        }
        // Null only when no list has ever been built, so the picker is skipped on the first failed
        // load.
        if (transactionLittleNumList == null) {
            return;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(TransactionRejectRementionActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen index maps into both parallel lists; the choice updates uid and
                // play_id and then requests the new sub-account's recharge total, which comes back
                // through the "getTransactionCumulativeRecharge" tag.
                et_trumpet.setText(transactionLittleNumList.get(options1));
                uid = transactionLittleNumBeans.get(options1).getUid();
                //小号选中完成后调用另一接口
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", loginUser.token);
                play_id = transactionLittleNumBeans.get(options1).getId();
                hashMap.put("play_id", play_id + "");
                HttpCom.POST(NetRequestURL.getTransactionUspend, netWorkCallback, hashMap, "getTransactionCumulativeRecharge");
            }
        }).build();
        pvOptions.setPicker(transactionLittleNumList);
        // Preselects index 1, the second entry, each time the picker opens.
        pvOptions.setSelectOptions(1);
        pvOptions.show();
    }

    //获取赋值
    private void getDataSetDate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // The id in the response is read and discarded; the id sent back stays the one
                // from the intent.
                jsonObject1.optInt("id");
                game_id = jsonObject1.optString("game_id");
                String ordernumber = jsonObject1.optString("ordernumber");
                String price = jsonObject1.optString("price");
                int status = jsonObject1.optInt("status");
                String title = jsonObject1.optString("title");
                play_id = jsonObject1.optInt("user_play_id");
                String payamount = jsonObject1.optString("payamount");
                String describe = jsonObject1.optString("describe");
                String game_server = jsonObject1.optString("game_server");
                String role_name = jsonObject1.optString("role_name");
                String role_id = jsonObject1.optString("role_id");
                String createtime = jsonObject1.optString("createtime");
                String dealtime = jsonObject1.optString("dealtime");
                String finishtime = jsonObject1.optString("finishtime");
                profit = jsonObject1.optString("profit");
                String admin_remarks = jsonObject1.optString("admin_remarks");
                String game_name = jsonObject1.optString("game_name");
                String icon = jsonObject1.optString("icon");
                String nickname = jsonObject1.optString("nickname");
                uid = jsonObject1.optString("uid");
                // Overwritten whenever the price field changes, including by the setText on the
                // price below if the watcher is already attached.
                servicecharge = Double.parseDouble(jsonObject1.optString("servicecharge"));
                JSONArray jsonArray = jsonObject1.optJSONArray("screenshot");
                // Appended to the existing list, so local paths added before the reply arrives
                // stay in front of the remote URLs.
                for (int i = 0; i < jsonArray.length(); i++) {
                    screenshots.add(jsonArray.getString(i));
                }
                if (screenShotEditAdapter == null) {
                    screenShotEditAdapter = new TransactionScreenShotEditAdapter(screenshots);
                    rec_photo.setAdapter(screenShotEditAdapter);
                } else {
                    screenShotEditAdapter.setNewData(screenshots);
                }
                etSelfname.setText(game_name);//选择游戏
                et_trumpet.setText(nickname);//出售小号
                et_service.setText(game_server);//服务器
                et_tv_rolename.setText(role_name);//角色名
                et_roleid.setText(role_id);//角色id
                et_tv_cumulativeRecharge.setText(payamount);//累计角色充值
                // With the price watcher attached, this call recomputes servicecharge and profit
                // from the price, and the two setText calls that follow then show those recomputed
                // values.
                et_tv_SellingPrice.setText(price);//销售价格
                et_tv_finalRevenue.setText(profit);//最终收款
                et_tv_productTitle.setText(title);//商品标题
                et_commoditydescription.setText(describe);//商品描述
                tv_ServiceCharge.setText("手续费¥" + servicecharge);
                // Removes the first string equal to the tapped shot and refreshes the adapter with
                // the same list object.
                screenShotEditAdapter.setOnItemDeleteClickLitener((view, position, shot) -> {
                    screenshots.remove(shot);
                    screenShotEditAdapter.setNewData(screenshots);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results share one path; any result code reaches SelectPictures, which
        // only adds entries when the returned list is non-empty.
        switch (requestCode) {
            //选择图片回调
            case 188:
            case 909:
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                SelectPictures(mSelectList);
                break;
            // Only RESULT_OK is read; it shows the chosen game's name and replaces game_id for
            // later sub-account lookups.
            case 3:
                if (resultCode == RESULT_OK) {
                    TransactionChooseGamesBean transactionChooseGamesBean = (TransactionChooseGamesBean) data.getSerializableExtra("item");
                    etSelfname.setText(transactionChooseGamesBean.getGame_name());
                    game_id = transactionChooseGamesBean.getGame_id() + "";
                }
                break;
        }
    }

    private void SelectPictures(List<LocalMedia> mSelectList) {
        // Appends each chosen path with no size check; the 3 to 10 rule is applied only at
        // submission.
        if (mSelectList != null && mSelectList.size() > 0) {
            for (int index = 0; index < mSelectList.size(); index++) {
                String path = mSelectList.get(index).getPath();
                screenshots.add(path);
            }
        }
        if (screenShotEditAdapter == null) {
            screenShotEditAdapter = new TransactionScreenShotEditAdapter(screenshots);
            rec_photo.setAdapter(screenShotEditAdapter);
        } else {
            screenShotEditAdapter.setNewData(screenshots);
        }
    }

    /**
     * Warns by toast on every change once the text reaches 100 characters. The stored limit only
     * gates the check by being positive, and nothing is cut.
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
            int length = (s.toString()).length();
            if (myEditText != null && mAsciiLength > 0) {
                // The toast repeats on each further keystroke while the length stays at 100 or
                // more.
                if (length >= 100) {
                    ToastUtil.showToast("请输入100字以内商品描述~");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            int len = editable.trim().length();
        }
    }

    /**
     * Same pattern as myTextWatcher, but it warns from 15 characters on, whatever limit is passed
     * in.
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
            int length = (s.toString()).length();
            if (myEditText != null && mAsciiLength > 0) {
                // With the 30 passed by each caller, the warning still starts at 15 characters,
                // and the input is not cut.
                if (length >= 15) {
                    ToastUtil.showToast("请输入15字以内~");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            int len = editable.trim().length();
        }
    }
}
