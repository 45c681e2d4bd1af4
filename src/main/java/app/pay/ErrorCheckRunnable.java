/*
 * Checks whether the entrance activity was created. If it was not, the check logs ErrActNotCreated
 * and, when AppConfig is enabled, marks the trace as timed out and feeds the default result
 * through the entrance callback, which releases the waiting thread.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.config.AppConfig;
import app.trace.TraceLog;

public final class ErrorCheckRunnable implements Runnable {
    public final PayTask owner;
    public final APayEntranceActivity.a_2 callback;

    public ErrorCheckRunnable(PayTask owner, EntranceCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Does nothing when there is no trace or the activity was created.
        if (owner.trace != null && !owner.trace.created) {
            TraceLog.logEvent(owner.trace, "", "ErrActNotCreated", "");
            if (AppConfig.getInstance().enabled) {
                owner.trace.timedOut = true;
                final String result = AuthRepository.getDefaultResult();
                callback.a(result);
            }
        }

    }
}
