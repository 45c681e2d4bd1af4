/*
 * Fragment that fetches a paged transaction list from the getTransactionBanner endpoint with
 * order_type 2 and shows it in a RecyclerView, or shows an error layout when page 1 comes back
 * empty. Requests come from view creation, onResume, myRefresh and loadmore, and each is tagged
 * with an act string. The single netWorkCallback uses that tag to either rebuild the adapter from
 * page 1 or append a later page to it. The SmartRefreshLayout passed to myRefresh or loadmore is
 * kept in homeRankSmart so the callback can stop its indicator once a response or failure arrives.
 */
package com.xt3011.gameapp.fragment.transaction;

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
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.adapter_transcction.HotTransactionAdapter;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FloorPriceTransaction extends Fragment {

    /**
     * Filled by FloorPriceTransaction_ViewBinding when onCreateView binds and set back to null by
     * unbind in onDestroyView; the callback tests it for null to tell whether the view still
     * exists.
     */
    @BindView(R.id.little_recycler)
    RecyclerView little_recycler;
    /**
     * Shown instead of the list when a page-1 response has no entries.
     */
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Replaced with a new instance on every page-1 response; load-more responses append to
     * whichever instance is current.
     */
    private HotTransactionAdapter hotTransactionAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String TAG = "FloorPriceTransaction";
    /**
     * Null until myRefresh or loadmore is first called; afterwards it holds the layout from the
     * latest of those calls.
     */
    SmartRefreshLayout homeRankSmart;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initView, because initView dereferences the bound recycler.
        View view = inflater.inflate(R.layout.fragment_floorpricetransaction_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Sends a page-1 request; onResume sends the same request again, and whichever response
        // arrives last supplies the adapter.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        little_recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * order_type 2 sets this list apart from HotTransaction, which sends 1; the act tag routes the
     * response to the page-1 branch of the callback.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("order_type", "2");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerMinimum");
    }

    /**
     * Same request as initData, but it first records the refresh layout so the page-1 branch or
     * onFailure can call finishRefresh on it.
     */
    public void myRefresh(SmartRefreshLayout myRefresh) {
        this.homeRankSmart = myRefresh;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("order_type", "2");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerMinimum");
    }

    /**
     * The caller supplies the page number: page 3, for example, is sent as the string "3". The
     * LoadMore tag makes the callback append the results instead of replacing the adapter.
     */
    public void loadmore(int page, SmartRefreshLayout myRefresh) {
        this.homeRankSmart = myRefresh;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("order_type", "2");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerMinimumLoadMore");
    }
    private void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the generated binding; a response arriving later sees
        // little_recycler as null and returns early.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 every time the fragment resumes, which resets the list to its first
        // page and drops pages added by loadmore.
        initData();
    }
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String act) {
            // Only the two act tags sent from this fragment are handled; any other tag is ignored.
            if (act.equals("getTransactionBannerMinimum")) {
                LogUtils.d(TAG, "请求的最低价格数据" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Any code other than 1 leaves the views, the adapter and the refresh
                    // indicator as they are.
                    if (code == 1) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<HotTransactionBean> hotTransactionBeans = new ArrayList<>();
                        // Missing keys become empty strings and a missing id becomes 0, because
                        // optString and optInt return defaults instead of throwing.
                        for (int i=0; i<list.length(); i++){
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(list.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(list.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(list.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(list.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(list.optJSONObject(i).optInt("id"));
                            hotTransactionBeans.add(hotTransactionBean);
                        }
                        // The view was destroyed while the request was in flight, so only the
                        // indicator is stopped and the parsed entries are discarded.
                        if (little_recycler == null) {
                            if (homeRankSmart != null) {
                                homeRankSmart.finishRefresh();
                            }
                            return;
                        }
                        // With an empty list the error layout is shown, yet an adapter with no
                        // items is still attached to the hidden recycler.
                        if (list.length() > 0){
                            layoutError.setVisibility(View.GONE);
                            little_recycler.setVisibility(View.VISIBLE);
                        }else {
                            layoutError.setVisibility(View.VISIBLE);
                            little_recycler.setVisibility(View.GONE);
                        }
                        hotTransactionAdapter = new HotTransactionAdapter(hotTransactionBeans);
                        little_recycler.setAdapter(hotTransactionAdapter);
                        // the first load comes from initData, before any refresh layout was handed in
                        if (homeRankSmart != null) {
                            homeRankSmart.finishRefresh();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON still finishes the refresh indicator.
                    e.printStackTrace();
                    if (homeRankSmart != null) {
                        homeRankSmart.finishRefresh();
                    }
                }
            } else if (act.equals("getTransactionBannerMinimumLoadMore")){
                LogUtils.d(TAG, "请求的最低价格加载时数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Appending uses the adapter built by an earlier page-1 response and the
                    // layout passed to loadmore.
                    if (code == 1) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<HotTransactionBean> hotTransactionBeans = new ArrayList<>();
                        for (int i=0; i<list.length(); i++){
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(list.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(list.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(list.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(list.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(list.optJSONObject(i).optInt("id"));
                            hotTransactionBeans.add(hotTransactionBean);
                        }
                        // An empty page keeps the existing items and shows a toast; either way the
                        // load-more indicator is finished.
                        if (list.length() > 0){
                            hotTransactionAdapter.addData(hotTransactionBeans);
                            homeRankSmart.finishLoadMore();
                        }else {
                            ToastUtil.showToast("已经到底了~");
                            homeRankSmart.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    // A parse error in this branch only prints the stack trace.
                    e.printStackTrace();
                }
            }
        }

        // Failures stop the refresh and load-more indicators; cancellations change no view or
        // refresh state.
        @Override
        public void onFailure(String error, String act) {
            // After myRefresh or loadmore has been called once, a failure of any request, even one
            // sent from onResume, finishes both indicators on the stored layout.
            if (homeRankSmart != null) {
                homeRankSmart.finishRefresh();
                homeRankSmart.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String act) {

        }
    };
}
