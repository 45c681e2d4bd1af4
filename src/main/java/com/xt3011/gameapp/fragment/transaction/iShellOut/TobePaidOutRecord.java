/*
 * Lists transaction records requested with status 4 in a pull-to-refresh layout, one page at a
 * time. onCreateView binds the views and sets up the list, then sends page 1 and installs the
 * refresh, load-more and error-view listeners; onResume, a visible hint and the public initData
 * send page 1 again. Each request goes through HttpCom.POST to netWorkCallback, whose tag decides
 * whether the reply replaces the adapter or appends to it. The page counter is shared by these
 * paths: first-page requests set it to 1, a load-more raises it first, and an unsuccessful code,
 * failure or cancellation of a load-more lowers it again.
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
 * View fields are package-visible so a binder in the same package can assign them directly.
 */
public class TobePaidOutRecord extends Fragment {

    @BindView(R.id.rec_allout)
    RecyclerView recAllout;
    /**
     * Set in onCreateView and released in onDestroyView; afterwards the view fields are null,
     * which the callbacks detect through smartAllout.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_allout)
    SmartRefreshLayout smartAllout;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Last page asked for. A load-more after page 1 sends 2, and if it fails the counter returns
     * to 1.
     */
    private int page = 1;
    /**
     * Log tag for the raw replies printed in onSuccess.
     */
    private String TAG = "AllTransactionOutRecord";
    /**
     * Built only by a successful first-page reply; load-more rows have nowhere to go until one
     * exists.
     */
    private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_allout_record, null);
        // Must precede initView and initListener, which read the bound fields.
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        // onResume calls initData right after this, so two first-page requests go out and the
        // later reply decides the adapter.
        initData();
        initListener();
        return inflate;
    }

    private void initView() {
        smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recAllout.setLayoutManager(linearLayoutManager);
        // Set after the ClassicsFooter above, so this footer is the one kept.
        smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Public, so code holding this fragment can also force a reload of page 1, as long as a token
     * is present.
     */
    public void initData() {
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", AccountHelper.getToken());
            stringStringHashMap.put("page", "1");
            // Status 4 is sent by every request in this class; page and status go out as strings.
            stringStringHashMap.put("status", "4");
            // The tag is handed back to netWorkCallback, which uses it to choose the first-page
            // branch.
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, stringStringHashMap, "getTransactionlist");
        }
    }

    private void initListener() {
        // Pull-down resets the counter and asks for page 1; the old rows stay until the reply
        // replaces the adapter.
        smartAllout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", "1");
                map.put("status", "4");
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
            }
        });
        smartAllout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending, so the request names the next page; netWorkCallback
                // lowers it if the load-more does not succeed.
                page += 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", page + "");
                map.put("status", "4");
                // This tag sends the reply to the append branch.
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlistLoadMore");
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_error) { //重新加载
                    // Resetting here keeps the next load-more at page 2 after a reload from the
                    // error view.
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", AccountHelper.getToken());
                    map.put("page", "1");
                    map.put("status", "4");
                    HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, map, "getTransactionlist");
                }
            }
        };
        layoutError.setOnClickListener(onClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; replies that come later only touch views after a null check.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, dropping pages loaded before.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before onCreateView; its reply can then come back with no views bound.
        if (isVisibleToUser){
            initData();
        }
    }

    //获取交易记录回调
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Parsing here runs even when views are unbound; the null check on smartAllout comes
            // after the list is built.
            if (tag.equals("getTransactionlist")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    int jsonCode = object.optInt("code");
                    // optInt gives 0 for a missing code; only a checked value of 1 reaches the
                    // list parsing.
                    int code = ResponseCodeUtils.checkCode(jsonCode);
                    if (code == 1) {
                        JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                        ArrayList<AllTransactionOutRecordBean> allTransactionOutRecordBeans = new ArrayList<>();
                        // Missing int keys become 0 and missing string keys an empty string in
                        // each bean.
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
                        // Views are unbound after onDestroyView and not yet bound before onCreateView.
                        if (smartAllout == null) {
                            // Returning here also skips finishRefresh, which has no layout left to
                            // stop.
                            return;
                        }
                        // An empty page hides the refresh layout and shows the error layout with
                        // icon and text; tapping it is then the way back to page 1.
                        if (jsonArray.length() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAllout.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAllout.setVisibility(View.GONE);
                        }
                        // A fresh adapter discards earlier rows, so after pages 1 to 3 a refresh
                        // shows just the new page 1.
                        allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(allTransactionOutRecordBeans);
                        recAllout.setAdapter(allTransactionOutRecordAdapter);
                        if (smartAllout != null) {
                            smartAllout.finishRefresh();
                        }
                    } else if (smartAllout != null) {
                        smartAllout.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON also stops the header, so the pull does not
                    // keep spinning.
                    if (smartAllout != null) {
                        smartAllout.finishRefresh();
                    }
                }
            }else if (tag.equals("getTransactionlistLoadMore")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    int jsonCode = object.optInt("code");
                    int code = ResponseCodeUtils.checkCode(jsonCode);

                    if (code == 1) {
                        JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                        // An empty page only shows a toast; the counter stays raised, so after an
                        // empty page 3 the next pull sends 4.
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
                        // Without an adapter from a first-page reply the rows are dropped.
                        if (allTransactionOutRecordAdapter != null) {
                            allTransactionOutRecordAdapter.addData(allTransactionOutRecordBeans);
                        }
                        // Footer stops after rows are handed on, whether or not an adapter took
                        // them.
                        if (smartAllout != null) {
                            smartAllout.finishLoadMore();
                        }
                    } else {
                        // Undoes the increment from onLoadMore, e.g. an unsuccessful page 3 leaves
                        // page at 2.
                        page--;
                        if (smartAllout != null) {
                            smartAllout.finishLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error in a load-more reply still stops the footer.
                    if (smartAllout != null) {
                        smartAllout.finishLoadMore();
                    }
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
            // Cancellation follows the same path as onFailure: both indicators stop, and a
            // cancelled load-more returns its page number.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(tag)) page--;
        }
    };
}
