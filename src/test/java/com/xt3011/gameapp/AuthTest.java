package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.module.platform.data.db.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.route.RouteHelper;

/** Login, registration and passwords, from the login route the app's screens start. */
public class AuthTest extends AppTestBase {

    @Before
    public void setUp() {
        grantStartPermissions();
        // AppContextInitializer.initializeDeeplink's step, in case the startup initializer stopped
        // earlier (the analytics jar failed bytecode verification before the pom's -XX flag).
        RouteHelper.getInstance().targetActivity = com.xt3011.gameapp.auth.AuthActivity.class;
    }

    /** Opens the login screen the way the program does. */
    private static Activity openLogin() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        RouteHelper.getInstance().createLoginRoute(app).start();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        advance(500);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The buttons ignore a click within 500 ms of the last one.
        advance(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        advance(100);
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        return true;
    }

    /** A new mobile gets a code, logs in with it and goes on to set its first password. */
    @Test
    public void smsCodeAndMobileLogin() {
        Activity activity = openLogin();
        click(activity, R.id.login_check_box);
        type(activity, R.id.login_input_phone, "13800001111");
        click(activity, R.id.login_get_auth_code);
        waitUntil("sms code", () -> server.smsCode("13800001111", "login_phone") != null);
        type(activity, R.id.login_input_auth_code, server.smsCode("13800001111", "login_phone"));
        click(activity, R.id.login_action);
        waitUntil("set password page", () -> shown(activity, R.id.setting_password_edit));
        assertEquals(1, server.hits("user/login_phone"));
        type(activity, R.id.setting_password_edit, "a12345");
        click(activity, R.id.setting_password_confirm);
        waitUntil("logged in", () -> AccountHelper.getInstance().isLogin());
        assertEquals("13800001111", AccountHelper.getInstance().getAccount().getMobile());
    }

    /** A wrong password shows the server's message; the right one logs in. */
    @Test
    public void passwordLogin() {
        Activity activity = openLogin();
        click(activity, R.id.login_switch_password);
        waitUntil("password page", () -> shown(activity, R.id.login_input_account));
        type(activity, R.id.login_input_account, "demo");
        type(activity, R.id.login_input_password, "wrong1");
        click(activity, R.id.login_action);
        waitUntil("server message", () -> texts(activity.getWindow().getDecorView()).contains("账号或密码错误"));
        type(activity, R.id.login_input_password, "123456");
        click(activity, R.id.login_action);
        waitUntil("logged in", () -> AccountHelper.getInstance().isLogin()
                && "demo".equals(AccountHelper.getInstance().getAccount().getUsername()));
    }
}
