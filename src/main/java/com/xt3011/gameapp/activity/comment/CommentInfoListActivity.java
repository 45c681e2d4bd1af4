/*
 * Shows one parent comment with its paged list of replies for a game, and lets the user like the
 * parent and reply either to it or to any listed reply. The parent and game ids come from the
 * launching Intent. initData asks for page one, and the refresh and load-more gestures ask for
 * further pages. Every request names a tag ("forumsublist", "forumsublistMore" or "forumreply"),
 * and the JSON answer comes back through onSuccess or onFailure under that tag. Those handlers
 * share the page counter, the reply list, the adapter, the parent's id and the two reply popups
 * with the request methods. Signed-in users send their token to a separate list endpoint, while
 * signed-out users who try to reply are sent to the login screen instead.
 */
package com.xt3011.gameapp.activity.comment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.comment.CommentChildAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.CommentBean;
import com.xt3011.gameapp.bean.CommentChildBean;
import com.xt3011.gameapp.callback.CommentChildListener;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PopupWindow_Comment;
import com.xt3011.gameapp.dialog.PopupWindow_Comment2;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.SoftKeyBoardListener;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.uitls.ZanUtils;
import com.xt3011.gameapp.views.CircleImageView;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Acts as its own NetWorkCallback, so the tag given to HttpCom.POST is the only thing that tells
 * onSuccess which kind of response it is handling.
 */
public class CommentInfoListActivity extends BaseActivity implements NetWorkCallback {

