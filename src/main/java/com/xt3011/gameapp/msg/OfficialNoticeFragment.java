/*
 * Shows a paged list of official notices and opens the detail page for a tapped row. List results
 * arrive through officialNotices, and mark-as-read results arrive through pagination. Both live in
 * the activity-scoped MsgViewModel. Tapping an unread row sends a read request with the row
 * position, sets the badge to OFFICIAL_NOTICE and asks the host to open the detail page. When the
 * read result arrives, that row is flagged read in place.
 */
package com.xt3011.gameapp.msg;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.PageTracker;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.msg.adapter.OfficialNoticeAdapter;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import app.ui.bind.PageConfigFactory;

import app.reload.ReloadListener;

import app.error.ApiException;

import app.model2.Notice;

import app.resource.Resource;

import app.request.NoticeUpdatePairRequest;

import app.ui.AbstractViewOverlay;

import app.ui.select.LayoutProvider;

import badge.MsgBadgeManager;

import refresh.OnLoadMoreListener;

import release.callback.ResultCallback;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import provider.ViewModelFactory;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OfficialNoticeFragment extends BaseFragment<FragmentRecyclerViewBinding>
		implements OnLoadMoreListener,ReloadListener {

	/**
	 * Null when the host is not a ResultCallback, and then the detail page is not opened.
	 */
	private ResultCallback callbacks;
	private ViewStateWrapper<ApiException> viewStateService;
	private LoadType viewRefreshState = LoadType.Default;

	/**
	 * Converts the current LoadType into the page argument passed to each load.
	 */
	private final PageTracker paging = new PageTracker();
	private final OfficialNoticeAdapter adapter = new OfficialNoticeAdapter();
	private MsgViewModel viewModel;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public int getLayoutResId() {

		return R.layout.fragment_recycler_view;
	}

	@Override
	public void initData() {

		viewModel = ViewModelFactory.get(requireActivity(), MsgViewModel.class);
		viewModel.officialNotices.observe(this, this::onListStateChanged);
		viewModel.pagination.observe(this, this::onDetailStateChanged);
		// The first page loads with LoadType.Default.
		viewModel.loadOfficialNotices(paging.updatePage(viewRefreshState));
	}

	@Override
	public void initView() {

		binding.refreshLayout.setOnRefreshLoadMoreListener(this);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		binding.recyclerView.setAdapter(adapter);
		adapter.itemListener = (view, position, item) -> onNoticeOpened(position, (MsgOfficialNoticeList) item);
		viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
				new PageConfigFactory(2), new PageConfigFactory(3));
	}

	@Override
	public void onAttach(@NonNull Context context) {

		super.onAttach(context);
		if (context instanceof ResultCallback)
			this.callbacks = (ResultCallback) context;
	}

	/*公告已读结果*/
	public void onDetailStateChanged(@NonNull Resource<Pair<Integer, Integer>> pair) {

		switch (pair.status) {

			case LOADING:
				viewStateService.showProgress();
				break;

			case SUCCEED:
				// The first value of the pair is used as the adapter position, and null data falls
				// back to row 0. For example, tapping the row at position 3 sends 3 with the
				// request, so row 3 is marked read.
				int index = null != pair.data ? pair.data.first : DEFAULT_INDEX;
				MsgOfficialNoticeList items = (MsgOfficialNoticeList) adapter
						.getCurrentList().get(index);
				items.markAsRead();
				// The item is passed as the payload so the adapter can rebind just that row.
				adapter.notifyItemChanged(index, items);
				viewStateService.showContent();
				break;

			case FAILED:
				// On failure the row stays unread and only the progress overlay is cleared.
				viewStateService.showContent();
				break;

			default: break;
		}
	}

	/*触发监听*/
	public void onNoticeOpened(int index,
					@NonNull MsgOfficialNoticeList items) {

		/*被点击，在未读状态*/
		if (items.getIsLook() == 0) {

			/*已读*/
			final MsgViewModel viewModel = this.viewModel;
			// Runs only when getIsLook is 0. Already-read rows skip the request and the badge
			// update.
			final int id = items.getId();
			// The id and list position travel with the request, so the pagination result can find
			// the row to update.
			new NoticeUpdatePairRequest(viewModel.getLifecycleOwner(), true, id, index)
					.execute(viewModel.pagination);
			// MsgCenterFragment observes this badge state and reloads its summary list.
			MsgBadgeManager.getInstance()
					.badgeState.setValue(Notice.NoticeType.OFFICIAL_NOTICE);
		}

		/*打开公告详情*/
		if (Objects.nonNull(callbacks)) {

			// These keys are the ones OfficialNoticeDetailFragment reads, and the notice header is
			// sent as its URL. Code 2 opens the detail page.
			final Bundle detailData = new Bundle();
			detailData.putString("title", items.getTitle());
			detailData.putString("time", items.getCreateTime());
			detailData.putString("web_url", items.getHeader());
			callbacks.onResult(2, detailData);
		}
	}

	/*列表状态变化*/
	public void onListStateChanged(@NonNull Resource<List<MsgOfficialNoticeList>> resource) {

		switch (resource.status) {

			case LOADING:
				viewStateService.showLoading(viewRefreshState);
				break;

			case FAILED:
				binding.refreshLayout.completeLoading(viewRefreshState);
				viewStateService.showError(viewRefreshState, resource.error);
				// A failed refresh or first load clears the list, while a failed load-more keeps
				// the rows already shown.
				if (viewRefreshState != LoadType.LoadMore)
					adapter.clearList(null);
				break;

			case SUCCEED:
				viewStateService.showContent();
				final List<MsgOfficialNoticeList> items = null != resource.data ?
						resource.data : Collections.emptyList();
				// Tells the refresh layout whether this page came back empty. A null list is
				// treated as empty.
				binding.refreshLayout.finishLoading(viewRefreshState, items.isEmpty());
				final boolean judge = (viewRefreshState == LoadType.LoadMore);
				// judge is true only for load-more, so new items are appended there. Every other
				// load replaces the list.
				adapter.submitItems(items, judge, null);
				break;

			default: break;
		}
	}

	/*列表页再重新加载一次*/
	@Override
	public void onReload(AbstractViewOverlay box,@NonNull View view) {

		// The assignment inside the argument stores the new state before updatePage reads it, so
		// the later list callback sees the same LoadType.
		viewModel.loadOfficialNotices(paging.
				updatePage(viewRefreshState = LoadType.Append));
	}

	/*下拉刷新*/
	@Override
	public void onRefresh(@NonNull LayoutProvider layout) {

		viewModel.loadOfficialNotices(paging.
				updatePage(viewRefreshState = LoadType.Refresh));
	}

	@Override
	public void onLoadMore(@NonNull LayoutProvider layout) {

		viewModel.loadOfficialNotices(paging.
				updatePage(viewRefreshState = LoadType.LoadMore));
	}
}
