package kotlinx.coroutines;

import android.util.Log;

import app.error.ApiException;
import app.resource.TaskCallback;

/**
 * Callback of the report sent when a game download starts ({@code a} is the game id): the
 * server's answer is only logged.
 */
public final class b0_2 implements TaskCallback<Object> {
    private static final String TAG = "GameDownload";
    public final int a;

    public b0_2(int gameId) {
        this.a = gameId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object message) {
        Log.d(TAG, "download of game " + a + " reported: " + message);
    }

    @Override
    public void onError(ApiException e) {
        Log.e(TAG, "download report of game " + a + " failed: " + e.getMsg());
    }
}
