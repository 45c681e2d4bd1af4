package alipay;

/**
 * The environment is fixed to ONLINE, so isSandbox always returns false.
 */
public final class PayConfig {

    public static final Environment2 environment;

    static {
        environment = Environment2.ONLINE;
    }

    public static boolean isSandbox() {
        return environment == Environment2.SANDBOX;
    }

    public enum Environment2 {
        ONLINE,
        SANDBOX,
        ;

        private Environment2() {
        }
    }
}
