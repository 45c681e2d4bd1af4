/*
 * Holds the live data a game's comment screen observes and starts paged loads into it.
 * loadComments builds a CommentListTask for a game and loadReplies builds a ForumSubListTask for
 * one comment of that game, each passing the value PageTracker.updatePage returns for the load
 * type. Both loads read their page from the same commentSource, and each publishes into its own
 * ResultLiveData. commentError and commentMessage are created and cleared here but not written by
 * this class.
 */
package com.xt3011.gameapp.game.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameCommentList;

import vkey.settings.ActionCallback;

import viewstate.host.LoadType;

import java.util.List;
import java.util.Objects;

import app.model2.TripleResult;
import app.model2.Comment;

import app.request.CommentListTask;
import app.request.ForumSubListTask;

public class GameCommentsViewModel extends BaseViewModel {

    @Nullable
    public PageTracker commentSource;

    @Nullable
    public ActionCallback commentRepository;

    @Nullable
    public ResultLiveData<List<GameCommentList>> commentList;

    @Nullable
    public ResultLiveData<Pair<Comment, List<Comment>>> commentAndReplies;

    @Nullable
    public ResultLiveData<TripleResult<Integer, String, Integer>> commentError;

    @Nullable
    public ResultLiveData<String> commentMessage;

    public GameCommentsViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.commentSource = new PageTracker();
        this.commentRepository = new ActionCallback();
        this.commentList = new ResultLiveData<>();
        this.commentAndReplies = new ResultLiveData<>();
        this.commentError = new ResultLiveData<>();
        this.commentMessage = new ResultLiveData<>();
    }

    /**
     * Requests a page of comments for gameID into commentList. The requireNonNull checks make a
     * call after onCleared fail with NullPointerException before any task is built. updatePage
     * runs while the task's arguments are evaluated, so it always runs before load starts.
     */
    public final void loadComments(LoadType loadType, int gameID) {
        Objects.requireNonNull(commentRepository);
        Objects.requireNonNull(commentSource);

        CommentListTask task = new CommentListTask(
            getLifecycleOwner(),
            gameID,
            commentSource.updatePage(loadType)
        );

        task.load(commentList);
    }

    /**
     * Loads replies to commentID into commentAndReplies, typed as a comment paired with its reply
     * list. Its page comes from the same commentSource as loadComments, so mixing calls to the two
     * methods goes through one shared tracker.
     */
    public final void loadReplies(LoadType loadType, int gameID, String commentID) {
        Objects.requireNonNull(commentRepository);

        ForumSubListTask task = new ForumSubListTask(
                getLifecycleOwner(),
                gameID,
                commentID,
                commentSource.updatePage(loadType)
        );

        task.load(commentAndReplies);
    }

    /**
     * Nulls all six fields before the base class clears, so either load method called afterwards
     * throws NullPointerException from its repository check.
     */
    @Override
    public final void onCleared() {
        commentSource = null;
        commentRepository = null;
        commentList = null;
        commentAndReplies = null;
        commentError = null;
        commentMessage = null;
        super.onCleared();
    }
}
