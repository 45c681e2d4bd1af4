package format;

/**
 * Formats a log line by putting the name of the calling thread in front of it, e.g.
 * "[main] message".
 */
public final class DefaultFormatStrategy {

    public String format(String message) {
        return "[" + Thread.currentThread().getName() + "] " + message;
    }
}
