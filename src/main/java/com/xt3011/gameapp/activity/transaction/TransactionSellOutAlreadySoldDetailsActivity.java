/*
 * Shows the details of one sold trade listing. initData takes the listing bean passed in the
 * Intent and posts its id to the detail endpoint. The shared netWorkCallback parses the JSON reply
 * and fills every bound view: the screenshot row, the icon, titles, times, profit, and the
 * original price drawn with a strikethrough. The screenshot RecyclerView gets its horizontal
 * layout manager in initView, but it only gets an adapter once a successful reply arrives. The
 * listeners only let the user go back or copy the order number.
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

/**
 * Views are bound by ButterKnife from the layout returned by getLayout, so every id used here must
 * exist in that layout.
 */
public class TransactionSellOutAlreadySoldDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.rec_screenshot)
    RecyclerView recScreenshot;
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
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;


    /**
     * Log tag used when the raw detail response is printed.
     */
    String TAG = "TransactionSellOutAlreadySoldDetailsActivity";

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);


        //设置显示一行
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal and not reversed, so the screenshots scroll sideways in server order.
        recScreenshot.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {


        //获取传过来的实体类
        Intent intent = getIntent();
        // The launching screen must put an AllTransactionOutRecordBean under the key "item".
        // Without it the cast yields null and getId throws before any request is sent.
        AllTransactionOutRecordBean Alltransaction = (AllTransactionOutRecordBean) intent.getSerializableExtra("item");


        int id = Alltransaction.getId();

        HashMap<String, String> postData = new HashMap<>();
        // The id goes over the wire as a decimal string, so 42 becomes "42".
        postData.put("id", id + "");
        // The last argument comes back as the type parameter of the callback, which is how
        // onSuccess recognises this reply.
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, postData, "getTransactiondtile");
    }

    @Override
    public void initListener() {
        // A single listener serves both views and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_copy:
                        // This copies whatever the TextView shows right now. If the detail reply
                        // has not arrived yet, that is the layout's placeholder text, not an order
                        // number.
                        String Orderaccount = tvOrderaccount.getText().toString();
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText("Label", Orderaccount);

                        // 把剪贴数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
                        // The toast is shown right after setPrimaryClip returns, with no check on
                        // the clipboard.
                        ToastUtil.showToast("复制成功~");
                        break;
                }

            }
        };
        ivBack.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);
    }


    /**
     * Assigned when the field is initialised, so it already exists when initData passes it to
     * HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            // Replies with any other type are ignored.
            if (type.equals("getTransactiondtile")) {
                LogUtils.d(TAG, result);

                try {
                    JSONObject JO = new JSONObject(result);

                    // optInt gives 0 when "code" is absent or not numeric, so such a reply leaves
                    // the views untouched.
                    int code = JO.optInt("code");

                    if (code == 1) {

                        // A reply with code 1 must carry a "data" object. optJSONObject returns
                        // null otherwise, and the following data calls would throw a
                        // NullPointerException that the JSONException catch does not handle.
                        JSONObject data = JO.optJSONObject("data");

                        int id = data.optInt("id");
                        int game_id = data.optInt("game_id");
                        // optString returns an empty string for absent keys, so missing fields
                        // show as blank text rather than failing.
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
                        String profit = data.optString("profit");
                        String uptime = data.optString("uptime");
                        String finishtime = data.optString("finishtime");

                        JSONArray screenshot = data.optJSONArray("screenshot");
                        ArrayList<String> url = new ArrayList<String>();
                        // The null check turns an absent or non-array "screenshot" into an empty
                        // list, which gives an empty row.
                        for (int i = 0; screenshot != null && i < screenshot.length(); i++) {
                            url.add(screenshot.optString(i));
                            LogUtils.d("获取的截图：", screenshot.optString(i) + "");
                        }
                        // The adapter receives the URLs in the order the server listed them.
                        final TransactionSellOutTobeAuditedDetailsAdapter audit = new TransactionSellOutTobeAuditedDetailsAdapter(url);
                        recScreenshot.setAdapter(audit);


                        //游戏小图标
                        Utils.loadImageOrGifRoundedCorners(icon, ivIcon, 20);

                        //帐号名称
                        tvTitle.setText(title);

                        //游戏名称
                        tvGameName.setText(game_name);

                        //游戏售价
                        tvPrice.setText("¥ " + price);

                        //游戏描述
                        tvDescribe.setText(describe);

                        //游戏交易编号
                        tvOrderaccount.setText(ordernumber);

                        //游戏交易名称
                        tvAgameName.setText(game_name);

                        //昵称
                        tvNickname.setText(nickname);

                        //游戏服务器
                        tvGameservice.setText(game_server);

                        //角色名
                        tvRoleName.setText(role_name);

                        //创建时间
                        tvCreateTime.setText(uptime);

                        //交易时间
                        tvOrderTime.setText(finishtime);

                        //获得收益
                        tvGetprive.setText(profit);

                        //原价
                        String originalprice = payamount;
                        // Example: payamount "98.00" gives "¥ 98.00". Its length 5 plus 2 for the
                        // "¥ " prefix is 7, which is exactly the whole string, so the
                        // strikethrough covers the symbol and the number.
                        SpannableString spannableString = new SpannableString("¥ " + originalprice);
                        spannableString.setSpan(new StrikethroughSpan(), 0, originalprice.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPayamount.setText(spannableString);


                        //自定义字体 Medium
                        Typeface Databoldtf = Typeface.createFromAsset(getAssets(), "DIN-Medium.otf");
                        tvPayamount.setTypeface(Databoldtf);

                        //自定义字体 Bold
                        Typeface Datatf = Typeface.createFromAsset(getAssets(), "DIN-Bold.otf");
                        tvPrice.setTypeface(Datatf);

                    }
                } catch (JSONException e) {
                }
            }
        }

        // Network failures and cancellations are silently dropped, and the screen keeps its layout
        // text.
        @Override
        public void onFailure(String error, String type) {

        }

        @Override
        public void onCancelled(Callback.CancelledException error, String type) {

        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_sell_out_details;
    }
}
