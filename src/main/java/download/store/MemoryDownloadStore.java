package download.store;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import download.core.DownloadCause;
import download.core.DownloadRecord;

/**
 * The download store of this process: file infos by task id, kept in memory. Ids are handed out
 * per url, folder and file name, so a record built again for the same file gets the same id and
 * finds the info of its earlier, paused run.
 */
public final class MemoryDownloadStore implements DownloadStore {

    public final SparseArray<DownloadFileInfo> infos = new SparseArray<>();
    public final TaskIndex index = new TaskIndex();
    public final HashMap<String, String> filenames = new HashMap<>();
    public final Set<Integer> completed = new HashSet<>();
    public int nextId = 1;

    /**
     * Nothing to write: the infos live in memory only.
     */
    @Override
    public void flush() {
    }

    @Override
    public synchronized boolean hasTask(int id) {
        return index.idToName.get(id) != null;
    }

    @NonNull
    @Override
    public synchronized DownloadFileInfo create(@NonNull DownloadRecord record) {
        DownloadFileInfo info = new DownloadFileInfo(record.key, record.id, record.nameHolder.value, record.dir);
        infos.put(record.id, info);
        if (record.nameHolder.value != null) filenames.put(record.key, record.nameHolder.value);
        completed.remove(record.id);
        return info;
    }

    @Nullable
    @Override
    public synchronized DownloadFileInfo get(int id) {
        return infos.get(id);
    }

    @Nullable
    @Override
    public synchronized DownloadFileInfo put(@NonNull DownloadRecord record, @NonNull DownloadFileInfo info) {
        DownloadFileInfo previous = infos.get(record.id);
        infos.put(record.id, info);
        return previous;
    }

    @Override
    public synchronized void remove(int id) {
        infos.remove(id);
        completed.remove(id);
    }

    @Override
    public synchronized boolean contains(int id) {
        return infos.get(id) != null;
    }

    @Override
    public synchronized boolean isEmpty() {
        return infos.size() == 0;
    }

    /**
     * A completed task drops its info (the file is whole) and is remembered as completed; any other
     * end keeps the info so the task can continue from it.
     */
    @Override
    public synchronized void onError(int id, @NonNull DownloadCause cause, @Nullable IOException realCause) {
        if (cause == DownloadCause.COMPLETED) {
            infos.remove(id);
            completed.add(id);
        }
    }

    @Override
    public synchronized boolean save(@NonNull DownloadFileInfo info) {
        infos.put(info.id, info);
        if (info.filename != null) filenames.put(info.key, info.filename);
        return true;
    }

    @Nullable
    @Override
    public synchronized String findKey(String key) {
        return filenames.get(key);
    }

    @Override
    public synchronized void reset() {
        infos.clear();
        completed.clear();
    }

    /**
     * The id of the record's file, made on first sight of the url, folder and name.
     */
    @Override
    public synchronized int indexOf(@NonNull DownloadRecord record) {
        String name = record.key + "@" + record.dir + "/" + record.nameHolder.value;
        Integer id = index.nameToId.get(name);
        if (id != null) return id;
        int newId = nextId++;
        index.nameToId.put(name, newId);
        index.idToName.put(newId, name);
        return newId;
    }

    /**
     * Adds bytes that have reached the disk to one block of the info.
     */
    @Override
    public void update(@NonNull DownloadFileInfo info, int order, long increaseLength) {
        info.getBlock(order).currentOffset.addAndGet(increaseLength);
    }

    @Override
    public synchronized boolean isCompleted(int id) {
        return completed.contains(id);
    }
}
