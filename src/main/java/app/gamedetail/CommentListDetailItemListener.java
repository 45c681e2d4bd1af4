/*
 * Handles taps on rows in the comment-detail dialog, with the int given at construction choosing
 * the action. Every branch casts model to Comment, so a model of any other type throws
 * ClassCastException. Type 0 likes the tapped comment at its position, passing false as the third
 * argument. Any other type opens the edit dialog for that comment's id.
 */
package app.gamedetail;

import android.view.View;

import app.ui.callback2.OnItemClickListener;
import com.xt3011.gameapp.game.CommentListDetailDialog;
import com.xt3011.gameapp.game.adapter.GameCommentReplyAdapter.ReplyCallback;
import app.model2.Comment;

public final class CommentListDetailItemListener implements OnItemClickListener, ReplyCallback {
    public final int type;
    public final CommentListDetailDialog dialog;

    public CommentListDetailItemListener(CommentListDetailDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position, Object model) {
        switch (this.type) {
            case 0:
                this.dialog.likeComment(position, (Comment) model, false);
                break;
            default:
                Comment comment = (Comment) model;
                this.dialog.showCommentEditDialog(comment.getCommentId());
                break;
        }

    }
}
