/*
 * Covers downloading, the download manager, installing and opening games, my games, sharing and
 * the start-up web pages, each by running the real activities under Robolectric and polling their
 * views. A login token is fetched once over HTTP and kept in a static field; every test then
 * stores an Account carrying it. Before each test, the process-wide objects (the app context, the
 * download helper, the FileProvider root cache) are reset; after each test, the server's failure
 * and delay settings go back to zero. Downloads either run through the detail page against the
 * server's files or are written straight into the database and folder by seed(). View lookups
 * search every window root, so dialogs and popups are found as well as activities.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.SettingsStore;
import com.android.widget.progress.TextRoundCornerProgressBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.common.PrivacyPolicyActivity;
import com.xt3011.gameapp.common.WebViewActivity;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.mygame.MyGameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.GameDownloadEntity;
import app.popup2.PopupManager;
import app.route.RouteHelper;
import app.share.ShareListener;
import app.share.ShareManager;
import app.share.SharePlatform;
import download.core.DownloadCallback;
import download.core.DownloadCause;
import download.core.DownloadRecord;

/**
 * Downloads and installed games, my games, sharing the invite link and the web pages, each
 * reached from the launcher against the stand-in server, signed in as its demo account. Native
 * graphics: the legacy shadow of Path.op (rounded image shapes of the game lists) takes seconds a
 * screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest extends AppTestBase {

    /** Size of the stand-in server's game APKs (stubs/data/files/gameN.apk). */
    private static final long APK_SIZE = 17107;

    /**
     * Static, so it outlives the test instance: login() runs only for the first test that signs
     * in, and later tests reuse the same token.
     */
    private static String token;

    /** The main screen of the running test. */
    private static MainActivity mainActivity;

    @Before
    public void freshProcess() throws Exception {
        // What the app keeps for the whole process (the application context, the download
        // database and its package receiver, the file provider's folders) is made anew: each
        // test runs in a new Application with new folders.
        AppUtils.appContext.set(null);
        // Cleared so that the next getInstance works against the new Application and its folders,
        // not against a previous test's.
        GameDownloadHelper.instance = null;
        // FileProvider keeps its path strategies in the static map sCache; clearing it makes the
        // provider rebuild its roots from the current test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        grantStartPermissions();
        // The login route is pointed at AuthActivity, the class the signed-out checks expect to
        // see started.
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
        signIn();
    }

    private static void signIn() throws Exception {
        if (token == null) {
            token = login();
        }
        // The account is built by hand (id 1001, username demo) and only the token comes from the
        // server, so signing in needs no screen.
        Account account = new Account();
        account.setId(1001);
        account.setUsername("demo");
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("sign-in", () -> AccountHelper.getInstance().isLoggedIn());
    }

    @After
    public void serverBackToNormal() {
        // Reset after every test, so a test that fails midway does not leave failures or slow file
        // pieces for the next one.
        server.failFiles = 0;
        server.filePieceDelayMillis = 0;
    }

    // ---- download a game ----

    @Test
    public void downloadFromTheDetailPageRetriesPausesContinuesAndCompletes() {
        openMain();
        Activity detail = openDetail(2);
        View button = detail.findViewById(R.id.game_detail_download);
        // With one file failure set, the first tap's download ends at once and the button offers a
        // retry.
        server.failFiles = 1;
        // Slow pieces while the pause is to land (a busy machine is slow to tap), fast ones after.
        server.filePieceDelayMillis = 1000;

        click(button);
        waitUntil("retry offered", () -> "重试".equals(buttonText(detail)));

        click(button);
        // whileClockRuns is needed because the percentage only appears once the fake clock moves.
        whileClockRuns("progress shown", () -> buttonText(detail).matches("[0-9.]+%"));
        // This tap lands while the slow pieces are still arriving, so it pauses the download
        // partway.
        click(button);
        waitUntil("paused", () -> "继续".equals(buttonText(detail)));
        // A paused file strictly between 0 and APK_SIZE bytes shows that the pause took effect in
        // the middle of the download.
        long partial = new File(GameDownloadHelper.getInstance().getTask(2).getFilePath()).length();
        assertTrue("partial file " + partial, partial > 0 && partial < APK_SIZE);

        server.filePieceDelayMillis = 0;
        click(button);
        whileClockRuns("downloaded", () -> "安装".equals(buttonText(detail)));
        // The resumed request must ask for the rest from a positive offset, such as bytes=4096-,
        // which is how continuing differs from starting over.
        String range = server.lastParams("files/game2.apk").get("Range");
        assertTrue(range, range.matches("bytes=[1-9][0-9]*-"));
        GameDownloadEntity done = GameDownloadHelper.getInstance().getTask(2);
        assertEquals(APK_SIZE, done.getCurrentOffset());
        assertEquals(APK_SIZE, done.getTotalLength());
        assertTrue(new File(done.getFilePath()).length() >= APK_SIZE);
        // game/gameDown is requested only once across the retry, the pause and the resume.
        assertEquals(1, server.hits("game/gameDown"));
    }

    @Test
    public void downloadNeedsSignInAndAnHttpAddress() throws Exception {
        openMain();
        // Logging out after the main screen is up means the detail page opens signed out.
        AccountHelper.getInstance().logout();
        waitUntil("logged out", () -> !AccountHelper.getInstance().isLoggedIn());
        Activity detail = openDetail(5);
        click(detail.findViewById(R.id.game_detail_download));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // Being sent to sign-in must leave no download task for the game.
        assertNull(GameDownloadHelper.getInstance().getTask(5));

        signIn();
        // serverGame returns the server's own JSON object, so changing fileurl changes what the
        // detail page receives; the finally block puts the original address back for later tests.
        JsonObject game = serverGame(5);
        String url = game.get("fileurl").getAsString();
        game.addProperty("fileurl", "ftp://127.0.0.1/game5.apk");
        try {
            Activity again = openDetail(5);
            click(again.findViewById(R.id.game_detail_download));
            assertEquals("下载地址异常，请联系客服!", firstOf(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
            // The non-http address is refused in the app: no request for the file ever reaches the
            // server.
            assertEquals(0, server.hits("files/game5.apk"));
        } finally {
            game.addProperty("fileurl", url);
        }
    }

    @Test
    public void aRecordBuiltWithoutFileNameTakesItsNameFromTheServer() throws Exception {
        File dir = Files.createTempDirectory("download").toFile();
        // The file name argument is null. callbackOnMainThread is false so the callback is not
        // posted to the main looper, which this test does not drive.
        DownloadRecord.Builder builder = new DownloadRecord.Builder(server.baseUrl() + "files/game2.apk", dir.getPath(), null);
        builder.callbackOnMainThread = false;
        DownloadCause[] end = new DownloadCause[1];
        // A dynamic Proxy stands in for DownloadCallback. It records only the second argument of
        // onError and returns null for every call; the completion arrives there as COMPLETED.
        builder.build().addCallback((DownloadCallback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onError")) end[0] = (DownloadCause) args[1];
                    return null;
                }));
        waitUntil("ended", () -> end[0] != null);
        assertEquals(DownloadCause.COMPLETED, end[0]);
        // The saved file is named game2.apk, the last segment of the address, and holds the full
        // APK_SIZE bytes.
        assertEquals(APK_SIZE, new File(dir, "game2.apk").length());
    }

    // ---- download manager ----

    @Test
    public void downloadManagerListsTasksByStateAndDeletesOneWithItsFile() throws Exception {
        openMain();
        // Two tasks are seeded: game 3 with state 6 and the whole file, game 4 with state 4 and
        // its first 5000 bytes.
        File done = seed(3, "萌宠物语", 6, APK_SIZE);
        File paused = seed(4, "三国霸业", 4, 5000);
        Activity list = openDownloadManager();
        // containsAll checks the game names and their action labels together, since the rows may
        // bind in any order.
        waitUntil("rows", () -> texts(root(list)).containsAll(List.of("萌宠物语", "安装", "三国霸业", "继续")));

        tap(row(list, "三国霸业").findViewById(R.id.game_download_delete));
        // The confirmation is searched for in every window, because it does not belong to the list
        // activity.
        tap(findByText("是的"));
        waitUntil("row gone", () -> !texts(root(list)).contains("三国霸业"));
        assertFalse(paused.exists());
        assertNull(GameDownloadHelper.getInstance().getDao().getById(4));
        // Deleting one task must leave the other task's file and row untouched.
        assertTrue(done.exists());
        assertTrue(texts(root(list)).contains("萌宠物语"));
    }

    // ---- install and open ----

    @Test
    public void installHandsTheApkToTheInstallerAndOpensTheInstalledGame() throws Exception {
        openMain();
        File apk = seed(3, "萌宠物语", 6, APK_SIZE);
        Activity list = openDownloadManager();
        waitUntil("downloaded row", () -> texts(root(list)).contains("安装"));
        Application app = RuntimeEnvironment.getApplication();

        // The action button on a finished row hands the APK to the system installer as a content
        // URI from the app's FileProvider.
        tap(row(list, "萌宠物语").findViewById(R.id.game_download_action));
        Intent installer = waitForStarted(app);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.xt3011.gameapp.fileprovider", installer.getData().getAuthority());
        // The seeded row had no package name; the install tap has stored the APK's package name on
        // the task.
        assertEquals("com.example.game3", GameDownloadHelper.getInstance().getDao().getById(3).getFilePackageName());

        installPackage("com.example.game3");
        // Registering the package and then broadcasting PACKAGE_ADDED for it makes the list show
        // the row as installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game3")));
        waitUntil("installed", () -> texts(root(list)).contains("打开"));
        // The task's state moves to 7, the same state seed() uses for installed games.
        assertEquals(7, GameDownloadHelper.getInstance().getDao().getById(3).getState());
        // Nothing stored: the settings switch shows "delete the installer after install" on.
        assertFalse(apk.exists());

        // Once installed, the same button starts the game's launcher activity rather than the
        // installer.
        tap(row(list, "萌宠物语").findViewById(R.id.game_download_action));
        Intent open = waitForStarted(app);
        assertEquals("com.example.game3", open.getComponent().getPackageName());
    }

    // ---- my games ----

    @Test
    public void myGamesListsPurchasedAndInstalledGames() throws Exception {
        MainActivity main = openMain();
        // Game 6 is seeded with state 7, so it appears as installed for the downloaded tab.
        seed(6, "方块消消乐", 7, APK_SIZE);
        click(main.findViewById(MainTab.ACCOUNT.id));
        click(waitForText("我的游戏"));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGameActivity.class.getName(), next.getComponent().getClassName());
        // The intent the account tab started is built into a real MyGameActivity, so its tabs load
        // from the server.
        FragmentActivity games = Robolectric.buildActivity(MyGameActivity.class, next).setup().get();

        waitUntil("purchased", () -> texts(root(games)).containsAll(List.of("已购买", "星海征途", "三国霸业")));
        assertTrue(server.hits("game/buyGame") > 0);
        click(findByText("已下载"));
        waitUntil("installed", () -> texts(root(games)).contains("方块消消乐"));
    }

    // ---- share ----

    @Test
    public void shareInviteLinkToWechatAndQq() throws Exception {
        MainActivity main = openMain();
        // Without a package carrying the expected signature, the share SDK would not send to the
        // client.
        installWechat();
        Application app = RuntimeEnvironment.getApplication();
        click(main.findViewById(MainTab.ACCOUNT.id));
        String link = server.baseUrl() + "h5/share";

        String[] channels = {"微信", "朋友圈"};
        // The loop index doubles as the expected scene value: the first channel must send scene 0,
        // the second scene 1.
        for (int scene = 0; scene < channels.length; scene++) {
            click(waitForText("分享好友"));
            click(waitForText(channels[scene]));
            Intent wechat = waitForStarted(app);
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            assertEquals(link, wechat.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals(scene, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        }
        // Two share dialogs have been opened by this point, and each one asked user/getShare for
        // the link once.
        assertEquals(2, server.hits("user/getShare"));

        List<String> failures = new ArrayList<>();
        for (String channel : new String[]{"QQ", "QQ空间"}) {
            click(waitForText("分享好友"));
            waitForText(channel);
            // A new listener is added in each round before its channel is tapped; it records the
            // platform title and error code of every failure.
            ShareManager.getInstance().listeners.add(new ShareListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(SharePlatform platform, int errorCode, String message) {
                    failures.add(platform.title + ":" + errorCode);
                }
            });
            click(findByText(channel));
        }
        // No QQ client here: the QQ stand-in answers "not installed".
        assertEquals(List.of("QQ:-6", "QQ空间:-6"), failures);
    }

    // ---- web pages ----

    @Test
    public void startDialogsAndScreenAdOpenTheirPagesAndPrivacyLinkOpensTheAgreement() {
        // Clearing the popup states and the notice flag makes the start-up notice and screen ad
        // show again on this launch.
        PopupManager.getInstance().popupStates.clear();
        SettingsStore.getInstance().getStorage().remove("show_official_notice");
        JsonObject plaque = serverConfig().getAsJsonObject("plaque");
        String page = server.baseUrl() + "h5/activity/1";
        // With jump_type 2 and a page address, tapping the screen ad opens that page in
        // WebViewActivity. The finally block restores 0 and an empty address.
        plaque.addProperty("jump_type", 2);
        plaque.addProperty("url", page);
        Application app = RuntimeEnvironment.getApplication();
        try {
            openMain();
            View notice = waitForView("notice", () -> findById(R.id.official_notice_web));
            // The notice dialog's web view must have loaded the server's notice page.
            assertEquals(server.baseUrl() + "h5/notice/1", lastLoadedUrl(notice));
            click(findById(R.id.official_notice_know));
            click(waitForView("screen ad", () -> findById(R.id.screen_adv_image)));
            Intent web = waitForStarted(app);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertEquals(page, lastLoadedUrl(root(activity)));
        } finally {
            plaque.addProperty("jump_type", 0);
            plaque.addProperty("url", "");
        }

        // First start, before the permissions: the privacy dialog's link.
        Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        launchLauncher();
        // The link is clicked through its span, because the privacy text is a single TextView with
        // clickable ranges.
        clickLink((TextView) waitForView("privacy dialog", () -> findById(R.id.privacy_policy_content)), "《隐私政策》");
        Intent next = waitForStarted(app);
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        // The agreement address is loaded only after Many/agreement has answered, so the check
        // polls and then confirms the request.
        waitUntil("agreement page", () -> (server.baseUrl() + "h5/agreement").equals(lastLoadedUrl(root(privacy))));
        assertTrue(server.hits("Many/agreement") > 0);
    }

    // ---- helpers ----

    /** Starts the app and leaves the splash ad by its skip button, as a user reaches the main screen. */
    private static MainActivity openMain() {
        // launchLauncher starts the launcher activity. The splash ad's skip button is tapped and
        // the welcome layer must disappear before the main screen counts as reached.
        MainActivity main = (MainActivity) launchLauncher().get();
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        click(main.findViewById(R.id.welcome_next));
        waitUntil("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
        // Kept for openDownloadManager, which needs openMain to have run first in the same test.
        mainActivity = main;
        return main;
    }

    /** Opens a game's detail page by the route the game lists take. */
    private static Activity openDetail(int gameId) {
        // The detail page is ready once its download button is shown and its label starts with 下载,
        // the label of a game not yet downloaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("game_id", gameId);
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        waitUntil("detail", () -> detail.findViewById(R.id.game_detail_download).isShown()
                && buttonText(detail).startsWith("下载"));
        return detail;
    }

    /** The find-game tab's download button opens the download manager. */
    private static Activity openDownloadManager() {
        click(mainActivity.findViewById(MainTab.FIND_GAME.id));
        // The download button lives in the find-game tab, so that tab is selected first.
        click(waitForView("download button", () -> findById(R.id.find_game_download_action)));
        Intent next = waitForStarted(RuntimeEnvironment.getApplication());
        assertEquals(GameDownloadListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GameDownloadListActivity.class, next).setup().get();
    }

    /**
     * A download the user made before: its row in the download database and its file (the stand-in
     * server's APK, cut to the downloaded length) in the download folder.
     */
    private static File seed(int gameId, String name, int state, long downloaded) throws Exception {
        GameDownloadHelper helper = GameDownloadHelper.getInstance();
        // The file goes into the download service's downloadDir, named after the game, where the
        // manager looks for it.
        File file = new File(helper.serviceConnectionRef.get().service.downloadDir, name + ".apk");
        file.getParentFile().mkdirs();
        // The source path is relative to the working directory, and REPLACE_EXISTING lets the same
        // game be seeded again.
        Files.copy(Paths.get("stubs/data/files/game" + gameId + ".apk"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Truncating to downloaded bytes mimics a partial download: seed(4, ..., 4, 5000)
            // leaves a 5000-byte file with offset 5000 of 17107.
            raf.setLength(downloaded);
        }
        GameDownloadEntity entity = new GameDownloadEntity(gameId, state, name,
                server.baseUrl() + "files/icon" + gameId + ".png", server.baseUrl() + "files/game" + gameId + ".apk",
                file.getAbsolutePath());
        entity.setCurrentOffset(downloaded);
        entity.setTotalLength(APK_SIZE);
        // Only state 7 gets a package name here; other states get theirs from the install tap.
        if (state == 7) {
            entity.setFilePackageName("com.example.game" + gameId);
        }
        helper.saveTask(entity);
        return file;
    }

    /** The list row (a direct child of the download manager's list) that shows the text. */
    private static View row(Activity list, String text) {
        // Only the RecyclerView's direct children, the rows currently laid out, are searched; when
        // nothing matches, the error lists every text in the list.
        RecyclerView recycler = list.findViewById(R.id.game_download_list_view);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(recycler));
    }

    /** Makes the package an installed app with a launcher activity. */
    private static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Makes WeChat an installed app signed with WeChat's certificate, as the WeChat SDK checks it. */
    private static void installWechat() throws Exception {
        // The SDK's private static signature constant is read by reflection and put on the
        // installed package, so its signature check passes.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) cert.get(null))};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reaches the server's private store and its games JsonArray by reflection. The element
     * returned is the live object, so edits to it change the server's later answers.
     */
    private static JsonObject serverGame(int id) throws Exception {
        java.lang.reflect.Field store = stubserver.StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object value = store.get(server);
        java.lang.reflect.Field games = value.getClass().getDeclaredField("games");
        games.setAccessible(true);
        for (com.google.gson.JsonElement g : (JsonArray) games.get(value)) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError("no game " + id);
    }

    /** The address the (system) web view under the view loaded last. */
    private static String lastLoadedUrl(View root) {
        // firstOf finds the first WebView depth-first, and the Robolectric shadow reports the last
        // address it was asked to load.
        return Shadows.shadowOf(firstOf(root, WebView.class)).getLastLoadedUrl();
    }

    private static Intent waitForStarted(Application app) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the array keeps it out of the lambda.
        waitUntil("started activity", () -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Like waitUntil, but the fake clock moves on 100 ms a round: the download engine reports
     * progress at most every 100 ms of SystemClock time, which stands still under Robolectric.
     */
    private static void whileClockRuns(String what, BooleanSupplier condition) {
        // The clock moves 100 ms before every check, so each poll also advances the download
        // engine's SystemClock time.
        waitUntil(what, () -> {
            advance(100);
            return condition.getAsBoolean();
        });
    }

    private static String buttonText(Activity detail) {
        String text = ((TextRoundCornerProgressBar) detail.findViewById(R.id.game_detail_download)).getProgressText();
        // Returns an empty string when there is no progress text, so callers can match against it
        // without a null check.
        return text == null ? "" : text;
    }

    private static void click(View view) {
        assertNotNull("nothing to click", view);
        view.performClick();
        // Unlike a click with a fixed wait beforehand, here the 600 ms come after the tap, so the
        // next tap is past any debounce.
        advance(600);
    }

    /** Clicks the link span of a text, as a tap on it does. */
    private static void clickLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(link);
        // Takes the first ClickableSpan overlapping the link's range; the assertion fails when the
        // text has no such span.
        ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
        assertTrue("no link " + link, spans.length > 0);
        spans[0].onClick(view);
        advance(600);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View waitForText(String text) {
        return waitForView(text, () -> findByText(text));
    }

    private static View waitForView(String what, java.util.function.Supplier<View> finder) {
        View[] found = new View[1];
        // Polls until the finder returns a view; the one-element array carries the result out of
        // the lambda.
        waitUntil(what, () -> (found[0] = finder.get()) != null);
        return found[0];
    }

    /** The shown view with the id in the topmost window that has one. */
    private static View findById(int id) {
        // Searches the window roots from newest to oldest and returns the first match that is
        // shown, so a dialog's view wins over one hidden behind it.
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** The clickable view (or its clickable parent) showing the text, in the topmost window that has it. */
    private static View findByText(String text) {
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findByText(roots.get(i), text);
            if (found != null) {
                View v = found;
                // Walks up to the nearest clickable ancestor, since rows and buttons often wrap
                // the TextView that holds the label; if none is clickable, the TextView itself is
                // returned.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                return v.isClickable() ? v : found;
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        // Hidden subtrees are skipped entirely, so text in a hidden tab or page cannot match.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals requires the whole text to match exactly, not just contain the string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T firstOf(View root, Class<T> cls) {
        // A depth-first, pre-order search: the root itself is checked before its children, in
        // child order.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), cls);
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
            // WindowManagerGlobal keeps every added window's root view in mViews. The list is
            // copied so that windows opening or closing during a search do not change it.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The demo account's credentials are sent as the form body; the reply must contain a
            // hex token, or the assertion fails with the body as its message.
            out.write("username=demo&password=123456".getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }
}
