/*
 * Shows game categories in a two-column grid, loaded page by page from the server, with
 * pull-to-refresh, load-more and a tap-to-retry error view. onCreateView binds the views, sets up
 * the grid, asks for page 1 and then wires the listeners. Every request goes through HttpCom.POST
 * with the one shared netWorkCallback, and the tag sent with it ("getClassify" or
 * "getLoadMoreClassify") decides in onSuccess whether the reply replaces the adapter or is
 * appended to it. The page field is shared by the listeners and the callback: refresh sets it to
 * 1, load-more raises it, and a failed load-more lowers it again.
 */
package com.xt3011.gameapp.fragment.findgame.classify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.ClassifyAdapter;
import com.xt3011.gameapp.bean.ClassifyBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FindGanmeClassifyFragment extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView;
     * onSuccess tests this field to tell whether the view still exists.
     */
    @BindView(R.id.findgame_fenlei_rec)
    RecyclerView findgameFenleiRec;
    @BindView(R.id.findgame_fenlei_smart)
    SmartRefreshLayout findgameFenleiSmart;
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    String TAG = "FindGanmeClassifyFragment";
    /**
     * Page number sent by the refresh and load-more listeners; starts at 1 because the first
     * request asks for page 1.
     */
    private int page = 1;
    /**
     * Stays null until a reply with at least one item arrives; load-more replies append to it once
     * it exists.
     */
    private ClassifyAdapter classifyAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findgame_fenlei, null);
        // Must run before initView and initListener, which use the bound views and would hit null
        // fields otherwise.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The reply comes back later through netWorkCallback with tag "getClassify", so the grid
        // stays empty until then.
        initData(1);
        initListener();
        return view;
    }


    private void initView() {
        /*设置RecyViewVeiw的布局方式*/
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
        };
        // Span count 2 puts two categories on each row; for example 5 items fill three rows, the
        // last holding one.
        findgameFenleiRec.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) findgameFenleiRec.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Uses only its argument, not the page field, so calling it does not move the load-more
     * counter.
     */
    private void initData(int page) {
        /*网络请求*/
        HashMap<String, String> map = new HashMap<>();
        // The number travels as a decimal string, e.g. 3 becomes "3".
        map.put("page", page + "");
        HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, map, "getClassify");
    }

    private void initListener() {
        findgameFenleiSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the counter so the next load-more asks for page 2.
                page = 1;
                // Closes the refresh spinner at once instead of waiting for the reply.
                findgameFenleiSmart.finishRefresh();
                HashMap<String, String> map = new HashMap<>();
                map.put("page", page + "");
                HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, map, "getClassify");
            }
        });
        findgameFenleiSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // As with refresh, the indicator closes before the request goes out.
                findgameFenleiSmart.finishLoadMore();
                // The counter moves before the request, so it has already advanced even when the
                // reply is empty; a failed request lowers it again.
                page++;
                HashMap<String, String> map = new HashMap<>();
                map.put("page", page + "");
                // This tag sends the reply to the append branch of onSuccess.
                HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, map, "getLoadMoreClassify");
            }
        });
        //重新加载
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page 1 again but leaves the page field where it was.
                initData(1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, so replies arriving later stop at the null check in
        // onSuccess.
        unbinder.unbind();
    }

    /**
     * 网络请求回调
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        // Parses the JSON reply into ClassifyBean items: "getClassify" replies build a new
        // adapter, "getLoadMoreClassify" replies append to the existing one.
        @Override
        public void onSuccess(String response, String tag) {
            LogUtils.d(TAG, "" + response);
            // A reply can arrive after onDestroyView has cleared the bindings; without this return
            // the view calls below would fail on null.
            if (findgameFenleiRec == null) {
                return;
            }
            if (tag.equals("getClassify")) {/*解析数据*/
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "code" throws JSONException here and ends in the catch block
                    // below.
                    int code = (int) jsonObject.get("code");
                    msg = jsonObject.optString("msg");
                    // Only code 1 counts as success; any other value shows the server's message.
                    if (code == 1) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        ArrayList<ClassifyBean> classifyList = new ArrayList<>();
                        // A null or empty "data" array leaves the current adapter and list
                        // untouched.
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                ClassifyBean classifyBean = new ClassifyBean();
                                // getInt and getString throw when a field is missing, which drops
                                // the whole reply into the catch block.
                                classifyBean.setId(data.optJSONObject(i).getInt("id"));
                                classifyBean.setIcon(data.optJSONObject(i).getString("icon"));
                                classifyBean.setName(data.optJSONObject(i).getString("name"));
                                classifyBean.setNum(data.optJSONObject(i).getInt("num"));

                                classifyList.add(classifyBean);
                            }
                            if (classifyList.size() > 0) {
                            } else {
                                ToastUtil.showToast("分类，暂无数据~");
                            }
                            /*适配*/
                            classifyAdapter = new ClassifyAdapter(classifyList);
                            // Replacing the adapter discards every page appended by load-more, so
                            // the grid then shows only this reply.
                            findgameFenleiRec.setAdapter(classifyAdapter);
                        }
                    } else {
                        findgameFenleiSmart.finishRefresh();
                        findgameFenleiSmart.finishLoadMore();
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    // msg holds the server message only if parsing got past reading it.
                    findgameFenleiSmart.finishRefresh();
                    findgameFenleiSmart.finishLoadMore();
                    ToastUtil.showToast(msg);
                    e.printStackTrace();
                }
            } else if (tag.equals("getLoadMoreClassify")) {
                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (int) jsonObject.get("code");
                    msg = jsonObject.optString("msg");
                    if (code == 1) {
                        // Parsed the same way as the first-page branch; only what happens to the
                        // list differs.
                        JSONArray data = jsonObject.optJSONArray("data");
                        ArrayList<ClassifyBean> classifyList = new ArrayList<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                ClassifyBean classifyBean = new ClassifyBean();
                                classifyBean.setId(data.optJSONObject(i).getInt("id"));
                                classifyBean.setIcon(data.optJSONObject(i).getString("icon"));
                                classifyBean.setName(data.optJSONObject(i).getString("name"));
                                classifyBean.setNum(data.optJSONObject(i).getInt("num"));
                                classifyList.add(classifyBean);
                            }
                            // Creates the adapter when no earlier first-page reply has done so.
                            if (classifyAdapter == null) {
                                classifyAdapter = new ClassifyAdapter(classifyList);
                                findgameFenleiRec.setAdapter(classifyAdapter);
                            } else {
                                // Adds the new page after the items already shown.
                                classifyAdapter.addData(classifyList);
                            }
                        } else {
                            // Shows an end notice only; further load-more pulls are still allowed.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } else {
                        // Undoes the increment from onLoadMore so the same page is asked for again
                        // next time.
                        page--;
                        findgameFenleiSmart.finishRefresh();
                        findgameFenleiSmart.finishLoadMore();
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    findgameFenleiSmart.finishRefresh();
                    findgameFenleiSmart.finishLoadMore();
                    ToastUtil.showToast(msg);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error, String tag) {
            // Only load-more requests move the counter back; both indicators were already closed
            // when the request was sent.
            if ("getLoadMoreClassify".equals(tag)) page--;
        }

        // Cancellation leaves the page counter and the list as they are.
        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };
}
