/*
 * Shows the details of one of the user's sale listings that is awaiting review, and lets the user
 * copy its order number, open an edit screen or send a setLower request. initView prepares a
 * horizontal screenshot list. initData then takes the listing bean passed in the Intent under
 * "item", keeps its id and POSTs it to the detail endpoint. Both that request and the delete
 * button's setLower request report back through the single netWorkCallback, which branches on the
 * tag string given as the last argument of HttpCom.POST. The id field links the two: initData sets
 * it and the delete button reuses it.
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
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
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
 * 待审核  出售信息
 */
public class TransactionSellOutTobeAuditedDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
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
    @BindView(R.id.rec_screenshot)
    RecyclerView recScreenshot;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;
    String TAG = "TransactionSellOutTobeAuditedDetailsActivity";
    /**
     * Shared handler for both requests this screen sends. The path argument is the tag passed to
     * HttpCom.POST, so each new request needs its own tag and its own branch here, and a tag that
     * matches neither branch is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String path) {
                if(path.equals("getTransactiondtile")){
                    LogUtils.d(TAG,result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // Only code 1 fills the screen. Any other code, or a JSONException from
                        // text that cannot be parsed (caught below with no action), leaves the
                        // layout's initial content in place.
                        if(code==1){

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

                            JSONArray screenshot = data.optJSONArray("screenshot");
                            ArrayList<String> buyScreenshotBean = new ArrayList<>();
                            // The null test sits in the loop condition, so a response without a
                            // "screenshot" array gives an empty list and an adapter with no items
                            // instead of an exception.
                            for (int i = 0; screenshot != null && i < screenshot.length(); i++) {
                                buyScreenshotBean.add(screenshot.optString(i));
                                LogUtils.d("获取的截图：",""+screenshot.optString(i));

                            }

                            // Setting the adapter here relies on initView having already given
                            // recScreenshot its horizontal LinearLayoutManager. Each successful
                            // response builds a fresh adapter rather than updating an old one.
                            TransactionSellOutTobeAuditedDetailsAdapter transactionSellOutTobeAuditedDetailsAdapter =
                                    new TransactionSellOutTobeAuditedDetailsAdapter(buyScreenshotBean);
                            recScreenshot.setAdapter(transactionSellOutTobeAuditedDetailsAdapter);

                            //游戏icon
                            Utils.loadImageOrGifRoundedCorners(icon,ivIcon, 20);
                            tvTitle.setText(title);
                            tvGameName.setText(game_name);
                            // The price is shown as "¥ " plus the raw server string with no
                            // formatting, so "58.00" becomes "¥ 58.00".
                            tvPrice.setText("¥ "+price);
                            tvDescribe.setText(describe);
                            tvOrderaccount.setText(ordernumber);
                            tvAgameName.setText(game_name);
                            tvNickname.setText(nickname);
                            tvGameservice.setText(game_server);
                            tvRoleName.setText(role_name);
                            tvCreateTime.setText(createtime);

                            SpannableString spanStr = new SpannableString("¥ "+payamount);
                            // The span ends at payamount.length()+2 to cover the two-character "¥
                            // " prefix, so the whole text is struck through. For example, "100"
                            // becomes "¥ 100", which has length 5, giving a span from 0 to 5.
                            spanStr.setSpan(new StrikethroughSpan(), 0, payamount.length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvPayamount.setText(spanStr);

                            // Both typefaces are loaded from the app's assets each time a detail
                            // response succeeds. The named font files must exist there, or
                            // createFromAsset throws.
                            tvPayamount.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Medium.otf"));
                            tvPrice.setTypeface(Typeface.createFromAsset(getAssets(),"DIN-Bold.otf"));


                        }

                    } catch (JSONException e) {

                    }
                }else if(path.equals("setLower")){
                    LogUtils.d(TAG,"卖家下架商品"+result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg");
                        // Unlike the detail branch, this success check goes through
                        // ResponseCodeUtils.checkCode. The server's msg is shown as a toast either
                        // way, and the screen closes only when checkCode yields 1.
                        if(ResponseCodeUtils.checkCode(jsonObject.optInt("code")) ==1){
                            ToastUtil.showToast(msg);
                            finish();
                        }else{
                            ToastUtil.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String path) {

        }

        @Override
        public void onFailure(String path, String e) {
        }
    };
    /**
     * The bean received from the Intent, kept so the edit screen can be started with the same
     * object under the same "item" key.
     */
    private AllTransactionOutRecordBean item;
    /**
     * The listing id taken from item in initData; it is sent with both the detail request and the
     * setLower request.
     */
    private int id;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_sell_out_tobeaudited_details;
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarLightMode(TransactionSellOutTobeAuditedDetailsActivity.this);
        StatusBarHelper.translucent(TransactionSellOutTobeAuditedDetailsActivity.this, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recScreenshot.setLayoutManager(linearLayoutManager);
        // Registers this activity with the ActivityControl singleton after the status bar and list
        // setup.
        ActivityControl.getInstance().add(this);

    }

    @Override
    public void initData() {
        // Precondition: the starting Intent must carry an AllTransactionOutRecordBean under
        // "item". A missing extra leaves item null so getId throws, and a different Serializable
        // type throws ClassCastException.
        item = (AllTransactionOutRecordBean) getIntent().getSerializableExtra("item");
        id = item.getId();

        // The id is sent as a string, and this detail request carries no token, unlike the
        // setLower request below.
        HashMap params = new HashMap<>();
        params.put("id", ""+id);
        HttpCom.POST(NetRequestURL.getTransactiondtile, netWorkCallback, params, "getTransactiondtile");

    }

    @Override
    public void initListener() {
        // One listener handles both back and copy by switching on the view id; only these two
        // views are given this listener.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.tv_copy://交易素材-复制

                    // Passes whatever tvOrderaccount currently shows, so a tap before the detail
                    // response arrives uses the layout's initial text. The callback shows a toast.
                    TextHelper.plainText(tvOrderaccount.getText().toString(),()->ToastUtil.showToast("复制成功~"));

                    break;
            }

        };
        ivBack.setOnClickListener(clickListener);
        tvCopy.setOnClickListener(clickListener);

        // Taps that DoubleClickListener treats as fast repeats go to onFastClick, which only shows
        // a toast instead of starting another edit screen.
        tvUpdata.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Forwards item exactly as it arrived, not the detail data loaded later, to
                // TransactionWantSellUpdataActivity.
                startActivity(new Intent(TransactionSellOutTobeAuditedDetailsActivity.this,TransactionWantSellUpdataActivity.class).putExtra("item",item));
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });

        tvDelete.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Sends the token from AccountHelper plus the id field. The reply lands in the
                // setLower branch of netWorkCallback, which closes this screen on success.
                HashMap params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("id",""+id);
                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, params, "setLower");
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });


    }
}
