/*
 * Copies one block's input stream into that block's output, one buffer per read call, and reports
 * progress through the chain. The BlockStreamWriter is shared, so writes and counters change under
 * its lock. Progress flushes are throttled by config.callbackIntervalMillis.
 */
package download;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.download2.DownloadDispatcher;

import exception.CanceledException;

import stream.BlockStreamWriter;

import download.core.DownloadRecord;
import download.core.DownloadRegistry;

import pipeline.PermissionMessages;

import java.io.IOException;
import java.io.InputStream;

/**
 * 多线程文件分段下载,内部使用
 */
public final class ChunkStreamReader implements DataReader {
    public final DownloadDispatcher tracker;
    public final BlockStreamWriter info;
    public final int index;
    public final InputStream input;
    public final byte[] buffer;
    public final DownloadRecord config;

    public ChunkStreamReader(int index, @NonNull InputStream input, @NonNull BlockStreamWriter info, DownloadRecord config) {
        this.index = index;
        this.input = input;
        buffer = new byte[config.readBufferSize];
        this.info = info;
        this.config = config;
        tracker = DownloadRegistry.getInstance().dispatcher;
    }

    @Override
    public final long read(PermissionMessages chain) throws IOException {
        // Cancellation is checked before every read, so a stop request takes effect at the next
        // buffer.
        if (chain.cache.isInterrupted()) throw CanceledException.SIGNAL;

        DownloadRegistry.getInstance().strategy.inspect(chain.task);
        int length = input.read(buffer);
        // End of stream returns -1 before anything is written or counted.
        if (length == -1) return length;

        final BlockStreamWriter info = this.info;
        final int index = this.index;
        synchronized (info) {
            // When the writer is canceled, the bytes are dropped, yet length is still added to
            // pendingBytes and returned.
            if (!info.canceled) {
                info.outputStream(index).write(buffer, length);
                long len = length;
                info.allPendingLength.addAndGet(len);
                info.blockPendingLengths.get(index).addAndGet(len);
                info.flushIfNeeded();
            }
        }
        chain.pendingBytes += length;
        // 距上次回调未超过最小间隔时不回调
        long interval = config.callbackIntervalMillis;
        long now = SystemClock.uptimeMillis();
        // For example, with an interval of 500 ms and the last callback at 1000, now 1300 skips
        // the flush and now 1600 flushes. An interval of 0 or less flushes on every read.
        if (!(interval > 0L && now - config.lastCallbackTime.get() < interval)) {
            chain.flushPendingBytes();
        }
        return length;
    }
}
