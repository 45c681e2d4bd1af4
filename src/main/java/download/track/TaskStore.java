package download.track;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.download.listener.DefaultDownloadListener;
import download.core.DownloadRecord;
import download.store.DownloadFileInfo;

/**
 * Creates per-download tracking tasks and keeps them in a TaskCache keyed by record id.
 */
public final class TaskStore<T extends TaskStore.TaskInfo> {
    public final TaskCache<T> cache;

    public Listener listener;
    public Tag dispatcher;

    public TaskStore(DefaultDownloadListener.RecordFactory factory) {
        cache = new TaskCache<>(factory);
    }

    public interface Listener {}
    public interface Tag {}

    // -----------------------------------
    // Runtime
    // -----------------------------------

    /**
     * create a task for the record, cache it and notify the listener
     */
    public final void attach(DownloadRecord record, DownloadFileInfo info, boolean buffer) {
        TaskCache<T> cache = this.cache;
        // The task is created outside the lock. Only the cache update and setInfo happen under it.
        T task = cache.factory.create(record.id);

        synchronized(cache) {
            // The first task fills the single lastTask slot. Later tasks go into the SparseArray,
            // and one with the same id replaces the earlier entry.
            if(cache.lastTask == null) {
                cache.lastTask = task;
            } else {
                cache.tasks.put(record.id, task);
            }

            if(info != null) task.setInfo(info);
        }

        Listener listener = this.listener;
        if(listener != null) {
            // The listener must be a TaskFactory. Any other Listener implementation throws
            // ClassCastException here.
            TaskFactory factory = (TaskFactory) listener;

            TaskFactory.Callback callback = factory.callback;
            if(callback != null) {
                callback.onInfo(info);
            }
        }
    }


    // -----------------------------------
    // Identifiable
    // -----------------------------------

    public static class TaskInfo implements TaskCache.Identifiable {
        public final int taskId;

        public SparseArray<Long>       blockSizes; // 区块大小
        public DownloadFileInfo info;      // 文件
        public long                    size;       // 文件大小

        public TaskInfo(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Replaces size and blockSizes on every call. Key i holds block i's content length, and a
         * file with zero blocks gives an empty array.
         */
        public void setInfo(@NonNull DownloadFileInfo info) {
            this.info = info;
            size = info.getTotalLength();

            SparseArray<Long> sizes = new SparseArray<>();
            for (int i = 0, size = info.getBlockCount(); i < size; i++) {
                sizes.put(i, info.getBlock(i).getContentLength());
            }
            blockSizes = sizes;
        }

        @Override
        public final int getId() {
            return taskId;
        }
    }
}
