package download.core;

/**
 * Why a download task ended, as handed to the listener's onError.
 */
public enum DownloadCause {
    /** The whole file is on disk. */
    COMPLETED,
    /** A connection or file error stopped the task. */
    ERROR,
    /** The task was cancelled (paused) by the caller. */
    CANCELED,
    /** Another task writes to the same file. */
    FILE_BUSY,
    /** The same task is already running. */
    SAME_TASK_BUSY,
    /** The target file could not be set up. */
    PRE_ALLOCATE_FAILED
}
