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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.game.CommentEditDialog;
import com.xt3011.gameapp.game.CommentListDetailDialog;
import com.xt3011.gameapp.game.GameCommentListFragment;
import com.xt3011.gameapp.game.GameDetailContentFragment;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * The game detail screen and its sub-pages, opened as a game item click opens it (the route to
 * GameDetailActivity with the game's id), against the stand-in server. A tall screen lays out
 * enough list rows; native graphics, as the legacy path operations of the material shapes on
 * these pages take seconds each.
 */
@Config(qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDetailTest extends AppTestBase {

    @Before
    public void setUp() {
        grantStartPermissions();
        registerDownloadService();
    }

    // ---- helpers ----

    /** This class's own account on the stand-in server, so its claims and posts touch no other test's. */
    private static final String USER = "detailtester";
    private static final String PASSWORD = "a12345";

    /**
     * Signs in with a fresh token (a later sign-in, e.g. through the login screen, ends the
     * earlier one); the account is registered on first use.
     */
    private static void signIn() {
        register();
        String body = post("user/login", "username=" + USER + "&password=" + PASSWORD);
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*(\\d+).*\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        assertTrue(body, m.find());
        String token = m.group(2);
        Account account = new Account();
        account.setId(Integer.parseInt(m.group(1)));
        account.setUsername(USER);
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("sign-in", () -> AccountHelper.getInstance().getAccount() != null
                && token.equals(AccountHelper.getInstance().getAccount().getToken()));
    }

    /** Registers this class's account unless the stand-in server has it already. */
    private static void register() {
        post("user/register", "username=" + USER + "&password=" + PASSWORD);
    }

    /** Signs out (the stored account outlives a test). */
    private static void signOut() {
        AccountHelper.getInstance().clearAccount();
        waitUntil("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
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
        waitUntil("detail loaded", () -> shown(activity, R.id.game_detail_bottom_bar) || sees(activity, "暂无数据"));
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
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String likeCount(View commentRow) {
        return ((TextView) find(commentRow, R.id.item_game_comment_list_like_count_text)).getText().toString();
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

    /** The system WebView inside the app's (X5 stand-in) web view. */
    private static android.webkit.WebView systemWebView(Activity activity, int id) {
        return (android.webkit.WebView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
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
                "5.00折", "续充", "6.50折", "今天10:00", "详情", "活动(2)", "攻略(2)", "交易(1)", "下载(16KB)", "在线玩"));
        // The first-charge badge's tip: its text inside the card's padding, under an arrow.
        tap(findText(root(activity), "5.00折"));
        View tip = findText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), "首次充值享受5折，后续充值6.5折");
        assertEquals(20, tip.getLeft());
        assertNotNull(((ImageView) tip.getRootView().findViewById(R.id.popup_arrow)).getDrawable());
        waitUntil("intro and comments", () -> sees(activity, "驾驶星舰穿越未知星域，与伙伴一起建立自己的星际基地。",
                "画面很棒，舰船设计很有感觉！"));
        selectTab(activity, 1);
        waitUntil("activities and VIP table", () -> sees(activity, "单日充值返利", "开服冲榜活动", "VIP1", "VIP3"));
        selectTab(activity, 2);
        waitUntil("strategies", () -> sees(activity, "星海征途新手入门指南"));
        selectTab(activity, 3);
        waitUntil("trade records", () -> sees(activity, "满级舰长号 稀有舰船齐全"));
    }

    /**
     * The header follows the game: equal first and later discounts make one tag, a full price or
     * another first-charge kind none; the start day reads "明天" or a full date; no play URL, no
     * "play online"; no game, no header but the page's no-data state.
     */
    @Test
    public void headerRulesFollowTheGame() {
        GameDetailActivity second = openDetail(2);
        List<String> seen = texts(root(second));
        assertTrue(seen.toString(), seen.contains("3.80折") && !seen.contains("首充") && !seen.contains("当日首充"));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.matches("\\d{4}年\\d\\d月\\d\\d日 09:00")));
        assertFalse(shown(second, R.id.game_detail_play_online));

        GameDetailActivity third = openDetail(3);
        seen = texts(root(third));
        assertTrue(seen.toString(), seen.contains("明天10:00") && seen.contains("攻略"));
        assertEquals(0, ((RecyclerView) third.findViewById(R.id.game_detail_discount)).getAdapter().getItemCount());
        assertTrue(shown(third, R.id.game_detail_play_online));

        // A game that is not there: the page's no-data state instead of an empty header.
        GameDetailActivity missing = openDetail(99);
        waitUntil("no-data page", () -> sees(missing, "暂无数据") && !shown(missing, R.id.game_detail_bottom_bar));
    }

    /** Job 1b: the detail tab rebinds its cards on a configuration change; the comment card keeps one divider. */
    @Test
    public void reboundCommentCardKeepsOneDivider() {
        GameDetailActivity activity = openDetail(1);
        waitUntil("comments", () -> sees(activity, "画面很棒，舰船设计很有感觉！"));
        GameDetailContentFragment content = fragment(activity.getSupportFragmentManager(), GameDetailContentFragment.class);
        for (int i = 0; i < 3; i++) {
            content.onConfigurationChanged(activity.getResources().getConfiguration());
            advance(500);
        }
        assertEquals(1, ((RecyclerView) find(root(activity), R.id.game_detail_comment_list)).getItemDecorationCount());
    }

    /** Job 2a: the download button hands the game to the download service. */
    @Test
    public void downloadButtonHandsGameToDownloadService() {
        // Signed in from an earlier session; the app's start (the main screen past the splash ad)
        // binds the download service.
        signIn();
        MainActivity main = (MainActivity) launchLauncher().get();
        waitUntil("ad with skip", () -> shown(main, R.id.welcome_next));
        click(main.findViewById(R.id.welcome_next));
        waitUntil("main screen", () -> !shown(main, R.id.main_welcome));
        GameDetailActivity activity = openDetail(1);
        int counted = server.hits("game/gameDown");
        click(activity.findViewById(R.id.game_detail_download));
        waitUntil("download task", () -> GameDownloadHelper.getInstance().serviceConnectionRef.get().service.tasks.get(1) != null);
        waitUntil("download counted", () -> server.hits("game/gameDown") == counted + 1);
        assertEquals("1", server.lastParams("game/gameDown").get("game_id"));
    }

    /** Job 2b: "play online" asks for the ticket URL and opens the H5 game with its bridge and menu. */
    @Test
    public void playOnlineOpensGameWithTicketUrl() throws InterruptedException {
        signIn();
        GameDetailActivity activity = openDetail(1);
        int asked = server.hits("user/getLoginOnlineUrl");
        click(activity.findViewById(R.id.game_detail_play_online));
        waitUntil("ticket url", () -> server.hits("user/getLoginOnlineUrl") == asked + 1);
        waitUntil("online play", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OnlinePlayGameActivity play = start(OnlinePlayGameActivity.class);
        String uri = play.getIntent().getStringExtra("game_play_uri");
        assertTrue(uri, uri.startsWith(server.baseUrl() + "h5/play/1?ticket="));
        android.webkit.WebView web = systemWebView(play, R.id.game_web);
        assertEquals(uri, Shadows.shadowOf(web).getLastLoadedUrl());
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        assertEquals("3", ((OnlinePlayGameActivity.WebAppInterface) bridge).getDeviceType());
        // A pay link goes to the pay app (the system shows the install hint when it is missing).
        String pay = "alipays://platformapi/startapp?appId=20000067";
        play.new GameWebViewClient().shouldOverrideUrlLoading(OnlinePlayGameActivity.getBinding(play).gameWeb, pay);
        Intent sent = nextStarted();
        assertNotNull("pay app not asked", sent);
        assertEquals(pay, sent.getDataString());
        // The side menu: "finish game" closes the game.
        click(play.findViewById(R.id.game_web_menu));
        View menu = dialogRoot(play, com.xt3011.gameapp.game.OnlinePlayMenuDialog.class);
        assertNotNull("menu dialog", menu);
        click(find(menu, R.id.online_play_finish_game));
        assertTrue(play.isFinishing());
        // The page's exit calls come on a bridge thread: the first shows the hint, the second exits.
        OnlinePlayGameActivity again = Robolectric.buildActivity(OnlinePlayGameActivity.class).setup().get();
        OnlinePlayGameActivity.WebAppInterface exits = (OnlinePlayGameActivity.WebAppInterface)
                Shadows.shadowOf(systemWebView(again, R.id.game_web)).getJavascriptInterface("android");
        Thread exit = new Thread(() -> { exits.exitApp(); exits.exitApp(); });
        exit.start();
        exit.join();
        assertFalse("exit ran off the main thread", again.isFinishing());
        waitUntil("game exited", again::isFinishing);
    }

    /** Job 3a: like a comment, open its replies and reply to it (CommentEditDialog). */
    @Test
    public void commentLikeRepliesAndReply() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        waitUntil("comments", () -> sees(activity, "画面很棒，舰船设计很有感觉！"));
        int likes = server.hits("Forum/forumsupport");
        View first = rowOf(root(activity), "画面很棒，舰船设计很有感觉！");
        String count = String.valueOf(Integer.parseInt(likeCount(first)) + 1);
        click(find(first, R.id.game_comment_like));
        waitUntil("like sent", () -> server.hits("Forum/forumsupport") == likes + 1);
        assertEquals("1", server.lastParams("Forum/forumsupport").get("id"));
        waitUntil("like count", () -> count.equals(likeCount(rowOf(root(activity), "画面很棒，舰船设计很有感觉！"))));

        click(rowOf(root(activity), "联盟战太热闹了，求组队。"));
        waitUntil("replies", () -> dialogRoot(activity, CommentListDetailDialog.class) != null
                && sees(dialogRoot(activity, CommentListDetailDialog.class), "1条评论", "联盟战太热闹了，求组队。", "来我们联盟吧！"));
        // The strip above the title lets the dimmed page show through; the title bar stays opaque.
        View sheet = dialogRoot(activity, CommentListDetailDialog.class);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        sheet.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        find(sheet, R.id.game_comment_space).getLocationInWindow(at);
        assertEquals(0, android.graphics.Color.alpha(shot.getPixel(sheet.getWidth() / 2, at[1] + 5)));
        find(sheet, R.id.game_comment_detail_title).getLocationInWindow(at);
        assertEquals(255, android.graphics.Color.alpha(shot.getPixel(sheet.getWidth() / 2, at[1] + 5)));
        click(find(dialogRoot(activity, CommentListDetailDialog.class), R.id.game_comment_bottom_bar));
        waitUntil("editor", () -> dialogRoot(activity, CommentEditDialog.class) != null);
        View editor = dialogRoot(activity, CommentEditDialog.class);
        int replies = server.hits("Forum/forumreply");
        ((EditText) find(editor, R.id.comment_edit_text)).setText("好 的");
        click(find(editor, R.id.send_comment));
        waitUntil("short reply refused", () -> sees(editor, "请输入最少六个字符!"));
        ((EditText) find(editor, R.id.comment_edit_text)).setText("好啊，带我一个！");
        click(find(editor, R.id.send_comment));
        waitUntil("reply sent", () -> server.hits("Forum/forumreply") == replies + 1);
        assertTrue(dialogRoot(activity, CommentEditDialog.class) == null);
        assertEquals("3", server.lastParams("Forum/forumreply").get("mid"));
        assertEquals("好啊，带我一个！", server.lastParams("Forum/forumreply").get("content"));
        waitUntil("reply message", () -> sees(dialogRoot(activity, CommentListDetailDialog.class), "回复成功"));

        // The full comment list's like button likes as the detail page's does.
        click(findText(root(activity), "查看全部评论"));
        waitUntil("comment list", () -> fragment(activity.getSupportFragmentManager(), GameCommentListFragment.class) != null
                && sees(fragment(activity.getSupportFragmentManager(), GameCommentListFragment.class).requireView(), "星图探索玩法很有意思。"));
        View list = fragment(activity.getSupportFragmentManager(), GameCommentListFragment.class).requireView();
        String listCount = String.valueOf(Integer.parseInt(likeCount(rowOf(list, "星图探索玩法很有意思。"))) + 1);
        click(find(rowOf(list, "星图探索玩法很有意思。"), R.id.game_comment_like));
        waitUntil("list like sent", () -> server.hits("Forum/forumsupport") == likes + 2);
        assertEquals("6", server.lastParams("Forum/forumsupport").get("id"));
        waitUntil("list like count", () -> listCount.equals(likeCount(rowOf(list, "星图探索玩法很有意思。"))));
    }

    /** Job 3b: a too short comment is refused; a comment is posted and shows in the comment list. */
    @Test
    public void postCommentShowsInCommentList() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        waitUntil("comments", () -> sees(activity, "画面很棒，舰船设计很有感觉！"));
        click(activity.findViewById(R.id.game_detail_comment));
        waitUntil("comment page", () -> shown(activity, R.id.game_comment_edit));
        int posts = server.hits("Forum/forumadd");
        EditText input = activity.findViewById(R.id.game_comment_edit);
        click(activity.findViewById(R.id.game_submit_comment));
        waitWithClock("empty refused", () -> sees(activity, "请输入评论内容"));
        waitNoteGone(root(activity), "请输入评论内容");
        input.setText("好玩！");
        click(activity.findViewById(R.id.game_submit_comment));
        waitWithClock("short refused", () -> sees(activity, "请输入最少6个字符"));
        assertEquals(posts, server.hits("Forum/forumadd"));

        input.setText("舰队系统很有深度，推荐！");
        click(activity.findViewById(R.id.game_submit_comment));
        waitUntil("posted", () -> server.hits("Forum/forumadd") == posts + 1);
        assertEquals("1", server.lastParams("Forum/forumadd").get("game_id"));
        waitUntil("back on the detail page", () -> !shown(activity, R.id.game_comment_edit));

        click(findText(root(activity), "查看全部评论"));
        waitUntil("comment list", () -> fragment(activity.getSupportFragmentManager(), GameCommentListFragment.class) != null
                && sees(fragment(activity.getSupportFragmentManager(), GameCommentListFragment.class).requireView(),
                "画面很棒，舰船设计很有感觉！", "舰队系统很有深度，推荐！"));
    }

    /** Job 4: the coupons of a game: claim one, then open a coupon's detail. */
    @Test
    public void couponsOfGameClaimAndDetail() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        click(activity.findViewById(R.id.game_detail_coupon));
        waitUntil("coupons", () -> sees(activity, "星海征途满30减5", "星海征途满100减20"));
        int claims = server.hits("appcoupon/getCoupon");
        View row = rowOf(root(activity), "星海征途满100减20");
        // The user taps the claim badge (its word, 领取), which sits in the claim area.
        tap(find(row, R.id.coupon_expire));
        waitUntil("claimed", () -> server.hits("appcoupon/getCoupon") == claims + 1);
        assertEquals("2", server.lastParams("appcoupon/getCoupon").get("coupon_id"));
        waitUntil("claim message", () -> sees(activity, "领取成功"));
        assertFalse(find(rowOf(root(activity), "星海征途满100减20"), R.id.coupon_right_container).isClickable());

        click(rowOf(root(activity), "星海征途满100减20"));
        waitUntil("coupon detail", () -> activity.getSupportFragmentManager().findFragmentByTag("优惠券详情") != null
                && sees(activity.getSupportFragmentManager().findFragmentByTag("优惠券详情").requireView(),
                "星海征途满100减20", "满100元可用", "仅限星海征途"));
    }

    /** Job 5: the gifts of a game: claim one and see its code, then the gift's detail with copy. */
    @Test
    public void giftsOfGameClaimCodeAndDetail() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        click(activity.findViewById(R.id.game_detail_gift));
        waitUntil("gifts", () -> sees(activity, "星海新手礼包", "星海VIP礼包"));
        int claims = server.hits("Gift/getGiftPost");
        click(find(rowOf(root(activity), "星海VIP礼包"), R.id.game_detail_gift_receive));
        waitUntil("claimed", () -> server.hits("Gift/getGiftPost") == claims + 1);
        assertEquals("2", server.lastParams("Gift/getGiftPost").get("gift_id"));
        waitUntil("code copied", () -> clipboard() != null && clipboard().matches("[0-9A-F]{10}"));
        String code = clipboard();
        assertFalse(find(rowOf(root(activity), "星海VIP礼包"), R.id.game_detail_gift_receive).isEnabled());
        waitWithClock("claim note", () -> sees(activity, "礼包已领取，复制成功!"));
        waitNoteGone(root(activity), "礼包已领取，复制成功!");

        click(rowOf(root(activity), "星海VIP礼包"));
        waitUntil("gift detail", () -> activity.getSupportFragmentManager().findFragmentByTag("礼包详情") != null
                && sees(activity.getSupportFragmentManager().findFragmentByTag("礼包详情").requireView(),
                "《星海征途》星海VIP礼包", code, "钻石x200，高级舰船图纸x1", "VIP1及以上可用"));
        View detail = activity.getSupportFragmentManager().findFragmentByTag("礼包详情").requireView();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // A claimed gift's code copies on a tap.
        click(findText(detail, code));
        waitUntil("copied", () -> code.equals(clipboard()) && sees(activity, "复制成功!"));
        assertEquals(claims + 1, server.hits("Gift/getGiftPost"));
    }

    /** A claim while signed out goes through login and comes back to the gift, which it then claims. */
    @Test
    public void claimWhenSignedOutGoesThroughLogin() {
        register();
        signOut();
        GameDetailActivity activity = openDetail(1);
        click(activity.findViewById(R.id.game_detail_gift));
        waitUntil("gifts", () -> sees(activity, "星海新手礼包"));
        int claims = server.hits("Gift/getGiftPost");
        click(find(rowOf(root(activity), "星海新手礼包"), R.id.game_detail_gift_receive));
        Activity login = start(AuthActivity.class);
        advance(500);
        click(login.findViewById(R.id.login_switch_password));
        waitUntil("password page", () -> shown(login, R.id.login_input_account));
        ((EditText) login.findViewById(R.id.login_input_account)).setText(USER);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(PASSWORD);
        click(login.findViewById(R.id.login_action));
        waitUntil("signed in and back", () -> AccountHelper.getInstance().isLoggedIn() && login.isFinishing());
        assertEquals(claims, server.hits("Gift/getGiftPost"));

        click(find(rowOf(root(activity), "星海新手礼包"), R.id.game_detail_gift_receive));
        waitUntil("claimed", () -> server.hits("Gift/getGiftPost") == claims + 1);
        assertEquals("1", server.lastParams("Gift/getGiftPost").get("gift_id"));
    }

    /** Job 6: the open-server table, an activity's detail with its rebate link. */
    @Test
    public void openServerTableAndActivityDetail() {
        signIn();
        GameDetailActivity activity = openDetail(1);
        click(activity.findViewById(R.id.game_detail_open_service_time_container));
        waitUntil("open-server table", () -> activity.getSupportFragmentManager().findFragmentByTag("开服表") != null
                && sees(activity.getSupportFragmentManager().findFragmentByTag("开服表").requireView(), "双线1服", "双线0服"));
        assertEquals("1", server.lastParams("gameopenshow/gameMeter").get("game_id"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        advance(500);

        selectTab(activity, 1);
        waitUntil("activities", () -> sees(activity, "单日充值返利"));
        click(rowOf(root(activity), "单日充值返利"));
        waitUntil("activity detail", () -> activity.getSupportFragmentManager().findFragmentByTag("活动详情") != null
                && sees(activity.getSupportFragmentManager().findFragmentByTag("活动详情").requireView(), "单日充值返利"));
        View detail = activity.getSupportFragmentManager().findFragmentByTag("活动详情").requireView();
        click(find(detail, R.id.game_detail_activity_action));
        Intent rebate = nextStarted();
        assertNotNull(rebate);
        assertEquals(RebateApplyActivity.class.getName(), rebate.getComponent().getClassName());
    }

    /** Job 7: the strategy tab lists the game's articles; one opens in the strategy detail. */
    @Test
    public void strategyListAndDetail() {
        GameDetailActivity activity = openDetail(1);
        selectTab(activity, 2);
        waitUntil("strategies", () -> sees(activity, "星海征途新手入门指南"));
        // The card: the article's title, its introduction and its day.
        View card = rowOf(root(activity), "星海征途新手入门指南");
        assertEquals("星海征途新手入门指南", ((TextView) find(card, R.id.item_game_detail_strategy_title)).getText().toString());
        assertEquals("从零开始建立你的舰队", ((TextView) find(card, R.id.item_game_detail_strategy_description)).getText().toString());
        assertTrue(((TextView) find(card, R.id.game_detail_strategy_time)).getText().toString().matches("\\d\\d月\\d\\d日"));
        click(rowOf(root(activity), "星海征途新手入门指南"));
        GameStrategyDetailActivity article = start(GameStrategyDetailActivity.class);
        waitUntil("article", () -> sees(article, "星海征途新手入门指南"));
        assertTrue(((TextView) article.findViewById(R.id.game_strategy_date)).getText().toString().matches("\\d\\d月\\d\\d日"));
        assertEquals("1", server.lastParams("Information/getInformationContent").get("information_id"));
        assertEquals(server.baseUrl() + "h5/information/1", Shadows.shadowOf(systemWebView(article, R.id.game_strategy_detail)).getLastLoadedUrl());
    }

    /** Job 8: a screenshot opens the preview at that picture; swiping moves through them. */
    @Test
    public void screenshotPreviewSwipes() {
        GameDetailActivity activity = openDetail(1);
        waitUntil("screenshots", () -> find(root(activity), R.id.game_detail_screenshots_list) != null);
        RecyclerView shots = (RecyclerView) find(root(activity), R.id.game_detail_screenshots_list);
        click(shots.getChildAt(1));
        GameScreenshotPreviewActivity preview = start(GameScreenshotPreviewActivity.class);
        advance(100);
        assertTrue(texts(root(preview)).toString(), sees(preview, "2/3"));
        ((ViewPager2) preview.findViewById(R.id.game_screenshot_preview_view_pager)).setCurrentItem(2);
        advance(1000);
        assertTrue(texts(root(preview)).toString(), sees(preview, "3/3"));
    }
}
