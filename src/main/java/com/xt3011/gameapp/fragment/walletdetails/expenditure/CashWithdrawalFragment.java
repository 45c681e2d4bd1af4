/*
 * Lists the logged-in user's wallet records fetched with "type" "3", paged through pull-to-refresh
 * and load-more on a SmartRefreshLayout. After binding, onCreateView sets a vertical layout
 * manager, sends the page-1 request, then attaches listeners that resend page 1 or ask for the
 * next page. Every request goes to HttpCom.POST with the one netWorkCallback and a name,
 * "getCashList" or "getCashListMore". The callback uses that name to choose between rebuilding the
 * adapter and appending to it. The shared page field tracks the last requested page and is stepped
 * back when a load-more fails or gets a non-success code.
 */
package com.xt3011.gameapp.fragment.walletdetails.expenditure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.LoginActivity;
import com.xt3011.gameapp.adapter.WalletDetailsNewsAdapter;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.bean.WalletBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CashWithdrawalFragment extends Fragment {


    @BindView(R.id.recCash)
    RecyclerView recCash;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Set in onCreateView and released in onDestroyView; releasing it nulls recCash, smart and
     * layoutError.
     */
    Unbinder unbinder;
    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;
    /**
     * Holds the last requested page: 1 after the initial load or a refresh, raised before each
     * load-more, lowered again if that load-more fails or is rejected.
     */
    int page = 1;
    String TAG = "CashWithdrawalFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cashwithdrawal_layout, null);
        // Must run before initView and initListener, which use recCash and smart.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // This anonymous subclass always allows vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recCash.setLayoutManager(linearLayoutManager);
    }

    private void initData() {


        // Without a logged-in user no request is made and LoginActivity is opened instead.
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", loginUser.token);
            // "3" is the only parameter that differs from BalanceExpenditureFragment's otherwise
            // identical request to the same URL.
            map.put("type", "3");
            // The "getCashList" name sends the response to getWalletDetailed, which replaces the
            // list.
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getCashList");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initListener() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    // Refresh restarts paging, so the next load-more asks for page 2.
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "1");
                    map.put("token", loginUser.token);
                    map.put("type", "3");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getCashList");
                } else {
                    // Without a request no callback will stop the spinner, so it is finished here.
                    refreshLayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    // Incrementing first makes the request carry the next page; from page 2 it
                    // sends "3".
                    ++page;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("token", loginUser.token);
                    map.put("type", "3");
                    // "getCashListMore" routes to getMoreWalletDetailed and marks the request
                    // whose failure must undo the increment.
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getCashListMore");
                } else {
                    refreshLayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });

    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onFailure(String ex, String name) {
            // Rolls back only a failed load-more, so retrying asks for the same page again.
            if ("getCashListMore".equals(name)) page--;
            // smart is null once the views are unbound; both indicators are stopped whatever the
            // request was.
            if (smart != null) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        }

        @Override
        public void onSuccess(String result, String name) {
            // The views are unbound when the response arrives after onDestroyView.
            if (smart == null) {
                return;
            }
            // Responses are matched by the name passed to HttpCom.POST; any other name is ignored.
            if (name.equals("getCashList")) {
                LogUtils.d(TAG, "获取支出  余额提现明细" + result);
                getWalletDetailed(result);

            } else if (name.equals("getCashListMore")) {
                LogUtils.d(TAG, "获取支出  余额提现明细更多" + result);
                getMoreWalletDetailed(result);
            }

        }

        // Cancellation leaves page and the indicators unchanged.
        @Override
        public void onCancelled(Callback.CancelledException cex, String name) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, which the smart == null checks in netWorkCallback rely on.
        unbinder.unbind();
    }


    /**
     * Appends a load-more page to the existing adapter; without one the rows are dropped.
     */
    private void getMoreWalletDetailed(String result) {
        // Only a code that ResponseCodeUtils.checkCode maps to 1 counts as success; every branch
        // here, including a JSONException, stops the load-more indicator.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                ArrayList<WalletBean> walletBeans = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {

                    // The opt getters fall back to defaults for missing keys, so incomplete
                    // records still become beans.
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

                // No rows means the list has ended; the toast reports it and page stays at its
                // advanced value.
                if (walletBeans.size() <= 0) {
                    ToastUtil.showToast("没有更多数据~");
                }
                if (walletDetailsNewsAdapter != null) {
                    walletDetailsNewsAdapter.addData(walletBeans);
                }

                smart.finishLoadMore();

            } else {

                // Undoes the increment from onLoadMore, so a rejected page 4 leaves page at 3.
                --page;
                smart.finishLoadMore();
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            smart.finishLoadMore();
        }
    }

    /**
     * Handles page-1 responses from both the initial load and refresh by building a new adapter,
     * which discards any pages appended earlier.
     */
    private void getWalletDetailed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            String msg = jsonObject.optString("msg");
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                // Stopping the refresh first ensures it ends on the success path whatever the row
                // count.
                smart.finishRefresh();
                JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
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

                // An empty result hides the whole refresh layout and shows layoutError; a
                // non-empty one reverses that.
                if (walletBeans.size() <= 0) {
                    smart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }
                // Replaced even when empty, so load-more always finds an adapter after a
                // successful page 1.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
                recCash.setAdapter(walletDetailsNewsAdapter);

            } else {

                // page needs no change because page-1 requests already set it to 1.
                smart.finishRefresh();
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            smart.finishRefresh();
        }
    }
}
