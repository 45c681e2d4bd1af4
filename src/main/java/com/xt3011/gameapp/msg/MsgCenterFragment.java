/*
 * Shows the summary list of notice categories and routes taps to the host activity. All notices
 * load through the activity-scoped MsgViewModel, and the fragment reloads them on start, on
 * pull-to-refresh, on retry and whenever the message badge changes. Each load runs with the
 * LoadType stored in viewRefreshState, which then sets how the loading, error and completion
 * states are shown.
 */
package com.xt3011.gameapp.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.msg.adapter.MsgCenterAdapter;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import app.ui.bind.PageConfigFactory;

import app.gamedetail.RouteConfigProvider;

import app.reload.ReloadListener;

import app.error.ApiException;

import app.model2.Notice;
import app.model2.TripleResult;

import app.resource.Resource;

import app.request.ResultMapper;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import badge.MsgBadgeManager;

import executor.SchedulerProvider;

import refresh.OnRefreshListener;

import release.callback.ResultCallback;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import provider.ViewModelFactory;

import java.util.List;
import java.util.Objects;

public class MsgCenterFragment extends BaseFragment<FragmentRecyclerViewBinding>
		implements OnRefreshListener, ReloadListener {

	/**
	 * Stays null if the host does not implement ResultCallback, and then taps do nothing.
	 */
	private ResultCallback callback;
	private ViewStateWrapper<ApiException> viewStateService;
	/**
	 * Set before each load so that the later LOADING, SUCCEED or FAILED state is shown in the
	 * matching style. Default applies only to the first load.
	 */
	private LoadType viewRefreshState = LoadType.Default;

	private MsgCenterAdapter adapter;
	private MsgViewModel viewModel;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public int getLayoutResId() {

		return R.layout.fragment_recycler_view;
	}

	@Override
	public void initData() {

		viewModel = ViewModelFactory.get(requireActivity(), MsgViewModel.class);
		/*角标变化后重新加载列表*/
		MsgBadgeManager.getInstance().badgeState.observe(this, state -> viewModel.loadAllNotices());
		viewModel.allNotices.observe(this, this::onViewStateChanged);
		viewModel.loadAllNotices();
	}

	@Override
	public void initView() {

		binding.refreshLayout.setEnableLoadMore(false);
		binding.refreshLayout.setOnRefreshListener(this);
		binding.recyclerView.setBackgroundColor(Color.WHITE);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		adapter = new MsgCenterAdapter(requireContext());
		binding.recyclerView.setAdapter(adapter);
		// Each item is cast to Notice, so the adapter must only hold Notice objects.
		adapter.itemListener = (view, position, notice) -> onNoticeClicked((Notice) notice);
		// This fragment is also the reload listener, so a retry from the error overlay reaches
		// onReload.
		viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
				new RouteConfigProvider(29),
				new PageConfigFactory(0));
	}

	@Override
	public void onAttach(@NonNull Context context) {

		super.onAttach(context);
		if (context instanceof ResultCallback)
			this.callback = (ResultCallback) context;
	}

	/*重新加载列表*/
	public void onMsgBadgeState() {

		// Append style is used so that the reload does not show the pull-to-refresh animation
		// path.
		viewRefreshState = LoadType.Append;
		viewModel.loadAllNotices();
	}

	/*视图状态变化*/
	public void onViewStateChanged(@NonNull Resource<?> resource) {

		switch (resource.status) {

			case LOADING:
				viewStateService.showLoading(viewRefreshState);
				break;

			case SUCCEED:
				viewStateService.showContent();
				binding.refreshLayout.completeLoading(viewRefreshState);
				// The raw data goes through the scheduler with a ResultMapper, and showList
				// receives the mapped list.
				SchedulerProvider.getInstance().execute(this, resource.data,
						new ResultMapper(16), this::showList);
				break;

			case FAILED:
				viewStateService.showError(viewRefreshState, resource.error);
				binding.refreshLayout.completeLoading(viewRefreshState);
				break;

			default: break;
		}
	}

	/*列表项点击*/
	private void onNoticeClicked(@NonNull Notice notice) {

		// Codes 1, 3 and 4 match the official, trade and interaction cases in
		// MsgCenterActivity.onResult. Other types are ignored.
		switch (notice.type) {

			case OFFICIAL_NOTICE:
				if (Objects.nonNull(callback)) {
					callback.onResult(1, Bundle.EMPTY);
				}
				break;

			case TRADE_NOTICE:
				if (Objects.nonNull(callback)) {
					callback.onResult(3, Bundle.EMPTY);
				}
				break;

			case COMMENT_NOTICE:
				if (Objects.nonNull(callback)) {
					callback.onResult(4, Bundle.EMPTY);
				}
				break;

			default: break;
		}
	}

	private void showList(List items) {

		// The whole list is replaced on each success, because there is no paging here.
		adapter.replaceItems(items);
	}

	/*列表页再重新加载一次*/
	@Override
	public void onReload(AbstractViewOverlay box,@NonNull View view) {

		viewRefreshState = LoadType.Append;
		viewModel.loadAllNotices();
	}

	/*下拉刷新*/
	@Override
	public void onRefresh(@NonNull LayoutProvider layout) {

		// Refresh style lets the refresh layout finish its pull animation through completeLoading.
		viewRefreshState = LoadType.Refresh;
		viewModel.loadAllNotices();
	}
}
