package executor;

import androidx.annotation.NonNull;

import com.android.basis.thread.DefaultPoolExecutor;

import java.util.concurrent.Callable;

/**
 * Runs a task on the shared background pool (DefaultPoolExecutor) and waits for its result; the
 * result is typed as the caller expects it.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(@NonNull Callable<?> callable) {
        return (T) DefaultPoolExecutor.getDefault().execute(callable);
    }

    /** Same as execute. */
    public <T> T executeBlocking(@NonNull Callable<?> callable) {
        return execute(callable);
    }

    /** Same as execute. */
    public <T> T call(@NonNull Callable<?> callable) {
        return execute(callable);
    }
}
