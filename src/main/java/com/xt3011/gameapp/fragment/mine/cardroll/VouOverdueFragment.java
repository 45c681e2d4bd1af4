/*
 * Shows the signed-in user's expired vouchers in a pull-to-refresh list, fetched page by page from
 * the voucher endpoint with type 3. onCreateView binds the views, builds the list, sends the
 * first-page request and then attaches the refresh and load-more listeners. Every request goes
 * through the one netWorkCallback, and its tag decides the outcome: "myVoucherOverdue" replaces
 * the list, while "myVoucherOverdueLoadMore" appends to it. The page field is shared by the
 * load-more listener and the callback, and the callback winds it back when a load-more fails.
 * Responses that arrive after onDestroyView find the bound views nulled, so the callback checks
 * the refresh layout before touching it.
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
import com.xt3011.gameapp.adapter.mine.cardroll.VouOverdouAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.VouOverdueBean;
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

public class VouOverdueFragment extends Fragment{
    @BindView(R.id.sr_vou_overdou)
    SmartRefreshLayout srVouOverdou;
    @BindView(R.id.rec_vou_overdou)
    RecyclerView recVouOverdou;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls the
     * bound view fields.
     */
    Unbinder unbinder;
    private String TAG="VouOverdueFragment";
    private VouOverdouAdapter vouOverdouAdapter;
    /**
     * Number of the last page asked for. Refresh resets it to 1 and load-more raises it before
     * sending; for example, after pages 1 and 2 a load-more asks for 3 and puts it back to 2 if
     * that request fails.
     */
    private int page=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, because initView uses the bound RecyclerView and
        // refresh layout.
        View view=inflater.inflate(R.layout.fragment_vou_overdue_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first page is requested before the listeners exist, and its response arrives later
        // through netWorkCallback.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        recVouOverdou.setLayoutManager(linearLayoutManager);
        vouOverdouAdapter=new VouOverdouAdapter(getActivity());
        recVouOverdou.setAdapter(vouOverdouAdapter);
        srVouOverdou.setRefreshHeader(new ClassicsHeader(getActivity()));
        srVouOverdou.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Without a valid token, no request is sent and the login screen opens instead.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("type", "3");//3：已过期 2：已使用
            // The plain tag makes the callback replace the list rather than append to it.
            HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherOverdue");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        srVouOverdou.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts paging over, so the next load-more asks for page 2.
                page=1;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("type", "3");//3：已过期 2：已使用
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherOverdue");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
        srVouOverdou.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so it carries the new number; the callback
                // lowers it again if the request fails or is cancelled.
                page++;
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", ""+page);
                    map.put("type", "3");//3：已过期 2：已使用
                    // The load-more tag makes the callback append the rows instead of replacing
                    // the list.
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherOverdueLoadMore");
                } else {
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }
            }
        });
    }

    /**
     * One callback serves first-page, refresh and load-more requests, and the request tag tells
     * them apart.
     */
    NetWorkCallback netWorkCallback=new NetWorkCallback() {
        @Override
        public void onSuccess(String s, String tag) {
            if (tag.equals("myVoucherOverdue")) {
                if (srVouOverdou != null) {
                    // The refresh spinner is stopped before parsing, so it also stops when the
                    // body fails to parse or the code is rejected.
                    srVouOverdou.finishRefresh();
                }
                LogUtils.d(TAG, "代金券已过期:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    JSONArray data = jsonObject.optJSONArray("data");
                    // A checkCode result of 1 counts as success; any other result shows the
                    // server's msg as a toast.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        ArrayList<VouOverdueBean> vouOverdueBeans = new ArrayList<>();
                        // Each array element becomes one bean; opt getters give 0 or an empty
                        // string for missing fields instead of throwing.
                        for (int i = 0; i < data.length(); i++) {
                            VouOverdueBean vouOverdueBean = new VouOverdueBean();
                            vouOverdueBean.setGame_id(data.optJSONObject(i).optInt("game_id"));
                            vouOverdueBean.setGamename(data.optJSONObject(i).optString("gamename"));
                            vouOverdueBean.setBalance(data.optJSONObject(i).optString("balance"));
                            vouOverdueBean.setUsebalance(data.optJSONObject(i).optString("usebalance"));
                            vouOverdueBean.setStarttime(data.optJSONObject(i).optString("starttime"));
                            vouOverdueBean.setEndtime(data.optJSONObject(i).optString("endtime"));
                            vouOverdueBeans.add(vouOverdueBean);
                        }
                        // A null here means the view was unbound after the request went out, so
                        // the beans are dropped and nothing on screen is touched.
                        if (srVouOverdou == null) {
                            return;
                        }
                        // With rows, the list is shown and its contents replaced. With an empty
                        // page, the refresh layout is hidden and the empty-state text is set; a
                        // later non-empty refresh makes it visible again.
                        if (data.length()>0) {
                            srVouOverdou.setVisibility(View.VISIBLE);
                            vouOverdouAdapter.setNewData(vouOverdueBeans);
                        } else {
                            srVouOverdou.setVisibility(View.GONE);
                            tvNodata.setText("暂无已过期代金券~");
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("myVoucherOverdueLoadMore")) {
                if (srVouOverdou != null) {
                    srVouOverdou.finishLoadMore();
                }
                LogUtils.d(TAG, "代金券已过期更多:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        ArrayList<VouOverdueBean> vouOverdueBeans = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            VouOverdueBean vouOverdueBean = new VouOverdueBean();
                            vouOverdueBean.setGame_id(data.optJSONObject(i).optInt("game_id"));
                            vouOverdueBean.setGamename(data.optJSONObject(i).optString("gamename"));
                            vouOverdueBean.setBalance(data.optJSONObject(i).optString("balance"));
                            vouOverdueBean.setUsebalance(data.optJSONObject(i).optString("usebalance"));
                            vouOverdueBean.setStarttime(data.optJSONObject(i).optString("starttime"));
                            vouOverdueBean.setEndtime(data.optJSONObject(i).optString("endtime"));
                            vouOverdueBeans.add(vouOverdueBean);
                        }
                        // An empty page only adds a toast, and addData is still called, with the
                        // empty list.
                        if (data.length()<=0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        vouOverdouAdapter.addData(vouOverdueBeans);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that fails to parse winds the page back, so the next load-more
                    // asks for the same page again.
                    page--;
                }
            }
        }

        @Override
        public void onFailure(String s, String tag) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (srVouOverdou != null) {
                srVouOverdou.finishRefresh();
                srVouOverdou.finishLoadMore();
            }
            if ("myVoucherOverdueLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cancelledException, String tag) {
            if (srVouOverdou != null) {
                srVouOverdou.finishRefresh();
                srVouOverdou.finishLoadMore();
            }
            // Cancellation is handled like failure: both indicators stop, and a cancelled
            // load-more returns its page number.
            if ("myVoucherOverdueLoadMore".equals(tag)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; any response still in flight then hits the null checks in
        // the callback.
        unbinder.unbind();
    }
}
