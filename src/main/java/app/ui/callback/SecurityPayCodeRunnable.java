/*
 * Runnable bound to a security pay-code dialog. Action 0 calls the dialog's static deleteChar, and
 * any other value calls clearInput. The action is fixed at construction.
 */
package app.ui.callback;

import com.xt3011.gameapp.common.SecurityPayCodeDialog;

public final class SecurityPayCodeRunnable implements Runnable {
    public final int action;
    public final SecurityPayCodeDialog dialog;

    public SecurityPayCodeRunnable(SecurityPayCodeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SecurityPayCodeDialog.deleteChar(dialog);
                break;

            default:
                SecurityPayCodeDialog.clearInput(dialog);
                break;
        }
    }
}
