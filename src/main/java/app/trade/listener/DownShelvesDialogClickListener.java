/*
 * Click handler for the buttons of a GameDownShelvesAlertDialog; the type given at construction
 * picks the action. With 0 it only dismisses the dialog. With any other value it first runs the
 * dialog's dismissCallback, if one is set, and then dismisses.
 */
package app.trade.listener;

import android.view.View;

import com.xt3011.gameapp.trade.GameDownShelvesAlertDialog;

public final class DownShelvesDialogClickListener implements View.OnClickListener {

    /** 0 only dismisses the dialog; any other value runs the dialog's callback before dismissing. */
    public final int type;
    public final GameDownShelvesAlertDialog dialog;

    public DownShelvesDialogClickListener(GameDownShelvesAlertDialog dialog, int type) {

        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {

            case 0:
                dialog.dismissAllowingStateLoss();
                break;
            default: {

                // The field is read into a local so that the null check and the call use the same
                // value.
                final Runnable dismissCallback = dialog.dismissCallback;
                if (dismissCallback != null)
                    dismissCallback.run();

                dialog.dismissAllowingStateLoss();
            }
            break;
        }
    }
}
