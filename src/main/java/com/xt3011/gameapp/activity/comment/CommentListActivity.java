/*
 * Shows the comment list for one game, whose id arrives as the "game_id" intent extra, with
 * pull-to-refresh and paged load-more. initCommentData and loadMoreCommentData post the page
 * number, plus the token when logged in, and tag each request so that onSuccess and onFailure can
 * tell a first-page reload from an appended page. Both paths fill commentBeanList, the same list
 * the adapter holds. The page counter moves forward before a load-more request and moves back when
 * that request fails. Every onResume reloads page one, so a comment posted from the submit screen
 * shows up on return.
 */
package com.xt3011.gameapp.activity.comment;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.comment.CommentListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.CommentBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = "CommentListActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created on the first non-empty page; holds commentBeanList itself, so a later
     * notifyDataSetChanged is enough to show appended items.
     */
    private CommentListAdapter commentListAdapter;
    /**
     * Number of the last page requested, starting at 1; it is reset by initCommentData and stepped
     * back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Backing list for the adapter: a reload clears and refills it, and a load-more appends to it.
     */
    private List<CommentBean> commentBeanList = new ArrayList<>();
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private String game_id;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_input)
    RelativeLayout layoutInput;
    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @Override
    public int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Kept so that both list requests and the submit screen ask about the same game.
        game_id = getIntent().getStringExtra("game_id");
        tvTableTitle.setText("评论");
        layoutError.setVisibility(View.GONE);
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes game_id on so the new comment is posted to the game whose list is shown.
                startActivity(new Intent(CommentListActivity.this, CommentSubmitActivity.class).putExtra("game_id", game_id));

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initCommentData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreCommentData();
            }
        });
    }

    /**
     * Runs on first show and again on returning from CommentSubmitActivity, so the list always
     * restarts from page one with current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initCommentData();
    }

    /**
     * 获取评论列表数据
     */
    private void initCommentData() {
        // A refresh always starts over, so whatever load-more progress came before is dropped.
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        // A logged-in user gets the login list endpoint with a token; otherwise the same game_id
        // and page go to the no-login endpoint.
        if (AccountHelper.isAuthToken()) {
            map.put("token", AccountHelper.getToken());
            map.put("game_id", game_id);
            map.put("page", "" + page);
            // The "forumlist" tag routes the reply to the replace-the-list branch of onSuccess.
            HttpCom.POST(NetRequestURL.loginforumlist, this, map, "forumlist");
        } else {
            map.put("game_id", game_id);
            map.put("page", "" + page);
            HttpCom.POST(NetRequestURL.nologinforumlist, this, map, "forumlist");
        }
    }


    /**
     * 加载更多评论数据
     */
    private void loadMoreCommentData() {
        // The counter moves before the reply arrives; onSuccess and onFailure move it back on
        // failure so the same page is asked for again. For example, if the request for page 3
        // fails, page returns to 2 and the next load-more asks for 3 again.
        page = page + 1;
        HashMap<String, String> map = new HashMap<>();
        if (AccountHelper.isAuthToken()) {
            map.put("token", AccountHelper.getToken());
            map.put("game_id", game_id);
            map.put("page", "" + page);
            // The "forumlistMore" tag routes the reply to the append branch of onSuccess.
            HttpCom.POST(NetRequestURL.loginforumlist, this, map, "forumlistMore");
        } else {
            map.put("game_id", game_id);
            map.put("page", "" + page);
            HttpCom.POST(NetRequestURL.nologinforumlist, this, map, "forumlistMore");
        }
    }

    @Override
    public void onSuccess(String result, String netTAG) {
        if (netTAG.equals("forumlist")) {
            // Stopped before parsing, so the refresh indicator ends even when the reply is not
            // valid JSON or code is not 1.
            smartRefreshLayout.finishRefresh();
            LogUtils.loger(TAG, "评论列表数据：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Only code 1 changes the screen; any other code leaves the current list and views
                // as they are.
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        // Cleared only once a non-empty page has arrived, so a reply with no data
                        // keeps the old items in the list.
                        commentBeanList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject commentJsonObject = jsonArray.optJSONObject(i);
                            CommentBean commentBean = new CommentBean();
                            // The same field mapping appears in the load-more branch; a change to
                            // one should be made in both.
                            commentBean.game_id = commentJsonObject.optString("game_id");
                            commentBean.comment_id = commentJsonObject.optString("id");
                            commentBean.user_name = commentJsonObject.optString("username");
                            commentBean.user_icon = commentJsonObject.optString("portrait");
                            commentBean.comment_time = commentJsonObject.optString("createtime");
                            commentBean.comment_content = commentJsonObject.optString("content");
                            commentBean.comment_zan = commentJsonObject.optInt("support");
                            commentBean.comment_reply_count = commentJsonObject.optInt("reply_count");
                            commentBean.createtime_unix = commentJsonObject.optInt("createtime_unix");
                            commentBean.support_status = commentJsonObject.optInt("is_like");
                            commentBean.nickname=commentJsonObject.optString("nickname");
                            commentBeanList.add(commentBean);
                        }
                        // A new adapter is set on each successful reload, which also returns the
                        // list to its top.
                        commentListAdapter = new CommentListAdapter(commentBeanList);
                        recyclerView.setAdapter(commentListAdapter);
                    } else {
                        // An empty or missing data array hides the list and shows the error layout
                        // with a "no comments" text.
                        layoutError.setVisibility(View.VISIBLE);
                        tvError.setText("暂无评论数据");
                        recyclerView.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //加载更多
        if (netTAG.equals("forumlistMore")) {
            // Stops the load-more indicator before parsing, for the same reason as finishRefresh
            // above.
            smartRefreshLayout.finishLoadMore();
            LogUtils.loger(TAG, "评论列表数据More：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject commentJsonObject = jsonArray.optJSONObject(i);
                            CommentBean commentBean = new CommentBean();
                            commentBean.game_id = commentJsonObject.optString("game_id");
                            commentBean.comment_id = commentJsonObject.optString("id");
                            commentBean.user_name = commentJsonObject.optString("username");
                            commentBean.user_icon = commentJsonObject.optString("portrait");
                            commentBean.comment_time = commentJsonObject.optString("createtime");
                            commentBean.comment_content = commentJsonObject.optString("content");
                            commentBean.comment_zan = commentJsonObject.optInt("support");
                            commentBean.comment_reply_count = commentJsonObject.optInt("reply_count");
                            commentBean.createtime_unix = commentJsonObject.optInt("createtime_unix");
                            commentBean.support_status = commentJsonObject.optInt("is_like");
                            commentBean.nickname=commentJsonObject.optString("nickname");
                            commentBeanList.add(commentBean);
                        }
                        // The adapter is still null if no reload has yet shown a non-empty page;
                        // in that case one is created here around the same list.
                        if (commentListAdapter == null) {
                            commentListAdapter = new CommentListAdapter(commentBeanList);
                            recyclerView.setAdapter(commentListAdapter);
                        } else {
                            commentListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page only shows an end-of-list toast; page keeps its advanced
                        // value.
                        ToastUtil.showToast("已经到底了~");
                    }
                } else {
                    // A non-1 code counts as a failure, so the page number goes back.
                    page = page - 1;
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON also rolls the page back.
                page = page - 1;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String netTAG) {
        // Each tag stops only its own indicator; just the load-more tag rolls page back, since
        // initCommentData sets page again on every call.
        if ("forumlist".equals(netTAG)) {
            smartRefreshLayout.finishRefresh();
        } else if ("forumlistMore".equals(netTAG)) {
            smartRefreshLayout.finishLoadMore();
            page = page - 1;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException, String netTAG) {

    }
}
