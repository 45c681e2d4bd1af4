package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameScreenshotPreviewActivity;
import com.xt3011.gameapp.game.GameStrategyDetailActivity;
import com.xt3011.gameapp.game.OnlinePlayGameActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.rebate.RebateApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * The game detail screen and its sub-pages, opened as a game item click opens it (the route to
 * GameDetailActivity with the game's id), against the stand-in server.
 */
@Config(qualifiers = "w360dp-h1000dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GameDetailTest extends AppTestBase {

    /** The demo account's token; one sign-in per run, as the stored account outlives a test. */
    private static String token;

    @Before
    public void setUp() {
        grantStartPermissions();
        registerDownloadService();
        AccountHelper.getInstance().clearAccount();
    }

    // ---- helpers ----

    /** Signs in as the stand-in server's demo account. */
    private static void signIn() {
        if (token == null) {
            String body = post("user/login", "username=demo&password=123456");
            Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
            assertTrue(body, m.find());
            token = m.group(1);
        }
        Account account = new Account();
        account.setId(1001);
        account.setUsername("demo");
        account.setNickname("演示玩家");
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("sign-in", () -> AccountHelper.getInstance().isLoggedIn());
    }

    private static String post(String path, String form) {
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

    /** Opens the game's detail page as a game list item click does. */
    private static GameDetailActivity openDetail(int gameId) {
        Application app = RuntimeEnvironment.getApplication();
        RouteBuilder builder = RouteHelper.getInstance().createRoute(app, GameDetailActivity.class);
        builder.extras.putInt("game_id", gameId);
        // The list's fragment context is an activity; from the application context a new task.
        builder.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        builder.start();
        GameDetailActivity activity = start(GameDetailActivity.class);
        waitUntil("detail loaded", () -> shown(activity, R.id.game_detail_bottom_bar));
        return activity;
    }

    /** Builds the activity the app last asked to start, which must be of the given class. */
    private static <T extends Activity> T start(Class<T> cls) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static boolean sees(View root, String... words) {
        return texts(root).containsAll(Arrays.asList(words));
    }

    private static boolean sees(Activity activity, String... words) {
        return sees(root(activity), words);
    }

    /** Clicks a view past the app's 500 ms click debounce. */
    private static void click(View view) {
        assertNotNull(view);
        advance(600);
        view.performClick();
        advance(100);
    }

    /** The first shown view under root with the id. */
    private static View find(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView under root whose text is the given one. */
    private static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) holding the text. */
    private static View rowOf(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Selects a tab of the detail page as a tap on it does. */
    private static void selectTab(GameDetailActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.game_detail_view_pager);
        pager.setCurrentItem(position, false);
        advance(100);
    }

    /** The shown fragment of the class, searched through child fragment managers. */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T child = fragment(f.getChildFragmentManager(), cls);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The root view of a shown dialog fragment of the class. */
    private static View dialogRoot(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        DialogFragment dialog = fragment(activity.getSupportFragmentManager(), cls);
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            return null;
        }
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : null;
    }

    // ---- jobs ----

    /** Job 1: the header, tags, tab titles, and each tab's content. */
    @Test
    public void detailShowsHeaderTagsAndTabs() {
        GameDetailActivity activity = openDetail(1);
        assertTrue(texts(root(activity)).toString(), sees(activity, "星海征途", "热门", "开服", "首充", "星际冒险 自由探索",
                "5.00折", "续充", "6.50折", "今天10:00", "详情", "活动(1)", "攻略(1)", "交易(1)", "下载(16KB)", "在线玩"));
        waitUntil("intro and comments", () -> sees(activity, "驾驶星舰穿越未知星域，与伙伴一起建立自己的星际基地。",
                "画面很棒，舰船设计很有感觉！"));
        selectTab(activity, 1);
        waitUntil("activities and VIP table", () -> sees(activity, "单日充值返利", "开服冲榜活动", "VIP1", "VIP3"));
        selectTab(activity, 2);
        waitUntil("strategies", () -> sees(activity, "星海征途新手入门指南"));
        selectTab(activity, 3);
        waitUntil("trade records", () -> sees(activity, "满级舰长号 稀有舰船齐全"));
    }

    /** Job 2a: the download button hands the game to the download service. */
    @Test
    public void downloadButtonHandsGameToDownloadService() {
        // The app's start (the main screen past the splash ad) binds the download service.
        MainActivity main = (MainActivity) launchLauncher().get();
        waitUntil("ad with skip", () -> shown(main, R.id.welcome_next));
        click(main.findViewById(R.id.welcome_next));
        waitUntil("main screen", () -> !shown(main, R.id.main_welcome));
        signIn();
        GameDetailActivity activity = openDetail(1);
        int counted = server.hits("game/gameDown");
        click(activity.findViewById(R.id.game_detail_download));
        waitUntil("download task", () -> GameDownloadHelper.getInstance().serviceConnectionRef.get().service.tasks.get(1) != null);
        waitUntil("download counted", () -> server.hits("game/gameDown") == counted + 1);
        assertEquals("1", server.lastParams("game/gameDown").get("game_id"));
    }

    /** Job 2b: "play online" asks for the ticket URL and opens the H5 game with its bridge and menu. */
    @Test
    public void playOnlineOpensGameWithTicketUrl() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        int asked = server.hits("user/getLoginOnlineUrl");
        click(activity.findViewById(R.id.game_detail_play_online));
        waitUntil("ticket url", () -> server.hits("user/getLoginOnlineUrl") == asked + 1);
        waitUntil("online play", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OnlinePlayGameActivity play = start(OnlinePlayGameActivity.class);
        String uri = play.getIntent().getStringExtra("game_play_uri");
        assertTrue(uri, uri.startsWith(server.baseUrl() + "h5/play/1?ticket="));
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) play.findViewById(R.id.game_web)).getChildAt(0);
        assertEquals(uri, Shadows.shadowOf(web).getLastLoadedUrl());
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        assertEquals("3", ((OnlinePlayGameActivity.WebAppInterface) bridge).getDeviceType());
        // The side menu: "finish game" closes the game.
        click(play.findViewById(R.id.game_web_menu));
        View menu = dialogRoot(play, com.xt3011.gameapp.game.OnlinePlayMenuDialog.class);
        assertNotNull("menu dialog", menu);
        click(find(menu, R.id.online_play_finish_game));
        assertTrue(play.isFinishing());
    }
}
