/*
 * Shows the logged-in user's wallet: the balance, the first page of wallet records in a list, and
 * buttons for cash-out, recharge, the full record view and back. Each onResume sends two POST
 * requests with the user's token, one for the balance and one for page 1 of records; scrolling to
 * the end asks for the next page. All replies arrive through netWorkCallback, which picks a parser
 * by the tag string passed with each request. The page counter is shared by onResume, the
 * load-more listener and the parsers, and steps back when a next-page request fails.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.LoginActivity;
import com.xt3011.gameapp.adapter.WalletDetailsNewsAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.bean.WalletBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.smart_detailed)
    SmartRefreshLayout smartDetailed;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.WalletDetails)
    RecyclerView WalletDetails;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_lookall)
    TextView tvLookall;
    /**
     * Created by getWalletDetailed for each first-page reply; load-more replies append to
     * whichever adapter it last created, so a first page must have loaded before.
     */
    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;
    private String TAG = "MyWalletActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }



    private void initView() {
        tvTableTitle.setText("我的钱包");
        TranslucentStatusUtil.initAllTransState(this);
        // Vertical list in normal top-to-bottom order; the override keeps vertical scrolling on.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //false:禁止垂直滚动
                return true;
            }
        };
        WalletDetails.setLayoutManager(linearLayoutManager);
    }

    private void initData() {


    }

    private void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_cash:
                        startActivity(new Intent(MyWalletActivity.this, WalletCashActivity.class));
                        break;
                    case R.id.tv_recharge:
                        startActivity(new Intent(MyWalletActivity.this, WalletRechargeActivity.class));
                        break;
                    case R.id.tv_lookall:
                        startActivity(new Intent(MyWalletActivity.this, WalletAllDetailsActivity.class));
                        break;
                    default:
                        break;
                }
            }
        };
        ivBack.setOnClickListener(onClickListener);
        tvCash.setOnClickListener(onClickListener);
        tvRecharge.setOnClickListener(onClickListener);
        tvLookall.setOnClickListener(onClickListener);


        // Pull-to-refresh is off; the first page is reloaded by onResume instead, and this layout
        // only serves load-more.
        smartDetailed.setEnableRefresh(false);
        smartDetailed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so it holds the number being asked for; e.g.
                // after onResume sets it to 1, the first load-more sends "2".
                page++;
                UserInfoBean loginUser = Utils.getLoginUser();
                if(loginUser!=null){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page",page +"");
                    map.put("token",loginUser.token);
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingListLoadMore");
                }else{
                    startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
                }

            }




        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Balance and first page are requested on every resume, so coming back from the cash-out,
        // recharge or login screens shows fresh data.
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            HttpCom.POST(NetRequestURL.getUserInfoWallet, netWorkCallback, map, "getUserInfoWallet");
        } else {
            startActivity(new Intent(MyWalletActivity.this, LoginActivity.class));
        }
        // Starting again from page 1 rebuilds the list, because getWalletDetailed replaces the
        // adapter rather than appending.
        if(loginUser != null){
            page =1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page","1");
            map.put("token",loginUser.token);
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getParkingList");
        }

    }


    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String callbackUrl) {
            // Tags must match the last argument given to HttpCom.POST; a reply with any other tag
            // is ignored.
            if (callbackUrl.equals("getUserInfoWallet")) {
                LogUtils.d(TAG,result);
                setMoney(result);
            } else if(callbackUrl.equals("getParkingList")){
                LogUtils.d(TAG,"获取钱包明细"+result);
                getWalletDetailed(result);
            }else if(callbackUrl.equals("getParkingListLoadMore")){
                LogUtils.d(TAG,"获取钱包明细更多"+result);
               getMoreWalletDetailed(result);
            }
        }

        @Override
        public void onFailure(String result, String callbackUrl) {
            // Only a failed next-page request is handled: the loading indicator stops and page is
            // rolled back, so the next scroll asks for the same page again. Failed balance or
            // first-page requests leave the screen as it is.
            if (callbackUrl.equals("getParkingListLoadMore")) {
                smartDetailed.finishLoadMore();
                page--;
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String callbackUrl) {

        }
    };
    /**
     * Number of the last record page requested; reset to 1 on each onResume.
     */
    int page=1;
    private void getMoreWalletDetailed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = jsonObject.optInt("code");
            // checkCode maps the server code; a result of 1 is taken as success, and anything else
            // shows the server's msg.
            int i1 = ResponseCodeUtils.checkCode(code);
            if (i1 == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data.optJSONArray("list");
                ArrayList<WalletBean> walletBeans = new ArrayList<>();
                // Each record is copied field by field into a WalletBean; missing keys give the
                // opt defaults, 0 for numbers and "" for strings.
                for (int i = 0; i < list.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(list.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(list.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(list.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(list.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(list.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(list.optJSONObject(i).optString("title"));

                    walletBeans.add(walletBean);
                }
                // An empty page tells the user there is no more data, yet the empty list is still
                // passed on and the indicator is stopped below.
                if(walletBeans.size()<=0){
                    ToastUtil.showToast("没有更多数据~");
                }
                walletDetailsNewsAdapter.addData(walletBeans);
                smartDetailed.finishLoadMore();
            } else {
                ToastUtil.showToast(msg);
                smartDetailed.finishLoadMore();
                // A rejected page does not count as loaded, so page goes back by one, e.g. from 3
                // to 2.
                page--;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWalletDetailed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = jsonObject.optInt("code");
            int i1 = ResponseCodeUtils.checkCode(code);
            if (i1 == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data.optJSONArray("list");
                ArrayList<WalletBean> walletBeans = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    WalletBean walletBean = new WalletBean();
                    walletBean.setId(list.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(list.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(list.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(list.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(list.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(list.optJSONObject(i).optString("title"));

                    walletBeans.add(walletBean);
                }
                // An empty first page hides the list container and shows the error layout; a
                // non-empty one switches them back, which matters when a later resume finds
                // records.
                if(walletBeans.size()<=0){
                    smartDetailed.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }else{
                    smartDetailed.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }
                // A fresh adapter replaces any earlier one, dropping records that earlier
                // load-more calls had appended.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
                WalletDetails.setAdapter(walletDetailsNewsAdapter);
            } else {
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setMoney(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            int i1 = ResponseCodeUtils.checkCode(code);
            String msg = jsonObject.optString("msg");
            // On success the balance string is shown as the server sent it, with no formatting.
            if (i1 == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                String userali = data.optString("userali");
                //账户金额
                String money = data.optString("money");
                String realname = data.optString("realname");
                String paypassword = data.optString("paypassword");
                String mobile = data.optString("mobile");
                tvMoney.setText(money);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
