package com.android.basis.logger;

import androidx.annotation.NonNull;

/**
 * Short names for logging.Logger: d logs at debug level, e at error level (optionally under a
 * tag of its own).
 */
public final class Logger {
    public static void d(@NonNull String message) {
        logging.Logger.debug(message);
    }

    public static void e(@NonNull String message) {
        logging.Logger.error(message);
    }

    /**
     * Logs message at error level under tag (the tag is used for this line only).
     */
    public static void e(@NonNull String tag, @NonNull String message) {
        logging.Logger.dispatcher.tag.set(tag);
        logging.Logger.error(message);
    }
}
