package alipay;

/**
 * The environment is fixed to ONLINE, so isSandbox always returns false.
 */
public final class PayConfig {

    public static final Environment environment;

    static {
        environment = Environment.ONLINE;
    }

    public static boolean isSandbox() {
        return environment == Environment.SANDBOX;
    }

    /**
     * The payment environment: the live one or the sandbox.
     */
    public enum Environment {
        ONLINE,
        SANDBOX,
        ;

        private Environment() {
        }
    }
}
