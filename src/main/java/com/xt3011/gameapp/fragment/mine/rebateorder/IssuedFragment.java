/*
 * Shows a paged list of records requested with status 3, with pull-to-refresh and pull-up to load
 * more. onCreateView binds the views, sets up the list and its footer, and sends the first-page
 * request before it attaches the refresh and load-more listeners. Every request goes through the
 * one netWorkCallback, which tells requests apart by the tag passed to HttpCom.POST.
 * "getBtcreateList" (first load and refresh) builds a new adapter, and "getBtcreateListLoadMore"
 * appends to the existing one. The listeners and the callback share the page counter, and the
 * callback checks allstatsSmart for null because onDestroyView can unbind the views before a reply
 * arrives.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.AllStatesAdapter;
import com.xt3011.gameapp.bean.AllStatesBean;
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

public class IssuedFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView. After unbind the view
     * fields below are null, which is what the callback's null checks test for.
     */
    Unbinder unbinder;
    private String TAG = "IssuedFragment";

    /**
     * The three view fields are filled by ButterKnife.bind from the ids in their annotations and
     * set back to null by unbind.
     */
    @BindView(R.id.allstats_rec)
    RecyclerView allstatsRec;
    @BindView(R.id.allstats_smart)
    SmartRefreshLayout allstatsSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Replaced by a new instance on each successful first-page or refresh reply. Load-more appends
     * only when it is non-null, so a load-more reply that arrives before any first page succeeded
     * is dropped.
     */
    private AllStatesAdapter allStatesAdapter;
    /**
     * Last page requested. Refresh resets it to 1 and load-more increments it before sending. A
     * failed load-more lowers it again; one that returns nothing does not, so the next attempt
     * asks for the page after that.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with no parent, so the root element's layout parameters are not resolved against
      // container. The fragment attaches the returned view itself.
      View view = inflater.inflate(R.layout.fragment_issued, null);
        // Binding has to come first, because initView, initData and initListener all use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first request is sent before the listeners exist. Its reply uses the same tag as a
        // refresh and is handled the same way.
        initData();
        initListener();

      return view;
    }
    private void initView() {

        // A vertical list that is not reversed, so the first item of a page is shown at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allstatsRec.setLayoutManager(linearLayoutManager);
        // The footer serves load-more; the refresh header is set in initListener.
        allstatsSmart.setRefreshFooter(new MyRefreshFooter(getActivity()));

    }

    /**
     * Sends the same request as a refresh but leaves page alone, since page already starts at 1.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("page", "1");
        // The same status value is sent in all three requests; only page and the tag differ
        // between them.
        map.put("status", "3");
        HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, map, "getBtcreateList");
    }
    private void initListener() {
        allstatsSmart.setRefreshHeader(new ClassicsHeader(getActivity()));
        allstatsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting here means the next load-more asks for page 2. For example, after
                // pages 1 to 4 have loaded, a refresh followed by load-more requests page 2, not
                // page 5.
                page = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", "1");
                map.put("status", "3");
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, map, "getBtcreateList");

            }
        });
        allstatsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before sending. From 1 this asks for page 2, and a failed or
                // cancelled reply brings page back to 1.
                page++;
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("page", "" + page);
                map.put("status", "3");
                // The separate tag makes the callback append the results instead of replacing the
                // adapter.
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, map, "getBtcreateListLoadMore");
            }
        });

    }
    /**
     * Runs the branch that matches the tag given to HttpCom.POST. onSuccess does nothing for any
     * other tag.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String value, String type) {
            if (type.equals("getBtcreateList")) {
                if (allstatsSmart != null) {
                    // The refresh indicator stops before parsing, so it also stops when the body
                    // is not valid JSON or the code check fails.
                    allstatsSmart.finishRefresh();
                }
                LogUtils.d(TAG, value);
                try {
                    JSONObject js = new JSONObject(value);
                    int code = js.optInt("code");
                    String msg = js.optString("msg");
                    // Only a result of 1 from checkCode updates the list. Any other result leaves
                    // the current list and visibility unchanged.
                    if (ResponseCodeUtils.checkCode(code, msg, "getBtcreateList") == 1) {
                        JSONObject data = js.optJSONObject("data");
                        // Each element of list becomes one AllStatesBean. Keys missing from an
                        // element come out as 0 from optInt or as an empty string from optString.
                        JSONArray list = data.optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesData = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean allStatesBean = new AllStatesBean();
                            allStatesBean.setId(list.optJSONObject(i).optInt("id"));
                            allStatesBean.setUid(list.optJSONObject(i).optString("uid"));
                            allStatesBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            allStatesBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            allStatesBean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            allStatesBean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            allStatesBean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            allStatesBean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            allStatesBean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));
                            allStatesBean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            allStatesBean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            allStatesBean.setStatus(list.optJSONObject(i).optInt("status"));
                            allStatesBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            allStatesBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            allStatesBean.setIcon(list.optJSONObject(i).optString("icon"));
                            allStatesBean.setTitle(list.optJSONObject(i).optString("title"));
                            allStatesBean.setNickname(list.optJSONObject(i).optString("nickname"));
                            allStatesBean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            allStatesBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            allStatesBean.setType_id(list.optJSONObject(i).optString("type_id"));
                            allStatesBean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            allStatesBean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            allStatesBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            allStatesBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            allStatesBean.setBt_id(list.optJSONObject(i).optInt("bt_id"));


                            allStatesData.add(allStatesBean);
                        }
                        // The views may already be unbound, as in the guard above.
                        if (allstatsSmart == null) {
                            return;
                        }
                        // A non-empty page shows the list and hides the error layout. An empty
                        // first page does the opposite, so a refresh that returns zero records
                        // switches to the error layout.
                        if (allStatesData.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            allstatsSmart.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            allstatsSmart.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the old one, so a refresh drops every appended
                        // page. For example, after three pages have loaded, a refresh leaves only
                        // the new first page.
                        allStatesAdapter = new AllStatesAdapter(allStatesData);
                        allstatsRec.setAdapter(allStatesAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (type.equals("getBtcreateListLoadMore")) {
                if (allstatsSmart != null) {
                    // Stops the load-more indicator before parsing, so it stops on a bad body as
                    // well.
                    allstatsSmart.finishLoadMore();
                }
                LogUtils.d(TAG, "加载时候的数据：" + value);
                try {
                    JSONObject js = new JSONObject(value);
                    int code = js.optInt("code");
                    String msg = js.optString("msg");
                    // The check is called with the first-page tag, not the load-more one.
                    if (ResponseCodeUtils.checkCode(code, msg, "getBtcreateList") == 1) {
                        JSONObject data = js.optJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesData = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean allStatesBean = new AllStatesBean();
                            allStatesBean.setId(list.optJSONObject(i).optInt("id"));
                            allStatesBean.setUid(list.optJSONObject(i).optString("uid"));
                            allStatesBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            allStatesBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            allStatesBean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            allStatesBean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            allStatesBean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            allStatesBean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            allStatesBean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));
                            allStatesBean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            allStatesBean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            allStatesBean.setStatus(list.optJSONObject(i).optInt("status"));
                            allStatesBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            allStatesBean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            allStatesBean.setIcon(list.optJSONObject(i).optString("icon"));
                            allStatesBean.setTitle(list.optJSONObject(i).optString("title"));
                            allStatesBean.setNickname(list.optJSONObject(i).optString("nickname"));
                            allStatesBean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            allStatesBean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            allStatesBean.setType_id(list.optJSONObject(i).optString("type_id"));
                            allStatesBean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            allStatesBean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            allStatesBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            allStatesBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            allStatesBean.setBt_id(list.optJSONObject(i).optInt("bt_id"));




                            allStatesData.add(allStatesBean);
                        }
                        // An empty page only shows a toast. The list, the visibility and page all
                        // stay as they are.
                        if (allStatesData.size() == 0) {
                            ToastUtil.showToast("没有更多了~~");
                        }
                        // Null until a first-page reply has succeeded; in that case the fetched
                        // items are discarded.
                        if (allStatesAdapter != null) {
                            allStatesAdapter.addData(allStatesData);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }

        @Override
        public void onFailure(String error, String type) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (allstatsSmart != null) {
                allstatsSmart.finishRefresh();
                allstatsSmart.finishLoadMore();

            }
            if ("getBtcreateListLoadMore".equals(type)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {
            // Cancellation is handled exactly like a failure, so a cancelled load-more does not
            // skip a page.
            if (allstatsSmart != null) {
                allstatsSmart.finishRefresh();
                allstatsSmart.finishLoadMore();

            }
            if ("getBtcreateListLoadMore".equals(type)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the view fields to null. From then on, the callback's checks on allstatsSmart skip
        // the indicator and visibility updates for replies that arrive late.
        unbinder.unbind();
    }
}
