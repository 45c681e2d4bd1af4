/*
 * Shows one game's detail screen and drives its download button. refreshGameDetails posts the game
 * id from the intent, including deep links, and every reply returns through netWorkCallback, which
 * dispatches on the request tag. The first detail reply builds the four tab fragments and the
 * pager. Each reply then fills the header, badges, labels and discount block, hands a new
 * GameDetailsBean to the fragments, and rebuilds infoBean, the stored download record whose
 * btnStatus sets the button's label and tap action. DownloadManager and the install receiver push
 * later status changes into setBtnStatus, and a login event or new intent reloads everything.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.comment.CommentSubmitActivity;
import com.xt3011.gameapp.activity.gamedetails.CouponReceiveActivity;
import com.xt3011.gameapp.activity.gamedetails.DetailsGiftActivity;
import com.xt3011.gameapp.activity.gamedetails.DetailsOpenTableActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.game_details.DetailsLabelAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.deeplinks.DeepLinksHelper;
import com.xt3011.gameapp.fragment.gamedetails.ActivityFragment;
import com.xt3011.gameapp.fragment.gamedetails.DetailsFragment;
import com.xt3011.gameapp.fragment.gamedetails.InformationFragment;
import com.xt3011.gameapp.fragment.gamedetails.TransactionFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadObserver;
import com.xt3011.gameapp.receiver.InitApkBroadCastReceiver;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.DiscountPopUtils;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.NumberProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * The activity is its own click listener for the download bar and the comment link, and its own
 * DownloadObserver, attached to DownloadManager in onResume and detached in onPause.
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener, DownloadObserver {

    //传入的游戏id
    public static final String EXTRA_GAME_ID = "game_id";
    @BindView(R.id.details_dec)
    TextView tvDetailsDec;
    @BindView(R.id.details_activity)
    TextView tvDetailsActivity;
    @BindView(R.id.details_information)
    TextView tvDetailsInformation;
    @BindView(R.id.details_transaction)
    TextView tvDetailsTransaction;
    @BindView(R.id.details_vp)
    ViewPager detailsVp;
    @BindView(R.id.gamedetails_name)
    TextView gamedetailsName;
    @BindView(R.id.gamedetails_content)
    TextView gamedetailsContent;
    @BindView(R.id.gamedetails_icon)
    ImageView gamedetailsIcon;
    @BindView(R.id.rec_label)
    RecyclerView recLabel;
    @BindView(R.id.tab_subscript_details)
    TextView tabSubscriptDetails;
    @BindView(R.id.tab_subscript_activity)
    TextView tabSubscriptActivity;
    @BindView(R.id.tab_subscript_strategy)
    TextView tabSubscriptStrategy;
    @BindView(R.id.tab_subscript_transaction)
    TextView tabSubscriptTransaction;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_persion_message)
    RelativeLayout rlPersionMessage;
    @BindView(R.id.tv_start_comment)
    TextView tvStartComment;
    @BindView(R.id.layout_tip)
    RelativeLayout layoutTip;
    @BindView(R.id.tvWaitTip)
    TextView tvWaitTip;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.btn_OnLinePlay)
    TextView btn_OnLinePlay;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tab)
    LinearLayout tab;
    @BindView(R.id.ll_details_top)
    LinearLayout ll_details_top;
    @BindView(R.id.tv_num_coupon)
    TextView tvNumCoupon;
    @BindView(R.id.tv_num_gift)
    TextView tvNumGift;
    @BindView(R.id.tv_num_transaction)
    TextView tvNumTransaction;
    @BindView(R.id.tv_num_activity)
    TextView textNumActivity;
    @BindView(R.id.tv_num_information)
    TextView tfNunInformation;

    @BindView(R.id.appbar_gameinfo)
    AppBarLayout appbarGameinfo;
    @BindView(R.id.tv_open_table_time)
    TextView tvOpenTableTime;
    @BindView(R.id.btn_pro)
    NumberProgressBar btnPro;
    @BindView(R.id.tv_table_title2)
    TextView tvTableTitle2;
    /**
     *  折扣
     * **/
    @BindView(R.id.ll_first_and_filling)
    LinearLayout llFirstAndFilling;//当日首充布局
    @BindView(R.id.ll_dec)
    LinearLayout llDec;
    @BindView(R.id.rl_first_and_filling_equally)
    RelativeLayout rlFirstAndFillingEqually;//首充和续充相等的布局
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;//整个折扣布局
    @BindView(R.id.rl_continue_charge)
    RelativeLayout rlContinueCharge;//续充
    @BindView(R.id.rl_first_and_filling)
    RelativeLayout rlFirstAndFilling;//当日首充
    @BindView(R.id.tv_first_and_filling_equally)
    TextView tvFirstAndFillingEqually;//首充和续充相等的
    @BindView(R.id.tv_first_charge_discount)
    TextView tvFirstChargeDiscount;//当日首充折扣
    @BindView(R.id.tv_continue_charge_discount)
    TextView tvContinueChargeDiscount;//续充折扣
    @BindView(R.id.tv_first_and_filling)
    TextView tvFirstAndFilling;//当日首充文字
    @BindView(R.id.tv_continue_charge)
    TextView tvContinueCharge;//续充文字

    private String TAG = "DetailsActivity";
    /**
     * 平台传下来的数据
     **/
    String sdk_type = "";
    /**
     * Filled only for a deep-link launch, together with sdk_type; when non-empty, both the back
     * icon and the back key hand control to that package through Utils.backClient instead of just
     * finishing.
     */
    String user_package_name = "";

    /**
     * Read once when the activity object is created and sent as promote_id with the detail
     * request; the download-link and web-game requests take FileUtils.getPromoteId instead.
     */
    String channelId = Utils.getChannelId();
    /**
     * Read and cleared only in ifgetDetailList.
     */
    boolean flag = true;
    DetailsLabelAdapter detailsLabelAdapter;
    /**
     * Pages in tab order: details 0, activity 1, information 2, transaction 3; setBtnSelect and
     * the tab cases in onClick use the same indexes.
     */
    private ArrayList<Fragment> fragments;
    private DetailsFragment detailsFragment;
    private ActivityFragment activityFragment;
    private TransactionFragment transactionFragment;
    private InformationFragment informationFragment;
    /**
     * Null until the first successful detail reply, so down() does nothing before then; startDown
     * replaces it and the gameUrl reply handler updates and saves it.
     */
    private DownInfoBean infoBean;
    //用来存储当前游戏的全部信息
    GameDetailsBean gameDetailsBean;
    //跳转地址
    String game_url;
    //游戏id
    private String game_id;
    /**
     * Main-thread handler that reruns startDown(infoBean) one second after a link request answered
     * with code 2003; a code 1 reply and onDestroy remove the pending run.
     */
    final Handler gameHandler = new Handler();
    Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            startDown(infoBean);
        }
    };
    /***
     * 折扣信息
     * ***/
    private int day_first_charge;
    /**
     * Both rates are kept as the server's strings (optString gives "" when absent, never null) and
     * compared as text, so "10.0" and "10" count as different; day_first_charge holds is_first and
     * picks both the layout branch in ifgetDetailList and the popup text in the discount click.
     */
    private String first_charge;//首次充值的折扣
    private String continue_charge;//后续充值的折扣
    /**
     * Time in milliseconds of the last accepted tap on the download bar; taps within 500 ms of it
     * are dropped.
     */
    private long lastTime=0;
    //请求网络
    public NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String resultData, String tag) {
            // Replies are told apart only by the tag given to HttpCom.POST: getDetailList and
            // getDetailcouponNum hit the same detail endpoint but are handled differently, gameUrl
            // is the link request from startDown, and getH5GameUrl is the web-game ticket request.
            if (tag.equals("getDetailList")) {
                ifgetDetailList(resultData);
            } else if (tag.equals("gameUrl")) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Code 1 means a link is ready; the pending retry is removed first so a queued
                    // 2003 retry does not send another request after the download has started.
                    if (code == 1) {
                        gameHandler.removeCallbacks(gameRunnable);
                        JSONObject msgJSONObject = jsonObject.optJSONObject("data");
                        String fileurl = msgJSONObject != null ? msgJSONObject.optString("fileurl") : "";
                        // An empty or missing fileurl saves the record as not downloaded (0); a
                        // usable one becomes the record's down_url and is handed to
                        // DownloadManager.
                        if (TextUtils.isEmpty(fileurl)) {
                            infoBean.btnStatus = 0;
                            DBHelper.getDefault().saveOrUpdate(infoBean);
                            ToastUtil.showToast("下载地址异常，请联系客服");
                        } else {
                            infoBean.down_url = fileurl;
                            DownloadManager.getInstance().down(infoBean);
                        }
                    } else if (code == 2003) {
                        infoBean.btnStatus = 6;
                        setBtnStatus(infoBean, true);
                        gameHandler.postDelayed(gameRunnable, 1000);
                    } else if (code == 2006) {
                        infoBean.btnStatus = 0;
                        DBHelper.getDefault().saveOrUpdate(infoBean);
                        ToastUtil.showToast(msg);
                    } else {
                        ToastUtil.showToast("下载地址异常，请联系客服");
                        infoBean.btnStatus = 0;
                        DBHelper.getDefault().saveOrUpdate(infoBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getH5GameUrl")) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData.toString());
                    String msg = jsonObject.optString("msg");
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    // The web game opens only when the checked code is 1 and data is present,
                    // passing data.ticket_url as game_url; otherwise the server message is shown.
                    if (code == 1 && jsonObject.optJSONObject("data") != null) {
                        JSONObject msgJSONObject = jsonObject.optJSONObject("data");
                        String url = msgJSONObject.optString("ticket_url");
                        startActivity(new Intent(DetailsActivity.this, WebGameActivity.class).putExtra("game_url", url));
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getDetailcouponNum")) {
                try {
                    JSONObject jsonObject=new JSONObject(resultData);
                    int code=jsonObject.optInt("code");
                    JSONObject msgJSONObject = jsonObject.optJSONObject("data");
                    // This reply carries the detail payload, but only data.game_coupon is read
                    // here; other codes leave the coupon badge as it was.
                    if(code==1){
                        int game_coupon = msgJSONObject != null ? msgJSONObject.optInt("game_coupon") : 0;
                        // A count of 0 or a missing count or data object hides the badge.
                        if (game_coupon > 0) {
                            tvNumCoupon.setText(game_coupon + "");
                            tvNumCoupon.setVisibility(View.VISIBLE);
                        } else {
                            tvNumCoupon.setVisibility(View.GONE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        // A failed download-link request sets the record back to not downloaded (0); other
        // failures and cancellations are ignored.
        @Override
        public void onFailure(String resultData, String tag) {
            if ("gameUrl".equals(tag)) {
                infoBean.btnStatus = 0;
                DBHelper.getDefault().saveOrUpdate(infoBean);
                setBtnStatus(infoBean, true);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_details;
    }

    /**
     * Initial tab styling matches setBtnSelect(0): the details header bold at 14sp with its marker
     * shown, the others 12sp and grey, agreeing with the pager starting on page 0.
     */
    @Override
    public void initView() {
        tvDetailsDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDetailsDec.setTextColor(getResources().getColor(R.color.color_383838));
        tvDetailsDec.setTypeface(null, Typeface.BOLD);
        tvDetailsActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDetailsActivity.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        tvDetailsInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDetailsInformation.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        tvDetailsTransaction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDetailsTransaction.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        tabSubscriptDetails.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recLabel.setLayoutManager(linearLayoutManager);
        // The label adapter starts empty; ifgetDetailList fills it with setNewData once tags
        // arrive.
        detailsLabelAdapter = new DetailsLabelAdapter(R.layout.item_details_lable_layout);
        recLabel.setAdapter(detailsLabelAdapter);
        // Set once here; setBtnStatus later changes only the background, to red on error and grey
        // while waiting, and back for the other states.
        btnPro.setBgColor(getResources().getColor(R.color.color_f67940));
        btnPro.setProgressColor(getResources().getColor(R.color.fb6631));
        btnPro.setTextSize(Utils.sp2px(this, 14));
    }

    /**
     * Wires the pager listener, the download and comment clicks, the collapsing-title fade and the
     * server-list, gift, coupon and discount clicks. game_id is read when a click happens, so the
     * most recently loaded id is used.
     */
    @Override
    public void initListener() {
        setVpChangeListener();
        btnPro.setOnClickListener(this);
        tvStartComment.setOnClickListener(this);
        // The collapsed-bar title starts invisible; the offset listener below sets its alpha as
        // the app bar moves.
        tvTableTitle2.setAlpha(0);
        //折叠时标题随滑动渐变显示
        appbarGameinfo.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int i=Math.abs(verticalOffset);
            if (i < appBarLayout.getTotalScrollRange() / 2) {
                float alpha = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);

                tvTableTitle2.setAlpha(alpha );
            } else if (i > appBarLayout.getTotalScrollRange() / 2) {
                // Past the halfway point alpha rises linearly to 1 at full collapse. Example:
                // total range 400, offset -300 gives (300 - 200) / 200 = 0.5, and -400 gives 1.0.
                // At exactly half neither branch runs and alpha keeps its last value; halving is
                // integer division, so a range of 401 uses 200.
                float alpha = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                tvTableTitle2.setAlpha(alpha);
            }
        });
        //开服信息
        tvOpenTableTime.setOnClickListener(v -> {
            // Opens the server list for the current game; ifgetDetailList turns clicks on this
            // view off when starttime is 0.
            startActivity(new Intent(this, DetailsOpenTableActivity.class).putExtra("game_id", "" + game_id));
        });
        /**
         *礼包、优惠券、折扣点击事件
         */
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.rl_gift:
                    startActivity(new Intent(this, DetailsGiftActivity.class).putExtra("game_id", game_id));

                    break;
                // Coupons need a login token and open the login screen without one; gifts open
                // with no such check.
                case R.id.rl_coupon:
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(this, CouponReceiveActivity.class).putExtra("game_id", game_id));
                    } else {
                        startActivity(new Intent(this, LoginVerActivity.class));
                    }
                    break;
                // The popup follows day_first_charge: with equal, non-empty rates one rate is
                // shown, otherwise both the first and later rates, case 1 worded for the first
                // top-up of the day. Case 2 shows nothing, matching the hidden discount block.
                case R.id.rl_discount:
                    switch (day_first_charge){
                        case 1://当日首充
                            if (!TextUtils.isEmpty(first_charge) && !TextUtils.isEmpty(continue_charge) && first_charge.equals(continue_charge)) {
                                DiscountPopUtils.ShowTosFromDetails(this,rlDiscount,"充值享受"+first_charge+"折");
                            } else {
                                DiscountPopUtils.ShowTosFromDetails(this,rlDiscount,"首次充值自然日内享受"+first_charge+"折"+"，后续充值"+continue_charge+"折");                            }
                            break;
                        case 0://无首冲信息
                            if (!TextUtils.isEmpty(first_charge) && !TextUtils.isEmpty(continue_charge) && first_charge.equals(continue_charge)) {
                                DiscountPopUtils.ShowTosFromDetails(this,rlDiscount,"充值享受"+first_charge+"折");
                            } else {
                                DiscountPopUtils.ShowTosFromDetails(this,rlDiscount,"首次充值享受"+first_charge+"折"+"，后续充值"+continue_charge+"折");                            }
                            break;
                        case 2://全部一口价 10折
                            break;
                        default:
                    }
                    break;
            }

        };
        rlGift.setOnClickListener(onClickListener);
        rlCoupon.setOnClickListener(onClickListener);
        rlDiscount.setOnClickListener(onClickListener);

    }

    @Override
    public void initData() {
        // Registering before the first load lets handleEvent reload after a login; the
        // isRegistered check avoids a second registration, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        refreshGameDetails();
    }
    /**
     * 当前页面的数据刷新
     * **/
    private void refreshGameDetails() {
        //获取跳转进来的uri
        Uri uri = getIntent().getData();
        LogUtils.d(TAG, "游戏详情获取uri:" + uri);
        // game_id comes from DeepLinksHelper for both launch kinds; a data URI marks a deep link,
        // and only then are sdk_type and user_package_name read.
        game_id = DeepLinksHelper.getGameId(getIntent());
        if (uri == null) {
            LogUtils.d(TAG, "游戏详情获取的game_id" + game_id);
        } else {
            sdk_type = DeepLinksHelper.getType(getIntent());
            user_package_name = DeepLinksHelper.getUserPackageName(getIntent());
            LogUtils.d(TAG, "app游戏详情从sdk获取的参数：" + "--type：" + "--sdk_game_id" + game_id);
        }

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("game_id", game_id);
        stringHashMap.put("promote_id", channelId);
        // With a login token the request carries it and goes to the token endpoint, otherwise to
        // the public one; both replies reach ifgetDetailList through the getDetailList tag.
        if (AccountHelper.isAuthToken()) {
            stringHashMap.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameDtileToken, netWorkCallback, stringHashMap, "getDetailList");
        } else {
            HttpCom.POST(NetRequestURL.getGameDetails, netWorkCallback, stringHashMap, "getDetailList");
        }
        //获取活動优惠券数量
        getDetailsCouponNum();
    }

    /*****
     * 添加fragment
     */
    private void initFragments() {

        // Details and information pages get game_id at creation; activity and transaction pages
        // receive their data only through setDetailsData later.
        fragments = new ArrayList<>();
        detailsFragment = new DetailsFragment(game_id);
        activityFragment = new ActivityFragment();
        transactionFragment = new TransactionFragment();
        informationFragment = InformationFragment.getInstance(game_id);

        fragments.add(detailsFragment);
        fragments.add(activityFragment);
        fragments.add(informationFragment);
        fragments.add(transactionFragment);

    }

    /**
     * 设置viewpager适配器
     */
    private void setFragmentAdapter() {
        // A limit of 4 covers all neighbours of any page among four, so each page stays alive once
        // created and is not rebuilt on tab switches.
        detailsVp.setOffscreenPageLimit(4);
        detailsVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }


    /**
     * viewpager滑动状态监听、
     */
    private void setVpChangeListener() {
        // Swipes restyle the headers through setBtnSelect; tab taps in onClick set the page and
        // restyle directly, so both paths keep header and page in step.
        detailsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBtnSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void ifgetDetailList(String resultData) {
        LogUtils.d(TAG, "游戏详情：" + resultData);
        // Fragments and the adapter are built only on the first detail response. Later reloads
        // from a new intent or a login reuse the same instances; setDetailsData hands them the
        // game's id, but the information page keeps the game_id it was created with.
        if (flag) {
            initFragments();
            setFragmentAdapter();
            flag = false;
        }

        try {

            // A malformed body throws JSONException and leaves the page unchanged; a code other
            // than 1 or a missing data object skips all filling, yet the web-play click handler
            // below is still set.
            JSONObject jsonObject = new JSONObject(resultData);

            if (jsonObject.optInt("code") == 1 && jsonObject.optJSONObject("data") != null) {
                JSONObject msgJSONObject = jsonObject.optJSONObject("data");
                // A new GameDetailsBean is built per reply, so the fragments receive a fresh
                // object each time rather than an updated one.
                gameDetailsBean = new GameDetailsBean();
                gameDetailsBean.setId(msgJSONObject.optInt("id"));
                gameDetailsBean.setName(msgJSONObject.optString("name"));
                gameDetailsBean.setFeatures(msgJSONObject.optString("features"));
                gameDetailsBean.setIcon(msgJSONObject.optString("icon"));
                gameDetailsBean.setIntroduction(msgJSONObject.optString("introduction"));
                gameDetailsBean.setBackground(msgJSONObject.optString("background"));
                gameDetailsBean.setFilesize(msgJSONObject.optString("filesize"));
                gameDetailsBean.setFileurl(msgJSONObject.optString("fileurl"));
                gameDetailsBean.setType_name(msgJSONObject.optString("type_name"));
                gameDetailsBean.setGame_gift(msgJSONObject.optInt("game_gift"));
                gameDetailsBean.setGame_server(msgJSONObject.optInt("game_server"));
                gameDetailsBean.setGame_activity(msgJSONObject.optInt("game_activity"));
                gameDetailsBean.setGame_vip(msgJSONObject.optInt("game_vip"));
                gameDetailsBean.setDownum(msgJSONObject.optInt("downum"));
                gameDetailsBean.setGame_transaction(msgJSONObject.optInt("game_transaction"));
                gameDetailsBean.setGame_url(msgJSONObject.optString("game_url"));
                int starttime = msgJSONObject.optInt("starttime");
                gameDetailsBean.setStarttime(starttime);

                // A starttime of 0 means no listed start: the row shows the fallback text and taps
                // are disabled.
                if (starttime != 0) {
                    tvOpenTableTime.setClickable(true);
                    long time = starttime;
                    int yearTime = Integer.valueOf(TimeUtil.getDateToString(time, "yyyy"));
                    int moth = Integer.valueOf(TimeUtil.getDateToString(time, "MM"));
                    int day = Integer.valueOf(TimeUtil.getDateToString(time, "dd"));
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    int moth1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    if (time != 0) {
                        // Today and tomorrow come from comparing year, month and day fields.
                        // Tomorrow is only the next day number in the same month and year, so with
                        // today the 30th of a 30-day month, a start on the 1st of the next month
                        // takes the full-date form.
                        if (yearTime == year && moth == moth1 && day == today) {
                            tvOpenTableTime.setText("最新开服" + "   今天 " + " " + TimeUtil.StringToDateMMddHH(time, "HH:mm"));
                        } else if (yearTime == year && moth == moth1 && day == (today + 1)) {
                            tvOpenTableTime.setText("最新开服" + "   明天 " + " " + TimeUtil.StringToDateMMddHH(time, "HH:mm"));
                        } else {
                            tvOpenTableTime.setText("最新开服" + "   " + TimeUtil.StringToDateMMddHH(time, "MM月dd日" + " " + " HH:mm"));
                        }
                    } else {
                        tvOpenTableTime.setText("动态开服");
                    }
                } else {
                    tvOpenTableTime.setClickable(false);
                    tvOpenTableTime.setText("动态开服");
                }
                // The coupon badge is also set from the getDetailcouponNum reply, so whichever of
                // the two arrives last decides it.
                int game_coupon = msgJSONObject.optInt("game_coupon");

                if (game_coupon > 0) {
                    tvNumCoupon.setText(game_coupon + "");
                    tvNumCoupon.setVisibility(View.VISIBLE);
                } else {
                    tvNumCoupon.setVisibility(View.GONE);
                }
                // Each badge shows its count when above zero and is hidden otherwise; the
                // information badge uses game_counsel, read straight from the JSON and not kept in
                // the bean.
                if (gameDetailsBean.getGame_gift() > 0) {
                    tvNumGift.setText(gameDetailsBean.getGame_gift() + "");
                    tvNumGift.setVisibility(View.VISIBLE);
                } else {
                    tvNumGift.setVisibility(View.GONE);
                }
                if (gameDetailsBean.getGame_activity() > 0) {
                    textNumActivity.setText(gameDetailsBean.getGame_activity() + "");
                    textNumActivity.setVisibility(View.VISIBLE);
                } else {
                    textNumActivity.setVisibility(View.GONE);
                }
                int game_counsel = msgJSONObject.optInt("game_counsel");
                if (game_counsel > 0) {
                    tfNunInformation.setText(game_counsel + "");
                    tfNunInformation.setVisibility(View.VISIBLE);
                } else {
                    tfNunInformation.setVisibility(View.GONE);
                }
                if (gameDetailsBean.getGame_transaction() > 0) {
                    tvNumTransaction.setText(gameDetailsBean.getGame_transaction() + "");
                    tvNumTransaction.setVisibility(View.VISIBLE);
                } else {
                    tvNumTransaction.setVisibility(View.GONE);
                }
                // Stored in the field read by the web-play click; an empty value hides the play
                // button.
                game_url = gameDetailsBean.getGame_url();
                if (!TextUtils.isEmpty(gameDetailsBean.getGame_url())) {
                    btn_OnLinePlay.setVisibility(View.VISIBLE);
                } else {
                    btn_OnLinePlay.setVisibility(View.GONE);
                }
                JSONArray jsonArray = msgJSONObject.optJSONArray("screenshot");
                ArrayList<String> stringList = new ArrayList<>();

                // Screenshot entries are kept as strings in reply order for the fragments.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String imageView = jsonArray.optString(i);
                    stringList.add(imageView);
                }
                gameDetailsBean.setScreenshot(stringList);
                tvTableTitle2.setText(msgJSONObject.optString("name"));
                gamedetailsName.setText(gameDetailsBean.getName());
                //游戏名称跑马灯
                gamedetailsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee scrolling needs single line, focus and selection together;
                // setSelected(true) is what starts it without the user touching the view.
                gamedetailsName.setSingleLine(true);
                gamedetailsName.setMaxEms(10);
                gamedetailsName.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                gamedetailsName.setFocusable(true);
                gamedetailsName.setFocusableInTouchMode(true);
                gamedetailsName.requestFocus();
                gamedetailsName.setHorizontallyScrolling(true);
                gamedetailsName.setSelected(true);
                gamedetailsContent.setText(gameDetailsBean.getFeatures());
                Utils.loadImageOrGifRoundedCorners(gameDetailsBean.getIcon(), gamedetailsIcon, 20);
                JSONArray jsonArray1 = msgJSONObject.optJSONArray("key_tag");
                JSONArray jsonArray2 = msgJSONObject.optJSONArray("tag");
                // Each label is a one-entry map from tag text to a flag: entries from tag get "0"
                // and come first, entries from key_tag get "1" and follow. Example: tag ["RPG"]
                // and key_tag ["Hot"] give [{RPG=0}, {Hot=1}].
                List<HashMap<String, String>> lableList = new ArrayList<>();
                if (jsonArray2 != null && jsonArray2.length() > 0) {
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put(jsonArray2.optString(i), "0");
                        lableList.add(hashMap);
                    }

                }
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put(jsonArray1.optString(i), "1");
                        lableList.add(hashMap);
                    }
                }
                // With no labels the list is hidden but keeps whatever data it had.
                if (lableList.size() > 0) {
                    LogUtils.d(TAG, "获取的标签的值" + lableList.size());
                    detailsLabelAdapter.setNewData(lableList);
                    recLabel.setVisibility(View.VISIBLE);
                } else {
                    recLabel.setVisibility(View.GONE);
                }
                int is_first = msgJSONObject.optInt("is_first");//首充续充标记
                day_first_charge = is_first;
                first_charge = msgJSONObject.optString("discount");//首充信息
                continue_charge = msgJSONObject.optString("continue_discount");//后续充值信息
                LogUtils.d(TAG, "首续充的标记：" + is_first + "----是否是今日首充" + first_charge + "---续充" + continue_charge);
                // Case 0: equal non-empty rates that are both "10.0" hide the whole block; other
                // equal rates show one merged row; different rates show the split rows, each
                // hidden when its rate is "10.0". Example: "8.5" and "9.0" give a first row of 8.5
                // and a later row of 9.0, while "9.0" and "9.0" give one 9.0 row.
                switch (day_first_charge) {
                    case 0://无当日首充的折扣信息
                        rlDiscount.setVisibility(View.VISIBLE);
                        if (first_charge.equals(continue_charge) && !TextUtils.isEmpty(first_charge) && !TextUtils.isEmpty(continue_charge)) {
                            if (first_charge.equals(continue_charge) && first_charge.equals("10.0")) {
                                rlDiscount.setVisibility(View.GONE);
                            } else {
                                llFirstAndFilling.setVisibility(View.GONE);
                                rlFirstAndFillingEqually.setVisibility(View.VISIBLE);
                                tvFirstAndFillingEqually.setText(first_charge + "折");
                            }
                        } else {
                            llFirstAndFilling.setVisibility(View.VISIBLE);
                            rlFirstAndFillingEqually.setVisibility(View.GONE);
                            if (!first_charge.equals("10.0")) {
                                rlFirstAndFilling.setVisibility(View.VISIBLE);
                                tvFirstAndFilling.setText("首充");
                                tvFirstChargeDiscount.setText(first_charge + "折");
                            } else {
                                rlFirstAndFilling.setVisibility(View.GONE);

                            }
                            if (!continue_charge.equals("10.0")) {
                                rlContinueCharge.setVisibility(View.VISIBLE);
                                tvContinueChargeDiscount.setText(continue_charge + "折");
                            } else {
                                rlContinueCharge.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Case 1 differs from case 0 in two ways: equal rates always show the merged
                    // row, even when both are "10.0", and the first row is labelled as the day's
                    // first top-up.
                    case 1://当日首充
                        rlDiscount.setVisibility(View.VISIBLE);
                        if (first_charge.equals(continue_charge) && !TextUtils.isEmpty(first_charge) && !TextUtils.isEmpty(continue_charge)) {
                            llFirstAndFilling.setVisibility(View.GONE);
                            rlFirstAndFillingEqually.setVisibility(View.VISIBLE);
                            tvFirstAndFillingEqually.setText(first_charge + "折");
                        } else {
                            llFirstAndFilling.setVisibility(View.VISIBLE);
                            rlFirstAndFillingEqually.setVisibility(View.GONE);
                            if (!first_charge.equals("10.0")) {
                                rlFirstAndFilling.setVisibility(View.VISIBLE);
                                tvFirstAndFilling.setText("当日首充");
                                tvFirstChargeDiscount.setText(first_charge + "折");
                            } else {
                                rlFirstAndFilling.setVisibility(View.GONE);
                            }
                            if (!continue_charge.equals("10.0")) {
                                rlContinueCharge.setVisibility(View.VISIBLE);
                                tvContinueChargeDiscount.setText(continue_charge + "折");
                            } else {
                                rlContinueCharge.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 2://全部一口价 10折
                        rlDiscount.setVisibility(View.GONE);
                        break;
                    // Any other is_first value leaves the discount views as the layout or the
                    // previous reply left them.
                    default:

                }
                LogUtils.d(TAG, "把数据传给游戏详情中的详情：" + gameDetailsBean.toString());
                detailsFragment.setDetailsData(gameDetailsBean);
                activityFragment.setDetailsData(gameDetailsBean);
                transactionFragment.setDetailsDat(gameDetailsBean);


                // A fresh record is built from the reply; getDownInfo swaps it for the stored row
                // when one exists, so btnStatus, progress and packname come from storage while the
                // descriptive fields are then overwritten from the reply.
                DownInfoBean bean = new DownInfoBean();
                bean.game_id = msgJSONObject.optInt("id") + "";
                bean.background = msgJSONObject.optString("background");
                bean.game_name = msgJSONObject.optString("name");
                bean.type_name = msgJSONObject.optString("type_name");
                bean.file_size = msgJSONObject.optString("filesize");
                bean.icon = msgJSONObject.optString("icon");
                bean.down_url = msgJSONObject.optString("fileurl");
                bean.features = msgJSONObject.optString("features");

                //先取之前的状态设置
                infoBean = getDownInfo(bean);
                //如果已安装更新状态
                if (infoBean.btnStatus == 5) {
                    // A stored installed status (5) drops to downloaded (4) when that package is
                    // no longer installed, so the button offers install instead of open.
                    if (!Utils.isInstall(this, infoBean.packname)) {
                        infoBean.btnStatus = 4;
                    }
                }
                //增加游戏信息
                infoBean.game_name = bean.game_name;
                infoBean.icon = bean.icon;
                infoBean.down_url = bean.down_url;
                infoBean.background = bean.background;
                infoBean.introduction = bean.introduction;
                infoBean.type_name = bean.type_name;
                infoBean.features = bean.features;
                //保存下载信息
                DBHelper.getDefault().saveOrUpdate(infoBean);
                // The merged record is saved before the button is drawn, so the status re-read by
                // down() through getDownInfo agrees with what is shown.
                setBtnStatus(infoBean, true);

                //注册安装卸载事件
                InitApkBroadCastReceiver.getInstallStatus(infoBean -> {
                    // Other games' installs and removals are ignored, as in onDownloadStateChanged.
                    if (game_id.equals(infoBean.game_id)) {
                        // This infoBean is the receiver's record passed to the lambda, not the
                        // field; the field keeps its own status.
                        setBtnStatus(infoBean, true);
                    }
                });


            }
            //网页游戏的点击事件
            btn_OnLinePlay.setOnClickListener(v -> {
                // Needs both a login token and a non-empty game_url; when either is missing the
                // login screen opens. The id sent comes from the parsed reply, not from the
                // intent.
                if (AccountHelper.isAuthToken() && !TextHelper.isEmpty(game_url)) {
                    HashMap<String, String> stringHashMap = new HashMap<>();
                    FileUtils fileUtils = new FileUtils();
                    String promote_id = fileUtils.getPromoteId();
                    // An empty promote id is sent as "0", as in startDown.
                    if (TextUtils.isEmpty(promote_id)) {
                        promote_id = "0";
                    }
                    stringHashMap.put("game_id", gameDetailsBean.getId() + "");
                    stringHashMap.put("promote_id", promote_id + "");
                    stringHashMap.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.getH5GameUrl, netWorkCallback, stringHashMap, "getH5GameUrl");

                } else {
                    startActivity(new Intent(this, LoginVerActivity.class));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_pro:
                if (AccountHelper.isAuthToken()) {
                    long mills=System.currentTimeMillis();
                    // Taps closer than 500 ms to the last accepted one are ignored. Example:
                    // accepted at 10000 ms, a tap at 10300 is dropped (300 is not over 500) and
                    // one at 10600 is taken and becomes lastTime. Without a token the login screen
                    // opens and lastTime is untouched.
                    if(mills-lastTime>500){
                        lastTime=mills;
                        down();
                    }
                } else {
                    startActivity(new Intent(this, LoginVerActivity.class));
                }
                break;
            case R.id.iv_back2:
                // Same rule as onKeyDown: when another app passed its package name, back returns
                // to it; otherwise the screen finishes.
                if (!TextUtils.isEmpty(user_package_name)) {
                    Utils.backClient(this, user_package_name);
                } else {
                    finish();
                }
                break;
            // Tab taps switch the page and restyle at once; the pager's onPageSelected then calls
            // setBtnSelect again with the same index, which applies identical styling.
            case R.id.rl_details_activity:
                detailsVp.setCurrentItem(1);
                setBtnSelect(1);
                break;
            case R.id.rl_details_details:
                detailsVp.setCurrentItem(0);
                setBtnSelect(0);
                break;
            case R.id.rl_details_information:
                detailsVp.setCurrentItem(2);
                setBtnSelect(2);
                break;
            case R.id.rl_details_transaction:
                detailsVp.setCurrentItem(3);
                setBtnSelect(3);
                break;
            // Writing a comment needs a login token; without one the login screen opens.
            case R.id.tv_start_comment:
                if (AccountHelper.isAuthToken()) {
                    startActivity(new Intent(this, CommentSubmitActivity.class).putExtra("game_id", game_id));
                } else {
                    startActivity(new Intent(this, LoginVerActivity.class));
                }
                break;

        }
    }

    /**
     * For positions 0 to 3 the chosen header becomes 14sp, bold and dark with its marker shown,
     * and the rest 12sp, normal and grey with markers hidden; other positions change nothing.
     */
    private void setBtnSelect(int position) {
        switch (position) {
            case 0:
                tvDetailsDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDetailsDec.setTypeface(null, Typeface.BOLD);
                tvDetailsDec.setTextColor(getResources().getColor(R.color.color_383838));
                tvDetailsActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsActivity.setTypeface(null);
                tvDetailsActivity.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsInformation.setTypeface(null);
                tvDetailsInformation.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsTransaction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsTransaction.setTypeface(null);
                tvDetailsTransaction.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tabSubscriptDetails.setVisibility(View.VISIBLE);
                tabSubscriptActivity.setVisibility(View.GONE);
                tabSubscriptStrategy.setVisibility(View.GONE);
                tabSubscriptTransaction.setVisibility(View.GONE);
                break;
            case 1:
                tvDetailsDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsDec.setTypeface(null);
                tvDetailsDec.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDetailsActivity.setTypeface(null, Typeface.BOLD);
                tvDetailsActivity.setTextColor(getResources().getColor(R.color.color_383838));
                tvDetailsInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsInformation.setTypeface(null);
                tvDetailsInformation.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsTransaction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsTransaction.setTypeface(null);
                tvDetailsTransaction.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tabSubscriptDetails.setVisibility(View.GONE);
                tabSubscriptActivity.setVisibility(View.VISIBLE);
                tabSubscriptStrategy.setVisibility(View.GONE);
                tabSubscriptTransaction.setVisibility(View.GONE);

                break;
            case 2:
                tvDetailsDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsDec.setTypeface(null);
                tvDetailsDec.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsActivity.setTypeface(null);
                tvDetailsActivity.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDetailsInformation.setTypeface(null, Typeface.BOLD);
                tvDetailsInformation.setTextColor(getResources().getColor(R.color.color_383838));
                tvDetailsTransaction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsTransaction.setTypeface(null);
                tvDetailsTransaction.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tabSubscriptDetails.setVisibility(View.GONE);
                tabSubscriptActivity.setVisibility(View.GONE);
                tabSubscriptStrategy.setVisibility(View.VISIBLE);
                tabSubscriptTransaction.setVisibility(View.GONE);
                break;
            case 3:
                tvDetailsDec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsDec.setTypeface(null);
                tvDetailsDec.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsActivity.setTypeface(null);
                tvDetailsActivity.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvDetailsInformation.setTypeface(null);
                tvDetailsInformation.setTextColor(getResources().getColor(R.color.color_8a8a8a));
                tvDetailsTransaction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDetailsTransaction.setTypeface(null, Typeface.BOLD);
                tvDetailsTransaction.setTextColor(getResources().getColor(R.color.color_383838));
                tabSubscriptDetails.setVisibility(View.GONE);
                tabSubscriptActivity.setVisibility(View.GONE);
                tabSubscriptStrategy.setVisibility(View.GONE);
                tabSubscriptTransaction.setVisibility(View.VISIBLE);

                break;

        }
    }

    /**
     * 设置按钮状态
     */
    private void setBtnStatus(DownInfoBean infoBean, boolean isSave) {
        // The wait tip is hidden on every call and shown only for status 6, so leaving the waiting
        // state clears it.
        layoutTip.setVisibility(View.GONE);
        // down() switches on the same btnStatus values to pick the tap action, so a new status
        // needs both switches kept in step.
        switch (infoBean.btnStatus) {
            case 0://未下载
                btnPro.setBgColor(getResources().getColor(R.color.color_f67940));
                // The size text comes from gameDetailsBean, the parsed reply, not from the record.
                btnPro.setText("下载(" + gameDetailsBean.getFilesize() + ")");
                break;
            // setProgress runs after the label here, so a downloading button shows the percentage
            // once progress and size are known; in the paused case the label is set last and
            // always reads as resume.
            case 1://下载中
                btnPro.setText("暂停");
                //设置进度条
                setProgress(infoBean);
                break;
            case 2://暂停
                setProgress(infoBean);
                btnPro.setText("继续");
                break;
            case 3://下载出错
                btnPro.setText("重试");
                btnPro.setBgColor(getResources().getColor(R.color.bg_red));
                break;
            case 4://下载完成
                btnPro.setText("安装");
                btnPro.setBgColor(getResources().getColor(R.color.color_f67940));
                break;
            case 5://已安装
                btnPro.setText("打开");
                btnPro.setBgColor(getResources().getColor(R.color.color_f67940));
                break;
            case 6://等待
                btnPro.setText("等待");
                btnPro.setBgColor(getResources().getColor(R.color.color_down_btn_gray));
                layoutTip.setVisibility(View.VISIBLE);
                tvWaitTip.setText(R.string.down_wait);
                // With isSave false the waiting state also starts the link request, but only when
                // no stored record has status 1.
                if (!isSave) {
                    try {
                        List<DownInfoBean> downloadings = DBHelper.getDefault().selector(DownInfoBean.class).where("status", "=", Integer.valueOf(1)).findAll();
                        //没有正在下载的任务时才开始下载
                        if (downloadings == null || downloadings.size() <= 0) {
                            startDown(infoBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取保存的那个下载文件
     */
    private DownInfoBean getDownInfo(DownInfoBean bean) {
        // Stored records are keyed by game id; an existing row wins, and the passed bean is
        // returned unchanged otherwise.
        DownInfoBean downInfoBean = DBHelper.getDefault().findById(DownInfoBean.class, bean.game_id);
        if (downInfoBean != null) {
            return downInfoBean;
        }
        return bean;
    }


    /***
     * do down
     */
    private void down() {
        if (infoBean != null) {
            // The status is re-read from storage, so the stored value rather than the drawn button
            // decides the action.
            DownInfoBean info = getDownInfo(infoBean);
            switch (info.btnStatus) {
                case 0:
                    try {
                        List<DownInfoBean> downloadings = DBHelper.getDefault().selector(DownInfoBean.class).where("status", "=", Integer.valueOf(1)).findAll();
                        List<DownInfoBean> pausestatus = DBHelper.getDefault().selector(DownInfoBean.class).where("status", "=", Integer.valueOf(2)).findAll();
                        List<DownInfoBean> waitstatus = DBHelper.getDefault().selector(DownInfoBean.class).where("status", "=", Integer.valueOf(6)).findAll();
                        // A new download starts only while fewer than six records are downloading,
                        // paused or waiting together. Example: 2 + 2 + 1 = 5 starts it; 3 + 2 + 1
                        // = 6 shows the too-many toast.
                        if (downloadings.size() + pausestatus.size() + waitstatus.size() < 6)
                            startDown(info);
                        else {
                            ToastUtil.showToast("下载数量过多，请稍后重试~");
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // A running download is paused; paused (2) and failed (3) records ask for a fresh
                // link through startDown.
                case 1:
                    DownloadManager.getInstance().pause(infoBean);
                    break;
                case 2:
                case 3:
                    startDown(info);
                    break;
                // Downloaded files are installed and installed games opened, both through
                // DownloadManager; status 6 and unknown values ignore the tap, so a waiting
                // request is not sent again by tapping.
                case 4:
                    DownloadManager.getInstance().install(infoBean);
                    break;
                case 5:
                    DownloadManager.getInstance().open(infoBean);
                    break;
                default:
                    break;
            }
        }
    }


    /***
     * 请求下载链接
     */
    private void startDown(DownInfoBean bean) {
        // Marking the record waiting (6) and saving it before the request means down() counts it
        // and the button reads waiting until the reply; it also becomes the field the gameUrl
        // reply and the retry runnable act on.
        bean.btnStatus = 6;
        DBHelper.getDefault().saveOrUpdate(bean);
        this.infoBean = bean;
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("game_id", bean.game_id);
        FileUtils fileUtils = new FileUtils();
        // An empty promote id is sent as "0".
        String promote_id = fileUtils.getPromoteId();
        if (TextUtils.isEmpty(promote_id)) {
            stringHashMap.put("promote_id", "0");
        } else {
            stringHashMap.put("promote_id", promote_id);
        }
        HttpCom.POST(NetRequestURL.gameUrl, netWorkCallback, stringHashMap, "gameUrl");
    }

    @Override
    protected void onResume() {
        // While paused this screen receives no status events, so the button can lag until the next
        // event or reload.
        DownloadManager.getInstance().addDownloadObserver(this);
        super.onResume();
        LogUtils.d(TAG,"游戏详情生命周期------onResume"+game_id);
    }

    @Override
    protected void onPause() {
        DownloadManager.getInstance().deleteDownloadObserver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending 2003 retry so startDown does not run after the activity is gone; the
        // EventBus unregister matches the register in initData.
        gameHandler.removeCallbacks(gameRunnable);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtils.d(TAG, "当前 activity ---  onDestroy");
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, DownInfoBean bean) {
        // DownloadManager reports every game's changes; only records matching the current game_id
        // update the button.
        if (game_id.equals(bean.game_id)) {
            setBtnStatus(bean, true);
        }
    }

    private void setProgress(DownInfoBean infoBean) {
        btnPro.setBgColor(getResources().getColor(R.color.color_f67940));
        long progress = infoBean.progress;
        String file_size = infoBean.file_size;
        // Nothing is drawn until some progress exists and file_size is set, leaving the earlier
        // label and bar; file_size is parsed as a float and must hold a number.
        if (progress != 0 && file_size != null && !file_size.equals("")) {
            float downloadedSize = (progress);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Rounded half up by adding 0.5 before the int cast. Example: progress 512 and
            // file_size "1024" give 512 * 100 / 1024 = 50.0, plus 0.5 is 50.5, cast to 50.
            int percent = (int) (downloadedSize * 100 / Float.parseFloat(file_size) + 0.5f);
            btnPro.setProgress(percent);
            // The label uses the unrounded value with two decimals, so the example above shows
            // "50.00%".
            String format = decimalFormat.format(downloadedSize * 100 / Float.parseFloat(file_size));
            btnPro.setText(format + "%");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //设置当前的intent
        setIntent(intent);
        // setIntent just above must come first: refreshGameDetails reads getIntent(), so without
        // it the previous game id and deep-link values would be reloaded.
        refreshGameDetails();
    }

    /**
     * 获取优惠券数量
     */
    public void getDetailsCouponNum() {
        // Posts to the same endpoint pair as refreshGameDetails, without promote_id and under its
        // own tag, so the reply only refreshes the coupon badge.
        HashMap<String, String> stringHashMap=new HashMap<>();
        stringHashMap.put("game_id",game_id);
        if(AccountHelper.isAuthToken()){
            stringHashMap.put("token",AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameDtileToken,netWorkCallback,stringHashMap,"getDetailcouponNum");
        }else {
            HttpCom.POST(NetRequestURL.getGameDetails,netWorkCallback,stringHashMap,"getDetailcouponNum");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is handled on key down like the back icon, returning to the calling app
        // or finishing; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(user_package_name)) {
                Utils.backClient(this, user_package_name);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 登录成功刷新当前页面的数据
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData eventBusForIsLoginData){
          // After a login the page reloads with the token, so both the detail and coupon requests
          // go to the token endpoint.
          refreshGameDetails();
    }
}
