package exception;

import java.io.IOException;

/**
 * Thrown by a connect step when the connection has to be made again from the start of the file
 * (the server ignored or refused the requested range). RetryInterceptor catches it and retries.
 */
public final class RetryException extends IOException {

    public RetryException(String message) {
        super(message);
    }
}
