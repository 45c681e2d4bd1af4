/*
 * Drives the app's order screens from end to end under Robolectric against a local HTTP server.
 * Each test first signs in over plain HTTP. It then reaches the order list through the launcher's
 * welcome screen and the account tab, and checks the recharge, rebate and trade tabs, their paging
 * and their detail screens. The helpers work by polling and moving the clock: waitUntil and
 * advance wait, page and list find the shown fragment of a kind through nested fragment managers,
 * row and viewWithText search view trees for text, and startNext turns the intent the last tap
 * recorded into a running activity. Expected order numbers carry today's date from ymd.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.OrderListActivity;
import com.xt3011.gameapp.order.RebateOrderListFragment;
import com.xt3011.gameapp.order.RechargeOrderListFragment;
import com.xt3011.gameapp.order.TradeBuyOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Predicate;

import app.model2.TradeType;

/** My orders (account tab, 订单记录): the recharge, rebate and trade order tabs and each order's detail. */
public class OrderTest extends AppTestBase {

    @Before
    public void setUp() {
        grantStartPermissions();
        // Every test runs signed in as demo, and the rows each test expects are looked up under
        // that account.
        signIn("demo");
    }

    /** 充值订单: the user's game recharges, a page at a time; a row opens its detail with the payments. */
    @Test
    public void rechargeOrdersListAndDetail() throws Exception {
        OrderListActivity orders = openOrders();
        RecyclerView list = list(orders, RechargeOrderListFragment.class, f -> true);
        // The list fills asynchronously, so the test waits for the last expected row before
        // asserting anything about the rows.
        waitUntil("recharge orders", () -> row(list, "订单号：SP" + ymd() + "0003") != null);
        assertTrue(texts(row(list, "订单号：SP" + ymd() + "0001")).containsAll(Arrays.asList("星海征途", "钻石", "星海小号1")));
        // The first request must ask for order_type 1 and page 1; after loadMore the same endpoint
        // must be asked for page 2.
        assertEquals("1", server.lastParams("order/getSpendOrder").get("order_type"));
        assertEquals("1", server.lastParams("order/getSpendOrder").get("page"));
        loadMore(list);
        waitUntil("page 2", () -> "2".equals(server.lastParams("order/getSpendOrder").get("page")));
        // Loading page 2 must append rows, so a page-1 row is still present afterwards.
        waitUntil("rows kept", () -> row(list, "订单号：SP" + ymd() + "0003") != null);

        // The row's copy action copies the order number.
        click(row(list, "订单号：SP" + ymd() + "0001").findViewById(R.id.recharge_order_number));
        assertEquals("SP" + ymd() + "0001", clipboard());

        click(row(list, "订单号：SP" + ymd() + "0001"));
        // startNext fails unless the tap started OrderDetailActivity, and only then builds it with
        // the tap's intent.
        Activity detail = startNext(OrderDetailActivity.class);
        waitUntil("detail", () -> texts(root(detail)).contains("SP" + ymd() + "0001"));
        assertEquals("SP" + ymd() + "0001", server.lastParams("order/getSpendOrderDetail").get("ordernumber"));
        assertTrue(texts(root(detail)).toString(), texts(root(detail)).containsAll(Arrays.asList(
                "充值详情", "充值成功", "钻石", "星海征途", "demo", "星海小号1", "支付宝", "164.00")));
    }

    /** 返利订单: the rebate applications by status; a rejected one's detail gives the reason and offers a resubmit. */
    @Test
    public void rebateOrdersByStatusAndDetail() throws Exception {
        OrderListActivity orders = openOrders();
        click(viewWithText(root(orders), "返利订单"));
        // The rebate tabs are separate RebateOrderListFragment instances told apart by their
        // order_type argument: 0 for the unfiltered tab, 2 for the one shown after tapping 已驳回.
        RecyclerView all = list(orders, RebateOrderListFragment.class, f -> f.getArguments().getInt("order_type") == 0);
        waitUntil("rebate orders", () -> row(all, "单日充值返利") != null && row(all, "累计充值返利") != null);
        assertTrue(texts(all).containsAll(Arrays.asList("已发放", "已驳回", "等待厂商发放")));
        loadMore(all);
        waitUntil("page 2", () -> "2".equals(server.lastParams("Bt/getBtcreateList").get("page")));

        click(viewWithText(root(orders), "已驳回"));
        RecyclerView rejected = list(orders, RebateOrderListFragment.class, f -> f.getArguments().getInt("order_type") == 2);
        waitUntil("rejected orders", () -> row(rejected, "累计充值返利") != null);
        // The rejected tab must filter out the single-day rebate that the unfiltered tab showed.
        assertNull(row(rejected, "单日充值返利"));

        click(row(rejected, "累计充值返利"));
        Activity detail = startNext(OrderDetailActivity.class);
        waitUntil("detail", () -> texts(root(detail)).contains("充值金额未达到活动要求"));
        assertTrue(texts(root(detail)).toString(), texts(root(detail)).containsAll(Arrays.asList(
                "返利详情", "三国霸业", "累计充值返利", "驳回原因", "三国小号", "群雄1服", "重新提交")));
        // The detail's order rows live in their own RecyclerView, and row texts are read only from
        // laid-out children.
        RecyclerView rows = detail.findViewById(R.id.rebate_order_list);
        // Scrolling to the last item and advancing 100 ms lets that row bind, so its order number
        // and items become visible to texts.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        advance(100);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("BT" + ymd() + "0002", "元宝x98", "老玩家")));
    }

