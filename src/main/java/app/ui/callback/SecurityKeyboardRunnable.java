/*
 * Runnable bound to a security keyboard dialog. Action 0 deletes one character through the
 * dialog's static deleteChar, and any other value clears the whole input through clearInput. The
 * action stays fixed after construction.
 */
package app.ui.callback;

import com.xt3011.gameapp.common.SecurityKeyboardDialog;

public final class SecurityKeyboardRunnable implements Runnable {
    public final int action;
    public final SecurityKeyboardDialog dialog;

    public SecurityKeyboardRunnable(SecurityKeyboardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SecurityKeyboardDialog.deleteChar(dialog);
                break;

            default:
                SecurityKeyboardDialog.clearInput(dialog);
                break;
        }
    }
}
