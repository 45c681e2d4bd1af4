package download.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download3.DownloadErrorCode;
import download.store.DownloadFileInfo;

import java.util.List;
import java.util.Map;

/**
 * Events of one download task, in the order a task sends them: onCompleted (the task was taken
 * up), onConnectionInfo / onResponse around the connection, onSuccess (the file is written from
 * its beginning) or onStarted (it continues from the stored offset), onDownloadProgress (reading
 * starts), onProgress for each run of bytes read, onUploadProgress (reading ended) and onError
 * (the task ended, with its cause, COMPLETED included). onHeaders and onResponseCode belong to a
 * trial connection made before the file is set up.
 */
public interface DownloadCallback {

    /** The task was taken up by a worker. */
    void onCompleted(@NonNull DownloadRecord task);

    /** A trial connection is about to send these request headers. */
    void onHeaders(@NonNull DownloadRecord task, @NonNull Map<String, List<String>> headers);

    /** A trial connection answered with this code and headers. */
    void onResponseCode(@NonNull DownloadRecord task, int code, @NonNull Map<String, List<String>> headers);

    /** The file is written from its beginning, for the given reason. */
    void onSuccess(@NonNull DownloadRecord task, @NonNull DownloadFileInfo info, @NonNull DownloadErrorCode cause);

    /** The file continues from the offset stored in info. */
    void onStarted(@NonNull DownloadRecord task, @NonNull DownloadFileInfo info);

    /** The connection of block index is about to send these request headers. */
    void onConnectionInfo(@NonNull DownloadRecord task, int index, @NonNull Map<String, List<String>> headers);

    /** The connection of block index answered with this code and headers. */
    void onResponse(@NonNull DownloadRecord task, int index, int code, @NonNull Map<String, List<String>> headers);

    /** Block index starts reading; progress is the bytes it still has to read. */
    void onDownloadProgress(@NonNull DownloadRecord task, int index, long progress);

    /** Block index read progress more bytes (a delta, not a total). */
    void onProgress(@NonNull DownloadRecord task, int index, long progress);

    /** Block index finished reading; progress is its length. */
    void onUploadProgress(@NonNull DownloadRecord task, int index, long progress);

    /** The task ended with cause; e is the error behind an ERROR end, if any. */
    void onError(@NonNull DownloadRecord task, @NonNull DownloadCause cause, @Nullable Exception e);
}
