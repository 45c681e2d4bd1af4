package com.xt3011.gameapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.module.platform.work.download.GameDownloadService;

import network2.ApiConfig;
import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in API server runs on this machine and the app's API host
 * setting points at it before Robolectric creates the Application from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ApiConfig.API_HOST_PROPERTY, server.baseUrl());
        // Windows take the place the system gives them: their measured size (unless MATCH_PARENT),
        // put by gravity and x/y, a dialog in the middle; Robolectric's own is the screen's top-left.
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
    }

    /**
     * Creates the manifest's content providers as the system does at process start (Robolectric
     * creates them only when first used), so androidx.startup runs the app's initializer.
     */
    @Before
    public void startProviders() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Each test starts with an empty snackbar queue, as a new process does. Robolectric drops the
     * main looper's messages between tests, so a note still up when the last test ended never
     * times out; the next test's first note then waits behind it, held only weakly, and a GC
     * loses it.
     */
    @Before
    public void emptySnackbarQueue() throws ReflectiveOperationException {
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /**
     * The stand-in server's start data (config.json, read on every request), for a test to vary
     * what the server answers; tests put back what they change.
     */
    protected static com.google.gson.JsonObject serverConfig() {
        return (com.google.gson.JsonObject) serverData("config");
    }

    /** The stand-in's listings. */
    protected static com.google.gson.JsonArray listings() {
        return (com.google.gson.JsonArray) serverData("listings");
    }

    /** The stand-in server's state; each request holds its lock while it runs. */
    protected static Object serverStore() {
        try {
            java.lang.reflect.Field store = StubServer.class.getDeclaredField("store");
            store.setAccessible(true);
            return store.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object serverData(String name) {
        try {
            Object value = serverStore();
            java.lang.reflect.Field data = value.getClass().getDeclaredField(name);
            data.setAccessible(true);
            return data.get(value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the screens a test left open, as the system does when the process goes: their observers
     * of the app's process-wide data (the account) would otherwise act in the next test.
     */
    @org.junit.After
    public void destroyScreens() {
        java.util.ArrayDeque<Activity> open = com.android.basis.helper.ActivityStack.getInstance().activities;
        for (Activity activity : new ArrayList<>(open)) {
            try {
                ActivityController.of(activity).destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        open.clear();
    }

    /** Grants the permissions the splash asks for, so a test starts past the first-start dialogs. */
    protected static void grantStartPermissions() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The user allows the start permissions: a pending system prompt is answered with "allow";
     * without one they are allowed in the system settings and the app comes back to the front.
     */
    protected static void allowPermissions(ActivityController<? extends Activity> controller) {
        grantStartPermissions();
        Activity activity = controller.get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            answerPermissions(activity, android.content.pm.PackageManager.PERMISSION_GRANTED);
        } else {
            controller.pause().resume();
        }
    }

    /** The user refuses the pending system prompt for permissions. */
    protected static void denyPermissions(Activity activity) {
        answerPermissions(activity, android.content.pm.PackageManager.PERMISSION_DENIED);
    }

    /**
     * The system prompt's answer, each permission given the result, handed to the activity as the
     * system does (the activity-result path of the request's "@android:requestPermissions:" who):
     * that ends the activity's request in progress, so its next request is asked again.
     */
    private static void answerPermissions(Activity activity, int result) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        Shadows.shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Lets bindService reach the download service: Robolectric hands a bound connection a null
     * binder unless the service is registered.
     */
    protected static void registerDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GameDownloadService.class),
                Robolectric.setupService(GameDownloadService.class).onBind(null));
    }

    /** Starts the manifest's launcher activity as the system would. */
    protected static ActivityController<Activity> launchLauncher() {
        registerDownloadService();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitLooks(what, 0, condition);
    }

    /**
     * Like waitUntil, with the looper's clock moving 50 ms a look: a snackbar shows once the one
     * before it has left, which takes the clock. The clock gets its 10 s however slow the machine.
     */
    protected static void waitWithClock(String what, BooleanSupplier condition) {
        waitLooks(what, 200, () -> {
            advance(50);
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits, with the clock moving, until the note has left the window: a note asked for while
     * another is up waits in line, held only weakly, and a GC loses it.
     */
    protected static void waitNoteGone(View root, String note) {
        waitWithClock(note + " gone", () -> !texts(root).contains(note));
    }

    /** Looks until the condition holds; gives up after 20 s (a busy machine is slow) and the given looks. */
    private static void waitLooks(String what, int looks, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        for (int look = 0; ; look++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end && look >= looks) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets queued work and up to the given time of posted delays run on the main looper. */
    protected static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * The user's finger on the centre of the view's part on screen (its parents and the window cut
     * off the rest), as its window gets it: a view out of sight is missed.
     */
    protected static void tap(View view) {
        advance(600);
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.getGlobalVisibleRect(seen)) {
            seen.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        }
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        long time = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, x, y, 0));
        advance(100);
    }

    /**
     * A finger drags over the view's part on screen by dy pixels from near its lower edge (or upper
     * edge, dy < 0), so its content moves up by dy, and rests there before it lifts: the move after
     * a rest past the velocity tracker's 200 ms tells the list that the finger has stopped, so it
     * does not fling on.
     */
    protected static void swipe(View view, int dy) {
        swipe(view, dy, true);
    }

    /** As {@link #swipe(View, int)}; without lift the finger stays down at the end (a pull shows its header). */
    protected static void swipe(View view, int dy, boolean lift) {
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        float x = seen.centerX(), y = seen.top + seen.height() * (dy > 0 ? 0.9f : 0.1f);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= (lift ? 12 : 11); i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                    x, y - dy * Math.min(i, 10) / 10f, 0));
            advance(i == 10 ? 300 : 16);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
