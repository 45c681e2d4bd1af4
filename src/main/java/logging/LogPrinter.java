/*
 * Output target for LogDispatcher, which calls flush and then println for each message.
 */
package logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogPrinter {

    void flush();

    void println(
            final int priority,
            @Nullable final String tag,
            @NonNull final String message
    );
}
