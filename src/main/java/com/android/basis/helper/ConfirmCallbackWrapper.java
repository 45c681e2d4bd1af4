/*
 * Adapts a Consumer to the dialog cancel listener: on cancel the dialog is handed to the consumer,
 * which then owns dismissing it, and with no consumer the dialog is simply dismissed.
 */
package com.android.basis.helper;

import androidx.core.util.Consumer;

import com.android.basis.alert.MsgAlertDialog;

import media.picture.loader.MediaLoaderConfig;

public final class ConfirmCallbackWrapper implements MsgAlertDialog.CancelListener, MediaLoaderConfig.LoadListener {

    public final Consumer callback;

    public ConfirmCallbackWrapper(Consumer callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(MsgAlertDialog dialog) {
        if (null != callback) {
            callback.accept(dialog);
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }

}
