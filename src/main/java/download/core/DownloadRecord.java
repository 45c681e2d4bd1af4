package download.core;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download2.Dispatcher;
import download.store.DownloadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One file to download: its url, folder and name, how it reports, and the listener it reports
 * to. Built by {@link Builder}; {@link #addCallback} starts it, {@link #cancel} pauses it. A record
 * built again for the same url and file gets the same id, so it continues a paused download.
 */
public class DownloadRecord extends TaskInfo {

    public final int id;
    /** The url, also the key under which the store keeps the file name. */
    public final String key;
    public final Uri uri;
    public final File dir;
    public final NameHolder nameHolder = new NameHolder();
    /** A file already complete is reported COMPLETED without being downloaded again. */
    public final boolean resumable;
    /** Callbacks are posted to the main thread instead of running on the download thread. */
    public final boolean postToMainThread;
    public final int readBufferSize;
    /** The shortest time between two progress callbacks; 0 reports every read. */
    public final long callbackIntervalMillis;
    public final AtomicLong lastCallbackTime = new AtomicLong();

    public volatile DownloadCallback listener;
    /** Set once the task knows its file (see {@link #getInfo}). */
    public volatile DownloadFileInfo fileInfo;
    /** Caller data attached to the record, keyed by the caller's id. */
    public SparseArray<Object> tags;

    DownloadRecord(Builder builder) {
        this.key = builder.url;
        this.uri = Uri.parse(builder.url);
        this.dir = new File(builder.dirPath);
        this.nameHolder.value = builder.fileName;
        this.resumable = builder.passIfCompleted;
        this.postToMainThread = builder.callbackOnMainThread;
        this.readBufferSize = 8192;
        this.callbackIntervalMillis = builder.callbackInterval;
        this.id = DownloadRegistry.getInstance().downloadStore.indexOf(this);
    }

    @Override
    public int getTaskId() {
        return id;
    }

    /**
     * The target file, or null while its name is unknown.
     */
    @Nullable
    public File getFile() {
        String name = nameHolder.value;
        return name == null ? null : new File(dir, name);
    }

    @Nullable
    public File targetFile() {
        return getFile();
    }

    @Nullable
    public DownloadFileInfo getInfo() {
        return fileInfo;
    }

    /**
     * Sets the listener and queues the record for download. A record already complete (when
     * resumable) or busy is reported to the listener at once instead.
     */
    public void addCallback(@NonNull DownloadCallback listener) {
        this.listener = listener;
        DownloadRegistry registry = DownloadRegistry.getInstance();
        Dispatcher dispatcher = registry.taskDispatcher;
        synchronized (dispatcher) {
            if (dispatcher.resolveCompleted(this)) return;
            if (dispatcher.checkBusy(this, dispatcher.queuedTasks)) return;
            if (dispatcher.checkBusy(this, dispatcher.runningTasks)) return;
            registry.records.put(key, this);
            dispatcher.enqueue(this);
        }
    }

    /**
     * Stops the record: a queued run is dropped, a running one is interrupted and keeps what it
     * wrote. The listener gets CANCELED.
     */
    public void cancel() {
        Dispatcher dispatcher = DownloadRegistry.getInstance().taskDispatcher;
        ArrayList<DownloadTask> found = new ArrayList<>();
        ArrayList<DownloadTask> active = new ArrayList<>();
        synchronized (dispatcher) {
            dispatcher.takeMatchingTask(this, found, active);
            for (DownloadTask task : active) {
                if (task.cancel()) dispatcher.onTaskFinished(task);
            }
            dispatcher.notifyCanceled(found, active);
        }
        dispatcher.dispatchPending();
    }

    public void release() {
        cancel();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadRecord && ((DownloadRecord) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /** The file name, which a record may learn only from the server. */
    public static final class NameHolder {
        public volatile String value;
    }

    /**
     * Builds a record for url saved as dirPath/fileName.
     */
    public static final class Builder {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public int callbackInterval = 3000;
        public boolean passIfCompleted = true;
        public boolean callbackOnMainThread = true;

        public Builder(@NonNull String url, @NonNull String dirPath, @Nullable String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRecord build() {
            return new DownloadRecord(this);
        }
    }
}
