/*
 * Emits the comment-release helper's comment DAO on subscription, so that consumers can read and
 * write comment records on it; both branches emit the same DAO.
 */
package app.account;

import androidx.annotation.NonNull;

import com.module.platform.data.db.CommentReleaseHelper;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * 评论发布发射器.
 */
public final class CommentReleaseEmitter implements FlowableOnSubscribe<Object> {
    public final int type;
    public final CommentReleaseHelper helper;

    public CommentReleaseEmitter(@NonNull CommentReleaseHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final void subscribe(@NonNull FlowableEmitter<Object> emitter) {
        // Only onNext is called, once, whatever the type; type 0 and type 9 both emit
        // helper.getCommentDao().
        switch (type) {
            case 0:
                emitter.onNext(helper.getCommentDao());
                break;

            default:
                emitter.onNext(helper.getCommentDao());
                break;
        }
    }
}
