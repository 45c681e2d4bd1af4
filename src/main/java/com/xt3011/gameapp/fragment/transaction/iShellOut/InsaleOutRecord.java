/*
 * Shows one user's transaction records, requested with status "2", in a pull-to-refresh list that
 * pages forward and can take records down through a "setLower" request. A page-1 load, a pull-down
 * refresh and a tap on the error layout all post the list request with the tag
 * "getTransactionlist". Load-more raises the shared page counter and uses the tag
 * "getTransactionlistLoadMore". Every response reaches the single netWorkCallback, which branches
 * on that tag: a page-1 response rebuilds the adapter, and a load-more response appends to it.
 * ButterKnife binding in onCreateView must come before initView and initListener, because both use
 * the bound views.
 */
package com.xt3011.gameapp.fragment.transaction.iShellOut;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.xt3011.gameapp.adapter.AllTransactionOutRecordAdapter;
import com.xt3011.gameapp.bean.AllTransactionOutRecordBean;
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

public class InsaleOutRecord extends Fragment {

  @BindView(R.id.rec_allout) RecyclerView recAllout;
  @BindView(R.id.smart_allout) SmartRefreshLayout smartAllout;
  Unbinder unbinder;
  @BindView(R.id.layout_error) RelativeLayout layoutError;
  @BindView(R.id.iv_no_image) ImageView ivNoImage;
  @BindView(R.id.tv_error) TextView tvError;
  /**
   * A page-1 response replaces this adapter, and a load-more response appends its rows to it.
   */
  private AllTransactionOutRecordAdapter allTransactionOutRecordAdapter;
  /**
   * Holds the last page requested. It rises before each load-more request and falls again when
   * that request fails or is rejected. For example, after page 1, load-more asks for page 2; if
   * that fails, page returns to 1, so the next load-more asks for 2 again.
   */
  private int page = 1;
  /**
   * The callback's TAG parameter shadows this field, so the callback logs through
   * InsaleOutRecord.this.TAG.
   */
  private String TAG = "InsaleOutRecord";

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_indaleout, null);

    unbinder = ButterKnife.bind(this, view);
    initView();
    initData();
    initListener();
    return view;
  }

  private void initView() {
    // The later setRefreshFooter call replaces this ClassicsFooter, so MyRefreshFooter is the
    // footer that appears.
    smartAllout.setRefreshFooter(new ClassicsFooter(getActivity()));
    smartAllout.setRefreshHeader(new ClassicsHeader(getActivity()));

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    recAllout.setLayoutManager(layoutManager);

    smartAllout.setRefreshFooter(new MyRefreshFooter(getActivity()));
  }

  /**
   * Sends a request only when AccountHelper.isAuthToken() holds; otherwise nothing is requested
   * and the list stays as it is. It resets page to 1 so that the next load-more asks for page 2.
   */
  private void initData() {
    if(AccountHelper.isAuthToken()){
      page = 1;
      HashMap<String, String> params = new HashMap<>();
      params.put("token", AccountHelper.getToken());
      params.put("page", "1");
      // Every list request in this class sends the same status, so refresh, load-more and retry
      // all read the same record set.
      params.put("status", "2");
      HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");
    }
  }

  private void initListener() {
    smartAllout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down refresh is the same page-1 request as initData, but without the isAuthToken
        // check.
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("page", "1");
        params.put("status", "2");
        HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");
      }
    });
    smartAllout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter rises before the request so that the request carries the next page number.
        // onFailure, onCancelled and a rejected response code undo the increment.
        page++;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountHelper.getToken());
        params.put("page", page + "");
        params.put("status", "2");
        // This distinct tag sends the response to the branch that appends rows instead of
        // replacing them.
        HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlistLoadMore");
      }
    });

    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        switch (view.getId()) {
          case R.id.layout_error: {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            // The retry asks for page 1 with the first-page tag, so its response rebuilds the
            // adapter just as a refresh does.
            params.put("page", "1");
            params.put("status", "2");
            HttpCom.POST(NetRequestURL.getTransactionlist, netWorkCallback, params, "getTransactionlist");
          }
          break;
        }
      }
    };
    layoutError.setOnClickListener(onClickListener);
  }

  /**
   * One callback serves the list, load-more and setLower requests. Its TAG parameter selects the
   * branch, and a response with any other tag is ignored.
   */
  NetWorkCallback netWorkCallback = new NetWorkCallback() {
    @Override public void onSuccess(String data, String TAG) {
      if (TAG.equals("getTransactionlist")) {
        LogUtils.d(InsaleOutRecord.this.TAG, "出售中：" + data);
        // smartAllout is null once onDestroyView has unbound the views, so a late response is
        // dropped here before it touches them.
        if (smartAllout == null) {
          return;
        }
        try {
          JSONObject jsonObject = new JSONObject(data);
          // optInt gives 0 when "code" is absent. Only a checkCode result of 1 is processed;
          // otherwise this branch only stops the refresh indicator.
          int code = jsonObject.optInt("code");
          int newCode = ResponseCodeUtils.checkCode(code);
          if (newCode == 1) {
            JSONObject data1 = jsonObject.optJSONObject("data");
            JSONArray list = data1.optJSONArray("list");
            ArrayList<AllTransactionOutRecordBean> list1 = new ArrayList<>();
            // Each JSON entry is copied into a bean. optInt and optString give 0 and "" for any
            // key the entry lacks.
            for (int i = 0; i < list.length(); i++) {
              AllTransactionOutRecordBean allTransactionOutRecordBean = new AllTransactionOutRecordBean();
              allTransactionOutRecordBean.setId(list.optJSONObject(i).optInt("id"));
              allTransactionOutRecordBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
              allTransactionOutRecordBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
              allTransactionOutRecordBean.setPrice(list.optJSONObject(i).optString("price"));
              allTransactionOutRecordBean.setStatus(list.optJSONObject(i).optInt("status"));
              allTransactionOutRecordBean.setTitle(list.optJSONObject(i).optString("title"));
              allTransactionOutRecordBean.setGame_name(list.optJSONObject(i).optString("game_name"));
              allTransactionOutRecordBean.setIcon(list.optJSONObject(i).optString("icon"));
              allTransactionOutRecordBean.setFinishtime(list.optJSONObject(i).optString("finishtime"));
              allTransactionOutRecordBean.setDealtime(list.optJSONObject(i).optString("dealtime"));
              list1.add(allTransactionOutRecordBean);
            }
            // An empty first page swaps the list for the error layout and sets its no-transaction
            // image and text. The hidden refresh layout cannot be pulled, so a tap on the error
            // layout is the way to reload.
            if(list.length() > 0){
              layoutError.setVisibility(View.GONE);
              smartAllout.setVisibility(View.VISIBLE);
            }else{
              layoutError.setVisibility(View.VISIBLE);
              ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_transaction));
              tvError.setText("暂无交易记录");
              smartAllout.setVisibility(View.GONE);
            }
            // A fresh adapter drops any pages loaded earlier, so the list shows only this first
            // page.
            allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(list1);
            recAllout.setAdapter(allTransactionOutRecordAdapter);
            if (smartAllout != null) {
              smartAllout.finishRefresh();
            }
            // The delete button posts setLower with the record id. Its response reaches the
            // "setLower" branch below.
            allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
              @Override public void onItemDeleteClick(View view, int position, int id) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("id", id + "");
                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, params, "setLower");
              }
            });
            allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
              @Override
              public void onItemDeleteClick(View view, int position, AllTransactionOutRecordBean allTransactionOutRecordBean) {
                // The edit button only shows a toast with the row position.
                ToastUtil.showToast("点击了修改商品~" + position);
              }
            });
          } else {
            // The code was not accepted, so the only step needed here is to stop the refresh
            // spinner.
            smartAllout.finishRefresh();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          smartAllout.finishRefresh();
        }
      } else if (TAG.equals("getTransactionlistLoadMore")) {
        LogUtils.d(InsaleOutRecord.this.TAG, data);
        try {
          JSONObject jsonObject = new JSONObject(data);
          int code = jsonObject.optInt("code");
          int newcode = ResponseCodeUtils.checkCode(code);
          if (newcode == 1) {
            JSONObject data1 = jsonObject.optJSONObject("data");
            JSONArray list = data1.optJSONArray("list");
            // An empty page shows a toast. The loop then adds no rows, and an empty list is
            // appended.
            if(list.length() <= 0){
              ToastUtil.showToast("没有更多了~");
            }
            ArrayList<AllTransactionOutRecordBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
              AllTransactionOutRecordBean allTransactionOutRecordBean = new AllTransactionOutRecordBean();
              allTransactionOutRecordBean.setId(list.optJSONObject(i).optInt("id"));
              allTransactionOutRecordBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
              allTransactionOutRecordBean.setOrdernumber(list.optJSONObject(i).optString("ordernumber"));
              allTransactionOutRecordBean.setPrice(list.optJSONObject(i).optString("price"));
              allTransactionOutRecordBean.setStatus(list.optJSONObject(i).optInt("status"));
              allTransactionOutRecordBean.setTitle(list.optJSONObject(i).optString("title"));
              allTransactionOutRecordBean.setGame_name(list.optJSONObject(i).optString("game_name"));
              allTransactionOutRecordBean.setIcon(list.optJSONObject(i).optString("icon"));
              allTransactionOutRecordBean.setFinishtime(list.optJSONObject(i).optString("finishtime"));
              allTransactionOutRecordBean.setDealtime(list.optJSONObject(i).optString("dealtime"));
              list1.add(allTransactionOutRecordBean);
            }
            // Appends to the adapter created by the page 1 response, or creates one if none exists.
            if (allTransactionOutRecordAdapter == null) {
              allTransactionOutRecordAdapter = new AllTransactionOutRecordAdapter(list1);
              recAllout.setAdapter(allTransactionOutRecordAdapter);
            } else {
              allTransactionOutRecordAdapter.addData(list1);
            }
            // The listeners are set again after each page, and each page's rows call the same
            // request.
            allTransactionOutRecordAdapter.setOnItemDeleteClickLitener(new AllTransactionOutRecordAdapter.OnItemDeleteClickLitener() {
              @Override public void onItemDeleteClick(View view, int position, int id) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("id", id + "");
                HttpCom.POST(NetRequestURL.setLower, netWorkCallback, params, "setLower");
              }
            });
            allTransactionOutRecordAdapter.setmOnItemUpdataClickLitener(new AllTransactionOutRecordAdapter.OnItemUpdataClickLitener() {
              @Override
              public void onItemDeleteClick(View view, int position, AllTransactionOutRecordBean allTransactionOutRecordBean) {
                ToastUtil.showToast("点击了修改商品~" + position);
              }
            });
          } else {
            // A rejected load-more lowers page again so that the next attempt asks for the same
            // page. For example, a rejected page 3 returns page to 2, and the next load-more asks
            // for 3 again.
            page--;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // The load-more spinner stops after success, a rejected code or a parse error alike.
        if (smartAllout != null) {
          smartAllout.finishLoadMore();
        }
      } else if(TAG.equals("setLower")){
        try {
          JSONObject jsonObject = new JSONObject(data);
          int code = jsonObject.optInt("code");
          String msg = jsonObject.optString("msg");
          // Either outcome shows the server's msg and reloads page 1 through initData, so the list
          // matches the server after the request.
          if(code == 1){
            ToastUtil.showToast(jsonObject.optString("msg"));
            initData();
          }else{
            ToastUtil.showToast(jsonObject.optString("msg"));
            initData();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // Failure and cancel stop the refresh and load-more indicators and lower the page again
    // after a load-more. The null check covers responses that arrive after onDestroyView has
    // cleared the bindings.
    @Override public void onFailure(String reason, String TAG) {
      if (smartAllout != null) {
        smartAllout.finishRefresh();
        smartAllout.finishLoadMore();
      }
      if ("getTransactionlistLoadMore".equals(TAG)) page--;
    }

    @Override public void onCancelled(Callback.CancelledException cex, String TAG) {
      if (smartAllout != null) {
        smartAllout.finishRefresh();
        smartAllout.finishLoadMore();
      }
      if ("getTransactionlistLoadMore".equals(TAG)) page--;
    }
  };

  /**
   * Unbinding sets the bound views to null. Every callback branch that checks smartAllout for null
   * relies on this to skip late responses.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Each resume reloads page 1 and replaces any pages loaded earlier.
   */
  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

  /**
   * Becoming visible also reloads page 1. A fragment that resumes and becomes visible can
   * therefore send two page-1 requests.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser){
      initData();
    }
  }
}
