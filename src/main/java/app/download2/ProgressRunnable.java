/*
 * Replays one progress callback on a download record's listener, using the record, segment index
 * and progress captured at post time. kind picks the method: 0 for download progress, 1 for upload
 * progress, and any other value for the general onProgress, which is where the dispatcher's kind 2
 * lands.
 */
package app.download2;

import download.core.DownloadRecord;

public final class ProgressRunnable implements Runnable {

    public final int kind;

    public final DownloadRecord task;
    public final int index;
    public final long progress;

    public ProgressRunnable(final DownloadRecord task, final int index, final long progress, final int kind) {
        this.kind = kind;
        this.task = task;
        this.index = index;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DownloadRecord task = this.task;
                task.listener.onDownloadProgress(task, index, this.progress);
                break;
            }
            case 1: {
                DownloadRecord task = this.task;
                task.listener.onUploadProgress(task, index, this.progress);
                break;
            }
            default: {
                DownloadRecord task = this.task;
                task.listener.onProgress(task, index, this.progress);
                break;
            }
        }
    }
}
