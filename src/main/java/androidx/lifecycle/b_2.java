package androidx.lifecycle;

/**
 * Shared static helpers: the default (empty) DefaultLifecycleObserver callbacks, for observers
 * that forward to them.
 */
public final class b_2 {
    /** The default onCreate: nothing to do. */
    public static void a(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** The default onDestroy: nothing to do. */
    public static void b(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** The default onStart: nothing to do. */
    public static void e(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** The default onStop: nothing to do. */
    public static void f(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
