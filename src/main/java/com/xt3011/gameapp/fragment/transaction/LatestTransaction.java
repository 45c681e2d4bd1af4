/*
 * Shows a list of recent game-account trades fetched from the server, or an error layout when the
 * list is empty. The fragment sends a page-1 request when its view is created and again on every
 * resume. An outer owner drives pull-to-refresh and paging by calling myRefresh and loadmore,
 * passing in its SmartRefreshLayout. Every request goes through the shared netWorkCallback, which
 * picks its branch from the key string passed with the request. The adapter built from a page-1
 * response is the one that later load-more responses append to.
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

public class LatestTransaction extends Fragment {

    String TAG="LatestTransaction";
    /**
     * Holds the ButterKnife binding from onCreateView; onDestroyView releases it, which sets
     * laseRecycler and layoutError back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.lase_recycler)
    RecyclerView laseRecycler;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    /**
     * Replaced by a new instance on each successful page-1 response and reused by load-more
     * responses.
     */
    private HotTransactionAdapter hotTransactionAdapter;
    /**
     * Not bound from this fragment's layout; it is handed in by the caller of myRefresh or
     * loadmore and stays null until one of them runs.
     */
    SmartRefreshLayout laseRankSmart;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_lastesttransaction_layout,null);

        // Binding has to come before initView and initData, because both use the bound views and
        // the callback writes to them.
        unbinder=ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The override always reports vertical scrolling as possible.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        laseRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Sends page 1 with order_type 3 under the key that the callback treats as a full reload.
     */
    private void initData() {

        HashMap<String,String>getTransactionBannerH=new HashMap<>();
        getTransactionBannerH.put("page","1");
        getTransactionBannerH.put("order_type","3");
        HttpCom.POST(NetRequestURL.getTransactionBanner,netWorkCallback,getTransactionBannerH,"getTransactionBannerHLatest");


    }


    /**
     * One callback serves every request from this fragment. A page-1 response replaces the whole
     * list, and a load-more response appends to it. Failures finish the indicator, and
     * cancellations do nothing.
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String respones, String key) {
            // The two key strings here are the same as the tags passed to HttpCom.POST in
            // initData, myRefresh and loadmore.
            if (key.equals("getTransactionBannerHLatest")){
                LogUtils.d(TAG,"请求的最新推荐数据"+respones);
                try {
                    JSONObject jsonObject=new JSONObject(respones);
                    // optInt gives 0 when code is missing, so only an explicit 1 is handled; any
                    // other code leaves the views and the indicator as they are.
                    int code=jsonObject.optInt("code");
                    if (code==1){
                        JSONObject dataobj=jsonObject.optJSONObject("data");
                        JSONArray list=dataobj.optJSONArray("list");
                        ArrayList<HotTransactionBean>hotTransactionBeans=new ArrayList<>();
                        // optString turns a missing field into an empty string, and optInt turns a
                        // missing id into 0.
                        for (int i = 0; i < list.length(); i++) {
                            HotTransactionBean hotTransactionBean=new HotTransactionBean();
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
                        // A response can arrive after onDestroyView has unbound the views and set
                        // laseRecycler to null, so the parsed list is dropped here rather than
                        // touching them.
                        if (laseRecycler==null){
                            return;
                        }
                        // An empty page swaps the list for the error layout, and a non-empty page
                        // swaps it back.
                        if (list.length()>0){
                            layoutError.setVisibility(View.GONE);
                            laseRecycler.setVisibility(View.VISIBLE);
                        }else {
                            layoutError.setVisibility(View.VISIBLE);
                            laseRecycler.setVisibility(View.GONE);
                        }

                        // A refresh discards earlier load-more pages by building a fresh adapter
                        // instead of updating the old one.
                        hotTransactionAdapter=new HotTransactionAdapter(hotTransactionBeans);
                        laseRecycler.setAdapter(hotTransactionAdapter);
                        // the refresh layout is only known once myRefresh or loadmore was called
                        if (laseRankSmart!=null){
                            laseRankSmart.finishRefresh();
                        }


                    }

                }catch (JSONException e){

                    // A malformed page-1 response still stops the refresh indicator and leaves the
                    // current list on screen.
                    e.printStackTrace();
                    if (laseRankSmart!=null){
                        laseRankSmart.finishRefresh();
                    }
                }

            }else if (key.equals("getTransactionBannerHLatestLoadMore")){
                LogUtils.d(TAG,"请求的最新加载时数据："+respones);
                try {
                    JSONObject jsonObject=new JSONObject(respones);
                    int code=jsonObject.optInt("code");
                    if (code==1){
                        JSONObject dataobj=jsonObject.optJSONObject("data");
                        JSONArray list=dataobj.optJSONArray("list");
                        ArrayList<HotTransactionBean>hotTransactionBeans=new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            HotTransactionBean hotTransactionBean=new HotTransactionBean();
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

                        // An empty page means there is no more data, so a toast is shown and
                        // loading stops without changing the adapter.
                        if (list.length()>0){
                            // Expects hotTransactionAdapter to exist already, created by an
                            // earlier page-1 response.
                            hotTransactionAdapter.addData(hotTransactionBeans);
                            laseRankSmart.finishLoadMore();
                        }else {
                            ToastUtil.showToast("已经到底了~");
                            laseRankSmart.finishLoadMore();
                        }
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onFailure(String error, String key) {
            if (laseRankSmart!=null){
                // The key decides which indicator to stop; if no layout has been passed in yet, a
                // failure has no visible effect.
                if (key.equals("getTransactionBannerHLatest")){
                    laseRankSmart.finishRefresh();
                }else if (key.equals("getTransactionBannerHLatestLoadMore")){
                    laseRankSmart.finishLoadMore();
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String key) {

        }
    };

    private void initListener() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-1 request is sent again on every resume, so returning to this screen reloads
        // the list; on first display this follows the request made from onCreateView.
        initData();
    }

    /**
     * Stores the caller's layout so the callback can stop its refresh animation, then sends the
     * same page-1 request as initData.
     */
    public void myRefresh(SmartRefreshLayout laseRankSmart) {
        this.laseRankSmart=laseRankSmart;
        HashMap<String,String>getTransactionBannerH=new HashMap<>();
        getTransactionBannerH.put("page","1");
        getTransactionBannerH.put("order_type","3");
        HttpCom.POST(NetRequestURL.getTransactionBanner,netWorkCallback,getTransactionBannerH,"getTransactionBannerHLatest");


    }

    /**
     * The caller keeps track of the page number, which is sent as a decimal string; loadmore(3,
     * layout) posts page "3" with order_type "3", and the result is appended under the load-more
     * key.
     */
    public void loadmore(int page, SmartRefreshLayout laseRankSmart) {
        this.laseRankSmart=laseRankSmart;
        HashMap<String,String>getTransactionBannerH=new HashMap<>();
        getTransactionBannerH.put("page",page+"");
        getTransactionBannerH.put("order_type","3");
        HttpCom.POST(NetRequestURL.getTransactionBanner,netWorkCallback,getTransactionBannerH,"getTransactionBannerHLatestLoadMore");
    }


}
