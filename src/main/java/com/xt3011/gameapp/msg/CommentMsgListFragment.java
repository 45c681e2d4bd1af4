/*
 * Shows one paged list of comment notices: either replies to the user or the user's own comments,
 * picked by the int argument that getDefault stores. initData reads that type, binds three
 * MsgViewModel streams to handlers, and requests the first page. Refresh, load-more and reload
 * each set viewRefreshState before asking for a page from PageTracker, and handleListState reads
 * that state to decide between appending and replacing and which loading or error view to show.
 * Tapping a row marks it read and opens the comment detail dialog, and liking sends a request;
 * both carry the row position back so the result handler updates that row in place.
 */
package com.xt3011.gameapp.msg;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PageTracker;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.CommentListDetailDialog;
import com.xt3011.gameapp.msg.adapter.CommentNoticeAdapter;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import app.error.ApiException;
import badge.MsgBadgeManager;
import app.gamedetail.RouteConfigProvider;
import app.ui.select.LayoutProvider;
import app.model2.Notice;
import app.model2.TripleResult;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.request.MessagePairRequest;
import app.request.UserCountLoader;
import app.resource.Resource;
import app.route.RouteHelper;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

/**
 * 评论通知
 * 1. 回复我
 * 2. 我的评论
 */
public class CommentMsgListFragment
        extends BaseFragment<FragmentRecyclerViewBinding>
        implements OnLoadMoreListener,
        ReloadListener {

    // 回复我的
    public static final int REPLY_ME = 0;

    // 我的评论
    public static final int MY_COMMENT = 1;

    /**
     * Written by getDefault and read in initData; when it is absent the list keeps REPLY_ME.
     */
    private static final String KEY_BUNDLE_DATA = "data_type";

    // 列表分页管理器
    private final PageTracker paging = new PageTracker();

    // 列表适配器
    private final CommentNoticeAdapter adapter = new CommentNoticeAdapter();

    // 通知消息类型
    private int dataType = REPLY_ME;

    // 网络状态服务
    private ViewStateWrapper<ApiException> viewStateService;

    private MsgViewModel viewModel;

    // 当前列表数据类型
    private LoadType viewRefreshState = LoadType.Default;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // 消息内容：REPLY_ME(回复我的)
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Missing arguments fall back to Bundle.EMPTY, so dataType stays REPLY_ME; the adapter is
        // given the same type on the next line.
        dataType = bundle.getInt(KEY_BUNDLE_DATA, dataType);
        adapter.displayType = dataType;
        viewModel = ViewModelFactory.get(this, MsgViewModel.class);
        // 列表请求相应结果
        viewModel.commentNotices.observe(this, this::handleListState);
        // 点赞请求响应结果
        viewModel.tripleState.observe(this, this::handleLikeResult);
        // 已阅读结果
        viewModel.resultMessage.observe(this, this::handleCountResult);
        // 首次进入加载列表
        viewModel.loadCommentNotices(paging.updatePage(viewRefreshState), dataType);
    }

    @Override
    public void initView() {
        // This fragment handles both pull-to-refresh and load-more, so both go through
        // paging.updatePage.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // 分割线
        int start = getResources().getDimensionPixelSize(R.dimen.x108);
        int end = getResources().getDimensionPixelSize(R.dimen.x20);
        int color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.mode = 3;
        // The divider is inset by x108 at the start and x20 at the end, has size 1, and uses the
        // theme's highlight color.
        builder.paddingStart = start;
        builder.paddingEnd = end;
        builder.color = color;
        builder.dividerSize = 1;
        binding.recyclerView.addItemDecoration(builder.build());
        // 条目点击与点赞
        this.adapter.itemListener = (view, position, item) -> onReplyClick(position, (MsgCommentNoticeList) item);
        this.adapter.clickListener = (view, position, item) -> onLikeClick(position, item);
        // 网络状态管理器
        this.viewStateService = ViewStateWrapper.create(
                binding.refreshLayout,
                this,
                new RouteConfigProvider(26),
                new RouteConfigProvider(27));
    }

    /**
     * A logged-out user is sent to login and nothing is marked read. Otherwise the read request,
     * the badge event and the detail dialog all run at once, so the dialog opens before the read
     * result arrives.
     */
    public void onReplyClick(int position, MsgCommentNoticeList item) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            // 跳转登录
            RouteHelper.getInstance()
                    .createLoginRoute(requireContext())
                    .navigate();
        } else {
            // 标记为已读
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            // The row position travels with the request and comes back as the Pair's first value
            // in handleCountResult, which uses it to update that row.
            new MessagePairRequest(lifecycleOwner, item.getId(), position)
                    .execute(viewModel.resultMessage);
            // 发送评论通知事件
            MsgBadgeManager.getInstance()
                    .badgeState
                    .setValue(Notice.NoticeType.COMMENT_NOTICE);
            // 跳转评论详情
            CommentListDetailDialog.show(
                    getChildFragmentManager(),
                    item.getGameId(),
                    item.getMid());
        }
    }

    /**
     * 评论点赞
     *
     * @param position 列表对应位置
     * @param item     待点赞数据
     */
    public void onLikeClick(int position, MsgCommentNoticeList item) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            // 跳转登录
            RouteHelper.getInstance()
                    .createLoginRoute(requireContext())
                    .navigate();
        } else if (item.getIsLike() == 0) {
            // 点赞请求
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            // The position comes back as the first value of the TripleResult that handleLikeResult
            // reads.
            new UserCountLoader(lifecycleOwner, item.getGameId(), item.getId(), position)
                    .execute(viewModel.tripleState);
        }
    }

    public void handleListState(Resource<List<MsgCommentNoticeList>> resource) {
        switch (resource.status) {
            // 正在加载数据
            case LOADING:
                // The current load type is passed so the state view can tell a first load from a
                // refresh or a load-more.
                viewStateService.showLoading(viewRefreshState);
                break;

            // 加载数据成功
            case SUCCEED:
                viewStateService.showEmpty();
                // 加载数据
                List<MsgCommentNoticeList> results = resource.data != null
                        ? resource.data : Collections.emptyList();
                // 重置上拉加载更多是否启动状态
                boolean isEmpty = results.isEmpty();
                // Passes whether this page came back empty along with the load type that started
                // it.
                binding.refreshLayout.finishLoading(viewRefreshState, isEmpty);
                // 追加或替换列表
                boolean append = LoadType.LoadMore == viewRefreshState;
                // Only LoadMore appends. Default, Refresh and Append (used by onReload) all
                // replace the list, so a reload after an error starts over.
                adapter.submitItems(results, append, null);
                break;

            // 加载数据失败
            case FAILED:
                binding.refreshLayout.completeLoading(viewRefreshState);
                // 显示错误视图
                viewStateService.showError(viewRefreshState, resource.error);
                // 清空列表
                if (viewRefreshState != LoadType.LoadMore) {
                    // A failed load-more keeps the rows already shown; a failure of any other type
                    // empties the list.
                    adapter.clearList(null);
                }
                break;

        }
    }

    /**
     * The result carries the row index as first and the new like count as third.
     */
    public void handleLikeResult(Resource<? extends TripleResult<Integer, ?, Integer>> result) {
        switch (result.status) {
            // 正在加载数据
            case LOADING:
                viewStateService.showDefault();
                break;

            // 加载数据成功
            case SUCCEED:
                viewStateService.showEmpty();
                // 加载数据
                TripleResult<Integer, ?, Integer> results = result.data;
                // For example, first = 3 and third = 12 set row 3's support to 12, mark it liked,
                // and redraw only that row.
                int index = results != null ? results.first : 0;
                List<MsgCommentNoticeList> resultList = adapter.getCurrentList();
                // 外部数据更新
                MsgCommentNoticeList remote = resultList.get(index);
                remote.setSupport(results.third);
                remote.markAsLiked();
                // Passing the item as the payload lets the adapter redraw the row in part instead
                // of rebinding it fully.
                adapter.notifyItemChanged(index, remote);
                break;


            // 加载数据失败
            case FAILED:
                // 提示错误信息
                showSnackBar(result.error.getMsg());
                viewStateService.showEmpty();
                break;

        }
    }

    public void handleCountResult(Resource<Pair<Integer, String>> result) {
        switch (result.status) {
            // 正在加载数据
            case LOADING:
                viewStateService.showDefault();
                break;

            // 加载数据成功
            case SUCCEED:
                Pair<Integer, String> results = result.data;
                // Only the position is used; the Pair's string is ignored. The position defaults
                // to 0 when there is no data.
                int position = results != null ? results.first : 0;
                // 外部数据更新
                MsgCommentNoticeList item = (MsgCommentNoticeList) adapter
                        .getCurrentList()
                        .get(position);
                // Marked read in place, and only this row is redrawn instead of the whole list
                // reloading.
                item.markAsRead();
                adapter.notifyItemChanged(position, item);
                viewStateService.showEmpty();
                break;

            case FAILED:
                viewStateService.showEmpty();
                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        // LoadMore makes the next SUCCEED append to the list.
        viewRefreshState = LoadType.LoadMore;
        // 列表请求
        viewModel.loadCommentNotices(paging.updatePage(viewRefreshState), dataType);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        // Refresh makes the next SUCCEED replace the list.
        viewRefreshState = LoadType.Refresh;
        // 列表请求
        viewModel.loadCommentNotices(paging.updatePage(viewRefreshState), dataType);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        // Reloading from the error view uses Append, and handleListState treats that like a
        // refresh by replacing the list.
        viewRefreshState = LoadType.Append;
        // 列表请求
        viewModel.loadCommentNotices(paging.updatePage(viewRefreshState), dataType);
    }

    @NonNull
    public static CommentMsgListFragment getDefault(int dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BUNDLE_DATA, dataType);
        CommentMsgListFragment fragment = new CommentMsgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
