/*
 * Shows the signed-in user's bought orders with buy_status 1 as a paged pull-to-refresh list.
 * initData, the pull-down listener and the pull-up listener each post to the same order-list
 * endpoint with a tag, and the one shared netWorkCallback branches on that tag: a first-page reply
 * replaces the adapter, a load-more reply appends to it, and a cancel reply reloads the first
 * page. The page counter is shared by these paths. It is reset to 1 for first-page requests,
 * raised before a load-more request and lowered again when that request is rejected, fails or is
 * cancelled. onResume and becoming visible also reload the first page.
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

public class ToBenPaidRecord extends Fragment {

    @BindView(R.id.smart_all)
    SmartRefreshLayout smartAll;
    @BindView(R.id.rec_all)
    RecyclerView recAll;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, which is why the callback checks recAll and smartAll before touching them.
     */
    Unbinder unbinder;
    /**
     * 登录后的用户信息
     */
    private UserInfoBean loginUser;
    /**
     * Replaced by every successful first-page reply; load-more replies append to whichever
     * instance is current, or create one when none exists.
     */
    private AllTransactionRecordAdapter allTransactionRecordAdapter;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    String TAG = "ToBenPaidRecord";
    /**
     * One-based number of the last page asked for; only load-more requests send a value other than
     * "1".
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View viewGroup = inflater.inflate(R.layout.fragment_tobepaidrecord_layout, null);
        // Binding must run before initView and initListener, which dereference recAll and
        // smartAll.
        unbinder = ButterKnife.bind(this, viewGroup);
        initView();
        initData();
        initListener();
        return viewGroup;
    }

    private void initView() {

        //列表控件RecyclerView样式布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recAll.setLayoutManager(layoutManager);
        //设置自定义加载页面
        smartAll.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * With no stored account nothing is requested and the list keeps its current contents. Page
     * "1" is always sent, and resetting the counter makes the next load-more ask for page 2.
     */
    private void initData() {
        loginUser = AccountHelper.getAccount();
        if (loginUser != null) {
            //重新从第一页加载，分页计数归位
            page = 1;
            //我买到的全部或待支付或待认领或待挂售或待取消
            HashMap<String, String> params5 = new HashMap<>();
            params5.put("token", loginUser.token);
            params5.put("page", "1");
            params5.put("buy_status", "1");
            // This tag routes the reply to the replacing branch of netWorkCallback.
            HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params5, "payOrderBuyListToBenPaidRecord");
        }
    }

    private void initListener() {
        //下拉刷新
        smartAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a signed-in user a pull-down opens the login screen instead of sending a
                // request.
                if (loginUser != null) {
                    page = 1;
                    //我买到的全部或待支付或待认领或待挂售或待取消
                    HashMap<String, String> params5 = new HashMap<>();
                    params5.put("token", loginUser.token);
                    params5.put("page", "1");
                    params5.put("buy_status", "1");
                    HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params5, "payOrderBuyListToBenPaidRecord");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });

        //上拉加载更多
        smartAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (loginUser != null) {
                    // Raised before sending so the request names the next page; after a first
                    // page, page becomes 2 and "2" is sent. A rejected, failed or cancelled reply
                    // takes it back to 1, so the next pull-up asks for page 2 again.
                    page++;
                    //我买到的全部或待支付或待认领或待挂售或待取消
                    HashMap<String, String> params5 = new HashMap<>();
                    params5.put("token", loginUser.token);
                    params5.put("page", page + "");
                    params5.put("buy_status", "1");
                    // The separate tag routes the reply to the appending branch.
                    HttpCom.POST(NetRequestURL.payOrderBuyList, netWorkCallback, params5, "payOrderBuyListToBenPaidRecordLoadMore");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    /**
     * Shared by the list requests and by the cancel request posted from item delete clicks, so
     * every reply for this screen arrives here tagged.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Responses are dispatched by tag. A code that ResponseCodeUtils does not report as 1
            // leaves the list unchanged; a list reply then only finishes its indicator, and a
            // load-more reply lowers the page again.
            if (tag.equals("payOrderBuyListToBenPaidRecord")) {//我买到的全部或待支付或待认领或待挂售或待取消(加载数据)
                LogUtils.d(TAG, "我买到的待支付记录：" + result);
                try {
                    JSONObject object1 = new JSONObject(result);
                    // A reply that arrives after onDestroyView finds recAll null and falls to the
                    // else branch, where smartAll is null as well, so no view is touched.
                    if (ResponseCodeUtils.checkCode(object1.optInt("code")) == 1 && recAll != null) {
                        JSONArray array = object1.optJSONArray("data");
                        ArrayList<TransactionBean> transactionBeans = new ArrayList<>();
                        // Each element is copied field by field with opt getters, so a missing key
                        // yields 0 or an empty string instead of throwing.
                        for (int i = 0; i < array.length(); i++) {
                            TransactionBean transactionBean = new TransactionBean();
                            transactionBean.setId(array.optJSONObject(i).optInt("id"));
                            transactionBean.setOrdernumberno(array.optJSONObject(i).optString("ordernumberno"));//订单号
                            transactionBean.setOrdernumber(array.optJSONObject(i).optString("ordernumber"));//唯一流水号
                            transactionBean.setTrp_id(array.optJSONObject(i).optInt("trp_id"));//公告id
                            transactionBean.setBuy_status(array.optJSONObject(i).optInt("buy_status"));//购买状态
                            transactionBean.setUser_id(array.optJSONObject(i).optInt("user_id"));//对方方用户uid
                            transactionBean.setIcon(array.optJSONObject(i).optString("icon"));//对方方头像
                            transactionBean.setNickname(array.optJSONObject(i).optString("nickname"));//对方方昵称
                            transactionBean.setGame_name(array.optJSONObject(i).optString("game_name"));//游戏名称
                            transactionBean.setTitle(array.optJSONObject(i).optString("title"));//公告标题
                            transactionBean.setFinishtime(array.optJSONObject(i).optString("finishtime"));//公告完成时间
                            transactionBean.setPrice(array.optJSONObject(i).optString("price"));//总金额
                            transactionBean.setPayamount(array.optJSONObject(i).optString("payamount"));//已付款
                            transactionBean.setPaymoney(array.optJSONObject(i).optString("paymoney"));//实际付款
                            transactionBean.setCreatetime(array.optJSONObject(i).optString("createtime"));//卖家挂售时间
                            transactionBean.setRole_name(array.optJSONObject(i).optString("role_name"));//游戏角色名
                            transactionBean.setGame_server(array.optJSONObject(i).optString("game_server"));//游戏区服
                            transactionBean.setSeltime(array.optJSONObject(i).optString("seltime"));//我买到的时间
                            transactionBeans.add(transactionBean);
                        }
                        // An empty first page shows the error layout with the no-transaction image
                        // and text and hides the refresh layout; a non-empty one does the reverse.
                        if (transactionBeans.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAll.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAll.setVisibility(View.GONE);
                        }
                        // A new adapter discards any pages appended earlier; this matches page
                        // having been reset to 1 when the request was sent.
                        allTransactionRecordAdapter = new AllTransactionRecordAdapter(transactionBeans);
                        recAll.setAdapter(allTransactionRecordAdapter);
                        if (smartAll != null) {
                            //刷新数据完成
                            smartAll.finishRefresh();
                        }
                        // onRefresh reloads the first page; a delete click posts the row's tradeId
                        // with the current stored token, and the reply is handled by the
                        // setLowerbuy branch below.
                        allTransactionRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onRefresh() {
                                initData();
                            }

                            @Override
                            public void onItemDeleteClick(View view, int position, int tradeId) {
                                //删除
                                //下架或取消订单
                                HashMap<String, String> params1 = new HashMap<>();
                                params1.put("token", AccountHelper.getToken());
                                params1.put("id", "" + tradeId);
                                HttpCom.POST(NetRequestURL.setLowerbuy, netWorkCallback, params1, "setLowerbuy");
                            }
                        });
                    } else if (smartAll != null) {
                        // A rejected code leaves the list and the error layout unchanged and only
                        // stops the refresh indicator.
                        smartAll.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null) {
                        // A reply that is not valid JSON stops the indicator with the failed
                        // state.
                        smartAll.finishRefresh(false);
                    }
                }
            } else if (tag.equals("payOrderBuyListToBenPaidRecordLoadMore")) {//我买到的全部或待支付或待认领或待挂售或待取消(加载更多)
                LogUtils.d(TAG, "我买到的全部记录加载：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (ResponseCodeUtils.checkCode(object.optInt("code")) == 1) {
                        JSONArray dataArray = object.optJSONArray("data");
                        // An empty page only adds a toast; the code still appends nothing,
                        // finishes loading and keeps page raised, so the next pull-up asks for the
                        // following number.
                        if (dataArray.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        ArrayList<TransactionBean> transactionBeanListPU = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            TransactionBean transactionBean = new TransactionBean();
                            transactionBean.setId(dataArray.optJSONObject(i).optInt("id"));
                            transactionBean.setOrdernumberno(dataArray.optJSONObject(i).optString("ordernumberno"));//订单号
                            transactionBean.setOrdernumber(dataArray.optJSONObject(i).optString("ordernumber"));//唯一流水号
                            transactionBean.setTrp_id(dataArray.optJSONObject(i).optInt("trp_id"));//公告id
                            transactionBean.setBuy_status(dataArray.optJSONObject(i).optInt("buy_status"));//购买状态
                            transactionBean.setUser_id(dataArray.optJSONObject(i).optInt("user_id"));//对方方用户uid
                            transactionBean.setIcon(dataArray.optJSONObject(i).optString("icon"));//对方方头像
                            transactionBean.setNickname(dataArray.optJSONObject(i).optString("nickname"));//对方方昵称
                            transactionBean.setGame_name(dataArray.optJSONObject(i).optString("game_name"));//游戏名称
                            transactionBean.setTitle(dataArray.optJSONObject(i).optString("title"));//公告标题
                            transactionBean.setFinishtime(dataArray.optJSONObject(i).optString("finishtime"));//公告完成时间
                            transactionBean.setPrice(dataArray.optJSONObject(i).optString("price"));//总金额
                            transactionBean.setPayamount(dataArray.optJSONObject(i).optString("payamount"));//已付款
                            transactionBean.setPaymoney(dataArray.optJSONObject(i).optString("paymoney"));//实际付款
                            transactionBean.setCreatetime(dataArray.optJSONObject(i).optString("createtime"));//卖家挂售时间
                            transactionBean.setRole_name(dataArray.optJSONObject(i).optString("role_name"));//游戏角色名
                            transactionBean.setGame_server(dataArray.optJSONObject(i).optString("game_server"));//游戏区服
                            transactionBean.setSeltime(dataArray.optJSONObject(i).optString("seltime"));//我买到的时间
                            transactionBeanListPU.add(transactionBean);
                        }
                        // Appends to the adapter created by the first-page response, or to a new
                        // one when none exists yet.
                        if (allTransactionRecordAdapter == null) {
                            allTransactionRecordAdapter = new AllTransactionRecordAdapter(new ArrayList<TransactionBean>());
                            if (recAll != null) {
                                recAll.setAdapter(allTransactionRecordAdapter);
                            }
                        }
                        // Appends the new rows after those already shown, keeping earlier pages.
                        allTransactionRecordAdapter.addData(transactionBeanListPU);
                        if (smartAll != null) {
                            //加载更多完成
                            smartAll.finishLoadMore();
                        }
                        // Set again on each append with the same behaviour as the first-page
                        // listener.
                        allTransactionRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionRecordAdapter.OnItemDeleteClickLitener() {
                            @Override
                            public void onRefresh() {
                                initData();
                            }

                            @Override
                            public void onItemDeleteClick(View view, int position, int tradeId) {
                                //删除
                                //下架或取消订单
                                HashMap<String, String> params1 = new HashMap<>();
                                params1.put("token", AccountHelper.getToken());
                                params1.put("id", "" + tradeId);
                                HttpCom.POST(NetRequestURL.setLowerbuy, netWorkCallback, params1, "setLowerbuy");
                            }
                        });
                    } else {
                        // Undoes the raise made before sending; for example, if page 3 is
                        // rejected, page returns to 2 and the next pull-up asks for 3 again.
                        page--;
                        if (smartAll != null) {
                            smartAll.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartAll != null) {
                        // On a parse error the load-more indicator ends with the failed state, and
                        // page stays raised.
                        smartAll.finishLoadMore(false);
                    }
                }
            } else if (tag.equals("setLowerbuy")) {
                //下架或取消订单
                try {
                    JSONObject object = new JSONObject(result);
                    if (ResponseCodeUtils.checkCode(object.optInt("code")) == 1) {
                        String msg = object.optString("msg");
                        // Only a success code whose message equals this exact text shows the toast
                        // and reloads the first page; any other reply is dropped silently.
                        if (msg.equals("取消成功")) {
                            ToastUtil.showToast(msg);
                            initData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            // The tag may belong to either list request or to the cancel request, so both
            // indicators are stopped; only a failed load-more also lowers page.
            if (smartAll != null) {
                //刷新数据完成
                smartAll.finishRefresh();
                //加载更多完成
                smartAll.finishLoadMore();
            }
            if ("payOrderBuyListToBenPaidRecordLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            if (smartAll != null) {
                //刷新数据完成
                smartAll.finishRefresh();
                //加载更多完成
                smartAll.finishLoadMore();
            }
            // Handled like a failure, so a cancelled load-more also gives its page number back.
            if ("payOrderBuyListToBenPaidRecordLoadMore".equals(tag)) page--;
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call throws IllegalStateException from the
        // binding.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets page to 1 and replaces the list with a fresh first page.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible also reloads, so a first-page request can be sent both from here and
        // from onResume.
        if (isVisibleToUser) {
            initData();
        }
    }
}
