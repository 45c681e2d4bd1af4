/*
 * Runs a single download attempt for one record and reports it through the registry dispatcher's
 * listener. The run first settles a file name, with a HEAD request when none is known. It then
 * picks a start offset from the stored info or from a leftover file, connects through the
 * PermissionMessages chain, and saves a one-segment file info. Finally it loops the fetch steps
 * into a BlockStreamWriter. The finished and suspended flags, guarded by the task's monitor,
 * decide between cancel and run who reports the end. A run that was not cancelled ends with
 * exactly one onError and then a call to taskDispatcher.finish.
 */
package download.core;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download3.DownloadErrorCode;

import download.ChunkStreamReader;
import download.store.DownloadFileInfo;
import download.store.DownloadSegment;
import download.store.DownloadStore;

import pipeline.DownloadCache;
import pipeline.PermissionMessages;

import stream.BlockStreamWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One run of a download record on a worker thread: connects (continuing from the stored offset
 * when the server answers ranges), writes the body into the file and reports to the record's
 * listener through the registry's dispatcher. A cancelled run ends quietly, since the canceller
 * reports CANCELED.
 */
public final class DownloadTask implements Runnable {

    public final DownloadRecord record;
    public final DownloadStore store;
    public final DownloadCache cache = new DownloadCache();
    public volatile boolean finished;
    /** Cancelled while not yet finished. */
    public volatile boolean suspended;
    /** Cancelled while running: its slot is free although its thread still ends. */
    public volatile boolean counted;

    public DownloadTask(@NonNull DownloadRecord record, DownloadStore store) {
        this.record = record;
        this.store = store;
    }

    /**
     * True while the run has not ended, and for a run cancelled before it ended (its CANCELED is
     * still to be reported).
     */
    public synchronized boolean isActive() {
        // A cancelled run keeps counting as active even after its thread sets finished, until the
        // canceller has reported CANCELED.
        return suspended || !finished;
    }

    /**
     * Interrupts the run; false when it had already ended or was cancelled before.
     */
    public synchronized boolean cancel() {
        // A second cancel, or a cancel after the end, returns false, so the caller reports
        // CANCELED at most once.
        if (finished || suspended) return false;
        suspended = true;
        counted = true;
        cache.interrupt();
        BlockStreamWriter writer = cache.outputWriter;
        if (writer != null) writer.cancel();
        return true;
    }

    @Override
    public void run() {
        DownloadRegistry registry = DownloadRegistry.getInstance();
        DownloadCallback listener = registry.dispatcher.listener;
        // The cause stays ERROR unless download returns normally.
        DownloadCause cause = DownloadCause.ERROR;
        Exception error = null;
        try {
            // A run interrupted before it starts skips everything. Only cancel interrupts, so the
            // end is quiet there as well.
            if (!cache.isInterrupted()) {
                listener.onCompleted(record);
                download(listener);
                cause = DownloadCause.COMPLETED;
            }
        } catch (IOException e) {
            cache.catchException(e);
            // When the cache recorded an earlier underlying failure, that failure is reported
            // instead of the exception that surfaced.
            error = cache.realCause != null ? cache.realCause : e;
        } catch (RuntimeException e) {
            error = cache.realCause != null ? cache.realCause : e;
        } finally {
            // The writer is closed on every path, including failures and cancels.
            BlockStreamWriter writer = cache.outputWriter;
            if (writer != null) writer.close();
        }
        // Setting finished and reading suspended under one lock means either cancel or this run
        // reports the end, never both.
        boolean canceled;
        synchronized (this) {
            finished = true;
            canceled = suspended;
        }
        if (!canceled) {
            store.onError(record.id, cause, error instanceof IOException ? (IOException) error : null);
            // The entry is removed only if the url still maps to this record, so a newer record
            // registered for the same url stays in the map.
            if (registry.records.get(record.key) == record) registry.records.remove(record.key);
            listener.onError(record, cause, cause == DownloadCause.COMPLETED ? null : error);
        }
        // The scheduler is told in every case, cancelled or not, so it can free the slot and start
        // queued runs.
        registry.taskDispatcher.finish(this);
    }

