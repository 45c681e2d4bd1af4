/*
 * Screens the login flow can show, including password recovery and registration.
 */
package app.model2;

public enum LoginScreen {
    MOBILE_LOGIN,
    PASSWORD_LOGIN,
    FORGET_PASSWORD,
    RESET_PASSWORD,
    SETTING_PASSWORD,
    PLATFORM_AUTH,
    REGISTER,
    PRIVACY_POLICY
}
