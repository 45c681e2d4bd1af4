package kotlinx.coroutines;

import android.util.Log;

import app.error.ApiException;
import app.resource.TaskCallback;

/**
 * Callback of the report sent when a game download starts (ContentRequest to gameDown): the
 * server's answer is only logged, with the game id.
 */
public final class DownloadReportCallback implements TaskCallback<Object> {
    private static final String TAG = "GameDownload";
    public final int gameId;

    public DownloadReportCallback(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object message) {
        Log.d(TAG, "download of game " + gameId + " reported: " + message);
    }

    @Override
    public void onError(ApiException e) {
        Log.e(TAG, "download report of game " + gameId + " failed: " + e.getMsg());
    }
}
