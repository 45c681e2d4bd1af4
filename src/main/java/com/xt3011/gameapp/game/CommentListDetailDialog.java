/*
 * Bottom-sheet that shows one game comment and its paged replies, and lets the user like entries
 * and reply through a child CommentEditDialog. A ConcatAdapter stacks three adapters: the main
 * comment, the reply list, and an empty-state placeholder. Each load request first records its
 * LoadType in viewRefreshState and then calls viewModel.loadReplies. handleContentState reads that
 * field back to decide whether results replace the list, append to it, or are submitted as a
 * refresh. Likes go through ValueTask into viewModel.commentError, and replies through
 * CommentReleaseTask into viewModel.commentMessage. The static handlers update the adapters and
 * the overlay state from each Resource status.
 */
package com.xt3011.gameapp.game;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.widget.refresh.SmartRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.CommentReleaseHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogCommentListDetailBinding;
import com.xt3011.gameapp.game.adapter.GameCommentContentAdapter;
import com.xt3011.gameapp.game.adapter.GameCommentReplyAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailEmptyAdapter;
import com.xt3011.gameapp.game.viewmodel.GameCommentsViewModel;

import app.error.ApiException;
import app.gamedetail.CommentListDetailClickListener;
import app.gamedetail.CommentListDetailItemListener;
import app.gamedetail.CommentListDetailObserver;
import app.ui.select.LayoutProvider;
import app.model2.Comment;
import app.model2.TripleResult;
import navigation.ScreenFactory;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.request.ValueTask;
import app.request.CommentReleaseTask;
import app.resource.Resource;
import app.route.RouteHelper;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

