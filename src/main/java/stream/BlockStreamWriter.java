package stream;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import download.store.DownloadFileInfo;
import download.store.DownloadSegment;
import download.store.DownloadStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes the blocks of one download into its file, each at its own place. Bytes written are
 * pending until they are synced into the file info (every SYNC_BUFFER bytes and at the end), so
 * the info's offsets only ever count bytes that are on disk.
 */
public final class BlockStreamWriter {

    public static final long SYNC_BUFFER = 64 * 1024;

    public final DownloadStore store;
    public final File file;
    public volatile DownloadFileInfo info;
    /** Set on cancel: nothing more is written or synced. */
    public boolean canceled;
    public final AtomicLong allPendingLength = new AtomicLong();
    public final SparseArray<AtomicLong> blockPendingLengths = new SparseArray<>();
    public final List<Integer> failedBlocks = new ArrayList<>();
    private final SparseArray<FileSink> sinks = new SparseArray<>();

    public BlockStreamWriter(@NonNull DownloadStore store, @NonNull File file) {
        this.store = store;
        this.file = file;
    }

    /**
     * The sink of block index, opened at the block's current end on first use.
     */
    public synchronized OutputSink outputStream(int index) throws IOException {
        FileSink sink = sinks.get(index);
        if (sink == null) {
            DownloadSegment segment = info.getBlock(index);
            sink = new FileSink(file, segment.start + segment.getCurrentOffset());
            sinks.put(index, sink);
            blockPendingLengths.put(index, new AtomicLong());
        }
        return sink;
    }

    public synchronized void flushIfNeeded() throws IOException {
        if (allPendingLength.get() >= SYNC_BUFFER) sync();
    }

    /**
     * Moves the pending bytes of every block into the info.
     */
    public synchronized void sync() throws IOException {
        if (canceled) return;
        for (int i = 0; i < sinks.size(); i++) {
            int index = sinks.keyAt(i);
            sinks.valueAt(i).flush();
            long pending = blockPendingLengths.get(index).getAndSet(0);
            if (pending > 0) {
                store.update(info, index, pending);
                allPendingLength.addAndGet(-pending);
            }
        }
    }

    /**
     * Syncs what was written, then stops all writing.
     */
    public synchronized void cancel() {
        try {
            sync();
        } catch (IOException ignored) {
        }
        canceled = true;
    }

    /**
     * Syncs (unless cancelled) and closes every block's file.
     */
    public synchronized void close() {
        try {
            sync();
        } catch (IOException ignored) {
        }
        for (int i = 0; i < sinks.size(); i++) sinks.valueAt(i).close();
        sinks.clear();
    }

    /** A block's view of the file, writing from a fixed start onwards. */
    static final class FileSink implements OutputSink {
        private final RandomAccessFile raf;

        FileSink(File file, long position) throws IOException {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(position);
        }

        @Override
        public void write(byte[] arr, int len) throws IOException {
            raf.write(arr, 0, len);
        }

        @Override
        public void flush() throws IOException {
            raf.getFD().sync();
        }

        @Override
        public void close() {
            try {
                raf.close();
            } catch (IOException ignored) {
            }
        }
    }
}
