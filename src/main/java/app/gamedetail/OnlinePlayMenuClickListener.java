/*
 * Handles the menu dialog's buttons: types 0, 1 and 2 run the dialog's first, second and third
 * actions, and any other type runs the fourth. A null action is skipped, and every branch
 * dismisses the dialog after its action.
 */
package app.gamedetail;

import android.view.View;

import com.xt3011.gameapp.game.OnlinePlayMenuDialog;

public final class OnlinePlayMenuClickListener implements View.OnClickListener {
    public final int type;
    public final OnlinePlayMenuDialog dialog;

    public OnlinePlayMenuClickListener(OnlinePlayMenuDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The action runs before dismissal, while the dialog is still showing.
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                if (this.dialog.firstAction != null) {
                    this.dialog.firstAction.run();
                }
                dialog.dismissAllowingStateLoss();
                break;
            case 1:
                if (this.dialog.secondAction != null) {
                    this.dialog.secondAction.run();
                }
                dialog.dismissAllowingStateLoss();
                break;
            case 2:
                if (this.dialog.thirdAction != null) {
                    this.dialog.thirdAction.run();
                }
                dialog.dismissAllowingStateLoss();
                break;
            default:
                if (this.dialog.fourthAction != null) {
                    this.dialog.fourthAction.run();
                }
                this.dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
