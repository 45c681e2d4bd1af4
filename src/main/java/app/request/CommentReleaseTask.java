/*
 * Posts a reply with title and content to a forum comment through GameDetailApi.replyForum and, on
 * success, deletes the row keyed by commentId from CommentReleaseHelper's commentReleaseDao. It
 * uses the base class's no-owner constructor.
 */
package app.request;

import app.api.GameDetailApi;
import app.resource.BaseTaskObservable;

import com.module.platform.data.db.CommentReleaseHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class CommentReleaseTask extends BaseTaskObservable {

    public final int commentId;
    public final String title, content, token;

    public CommentReleaseTask(int commentId, String title, String content, String token) {
        super();
        this.commentId = commentId;
        this.title = title;
        this.content = content;
        this.token = token;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, GameDetailApi.class)
                .replyForum(commentId, title, content, token);
    }

    @Override
    public final String parse(Object o) {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // Only code 1 deletes the stored entry; either way the server message is returned, so a
        // failure is reported as a message rather than an exception.
        if (response.getCode() == 1)
            CommentReleaseHelper.getInstance().commentReleaseDao().delete(commentId);
        return response.getMsg();
    }
}
