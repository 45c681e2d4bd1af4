/*
 * Shows the games of one subject as a paged list with pull-to-refresh and load-more, using the
 * title and subject id from the intent extras. Each refresh or load-more sets viewRefreshState and
 * page, then posts a request. The JSON reply is parsed on a pool thread into a GameSubjectList and
 * applied on the UI thread: a refresh replaces the title and list and shows or removes an image
 * header, while a load-more appends. Failures and cancellations stop the spinner and, for
 * load-more, roll back the page counter. Tapping a game opens its details screen.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Consumer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.GameSubjectListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.GameSubjectList;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.ViewRefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GameSubjectListActivity extends BaseActivity implements NetWorkCallback, OnRefreshLoadMoreListener {

    /**
     * 专题标题
     */
    public static final String EXTRA_GAME_SUBJECT_TITLE = "game_subject_title";

    /**
     * 专题ID
     */
    public static final String EXTRA_GAME_SUBJECT_ID = "game_subject_id";


    @BindView(R.id.game_subject_list_title)
    public TextView titleView;

    @BindView(R.id.game_subject_list_toolbar)
    public Toolbar toolbar;

    @BindView(R.id.game_subject_list_refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.game_subject_list)
    public RecyclerView gameListView;

    /**
     * Page sent to the server. It starts at 1, is reset to 1 on refresh, is incremented before
     * each load-more, and is decremented again when that request fails or is cancelled.
     */
    private int page = 1;
    private GameSubjectListAdapter adapter;
    /**
     * Tells onSuccess and the error paths which indicator to finish and whether to replace or
     * append; Default, the first load, is treated like Refresh.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;
    /**
     * Image view inside headerView, set by createHeaderView; the header is attached to the adapter
     * only when the reply carries an image.
     */
    private AppCompatImageView headerBanner;
    private View headerView;

    /**
     * Subject id from the intent extra, 0 when absent; it is sent with every page request.
     */
    private int id;

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshLoadMoreListener(this);

        gameListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameSubjectListAdapter();
        // Inflated once here so onSuccess can attach or remove the same header on each refresh.
        headerView = createHeaderView();
        gameListView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only Game entries open the details screen; the id is passed as a string under
            // game_id.
            if (adapter.getData().get(position) instanceof GameSubjectList.Game) {
                GameSubjectList.Game game = (GameSubjectList.Game) adapter.getData().get(position);
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("game_id", String.valueOf(game.getId()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to an empty bundle so the lookups below return their defaults when the intent
        // has no extras.
        Bundle extras = getIntent().getExtras() != null ?
                getIntent().getExtras() : Bundle.EMPTY;
        String title = extras.getString(GameSubjectListActivity.EXTRA_GAME_SUBJECT_TITLE, "");
        id = extras.getInt(GameSubjectListActivity.EXTRA_GAME_SUBJECT_ID, 0);

        titleView.setText(title);
        getGameList();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_game_subject_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads from the first page; onSuccess will then replace the list rather than append to
        // it.
        viewRefreshState = ViewRefreshState.Refresh;
        page = 1;
        getGameList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request. From page 1 this asks for page 2, and a failure
        // sets page back to 1 so the next load-more asks for page 2 again.
        viewRefreshState = ViewRefreshState.LoadMore;
        page++;
        getGameList();
    }

    /**
     * 获取游戏列表
     */
    private void getGameList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("page", String.valueOf(page));
        String url = NetRequestURL.getGameSubjectList;
        // Logged-in users get the token added and the alternate subject-list endpoint; otherwise
        // the request goes out without a token.
        if (AccountHelper.isAuthToken()) {
            map.put("token", AccountHelper.getToken());
            url = NetRequestURL.getGameSubjectList2;
        }
        // This activity is the callback, so the reply arrives in onSuccess, onFailure or
        // onCancelled; the last argument labels the request.
        HttpCom.POST(url, this, map, "getGameSubjectList");
    }

    @Override
    public void onSuccess(String API, String result) {
        // Parsing runs on a pool thread, and only a code 1 reply reaches this consumer, which
        // switches back to the UI thread before touching views and the adapter.
        analysisResult(result, r -> runOnUiThread(() -> {
            if (viewRefreshState != ViewRefreshState.LoadMore) {
                titleView.setText(r.getTitle());
                // An empty or missing image removes any header left from an earlier refresh.
                if (!TextHelper.isEmpty(r.getImage()) && headerBanner != null) {
                    adapter.setHeaderView(headerView);
                    Glide.with(this).load(r.getImage()).into(headerBanner);
                } else {
                    adapter.removeAllHeaderView();
                }
                refresh.finishRefresh();
                adapter.setNewData(r.getList());
            } else {
                adapter.addData(r.getList());
                // Finishes the footer after 500 ms; an empty page marks that there is no more
                // data, which stops further load-more.
                refresh.finishLoadMore(500, true, r.getList().isEmpty());
            }
        }));
    }

    /**
     * 创建一个头部视图
     */
    private View createHeaderView() {
        View v = LayoutInflater.from(this).inflate(R.layout.item_game_subject_banner, null);
        headerBanner = v.findViewById(R.id.game_subject_banner);
        return v;
    }

    /**
     * 解析数据
     */
    private void analysisResult(String result, Consumer<GameSubjectList> consumer) {
        ApplicationProvider.getDefaultPoolExecutor().execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int success = jsonObject.optInt("code");
                // Any other code is treated as a server error: its msg is toasted and the active
                // indicator is stopped, with the list left unchanged.
                if (success == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    String title = data.optString("title");
                    String subtitle = data.optString("subtitle");
                    String inside_image = data.optString("inside_image");
                    JSONArray array = data.optJSONArray("list");
                    List<GameSubjectList.Game> list = new ArrayList<>();
                    // A missing list array yields an empty list, so a refresh clears the adapter
                    // and a load-more marks the end.
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonGame = array.optJSONObject(i);
                            GameSubjectList.Game g = new GameSubjectList.Game();
                            g.setId(jsonGame.optInt("id"));
                            g.setGameName(jsonGame.optString("game_name"));
                            g.setIcon(jsonGame.optString("icon"));
                            g.setTypeName(jsonGame.optString("type_name"));
                            g.setCouponCount(jsonGame.optInt("coupon_count"));
                            g.setDiscount(jsonGame.optString("discount"));
                            g.setFileUrl(jsonGame.optString("fileurl"));
                            g.setUrl(jsonGame.optString("url"));
                            g.setStartTime(jsonGame.optInt("starttime"));
                            List<String> tag = new ArrayList<>();
                            JSONArray arr1 = jsonGame.optJSONArray("tag");
                            // Tags and key tags are set only when their arrays are present in the
                            // game object.
                            if (arr1 != null) {
                                for (int b = 0; b < arr1.length(); b++) {
                                    tag.add(arr1.optString(b));
                                }
                                g.setTag(tag);
                            }
                            List<String> key_tag = new ArrayList<>();
                            JSONArray arr2 = jsonGame.optJSONArray("key_tag");
                            if (arr2 != null) {
                                for (int b = 0; b < arr2.length(); b++) {
                                    key_tag.add(arr2.optString(b));
                                }
                                g.setKeyTag(key_tag);
                            }
                            list.add(g);
                        }
                    }
                    consumer.accept(new GameSubjectList(title, subtitle, inside_image, list));
                } else {
                    runOnUiThread(() -> {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        if (viewRefreshState == ViewRefreshState.LoadMore)
                            refresh.finishLoadMore();
                        else
                            refresh.finishRefresh();
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onFailure(String API, String result) {
        // Undoes the increment from onLoadMore so the same page is requested next time; a refresh
        // needs no rollback because it always restarts at page 1.
        if (viewRefreshState == ViewRefreshState.LoadMore) {
            refresh.finishLoadMore();
            page--;
        } else
            refresh.finishRefresh();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String result) {
        // A cancellation is handled the same way as a failure.
        if (viewRefreshState == ViewRefreshState.LoadMore) {
            refresh.finishLoadMore();
            page--;
        } else
            refresh.finishRefresh();
    }
}
