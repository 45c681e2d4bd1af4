/*
 * Drives the sign-in screens under Robolectric. Each test opens an activity through the app's
 * login route, a deep link or a login-required route, then fills fields by view id, taps buttons
 * and polls with waitUntil until the views or the stored account reach the expected state. The
 * `server` object is used two ways. post() calls its HTTP API directly to create accounts or check
 * a result. smsCode, hits and lastParams read back what the app itself sent. The click helper
 * moves the fake clock around every tap, so debounced buttons, countdowns and timed notes progress
 * as they would on a device.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.deeplinks.DeepLinksActivity;
import com.xt3011.gameapp.order.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * Sign-in, registration, forgotten password and authorizing a game, from the routes and links the
 * app opens the sign-in screen with. Each test starts signed out; the stand-in server keeps its
 * accounts for the whole run, so each test uses numbers and names of its own.
 */
public class AuthTest extends AppTestBase {

    /**
     * Clearing the stored account is not enough on its own: the wait blocks until isLoggedIn
     * reports false before any screen opens.
     */
    @Before
    public void setUp() {
        grantStartPermissions();
        AccountHelper.getInstance().clearAccount();
        waitUntil("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
    }

    // ---- SMS code and mobile login; first SMS login sets a password ----

    @Test
    public void smsCodeAndMobileLogin() {
        Activity activity = openLogin();
        // The agreement box is ticked first; without it the code button only shows a refusal note
        // (see mobileLoginRefusesBadInput).
        click(activity, R.id.login_check_box);
        type(activity, R.id.login_input_phone, "13900010001");
        click(activity, R.id.login_get_auth_code);
        // A code recorded by the server for this number with type login_phone proves the app's
        // send request went out.
        waitUntil("sms code", () -> server.smsCode("13900010001", "login_phone") != null);
        // Right after sending, the button shows the countdown; both 60s and 59s are accepted
        // because one tick may already have passed.
        waitUntil("countdown", () -> text(activity, R.id.login_get_auth_code).matches("(60|59)s"));
        // Sixty seconds of fake clock run the countdown to its end, so the button returns to its
        // retry label.
        advance(60_000);
        assertEquals("重新获取", text(activity, R.id.login_get_auth_code));
        // The code is read from the server's record and typed, just as a user copies it from the
        // SMS.
        type(activity, R.id.login_input_auth_code, server.smsCode("13900010001", "login_phone"));
        click(activity, R.id.login_action);
        // The first SMS login of a new number leads to the set-password page instead of closing
        // the screen.
        waitUntil("set password page", () -> shown(activity, R.id.setting_password_edit));
        type(activity, R.id.setting_password_edit, "a12345");
        click(activity, R.id.setting_password_confirm);
        // The account is stored off the main thread before the screen hears of the success.
        waitUntil("signed in and closed", () -> signedIn("13900010001") && activity.isFinishing());
        // The password set on the way logs in from now on.
        assertTrue(post("user/login", "username=13900010001&password=a12345").contains("\"code\":1"));
    }

    // ---- username and password ----

    @Test
    public void passwordLogin() {
        // The account is created over the API, so the screen only has to sign in.
        post("user/register", "username=player02&password=a12345");
        Activity activity = openLogin();
        click(activity, R.id.login_switch_password);
        waitUntil("password page", () -> shown(activity, R.id.login_input_account));
        type(activity, R.id.login_input_account, "player02");
        type(activity, R.id.login_input_password, "wrong1");
        click(activity, R.id.login_action);
        // The server's refusal is searched for anywhere in the window's view tree, not in one
        // fixed view. The same activity stays open, so the next attempt just retypes the password.
        waitUntil("server message", () -> texts(root(activity)).contains("账号或密码错误"));
        type(activity, R.id.login_input_password, "a12345");
        click(activity, R.id.login_action);
        // Besides the stored username, activity.isFinishing confirms that the screen closes itself
        // after a successful sign-in.
        waitUntil("signed in", () -> AccountHelper.getInstance().isLoggedIn()
                && "player02".equals(AccountHelper.getInstance().getAccount().getUsername())
                && activity.isFinishing());
    }

    // ---- register ----

    @Test
    public void registerWithGeneratedUsername() {
        Activity activity = openLogin();
        click(activity, R.id.login_switch_register);
        // The register page pre-fills a username; the wait needs the field both shown and starting
        // with yx before the name is read.
        waitUntil("generated username", () -> shown(activity, R.id.register_input_account)
                && text(activity, R.id.register_input_account).startsWith("yx"));
        // The generated name is kept so it can be compared with the account stored after
        // registering.
        String name = text(activity, R.id.register_input_account);
        type(activity, R.id.register_input_password, "a12345");
        type(activity, R.id.register_again_input_password, "a12345");
        click(activity, R.id.register_check_box);
        click(activity, R.id.register_action);
        waitUntil("signed in", () -> AccountHelper.getInstance().isLoggedIn()
                && name.equals(AccountHelper.getInstance().getAccount().getUsername()));
        waitUntil("register toast", () -> "注册成功!".equals(toastText()));
        // lastParams shows that the password reached the server's register call exactly as typed.
        assertEquals("a12345", server.lastParams("user/register").get("password"));
    }

    // ---- forgotten password ----

    @Test
    public void forgotPasswordSetsANewOneAndTheOldStopsWorking() {
        // newUser gives this number an account with password b12345 over the API, without going
        // through any screen.
        newUser("13900010004", "b12345");
        Activity activity = openLogin();
        click(activity, R.id.login_switch_password);
        waitUntil("password page", () -> shown(activity, R.id.login_forget_password));
        click(activity, R.id.login_forget_password);
        waitUntil("verify page", () -> shown(activity, R.id.forget_password_input_phone));
        type(activity, R.id.forget_password_input_phone, "13900010004");
        click(activity, R.id.forget_password_get_code);
        // Reset codes are recorded under the type forgetcode, separately from login codes for the
        // same number.
        waitUntil("sms code", () -> server.smsCode("13900010004", "forgetcode") != null);
        // The code's note leaves before the next is asked for.
        waitWithClock("code sent note", () -> texts(root(activity)).contains("验证码已发送"));
        waitNoteGone(root(activity), "验证码已发送");
        type(activity, R.id.forget_password_input_auth_code, server.smsCode("13900010004", "forgetcode"));
        click(activity, R.id.forget_password_next);
        waitUntil("new password page", () -> shown(activity, R.id.reset_password_input_password));
        type(activity, R.id.reset_password_input_password, "c12345");
        type(activity, R.id.reset_password_again_input_password, "c12345");
        click(activity, R.id.reset_password_confirm);
        // After a successful reset, the same activity switches back to the password login page, so
        // the following steps reuse it.
        waitUntil("back on password login", () -> shown(activity, R.id.login_input_account));
        waitWithClock("new password note", () -> texts(root(activity)).contains("密码修改成功，请使用新密码登录!"));

        type(activity, R.id.login_input_account, "13900010004");
        // The old password b12345 is tried first and must be refused before the new one is
        // accepted.
        type(activity, R.id.login_input_password, "b12345");
        click(activity, R.id.login_action);
        waitUntil("old password refused", () -> texts(root(activity)).contains("账号或密码错误"));
        type(activity, R.id.login_input_password, "c12345");
        click(activity, R.id.login_action);
        waitUntil("signed in", () -> signedIn("13900010004"));
    }

    // ---- a game asks for authorization by access key ----

    @Test
    public void platformAuthHandsTheTokenToTheGame() {
        // The token returned by newUser is the one the game must receive later.
        String token = newUser("13900010005", "d12345");
        signIn(token);
        // The game's package gets a launcher activity, so the app has something to start after
        // authorizing.
        installGame("com.example.game");
        Application app = RuntimeEnvironment.getApplication();

        // The link carries the access key, the game id and the package to hand the token to.
        // openLink runs it through DeepLinksActivity and returns the activity it starts.
        Activity auth = openLink("exampleapp://app/authorization?accesskey=k5&game_id=1&user_package_name=com.example.game");
        // The enter button appears only after the app has called authorization/login; the wait
        // also counts that request.
        waitUntil("authorized account", () -> server.hits("authorization/login") > 0 && shown(auth, R.id.platform_auth_now_into));
        assertEquals("k5", server.lastParams("authorization/login").get("accesskey"));
        click(auth, R.id.platform_auth_now_into);
        // lastBroadcast returns the most recent broadcast with this action, or null if none was
        // sent.
        Intent broadcast = lastBroadcast("com.xt3011.gameapp.authorization");
        assertNotNull(broadcast);
        assertEquals(token, broadcast.getStringExtra("token"));
        assertEquals(1, broadcast.getIntExtra("game_id", 0));
        // getNextStartedActivity takes the oldest recorded start off the queue; here it must be
        // the game's launcher.
        assertEquals("com.example.game", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(auth.isFinishing());

        // A web game gets the token on its callback URL.
        Activity web = openLink("exampleapp://app/authorization?accesskey=k5&game_id=1&user_package_name="
                + Uri.encode("https://game.example/cb?s=1"));
        waitUntil("authorized account", () -> shown(web, R.id.platform_auth_now_into));
        click(web, R.id.platform_auth_now_into);
        Intent view = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The token and game_id come back as query parameters of the opened address, read here
        // with getQueryParameter.
        assertEquals(token, view.getData().getQueryParameter("token"));
        assertEquals("1", view.getData().getQueryParameter("game_id"));
    }

    // ---- after login the page that asked for it opens ----

    @Test
    public void loginOpensThePageThatAskedForIt() {
        post("user/register", "username=player06&password=a12345");
        Application app = RuntimeEnvironment.getApplication();
        // A route to the order list with requireLogin set is started while signed out; the app
        // starts AuthActivity in its place.
        RouteBuilder route = RouteHelper.getInstance().createRoute(app, OrderListActivity.class);
        route.requireLogin = true;
        route.start();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        // The intercepted intent itself is started, so the auth screen carries whatever it needs
        // to continue the original route.
        Activity activity = start(intent);
        click(activity, R.id.login_switch_password);
        waitUntil("password page", () -> shown(activity, R.id.login_input_account));
        type(activity, R.id.login_input_account, "player06");
        type(activity, R.id.login_input_password, "a12345");
        click(activity, R.id.login_action);
        waitUntil("signed in", () -> activity.isFinishing());
        // Once sign-in has finished the screen, the next recorded start is the order list that
        // first asked for login.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- refusals ----

    /** The mobile login screen refuses before sending anything: agreement, empty and bad numbers, no code. */
    @Test
    public void mobileLoginRefusesBadInput() {
        Activity activity = openLogin();
        // The send-code counter is read before the taps; the assertion below proves that none of
        // the refusals reached the server.
        int sends = server.hits("Many/sendCode");
        // refused taps the button, waits for the note, then waits for the note to disappear, so
        // the next note cannot be confused with this one.
        refused(activity, R.id.login_get_auth_code, "请先阅读并同意用户协议");
        click(activity, R.id.login_check_box);
        refused(activity, R.id.login_get_auth_code, "请输入手机号");
        type(activity, R.id.login_input_phone, "12ab");
        refused(activity, R.id.login_get_auth_code, "输入的手机号格式有误");
        type(activity, R.id.login_input_phone, "13900010009");
        refused(activity, R.id.login_action, "请输入验证码");
        assertEquals(sends, server.hits("Many/sendCode"));
        // A wrong code is the server's to refuse.
        type(activity, R.id.login_input_auth_code, "000000");
        click(activity, R.id.login_action);
        waitUntil("server message", () -> texts(root(activity)).contains("验证码错误"));
    }

    /** Registration refuses bad names and empty, badly formed or mismatched passwords; a number with no account gets no reset code. */
    @Test
    public void registerAndForgotPasswordRefusals() {
        Activity activity = openLogin();
        click(activity, R.id.login_switch_register);
        waitUntil("register page", () -> shown(activity, R.id.register_input_account));
        click(activity, R.id.register_check_box);
        // A name made only of digits is refused by the screen with the username-format note.
        type(activity, R.id.register_input_account, "123456");
        refused(activity, R.id.register_action, "用户名格式不正确~");
        type(activity, R.id.register_input_account, "abc123");
        refused(activity, R.id.register_action, "密码不能为空~");
        // A password of letters only is refused as badly formed; a12345 passes the format check.
        type(activity, R.id.register_input_password, "abcdef");
        refused(activity, R.id.register_action, "密码格式不正确~");
        type(activity, R.id.register_input_password, "a12345");
        type(activity, R.id.register_again_input_password, "a12346");
        refused(activity, R.id.register_action, "两次输入密码不一致~");
        // The server refuses a taken name.
        type(activity, R.id.register_input_account, "demo12");
        // The name is registered over the API only now, but nothing is sent until the register
        // tap, so the screen's request meets a taken name.
        post("user/register", "username=demo12&password=a12345");
        // With the confirmation now matching, only the server's duplicate-name check is left to
        // refuse.
        type(activity, R.id.register_again_input_password, "a12345");
        click(activity, R.id.register_action);
        waitUntil("server message", () -> texts(root(activity)).contains("该用户名已被注册"));

        // Forgot password: a number with no account gets no code.
        click(activity, R.id.register_to_login);
        waitUntil("mobile login", () -> shown(activity, R.id.login_switch_password));
        click(activity, R.id.login_switch_password);
        waitUntil("password page", () -> shown(activity, R.id.login_forget_password));
        click(activity, R.id.login_forget_password);
        waitUntil("verify page", () -> shown(activity, R.id.forget_password_input_phone));
        // No test registers this number, so the server answers the code request with its
        // not-registered message.
        type(activity, R.id.forget_password_input_phone, "13900019999");
        click(activity, R.id.forget_password_get_code);
        waitUntil("server message", () -> texts(root(activity)).contains("该手机号未注册"));
    }

    // ---- helpers ----

    /** Opens the login screen the way the program does. */
    private static Activity openLogin() {
        // createLoginRoute(...).start() only records the intent on the shadow application; start()
        // then creates the activity from it.
        Application app = RuntimeEnvironment.getApplication();
        RouteHelper.getInstance().createLoginRoute(app).start();
        return start(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** Opens a link as the system hands it to the app and starts the screen it leads to. */
    private static Activity openLink(String link) {
        // DeepLinksActivity gets the link as the system would deliver it. Its setup starts the
        // target screen, which is then taken from the queue and built.
        Robolectric.buildActivity(DeepLinksActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds the activity named by the intent's component through create, start and resume, giving
     * it the intent. Half a second of fake clock then lets the work it posted run. An unknown
     * class name fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            advance(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A game app with a launcher screen, as the one asking for authorization is installed. */
    private static void installGame(String pkg) {
        // The launcher is named pkg + .MainActivity; the MAIN/LAUNCHER filter lets the package
        // manager resolve it as the package's launch activity.
        android.content.ComponentName launcher = new android.content.ComponentName(pkg, pkg + ".MainActivity");
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Walks the recorded broadcasts from newest to oldest, so the latest one with the action wins;
     * null means none was sent.
     */
    private static Intent lastBroadcast(String action) {
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** A user of the stand-in server with this mobile and password; returns its token. */
    private static String newUser(String mobile, String password) {
        // Sends a login code, logs in with it (which creates the account), then sets the password
        // using the token from the reply. For example, a body with "token":"9af0" yields 9af0,
        // which is both passed to setPassword and returned.
        post("Many/sendCode", "type=login_phone&mobile=" + mobile);
        String body = post("user/login_phone", "mobile=" + mobile + "&sms_code=" + server.smsCode(mobile, "login_phone"));
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        // On failure the assertion message is the whole reply body, so a test shows what the
        // server answered instead of a token.
        assertTrue(body, m.find());
        post("user/setPassword", "token=" + m.group(1) + "&password=" + password);
        return m.group(1);
    }

    /** Stores the server's account for the token, as a sign-in does. */
    private static void signIn(String token) {
        // Reads data.userInfo from the getUserInfo reply and saves it, through Gson, as the app's
        // Account; nothing goes through the login screen.
        String body = post("user/getUserInfo", "token=" + token);
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        AccountHelper.getInstance().saveAccount(new com.google.gson.Gson().fromJson(info, Account.class));
        waitUntil("signed in", () -> AccountHelper.getInstance().isLoggedIn());
    }

    /** Posts a form to the stand-in server and returns its answer. */
    private static String post(String path, String form) {
        // Setting doOutput makes HttpURLConnection send a POST with the form as UTF-8 bytes. Any
        // IOException, including the one getInputStream throws for an error status, fails the test
        // as an AssertionError.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean signedIn(String mobile) {
        Account account = AccountHelper.getInstance().getAccount();
        // False when no account is stored; otherwise it compares the stored mobile number exactly.
        return account != null && mobile.equals(account.getMobile());
    }

    /** The words of the last toast (the app's toasts are a custom view with one message). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise it returns the first non-empty text found
        // depth-first in the toast's view.
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        // Empty TextViews are passed over, so a blank title does not hide the message shown after
        // it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        // The decor view covers the activity's whole window, including views outside the content
        // area.
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        // A null text becomes an empty string, so callers can use matches or startsWith without a
        // null check.
        return text == null ? "" : text.toString();
    }

    /**
     * setText replaces everything in the field, so retyping a field needs no clearing first.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The buttons ignore a click within 500 ms of the last one.
        advance(600);
        view.performClick();
        // The 100 ms after the click let the handler's posted work run before the caller checks
        // anything.
        advance(100);
    }

    /** Taps and waits for the refusal's note, then waits it out before the next is asked for. */
    private static void refused(Activity activity, int id, String message) {
        // Each refusal gets its own click, so the 600 ms advance in click also clears the button's
        // debounce.
        click(activity, id);
        waitWithClock(message, () -> texts(root(activity)).contains(message));
        waitNoteGone(root(activity), message);
    }

    private static boolean shown(Activity activity, int id) {
        // Null when the id is not in the current layout. isShown is also false if any ancestor is
        // hidden, which is how the page switches are detected.
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
