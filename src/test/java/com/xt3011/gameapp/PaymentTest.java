package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.auth.AuthActivity;
import com.module.platform.data.model.TradeOrderPayBody;
import com.xt3011.gameapp.card.CardVoucherCenterActivity;
import com.xt3011.gameapp.card.CouponActivity;
import com.xt3011.gameapp.card.CouponActivityStrategyFragment;
import com.xt3011.gameapp.common.SecurityAlertDialog;
import com.xt3011.gameapp.common.SecurityPayCodeDialog;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import com.xt3011.gameapp.gift.GiftBoxActivity;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.payment.PaymentMethodSelectDialog;
import com.xt3011.gameapp.wallet.WalletActivity;
import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;
import com.xt3011.gameapp.wallet.WelfareDescriptionDialog;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.route.RouteHelper;

/**
 * Payment, wallet, card and voucher centre, coupon activity, gift box and rebate, each opened the
 * way the app opens it (the account tab's menus build a login-checked route to the screen) and
 * driven against the stand-in server. Each test signs in its own account: a new one where the test
 * changes money, coupons or gifts, so no test depends on another's order.
 */
@Config(qualifiers = "w411dp-h914dp")
public class PaymentTest extends AppTestBase {

    private static int accounts;

    @Before
    public void setUp() {
        grantStartPermissions();
        // The sign-in page AppContextInitializer gives the routes.
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
    }

    // ---- helpers ----