    /** 交易订单: the accounts bought, by status; a completed one's detail hands over the account; the sold side lists too. */
    @Test
    public void tradeOrdersByStatusAndDetail() throws Exception {
        OrderListActivity orders = openOrders();
        click(viewWithText(root(orders), "交易订单"));
        // The trade tabs share a fragment class and are told apart by getCurrentStatus: BUY_ALL
        // first, then BUY_COMPLETED after tapping 已完成.
        RecyclerView bought = list(orders, TradeBuyOrderListFragment.class, f -> f.getCurrentStatus() == TradeType.BUY_ALL);
        waitUntil("bought orders", () -> row(bought, "三国霸业 开服老号") != null && row(bought, "极速飞车 全车库解锁") != null);
        assertTrue(texts(row(bought, "三国霸业 开服老号")).contains("已完成"));
        assertTrue(texts(row(bought, "极速飞车 全车库解锁")).contains("已取消"));
        loadMore(bought);
        waitUntil("page 2", () -> "2".equals(server.lastParams("Transaction/payOrderBuyList").get("page")));

        click(viewWithText(root(orders), "已完成"));
        RecyclerView completed = list(orders, TradeBuyOrderListFragment.class, f -> f.getCurrentStatus() == TradeType.BUY_COMPLETED);
        waitUntil("completed orders", () -> row(completed, "三国霸业 开服老号") != null);
        assertNull(row(completed, "极速飞车 全车库解锁"));

        click(row(completed, "三国霸业 开服老号"));
        Activity detail = startNext(OrderDetailActivity.class);
        waitUntil("detail", () -> texts(root(detail)).containsAll(Arrays.asList("三国霸业 开服老号", "账号")));
        // The account name and password appear only after the account info view is tapped.
        click(detail.findViewById(R.id.trade_detail_account_info));
        assertTrue(texts(root(detail)).containsAll(Arrays.asList("S1002X", "k3v9x2m7")));
        detail.finish();

        // The accounts the user put up for sale.
        click(orders.findViewById(R.id.trade_sold_order_tab));
        RecyclerView sold = list(orders, TradeSoldOrderListFragment.class, f -> f.getCurrentStatus() == TradeType.SOLD_ALL);
        String down = "商品编号：TR" + ymd() + "0005", rejected = "商品编号：TR" + ymd() + "0006";
        waitUntil("sold orders", () -> row(sold, down) != null && row(sold, rejected) != null);
        assertTrue(texts(row(sold, down)).containsAll(Arrays.asList("已下架", "三国霸业", "45.00")));
        assertTrue(texts(row(sold, rejected)).containsAll(Arrays.asList("已驳回", "星海征途", "12.00")));
        click(row(sold, rejected));
        Activity soldDetail = startNext(OrderDetailActivity.class);
        waitUntil("sold detail", () -> texts(root(soldDetail)).containsAll(Arrays.asList("星海征途 新手小号", "驳回备注：截图不清晰")));
        assertEquals("6", server.lastParams("Transaction/getTransactiondtile").get("id"));
        // A rejected listing is offered for resubmitting only.
        assertTrue(soldDetail.findViewById(R.id.trade_order_detail_positive).isShown());
        assertEquals("重新提交", ((TextView) soldDetail.findViewById(R.id.trade_order_detail_positive)).getText().toString());
        assertFalse(soldDetail.findViewById(R.id.trade_order_detail_negative).isShown());
    }

