/*
 * Schedules download tasks so that no more than maxConcurrent are active at once. enqueue starts a
 * task at once or queues it; finish takes a task off the lists and calls dispatchPending, which
 * starts queued tasks and rejects any whose target file another task already uses. The lists and
 * counters are shared state, and the active count is always runningTasks.size() minus
 * finishedCount. takeMatchingTask and notifyCanceled collect and report cancelled tasks, while
 * resolveCompleted and checkBusy decide before a start whether a record is already done or clashes
 * with another task. taskStore is assigned from outside and is used by enqueue and
 * resolveCompleted, so set it before calling either.
 */
package app.download2;

import android.content.ContentResolver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.Util;

import download.core.DownloadTask;
import download.core.TaskInfo;
import download.core.UriUtils;

import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.core.DownloadRegistry;
import download.FileStatus;

import download.store.DownloadFileInfo;
import download.store.DownloadSegment;
import download.store.DownloadStore;

public final class Dispatcher {
    
    /** 最大并发下载任务 */
    public final int maxConcurrent = 5;
    
    /** ThreadPool */
    @Nullable
    public volatile ThreadPoolExecutor executor;
    
    /** 等待下载的任务 */
    public final List<DownloadTask> queuedTasks;
    
    /** 正在执行的任务 */
    public final List<DownloadTask> runningTasks;
    
    /**
     * Holds tasks that are ending; takeMatchingTask and hasFileConflict search it, but the code
     * here never adds to it or removes from it.
     */
    public final List<DownloadTask> finishingTasks;

    /** 同一任务处于暂停状态时被移入的任务 */
    public final List<DownloadTask> blockedTasks;

    /**
     * Tasks cancelled while running stay in runningTasks until their thread ends, so the active
     * count is runningTasks.size() minus this value. It grows only for tasks whose counted flag is
     * set.
     */
    public final AtomicInteger finishedCount = new AtomicInteger();
    /**
     * While this is above zero, dispatchPending starts nothing; this class only reads it.
     */
    public final AtomicInteger suspendCount = new AtomicInteger();

    /**
     * Handed to each DownloadTask built in enqueue and flushed by resolveCompleted when it finds a
     * finished download.
     */
    public DownloadStore taskStore;

    /**
     * The lists are plain ArrayLists, so they are touched here while the dispatcher's monitor is
     * held.
     */
    public Dispatcher(){
        this.queuedTasks = new ArrayList<>();
        this.runningTasks = new ArrayList<>();
        this.finishingTasks = new ArrayList<>();
        this.blockedTasks = new ArrayList<>();
    }

    /**
     * Starts the task at once while fewer than maxConcurrent are active, for example 6 running
     * with 2 counted as finished gives 4 active, so it runs now. A task started here skips the
     * file-conflict check that dispatchPending applies to queued tasks.
     */
    public final synchronized void enqueue(@NonNull DownloadRecord holder) {
        DownloadTask task = new DownloadTask(holder, taskStore);
        if (runningTasks.size() - finishedCount.get() < maxConcurrent) {
            runningTasks.add(task);
            obtainExecutor().execute(task);
        } else {
            queuedTasks.add(task);
        }
    }

    /**
     * A queued match is moved into futureTasks only when it is neither finished nor suspended, but
     * any queued match still ends the search. A running or finishing match is added to both lists
     * and stays in place. If nothing matches, both lists are left untouched.
     */
    public final synchronized void takeMatchingTask(
        @NonNull TaskInfo info,
        @NonNull ArrayList<DownloadTask> futureTasks,
        @NonNull ArrayList<DownloadTask> activeTasks) {
        // 只检查第一个匹配的任务：队列中的任务、执行中的任务、结束中的任务
        Iterator<DownloadTask> i = queuedTasks.iterator();
        while (i.hasNext()) {
            DownloadTask task = i.next();
            if (task.record == info || task.record.id == info.getTaskId()) {
                if(!task.finished && !task.suspended){
                    i.remove();
                    futureTasks.add(task);
                }
                return;
            }
        }
    
        Iterator<DownloadTask> j = runningTasks.iterator();
        while (j.hasNext()) {
            DownloadTask task = j.next();
            if (task.record == info || task.record.id == info.getTaskId()) {
                futureTasks.add(task);
                activeTasks.add(task);
                return;
            }
        }

        Iterator<DownloadTask> k = finishingTasks.iterator();
        while (k.hasNext()) {
            DownloadTask task = k.next();
            if (task.record == info || task.record.id == info.getTaskId()) {
                futureTasks.add(task);
                activeTasks.add(task);
                return;
            }
        }
    }

    /**
     * Once a counted task is marked here, it stops counting toward maxConcurrent even though it
     * stays in runningTasks until finish, so dispatchPending may start another task while its
     * thread winds down.
     */
    public final synchronized void onTaskFinished(@NonNull DownloadTask task) {
        // 标记完成
        if (task.counted) {
            finishedCount.incrementAndGet();
        }
    }

