/*
 * Binds to the download service and forwards task commands to it once connected.
 * onServiceConnected casts the binder to GameDownloadServiceBinder to obtain the service; until
 * then downloadService is null and every forwarding method does nothing. Nothing is cleared on
 * disconnect, so the last reference is kept.
 */
package com.module.platform.work.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.network.request.RequestCallback;

import java.util.List;

public class GameDownloadServiceConnection implements ServiceConnection {
    /**
     * Set only in onServiceConnected.
     */
    private GameDownloadService downloadService;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast throws ClassCastException if the bound service returns any other binder type.
        downloadService = ((GameDownloadServiceBinder) iBinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    public GameDownloadService getService() {
        return downloadService;
    }

    public void startTask(int gameId,
                          String gameName,
                          String gameIcon,
                          String downloadUri) {
        // Calls made before binding completes are dropped, not queued.
        if (downloadService != null)
            downloadService.startTask(gameId,
                    gameName,
                    gameIcon,
                    downloadUri);
    }

    public void stopTask(Lifecycle lifecycle, int gameId) {
        if (downloadService != null) {
            downloadService.stopTask(lifecycle, gameId);
        }
    }

    public void stopAllTask() {
        if (downloadService != null) {
            downloadService.stopAllTask();
        }
    }

    public void deleteTask(LifecycleOwner lifecycleOwner,
                           GameDownloadBody body,
                           RequestCallback<List<GameDownloadBody>> callback) {
        if (downloadService != null)
            downloadService.deleteTask(lifecycleOwner, body, callback);
    }

}
