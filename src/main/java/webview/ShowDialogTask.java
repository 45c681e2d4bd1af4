/*
 * Shows the owner's loading dialog, creating it on first use, and posts message 1 to the owner's
 * handler after 10000 ms.
 */
package webview;

import vkey.settings.ActionCallback;

public final class ShowDialogTask implements Runnable {
    public final DialogController owner;

    public ShowDialogTask(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(null == owner.dialog) {
            owner.dialog = owner.new LoadingDialog(owner.context);
            owner.dialog.setCancelable(false);
        }
        try {
            // The message is posted only when the dialog goes from hidden to shown, so repeated
            // runs do not stack delayed messages.
            if(!owner.dialog.isShowing()) {
                owner.dialog.show();
                owner.handler.sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception e) {
            ActionCallback.logError(e);
        }
    }
}
