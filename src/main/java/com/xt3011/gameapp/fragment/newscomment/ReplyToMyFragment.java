/*
 * Loads a paged list from NetRequestURL.replyI for the logged-in account into a RecyclerView
 * wrapped by a SmartRefreshLayout with pull-to-refresh and load-more. onCreateView binds the
 * views, sets up the list, requests page 1 and then registers the listeners. Every reply goes
 * through one NetWorkCallback, where the tag "replyI" replaces the list and "replyILoadMore"
 * appends to it. The page field is shared between the listeners and the callback: refresh sets it
 * to 1, load-more raises it and an unfinished load-more lowers it again. Without an auth token the
 * login screen opens instead of a request.
 */
package com.xt3011.gameapp.fragment.newscomment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.ReplyToMyAdapter;
import com.xt3011.gameapp.bean.ReplyToMyBean;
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

public class ReplyToMyFragment extends Fragment {

    /**
     * Assigned by ReplyToMyFragment_ViewBinding during ButterKnife.bind; the callback null-checks
     * smartReplyToMy before finishing its indicators.
     */
    @BindView(R.id.rec_reply_to_my)
    RecyclerView recReplyToMy;
    @BindView(R.id.smart_reply_to_my)
    SmartRefreshLayout smartReplyToMy;
    /**
     * Receives a whole new list on refresh and extra items on load-more.
     */
    private ReplyToMyAdapter replyToMyAdapter;

    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_reply_to_my_layout, null);
        // The Unbinder returned here is not kept, so the view fields stay set after the view is
        // destroyed; binding must precede initView, which uses them at once.
        ButterKnife.bind(this, view);
        initView();
        initData();
        // Listeners are registered after the first request is sent; its reply reaches
        // netWorkCallback regardless.
        initListener();
        return view;
    }

    private void initView() {
        // Always reports vertical scrolling as possible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recReplyToMy.setLayoutManager(layoutManager);
        replyToMyAdapter = new ReplyToMyAdapter();
        recReplyToMy.setAdapter(replyToMyAdapter);
        // Footer shown during load-more until finishLoadMore runs in the callback.
        smartReplyToMy.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Last requested page: 1 after the initial load or a refresh, raised by each load-more and
     * lowered when a load-more fails, is cancelled or cannot be sent, e.g. 3 to 4 on load-more,
     * back to 3 on failure.
     */
    int page = 1;

    /**
     * With a token, requests page 1 under the "replyI" tag; otherwise only starts
     * LoginVerActivity.
     */
    private void initData() {
        if (AccountHelper.isAuthToken()) {
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("page", "1");
            HttpCom.POST(NetRequestURL.replyI, netWorkCallback, params, "replyI");
        } else {
            startActivity(new Intent(getActivity(), LoginVerActivity.class));
        }
    }

    private void initListener() {
        // Refresh resets page to 1 first, then repeats the page-1 request or opens the login
        // screen.
        smartReplyToMy.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("page", "1");
                HttpCom.POST(NetRequestURL.replyI, netWorkCallback, params, "replyI");
            } else {
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
        smartReplyToMy.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the token check and rolled back when no request goes out.
            page = page + 1;
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("page", page + "");
                // Same endpoint as refresh; only the tag differs, and it selects the append branch
                // and the rollback in the error handlers.
                HttpCom.POST(NetRequestURL.replyI, netWorkCallback, params, "replyILoadMore");
            } else {
                page = page - 1;
                startActivity(new Intent(getActivity(), LoginVerActivity.class));
            }
        });
    }

    /**
     * Tag for logging the raw response at the start of onSuccess.
     */
    private String TAG = "ReplyToMyFragment";

    /**
     * Shared by every request here; params carries back the tag passed to HttpCom.POST and picks
     * the branch.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String params) {
            // Concatenating with "" turns a null result into the text "null" before it is logged.
            LogUtils.d(TAG, result+"");
            if (params.equals("replyI")) {
                if (smartReplyToMy != null) {
                    // Stopped before parsing, so the spinner ends even if the body fails to parse.
                    smartReplyToMy.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (dataJsonObject != null) {
                        dataJsonObject.optInt("total");
                        dataJsonObject.optInt("page");
                    }

                    // The list is used only when ResponseCodeUtils.checkCode maps the code to 1;
                    // optInt gives 0 for a missing "code".
                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONArray listJsonArray = dataJsonObject.optJSONArray("list");
                        ArrayList<ReplyToMyBean> arrayList = new ArrayList<>();
                        // One bean per element; missing strings become an empty string and missing
                        // numbers 0, and the "state" and "overrule" keys fill overrule_state and
                        // overrule_content.
                        for (int i = 0; i < listJsonArray.length(); i++) {
                            ReplyToMyBean bean = new ReplyToMyBean();
                            bean.setGame_id(listJsonArray.optJSONObject(i).optInt("game_id"));
                            bean.setContent(listJsonArray.optJSONObject(i).optString("content"));
                            bean.setNickname(listJsonArray.optJSONObject(i).optString("nickname"));
                            bean.setPortrait(listJsonArray.optJSONObject(i).optString("portrait"));
                            bean.setUsername(listJsonArray.optJSONObject(i).optString("username"));
                            bean.setCreatetime(listJsonArray.optJSONObject(i).optString("createtime"));
                            bean.setId(listJsonArray.optJSONObject(i).optString("id"));
                            bean.setParent_content(listJsonArray.optJSONObject(i).optString("parent_content"));
                            bean.setSupport(listJsonArray.optJSONObject(i).optInt("support"));
                            bean.setCreatetime_unix(listJsonArray.optJSONObject(i).optInt("createtime_unix"));
                            bean.setIs_like(listJsonArray.optJSONObject(i).optInt("is_like"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            bean.setIs_read(listJsonArray.optJSONObject(i).optInt("is_read"));
                            bean.setCurrent_level(listJsonArray.optJSONObject(i).optInt("current_level"));
                            bean.setOverrule_state(listJsonArray.optJSONObject(i).optInt("state"));
                            bean.setOverrule_content(listJsonArray.optJSONObject(i).optString("overrule"));
                            bean.setMid(listJsonArray.optJSONObject(i).optString("mid"));
                            arrayList.add(bean);
                        }

                        // No items shows layout_error in place of the list; any items bring the
                        // list back, e.g. a refresh returning 5 rows after an empty one.
                        if (arrayList.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            smartReplyToMy.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            smartReplyToMy.setVisibility(View.GONE);
                        }

                        // Drops everything previously loaded, including appended pages.
                        replyToMyAdapter.setNewData(arrayList);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; the shown list stays unchanged.
                    e.printStackTrace();
                }
            } else if (params.equals("replyILoadMore")) {
                // Load-more branch: ends the footer animation before parsing.
                if (smartReplyToMy != null) {
                    smartReplyToMy.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (dataJsonObject != null) {
                        dataJsonObject.optInt("total");
                        dataJsonObject.optInt("page");
                    }

                    if (ResponseCodeUtils.checkCode(jsonObject.optInt("code")) == 1) {
                        JSONArray listJsonArray = dataJsonObject.optJSONArray("list");
                        ArrayList<ReplyToMyBean> arrayList = new ArrayList<>();
                        for (int i = 0; i < listJsonArray.length(); i++) {
                            ReplyToMyBean bean = new ReplyToMyBean();
                            bean.setGame_id(listJsonArray.optJSONObject(i).optInt("game_id"));
                            bean.setContent(listJsonArray.optJSONObject(i).optString("content"));
                            bean.setNickname(listJsonArray.optJSONObject(i).optString("nickname"));
                            bean.setPortrait(listJsonArray.optJSONObject(i).optString("portrait"));
                            bean.setUsername(listJsonArray.optJSONObject(i).optString("username"));
                            bean.setCreatetime(listJsonArray.optJSONObject(i).optString("createtime"));
                            bean.setId(listJsonArray.optJSONObject(i).optString("id"));
                            bean.setParent_content(listJsonArray.optJSONObject(i).optString("parent_content"));
                            bean.setSupport(listJsonArray.optJSONObject(i).optInt("support"));
                            bean.setCreatetime_unix(listJsonArray.optJSONObject(i).optInt("createtime_unix"));
                            bean.setIs_like(listJsonArray.optJSONObject(i).optInt("is_like"));
                            bean.setPid(listJsonArray.optJSONObject(i).optString("pid"));
                            bean.setIs_read(listJsonArray.optJSONObject(i).optInt("is_read"));
                            bean.setCurrent_level(listJsonArray.optJSONObject(i).optInt("current_level"));
                            bean.setOverrule_state(listJsonArray.optJSONObject(i).optInt("state"));
                            bean.setOverrule_content(listJsonArray.optJSONObject(i).optString("overrule"));
                            bean.setMid(listJsonArray.optJSONObject(i).optString("mid"));
                            arrayList.add(bean);
                        }
                        // An empty page shows a toast and returns before addData; page keeps its
                        // raised value, so after an empty page 2 the next load-more requests page
                        // 3.
                        if (arrayList.size() <= 0) {
                            ToastUtil.showToast("没有更多了~");
                            return;
                        }
                        // Adds this page after the items already shown.
                        replyToMyAdapter.addData(arrayList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onFailure(String ex, String params) {
            if (smartReplyToMy != null) {
                smartReplyToMy.finishRefresh();
                smartReplyToMy.finishLoadMore();
            }
            if ("replyILoadMore".equals(params)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String params) {
            if (smartReplyToMy != null) {
                smartReplyToMy.finishRefresh();
                smartReplyToMy.finishLoadMore();
            }
            if ("replyILoadMore".equals(params)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
