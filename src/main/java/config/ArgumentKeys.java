package config;

/**
 * The single holder the sign-in screens touch before they read their bridged arguments
 * (accesskey, user_package_name, type, game_id).
 */
public final class ArgumentKeys {

    private static final ArgumentKeys INSTANCE = new ArgumentKeys();

    private ArgumentKeys() {
    }

    public static ArgumentKeys getInstance() {
        return INSTANCE;
    }
}
