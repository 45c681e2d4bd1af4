/*
 * Shows one account-trading listing and drives its purchase. initData reads the deep-link extras
 * and the device IPv4 address, then posts two requests: the listing details, and page 1 of the
 * recommendation list sorted newest first. Every response returns through onSuccess, which
 * branches on the request tag. The purchase chains through those tags: a buy tap passes the login
 * and listing checks, then goes wallet info → pay-password dialog → password check → order
 * creation → WaitingPayActivity. Later steps read fields set by earlier ones, so buying does
 * nothing until the details response has arrived.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.WaitingPayActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionDecRecommendAdapter;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionDetailsScreenShotAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.bean.mainfragment_transation.TransasactionDetailsBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.deeplinks.DeepLinksHelper;
import com.xt3011.gameapp.dialog.PleaseSetPayPassword;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.ScrollerViewToEnd;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 交易详情
 */
public class TransactionDetailsActivity extends BaseActivity implements
        ScrollerViewToEnd.OnScrollChangeListener, NetWorkCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_play)
    TextView btnPlay;
    @BindView(R.id.root_transaction)
    RelativeLayout root_transaction;
    @BindView(R.id.rec_screenshot)
    RecyclerView recScreenshot;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_server)
    TextView tvGameServer;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;
    @BindView(R.id.tv_uptime)
    TextView tvUptime;
    /**
     * Outer scroll container; its end-of-scroll event loads further recommendation pages.
     */
    @BindView(R.id.sc_all)
    ScrollerViewToEnd scAll;
    /**
     * Recommendation list. It does not scroll itself, so scrollable content stays inside scAll.
     */
    @BindView(R.id.rec_hot)
    RecyclerView rec_hot;
    /**
     * 大家都在买
     */
    private TransactionDecRecommendAdapter transactionHotNewLowAdapter;

    private String TAG = TransactionDetailsActivity.class.getSimpleName();
    /**
     * 热门推荐 页码 1
     */
    private int hotpage = 1;


    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_transaction_details;
    }


    /**
     * Sets up the recommendation list and registers this screen in TransactionActivityStackHelper.
     */
    @Override
    public void initView() {
        // Overriding canScrollVertically to false, plus disabling nested scrolling below, leaves
        // all vertical scrolling to scAll, which is what lets onScrollToEnd fire at the bottom of
        // the recommendations.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                TransactionDetailsActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        rec_hot.setLayoutManager(linearLayoutManager);
        transactionHotNewLowAdapter = new TransactionDecRecommendAdapter();
        rec_hot.setAdapter(transactionHotNewLowAdapter);
        rec_hot.setNestedScrollingEnabled(false);
        //添加交易详情到队列
        TransactionActivityStackHelper.getInstance().put(this);
    }

    /**
     * Reused instance receiving a new deep link: the listing and recommendations are reloaded for
     * the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent, and DeepLinksHelper
        // would read stale extras.
        setIntent(intent);
        initData();
    }

    /**
     * Listing order number taken from the deep link, not from the details response; createOrder
     * sends this value.
     */
    String ordernumber;

    /**
     * ip地址
     */
    private String ipAddress;

    /**
     * Reads the deep link and fires the two initial requests; their results are handled in
     * onSuccess under the tags "transactionDetail" and "recommend".
     */
    @Override
    public void initData() {
        // Must run before getIPAddress, because it assigns mConnectivityManager, which
        // getIPAddress dereferences.
        getIP();
        // Null when there is no connected mobile or Wi-Fi network; that null is later put into the
        // createOrder parameters as the ip value.
        ipAddress = getIPAddress();
        LogUtils.d(TAG, "获取当前手机的IP：" + ipAddress);
        //开启了服务注入页面
        sdk_type = DeepLinksHelper.getType(getIntent());
        user_package_name = DeepLinksHelper.getUserPackageName(getIntent());
        order_id = DeepLinksHelper.getOrderId(getIntent());
        ordernumber = DeepLinksHelper.getOrderNumber(getIntent());
        LogUtils.d(TAG, "从sdk传过来的参数：sdk_type" + sdk_type + "----user_package_name" +
                user_package_name + "----order_id" + order_id
                + "----ordernumber" + ordernumber);
        //1 先请求交易详情
        Map<String, String> mapDec = new HashMap<>();
        // String concatenation turns a null id into the text "null" instead of throwing.
        mapDec.put("id", order_id + "");
        HttpCom.POST(NetRequestURL.getTransactiondtile, this, mapDec, "transactionDetail");
        //2 返回热门推荐
        Map<String, String> mapHot = new HashMap<>();
        // Resetting the page here means a reload through onNewIntent restarts paging. The
        // "recommend" response replaces the list rather than appending to it.
        hotpage = 1;
        mapHot.put("page", hotpage + "");
        mapHot.put("order_type", "1");//order_type = 1   1：最新发布，2：价格最低，3：角色等级最高
        HttpCom.POST(NetRequestURL.getTransactionBanner, this, mapHot, "recommend");
    }


    @Override
    public void initListener() {
        // Same routing as the hardware back key in onKeyDown.
        ivBack.setOnClickListener(v -> {
            //如果是客户端过来的，按返回键返回到客户端，
            if (!TextUtils.isEmpty(user_package_name)) {
                // A non-empty package name means the screen was opened from an external client, so
                // control goes back to that client instead of closing this screen.
                Utils.backClient(TransactionDetailsActivity.this, user_package_name);
            } else {
                finish();
            }
        });
        // A single tap starts the purchase flow; a tap reported as fast only shows the "don't
        // click repeatedly" toast.
        btnPlay.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                buyNowGame();
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        // This activity receives the top and bottom scroll events below.
        scAll.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollToStart() {
        LogUtils.d(TAG, "交易详情：滑动到顶部");
    }

    /**
     * Advances the page before posting, so successive bottom hits request pages 2, 3, and so on.
     * The counter advances whether or not the returned page has rows.
     */
    @Override
    public void onScrollToEnd() {
        LogUtils.d(TAG, "交易详情：滑动到底部");
        //向下走了，可以加载了,添加分页功能
        hotpage++;
        LogUtils.d(TAG, "走了加载方法~~");
        Map<String, String> map = new HashMap<>();
        map.put("page", hotpage + "");
        map.put("order_type", "1");
        // The "recommendMore" tag makes onSuccess append rows rather than replace them.
        HttpCom.POST(NetRequestURL.getTransactionBanner, this, map, "recommendMore");
    }

    /**
     * Initializes the connectivity fields and logs the current IP address under a label for the
     * active network type. Wi-Fi, mobile and everything else, including no network, each get their
     * own log line.
     */
    public void getIP() {
        // 获取WIFI服务
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取活动网络信息
        mActiveNetInfo = mConnectivityManager.getActiveNetworkInfo();
        //判断网络连接类型，只有在3G或wifi里进行一些数据更新。
        if (mActiveNetInfo != null && mActiveNetInfo.getType() == ConnectivityManager.TYPE_WIFI) { // WIFI
            // wifi
            LogUtils.d(TAG, "WIFI  IP地址：" + getIPAddress());
        } else if (mActiveNetInfo != null && mActiveNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) { //手机
            // 手机网络
            LogUtils.d(TAG, "3G/4G  IP地址：" + getIPAddress());
        } else {
            // null网络
            LogUtils.d(TAG, "未知  IP地址：" + getIPAddress());
        }
    }

    /**
     * Set by getIP; getIPAddress needs mConnectivityManager non-null.
     */
    ConnectivityManager mConnectivityManager = null;
    NetworkInfo mActiveNetInfo = null;

    /**
     * 获取IP地址
     *
     * @return 第一个非回环的IPv4地址，没有则为null
     */
    public String getIPAddress() {
        // 获取活动网络信息
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        //NetworkInfo对象为空 则代表没有网络
        if (info == null) {
            // No active network at all.
            return null;
        }
        // Only a connected network yields an address; an active but still-connecting network falls
        // through to null.
        if (info != null && info.isConnected()) {
            // Network types other than mobile and Wi-Fi return null.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE ||
                    info.getType() == ConnectivityManager.TYPE_WIFI) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                            InetAddress ip = inet.nextElement();
                            // Skips loopback addresses and every IPv6 address.
                            if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                                return ip.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // On failure the loop is abandoned and the method returns null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 开始购买 先判断用户是否登陆
     */
    private void buyNowGame() {
        //1 先判断用户是否登陆，如果登陆sdk注入后，会有AuthToken，比对并登陆
        if (!AccountHelper.isAuthToken()) {
            // Not logged in: opens the login screen, and nothing resumes the purchase afterwards.
            startActivity(new Intent(TransactionDetailsActivity.this, LoginVerActivity.class));
            return;
        }
        // Details not loaded, or not parsed because the code was not 1: the tap is ignored.
        if (transasactionDetailsBean == null) {
            return;
        }
        //判断游戏上版
        if (transasactionDetailsBean.getIsRemind() == 1&&transasactionDetailsBean.getRemindDown()>0) {
            // Both conditions are needed. is_remind 1 with remind_down 0 goes straight to the
            // wallet check, while is_remind 1 with remind_down 3600 shows the dialog first. The
            // purchase continues only through the dialog's keep callback.
            new GameDownShelvesAlertDialog().getDefault(getSupportFragmentManager(),transasactionDetailsBean.getRemindDown())
                    .setOnKeepClickListener(() ->
                            getWalletInfo()
                    );
            return;
        }
        getWalletInfo();
    }

    /**
     * First server step of the purchase; its "getWalletInfo" response decides between the
     * set-password prompt and the password keyboard.
     */
    private void getWalletInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        HttpCom.POST(NetRequestURL.getUserInfoWallet, this, map, "getWalletInfo");

    }

    /**
     * 检查支付密码
     *
     * @param pay_password
     */
    private void checkPaymentPassword(String pay_password) {
        // Receives the password entered in SafeKeyboardDialog. A successful check yields the
        // pay_token that createOrder needs.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("pay_password", pay_password);
        HttpCom.POST(NetRequestURL.checkPayPassword, this, map, "checkPayPassword");
    }

    /**
     * Combines the deep-link order number, the IP found in initData and the pay_token from the
     * password check.
     */
    private void createOrder(String pay_token) {
        //先购买详情后 ，并创建订单
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("ordernumber", ordernumber);
        map.put("ip", ipAddress);
        map.put("pay_token", pay_token);
        HttpCom.POST(NetRequestURL.setTranbuy, this, map, "createOrder");
    }

    /**
     * 交易详情
     */
    private TransasactionDetailsBean transasactionDetailsBean;

    /**
     * Start empty but are overwritten from the deep link in initData; an empty user_package_name
     * means back simply closes the screen.
     */
    String sdk_type = "";
    String user_package_name = "";
    String order_id = "";

    @Override
    public void onSuccess(String result, String tag) {
        // The tag passed to each HttpCom.POST call selects the branch; a tag with no case is
        // ignored.
        switch (tag) {
            case "transactionDetail"://交易详情
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Any code other than 1 is ignored silently, leaving transasactionDetailsBean
                    // as it was.
                    if (code == 1) {
                        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                        // A new bean replaces the previous one, so a reload after onNewIntent buys
                        // the new listing.
                        transasactionDetailsBean = new TransasactionDetailsBean();
                        transasactionDetailsBean.setId(dataJsonObject.optInt("id"));
                        transasactionDetailsBean.setGame_id(dataJsonObject.optInt("game_id"));
                        transasactionDetailsBean.setOrdernumber(dataJsonObject.optString("ordernumber"));
                        transasactionDetailsBean.setPrice(dataJsonObject.optString("price"));
                        transasactionDetailsBean.setStatus(dataJsonObject.optInt("status"));
                        transasactionDetailsBean.setTitle(dataJsonObject.optString("title"));
                        transasactionDetailsBean.setUser_play_id(dataJsonObject.optInt("user_play_id"));
                        transasactionDetailsBean.setPayamount(dataJsonObject.optString("payamount"));
                        transasactionDetailsBean.setDescribe(dataJsonObject.optString("describe"));
                        transasactionDetailsBean.setGame_server(dataJsonObject.optString("game_server"));
                        transasactionDetailsBean.setRole_name(dataJsonObject.optString("role_name"));
                        transasactionDetailsBean.setCreatetime(dataJsonObject.optString("createtime"));
                        transasactionDetailsBean.setDealtime(dataJsonObject.optString("dealtime"));
                        transasactionDetailsBean.setGame_name(dataJsonObject.optString("game_name"));
                        transasactionDetailsBean.setIcon(dataJsonObject.optString("icon"));
                        transasactionDetailsBean.setNickname(dataJsonObject.optString("nickname"));
                        transasactionDetailsBean.setUptime(dataJsonObject.optString("uptime"));
                        // optLong returns 0 when remind_down is missing, which keeps the shelf
                        // dialog in buyNowGame from showing.
                        transasactionDetailsBean.setRemindDown(dataJsonObject.optLong("remind_down"));
                        transasactionDetailsBean.setIsRemind(dataJsonObject.optInt("is_remind"));

                        Utils.loadImageOrGifRoundedCorners(dataJsonObject.optString("icon"),ivImage,20);
                        tvTitle.setText(dataJsonObject.optString("title"));
                        // The price font is loaded from assets on every details response.
                        Typeface typeface = Typeface.createFromAsset(getAssets(),"DIN-Bold.otf");
                        tvPrice.setTypeface(typeface);
                        tvPrice.setText("¥"+dataJsonObject.optString("price"));
                        tvGameName.setText(dataJsonObject.optString("game_name"));
                        tvGameServer.setText(dataJsonObject.optString("game_server"));
                        tvRoleName.setText(dataJsonObject.optString("role_name"));
                        tvDescribe.setText(dataJsonObject.optString("describe"));
                        tvPayamount.setText(dataJsonObject.optString("payamount"));
                        tvUptime.setText(dataJsonObject.optString("uptime"));
                        // Screenshot URLs are copied into a string list, and a new horizontal list
                        // and adapter are built for each response.
                        JSONArray screenshot_jsonarray = dataJsonObject.optJSONArray("screenshot");
                        List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < screenshot_jsonarray.length(); i++) {
                            stringList.add(screenshot_jsonarray.optString(i));
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                TransactionDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                        };
                        recScreenshot.setLayoutManager(linearLayoutManager);
                        TransactionDetailsScreenShotAdapter transactionDetailsScreenShotAdapter = new
                                TransactionDetailsScreenShotAdapter(TransactionDetailsActivity.this, stringList);
                        recScreenshot.setAdapter(transactionDetailsScreenShotAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "recommend":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // Page 1 replaces whatever the adapter held, so returning to the first
                        // page never duplicates rows.
                        JSONArray dataRecommend = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<HotTransactionBean> hotTransactionBeanList = new ArrayList<>();
                        for (int i = 0; i < dataRecommend.length(); i++) {
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(dataRecommend.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(dataRecommend.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(dataRecommend.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(dataRecommend.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(dataRecommend.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(dataRecommend.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(dataRecommend.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(dataRecommend.optJSONObject(i).optInt("id"));
                            hotTransactionBean.setGame_server(dataRecommend.optJSONObject(i).optString("game_server"));
                            hotTransactionBeanList.add(hotTransactionBean);
                        }
                        //  adapter
                        transactionHotNewLowAdapter.setNewData(hotTransactionBeanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "recommendMore":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // Same row mapping as "recommend", but the rows are appended to the
                        // existing list.
                        JSONArray dataHot = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<HotTransactionBean> hotTransactionBeanList = new ArrayList<>();
                        for (int i = 0; i < dataHot.length(); i++) {
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(dataHot.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(dataHot.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(dataHot.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(dataHot.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(dataHot.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(dataHot.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(dataHot.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setGame_server(dataHot.optJSONObject(i).optString("game_server"));
                            hotTransactionBean.setId(dataHot.optJSONObject(i).optInt("id"));
                            hotTransactionBeanList.add(hotTransactionBean);
                        }
                        // adapter加载更多
                        if (dataHot.length() > 0) {
                            transactionHotNewLowAdapter.addData(hotTransactionBeanList);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getWalletInfo":

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The raw code goes through ResponseCodeUtils.checkCode before the comparison,
                    // unlike the other branches, which compare the raw code; on failure the server
                    // message is shown.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        String userali = jsonObject1.optString("userali");
                        String money = jsonObject1.optString("money");
                        String idcard = jsonObject1.optString("idcard");
                        String realname = jsonObject1.optString("realname");
                        String paypassword = jsonObject1.optString("paypassword");
                        String mobile = jsonObject1.optString("mobile");
                        String usablemoney = jsonObject1.optString("usablemoney");

                        // Real name and ID card number are saved to AccountHelper before the
                        // password check, whichever path follows.
                        AccountHelper.modifyRealName(realname, idcard);
                        //没有设置支付密码
                        if (TextUtils.isEmpty(paypassword)) {
                            PleaseSetPayPassword pleaseSetPayPassword = new
                                    PleaseSetPayPassword(TransactionDetailsActivity.this, R.style.loading_dialog);
                            pleaseSetPayPassword.show();
                        } else {
                            //没有实名认证的判断，直接在购买中判断
                            SafeKeyboardDialog payDialog = new SafeKeyboardDialog(TransactionDetailsActivity.this);
                            if (payDialog.isShowing()) {
                                payDialog.dismiss();
                            }
                            payDialog.show();
                            // Completing the keyboard input passes the entered password to
                            // checkPaymentPassword, which posts the "checkPayPassword" request.
                            payDialog.setOnCompletedCallbacks(this::checkPaymentPassword);
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "checkPayPassword":
                //判断支付密码
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only a code of 1 yields a pay_token; otherwise the server message is shown
                    // and no order is created.
                    if (code == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        String pay_token = jsonObject1.optString("pay_token");
                        createOrder(pay_token);
                    } else {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "createOrder":
                //创建订单
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // The server's order number and creation time are passed to the
                    // waiting-payment screen together with the listing bean. putExtra accepts the
                    // bean only because it is Serializable or Parcelable.
                    if (code == 1) {//1 成功
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        String ordernumberno = jsonObjectData.optString("ordernumberno");
                        String createtime = jsonObjectData.optString("createtime");
                        startActivity(new Intent(TransactionDetailsActivity.this, WaitingPayActivity.class)
                                .putExtra("item", transasactionDetailsBean)
                                .putExtra("ordernumberno", ordernumberno)
                                .putExtra("createtime", createtime)
                        );
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(String ex, String tag) {
        // The same order-failed toast is shown for every tag, including the details and
        // recommendation loads.
        ToastUtil.showToast("下单失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：从客户端过来的返回到客户端，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(user_package_name)) {
                Utils.backClient(TransactionDetailsActivity.this, user_package_name);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex, String tag) {
        // A cancelled request of any tag shows the same order-failed toast as onFailure.
        ToastUtil.showToast("下单失败");
    }

}
