/*
 * Turns download engine callbacks into updates on a shared TaskStore. Start and success attach the
 * record to the store. Progress adds to per-block and total offsets and feeds speed meters. An
 * error finishes the task speed and reports the end. The handlers reach the subclass through
 * manager.listener, cast to TaskFactory, whose callback field receives the events. Cached models
 * are cast to TaskFactory.TaskRecord, so the store must be built with those types, as
 * DefaultDownloadListener does. The response, connection and header callbacks are final and empty.
 */
package app.download.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.core.DownloadCallback;
import download.core.DownloadCause;
import download.core.DownloadRecord;
import app.download3.DownloadErrorCode;
import download.store.DownloadFileInfo;
import download.track.SpeedMeter;
import download.track.TaskFactory;
import download.track.TaskStore;

import java.util.Map;

public abstract class DownloadListenerBase implements
        DownloadCallback, TaskStore.Tag {

    public final TaskStore<?> manager;
    public DownloadListenerBase(@NonNull TaskStore<?> manager) {
        this.manager = manager;
        // The store keeps this listener as its tag; onUploadProgress checks that tag when no store
        // listener is set.
        manager.tag = this;
    }

    @Override
    public final void onStarted(@NonNull DownloadRecord record, @NonNull DownloadFileInfo info) {
        // onStarted and onSuccess differ only in the boolean passed to attach.
        manager.attach(record, info, true);
    }

    @Override
    public final void onSuccess(@NonNull DownloadRecord record, @NonNull DownloadFileInfo info,
                                 @NonNull DownloadErrorCode error) {
        // Success passes false to attach, where onStarted passes true.
        manager.attach(record, info, false);
    }

    @Override
    public final void onResponse(DownloadRecord record, int index, int code, Map headers) {

    }

    @Override
    public final void onDownloadProgress(DownloadRecord recorder, int index, long offset) {

    }

    @Override
    public final void onConnectionInfo(DownloadRecord recorder, int index, Map map) {

    }

    @Override
    public final void onResponseCode(DownloadRecord recorder, int blockIndex, Map map) {

    }

    @Override
    public final void onHeaders(DownloadRecord recorder, Map map) {
    }

    /** 分块下载结束 */
    @Override
    public final void onUploadProgress(@NonNull DownloadRecord record, int index, long offset) {
        TaskStore<?> manager = this.manager;
        record.getInfo();
        // peek may return null, and then the event is dropped; this handler does not create a
        // model.
        TaskStore.TaskInfo model = (TaskStore.TaskInfo) manager.cache.peek(record);
        if (model != null) {
            TaskStore.Listener listener = manager.listener;
            if (listener != null) {
                TaskFactory factory = (TaskFactory) listener;
                TaskFactory.TaskRecord taskRecord = (TaskFactory.TaskRecord) model;
                // A speed meter must already exist for this block index, or mark() fails.
                taskRecord.blockSpeeds.get(index).mark();
                if (factory.callback != null) {
                    model.info.getBlock(index);
                    SpeedMeter blockSpeed = taskRecord.blockSpeeds.get(index);
                }
            } else if (manager.tag != null) {
                model.info.getBlock(index);
            }
        }
    }

    /** 上报下载进度, 累加分块及整体的偏移和速度 */
    @Override
    public final void onProgress(@NonNull DownloadRecord record, int index, long offset) {
        TaskStore<?> manager = this.manager;
        record.getInfo();
        // This is the same lookup as in onUploadProgress; with no cached model, the progress is
        // not counted anywhere.
        TaskStore.TaskInfo model = (TaskStore.TaskInfo) manager.cache.peek(record);
        if (model != null) {
            // offset is an increment, not a position. A block at 1000 bytes that gets offset 500
            // is stored as 1500, and currentOffset grows by the same 500. The block must already
            // have an entry, or longValue() fails on null.
            long blockOffset = model.blockOffsets.get(index).longValue() + offset;
            model.blockOffsets.put(index, blockOffset);
            model.currentOffset += offset;
            TaskStore.Listener listener = manager.listener;
            if (listener != null) {
                TaskFactory factory = (TaskFactory) listener;
                TaskFactory.TaskRecord taskRecord = (TaskFactory.TaskRecord) model;
                // The same byte count goes into both the block meter and the whole-task meter.
                taskRecord.blockSpeeds.get(index).addBytes(offset);
                taskRecord.taskSpeed.addBytes(offset);
                if (factory.callback != null) {
                    model.blockOffsets.get(index).longValue();
                    SpeedMeter blockSpeed = taskRecord.blockSpeeds.get(index);
                    // The callback gets the running total across all blocks, not the single
                    // block's offset.
                    factory.callback.onProgress(record, model.currentOffset, taskRecord.taskSpeed);
                }
            }
        }
    }

    /** 任务结束, 结算整体速度 */
    @Override
    public final void onError(@NonNull DownloadRecord recorder, @NonNull DownloadCause failCause,
                              @Nullable Exception exception) {
        TaskStore<?> manager = this.manager;
        // Holds the store's monitor across obtain and the callback, so other code that locks the
        // same store waits until onTaskEnd returns.
        synchronized (manager) {
            // Uses obtain with the record's info instead of peek. The result is cast to TaskRecord
            // at once, so obtain must return a model here.
            TaskStore.TaskInfo model = (TaskStore.TaskInfo) manager.cache.obtain(recorder, recorder.getInfo());
            TaskStore.Listener listener = manager.listener;
            if (listener != null) {
                TaskFactory factory = (TaskFactory) listener;
                SpeedMeter taskSpeed = ((TaskFactory.TaskRecord) model).taskSpeed;
                // An existing meter is marked before it is reported. Without one, a fresh
                // SpeedMeter is passed, so onTaskEnd never receives null for the speed.
                if (taskSpeed != null) {
                    taskSpeed.mark();
                } else {
                    taskSpeed = new SpeedMeter();
                }
                TaskFactory.Callback callback = factory.callback;
                if (callback != null) {
                    callback.onTaskEnd(recorder, failCause, taskSpeed);
                }
            }
        }
    }
}
