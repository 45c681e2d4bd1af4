/*
 * Click handler for the time selector dialog: action 0 dismisses it, and any other value confirms
 * the selection through the dialog's static confirmSelection.
 */
package app.ui.callback;

import android.view.View;

import com.xt3011.gameapp.common.TimeSelectorDialog;

public final class TimeSelectorClickListener implements View.OnClickListener {
    public final int action;
    public final TimeSelectorDialog dialog;

    public TimeSelectorClickListener(TimeSelectorDialog dialog, int action) {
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
                TimeSelectorDialog.confirmSelection(dialog);
                break;
        }
    }
}
