/*
 * Runs one of two actions on a password edit dialog: type 0 deletes the last digit, and every
 * other type clears the password.
 */
package app.wallet.callback;

import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;

public final class DialogActionRunnable implements Runnable {

    public final int type;
    public final WalletWithdrawalPasswordEditDialog dialog;

    public DialogActionRunnable(WalletWithdrawalPasswordEditDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                dialog.deleteDigit();
                break;
            default:
                dialog.clearPassword();
                break;
        }
    }
}
