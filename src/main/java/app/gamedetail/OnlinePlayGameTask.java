/*
 * Runs one step of the online play activity, chosen by the int passed in. 0 enters full screen, 1
 * calls showContentDelayed, 2 finishes the activity, 3 calls postDeferredSetup and 4 calls
 * slideOutButton. Any other value turns off the light status-bar appearance.
 */
package app.gamedetail;

import com.android.basis.helper.DeviceUtils;
import com.xt3011.gameapp.game.OnlinePlayGameActivity;

public final class OnlinePlayGameTask implements Runnable {
    public final int action;
    public final OnlinePlayGameActivity activity;

    public OnlinePlayGameTask(OnlinePlayGameActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (this.action) {
            case 0:
                OnlinePlayGameActivity activity = this.activity;
                // Passing true enters full-screen mode, the reverse of FragmentActionRunnable kind
                // 1.
                DeviceUtils.setFullScreen(activity, true);
                break;
            case 1:
                OnlinePlayGameActivity.showContentDelayed(this.activity);
                break;
            case 2:
                this.activity.finish();
                break;
            case 3:
                OnlinePlayGameActivity.postDeferredSetup(this.activity);
                break;
            case 4:
                OnlinePlayGameActivity.slideOutButton(this.activity);
                break;
            default:
                activity = this.activity;
                activity.setAppearanceLightStatusBars(false);
                break;
        }

    }
}
