package core;

/**
 * Process-wide object that {@link context.AppContextHolder#init} creates once, under this class's
 * lock.
 */
public final class AppContext {

    public static AppContext instance;
}
