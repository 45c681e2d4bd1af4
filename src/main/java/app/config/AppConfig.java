package app.config;

/**
 * Process-wide switches of the payment flow.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** Whether a payment whose screen never opened is ended at once with the default result. */
    public boolean enabled = true;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** A task run on a worker thread while the caller waits on a condition. */
    public interface CheckedRunnable extends Runnable {
    }
}
