/*
 * Lists the user's unused vouchers in a RecyclerView inside a pull-to-refresh layout, loading them
 * page by page from the voucher endpoint with type 1. initData and the refresh listener request
 * page 1 under the code myVoucherNotUsed, while load-more raises page and sends
 * myVoucherNotUsedLoadMore. The shared netWorkCallback routes each reply by that code to
 * publicJson, which replaces the rows, or publicJsonLoadMore, which appends them. Both parsers
 * push the response's total to the callback given through setNotUsed. Without a login token, each
 * entry point opens the login screen instead of sending a request.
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
import com.xt3011.gameapp.adapter.mine.cardroll.VouNotUsedAdapter;
import com.xt3011.gameapp.bean.mine.cardroll.VouNotUsedBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.VouNotUsedNumCallBack;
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

public class VouNotUsedFragment extends Fragment {
    private String TAG = "VouNotUsedFragment";
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.rec_vou_notused)
    RecyclerView recVouNotused;
    @BindView(R.id.sr_vou_notused)
    SmartRefreshLayout srVouNotused;
    Unbinder unbinder;
    private VouNotUsedAdapter vouNotUsedAdapter;
    /**
     * Last page requested: 1 after a refresh, raised before each load-more and lowered again if
     * that request fails, is cancelled or cannot be sent for lack of a token, e.g. a failed load
     * of page 3 leaves it at 2.
     */
    int page = 1;
    private VouNotUsedNumCallBack notUsed;

    /**
     * Shared by every request of this fragment; the requestCode passed to HttpCom.POST decides
     * which branch handles a reply.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String requestCode) {
            if (requestCode.equals("myVoucherNotUsed")) {//刷新
                // The null check covers replies that arrive after onDestroyView, because unbind
                // sets the bound views to null.
                if (srVouNotused != null) {
                    srVouNotused.finishRefresh();
                }
                LogUtils.d(TAG, "代金券未使用" + result);
                List<VouNotUsedBean> listBean = publicJson(result);
                // Rows are replaced only when the reply holds at least one item; publicJson
                // returns null on a non-success code or on malformed JSON.
                if (listBean != null && listBean.size() > 0) {
                    vouNotUsedAdapter.setNewData(listBean);
                }
            } else if (requestCode.equals("myVoucherNotUsedLoadMore")) {//加载更多
                if (srVouNotused != null) {
                    srVouNotused.finishLoadMore();
                }
                LogUtils.d(TAG, "代金券未使用加载" + result);
                List<VouNotUsedBean> listBean = publicJsonLoadMore(result);
                // An empty or null result is taken as the end of the list and shows the no-more
                // toast; page is not lowered in this case.
                if (listBean != null && listBean.size() >0) {
                    vouNotUsedAdapter.addData(listBean);
                } else {
                    ToastUtil.showToast("没有更多了~");
                }
            }
        }

        @Override
        public void onFailure(String result, String requestCode) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (srVouNotused != null) {
                srVouNotused.finishRefresh();
                srVouNotused.finishLoadMore();
            }
            if ("myVoucherNotUsedLoadMore".equals(requestCode)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestCode) {
            if (srVouNotused != null) {
                srVouNotused.finishRefresh();
                srVouNotused.finishLoadMore();
            }
            if ("myVoucherNotUsedLoadMore".equals(requestCode)) page--;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vou_notused_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recVouNotused.setLayoutManager(manager);
        vouNotUsedAdapter = new VouNotUsedAdapter(getActivity());
        recVouNotused.setAdapter(vouNotUsedAdapter);

        srVouNotused.setRefreshHeader(new ClassicsHeader(getActivity()));
        srVouNotused.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        // The first page is requested once per view creation, and its reply reaches
        // netWorkCallback under myVoucherNotUsed.
        if (!AccountHelper.isAuthToken()) {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            map.put("type", "1");
            HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherNotUsed");
        }
    }

    private void initListener() {
        srVouNotused.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the token check, so the next load-more asks for page 2 again.
                page = 1;
                if (!AccountHelper.isAuthToken()) {
                    refreshLayout.finishRefresh();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("type", "1");
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherNotUsed");
                }
            }
        });

        srVouNotused.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending so the request asks for the next page, e.g. 1 becomes 2;
                // without a token it is put back at once.
                page++;
                if (!AccountHelper.isAuthToken()) {
                    page--;
                    refreshLayout.finishLoadMore();
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                }else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", page + "");
                    map.put("type", "1");
                    HttpCom.POST(NetRequestURL.myVoucher, netWorkCallback, map, "myVoucherNotUsedLoadMore");
                 }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; replies still in flight then find srVouNotused null and skip the
        // refresh indicators.
        unbinder.unbind();
    }

    //刷新解析
    private List<VouNotUsedBean> publicJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt and optString return 0 or an empty string for missing keys rather than
            // throwing, so only a reply that is not a JSON object reaches the catch.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            int total = object.optInt("total");

            // The total is reported before the code check, so an error reply also updates the tab
            // count, with 0 when total is missing.
            notUsed.setNotUsedNuM(total);

            // A checkCode result of 1 is the success path; any other result shows the server
            // message and returns null.
            if (ResponseCodeUtils.checkCode(code) == 1) {
                JSONArray jsonArray = object.optJSONArray("data");
                List<VouNotUsedBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    VouNotUsedBean bean = new VouNotUsedBean();
                    bean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                    bean.setGamename(jsonArray.optJSONObject(i).optString("gamename"));
                    bean.setBalance(jsonArray.optJSONObject(i).optString("balance"));
                    bean.setUsebalance(jsonArray.optJSONObject(i).optString("usebalance"));
                    bean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                    list.add(bean);
                }

                // An empty first page hides the whole refresh layout and sets the no-data text,
                // and any data makes the layout visible again.
                if (srVouNotused != null && jsonArray.length() > 0){
                    srVouNotused.setVisibility(View.VISIBLE);
                }else if (srVouNotused != null) {
                    srVouNotused.setVisibility(View.GONE);
                    tvNodata.setText("暂无可用代金券~");
                }

                return list;
            } else {
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //加载更多解析
    private List<VouNotUsedBean> publicJsonLoadMore(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            int total = object.optInt("total");

            // Load-more replies also report the total, so the tab count follows each added page.
            notUsed.setNotUsedNuM(total);

            if (ResponseCodeUtils.checkCode(code) == 1) {
                JSONArray jsonArray = object.optJSONArray("data");
                List<VouNotUsedBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    VouNotUsedBean bean = new VouNotUsedBean();
                    bean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                    bean.setGamename(jsonArray.optJSONObject(i).optString("gamename"));
                    bean.setBalance(jsonArray.optJSONObject(i).optString("balance"));
                    bean.setUsebalance(jsonArray.optJSONObject(i).optString("usebalance"));
                    bean.setStarttime(jsonArray.optJSONObject(i).optString("starttime"));
                    bean.setEndtime(jsonArray.optJSONObject(i).optString("endtime"));
                    list.add(bean);
                }
                return list;
            } else {
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both parsers call notUsed on every parsed reply, so this must be set before the first
     * request completes.
     */
    public void setNotUsed(VouNotUsedNumCallBack notUsed) {
        this.notUsed = notUsed;
    }

}
