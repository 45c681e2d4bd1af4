/*
 * Forwards each LiveData value to one of two static handlers of an information activity, picked by
 * the kind fixed at construction, so one class can observe two streams.
 */
package app.gamedetail;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.game.GameInformationActivity;

import app.resource.Resource;

public final class GameInfoObserver implements Observer {

    // Selects which state handler this instance forwards to.
    public final int kind;
    public final GameInformationActivity activity;

    public GameInfoObserver(GameInformationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Kind 0 goes to bindDetailState and any other value to bindInformationState; a value that
        // is not a Resource fails the cast.
        switch (kind) {
            case 0:
                GameInformationActivity.bindDetailState(activity, (Resource) value);
                return;
            default:
                GameInformationActivity.bindInformationState(activity, (Resource) value);
                return;
        }
    }
}
