/*
 * Shows a paged information list with pull-to-refresh and load-more. The first page is requested
 * from onCreateView, and again on each refresh after page is reset to 1. Each load-more increments
 * page and requests that page. Replies come back through one callback, whose flag chooses between
 * replacing the adapter (first page) and appending to it (later pages). The page counter is shared
 * between the load-more listener and the failure handler, which undoes the increment when a
 * load-more request fails.
 */
package com.xt3011.gameapp.fragment.recommend.advisoryfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.xt3011.gameapp.adapter.InforAdapter;
import com.xt3011.gameapp.bean.RecommendGameInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class InforFragment extends Fragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InforAdapter inforAdapter;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    /**
     * Number of the most recently requested page; it is 1 after creation or refresh, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    private String TAG = "InforFragment";
    private Unbinder unbinder;

    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String flag) {
            // Replies that arrive after onDestroyView find the fields nulled by unbind and are
            // ignored.
            if (smartRefreshLayout == null) {
                return;
            }
            if (flag.equals("getGameInfo")) {
                // The refresh indicator is stopped before parsing, so it stops whatever the reply
                // contains.
                smartRefreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 updates the list; any other code leaves the current list shown.
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // Here data is the item array itself; a missing array gives zero items.
                        JSONArray giftList = jsonObject.optJSONArray("data");
                        ArrayList<RecommendGameInfoBean> gameList = new ArrayList<>();
                        for (int i = 0; giftList != null && i < giftList.length(); i++) {
                            RecommendGameInfoBean recommendGameInfoBean = new RecommendGameInfoBean();
                            // getInt and getString throw JSONException when a key is missing, so
                            // one incomplete item ends processing of the whole reply in the catch
                            // below, and no adapter is set.
                            recommendGameInfoBean.setGame_id(giftList.optJSONObject(i).getInt("game_id"));
                            recommendGameInfoBean.setIdentification(giftList.optJSONObject(i).getString("identification"));
                            recommendGameInfoBean.setTitle(giftList.optJSONObject(i).getString("title"));
                            recommendGameInfoBean.setId(giftList.optJSONObject(i).getInt("id"));
                            recommendGameInfoBean.setGame_name(giftList.optJSONObject(i).getString("game_name"));
                            recommendGameInfoBean.setCover(giftList.optJSONObject(i).getString("cover"));
                            recommendGameInfoBean.setIntroduce(giftList.optJSONObject(i).getString("introduce"));
                            recommendGameInfoBean.setLabel(giftList.optJSONObject(i).getString("label"));
                            recommendGameInfoBean.setStatus(giftList.optJSONObject(i).getInt("status"));
                            recommendGameInfoBean.setCreatetime(giftList.optJSONObject(i).getString("createtime"));
                            gameList.add(recommendGameInfoBean);
                        }
                        // Zero items hides the refresh layout and shows the error layout instead.
                        if (gameList.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            layout_error.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            layout_error.setVisibility(View.VISIBLE);
                        }
                        // A new adapter replaces any earlier one, so a refresh discards the pages
                        // loaded before it.
                        inforAdapter = new InforAdapter(gameList);
                        recyclerView.setAdapter(inforAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (flag.equals("getGameInfoLoadMore")) {
                // Stops the load-more indicator before parsing, whatever the reply holds.
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray giftList = jsonObject.optJSONArray("data");
                        ArrayList<RecommendGameInfoBean> gameInfoList = new ArrayList<>();
                        for (int i = 0; giftList != null && i < giftList.length(); i++) {
                            RecommendGameInfoBean recommendGameInfoBean = new RecommendGameInfoBean();
                            recommendGameInfoBean.setGame_id(giftList.optJSONObject(i).getInt("game_id"));
                            recommendGameInfoBean.setIdentification(giftList.optJSONObject(i).getString("identification"));
                            recommendGameInfoBean.setTitle(giftList.optJSONObject(i).getString("title"));
                            recommendGameInfoBean.setId(giftList.optJSONObject(i).getInt("id"));
                            recommendGameInfoBean.setGame_name(giftList.optJSONObject(i).getString("game_name"));
                            recommendGameInfoBean.setCover(giftList.optJSONObject(i).getString("cover"));
                            recommendGameInfoBean.setIntroduce(giftList.optJSONObject(i).getString("introduce"));
                            recommendGameInfoBean.setLabel(giftList.optJSONObject(i).getString("label"));
                            recommendGameInfoBean.setStatus(giftList.optJSONObject(i).getInt("status"));
                            recommendGameInfoBean.setCreatetime(giftList.optJSONObject(i).getString("createtime"));
                            gameInfoList.add(recommendGameInfoBean);
                        }
                        // An empty page shows a toast telling the user that the end of the list
                        // has been reached.
                        if (gameInfoList.size() <= 0) {
                            ToastUtil.showToast("已经到底了~");
                        }
                        // Later pages are appended only if a first-page reply has already created
                        // the adapter; otherwise they are dropped.
                        if (inforAdapter != null) {
                            inforAdapter.addData(gameInfoList);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onFailure(String failure, String flag) {
            // Undoes the increment made in onLoadMore so that a retry asks for the same page. For
            // example, page 2 becomes 3 for the request; a failure returns it to 2, so the next
            // load-more requests 3 again.
            if ("getGameInfoLoadMore".equals(flag)) page--;
            // Both indicators are stopped because either request may have failed; the null check
            // skips this once the view is destroyed.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String flag) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens inside initView, which must run first because initListener and the
        // request's reply use the bound fields.
        View view = inflater.inflate(R.layout.fragment_advisory_info, null);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The footer and header supply the load-more and pull-to-refresh indicators that the
        // callback later stops.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        // Always sends page 1 and type 1, without reading the page field; used both at start-up
        // and by refresh.
        final HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("type_id", "1");
        HttpCom.POST(NetRequestURL.getAppInformationList, netWorkCallback, map, "getGameInfo");
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page here means the next load-more after a refresh asks for page 2.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before sending so the request carries the new number; on the first
                // load-more, 1 becomes 2.
                page++;
                HashMap<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("type_id", "1");
                HttpCom.POST(NetRequestURL.getAppInformationList, netWorkCallback, map, "getGameInfoLoadMore");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the callback checks before touching the views.
        unbinder.unbind();
    }
}
