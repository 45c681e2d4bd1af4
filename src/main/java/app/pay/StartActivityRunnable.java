/*
 * Starts the intent for a PayTask, preferring its activity and falling back to the trace's
 * context. Any failure is logged and reported, then turned into the scheme_failed result with a
 * notify on the shared lock. A thread waiting on that lock is thus released instead of waiting on
 * a launch that never happened.
 */
package app.pay;

import android.content.Intent;

import app.trace.TraceLog;

public final class StartActivityRunnable implements Runnable {
    public final PayTask owner;
    public final Intent intent;
    public final Object lock;

    public StartActivityRunnable(PayTask owner, Intent intent, Object lock) {
        this.owner = owner;
        this.intent = intent;
        this.lock = lock;
    }

    @Override
    public final void run() {
        try {
            if (owner.activity != null) {
                owner.activity.startActivity(intent);
            } else {
                TraceLog.logEvent(owner.trace, "", "ErrActNull2", "");
                // With no context either, nothing starts and nothing notifies the lock.
                if (owner.trace.context != null) {
                    owner.trace.context.startActivity(intent);
                }
            }
        } catch (Throwable e) {
            TraceLog.logException(owner.trace, "", "ErrActEx2", e);
            ErrorReporter.report(owner.activity, owner.trace, "startActivityEx");

            synchronized(lock) {
                try {
                    owner.schemeResult = "scheme_failed";
                    lock.notify();
                } catch (Throwable e1) {
                    TraceLog.logException(owner.trace, "", "", e1);
                }
            }
        }

    }
}
