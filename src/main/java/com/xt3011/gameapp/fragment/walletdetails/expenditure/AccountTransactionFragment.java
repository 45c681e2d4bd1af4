/*
 * Lists the logged-in user's expenditure records page by page in a RecyclerView inside a
 * pull-to-refresh layout. Page 1 is requested by initData and by pull-to-refresh with tag
 * "getACCList", and later pages by load-more with tag "getACCListMore"; all are POSTs to
 * NetRequestURL.getParkingList with code "expenditure". The shared callback routes each answer by
 * tag: getWalletDetailed replaces the adapter and getMoreWalletDetailed appends to it. The page
 * field is the state these share: reset to 1 on refresh, raised before each load-more and lowered
 * again when that load fails. With no logged-in user, LoginActivity is started instead of a
 * request.
 */
package com.xt3011.gameapp.fragment.walletdetails.expenditure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

public  class AccountTransactionFragment extends Fragment {
    @BindView(R.id.rec_account)
    RecyclerView recAccount;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;
    /**
     * Number of the last page requested. A refresh sets 1, each load-more adds 1 before sending,
     * and a failed load-more subtracts it again; e.g. 2 becomes 3 and then back to 2, so the next
     * load-more asks for page 3 again.
     */
    int page = 1;
    String TAG = "AccountTransactionFragment";
    /**
     * One callback serves both kinds of request. The tag given to HttpCom.POST selects the
     * handler, and a success with any other tag is ignored.
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // The views are unbound when the answer arrives after onDestroyView.
            if (smart == null) return;
            if (tag.equals("getACCList")) {
                LogUtils.d(TAG, "获取支出全部明细" + result);
                getWalletDetailed(result);
            }else if (tag.equals("getACCListMore")) {
                LogUtils.d(TAG, "获取支出全部明细更多" + result);
                getMoreWalletDetailed(result);
            }
        }

        @Override
        public void onFailure(String msg, String tag) {
            // Only a load-more raised page, so only that tag rolls it back. Both finish calls run
            // so that whichever indicator is showing stops.
            if ("getACCListMore".equals(tag)) page--;
            if (smart != null) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_account_transaction_layout,null);
        // Binding precedes initView and initListener, which use recAccount and smart.
        unbinder= ButterKnife.bind(this,view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override public boolean canScrollVertically() {
                return true;
            }
        };
        recAccount.setLayoutManager(linearLayoutManager);
    }

    private void initData() {

        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser!=null) {
            // Reset so that a later load-more continues from page 2.
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", loginUser.token);
            map.put("code", "expenditure");
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback,map,"getACCList");
        }else {
            // With no token to send, no request is made and the list stays empty while the login
            // screen opens.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initListener() {
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser!=null) {
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "1");
                    map.put("token", loginUser.token);
                    map.put("code", "expenditure");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback,map,"getACCList");
                }else {
                    // Stopped here because no response will arrive to stop the refresh indicator.
                    refreshLayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser!=null) {
                    // Raised before sending so the request carries the next page number; the
                    // callback lowers it again if this request fails.
                    page = page + 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "" + page);
                    map.put("token", loginUser.token);
                    map.put("code", "expenditure");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map,"getACCListMore");
                }else {
                    // As on refresh, no request is sent, so the load-more footer is stopped here.
                    refreshLayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls smart, recAccount and layoutError; the callback's null check on smart relies on
        // this.
        unbinder.unbind();
    }


    /**
     * This appends to walletDetailsNewsAdapter from an earlier successful getWalletDetailed; without
     * one the rows are dropped.
     */
    private void getMoreWalletDetailed(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            String msg=jsonObject.optString("msg");
            // Success is taken as checkCode returning 1; any other result counts as a failed page
            // and is rolled back in the else branch.
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code"))==1) {
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                ArrayList<WalletBean> walletBeans=new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    WalletBean walletBean=new WalletBean();
                    walletBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(jsonArray.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(jsonArray.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(jsonArray.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(jsonArray.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                    walletBeans.add(walletBean);
                }
                // An empty page only shows a toast, and page keeps its raised value, so the next
                // load-more asks for the page after it.
                if (walletBeans.size()<=0){
                    ToastUtil.showToast("没有更多数据~");
                }
                if (walletDetailsNewsAdapter != null) {
                    walletDetailsNewsAdapter.addData(walletBeans);
                }
                smart.finishLoadMore();
            }else {
                // The server refused the page, so the increment made in onLoadMore is undone.
                page = page - 1;
                smart.finishLoadMore();
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the footer is stopped and page keeps its raised value.
            smart.finishLoadMore();
        }
    }
    private void getWalletDetailed(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            String msg=jsonObject.optString("msg");
            if (ResponseCodeUtils.checkCode(jsonObject.optInt("code"))==1) {
                // Each branch of this method, including the catch, stops the refresh indicator.
                smart.finishRefresh();
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                ArrayList<WalletBean> walletBeans=new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    WalletBean walletBean=new WalletBean();
                    walletBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                    walletBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                    walletBean.setUser_id(jsonArray.optJSONObject(i).optInt("user_id"));
                    walletBean.setType(jsonArray.optJSONObject(i).optString("type"));
                    walletBean.setTransaction_money_records_type(jsonArray.optJSONObject(i).optString("transaction_money_records_type"));
                    walletBean.setTransaction_money_records_id(jsonArray.optJSONObject(i).optInt("transaction_money_records_id"));
                    walletBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                    walletBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                    walletBeans.add(walletBean);
                }
                // An empty first page hides the list and shows layoutError; a page with rows
                // brings the list back.
                if (walletBeans.size()<=0){
                    smart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }else{
                    smart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }
                // A new adapter replaces any earlier one, so a refresh drops appended pages, and
                // later load-mores append to this instance.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
                recAccount.setAdapter(walletDetailsNewsAdapter);
            }else {
                smart.finishRefresh();
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            smart.finishRefresh();
        }
    }
}
