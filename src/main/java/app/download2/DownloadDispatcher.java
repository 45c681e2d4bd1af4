/*
 * Sends download callbacks to each record's own listener. The record's postToMainThread flag
 * decides the route: the call either runs directly on the calling thread or is posted as a
 * Runnable to a Handler bound to the main looper. The dispatcher creates that Handler once and
 * shares it with its MainThreadListener, so posted callbacks from all tasks enter one queue. For
 * ProgressRunnable, UiTaskRunnable and DispatchRunnable, the number passed at post time picks
 * which listener method their run replays, so each number here must match the switch in that
 * class. cancelPending splits a batch of tasks the same way and hands what is left to the main
 * thread.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download3.DownloadErrorCode;
import app.popup.PopupPositionRunnable;

import download.core.DownloadCallback;
import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.core.DownloadRegistry;
import download.store.DownloadFileInfo;
import download.store.DownloadSegment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DownloadDispatcher {

    /**
     * The main thread {@link android.os.Looper} handler to post on.
     */
    public final Handler handler;

    /**
     * The main thread dispatching callbacks implementation.
     */
    public final MainThreadListener listener;

    /**
     * Looper.getMainLooper can be called from any thread. The listener is built after the handler
     * because it keeps that handler for all its posts.
     */
    public DownloadDispatcher() {
        handler = new Handler(Looper.getMainLooper());
        listener = new MainThreadListener(this.handler);
    }

    /**
     * Changes the caller's list in place. Direct-callback records get onError with CANCELED on the
     * current thread and are removed, so the posted list holds only records flagged
     * postToMainThread. For example, three records with one direct leave a list of two to post. If
     * every record was direct, the emptied list is still posted.
     */
    public final void cancelPending(@NonNull ArrayList<DownloadRecord> tasks) {

        // An empty list returns before any post, so nothing is queued.
        if (tasks.size() <= 0) {
            return;
        }

        // 将不在主线程回调的任务立即取消
        for (final Iterator<DownloadRecord> it = tasks.iterator(); it.hasNext(); ) {
            final DownloadRecord task = it.next();
            if (!task.postToMainThread) {
                // 若不在主线程回调，直接取消并移除
                task.listener.onError(task, DownloadCause.CANCELED, null);
                // Removal goes through the iterator. Calling tasks.remove here would make the next
                // call to next throw ConcurrentModificationException.
                it.remove();
            }
        }

        // 剩余任务交给主线程处理
        handler.post(new androidx.activity.SharedRunnable(tasks, 11));
    }

    /**
     * Every callback checks postToMainThread for its own task. Posted callbacks run in posting
     * order on the single main Handler, while direct ones run on the caller's thread before this
     * method returns. Maps and records are passed by reference, not copied; the file info of a
     * posted start is a copy, because the listener counts on from its offsets and the bytes read
     * before the post runs reach it as progress as well.
     */
    public static final class MainThreadListener implements DownloadCallback {

        /**
         * This is the Handler instance the dispatcher created; the listener never makes its own.
         */
        @NonNull
        public final Handler handler;

        public MainThreadListener(@NonNull Handler handler) {
            this.handler = handler;
        }

        /**
         * Only the posted path copies the file info. A direct listener receives the same object
         * the downloader passed in.
         */
        @Override
        public void onStarted(@NonNull DownloadRecord task, @NonNull DownloadFileInfo file) {
            DownloadRegistry.getInstance();
            if (task.postToMainThread) {
                handler.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(7, task, copyOf(file)));
            } else {
                task.listener.onStarted(task, file);
            }
        }

        @Override
        public void onProgress(@NonNull DownloadRecord task, int index, long progress) {
            // lastCallbackTime is refreshed only when callbackIntervalMillis is positive, with zero
            // or below it is left as is. uptimeMillis stops during deep sleep.
            if (task.callbackIntervalMillis > 0) {
                final long now = SystemClock.uptimeMillis();
                task.lastCallbackTime.set(now);
            }
            if (task.postToMainThread) {
                // Kind 2 falls to the default branch of ProgressRunnable, which calls onProgress.
                handler.post(new ProgressRunnable(task, index, progress, 2));
            } else {
                task.listener.onProgress(task, index, progress);
            }
        }

        @Override
        public void onDownloadProgress(@NonNull DownloadRecord task, int index, long progress) {
            if (task.postToMainThread) {
                // Kind 0 selects onDownloadProgress in ProgressRunnable.
                handler.post(new ProgressRunnable(task, index, progress, 0));
            } else {
                task.listener.onDownloadProgress(task, index, progress);
            }
        }

        @Override
        public void onError(@NonNull DownloadRecord task, @NonNull DownloadCause cause, @Nullable Exception e) {
            DownloadRegistry.getInstance();
            if (task.postToMainThread) {
                // Type 1 in UiTaskRunnable casts arg to DownloadCause and extra to Exception, so
                // the cause must come before the exception here. A null exception passes through
                // the cast unchanged.
                handler.post(new UiTaskRunnable(task, cause, 1, e));
            } else {
                task.listener.onError(task, cause, e);
            }
        }

        @Override
        public void onUploadProgress(@NonNull DownloadRecord task, int index, long progress) {
            if (task.postToMainThread) {
                // Kind 1 selects onUploadProgress in ProgressRunnable.
                handler.post(new ProgressRunnable(task, index, progress, 1));
            } else {
                task.listener.onUploadProgress(task, index, progress);
            }
        }

        @Override
        public void onCompleted(@NonNull final DownloadRecord task) {
            DownloadRegistry.getInstance();
            if (task.postToMainThread) {
                handler.post(new androidx.activity.SharedRunnable(task, 12));
            } else {
                task.listener.onCompleted(task);
            }
        }

        @Override
        public void onResponse(@NonNull DownloadRecord task, int index, int responseCode, @NonNull Map<String, List<String>> headers) {
            if (task.postToMainThread) {
                handler.post(new PopupPositionRunnable(task, index, responseCode, headers));
            } else {
                task.listener.onResponse(task, index, responseCode, headers);
            }
        }

        @Override
        public void onSuccess(@NonNull DownloadRecord task, @NonNull DownloadFileInfo file, @NonNull DownloadErrorCode code) {
            DownloadRegistry.getInstance();
            if (task.postToMainThread) {
                // Type 0 in UiTaskRunnable unpacks arg as the file info and extra as the error
                // code; the file is copied, as in onStarted.
                handler.post(new UiTaskRunnable(task, copyOf(file), 0, code));
            } else {
                task.listener.onSuccess(task, file, code);
            }
        }

        @Override
        public void onHeaders(@NonNull DownloadRecord task, @NonNull Map<String, List<String>> headers) {
            if (task.postToMainThread) {
                handler.post(new ResponseHeadersRunnable(task, headers));
            } else {
                task.listener.onHeaders(task, headers);
            }
        }

        /**
         * Builds new info with the same key, id, filename and dir. It adds one new segment per
         * source segment, holding that segment's start, length and current offset at this moment,
         * and copies rangeSupported. Only the segments are rebuilt, so later progress on the live
         * segments does not change the copy. For example, a segment at start 0, length 1000 and
         * offset 400 is copied as 0, 1000, 400, even if the download reaches 600 before the post
         * runs.
         */
        private static DownloadFileInfo copyOf(DownloadFileInfo file) {
            DownloadFileInfo copy = new DownloadFileInfo(file.key, file.id, file.filename, file.dir);
            for (DownloadSegment segment : file.segments) {
                copy.segments.add(new DownloadSegment(segment.start, segment.contentLength, segment.getCurrentOffset()));
            }
            copy.rangeSupported = file.rangeSupported;
            return copy;
        }

        /**
         * Keeps the task and the header map exactly as given, using raw types, and run replays
         * onHeaders with both.
         */
        public static final class ResponseHeadersRunnable implements Runnable {

            public final DownloadRecord task;
            public final Map headers;

            public ResponseHeadersRunnable(DownloadRecord task, Map headers) {
                this.task = task;
                this.headers = headers;
            }


            @Override
            public final void run() {
                task.listener.onHeaders(task, headers);
            }
        }

        @Override
        public void onResponseCode(@NonNull DownloadRecord task, int index, @NonNull Map<String, List<String>> headers) {
            if (task.postToMainThread) {
                // The index is stored in the runnable's field named code, and run passes it back
                // in the index position, so the listener receives the value unchanged.
                handler.post(new ResponseCodeRunnable(task, index, headers));
            } else {
                task.listener.onResponseCode(task, index, headers);
            }
        }

        /**
         * Follows the same pattern as ResponseHeadersRunnable, with the extra int that carried the
         * index.
         */
        public static final class ResponseCodeRunnable implements Runnable {
            public final DownloadRecord task;
            public final Map headers;
            public final int code;

            public ResponseCodeRunnable(DownloadRecord task, int code, Map headers) {
                this.task = task;
                this.code = code;
                this.headers = headers;
            }

            @Override
            public final void run() {
                task.listener.onResponseCode(task, code, headers);
            }
        }

        @Override
        public void onConnectionInfo(@NonNull DownloadRecord task, int index, @NonNull Map<String, List<String>> connection) {
            if (task.postToMainThread) {
                // Kind 0 in DispatchRunnable casts target back to the record and data back to the
                // header map.
                handler.post(new DispatchRunnable(task, index, connection, 0));
            } else {
                task.listener.onConnectionInfo(task, index, connection);
            }
        }
    }
}
