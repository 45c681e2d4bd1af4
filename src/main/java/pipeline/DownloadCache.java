package pipeline;

import androidx.annotation.Nullable;

import exception.CanceledException;
import stream.BlockStreamWriter;

import java.io.IOException;

/**
 * The state one running download task shares with its chains: whether it was cancelled, the first
 * error it met and the writer of its file.
 */
public final class DownloadCache {

    public volatile boolean interrupted;
    @Nullable
    public volatile IOException realCause;
    @Nullable
    public volatile BlockStreamWriter outputWriter;

    public boolean isInterrupted() {
        return interrupted;
    }

    public void interrupt() {
        interrupted = true;
    }

    /**
     * Keeps the first error of the task; the cancel signal is not an error.
     */
    public synchronized void catchException(IOException e) {
        if (e instanceof CanceledException) return;
        if (realCause == null) realCause = e;
    }
}
