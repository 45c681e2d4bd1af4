package com.xt3011.gameapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.card.CardVoucherCenterActivity;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import com.xt3011.gameapp.wallet.WalletActivity;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteHelper;

/**
 * Wallet, top up, withdrawal, card and voucher centre and the rebate hub, each
 * opened by the route the app's menus use, signed in as the stand-in server's demo account.
 */
public class PaymentTest extends AppTestBase {

    /** The demo account's token; one sign-in per run, as the stored account outlives a test. */
    private static String token;

    @Before
    public void signIn() throws Exception {
        grantStartPermissions();
        // The sign-in page AppContextInitializer gives the routes (the initializer's SDK step
        // cannot run under Robolectric).
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
        if (token == null) {
            token = login();
        }
        Account account = new Account();
        account.setId(1001);
        account.setUsername("demo");
        account.setToken(token);
        account.setRealName("张三");
        account.setIdCard("110101199001011234");
        AccountHelper.getInstance().saveAccount(account);
        waitUntil("sign-in", () -> AccountHelper.getInstance().isLoggedIn());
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

    /** Opens the screen the way the account tab's menus do and returns the started activity. */
    private static Activity open(Class<? extends androidx.fragment.app.FragmentActivity> cls) {
        Context context = RuntimeEnvironment.getApplication();
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(context, cls);
        route.requireLogin = true;
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void walletShowsBalanceAndRecords() {
        Activity wallet = open(WalletActivity.class);
        waitUntil("balance and records", () -> texts(root(wallet)).containsAll(Arrays.asList("200.00", "充值赠送", "+12.50")));
    }

    @Test
    public void topUpGoesToBillingAndStaysUnpaid() {
        Activity wallet = open(WalletActivity.class);
        waitUntil("balance", () -> texts(root(wallet)).contains("200.00"));
        wallet.findViewById(R.id.wallet_recharge).performClick();
        advance(500);
        waitUntil("top-up page", () -> wallet.findViewById(R.id.wallet_recharge_button) != null
                && wallet.findViewById(R.id.wallet_recharge_button).isShown());
        EditText amount = wallet.findViewById(R.id.wallet_recharge_currency_edit);
        amount.setText("20");
        wallet.findViewById(R.id.wallet_recharge_button).performClick();
        waitUntil("order", () -> server.hits("Parking/rechargeParking") > 0);
        advance(2000);
        // Unpaid through billing: the balance stays as it was.
        assertTrue(texts(root(wallet)).toString(), texts(root(wallet)).contains("200.00"));
    }

    @Test
    public void cardCentreListsUsableVouchers() {
        Activity centre = open(CardVoucherCenterActivity.class);
        waitUntil("usable vouchers", () -> texts(root(centre)).containsAll(Arrays.asList("未使用", "20元充值代金券", "10元充值代金券")));
    }

    @Test
    public void rebateHubShowsApplyHowToAndQuestions() {
        Activity rebate = open(RebateApplyActivity.class);
        waitUntil("hub", () -> texts(root(rebate)).containsAll(Arrays.asList("返利申请", "图文教学", "常见问题", "1.返利多久到账？")));
    }
}
