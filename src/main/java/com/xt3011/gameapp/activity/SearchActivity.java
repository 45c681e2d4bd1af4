/*
 * Runs a game search screen. On start it shows saved search history and recommended game names as
 * tappable chips. A typed or tapped query is saved to the local database and sent as a paged POST
 * request. Replies come back through onSuccess, onFailure or onCancelled, routed by the tag string
 * passed with each request, and switch among three panels: the history and recommendation chooser,
 * the result list, and a not-found message. The page field is shared by the first-page and
 * load-more requests, and a failed or cancelled load-more moves it back. A login-state event
 * reloads the history and the recommendations.
 */
package com.xt3011.gameapp.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.SearchAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.SearchHistoryBean;
import com.xt3011.gameapp.bean.SearchRecommendBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The activity implements NetWorkCallback so that it can pass itself to HttpCom.POST as the
 * receiver of every request it starts.
 */
public class SearchActivity extends BaseActivity implements NetWorkCallback{
    /**
     * Read once when the instance is created, then sent as promote_id in the recommend, search and
     * load-more requests.
     */
    String channelId = Utils.getChannelId();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_missing)
    TextView tvMissing;
    @BindView(R.id.iv_missing)
    ImageView ivMissing;
    @BindView(R.id.missing_layout)
    RelativeLayout missingLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.edit_text_search)
    EditText editTextSearch;//输入框
    @BindView(R.id.img_del)
    ImageView imgDel;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.flex_box_layout_rec)
    FlexboxLayout flexBoxLayoutRec;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.flex_box_layout_hos)
    FlexboxLayout flexBoxLayoutHos;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    private SearchAdapter searchAdapter;
    private static String TAG = "SearchActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The footer and header serve the pull-to-refresh and load-more gestures whose listeners
        // are set in initListener.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // One adapter serves the whole screen: setNewData replaces its rows after a first-page
        // search, and addData appends rows after a load-more.
        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(v -> finish());
        // Only the keyboard's search action is consumed; any other action returns false so the
        // EditText keeps its default handling.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(editTextSearch.getText().toString().trim());
                Keybords.closeKeybord(this);//关闭键盘
                return true;
            }

            return false;
        });
        // Tapping this view runs the same search as the keyboard's search action, then hides the
        // keyboard.
        tvCancel.setOnClickListener(v -> {
            search(editTextSearch.getText().toString().trim());
            Keybords.closeKeybord(this);//关闭键盘
        });

        // A pull-to-refresh reruns page 1 with the current box text without going through
        // search(), so it neither saves a history row nor rejects empty text.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadSearch(editTextSearch.getText().toString().trim()));
        // Load-more reads the box text as it is now. If the text was edited after the last search,
        // the next page number is requested for the new text.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreSearch(editTextSearch.getText().toString().trim()));
        //清除历史记录
        ivDelete.setOnClickListener(v -> {
            // Removes every saved history row, then reloads so the history panel is rebuilt from
            // the now-empty table.
            DBHelper.getDefault().delete(SearchHistoryBean.class);
            loadHistory();
        });
        //清空输入框数据
        imgDel.setOnClickListener(v -> {
            // Returns to the chooser panel and empties the result list, so old results are not
            // shown the next time the results panel appears.
            loadHistory();
            editTextSearch.setText("");
            List<DownInfoBean> list = new ArrayList<>();
            searchAdapter.setNewData(list);
            searchLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            missingLayout.setVisibility(View.GONE);
        });
    }

    /**
     * The 1-based page number of the last search page requested. loadSearch sets it to 1,
     * loadMoreSearch raises it before sending, and a failed or cancelled load-more lowers it
     * again.
     */
    private int page = 1;

    @Override
    public void initData() {
        // initData also runs from handleEvent, so this check keeps the activity from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //搜索历史记录
        loadHistory();
            //推荐游戏列表
            loadRecommend();
    }

    private void loadHistory() {
        try {
            // Passing true to orderBy sorts on search_time in descending order, so the newest
            // entry comes first: rows with times 100 and 200 are listed 200, then 100. On a
            // DbException the history panel is left as it was.
            List<SearchHistoryBean> list = DBHelper.getDefault().selector(SearchHistoryBean.class).orderBy("search_time", true).findAll();
            setHostortySearch(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always asks for page 1 of the recommend list. The reply arrives under the tag
     * getGameListRecommend and becomes chips through setRecommendSearch.
     */
    private void loadRecommend() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("game_type", "recommend");
        params.put("promote_id", channelId);
        HttpCom.POST(NetRequestURL.getGameList, SearchActivity.this, params, "getGameListRecommend");
    }

    /**
     * Resets paging to the first page. The two branches differ only in endpoint and the token
     * field: when AccountHelper reports a token, the request goes to gameListToken with that
     * token.
     */
    private void loadSearch(String name) {
        page = 1;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("game_name", name);
            params.put("promote_id", channelId);
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameListToken, SearchActivity.this, params, "getGameListSearch");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("game_name", name);
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getGameList, SearchActivity.this, params, "getGameListSearch");
        }
    }

    /**
     * The page is raised before sending. After a first search page is 1, so the first load-more
     * sends 2; if that fails, onFailure sets it back to 1, and the next attempt sends 2 again.
     */
    private void loadMoreSearch(String name) {
        page++;
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("game_name", name);
            params.put("promote_id", channelId);
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameListToken, SearchActivity.this, params, "getGameListSearchMore");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("game_name", name);
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.getGameList, SearchActivity.this, params, "getGameListSearchMore");
        }
    }

    /**
     * An empty term, after trimming, shows a toast and stops: no history row is saved and no
     * request is sent. The row is saved before the request, so the term stays in history even if
     * the request fails. The history panel is not redrawn here; it changes only when loadHistory
     * runs again.
     */
    private void search(String search_content) {
        if (TextUtils.isEmpty(search_content)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        //缓存本地
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.search_content = search_content;
        // The timestamp is the key loadHistory sorts on.
        searchHistoryBean.search_time = System.currentTimeMillis();
        DBHelper.getDefault().saveOrUpdate(searchHistoryBean);
        //开始搜索
        loadSearch(search_content);
    }

    /**
     * 推荐搜索
     */
    private void setRecommendSearch(List<SearchHistoryBean> appInfos) {
        // A null list leaves the existing chips in place, while an empty list clears the panel. If
        // building one chip throws, the loop stops and keeps the chips already added.
        if (appInfos != null) {
            flexBoxLayoutRec.removeAllViews();
            for (int i = 0; i < appInfos.size(); i++) {
                try {
                    final SearchHistoryBean appInfo = appInfos.get(i);
                    // Chips are created with the application context from x.app() rather than with
                    // the activity.
                    TextView tv = new TextView(x.app());
                    tv.setText(appInfo.search_content);
                    tv.setBackgroundResource(R.drawable.search_branground_shape);
                    tv.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_back_3));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(Utils.dip2px(4));
                    //设置内间距
                    int vertical = Utils.dpToPixel(this, 6);
                    int horizontal = Utils.dpToPixel(this, 15);
                    ViewCompat.setPaddingRelative(tv, horizontal, vertical, horizontal, vertical);
                    //设置外间距和父容器的距离
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The margins are passed straight through as pixel values, while the padding
                    // above is computed by Utils.dpToPixel.
                    lp.setMargins(15, 13,15,13);
                    tv.setLayoutParams(lp);
                    //点击事件
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a chip goes through search(), so the term is also saved to
                            // history. The text is then copied into the box so that a later
                            // refresh or load-more uses the same term.
                            search(appInfo.search_content);
                            editTextSearch.setText(appInfo.search_content);
                            Keybords.closeKeybord(SearchActivity.this);//关闭键盘
                        }
                    });

                    flexBoxLayoutRec.addView(tv);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * 历史搜索
     */
    private void setHostortySearch(List<SearchHistoryBean> appInfos) {
        // Builds the history panel the same way as the recommend chips, filling flexBoxLayoutHos.
        // It is called only from loadHistory, with rows newest first.
        if (appInfos != null) {
            flexBoxLayoutHos.removeAllViews();
            for (int i = 0; i < appInfos.size(); i++) {
                try {
                    final SearchHistoryBean appInfo = appInfos.get(i);
                    TextView tv = new TextView(x.app());
                    tv.setText(appInfo.search_content);
                    tv.setBackgroundResource(R.drawable.search_branground_shape);
                    tv.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_back_3));
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(Utils.dip2px(4));
                    //设置内间距
                    int vertical = Utils.dpToPixel(this, 6);
                    int horizontal = Utils.dpToPixel(this, 15);
                    ViewCompat.setPaddingRelative(tv, horizontal, vertical, horizontal, vertical);
                    //设置外间距和父容器的距离
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(15, 13,15,13);
                    tv.setLayoutParams(lp);
                    //点击事件
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            search(appInfo.search_content);
                            editTextSearch.setText(appInfo.search_content);
                            Keybords.closeKeybord(SearchActivity.this);//关闭键盘
                        }
                    });

                    flexBoxLayoutHos.addView(tv);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    @Override
    public void onSuccess(String result, String method) {
        if (method.equals("getGameListRecommend")) {
            LogUtils.loger(TAG, "推荐搜索:" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 1 with a non-empty data.list changes the chips; any other reply leaves
                // the recommend panel as it was.
                if (jsonObject.optInt("code") == 1) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    JSONArray jsonArray = jsonObject1.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<SearchHistoryBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            SearchRecommendBean searchRecommendBean = new SearchRecommendBean();
                            searchRecommendBean.setId(jsonObject2.optInt("id"));
                            searchRecommendBean.setName(jsonObject2.optString("name"));
                            searchRecommendBean.setFeatures(jsonObject2.optString("features"));
                            searchRecommendBean.setIcon(jsonObject2.optString("icon"));
                            searchRecommendBean.setIntroduction(jsonObject2.optString("introduction"));
                            searchRecommendBean.setBackground(jsonObject2.optString("background"));
                            searchRecommendBean.setType_name(jsonObject2.optString("type_name"));
                            searchRecommendBean.setFilesize(jsonObject2.optString("filesize"));
                            searchRecommendBean.setFileurl(jsonObject2.optString("fileurl"));
                            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                            // Each recommended game is carried into the chip panel only by its
                            // name, wrapped in a SearchHistoryBean so it can reuse the chip
                            // builder.
                            searchHistoryBean.search_content = jsonObject2.optString("name");
                            list.add(searchHistoryBean);
                        }
                        setRecommendSearch(list);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (method.equals("getGameListSearch")) {
            //结束刷新
            if (smartRefreshLayout != null)
                smartRefreshLayout.finishRefresh();
            // The refresh indicator is ended above, before parsing, so it stops even when the
            // reply cannot be parsed.
            LogUtils.loger(TAG, "搜索结果：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    JSONArray jsonArray = jsonObject1.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<DownInfoBean> downInfoBeanList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only entries at indexes 0 to 4 are kept: a list of 8 games gives 5
                            // rows, and later entries are skipped.
                            if (i < 5) {
                                DownInfoBean downInfoBean = new DownInfoBean();
                                downInfoBean.game_id = jsonArray.optJSONObject(i).optString("id");
                                downInfoBean.game_name = jsonArray.optJSONObject(i).optString("name");
                                downInfoBean.features = jsonArray.optJSONObject(i).optString("features");
                                downInfoBean.icon = jsonArray.optJSONObject(i).optString("icon");
                                downInfoBean.file_size = jsonArray.optJSONObject(i).optString("filesize");
                                downInfoBean.background = jsonArray.optJSONObject(i).optString("background");
                                downInfoBean.down_url = jsonArray.optJSONObject(i).optString("fileurl");
                                downInfoBean.type_name = jsonArray.optJSONObject(i).optString("type_name");
                                downInfoBean.introduction = jsonArray.optJSONObject(i).optString("introduction");
                                downInfoBean.game_url = jsonArray.optJSONObject(i).optString("game_url");
                                // optInt yields 0 when starttime or coupon_count is missing or is
                                // not a number.
                                downInfoBean.mstarttime = jsonArray.optJSONObject(i).optInt("starttime");
                                downInfoBean.discount = jsonArray.optJSONObject(i).optString("discount");
                                downInfoBean.coupon_count = jsonArray.optJSONObject(i).optInt("coupon_count");

                                // The key_tag and tag arrays are copied into string lists. A
                                // missing or empty array gives an empty list, never null.
                                JSONArray jsonArrayTag = jsonArray.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray jsonArraySpecialTag = jsonArray.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> list = new ArrayList<>();
                                if (jsonArrayTag != null && jsonArrayTag.length() > 0) {
                                    for (int j = 0; j < jsonArray.optJSONObject(i).optJSONArray("key_tag").length(); j++)
                                        list.add(jsonArray.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                }
                                ArrayList<String> listSpecialTag = new ArrayList<>();
                                if (jsonArraySpecialTag != null && jsonArraySpecialTag.length() > 0) {
                                    for (int j = 0; j < jsonArray.optJSONObject(i).optJSONArray("tag").length(); j++)
                                        listSpecialTag.add(jsonArray.optJSONObject(i).optJSONArray("tag").optString(j));
                                }
                                downInfoBean.key_tag = list;
                                downInfoBean.special_tag = listSpecialTag;
                                downInfoBeanList.add(downInfoBean);
                            }
                        }
                        // Replaces any earlier results, then shows only the results panel.
                        searchAdapter.setNewData(downInfoBeanList);
                        searchLayout.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        missingLayout.setVisibility(View.GONE);
                    } else {
                        // Reached when data.list is missing or empty; code 0 below is handled the
                        // same way, with the not-found text.
                        searchLayout.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        missingLayout.setVisibility(View.VISIBLE);
                        tvMissing.setText("找不到你搜索的内容");
                    }
                } else if (code == 0) {
                    searchLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    missingLayout.setVisibility(View.VISIBLE);
                    tvMissing.setText("找不到你搜索的内容");
                } else {
                    // Any code other than 1 or 0 shows the network-error text and also toasts the
                    // server's msg.
                    searchLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    missingLayout.setVisibility(View.VISIBLE);
                    tvMissing.setText("网络异常，请稍后重试");
                    ToastUtil.showToast(msg);
                }
            } catch (Exception e) {
                // Any exception during parsing, including a reply without a data object, is
                // logged, and the panels keep their previous state.
                e.printStackTrace();
            }
        }
        if (method.equals("getGameListSearchMore")) {
            //结束加载
            if (smartRefreshLayout != null)
                smartRefreshLayout.finishLoadMore();
            // The load-more indicator is ended above, before parsing, so it stops whatever the
            // reply holds.
            LogUtils.loger(TAG, "搜索更多结果：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 1) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    JSONArray jsonArray = jsonObject1.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<DownInfoBean> downInfoBeanList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The same five-entry cap and field mapping as the first-page branch,
                            // so each load-more adds at most five rows.
                            if (i < 5) {
                                DownInfoBean downInfoBean = new DownInfoBean();
                                downInfoBean.game_id = jsonArray.optJSONObject(i).optString("id");
                                downInfoBean.game_name = jsonArray.optJSONObject(i).optString("name");
                                downInfoBean.features = jsonArray.optJSONObject(i).optString("features");
                                downInfoBean.icon = jsonArray.optJSONObject(i).optString("icon");
                                downInfoBean.file_size = jsonArray.optJSONObject(i).optString("filesize");
                                downInfoBean.background = jsonArray.optJSONObject(i).optString("background");
                                downInfoBean.down_url = jsonArray.optJSONObject(i).optString("fileurl");
                                downInfoBean.type_name = jsonArray.optJSONObject(i).optString("type_name");
                                downInfoBean.introduction = jsonArray.optJSONObject(i).optString("introduction");
                                downInfoBean.game_url = jsonArray.optJSONObject(i).optString("game_url");
                                downInfoBean.mstarttime = jsonArray.optJSONObject(i).optInt("starttime");
                                downInfoBean.discount = jsonArray.optJSONObject(i).optString("discount");
                                downInfoBean.coupon_count = jsonArray.optJSONObject(i).optInt("coupon_count");

                                JSONArray jsonArrayTag = jsonArray.optJSONObject(i).optJSONArray("key_tag");
                                JSONArray jsonArraySpecialTag = jsonArray.optJSONObject(i).optJSONArray("tag");
                                ArrayList<String> list = new ArrayList<>();
                                if (jsonArrayTag != null && jsonArrayTag.length() > 0) {
                                    for (int j = 0; j < jsonArray.optJSONObject(i).optJSONArray("key_tag").length(); j++)
                                        list.add(jsonArray.optJSONObject(i).optJSONArray("key_tag").optString(j));
                                }
                                ArrayList<String> listSpecialTag = new ArrayList<>();
                                if (jsonArraySpecialTag != null && jsonArraySpecialTag.length() > 0) {
                                    for (int j = 0; j < jsonArray.optJSONObject(i).optJSONArray("tag").length(); j++)
                                        listSpecialTag.add(jsonArray.optJSONObject(i).optJSONArray("tag").optString(j));
                                }
                                downInfoBean.key_tag = list;
                                downInfoBean.special_tag = listSpecialTag;
                                downInfoBeanList.add(downInfoBean);
                            }
                        }
                        // Appends to the rows already shown instead of replacing them.
                        searchAdapter.addData(downInfoBeanList);
                    } else {
                        // An empty page only shows a toast; page keeps its raised value, so the
                        // next load-more asks for the page after it.
                        ToastUtil.showToast("没有更多了~");
                    }
                } else {
                    // For any code other than 1 the server's msg is toasted, and page is not
                    // lowered.
                    ToastUtil.showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed load-more lowers page so it again matches the last page loaded: page 3 returns to
     * 2, and the next pull asks for 3 again. A failed first-page request leaves page at 1.
     */
    @Override
    public void onFailure(String result, String method) {
        // Both the refresh and the load-more indicators are ended whatever the tag. The visible
        // layout is left as it was.
        if ("getGameListSearchMore".equals(method))
            page--;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * A cancelled request is handled exactly like a failure: a load-more lowers page, and both
     * indicators are stopped.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex, String method) {
        if ("getGameListSearchMore".equals(method))
            page--;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Delivered on the main thread. It reruns initData, which reloads history and recommendations;
     * the registration check there keeps the subscription single. The results panel and page are
     * left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData eventBusForData) {
        LogUtils.d(TAG, "----接收到是否登录的状态" + eventBusForData.getObject());
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
