/*
 * Shows the full details of one transaction record. initData takes the record passed in the
 * launching intent and posts only its id to the getTransactiondtile endpoint. The shared
 * netWorkCallback handles the reply: when the JSON code is 1, it fills the text views, the icon
 * and a horizontal screenshot list, and sets the price fonts. The copy button puts whatever order
 * number tvOrderaccount shows at that moment onto the clipboard. Failed and cancelled requests
 * change nothing, so the screen keeps its layout defaults.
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
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TransactionProtectDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_Orderaccount)
    TextView tvOrderaccount;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_agame_name)
    TextView tvAgameName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gameservice)
    TextView tvGameservice;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_getprive)
    TextView tvGetprive;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.rec_screenshot)
    RecyclerView recScreenshot;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;

    /**
     * Log tag used when the raw detail response is written to the log in onSuccess.
     */
    String TAG = "TransactionSellOutAlreadySoldDetailsActivity";

    @Override
    public void initView() {

        // A RecyclerView lays out nothing without a layout manager, and this one makes the
        // screenshots scroll sideways with the first item at the left, since reverse layout is
        // false.
        LinearLayoutManager linearLayoutManager1
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recScreenshot.setLayoutManager(linearLayoutManager1);
    }

    @Override
    public void initData() {
        // The launching intent must carry the record as a Serializable extra under "item". Only
        // its id is used here; every displayed value comes from the server reply.
        AllTransactionOutRecordBean m = (AllTransactionOutRecordBean) getIntent().getSerializableExtra("item");
        int id = m.getId();
        HashMap<String, String> params = new HashMap<>();
        // The request parameters are strings, so the id is concatenated with "" (for example 42
        // becomes "42").
        params.put("id", id + "");
        // The last argument is the request tag. onSuccess compares it to the same literal to
        // recognise this reply, so both strings must be changed together.
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, params, "getTransactiondtile");
    }

    @Override
    public void initListener() {
        // One listener serves both clickable views and dispatches on the clicked view's id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_copy:
                    // The text is read at click time, so a tap before the reply has arrived copies
                    // the layout's initial text rather than an order number.
                    String content = tvOrderaccount.getText().toString();
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", content);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast("复制成功~");
                    break;
            }
        };

        ivBack.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
    }

    /**
     * Handles the reply to the detail request. Only the success path does any work.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getTransactiondtile")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // optInt yields 0 when "code" is missing, so a reply without it is treated
                    // like any other non-1 code and leaves the views unfilled.
                    if (obj.optInt("code") == 1) {
                        JSONObject data = obj.optJSONObject("data");
                        int id = data.optInt("id");
                        int gameId = data.optInt("game_id");
                        String ordernumber = data.optString("ordernumber");
                        String price = data.optString("price");
                        int status = data.optInt("status");
                        String title = data.optString("title");
                        int userPlayId = data.optInt("user_play_id");
                        String payamount = data.optString("payamount");
                        String describe = data.optString("describe");
                        String gameServer = data.optString("game_server");
                        String roleName = data.optString("role_name");
                        String createtime = data.optString("createtime");
                        String dealtime = data.optString("dealtime");
                        String gameName = data.optString("game_name");
                        String icon = data.optString("icon");
                        String nickname = data.optString("nickname");
                        String profit = data.optString("profit");
                        String uptime = data.optString("uptime");
                        String finishtime = data.optString("finishtime");
                        JSONArray screenshot = data.optJSONArray("screenshot");
                        ArrayList<String> jtes = new ArrayList<>();
                        // The null check in the loop condition turns a missing or non-array
                        // "screenshot" into an empty list, so the adapter simply shows no items.
                        for (int i = 0; screenshot != null && i < screenshot.length(); i++) {
                            jtes.add(screenshot.optString(i));
                            LogUtils.d("获取的截图：", screenshot.optString(i) + "");
                        }
                        TransactionSellOutTobeAuditedDetailsAdapter adapter = new TransactionSellOutTobeAuditedDetailsAdapter(jtes);
                        recScreenshot.setAdapter(adapter);
                        Utils.loadImageOrGifRoundedCorners(icon, ivIcon,20);
                        tvTitle.setText(title);
                        tvGameName.setText(gameName);
                        tvPrice.setText("¥ " + price);
                        tvDescribe.setText(describe);
                        tvOrderaccount.setText(ordernumber);
                        tvAgameName.setText(gameName);
                        tvNickname.setText(nickname);
                        tvGameservice.setText(gameServer);
                        tvRoleName.setText(roleName);
                        // The create-time view is filled from "uptime" and the order-time view
                        // from "finishtime". The parsed createtime and dealtime values are not
                        // shown.
                        tvCreateTime.setText(uptime);
                        tvOrderTime.setText(finishtime);
                        tvGetprive.setText(profit);
                        // The strikethrough spans the whole string, including the two-character "¥
                        // " prefix. For example, payamount "99.00" becomes "¥ 99.00" (7
                        // characters), so the span runs from 0 to 5 + 2 = 7.
                        Spannable span = new SpannableString("¥ " + payamount);
                        span.setSpan(new StrikethroughSpan(), 0, payamount.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPayamount.setText(span);
                        // Both typefaces are loaded from the app's assets on every successful
                        // reply. The asset file names must match files packaged with the app.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN-Medium.otf");
                        tvPayamount.setTypeface(typeface);
                        typeface = Typeface.createFromAsset(getAssets(), "DIN-Bold.otf");
                        tvPrice.setTypeface(typeface);
                    }
                } catch (JSONException e) {
                }
            }
        }

        // Network failures are ignored, so the detail fields stay as laid out and no message is
        // shown.
        @Override
        public void onFailure(String failure, String tag) {
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0, String tag) {
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_protect_details;
    }
}