    /**
     * A run has ended: it leaves the running (or blocked) list, gives back its cancelled count and
     * the queue moves on.
     */
    public final void finish(@NonNull DownloadTask task) {
        // Doing the removal and the decrement under one lock keeps the active count steady for
        // counted tasks: with 5 running and 1 finished (4 active), finishing a counted task leaves
        // 4 running and 0 finished, still 4; an uncounted task drops the count to 3.
        synchronized (this) {
            runningTasks.remove(task);
            blockedTasks.remove(task);
            if (task.counted) finishedCount.decrementAndGet();
        }
        // Called outside the block; dispatchPending takes the lock itself.
        dispatchPending();
    }

    /**
     * Created lazily on first use. With zero core threads, no upper bound and a SynchronousQueue,
     * each execute hands the task to an idle thread or makes a new one, and idle threads end after
     * 60 seconds. The pool does not limit concurrency; the dispatcher's counters do. OkHttp's
     * threadFactory gives named, non-daemon threads.
     */
    public final synchronized ExecutorService obtainExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), Util.threadFactory("FileDownloader Download", false));
        }
        return executor;
    }

    /**
     * The queuedTasks parameter hides the field of the same name, so removals change the caller's
     * list, not the dispatcher's queue. With one task left, the listener gets a CANCELED error;
     * with several, their records go to cancelPending together; with none, nothing is reported.
     */
    public final synchronized void notifyCanceled(@NonNull ArrayList<DownloadTask> queuedTasks, @NonNull ArrayList<DownloadTask> activeTasks) {
        // tasks that are no longer active are not reported
        if (!activeTasks.isEmpty()) {
            for (DownloadTask task : activeTasks) {
                // Removes the task only from the caller's first list; activeTasks itself is not
                // changed.
                if (!task.isActive()) {
                    queuedTasks.remove(task);
                }
            }
        }
        if (!queuedTasks.isEmpty()) {
            if (queuedTasks.size() <= 1) {
                DownloadTask task = queuedTasks.get(0);
                DownloadRegistry.getInstance()
                    .dispatcher
                    .listener
                    .onError(task.record, DownloadCause.CANCELED, null);
            } else {
                ArrayList<DownloadRecord> mHolders = new ArrayList<>();
                for (DownloadTask task : queuedTasks) {
                    mHolders.add(task.record);
                }
                DownloadRegistry.getInstance().dispatcher.cancelPending(mHolders);
            }
        }
    }

    /**
     * Only resumable records are checked; the rest return false. Of the statuses worked out below,
     * only COMPLETED changes the result. On completion the record gets fresh file info with one
     * segment, and the listener hears of it through onError with the COMPLETED cause.
     */
    public final boolean resolveCompleted(@NonNull DownloadRecord record) {
        boolean completed = false;
        if (record.resumable) {
            DownloadStore downloadStore = DownloadRegistry.getInstance().downloadStore;
            DownloadFileInfo fileInfo = downloadStore.get(record.id);
            String filename = record.nameHolder.value;
            File dir = record.dir;
            File targetFile = record.targetFile();
            FileStatus status;
            if (fileInfo != null) {
                // Stored info is used only if it reports range support or a positive total length;
                // otherwise the status is UNKNOWN.
                if (fileInfo.rangeSupported || fileInfo.getTotalLength() > 0) {
                    // Complete means the target is the stored file, it exists, and the downloaded
                    // length equals the total.
                    if(targetFile != null
                        && targetFile.equals(fileInfo.getFile())
                        && targetFile.exists()
                        && fileInfo.getDownloaded() == fileInfo.getTotalLength()){
                        status = FileStatus.COMPLETED;
                    }else if(filename == null
                        && fileInfo.getFile() != null
                        && fileInfo.getFile().exists()){
                        status = FileStatus.IDLE;
                    }else if(targetFile != null && targetFile.equals(fileInfo.getFile()) && targetFile.exists()){
                         status = FileStatus.IDLE;
                    } else {
                        status = FileStatus.UNKNOWN;
                    }
                } else {
                    status = FileStatus.UNKNOWN;
                }
            }else if(downloadStore.isEmpty()){
                status = FileStatus.UNKNOWN;
            }else if(downloadStore.isCompleted(record.id)){
                status = FileStatus.UNKNOWN;
            }else{
                // With no stored info for this id, a target file that exists, or a file in dir
                // under the name stored for the key, counts as complete without any length check.
                String storedName;
                if(targetFile != null
                    && targetFile.exists()){
                    status = FileStatus.COMPLETED;
                }else if((storedName = downloadStore.findKey(record.key)) != null
                    && new File(dir, storedName).exists()){
                    status = FileStatus.COMPLETED;
                }else {
                    status = FileStatus.UNKNOWN;
                }
            }
            completed = status == FileStatus.COMPLETED;
            if(completed){
                // A complete download with no known name takes its name from the store by key. If
                // none is found, false is returned, and the record gets no file info and no
                // listener call.
                if(record.nameHolder.value == null){
                    boolean intercept = false;
                    downloadStore = DownloadRegistry.getInstance().downloadStore;
                    filename = downloadStore.findKey(record.key);
                    if(filename != null){
                        record.nameHolder.value = filename;
                        intercept = true;
                    }
                    if(!intercept) return false;
                }
                // Throws if taskStore was never assigned.
                taskStore.flush();
                DownloadFileInfo info = new DownloadFileInfo(record.key, record.id, record.nameHolder.value, dir);
                //设置文件信息
                record.fileInfo = info;
                //设置段落信息
                long length = 0;
                // Content URIs take their length from UriUtils; others use the target file's
                // length, or 0 when there is no target file. For example, a 2048-byte file gives
                // new DownloadSegment(0, 2048, 2048).
                if(record.uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)){
                    length = UriUtils.getLength(record.uri);
                }else{
                    File file = record.targetFile();
                    if(file != null) length = file.length();
                }
                DownloadSegment segment = new DownloadSegment(0, length, length);
                info.segments.add(segment);
                DownloadRegistry.getInstance().dispatcher.listener
                    .onError(record, DownloadCause.COMPLETED, null);
            }
        }
        return completed;
    }
    
    /**
     * This is not synchronized and walks the caller's list, skipping finished tasks and stopping
     * at the first hit. For an equal record, a suspended task is moved from busyTasks to
     * blockedTasks and the result is false; otherwise SAME_TASK_BUSY is reported and the result is
     * true. A different record with the same non-null target file reports FILE_BUSY and returns
     * true.
     */
    public final boolean checkBusy(@NonNull DownloadRecord record, @NonNull List<DownloadTask> busyTasks) {
        boolean busied = false;

        final DownloadDispatcher container = DownloadRegistry.getInstance().dispatcher;
        Iterator<DownloadTask> i = busyTasks.iterator();
        while (i.hasNext()) {
            DownloadTask task = i.next();
            if(task.finished) continue;
            if (task.record.equals(record)) {
                if(task.suspended){
                    //Suspended
                    blockedTasks.add(task);
                    i.remove();
                }else{
                    //Busy
                    container.listener
                        .onError(record, DownloadCause.SAME_TASK_BUSY, null);
                    busied = true;
                }
                break;
            } else {
                File otherFile = task.record.targetFile();
                File targetFile = record.targetFile();
                if (otherFile != null
                    && targetFile != null
                    && otherFile.equals(targetFile)) {
                    //Busy-File
                    container.listener
                        .onError(record, DownloadCause.FILE_BUSY, null);
                    busied = true;
                    break;
                }
            }
        }
        return busied;
    }
    
    /**
     * Looks only at unfinished tasks in the finishing and running lists, skipping the same record
     * object. A record with no target file never conflicts. The monitor is reentrant, so
     * dispatchPending can call this while holding the lock.
     */
    public final synchronized boolean hasFileConflict(@NonNull DownloadRecord record) {
        File targetFile = record.targetFile();
        if (targetFile == null) return false;
        for (DownloadTask task : finishingTasks) {
            if(task.finished) continue;
            if (task.record == record) continue;
            File otherFile = task.record.targetFile();
            if (otherFile != null && otherFile.equals(targetFile)) return true;
        }
        for (DownloadTask task : runningTasks) {
            if(task.finished) continue;
            if (task.record == record) continue;
            File otherFile = task.record.targetFile();
            if (otherFile != null && otherFile.equals(targetFile)) return true;
        }
        return false;
    }

    /**
     * Nothing starts while any suspension is active, while the limit is reached, or while the
     * queue is empty.
     */
    public final synchronized void dispatchPending(){
        if (suspendCount.get() > 0) return;
        if (runningTasks.size() - finishedCount.get() >= maxConcurrent) return;
        if (queuedTasks.isEmpty()) return;

        Iterator<DownloadTask> i = queuedTasks.iterator();
        while (i.hasNext()) {
            DownloadTask task = i.next();
            // Each task leaves the queue before the check, so a task rejected with FILE_BUSY is
            // dropped, not kept waiting.
            i.remove();
            DownloadRecord record = task.record;
            if (hasFileConflict(record)) {
                DownloadRegistry.getInstance().dispatcher
                    .listener.onError(record, DownloadCause.FILE_BUSY, null);
            } else {
                // Adding the task before the next checks lets a later queued task for the same
                // file be rejected in the same pass. For example, with 3 active out of 5 the loop
                // starts at most two tasks, and rejected tasks do not count toward them.
                runningTasks.add(task);
                obtainExecutor().execute(task);
                if(runningTasks.size() - finishedCount.get() >= maxConcurrent){
                    break;
                }
            }
        }
    }
}