    /** Posts a form to the stand-in server and returns the envelope's data. */
    private static String post(String path, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertEquals(body, "1", JSONHelper.getString(body, "code"));
                return JSONHelper.getString(body, "data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the app in as the account the server's login answer names (as the login screen stores it). */
    private static String signIn(String username, String password) {
        Account account = JSONHelper.parseObject(JSONHelper.getString(
                post("user/login", "username", username, "password", password), "userInfo"), Account.class);
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("sign-in", () -> account.getToken().equals(AccountHelper.getInstance().getToken()));
        return account.getToken();
    }

    /**
     * Registers a new account on the stand-in server with a real name, a bound mobile and the pay
     * password 123456, tops its wallet up by {@code balance} (the billing order marked paid by this
     * test) and signs the app in as it.
     */
    private static String newAccount(String balance) {
        String name = "pay" + System.currentTimeMillis() % 1_000_000 + (++accounts);
        String token = JSONHelper.getString(JSONHelper.getString(
                post("user/register", "username", name, "password", "123456"), "userInfo"), "token");
        post("user/getUserRename", "token", token, "realname", "张三", "idcard", "110101199001011234");
        String mobile = String.format("139%08d", (System.nanoTime() / 1000 + accounts) % 100_000_000L);
        post("Many/sendCode", "mobile", mobile, "type", "bindMobile");
        post("user/bindMobile", "token", token, "mobile", mobile, "sms_code", server.smsCode(mobile, "bindMobile"));
        post("Many/sendCode", "mobile", mobile, "type", "modPaycode");
        String once = JSONHelper.getString(post("user/modPaycode", "token", token, "mobile", mobile,
                "sms_code", server.smsCode(mobile, "modPaycode")), "token");
        post("user/modPayPasswordNew", "token", token, "tokens", once, "pay_password", "123456");
        if (balance != null) {
            String order = JSONHelper.getString(post("Parking/rechargeParking", "token", token,
                    "paycode", "alipay", "amount", balance), "ordernumber");
            assertTrue(server.markPaid(order));
        }
        return signIn(name, "123456");
    }

    /** The account's wallet balance on the server. */
    private static String balance(String token) {
        return JSONHelper.getString(post("parking/getUserInfo", "token", token), "money");
    }

    /** Opens the screen the way the account tab's menus do and returns the started activity. */
    private static FragmentActivity open(Class<? extends FragmentActivity> cls) {
        Context context = RuntimeEnvironment.getApplication();
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(context, cls);
        route.requireLogin = true;
        // Started from the application here rather than from the account tab's activity.
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        return next();
    }

    /** Creates the activity the app started last, as the system would. */
    private static FragmentActivity next() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<FragmentActivity> cls = (Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A tap; the app's buttons ignore a tap within 500 ms of the last one. */
    private static void click(View view) {
        assertTrue("not shown: " + view, view != null && view.isShown());
        advance(600);
        view.performClick();
        advance(100);
    }

    private static void click(Activity activity, int id) {
        waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> shown(activity.findViewById(id)));
        click(activity.findViewById(id));
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        advance(100);
    }

    /** The shown view under root whose text is the given one, or null. */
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

    /** The dialog of the type shown by the activity or one of its fragments, or null. */
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        Fragment f = find(activity.getSupportFragmentManager(), type);
        return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                ? type.cast(f) : null;
    }

    private static <T extends DialogFragment> View waitForDialog(FragmentActivity activity, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> dialog(activity, type) != null);
        return dialog(activity, type).requireDialog().getWindow().getDecorView();
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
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

    private static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on a shuffled on-screen keypad, each key found by its label. */
    private static void keypad(View dialogRoot, String digits) {
        for (char c : digits.toCharArray()) {
            View key = withText(dialogRoot, String.valueOf(c));
            assertTrue("key " + c + " in " + texts(dialogRoot), key != null);
            clickable(key).performClick();
            advance(50);
        }
    }

    private static View clickable(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The root views of the shown windows: the activity's, then dialogs and popups. */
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
            return out;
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


    /**
     * A listing of a new seller's on sale (put there as the stand-in's review would put it, since
     * no endpoint reviews listings) and the signed-in account's buy order for it, placed as the
     * trade detail places it (pay password check, then the order). Returns the pay body the order
     * list hands the pay screen.
     */
    private static TradeOrderPayBody buyOrder(String buyerToken, String price) {
        String seller = JSONHelper.getString(JSONHelper.getString(post("user/register", "username",
                "sel" + System.currentTimeMillis() % 1_000_000 + (++accounts), "password", "123456"), "userInfo"), "id");
        int id = 9000 + (++accounts);
        String orderNumber = "TRPAY" + id;
        String title = "支付测试账号" + id;
        com.google.gson.JsonObject listing = new com.google.gson.JsonObject();
        listing.addProperty("id", id);
        listing.addProperty("user_id", Integer.parseInt(seller));
        listing.addProperty("game_id", 1);
        listing.addProperty("status", 2);
        listing.addProperty("ordernumber", orderNumber);
        listing.addProperty("title", title);
        listing.addProperty("price", price);
        listing.addProperty("profit", price);
        listing.addProperty("uptime", "2020-01-01 00:00:00");
        listings().add(listing);
        String payToken = JSONHelper.getString(post("Transaction/checkPayPassword", "token", buyerToken,
                "pay_password", "123456"), "pay_token");
        String orderNumberNo = JSONHelper.getString(post("Transaction/setTranbuy", "token", buyerToken,
                "ordernumber", orderNumber, "pay_token", payToken), "ordernumberno");
        return new TradeOrderPayBody(id, orderNumber, orderNumberNo, title, "", price);
    }

    /** The buy order's status on the server: 1 unpaid, 2 paid. */
    private static String buyStatus(String token, TradeOrderPayBody order) {
        return JSONHelper.getString(post("Transaction/getBuyInfo", "token", token, "ordernumberno", order.tradeId), "buy_status");
    }

    /** Opens the pay screen as the buy order list's pay button does. */
    private static FragmentActivity openPayScreen(TradeOrderPayBody order) {
        Context context = RuntimeEnvironment.getApplication();
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(context, OrderDetailActivity.class);
        route.extras.putInt("order_detail_mode", 5);
        route.extras.putParcelable("trade_order_pay", order);
        route.requireLogin = true;
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        FragmentActivity pay = next();
        waitUntil("pay methods", () -> texts(root(pay)).contains("钱包支付"));
        return pay;
    }

    // ---- pay an order ----

    /** The wallet pays an order its balance covers, after the pay code; the order is paid. */
    @Test
    public void payAnOrderFromTheWalletWithThePayCode() {
        String token = newAccount("100");
        TradeOrderPayBody order = buyOrder(token, "88.00");
        FragmentActivity pay = openPayScreen(order);
        click(pay, R.id.trade_order_now_pay);
        View keys = waitForDialog(pay, SecurityPayCodeDialog.class);
        keypad(keys, "123456");
        waitUntil("paid", () -> server.hits("Transaction/payParking") > 0 && pay.isFinishing());
        assertEquals("2", buyStatus(token, order));
        assertEquals("12.00", balance(token));
    }

    /** Alipay and WeChat get the server's order and hand it to their SDKs; unpaid, the order stays unpaid. */
    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        String token = newAccount(null);
        TradeOrderPayBody order = buyOrder(token, "66.00");
        FragmentActivity pay = openPayScreen(order);
        click(clickable(withText(root(pay), "支付宝支付")));
        click(pay, R.id.trade_order_now_pay);
        waitUntil("Alipay's answer", () -> texts(root(pay)).contains("支付未完成"));
        assertEquals("alipay", server.lastParams("Transaction/payOrderApp").get("paycode"));
        assertEquals("1", buyStatus(token, order));

        // More methods: the choice comes from the payment method dialog.
        click(clickable(withText(root(pay), "更多支付方式")));
        View choice = waitForDialog(pay, PaymentMethodSelectDialog.class);
        click(clickable(withText(choice, "微信支付")));
        click(withText(choice, "立即支付"));
        waitUntil("WeChat on the page", () -> dialog(pay, PaymentMethodSelectDialog.class) == null
                && withText(root(pay), "微信支付") != null);
        click(pay, R.id.trade_order_now_pay);
        waitUntil("WeChat's answer", () -> texts(root(pay)).contains("未检测到微信客户端，请安装后重试。"));
        assertEquals("wxpay", server.lastParams("Transaction/payOrderApp").get("paycode"));
        assertEquals("1", buyStatus(token, order));
    }

    // ---- wallet ----

    /** Balance and records; the records filter by income and expenditure; the welfare note. */
    @Test
    public void walletShowsBalanceRecordsFilterAndWelfareNote() {
        String token = newAccount("300");
        post("parking/useraliCreate", "token", token, "userali", "zs@example.com", "useraliname", "张三");
        post("parking/cashOrder", "token", token, "money", "50", "pay_password", "123456");
        FragmentActivity wallet = open(WalletActivity.class);
        advance(3000);
        waitUntil("balance and records", () -> texts(root(wallet)).containsAll(
                Arrays.asList("250.00", "钱包充值", "+300.00", "提现到支付宝", "-50.00")));

        click(wallet, R.id.wallet_record_filter);
        waitUntil("filter options", () -> onScreen("支出") != null);
        click(clickable(onScreen("支出")));
        waitUntil("expenditure only", () -> texts(root(wallet)).contains("提现到支付宝")
                && !texts(root(wallet)).contains("钱包充值"));
        assertEquals("expenditure", server.lastParams("parking/getParkingList").get("code"));

        click(wallet, R.id.wallet_welfare);
        View note = waitForDialog(wallet, WelfareDescriptionDialog.class);
    }

    /**
     * A new wallet shows no records; a top-up goes to Alipay as an order for the amount (a
     * leading point or 0, or a third decimal place, is refused); unpaid, the balance stays.
     */
    @Test
    public void topUpGoesToBillingAndStaysUnpaid() {
        String token = newAccount(null);
        FragmentActivity wallet = open(WalletActivity.class);
        waitUntil("no records", () -> texts(root(wallet)).contains("暂无数据"));
        click(wallet, R.id.wallet_recharge);
        waitUntil("top-up page", () -> shown(wallet.findViewById(R.id.wallet_recharge_button))
                && texts(root(wallet)).contains("推荐"));
        click(clickable(withText(root(wallet), "自定义金额")));
        for (String refused : new String[]{".", "0.5", "12.345"}) {
            type(wallet, R.id.wallet_recharge_currency_edit, refused);
            assertEquals("", ((EditText) wallet.findViewById(R.id.wallet_recharge_currency_edit)).getText().toString());
        }
        type(wallet, R.id.wallet_recharge_currency_edit, "12.34");
        assertEquals("12.34", ((TextView) wallet.findViewById(R.id.wallet_recharge_pay_currency)).getText().toString());
        click(wallet, R.id.wallet_recharge_button);
        waitUntil("Alipay's answer", () -> texts(root(wallet)).contains("支付未完成"));
        assertEquals("alipay", server.lastParams("Parking/rechargeParking").get("paycode"));
        assertEquals("12.34", server.lastParams("Parking/rechargeParking").get("amount"));
        assertEquals("0.00", balance(token));
    }

    /** Withdrawal: the settlement account first, then the amount, the password keypad and the result page. */
    @Test
    public void withdrawToABoundAlipayAccount() {
        String token = newAccount("300");
        FragmentActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.wallet_withdrawal);
        waitUntil("withdrawal page", () -> texts(root(wallet)).contains("暂未设置结算账号"));
        // Withdrawing first asks for the settlement account; the dialog's buttons are in sight.
        type(wallet, R.id.wallet_withdrawal_amount_edit, "100");
        click(wallet, R.id.wallet_now_withdrawal);
        waitForDialog(wallet, SecurityAlertDialog.class);
        assertTrue(onScreen("去设置").getGlobalVisibleRect(new android.graphics.Rect()));
        click(onScreen("暂不"));
        click(wallet, R.id.bind_alipay_account_container);
        waitUntil("bind page", () -> shown(wallet.findViewById(R.id.bind_alipay_action)));
        type(wallet, R.id.bind_alipay_input_account, "zhangsan@example.com");
        type(wallet, R.id.bind_alipay_input_account_name, "张三");
        click(wallet, R.id.bind_alipay_action);
        waitUntil("back on the withdrawal page", () -> !shown(wallet.findViewById(R.id.bind_alipay_action))
                && texts(root(wallet)).contains("zhangsan@example.com"));
        assertEquals("张三", server.lastParams("parking/useraliCreate").get("useraliname"));

        type(wallet, R.id.wallet_withdrawal_amount_edit, "100");
        click(wallet, R.id.wallet_now_withdrawal);
        View keys = waitForDialog(wallet, WalletWithdrawalPasswordEditDialog.class);
        // 1% service charge
        assertTrue(texts(keys).containsAll(Arrays.asList("99.00", "1.00")));
        keypad(keys, "123456");
        click(wallet, R.id.withdrawal_result_back);
        assertEquals("200.00", balance(token));
        waitUntil("wallet refreshed", () -> texts(root(wallet)).containsAll(Arrays.asList("200.00", "提现到支付宝", "-100.00")));
    }

