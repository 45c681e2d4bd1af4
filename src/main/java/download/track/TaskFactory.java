/*
 * Builds TaskRecord objects for TaskCache and carries the Callback that TaskStore.attach reaches
 * by casting its listener to this class, so onInfo fires only when this factory is the store's
 * listener and both callback and info are set.
 */
package download.track;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.store.DownloadFileInfo;

/**
 * task factory
 */
public final class TaskFactory implements TaskStore.Listener, TaskCache.Factory<TaskFactory.TaskRecord> {
    /**
     * May stay null; attach checks it before calling onInfo.
     */
    public Callback callback;



    /**
     * create new task record
     */
    @Override
    public final TaskRecord create(int taskId) {
        return new TaskRecord(taskId);
    }

    // -----------------------------------
    // Runtime
    // -----------------------------------

    /**
     * Task Record
     */
    public static final class TaskRecord extends TaskStore.TaskInfo {
        public SparseArray<SpeedMeter> blockSpeeds; // 每个区块的速度
        public SpeedMeter taskSpeed;  // 速度

        public TaskRecord(int taskId) {
            super(taskId);
        }

        @Override
        public final void setInfo(@NonNull DownloadFileInfo info) {
            // Each call replaces all meters, so speed tracking restarts whenever info is set;
            // block meter i pairs with the block offset i that the superclass stores.
            super.setInfo(info);

            taskSpeed = new SpeedMeter();
            SparseArray<SpeedMeter> blocks = new SparseArray<>();
            for (int i = 0, size = info.getBlockCount(); i < size; i++) {
                blocks.put(i, new SpeedMeter());
            }
            this.blockSpeeds = blocks;
        }
    }

    // -----------------------------------
    // InnerClass
    // -----------------------------------

    /**
     * task callback
     */
    public interface Callback {

        void onTaskEnd(@NonNull DownloadRecord record, @NonNull DownloadCause cause, @NonNull SpeedMeter speed);

        void onInfo(@NonNull DownloadFileInfo info);

        void onProgress(@NonNull DownloadRecord record, long position, @NonNull SpeedMeter speed);
    }
}
