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
    public Tag tag;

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
            if(callback != null && info != null) {
                callback.onInfo(info);
            }
        }
    }


    // -----------------------------------
    // Identifiable
    // -----------------------------------

    public static class TaskInfo implements TaskCache.Identifiable {
        public final int taskId;

        public SparseArray<Long>       blockOffsets; // 区块已下载的偏移
        public DownloadFileInfo info;      // 文件
        public long                    currentOffset; // 文件已下载的偏移

        public TaskInfo(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Replaces currentOffset and blockOffsets on every call: they start at what is already on
         * disk, so progress added later counts on from there. Key i holds block i's offset, and a
         * file with zero blocks gives an empty array.
         */
        public void setInfo(@NonNull DownloadFileInfo info) {
            this.info = info;
            currentOffset = info.getTotalOffset();

            SparseArray<Long> offsets = new SparseArray<>();
            for (int i = 0, size = info.getBlockCount(); i < size; i++) {
                offsets.put(i, info.getBlock(i).getCurrentOffset());
            }
            blockOffsets = offsets;
        }

        @Override
        public final int getId() {
            return taskId;
        }
    }
}