    private void download(DownloadCallback listener) throws IOException {
        File file = record.getFile();
        if (file == null) file = learnFile();
        if (file == null) throw new IOException("no file name for " + record.key);
        DownloadFileInfo stored = store.get(record.id);
        long offset = 0;
        long expectedTotal = 0;
        DownloadErrorCode fromBeginning = null;
        // Stored progress is resumed. For example, 500 of 1000 bytes continues at 500, but a
        // stored 1000 of 1000 restarts at 0 as INFO_DIRTY.
        if (stored != null && stored.getBlockCount() > 0 && file.exists()) {
            offset = stored.getTotalOffset();
            expectedTotal = stored.getTotalLength();
            if (expectedTotal > 0 && offset >= expectedTotal) {
                offset = 0;
                fromBeginning = DownloadErrorCode.INFO_DIRTY;
            }
        } else if (stored == null && !store.isCompleted(record.id) && file.exists() && file.length() > 0) {
            // A file left by an earlier run of the app: continue after its last byte.
            offset = file.length();
        } else {
            // A file with no usable info restarts as INFO_DIRTY, and a missing file restarts as
            // FILE_NOT_EXIST.
            fromBeginning = file.exists() ? DownloadErrorCode.INFO_DIRTY : DownloadErrorCode.FILE_NOT_EXIST;
        }

        BlockStreamWriter writer = new BlockStreamWriter(store, file);
        cache.outputWriter = writer;
        PermissionMessages chain = new PermissionMessages(record, cache, 0, offset, expectedTotal);
        try {
            chain.processConnect();
            long requested = offset;
            offset = chain.offset;
            // The connect steps may bring the offset back to 0. For example, if 500 was asked and
            // 0 came back, the server did not honour the range, and the file is rewritten from the
            // start.
            if (offset == 0 && requested > 0 && fromBeginning == null) {
                fromBeginning = DownloadErrorCode.RESPONSE_CREATED_RANGE_NOT_FROM_0;
            }
            long total = chain.instanceLength();

            DownloadFileInfo info;
            // A fresh info is needed when restarting or when none was stored. Its single segment
            // has length max(total, 0), so an unknown total starts as 0.
            if (fromBeginning != null || stored == null) {
                info = store.create(record);
                info.segments.add(new DownloadSegment(0, Math.max(total, 0), offset));
            } else {
                info = stored;
                if (total > 0) info.getBlock(0).contentLength = total;
            }
            // Ranges count as supported for a 206 reply or for an Accept-Ranges: bytes header.
            info.rangeSupported = chain.response.code() == 206
                    || "bytes".equals(chain.response.header("Accept-Ranges"));
            store.save(info);
            writer.info = info;
            record.fileInfo = info;

            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) throw new IOException("cannot make " + parent);
            // Starting from 0 empties the file, so bytes left from an older, longer file cannot
            // survive past the new end.
            if (offset == 0) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                    raf.setLength(0);
                }
            }
            if (fromBeginning != null) listener.onSuccess(record, info, fromBeginning);
            else listener.onStarted(record, info);

            DownloadSegment segment = info.getBlock(0);
            listener.onDownloadProgress(record, 0, segment.getContentLength() - segment.getCurrentOffset());
            InputStream input = chain.response.body().byteStream();
            chain.fetchSteps.add(new ChunkStreamReader(0, input, writer, record));
            while (chain.loopFetch() != -1) {
            }
            chain.flushPendingBytes();
            writer.sync();
            listener.onUploadProgress(record, 0, segment.getContentLength());
            // A body of unknown length takes its length from the bytes actually read.
            if (segment.getContentLength() == 0) segment.contentLength = segment.getCurrentOffset();
            // Any gap between the offset and the length after the body ends fails the run as an
            // IOException, so it ends ERROR rather than COMPLETED.
            if (info.getTotalOffset() != info.getTotalLength()) {
                throw new IOException("file incomplete: " + info.getTotalOffset() + " of " + info.getTotalLength());
            }
        } finally {
            chain.release();
        }
    }

    /**
     * A trial connection for a record built without a file name: the name is the one the
     * response's Content-Disposition gives, else the last segment of the url it came from.
     */
    @Nullable
    private File learnFile() throws IOException {
        DownloadRegistry registry = DownloadRegistry.getInstance();
        // The request is HEAD, so only headers come back and the file body is not transferred.
        Request request = new Request.Builder().url(record.key).head().build();
        registry.dispatcher.listener.onHeaders(record, request.headers().toMultimap());
        try (Response response = registry.client.newCall(request).execute()) {
            registry.dispatcher.listener.onResponseCode(record, response.code(), response.headers().toMultimap());
            // The pattern matches filename= or filename*= with an optional charset'lang' prefix
            // and optional quotes. For example, attachment; filename="game.apk" yields game.apk. A
            // missing header becomes the text "null", which does not match.
            Matcher m = Pattern.compile("filename\\*?=(?:[\\w-]+'[^']*')?\"?([^\";]+)").matcher(String.valueOf(response.header("Content-Disposition")));
            List<String> segments = response.request().url().pathSegments();
            // The final url after redirects supplies the fallback name. Percent-escapes are
            // decoded, and getName drops any directory part.
            String name = new File(m.find() ? Uri.decode(m.group(1).trim()) : segments.get(segments.size() - 1)).getName();
            // An empty name leaves the name unset, so getFile stays null and download throws its
            // no-file-name IOException.
            if (!name.isEmpty()) record.nameHolder.value = name;
        }
        return record.getFile();
    }
}
