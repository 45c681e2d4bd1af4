package home;

import androidx.core.util.Consumer;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.main.MainActivity;

import app.popup2.PopupManager;
import app.popup2.PopupType;

/**
 * Consumers of the main screen. Kind 0 gets the account on each change and updates the floating
 * icon. Kind 1 gets the app activity when its dialog is dismissed: the activity popup counts as
 * shown and the floating icon moves in from the middle of the screen.
 */
public final class MainCallback implements Consumer {
    public final MainActivity activity;
    public final int kind;

    public MainCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            activity.updateFloatVisibility((Account) value);
            return;
        }
        PopupManager.getInstance().setShowing(PopupType.APP_ACTIVITY);
        activity.showFloatWindow(false);
    }
}
