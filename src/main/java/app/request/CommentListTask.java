/*
 * Requests one page of forum comments from GameDetailApi.getForumComments, choosing the endpoint
 * path by login state, and decodes the data string into GameCommentList items. The request is
 * passed through DimensionUtils.map with the constant 24 before being returned. parse fails for
 * any code other than 1 and for an empty page.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameCommentList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import util.DimensionUtils;

public final class CommentListTask extends BaseTaskObservable {

    public final int page, forumId, pageSize;

    public CommentListTask(LifecycleOwner owner, int page, int forumId) {
        super(owner);
        this.page = page;
        this.forumId = forumId;
        // Page size is fixed at 20 and cannot be set by callers.
        this.pageSize = 20;
    }

    @Override
    public final Observable<ApiResponse<List<GameCommentList>>> createSource() {
        // Login state is read each time createSource runs, so the same task can use the logged-in
        // or anonymous path depending on when the source is built.
        final String url = AccountHelper.getInstance().isLoggedIn() ?
                "loginforumlist" : "nologinforumlist";
        return DimensionUtils.map(24, ApiClient.getInstance().createService(true, true, GameDetailApi.class)
                .getForumComments(url, page, forumId, pageSize));
    }

    @Override
    public final List<GameCommentList> parse(Object o) throws ApiException {
        final ApiResponse<List<GameCommentList>> response = (ApiResponse<List<GameCommentList>>) o;
        if (response.getCode() == 1) {
            final List<GameCommentList> list = JSONHelper.toList(GameCommentList.class, response.getData());
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
