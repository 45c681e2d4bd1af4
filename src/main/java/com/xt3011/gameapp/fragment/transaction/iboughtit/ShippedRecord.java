/*
 * Shows the signed-in buyer's purchase orders as a pull-to-refresh, paged list, requesting each
 * page with the same buy_status filter "2". Page 1 is requested when the view is created, on every
 * resume, when the fragment becomes visible, and on pull-to-refresh. Each page 1 response replaces
 * the adapter. Load-more requests the next page and appends it to the adapter. All requests share
 * one callback, which tells them apart by the tag string given to HttpCom.POST. The page counter
 * is shared between the listeners and the callback. Every callback path checks the bound views for
 * null, since unbinding clears them.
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
 * 我买到的页面
 */
public class ShippedRecord extends Fragment {
    @BindView(R.id.smart_all)
    SmartRefreshLayout smartAll;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Holds the binding from ButterKnife.bind. onDestroyView releases it, which sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rec_all)
    RecyclerView recAll;
    /**
     * Rebuilt from scratch by each page 1 response; load-more responses append to whichever
     * instance is current.
     */
    private AllTransactionRecordAdapter allTransactionRecordAdapter;
    /**
     * Last page number requested. Page 1 requests reset it, load-more raises it, and a failed or
     * cancelled load-more lowers it again.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shippedrecordrecord_layout, null);
        // Binding has to come before initView, which already uses recAll and smartAll.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recAll.setLayoutManager(layoutManager);
        smartAll.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Sends no request when the user has no valid token, and touches no views itself. That lets
     * onResume and setUserVisibleHint call it freely, even before the view exists.
     */
    private void initData() {
        // 卖家已发货
        if (AccountHelper.isAuthToken()) {
            // Resetting to 1 makes the next load-more ask for page 2.
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", 1 + "");
            map.put("buy_status", "2");
            // The tag sends the response to the callback's replace-the-list branch rather than the
            // append branch.
            HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, map, "payOrderBuyListShippedRecord");
        }
    }

    private void initListener() {
        smartAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a valid token, the user is sent to the login screen instead of a request
                // being made.
                if (AccountHelper.isAuthToken()) {
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", 1 + "");
                    map.put("buy_status", "2");
                    HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, map, "payOrderBuyListShippedRecord");
                } else {
                    startActivity(new Intent(ShippedRecord.this.getActivity(), LoginVerActivity.class));
                }
            }
        });
        smartAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the request fails or is
                // cancelled, the callback steps it back, so a retry asks for the same number.
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", page + "");
                    map.put("buy_status", "2");
                    // The tag sends the response to the callback's append branch.
                    HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, map, "payOrderBuyListShippedRecordLoadMore");
                } else {
                    startActivity(new Intent(ShippedRecord.this.getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    /**
     * One instance serves every request from this fragment. onSuccess, onFailure and onCancelled
     * each branch on the tag that was passed to HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String json, String TAG) {
            // 买家已完成
            if (TAG.equals("payOrderBuyListShippedRecord")) {
                LogUtils.d("ContentValues", "买家已完成：" + json);
                // A malformed body lands in the catch below, which stops the refresh indicator
                // with a failed state.
                try {
                    ArrayList<TransactionBean> data = new ArrayList<>();
                    JSONObject object = new JSONObject(json);
                    // Only a checkCode result of 1 updates the list. Any other result leaves the
                    // list untouched and only finishes the refresh indicator.
                    if (ResponseCodeUtils.checkCode(object.optInt("code"))==1) {
                        // Each element is copied field by field into a TransactionBean. The opt
                        // getters give 0 or an empty string for missing keys.
                        JSONArray array = object.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            TransactionBean bean = new TransactionBean();
                            bean.setId(array.optJSONObject(i).optInt("id"));
                            bean.setOrdernumberno(array.optJSONObject(i).optString("ordernumberno"));
                            bean.setOrdernumber(array.optJSONObject(i).optString("ordernumber"));
                            bean.setTrp_id(array.optJSONObject(i).optInt("trp_id"));
                            bean.setBuy_status(array.optJSONObject(i).optInt("buy_status"));
                            bean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                            bean.setIcon(array.optJSONObject(i).optString("icon"));
                            bean.setNickname(array.optJSONObject(i).optString("nickname"));
                            bean.setGame_name(array.optJSONObject(i).optString("game_name"));
                            bean.setTitle(array.optJSONObject(i).optString("title"));
                            bean.setFinishtime(array.optJSONObject(i).optString("finishtime"));
                            bean.setPrice(array.optJSONObject(i).optString("price"));
                            bean.setPayamount(array.optJSONObject(i).optString("payamount"));
                            bean.setPaymoney(array.optJSONObject(i).optString("paymoney"));
                            bean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                            bean.setRole_name(array.optJSONObject(i).optString("role_name"));
                            bean.setGame_server(array.optJSONObject(i).optString("game_server"));
                            bean.setSeltime(array.optJSONObject(i).optString("seltime"));
                            data.add(bean);
                        }
                        // The view fields are null once the view has been destroyed and unbound. A
                        // response that arrives after that, or before any view exists, leaves here
                        // without touching views.
                        if (smartAll == null) {
                            return;
                        }
                        // An empty first page swaps the list for the error layout, showing the
                        // no-transaction icon and message. A non-empty page switches back, so one
                        // later reload can restore the list.
                        if (data.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAll.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAll.setVisibility(View.GONE);
                        }
                        // Replacing the adapter rather than appending means a refresh drops every
                        // page loaded before it.
                        allTransactionRecordAdapter = new AllTransactionRecordAdapter(data);
                        recAll.setAdapter(allTransactionRecordAdapter);
                        if (smartAll != null) {
                            smartAll.finishRefresh();
                        }
                    } else if (smartAll != null) {
                        smartAll.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null) {
                        smartAll.finishRefresh(false);
                    }
                }
            } else if (TAG.equals("payOrderBuyListShippedRecordLoadMore")) {
                // 买家已完成
                LogUtils.d("ContentValues", "买家已完成加载：" + json);
                try {
                    ArrayList<TransactionBean> data = new ArrayList<>();
                    JSONObject object = new JSONObject(json);
                    // Same response handling as the first-page branch, except the parsed rows are
                    // appended instead of replacing the list.
                    if (ResponseCodeUtils.checkCode(object.optInt("code"))==1) {
                        JSONArray array = object.optJSONArray("data");
                        // An empty page still counts as a success. The page number keeps its
                        // raised value, so the next load-more asks for the page after it.
                        if (array.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        for (int i = 0; i < array.length(); i++) {
                            TransactionBean bean = new TransactionBean();
                            bean.setId(array.optJSONObject(i).optInt("id"));
                            bean.setOrdernumberno(array.optJSONObject(i).optString("ordernumberno"));
                            bean.setOrdernumber(array.optJSONObject(i).optString("ordernumber"));
                            bean.setTrp_id(array.optJSONObject(i).optInt("trp_id"));
                            bean.setBuy_status(array.optJSONObject(i).optInt("buy_status"));
                            bean.setUser_id(array.optJSONObject(i).optInt("user_id"));
                            bean.setIcon(array.optJSONObject(i).optString("icon"));
                            bean.setNickname(array.optJSONObject(i).optString("nickname"));
                            bean.setGame_name(array.optJSONObject(i).optString("game_name"));
                            bean.setTitle(array.optJSONObject(i).optString("title"));
                            bean.setFinishtime(array.optJSONObject(i).optString("finishtime"));
                            bean.setPrice(array.optJSONObject(i).optString("price"));
                            bean.setPayamount(array.optJSONObject(i).optString("payamount"));
                            bean.setPaymoney(array.optJSONObject(i).optString("paymoney"));
                            bean.setCreatetime(array.optJSONObject(i).optString("createtime"));
                            bean.setRole_name(array.optJSONObject(i).optString("role_name"));
                            bean.setGame_server(array.optJSONObject(i).optString("game_server"));
                            bean.setSeltime(array.optJSONObject(i).optString("seltime"));
                            data.add(bean);
                        }
                        // Uses the adapter created by a first-page response, when there is one. The
                        // parsed beans are appended after the current rows.
                        if (allTransactionRecordAdapter != null) {
                            allTransactionRecordAdapter.addData(data);
                        }
                        if (smartAll != null) {
                            smartAll.finishLoadMore();
                        }
                    } else {
                        // Restores the counter after a rejected response. For example, page goes 1
                        // to 2 for the request and back to 1 here, so the next load-more asks for
                        // 2 again.
                        page--;
                        if (smartAll != null) {
                            smartAll.finishLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null) {
                        // Passing false marks the load as failed rather than completed.
                        smartAll.finishLoadMore(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(String ex, String TAG) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (smartAll != null) {
                smartAll.finishRefresh();
                smartAll.finishLoadMore();
            }
            // For example, after a failed load-more of page 3, page returns to 2, so the next
            // pull-up requests page 3 again.
            if ("payOrderBuyListShippedRecordLoadMore".equals(TAG)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String TAG) {
            if (smartAll != null) {
                smartAll.finishRefresh();
                smartAll.finishLoadMore();
            }
            if ("payOrderBuyListShippedRecordLoadMore".equals(TAG)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is what every null check in the
        // callback relies on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, replacing the list and resetting the page
        // counter.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible, for example as a pager tab, also reloads page 1. This can happen
        // before the view is created, which initData tolerates.
        if (isVisibleToUser) {
            initData();
        }
    }
}
