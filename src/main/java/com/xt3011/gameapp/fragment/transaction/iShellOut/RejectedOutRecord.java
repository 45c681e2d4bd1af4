/*
 * Shows one list of transaction records, fetched page by page with status 6, inside a
 * pull-to-refresh layout. onCreateView binds the views, sets up the list, sends the first-page
 * request and installs the listeners, and onResume and a visible hint send that request again.
 * Every request goes through HttpCom.POST with netWorkCallback, and its tag string picks the
 * branch there. A first-page reply replaces the adapter and switches between the list and the
 * empty view, while a load-more reply appends rows. The shared page counter is set to 1 by
 * initData and pull-down refresh, raised before each load-more, and lowered again when a load-more
 * gets an unsuccessful code, fails or is cancelled.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.AllTransactionOutRecordAdapter;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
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

/**
 * View fields are package-visible because the binder in the same package assigns them directly.
 */
public class RejectedOutRecord extends Fragment {


    @BindView(R.id.rec_allout)
    RecyclerView recAllout;
    @BindView(R.id.smart_allout)
    SmartRefreshLayout smartAllout;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field; the callbacks test smartAllout for null to tell whether views exist.
     */
    Unbinder unbinder;
    /**
     * Replaced on each successful first-page reply; load-more replies append to whichever adapter
     * is current at that moment.
     */
    private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;
    /**
     * Number of the last page requested. After the first page a load-more sends 2, and if that one
     * fails the counter goes back to 1, so the next pull asks for 2 again.
     */
    private int page = 1;
    /**
     * Log tag for the raw server replies printed in onSuccess.
     */
    private String TAG = "DeleteOutRecord";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rejectedout, null);
        // Binding has to come before initView and initListener, because both read the bound fields
        // and would hit null views otherwise.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initData sends the first page only when a token is present; onResume calls it again
        // right after, so the later first-page reply is the one whose adapter stays.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, and replies that arrive later skip all view work.
        unbinder.unbind();
    }

    private void initView() {
        smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recAllout.setLayoutManager(linearLayoutManager);
        // Set after the ClassicsFooter above, so this footer is the one the layout keeps.
        smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        // Without an authenticated token no request goes out and the list keeps whatever it shows.
        if (AccountHelper.isAuthToken()){
            page = 1;
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", AccountHelper.getToken());
            // Page and status travel as strings; every request in this class sends the same status
            // 6.
            stringStringHashMap.put("page", "1");
            stringStringHashMap.put("status","6");
            // The last argument comes back as the tag in netWorkCallback; first-page requests use
            // getTransactionlist so their reply rebuilds the list.
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, stringStringHashMap, "getTransactionlist");
        }
    }

    private void initListener() {
        // Pull-down restarts from page 1; the adapter is only replaced once the reply arrives.
        smartAllout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", "1");
                map.put("status","6");
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
            }
        });
        smartAllout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the sent number is the next page; netWorkCallback
                // undoes it when this load-more does not succeed.
                page += 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", page + "");
                map.put("status","6");
                // This tag routes the reply to the branch that appends rows instead of replacing
                // them.
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlistLoadMore");
            }
        });
        // Once an empty reply hides the refresh layout, tapping the error view is the only way
        // here to ask for page 1 again.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_error) { //重新加载
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("status","6");
                    HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
                }
            }
        };
        layoutError.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground refetches page 1, which replaces any pages loaded so far.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; the request then goes out with no views bound,
        // which is why onSuccess checks smartAllout first.
        if (isVisibleToUser){
            initData();
        }
    }

    //获取交易记录回调
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Replies that come before binding or after onDestroyView are dropped entirely,
            // finishRefresh included.
            if (smartAllout == null) {
                return;
            }
            if (tag.equals("getTransactionlist")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt yields 0 when code is missing or not numeric; only a checked value of
                    // 1 leads on to parsing the list.
                    int jsonCode = object.optInt("code");
                    int code = ResponseCodeUtils.checkCode(jsonCode);
                    if (code == 1) {
                        JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                        ArrayList<AllTransactionOutRecordBean> allTransactionOutRecordBeans = new ArrayList<>();
                        // Each entry becomes one bean; missing int keys read as 0 and missing
                        // string keys as an empty string.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllTransactionOutRecordBean allTransactionOutRecordBean = new AllTransactionOutRecordBean();
                            allTransactionOutRecordBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            allTransactionOutRecordBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            allTransactionOutRecordBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            allTransactionOutRecordBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            allTransactionOutRecordBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            allTransactionOutRecordBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            allTransactionOutRecordBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            allTransactionOutRecordBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            allTransactionOutRecordBean.setFinishtime(jsonArray.optJSONObject(i).optString("finishtime"));
                            allTransactionOutRecordBean.setDealtime(jsonArray.optJSONObject(i).optString("dealtime"));
                            allTransactionOutRecordBean.setAdmin_remarks(jsonArray.optJSONObject(i).optString("admin_remarks"));
                            allTransactionOutRecordBean.setDowntime(jsonArray.optJSONObject(i).optString("downtime"));
                            allTransactionOutRecordBeans.add(allTransactionOutRecordBean);
                        }
                        // A non-empty page shows the list. An empty one hides the refresh layout
                        // and shows the error layout with the no-record icon and text, so
                        // pull-down is out of reach until that layout is tapped.
                        if (jsonArray.length() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAllout.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAllout.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the old one, so earlier rows are dropped; after
                        // pages 1 and 2 a refresh leaves only the new page 1.
                        allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(allTransactionOutRecordBeans);
                        recAllout.setAdapter(allTransactionOutRecordAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after parsing, after an unsuccessful code and after a JSON error alike,
                // so the header stops spinning in each case.
                if (smartAllout != null) {
                    smartAllout.finishRefresh();
                }
            } else if (tag.equals("getTransactionlistLoadMore")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    int jsonCode = object.optInt("code");
                    int code = ResponseCodeUtils.checkCode(jsonCode);

                    if (code == 1) {
                        JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                        // An empty page only shows a toast and keeps the counter, so if page 3
                        // came back empty the next pull sends 4.
                        if (jsonArray.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        ArrayList<AllTransactionOutRecordBean> allTransactionOutRecordBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllTransactionOutRecordBean allTransactionOutRecordBean = new AllTransactionOutRecordBean();
                            allTransactionOutRecordBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            allTransactionOutRecordBean.setGame_id(jsonArray.optJSONObject(i).optInt("game_id"));
                            allTransactionOutRecordBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            allTransactionOutRecordBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            allTransactionOutRecordBean.setStatus(jsonArray.optJSONObject(i).optInt("status"));
                            allTransactionOutRecordBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            allTransactionOutRecordBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            allTransactionOutRecordBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            allTransactionOutRecordBean.setFinishtime(jsonArray.optJSONObject(i).optString("finishtime"));
                            allTransactionOutRecordBean.setDealtime(jsonArray.optJSONObject(i).optString("dealtime"));
                            allTransactionOutRecordBean.setAdmin_remarks(jsonArray.optJSONObject(i).optString("admin_remarks"));
                            allTransactionOutRecordBean.setDowntime(jsonArray.optJSONObject(i).optString("downtime"));
                            allTransactionOutRecordBeans.add(allTransactionOutRecordBean);
                        }
                        // Appends to the adapter built by an earlier first-page reply, or starts one
                        // when that reply failed.
                        if (allTransactionOutRecordAdapter == null) {
                            allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(allTransactionOutRecordBeans);
                            recAllout.setAdapter(allTransactionOutRecordAdapter);
                        } else {
                            allTransactionOutRecordAdapter.addData(allTransactionOutRecordBeans);
                        }
                    } else {
                        // An unsuccessful code undoes the increment from onLoadMore, e.g. a
                        // rejected request for page 3 leaves page at 2.
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (smartAllout != null) {
                    // Stops the footer indicator for every load-more reply that reached this
                    // branch.
                    smartAllout.finishLoadMore();
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            // Cancellation is treated like a failure: both indicators stop, and a cancelled
            // load-more gives its page number back.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(tag)) page--;
        }
    };

}
