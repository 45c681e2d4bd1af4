/*
 * Searches transaction listings by game name and shows the results in a pull-to-refresh list, with
 * past search terms kept in a local database and shown as tappable chips. Input from the
 * keyboard's search key, the cancel view or a history chip goes through search, which records the
 * term and posts a first-page request. Pull-to-refresh and load-more send the same request with
 * the remembered term and the page counter. Every response arrives in one shared callback, which
 * tells first-page results from next-page results by request tag and either replaces or appends
 * adapter data while switching between the list and the error view. The fields inputTrim and page
 * are the state that the listeners and the callback share.
 */
package com.xt3011.gameapp.activity.transaction;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionHotNewLowAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.bean.TransactionSearchHistoryBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.Keybords;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TransactionListActivity extends BaseActivity {

    String TAG = "TransactionListActivity";
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.hot_recycler)
    RecyclerView serachRecycler;
    @BindView(R.id.smart_rec)
    SmartRefreshLayout smartRec;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.edit_text_search)
    EditText editTextSearch;
    @BindView(R.id.flex_box_layout_hos)
    FlexboxLayout flexBoxLayoutHos;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.relative_historyList)
    RelativeLayout relativeHistoryList;
    private TransactionHotNewLowAdapter transactionHotNewLowAdapter;
    /**
     * Number of the last requested page. Refresh resets it to 1 and each load-more increments it
     * before sending. When that request fails or is cancelled it is decremented again, so the same
     * page is asked for next time.
     */
    private int page = 1;
    /**
     * 搜索传递的参数
     */
    private String inputTrim="";
    @BindView(R.id.tv_hot)
    TextView tv_hot;

    /**
     * Layout holding every view bound above; the binding class throws if any bound id is missing
     * from it.
     */
    public int getLayout() {
        return R.layout.activity_tracsaction_list;
    }

    @Override
    public void initView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        serachRecycler.setLayoutManager(linearLayoutManager);

        // The hot-listing header starts visible; a search or the clear button hides it.
        tv_hot.setVisibility(View.VISIBLE);
        //创建适配器，并且设置
         transactionHotNewLowAdapter = new TransactionHotNewLowAdapter();
        serachRecycler.setAdapter(transactionHotNewLowAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The error layout is shown again on resume unless results are on screen. Only a non-empty
        // first-page response or the clear button hides it.
        if (smartRec.getVisibility() != View.VISIBLE) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

        // The back arrow simply closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(view->finish());
        // One listener serves the three clickable views and branches on the view id.
        View.OnClickListener onClickListener= view -> {
            switch (view.getId()){
                case R.id.tv_cancel:
                    // The trimmed text is stored in the field before searching, so later refresh
                    // and load-more requests reuse it.
                    inputTrim = editTextSearch.getText().toString().trim();
                    search(inputTrim);
                    Keybords.closeKeybord(this);
                    break;
                case R.id.iv_delete:
                    // Deletes every saved history row, then rebuilds the chip area from the table.
                    DBHelper.getDefault().delete(TransactionSearchHistoryBean.class);
                    loadHistory();
                    break;
                case R.id.img_del:
                    // Clearing returns the screen to the history view. Chips are reloaded so they
                    // include searches made since they were last built, and the result list, hot
                    // header and error view are hidden.
                    loadHistory();
                    editTextSearch.setText("");
                    relativeHistoryList.setVisibility(View.VISIBLE);
                    flexBoxLayoutHos.setVisibility(View.VISIBLE);
                    smartRec.setVisibility(View.GONE);
                    tv_hot.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);

                    break;
            }
        };
        tvCancel.setOnClickListener(onClickListener);
        ivDelete.setOnClickListener(onClickListener);
        imgDel.setOnClickListener(onClickListener);
        //下拉刷新的监听
        smartRec.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts paging at 1 and uses the same tag as a new search, so its response
            // goes through the replacing branch rather than the appending one.
            page = 1;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "1");
            hashMap.put("game_name",inputTrim);
            HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, hashMap, "getTransactionBanner");

        });
        //上拉加载更多的监听
        smartRec.setOnLoadMoreListener(refreshLayout -> {
            // The counter moves before the request is sent. Example: after page 2 has loaded, a
            // load-more sends page 3; if it fails, onFailure steps page back to 2.
            page++;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", page + "");
            hashMap.put("game_name",inputTrim);
            HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, hashMap, "getTransactionBannerLoadMore");
        });


        // The keyboard's search action behaves like tapping cancel. Returning true consumes that
        // action, and any other action falls through to the default handling.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                    inputTrim = editTextSearch.getText().toString().trim();
                    search(inputTrim);
                    Keybords.closeKeybord(this);
                    return true;
                }
                return false;

        });
    }

    /**
     * Runs a first-page search for the term. A non-empty term hides the history and hot header,
     * saves the term with the current time as a history row and posts page 1. An empty term only
     * shows a prompt and sends nothing.
     */
    private void search(String inputTrim) {
        // The field is set even for an empty term, so a later refresh or load-more sends whatever
        // term was last passed here.
        this.inputTrim=inputTrim;
        if (!TextUtils.isEmpty(inputTrim)) {
            relativeHistoryList.setVisibility(View.GONE);
            tv_hot.setVisibility(View.GONE);
            flexBoxLayoutHos.setVisibility(View.GONE);
            TransactionSearchHistoryBean search = new TransactionSearchHistoryBean();
            search.search_content = inputTrim;
            search.search_time = System.currentTimeMillis();
            // Each search writes a row whose search_time loadHistory later uses to put the newest
            // terms first.
            DBHelper.getDefault().saveOrUpdate(search);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "1");
            hashMap.put("game_name",inputTrim);
            HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, hashMap, "getTransactionBanner");

        } else {
            ToastUtil.showToast("请输入搜索内容");
        }
    }


    @Override
    public void initData() {

        // Page 1 is requested here with no game_name entry, unlike search and refresh, which
        // always send one.
        loadHistory();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "1");
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, hashMap, "getTransactionBanner");
    }

    /**
     * Shared by every request this screen makes. The request tag picks the branch: first-page
     * handling for searches, refreshes and the initial load, or next-page handling for load-more.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String requestTag) {
            if (requestTag.equals("getTransactionBanner")) {
                LogUtils.d(TAG, "搜索商品：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 is handled; any other code leaves the list as it is.
                    if (jsonObject.optInt("code") == 1) {
                        // Each element of data.list becomes one HotTransactionBean with fields
                        // copied by key. A missing string key becomes an empty string through
                        // optString, and a missing id becomes 0 through optInt.
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<HotTransactionBean> hotbean = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(jsonArray.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            hotTransactionBean.setGame_server(jsonArray.optJSONObject(i).optString("game_server"));
                            hotbean.add(hotTransactionBean);
                        }
                        //判断列表是否有数据
                        //判断给否为空

                        if (jsonArray.length() > 0) {
                            //有就隐藏
                            layoutError.setVisibility(View.GONE);
                            //显示热卖列表
                            smartRec.setVisibility(View.VISIBLE);
                        } else {
                            //没有就显示
                            layoutError.setVisibility(View.VISIBLE);
                            // An empty first page shows the error view in place of the list;
                            // onResume keeps that view shown while the list stays hidden.
                            smartRec.setVisibility(View.GONE);

                        }


                        transactionHotNewLowAdapter.setNewData(hotbean);
                        if (smartRec != null) {
                            smartRec.finishRefresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block stops the refresh indicator even when parsing throws or
                    // the code is not 1.
                    if (smartRec != null) {
                        smartRec.finishRefresh();
                    }
                }
            } else if (requestTag.equals("getTransactionBannerLoadMore")) {
                // Parses the same list shape as the first-page branch into a separate list that is
                // appended rather than substituted.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 1) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<HotTransactionBean> toplist = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HotTransactionBean hotTransactionBean = new HotTransactionBean();
                            hotTransactionBean.setGame_name(jsonArray.optJSONObject(i).optString("game_name"));
                            hotTransactionBean.setIcon(jsonArray.optJSONObject(i).optString("icon"));
                            hotTransactionBean.setPrice(jsonArray.optJSONObject(i).optString("price"));
                            hotTransactionBean.setPayamount(jsonArray.optJSONObject(i).optString("payamount"));
                            hotTransactionBean.setTitle(jsonArray.optJSONObject(i).optString("title"));
                            hotTransactionBean.setCreatetime(jsonArray.optJSONObject(i).optString("createtime"));
                            hotTransactionBean.setOrdernumber(jsonArray.optJSONObject(i).optString("ordernumber"));
                            hotTransactionBean.setId(jsonArray.optJSONObject(i).optInt("id"));
                            hotTransactionBean.setGame_server(jsonArray.optJSONObject(i).optString("game_server"));
                            toplist.add(hotTransactionBean);
                        }
                        // An empty next page shows the end-of-list toast instead of adding
                        // anything.
                        if (jsonArray.length() > 0) {
                            transactionHotNewLowAdapter.addData(toplist);
                            if (smartRec != null) {
                                smartRec.finishLoadMore();
                            }
                        } else {
                            ToastUtil.showToast("已经到底了~");
                            if (smartRec != null) {
                                smartRec.finishLoadMore();
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // As in the first-page branch, the finally block ends the load-more indicator
                    // on every outcome of this branch.
                    if (smartRec != null) {
                        smartRec.finishLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(String error, String requestTag) {

            // Only a load-more request advances page before sending, so only that tag rolls it
            // back; a failed refresh leaves page at 1.
            if ("getTransactionBannerLoadMore".equals(requestTag)) {
                page--;
            }
            // The indicators do not depend on the tag, so both are stopped regardless of which
            // request failed.
            if (smartRec != null) {
                smartRec.finishRefresh();
                smartRec.finishLoadMore();
            }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String requestTag) {

            // Cancellation is handled the same way as failure: the page is rolled back for
            // load-more and both indicators are stopped.
            if ("getTransactionBannerLoadMore".equals(requestTag)) {
                page--;
            }
            if (smartRec != null) {
                smartRec.finishRefresh();
                smartRec.finishLoadMore();
            }
        }
    };

    /**
     * 注册历史搜索界面
     */

    private void setHostortySearch(List<TransactionSearchHistoryBean> appinfoList) {
        // Rebuilds the chip area by removing all old chips and adding one TextView per history
        // entry, in list order. A null list leaves the existing chips untouched.
        if (appinfoList != null) {
            flexBoxLayoutHos.removeAllViews();
            for (int i = 0; i < appinfoList.size(); i++) {
                try {
                    // The entry is held in a final local so that each chip's click handler
                    // searches its own term.
                    final  TransactionSearchHistoryBean appInfo = appinfoList.get(i);

                    TextView textView = new TextView(x.app());
                    textView.setText(appInfo.search_content);
                    textView.setBackgroundResource(R.drawable.search_branground_shape);
                    textView.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_back_3));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(Utils.dip2px(4));
                    // Start and end padding take paddingV (15dp) and top and bottom take paddingH
                    // (6dp), so the chips come out wider than tall.
                    int paddingH = Utils.dpToPixel(this, 6);
                    int paddingV = Utils.dpToPixel(this, 15);
                    ViewCompat.setPaddingRelative(textView, paddingV, paddingH, paddingV, paddingH);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, unlike the dp-converted padding above.
                    layoutParams.setMargins(15, 13, 15, 13);
                    textView.setLayoutParams(layoutParams);

                    textView.setOnClickListener(view -> {

                        // Tapping a chip searches its term, which saves it again with a new time,
                        // and copies the term into the search box.
                        search(appInfo.search_content);
                        editTextSearch.setText(appInfo.search_content);
                        relativeHistoryList.setVisibility(View.GONE);
                        tv_hot.setVisibility(View.GONE);
                        flexBoxLayoutHos.setVisibility(View.GONE);
                        Keybords.closeKeybord(this);
                    });

                    flexBoxLayoutHos.addView(textView);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while building one chip ends the loop, so entries after it are
                    // not shown.
                    return;
                }

            }
        }
    }

    /**
     * 加载历史搜索
     */
    private void loadHistory() {
        try {
            // Rows are read newest first, because the true argument orders search_time descending.
            // A database error is only logged and leaves the chips as they were.
            List<TransactionSearchHistoryBean> appinfoList = DBHelper.getDefault().selector(TransactionSearchHistoryBean.class).orderBy("search_time", true).findAll();
            setHostortySearch(appinfoList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
