/*
 * Lists the FAQ questions of one category in pages, with pull-to-refresh and load-more. initData,
 * which a refresh also runs, resets page to 1 and sends a request tagged getQuestion. loadMore
 * increments page and sends one tagged getQuestionMore. onSuccess dispatches on the tag: the first
 * page builds a new adapter and click handler, and later pages are appended to that adapter. A
 * rejected later page steps page back, so the next load-more asks for the same page again. Tapping
 * an item opens QuestionInfoActivity with the question's id.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.QuestionListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.QuestionBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 常见问题
 */
public class QuestionInfoListActivity extends BaseActivity implements NetWorkCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view_question_list)
    RecyclerView recyclerView;
    /**
     * Category id read from the intent in initData; loadMore reuses it, so initData must have run
     * first.
     */
    private String questionId;
    private static String TAG="QuestionInfoListActivity";
    /**
     * Number of the last page requested: 1 after initData, then raised by one per load-more, for
     * example 1 to 2 to 3.
     */
    private int page = 1;
    /**
     * Created on each first-page response and null before that; while it is null, load-more
     * results are dropped.
     */
    private QuestionListAdapter questionListAdapter;

    @Override
    public void initView() {
        // The category name from the intent becomes the screen title.
        String question_name = getIntent().getStringExtra("question_name");
        tvTableTitle.setText(question_name);
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListener() {
        // A refresh reruns initData, which resets page and rebuilds the list.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            initData();
        });

        // loadMore raises page before the response arrives; a rejected code or a failure lowers it
        // again.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });

        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        questionId = getIntent().getStringExtra("question_id");
        // Resetting to 1 makes a refresh after several load-mores start over, for example page 3
        // goes back to 1.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page",""+page);
        map.put("type_id",questionId);
        HttpCom.POST(NetRequestURL.getQuestion, this, map, "getQuestion");
    }

    private void loadMore(){
        // Raised before the request so that getQuestionMore asks for the next page; undone in
        // onSuccess or onFailure if the request does not succeed.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("page",""+page);
        map.put("type_id",questionId);
        HttpCom.POST(NetRequestURL.getQuestion, this, map, "getQuestionMore");

    }

    @Override
    public int getLayout() {
        return R.layout.activity_question_info_list;
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("getQuestion")) {
            // The header is stopped before parsing, so it stops even when parsing throws or the
            // code check fails.
            smartRefreshLayout.finishRefresh();
            LogUtils.loger(TAG, "常见问题数据：" + result);
            try {
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                int res = ResponseCodeUtils.checkCode(code);
                // Any other result leaves the current list untouched, although page has already
                // been reset to 1.
                if (res == 1) {
                    JSONObject dataObject = object.optJSONObject("data");
                    JSONArray questionArr = dataObject.optJSONArray("questionList");
                    // A missing or empty array keeps the old adapter and items on screen and only
                    // shows a toast.
                    if(questionArr!=null&&questionArr.length()>0){
                        List<QuestionBean> list = new ArrayList<>();
                        for(int i=0;i<questionArr.length();i++){
                            JSONObject questionObj = questionArr.optJSONObject(i);
                            // Fields missing from an item come out as 0 or empty strings through
                            // optInt and optString.
                            int id = questionObj.optInt("id");
                            String title = questionObj.optString("title");
                            String createtime = questionObj.optString("createtime");
                            String content = questionObj.optString("content");
                            String description = questionObj.optString("description");
                            QuestionBean bean = new QuestionBean();
                            bean.setId(id);
                            bean.setTitle(title);
                            bean.setCreatetime(createtime);
                            bean.setContent(content);
                            bean.setDescription(description);
                            list.add(bean);
                        }
                        /**
                         * 数据适配器
                         */
                        questionListAdapter = new QuestionListAdapter(list);
                        // A new adapter replaces the old one, so a refresh discards all pages
                        // loaded before it.
                        recyclerView.setAdapter(questionListAdapter);
                        /**
                         * recyclerView的item的点击事件
                         */
                        questionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                QuestionBean questionBean = list.get(position);
                                // The id is turned into a string because QuestionInfoActivity
                                // reads it back with getStringExtra.
                                startActivity(new Intent(QuestionInfoListActivity.this,QuestionInfoActivity.class).putExtra("question_id",""+questionBean.getId()));
                            }
                        });
                    }else {
                        ToastUtil.showToast("暂无问题~");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (tag.equals("getQuestionMore")) {
            try {
                // The footer is stopped first, so it stops whatever the outcome of parsing.
                smartRefreshLayout.finishLoadMore();
                LogUtils.loger(TAG, "常见问题加载更多数据：" + result);
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                int res = ResponseCodeUtils.checkCode(code);
                if (res == 1) {
                    JSONObject dataObject = object.optJSONObject("data");
                    JSONArray questionArr = dataObject.optJSONArray("questionList");
                    if(questionArr!=null&&questionArr.length()>0){
                        List<QuestionBean> list = new ArrayList<>();
                        for(int i=0;i<questionArr.length();i++){
                            JSONObject questionObj = questionArr.optJSONObject(i);
                            int id = questionObj.optInt("id");
                            String title = questionObj.optString("title");
                            String createtime = questionObj.optString("createtime");
                            String content = questionObj.optString("content");
                            String description = questionObj.optString("description");
                            QuestionBean bean = new QuestionBean();
                            bean.setId(id);
                            bean.setTitle(title);
                            bean.setCreatetime(createtime);
                            bean.setContent(content);
                            bean.setDescription(description);
                            list.add(bean);
                        }
                        // Results are appended only once a first page has created the adapter.
                        if(questionListAdapter != null){
                            questionListAdapter.addData(list);
                        }
                    }else {
                        // An empty page keeps page at its raised value, so the next load-more asks
                        // for the page after it.
                        ToastUtil.showToast("没有更多啦~");
                    }
                } else {
                    // A rejected response steps page back, for example from 3 to 2, so the next
                    // load-more requests page 3 again.
                    page--;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Failures stop the refresh header or load-more footer. Cancellations are ignored.
     */
    @Override
    public void onFailure(String result, String tag) {
        // Each tag is checked on its own, so each request type stops only its own indicator.
        if (tag.equals("getQuestion")) {
            smartRefreshLayout.finishRefresh();
        }
        if (tag.equals("getQuestionMore")) {
            smartRefreshLayout.finishLoadMore();
            // Undoes the increment from loadMore so the same page is requested next time.
            page--;
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }
}
