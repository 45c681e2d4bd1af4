/*
 * Shows download progress and status for one game on a progress button. setGameId stores the id
 * and at once replays that game's current task from the shared GameDownloadHelper. While attached
 * to a window, the button sits in the helper's listener list, so later task changes reach
 * onDownloadChanged. Each change maps the task's state code to a progress value, a label string
 * and a button state. Detaching removes the listener and resets the button to its default look.
 */
package com.xt3011.gameapp.game.component;

import app.download.GameDownloadEntity;
import app.download.OnDownloadChangedListener;

import android.content.Context;
import android.util.AttributeSet;

import com.android.widget.progress.DownloadProgressButton;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;

public class GameDownloadButton extends DownloadProgressButton implements OnDownloadChangedListener {

    public GameDownloadButton(Context context) {
        super(context);
    }

    public GameDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int gameId;
    public void setGameId(int gameId) {
        this.gameId = gameId;

        // Looking the task up now shows current progress without waiting for the next change; a
        // null result resets an attached button.
        GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(gameId);
        onDownloadChanged(task);
    }

    @Override
    public final void onAttachedToWindow() {
        // Registering on attach means only on-screen buttons receive updates from the shared
        // listener list.
        GameDownloadHelper.getInstance().listeners.add(this);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        GameDownloadHelper.getInstance().listeners.remove(this);
        // Resetting on detach leaves a recycled button showing the default label until its next
        // game id or change arrives.
        super.setProgress(0.0F);
        super.setState(STATE_NORMAL);
        super.setProgressText(getContext().getString(R.string.game_download_default));
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDownloadChanged(GameDownloadEntity task) {
        // A null task resets the button whatever game id it holds. Every branch requires the view
        // to be attached, so changes that arrive while it is detached leave it untouched.
        if (task == null && isAttachedToWindow()) {
            super.setProgress(0.0F);
            super.setState(STATE_NORMAL);
            super.setProgressText(getContext().getString(R.string.game_download_default));
            return;
        }

        // All buttons share one listener list and each receives every update, so changes for any
        // other game are ignored here.
        if (task != null && task.getGameId() == gameId && isAttachedToWindow()) {
            // 任务状态
            int state = task.getState();
            switch (state) {
                case 2:
                    // Only the label shows the percentage here, for example progress 42 gives
                    // "42%"; the bar value is left as it was.
                    super.setProgressText(task.getProgress() + "%");
                    super.setState(STATE_DOWNLOADING);
                    break;

                case 4:
                    super.setProgress(task.getProgress());
                    super.setProgressText(getContext().getString(R.string.game_download_continue));
                    super.setState(STATE_NORMAL);
                    break;

                case 5:
                    super.setProgressText(getContext().getString(R.string.game_download_failure));
                    super.setState(STATE_NORMAL);
                    break;
                case 6:
                    super.setProgressText(getContext().getString(R.string.game_download_install));
                    super.setProgress(100.0F);
                    super.setState(STATE_NORMAL);
                    break;
                case 7:
                    super.setProgress(100.0F);
                    super.setProgressText(getContext().getString(R.string.game_download_open));
                    super.setState(STATE_NORMAL);
                    break;
                case 1:
                    super.setProgressText(getContext().getString(R.string.game_download_wait));
                    super.setState(STATE_NORMAL);
                    break;
                case 3:
                    super.setProgressText(getContext().getString(R.string.game_download_retry));
                    super.setState(STATE_NORMAL);
                    break;

                // Unknown state codes reset the button to the same default look as a null task.
                default:
                    super.setProgress(0.0F);
                    super.setState(STATE_NORMAL);
                    super.setProgressText(getContext().getString(R.string.game_download_default));
                    break;
            }
        }
    }
}
