/*
 * Shows the signed-in user's purchase orders for one buy_status value ("3") as a paged list, with
 * pull-to-refresh and load-more. initData requests page 1 when the view is created, on every
 * onResume and whenever the fragment becomes visible. The refresh listener also requests page 1,
 * and the load-more listener requests the next page. Both kinds of request reply into the single
 * netWorkCallback, which tells them apart by their tag string: a full load builds a new adapter,
 * and a load-more appends to it. The field page is shared by the listeners and the callback, and
 * loginUser is cached by initData and read by both listeners.
 */
package com.xt3011.gameapp.fragment.transaction.iboughtit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.AllTransactionRecordAdapter;
import com.xt3011.gameapp.bean.TransactionBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * A full load replaces every row on screen, and a load-more only appends. So the list never holds
 * more than the pages requested since the last page-1 reply.
 */
public class TobeauditedRecord extends Fragment {
    String TAG = "TobeauditedRecord";
    private AllTransactionRecordAdapter allTransactionRecordAdapter;
    private UserInfoBean loginUser;
    /**
     * Number of the last page requested. A full load sets it to 1, and each load-more advances it
     * before sending. For example, after a full load and two load-mores it is 3, and the next pull
     * asks for page 4.
     */
    private int page = 1;
    Unbinder unbinder;
    @BindView(R.id.rec_all)
    RecyclerView recAll;
    @BindView(R.id.smart_all)
    SmartRefreshLayout smartAll;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_tobeauditedrecord_layout, null);
        // Binding has to come before initView, which already uses recAll and smartAll. The
        // returned Unbinder is kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recAll.setLayoutManager(layoutManager);
        smartAll.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        // Read again on each call, so a login made elsewhere is picked up on the next onResume.
        // When it is null, no request is sent and the list keeps whatever it showed before.
        loginUser = AccountHelper.getAccount();
        if (loginUser != null){
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("page","1");
            params.put("buy_status", "3");
            LogUtils.d(TAG,"需要的参数：page=1");
            // The tag must match the first branch of onSuccess exactly. Any other string would
            // make the reply be ignored there.
            HttpCom.POST(NetRequestURL.payOrderBuyList,netWorkCallback,params,"payOrderBuyListcancel");
        }
    }

    private void initListener() {
        smartAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This uses the account cached by the last initData call rather than reading it
                // again. A user who has just logged in is only seen after initData runs again.
                if (loginUser != null){
                    page = 1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", loginUser.token);
                    params.put("page","1");
                    params.put("buy_status", "3");
                    LogUtils.d(TAG,"需要的参数：page=1");
                    HttpCom.POST(NetRequestURL.payOrderBuyList,netWorkCallback,params,"payOrderBuyListcancel");
                }else {
                    // The refresh indicator is closed before the login screen opens. Without this
                    // it would keep spinning, because no reply will arrive to close it.
                    refreshlayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
        smartAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (loginUser != null){
                    // Advanced before the request is sent. An empty reply does not move it back;
                    // a failed or cancelled load-more does, and a full load resets it to 1.
                    page ++;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", loginUser.token);
                    params.put("page",page + "");
                    params.put("buy_status", "3");
                    LogUtils.d(TAG,"需要的参数：page=" + page);
                    // The separate tag sends the reply to the append branch. In that branch a
                    // non-success code or a failure lowers page again.
                    HttpCom.POST(NetRequestURL.payOrderBuyList,netWorkCallback,params,"payOrderBuyListcancelLoadMore");
                }else {
                    refreshlayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
              }
            });

    }

    /**
     * One callback serves both requests. onSuccess ignores tags it does not know, while onFailure
     * and onCancelled close both indicators for any tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String content, String tag) {
            if (tag.equals("payOrderBuyListcancel")){
                LogUtils.d(TAG,"我买到的取消全部记录：" + content);
                try {
                    JSONObject json = new JSONObject(content);
                    int code = json.optInt("code");
                    // Only a checkCode result of 1 is handled. Any other code leaves the list as
                    // it is and only closes the refresh indicator.
                    if (ResponseCodeUtils.checkCode(code) == 1){
                        JSONArray jsonArray = json.optJSONArray("data");
                        ArrayList<TransactionBean> transactionBeans = new ArrayList<>();
                        // Each array element becomes one TransactionBean. Fields missing from an
                        // element come out as 0 through optInt or as an empty string through
                        // optString, so a partial record still produces a row.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TransactionBean transactionBean = new TransactionBean();
                            transactionBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            transactionBean.setOrdernumberno(jsonArray.optJSONObject(i).optString("ordernumberno"));
                            transactionBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            transactionBean.setTrp_id(jsonArray.optJSONObject(i).optInt("trp_id"));
                            transactionBean.setBuy_status(jsonArray.optJSONObject(i).optInt("buy_status"));
                            transactionBean.setUser_id(jsonArray.optJSONObject(i).optInt("user_id"));
                            transactionBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            transactionBean.setNickname(jsonArray.optJSONObject(i).optString("nickname"));
                            transactionBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            transactionBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            transactionBean.setFinishtime(jsonArray.optJSONObject(i).optString("finishtime"));
                            transactionBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            transactionBean.setPayamount(jsonArray.optJSONObject(i).optString("payamount"));
                            transactionBean.setPaymoney(jsonArray.optJSONObject(i).optString("paymoney"));
                            transactionBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            transactionBean.setRole_name(jsonArray.optJSONObject(i).optString("role_name"));
                            transactionBean.setGame_server(jsonArray.optJSONObject(i).optString("game_server"));
                            transactionBean.setSeltime(jsonArray.optJSONObject(i).optString("seltime"));
                            transactionBeans.add(transactionBean);
                        }

                        // A reply that arrives after onDestroyView finds the views unbound.
                        if (smartAll == null){
                            return;
                        }
                        // An empty first page swaps the list for the no-records panel and hides
                        // the refresh layout. Pull-to-refresh is then out of reach until initData
                        // runs again from onResume or a visibility change.
                        if (transactionBeans.size() > 0){
                            layoutError.setVisibility(View.GONE);
                            smartAll.setVisibility(View.VISIBLE);
                        }else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAll.setVisibility(View.GONE);
                        }

                        // A fresh adapter is built for every full load, so rows added earlier by
                        // load-more are discarded. The load-more branch then appends to this
                        // instance.
                        allTransactionRecordAdapter = new AllTransactionRecordAdapter(transactionBeans);
                        recAll.setAdapter(allTransactionRecordAdapter);
                        if (smartAll != null){
                            smartAll.finishRefresh();
                        }
                    }else if (smartAll != null){
                        smartAll.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null){
                        smartAll.finishRefresh();
                    }
                }
            }else if(tag.equals("payOrderBuyListcancelLoadMore")){
                LogUtils.d(TAG,"我买到的取消的全部记录加载：" + content);
                try {
                    JSONObject json = new JSONObject(content);
                    int code = json.optInt("code");
                    // Same success test as the full load. On any other code, page is lowered
                    // below, so the next pull asks for the same page again.
                    if (ResponseCodeUtils.checkCode(code) == 1){
                        JSONArray jsonArray = json.optJSONArray("data");
                        // The toast is the only reaction to an empty page. The empty list still
                        // passes through addData and finishLoadMore, so the footer closes. For
                        // example, if pages 1 and 2 hold rows and page 3 is empty, page stays at
                        // 3.
                        if (jsonArray.length() <= 0){
                            ToastUtil.showToast("没有更多了~");
                        }

                        ArrayList<TransactionBean> transactionBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TransactionBean transactionBean = new TransactionBean();
                            transactionBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            transactionBean.setOrdernumberno(jsonArray.optJSONObject(i).optString("ordernumberno"));
                            transactionBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            transactionBean.setTrp_id(jsonArray.optJSONObject(i).optInt("trp_id"));
                            transactionBean.setBuy_status(jsonArray.optJSONObject(i).optInt("buy_status"));
                            transactionBean.setUser_id(jsonArray.optJSONObject(i).optInt("user_id"));
                            transactionBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            transactionBean.setNickname(jsonArray.optJSONObject(i).optString("nickname"));
                            transactionBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            transactionBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            transactionBean.setFinishtime(jsonArray.optJSONObject(i).optString("finishtime"));
                            transactionBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            transactionBean.setPayamount(jsonArray.optJSONObject(i).optString("payamount"));
                            transactionBean.setPaymoney(jsonArray.optJSONObject(i).optString("paymoney"));
                            transactionBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            transactionBean.setRole_name(jsonArray.optJSONObject(i).optString("role_name"));
                            transactionBean.setGame_server(jsonArray.optJSONObject(i).optString("game_server"));
                            transactionBean.setSeltime(jsonArray.optJSONObject(i).optString("seltime"));
                            transactionBeans.add(transactionBean);
                        }

                        // Appends to the adapter created by the last successful full load.
                        // Before any full load has succeeded there is no adapter and the rows are dropped.
                        if (allTransactionRecordAdapter != null){
                            allTransactionRecordAdapter.addData(transactionBeans);
                        }

                        if (smartAll != null){
                            smartAll.finishLoadMore();
                        }
                    }else {
                        // Undoes the increment made in onLoadMore. For example, page goes from 2
                        // to 3 when the request is sent and returns to 2 here.
                        page--;
                        if (smartAll != null){
                            smartAll.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null){
                        smartAll.finishLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(String content, String tag) {
            // Both indicators are closed whichever request failed; a failed load-more also lowers
            // the page again.
            if (smartAll != null){
                smartAll.finishRefresh();
                smartAll.finishLoadMore();
            }
            // The constant is compared first so that a null tag does not throw. A full-load
            // failure leaves page as it is, because page is reset to 1 on the next full load
            // anyway.
            if ("payOrderBuyListcancelLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            if (smartAll != null){
                smartAll.finishRefresh();
                smartAll.finishLoadMore();
            }
            if ("payOrderBuyListcancelLoadMore".equals(tag)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null. The smartAll null checks in
        // netWorkCallback rely on this to spot replies that arrive after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads page 1, which drops any pages added by load-more.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView has bound the views. The request is still sent, and its
        // reply stops at the smartAll null check, so it cannot touch unbound views.
        if (isVisibleToUser){
            initData();
        }
    }
}
