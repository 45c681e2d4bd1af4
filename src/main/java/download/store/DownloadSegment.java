package download.store;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One block of a download file: where it starts, how long it is and how much of it is on disk.
 */
public final class DownloadSegment {

    public final long start;
    public long contentLength;
    public final AtomicLong currentOffset;

    public DownloadSegment(long start, long contentLength, long downloaded) {
        this.start = start;
        this.contentLength = contentLength;
        this.currentOffset = new AtomicLong(downloaded);
    }

    public long getContentLength() {
        return contentLength;
    }

    /**
     * Bytes of this block already written to the file.
     */
    public long getCurrentOffset() {
        return currentOffset.get();
    }
}
