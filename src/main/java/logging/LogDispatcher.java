/*
 * Fans each log call out to every registered printer in list order, and sends a fixed placeholder
 * text in place of a blank message. The tag field holds a per-thread pending tag that Logger
 * reads.
 */
package logging;

import androidx.annotation.Nullable;

import com.android.basis.helper.StringUtils;

import java.util.ArrayList;

public final class LogDispatcher {

    public final ThreadLocal<String> tag = new ThreadLocal<>();
    public final ArrayList<LogPrinter> printers = new ArrayList<>();

    public final synchronized void dispatch(
            final int level,
            @Nullable final String tag,
            @Nullable final String message
    ) {
        final String nonnullMessage;
        if (StringUtils.isBlank(message)) {
            nonnullMessage = "Empty/NULL log message";
        } else {
            nonnullMessage = message;
        }

        // Send to printers
        for (final LogPrinter printer : this.printers) {
            // Each printer is flushed before every line it prints, not once per batch.
            printer.flush();
            printer.println(level, tag, nonnullMessage);
        }
    }
}