public class CommentListDetailDialog
        extends BaseBottomSheetDialog<DialogCommentListDetailBinding>
        implements OnLoadMoreListener, ReloadListener {

    public final static int DEFAULT_INDEX = 0;

    /**
     * Game and comment ids come from the arguments written by show; they default to 0 and "".
     */
    private int gameId;

    private String commentId;

    /**
     * Chooses which adapter handleLikeState updates: false means the main comment, true means a
     * reply at the reported position.
     */
    private boolean isLikeType = false;

    private GameCommentsViewModel viewModel;

    /**
     * LoadType of the most recent reply request; handleContentState reads it when results arrive,
     * so it must be set before every loadReplies call.
     */
    private LoadType viewRefreshState = LoadType.Default;

    private ViewStateWrapper<ApiException> viewStateService;

    private final GameCommentContentAdapter commentContentAdapter = new GameCommentContentAdapter();
    private final GameCommentReplyAdapter commentReplyAdapter = new GameCommentReplyAdapter();
    private final GameDetailEmptyAdapter emptyAdapter = new GameDetailEmptyAdapter(false);
    /**
     * Adapter order fixes the list layout: the main comment first, then the replies, then the
     * placeholder.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(commentContentAdapter, commentReplyAdapter, emptyAdapter);

    /**
     * Packs the ids under the keys that initData reads, then shows the sheet with its tag.
     */
    public static CommentListDetailDialog show(FragmentManager fragmentManager, int gameId, String commentId) {
        Bundle extra = new Bundle();
        extra.putInt("game_id", gameId);
        extra.putString("game_comment_id", commentId);
        CommentListDetailDialog commentDetailDialog = new CommentListDetailDialog();
        return (CommentListDetailDialog) commentDetailDialog.showDialog(fragmentManager, "CommentListDetailDialog", extra);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_comment_list_detail;
    }

    @Override
    public int dialogStyle() {
        return R.style.AppTheme_Translucent_BottomSheetDialog;
    }

    @Override
    public int dialogExpandState() {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = bundle.getInt("game_id", 0);
        commentId = bundle.getString("game_comment_id", "");
        // 获取viewModel
        viewModel = ViewModelFactory.create(this,
                GameCommentsViewModel.class);
        // The three observers are registered before the first load, so its LOADING state is not
        // missed.
        viewModel.commentAndReplies
                .observe(this, new CommentListDetailObserver(this, 0));
        viewModel.commentError
                .observe(this, new CommentListDetailObserver(this, 1));
        viewModel.commentMessage
                .observe(this, new CommentListDetailObserver(this, 2));

        // The first load uses LoadType.Default, which makes a successful result replace the reply
        // list.
        viewModel.loadReplies(viewRefreshState, gameId, commentId);

        binding.bottomBar
                .setOnClickListener(new CommentListDetailClickListener(this, 0));
    }

    @Override
    public void initView() {
        binding.closeButton
                .setOnClickListener(new CommentListDetailClickListener(this, 1));
        if (getDialog() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        binding.spaceView
                .setOnClickListener(new CommentListDetailClickListener(this, 2));

        @ColorInt int themeColor = ColorUtils.getThemeColor(requireContext(), android.R.attr.windowBackground);
        binding.refreshLayout.setBackgroundColor(themeColor);
        // Pull-to-refresh is disabled; replies grow only through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // load more turns on unless it was switched manually
        refreshLayout.setOnLoadMoreListener(this);

        binding.commentList
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        // Divider lines use the theme's highlight color and are inset from the start by the x108
        // dimension.
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.paddingStart = getResources().getDimensionPixelSize(R.dimen.x108);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        builder.leadingCount = 1;
        binding.commentList
                .addItemDecoration(builder.build());
        binding.commentList.setAdapter(adapter);
        commentContentAdapter.likeClickListener = new CommentListDetailItemListener(this, 0);
        commentReplyAdapter.itemListener = new CommentListDetailItemListener(this, 1);
        commentReplyAdapter.replyCallback = new CommentListDetailItemListener(this, 2);

        viewStateService = ViewStateWrapper
                .create(
                        binding.refreshLayout,
                        this,
                        new ScreenFactory(20),
                        new ScreenFactory(21)
                );
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        // Each entry point stores its LoadType before loading, so the shared handler knows how to
        // merge the page.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadReplies(viewRefreshState, gameId, commentId);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadReplies(viewRefreshState, gameId, commentId);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        viewRefreshState = LoadType.Default;
        viewModel.loadReplies(viewRefreshState, gameId, commentId);
    }

    public static void handleContentState(CommentListDetailDialog nativeObj, Resource<Pair<Comment, List<Comment>>> objectResource) {
        // Outcome of a reply page load: loading shows the matching indicator, success fills the
        // adapters, and failure clears the main comment unless it was a load-more.
        switch (objectResource.status) {
            case LOADING:
                nativeObj.viewStateService.showLoading(nativeObj.viewRefreshState);
                break;
            case SUCCEED:
                Pair<Comment, List<Comment>> data = objectResource.data;
                // A null payload becomes a blank Comment and an empty reply list, so the title and
                // adapters still update.
                Comment comment = data != null ? data.first : new Comment();
                nativeObj.binding.titleText.setText(String.format("%s条评论", comment.getReplyCount()));
                nativeObj.commentContentAdapter.addItem(comment);
                List<Comment> commentList = data != null ? data.second : Collections.emptyList();
                // An empty page tells the refresh layout that no more data follows.
                nativeObj.binding.refreshLayout.finishLoading(nativeObj.viewRefreshState, commentList.isEmpty());
                // For Default or Append, the reply list is replaced as a whole, or swapped for the
                // "no comments" placeholder when the page is empty.
                if (nativeObj.viewRefreshState == LoadType.Default || nativeObj.viewRefreshState == LoadType.Append) {
                    if (commentList.isEmpty()) {
                        nativeObj.emptyAdapter.showEmptyMessage(null,
                                "暂无相关评论",
                                R.drawable.icon_game_detail_no_trade_record);
                        nativeObj.commentReplyAdapter.clearList(null);
                    } else {
                        nativeObj.emptyAdapter.clearList(null);
                        nativeObj.commentReplyAdapter.replaceItems(commentList);
                    }
                } else {
                    // For Refresh and LoadMore, the page is submitted with an append flag that is
                    // true only for LoadMore.
                    nativeObj.commentReplyAdapter.submitItems(commentList, nativeObj.viewRefreshState == LoadType.LoadMore, null);
                }
                nativeObj.viewStateService.showEmpty();
                break;
            case FAILED:
                nativeObj.binding.refreshLayout.completeLoading(nativeObj.viewRefreshState);
                nativeObj.viewStateService.showData(nativeObj.viewRefreshState, objectResource.error);
                // A failed load-more keeps the content already shown; any other failed load clears
                // the main comment.
                if (nativeObj.viewRefreshState == LoadType.LoadMore)
                    break;
                nativeObj.commentContentAdapter.clearList(null);
                break;
            default:
                break;
        }
    }

    /**
     * result.first is the reply position that was liked, and result.third is the new like count.
     * Items are changed in place and then refreshed with the changed comment as payload.
     */
    public static void handleLikeState(CommentListDetailDialog nativeObj, @NonNull Resource<TripleResult<Integer, ?, Integer>> resource) {
        switch (resource.status) {
            case SUCCEED:
                nativeObj.viewStateService.showEmpty();

                // The payload is used without a null check, so a SUCCEED result must carry data.
                TripleResult<Integer, ?, Integer> result = resource.data;
                int position = result.first;
                int likeCount = result.third;
                if (!nativeObj.isLikeType) {
                    List<Comment> comments = nativeObj.commentContentAdapter.getCurrentList();
                    // Every main-comment entry whose id equals this dialog's commentId is given
                    // the new count and marked liked.
                    for (int i = 0; i < comments.size(); i++) {
                        Comment content = comments.get(i);
                        if (content.getCommentId()
                                .equals(nativeObj.commentId)) {
                            content.setSupport(likeCount);
                            content.markLiked();
                            nativeObj.commentContentAdapter
                                    .notifyItemChanged(i, content);
                        }
                    }
                } else {
                    // position indexes the reply adapter's current list, so it must still point at
                    // the same reply when the result arrives.
                    Comment comment = (Comment) nativeObj
                            .commentReplyAdapter
                            .getCurrentList()
                            .get(position);
                    comment.setSupport(likeCount);
                    comment.markLiked();
                    nativeObj.commentReplyAdapter
                            .notifyItemChanged(position, comment);
                }
                break;
            case FAILED:
                nativeObj.viewStateService.showEmpty();
                break;
            case LOADING:
                nativeObj.viewStateService.showDefault();
                break;
            default:
                break;
        }
    }

    /**
     * Outcome of releasing a reply: success and failure each show a snackbar with the message, and
     * completion restores the cached draft.
     */
    public static void handleCommentState(CommentListDetailDialog nativeObj, @NonNull Resource<String> resource) {
        switch (resource.status) {
            case SUCCEED:
                nativeObj.viewStateService.showEmpty();
                // 显示回复成功
                String message = resource.data;
                nativeObj.showSnackBar(message);
                break;
            case FAILED:
                nativeObj.viewStateService.showEmpty();
                // 显示回复失败
                String error = resource.error.getMsg();
                nativeObj.showSnackBar(error);
                break;
            case LOADING:
                nativeObj.viewStateService.showDefault();
                break;
            case COMPLETED:
                nativeObj.viewStateService.showEmpty();
                // below code for recover input text
                CommentReleaseHelper.getInstance()
                        .subscribeComments(nativeObj,
                                nativeObj.gameId,
                                content -> showInputText(nativeObj, content));
                break;
            default:
                break;
        }
    }

    public static void openReplyDialog(CommentListDetailDialog nativeObj) {
        // Passing commentId as the secondary id makes the reply target the main comment itself.
        nativeObj.showCommentEditDialog(nativeObj.commentId);
    }

    public final void showCommentEditDialog(String secondaryId) {
        // Logged-out users are sent to the login route and no dialog opens.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance()
                    .createLoginRoute(requireContext())
                    .start();
            return;
        }
        Bundle extra = new Bundle();
        extra.putInt("game_id", gameId);
        // The primary id is always this dialog's comment; the secondary id names the entry being
        // replied to.
        extra.putString("primary_comment_id", commentId);
        extra.putString("secondary_comment_id", secondaryId);
        CommentEditDialog commentEditDialog = new CommentEditDialog();
        commentEditDialog.listener = new CommentEditDialog.EditCallback() {
            @Override
            public void onReleaseComment(int gameId, String primaryId, String secondaryId, String inputText) {
                // Login is checked again when the reply is submitted, not only when the editor
                // opens.
                if (!AccountHelper.getInstance().isLoggedIn()) {
                    RouteHelper.getInstance()
                            .createLoginRoute(requireContext())
                            .start();
                } else {
                    // The result lands in commentMessage, which drives handleCommentState.
                    new CommentReleaseTask(gameId, primaryId, secondaryId, inputText)
                            .load(viewModel.commentMessage);
                }
            }

            @Override
            public void fillContent(String content) {
                showInputText(CommentListDetailDialog.this, content);
            }
        };
        // The editor is shown with the child fragment manager, so it is tied to this dialog.
        commentEditDialog.showDialog(getChildFragmentManager(), "CommentEditDialog", extra);
    }

    public static void showInputText(CommentListDetailDialog nativeObj, String content) {
        if (StringUtils.isNotBlank(content)) {
            nativeObj.binding.commentEditText.setText(content);
        } else {
            // The text is cleared before the hint is set, because Android shows a hint only on an
            // empty field.
            nativeObj.binding.commentEditText.setText("");
            nativeObj.binding.commentEditText.setHint("我来说两句...");
        }
    }

    /**
     * The position goes to the like task; handleLikeState later reads it back as result.first.
     */
    public final void likeComment(int position, @NonNull Comment comment, boolean isLikeType) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance()
                    .createLoginRoute(requireContext())
                    .start();
            return;
        }

        // Loads into commentError; the position passed here is what handleLikeState receives as
        // result.first.
        new ValueTask(
                viewModel.getLifecycleOwner(),
                gameId,
                comment.getCommentId(),
                position
        ).load(viewModel.commentError);
        // Stored so the result handler knows whether the like was for the main comment or a reply.
        this.isLikeType = isLikeType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 订阅评论
        CommentReleaseHelper.getInstance()
                .subscribeComments(this, gameId, content -> showInputText(this, content));
    }
}
