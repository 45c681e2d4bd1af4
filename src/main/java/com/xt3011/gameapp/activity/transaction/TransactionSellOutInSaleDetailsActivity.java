/*
 * Shows the details of one trade listing that is still on sale and lets the seller take it down.
 * initData stores the listing id from the Intent bean in a field and requests the details. The
 * same field is later sent with the account token when the take-down view is tapped. One callback
 * handles both replies, keyed by the type string given to HttpCom.POST. The detail reply fills the
 * views. A take-down reply with code 1 and the exact success message closes the screen, and any
 * other message with code 1 shows a failure toast.
 */
package com.xt3011.gameapp.activity.transaction;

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
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 出售在售详情
 */
public class TransactionSellOutInSaleDetailsActivity extends BaseActivity {

    /**
     * ButterKnife binds these ids from the layout returned by getLayout.
     */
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
    @BindView(R.id.tv_LowerShelf)
    TextView tvLowerShelf;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;

    String TAG = "TransactionSellOutInSaleDetailsActivity";
    /**
     * Set in initData and read by the take-down click. It stays 0 until initData has run.
     */
    private int id;

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.translucent(this, 0);

        //设置显示一行
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recScreenshot.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        //获取传过来的实体类
        Intent intent = getIntent();
        AllTransactionOutRecordBean Alltransaction = (AllTransactionOutRecordBean) intent.getSerializableExtra("item");
        // The caller must pass the bean under "item", otherwise getId throws on null.
        id = Alltransaction.getId();
        HashMap<String, String> postData = new HashMap<>();
        postData.put("id", id + "");
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, postData, "getTransactiondtile");
    }

    @Override
    public void initListener() {
        // The lambda serves the back and copy views. Take-down uses a separate listener so it can
        // reject rapid repeat taps.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_copy:
                    // TextHelper.plainText receives the currently displayed order number, which is
                    // placeholder text before the detail reply arrives. The lambda shows the
                    // success toast.
                    TextHelper.plainText(tvOrderaccount.getText().toString(), () -> ToastUtil.showToast("复制成功~"));
                    break;
            }
        };

        // When DoubleClickListener treats a tap as a fast repeat, onFastClick shows a "do not tap
        // again" toast and no request is sent. The timing rule lives in DoubleClickListener.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }

            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_LowerShelf:
                        //下架
                        HashMap<String, String> setLower = new HashMap<>();
                        setLower.put("id", id + "");
                        // The login token from AccountHelper travels with the listing id so the
                        // server can tie the request to the seller.
                        setLower.put("token", AccountHelper.getToken());
                        // The take-down reply arrives on the same callback, marked with the type
                        // "setLower".
                        HttpCom.POST(NetRequestURL.setLower, netWorkCallback, setLower, "setLower");
                        break;
                }
            }
        };
        ivBack.setOnClickListener(onClickListener);
        tvCopy.setOnClickListener(onClickListener);
        tvLowerShelf.setOnClickListener(doubleClickListener);
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("getTransactiondtile")) {
                LogUtils.d(TAG, result);
                // A body that is not valid JSON ends up in the catch below, which logs it and shows
                // a toast, and the views keep their layout text.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 1 fills the views. Any other code, including a missing one, leaves
                    // the layout text as it is.
                    if (code == 1) {
                        // optJSONObject returns null when "data" is absent, and the calls below
                        // need it present.
                        JSONObject data = jsonObject.optJSONObject("data");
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

                        JSONArray screenshot = data.optJSONArray("screenshot");
                        ArrayList<String> url = new ArrayList<>();
                        // With no null check here, a code-1 reply must include a "screenshot"
                        // array. optJSONArray returns null otherwise.
                        for (int i = 0; i < screenshot.length(); i++) {
                            url.add(screenshot.optString(i));
                            LogUtils.d("获取的截图：", screenshot.optString(i) + "");
                        }
                        // The adapter gets the screenshot URLs in server order and fills the
                        // horizontal row set up in initView.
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

                        //原价
                        String originalprice = payamount;
                        // Example: payamount "120" gives "¥ 120", and the span end is 3 + 2 = 5,
                        // which is the full length of that string.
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
                    // The stack trace is printed and a load-failure toast is shown. The views keep
                    // whatever they held before.
                    e.printStackTrace();
                    ToastUtil.showToast("加载失败~");
                }

            } else if (type.equals("setLower")) {
                LogUtils.d(TAG, "下架：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Despite the variable name, this holds the response "code", not a listing
                    // status.
                    int status = object.optInt("code");
                    if (status == 1) {
                        String msg = object.optString("msg");
                        // Success is decided by comparing against the exact server message text.
                        // Any other message with code 1 shows the failure toast, and a code other
                        // than 1 does nothing.
                        if (msg.equals("下架成功")) {
                            // Closing the screen returns the user to whatever launched it once the
                            // listing is taken down.
                            finish();
                        } else {
                            ToastUtil.showToast("下架失败~");
                        }
                    }
                } catch (JSONException e) {
                    // An unparsable take-down reply is only logged, with no toast.
                    e.printStackTrace();
                }
            }
        }

        // Failures and cancellations of either request are ignored, so a failed take-down gives no
        // feedback.
        @Override
        public void onFailure(String error, String type) {

        }

        @Override
        public void onCancelled(Callback.CancelledException error, String type) {

        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_sell_out_insale_details;
    }
}
