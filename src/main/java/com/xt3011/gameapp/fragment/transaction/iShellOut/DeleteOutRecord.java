/*
 * Shows a paged list of the signed-in user's transaction records requested with status filter 5,
 * with pull-to-refresh, load-more and a tap-to-retry empty state. onCreateView binds the views,
 * configures the list, sends the first page request and attaches the listeners, and onDestroyView
 * releases the bindings again. All requests share netWorkCallback, which sends
 * "getTransactionlist" replies to a branch that rebuilds the adapter and
 * "getTransactionlistLoadMore" replies to a branch that appends to it. Each branch ends its own
 * animation in a finally block. The page field links the senders and the callback: load-more
 * raises it first, and the callback lowers it when the reply is rejected, fails or is cancelled.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class DeleteOutRecord extends Fragment {
    @BindView(R.id.rec_allout)
    RecyclerView recAllout;
    @BindView(R.id.smart_allout)
    SmartRefreshLayout smartAllout;
    /**
     * Stored so onDestroyView can release the bindings, which clears the view fields that the
     * callback tests before touching the UI.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Null until the first successful reply. It is replaced on every page-1 reply and extended on
     * load-more replies.
     */
    private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;
    /**
     * Page number of the most recent request. Page-1 senders reset it to 1.
     */
    private int page = 1;
    private String TAG = "DeleteOutRecord";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the view is returned to the framework to be attached.
        View view = inflater.inflate(R.layout.fragment_deleteout, null);
        // The binding has to exist before initView and initListener use the fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, smartAllout and the other view fields are null, so replies that arrive later
        // stop at the early return in onSuccess.
        unbinder.unbind();
    }

    private void initView() {
        smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Vertical and not reversed, so rows follow the server's list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recAllout.setLayoutManager(layoutManager);
        smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    private void initData() {
        // No request is sent without a token, and the current list stays. The listener paths below
        // skip this check.
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> maps = new HashMap<>();
            maps.put("token", AccountHelper.getToken());
            maps.put("page","1");
            // Status filter 5 decides which records are listed. AlreadysoldOutRecord sends 3 here
            // and is otherwise the same request.
            maps.put("status","5");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, maps, "getTransactionlist");
        }
    }

    private void initListener() {
        smartAllout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh restarts paging, so the next load-more asks for page 2.
                page = 1;
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", AccountHelper.getToken());
                maps.put("page", "1");
                maps.put("status","5");
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, maps, "getTransactionlist");
            }
        });
        smartAllout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Incremented before the request. For example, from 2 it goes to 3 and "3" is
                // sent. A rejected or failed reply brings it back to 2.
                page++;
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", AccountHelper.getToken());
                maps.put("page", page + "");
                maps.put("status","5");
                HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, maps, "getTransactionlistLoadMore");
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty-state layout uses this listener, and a tap on it reloads page 1.
                switch (v.getId()) {
                    case R.id.layout_error:
                        page = 1;
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("token", AccountHelper.getToken());
                        maps.put("page","1");
                        maps.put("status","5");
                        HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, maps, "getTransactionlist");
                        break;
                }
            }
        };
        layoutError.setOnClickListener(onClickListener);
    }

    /**
     * Shared by every request in this fragment. The tag decides whether a reply replaces or
     * extends the list.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String url_tag) {
            // Replies can arrive while no views are bound, for example after onDestroyView, or
            // when setUserVisibleHint sent a request before onCreateView. Returning here keeps the
            // handlers from touching null fields.
            if (smartAllout == null) {
                return;
            }
            if (url_tag.equals("getTransactionlist")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a checkCode result of 1 is handled as data. Other codes fall through to
                    // the finally block, which just ends the animation.
                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<AllTransactionOutRecordBean> data = new ArrayList<>();
                        // Each record is copied key by key. Unlike the other list, this one also
                        // reads downtime. Missing keys become 0 or an empty string through optInt
                        // and optString.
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
                            data.add(allTransactionOutRecordBean);
                        }
                        // An empty first page swaps the list for the empty-state icon and message,
                        // whose tap handler retries.
                        if (jsonArray.length() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartAllout.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            // The icon is loaded through getActivity(). This line is reached only
                            // after the early return has confirmed that the views are bound.
                            ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
                            tvError.setText("暂无交易记录");
                            smartAllout.setVisibility(View.GONE);
                        }
                        // A fresh adapter per page-1 reply discards rows added by earlier
                        // load-more pages.
                        allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(data);
                        recAllout.setAdapter(allTransactionOutRecordAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block ends the refresh animation for every outcome, including a
                    // rejected code and a parse error.
                    if (smartAllout != null) {
                        smartAllout.finishRefresh();
                    }
                }
            } else if (url_tag.equals("getTransactionlistLoadMore")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        // An empty page only shows a no-more toast. The empty list is still passed
                        // to the adapter below.
                        if (jsonArray.length() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        ArrayList<AllTransactionOutRecordBean> data = new ArrayList<>();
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
                            data.add(allTransactionOutRecordBean);
                        }
                        // Relies on the adapter created by an earlier page-1 reply, and starts one
                        // when there is none yet.
                        if (allTransactionOutRecordAdapter == null) {
                            allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(data);
                            recAllout.setAdapter(allTransactionOutRecordAdapter);
                        } else {
                            allTransactionOutRecordAdapter.addData(data);
                        }
                    } else {
                        // Reverts the increment from onLoadMore, so the same page is asked for
                        // again next time.
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The load-more animation ends whatever the outcome. A parse error leaves the
                    // page counter raised.
                    if (smartAllout != null) {
                        smartAllout.finishLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(String ex, String url_tag) {
            // Both animations are ended whichever request failed, and a failed load-more lowers the
            // page again. smartAllout is null once the bindings have been cleared.
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(url_tag)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String url_tag) {
            if (smartAllout != null) {
                smartAllout.finishRefresh();
                smartAllout.finishLoadMore();
            }
            if ("getTransactionlistLoadMore".equals(url_tag)) page--;
        }
    };

    @Override
    public void onResume() {
        // Every resume requests page 1 again, resetting the counter and replacing the list when
        // the reply arrives.
        super.onResume();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible page also reloads page 1. This can happen before the view exists,
        // in which case the early return in onSuccess drops the reply.
        if (isVisibleToUser) {
            initData();
        }
    }
}
