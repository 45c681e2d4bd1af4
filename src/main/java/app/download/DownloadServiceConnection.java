/*
 * Keeps the GameDownloadService taken from a bound DownloadBinder; service stays null until the
 * connection is made.
 */
package app.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.module.platform.work.download.GameDownloadService;

public final class DownloadServiceConnection implements ServiceConnection {

    public GameDownloadService service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns any other binder type.
        this.service = ((DownloadBinder) service).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
