package com.android.basis.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared background thread pool (sized from the CPU count; idle extra threads end after
 * 30 s). execute(Callable) runs a task on it and waits for the result.
 */
public final class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final DefaultPoolExecutor DEFAULT = new DefaultPoolExecutor();

    private DefaultPoolExecutor() {
        super(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    public static DefaultPoolExecutor getDefault() {
        return DEFAULT;
    }

    /**
     * Runs callable on the pool and blocks until it returns; its exception is rethrown wrapped in
     * a RuntimeException.
     */
    public <T> T execute(@NonNull Callable<T> callable) {
        try {
            return submit(callable).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
}
