/*
 * Loads a forum thread page for a forum id and subject name from GameDetailApi.getForumList,
 * picking the endpoint by login state and passing the call through DimensionUtils.map with the
 * constant 25. parse splits the data into the thread's subject Comment and the list of reply
 * Comments.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.model2.Comment;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import util.DimensionUtils;

public final class ForumSubListTask extends BaseTaskObservable {

    public final int forumId, page;
    public final String subjectName;

    public ForumSubListTask(LifecycleOwner owner, int forumId, String subjectName, int page) {
        super(owner);
        this.forumId = forumId;
        this.subjectName = subjectName;
        this.page = page;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        final String url = AccountHelper.getInstance().isLoggedIn() ?
                "loginforumsublist" : "nologinforumsublist";
        return DimensionUtils.map(25, ApiClient.getInstance().createService(true, true, GameDetailApi.class)
                .getForumList(url, forumId, subjectName, page));
    }

    @Override
    public final Pair<Comment, List<Comment>> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // Unlike the list tasks, the status code is not checked and no emptiness check is made on
        // the replies; only data rejected by JSONHelper.isValid raises an ApiException with the
        // server code and message.
        if (JSONHelper.isValid(response.getData())) {
            final Comment pojo = JSONHelper.fromJson(
                    JSONHelper.getString(response.getData(), "subject"),
                    Comment.class);
            return Pair.create(pojo, JSONHelper.toList(
                    Comment.class, JSONHelper.getString(response.getData(), "list")));
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
