/*
 * Exercises the app's request path against the test server: services come from
 * ApiClient.createService, calls are blocked on with blockingFirst, and server.lastParams and
 * server.hits show what was sent. Before each test the account store is reopened and emptied, so
 * every test starts signed out. loginDemo signs in through PasswordLoginTask and polls
 * AccountHelper until the account is stored. failure() pulls the ApiException out of a failed
 * blocking call. The tests cover the signed fields, success codes 1 and 10004, code 1001 signing
 * the account out, server messages, and a body that cannot be parsed (-104).
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import autodispose2.ScopeProvider;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import app.api.GameDetailApi;
import app.api.LoginApi;
import app.api.MiscApi;
import app.error.ApiException;
import app.request.PasswordLoginTask;
import app.resource.TaskCallback;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import retrofit2.http.GET;

/**
 * The request path of the app (ApiClient, the signing interceptor and the envelope converter)
 * against the stand-in server, and the password login that stores the account.
 */
public class NetworkTest extends AppTestBase {

    /** A path the stand-in answers with a PNG image instead of the envelope. */
    interface ImageApi {
        /**
         * The return type asks the converter for an envelope, but the body is PNG bytes, so
         * parsing fails with code -104.
         */
        @GET("files/avatar.png")
        Observable<ApiResponse<String>> image();
    }

    @Before
    public void freshAccountStore() {
        // Each test has its own application; the account database is opened again for it.
        AccountHelper.instance = null;
        // Clearing the table means that no account from an earlier test makes isLoggedIn() true
        // before a test signs in itself.
        AccountHelper.getInstance().getAccountDao().clear();
    }

    private static <T> T service(Class<T> api) {
        // Every service here uses createService(true, true, ...). Only the wrong-password call in
        // otherCodesFailWithTheirMessage passes false as the second flag.
        return ApiClient.getInstance().createService(true, true, api);
    }

    /** Logs demo in through the app's own task and waits until the account is stored. */
    private static void loginDemo() {
        // A LifecycleOwner that is already RESUMED. The state is set in an instance initializer
        // because the registry needs this owner at construction.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // A one-slot array lets the anonymous callback record an error that the polling lambda
        // below can read.
        final ApiException[] error = new ApiException[1];
        PasswordLoginTask task = new PasswordLoginTask(owner, "demo", "123456");
        // The lifecycle scope needs autodispose-android (MainThreadDisposable), not in the build yet.
        task.scopeProvider = ScopeProvider.UNBOUND;
        task.execute(new TaskCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ApiException e) {
                error[0] = e;
            }
        });
        // Throwing from the poll makes a failed login report its code and message instead of
        // waiting until the timeout.
        waitUntil("login stored", () -> {
            if (error[0] != null) {
                throw new AssertionError("login failed: " + error[0].getCode() + " " + error[0].getMsg());
            }
            return AccountHelper.getInstance().isLoggedIn();
        });
    }

    @Test
    public void passwordLoginStoresAccountInDatabase() {
        loginDemo();

        assertEquals("123456", server.lastParams("user/login").get("password"));
        assertEquals("demo", AccountHelper.getInstance().getAccountDao().getUsername());
        String token = AccountHelper.getInstance().getAccountDao().getToken();
        // The stored token is 32 characters, and AccountHelper returns the same value the DAO
        // holds.
        assertEquals(32, token.length());
        assertEquals(token, AccountHelper.getInstance().getToken());
    }

    @Test
    public void signedFieldsCarryTokenOnlyWhenLoggedIn() {
        // While signed out, the request carries appkey, a millisecond timestamp within a minute of
        // now, and a 32-hex sign, but no token. After login the token is added and the sign keeps
        // the same form.
        service(MiscApi.class).getAppVersion().blockingFirst();
        Map<String, String> out = server.lastParams("Many/app_version");
        assertEquals("YOUR_APP_KEY", out.get("appkey"));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(out.get("timestamp"))) < 60_000);
        assertTrue(out.get("sign").matches("[0-9a-f]{32}"));
        assertFalse(out.containsKey("token"));

        loginDemo();
        service(MiscApi.class).getAppVersion().blockingFirst();
        Map<String, String> in = server.lastParams("Many/app_version");
        assertEquals(AccountHelper.getInstance().getAccountDao().getToken(), in.get("token"));
        assertTrue(in.get("sign").matches("[0-9a-f]{32}"));
    }

    @Test
    public void codesOneAnd10004Succeed() {
        assertEquals(1, service(MiscApi.class).getAppVersion().blockingFirst().getCode());

        loginDemo();
        // The first claim may already be made by another test; the repeated one answers 10004.
        service(GameDetailApi.class).getCoupon(1).blockingFirst();
        ApiResponse<String> again = service(GameDetailApi.class).getCoupon(1).blockingFirst();
        assertEquals(10004, again.getCode());
        assertEquals("您已领取过该优惠券", again.getMsg());
    }

    @Test
    public void code1001LogsTheAccountOut() {
        // The token has the right form but belongs to no session, so the server answers 1001. The
        // account is cleared asynchronously, hence the wait.
        Account stale = new Account();
        stale.setId(1001);
        stale.setUsername("demo");
        stale.setToken("0123456789abcdef0123456789abcdef");
        AccountHelper.getInstance().saveAccount(stale);
        waitUntil("stale account stored", () -> AccountHelper.getInstance().isLoggedIn());

        ApiException error = failure(service(app.api.AccountApi.class).getUserInfo());
        assertEquals(1001, error.getCode());
        waitUntil("account cleared", () -> !AccountHelper.getInstance().isLoggedIn());
    }

    @Test
    public void otherCodesFailWithTheirMessage() {
        ApiException error = failure(ApiClient.getInstance().createService(true, false, LoginApi.class)
                .login("demo", "wrong-password"));
        assertEquals(0, error.getCode());
        assertEquals("账号或密码错误", error.getMsg());
    }

    @Test
    public void badJsonIsParseError() {
        ApiException error = failure(service(ImageApi.class).image());
        assertEquals(-104, error.getCode());
    }

    /**
     * blockingFirst rethrows a failure either as the exception itself or wrapped with it as the
     * cause, so the cause is used when present. Anything other than an ApiException is rethrown,
     * and a call that succeeds fails the test. The trailing return null only satisfies the
     * compiler.
     */
    private static ApiException failure(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof ApiException) {
                return (ApiException) cause;
            }
            throw e;
        }
        fail("the call succeeded");
        return null;
    }
}
