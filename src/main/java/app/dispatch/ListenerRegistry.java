/*
 * Process-wide holder of ResultListener instances that fans one result out to all of them. The
 * instance is created lazily with double-checked locking on the class.
 */
package app.dispatch;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    /**
     * Copy-on-write set, so notifyListeners iterates a snapshot: listeners added or cleared during
     * dispatch do not affect the current loop, and adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet<ResultListener> listeners = new CopyOnWriteArraySet<>();

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public final void notifyListeners(int requestCode, Bundle resultBundle) {
        for (ResultListener listener : listeners) {
            listener.onResult(requestCode, resultBundle);
        }
    }
}
