package rx;

/**
 * scheduler.AccountUpdater under the package these callers import.
 */
public final class AccountUpdater extends scheduler.AccountUpdater {
    public AccountUpdater(Object target, int kind) {
        super(target, kind);
    }
}
