/*
 * Shows game categories in a two-column grid that loads page by page from the classify-list
 * endpoint. Page 1 comes from the initial load, pull-to-refresh or a tap on the error layout; it
 * is posted with tag getClassify and replaces the adapter. Load-more advances the shared page
 * counter, posts with tag getLoadMoreClassify and appends. One callback dispatches responses by
 * tag and also handles a PlaqueScreen popup request, made when the fragment becomes visible while
 * Constant.FINDGAME_CLASS is 1. Views are null-checked in callbacks because onDestroyView unbinds
 * them while requests may still be pending.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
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
     * Filled by FindGanmeClassifyFragment_ViewBinding when ButterKnife.bind runs, and set back to
     * null on unbind.
     */
    @BindView(R.id.findgame_fenlei_rec)
    RecyclerView findgameFenleiRec;
    @BindView(R.id.findgame_fenlei_smart)
    SmartRefreshLayout findgameFenleiSmart;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which throws if
     * called twice.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.root_class)
    LinearLayout root_class;

    /**
     * Replaced by each successful page-1 response; load-more appends to it.
     */
    private ClassifyAdapter classifyAdapter;
    String TAG = "FindGanmeClassifyFragment";
    /**
     * Last page number requested. Refresh and retry reset it to 1, load-more raises it before
     * posting, and a failed or cancelled load-more lowers it again.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_findgame_fenlei, null);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: ButterKnife.bind above fills the views that initView and initListener
        // use.
        initView();
        initData(1);
        initListener();


        return view;
    }

    private void initView() {
        // Two spans per row, so categories appear in pairs.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
        };
        findgameFenleiRec.setLayoutManager(layoutManager);
        //解决Item刷新闪烁的问题
        ((SimpleItemAnimator) findgameFenleiRec.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Always tags the request getClassify, so whatever page it is handed replaces the whole list.
     */
    private void initData(int page) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("page", page + "");
        // The response comes back to netWorkCallback under tag getClassify, which rebuilds the
        // adapter from scratch.
        HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, stringStringHashMap, "getClassify");
    }

    private void initListener() {
        findgameFenleiSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                if (findgameFenleiSmart != null) {
                    // The refresh indicator is closed right away rather than when the response
                    // arrives.
                    findgameFenleiSmart.finishRefresh();
                }
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("page", page + "");
                // Same request as initData(1); the response replaces the whole list.
                HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, stringStringHashMap, "getClassify");
            }
        });
        findgameFenleiSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (findgameFenleiSmart != null) {
                    findgameFenleiSmart.finishLoadMore();
                }
                // Page is raised before the request, e.g. from 1 to 2, so the load-more asks for
                // page 2; onFailure and onCancelled undo this when the request fails or is
                // cancelled.
                page++;
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("page", page + "");
                HttpCom.POST(NetRequestURL.getClassIfyList, netWorkCallback, stringStringHashMap, "getLoadMoreClassify");
            }
        });

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry reloads page 1 and resets the page field to match.
                page = 1;
                initData(page);
            }
        });
    }

    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            LogUtils.d(TAG, result + "");
            // Dispatch is by the tag passed to HttpCom.POST; tags not listed here are ignored.
            if (tag.equals("getClassify")) {
                ArrayList<ClassifyBean> classifyBeans = new ArrayList<>();
                JSONObject object = null;
                String msg = null;
                try {
                    object = new JSONObject(result);
                    // A code of 1 means success; any other code closes both indicators and toasts
                    // the server's msg.
                    int code = (int) object.get("code");
                    msg = object.optString("msg");
                    if (code == 1) {
                        // A missing or empty data array leaves the current list and adapter
                        // untouched.
                        JSONArray array = object.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                ClassifyBean bean = new ClassifyBean();
                                // Each element must carry id, icon, name and num; a missing key
                                // throws JSONException, which drops the whole page.
                                bean.setId(array.optJSONObject(i).getInt("id"));
                                bean.setIcon(array.optJSONObject(i).getString("icon"));
                                bean.setName(array.optJSONObject(i).getString("name"));
                                bean.setNum(array.optJSONObject(i).getInt("num"));
                                classifyBeans.add(bean);
                            }
                            if (classifyBeans.size() > 0) {
                                // A new adapter is built from this page alone, so a refresh
                                // discards everything loaded by earlier load-more calls.
                                classifyAdapter = new ClassifyAdapter(classifyBeans);
                                if (findgameFenleiRec != null) {
                                    findgameFenleiRec.setAdapter(classifyAdapter);
                                }
                            } else {
                                ToastUtil.showToast("分类，暂无数据~");
                            }
                        }
                    } else {
                        if (findgameFenleiSmart != null) {
                            findgameFenleiSmart.finishRefresh();
                            findgameFenleiSmart.finishLoadMore();
                        }
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    // Parse errors close both indicators and toast msg, which holds whatever had
                    // been read before the exception.
                    if (findgameFenleiSmart != null) {
                        findgameFenleiSmart.finishRefresh();
                        findgameFenleiSmart.finishLoadMore();
                    }
                    ToastUtil.showToast(msg);
                    e.printStackTrace();
                }

            } else if (tag.equals("getLoadMoreClassify")) {
                ArrayList<ClassifyBean> classifyBeans = new ArrayList<>();
                JSONObject object = null;
                String msg = null;
                try {
                    object = new JSONObject(result);
                    int code = (int) object.get("code");
                    msg = object.optString("msg");
                    if (code == 1) {
                        JSONArray array = object.optJSONArray("data");
                        if (array != null && array.length() > 0) {

                            for (int i = 0; i < array.length(); i++) {
                                ClassifyBean bean = new ClassifyBean();
                                bean.setId(array.optJSONObject(i).getInt("id"));
                                bean.setIcon(array.optJSONObject(i).getString("icon"));
                                bean.setName(array.optJSONObject(i).getString("name"));
                                bean.setNum(array.optJSONObject(i).getInt("num"));
                                classifyBeans.add(bean);
                            }
                            // Appends to the adapter created by the last page-1 response, or creates
                            // one when no page-1 response has.
                            if (classifyAdapter == null) {
                                classifyAdapter = new ClassifyAdapter(classifyBeans);
                                if (findgameFenleiRec != null) {
                                    findgameFenleiRec.setAdapter(classifyAdapter);
                                }
                            } else {
                                classifyAdapter.addData(classifyBeans);
                            }
                        } else {
                            // An empty or missing page is reported as the end of the list, and
                            // page keeps its raised value.
                            ToastUtil.showToast("已经到底了~");
                        }

                    } else {
                        if (findgameFenleiSmart != null) {
                            findgameFenleiSmart.finishRefresh();
                            findgameFenleiSmart.finishLoadMore();
                        }
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    if (findgameFenleiSmart != null) {
                        findgameFenleiSmart.finishRefresh();
                        findgameFenleiSmart.finishLoadMore();
                    }
                    ToastUtil.showToast(msg);
                    e.printStackTrace();
                }

            } else if (tag.equals("SplashRecordFINDGAME_CLASS")) {
                // Popup response: on code 1 with data.type 6, a bean is built from image,
                // jump_type and url and the popup is shown centred on root_class.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        int type = data.optInt("type");
                        if (6 == type) {
                            PlugInScreenBean bean = new PlugInScreenBean();
                            String image = data.optString("image");
                            int jump_type = data.optInt("jump_type");
                            String url = data.optString("url");
                            bean.setImage(image);
                            bean.setJump_type(jump_type);
                            bean.setUrl(url);
                            // The popup needs the fragment's Activity, and root_class serves as
                            // its anchor.
                            PlugInScreenPop plugInScreenPop = new PlugInScreenPop(getActivity());
                            plugInScreenPop.setBean(bean);
                            plugInScreenPop.showAtLocation(root_class, Gravity.CENTER, 0, 0);
                        }
                        // Cleared on any code-1 response, whether or not a popup was shown, so
                        // later visibility changes skip the request. A non-1 code or a parse error
                        // leaves the flag at 1, so the next visit retries.
                        Constant.FINDGAME_CLASS = 0;
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        @Override
        public void onFailure(String error, String tag) {
            // Failure and cancel close both indicators and show no toast; a load-more lowers the page
            // again.
            if (findgameFenleiSmart != null) {
                findgameFenleiSmart.finishRefresh();
                findgameFenleiSmart.finishLoadMore();
            }
            // E.g. a failed page-3 load-more sets page back to 2, so the next load-more asks for
            // page 3 again.
            if ("getLoadMoreClassify".equals(tag)) page--;
        }

        // Cancellation is handled exactly like a failure.
        @Override
        public void onCancelled(Callback.CancelledException e, String tag) {
            if (findgameFenleiSmart != null) {
                findgameFenleiSmart.finishRefresh();
                findgameFenleiSmart.finishLoadMore();
            }
            if ("getLoadMoreClassify".equals(tag)) page--;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views; responses arriving later rely on the null checks in the
        // callback.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is made visible while FINDGAME_CLASS is still 1, the popup
        // request is posted with no parameters.
        if (isVisibleToUser) {
            LogUtils.d(TAG, "当前页面展示的时候~~~");
            if (Constant.FINDGAME_CLASS == 1) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, stringStringHashMap, "SplashRecordFINDGAME_CLASS");
            }
        }
    }

}
