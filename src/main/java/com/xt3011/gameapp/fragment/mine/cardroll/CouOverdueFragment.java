/*
 * Shows the signed-in user's coupon list for type "3" in a pull-to-refresh RecyclerView, fetched
 * page by page from NetRequestURL.myCoupon. onCreateView binds the views, sets up the list and the
 * refresh indicators, sends the first-page request and then attaches the refresh and load-more
 * listeners. All three requests go through HttpCom.POST with the shared netWorkCallback and a tag
 * string. The callback branches on that tag to pass the parsed page to setNewData or to addData.
 * The page field is shared between the listeners and the callback: refresh resets it, load-more
 * raises it, and a failed or cancelled load-more lowers it again.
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
import com.xt3011.gameapp.adapter.mine.cardroll.CouOverdouAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.CouOverdueBean;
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

public class CouOverdueFragment extends Fragment {

    /**
     * Log tag for the raw response dumps in onSuccess.
     */
    private String TAG = "CouOverdueFragment";

    /**
     * These four fields are filled by CouOverdueFragment_ViewBinding in onCreateView and set back
     * to null by unbind in onDestroyView, so they are null whenever the view is gone.
     */
    @BindView(R.id.rec_overdue)
    RecyclerView recOverdue;
    @BindView(R.id.sr_overdue)
    SmartRefreshLayout srOverdue;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Created in initView; the success handler hands it each parsed page.
     */
    private CouOverdouAdapter couOverdouAdapter;

    /**
     * Number of the last page asked for. It starts at 1 because the first request always asks for
     * page 1. Example: after two load-mores it is 3; if the second one fails it drops back to 2,
     * so the next load-more asks for page 3 again.
     */
    private int page = 1;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the inflater does not attach the view and ignores the root element's
        // layout_ attributes; the fragment attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_cou_overdue_layout, null);
        // Binding must come first, because initView, initData and initListener all use the bound
        // views.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        // The first request goes out before the listeners are attached. netWorkCallback already
        // exists at this point because it is a field initialised together with the fragment
        // instance.
        initData();
        initListener();
        return inflate;
    }

    /**
     * Sets up a vertical linear list backed by a new adapter and gives the refresh layout its
     * header and footer views.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recOverdue.setLayoutManager(layoutManager);
        couOverdouAdapter = new CouOverdouAdapter(getActivity());
        recOverdue.setAdapter(couOverdouAdapter);
        srOverdue.setRefreshHeader(new ClassicsHeader(getActivity()));
        srOverdue.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Sends the first-page request tagged "myCouponOverdue", which onSuccess handles the same way
     * as a pull-to-refresh. When AccountHelper.isAuthToken() is false, no request is made and the
     * login screen is opened instead.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            // This type value and the tag strings are the only request differences from
            // CouUsedFragment, which sends "2".
            params.put("type", "3");
            HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponOverdue");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        srOverdue.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so that a later load-more continues from page 2.
                page = 1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    // Sent as the literal "1", matching the reset above.
                    params.put("page", "1");
                    params.put("type", "3");
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponOverdue");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });

        srOverdue.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, and lowered again by onFailure or onCancelled.
                // Example: page 1 becomes 2 and the request asks for "2".
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("page", "" + page);
                    params.put("type", "3");
                    // A separate tag makes onSuccess append this page instead of passing it to
                    // setNewData.
                    HttpCom.POST(NetRequestURL.myCoupon, netWorkCallback, params, "myCouponOverdueLoadMore");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Responses that arrive afterwards find srOverdue null, which
        // is why every callback branch checks it.
        unbinder.unbind();
    }

    /**
     * Shared by all three request paths. The usrcode tag given to HttpCom.POST comes back here and
     * picks the branch; onSuccess ignores any other tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String usrcode) {
            // First-page result, from initData or a pull-to-refresh.
            if (usrcode.equals("myCouponOverdue")) {
                if (srOverdue != null) {
                    // Stopped before parsing so the header indicator ends even when the JSON
                    // cannot be parsed.
                    srOverdue.finishRefresh();
                }
                LogUtils.d(TAG, "优惠券已过期：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    jsonObject.optInt("total");
                    // Only a checkCode result of 1 counts as success; any other result shows the
                    // server's msg as a toast.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        ArrayList<CouOverdueBean> data_list = new ArrayList<>();
                        // Each element is copied field by field. optString gives an empty string
                        // and optInt gives 0 for a missing key, so an item with absent fields
                        // still produces a bean.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CouOverdueBean couOverdueBean = new CouOverdueBean();
                            couOverdueBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            couOverdueBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            couOverdueBean.setName(jsonArray.optJSONObject(i).optString("name"));
                            couOverdueBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                            couOverdueBean.setStartfee(jsonArray.optJSONObject(i).optString("startfee"));
                            couOverdueBean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                            couOverdueBean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                            couOverdueBean.setTime_limit(jsonArray.optJSONObject(i).optString("time_limit"));
                            couOverdueBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            couOverdueBean.setCondition(jsonArray.optJSONObject(i).optString("condition"));
                            couOverdueBean.setReasons(jsonArray.optJSONObject(i).optString("reasons"));
                            couOverdueBean.setRange(jsonArray.optJSONObject(i).optString("range"));
                            couOverdueBean.setCreattime(jsonArray.optJSONObject(i).optString("createtime"));
                            data_list.add(couOverdueBean);
                        }
                        // The view was destroyed while the request ran, so there is nothing left
                        // to update.
                        if (srOverdue == null) {
                            return;
                        }
                        // A non-empty first page goes to setNewData and the refresh layout is
                        // shown again. An empty one hides the layout and puts the no-data text
                        // into tvNodata.
                        if (jsonArray.length() > 0) {
                            srOverdue.setVisibility(View.VISIBLE);
                            couOverdouAdapter.setNewData(data_list);
                        } else {
                            srOverdue.setVisibility(View.GONE);
                            tvNodata.setText("暂无已过期优惠券~");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (usrcode.equals("myCouponOverdueLoadMore")) {
                if (srOverdue != null) {
                    // Stops the footer indicator before parsing, for the same reason as the
                    // refresh branch.
                    srOverdue.finishLoadMore();
                }
                LogUtils.d(TAG, "优惠券已过期更多：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    jsonObject.optInt("total");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        ArrayList<CouOverdueBean> dataList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CouOverdueBean couOverdueBean = new CouOverdueBean();
                            couOverdueBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            couOverdueBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            couOverdueBean.setName(jsonArray.optJSONObject(i).optString("name"));
                            couOverdueBean.setAmount(jsonArray.optJSONObject(i).optString("amount"));
                            couOverdueBean.setStartfee(jsonArray.optJSONObject(i).optString("startfee"));
                            couOverdueBean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                            couOverdueBean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                            couOverdueBean.setTime_limit(jsonArray.optJSONObject(i).optString("time_limit"));
                            couOverdueBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            couOverdueBean.setCondition(jsonArray.optJSONObject(i).optString("condition"));
                            couOverdueBean.setReasons(jsonArray.optJSONObject(i).optString("reasons"));
                            couOverdueBean.setRange(jsonArray.optJSONObject(i).optString("range"));
                            couOverdueBean.setCreattime(jsonArray.optJSONObject(i).optString("createtime"));
                            dataList.add(couOverdueBean);
                        }
                        // An empty page leaves the list untouched and shows the end-of-list toast.
                        // page keeps its raised value, so the next load-more asks for the
                        // following page.
                        if (jsonArray.length() > 0) {
                            couOverdouAdapter.addData(dataList);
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
            if (srOverdue != null) {
                srOverdue.finishRefresh();
                srOverdue.finishLoadMore();
            }
            if ("myCouponOverdueLoadMore".equals(usrcode)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String usrcode) {
            // Cancellation is handled like failure.
            if (srOverdue != null) {
                srOverdue.finishRefresh();
                srOverdue.finishLoadMore();
            }
            if ("myCouponOverdueLoadMore".equals(usrcode)) page--;
        }
    };
}