    // ---- helpers ----

    /** Today as the stand-in's order numbers carry it. */
    private static String ymd() {
        // The pattern yyyyMMdd gives eight digits in the default time zone, which are prefixed to
        // the expected SP, BT and TR order numbers.
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    /** The list of the shown page of the given kind, once its page exists. */
    private static <F extends Fragment> RecyclerView list(FragmentActivity activity, Class<F> type, Predicate<F> which) {
        // The page may attach after the tab tap, so the helper waits until one exists and then
        // looks it up again to return it.
        waitUntil(type.getSimpleName() + " page", () -> page(activity.getSupportFragmentManager(), type, which) != null);
        // Every list page keeps its rows in a view with the id common_list.
        return page(activity.getSupportFragmentManager(), type, which).requireView().findViewById(R.id.common_list);
    }

    /**
     * Searches depth first: each fragment of the manager, then that fragment's child manager. A
     * match also needs a created view, so a tab whose view was destroyed is skipped, and the
     * predicate picks one among several instances of the same class. Returns null when nothing
     * matches.
     */
    private static <F extends Fragment> F page(FragmentManager fm, Class<F> type, Predicate<F> which) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && which.test(type.cast(f))) {
                return type.cast(f);
            }
            // Only added fragments are descended into, because getChildFragmentManager throws
            // IllegalStateException on a fragment that is not attached.
            F inner = f.isAdded() ? page(f.getChildFragmentManager(), type, which) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The list's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, meaning rows currently laid out; off-screen rows
        // give null until the list scrolls.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String clipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // With nothing copied the primary clip is null, and the test fails with an exception here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The user pulls the list up past its end. */
    private static void loadMore(RecyclerView list) {
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.getParent()).autoLoadMore();
        // autoLoadMore starts a load as a pull past the end would; the list's parent must be a
        // SmartRefreshLayout. 1000 ms lets the animation and the request finish.
        advance(1000);
    }

    /** Opens 订单记录 from the account tab, as the user does. */
    private static OrderListActivity openOrders() {
        MainActivity main = (MainActivity) launchLauncher().get();
        // The launcher first shows a welcome screen with a skip button, which must be tapped
        // before the main tabs can be reached.
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        click(main.findViewById(R.id.welcome_next));
        waitUntil("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
        // The account tab's view id comes from MainTab.ACCOUNT.
        click(main.findViewById(MainTab.ACCOUNT.id));
        RecyclerView list = main.findViewById(R.id.account_recycler_view);
        waitUntil("order row", () -> viewWithText(list, "订单记录") != null);
        click(viewWithText(list, "订单记录"));
        return startNext(OrderListActivity.class);
    }

    /** Stores the stand-in server's account as a sign-in does. */
    private static void signIn(String user) {
        String body = post("user/login", "username=" + user + "&password=123456");
        // The token is taken from the raw login reply as lowercase hex; on a failed match the
        // assertion message is the whole body.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        assertTrue(body, m.find());
        String token = m.group(1);
        // The user info is fetched with that token, and its userInfo object is mapped onto Account
        // before the token is set on it.
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(post("user/getUserInfo", "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userInfo");
        Account account = new com.google.gson.Gson().fromJson(info, Account.class);
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        // The last test's cached account is signed in at once; wait for this one.
        waitUntil("signed in", () -> AccountHelper.getInstance().account == account);
    }

    /**
     * Any response status of 400 or above makes getInputStream throw IOException, which is
     * rethrown as AssertionError so the test fails with the cause attached.
     */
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

    private static <T extends Activity> T startNext(Class<T> expected) {
        // Advancing first lets the click's queued work run, so the startActivity call is recorded
        // before it is read.
        advance(100);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; the extra 500 ms lets its
        // first requests and layout run.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        advance(500);
        return activity;
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, toolbar and tab bar included, so text searches
        // from it see every part of the screen.
        return activity.getWindow().getDecorView();
    }

    /** A tap past the app's 500 ms click debounce, passed up to the nearest clickable view. */
    private static void click(View view) {
        assertNotNull("nothing to click", view);
        advance(600);
        // Climbing to a clickable parent makes a tap on a label reach its row, its tab or its
        // button.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        advance(100);
    }

    /** The shown view with exactly this text, or null. */
    private static View viewWithText(View view, String text) {
        // Hidden subtrees are skipped, so matching text on a page that is not shown is ignored.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text, so 已驳回 matches only a view whose text is exactly
        // that, not one showing 已驳回(2).
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
