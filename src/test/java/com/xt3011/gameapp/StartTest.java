/*
 * Runs the app's start in Robolectric the way a user meets it from the launcher: first-start
 * dialogs, splash, main tabs, start dialogs, floating icon, deep links and shortcuts. Before each
 * test, freshStart fakes a new process. It stops the earlier activities, resets singletons and
 * static caches by reflection and runs the androidx.startup initializer again. Activities go
 * through start() so endProcess can stop them later. Tests read request counts from the shared
 * server and edit its JSON config in place, and each edit is undone in a finally block because the
 * config outlives the test. Dialogs are found by walking fragment managers, and window texts are
 * read from WindowManagerGlobal's root views.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.helper.ActivityStack;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.SettingsStore;
import com.android.widget.floating.FloatWindowContext;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.card.AppActivityDialog;
import com.xt3011.gameapp.card.CouponActivity;
import com.xt3011.gameapp.common.OfficialNoticeDialog;
import com.xt3011.gameapp.common.PermissionDeniedAlertDialog;
import com.xt3011.gameapp.common.PrivacyPolicyAlertDialog;
import com.xt3011.gameapp.common.QuestionSurveyDialog;
import com.xt3011.gameapp.common.ScreenAdvDialog;
import com.xt3011.gameapp.common.VersionUpgradeDialog;
import com.xt3011.gameapp.deeplinks.DeepLinksActivity;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.WelcomeFragment;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.release.GameAccountReleaseActivity;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.floating.FloatingViewController;
import app.navigation.NavTabRegistry;
import app.popup2.PopupManager;
import app.router.Router;

/**
 * The start: first-start dialogs, splash ad, main screen tabs, start dialogs from the server's start
 * data, floating icon, deep links and shortcuts, each from the launcher as a user meets them.
 * Native graphics: the legacy stand-in for Path.op takes seconds for each rounded image.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    /** Each test is a new start of the process, on the first start of the day, logged out. */
    @Before
    public void freshStart() throws Exception {
        newProcess();
        // Removing both stored times makes this the first start of the day again, so the notice
        // and the app activity dialog are due; some tests write these keys with today's time to
        // keep those dialogs away.
        SettingsStore.getInstance().getStorage().remove("show_official_notice");
        SettingsStore.getInstance().getStorage().remove("show_app_activity");
        // waitUntil holds the test until isLogin reports false, so no test begins with the account
        // a previous one saved.
        if (AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().logout();
            waitUntil("logged out", () -> !AccountHelper.getInstance().isLogin());
        }
    }

    /**
     * A new process: what the last one started leaves the screen, androidx.startup runs the app's
     * initializer again and the registries that held the last activities and the file provider's
     * folders start empty. What the app stores (settings, account) stays.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void newProcess() throws Exception {
        // Stops whatever is still started, including the first screen of a test that calls
        // newProcess halfway, before the singletons those activities registered with are reset.
        endProcess();
        // AppInitializer keeps itself in this static field; once it is null, getInstance builds a
        // new one, and initializeComponent runs the initializer again instead of answering from
        // the old instance's record of done components.
        java.lang.reflect.Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        // On a later start the initializer already starts the SDKs, the download service with them.
        registerDownloadService();
        // The raw Class cast is what the unchecked and rawtypes suppression on this method is for.
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent((Class) AppContextInitializer.class);

        // The popup and floating-view singletons are dropped so they are built anew. The listener,
        // observer and activity lists of the kept singletons are emptied so they no longer hold
        // the stopped screens.
        PopupManager.instance = null;
        FloatingViewController.instance = null;
        Router.getInstance().listeners.clear();
        NavTabRegistry.getInstance().observers.clear();
        PermissionHelper.InstanceHolder.INSTANCE.listeners.clear();
        ActivityStack.getInstance().activities.clear();
        // FileProvider caches its folder settings per authority in the static sCache map; emptying
        // it makes the next lookup read them again.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The activities this test started. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The test's screens leave the front (stopped, as when the process is in the background), so
     * they stop taking the data and account changes of the tests after this one. Destroying them
     * would recycle every list item, and the app asks for a full GC on each.
     */
    @After
    public void endProcess() {
        // Destroyed activities are skipped. The rest go only as far as pause and stop, for the
        // reason given above.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop();
            }
        }
        // Emptied so a later newProcess or the next test's @After does not stop the same
        // controllers a second time.
        started.clear();
    }

    /**
     * Remembers the controller for endProcess and returns it unchanged, so a call can wrap a
     * launch inline.
     */
    private <T extends Activity> ActivityController<T> start(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    // ---- first start ----

    @Test
    public void firstStartAsksPrivacyThenPermissionsAndGoesOnWhenAllowed() {
        ActivityController<Activity> controller = start(launchLauncher());
        FragmentActivity main = (FragmentActivity) controller.get();
        PrivacyPolicyAlertDialog privacy = waitForDialog(main, PrivacyPolicyAlertDialog.class);
        assertTrue(dialogTexts(privacy).contains(main.getString(R.string.privacy_policy_alert)));
        // As on a phone, the dialog's window is in the middle of the screen, not at its top-left.
        View decor = privacy.requireDialog().getWindow().getDecorView();
        int[] at = new int[2];
        decor.getLocationOnScreen(at);
        // The expected top is half the free height. For a screen decor 1920 high and a dialog 600
        // high, (1920 - 600) / 2 = 660.
        assertEquals((main.getWindow().getDecorView().getHeight() - decor.getHeight()) / 2, at[1]);

        click(privacy.requireDialog().findViewById(R.id.privacy_policy_granted));
        PermissionDeniedAlertDialog prompt = waitForDialog(main, PermissionDeniedAlertDialog.class);
        click(prompt.requireDialog().findViewById(R.id.permission_denied_know));
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        assertNotNull("system permission prompt", request);
        // All three start permissions are asked for in one system request.
        assertEquals(3, request.requestedPermissions.length);

        // Counted before allowing, so the later assert proves that allowing leads to exactly one
        // splash record request.
        int before = server.hits("Screen/SplashRecord");
        allowPermissions(controller);
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        assertEquals(before + 1, server.hits("Screen/SplashRecord"));
    }

    @Test
    public void decliningThePermissionPromptExplainsAndAsksAgain() {
        // Counted before launch; the final assert proves that a refusal never reaches the splash
        // request.
        int before = server.hits("Screen/SplashRecord");
        FragmentActivity main = (FragmentActivity) start(launchLauncher()).get();
        click(waitForDialog(main, PrivacyPolicyAlertDialog.class).requireDialog().findViewById(R.id.privacy_policy_granted));
        click(waitForDialog(main, PermissionDeniedAlertDialog.class).requireDialog().findViewById(R.id.permission_denied_know));
        denyPermissions(main);
        // 100 ms lets the refusal's result be delivered and the explanation window open.
        advance(100);

        // The app explains what is missing; cancelling brings the permission dialog back.
        assertTrue(windowTexts().contains(main.getString(R.string.permissions_denied_description)));
        // The cancel button is found by the platform's own string. findByText searches the topmost
        // window first, so it hits the explanation's button.
        click(findByText(main.getString(android.R.string.cancel)));
        assertNull("授权申请 closed", shownDialog(main, MsgAlertDialog.class));
        PermissionDeniedAlertDialog again = shownDialog(main, PermissionDeniedAlertDialog.class);
        assertNotNull(again);

        // The refusal ended the first request: 我知道了 asks the system again, nothing is taken as granted.
        click(again.requireDialog().findViewById(R.id.permission_denied_know));
        // 600 ms lets the second request reach the activity's started-for-result queue.
        advance(600);
        int prompts = 0;
        // Each call removes one entry, so the loop drains the queue and counts only the system
        // permission requests among them. Two means the first prompt plus the one the know button
        // made.
        for (ShadowActivity.IntentForResult asked; (asked = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            prompts += android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction()) ? 1 : 0;
        }
        assertEquals("system prompts", 2, prompts);
        assertEquals(before, server.hits("Screen/SplashRecord"));
    }

    @Test
    public void decliningWhileTheSystemMayAskAgainBringsThePermissionDialogBack() {
        FragmentActivity main = (FragmentActivity) start(launchLauncher()).get();
        click(waitForDialog(main, PrivacyPolicyAlertDialog.class).requireDialog().findViewById(R.id.privacy_policy_granted));
        click(waitForDialog(main, PermissionDeniedAlertDialog.class).requireDialog().findViewById(R.id.permission_denied_know));
        // A first refusal on a phone: the system may still ask again.
        for (String permission : WelcomeFragment.PERMISSIONS) {
            Shadows.shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        denyPermissions(main);
        advance(100);
        assertNotNull("permission dialog again", shownDialog(main, PermissionDeniedAlertDialog.class));
    }

    // ---- splash ad ----

    @Test
    public void splashAdEndsByItselfOrOnATap() throws Exception {
        grantStartPermissions();
        MainActivity main = (MainActivity) start(launchLauncher()).get();
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        // The screen's first frames may already have used some of the 3 s.
        TextView countdown = main.findViewById(R.id.welcome_count_down_timer);
        // The pattern accepts 1 to 3 seconds left, since the first frames may already have used
        // part of the countdown.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("跳过[1-3]s"));
        // 3100 ms is just past the 3 s countdown, so the splash must have closed by itself.
        advance(3100);
        assertFalse(main.findViewById(R.id.main_welcome).isShown());

        // (The skip button is how the other tests leave the splash.) A tap also opens the ad's game.
        JsonObject splash = serverConfig().getAsJsonObject("splash");
        splash.addProperty("jump_type", 1);
        splash.addProperty("url", "1");
        try {
            newProcess();
            MainActivity again = (MainActivity) start(launchLauncher()).get();
            waitUntil("ad with skip", () -> again.findViewById(R.id.welcome_next).isShown());
            // Counted before the tap; after the countdown it must have grown by exactly one, so
            // the tap and the countdown's end load the start data only once between them.
            int loads = server.hits("Screen/PlaqueScreen");
            click(again.findViewById(R.id.welcome_adv));
            assertFalse(again.findViewById(R.id.main_welcome).isShown());
            // The game screen is looked for among the activities the application started, not
            // those of the main activity.
            Intent game = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
            // game_id 1 comes from the url "1" set above with jump_type 1.
            assertEquals(1, game.getIntExtra("game_id", 0));

            // The countdown goes on after the tap; its end does not load the start data again.
            advance(3100);
            // The notice dialog showing proves the start data was loaded and applied after the
            // countdown.
            waitForDialog(again, OfficialNoticeDialog.class);
            assertEquals(loads + 1, server.hits("Screen/PlaqueScreen"));
        } finally {
            splash.addProperty("jump_type", 0);
            splash.addProperty("url", "");
        }
    }

    @Test
    public void withoutAnAdTheSplashGoesStraightOn() {
        // remove returns the removed entry, so finally can put back the same object under the same
        // key.
        JsonElement splash = serverConfig().remove("splash");
        try {
            int before = server.hits("Screen/SplashRecord");
            grantStartPermissions();
            MainActivity main = (MainActivity) start(launchLauncher()).get();
            // With no ad there is no skip button, so the test waits for the splash to leave by
            // itself.
            waitUntil("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
            // The splash record request is still made once, ad or not.
            assertEquals(before + 1, server.hits("Screen/SplashRecord"));
        } finally {
            serverConfig().add("splash", splash);
        }
    }

    // ---- main screen ----

    @Test
    public void bottomTabsSwitchPagesAndReselectScrollsBackToTop() {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        // Tab ids in click order beside the page each must select: TRADE 2, FIND_GAME 1, ACCOUNT
        // 3, RECOMMEND 0. Starting from page 0, no click in this loop reselects the current tab.
        int[] order = {MainTab.TRADE.id, MainTab.FIND_GAME.id, MainTab.ACCOUNT.id, MainTab.RECOMMEND.id};
        int[] pages = {2, 1, 3, 0};
        for (int i = 0; i < order.length; i++) {
            click(main.findViewById(order[i]));
            assertEquals(pages[i], pager.getCurrentItem());
        }

        // find also searches child fragment managers, so it reaches the featured list wherever it
        // is hosted.
        RecyclerView list = find(main.getSupportFragmentManager(), FeaturedGameListFragment.class).getView()
                .findViewById(R.id.featured_game_list);
        // More than two items, so scrolling to the last one moves the first visible position away
        // from 0.
        waitUntil("featured list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(100);
        assertNotEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // RECOMMEND is already selected after the loop, so this click is a reselect, and that
        // scrolls the list back to position 0.
        click(main.findViewById(MainTab.RECOMMEND.id));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void tabstateExtraPicksTheTradeOrAccountTab() {
        // tabstate 3 opens on page 3. newIntent then hands the same running instance a new
        // tabstate of 2, so the same pager and bottom bar are checked.
        ActivityController<MainActivity> controller = launchMain(launchIntent().putExtra("tabstate", 3));
        ViewPager2 pager = controller.get().findViewById(R.id.main_view_pager);
        assertEquals(3, pager.getCurrentItem());

        controller.newIntent(launchIntent().putExtra("tabstate", 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(MainTab.TRADE.id, ((BottomNavigationView) controller.get()
                .findViewById(R.id.main_bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = openMain();
        // The start data comes after the splash, later under load. Applying it moves the looper's
        // clock on by about 2 s, which would time out the 1.5 s hint before it is read; its first
        // dialog (the first start of the day) shows that it has been applied.
        waitForDialog(main, OfficialNoticeDialog.class);
        // The first press only shows the hint; the assert below checks that nothing was started.
        pressBack(main);
        advance(300);
        assertTrue(windowTexts().contains("再按一次退出程序"));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        // The second press comes 300 ms after the first, well inside 2 s, and leaving is done by
        // starting the home screen.
        pressBack(main);
        Intent home = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    // ---- start dialogs ----

    @Test
    public void startDialogsFollowEachOtherAndTheNoticeShowsOnceADay() {
        MainActivity main = openMain();
        OfficialNoticeDialog notice = waitForDialog(main, OfficialNoticeDialog.class);
        // "not again today"
        click(notice.requireDialog().findViewById(R.id.official_notice_check));
        // The screen ad is for the featured list, the page the main screen opens on.
        ScreenAdvDialog adv = waitForDialog(main, ScreenAdvDialog.class);
        // Each close lets the next dialog in line show: notice, then screen ad, then survey.
        click(adv.requireDialog().findViewById(R.id.screen_adv_close));
        QuestionSurveyDialog survey = waitForDialog(main, QuestionSurveyDialog.class);
        click(survey.requireDialog().findViewById(R.id.question_survey_close));
        assertNull(shownDialog(main, QuestionSurveyDialog.class));

        // Clearing the popup manager's states keeps the first open's records from hiding dialogs.
        // Only the notice date stored by the check box can then keep the notice away on the second
        // open.
        PopupManager.getInstance().popupStates.clear();
        MainActivity second = openMain();
        waitForDialog(second, ScreenAdvDialog.class);
        assertNull("notice once a day", shownDialog(second, OfficialNoticeDialog.class));
    }

    /** The notice acknowledged on this date a year ago shows again today. */
    @Test
    public void noticeSeenOnThisDateAYearAgoShowsAgain() {
        // The stored time has today's day and month but last year's year, so the notice shows only
        // if the whole date is compared.
        Calendar yearAgo = TimestampHelper.getInstance().getCalendar();
        yearAgo.add(Calendar.YEAR, -1);
        SettingsStore.getInstance().getStorage().encode("show_official_notice", yearAgo.getTimeInMillis());
        waitForDialog(openMain(), OfficialNoticeDialog.class);
    }

    @Test
    public void anUpgradeBlocksTheOtherStartDialogs() {
        JsonObject update = serverConfig().getAsJsonObject("appUpdate");
        // isup 1 makes the upgrade dialog appear; finally sets isup and contents back for the
        // other tests.
        update.addProperty("isup", 1);
        update.addProperty("contents", "新版本：修复已知问题");
        try {
            MainActivity main = openMain();
            VersionUpgradeDialog dialog = waitForDialog(main, VersionUpgradeDialog.class);
            assertTrue(dialogTexts(dialog).contains("新版本：修复已知问题"));
            // 500 ms gives any other start dialog the time to appear if the upgrade did not hold
            // it back.
            advance(500);
            assertNull(shownDialog(main, OfficialNoticeDialog.class));

            // Upgrading loads the file; its size shows once, as a game download of it does.
            click(dialog.binding.confirmButton);
            // Polls until the application has started an activity, which is how the loaded file is
            // handed to the installer.
            waitUntil("installer", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // Formatted with the same Formatter and a context of the app, so units and locale
            // match the dialog's text of loaded over total.
            String size = Formatter.formatFileSize(main, 17107);
            assertEquals(size + "/" + size, dialog.binding.sizeView.getText().toString());
        } finally {
            update.addProperty("isup", 0);
            update.addProperty("contents", "已是最新版本");
        }
    }

    /** An upgrade whose file fails to load, or is closed while it loads, hands nothing to the installer. */
    @Test
    public void anUpgradeThatFailsToLoadInstallsNothing() {
        JsonObject update = serverConfig().getAsJsonObject("appUpdate");
        // The working href is kept so the second part and finally can put it back.
        String href = update.get("href").getAsString();
        update.addProperty("isup", 1);
        // A path with no file behind it, so the load fails.
        update.addProperty("href", server.baseUrl() + "files/none.apk");
        try {
            MainActivity main = openMain();
            VersionUpgradeDialog dialog = waitForDialog(main, VersionUpgradeDialog.class);
            click(dialog.binding.confirmButton);
            waitWithClock("failure note", () -> dialogTexts(dialog).contains("更新失败!"));
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

            // The real file, slowly, and the dialog closed halfway: the part loaded goes to no installer.
            update.addProperty("href", href);
            // Each piece of the file is held back 500 ms, leaving time to close the dialog while
            // it loads; finally sets it back to 0.
            server.filePieceDelayMillis = 500;
            VersionUpgradeDialog again = waitForDialog(openMain(), VersionUpgradeDialog.class);
            click(again.binding.confirmButton);
            // kB/ appears once some bytes have been counted against the total, so the load is
            // surely under way.
            waitUntil("loading", () -> again.binding.sizeView.getText().toString().contains("kB/"));
            again.dismissAllowingStateLoss();
            // 2000 ms lets the rest of the pieces arrive; even so, no installer may be started.
            advance(2000);
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            server.filePieceDelayMillis = 0;
            update.addProperty("href", href);
            update.addProperty("isup", 0);
        }
    }

    // ---- app activity and floating icon ----

    @Test
    public void appActivityShowsOnceADayThenTheFloatingIconInstead() throws Exception {
        JsonObject summer = serverConfig().getAsJsonObject("summer");
        // is_show 1 makes the app activity due; finally sets it back to 0.
        summer.addProperty("is_show", 1);
        try {
            MainActivity main = openMain();
            // Ticking the notice's box also closes it, which lets the next dialog show.
            click(waitForDialog(main, OfficialNoticeDialog.class).requireDialog().findViewById(R.id.official_notice_check));
            AppActivityDialog dialog = waitForDialog(main, AppActivityDialog.class);
            // "not again today", then closed: the floating icon moves in.
            click(dialog.requireDialog().findViewById(R.id.app_activity_not_alert));
            click(dialog.requireDialog().findViewById(R.id.app_activity_close));
            assertNotNull("floating icon", floatingWindow(main));

            // Started again later that day, the icon shows at once and the dialog does not.
            newProcess();
            MainActivity again = openMain();
            waitUntil("floating icon", () -> floatingWindow(again) != null);
            assertNull(shownDialog(again, AppActivityDialog.class));
        } finally {
            summer.addProperty("is_show", 0);
        }
    }

    @Test
    public void floatingIconDragsSnapsToAnEdgeAndOpensTheCouponActivity() {
        long now = System.currentTimeMillis();
        // Both keys set to now mark both dialogs as seen today, so the floating icon shows with no
        // dialog over it.
        SettingsStore.getInstance().getStorage().encode("show_official_notice", now);
        SettingsStore.getInstance().getStorage().encode("show_app_activity", now);
        JsonObject summer = serverConfig().getAsJsonObject("summer");
        summer.addProperty("is_show", 1);
        try {
            MainActivity main = openMain();
            waitUntil("floating icon", () -> floatingWindow(main) != null);
            advance(1000);
            FloatWindowContext window = floatingWindow(main);
            WindowManager.LayoutParams params = window.layoutParams;
            // The start position is read after the icon has shown, and the drag's expected offsets
            // are added to it.
            int startX = params.x, startY = params.y;
            View layout = window.parentLayout;
            long t = SystemClock.uptimeMillis();
            // The events come one by one through the looper, as the system delivers them.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
            advance(20);
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 200, 0));
            advance(20);
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 100, 0));
            advance(20);
            // The icon follows the finger, then snaps sideways to the nearer edge.
            assertEquals(startX - 100, params.x);
            assertEquals(startY - 200, params.y);
            // right is the x that puts the icon against the right edge. For a screen 1080 wide, an
            // icon 150 wide and x 300: right is 930, 300 < 630, so nearer is 0.
            int right = DensityUtil.getScreenWidth() - layout.getWidth();
            int nearer = startX - 100 < right - (startX - 100) ? 0 : right;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
            // During the snap the icon takes no new drag.
            assertTrue("hiding while snapping", window.hiding);
            // 1500 ms is enough for the snap to finish; y stays where the drag left it.
            advance(1500);
            assertEquals(nearer, params.x);
            assertEquals(startY - 200, params.y);

            click(main.floatImage);
            Intent coupon = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
            // The coupon screen opens with activity_type 1.
            assertEquals(1, coupon.getIntExtra("activity_type", 0));
        } finally {
            summer.addProperty("is_show", 0);
        }
    }

    // ---- deep links ----

    @Test
    public void deepLinksOpenTheirScreens() {
        Intent game = openLink("exampleapp://app/gamedetails?game_id=1");
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("game_id", 0));
        assertEquals(AuthActivity.class.getName(),
                openLink("exampleapp://app/authorization?accesskey=k1&user_package_name=com.example.game").getComponent().getClassName());
        // Trade details need a login: the link goes through the login screen and names its target.
        Intent trade = openLink("exampleapp://app/commoditydetails?order_id=5");
        assertEquals(AuthActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals(GameTradeDetailActivity.class.getCanonicalName(), trade.getStringExtra("jump_to_target_page"));

        // With the main screen running, "homepage" picks its tab.
        ViewPager2 pager = launchMain(launchIntent()).get().findViewById(R.id.main_view_pager);
        start(Robolectric.buildActivity(DeepLinksActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapp://app/homepage?tabstate=2"))).setup());
        assertEquals(2, pager.getCurrentItem());
    }

    /** A link whose game id or tab is not a number opens its screen without that value. */
    @Test
    public void deepLinksWithNonNumericValuesLeaveThemOut() {
        Intent game = openLink("exampleapp://app/gamedetails?game_id=abc");
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        // A game_id that does not parse is left out of the intent rather than passed as 0.
        assertFalse(game.hasExtra("game_id"));

        ViewPager2 pager = launchMain(launchIntent()).get().findViewById(R.id.main_view_pager);
        start(Robolectric.buildActivity(DeepLinksActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapp://app/homepage?tabstate=abc"))).setup());
        // An unparsable tabstate leaves the pager on page 0, where it opened.
        assertEquals(0, pager.getCurrentItem());
    }

    // ---- shortcuts ----

    @Test
    public void shortcutsFollowTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logged out, the download and release shortcuts lead to the login screen, and download
        // names its real target in an extra.
        waitUntil("three shortcuts", () -> ShortcutManagerCompat.getDynamicShortcuts(app).size() == 3);
        assertEquals(SearchActivity.class.getName(), shortcut(app, "search_shortcut").getComponent().getClassName());
        assertEquals(AuthActivity.class.getName(), shortcut(app, "download_shortcut").getComponent().getClassName());
        assertEquals(GameDownloadListActivity.class.getCanonicalName(),
                shortcut(app, "download_shortcut").getStringExtra("jump_to_target_page"));
        assertEquals(AuthActivity.class.getName(), shortcut(app, "release_shortcut").getComponent().getClassName());

        // The account carries a token from a real sign-in at the server, so saving it logs in. The
        // shortcuts are then rebuilt to open their screens directly.
        Account account = new Account();
        account.setId(1002);
        account.setUsername("seller");
        account.setToken(signIn("seller", "123456"));
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("shortcuts for the account", () -> GameAccountReleaseActivity.class.getName()
                .equals(shortcut(app, "release_shortcut").getComponent().getClassName()));
        assertEquals(GameDownloadListActivity.class.getName(), shortcut(app, "download_shortcut").getComponent().getClassName());
    }

    // ---- helpers ----

    /** Starts with the permissions allowed and leaves the splash by its skip button. */
    private MainActivity openMain() {
        grantStartPermissions();
        MainActivity main = (MainActivity) start(launchLauncher()).get();
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        // The skip button leaves the splash at once, which is why the next line can assert without
        // waiting.
        click(main.findViewById(R.id.welcome_next));
        assertFalse(main.findViewById(R.id.main_welcome).isShown());
        return main;
    }

    /** Starts the main screen with the given intent, permissions allowed. */
    private ActivityController<MainActivity> launchMain(Intent intent) {
        grantStartPermissions();
        // This path skips the launcher launch, so it registers the download service itself, as
        // newProcess does before the initializer.
        registerDownloadService();
        // setup runs the activity through create, start and resume.
        return start(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    private static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens a link as the system does; the link screen finishes and is destroyed. */
    private static Intent openLink(String link) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DeepLinksActivity> controller = Robolectric.buildActivity(DeepLinksActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // A link screen that finishes after forwarding is destroyed here, because it is never
        // added to the started list.
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
        // getNextStartedActivity removes the intent it returns, so a later call sees only what the
        // next link opens.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened for " + link, next);
        return next;
    }

    /** Signs in at the stand-in server and returns the account's token. */
    private static String signIn(String username, String password) throws Exception {
        // Writing a body makes HttpURLConnection send a POST of the form fields to the server's
        // login path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The token is taken from the response with a pattern of lowercase hex digits instead
            // of a JSON parser; without a match the assert fails and shows the body.
            Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
            assertTrue(body, m.find());
            return m.group(1);
        }
    }

    private static Intent shortcut(Application app, String id) {
        // The first shortcut with that id wins; a missing one fails with its id instead of a null
        // pointer later.
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getDynamicShortcuts(app)) {
            if (info.getId().equals(id)) {
                return info.getIntent();
            }
        }
        throw new AssertionError("no shortcut " + id);
    }

    private static FloatWindowContext floatingWindow(MainActivity main) {
        // viewRef may be null before any icon was shown, and the referent may be gone. Only a
        // window marked showing, attached and visible counts; otherwise this gives null.
        java.lang.ref.Reference<FloatWindowContext> ref = main.floatWindowHelper.viewRef;
        FloatWindowContext window = ref == null ? null : ref.get();
        return window != null && window.showing && window.parentLayout.isAttachedToWindow()
                && window.parentLayout.getVisibility() == View.VISIBLE ? window : null;
    }

    private static void pressBack(Activity activity) {
        // A down followed by an up, as one press of the back key on a device.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A tap, then the time the app's click debounce needs before the next one. */
    private static void click(View view) {
        assertNotNull("nothing to click", view);
        // The 600 ms after performClick runs the click's work on the looper and outlasts the
        // debounce.
        view.performClick();
        advance(600);
    }

    private static List<String> dialogTexts(DialogFragment dialog) {
        return texts(dialog.requireDialog().getWindow().getDecorView());
    }

    private static <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> type) {
        // Polls until the dialog shows, then looks it up again to return it.
        waitUntil(type.getSimpleName(), () -> shownDialog(activity, type) != null);
        return shownDialog(activity, type);
    }

    /** The dialog of the given type that is showing, in the activity or any of its fragments. */
    private static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        Fragment f = find(activity.getSupportFragmentManager(), type);
        if (f == null) {
            return null;
        }
        DialogFragment dialog = (DialogFragment) f;
        // A fragment is returned only while its dialog exists and is showing; a dismissed dialog
        // still attached gives null.
        return dialog.getDialog() != null && dialog.getDialog().isShowing() ? type.cast(dialog) : null;
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            // Depth-first: each added fragment is checked before its children, and fragments not
            // added are skipped together with their children.
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of every shown window, the activity's and the dialogs'. */
    private static List<String> windowTexts() {
        List<String> all = new ArrayList<>();
        for (View root : windowRoots()) {
            all.addAll(texts(root));
        }
        return all;
    }

    private static View findByText(String text) {
        List<View> roots = windowRoots();
        // From the last root, the topmost window, down, so a control in a dialog is found before
        // one with the same text beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findByText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        // A view that is not shown hides its whole subtree, so none of it can match.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            // WindowManagerGlobal keeps the root view of every window in mViews; the list is
            // copied so windows opening or closing later do not change what callers iterate.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
