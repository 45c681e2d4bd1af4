/*
 * Holds the single download engine that every record and task reaches through getInstance. It
 * keeps the task scheduler, the listener dispatcher, an in-memory store of file infos, and an
 * OkHttp client with 30-second connect and read timeouts. It also keeps the map of queued or
 * running records by url. The constructor links the scheduler to the same store, and the network
 * strategy can make a run fail when the device is offline.
 */
package download.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.download2.Dispatcher;
import app.download2.DownloadDispatcher;

import com.android.basis.helper.AppUtils;

import download.store.DownloadStore;
import download.store.MemoryDownloadStore;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The download engine of the process: the scheduler of runs, the dispatcher of callbacks, the
 * store of file infos, the network check and the HTTP client.
 */
public final class DownloadRegistry {

    /**
     * This is volatile so that, under the double-checked locking below, other threads never see a
     * partly built registry.
     */
    private static volatile DownloadRegistry instance;

    public final DownloadDispatcher dispatcher = new DownloadDispatcher();
    public final Dispatcher taskDispatcher = new Dispatcher();
    public final DownloadStore downloadStore = new MemoryDownloadStore();
    public final Strategy strategy = new Strategy();
    /** Records queued or running, by url. */
    public final Map<String, DownloadRecord> records = new ConcurrentHashMap<>();
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private DownloadRegistry() {
        // The scheduler is given the very store that record ids come from (indexOf), so both sides
        // agree on each id's file info.
        taskDispatcher.taskStore = downloadStore;
    }

    public static DownloadRegistry getInstance() {
        if (instance == null) {
            synchronized (DownloadRegistry.class) {
                if (instance == null) instance = new DownloadRegistry();
            }
        }
        return instance;
    }

    /**
     * Checks before each read that the device still has a network.
     */
    public static final class Strategy {

        public void inspect(DownloadRecord task) throws IOException {
            Context context = AppUtils.getContext();
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no context or connectivity service, the check is skipped and the read goes
            // ahead.
            if (manager == null) return;
            NetworkInfo network;
            try {
                network = manager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                return;
            }
            if (network == null || !network.isConnected()) {
                // UnknownHostException is an IOException, so callers handle an offline device as
                // they would an I/O failure.
                throw new UnknownHostException("network is not available");
            }
        }
    }
}
