/*
 * Shows a paged list of new games grouped by a time value, loading the first page on start and
 * later pages when the user pulls up. Refresh and load-more send the same fields: page, a limit of
 * 3, the channel id and, when the account holds a token, that token. They go to one of two
 * endpoints and are tagged "new_game" or "new_gameLoadMore". The shared callback uses that tag to
 * stop the matching spinner and to pick a parser that either replaces or appends the adapter's
 * data. The page field is shared state: refresh resets it to 1, load-more raises it before
 * sending, and a failed load-more lowers it again.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.MyNewGamesAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.NewGameMoreTopBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 最新游戏-更多页面
 */

public class NewGameStartingActivity extends BaseActivity {
    /**
     * Created in initView; the parsers call setNewData on refresh and addData on load-more, so
     * initView must run before any response arrives.
     */
    private MyNewGamesAdapter newGameStartingAdapter;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rec_new_game)
    RecyclerView recNewGame;
    @BindView(R.id.smart_new_game)
    SmartRefreshLayout smartNewGame;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_notfiy)
    LinearLayout llNotfiy;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private String TAG = "NewGameStartingActivity";

    /**
     * Number of the last requested page, starting at 1. Example: after a refresh and two
     * successful pulls it is 3; if the second pull had failed, onFailure would bring it back to 2
     * so the next pull asks for page 3 again.
     */
    int page = 1;
    /**
     * Read once when the activity object is built, then sent as promote_id with every request.
     */
    private String channelId = Utils.getChannelId();

    @Override
    public int getLayout() {
        return R.layout.activity_new_game_starting;
    }

    @Override
    public void initView() {
        // Pull-up shows the app's own footer view and pull-down shows the library's classic
        // header.
        MyRefreshFooter footView = new MyRefreshFooter(this);
        smartNewGame.setRefreshFooter(footView);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        smartNewGame.setRefreshHeader(classicsHeader);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recNewGame.setLayoutManager(manager);
        newGameStartingAdapter = new MyNewGamesAdapter(this);
        recNewGame.setAdapter(newGameStartingAdapter);
    }

    @Override
    public void initListener() {
        // The back icon just closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        // Pull-down always restarts from page 1 through the same method used on first load.
        smartNewGame.setOnRefreshListener(refreshLayout -> myNewGameRefreshData());

        smartNewGame.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request is built, so the request carries the new
            // number; onFailure undoes this for the load-more tag.
            page = page + 1;
            // With a token the token endpoint is used and the token added; otherwise the plain
            // endpoint gets the same three fields.
            if (AccountHelper.isAuthToken()) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("page", "" + page);
                stringStringHashMap.put("limit", "3");
                stringStringHashMap.put("promote_id", channelId);
                String token = AccountHelper.getToken();
                stringStringHashMap.put("token", token);
                // The "new_gameLoadMore" tag makes the shared callback finish the load-more
                // spinner and append rather than replace.
                HttpCom.POST(NetRequestURL.new_game_token, netWorkCallback, stringStringHashMap, "new_gameLoadMore");
            } else {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("page", "" + page);
                stringStringHashMap.put("limit", "3");
                stringStringHashMap.put("promote_id", channelId);
                HttpCom.POST(NetRequestURL.new_game, netWorkCallback, stringStringHashMap, "new_gameLoadMore");
            }
        });
    }

    @Override
    public void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        myNewGameRefreshData();
    }

    /**
     * Resets page to 1 and requests the first page tagged "new_game", so the result replaces the
     * adapter's data; used on first load, on pull-down and after a login-state event.
     */
    private void myNewGameRefreshData() {
        page = 1;
        // Chooses the endpoint by token state, the same way the load-more listener does.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("page", "1");
            stringStringHashMap.put("limit", "3");
            stringStringHashMap.put("promote_id", channelId);
            String token = AccountHelper.getToken();
            stringStringHashMap.put("token", token);
            HttpCom.POST(NetRequestURL.new_game_token, netWorkCallback, stringStringHashMap, "new_game");
        } else {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("page", "1");
            stringStringHashMap.put("limit", "3");
            stringStringHashMap.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.new_game, netWorkCallback, stringStringHashMap, "new_game");
        }
    }

    /**
     * Runs on the main thread; the event's payload is only logged, and any login event reloads
     * page 1 so the list follows the current token state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
     public void handleEvent(EventBusForIsLoginData event) {
        LogUtils.d(TAG, "----接收到是否登录的状态" + event.getObject());
        myNewGameRefreshData();
    }
    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching the activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shared by both requests: the type string passed to HttpCom.POST comes back here and picks
     * the branch, and any other type is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("new_game")) {
                LogUtils.loger(TAG, "新游更多：" + result);
                // The spinner is finished before parsing, so it stops even when parsing hits a
                // JSONException.
                smartNewGame.finishRefresh();
                getNewGame(result);
            }else if(type.equals("new_gameLoadMore")){
                LogUtils.loger(TAG, "新游更多加载：" + result);
                smartNewGame.finishLoadMore();
                getNewGameLoadMore(result);
            }
        }

        @Override
        public void onFailure(String result, String type) {
            if (type.equals("new_game")) {
                smartNewGame.finishRefresh();
            } else if (type.equals("new_gameLoadMore")) {
                // Rolls back the increment from the load-more listener so the same page is asked
                // for on the next pull; a failed refresh needs no rollback because page is already
                // 1.
                page = page - 1;
                smartNewGame.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException ex, String isOnCallback) {

        }
    };

    /*
    更多页面刷新新游数据
     */
    private void getNewGame(String result) {
        // Expects code, msg and data.list, where each list entry has a time and a list_son array
        // of games. Example: two entries holding three and one games give two NewGameMoreTopBean
        // items with three and one DownInfoBean. Only code 1 counts as success.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                JSONArray jsonArrayList = jsonObjectData.optJSONArray("list");
                ArrayList<NewGameMoreTopBean> newGameList = new ArrayList<>();
                ArrayList<DownInfoBean> downInfoBeans = null;
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    NewGameMoreTopBean newGameMoreTopBean = new NewGameMoreTopBean();
                    newGameMoreTopBean.setTime(jsonArrayList.optJSONObject(i).optLong("time"));
                    JSONArray jsonArray_son = jsonArrayList.optJSONObject(i).optJSONArray("list_son");
                    // A fresh list is made for every outer entry, so each time group owns its own
                    // games.
                    downInfoBeans = new ArrayList<>();
                    for (int j = 0; j < jsonArray_son.length(); j++) {
                        LogUtils.d(TAG, "里层数据：" + jsonArray_son.toString());
                        DownInfoBean downInfoBean = new DownInfoBean();
                        // The id is read as a number and kept as text; a missing id becomes "0".
                        downInfoBean.game_id = jsonArray_son.optJSONObject(j).optInt("id") + "";
                        downInfoBean.game_name = jsonArray_son.optJSONObject(j).optString("name");
                        downInfoBean.icon = jsonArray_son.optJSONObject(j).optString("icon");
                        downInfoBean.down_url = jsonArray_son.optJSONObject(j).optString("fileurl");
                        downInfoBean.mstarttime = jsonArray_son.optJSONObject(j).optLong("starttime");
                        downInfoBean.game_url = jsonArray_son.optJSONObject(j).optString("game_url");
                        downInfoBean.createtimes = jsonArray_son.optJSONObject(j).optLong("createtimes");
                        downInfoBean.discount = jsonArray_son.optJSONObject(j).optString("discount");
                        downInfoBean.coupon_count = jsonArray_son.optJSONObject(j).optInt("coupon_count");
                        // key_tag and tag are optional; when absent or not arrays, optJSONArray
                        // gives null and the bean gets an empty list.
                        JSONArray key_tag = jsonArray_son.optJSONObject(j).optJSONArray("key_tag");
                        JSONArray tagArray = jsonArray_son.optJSONObject(j).optJSONArray("tag");
                        ArrayList<String> arrayList = new ArrayList<>();
                        if (key_tag != null) {
                            if (key_tag.length() > 0) {
                                for (int h = 0; h < jsonArray_son.optJSONObject(j).optJSONArray("key_tag").length(); h++) {
                                    arrayList.add(jsonArray_son.optJSONObject(j).optJSONArray("key_tag").optString(h));
                                }
                            }
                        }
                        ArrayList<String> specialList = new ArrayList<>();
                        if (tagArray != null) {
                            if (tagArray.length() > 0) {
                                for (int h = 0; h < jsonArray_son.optJSONObject(j).optJSONArray("tag").length(); h++) {
                                    specialList.add(jsonArray_son.optJSONObject(j).optJSONArray("tag").optString(h));
                                }
                            }
                        }
                        // key_tag fills key_tag and the tag array fills special_tag, both always
                        // non-null lists.
                        downInfoBean.key_tag = arrayList;
                        downInfoBean.special_tag = specialList;
                        downInfoBeans.add(downInfoBean);
                    }
                    newGameMoreTopBean.setDownInfoBeans_list(downInfoBeans);
                    newGameList.add(newGameMoreTopBean);
                }
                //新游更多页面数据
                newGameStartingAdapter.setNewData(newGameList);
            } else {
                // On any code other than 1 the server message is shown and the current list is
                // left as it was.
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, so the list keeps its previous contents.
            e.printStackTrace();
        }
    }

    /*
    新游更多加载更多
     */
    private void getNewGameLoadMore(String result) {
        // Parses the same shape as getNewGame, but the groups are appended with addData so earlier
        // pages stay on screen.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                JSONArray jsonArrayList = jsonObjectData.optJSONArray("list");
                // An empty page shows a "no more" toast; the loop below then adds nothing and
                // addData gets an empty list.
                if (jsonArrayList.length()<=0){
                    ToastUtil.showToast("没有更多了~");
                }
                ArrayList<NewGameMoreTopBean> newGameList = new ArrayList<>();
                ArrayList<DownInfoBean> downInfoBeans = null;
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    NewGameMoreTopBean newGameMoreTopBean = new NewGameMoreTopBean();
                    newGameMoreTopBean.setTime(jsonArrayList.optJSONObject(i).optLong("time"));
                    JSONArray jsonArray_son = jsonArrayList.optJSONObject(i).optJSONArray("list_son");
                    downInfoBeans = new ArrayList<>();
                    for (int j = 0; j < jsonArray_son.length(); j++) {
                        LogUtils.d(TAG, "里层数据：" + jsonArray_son.toString());
                        DownInfoBean downInfoBean = new DownInfoBean();
                        downInfoBean.game_id = jsonArray_son.optJSONObject(j).optInt("id") + "";
                        downInfoBean.game_name = jsonArray_son.optJSONObject(j).optString("name");
                        downInfoBean.icon = jsonArray_son.optJSONObject(j).optString("icon");
                        // Also stores the raw tag value as text, a field the refresh parser does
                        // not set.
                        downInfoBean.tag = jsonArray_son.optJSONObject(j).optString("tag");
                        downInfoBean.down_url = jsonArray_son.optJSONObject(j).optString("fileurl");
                        downInfoBean.mstarttime = jsonArray_son.optJSONObject(j).optLong("starttime");
                        downInfoBean.game_url = jsonArray_son.optJSONObject(j).optString("game_url");
                        downInfoBean.createtimes = jsonArray_son.optJSONObject(j).optLong("createtimes");
                        downInfoBean.discount = jsonArray_son.optJSONObject(j).optString("discount");
                        downInfoBean.coupon_count = jsonArray_son.optJSONObject(j).optInt("coupon_count");
                        JSONArray key_tag = jsonArray_son.optJSONObject(j).optJSONArray("key_tag");
                        JSONArray tagArray = jsonArray_son.optJSONObject(j).optJSONArray("tag");
                        ArrayList<String> arrayList = new ArrayList<>();
                        if (key_tag != null) {
                            if (key_tag.length() > 0) {
                                for (int h = 0; h < jsonArray_son.optJSONObject(j).optJSONArray("key_tag").length(); h++) {
                                    arrayList.add(jsonArray_son.optJSONObject(j).optJSONArray("key_tag").optString(h));
                                }
                            }
                        }
                        ArrayList<String> specialList = new ArrayList<>();
                        if (tagArray != null) {
                            if (tagArray.length() > 0) {
                                for (int h = 0; h < jsonArray_son.optJSONObject(j).optJSONArray("tag").length(); h++) {
                                    specialList.add(jsonArray_son.optJSONObject(j).optJSONArray("tag").optString(h));
                                }
                            }
                        }
                        downInfoBean.key_tag = arrayList;
                        downInfoBean.special_tag = specialList;
                        // Each game is added to the group built for the current outer entry.
                        downInfoBeans.add(downInfoBean);
                    }
                    newGameMoreTopBean.setDownInfoBeans_list(downInfoBeans);
                    newGameList.add(newGameMoreTopBean);
                }
                //新游更多页面数据
                newGameStartingAdapter.addData(newGameList);
            } else {
                // On any code other than 1 the server message is shown and nothing is appended.
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and page keeps its raised value.
            e.printStackTrace();
        }
    }
}
