/*
 * Declares the storage contract for download task info keyed by integer task id. DownloadRecord
 * instances are turned into DownloadFileInfo entries, which can be looked up, replaced, saved,
 * removed and updated with progress lengths. create and save can throw StoreException, and update
 * can throw IOException.
 */
package download.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import download.error.StoreException;
import download.core.DownloadCause;
import download.core.DownloadRecord;

public interface DownloadStore {
    @Nullable
    void flush();

    boolean hasTask(int id);

    @NonNull
    DownloadFileInfo create(@NonNull DownloadRecord record) throws StoreException;


    @Nullable
    DownloadFileInfo get(int id);

    @Nullable
    DownloadFileInfo put(@NonNull DownloadRecord record, @NonNull final DownloadFileInfo info);

    void remove(int id);

    boolean contains(int id);

    boolean isEmpty();

    void onError(final int id, @NonNull DownloadCause cause, @Nullable IOException realCause);

    boolean save(@NonNull DownloadFileInfo info) throws StoreException;



    @Nullable
    String findKey(String key);

    void reset();


    int indexOf(@NonNull DownloadRecord record);

    void update(@NonNull DownloadFileInfo info, int order, long increaseLength) throws IOException;

    boolean isCompleted(int id);



}
