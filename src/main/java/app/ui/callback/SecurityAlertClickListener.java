/*
 * Click handler for the security alert dialog. Unlike most sibling listeners, action 0 is the
 * confirm path and runs confirmCallback, while any other value runs cancelCallback. Each branch
 * skips a null callback and then dismisses the dialog.
 */
package app.ui.callback;

import android.view.View;

import com.xt3011.gameapp.common.SecurityAlertDialog;

public final class SecurityAlertClickListener implements View.OnClickListener {
    public final int action;
    public final SecurityAlertDialog dialog;

    public SecurityAlertClickListener(SecurityAlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The local shadows the field with the same reference.
                SecurityAlertDialog dialog = this.dialog;
                if (dialog.confirmCallback != null) {
                    // The callback runs before the dismiss call.
                    dialog.confirmCallback.run();
                }
                dialog.dismissAllowingStateLoss();
            }
            break;

            default: {
                SecurityAlertDialog dialog = this.dialog;
                if (dialog.cancelCallback != null) {
                    dialog.cancelCallback.run();
                }
                dialog.dismissAllowingStateLoss();
            }
            break;
        }
    }
}
