package download.core;

/**
 * What identifies a download task: its id in the download store.
 */
public abstract class TaskInfo {

    public abstract int getTaskId();
}
