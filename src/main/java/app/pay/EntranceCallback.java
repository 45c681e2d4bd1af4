/*
 * Receives the scheme result from the entrance activity, stores it on the owning PayTask and wakes
 * one thread waiting on the shared lock.
 */
package app.pay;

import com.alipay.sdk.app.APayEntranceActivity;

import app.trace.TraceLog;

public final class EntranceCallback implements APayEntranceActivity.a_2 {
    public final PayTask owner;
    public final Object lock;

    public EntranceCallback(PayTask owner, Object lock) {
        this.owner = owner;
        this.lock = lock;
    }

    @Override
    public final void a(String result) {
        // Written before notify, so the woken thread reads this value once it reacquires the lock.
        owner.schemeResult = result;
        synchronized(lock) {
            try {
                lock.notify();
            } catch (Throwable e) {
                TraceLog.logException(owner.trace, "", "", e);
            }

        }
    }
}
