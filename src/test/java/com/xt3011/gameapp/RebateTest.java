package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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
import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.common.TimeSelectorDialog;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import com.xt3011.gameapp.rebate.RebateApplyCompletedDialog;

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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * Rebates (BT welfare): the hub reached from a game's activity, the apply form with its account
 * and time pickers, the how-to page, the FAQ and a re-apply of a rejected application, signed in
 * as the stand-in server's rebate user (a sub-account of game 1 with a recharge today and one
 * rejected application).
 */
@Config(qualifiers = "w360dp-h1000dp")
public class RebateTest extends AppTestBase {

    @Before
    public void setUp() {
        grantStartPermissions();
        registerDownloadService();
        signIn("rebater", "123456");
        current = null;
        // The hub shows until "don't remind" is checked that day; the store outlives a test.
        com.android.basis.helper.SettingsStore.getInstance().getStorage().encode("show_rebate_apply_guide", 0L);
    }

    // ---- helpers ----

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

    /** Stores the server's account for a fresh sign-in, as the login screen does. */
    private static void signIn(String username, String password) {
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(
                post("user/login", "username=" + username + "&password=" + password)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        Account account = new com.google.gson.Gson().fromJson(info, Account.class);
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("signed in", () -> AccountHelper.getInstance().getAccount() != null
                && account.getToken().equals(AccountHelper.getInstance().getAccount().getToken()));
    }

    /** Builds the activity the app last asked to start, which must be of the given class. */
    private static <T extends Activity> T start(Class<T> cls) {
        advance(100);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        current = activity;
        advance(500);
        return activity;
    }

    /** The rebate hub as a game's activity detail opens it ("apply" under the activity). */
    private static RebateApplyActivity openFromGameActivity() {
        Application app = RuntimeEnvironment.getApplication();
        RouteBuilder builder = RouteHelper.getInstance().createRoute(app, GameDetailActivity.class);
        builder.extras.putInt("game_id", 1);
        builder.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        builder.start();
        GameDetailActivity detail = start(GameDetailActivity.class);
        ViewPager2 pager = detail.findViewById(R.id.game_detail_view_pager);
        waitUntil("detail", () -> pager.isShown());
        pager.setCurrentItem(1, false);
        advance(100);
        waitUntil("activities", () -> onScreen("单日充值返利") != null);
        click(onScreen("单日充值返利"));
        waitUntil("activity detail", () -> detail.getSupportFragmentManager().findFragmentByTag("活动详情") != null
                && detail.getSupportFragmentManager().findFragmentByTag("活动详情").isResumed());
        click(find(detail.getSupportFragmentManager().findFragmentByTag("活动详情").requireView(),
                R.id.game_detail_activity_action));
        return start(RebateApplyActivity.class);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A tap, passed up to the nearest clickable view; the app ignores taps within 500 ms. */
    private static void click(View view) {
        assertNotNull(view);
        advance(600);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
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
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app started last. */
    private static Activity current;

    /**
     * The root views of the shown windows from the last started screen on: its own, then its
     * dialogs and popups.
     */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new java.util.ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                if (v.isShown()) {
                    out.add(v);
                }
            }
            int own = current == null ? -1 : out.indexOf(root(current));
            return own < 0 ? out : out.subList(own, out.size());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view with the text in the top-most window that has one. */
    private static View onScreen(String text) {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View found = withText(all.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> screenTexts() {
        List<String> out = new java.util.ArrayList<>();
        for (View v : windows()) {
            out.addAll(texts(v));
        }
        return out;
    }

    private static boolean sees(String... words) {
        return screenTexts().containsAll(Arrays.asList(words));
    }

    /** The shown dialog fragment of the class, searched through child fragment managers. */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? dialog(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View waitForDialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        waitUntil(cls.getSimpleName(), () -> dialog(activity.getSupportFragmentManager(), cls) != null);
        return dialog(activity.getSupportFragmentManager(), cls).requireDialog().getWindow().getDecorView();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        advance(100);
    }

    /** Waits as waitUntil does; a time-out names what the screen shows. */
    private static void await(String what, java.util.function.BooleanSupplier condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; screen: " + screenTexts(), e);
        }
    }

    /** The view of the rebate screen's page with the tag (its title). */
    private static View page(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static String toolbarTitle(Activity activity) {
        CharSequence title = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.rebate_apply_toolbar)).getTitle();
        return title == null ? "" : title.toString();
    }

    /** The page the app's web view (the X5 stand-in over the system one) was asked to load last. */
    private static String loaded(View page, int id) {
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) find(page, id)).getChildAt(0);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** Taps the view and waits for the message, then lets it go. */
    private static void refused(View view, String message) {
        click(view);
        await(message, () -> onScreen(message) != null);
        advance(4000);
        await("message gone", () -> onScreen(message) == null);
    }

    // ---- jobs ----

    /**
     * Job 6: a game's activity opens the hub; "apply" opens the form for the game; the user picks
     * the sub-account and the day, the day's recharge comes as the amount, fills server and role,
     * swipes the form down on the start command's small screen and taps 提交; the completed
     * dialog shows and closing it ends the screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void applyFromTheHubReachesTheServer() {
        int applied = server.hits("Bt/setBtcreate");
        RebateApplyActivity activity = openFromGameActivity();
        await("hub", () -> sees("申请记录", "图文教学", "常见问题", "1.返利多久到账？"));
        click(activity.findViewById(R.id.rebate_apply_action));
        await("form", () -> "星海征途".contentEquals(
                ((TextView) activity.findViewById(R.id.rebate_apply_game_name_edit)).getText()));

        click(activity.findViewById(R.id.rebate_apply_game_account_selector));
        View accounts = waitForDialog(activity, GameAccountSelectorDialog.class);
        click(accounts.findViewById(R.id.game_account_wheel_confirm));
        await("account", () -> "返利小号".contentEquals(
                ((TextView) activity.findViewById(R.id.rebate_apply_game_account_selector)).getText()));
        assertEquals("1", server.lastParams("user/getSubList").get("game_id"));

        click(activity.findViewById(R.id.rebate_apply_recharge_start_time));
        View times = waitForDialog(activity, TimeSelectorDialog.class);
        click(times.findViewById(R.id.time_wheel_confirm));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        await("day and amount", () -> today.contentEquals(
                ((TextView) activity.findViewById(R.id.rebate_apply_recharge_start_time)).getText())
                && "128.00".contentEquals(((TextView) activity.findViewById(R.id.rebate_apply_recharge_amount_edit)).getText()));

        type(activity, R.id.rebate_apply_game_service_edit, "双线1服");
        type(activity, R.id.rebate_apply_game_role_name_edit, "星际旅人");
        type(activity, R.id.rebate_apply_game_role_id_edit, "R10086");
        type(activity, R.id.rebate_apply_props_edit, "绑定钻石x128");
        View submit = activity.findViewById(R.id.rebate_apply_submit);
        View form = (View) submit.getParent().getParent();
        // A finger's swipe to the form's end: nothing loads there, so the tap right after acts.
        swipe(form, ((ViewGroup) form).getChildAt(0).getHeight());
        assertFalse("loading footer", screenTexts().contains(activity.getString(R.string.refresh_footer_loading)));
        tap(submit);
        View done = waitForDialog(activity, RebateApplyCompletedDialog.class);
        assertEquals(applied + 1, server.hits("Bt/setBtcreate"));
        Map<String, String> sent = server.lastParams("Bt/setBtcreate");
        assertEquals("1", sent.get("game_id"));
        assertEquals("S1066A", sent.get("uid"));
        assertEquals("双线1服", sent.get("game_server"));
        assertEquals("星际旅人", sent.get("role_name"));
        assertEquals("R10086", sent.get("role_id"));
        assertEquals("128.0", sent.get("recharge_money"));
        assertEquals("绑定钻石x128", sent.get("apply_prop"));
        assertEquals("1", sent.get("bt_id"));
        click(done.findViewById(R.id.rebate_apply_ok));
        assertTrue(activity.isFinishing());
    }

    /**
     * Job 6: the hub's "how-to" shows the rebate guide page; "FAQ" lists the questions and one
     * opens its answer page. The form's ⋮ menu closes when the how-to is chosen from it.
     */
    @Test
    public void howToAndQuestionAnswer() {
        RebateApplyActivity activity = openFromGameActivity();
        await("hub", () -> sees("图文教学", "常见问题"));
        click(activity.findViewById(R.id.rebate_apply_action));
        await("form's menu", () -> find(root(activity), R.id.single_action) != null);
        click(find(root(activity), R.id.single_action));
        await("menu", () -> activity.popup != null && activity.popup.popupWindow.isShowing());
        click(onScreen("图文教学"));
        await("how-to from the menu", () -> "图文教学".contentEquals(toolbarTitle(activity)));
        assertFalse("menu closed", activity.popup.popupWindow.isShowing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getOnBackPressedDispatcher().onBackPressed();
        advance(500);
        click(onScreen("图文教学"));
        await("how-to", () -> sees("返利申请说明"));
        assertEquals("图文教学", toolbarTitle(activity));
        assertEquals(server.baseUrl() + "files/cover.png", loaded(page(activity, "图文教学"), R.id.rebate_apply_description_web));

        activity.getOnBackPressedDispatcher().onBackPressed();
        advance(500);
        click(onScreen("常见问题"));
        await("questions", () -> "常见问题".contentEquals(toolbarTitle(activity)) && onScreen("申请被驳回怎么办？") != null);
        click(onScreen("申请被驳回怎么办？"));
        await("answer", () -> "问题详情".contentEquals(toolbarTitle(activity)));
        View answer = page(activity, "问题详情");
        assertEquals("申请被驳回怎么办？", ((TextView) find(answer, R.id.rebate_apply_question_title)).getText().toString());
        assertEquals(server.baseUrl() + "h5/rebate-question?id=2", loaded(answer, R.id.rebate_apply_question_web));
    }

    /**
     * Job 6: a rejected application, opened from the hub's records, is applied for again: the
     * form comes filled in from it, the user corrects the role id, and the server receives the new
     * application for the same activity.
     */
    @Test
    public void reapplyARejectedApplication() {
        RebateApplyActivity activity = reapplyForm("角色ID有误，请核对后重新提交", "旧角色", "R6600");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        await("form filled in", () -> sees("星海征途", "返利小号", "双线1服", "旧角色", "R6600", today, "128.00", "绑定钻石x128"));
        type(activity, R.id.rebate_apply_game_role_id_edit, "R6601");
        int applied = server.hits("Bt/setBtcreate");
        click(activity.findViewById(R.id.rebate_apply_submit));
        waitForDialog(activity, RebateApplyCompletedDialog.class);
        assertEquals(applied + 1, server.hits("Bt/setBtcreate"));
        Map<String, String> sent = server.lastParams("Bt/setBtcreate");
        assertEquals("S1066A", sent.get("uid"));
        assertEquals("R6601", sent.get("role_id"));
        assertEquals("旧角色", sent.get("role_name"));
        assertEquals("128.0", sent.get("recharge_money"));
        assertEquals("1", sent.get("bt_id"));
        long day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        assertEquals(String.valueOf(day + 1), sent.get("starttime"));

        // The demo account's rejected application fills its recharge day in as well.
        signIn("demo", "123456");
        reapplyForm("充值金额未达到活动要求", "赵子龙", "R10087");
        String threeDaysAgo = java.time.LocalDate.now().minusDays(3).toString();
        await("day filled in", () -> sees("赵子龙", "R10087", threeDaysAgo, "98.00"));
    }

    /** The hub's records, the rejected application of the reason, its resubmit, and the form it fills in. */
    private static RebateApplyActivity reapplyForm(String reason, String roleName, String roleId) {
        openFromGameActivity();
        await("hub", () -> sees("申请记录"));
        click(onScreen("申请记录"));
        String rejected = "驳回原因：" + reason;
        await("records", () -> onScreen(rejected) != null);
        click(onScreen(rejected));
        Activity detail = start(com.xt3011.gameapp.order.OrderDetailActivity.class);
        await("rejected detail", () -> sees(roleName, roleId));
        click(find(root(detail), R.id.rebate_order_resubmit));

        RebateApplyActivity activity = start(RebateApplyActivity.class);
        await("hub", () -> sees("申请返利"));
        click(activity.findViewById(R.id.rebate_apply_action));
        return activity;
    }

    /**
     * The form refuses to send, one message a tap, until a sub-account, server, role name, role
     * id and day are given and the day's recharge is above 0 (the second sub-account has none).
     */
    @Test
    public void incompleteApplicationsAreRefused() {
        RebateApplyActivity activity = openFromGameActivity();
        await("hub", () -> sees("申请返利"));
        click(activity.findViewById(R.id.rebate_apply_action));
        int applied = server.hits("Bt/setBtcreate");

        refused(activity.findViewById(R.id.rebate_apply_submit), "请选择充值小号");
        refused(activity.findViewById(R.id.rebate_apply_recharge_start_time), "请先选择小号!");
        click(activity.findViewById(R.id.rebate_apply_game_account_selector));
        View accounts = waitForDialog(activity, GameAccountSelectorDialog.class);
        ((com.android.widget.wheelview.OptionWheelView) accounts.findViewById(R.id.game_account_wheel)).firstWheel.setCurrentItem(1);
        click(accounts.findViewById(R.id.game_account_wheel_confirm));
        await("account", () -> sees("返利小号2"));
        refused(activity.findViewById(R.id.rebate_apply_submit), "请正确填写充值所在区服");
        type(activity, R.id.rebate_apply_game_service_edit, "  ");
        refused(activity.findViewById(R.id.rebate_apply_submit), "请正确填写充值所在区服");
        type(activity, R.id.rebate_apply_game_service_edit, "双线1服");
        refused(activity.findViewById(R.id.rebate_apply_submit), "请输入游戏内角色名称");
        type(activity, R.id.rebate_apply_game_role_name_edit, "星际旅人");
        refused(activity.findViewById(R.id.rebate_apply_submit), "请输入游戏内角色专属ID");
        type(activity, R.id.rebate_apply_game_role_id_edit, "R10086");
        refused(activity.findViewById(R.id.rebate_apply_submit), "请选择起始时间");
        int lookups = server.hits("Bt/getGameBtAppApply");
        click(activity.findViewById(R.id.rebate_apply_recharge_start_time));
        click(waitForDialog(activity, TimeSelectorDialog.class).findViewById(R.id.time_wheel_confirm));
        // The server counts the lookup before it answers; the field takes the answer later, on the main thread.
        await("amount", () -> server.hits("Bt/getGameBtAppApply") == lookups + 1
                && "0.00".equals(((TextView) activity.findViewById(R.id.rebate_apply_recharge_amount_edit)).getText().toString()));
        advance(500);
        assertEquals("S1066B", server.lastParams("Bt/getGameBtAppApply").get("uid"));
        refused(activity.findViewById(R.id.rebate_apply_submit), "充值金额不能为0");
        assertEquals(applied, server.hits("Bt/setBtcreate"));
    }

    /**
     * "Don't remind" on the hub skips it for the rest of the day: the game's rebate link then
     * opens the form itself, and leaving the form leaves the rebate screen.
     */
    @Test
    public void dismissedHubIsSkippedForTheDay() {
        RebateApplyActivity hub = openFromGameActivity();
        await("hub", () -> sees("不再提示"));
        click(hub.findViewById(R.id.rebate_apply_check));
        assertTrue(hub.findViewById(R.id.rebate_apply_check).isSelected());
        hub.finish();
        advance(500);

        RebateApplyActivity activity = openFromGameActivity();
        await("form", () -> "申请福利".contentEquals(toolbarTitle(activity)));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("返利申请"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        advance(500);
        assertTrue(activity.isFinishing());
    }
}
