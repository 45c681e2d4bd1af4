/*
 * Shows a paged list of official announcements from the server, with pull-to-refresh and
 * load-more. initData and the refresh listener request page 1 under the tag "noticeList", and that
 * reply replaces the adapter and switches between the list and the error layout. The load-more
 * listener advances page and sends the tag "noticeListLoadMore", and that reply appends to the
 * adapter. One shared callback branches on the tag, and page is the only paging state: refresh
 * resets it, and a failed or cancelled load-more rolls it back. Every request needs a stored
 * token, and without one the login screen opens instead.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.OfficalNoficeAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NoticeListBean;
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

public class OfficalNoficeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.recycler_offical)
    RecyclerView recyclerOffical;
    @BindView(R.id.smart_offical)
    SmartRefreshLayout smartOffical;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Null until the first successful reply arrives. Each "noticeList" reply replaces it, and each
     * "noticeListLoadMore" reply extends it.
     */
    private OfficalNoficeAdapter officalNoficeAdapter;
    private String TAG = "OfficalNoficeActivity";
    /**
     * Number of the last page requested. It starts at 1 because initData always asks for page 1.
     * Load-more raises it before the reply arrives, and failure or cancel lowers it again.
     * Example: with pages 1 and 2 loaded, page is 2; load-more sends 3, and a failure returns it
     * to 2 so the next attempt asks for 3 again.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_offical_nofice;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("官方公告");
        // Anonymous subclass whose canScrollVertically returns true unconditionally, so the list
        // always reports that it can scroll vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerOffical.setLayoutManager(linearLayoutManager);
        // Footer shown by the refresh layout while a load-more request is pending.
        smartOffical.setRefreshFooter(new MyRefreshFooter(this));
    }

    @Override
    public void initData() {
        // With no token, nothing is requested and the login screen is started. The list keeps
        // whatever state the layout gives it.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            // Matches the initial value of the page field, so a later load-more asks for page 2.
            params.put("page", "1");
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, params, "noticeList");
        } else {
            startActivity(new Intent(this, LoginVerActivity.class));
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        // Refresh sends the same tag as initData, so its reply rebuilds the adapter instead of
        // appending.
        smartOffical.setOnRefreshListener((refreshLayout) -> {
            if (!AccountHelper.isAuthToken()) {
                // With no token, only the login screen is started and no request is made.
                startActivity(new Intent(this, LoginVerActivity.class));
                return;
            }
            // Resetting here keeps the next load-more in step with the freshly loaded first page.
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "" + 1);
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, params, "noticeList");
        });
        smartOffical.setOnLoadMoreListener((refreshLayout) -> {
            if (!AccountHelper.isAuthToken()) {
                startActivity(new Intent(this, LoginVerActivity.class));
                return;
            }
            // Raised before sending. onFailure and onCancelled undo it when the tag matches.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "" + page);
            // The tag "noticeListLoadMore" routes the reply to the branch that appends to the
            // existing adapter, or creates it if no earlier "noticeList" reply did.
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, params, "noticeListLoadMore");
        });
    }

    /**
     * Shared by all three request sites. The second argument of onSuccess is the tag given to
     * HttpCom.POST, and it selects the branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String msg) {
            // Reply to the initial load or a refresh.
            if (msg.equals("noticeList")) {
                LogUtils.d(TAG, "获取公告：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is parsed only when checkCode returns 1. For any other code, only
                    // the finally block runs, which stops the refresh indicator.
                    if (1 == ResponseCodeUtils.checkCode(jsonObject.optInt("code"))) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = dataObject.optJSONArray("list");
                        ArrayList<NoticeListBean> noticeListBeanList = new ArrayList<>();
                        // Each element of data.list becomes one bean. Keys missing from an element
                        // fall back to the optInt and optString defaults.
                        for (int index = 0; index < jsonArray.length(); index++) {
                            NoticeListBean noticeListBean = new NoticeListBean();
                            noticeListBean.setId(jsonArray.optJSONObject(index).optInt("id"));
                            noticeListBean.setTitle(jsonArray.optJSONObject(index).optString("title"));
                            noticeListBean.setContent(jsonArray.optJSONObject(index).optString("content"));
                            noticeListBean.setHearf(jsonArray.optJSONObject(index).optString("hearf"));
                            noticeListBean.setCreatetime(jsonArray.optJSONObject(index).optString("createtime"));
                            noticeListBean.setCover(jsonArray.optJSONObject(index).optString("cover"));
                            noticeListBean.setIs_look(jsonArray.optJSONObject(index).optInt("is_look"));
                            noticeListBeanList.add(noticeListBean);
                        }
                        // An empty first page shows the error layout and hides the refresh layout,
                        // so the user cannot pull to refresh from this state.
                        if (noticeListBeanList.size() <= 0) {
                            layoutError.setVisibility(View.VISIBLE);
                            smartOffical.setVisibility(View.GONE);
                        } else {
                            layoutError.setVisibility(View.GONE);
                            smartOffical.setVisibility(View.VISIBLE);
                        }
                        // A new adapter replaces the old one, so a refresh drops every page
                        // appended by earlier load-more replies.
                        officalNoficeAdapter = new OfficalNoficeAdapter(noticeListBeanList);
                        recyclerOffical.setAdapter(officalNoficeAdapter);
                        if (smartOffical != null) {
                            smartOffical.finishRefresh();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, after a rejected code, and after a JSONException, so the
                    // refresh indicator is always stopped.
                    if (smartOffical != null) {
                        smartOffical.finishRefresh();
                    }
                }
            } else if (msg.equals("noticeListLoadMore")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (1 == ResponseCodeUtils.checkCode(jsonObject.optInt("code"))) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = dataObject.optJSONArray("list");
                        ArrayList<NoticeListBean> noticeListBeanList = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            NoticeListBean noticeListBean = new NoticeListBean();
                            noticeListBean.setId(jsonArray.optJSONObject(index).optInt("id"));
                            noticeListBean.setTitle(jsonArray.optJSONObject(index).optString("title"));
                            noticeListBean.setContent(jsonArray.optJSONObject(index).optString("content"));
                            noticeListBean.setHearf(jsonArray.optJSONObject(index).optString("hearf"));
                            noticeListBean.setCreatetime(jsonArray.optJSONObject(index).optString("createtime"));
                            noticeListBean.setCover(jsonArray.optJSONObject(index).optString("cover"));
                            noticeListBean.setIs_look(jsonArray.optJSONObject(index).optInt("is_look"));
                            noticeListBeanList.add(noticeListBean);
                        }
                        if (noticeListBeanList.size() <= 0) {
                            // An empty page only shows a toast. The empty list is still passed on
                            // to the adapter below.
                            ToastUtil.showToast("没有更多数据~");
                        }
                        // Appends to the adapter built by the latest "noticeList" reply, if any.
                        if (officalNoficeAdapter == null) {
                            officalNoficeAdapter = new OfficalNoficeAdapter(noticeListBeanList);
                            recyclerOffical.setAdapter(officalNoficeAdapter);
                        } else {
                            officalNoficeAdapter.addData(noticeListBeanList);
                        }
                        if (smartOffical != null) {
                            smartOffical.finishLoadMore();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (smartOffical != null) {
                        // Stops the load-more indicator on every outcome of this branch, including
                        // a JSONException.
                        smartOffical.finishLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(String msg, String errorMsg) {
            // HttpCom passes the error text first and the request tag second.
            if ("noticeListLoadMore".equals(errorMsg)) {
                // Undoes the increment made before sending, so the next load-more retries the same
                // page.
                page--;
            }
            // Both the refresh and load-more indicators are stopped.
            if (smartOffical != null) {
                smartOffical.finishRefresh();
                smartOffical.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String msg) {
            // Here the tag arrives as the second argument, and a cancelled load-more also rolls
            // page back.
            if ("noticeListLoadMore".equals(msg)) {
                page--;
            }
            if (smartOffical != null) {
                smartOffical.finishRefresh();
                smartOffical.finishLoadMore();
            }
        }
    };
}
