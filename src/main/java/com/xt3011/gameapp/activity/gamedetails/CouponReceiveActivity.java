/*
 * Shows the coupon list for one game in a pull-to-refresh list and fetches it page by page from
 * the couponList endpoint. Every request sends the account token, the game id read from the
 * launching intent, and a page number. First loads, resumes, pull-to-refresh and the adapter's
 * setData callback all ask for page one under the tag "couponList", while load-more asks for the
 * next page under "couponListLoadMore". The shared netWorkCallback picks its branch by that tag:
 * page one goes to setNewData and toggles the empty-state views, later pages go to addData. The
 * page field is the only paging state; load-more raises it and every page-one request resets it to
 * one.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.DetailsCouponAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DetailsCouponReceiveBean;
import com.xt3011.gameapp.callback.DetailsCouponReceiveCallBack;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CouponReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeLayout;
    @BindView(R.id.rec_coupon)
    RecyclerView recCoupon;
    @BindView(R.id.smart_coupon)
    SmartRefreshLayout smartCoupon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;

    private DetailsCouponAdapter detailsCouponAdapter;
    /**
     * Game whose coupons are listed; set in initData and sent as game_id in every request this
     * screen makes.
     */
    private String game_id;
    private String TAG = "CouponReceiveActivity";
    /**
     * Last page requested. Page-one requests set it to 1, and load-more raises it before sending.
     * So after page 1, the next load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_receive;
    }



    @Override
    public void initView() {
        tvTableTitle.setText("优惠券领取");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recCoupon.setLayoutManager(manager);

        // Handed to the adapter so the adapter can trigger a reload of page one. Resetting page
        // here keeps a later load-more starting from page 2.
        DetailsCouponReceiveCallBack detailsCouponReceiveCallBack = new DetailsCouponReceiveCallBack() {
            @Override
            public void setData() {
                page = 1;
                HashMap map = new HashMap();
                map.put("token", AccountHelper.getToken());
                map.put("game_id", game_id);
                map.put("page", "1");
                HttpCom.POST(NetRequestURL.couponList, netWorkCallback, map, "couponList");
            }
        };

        detailsCouponAdapter = new DetailsCouponAdapter(R.layout.item_details_coupon_layout, detailsCouponReceiveCallBack);
        recCoupon.setAdapter(detailsCouponAdapter);

    }


    @Override
    public void initData() {
        // Falls back to an empty string when the extra is absent, so the request maps never carry
        // a null game_id.
        game_id = getIntent().getStringExtra("game_id") != null ? getIntent().getStringExtra("game_id") : "";

        HashMap map = new HashMap();
        map.put("token", AccountHelper.getToken());
        map.put("page", "1");
        map.put("game_id", game_id);
        HttpCom.POST(NetRequestURL.couponList, netWorkCallback, map, "couponList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one each time the screen comes back to the foreground, and resets the page
        // counter to match.
        page = 1;
        HashMap map = new HashMap();
        map.put("token", AccountHelper.getToken());
        map.put("page", "1");
        map.put("game_id", game_id);
        HttpCom.POST(NetRequestURL.couponList, netWorkCallback, map, "couponList");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        // The header and footer supply the pull-down and pull-up indicators that the two listeners
        // below answer.
        smartCoupon.setRefreshHeader(new ClassicsHeader(this));
        smartCoupon.setRefreshFooter(new MyRefreshFooter(this));

        smartCoupon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                HashMap map = new HashMap();
                map.put("token", AccountHelper.getToken());
                map.put("page", "1");
                map.put("game_id", game_id);
                HttpCom.POST(NetRequestURL.couponList, netWorkCallback, map, "couponList");
            }
        });

        smartCoupon.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the map is built so the request carries the new number; after page
                // 1 this sends "2". onFailure and onCancelled undo the raise.
                page++;
                HashMap map = new HashMap();
                map.put("token", AccountHelper.getToken());
                map.put("page", page + "");
                map.put("game_id", game_id);
                // The separate tag routes the reply to the load-more branch of netWorkCallback,
                // which uses addData instead of setNewData.
                HttpCom.POST(NetRequestURL.couponList, netWorkCallback, map, "couponListLoadMore");
            }
        });

    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Page-one reply. The refresh indicator is stopped before parsing, so it also stops
            // when the body is not valid JSON.
            if (tag.equals("couponList")) {
                smartCoupon.finishRefresh();
                LogUtils.d(TAG, "优惠券列表：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Only a checkCode result of 1 counts as success. Any other result leaves the
                    // list and the empty-state views as they were.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray array = object.optJSONArray("data");
                        List<DetailsCouponReceiveBean> detailsCouponReceiveBeans = new ArrayList<DetailsCouponReceiveBean>();
                        // Missing keys come back as 0 from optInt and as an empty string from
                        // optString, so each bean is filled even from a partial object.
                        for (int i = 0; i < array.length(); i++) {
                            DetailsCouponReceiveBean bean = new DetailsCouponReceiveBean();
                            bean.setId(array.optJSONObject(i).optInt("id"));
                            bean.setName(array.optJSONObject(i).optString("name"));
                            bean.setAmount(array.optJSONObject(i).optString("amount"));
                            bean.setThreshold(array.optJSONObject(i).optString("threshold"));
                            bean.setBegintime(array.optJSONObject(i).optInt("begintime"));
                            bean.setClosetime(array.optJSONObject(i).optString("closetime"));
                            bean.setTime_limit(array.optJSONObject(i).optString("time_limit"));
                            bean.setStatus(array.optJSONObject(i).optInt("status"));
                            bean.setTotal(array.optJSONObject(i).optInt("total"));
                            bean.setStock(array.optJSONObject(i).optInt("stock"));
                            bean.setRange(array.optJSONObject(i).optString("range"));
                            bean.setReceive(array.optJSONObject(i).optInt("receive"));
                            bean.setReasons(array.optJSONObject(i).optString("reasons"));
                            bean.setCondition(array.optJSONObject(i).optString("condition"));
                            bean.setCoupon_createtime(array.optJSONObject(i).optString("coupon_createtime"));

                            detailsCouponReceiveBeans.add(bean);
                        }
                        // An empty first page hides the list and shows the no-data layout with its
                        // message. Any item makes the list visible again.
                        if (array.length() > 0) {
                            smartCoupon.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.GONE);
                        } else {
                            smartCoupon.setVisibility(View.GONE);
                            relativeLayout.setVisibility(View.VISIBLE);
                            tvNodata.setVisibility(View.VISIBLE);
                            tvNodata.setText("暂无可用优惠券");
                        }
                        // The whole page-one list goes to setNewData, while the load-more branch
                        // passes only the newly fetched items to addData.
                        detailsCouponAdapter.setNewData(detailsCouponReceiveBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("couponListLoadMore")) {
                // Stops the load-more indicator before parsing, matching the refresh branch above.
                smartCoupon.finishLoadMore();
                LogUtils.d(TAG, "优惠券加载：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray array = object.optJSONArray("data");
                        List<DetailsCouponReceiveBean> detailsCouponReceiveBeans = new ArrayList<DetailsCouponReceiveBean>();
                        for (int i = 0; i < array.length(); i++) {
                            DetailsCouponReceiveBean bean = new DetailsCouponReceiveBean();
                            bean.setId(array.optJSONObject(i).optInt("id"));
                            bean.setName(array.optJSONObject(i).optString("name"));
                            bean.setAmount(array.optJSONObject(i).optString("amount"));
                            bean.setThreshold(array.optJSONObject(i).optString("threshold"));
                            bean.setBegintime(array.optJSONObject(i).optInt("begintime"));
                            bean.setClosetime(array.optJSONObject(i).optString("closetime"));
                            bean.setTime_limit(array.optJSONObject(i).optString("time_limit"));
                            bean.setStatus(array.optJSONObject(i).optInt("status"));
                            bean.setTotal(array.optJSONObject(i).optInt("total"));
                            bean.setStock(array.optJSONObject(i).optInt("stock"));
                            bean.setRange(array.optJSONObject(i).optString("range"));
                            bean.setReceive(array.optJSONObject(i).optInt("receive"));
                            bean.setReasons(array.optJSONObject(i).optString("reasons"));
                            bean.setCondition(array.optJSONObject(i).optString("condition"));
                            bean.setCoupon_createtime(array.optJSONObject(i).optString("coupon_createtime"));

                            detailsCouponReceiveBeans.add(bean);
                        }
                        // An empty page only shows a toast, and page keeps its raised value. After
                        // an empty page 3, the next load-more asks for page 4.
                        if (array.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        detailsCouponAdapter.addData(detailsCouponReceiveBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        // Both indicators are stopped because either kind of request may be pending. A failed or
        // cancelled load-more lowers the page again.
        @Override
        public void onFailure(String error, String tag) {
            smartCoupon.finishRefresh();
            smartCoupon.finishLoadMore();
            if (tag.equals("couponListLoadMore")) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            // Handled exactly like onFailure: both indicators stop, and a cancelled load-more
            // gives its page number back.
            smartCoupon.finishRefresh();
            smartCoupon.finishLoadMore();
            if (tag.equals("couponListLoadMore")) page--;
        }
    };

}
