/*
 * Lets the seller edit an existing sale listing for a game account and send the changed listing
 * back to the server. initData takes the listing from the intent and requests its details.
 * getDataSetDate fills the form and the screenshot list from the reply, and the selling-price
 * watcher recomputes the service charge and profit. On submit, SubmissionForm checks the inputs
 * and splits screenshots into remote URLs and local paths; local files go through the shared
 * upload service, whose callback then calls submit, otherwise submit runs at once. Every HTTP
 * reply that uses netWorkCallback is routed by its request tag, and the fields game_id, uid,
 * play_id, servicecharge and profit carry state between those steps.
 */
package com.xt3011.gameapp.activity.transaction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionScreenShotEditAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
import com.xt3011.gameapp.bean.TransactionChooseGamesBean;
import com.xt3011.gameapp.bean.TransactionLittleNumBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PopupWindow_Paizhao;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.CustomProgressDialog;
import com.xt3011.gameapp.uitls.DigitFilter;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.upload.ClientOssService;
import com.xt3011.gameapp.upload.OSSConfig;
import com.xt3011.gameapp.upload.OnUploadCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TransactionWantSellUpdataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    @BindView(R.id.my)
    ScrollView my;
    @BindView(R.id.iv_addphoto)
    ImageView iv_addphoto;
    @BindView(R.id.et_selfname)
    TextView etSelfname;
    @BindView(R.id.et_trumpet)
    TextView et_trumpet;
    @BindView(R.id.et_roleid)
    EditText et_roleid;
    @BindView(R.id.et_tv_rolename)
    EditText et_tv_rolename;
    @BindView(R.id.et_tv_SellingPrice)
    EditText et_tv_SellingPrice;
    @BindView(R.id.et_tv_cumulativeRecharge)
    TextView et_tv_cumulativeRecharge;
    @BindView(R.id.et_tv_finalRevenue)
    TextView et_tv_finalRevenue;
    @BindView(R.id.et_tv_productTitle)
    EditText et_tv_productTitle;
    @BindView(R.id.et_service)
    EditText et_service;
    @BindView(R.id.et_commoditydescription)
    EditText et_commoditydescription;
    @BindView(R.id.rec_photo)
    RecyclerView rec_photo;
    @BindView(R.id.tv_offer)
    TextView tv_offer;
    @BindView(R.id.tv_touse)
    TextView tvTouse;
    @BindView(R.id.tv_ServiceCharge)
    TextView tv_ServiceCharge;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rel_littleNum)
    RelativeLayout relLittleNum;
    @BindView(R.id.re_choose)
    RelativeLayout reChoose;

    private String TAG = "TransactionWantSellUpdataActivity";
    private String game_id, uid;
    /**
     * Starts at 0, is replaced by the loaded order's value and then by the price watcher, and is
     * sent as a string by submit.
     */
    private double servicecharge = 0;
    /**
     * While true, the next tap on ivMark shows tvTouse and clears the flag; while false, the next
     * tap hides it again.
     */
    private boolean markflag = true;

    /**
     * Ordered list of the images on screen, mixing remote URLs from the loaded order with local
     * paths picked here; the adapter is built from this same list and refreshed with it after each
     * change.
     */
    private final List<String> screenshots = new ArrayList<>();
    /**
     * Rebuilt on every submit from the local entries of screenshots and handed to the upload
     * service as one batch.
     */
    private final List<File> selectedLocalImage = new ArrayList<>();

    private PopupWindow_Paizhao menuWindow; //自定义的弹出框类
    private TransactionScreenShotEditAdapter screenShotEditAdapter;
    private ArrayList<TransactionLittleNumBean> transactionLittleNumBeans;
    /**
     * id comes from the intent's listing and is sent back with the update; play_id comes from the
     * loaded order and is replaced when another account is picked.
     */
    private int id, play_id;
    private ArrayList<String> transactionLittleNumList;
    /**
     * Snapshot of the form taken by SubmissionForm; submit reads these, so an upload that finishes
     * later still sends the text as it was at tap time.
     */
    private String profit,
            inputSelfname,
            inputTrumpet,
            inputRoleId,
            inputCumulativeRecharge,
            inputSellingPrice,
            inputProductTitle,
            inputService,
            inputRolename,
            inputCommodityDescription;

    /**
     * Shown at the start of SubmissionForm and dismissed on each validation stop and each failure
     * path.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_reject_remention;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("修改订单");
        // The price field only accepts input that DigitFilter with argument 2 lets through,
        // because the watcher below parses that text as a double.
        et_tv_SellingPrice.setFilters(new InputFilter[]{new DigitFilter(2)});
        progressDialog = new CustomProgressDialog(this, R.style.progressDialog);
        progressDialog.setCanceledOnTouchOutside(false);

        // These four fields are made non-focusable with TYPE_NULL so the keyboard cannot edit
        // them; they only show what getDataSetDate puts there, since setText still works.
        et_service.setFocusable(false);//不可编辑
        et_service.setInputType(InputType.TYPE_NULL);

        et_tv_rolename.setFocusable(false);//不可编辑
        et_tv_rolename.setInputType(InputType.TYPE_NULL);

        et_roleid.setFocusable(false);//不可编辑
        et_roleid.setInputType(InputType.TYPE_NULL);

        et_tv_productTitle.setFocusable(false);//不可编辑
        et_tv_productTitle.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void initData() {
        try {
            // If the extra is missing or not an AllTransactionOutRecordBean, the cast or getId
            // throws, the exception is only logged, and no detail request is sent, so the form
            // stays empty.
            Serializable item = getIntent().getSerializableExtra("item");
            id = ((AllTransactionOutRecordBean) item).getId();
            HashMap<String, String> map = new HashMap<>();
            map.put("id", "" + id);
            // The tag makes netWorkCallback pass the reply to getDataSetDate.
            HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, map, "getTransactiondtile");
        } catch (Exception e) {
            LogUtils.e(TAG, "" + e.toString());
        }

        // Horizontal strip for the screenshot thumbnails.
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

        // Requested before any submit can run; the upload service only gets its configuration when
        // this reply answers code 1.
        getOssConfig();
        // Upload results come back through this callback. onSuccess continues to submit when no
        // file failed, and onFailure dismisses the dialog and shows the error.
        ClientOssService.getService().setOnCallback(new OnUploadCallback() {
            @Override
            public void onSuccess(List<Pair<File, String>> success, List<Pair<File, String>> failure) {
                if (failure != null && !failure.isEmpty()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ToastUtil.show(TransactionWantSellUpdataActivity.this, "部分图片上传失败，请重试~");
                    return;
                }
                // Maps each successful (file, key) pair to its uploaded address.
                List<String> successUrlList = ClientOssService.getService().getFileUris(success);
                List<String> allUploadList = new ArrayList<>();
                for (String screenshot : screenshots) {
                    // screenshots holds both remote URLs from the loaded order and local paths
                    // picked on this screen. Remote entries are kept as they are, and newly
                    // uploaded URLs are added after them. Any file reported in failure stops the
                    // submit above.
                    if (screenshot.startsWith("http") || screenshot.startsWith("https")) {
                        allUploadList.add(screenshot);
                    }
                }
                allUploadList.addAll(successUrlList);
                submit(TextHelper.join(",", allUploadList));
            }

            @Override
            public void onFailure(String errorMsg) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtil.show(TransactionWantSellUpdataActivity.this, errorMsg);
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
     * Builds the update request from the input snapshot, the game, account and order ids, and the
     * watcher's servicecharge and profit; the screenshot argument is a comma-joined list of URLs.
     * Java string concatenation turns a game_id that was never set into the text "null".
     */
    private void submit(String screenshot) {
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
        map.put("servicecharge", "" + servicecharge);
        map.put("profit", profit);
        map.put("title", inputProductTitle);
        map.put("describe", inputCommodityDescription);
        map.put("screenshot", screenshot);
        map.put("code", "2");
        map.put("id", "" + id);
        // The tag sends the reply to setTransactioncreate.
        HttpCom.POST(NetRequestURL.setTransactioncreate, netWorkCallback, map, "setTransactioncreate");
    }


    @Override
    public void initListener() {
        // Handles the back arrow and the hint toggle in one listener by switching on the view id.
        View.OnClickListener markListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.iv_mark:
                        // Example: markflag starts true, so the first tap shows tvTouse and sets
                        // it false, and the second tap hides it and sets it true.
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
        };
        ivBack.setOnClickListener(markListener);
        ivMark.setOnClickListener(markListener);

        //点击事件
        DoubleClickListener addOfferListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_addphoto:
                        addPhoto();
                        break;
                    case R.id.tv_offer:
                        SubmissionForm();
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        iv_addphoto.setOnClickListener(addOfferListener);
        tv_offer.setOnClickListener(addOfferListener);

        //出售价格编辑框发生变化
        et_tv_SellingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double sellingPrice = 0;
                if (!TextUtils.isEmpty(editable)) {
                    // Parses the whole field as a double; an empty field skips the calculation,
                    // and servicecharge and profit keep their previous values.
                    sellingPrice = Double.valueOf(editable.toString());
                    // Charge is 3% of the price with a floor of 5. Example: a price of 100 gives
                    // 3.0, which is at most 5, so servicecharge becomes 5 and revenue 95; a price
                    // of 400 gives 12.0, passed through Utils.return2Double, and revenue 388.
                    double charge = 0.03 * sellingPrice;
                    servicecharge = Utils.return2Double("" + charge);
                    if (charge <= 5)
                        servicecharge = 5;
                    double revenue = sellingPrice - servicecharge;
                    profit = "" + Utils.return2Double("" + revenue);
                    tv_ServiceCharge.setText("手续费：¥" + servicecharge);
                    et_tv_finalRevenue.setText("¥" + profit);
                } else {
                    tv_ServiceCharge.setText("手续费：¥ 0");
                    et_tv_finalRevenue.setText("¥ 0");
                }

                // Runs after either branch, so clearing the field (price 0) also shows this toast;
                // a price below 5 resets both labels to 0 but leaves servicecharge and profit as
                // computed above.
                if (sellingPrice < 5) {
                    ToastUtil.showToast("出售金额不能低于5元~");
                    tv_ServiceCharge.setText("手续费：¥ 0");
                    et_tv_finalRevenue.setText("¥ 0");
                }
            }
        });

        //商品描述字数提示
        et_commoditydescription.addTextChangedListener(new myTextWatcher(et_commoditydescription, 200));

        //商品名称字数提示
        et_tv_productTitle.addTextChangedListener(new myTextWatcher2(et_tv_productTitle, 30));
        //区服字数提示
        et_service.addTextChangedListener(new myTextWatcher2(et_service, 30));
        //角色名字数提示
        et_tv_rolename.addTextChangedListener(new myTextWatcher2(et_tv_rolename, 30));
        //角色id字数提示
        et_roleid.addTextChangedListener(new myTextWatcher2(et_roleid, 30));
    }

    /**
     * Validates the form, then either starts the upload of local screenshots or submits straight
     * away; on the upload path the final submit is made by the callback set in initData.
     */
    private void SubmissionForm() {
        // The dialog is shown before any check, so every early return below has to dismiss it
        // again.
        if (progressDialog != null)
            progressDialog.show();

        inputSelfname = etSelfname.getText().toString();  //游戏名称
        inputTrumpet = et_trumpet.getText().toString();  //出售小号
        inputService = et_service.getText().toString();  //区服
        inputRolename = et_tv_rolename.getText().toString(); //角色名
        inputRoleId = et_roleid.getText().toString(); //角色ID
        inputCumulativeRecharge = et_tv_cumulativeRecharge.getText().toString(); //累计充值
        inputSellingPrice = et_tv_SellingPrice.getText().toString();  //出售价格
        inputProductTitle = et_tv_productTitle.getText().toString(); //商品标题
        inputCommodityDescription = et_commoditydescription.getText().toString();  //商品描述

        // Checks run in form order, and the first empty field stops the submit with its own
        // message.
        if (TextUtils.isEmpty(inputSelfname)) {
            ToastUtil.showToast("选择游戏不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputTrumpet)) {
            ToastUtil.showToast("出售小号不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputService)) {
            ToastUtil.showToast("游戏区服不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputRolename)) {
            ToastUtil.showToast("角色名不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputRoleId)) {
            ToastUtil.showToast("角色ID不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputSellingPrice)) {
            ToastUtil.showToast("出售价格不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputProductTitle)) {
            ToastUtil.showToast("商品标题不能为空~");
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(inputCommodityDescription)) {
            ToastUtil.showToast("商品描述不能为空~");
            progressDialog.dismiss();
            return;
        }

        // The price must be above 5: exactly 5 is rejected here, while 5.01 passes. A price text
        // that Float cannot parse would throw here.
        if (Float.parseFloat(inputSellingPrice) <= 5) {
            ToastUtil.showToast("出售价格不能低于最低手续费5元~");
            progressDialog.dismiss();
            return;
        }

        // The count covers remote and local entries together, so a listing may keep 3 to 10 images
        // in total.
        if (screenshots.size() < 3 || screenshots.size() > 10) {
            ToastUtil.showToast("需要传3-10张截图~");
            progressDialog.dismiss();
            return;
        }

        //上传文件
        if (selectedLocalImage.size() > 0) {
            // Cleared so files from an earlier attempt are not uploaded again.
            selectedLocalImage.clear();
        }
        for (int i = 0; i < screenshots.size(); i++) {
            // Any entry not starting with http is treated as a local file path.
            if (!screenshots.get(i).startsWith("http") && !screenshots.get(i).startsWith("https")) {
                File file = new File(screenshots.get(i));
                selectedLocalImage.add(file);
            }
        }
        // With no local files, the existing remote URLs are sent as they are, in list order;
        // otherwise submit waits for the upload callback.
        if (selectedLocalImage.size() > 0) {
            ClientOssService.getService().asyncTask(selectedLocalImage);
        } else {
            submit(TextHelper.join(",", screenshots));
        }
    }

    /**
     * Asks the server for the upload configuration and installs it on the shared ClientOssService;
     * every failure only shows a toast with the application context, so it works even if this
     * screen is gone.
     */
    private void getOssConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        HttpCom.POST(NetRequestURL.getOssUploadConfig2, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String tag) {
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
            public void onFailure(String result, String tag) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException ex, String tag) {
                ToastUtil.show(ApplicationProvider.getAppContext(), "网络异常");
            }
        }, map, "getOssUploadConfig2");
    }

    //输入达到15字时提示
    class myTextWatcher2 implements TextWatcher {
        /**
         * Held only so onTextChanged can skip the check when no field was given.
         */
        private EditText myEditText;
        /**
         * Defaults to -1, which would turn the length check off; the constructor always replaces
         * it with the value passed in.
         */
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
            String mString = s.toString();
            int currentLength = mString.length();

            if (myEditText != null && mAsciiLength > 0) {
                // Fires on every keystroke while the text is at 15 characters or more, not just
                // once.
                if (currentLength >= 15)
                    ToastUtil.showToast("请输入15字以内~");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();
            int length = trim.length();
        }
    }

    //商品描述达到100字时提示
    class myTextWatcher implements TextWatcher {
        /**
         * Stored, but onTextChanged does not read it.
         */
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
            String mString = s.toString();
            int currentLength = mString.length();
            // Fires on every change while the description is 100 characters or longer.
            if (currentLength >= 100)
                ToastUtil.showToast("请输入100字以内商品描述~");
        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = s.toString().trim();
            int length = trim.length();
        }
    }

    //点击添加照片
    private void addPhoto() {
        //实例化PopupWindow_Paizhao
        menuWindow = new PopupWindow_Paizhao(this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Handles the two buttons of the photo popup. The popup is dismissed first, then the camera or
     * the gallery is opened.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            //拍照
            if (v.getId() == R.id.paizhao) {
                // The camera opens only once the CAMERA permission is granted, either already or
                // through the request; a denial does nothing.
                if (ActivityCompat.checkSelfPermission(TransactionWantSellUpdataActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtil.requestPermission(TransactionWantSellUpdataActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            takePhoto();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {

                        }
                    }, new String[]{Manifest.permission.CAMERA});
                } else {
                    takePhoto();
                }
            } else if (v.getId() == R.id.xiangce) {
                getPhoto();
            }
        }
    };

    private void takePhoto() {
        // The result comes back in onActivityResult under REQUEST_CAMERA.
        PictureSelector.create(TransactionWantSellUpdataActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    private void getPhoto() {
        // Gallery only, without its own camera tile; the result comes back under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Asks for the seller's accounts in the chosen game. It stops with a toast when no game name
     * is shown, and the tag routes the reply to getAllLittleNumber.
     */
    private void setSelectorNum() {
        if (TextUtils.isEmpty(etSelfname.getText().toString())) {
            ToastUtil.showToast("请先选择游戏再选择小号~");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("game_id", "" + game_id);
        HttpCom.POST(NetRequestURL.getTransactionPgame, netWorkCallback, map, "getTransactionPgameLittleNum");
    }

    /**
     * One callback serves several requests, so each reply is dispatched by the tag given to
     * HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getTransactiondtile")) {
                getDataSetDate(result);
            } else if (tag.equals("getTransactionPgameLittleNum")) {
                getAllLittleNumber(result);
            } else if (tag.equals("getTransactionCumulativeRecharge")) {
                setCumulativeRecharge(result);
            } else if (tag.equals("getTransactionUspendServiceChargeAndUltimateBenefit")) {

            } else if (tag.equals("setTransactioncreate")) {
                setTransactioncreate(result);
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            // Any failed request closes the dialog, but only a failed submit tells the user.
            if (progressDialog != null)
                progressDialog.dismiss();
            if ("setTransactioncreate".equals(tag))
                ToastUtil.showToast("提交失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException ex, String tag) {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    };

    /**
     * On code 1 the server message is shown, and this screen is finished and ActivityControl
     * closes all tracked screens; on any other code or a parse error the dialog is dismissed so
     * the user can try again.
     */
    private void setTransactioncreate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                ToastUtil.showToast(msg);
                finish();
                ActivityControl.getInstance().closeAll();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's orderamount for the picked account in the recharge field, which
     * SubmissionForm later reads as payamount. Nothing changes unless ResponseCodeUtils.checkCode
     * returns 1.
     */
    private void setCumulativeRecharge(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                String totalmoneyB = data.optString("orderamount");
                et_tv_cumulativeRecharge.setText(totalmoneyB);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two parallel lists from the reply, the beans and their nicknames, at the same
     * indexes, then shows a picker of nicknames.
     */
    private void getAllLittleNumber(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                //封装列表泛型类
                JSONArray data = jsonObject.optJSONArray("data");
                // Both lists are replaced, not appended to, so a second load shows only the newest
                // accounts.
                transactionLittleNumBeans = new ArrayList<>();
                transactionLittleNumList = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    TransactionLittleNumBean transactionLittleNumBean = new TransactionLittleNumBean();
                    int id = data.optJSONObject(i).optInt("id");
                    transactionLittleNumBean.setId(id);
                    int game_id = data.optJSONObject(i).optInt("game_id");
                    transactionLittleNumBean.setGame_id(game_id);
                    String uid = data.optJSONObject(i).optString("uid");
                    transactionLittleNumBean.setUid(uid);
                    String nickname = data.optJSONObject(i).optString("nickname");
                    transactionLittleNumBean.setNickname(nickname);
                    String game_name = data.optJSONObject(i).optString("game_name");
                    transactionLittleNumBean.setGame_name(game_name);
                    String icon = data.optJSONObject(i).optString("icon");
                    transactionLittleNumBean.setIcon(icon);

                    transactionLittleNumBeans.add(transactionLittleNumBean);
                    transactionLittleNumList.add(transactionLittleNumBean.getNickname());
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
        }
        // Without a successful first load there is nothing to pick from.
        if (transactionLittleNumList == null) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(TransactionWantSellUpdataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both parallel lists, so the shown nickname, uid and play_id all
                // come from the same entry.
                et_trumpet.setText(transactionLittleNumList.get(options1));

                uid = transactionLittleNumBeans.get(options1).getUid();

                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                play_id = transactionLittleNumBeans.get(options1).getId();
                map.put("play_id", "" + play_id);
                // The tag routes this reply to setCumulativeRecharge, which fills the recharge
                // field for the new account.
                HttpCom.POST(NetRequestURL.getTransactionUspend, netWorkCallback, map, "getTransactionCumulativeRecharge");
            }
        }).build();

        pvOptions.setPicker(transactionLittleNumList);
        // Asks the picker to start on index 1, the second entry.
        pvOptions.setSelectOptions(1);
        pvOptions.show();
    }

    /**
     * Fills the form from the order details. Only game_id, play_id, uid, profit, servicecharge and
     * the screenshots are kept in fields; the other values are only shown or read and dropped.
     * Nothing changes unless code is 1.
     */
    private void getDataSetDate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                int id = data.optInt("id");
                game_id = data.optString("game_id");
                String ordernumber = data.optString("ordernumber");
                String price = data.optString("price");
                int status = data.optInt("status");
                String title = data.optString("title");
                play_id = data.optInt("user_play_id");
                String payamount = data.optString("payamount");
                String describe = data.optString("describe");
                String game_server = data.optString("game_server");
                String role_name = data.optString("role_name");
                String role_id = data.optString("role_id");
                String createtime = data.optString("createtime");
                String dealtime = data.optString("dealtime");
                String finishtime = data.optString("finishtime");
                profit = data.optString("profit");
                String admin_remarks = data.optString("admin_remarks");
                String game_name = data.optString("game_name");
                String icon = data.optString("icon");
                String nickname = data.optString("nickname");
                uid = data.optString("uid");
                // Double.parseDouble throws NumberFormatException, not JSONException, for text
                // that is not a number, so that case is not caught by the handler below.
                servicecharge = Double.parseDouble(data.optString("servicecharge"));
                JSONArray jsonArray = data.optJSONArray("screenshot");


                // Server URLs are appended to the existing list, so images picked before the reply
                // arrives stay in front of them.
                for (int i = 0; i < jsonArray.length(); i++) {
                    screenshots.add(jsonArray.getString(i));
                }

                if (screenShotEditAdapter == null) {
                    screenShotEditAdapter = new TransactionScreenShotEditAdapter(screenshots);
                    rec_photo.setAdapter(screenShotEditAdapter);
                } else {
                    screenShotEditAdapter.setNewData(screenshots);
                }

                // Removes the first entry equal to the tapped item, not by position, then
                // refreshes the strip.
                screenShotEditAdapter.setOnItemDeleteClickLitener((view, position, item) -> {
                    screenshots.remove(item);
                    screenShotEditAdapter.setNewData(screenshots);
                });

                etSelfname.setText(game_name);
                et_trumpet.setText(nickname);
                et_service.setText(game_server);
                et_tv_rolename.setText(role_name);
                et_roleid.setText(role_id);
                et_tv_cumulativeRecharge.setText(payamount);
                // When the price watcher is already attached, setText runs it at once, so
                // servicecharge and profit are recomputed from the price and the next line and the
                // service charge label show those computed values rather than the ones read above.
                et_tv_SellingPrice.setText(price);
                et_tv_finalRevenue.setText(profit);
                et_tv_productTitle.setText(title);
                et_commoditydescription.setText(describe);
                tv_ServiceCharge.setText("手续费¥" + servicecharge);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picture request codes are handled the same way, by appending the returned paths.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> l_selectList = PictureSelector.obtainMultipleResult(data);
                SelectPictures(l_selectList);
                break;
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                SelectPictures(selectList);
                break;
            case 3: //选择游戏返回
                // Code 3 brings back the chosen game; its name and id replace the current ones
                // only when the result is RESULT_OK.
                if (resultCode == RESULT_OK) {
                    TransactionChooseGamesBean serializableExtra = (TransactionChooseGamesBean) data.getSerializableExtra("item");
                    etSelfname.setText(serializableExtra.getGame_name());
                    game_id = "" + serializableExtra.getGame_id();
                }
                break;
        }
    }

    /**
     * Appends each returned local path to screenshots; a null or empty result adds nothing. No
     * upper limit is applied here, since the 3 to 10 rule is only checked on submit.
     */
    private void SelectPictures(List<LocalMedia> l_mediaList) {
        if (l_mediaList != null && l_mediaList.size() > 0) {
            for (int i = 0; i < l_mediaList.size(); i++) {
                LocalMedia localMedia = l_mediaList.get(i);
                String path = localMedia.getPath();
                screenshots.add(path);
            }
        }

        // Creates the adapter on first use and refreshes it after that, so it always shows the
        // current screenshots list.
        if (screenShotEditAdapter == null) {
            screenShotEditAdapter = new TransactionScreenShotEditAdapter(screenshots);
            rec_photo.setAdapter(screenShotEditAdapter);
        } else {
            screenShotEditAdapter.setNewData(screenshots);
        }
    }

    /**
     * Returns a directory called dirName under external storage when FileUtils.isSDAvailable says
     * it can be used, otherwise under the xUtils application cache directory.
     */
    public static File getDir(String dirName) {
        StringBuilder sb = new StringBuilder();
        if (FileUtils.isSDAvailable()) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append(File.separator);
            sb.append(dirName);
        } else {
            sb.append(x.app().getCacheDir().getAbsolutePath());
            sb.append(File.separator);
            sb.append(dirName);
        }
        File f = new File(sb.toString());
        // mkdirs runs when the path is missing or is not a directory, and its result is ignored,
        // so the returned File may still not be a usable directory.
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
        return f;
    }
}
