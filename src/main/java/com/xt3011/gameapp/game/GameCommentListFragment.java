/*
 * Shows a game's comments in a refreshable, paged list and lets a signed-in user open a comment's
 * detail dialog or like it. initData reads the game id from the arguments and binds two LiveData
 * streams of GameCommentsViewModel: commentList feeds resultObserver, and commentError carries
 * like results to likeObserver. Each load path (first load, pull-to-refresh, load-more, reload
 * after an error) stores its LoadType in viewRefreshState and then calls loadComments, so the
 * observer can read which kind of load produced each result. Item and like clicks open the login
 * route when no account is signed in.
 */
package com.xt3011.gameapp.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.error.ApiException;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.model2.TripleResult;
import app.request.ValueTask;
import app.resource.Resource;
import app.route.RouteHelper;
import navigation.ScreenFactory;
import viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.adapter.GameCommentListAdapter;
import com.xt3011.gameapp.game.viewmodel.GameCommentsViewModel;

import java.util.List;

public class GameCommentListFragment extends BaseFragment<FragmentRecyclerViewBinding> implements ReloadListener, OnLoadMoreListener {
    /** Read by the tab and listener classes of this screen; carries no meaning of its own. */
    public static final int ZERO = 0;

    private GameCommentsViewModel viewModel;
    private final GameCommentListAdapter adapter = new GameCommentListAdapter();
    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * Starts as Default, so the first loadComments from initData is neither a refresh nor a
     * load-more; the three listener callbacks overwrite it before each later request.
     */
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Stays 0 when the arguments carry no "game_id"; it is sent with every comment load, every
     * like and every detail dialog.
     */
    private int gameId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // getArguments() may return null; the empty bundle makes getInt fall back to 0 instead of
        // failing.
        final Bundle data = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = data.getInt("game_id", 0);
        viewModel = ViewModelFactory.create(this, GameCommentsViewModel.class);
        // Observers are attached before the first load starts so that its LOADING and result
        // states reach resultObserver.
        viewModel.commentList.observe(this, listState -> resultObserver(this, listState));
        viewModel.commentError.observe(this, likeState -> likeObserver(this, likeState));
        viewModel.loadComments(viewRefreshState, gameId);
    }

    @Override
    public void initView() {
        binding.refreshLayout.setRefreshListener(this);
        // The item listener casts the clicked object to GameCommentList, while the like listener
        // passes it on as it comes.
        adapter.itemListener = (view, position, given) -> handleItemClick(this, (GameCommentList) given);
        adapter.likeClickListener = (view, position, given) -> likeComment(this, position, given);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setAdapter(adapter);

        final LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.paddingStart = getResources().getDimensionPixelSize(R.dimen.x108);
        builder.paddingEnd = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        binding.recyclerView.addItemDecoration(builder.build());

        // Built after the adapter and decoration, around the refresh layout, with this fragment
        // passed as the ReloadListener.
        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout, this,
                new ScreenFactory(23),
                new ScreenFactory(24)
        );
    }

    /**
     * One observer handles the first load, refresh, retry and load-more alike, told apart by
     * viewRefreshState.
     */
    public static void resultObserver(GameCommentListFragment fragment, Resource<List<GameCommentList>> listState) {
        switch (listState.status) {
            case LOADING -> {
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
            }
            case SUCCEED -> {
                fragment.viewStateService.showEmpty();
                final List<GameCommentList> comments = listState.data;
                // data is dereferenced directly, so a SUCCEED state must carry a non-null list;
                // whether the page came back empty is passed along with the load type.
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, comments.isEmpty());
                // Only LoadMore yields true; Default, Refresh and Append all pass false to
                // submitItems.
                final boolean loadMore = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.adapter.submitItems(comments, loadMore, null);
            }
            case FAILED -> {
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);
                fragment.viewStateService.showData(fragment.viewRefreshState, listState.error);
                // A failed load-more keeps the rows already shown, and any other failed load
                // empties the list. For example, with 20 rows shown, a failed load-more leaves 20
                // rows, while a failed refresh leaves 0.
                if (fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.adapter.clearList(null);
            }
        }
    }

    public static void handleItemClick(GameCommentListFragment fragment, GameCommentList data) {
        // When no account is signed in, the login route opens and the method returns, so the
        // dialog never opens.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).navigate();
            return;
        }
        // The dialog gets the game id from the arguments together with the clicked comment's id.
        CommentListDetailDialog.show(fragment.getChildFragmentManager(), fragment.gameId, data.getCommentId());
    }

    /**
     * A like requires a signed-in account as well. The row's position goes with the request and
     * comes back as the result's first value.
     */
    public static void likeComment(GameCommentListFragment fragment, int position, GameCommentList data) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).navigate();
            return;
        }
        // The result is loaded into commentError, the LiveData that initData bound to
        // likeObserver, which is how the like result reaches the row.
        new ValueTask(fragment.viewModel.getLifecycleOwner(), fragment.gameId, data.getCommentId(), position).load(fragment.viewModel.commentError);
    }

    /**
     * Marks the liked row and shows the server's count for it.
     */
    public static void likeObserver(GameCommentListFragment fragment, Resource<TripleResult<Integer, String, Integer>> likeState) {
        // The size check drops a result whose position no longer exists. For example, a like sent
        // for row 7 that returns after a refresh left 5 rows is ignored. Failed likes change
        // nothing.
        if (likeState.status == Resource.Status.SUCCEED && fragment.adapter.getCurrentList().size() > likeState.data.first) {
            final GameCommentList comment = (GameCommentList) fragment.adapter.getCurrentList().get(likeState.data.first);
            comment.markLiked();
            comment.setSupport(likeState.data.third);
            // Passes the updated comment as the payload for that single row.
            fragment.adapter.notifyItemChanged(likeState.data.first, comment);
        }
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider provider) {
        // Set before loading so that resultObserver treats the reply as load-more: on failure, the
        // rows already shown stay.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadComments(viewRefreshState, gameId);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider provider) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadComments(viewRefreshState, gameId);
    }

    @Override
    public void onReload(AbstractViewOverlay provider, @NonNull View view) {
        // A reload from the error screen uses Append, so a failed reload empties the list just as
        // a failed refresh does.
        viewRefreshState = LoadType.Append;
        viewModel.loadComments(viewRefreshState, gameId);
    }

    @NonNull
    public static Bundle toBundle(int gameId) {
        final Bundle bundle = new Bundle();
        // Uses the same key that initData reads, so toBundle(42) gives a fragment whose gameId is
        // 42.
        bundle.putInt("game_id", gameId);
        return bundle;
    }
}
