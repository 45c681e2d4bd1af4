/*
 * Shows the details of one trade listing, including its take-down time. initData reads the listing
 * passed in the "item" intent extra and posts its id to the transaction-detail endpoint. The
 * shared netWorkCallback then fills the screen from the JSON reply. initView sets up the status
 * bar and an empty horizontal screenshot strip before any data arrives. initListener wires the
 * back and copy-order-number buttons. Network failures and cancellations leave the screen as the
 * layout drew it.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.TransactionSellOutTobeAuditedDetailsAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TransactionSellOutOffshelfDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;  //返回
    @BindView(R.id.rec_screenshot)
    RecyclerView recScreenshot;  //截图
    @BindView(R.id.iv_icon)
    ImageView ivIcon;   //游戏头像
    @BindView(R.id.tv_title)
    TextView tvTitle;   //游戏标题
    @BindView(R.id.tv_game_name)
    TextView tvGameName;   //游戏名称
    @BindView(R.id.tv_describe)
    TextView tvDescribe;   //描述
    @BindView(R.id.tv_price)
    TextView tvPrice; //价格
    /**
     * Receives the "¥ "-prefixed payamount with a strikethrough span, set in onSuccess.
     */
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;

    @BindView(R.id.tv_Orderaccount)
    TextView tvOrderaccount; //订单号

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime; //创建时间
    /**
     * Filled with the reply's downtime value.
     */
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;

    @BindView(R.id.tv_agame_name)
    TextView tvAgameName;
    @BindView(R.id.tv_gameservice)
    TextView tvGameservice;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;


    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_copy)
    TextView tvCopy;  //复制订单号
    String TAG = "TransactionSellOutOffshelfDetailsActivity";
    /**
     * Caption beside tvCreateTime; onSuccess switches its text between a listing-time label and a
     * creation-time label, depending on uptime.
     */
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this);//状态栏沉浸式
        StatusBarHelper.translucent(this, 0);
        // A horizontal layout manager makes the screenshots scroll sideways; the adapter itself is
        // attached later, in onSuccess, once the URLs arrive.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recScreenshot.setLayoutManager(linearLayoutManager1);
    }

    @Override
    public void initData() {
        // Expects an AllTransactionOutRecordBean under the "item" extra; only its id is used to
        // request the full details.
        AllTransactionOutRecordBean item = (AllTransactionOutRecordBean) getIntent().getSerializableExtra("item");
        int id = item.getId();
        HashMap map = new HashMap<>();
        // The id travels as a string form value, e.g. 42 becomes "42".
        map.put("id", id + "");
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, map, "getTransactiondtile");

    }

    /**
     * One callback serves this screen's requests; the tag passed to HttpCom.POST tells them apart,
     * and only "getTransactiondtile" is handled.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getTransactiondtile")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jbs = new JSONObject(result);
                    // optInt yields 0 when "code" is absent, so any reply without an explicit 1
                    // leaves every view untouched.
                    int code = jbs.optInt("code");
                    if (code == 1) {
                        JSONObject data = jbs.optJSONObject("data");
                        int id = data.optInt("id");
                        int game_id = data.optInt("game_id");
                        String ordernumber = data.optString("ordernumber");
                        String price = data.optString("price");
                        int status = data.optInt("status");
                        String title = data.optString("title");
                        int user_play_id = data.optInt("user_play_id");
                        String payamount = data.optString("payamount");
                        String describe = data.optString("describe");
                        String game_server = data.optString("game_server");
                        String role_name = data.optString("role_name");
                        String createtime = data.optString("createtime");
                        String dealtime = data.optString("dealtime");
                        String game_name = data.optString("game_name");
                        String icon = data.optString("icon");
                        String nickname = data.optString("nickname");
                        String uptime = data.optString("uptime");
                        String downtime = data.optString("downtime");

                        // Each screenshot entry is read with optString, so the list holds the
                        // entries' string forms in server order.
                        JSONArray jsonArray_screenshot1 = data.optJSONArray("screenshot");
                        ArrayList<String> screenShotList1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray_screenshot1.length(); i++) {
                            screenShotList1.add(jsonArray_screenshot1.optString(i));
                            LogUtils.d("获取的截图：", jsonArray_screenshot1.optString(i) + "");
                        }
                        //开始进行截图适配器
                        TransactionSellOutTobeAuditedDetailsAdapter transactionSellOutTobeAuditedDetailsAdapter = new TransactionSellOutTobeAuditedDetailsAdapter(screenShotList1);
                        // Setting a new adapter replaces whatever strip was shown before.
                        recScreenshot.setAdapter(transactionSellOutTobeAuditedDetailsAdapter);

                        // The icon URL is loaded into the round-cornered image view with a radius
                        // argument of 20.
                        Utils.loadImageOrGifRoundedCorners(icon, ivIcon, 20);
                        tvTitle.setText(title);
                        tvGameName.setText(game_name);
                        // The price is shown with a yuan prefix, e.g. "99" becomes "¥ 99".
                        tvPrice.setText("¥ " + price);
                        tvDescribe.setText(describe);
                        tvOrderaccount.setText(ordernumber);
                        tvAgameName.setText(game_name);
                        tvNickname.setText(nickname);
                        tvGameservice.setText(game_server);
                        tvRoleName.setText(role_name);
                        tvOrderTime.setText(downtime);
                        // An uptime of "0" switches to the creation-time caption and value.
                        // Because optString turns a numeric 0 into "0", the check matches whether
                        // the server sends a number or a string.
                        if (!uptime.equals("0")) {
                            tv_createTime.setText("上架时间");
                            tvCreateTime.setText(uptime);
                        } else {
                            tv_createTime.setText("生成时间");
                            tvCreateTime.setText(createtime);
                        }


                        //文字中加横线
                        SpannableString spanString = new SpannableString("¥ "+payamount);
                        StrikethroughSpan span = new StrikethroughSpan();
                        // The span end adds 2 for the "¥ " prefix, so the whole text is struck
                        // through, e.g. payamount "128.00" gives "¥ 128.00", spanning 0 to 8.
                        spanString.setSpan(span, 0, payamount.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPayamount.setText(spanString);

                        // Fonts are loaded from the assets folder on every successful reply;
                        // createFromAsset throws if the named file is not packaged there.
                        Typeface typeface4 = Typeface.createFromAsset(TransactionSellOutOffshelfDetailsActivity.this.getAssets(), "DIN-Medium.otf");
                        tvPayamount.setTypeface(typeface4);

                        Typeface typeface2 = Typeface.createFromAsset(TransactionSellOutOffshelfDetailsActivity.this.getAssets(), "DIN-Bold.otf");
                        tvPrice.setTypeface(typeface2);
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged, so the views keep whatever they showed
                    // before.
                    LogUtils.d(TAG, "detail reply is not valid JSON: " + e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(String errorMassage, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    @Override
    public void initListener() {
        // One lambda serves both clickable views and dispatches on the clicked view's id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back: //点击返回
                    finish();
                    break;
                case R.id.tv_copy: //点击复制到剪切板上
                    // Copies whatever tvOrderaccount currently shows; before the detail reply
                    // arrives, that is the layout's initial text.
                    String txt = tvOrderaccount.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // "Label" is the clip's description, not the copied content.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", txt));
                    ToastUtil.showToast("复制成功~");
                    break;
                default:
                    break;
            }
        };
        ivBack.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
    }

    @Override
    public int getLayout() {
        // This layout must contain every id bound by the @BindView fields above.
        return R.layout.activity_transaction_sell_out_offshelf_details;
    }
}
