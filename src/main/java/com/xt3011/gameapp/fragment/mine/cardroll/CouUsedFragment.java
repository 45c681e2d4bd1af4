/*
 * Shows the signed-in user's coupon list for type "2" in a pull-to-refresh RecyclerView, loaded
 * page by page from NetRequestURL.myCoupon. onCreateView binds the views, builds the list, sends
 * the first-page request and then attaches the refresh and load-more listeners. Each request
 * passes the shared netWorkCallback and a tag to HttpCom.POST, and the callback uses the tag to
 * choose between setNewData and addData. The page counter is shared by the listeners and the
 * callback: reset on refresh, raised on load-more, and lowered when a load-more fails or is
 * cancelled.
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
import com.xt3011.gameapp.adapter.mine.cardroll.CouUsedAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.CouUsedBean;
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

public class CouUsedFragment extends Fragment {

    /**
     * Log tag for the response dumps in onSuccess.
     */
    private String TAG = "CouUsedFragment";

    /**
     * These four fields are set by CouUsedFragment_ViewBinding and nulled again by unbind, so
     * after onDestroyView they are all null.
     */
    @BindView(R.id.rec_used)
    RecyclerView recUsed;
    @BindView(R.id.sr_used)
    SmartRefreshLayout srUsed;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Built in initView; parsed pages are handed to it from the callback.
     */
    private CouUsedAdapter couUsedAdapter;

    /**
     * Last page requested. Example: two load-mores take it from 1 to 3; if the second fails it
     * returns to 2, and the next load-more requests 3 again.
     */
    private int page = 1;

    /**
     * Result of ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the view is not attached here and the root's layout_
        // attributes are ignored.
        View inflate = inflater.inflate(R.layout.fragment_cou_used_layout, null);
        // Must run before the three init calls, which all reach the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        // The callback field is already initialised with the instance, so this first request can
        // go out before any listener is attached.
        initData();
        initListener();
        return inflate;
    }

    /**
     * Gives the list a vertical layout manager and a fresh adapter, and the refresh layout its
     * header and footer.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recUsed.setLayoutManager(layoutManager);
        couUsedAdapter = new CouUsedAdapter(getActivity());
        recUsed.setAdapter(couUsedAdapter);
        srUsed.setRefreshHeader(new ClassicsHeader(getActivity()));
        srUsed.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Requests page 1 with the tag "myCouponUsed", the same tag as a pull-to-refresh, so onSuccess
     * treats both alike. When AccountHelper.isAuthToken() is false, the login screen opens and
     * nothing is sent.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            // Together with the tags, this value is all that separates these requests from
            // CouOverdueFragment's, which send "3".
            params.put("type", "2");
            HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponUsed");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        srUsed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset first so that the next load-more asks for page 2.
                page = 1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("page", "1");
                    params.put("type", "2");
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponUsed");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });

        srUsed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before sending; onFailure and onCancelled undo it for this tag. Example:
                // from 1 it becomes 2 and "2" is sent.
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("page", "" + page);
                    params.put("type", "2");
                    // The load-more tag routes the response to the branch that appends.
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponUsedLoadMore");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; callbacks that arrive later see srUsed as null, hence the null
        // checks below.
        unbinder.unbind();
    }

    /**
     * One callback for every request. The usrcode tag passed to HttpCom.POST selects the branch in
     * each method, and onSuccess does nothing for any other tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String usrcode) {
            // First-page result, from initData or a pull-to-refresh.
            if (usrcode.equals("myCouponUsed")) {
                if (srUsed != null) {
                    // The header indicator is stopped before parsing so it ends even if parsing
                    // throws.
                    srUsed.finishRefresh();
                }
                LogUtils.d(TAG, "优惠券已使用：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    jsonObject.optInt("total");
                    // A checkCode result of 1 is success; anything else shows the server's msg.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        ArrayList<CouUsedBean> dataList = new ArrayList<>();
                        // Missing keys yield an empty string from optString and 0 from optInt, so
                        // every element still becomes a bean.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CouUsedBean couUsedBean = new CouUsedBean();
                            couUsedBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            couUsedBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            couUsedBean.setName(jsonArray.optJSONObject(i).optString("name"));
                            couUsedBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                            couUsedBean.setStartfee(jsonArray.optJSONObject(i).optString("startfee"));
                            couUsedBean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                            couUsedBean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                            couUsedBean.setTime_limit(jsonArray.optJSONObject(i).optString("time_limit"));
                            couUsedBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            couUsedBean.setCondition(jsonArray.optJSONObject(i).optString("condition"));
                            couUsedBean.setReasons(jsonArray.optJSONObject(i).optString("reasons"));
                            couUsedBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            dataList.add(couUsedBean);
                        }
                        // The adapter receives a non-empty page even if the view is gone. Only the
                        // visibility changes are guarded, and an empty page hides the layout and
                        // sets the no-data text.
                        if (jsonArray.length() > 0) {
                            couUsedAdapter.setNewData(dataList);
                            if (srUsed != null) {
                                srUsed.setVisibility(View.VISIBLE);
                            }
                        } else if (srUsed != null) {
                            srUsed.setVisibility(View.GONE);
                            tvNodata.setText("暂无已使用优惠券~");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (usrcode.equals("myCouponUsedLoadMore")) {
                if (srUsed != null) {
                    // Footer indicator stopped before parsing, as in the refresh branch.
                    srUsed.finishLoadMore();
                }
                LogUtils.d(TAG, "优惠券已使用加载更多：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    jsonObject.optInt("total");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        ArrayList<CouUsedBean> dataList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CouUsedBean couUsedBean = new CouUsedBean();
                            couUsedBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            couUsedBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            couUsedBean.setName(jsonArray.optJSONObject(i).optString("name"));
                            couUsedBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                            couUsedBean.setStartfee(jsonArray.optJSONObject(i).optString("startfee"));
                            couUsedBean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                            couUsedBean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                            couUsedBean.setTime_limit(jsonArray.optJSONObject(i).optString("time_limit"));
                            couUsedBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            couUsedBean.setCondition(jsonArray.optJSONObject(i).optString("condition"));
                            couUsedBean.setReasons(jsonArray.optJSONObject(i).optString("reasons"));
                            couUsedBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            dataList.add(couUsedBean);
                        }
                        // An empty page only shows the end-of-list toast. page is not lowered, so
                        // the next load-more moves on to the following number.
                        if (jsonArray.length() > 0) {
                            couUsedAdapter.addData(dataList);
                        } else {
                            ToastUtil.showToast("没有更多了~");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String usrcode) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (srUsed != null) {
                srUsed.finishRefresh();
                srUsed.finishLoadMore();
            }
            if ("myCouponUsedLoadMore".equals(usrcode)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String usrcode) {
            // Cancellation is handled like failure.
            if (srUsed != null) {
                srUsed.finishRefresh();
                srUsed.finishLoadMore();
            }
            if ("myCouponUsedLoadMore".equals(usrcode)) page--;
        }
    };
}
