/*
 * Shows a rejected trade listing with the admin's rejection remark and the rejection time, and
 * lets the seller edit it or take it down. initData keeps the incoming item and its id in fields,
 * then posts the id to the detail endpoint. netWorkCallback fills the views for the
 * "getTransactiondtile" reply. For the "setLower" reply, it closes the screen when the take-down
 * succeeds. Edit and take-down taps go through a DoubleClickListener and reuse the stored item and
 * id, so they depend on initData having run. Back and copy use a plain click listener.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.TransactionSellOutTobeAuditedDetailsAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.DoubleClickListener;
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

/**
 * 驳回列表详情
 */
public class TransactionSellOutRejectDetailsActivity extends BaseActivity {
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
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;

    @BindView(R.id.tv_Orderaccount)
    TextView tvOrderaccount; //订单号


    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;  //提交审核时间

    /**
     * Shown as a fixed rejection-remark caption followed by admin_remarks.
     */
    @BindView(R.id.tv_admin_remarks)
    TextView tvAdminRemarks;

    @BindView(R.id.tv_agame_name)
    TextView tvAgameName;
    @BindView(R.id.tv_gameservice)
    TextView tvGameservice;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;


    @BindView(R.id.tv_updata)
    TextView tvUpdata;  //编辑
    @BindView(R.id.tv_delete)
    TextView tvDelete;  //下架
    @BindView(R.id.tv_copy)
    TextView tvCopy;  //复制订单号
    /**
     * Filled with the reply's dealtime value.
     */
    @BindView(R.id.tv_sellout_time)
    TextView tv_sellout_time;  //驳回时间
    String TAG = "TransactionSellOutTobeAuditedDetailsActivity";
    /**
     * Copied from item in initData so the take-down request can send it without re-reading the
     * intent.
     */
    private int id;
    /**
     * Kept so the edit action can forward the same bean to TransactionRejectRementionActivity.
     */
    private AllTransactionOutRecordBean item;
    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(this);//状态栏沉浸式
        StatusBarHelper.translucent(this, 0);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recScreenshot.setLayoutManager(linearLayoutManager1);
        // Registers this activity with the ActivityControl singleton.
        ActivityControl.getInstance().add(this);
    }

    @Override
    public void initData() {
        // Expects an AllTransactionOutRecordBean under the "item" extra; it is stored here rather
        // than in a local variable because the edit button needs it later.
        item = (AllTransactionOutRecordBean) getIntent().getSerializableExtra("item");
        id = item.getId();
        HashMap map = new HashMap<>();
        map.put("id", id + "");
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, map, "getTransactiondtile");
    }

    /**
     * Handles two tags on one callback: the detail reply fills the screen, and the "setLower"
     * reply reports the take-down outcome.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getTransactiondtile")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jbs = new JSONObject(result);
                    // optInt yields 0 for a missing "code", so only an explicit 1 populates the
                    // screen.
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
                        String admin_remarks = data.optString("admin_remarks");
                        String uptime = data.optString("uptime");
                        String downtime = data.optString("downtime");

                        // The creation time is shown unconditionally, unlike the take-down detail
                        // screen, which chooses between uptime and createtime.
                        tvCreateTime.setText(createtime);


                        JSONArray jsonArray_screenshot1 = data.optJSONArray("screenshot");
                        ArrayList<String> screenShotList1 = new ArrayList<>();
                        // The null check in the loop condition means a reply without a
                        // "screenshot" array yields an empty list, and so an empty strip.
                        for (int i = 0; jsonArray_screenshot1 != null && i < jsonArray_screenshot1.length(); i++) {
                            screenShotList1.add(jsonArray_screenshot1.optString(i));
                            LogUtils.d("获取的截图：", jsonArray_screenshot1.optString(i) + "");
                        }
                        //开始进行截图适配器
                        TransactionSellOutTobeAuditedDetailsAdapter transactionSellOutTobeAuditedDetailsAdapter = new TransactionSellOutTobeAuditedDetailsAdapter(screenShotList1);
                        recScreenshot.setAdapter(transactionSellOutTobeAuditedDetailsAdapter);

                        Utils.loadImageOrGifRoundedCorners(icon, ivIcon, 20);
                        tvTitle.setText(title);
                        tvGameName.setText(game_name);
                        tvPrice.setText("¥ " + price);
                        tvDescribe.setText(describe);
                        tvOrderaccount.setText(ordernumber);
                        tvAgameName.setText(game_name);
                        tvNickname.setText(nickname);
                        tvGameservice.setText(game_server);
                        tvRoleName.setText(role_name);
                        // The remark is prefixed with a fixed caption; an absent admin_remarks
                        // becomes "" via optString, leaving just the caption.
                        tvAdminRemarks.setText("驳回备注："+admin_remarks);
                        // dealtime is shown as the rejection time.
                        tv_sellout_time.setText(dealtime);


                        //文字中加横线
                        SpannableString spanString = new SpannableString("¥ "+payamount);
                        StrikethroughSpan span = new StrikethroughSpan();
                        // The end index adds 2 for the "¥ " prefix, e.g. payamount "50" gives "¥
                        // 50", struck through from 0 to 4.
                        spanString.setSpan(span, 0, payamount.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPayamount.setText(spanString);

                        // Both fonts must exist in the assets folder, or createFromAsset throws
                        // while the reply is being handled.
                        Typeface typeface4 = Typeface.createFromAsset(TransactionSellOutRejectDetailsActivity.this.getAssets(), "DIN-Medium.otf");
                        tvPayamount.setTypeface(typeface4);

                        Typeface typeface2 = Typeface.createFromAsset(TransactionSellOutRejectDetailsActivity.this.getAssets(), "DIN-Bold.otf");
                        tvPrice.setTypeface(typeface2);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(tag.equals("setLower")){
                LogUtils.d(TAG, "卖家下架商品"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    // Success is judged by an exact match on the reply's msg text, not by a code.
                    // Any other text, including an empty or missing msg, shows the failure toast
                    // instead.
                    if(msg.equals("下架成功")){
                       // Closing the screen returns the user to whatever activity opened it.
                       finish();
                    }else{
                        ToastUtil.showToast("下架失败~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        // Back and copy use an ordinary listener, so repeated taps are not filtered.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back: //点击返回
                    finish();
                    break;
                case R.id.tv_copy: //点击复制到剪切板上
                    String txt = tvOrderaccount.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", txt));
                    ToastUtil.showToast("复制成功~");
                    break;
                default:
                    break;
            }
        };
        ivBack.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
         // The DoubleClickListener base class decides, per tap, whether onSingleClick or
         // onFastClick runs for the edit and take-down buttons.
         DoubleClickListener doubleClickListener = new DoubleClickListener() {
             @Override
             protected void onSingleClick(View v) {
                 switch (v.getId()) {
                    case R.id.tv_updata: //点击编辑
                        // Forwards the bean this screen was opened with, not the fresher detail
                        // data from the reply.
                        startActivity(new Intent(TransactionSellOutRejectDetailsActivity.this,TransactionRejectRementionActivity.class).putExtra("item",item));
                         break;
                     case R.id.tv_delete: //点击下架
                         HashMap map = new HashMap<>();
                         // The take-down request carries the account token from AccountHelper plus
                         // the stored id; its reply returns to netWorkCallback under the
                         // "setLower" tag.
                         map.put("token", AccountHelper.getToken());
                         map.put("id", id+"");
                         HttpCom.POST(NetRequestURL.setLower, netWorkCallback, map, "setLower");

                         break;
                     default:
                         break;
                 }
             }

             @Override
             protected void onFastClick(View v) {
                 // Runs instead of the action when the listener treats the tap as a repeat.
                 ToastUtil.showToast("请勿重复点击哦~");
             }
         };
        tvUpdata.setOnClickListener(doubleClickListener);
        tvDelete.setOnClickListener(doubleClickListener);
    }

    @Override
    public int getLayout() {
        // Reuses the record-details layout, which must hold every id bound above, including the
        // edit, delete and rejection-time views.
        return R.layout.activity_transaction_sell_out_record_details;
    }
}
