/*
 * Hides the owner's dialog if one is showing; the dialog is shared with ShowDialogTask through
 * owner.dialog.
 */
package webview;

import vkey.settings.ActionCallback;

public final class DismissDialogTask implements Runnable {
    public final DialogController owner;

    public DismissDialogTask(DialogController owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        if (null == owner.dialog || !(owner.dialog.isShowing())) {
            return;
        }
        try {
            // Removing message 1 first drops the delayed message ShowDialogTask posts when it
            // shows the dialog.
            owner.handler.removeMessages(1);
            owner.dialog.dismiss();
        } catch (Exception e) {
            ActionCallback.logError(e);
        }
    }
}
