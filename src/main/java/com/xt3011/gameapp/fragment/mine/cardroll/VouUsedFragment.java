/*
 * Shows the signed-in user's used vouchers in a pull-to-refresh list, fetched page by page from
 * the voucher endpoint with type 2. onCreateView binds the views, builds the list, sends the
 * first-page request and then attaches the refresh and load-more listeners. Every request goes
 * through the one netWorkCallback: "myVoucherUsed" replaces the list, and "myVoucherUsedLoadMore"
 * appends to it. The listeners and the callback share the page field, and a failed load-more puts
 * the page back. Once the view is unbound, the callback checks the refresh layout for null before
 * using it.
 */
package com.xt3011.gameapp.fragment.mine.cardroll;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.xt3011.gameapp.adapter.mine.cardroll.VouUsedAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.VouUsedBean;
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

public class VouUsedFragment extends Fragment{
    @BindView(R.id.sr_vou_used)
    SmartRefreshLayout srVouUsed;
    @BindView(R.id.rec_vou_used)
    RecyclerView recVouUsed;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Set by ButterKnife.bind in onCreateView; unbinding in onDestroyView nulls the view fields
     * the callback checks.
     */
    Unbinder unbinder;
    private String TAG="VouUsedFragment";
    private VouUsedAdapter vouUsedAdapter;
    /**
     * Number of the last page asked for; for example, after page 2 a load-more asks for 3 and
     * returns to 2 if that request fails or is cancelled.
     */
    private int page=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before initView, which configures the bound RecyclerView and refresh
        // layout.
        View view=inflater.inflate(R.layout.fragment_vou_used_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        recVouUsed.setLayoutManager(linearLayoutManager);
        vouUsedAdapter=new VouUsedAdapter(getActivity());
        recVouUsed.setAdapter(vouUsedAdapter);
        srVouUsed.setRefreshHeader(new ClassicsHeader(getActivity()));
        srVouUsed.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Without a valid token, the login screen opens and no request is sent.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("type", "2");//3：已过期 2：已使用
            // The first-page tag makes the callback replace the list contents.
            HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherUsed");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        srVouUsed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging, so the next load-more asks for page 2.
                page=1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("type", "2");//3：已过期 2：已使用
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherUsed");
                } else {
                    // The spinner is stopped here because no request, and so no callback, will do
                    // it.
                    refreshlayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
        srVouUsed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so it carries the new page number.
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", ""+page);
                    map.put("type", "2");//3：已过期 2：已使用
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherUsedLoadMore");
                } else {
                    // With no request sent, the increment is undone and the footer stopped, so the
                    // page number matches what was actually loaded.
                    page--;
                    refreshlayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    /**
     * Shared by all three kinds of request and routed by tag; it exists from construction, before
     * onCreateView sends anything.
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String tag) {
            if (tag.equals("myVoucherUsed")) {
                if (srVouUsed != null) {
                    // Stopped before parsing, so the spinner ends even when parsing fails or the
                    // code is rejected.
                    srVouUsed.finishRefresh();
                }
                LogUtils.d(TAG, "代金券已使用：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Only a checkCode result of 1 reads the data array; any other result shows
                    // the server's msg.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        ArrayList<VouUsedBean> vouUsedBeans = new ArrayList<>();
                        // opt getters turn missing fields into 0 or an empty string rather than
                        // throwing.
                        for (int i = 0; i < data.length(); i++) {
                            VouUsedBean vouUsedBean = new VouUsedBean();
                            vouUsedBean.setGame_id(data.optJSONObject(i).optInt("game_id"));
                            vouUsedBean.setGamename(data.optJSONObject(i).optString("gamename"));
                            vouUsedBean.setBalance(data.optJSONObject(i).optString("balance"));
                            vouUsedBean.setUsebalance(data.optJSONObject(i).optString("usebalance"));
                            vouUsedBean.setStarttime(data.optJSONObject(i).optString("starttime"));
                            vouUsedBean.setEndtime(data.optJSONObject(i).optString("endtime"));
                            vouUsedBeans.add(vouUsedBean);
                        }
                        // The view was unbound while the request was in flight, so the parsed rows
                        // are discarded.
                        if (srVouUsed == null) {
                            return;
                        }
                        // A non-empty first page shows the list and replaces its contents. An
                        // empty one hides the refresh layout and sets the empty-state text
                        // instead.
                        if (data.length()>0) {
                            srVouUsed.setVisibility(View.VISIBLE);
                            vouUsedAdapter.setNewData(vouUsedBeans);
                        } else {
                            srVouUsed.setVisibility(View.GONE);
                            tvNodata.setText("暂无已使用代金券~");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("myVoucherUsedLoadMore")) {
                if (srVouUsed != null) {
                    srVouUsed.finishLoadMore();
                }
                LogUtils.d(TAG, "代金券已使用加载更多：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        ArrayList<VouUsedBean> vouUsedBeans = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            VouUsedBean vouUsedBean = new VouUsedBean();
                            vouUsedBean.setGame_id(data.optJSONObject(i).optInt("game_id"));
                            vouUsedBean.setGamename(data.optJSONObject(i).optString("gamename"));
                            vouUsedBean.setBalance(data.optJSONObject(i).optString("balance"));
                            vouUsedBean.setUsebalance(data.optJSONObject(i).optString("usebalance"));
                            vouUsedBean.setStarttime(data.optJSONObject(i).optString("starttime"));
                            vouUsedBean.setEndtime(data.optJSONObject(i).optString("endtime"));
                            vouUsedBeans.add(vouUsedBean);
                        }
                        // Rows are appended only when the page has some; an empty page just shows
                        // a toast and leaves the list unchanged.
                        if (data.length()>0) {
                            vouUsedAdapter.addData(vouUsedBeans);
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
        public void onFailure(String s, String tag) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (srVouUsed != null) {
                srVouUsed.finishRefresh();
                srVouUsed.finishLoadMore();
            }
            if ("myVoucherUsedLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException, String tag) {
            if (srVouUsed != null) {
                srVouUsed.finishRefresh();
                srVouUsed.finishLoadMore();
            }
            // A cancelled load-more gives back its page number, just as a failure does.
            if ("myVoucherUsedLoadMore".equals(tag)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; late responses then take the null-check paths in the callback.
        unbinder.unbind();
    }
}
