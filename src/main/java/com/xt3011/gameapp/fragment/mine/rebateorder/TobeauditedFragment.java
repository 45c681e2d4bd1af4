/*
 * Shows a paged list of records from the getBtcreateList endpoint with status "4". The first page
 * is requested once, from initData while the view is being created; pull-to-refresh requests page
 * 1 again, and load-more raises the shared page counter and requests the next page. Every reply
 * goes to netWorkCallback, which uses the method tag to either rebuild the adapter or append to
 * it. There is no reload on resume, so the list changes only through these gestures or when a new
 * view is created. Bound view fields are cleared in onDestroyView, and the callback checks
 * allstatsSmart for null before touching views.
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

public class TobeauditedFragment extends Fragment {
    private String TAG = "TobeauditedFragment";
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the three
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.allstats_rec)
    RecyclerView allstatsRec;
    @BindView(R.id.allstats_smart)
    SmartRefreshLayout allstatsSmart;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Last page requested: reset to 1 on refresh, raised before each load-more and lowered again
     * when that load-more fails or is cancelled. The first load in initData leaves it at its
     * initial value of 1.
     */
    private int page = 1;
    /**
     * Replaced on every successful first-page reply; load-more appends to it only when it already
     * exists.
     */
    private AllStatesAdapter allStatesAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes are not resolved against
        // container.
        View inflate = inflater.inflate(R.layout.fragment_tobeaudited, null);
        // Must run before the init calls below, since they use the bound views and initData's
        // reply may need them.
        unbinder = ButterKnife.bind(this,inflate);
        initView();
        initData();
        initListener();
        return inflate;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allstatsRec.setLayoutManager(layoutManager);
        // Footer shown while a load-more request is running; the header is added in initListener.
        allstatsSmart.setRefreshFooter(new MyRefreshFooter(getActivity()));
    }

    /**
     * Loads the first page when the view is created. initListener runs afterwards, but the reply
     * comes back through netWorkCallback, which is already built as a field.
     */
    private void initData() {
        HashMap<String, String> mapBtcreateList = new HashMap<>();
        mapBtcreateList.put("token", AccountHelper.getToken());
        mapBtcreateList.put("page", "1");
        mapBtcreateList.put("status", "4");
        // The tag "getBtcreateList" sends the reply to the branch that replaces the whole list.
        HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, mapBtcreateList, "getBtcreateList");
    }

    private void initListener() {
        allstatsSmart.setRefreshHeader(new ClassicsHeader(getActivity()));
        allstatsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so that a later load-more asks for page 2.
                page = 1;
                HashMap<String, String> mapBtcreateList = new HashMap<>();
                mapBtcreateList.put("token", AccountHelper.getToken());
                mapBtcreateList.put("page", "1");
                mapBtcreateList.put("status", "4");
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, mapBtcreateList, "getBtcreateList");
            }
        });
        allstatsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is built, so from page 1 this asks for page 2;
                // onFailure and onCancelled lower it again.
                page++;
                HashMap<String, String> mapBtcreateList = new HashMap<>();
                mapBtcreateList.put("token", AccountHelper.getToken());
                mapBtcreateList.put("page", page + "");
                mapBtcreateList.put("status", "4");
                // A separate tag so the reply is appended instead of replacing the list.
                HttpCom.POST(NetRequestURL.getBtcreateList, netWorkCallback, mapBtcreateList, "getBtcreateListLoadMore");
            }
        });


    }
    //接口的回调
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        // The method argument is the tag given to HttpCom.POST and selects which branch runs.
        @Override
        public void onSuccess(String result, String method) {
            if (method.equals("getBtcreateList")){
                if (allstatsSmart != null){
                    // The header is stopped before parsing so that it ends even if parsing throws
                    // or the code check fails.
                    allstatsSmart.finishRefresh();
                }

                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only a result of 1 reads the list; any other result leaves the displayed
                    // data as it was.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"),
                            jsonObject.optString("msg"), "getBtcreateList");
                    if (code == 1) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesBeanList = new ArrayList<>();
                        // Each element is copied into one AllStatesBean; missing keys come back as
                        // 0 or an empty string from the opt getters.
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean eachAllStatesbean = new AllStatesBean();
                            eachAllStatesbean.setId(list.optJSONObject(i).optInt("id"));
                            eachAllStatesbean.setUid(list.optJSONObject(i).optString("uid"));
                            eachAllStatesbean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            eachAllStatesbean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            eachAllStatesbean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            eachAllStatesbean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            eachAllStatesbean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            eachAllStatesbean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            eachAllStatesbean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));
                            eachAllStatesbean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            eachAllStatesbean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            eachAllStatesbean.setStatus(list.optJSONObject(i).optInt("status"));
                            eachAllStatesbean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            eachAllStatesbean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            eachAllStatesbean.setIcon(list.optJSONObject(i).optString("icon"));
                            eachAllStatesbean.setTitle(list.optJSONObject(i).optString("title"));
                            eachAllStatesbean.setNickname(list.optJSONObject(i).optString("nickname"));
                            eachAllStatesbean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            eachAllStatesbean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            eachAllStatesbean.setType_id(list.optJSONObject(i).optString("type_id"));
                            eachAllStatesbean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            eachAllStatesbean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            eachAllStatesbean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            eachAllStatesbean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            eachAllStatesbean.setBt_id(list.optJSONObject(i).optInt("bt_id"));
                            allStatesBeanList.add(eachAllStatesbean);
                        }
                        // Checked after parsing: if the view was destroyed while the request was
                        // out, the parsed list is discarded and nothing is shown.
                        if (allstatsSmart == null) {
                            return;
                        }
                        // A non-empty page shows the list; an empty one shows layoutError and
                        // hides the refresh layout, so no records on page 1 leaves only the error
                        // layout visible.
                        if (allStatesBeanList.size() > 0) {
                            layoutError.setVisibility(View.GONE);
                            allstatsSmart.setVisibility(View.VISIBLE);
                        } else {
                            layoutError.setVisibility(View.VISIBLE);
                            allstatsSmart.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the old one, dropping any pages appended by
                        // earlier load-mores.
                        allStatesAdapter = new AllStatesAdapter(allStatesBeanList);
                        allstatsRec.setAdapter(allStatesAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (method.equals("getBtcreateListLoadMore")){
                if (allstatsSmart != null){
                    // Stops the footer animation before parsing, like finishRefresh in the first
                    // branch.
                    allstatsSmart.finishLoadMore();
                }
                LogUtils.d(TAG, "加载时候的数据：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"),
                            jsonObject.optString("msg"), "getBtcreateList");
                    // On success the page is appended; any other code keeps the list, and page
                    // keeps its raised value.
                    if (code == 1) {
                        JSONArray list = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<AllStatesBean> allStatesBeanList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            AllStatesBean eachAllStatesbean = new AllStatesBean();
                            eachAllStatesbean.setId(list.optJSONObject(i).optInt("id"));
                            eachAllStatesbean.setUid(list.optJSONObject(i).optString("uid"));
                            eachAllStatesbean.setUser_id(list.optJSONObject(i).optInt("user_id"));
                            eachAllStatesbean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                            eachAllStatesbean.setGame_server(list.optJSONObject(i).optString("game_server"));
                            eachAllStatesbean.setRole_id(list.optJSONObject(i).optString("role_id"));
                            eachAllStatesbean.setRole_name(list.optJSONObject(i).optString("role_name"));
                            eachAllStatesbean.setRecharge_money(list.optJSONObject(i).optString("recharge_money"));
                            eachAllStatesbean.setRecharge_time(list.optJSONObject(i).optInt("recharge_time"));
                            eachAllStatesbean.setApply_prop(list.optJSONObject(i).optString("apply_prop"));
                            eachAllStatesbean.setRemarks(list.optJSONObject(i).optString("remarks"));
                            eachAllStatesbean.setStatus(list.optJSONObject(i).optInt("status"));
                            eachAllStatesbean.setCreatetime(list.optJSONObject(i).optString("createtime"));
                            eachAllStatesbean.setGame_name(list.optJSONObject(i).optString("game_name"));
                            eachAllStatesbean.setIcon(list.optJSONObject(i).optString("icon"));
                            eachAllStatesbean.setTitle(list.optJSONObject(i).optString("title"));
                            eachAllStatesbean.setNickname(list.optJSONObject(i).optString("nickname"));
                            eachAllStatesbean.setUpdatetime(list.optJSONObject(i).optString("updatetime"));
                            eachAllStatesbean.setAdmin_remarks(list.optJSONObject(i).optString("admin_remarks"));
                            eachAllStatesbean.setType_id(list.optJSONObject(i).optString("type_id"));
                            eachAllStatesbean.setBtordernumber(list.optJSONObject(i).optString("btordernumber"));
                            eachAllStatesbean.setBtspendordernumber(list.optJSONObject(i).optString("btspendordernumber"));
                            eachAllStatesbean.setStarttime(list.optJSONObject(i).optString("starttime"));
                            eachAllStatesbean.setEndtime(list.optJSONObject(i).optString("endtime"));
                            eachAllStatesbean.setBt_id(list.optJSONObject(i).optInt("bt_id"));
                            allStatesBeanList.add(eachAllStatesbean);
                        }
                        // An empty page only triggers the toast; page stays raised, so the next
                        // load-more asks for the following page.
                        if (allStatesBeanList.size() == 0) {
                            ToastUtil.showToast("没有更多了~");
                        }
                        if (allStatesAdapter != null) {
                            // Without an adapter from a first-page reply, the parsed records are
                            // not shown.
                            allStatesAdapter.addData(allStatesBeanList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String method) {
            // Both indicators are stopped whichever request failed; a failed load-more also lowers
            // the page again.
            if (allstatsSmart != null){
                allstatsSmart.finishLoadMore();
                allstatsSmart.finishRefresh();
            }
            // Example: a load-more for page 3 fails and page drops back to 2, so a retry asks for
            // 3 again; a failed refresh leaves page at 1.
            if ("getBtcreateListLoadMore".equals(method)) page--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String method) {
            // Same as onFailure, for a cancelled request.
            if (allstatsSmart != null){
                allstatsSmart.finishLoadMore();
                allstatsSmart.finishRefresh();
            }
            if ("getBtcreateListLoadMore".equals(method)) page--;
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the callback checks allstatsSmart before using
        // any view.
        unbinder.unbind();
    }
}
