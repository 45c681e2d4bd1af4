package app.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.session.PayTrace;

/**
 * Log of payment events and errors, and the store of the payment request sequence number.
 */
public final class TraceLog {

    private static final String TAG = "PayTrace";

    private TraceLog() {
    }

    /** Logs an event of trace (which may be null) with its tag and detail. */
    public static void logEvent(PayTrace trace, String tag, String event, String detail) {
        Log.i(TAG, tag + "|" + event + "|" + detail + (trace != null && trace.timedOut ? "|timedOut" : ""));
    }

    /** Logs an exception of trace (which may be null) with its tag and event. */
    public static void logException(PayTrace trace, String tag, String event, Throwable error) {
        Log.w(TAG, tag + "|" + event, error);
    }

    /** Lock that callers hold around {@link SeqStore#readSequence}. */
    public static final class SeqLock {

        private SeqLock() {
        }
    }

    /** Per-key counters kept in the app's shared preferences. */
    public static final class SeqStore {

        private SeqStore() {
        }

        /** Advances the counter stored under key and returns its new value (1 the first time). */
        public static long readSequence(Context context, String key) {
            SharedPreferences prefs = context.getSharedPreferences("pay_trace_sequence", Context.MODE_PRIVATE);
            long sequence = prefs.getLong(key, 0L) + 1;
            prefs.edit().putLong(key, sequence).apply();
            return sequence;
        }
    }
}
