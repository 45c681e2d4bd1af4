/*
 * Routes a click on the comment-detail dialog to one of two outcomes, chosen by the int given at
 * construction: 0 opens the reply dialog, and any other value dismisses the dialog.
 */
package app.gamedetail;

import android.view.View;

import com.xt3011.gameapp.game.CommentListDetailDialog;

public final class CommentListDetailClickListener implements View.OnClickListener {
    public final int type;
    public final CommentListDetailDialog dialog;

    public CommentListDetailClickListener(CommentListDetailDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommentListDetailDialog.openReplyDialog(this.dialog);
                break;
            case 1:
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved, where plain dismiss() would throw.
                this.dialog.dismissAllowingStateLoss();
                break;
            default:
                this.dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
