/*
 * Shows the signed-in user's spend orders in a pull-to-refresh list that loads further pages on
 * demand. initData requests page 1 and loadMore requests the next page, both through HttpCom with
 * this activity as the callback. The request tag ("getSpendOrder" or "getSpendOrderMore") tells
 * onSuccess and onFailure whether to replace the list or append to it. Every response body goes
 * through analyzeOrderData, which turns the JSON into MyOrderBean objects. The shared page counter
 * and the adapter field hold the paging state between these calls.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.MyOrderAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.MyOrderBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.NetworkHelper;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyOrderActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG="MyOrderActivity";
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.layout_net)
    RelativeLayout layoutNet;
    /**
     * Built again on every first-page response that has rows. It stays null until such a response
     * arrives, so load-more rows that come back before then are dropped.
     */
    private MyOrderAdapter myOrderAdapter;



    @Override
    public void initView() {

        tvTableTitle.setText("我的订单");
        // The footer gives the pull-up gesture that calls loadMore, and the header gives the
        // pull-down gesture that calls initData.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Connectivity is checked only once, here; with no connection the tappable no-network
        // layout replaces the list until a retry succeeds.
        if (NetworkHelper.isConnected(this)){
            smartRefreshLayout.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            layoutNet.setVisibility(View.GONE);
        }else {
            layoutError.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initListener() {
        /*下拉刷新*/
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, because initData resets the page counter.
                initData();

            }
        });
        /*上拉加载更多*/
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        ivBack.setOnClickListener(view -> finish());

        // The load-failed and no-network layouts share this listener, and tapping either one
        // retries the first-page load.
        View.OnClickListener onClickListener=new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.layout_error:         /*加载失败*/
                    case R.id.layout_net:           /*没有网络*/
                        initData();
                        break;
                }
            }
        };

        layoutError.setOnClickListener(onClickListener);
        layoutNet.setOnClickListener(onClickListener);
    }

    /**
     * The 1-based page number sent as the "page" parameter. initData resets it to 1, loadMore
     * raises it before each request, and onFailure lowers it again when a load-more request fails.
     */
    private int page=1;
    @Override
    public void initData() {
        page=1;
        if (AccountHelper.isAuthToken()){
            HashMap<String,String> data=new HashMap<>();
            data.put("page",""+page);
            data.put("token",AccountHelper.getToken());
            // The tag passed here is what onSuccess and onFailure compare against to choose the
            // first-page branch.
            HttpCom.POST(NetRequestURL.getSpendOrder,this,data,"getSpendOrder");
        }else {
            // With no token no request is sent and no callback will arrive, so the refresh
            // indicator is closed here.
            smartRefreshLayout.finishRefresh();
            ToastUtil.showToast("请先登录");
        }
    }

    private void loadMore() {
        // The counter goes up before the request is sent: after a first page, page becomes 2 and
        // "2" is sent.
        page++;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> data = new HashMap<>();
            data.put("page", "" + page);
            data.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getSpendOrder, this, data, "getSpendOrderMore");
        } else {
            // As in initData, the load-more indicator has to be closed directly because no
            // response will close it.
            smartRefreshLayout.finishLoadMore();
            ToastUtil.showToast("请先登录");
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("getSpendOrder")) {
            smartRefreshLayout.finishRefresh();
            LogUtils.loger(TAG, "我的订单数据：" + result);
            List<MyOrderBean> myOrderBeans = analyzeOrderData(result);
            // An empty list here stands for a first page with no orders as well as a response
            // whose code or JSON was rejected, and both show the error layout.
            if (myOrderBeans != null && myOrderBeans.size() > 0) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                // A new adapter replaces the old list as a whole, so rows appended by earlier
                // load-more calls are discarded.
                myOrderAdapter=new MyOrderAdapter(myOrderBeans);
                recyclerView.setAdapter(myOrderAdapter);
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
            }
        }
        if (tag.equals("getSpendOrderMore")) {
            smartRefreshLayout.finishLoadMore();
            LogUtils.loger(TAG, "我的订单加载更多数据：" + result);

            List<MyOrderBean> myOrderBeans = analyzeOrderData(result);
            if (myOrderBeans != null && myOrderBeans.size() > 0) {
                if (myOrderAdapter!=null){
                    // New rows are appended after the rows already shown; the page counter keeps
                    // the value loadMore gave it.
                    myOrderAdapter.addData(myOrderBeans);
                }
            } else {
                // An empty page is treated as the end of the list.
                ToastUtil.showToast("已经到底啦~");
            }

        }
    }

    /**
     * Returns a list that is never null: it is empty when the body is not valid JSON, when
     * checkCode does not return 1, or when data.orderList is missing or empty. Missing order
     * fields fall back to the opt defaults ("" for strings, 0 for status).
     */
    private List<MyOrderBean> analyzeOrderData(String result) {
        List<MyOrderBean> myOrderBeans=new ArrayList<>();
        try {
            JSONObject jsonObject=new JSONObject(result);
            int code=jsonObject.optInt("code");
            // Rows are read only when ResponseCodeUtils.checkCode maps the server code to 1.
            if (ResponseCodeUtils.checkCode(code)==1){
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray orderList = data != null ? data.optJSONArray("orderList") : null;
                if (orderList!=null && orderList.length()>0){
                    for (int i=0;i<orderList.length();i++){
                        JSONObject orderJSONObject=orderList.optJSONObject(i);
                        MyOrderBean myOrderBean=new MyOrderBean();
                        myOrderBean.setOrdernumber(orderJSONObject.optString("ordernumber"));
                        myOrderBean.setGame_name(orderJSONObject.optString("game_name"));
                        myOrderBean.setOrderamount(orderJSONObject.optString("orderamount"));
                        myOrderBean.setStatus(orderJSONObject.optInt("status"));
                        myOrderBean.setCreatetime(orderJSONObject.optString("createtime"));
                        myOrderBean.setPayamount(orderJSONObject.optString("payamount"));
                        myOrderBean.setNickname(orderJSONObject.optString("nickname"));
                        myOrderBean.setIcon(orderJSONObject.optString("icon"));
                        // The goods list is set only when the order carries a non-empty
                        // order_goods array, so an order without goods keeps whatever default
                        // MyOrderBean gives that field.
                        JSONArray order_goods = orderJSONObject.optJSONArray("order_goods");
                        if (order_goods!=null && order_goods.length()>0){
                            List<MyOrderBean.OrderGoodsBean>orderGoodsBeans=new ArrayList<>();
                            for (int j=0;j<order_goods.length();j++){
                               MyOrderBean.OrderGoodsBean orderGoodsBean=new MyOrderBean.OrderGoodsBean();
                               JSONObject orderGoodsObj = order_goods.optJSONObject(j);
                               orderGoodsBean.setName(orderGoodsObj.optString("name"));
                               orderGoodsBean.setDetails(orderGoodsObj.optString("details"));
                               orderGoodsBeans.add(orderGoodsBean);
                            }
                            myOrderBean.setOrder_goods(orderGoodsBeans);
                        }
                        myOrderBeans.add(myOrderBean);
                    }
                }
            }

        } catch (JSONException e) {
            // The opt calls do not throw, so this catch is reached only when the JSONObject
            // constructor rejects the body; the list then goes back empty.
            e.printStackTrace();
        }
        return myOrderBeans;
    }


    @Override
    public void onFailure(String error, String tag) {
        // A failed first page hides the list and shows the error layout, which can be tapped to
        // retry.
        if ("getSpendOrder".equals(tag)) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }
        if ("getSpendOrderMore".equals(tag)) {
            smartRefreshLayout.finishLoadMore();
            // This undoes the increment made by loadMore. If page 3 fails, page goes back to 2, so
            // the next pull-up asks for 3 again.
            page--;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }
}