    /** A whole withdrawal amount such as 0.5 can be deleted. */
    @Test
    public void aWithdrawalAmountCanBeCleared() {
        newAccount(null);
        FragmentActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.wallet_withdrawal);
        waitUntil("withdrawal page", () -> texts(root(wallet)).contains("暂未设置结算账号"));
        type(wallet, R.id.wallet_withdrawal_amount_edit, "0.5");
        EditText amount = wallet.findViewById(R.id.wallet_withdrawal_amount_edit);
        // Selected whole and deleted, as the keyboard's delete key does.
        amount.getText().delete(0, amount.length());
        assertEquals("", amount.getText().toString());
    }

    /** A real-named account without a bound mobile is asked to bind one and stays signed in to do so. */
    @Test
    public void withdrawalWithoutAMobileAsksToBindOne() {
        String name = "pay" + System.currentTimeMillis() % 1_000_000 + (++accounts);
        String token = JSONHelper.getString(JSONHelper.getString(
                post("user/register", "username", name, "password", "123456"), "userInfo"), "token");
        post("user/getUserRename", "token", token, "realname", "张三", "idcard", "110101199001011234");
        assertTrue(server.markPaid(JSONHelper.getString(post("Parking/rechargeParking", "token", token,
                "paycode", "alipay", "amount", "100"), "ordernumber")));
        signIn(name, "123456");
        FragmentActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.wallet_withdrawal);
        waitUntil("withdrawal page", () -> texts(root(wallet)).contains("暂未设置结算账号"));
        type(wallet, R.id.wallet_withdrawal_amount_edit, "60");
        click(wallet, R.id.wallet_now_withdrawal);
        waitForDialog(wallet, SecurityAlertDialog.class);
        click(onScreen("去绑定"));
        assertEquals(MobileActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }


    // ---- card and voucher centre ----

    /** My coupons and vouchers, each by status: usable, used and expired. */
    @Test
    public void cardCentreShowsCouponsAndVouchersByStatus() {
        signIn("cards", "123456");
        FragmentActivity centre = open(CardVoucherCenterActivity.class);
        waitUntil("usable coupons", () -> seen(centre).containsAll(Arrays.asList("星海征途满30减5", "适用范围：仅限星海征途"))
                && !seen(centre).contains("剑影江湖无门槛3元"));
        click(clickable(seen(centre, "已使用")));
        waitUntil("used coupons", () -> seen(centre).contains("剑影江湖无门槛3元") && !seen(centre).contains("星海征途满30减5"));
        click(clickable(seen(centre, "已过期")));
        waitUntil("expired coupons", () -> seen(centre).contains("三国霸业满50减10"));

        click(clickable(seen(centre, "代金券")));
        // The amount a voucher shows is what is left of it (50 less 10 used).
        waitUntil("usable vouchers", () -> seen(centre).containsAll(Arrays.asList("50元充值代金券",
                FormatUtils.getCurrencySymbol() + "40.00")) && !seen(centre).contains("30元充值代金券"));
        click(clickable(seen(centre, "已使用")));
        waitUntil("used vouchers", () -> seen(centre).contains("30元充值代金券") && !seen(centre).contains("50元充值代金券"));
        click(clickable(seen(centre, "已过期")));
        waitUntil("expired vouchers", () -> seen(centre).contains("15元充值代金券"));
    }


    // ---- coupon activity ----

    /** Opens the coupon activity screen as the app does (featured banner: 0, floating icon: 1). */
    private static FragmentActivity openCouponActivity(int type) {
        Context context = RuntimeEnvironment.getApplication();
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(context, CouponActivity.class);
        route.extras.putInt("activity_type", type);
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        return next();
    }

    /**
     * Newcomer awards, from the home's banner shown while some are open: one claimed with its
     * button; the strategy page from the top bar.
     */
    @Test
    public void newcomerAwardsAreClaimedOneByOne() {
        newAccount(null);
        org.robolectric.android.controller.ActivityController<Activity> home = launchLauncher();
        Activity main = home.get();
        waitUntil("awards banner drawn", () -> main.findViewById(R.id.newcomer_banner) != null
                && ((android.widget.ImageView) main.findViewById(R.id.newcomer_banner)).getDrawable() != null);
        click(main, R.id.newcomer_banner);
        // The home's start work (popups, timers) ends with it, as the user stays on the awards page.
        home.pause().stop().destroy();
        FragmentActivity coupons = next();
        waitUntil("newcomer awards", () -> seen(coupons).containsAll(Arrays.asList("CN¥5", "CN¥10", "CN¥30")));
        click(clickable(seen(coupons, "领取")));
        waitWithClock("claimed", () -> seen(coupons).contains("领取成功"));
        waitUntil("to use", () -> seen(coupons).contains("去使用"));
        assertEquals("101", server.lastParams("appcoupon/getCoupon").get("coupon_id"));

        click(clickable(seen(coupons, "攻略")));
        waitUntil("strategy page", () -> find(coupons.getSupportFragmentManager(), CouponActivityStrategyFragment.class) != null);
        android.webkit.WebView page = firstOf(find(coupons.getSupportFragmentManager(),
                CouponActivityStrategyFragment.class).requireView(), android.webkit.WebView.class);
        assertEquals(server.baseUrl() + "h5/coupon-strategy", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /** A failed image on the strategy page leaves the page shown, not the network-error state. */
    @Test
    public void strategyPageStaysWhenAnImageFails() {
        newAccount(null);
        FragmentActivity coupons = openCouponActivity(0);
        waitUntil("newcomer awards", () -> seen(coupons, "攻略") != null);
        click(clickable(seen(coupons, "攻略")));
        waitUntil("strategy page", () -> find(coupons.getSupportFragmentManager(), CouponActivityStrategyFragment.class) != null);
        android.webkit.WebView page = firstOf(find(coupons.getSupportFragmentManager(),
                CouponActivityStrategyFragment.class).requireView(), android.webkit.WebView.class);
        // The document loads; then an image on it fails.
        android.webkit.WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        client.onPageStarted(page, Shadows.shadowOf(page).getLastLoadedUrl(), null);
        client.onPageFinished(page, Shadows.shadowOf(page).getLastLoadedUrl());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        final android.net.Uri image = android.net.Uri.parse(server.baseUrl() + "h5/missing.png");
        client.onReceivedError(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return image; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The page stays in view; the network-error overlay (an icon) is not put over it.
        View errorIcon = page.getRootView().findViewById(R.id.widget_state_icon);
        assertTrue(page.isShown());
        assertTrue(errorIcon == null || !errorIcon.isShown());
    }

    /** Activity coupons: the header's button claims them all at once, then leads to their games. */
    @Test
    public void activityCouponsAreClaimedAllAtOnce() {
        newAccount(null);
        FragmentActivity coupons = openCouponActivity(1);
        waitUntil("activity coupons", () -> seen(coupons).containsAll(Arrays.asList("CN¥8", "CN¥20")));
        RecyclerView list = coupons.findViewById(R.id.coupon_activity_list);
        click(headerButton(list));
        waitUntil("all claimed", () -> Shadows.shadowOf(((android.widget.ImageView) headerButton(list)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_coupon_activity_apply);
        assertEquals("111,112", server.lastParams("appcoupon/getCouponBatch").get("coupon_id"));

        click(headerButton(list));
        Intent games = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameSubjectListActivity.class.getName(), games.getComponent().getClassName());
        assertEquals(1, games.getIntExtra("game_subject_id", 0));
    }

    /** The claim-all button on the list's header row. */
    private static View headerButton(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_activity_action);
    }

    /**
     * The texts the user sees: shown, and on a pager's current page (a pager lays the page it
     * moves to out at once but, not drawn here, never scrolls to it).
     */
    private static List<String> seen(Activity activity) {
        List<String> out = new java.util.ArrayList<>();
        for (TextView view : seenViews(root(activity))) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** The seen view with the text. */
    private static View seen(Activity activity, String text) {
        for (TextView view : seenViews(root(activity))) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static List<TextView> seenViews(View view) {
        List<TextView> out = new java.util.ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof RecyclerView && view.getParent() instanceof androidx.viewpager2.widget.ViewPager2) {
            RecyclerView pages = (RecyclerView) view;
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAdapterPosition(pages.getChildAt(i)) == ((androidx.viewpager2.widget.ViewPager2) view.getParent()).getCurrentItem()) {
                    out.addAll(seenViews(pages.getChildAt(i)));
                }
            }
        } else if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    out.addAll(seenViews(pager.getChildAt(i)));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(seenViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    // ---- gift box ----

    /** The gift box lists the account's claimed gifts by tab; a gift's detail copies its code. */
    @Test
    public void giftBoxListsClaimedGiftsAndCopiesACode() {
        String token = newAccount(null);
        String key = post("Gift/getGiftPost", "token", token, "game_id", "1", "gift_id", "1");
        post("Gift/getGiftPost", "token", token, "game_id", "5", "gift_id", "6");
        FragmentActivity box = open(GiftBoxActivity.class);
        waitUntil("available gifts", () -> seen(box).containsAll(Arrays.asList("可使用(1)", "已过期(1)",
                "《星海征途》星海新手礼包", key)) && !seen(box).contains("《极速飞车》飞车周末礼包"));
        click(clickable(seen(box, "已过期(1)")));
        waitUntil("expired gifts", () -> seen(box).contains("《极速飞车》飞车周末礼包")
                && !seen(box).contains("《星海征途》星海新手礼包"));

        click(clickable(seen(box, "可使用(1)")));
        waitUntil("available again", () -> seen(box, "《星海征途》星海新手礼包") != null);
        click(clickable(seen(box, "《星海征途》星海新手礼包")));
        waitUntil("gift detail", () -> find(box.getSupportFragmentManager(), GiftBoxDetailFragment.class) != null
                && texts(find(box.getSupportFragmentManager(), GiftBoxDetailFragment.class).requireView())
                .containsAll(Arrays.asList(key, "金币x10000，加速道具x5", "登录游戏后在设置-礼包兑换中输入兑换码")));
        ClipboardManager clipboard = (ClipboardManager) box.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.clearPrimaryClip();
        click(withText(find(box.getSupportFragmentManager(), GiftBoxDetailFragment.class).requireView(), key));
        waitUntil("code copied", () -> clipboard.hasPrimaryClip()
                && key.contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()) && onScreen("复制成功!") != null);

        // A gift claimed in the game's detail, opened from here, joins the list.
        click(box, R.id.gift_box_detail_open_game);
        FragmentActivity game = next();
        click(game, R.id.game_detail_gift);
        waitUntil("game's gifts", () -> withText(root(game), "星海VIP礼包") != null);
        View row = withText(root(game), "星海VIP礼包");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.game_detail_gift_receive));
        box.onBackPressed();
        waitUntil("two gifts", () -> seen(box).containsAll(Arrays.asList("可使用(2)", "《星海征途》星海VIP礼包")));
    }

    /** A turn of the phone recreates the gift box: its restored lists load again. */
    @Test
    public void giftBoxLoadsAgainWhenRecreated() {
        String token = newAccount(null);
        post("Gift/getGiftPost", "token", token, "game_id", "1", "gift_id", "1");
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(RuntimeEnvironment.getApplication(), GiftBoxActivity.class);
        route.requireLogin = true;
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<GiftBoxActivity> box =
                Robolectric.buildActivity(GiftBoxActivity.class, intent).setup();
        waitUntil("available gifts", () -> seen(box.get(), "《星海征途》星海新手礼包") != null);
        box.recreate();
        waitUntil("gifts after recreation", () -> seen(box.get(), "《星海征途》星海新手礼包") != null);
    }

    // ---- refusals ----

    /** Top-up 0 < amount < 10000; withdrawal 50 to 10000 and not above the balance; a wallet short of the price. */
    @Test
    public void amountsOutOfRangeAreRefused() {
        String token = newAccount("200");
        post("parking/useraliCreate", "token", token, "userali", "zs@example.com", "useraliname", "张三");
        FragmentActivity wallet = open(WalletActivity.class);
        int rechargesBefore = server.hits("Parking/rechargeParking");
        click(wallet, R.id.wallet_recharge);
        click(clickable(withText(root(wallet), "自定义金额")));
        type(wallet, R.id.wallet_recharge_currency_edit, "10000");
        click(wallet, R.id.wallet_recharge_button);
        waitUntil("top-up refused", () -> texts(root(wallet)).contains("单次充值不能高于10000元!"));
        waitNoteGone(root(wallet), "单次充值不能高于10000元!");
        type(wallet, R.id.wallet_recharge_currency_edit, "0");
        click(wallet, R.id.wallet_recharge_button);
        waitUntil("top-up refused", () -> texts(root(wallet)).contains("单次充值不少于1元!"));
        waitNoteGone(root(wallet), "单次充值不少于1元!");
        assertEquals(0, server.hits("Parking/rechargeParking") - rechargesBefore);

        FragmentActivity withdrawal = open(WalletActivity.class);
        click(withdrawal, R.id.wallet_withdrawal);
        waitUntil("withdrawal page", () -> texts(root(withdrawal)).contains("zs@example.com"));
        for (String refused : new String[]{"49.99", "10000.01", "200.01"}) {
            type(withdrawal, R.id.wallet_withdrawal_amount_edit, refused);
            assertFalse(refused, withdrawal.findViewById(R.id.wallet_now_withdrawal).isEnabled());
        }
        type(withdrawal, R.id.wallet_withdrawal_amount_edit, "200");
        assertTrue(withdrawal.findViewById(R.id.wallet_now_withdrawal).isEnabled());

        TradeOrderPayBody order = buyOrder(token, "200.01");
        FragmentActivity pay = openPayScreen(order);
        click(pay, R.id.trade_order_now_pay);
        waitUntil("wallet pay refused", () -> texts(root(pay)).contains("钱包余额不足，请充值或选择其他支付方式~"));
        assertEquals(null, dialog(pay, SecurityPayCodeDialog.class));
        assertEquals("1", buyStatus(token, order));
    }

    /** A wrong pay code is refused by the server, for a withdrawal and for a wallet payment. */
    @Test
    public void aWrongPayCodeIsRefused() {
        String token = newAccount("200");
        post("parking/useraliCreate", "token", token, "userali", "zs@example.com", "useraliname", "张三");
        FragmentActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.wallet_withdrawal);
        waitUntil("withdrawal page", () -> texts(root(wallet)).contains("zs@example.com"));
        type(wallet, R.id.wallet_withdrawal_amount_edit, "100");
        click(wallet, R.id.wallet_now_withdrawal);
        keypad(waitForDialog(wallet, WalletWithdrawalPasswordEditDialog.class), "654321");
        waitUntil("withdrawal refused", () -> screenTexts().contains("支付密码错误"));

        TradeOrderPayBody order = buyOrder(token, "88.00");
        FragmentActivity pay = openPayScreen(order);
        click(pay, R.id.trade_order_now_pay);
        keypad(waitForDialog(pay, SecurityPayCodeDialog.class), "654321");
        waitUntil("payment refused", () -> "支付密码错误".equals(toastText()));
        assertEquals("1", buyStatus(token, order));
        assertEquals("200.00", balance(token));
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<View> queue = new java.util.ArrayList<>(java.util.Collections.singletonList(view));
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
