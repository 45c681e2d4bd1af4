/*
 * Forwards LiveData updates to the comment-detail dialog's static handlers, chosen by the int
 * passed in. Type 0 goes to the content-state handler, 1 to the like-state handler, and any other
 * value to the comment-state handler. Each value is cast to Resource first.
 */
package app.gamedetail;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.game.CommentListDetailDialog;
import app.resource.Resource;

public final class CommentListDetailObserver implements Observer {
    public final int type;
    public final CommentListDetailDialog dialog;

    public CommentListDetailObserver(CommentListDetailDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CommentListDetailDialog.handleContentState(this.dialog, (Resource) obj);
                break;
            case 1:
                CommentListDetailDialog.handleLikeState(this.dialog, (Resource) obj);
                break;
            default:
                CommentListDetailDialog.handleCommentState(this.dialog, (Resource) obj);
                break;
        }
    }
}
