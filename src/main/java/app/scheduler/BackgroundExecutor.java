package app.scheduler;

/**
 * executor.BackgroundExecutor under the package these callers import.
 */
public final class BackgroundExecutor extends executor.BackgroundExecutor {
}
