/*
 * Shows the logged-in user's wallet records fetched with "type" "2" as a paged list inside a
 * pull-to-refresh layout. onCreateView binds the views, gives the list its layout manager, sends
 * the page-1 request and then attaches the refresh and load-more listeners. Every request goes
 * through HttpCom.POST with the one shared netWorkCallback and a tag: "getExpenditure" for page 1,
 * "getExpenditureMore" for later pages. The callback routes on that tag: a page-1 result builds a
 * new adapter and shows an empty-state view when no rows come back, while later pages are appended
 * to that adapter. The shared page field tracks the last page requested.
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
import android.widget.LinearLayout;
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

public class BalanceExpenditureFragment extends Fragment {


    /**
     * Receives the parsed rows through the adapter that getWalletDetailed creates.
     */
    @BindView(R.id.recExpenditure)
    RecyclerView recExpenditure;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Holds the binding returned in onCreateView; onDestroyView releases it, and that nulls every
     * bound view field.
     */
    Unbinder unbinder;
    private String TAG = "BalanceExpenditureFragment";
    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;
    /**
     * Last page requested. The initial load and refresh reset it to 1, each load-more raises it
     * before sending, and a failed or rejected load-more lowers it again. After two successful
     * load-mores it is 3.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_balance_expenditure_layout, null);
        // Binding has to come first, because initView, initListener and the callback all
        // dereference the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The result comes back later through netWorkCallback, not as a return value, so the
        // listeners are attached before any response is handled.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // This anonymous subclass always reports vertical scrolling as allowed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recExpenditure.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        // A null user means there is no session; the fragment opens LoginActivity instead of
        // requesting.
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Resetting page here means the first load-more after this load asks for page 2.
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", loginUser.token);
            // The type value is all that separates this request from the one
            // CashWithdrawalFragment sends ("3") to the same URL.
            map.put("type", "2");
            // The "getExpenditure" tag makes onSuccess route the response to getWalletDetailed,
            // which replaces the list.
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getExpenditure");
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
                    // A refresh starts paging over, so previously appended pages are discarded
                    // when the response rebuilds the adapter.
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "1");
                    map.put("token", loginUser.token);
                    map.put("type", "2");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getExpenditure");
                } else {
                    // No request is sent, so no callback will stop the spinner; it is finished
                    // here before redirecting to login.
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
                    // The counter advances before sending, so the request carries the next page:
                    // from page 1 it asks for "2".
                    ++page;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("token", loginUser.token);
                    map.put("type", "2");
                    // The "getExpenditureMore" tag routes the response to getMoreWalletDetailed
                    // and tells onFailure to undo the increment.
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getExpenditureMore");
                } else {
                    // No request goes out here either, so the load-more indicator is stopped
                    // directly.
                    refreshLayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onFailure(String ex, String name) {
            // Only a failed load-more steps page back, so a retry asks for the same page. A failed
            // page-1 request leaves page at 1.
            if ("getExpenditureMore".equals(name)) page--;
            // Both indicators are stopped whichever request failed, but only while the views are
            // still bound.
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
            // The tag given to HttpCom.POST picks the parser; responses with any other tag are
            // ignored.
            if (name.equals("getExpenditure")) {
                LogUtils.d(TAG, "获取支出  余额支出" + result);
                getWalletDetailed(result);

            } else if (name.equals("getExpenditureMore")) {
                LogUtils.d(TAG, "获取支出  余额支出更多" + result);
                getMoreWalletDetailed(result);
            }
        }

        // A cancelled request changes nothing: page and both indicators are left as they are.
        @Override
        public void onCancelled(Callback.CancelledException cex, String name) {

        }
    };

    /**
     * Parses a load-more response. A success code (checkCode returning 1) maps data.list into
     * WalletBeans, and any other code rolls page back and shows the server's msg. Each of the
     * three branches, including a JSONException, stops the load-more indicator.
     */
    private void getMoreWalletDetailed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                ArrayList<WalletBean> walletBeans = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {

                    // The opt getters return defaults for absent keys instead of throwing, so a
                    // record with missing fields still yields a bean.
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

                // An empty page is taken as the end of the list: the user gets the no-more-data
                // toast and page keeps its advanced value.
                if (walletBeans.size() <= 0) {
                    ToastUtil.showToast("没有更多数据~");
                }
                // Without an adapter from a page-1 response the rows are dropped.
                if (walletDetailsNewsAdapter != null) {
                    walletDetailsNewsAdapter.addData(walletBeans);
                }

                smart.finishLoadMore();

            } else {

                // Undoes onLoadMore's increment, so a rejected request for page 3 leaves page at 2
                // and the next load-more asks for 3 again.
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
     * Parses a page-1 response for both the initial load and pull-to-refresh, and replaces the
     * whole list rather than appending to it.
     */
    private void getWalletDetailed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            String msg = jsonObject.optString("msg");
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                // The refresh indicator is stopped before parsing, so it stops even if the rows
                // turn out to be empty.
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

                // With zero rows the refresh layout, list included, is hidden and layoutError is
                // shown; any rows bring the list back.
                if (walletBeans.size() <= 0) {
                    smart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }

                // A new adapter is installed even when it is empty, so after a successful page 1
                // later pages always have an adapter to append to.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
                recExpenditure.setAdapter(walletDetailsNewsAdapter);

            } else {

                // page is not touched here, because a page-1 request already set it to 1.
                smart.finishRefresh();
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            smart.finishRefresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; netWorkCallback's smart == null checks depend on this for
        // responses that arrive afterwards.
        unbinder.unbind();
    }
}
