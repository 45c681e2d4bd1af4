package app.gamedetail;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.game.GameInformationActivity;

import app.resource.Resource;

/**
 * Observer for the information activity. Kind 0 binds the detail state and any other value the
 * information state. Values must be Resource instances or the cast throws ClassCastException.
 */
public final class GameInfoObserver implements Observer {

    // Selects which state handler this instance forwards to.
    public final int kind;
    public final GameInformationActivity activity;

    public GameInfoObserver(GameInformationActivity gameInformationActivity, int i) {
        this.kind = i;
        this.activity = gameInformationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        GameInformationActivity gameInformationActivity = this.activity;
        switch (kind) {
            case 0:
                GameInformationActivity.bindDetailState(gameInformationActivity, (Resource) obj);
                return;
            default:
                GameInformationActivity.bindInformationState(gameInformationActivity, (Resource) obj);
                return;
        }
    }
}
