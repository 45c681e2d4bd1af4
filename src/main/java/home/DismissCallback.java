package home;

import app.popup2.PopupManager;
import app.popup2.PopupType;

/**
 * Runs when a start popup of the main screen goes away: marks its type as shown, which reloads the
 * popup list so the next one can show. Kind 0 is the official notice, 1 the screen ad, 2 the
 * survey.
 */
public final class DismissCallback implements Runnable {
    public final int kind;

    public DismissCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PopupManager.getInstance().setShowing(PopupType.OFFICIAL_NOTICE);
                break;
            case 1:
                PopupManager.getInstance().setShowing(PopupType.SCREEN_ADV);
                break;
            default:
                PopupManager.getInstance().setShowing(PopupType.QUESTION_SURVEY);
                break;
        }
    }
}
