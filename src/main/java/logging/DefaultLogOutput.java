package logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes lines to logcat as the LogConfig says: nothing while it is disabled, otherwise the line's
 * own tag or the global tag, with the line formatted by the config's strategy.
 */
public final class DefaultLogOutput implements LogOutput {
    public final LogConfig config;

    public DefaultLogOutput(LogConfig config) {
        this.config = config;
    }

    @Override
    public void write(int priority, @Nullable String tag, @NonNull String message) {
        if (!config.enabled) {
            return;
        }
        String lineTag = tag != null ? tag : config.globalTag;
        Log.println(priority, lineTag, config.formatStrategy.format(message));
    }
}
