/*
 * Keeps one process-wide list of pages that want to hear when their main navigation tab is
 * reselected. Pages register and unregister as LifecycleOwners. Only owners that implement
 * OnMainNavTabReselectListener are stored; any other owner is ignored.
 */
package app.navigation;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class NavTabRegistry {

    /**
     * Checks once without the lock and again inside it, so first callers that race still end up
     * with a single instance.
     */
    public static NavTabRegistry getInstance() {
        if (null != instance) return instance;
        synchronized (NavTabRegistry.class) {
            if (null != instance) return instance;
            instance = new NavTabRegistry();
            return instance;
        }
    }

    public static volatile NavTabRegistry instance;

    /** 已注册且实现了 {@link OnMainNavTabReselectListener} 的页面 */
    public final ArrayList<OnMainNavTabReselectListener> observers;

    public NavTabRegistry() {
        observers = new ArrayList<>();
    }

    public final void register(LifecycleOwner owner) {
        if (!(owner instanceof OnMainNavTabReselectListener)) return;
        this.observers.add((OnMainNavTabReselectListener) owner);
    }

    public final void unregister(LifecycleOwner owner) {
        if (!(owner instanceof OnMainNavTabReselectListener)) return;
        this.observers.remove(owner);
    }

}
