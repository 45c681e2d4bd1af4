/*
 * Click handler for the game-account selector dialog: action 0 dismisses it, and any other value
 * confirms the current selection through the dialog's static confirmSelection.
 */
package app.ui.callback;

import android.view.View;

import com.xt3011.gameapp.common.GameAccountSelectorDialog;

public final class GameAccountSelectorClickListener implements View.OnClickListener {
    public final int action;
    public final GameAccountSelectorDialog dialog;

    public GameAccountSelectorClickListener(GameAccountSelectorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Uses the state-loss-tolerant dismiss, so it works even after the host has saved
                // its instance state.
                dialog.dismissAllowingStateLoss();
                break;

            default:
                GameAccountSelectorDialog.confirmSelection(dialog);
                break;
        }
    }
}
