/*
 * Shows a paged list of trade messages for the logged-in user, with pull-to-refresh and load-more.
 * initData and refresh request page 1 under the tag "messageList", and that reply replaces the
 * adapter and switches between the list and the error layout. Load-more advances page and sends
 * "messageListLoadMore", and that reply appends. One callback branches on the tag, and page is
 * reset on refresh and rolled back on a failed or cancelled load-more. Without a token, initData
 * opens the login screen, while refresh and load-more just stop their indicators.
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
import com.xt3011.gameapp.adapter.TransactionNoficeAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NoticeMessageBean;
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

public class TransactionNoficeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.recycler_transaction)
    RecyclerView recyclerTransaction;
    @BindView(R.id.smart_transaction)
    SmartRefreshLayout smartTransaction;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    /**
     * Null until the first successful reply. Each "messageList" reply replaces it, and load-more
     * replies extend it.
     */
    private TransactionNoficeAdapter transactionNoficeAdapter;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private String TAG = "TransactionNoficeActivity";
    /**
     * Last page requested, starting at 1 to match initData. Example: after pages 1 and 2 it is 2;
     * load-more sends 3, and a failure sets it back to 2.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_nofice;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("交易通知");
        // canScrollVertically is overridden to return true unconditionally, so the list always
        // reports vertical scrolling as possible.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerTransaction.setLayoutManager(linearLayoutManager);
        // Footer shown by the refresh layout while a load-more request is pending.
        smartTransaction.setRefreshFooter(new MyRefreshFooter(this));

    }

    @Override
    public void initData() {
        // Only the first load redirects to login when there is no token.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, params, "messageList");
        } else {
            startActivity(new Intent(this, LoginVerActivity.class));
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        smartTransaction.setOnRefreshListener((refreshLayout) -> {
            if (!AccountHelper.isAuthToken()) {
                // With no token, the spinner is stopped and nothing is sent or opened.
                refreshLayout.finishRefresh();
                return;
            }
            // Reset so the next load-more asks for page 2 after the first page is rebuilt.
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, params, "messageList");
        });
        smartTransaction.setOnLoadMoreListener((refreshLayout) -> {
            if (!AccountHelper.isAuthToken()) {
                // Returns before the increment, so page is unchanged when there is no token.
                refreshLayout.finishLoadMore();
                return;
            }
            // Raised before sending. onFailure and onCancelled undo it for this tag.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "" + page);
            // The tag "messageListLoadMore" routes the reply to the append branch, which creates
            // the adapter if no earlier "messageList" reply did.
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, params, "messageListLoadMore");
        });
    }

    /**
     * Receives replies for both tags. The second argument of onSuccess is the tag passed to
     * HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String msg) {
            // Every reply is logged before the tag is checked, including load-more replies.
            LogUtils.d(TAG, "获取的玩家交易消息：" + response);
            if (msg.equals("messageList")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is parsed only when checkCode returns 1. For any other code, the
                    // else branch just stops the refresh indicator.
                    if (1 == ResponseCodeUtils.checkCode(jsonObject.optInt("code"))) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = dataObject.optJSONArray("list");
                        ArrayList<NoticeMessageBean> noticeMessageBeans = new ArrayList<>();
                        // Each element of data.list becomes one bean. Missing keys fall back to
                        // the optInt and optString defaults.
                        for (int index = 0; index < jsonArray.length(); index++) {
                            NoticeMessageBean noticeMessageBean = new NoticeMessageBean();
                            noticeMessageBean.setId(jsonArray.optJSONObject(index).optInt("id"));
                            noticeMessageBean.setCreatetime(jsonArray.optJSONObject(index).optString("createtime"));
                            noticeMessageBean.setType(jsonArray.optJSONObject(index).optInt("type"));
                            noticeMessageBean.setStatus(jsonArray.optJSONObject(index).optInt("status"));
                            noticeMessageBean.setUser_id(jsonArray.optJSONObject(index).optInt("user_id"));
                            noticeMessageBean.setMessage(jsonArray.optJSONObject(index).optString("message"));
                            noticeMessageBeans.add(noticeMessageBean);
                        }
                        // An empty first page shows the error layout and hides the refresh layout,
                        // which removes pull-to-refresh as well.
                        if (noticeMessageBeans.size() <= 0) {
                            layoutError.setVisibility(View.VISIBLE);
                            smartTransaction.setVisibility(View.GONE);
                        } else {
                            layoutError.setVisibility(View.GONE);
                            smartTransaction.setVisibility(View.VISIBLE);
                        }
                        // A new adapter replaces the old one, dropping any pages appended earlier.
                        transactionNoficeAdapter = new TransactionNoficeAdapter(noticeMessageBeans);
                        recyclerTransaction.setAdapter(transactionNoficeAdapter);
                        if (smartTransaction != null) {
                            smartTransaction.finishRefresh();
                        }
                    } else if (smartTransaction != null) {
                        smartTransaction.finishRefresh();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the indicator is still stopped so the
                    // spinner does not hang.
                    e.printStackTrace();
                    if (smartTransaction != null) {
                        smartTransaction.finishRefresh();
                    }
                }
            } else if (msg.equals("messageListLoadMore")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (1 == ResponseCodeUtils.checkCode(jsonObject.optInt("code"))) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = dataObject.optJSONArray("list");
                        ArrayList<NoticeMessageBean> noticeMessageBeans = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            NoticeMessageBean noticeMessageBean = new NoticeMessageBean();
                            noticeMessageBean.setId(jsonArray.optJSONObject(index).optInt("id"));
                            noticeMessageBean.setCreatetime(jsonArray.optJSONObject(index).optString("createtime"));
                            noticeMessageBean.setType(jsonArray.optJSONObject(index).optInt("type"));
                            noticeMessageBean.setStatus(jsonArray.optJSONObject(index).optInt("status"));
                            noticeMessageBean.setUser_id(jsonArray.optJSONObject(index).optInt("user_id"));
                            noticeMessageBean.setMessage(jsonArray.optJSONObject(index).optString("message"));
                            noticeMessageBeans.add(noticeMessageBean);
                        }
                        if (noticeMessageBeans.size() <= 0) {
                            // An empty page only shows a toast. The empty list still reaches the
                            // adapter below.
                            ToastUtil.showToast("没有更多了~");
                        }
                        // A load-more reply can arrive before any "messageList" reply has built an
                        // adapter, for example if the first load failed, so it builds one here.
                        if (transactionNoficeAdapter == null) {
                            transactionNoficeAdapter = new TransactionNoficeAdapter(noticeMessageBeans);
                            recyclerTransaction.setAdapter(transactionNoficeAdapter);
                        } else {
                            transactionNoficeAdapter.addData(noticeMessageBeans);
                        }
                        if (smartTransaction != null) {
                            smartTransaction.finishLoadMore();
                        }
                    } else if (smartTransaction != null) {
                        smartTransaction.finishLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (smartTransaction != null) {
                        smartTransaction.finishLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(String msg, String errorMsg) {
            // Both the refresh and load-more indicators are stopped whatever the tag is. HttpCom
            // passes the error text first and the request tag second.
            if ("messageListLoadMore".equals(errorMsg)) {
                // Undoes the increment made before sending, so the next load-more retries the same
                // page.
                page--;
            }
            if (smartTransaction != null) {
                smartTransaction.finishRefresh();
                smartTransaction.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String msg) {
            // A cancelled load-more rolls page back too. Here the tag is the second argument.
            if ("messageListLoadMore".equals(msg)) {
                page--;
            }
            if (smartTransaction != null) {
                smartTransaction.finishRefresh();
                smartTransaction.finishLoadMore();
            }
        }
    };
}
