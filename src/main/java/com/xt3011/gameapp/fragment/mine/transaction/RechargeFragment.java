/*
 * Shows the logged-in user's spend orders with order_type 1 in a paged list that supports
 * pull-to-refresh. When the view is built, and on each pull-down, the fragment posts page 1 under
 * the tag getSpendOrder; each pull-up first raises the shared page counter and then posts that
 * page under getSpendOrderLoadMore. One callback handles every reply and branches on the tag. A
 * first-page reply builds a new adapter and switches between the list and the empty-state layout,
 * while a load-more reply appends to the current adapter. A load-more request that fails, is
 * cancelled or gets a non-success code moves the counter back by one.
 */
package com.xt3011.gameapp.fragment.mine.transaction;

import android.content.Intent;
import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.mainfragment_transation.RechargeAdapter;
import com.xt3011.gameapp.bean.mainfragment_transation.RechargeBean;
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

public class RechargeFragment extends Fragment {


    @BindView(R.id.rec_transation)
    RecyclerView recTransation;
    @BindView(R.id.smart_transation)
    SmartRefreshLayout smartTransation;
    /**
     * Set in onCreateView and released in onDestroyView; after release, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    String TAG = "RechargeFragment";
    /**
     * A new instance is created for each first-page reply. Load-more replies append to the current
     * instance and are dropped while it is still null.
     */
    private RechargeAdapter rechargeAdapter;
    /**
     * Page index starting at 1, shared by refresh, load-more and the callback. Refresh resets it
     * to 1, and a pull-up raises it before the request is sent.
     */
    int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not supply layout params for the root
        // view.
        View view = inflater.inflate(R.layout.fragment_transaction_recharge, null);
        // Binding has to happen before the three init calls, because each of them uses the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recTransation.setLayoutManager(linearLayoutManager);
        // This footer provides the pull-up gesture whose listener is registered in initListener.
        smartTransation.setRefreshFooter(new MyRefreshFooter(getActivity()));

    }

    /**
     * Requests the first page once while the view is being built. Without a valid token it sends
     * nothing; it shows a toast and opens the login screen instead.
     */
    private void initData() {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("token", AccountHelper.getToken());
            // All three request paths send the same token and order_type, so pages appended later
            // belong to the same list as page 1.
            params.put("order_type","1");
            // The final argument is the tag that netWorkCallback receives back; this tag selects
            // the branch that replaces the list.
            HttpCom.POST(NetRequestURL.getSpendOrder, netWorkCallback, params, "getSpendOrder");
        } else {
            ToastUtil.showToast("请先登录");
            startActivity(new Intent(getActivity(), LoginVerActivity.class));

        }

    }

    private void initListener() {
        smartTransation.setRefreshHeader(new ClassicsHeader(getActivity()));
        // A pull-down repeats initData's request: page goes back to 1 and the tag is
        // getSpendOrder, so the reply rebuilds the adapter from scratch.
        smartTransation.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("token", AccountHelper.getToken());
                params.put("order_type","1");
                HttpCom.POST(NetRequestURL.getSpendOrder, netWorkCallback, params, "getSpendOrder");
            } else {
                ToastUtil.showToast("请先登录");
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
        smartTransation.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the param carries the next page; for example, the first
            // pull-up sends page 2.
            page++;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("token", AccountHelper.getToken());
                params.put("order_type","1");
                // The separate tag sends the reply to the append branch and tells onFailure and
                // onCancelled to undo the increment.
                HttpCom.POST(NetRequestURL.getSpendOrder, netWorkCallback, params, "getSpendOrderLoadMore");
            } else {
                ToastUtil.showToast("请先登录");
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; replies that arrive after this find layoutError null and
        // return early.
        unbinder.unbind();
    }

    /**
     * Shared by all three request paths; the tag, not the URL, decides how a reply is applied.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String responce, String tag) {
            LogUtils.d(TAG,responce);
            // layoutError is null once the view has been unbound, so a late reply returns here and
            // never touches views that no longer exist.
            if (layoutError == null) {
                return;
            }
            if (tag.equals("getSpendOrder")) {
                if (smartTransation != null) {
                    // The header animation is stopped before parsing, so it ends even when the
                    // reply cannot be parsed.
                    smartTransation.finishRefresh();
                }

                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    int code = jsonObject.optInt("code");
                    // The list is rebuilt only when checkCode returns 1; any other result keeps
                    // the current adapter and the current visibility.
                    int errorCode = ResponseCodeUtils.checkCode(code);
                    if (errorCode == 1) {
                        // Expects a data object in every successful reply; orderList itself may be
                        // missing or empty, which the check below handles.
                        JSONArray orderList = jsonObject.optJSONObject("data").optJSONArray("orderList");
                        ArrayList<RechargeBean> rechargeList = new ArrayList<>();
                        // When orderList is missing or empty, the error layout is shown and the
                        // list is hidden; an empty adapter is still installed below.
                        if (orderList!=null&&orderList.length()>0){
                            for (int i = 0; i < orderList.length(); i++) {
                                JSONObject optJSONObject = orderList.optJSONObject(i);
                                RechargeBean rechargeBean = new RechargeBean();
                                rechargeBean.setOrdernumber(optJSONObject.optString("ordernumber"));
                                rechargeBean.setGame_id(optJSONObject.optInt("game_id"));
                                rechargeBean.setOrderamount(optJSONObject.optString("orderamount"));
                                rechargeBean.setStatus(optJSONObject.optInt("status"));
                                rechargeBean.setCreatetime(optJSONObject.optString("createtime"));
                                rechargeBean.setPayamount(optJSONObject.optString("payamount"));
                                rechargeBean.setIcon(optJSONObject.optString("icon"));
                                rechargeBean.setCp_id(optJSONObject.optInt("cp_id"));
                                rechargeBean.setNickname(optJSONObject.optString("nickname"));
                                rechargeBean.setGame_name(optJSONObject.optString("game_name"));
                                // Each order entry is expected to carry an order_goods array,
                                // which is read without a null check.
                                JSONArray order_goods = optJSONObject.optJSONArray("order_goods");
                                ArrayList<RechargeBean.OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
                                // Each goods entry contributes only its name and details to the
                                // order's goods list.
                                for (int j = 0; j < order_goods.length(); j++) {
                                    JSONObject optJSONObjectGoods = order_goods.optJSONObject(j);
                                    RechargeBean.OrderGoodsBean orderGoodsBean = new RechargeBean.OrderGoodsBean();
                                    orderGoodsBean.setName(optJSONObjectGoods.optString("name"));
                                    orderGoodsBean.setDetails(optJSONObjectGoods.optString("details"));
                                    orderGoodsBeans.add(orderGoodsBean);
                                }
                                rechargeBean.setOrder_goods(orderGoodsBeans);
                                rechargeList.add(rechargeBean);

                            }
                            layoutError.setVisibility(View.GONE);
                            smartTransation.setVisibility(View.VISIBLE);
                        }else {
                            layoutError.setVisibility(View.VISIBLE);
                            smartTransation.setVisibility(View.GONE);
                        }


                        // Each first-page reply replaces the adapter, so a refresh drops any pages
                        // that were appended before it.
                        rechargeAdapter = new RechargeAdapter(rechargeList);
                        recTransation.setAdapter(rechargeAdapter);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged; the refresh animation has
                    // already been finished above.
                    e.printStackTrace();
                }


            } else if (tag.equals("getSpendOrderLoadMore")) {
                if (smartTransation != null) {
                    // The load-more animation is finished first, for the same reason as in the
                    // refresh branch.
                    smartTransation.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    int code = jsonObject.optInt("code");
                    int errorCode = ResponseCodeUtils.checkCode(code);
                    if (errorCode == 1) {
                        JSONArray orderList = jsonObject.optJSONObject("data").optJSONArray("orderList");
                        ArrayList<RechargeBean> rechargeList = new ArrayList<>();
                        if (orderList!=null&&orderList.length()>0){
                            for (int i = 0; i < orderList.length(); i++) {
                                JSONObject optJSONObject = orderList.optJSONObject(i);
                                RechargeBean rechargeBean = new RechargeBean();
                                rechargeBean.setOrdernumber(optJSONObject.optString("ordernumber"));
                                rechargeBean.setGame_id(optJSONObject.optInt("game_id"));
                                rechargeBean.setOrderamount(optJSONObject.optString("orderamount"));
                                rechargeBean.setStatus(optJSONObject.optInt("status"));
                                rechargeBean.setCreatetime(optJSONObject.optString("createtime"));
                                rechargeBean.setPayamount(optJSONObject.optString("payamount"));
                                rechargeBean.setIcon(optJSONObject.optString("icon"));
                                rechargeBean.setCp_id(optJSONObject.optInt("cp_id"));
                                rechargeBean.setNickname(optJSONObject.optString("nickname"));
                                rechargeBean.setGame_name(optJSONObject.optString("game_name"));
                                JSONArray order_goods = optJSONObject.optJSONArray("order_goods");
                                ArrayList<RechargeBean.OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
                                for (int j = 0; j < order_goods.length(); j++) {
                                    JSONObject optJSONObjectGoods = order_goods.optJSONObject(j);
                                    RechargeBean.OrderGoodsBean orderGoodsBean = new RechargeBean.OrderGoodsBean();
                                    orderGoodsBean.setName(optJSONObjectGoods.optString("name"));
                                    orderGoodsBean.setDetails(optJSONObjectGoods.optString("details"));
                                    orderGoodsBeans.add(orderGoodsBean);
                                }
                                rechargeBean.setOrder_goods(orderGoodsBeans);
                                rechargeList.add(rechargeBean);

                            }
                            // Only hides the error layout; this branch does not change the list's
                            // visibility, and an empty page leaves the error layout as it was.
                            layoutError.setVisibility(View.GONE);
                        }

                        // An empty page only shows a no-more toast, and the counter is not moved
                        // back; for example, after an empty page 3, the next pull-up asks for page
                        // 4.
                        if (rechargeList.size() == 0) {
                            ToastUtil.showToast("没有更多了~~");
                        }

                        // Appends to the adapter built by the most recent first-page reply; if
                        // there is none yet, the page is dropped.
                        if (rechargeAdapter != null) {
                            rechargeAdapter.addData(rechargeList);
                        }
                    } else {
                        // On a non-success code the increment is undone, so the next pull-up asks
                        // for the same page again: 3 goes back to 2, then the next pull-up sends
                        // 3.
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        @Override
        public void onFailure(String ex, String tag) {
            if (smartTransation != null) {
                smartTransation.finishRefresh();
                smartTransation.finishLoadMore();
            }
            if ("getSpendOrderLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            if (smartTransation != null) {
                smartTransation.finishRefresh();
                smartTransation.finishLoadMore();
            }
            if ("getSpendOrderLoadMore".equals(tag)) page--;
        }
    };
}
