/*
 * Shows a paged list of wallet transaction records and swaps in an error layout when the first
 * page is empty. onCreateView binds the views, requests page 1 with the login token and installs
 * the load-more listener, which requests each next page. Both requests share one callback that
 * routes each reply by its tag: getWalletDetailed builds a fresh adapter, and
 * getMoreWalletDetailed appends to it. The page counter is shared between the listener and the
 * reply handlers, which lower it again when a load-more fails. Without a logged-in user,
 * LoginActivity is opened instead of sending a request.
 */
package com.xt3011.gameapp.fragment.walletdetails.incomestates;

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

public class TransactionFragment extends Fragment {

    /**
     * Log tag used when the callback prints raw replies.
     */
    String TAG = "TransactionFragment";
    @BindView(R.id.rec_transaction)
    RecyclerView recTransaction;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Set by ButterKnife.bind; onDestroyView calls unbind, which nulls the three bound views,
     * which is why the callback checks smart for null before touching them.
     */
    Unbinder unbinder;

    private WalletDetailsNewsAdapter walletDetailsNewsAdapter;
    /**
     * Number of the last page requested. initData resets it to 1, each load-more raises it before
     * sending, and a failed or rejected load-more lowers it. For example, after two good
     * load-mores it is 3; a third that fails goes to 4 and back to 3, so the next try asks for
     * page 4 again.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the view is not attached here; the fragment manager adds the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.fragment_transaction_layout, null);
        // Binding must happen first, because initView and initListener use recTransaction and
        // smart.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        initData();
        initListener();
        return inflate;
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recTransaction.setLayoutManager(linearLayoutManager);
    }

    /**
     * Asks for the first page with type "1"; the reply arrives later on netWorkCallback under the
     * tag "getTransactionList".
     */
    private void initData(){
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Resetting to 1 makes the next load-more ask for page 2.
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", loginUser.token);
            map.put("type", "1");
            HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getTransactionList");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    private void initListener() {

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Raises page before sending, so page always names the page in flight; the reply is tagged
        // "getTransactionListMore".
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    page++;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "" + page);
                    map.put("token", loginUser.token);
                    map.put("type", "1");
                    HttpCom.POST(NetRequestURL.getParkingList, netWorkCallback, map, "getTransactionListMore");

                } else {
                    // No request is sent on this path, so the load-more indicator is ended here or
                    // it would keep spinning.
                    refreshLayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls recTransaction, smart and layoutError, and throws if called a second time.
        unbinder.unbind();
    }

    /**
     * Replies are dispatched by their request tag, so these strings must match the tags passed to
     * HttpCom.POST. Replies with any other tag are ignored. A failure ends both indicators and
     * lowers the page again after a load-more; cancellation does nothing here.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String requestCode) {
            // The views are unbound when the reply arrives after onDestroyView.
            if (smart == null) return;
            if (requestCode.equals("getTransactionList")) {
                LogUtils.d(TAG, "获取账号交易明细" + result);
                getWalletDetailed(result);
            } else if (requestCode.equals("getTransactionListMore")) {
                LogUtils.d(TAG, "获取账号交易明细更多" + result);
                getMoreWalletDetailed(result);
            }
        }

        @Override
        public void onFailure(String exception, String requestCode) {
            // Only a load-more raised page, so only that tag lowers it; the first-page request
            // resets page itself.
            if ("getTransactionListMore".equals(requestCode)) page--;
            // Both indicators are ended because the failed request could be either kind.
            if (smart != null) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestCode) {

        }
    };

    //更多数据
    private void getMoreWalletDetailed(String result) {
        // Appends one more page to the adapter that getWalletDetailed created, if any. It only
        // appends when checkCode returns 1; an empty page shows a toast and still ends the load-more state.
        try {

            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // Only a checkCode result of 1 counts as success; anything else lowers page and shows
            // the server's msg.
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));


            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data.optJSONArray("list");
                ArrayList<WalletBean> walletBeans = new ArrayList<>();
                // Each list element is mapped field by field into a WalletBean; a missing number
                // becomes 0 and a missing string becomes empty through the opt getters.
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


                // An empty page still reaches addData with an empty list and still ends the
                // load-more state below.
                if (walletBeans.size() <= 0) {
                    ToastUtil.showToast("没有更多数据~");
                }

                // The adapter is null if no first page has succeeded yet, and then this page is
                // dropped.
                if (walletDetailsNewsAdapter != null) {
                    walletDetailsNewsAdapter.addData(walletBeans);
                }
                smart.finishLoadMore();

            } else {
                // Undoes the raise made by the load-more listener, so the same page is asked for
                // next time.
                page--;
                smart.finishLoadMore();
                ToastUtil.showToast(msg);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON only ends the indicator.
            smart.finishLoadMore();
        }
    }

    /**
     * Handles the first-page reply. It always builds a new adapter holding just this page, so any
     * pages appended before are replaced.
     */
    private void getWalletDetailed(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                smart.finishRefresh();//刷新完成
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

                // An empty first page hides the refresh layout and shows layoutError; a non-empty
                // one reverses that.
                if (walletBeans.size() <= 0) {
                    smart.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                } else {
                    smart.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }

                // The adapter is also set when the list is empty, so later appends have a target.
                walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
                recTransaction.setAdapter(walletDetailsNewsAdapter);
            } else {
                smart.finishRefresh();
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON only ends the refresh indicator and leaves the
            // adapter as it was.
            smart.finishRefresh();
        }
    }
}
