package app.pay;

/**
 * Callbacks around a running payment or sign-in task.
 */
public final class PayCallbacks {

    private PayCallbacks() {
    }

    /** Told when the task starts and when it finishes. */
    public interface Callback {

        void onFinish();

        void onStart();
    }
}
