package logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a printer writes its lines.
 */
public interface LogOutput {

    void write(int priority, @Nullable String tag, @NonNull String message);
}
