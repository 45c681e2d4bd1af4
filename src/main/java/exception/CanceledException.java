package exception;

import java.io.IOException;

/**
 * Thrown inside a download chain once its task has been cancelled; it carries no stack.
 */
public final class CanceledException extends IOException {

    public static final CanceledException SIGNAL = new CanceledException();

    private CanceledException() {
        super("canceled", null);
        setStackTrace(new StackTraceElement[0]);
    }
}
