/*
 * Builds a download listener whose TaskStore creates TaskFactory.TaskRecord models and whose store
 * listener is a TaskFactory that calls back into this object, so progress and task-end events
 * reach subclasses as TaskFactory.Callback calls.
 */
package app.download.listener;

import download.store.DownloadFileInfo;
import download.track.TaskCache;
import download.track.TaskFactory;
import download.track.TaskStore;

public abstract class DefaultDownloadListener extends DownloadListenerBase
        implements TaskFactory.Callback {

    public DefaultDownloadListener() {
        // RecordFactory makes the store create TaskRecord models, which DownloadListenerBase later
        // casts its cached models to.
        super(new TaskStore<>(new RecordFactory()));
        TaskFactory factory = new TaskFactory();
        factory.callback = this;
        // The base class casts manager.listener to TaskFactory, so the store's listener must be a
        // TaskFactory.
        manager.listener = factory;
    }

    @Override
    public void onInfo(DownloadFileInfo info) {}

    public static final class RecordFactory implements TaskCache.Factory<TaskFactory.TaskRecord> {

        @Override
        public final TaskFactory.TaskRecord create(int key) {
            return new TaskFactory.TaskRecord(key);
        }
    }

}
