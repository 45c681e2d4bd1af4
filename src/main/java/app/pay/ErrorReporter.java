package app.pay;

import android.app.Activity;

import app.session.PayTrace;
import app.trace.TraceLog;

/**
 * Records a payment error event in the payment's trace log.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /** Logs event for trace, tagged with the simple name of the activity (if any). */
    public static void report(Activity activity, PayTrace trace, String event) {
        TraceLog.logEvent(trace, activity == null ? "" : activity.getClass().getSimpleName(), event, "");
    }
}
