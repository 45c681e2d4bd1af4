/*
 * Static logging front end over one shared LogDispatcher: debug renders any object as text, and
 * error formats a message. Both dispatch while holding the dispatcher's lock. error consumes the
 * calling thread's pending tag, while debug always sends a null tag.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class Logger {

    @NonNull
    public static final LogDispatcher dispatcher;

    static {
        dispatcher = new LogDispatcher();
    }

    public static void debug(
            @Nullable final Object object
    ) {
        // Primitive arrays go through the matching Arrays.toString overload and object arrays
        // through deepToString, so nested arrays print their contents. For example, new int[]{1,
        // 2} prints [1, 2] instead of the array's identity string.
        final String message;
        if (object == null) {
            message = "null";
        } else if (!object.getClass().isArray()) {
            message = object.toString();
        } else if (object instanceof boolean[]) {
            message = Arrays.toString((boolean[]) object);
        } else if (object instanceof byte[]) {
            message = Arrays.toString((byte[]) object);
        } else if (object instanceof char[]) {
            message = Arrays.toString((char[]) object);
        } else if (object instanceof short[]) {
            message = Arrays.toString((short[]) object);
        } else if (object instanceof int[]) {
            message = Arrays.toString((int[]) object);
        } else if (object instanceof long[]) {
            message = Arrays.toString((long[]) object);
        } else if (object instanceof float[]) {
            message = Arrays.toString((float[]) object);
        } else if (object instanceof double[]) {
            message = Arrays.toString((double[]) object);
        } else if (object instanceof Object[]) {
            message = Arrays.deepToString((Object[]) object);
        } else {
            message = "Couldn't find a correct type for the object";
        }

        synchronized (dispatcher) {
            dispatcher.dispatch(Log.DEBUG, null, message);
        }
    }

    public static void error(@NonNull final String format, @Nullable final Object... args) {
        synchronized (dispatcher) {
            Objects.requireNonNull(format);

            // A pending tag is used once and then cleared
            final ThreadLocal<String> tagHolder = dispatcher.tag;
            // Reading and removing the tag happen under the same lock, so each pending tag is
            // attached to exactly one error call on that thread.
            final String tag = tagHolder.get();
            if (tag != null) {
                tagHolder.remove();
            }

            // An explicitly empty args array skips String.format, so a format such as "100%" is
            // sent unchanged. A null args array still goes through String.format.
            dispatcher.dispatch(
                    Log.ERROR,
                    tag,
                    (args != null && args.length == 0) ? format : String.format(format, args)
            );
        }
    }
}
