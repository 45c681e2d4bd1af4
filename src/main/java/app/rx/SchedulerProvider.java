package app.rx;

/**
 * scheduler.SchedulerProvider under the package these callers import.
 */
public final class SchedulerProvider extends scheduler.SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }
}
