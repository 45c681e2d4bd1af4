/*
 * A LogPrinter that writes each line straight to a DefaultLogOutput, which is stored under the
 * wider LogOutput type. flush does nothing because this class buffers nothing.
 */
package logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ForwardingLogPrinter implements LogPrinter {

    @NonNull
    public final LogOutput delegate;

    public ForwardingLogPrinter(@NonNull final DefaultLogOutput delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void println(
            final int priority,
            @Nullable final String tag,
            @NonNull final String message
    ) {
        this.delegate.write(priority, tag, message);
    }

    @Override
    public final void flush() {
    }
}
