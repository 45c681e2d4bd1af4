/*
 * Fragment that loads the order_type 1 transaction list from getTransactionBanner into
 * hotRecycler, page by page. Page-1 requests come from onCreateView, onResume and myRefresh and
 * rebuild the adapter. loadmore requests a given page and appends it. One netWorkCallback tells
 * the two kinds apart by their act tag. It finishes the indicator on the SmartRefreshLayout last
 * handed in through myRefresh or loadmore, and it skips view updates once onDestroyView has
 * unbound the views.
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

public class HotTransaction extends Fragment {

    /**
     * Assigned by HotTransaction_ViewBinding during onCreateView and nulled by unbind, so a null
     * value means the view no longer exists.
     */
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    /**
     * Made visible only when page 1 returns an empty list.
     */
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    Unbinder unbinder;
    String TAG = "HotTransaction";
    /**
     * Stays null while only initData has run; each call to myRefresh or loadmore overwrites it.
     */
    SmartRefreshLayout homeRankSmart;
    /**
     * Rebuilt by each page-1 response and extended in place by load-more responses.
     */
    private HotTransactionAdapter hotTransactionAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain hot_recycler and layout_error, or the bind call throws.
        View view = inflater.inflate(R.layout.fragment_hottransaction_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // This request and the one from onResume both ask for page 1, so the list is replaced by
        // whichever answer comes back later.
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

        hotRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * The value 1 for order_type is the only request difference from FloorPriceTransaction, which
     * uses 2; the act tag decides the callback branch.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("order_type", "1");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerHot");
    }

    /**
     * Stores the layout before posting so the response can end its refresh animation.
     */
    public void myRefresh(SmartRefreshLayout myRefresh) {
        this.homeRankSmart = myRefresh;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("order_type", "1");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerHot");
    }

    /**
     * The page is sent as decimal text, page 2 becoming "2"; results are appended by the LoadMore
     * branch.
     */
    public void loadmore(int page, SmartRefreshLayout myRefresh) {
        this.homeRankSmart = myRefresh;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("order_type", "1");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, map, "getTransactionBannerHotLoadMore");
    }
    private void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the callback finds hotRecycler null and only stops the refresh indicator.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 into a fresh adapter, discarding any appended pages.
        initData();
    }
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String act) {
            // Tags not sent by this fragment fall through both branches untouched.
            if (act.equals("getTransactionBannerHot")){
                LogUtils.d(TAG, "请求的热门推荐数据" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // A code other than 1 returns without changing views or finishing any
                    // indicator.
                    if (code == 1) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<HotTransactionBean> hotTransactionBeans = new ArrayList<>();
                        // Each entry is copied field by field; an absent string key yields an
                        // empty string and an absent id yields 0.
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
                        // Handles a response that arrives after onDestroyView: the parsed entries
                        // are dropped and only the indicator is stopped.
                        if (hotRecycler == null) {
                            if (homeRankSmart != null) {
                                homeRankSmart.finishRefresh();
                            }
                            return;
                        }
                        // An empty first page swaps the list for the error layout, though the
                        // empty adapter is still set.
                        if (list.length() > 0){
                            layoutError.setVisibility(View.GONE);
                            hotRecycler.setVisibility(View.VISIBLE);
                        }else {
                            layoutError.setVisibility(View.VISIBLE);
                            hotRecycler.setVisibility(View.GONE);
                        }
                        hotTransactionAdapter = new HotTransactionAdapter(hotTransactionBeans);
                        hotRecycler.setAdapter(hotTransactionAdapter);
                        // the first load comes from initData, before any refresh layout was handed in
                        if (homeRankSmart != null) {
                            homeRankSmart.finishRefresh();
                        }
                    }
                } catch (JSONException e) {
                    // A parse error in the page-1 branch only prints the stack trace.
                    e.printStackTrace();
                }
            }else if(act.equals("getTransactionBannerHotLoadMore")){
                LogUtils.d(TAG, "请求的热门推荐加载时数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // This branch appends to the adapter created by an earlier page-1
                        // response.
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
                        // An empty page leaves the list unchanged and shows a toast; the load-more
                        // indicator is finished in both cases.
                        if (list.length() > 0){
                            hotTransactionAdapter.addData(hotTransactionBeans);
                            homeRankSmart.finishLoadMore();
                        }else {
                            ToastUtil.showToast("已经到底了~");
                            homeRankSmart.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failures stop the refresh and load-more indicators; cancellations leave views and
        // refresh state unchanged.
        @Override
        public void onFailure(String error, String act) {
            // No stored layout means neither myRefresh nor loadmore has been called yet, so there
            // is nothing to finish.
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
