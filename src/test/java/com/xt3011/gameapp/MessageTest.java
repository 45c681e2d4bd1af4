package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.update.customer.CustomerActivity;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.viewmodel.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteHelper;

/**
 * The message centre, reached by the home screen's message button, and customer service,
 * reached from the account tab, signed in as the stand-in server's demo account.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest extends AppTestBase {

    /** The demo account's token; one sign-in per run, as the stored account outlives a test. */
    private static String token;

    @Before
    public void signIn() throws Exception {
        grantStartPermissions();
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
        if (token == null) {
            token = login();
        }
        Account account = new Account();
        account.setId(1001);
        account.setUsername("demo");
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        // The cached account of the last test signs in at once; wait for this save to be stored,
        // or a sign-out in the test could run before it and be undone.
        waitUntil("sign-in", () -> AccountHelper.getInstance().account == account);
    }

    // ---- message centre ----

    /** Unread badges on the centre; an official notice opens its page and is marked read. */
    @Test
    public void officialNoticesOpenAndAreMarkedRead() {
        Activity centre = openMessageCentre();
        RecyclerView rows = listWith(centre, "官方公告");
        waitUntil("unread badges", () -> badgeShown(rows, 0) && badgeShown(rows, 2));
        int reads = server.hits("Transaction/noticeUpdate");

        clickRow(rows, 0);
        RecyclerView notices = listWith(centre, "新人福利上线");
        clickRow(notices, 0);
        waitUntil("notice page", () -> shown(centre, R.id.official_notice_title)
                && server.hits("Transaction/noticeUpdate") == reads + 1);
        assertEquals("防诈骗提醒", text(centre, R.id.official_notice_title));
        assertEquals("3", server.lastParams("Transaction/noticeUpdate").get("id"));
        assertEquals(server.baseUrl() + "h5/notice?id=3", loadedUrl(centre.findViewById(R.id.official_notice_web_view)));
    }

    /** A trade notice opens its detail with the kind of trade and is marked read. */
    @Test
    public void tradeNoticeOpensItsDetail() {
        Activity centre = openMessageCentre();
        clickRow(listWith(centre, "交易通知"), 1);
        RecyclerView notices = listWith(centre, "欢迎使用账号交易功能，出售前请先绑定手机并设置支付密码。");
        int reads = server.hits("Transaction/messageUpdate");
        clickRow(notices, 0);
        waitUntil("trade detail", () -> shown(centre, R.id.trade_detail_content));
        assertEquals("卖出成功", text(centre, R.id.trade_detail_title));
        assertEquals("欢迎使用账号交易功能，出售前请先绑定手机并设置支付密码。", text(centre, R.id.trade_detail_content));
        waitUntil("marked read", () -> server.hits("Transaction/messageUpdate") == reads + 1);
        assertEquals("1", server.lastParams("Transaction/messageUpdate").get("id"));
    }

    /** Replies to me can be liked; my own comments are on the second tab. */
    @Test
    public void commentMessagesRepliesLikeAndMine() {
        Activity centre = openMessageCentre();
        clickRow(listWith(centre, "官方公告"), 2);
        RecyclerView replies = listWith(centre, "回复我：来我们联盟吧！");
        int likes = server.hits("Forum/forumsupport");
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.interact_like).performClick();
        waitUntil("liked", () -> server.hits("Forum/forumsupport") == likes + 1 && texts(replies).contains("1"));
        assertEquals("4", server.lastParams("Forum/forumsupport").get("id"));

        com.google.android.material.tabs.TabLayout tabs = centre.findViewById(R.id.comment_tab_layout);
        tabs.getTabAt(1).select();
        listWith(centre, "我的评论：联盟战太热闹了，求组队。");
    }

    // ---- customer service ----

    /** The contacts hand off to QQ, the clipboard (WeChat) and the web chat page. */
    @Test
    public void contactsHandOffToQqWechatAndWebChat() {
        Activity service = openCustomerService();
        waitUntil("contacts", () -> viewWithText(root(service), "在线客服") != null);

        clickText(root(service), "客服QQ");
        Intent qq = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqwpa://im/chat?chat_type=crm&uin=800000001&"));

        clickText(root(service), "微信公众号");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                service.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("游戏盒子服务号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitUntil("copied", () -> viewWithText(root(service), "复制成功!") != null);

        clickText(root(service), "在线客服");
        Activity chat = started();
        assertTrue(chat instanceof CustomerActivity);
        String url = server.baseUrl() + "h5/kefu?channel=app&source=2&mini=1&uid=1001&user_id=1001";
        assertTrue(CustomerActivity.url, CustomerActivity.url.startsWith(url));
        assertEquals(CustomerActivity.url, loadedUrl(((CustomerActivity) chat).webView));
    }

    /** A FAQ category lists its questions; a question opens its answer page. */
    @Test
    public void faqCategoryListsQuestionsAndOpensTheAnswer() {
        Activity service = openCustomerService();
        waitUntil("categories", () -> viewWithText(root(service), "充值问题") != null);
        clickText(root(service), "账号问题");
        RecyclerView questions = listWith(service, "如何绑定手机号？");
        assertEquals("1", server.lastParams("articles/getQuestion").get("type_id"));
        assertEquals(2, questions.getAdapter().getItemCount());

        clickRow(questions, 0);
        waitUntil("answer", () -> shown(service, R.id.common_question_title)
                && "忘记密码怎么办？".equals(text(service, R.id.common_question_title)));
        assertEquals("1", server.lastParams("articles/getQuestionContent").get("question_id"));
        assertEquals(server.baseUrl() + "h5/question?id=1", loadedUrl(service.findViewById(R.id.common_question_web)));
    }

    /**
     * Signed out, the message button and the web chat ask for login first; without the QQ app
     * the QQ contact says so.
     */
    @Test
    public void loginAndTheQqAppAreAskedForFirst() {
        AccountHelper.getInstance().logout();
        waitUntil("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
        assertTrue(isLogin(fromMainIntent(main -> main.findViewById(R.id.recommend_message_action).performClick())));

        Activity service = openCustomerService();
        waitUntil("contacts", () -> viewWithText(root(service), "在线客服") != null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickText(root(service), "客服QQ");
        waitUntil("no QQ", () -> viewWithText(root(service), "未检测到QQ客户端，请安装后重试。") != null);
        clickText(root(service), "在线客服");
        assertTrue(isLogin(next()));
    }

    // ---- helpers ----

    /** The home screen's message button, past the splash. */
    private static Activity openMessageCentre() {
        return fromMain(main -> main.findViewById(R.id.recommend_message_action).performClick());
    }

    /** The account tab's 客服中心 row. */
    private static Activity openCustomerService() {
        return fromMain(main -> {
            main.findViewById(MainTab.ACCOUNT.id).performClick();
            waitUntil("account tools", () -> viewWithText(root(main), "客服中心") != null);
            clickText(root(main), "客服中心");
        });
    }

    /**
     * Starts the app, leaves the splash by its skip button, does the step on the main screen and
     * returns the screen it opened; the main screen goes to the background as the system does.
     */
    private static Activity fromMain(java.util.function.Consumer<MainActivity> step) {
        return build(fromMainIntent(step));
    }

    /** As fromMain, but gives the Intent the app sent without starting its screen. */
    private static Intent fromMainIntent(java.util.function.Consumer<MainActivity> step) {
        ActivityController<Activity> controller = launchLauncher();
        MainActivity main = (MainActivity) controller.get();
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        main.findViewById(R.id.welcome_next).performClick();
        waitUntil("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
        advance(600);
        step.accept(main);
        Intent next = next();
        controller.pause().stop();
        return next;
    }

    /** Builds the activity the app last started. */
    private static Activity started() {
        return build(next());
    }

    /** The Intent of the activity the app last started. */
    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static boolean isLogin(Intent intent) {
        return AuthActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private static Activity build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for a shown list holding the text on the page on top and returns it. */
    private static RecyclerView listWith(Activity activity, String text) {
        RecyclerView[] found = new RecyclerView[1];
        waitUntil("list with " + text, () -> (found[0] = listWith(topPage(activity), text)) != null);
        return found[0];
    }

    /** The view of the page last added to the activity. */
    private static View topPage(Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> pages =
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).getView() != null) {
                return pages.get(i).getView();
            }
        }
        return root(activity);
    }

    private static RecyclerView listWith(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView && texts(view).contains(text)) {
            RecyclerView inner = null;
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && inner == null; i++) {
                inner = listWith(((ViewGroup) view).getChildAt(i), text);
            }
            return inner != null ? inner : (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(10);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        advance(100);
    }

    /** The shown TextView under the view whose text is the given one. */
    private static View viewWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text: the click goes to the nearest view that takes clicks, as a touch would. */
    private static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        advance(100);
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address the X5 stand-in's system web view last loaded. */
    private static String loadedUrl(View x5) {
        return Shadows.shadowOf((android.webkit.WebView) ((ViewGroup) x5).getChildAt(0)).getLastLoadedUrl();
    }

    private static boolean badgeShown(RecyclerView list, int position) {
        return list.getAdapter().getItemCount() > position
                && row(list, position).findViewById(R.id.item_msg_center_badge_icon).isShown();
    }

    private static String login() throws Exception {
        String body = post("user/login", "username=demo&password=123456");
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    /** Posts a form to the stand-in server and returns its answer. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