    private final String TAG = "CommentInfoListActivity";

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_zan)
    TextView tvCommentZan;
    @BindView(R.id.etv_comment_context)
    ExpandableTextView etvCommentContext;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_input)
    RelativeLayout layoutInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pop_layout)
    RelativeLayout popLayout;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Filled only by the first-page response, which clears and rebuilds it before building a new
     * adapter over it. Later pages go to childAdapter.addData instead.
     */
    private final List<CommentChildBean> childBeanList = new ArrayList<>();
    /**
     * Stays null until a first-page response with at least one row arrives. The load-more branch
     * of onSuccess calls addData on it.
     */
    private CommentChildAdapter childAdapter;
    /**
     * Page counter starting at 1. Refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it. For example, with pages 1 and 2 loaded, a failed request for page 3
     * sets it back to 2, so the next pull asks for page 3 again.
     */
    private int page = 1;
    private String mid;//父评论id
    /**
     * Set from the subject's "id" on each successful list response, and sent as the comment id
     * when liking the parent. It is null until the first response arrives.
     */
    String id;//回复父类id中的id
    private String game_id;//游戏id

    /**
     * Created anew for every reply tapped, so each instance is bound to the reply it answers.
     */
    private PopupWindow_Comment commentDialog;
    /**
     * Created once on first use and reused for every later reply to the parent.
     */
    private PopupWindow_Comment2 commentDialog2;


    /**
     * Reads the string extras first; a serialized "comment_data" bean, when present, then
     * overwrites both ids. Example: with mid "5" and a bean whose comment_id is "7", requests use
     * "7".
     */
    @Override
    public void initView() {
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        mid = getIntent().getStringExtra("mid");
        game_id = getIntent().getStringExtra("game_id");

        CommentBean commentBean = (CommentBean) getIntent().getSerializableExtra("comment_data");
        if (commentBean != null) {
            mid = commentBean.comment_id;
            game_id = commentBean.game_id;
        }

        // The list shows rows top to bottom through a vertical LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));


    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads from page 1 and replaces the whole list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadChildCommentData(mid, game_id);
        });
        // Load-more asks for the next page; its response is appended, not replaced.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreChildCommentData(mid, game_id);
        });
        // The bottom input bar replies to the parent comment. Without a login token it opens the
        // login screen instead.
        layoutInput.setOnClickListener(view -> {
            if (AccountHelper.isAuthToken()) {
                showCommentDialog2();
            } else {
                startActivity(new Intent(CommentInfoListActivity.this, LoginVerActivity.class));
            }
        });

        // Every keyboard callback dismisses whichever reply popups exist. The null checks cover
        // popups not yet created.
        SoftKeyBoardListener.setListener(CommentInfoListActivity.this, height -> {

            if (commentDialog != null) {
                commentDialog.dismiss();
            }
            if (commentDialog2 != null) {
                commentDialog2.dismiss();
            }

        });

        // Likes the parent using the id taken from the last list response. Only a result code of 1
        // changes the view, which then shows the liked colour, icon and the returned count. There
        // is no unlike path here.
        tvCommentZan.setOnClickListener(view -> {
            ZanUtils.likeNewsComment(this, game_id, id, (code, zNum) -> {
                if (code == 1) {
                    tvCommentZan.setTextColor(getResources().getColor(R.color.color_zan));
                    Drawable drawable = getResources().getDrawable(R.drawable.comment_zan);
                    tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvCommentZan.setText(String.format("%s", zNum));//点赞数量
                }
            });
        });
    }

    /**
     * Builds a popup for the tapped reply. When the user sends, it posts the reply's own id as
     * "id" and the popup's parentId as "mid". Login is checked again at send time, since the token
     * can lapse while the popup is open.
     */
    private void showCommentDialog(CommentChildBean bean) {
        commentDialog = new PopupWindow_Comment(this, bean);
        commentDialog.showAtLocation(findViewById(R.id.layout_input), Gravity.BOTTOM, 0, 0);
        commentDialog.setCommentListener((comment, parentId) -> {
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("game_id", game_id);
                params.put("id", bean.id + "");   // 父类id
                params.put("mid", parentId);   //评论id
                params.put("content", comment);  //评论内容
                // Tagged "forumreply", so the outcome is handled in the reply branch of onSuccess.
                HttpCom.POST(NetRequestURL.forumreply, this, params, "forumreply");
            } else {
                startActivity(new Intent(this, LoginVerActivity.class));
            }
        });
    }

    /**
     * Replies to the parent itself: both "id" and "mid" carry mid. The popup is shown and its
     * input is opened before the send listener is attached.
     */
    private void showCommentDialog2() {
        if (commentDialog2 == null) {
            commentDialog2 = new PopupWindow_Comment2(this);
        }
        commentDialog2.showAtLocation(findViewById(R.id.layout_input), Gravity.BOTTOM, 0, 0);
        commentDialog2.openInput();
        commentDialog2.setCommentListener(comment -> {
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("game_id", game_id);
                params.put("id", mid + "");   // 父类id
                params.put("mid", mid);   //评论id
                params.put("content", comment);  //评论内容
                HttpCom.POST(NetRequestURL.forumreply, this, params, "forumreply");
            } else {
                startActivity(new Intent(this, LoginVerActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // Without both ids no request is made and the screen keeps its layout defaults.
        if (mid == null || game_id == null) {
            return;
        }
        LogUtils.d(TAG, "传过来的值：：" + mid + "---" + game_id);
        loadChildCommentData(mid, game_id);
    }

    /**
     * Always restarts at page 1. Signed-in users hit loginforumsublist with their token, while
     * others hit nologinforumsublist without one; both are tagged "forumsublist".
     */
    private void loadChildCommentData(String mid, String gameId) {
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        if (AccountHelper.isAuthToken()) {
            params.put("token", AccountHelper.getToken());
            params.put("game_id", gameId);
            params.put("page", page + "");
            params.put("id", mid + "");
            HttpCom.POST(NetRequestURL.loginforumsublist, CommentInfoListActivity.this, params, "forumsublist");
        } else {
            params.put("game_id", gameId);
            params.put("page", page + "");
            params.put("id", mid + "");
            HttpCom.POST(NetRequestURL.nologinforumsublist, this, params, "forumsublist");
        }
    }

    /**
     * Same parameters as the first-page load but tagged "forumsublistMore", so onSuccess appends
     * rows instead of replacing them.
     */
    private void loadMoreChildCommentData(String mid, String gameId) {
        // page is raised before the request; a failed request lowers it again in onFailure.
        page++;
        HashMap<String, String> params = new HashMap<>();
        if (AccountHelper.isAuthToken()) {
            params.put("token", AccountHelper.getToken());
            params.put("game_id", gameId);
            params.put("page", page + "");
            params.put("id", mid + "");
            HttpCom.POST(NetRequestURL.loginforumsublist, CommentInfoListActivity.this, params, "forumsublistMore");
        } else {
            params.put("game_id", gameId);
            params.put("page", page + "");
            params.put("id", mid + "");
            HttpCom.POST(NetRequestURL.nologinforumsublist, this, params, "forumsublistMore");
        }
    }

    /**
     * The close icon simply finishes the activity.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Three independent tag checks. Each response matches at most one branch, and unknown tags
     * fall through untouched.
     */
    @Override
    public void onSuccess(String result, String diffResults) {

        if (diffResults.equals("forumsublist")) {
            // The spinner stops before parsing, so it ends even when the code is not 1 or the JSON
            // is malformed.
            smartRefreshLayout.finishRefresh();

            LogUtils.loger(TAG, "次级评论列表数据：" + result.trim());
            try {
                JSONObject jsonObject = new JSONObject(result.trim());
                int code = jsonObject.optInt("code");
                // Any code other than 1 leaves the header and list as they were.
                if (code == 1) {

                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // "subject" holds the parent comment shown in the header. When it is absent,
                    // only the reply list is updated.
                    JSONObject subjectJson = dataJson.optJSONObject("subject");
                    if (subjectJson != null) {
                        String usename = subjectJson.optString("nickname");
                        String userpic = subjectJson.optString("portrait");
                        String content = subjectJson.optString("content");
                        int createtime_unix = subjectJson.optInt("createtime_unix");
                        int like = subjectJson.optInt("is_like"); //  0未赞   1已赞
                        int support = subjectJson.optInt("support");
                        id = subjectJson.optString("id");
                        int commentCount = subjectJson.optInt("reply_count");
                        // An empty portrait URL falls back to the app logo.
                        if (TextUtils.isEmpty(userpic)) {
                            Glide.with(this).load(R.drawable.logo).into(ivUserIcon);
                        } else {
                            Utils.loadImageGlideForComment(userpic, ivUserIcon);
                        }
                        // Title built from reply_count. For example, 12 gives "12 条评论".
                        tvTitle.setText(commentCount + " " + "条评论");
                        tvUserName.setText(usename);//用户名
                        tvCommentTime.setText(TimeUtil.getTimeRange(createtime_unix + ""));
                        etvCommentContext.setText(content);
                        // A support count of 0 leaves the like label's existing text unchanged.
                        if (support > 0) {
                            tvCommentZan.setText(support + ""); //点赞次数
                        }
                        // is_like 1 gives the highlighted colour and filled icon; any other value
                        // gives the grey, unfilled look.
                        if (like == 1) {
                            tvCommentZan.setTextColor(getResources().getColor(R.color.color_zan));
                            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.comment_zan), null, null, null);
                        } else {
                            tvCommentZan.setTextColor(getResources().getColor(R.color.zi_back_9));
                            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.comment_zan_no), null, null, null);
                        }
                    }

                    JSONArray jsonArray = dataJson.optJSONArray("list");
                    // An empty first page swaps the list for the error layout and returns before
                    // the list or adapter is touched.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        layoutError.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        return;
                    }
                    layoutError.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Cleared only after a non-empty page is confirmed, so a refresh never leaves
                    // a half-built list.
                    childBeanList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject josnItem = jsonArray.optJSONObject(i);
                        CommentChildBean commentBean = new CommentChildBean();
                        commentBean.game_id = josnItem.optString("game_id");
                        commentBean.username = josnItem.optString("username");
                        commentBean.user_icon = josnItem.optString("portrait");
                        commentBean.content = josnItem.optString("content");
                        commentBean.reply_count = josnItem.optInt("reply_count");
                        commentBean.pid = josnItem.optString("pid");
                        commentBean.mid = josnItem.optString("mid");
                        commentBean.support = josnItem.optInt("support");
                        commentBean.createtime = josnItem.optString("createtime");
                        commentBean.id = josnItem.optString("id");
                        commentBean.createtime_unix = josnItem.optInt("createtime_unix");
                        commentBean.support_status = josnItem.optInt("is_like");
                        commentBean.parent_content = josnItem.optString("parent_content");//被回复人的评论内容
                        commentBean.nickname = josnItem.optString("nickname");
                        commentBean.parent_nickname = josnItem.optString("parent_nickname");//被回复人的昵称
                        commentBean.current_level = josnItem.optInt("current_level");


                        LogUtils.e(TAG, commentBean.toString());
                        childBeanList.add(commentBean);
                    }
                    //设置adapter
                    childAdapter = new CommentChildAdapter(childBeanList, this);
                    // A fresh adapter is attached on every first-page load, which drops any rows
                    // appended by earlier load-more calls.
                    recyclerView.setAdapter(childAdapter);
                    // Tapping a reply row opens the reply popup aimed at that row.
                    childAdapter.setCommentChildListener(new CommentChildListener() {
                        @Override
                        public void onCommentChildListener(CommentChildBean childBean) {
                            showCommentDialog(childBean);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (diffResults.equals("forumsublistMore")) {
            // Ends the load-more animation before parsing, whatever the outcome.
            smartRefreshLayout.finishLoadMore();

            LogUtils.loger(TAG, "次级评论列表数据More：" + result.trim());
            try {
                JSONObject jsonObject = new JSONObject(result.trim());
                int code = jsonObject.optInt("code");
                if (code == 1) {

                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // Re-renders the header from this page's subject but, unlike the first-page
                    // branch, leaves the title count and like count text alone.
                    JSONObject subjectJson = dataJson.optJSONObject("subject");
                    if (subjectJson != null) {
                        String usename = subjectJson.optString("nickname");
                        String userpic = subjectJson.optString("portrait");
                        String content = subjectJson.optString("content");
                        int createtime_unix = subjectJson.optInt("createtime_unix");
                        int like = subjectJson.optInt("is_like");
                        id = subjectJson.optString("id");
                        if (TextUtils.isEmpty(userpic)) {
                            Glide.with(this).load(R.drawable.logo).into(ivUserIcon);
                        } else {
                            Utils.loadImageGlideForComment(userpic, ivUserIcon);
                        }
                        tvUserName.setText(usename);//用户名
                        tvCommentTime.setText(TimeUtil.getTimeRange(createtime_unix + ""));
                        etvCommentContext.setText(content);
                        if (like == 1) {
                            tvCommentZan.setTextColor(getResources().getColor(R.color.color_zan));
                            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.comment_zan), null, null, null);
                        } else {
                            tvCommentZan.setTextColor(getResources().getColor(R.color.zi_back_9));
                            tvCommentZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.comment_zan_no), null, null, null);
                        }
                    }

                    JSONArray jsonArray = dataJson.optJSONArray("list");
                    // An empty page only shows a "no more" toast; the list stays as it was.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        ToastUtil.showToast("没有更多~");
                        return;
                    }
                    // Holds just this page's rows so the adapter can append them after the
                    // existing ones.
                    List<CommentChildBean> moreList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject josnItem = jsonArray.optJSONObject(i);
                        CommentChildBean commentBean = new CommentChildBean();
                        commentBean.game_id = josnItem.optString("game_id");
                        commentBean.username = josnItem.optString("username");
                        commentBean.user_icon = josnItem.optString("portrait");
                        commentBean.content = josnItem.optString("content");
                        commentBean.reply_count = josnItem.optInt("reply_count");
                        commentBean.pid = josnItem.optString("pid");
                        commentBean.mid = josnItem.optString("mid");
                        commentBean.support = josnItem.optInt("support");
                        commentBean.createtime = josnItem.optString("createtime");
                        commentBean.id = josnItem.optString("id");
                        commentBean.createtime_unix = josnItem.optInt("createtime_unix");
                        commentBean.support_status = josnItem.optInt("is_like");
                        commentBean.parent_content = josnItem.optString("parent_content");//被回复人的评论内容
                        commentBean.nickname = josnItem.optString("nickname");
                        commentBean.parent_nickname = josnItem.optString("parent_nickname");//被回复人的昵称
                        commentBean.current_level = josnItem.optInt("current_level");

                        // New items are collected here and handed to the adapter, which appends them.
                        moreList.add(commentBean);
                    }
                    //设置adapter
                    childAdapter.addData(moreList);
                    // Registers the same row-tap handler again after appending.
                    childAdapter.setCommentChildListener(new CommentChildListener() {
                        @Override
                        public void onCommentChildListener(CommentChildBean childBean) {
                            showCommentDialog(childBean);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Outcome of a reply sent from either popup.
        if (diffResults.equals("forumreply")) {

            LogUtils.loger(TAG, "回复评论结果：" + result.trim());
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // On success both popups are dismissed and emptied, even though only one was used.
                // The list is not reloaded, so the new reply appears after the next refresh.
                if (code == 1) {
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                        commentDialog.clearContent();
                    }
                    if (commentDialog2 != null) {
                        commentDialog2.dismiss();
                        commentDialog2.clearContent();
                    }
                    ToastUtil.showToast(msg);
                } else {
                    // On failure the server's message is shown and the popups keep their text for
                    // another try.
                    ToastUtil.showToast(jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only load-more failures roll back the page counter; other failed requests change nothing
     * here.
     */
    @Override
    public void onFailure(String result, String diffResults) {
        if ("forumsublistMore".equals(diffResults)) {
            page--;
        }
    }

    /**
     * Cancelled requests are ignored.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex, String diffResults) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_comment_info_list;
    }
}
