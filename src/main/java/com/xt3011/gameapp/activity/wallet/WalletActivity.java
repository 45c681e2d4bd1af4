/*
 * Shows the signed-in user's wallet: a balance header filled from the getUserInfoWallet request,
 * and a paged list of wallet records from getParkingList that can be filtered to all, income or
 * expenditure. Every request goes through HttpCom.POST with the shared netWorkCallback, whose
 * onSuccess routes each response by its tag string to one parser method. The fields page and
 * screenType hold the paging state. onResume and the filter popup reset them and load page 1,
 * while the SmartRefreshLayout load-more listener increments page and repeats the request that
 * matches screenType. First-page parsers build a new WalletDetailsNewsAdapter and load-more
 * parsers append to it, so a first page has to load before any load-more result arrives.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.WalletDetailsNewsAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.WalletBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PleaseRealName;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {

    private String TAG = "MyWalletActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    /**
     * Shows the usablemoney value from the balance response, prefixed with its label in setMoney.
     */
    @BindView(R.id.tv_withdrawable)
    TextView tvWithDrable;
    /**
     * Serves both as the button that opens the filter popup and as the label of the current
     * filter. Its right-hand arrow points up while the popup is open and down otherwise.
     */
    @BindView(R.id.tv_lookall)
    TextView tvLookall;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.ll_wallet)
    RelativeLayout llWallet;
    /**
     * Shown in place of smartDetailed when a first-page list request returns no records.
     */
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Displays the wallet records through walletDetailsNewsAdapter, using the vertical
     * LinearLayoutManager set in initView.
     */
    @BindView(R.id.WalletDetails)
    RecyclerView WalletDetails;
    /**
     * Wraps the record list. Only load-more is enabled, and the first-page parsers hide it when
     * the list comes back empty.
     */
    @BindView(R.id.smart_detailed)
    SmartRefreshLayout smartDetailed;

    /**
     * Null until the first successful first-page response. Each first-page parser replaces it, and
     * each load-more parser appends rows to whichever instance is current.
     */
    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_wallet;
    }


    /**
     * Sets the title, gives the record list a linear layout manager, and installs the custom
     * footer that appears during load-more.
     */
    @Override
    public void initView() {
        tvTableTitle.setText("我的钱包");
        WalletDetails.setLayoutManager(new LinearLayoutManager(this));
        smartDetailed.setRefreshFooter(new MyRefreshFooter(this));
    }

    /**
     * One click listener serves all five header views and dispatches on the view id. The load-more
     * handler below is the only way past page 1.
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(onClickListener);
        tvCash.setOnClickListener(onClickListener);
        tvRecharge.setOnClickListener(onClickListener);
        tvLookall.setOnClickListener(onClickListener);
        ivMark.setOnClickListener(onClickListener);

        // Pull-down refresh is turned off. Fresh first pages come only from onResume and from the
        // filter popup.
        smartDetailed.setEnableRefresh(false);
        // page is incremented before the request, so after page 1 has loaded the request sends
        // "2". Every tag used here ends in "LoadMore", and onFailure relies on that suffix to undo
        // the increment.
        smartDetailed.setOnLoadMoreListener(layout -> {
            page += 1;
            // screenType 0 sends no code, 1 sends code "income" and 2 sends code "expenditure".
            // Each case uses its own tag so that onSuccess hands the reply to the matching
            // load-more parser.
            if (screenType==0) {
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("token", AccountHelper.getToken());
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListLoadMore");
                } else {
                    // Without a valid token the login screen opens instead of a request being
                    // sent.
                    startActivity(new Intent(WalletActivity.this, LoginVerActivity.class));
                }
            } else if (screenType==1) {
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("token", AccountHelper.getToken());
                    map.put("code", "income");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListIncomeLoadMore");
                } else {
                    startActivity(new Intent(WalletActivity.this, LoginVerActivity.class));
                }
            } else if (screenType==2) {
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("token", AccountHelper.getToken());
                    map.put("code", "expenditure");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListExpenditureLoadMore");
                } else {
                    startActivity(new Intent(WalletActivity.this, LoginVerActivity.class));
                }
            }
        });
    }

    /**
     * Handles the back arrow, the info mark, the cash and recharge buttons and the filter label,
     * dispatching by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_mark:
                    // Opens the bottom tip popup, which also dims the window.
                    setMarkPop();

                    break;
                case R.id.tv_cash:
                    //跳转到提现界面
                    Intent intent = new Intent(WalletActivity.this, WalletCashActivity.class);
                    startActivity(intent);

                    break;
                case R.id.tv_recharge:

                        // Recharge opens only when AccountHelper reports real-name authentication.
                        // Otherwise the PleaseRealName dialog is shown with the loading_dialog
                        // style.
                        if (AccountHelper.isRealNameAuth()){
                            //跳转到充值界面
                            Intent intent1 = new Intent(WalletActivity.this, WalletRechargeActivity.class);
                            startActivity(intent1);
                        }else {
                            new PleaseRealName(WalletActivity.this,R.style.loading_dialog).show();
                        }
                    break;

                case R.id.tv_lookall:
                    // Opens the filter popup first, then turns the label's arrow up. The popup's
                    // dismiss listener turns it back down.
                    setScreenDetailed();
                    Drawable nav_upLook = getResources().getDrawable(R.drawable.icon_wallet_up);
                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // are set to the drawable's minimum size first. Without this the arrow would
                    // have zero size.
                    nav_upLook.setBounds(0, 0, nav_upLook.getMinimumWidth(), nav_upLook.getMinimumHeight());
                    tvLookall.setCompoundDrawables(null, null, nav_upLook, null);
                    break;
            }
        }
    };
    /**
     * 网络请求回调监听
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        // Routes responses by tag, with seven tags recognised. Each tag has to match the string
        // passed to HttpCom.POST exactly, and any other tag is ignored.
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getUserInfoWallet")) {
                LogUtils.d(TAG, result);
                setMoney(result);
            } else if (tag.equals("getParkingList")) {
                LogUtils.d(TAG, "获取钱包明细"+result);
                getWalletDetailed(result);
            } else if (tag.equals("getParkingListLoadMore")) {
                LogUtils.d(TAG, "获取钱包明细更多"+result);
                getMoreWalletDetailed(result);
            } else if (tag.equals("getParkingListExpenditure")) {
                LogUtils.d(TAG, "点击支出时数据："+result);
                getExpenditure(result);

            }else if (tag.equals("getParkingListIncome")) {
                LogUtils.d(TAG, "点击收入时数据："+result);
                getIncme(result);

            } else if (tag.equals("getParkingListIncomeLoadMore")) {
                LogUtils.d(TAG, "点击收入时加载更多数据："+result);
                getIncmeLoadMore(result);

            } else if (tag.equals("getParkingListExpenditureLoadMore")) {
                LogUtils.d(TAG, "点击支出时加载更多数据："+result);
                getExpenditureLoadMore(result);

            }
        }

        // Only load-more failures change any state: the footer is closed and page is rolled back
        // so the next pull asks for the same page again. For example, if page 2 fails, page
        // returns to 1 and the next pull requests 2 again. A failed balance or first-page request
        // leaves the screen as it was.
        @Override
        public void onFailure(String error, String tag) {
            // Each of the three load-more tags ends with "LoadMore".
            if (tag.endsWith("LoadMore")) {
                smartDetailed.finishLoadMore();
                page--;
            }
        }

        // Cancellation is ignored for every tag, so a cancelled load-more leaves page incremented.
        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
    /**
     * 弹窗提示
     */
    private void setMarkPop() {
        // Builds the tip popup at full width, wrapping its content height, and shows it at the
        // bottom of llWallet with popwin_anim_style.
        View contentView = View.inflate(this, R.layout.pop_wallet_tips_layout, null);
        final PopupWindow pupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside or the back key close the popup, and
        // either one runs the dismiss listener that restores the window alpha.
        pupWindow.setFocusable(true);
        pupWindow.setOutsideTouchable(true);
        // Dims the whole activity window to 80% while the tip is shown. Any dismissal of the popup
        // restores it to 1.
        bgAlpha(0.8f);
        pupWindow.setOnDismissListener(() -> bgAlpha(1f));
        TextView tvKnow = (TextView) contentView.findViewById(R.id.tv_ikonw);
        RelativeLayout popRoot = (RelativeLayout) contentView.findViewById(R.id.pop_root);
        pupWindow.setAnimationStyle(R.style.popwin_anim_style);
        pupWindow.showAtLocation(llWallet, Gravity.BOTTOM, 0, 0);

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgAlpha(1f);
                pupWindow.dismiss();
            }
        });
        popRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgAlpha(1f);
                pupWindow.dismiss();
            }
        });

    }

    /**
     * Changes the transparency of the whole activity window, where 1 is opaque and 0.8 is the
     * dimmed state used while the tip is open. The attributes have to be written back with
     * setAttributes for the change to take effect.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 筛选明细
     */
    private void setScreenDetailed() {
        // Builds the filter popup with three choices and anchors it just below tvLookall.
        View contentView = View.inflate(this, R.layout.pop_wallet_screen_layout, null);
        // The fourth constructor argument already makes the popup focusable. Together with
        // outside-touchable, a tap elsewhere closes it and fires the dismiss listener.
        final PopupWindow pupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pupWindow.setFocusable(true);
        pupWindow.setOutsideTouchable(true);
        TextView tvAll = (TextView) contentView.findViewById(R.id.tv_all);
        TextView tvIncome = (TextView) contentView.findViewById(R.id.tv_income);
        TextView tvExpenditure = (TextView) contentView.findViewById(R.id.tv_expenditure);
        pupWindow.showAsDropDown(tvLookall);
        // nav_upLook here holds the down-arrow drawable. Every choice, and any dismissal, puts it
        // back on tvLookall.
        Drawable nav_upLook = getResources().getDrawable(R.drawable.icon_wallet_down);
        nav_upLook.setBounds(0, 0, nav_upLook.getMinimumWidth(), nav_upLook.getMinimumHeight());

        // Each choice resets page to 1, stores its screenType, relabels tvLookall, closes the
        // popup and requests page 1 with its own code and tag. For example, after choosing income,
        // screenType is 1, so later load-more requests also send code "income".
        tvIncome.setOnClickListener(v -> {
            page = 1;
            screenType = 1;
            tvLookall.setText("收入");
            tvLookall.setCompoundDrawables(null, null, nav_upLook, null);
            pupWindow.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("code", "income");
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListIncome");
        });
        tvExpenditure.setOnClickListener(v -> {
            page = 1;
            screenType = 2;
            tvLookall.setText("支出");
            tvLookall.setCompoundDrawables(null, null, nav_upLook, null);
            pupWindow.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("code", "expenditure");
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListExpenditure");
        });
        // "All" sends no code, which matches the unfiltered request that onResume makes.
        tvAll.setOnClickListener(v -> {
            page = 1;
            screenType = 0;
            tvLookall.setText("全部");
            tvLookall.setCompoundDrawables(null, null, nav_upLook, null);
            pupWindow.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingList");
        });
        // Restores the down arrow however the popup closes, including a tap outside it with no
        // choice made.
        pupWindow.setOnDismissListener(() -> tvLookall.setCompoundDrawables(null, null, nav_upLook, null));


    }
    /**
     * 1-based number of the last requested list page, sent as a string. It is reset to 1 for each
     * first-page request, raised by load-more and lowered again when a load-more fails.
     */
    int page=1;
    /**
     * Active filter (0 all, 1 income, 2 expenditure). It is read only by the load-more handler to
     * choose its request.
     */
    private int screenType=0;
    /**
     * Runs each time the screen returns to the foreground, reloading the balance and then the
     * unfiltered first page. Without a token it opens the login screen and requests neither.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getUserInfoWallet");
        } else {
            startActivity(new Intent(this, LoginVerActivity.class));
        }
        if (AccountHelper.isAuthToken()) {
            // Resetting the filter here means that an income or expenditure choice made before
            // leaving the screen is replaced by "全部" on return.
            page=1;
            screenType = 0;
            tvLookall.setText("全部");

            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingList");
        }

    }

    private void getExpenditureLoadMore(String result) {
        // Parses a load-more page for the expenditure filter. When checkCode returns 1, each entry
        // of data.list becomes a WalletBean and is appended to the current adapter, and then the
        // footer closes. Any other code shows the server's msg, closes the footer and lowers page.
        // A JSONException is only printed.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  statusCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (statusCode == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                // org.json's optInt yields 0 and optString yields "" for a missing key, so
                // incomplete entries still produce a bean instead of throwing.
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                // An empty page means there is nothing more to load. A toast says so, page keeps
                // its incremented value, and the empty addData changes nothing.
                if (list.size() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }
                walletDetailsNewsAdapter.addData(list);
                if (smartDetailed != null) {
                    smartDetailed.finishLoadMore();
                }
            } else {
                ToastUtil.showToast(msg);
                smartDetailed.finishLoadMore();
                // Lowering page mirrors onFailure, so a server-rejected page 3 makes the next pull
                // ask for page 3 again.
                page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     *  获取钱包收入更多
     *
     */
    private void getIncmeLoadMore(String result) {
        // Same parse-and-append flow as the expenditure load-more, applied to replies tagged
        // getParkingListIncomeLoadMore. Rows go onto the adapter that getIncme created when the
        // income filter was chosen.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  statusCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (statusCode == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                // Shows the "no more" toast when the income page is empty. The footer is still
                // closed below.
                if (list.size() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }
                walletDetailsNewsAdapter.addData(list);
                if (smartDetailed != null) {
                    smartDetailed.finishLoadMore();
                }
            } else {
                ToastUtil.showToast(msg);
                smartDetailed.finishLoadMore();
                page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取钱包明细的收入
     * @param result
     */
    private void getIncme(String result) {
        // Parses page 1 of the income filter. When checkCode returns 1, it rebuilds the whole list
        // with a new adapter, replacing any rows from the previous filter. Any other code only
        // shows msg and leaves the old list on screen.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  statusCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (statusCode == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                // Zero records swap the list container for layoutError, and any records swap it
                // back. This is how a filter with no entries shows the empty state.
                if (list.size() <= 0) {
                    smartDetailed.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smartDetailed.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                }
                // A new adapter is built even for an empty list, so later income load-more replies
                // append to this one.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(list);
                WalletDetails.setAdapter(walletDetailsNewsAdapter);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取钱包明细的支出
     * @param result
     */
    private void getExpenditure(String result) {
        // Parses page 1 of the expenditure filter, with the same flow as getIncme: it rebuilds the
        // list from data.list and shows layoutError when there are no records.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  statusCode = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (statusCode == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                if (list.size() <= 0) {
                    smartDetailed.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smartDetailed.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                }
                 // Replacing the adapter drops every row of the previous filter. Expenditure
                 // load-more then appends here.
                 walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(list);
                WalletDetails.setAdapter(walletDetailsNewsAdapter);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取钱包明细更多
     * @param result
     */
    private void getMoreWalletDetailed(String result) {
        // Parses a load-more page of the unfiltered list, tagged getParkingListLoadMore. It
        // appends rows on success, and on a rejected code it closes the footer and lowers page so
        // the same page is requested again.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                // An empty unfiltered page shows the "no more" toast, and the next pull still asks
                // for the following page number.
                if (list.size() <= 0) {
                    ToastUtil.showToast("没有更多了~");
                }
                walletDetailsNewsAdapter.addData(list);
                if (smartDetailed != null) {
                    smartDetailed.finishLoadMore();
                }
            } else {
                ToastUtil.showToast(msg);
                smartDetailed.finishLoadMore();
                // Keeps page in step with the last page actually loaded, as onFailure does for
                // network errors.
                page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取钱包明细
     * @param result
     */
    private void getWalletDetailed(String result) {
        // Parses page 1 of the unfiltered list, requested from onResume or from the "All" choice.
        // It builds a new adapter and toggles between the list and layoutError according to the
        // record count.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int  code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray array = jsonData.optJSONArray("list");
                List<WalletBean> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(array.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(array.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(array.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(array.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(array.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(array.optJSONObject(i).optString("title"));
                    walletBean.setMoney_type(array.optJSONObject(i).optInt("money_type"));
                    list.add(walletBean);
                }
                // An empty first page hides the SmartRefreshLayout, which also leaves no footer to
                // pull for load-more until a later first page has records.
                if (list.size() <= 0) {
                    smartDetailed.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smartDetailed.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                }
               // This adapter is the one that unfiltered load-more replies append to.
               walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(list);
                WalletDetails.setAdapter(walletDetailsNewsAdapter);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置钱包
     *
     * @param result
     */
    private void setMoney(String result) {
        // Fills the balance header from the getUserInfoWallet reply when checkCode returns 1, and
        // otherwise shows msg as a toast. The values are shown as the strings the server sends,
        // with no number formatting.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                // userali, realname, paypassword and mobile are read here, but only money, welfare
                // and usablemoney reach the screen.
                String userali = jsonData.optString("userali");
                String money = jsonData.optString("money");
                String realname = jsonData.optString("realname");
                String paypassword = jsonData.optString("paypassword");
                String phone = jsonData.optString("mobile");
                String welfare = jsonData.optString("welfare");
                String usablemoney = jsonData.optString("usablemoney");
                tvMoney.setText(money);
                // Welfare and usablemoney are shown after fixed Chinese labels, while the total
                // balance is shown bare in tvMoney.
                tvWelfare.setText("含福利币 " + welfare);
                tvWithDrable.setText("可提现金额 " + usablemoney);

            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
