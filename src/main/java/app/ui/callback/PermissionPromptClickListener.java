/*
 * Click handler for the permission prompt dialog: action 0 runs the dialog's cancel callback, and
 * any other value runs its completion callback. Each callback is skipped when null, and neither
 * branch dismisses the dialog.
 */
package app.ui.callback;

import android.view.View;

import com.xt3011.gameapp.common.PermissionPromptDialog;

public final class PermissionPromptClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionPromptDialog dialog;

    public PermissionPromptClickListener(PermissionPromptDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (dialog.cancelCallback != null) dialog.cancelCallback.run();
                break;

            default:
                if (dialog.completionCallback != null) dialog.completionCallback.run();
                break;
        }
    }
}
