/*
 * Wraps a block's connect and fetch steps. A RetryException during connect resets the connection
 * and loops. Any other IOException from either step is recorded on the task cache and rethrown.
 */
package download;

import androidx.annotation.NonNull;

import app.http.HttpTypes;

import exception.CanceledException;
import exception.RetryException;

import java.io.IOException;

import stream.BlockStreamWriter;

import pipeline.DownloadCache;
import pipeline.PermissionMessages;

/**
 * 重试下载拦截器
 */
public final class RetryInterceptor implements ConnectInterceptor, DataReader {

    @NonNull
    @Override
    public final HttpTypes.RequestMarker intercept(PermissionMessages chain) throws IOException {
        while (true) {
            try {
                if (chain.cache.isInterrupted()) throw CanceledException.SIGNAL;
                return chain.processConnect();
            } catch (IOException throwable) {
                DownloadCache taskRequester = chain.cache;
                // Sets retryState to 1 and resets the connect steps, then loops until
                // processConnect returns or throws something else.
                if (throwable instanceof RetryException) {
                    chain.retryState = 1;
                    chain.resetConnect();
                    continue;
                }

                taskRequester.catchException(throwable);
                BlockStreamWriter info = taskRequester.outputWriter;
                // A failed connect adds this block index to failedBlocks. With no writer, the
                // method throws IllegalArgumentException instead of the original error.
                if (info != null) {
                    info.failedBlocks.add(chain.blockIndex);
                } else {
                    throw new IllegalArgumentException();
                }
                throw throwable;
            }
        }
    }

    @Override
    public final long read(PermissionMessages chain) throws IOException {
        try {
            return chain.processFetch();
        } catch (IOException throwable) {
            chain.cache.catchException(throwable);
            throw throwable;
        }
    }
}
