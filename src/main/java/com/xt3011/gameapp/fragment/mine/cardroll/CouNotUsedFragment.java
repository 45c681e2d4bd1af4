/*
 * Lists the user's unused coupons in a paged RecyclerView inside a SmartRefreshLayout.
 * onCreateView binds the views, then runs initView, initData and initListener in that order, so
 * the adapter and the refresh header and footer exist before the first request. Every load posts
 * the token, a page number and type 1 to myCoupon through the shared netWorkCallback. The first
 * load and pull-to-refresh use tag myCouponNotUsed and replace the list, while load-more uses
 * myCouponNotUsedLoadMore and appends. The page field tracks the last requested page and is rolled
 * back when a load-more is not sent or is rejected. Each reply's total is passed to the
 * CouNotUsedNumCallBack registered through setNotUsedNum.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.mine.cardroll.CouNotUsedAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.CouNotUsedBean;
import com.xt3011.gameapp.callback.CouNotUsedNumCallBack;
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

public class CouNotUsedFragment extends Fragment {
    @BindView(R.id.rec_notused)
    RecyclerView recNotused;
    @BindView(R.id.sr_notused)
    SmartRefreshLayout srNotused;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    private CouNotUsedAdapter couNotUsedAdapter;
    private String TAG = CouNotUsedFragment.this.getClass().getSimpleName();

    /**
     * Last page requested. It is 1 after a refresh, is raised before each load-more, and is
     * lowered again if that load-more is not completed. For example, a failed request for page 3
     * leaves it at 2.
     */
    private int page = 1;
    /**
     * Receives the total from every myCoupon reply. It is called without a null check, so it has
     * to be registered through setNotUsedNum before the first reply arrives.
     */
    CouNotUsedNumCallBack couNotUsedNumCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cou_notused_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // The order matters: initData and initListener use the adapter and refresh layout that
        // initView sets up.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recNotused.setLayoutManager(linearLayoutManager);
        couNotUsedAdapter = new CouNotUsedAdapter(getActivity());
        recNotused.setAdapter(couNotUsedAdapter);
        srNotused.setRefreshHeader(new ClassicsHeader(getActivity()));
        srNotused.setRefreshFooter(new MyRefreshFooter(getActivity()));


    }

    private void initData() {

        // Without a token, no request is sent and the login screen opens instead.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("type", "1");
            // The first load always asks for page 1, which matches the starting value of page.
            HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, map, "myCouponNotUsed");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }

    }

    private void initListener() {

        srNotused.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the login check, so the next load-more asks for page 2 either way.
                page = 1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("type", "1");
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, map, "myCouponNotUsed");
                } else {
                    // No request was sent, so no callback will stop the header; it is stopped
                    // here.
                    refreshlayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }

            }
        });
        srNotused.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Raised first so the request carries the next page. For example, after the first
                // page it becomes 2 and "2" is sent.
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", page + "");
                    map.put("type", "1");
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, map, "myCouponNotUsedLoadMore");
                } else {
                    // Undoes the increment because nothing was sent, and stops the footer that no
                    // callback would stop.
                    page--;
                    refreshlayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });


    }

    /**
     * Shared by all three request paths. The tag decides whether the parsed list replaces or
     * extends the adapter's data.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String tag) {
            if (tag.equals("myCouponNotUsed")) {
                // The null checks skip the views when a reply arrives after onDestroyView has
                // unbound them.
                if(srNotused!=null){
                    srNotused.finishRefresh();
                }
                LogUtils.d(CouNotUsedFragment.this.TAG, "优惠券未使用：" + response);


                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    int total = jsonObject.optInt("total");
                    // The total is forwarded before the code is checked, so the count updates even
                    // for a failing code. optInt gives 0 when the key is missing.
                    couNotUsedNumCallBack.setNotUsedNuM(total);

                    int checkCode = ResponseCodeUtils.checkCode(code);
                    if (checkCode == 1) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");


                        ArrayList<CouNotUsedBean> couNotUsedBeanList = new ArrayList<>();
                        // Each array entry is copied field by field into a CouNotUsedBean.
                        // optString and optInt fall back to their defaults for missing keys.
                        for (int i = 0; i < dataArray.length(); i++) {

                            CouNotUsedBean dataBean = new CouNotUsedBean();
                            dataBean.setGame_name(dataArray.optJSONObject(i).optString("game_name"));
                            dataBean.setGame_id(dataArray.optJSONObject(i).optInt("game_id"));
                            dataBean.setName(dataArray.optJSONObject(i).optString("name"));
                            dataBean.setAmount(dataArray.optJSONObject(i).optString("amount"));
                            dataBean.setStartfee(dataArray.optJSONObject(i).optString("startfee"));
                            dataBean.setStarttime(dataArray.optJSONObject(i).optString("starttime"));
                            dataBean.setEndtime(dataArray.optJSONObject(i).optString("endtime"));
                            dataBean.setTime_limit(dataArray.optJSONObject(i).optString("time_limit"));
                            dataBean.setStatus(dataArray.optJSONObject(i).optInt("status"));
                            dataBean.setCondition(dataArray.optJSONObject(i).optString("condition"));
                            dataBean.setReasons(dataArray.optJSONObject(i).optString("reasons"));
                            dataBean.setRange(dataArray.optJSONObject(i).optString("range"));
                            dataBean.setCreatetime(dataArray.optJSONObject(i).optString("createtime"));


                            couNotUsedBeanList.add(dataBean);

                        }
                        // Returns before touching the views if they have been unbound; the parsed
                        // list is then dropped.
                        if (srNotused == null) {
                            return;
                        }
                        // A non-empty first page shows the refresh layout and replaces the
                        // adapter's contents. An empty one hides the layout and sets the no-coupon
                        // text instead.
                        if (dataArray.length() > 0) {

                            srNotused.setVisibility(View.VISIBLE);
                            couNotUsedAdapter.setNewData(couNotUsedBeanList);
                        } else {
                            srNotused.setVisibility(View.GONE);
                            tvNodata.setText("暂无可用优惠券~");

                        }


                    } else {
                        // A failing code shows the server message and leaves the current list as
                        // it is.
                        ToastUtil.showToast(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (tag.equals("myCouponNotUsedLoadMore")) {

                if(srNotused!=null){
                    // Stops the footer before parsing, so the indicator ends whatever the reply
                    // contains.
                    srNotused.finishLoadMore();
                }
                LogUtils.d(CouNotUsedFragment.this.TAG, "优惠券未使用加载更多：" + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    int total = jsonObject.optInt("total");
                    couNotUsedNumCallBack.setNotUsedNuM(total);

                    int checkCode = ResponseCodeUtils.checkCode(code);
                    if (checkCode == 1) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");

                        //加载更多的数据
                        ArrayList<CouNotUsedBean> couNotUsedBeanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {

                            CouNotUsedBean dataBean = new CouNotUsedBean();
                            dataBean.setGame_name(dataArray.optJSONObject(i).optString("game_name"));
                            dataBean.setGame_id(dataArray.optJSONObject(i).optInt("game_id"));
                            dataBean.setName(dataArray.optJSONObject(i).optString("name"));
                            dataBean.setAmount(dataArray.optJSONObject(i).optString("amount"));
                            dataBean.setStartfee(dataArray.optJSONObject(i).optString("startfee"));
                            dataBean.setStarttime(dataArray.optJSONObject(i).optString("starttime"));
                            dataBean.setEndtime(dataArray.optJSONObject(i).optString("endtime"));
                            dataBean.setTime_limit(dataArray.optJSONObject(i).optString("time_limit"));
                            dataBean.setStatus(dataArray.optJSONObject(i).optInt("status"));
                            dataBean.setCondition(dataArray.optJSONObject(i).optString("condition"));
                            dataBean.setReasons(dataArray.optJSONObject(i).optString("reasons"));
                            dataBean.setRange(dataArray.optJSONObject(i).optString("range"));
                            dataBean.setCreatetime(dataArray.optJSONObject(i).optString("createtime"));
                            couNotUsedBeanList.add(dataBean);

                        }
                        // Appended even when empty. An empty page only adds the end-of-list toast,
                        // and page keeps its raised value.
                        couNotUsedAdapter.addData(couNotUsedBeanList);
                        if (dataArray.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");

                        }
                    } else {
                        // A rejected load-more lowers page again, so the next pull retries the
                        // same page number.
                        page--;
                        ToastUtil.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(String msg, String tag) {

            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if(srNotused!=null){
                // Stopping both indicators is harmless for the one that is not running, so the
                // same code serves both tags.
                srNotused.finishRefresh();
                srNotused.finishLoadMore();
            }
            if ("myCouponNotUsedLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

            // A cancellation is handled exactly like a failure: both indicators stop, and a
            // cancelled load-more gives back its page.
            if(srNotused!=null){
                srNotused.finishRefresh();
                srNotused.finishLoadMore();
            }
            if ("myCouponNotUsedLoadMore".equals(tag)) page--;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null, which is what the callback's null checks test for.
        unbinder.unbind();
    }



    /**
     * Registers the receiver of coupon totals. The host must call this before any myCoupon reply
     * is handled.
     */
    public void setNotUsedNum(CouNotUsedNumCallBack couNotUsedNumCallBack) {

        this.couNotUsedNumCallBack = couNotUsedNumCallBack;

    }
}
