/*
 * Click handler for the version upgrade dialog: action 0 dismisses it. Any other value registers a
 * new VersionUpgradeCallback, bound to the same dialog, on the dialog's download task.
 */
package app.ui.callback;

import android.view.View;

import com.xt3011.gameapp.common.VersionUpgradeDialog;

public final class VersionUpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final VersionUpgradeDialog dialog;

    public VersionUpgradeClickListener(VersionUpgradeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dialog.dismissAllowingStateLoss();
            }
            break;

            default:
                // A new callback object is created and added on each click of this branch.
                dialog.downloadTask.addCallback(new VersionUpgradeCallback(dialog));
                break;
        }
    }
}
