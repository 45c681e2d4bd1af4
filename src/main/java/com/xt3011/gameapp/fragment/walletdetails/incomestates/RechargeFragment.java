/*
 * Shows one page at a time of wallet records requested with type "4", in a pull-to-refresh list
 * that can also load more pages. onCreateView binds the views, sets up the list, asks for page 1
 * and installs the refresh and load-more listeners. Each request posts to the same URL with a tag
 * that netWorkCallback uses to route the reply: "getRechargeList" goes to getWalletDetailed, which
 * replaces the list, and "getRechargeListMore" goes to getMoreWalletDetailed, which appends to it.
 * The field page is shared by the listeners and both reply paths, and it is rolled back when a
 * load-more does not succeed.
 */
package com.xt3011.gameapp.fragment.walletdetails.incomestates;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.LoginActivity;
import com.xt3011.gameapp.adapter.WalletDetailsNewsAdapter;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.bean.WalletBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class RechargeFragment extends Fragment {

	/**
	 * Log tag for the raw replies logged in onSuccess.
	 */
	String TAG = "RechargeFragment";

	/**
	 * Set by RechargeFragment_ViewBinding in onCreateView and set back to null when onDestroyView
	 * unbinds.
	 */
	@BindView(R.id.smart)
	SmartRefreshLayout smart;
	@BindView(R.id.rec_recharge)
	RecyclerView recRecharge;
	/**
	 * Kept so that onDestroyView can release the bindings made in onCreateView.
	 */
	Unbinder unbinder;
	@BindView(R.id.layout_error)
	RelativeLayout layoutError;
	/**
	 * Null until the first successful reply. A first-page reply always swaps in a fresh adapter.
	 */
	private WalletDetailsNewsAdapter walletDetailsNewsAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_layout,null);
		// Binding comes first, because initView uses recRecharge and initListener uses smart.
		unbinder = ButterKnife.bind(this, view);
		initView();
		initData();
		initListener();
		return view;
	}

	private void initView() {
		// Vertical scrolling is always allowed.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return true;
			}
		};
		recRecharge.setLayoutManager(linearLayoutManager);
	}

	/**
	 * Page most recently requested. Refresh sets it to 1 and load-more raises it before sending. A
	 * failed or rejected load-more lowers it again, for example 2 back to 1, so that the next
	 * attempt asks for the same page.
	 */
	int page = 1;

	/**
	 * Requests page 1 for a logged-in user. With no user it only opens the login screen.
	 */
	private void initData() {
		UserInfoBean loginUser = Utils.getLoginUser();
		if (loginUser != null){
			page = 1;
			HashMap<String,String> map = new HashMap<>();
			map.put("page","1");
			map.put("token", loginUser.token);
			map.put("type", "4");
			// The reply comes back tagged "getRechargeList" and goes to getWalletDetailed.
			HttpCom.POST(NetRequestURL.getParkingList,netWorkCallback,map,"getRechargeList");
		}else {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}

	private void initListener() {
		smart.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				UserInfoBean loginUser = Utils.getLoginUser();
				if (loginUser != null){
					page = 1;
					HashMap<String,String> map = new HashMap<>();
					map.put("page","1");
					map.put("token", loginUser.token);
					map.put("type", "4");
					HttpCom.POST(NetRequestURL.getParkingList,netWorkCallback,map,"getRechargeList");
				}else {
					// No request goes out, so the spinner is stopped before the login screen
					// opens.
					refreshLayout.finishRefresh();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			}
		});


		smart.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				UserInfoBean loginUser = Utils.getLoginUser();
				if (loginUser != null){
					// The increment comes before building the request, which therefore carries the
					// new page number.
					page ++;
					HashMap<String,String> map = new HashMap<>();
					map.put("page",""+page);
					map.put("token", loginUser.token);
					map.put("type", "4");
					// The "More" tag routes the reply to the append path.
					HttpCom.POST(NetRequestURL.getParkingList,netWorkCallback,map,"getRechargeListMore");
				}else {
					refreshLayout.finishLoadMore();
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, which the callback's null check uses to skip late replies.
		unbinder.unbind();
	}


	/**
	 * Replies whose tag is neither of the two above are ignored. A failure ends both indicators
	 * and lowers the page again after a load-more; cancellations do nothing.
	 */
	NetWorkCallback netWorkCallback = new NetWorkCallback() {
		@Override
		public void onSuccess(String response, String tag) {
			// The views are unbound when the reply arrives after onDestroyView.
			if (smart == null) return;
			if (tag.equals("getRechargeList")){
				LogUtils.d(TAG,"获取账户充值明细" + response);
				//获取钱包明细
				getWalletDetailed(response);
			}else if (tag.equals("getRechargeListMore")){
				LogUtils.d(TAG,"获取账户充值明细更多"+response);
				getMoreWalletDetailed(response);
			}
		}

		@Override
		public void onFailure(String error, String tag) {
			// Only the load-more request raised page, so only its tag undoes that.
			if ("getRechargeListMore".equals(tag)) page--;
			if (smart != null) {
				smart.finishRefresh();
				smart.finishLoadMore();
			}
		}

		@Override
		public void onCancelled(Callback.CancelledException cex, String tag) {

		}
	};

	/**
	 * Appends one more page to the list, or installs an adapter if none exists yet. An empty page
	 * shows a toast and still finishes the load-more.
	 */
	private void getMoreWalletDetailed(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String msg = jsonObject.optString("msg");
			int code = jsonObject.optInt("code");
			// Any result other than 1 rolls back the page increment and shows the server's msg.
			int checkResult = ResponseCodeUtils.checkCode(code);
			if (checkResult == 1){
				JSONObject data = jsonObject.optJSONObject("data");
				JSONArray list = data.optJSONArray("list");
				ArrayList<WalletBean> walletBeans = new ArrayList<>();
				// Missing fields in an entry fall back to 0 or an empty string, through the
				// org.json opt methods.
				for (int i = 0; i < list.length(); i++) {
					WalletBean walletBean = new WalletBean();
					walletBean.setId(list.optJSONObject(i).optInt("id"));
					walletBean.setAmount(list.optJSONObject(i).optString("amount"));
					walletBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
					walletBean.setType(list.optJSONObject(i).optString("type"));
					walletBean.setTransaction_money_records_type(list.optJSONObject(i).optString("transaction_money_records_type"));
					walletBean.setTransaction_money_records_id(list.optJSONObject(i).optInt("transaction_money_records_id"));
					walletBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
					walletBean.setTitle(list.optJSONObject(i).optString("title"));
					walletBeans.add(walletBean);
				}
				if (walletBeans.size() <= 0){
					ToastUtil.showToast("没有更多数据~");
				}
				// the first page may not have produced an adapter yet
				if (walletDetailsNewsAdapter == null){
					walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
					recRecharge.setAdapter(walletDetailsNewsAdapter);
				}else {
					walletDetailsNewsAdapter.addData(walletBeans);
				}
				smart.finishLoadMore();
			}else {
				page --;
				smart.finishLoadMore();
				ToastUtil.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			smart.finishLoadMore();
		}
	}

	/**
	 * Builds the first page and replaces the adapter, so pages loaded earlier are discarded.
	 */
	private void getWalletDetailed(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String msg = jsonObject.optString("msg");
			int code = jsonObject.optInt("code");
			int checkResult = ResponseCodeUtils.checkCode(code);
			if (checkResult == 1){
				// The refresh indicator ends once the code passes, before parsing.
				smart.finishRefresh();
				JSONObject data = jsonObject.optJSONObject("data");
				JSONArray list = data.optJSONArray("list");
				ArrayList<WalletBean> walletBeans = new ArrayList<>();
				for (int i = 0; i < list.length(); i++) {
					WalletBean walletBean = new WalletBean();
					walletBean.setId(list.optJSONObject(i).optInt("id"));
					walletBean.setAmount(list.optJSONObject(i).optString("amount"));
					walletBean.setUser_id(list.optJSONObject(i).optInt("user_id"));
					walletBean.setType(list.optJSONObject(i).optString("type"));
					walletBean.setTransaction_money_records_type(list.optJSONObject(i).optString("transaction_money_records_type"));
					walletBean.setTransaction_money_records_id(list.optJSONObject(i).optInt("transaction_money_records_id"));
					walletBean.setCreatetime(list.optJSONObject(i).optString("createtime"));
					walletBean.setTitle(list.optJSONObject(i).optString("title"));
					walletBeans.add(walletBean);
				}
				// With no entries the error layout replaces the refresh layout, and entries bring
				// the refresh layout back.
				if (walletBeans.size() <= 0){
					smart.setVisibility(View.GONE);
					layoutError.setVisibility(View.VISIBLE);
				}else {
					smart.setVisibility(View.VISIBLE);
					layoutError.setVisibility(View.GONE);
				}
				walletDetailsNewsAdapter = new WalletDetailsNewsAdapter(walletBeans);
				recRecharge.setAdapter(walletDetailsNewsAdapter);
			}else {
				smart.finishRefresh();
				ToastUtil.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			smart.finishRefresh();
		}
	}

}
