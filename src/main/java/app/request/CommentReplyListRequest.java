/*
 * Fetches a list of comment-reply notices from the forum service and returns it as a typed list.
 * createSource picks the scene from replyFlag and sends it along with replyId. convert rejects any
 * code other than 1 and also treats an empty list as an error, so a successful convert always
 * returns a non-empty list.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import app.error.ApiException;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.module.platform.data.model.MsgCommentNoticeList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class CommentReplyListRequest extends BaseTaskObservable {
    public final int replyFlag;
    public final int replyId;

    public CommentReplyListRequest(LifecycleOwner lifecycleOwner, int replyFlag, int replyId) {
        super(lifecycleOwner);
        this.replyFlag = replyFlag;
        this.replyId = replyId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // A positive replyFlag selects "iReply", while zero or a negative value (for example 0 or
        // -1) selects "replyI".
        String scene = replyFlag > 0 ? "iReply" : "replyI";
        return DimensionUtils.trackInBackground(8, ApiClient.getInstance().createService(true, true, ForumApi.class)
                .getForumPage(scene,
                        replyId
                ));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        List<MsgCommentNoticeList> list = DimensionUtils.parseList(apiResponse, "list", MsgCommentNoticeList.class);
        // An empty list throws with code -202 but keeps the server's message, so an empty page
        // reaches callers as an error rather than as an empty result.
        if (list.isEmpty()) {
            throw ApiException.builder(-202, apiResponse.getMsg());
        }
        return list;
    }
}
