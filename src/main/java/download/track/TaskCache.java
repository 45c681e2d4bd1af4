/*
 * Caches per-download task objects by record id, with a single lastTask slot checked before the
 * SparseArray so the most recent task skips the lookup. TaskStore.attach fills the cache; peek
 * reads a task without removing it, while obtain removes it or builds a new one through the
 * factory. peek, obtain and attach all hold the cache's monitor while touching lastTask and tasks.
 */
package download.track;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.listener.DefaultDownloadListener;
import download.core.DownloadRecord;
import download.store.DownloadFileInfo;

/**
 * task cache
 */
public final class TaskCache<T extends TaskCache.Identifiable> {
    public final Factory<T> factory;   // task creator
    public volatile T lastTask;      // last task
    public final SparseArray<T> tasks;  // task cache

    @SuppressWarnings("unchecked")
    public TaskCache(DefaultDownloadListener.RecordFactory factory) {
        this.tasks = new SparseArray<>();
        // Unchecked: the factory passed in must also implement TaskCache.Factory, or this cast
        // throws.
        this.factory = (Factory<T>)factory;
    }

    /**
     * obtain task with task id
     */
    @Nullable
    public final T peek(@NonNull DownloadRecord record) {
        int taskId = record.id;
        T task = null;

        synchronized (this) {
            T lastTask = this.lastTask;
            if(lastTask == null || lastTask.getId() != taskId) {
                task = tasks.get(taskId);
            } else {
                task = lastTask;
            }
        }

        return task;
    }

    /**
     * obtain task with task id and remove it from the cache
     */
    @NonNull
    public final T obtain(@NonNull DownloadRecord record, @Nullable DownloadFileInfo info) {
        int taskId = record.id;
        T task = null;

        synchronized (this) {
            T lastTask = this.lastTask;
            if (lastTask != null && lastTask.getId() == taskId) {
                task = lastTask;
                // Clearing the slot keeps peek from returning the task after it has been taken.
                this.lastTask = null;
            } else {
                task = tasks.get(taskId);
                tasks.remove(taskId);
            }
        }

        // The new task is built outside the lock and only gets info when info is given; the cast
        // requires the factory to build TaskStore.TaskInfo subclasses.
        if (task == null) {
            task = factory.create(taskId);

            if (info != null) ((TaskStore.TaskInfo) task).setInfo(info);
        }

        return task;
    }

    /**
     * identifiable
     */
    public interface Identifiable {
        int getId();
    }

    /**
     * Factory
     */
    public interface Factory<T extends Identifiable> {
        T create(int taskId);
    }
}
