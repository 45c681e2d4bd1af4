/*
 * Reacts to three kinds of LiveData update on the game detail content page, with the int passed in
 * choosing the branch. Type 0 takes a loaded GameDetail, adds its introduction and screenshots to
 * the content adapter as a TagInfo row, then starts GameCommentLoader for that game with
 * viewModel.detailCommentPair. Type 1 takes a pair of API responses, adds the first list to the
 * comment adapter as a (gameId, list) pair and passes the second list to
 * SchedulerProvider.runAsync. Other types apply a like result to a comment inside the comment
 * adapter's first item and switch the view state along the way.
 */
package app.gamedetail;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameDetail;
import com.xt3011.gameapp.game.GameDetailContentFragment;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

import java.util.Collections;
import java.util.List;

import app.model2.TagInfo;
import app.model2.TripleResult;
import network2.ApiResponse;
import vkey.settings.ActionCallback;
import app.request.GameCommentLoader;
import app.request.ResultMapper;
import rx.AccountUpdater;
import rx.SchedulerProvider;
import app.resource.Resource;

public final class GameDetailContentObserver implements Observer {
    public final int type;
    public final GameDetailContentFragment fragment;

    public GameDetailContentObserver(GameDetailContentFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource;
        Pair pair;
        List list;

        switch (this.type) {
            case 0:
                resource = (Resource) obj;
                this.fragment.getClass();
                // Only SUCCEED does anything here; every other status leaves the content adapter
                // untouched.
                switch (resource.status) {
                    case SUCCEED:
                        GameDetail detail = (GameDetail) resource.data;
                        QuickListAdapter contentAdapter = this.fragment.contentAdapter;
                        String introduction = detail.getIntroduction();
                        int isVertical = detail.getIsVertical();
                        List<String> screenshots = detail.getScreenshots();
                        contentAdapter.getClass();
                        // The row carries the fragment's gameId, while the comment load below uses
                        // the id read from the detail.
                        contentAdapter.addItem(new TagInfo(introduction, this.fragment.gameId, isVertical, screenshots));
                        GameDetailViewModel viewModel = this.fragment.viewModel;
                        int gameId = detail.getGameId();
                        ActionCallback actionCallback = viewModel.detailRepository;
                        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                        actionCallback.getClass();
                        // Comments are requested only once the detail has arrived, and load() is
                        // given detailCommentPair.
                        new GameCommentLoader(actionCallback, lifecycleOwner, gameId).load(viewModel.detailCommentPair);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                resource = (Resource) obj;
                this.fragment.getClass();
                // This switch uses the status ordinal rather than its constant. Ordinal 1 handles
                // both lists, ordinal 2 adds an empty comment row, and other ordinals do nothing.
                switch (resource.status.ordinal()) {
                    case 1:
                        pair = (Pair) resource.data;
                        // A null pair or a null first value falls back to an empty list, so the
                        // comment adapter still gains a row. Example: if pair.first holds three
                        // comments, the adapter gets Pair(gameId, those three).
                        list = pair != null && ((ApiResponse) pair.first).value != null ? (List) (((ApiResponse) pair.first).value) : Collections.emptyList();
                        QuickListAdapter commentAdapter = this.fragment.commentAdapter;
                        commentAdapter.getClass();
                        commentAdapter.addItem(Pair.create(this.fragment.gameId, list));
                        // The adapter's lifecycleOwner is set to the fragment after the row is
                        // added, in both branches that add one.
                        this.fragment.commentAdapter.lifecycleOwner = this.fragment;
                        // The second response's list uses the same null fallback and goes to
                        // runAsync rather than to an adapter.
                        list = pair != null && ((ApiResponse) pair.second).value != null ? (List) (((ApiResponse) pair.second).value) : Collections.emptyList();
                        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
                        ResultMapper resultMapper = new ResultMapper(
                                14);
                        AccountUpdater accountUpdater = new AccountUpdater(
                                this.fragment,
                                8
                        );
                        schedulerProvider.getClass();
                        // runAsync receives the fragment, the list, ResultMapper(14) and an
                        // AccountUpdater bound to the fragment with 8.
                        SchedulerProvider.runAsync(
                                this.fragment,
                                list,
                                resultMapper,
                                accountUpdater
                        );
                        break;
                    case 2:
                        QuickListAdapter commentAdapter2 = this.fragment.commentAdapter;
                        list = Collections.emptyList();
                        commentAdapter2.getClass();
                        // An empty list still adds one row, so the first adapter item is a
                        // (gameId, list) pair in both ordinal branches, as the like branch below
                        // expects.
                        commentAdapter2.addItem(Pair.create(this.fragment.gameId, list));
                        this.fragment.commentAdapter.lifecycleOwner = this.fragment;
                        break;
                    default:
                        break;
                }
                break;
            default:
                resource = (Resource) obj;
                this.fragment.getClass();
                switch (resource.status) {
                    case SUCCEED:
                        // A successful like ends in showEmpty(), FAILED also ends in showEmpty(),
                        // and only LOADING uses showDefault().
                        this.fragment.viewStateService.showEmpty();
                        TripleResult tripleResult = (TripleResult) resource.data;
                        // TripleResult carries the comment index in first and the new support
                        // count in third; second is not read here.
                        int commentIndex = (Integer) tripleResult.first;
                        int supportCount = (Integer) tripleResult.third;
                        GameDetailCommentAdapter commentAdapter3 = this.fragment.commentAdapter;
                        // The update applies only when the adapter has a first item and that
                        // item's list has an entry at commentIndex. Example: commentIndex 2 with
                        // three comments updates the third one, while with two comments nothing
                        // changes.
                        if (commentAdapter3.getCurrentList().size() > 0) {
                            pair = (Pair) commentAdapter3.getCurrentList().get(0);
                            if (pair != null && ((List) pair.second).size() > commentIndex) {
                                GameCommentList commentList = (GameCommentList) ((List) pair.second).get(commentIndex);
                                commentList.markLiked();
                                commentList.setSupport(supportCount);
                                // The changed comment is published with its index on
                                // commentLiveData rather than by resubmitting the adapter list.
                                commentAdapter3.commentLiveData.setValue(
                                        Pair.create(
                                                commentIndex,
                                                commentList
                                        )
                                );
                                break;
                            }
                        }
                        break;
                    case FAILED:
                        // The failure message is shown before the view state is reset.
                        this.fragment.showSnackBar(resource.error.getMsg());
                        this.fragment.viewStateService.showEmpty();
                        break;
                    case LOADING:
                        this.fragment.viewStateService.showDefault();
                        break;
                    default:
                        break;
                }
        }

    }
}
