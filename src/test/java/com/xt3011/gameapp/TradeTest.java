package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.GameTradeList;
import com.xt3011.gameapp.auth.AuthActivity;
import com.android.basis.helper.SettingsStore;
import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.TradeBuyOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderListFragment;
import com.xt3011.gameapp.order.adapter.TradeSoldOrderListAdapter;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderBinding;
import com.xt3011.gameapp.release.adapter.GameAccountReleaseScreenshotsAdapter;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.trade.GameTradeListFragment;
import com.xt3011.gameapp.trade.SearchTradeActivity;
import com.xt3011.gameapp.trade.SearchTradeResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model2.OrderDetail;
import app.model2.TradeType;
import app.route.RouteBuilder;
import app.route.RouteHelper;

/** Trade hall, buying and selling game accounts, my trades and orders, from the main screen's trade tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeTest extends AppTestBase {

    @Before
    public void setUp() {
        grantStartPermissions();
    }

    // ---- trade hall ----

    /** The trade tab shows the notice bar and the accounts for sale; the filter re-sorts; pulling up loads page 2. */
    @Test
    public void tradeHallListsSortsAndPages() throws Exception {
        MainActivity main = openTradeTab();
        GameTradeListFragment hall = find(main.getSupportFragmentManager(), GameTradeListFragment.class);
        RecyclerView list = hall.getView().findViewById(R.id.game_trade_list_list);
        await("accounts for sale", () -> list.getAdapter().getItemCount() >= 2);
        // Notice bar: the accounts sold lately.
        assertTrue(texts(hall.getView().findViewById(R.id.game_trade_list_notice)).containsAll(Arrays.asList("三国霸业", "30.00")));
        // Hot first: the largest recharge total.
        assertBefore(titles(list), "满级舰长号 稀有舰船齐全", "剑影江湖 门派首席");

        for (String[] choice : new String[][]{{"最新上架", "3", "剑影江湖 门派首席", "满级舰长号 稀有舰船齐全"},
                {"价格最低", "2", "极速飞车 全车库解锁", "剑影江湖 门派首席"}}) {
            tap(hall.getView().findViewById(R.id.game_trade_list_filter));
            click(findByText(choice[0]));
            await(choice[0], () -> choice[1].equals(server.lastParams("Transaction/getTransactionBanner").get("order_type")));
            await(choice[0] + " list", () -> before(titles(list), choice[2], choice[3]));
            assertEquals(choice[0], ((TextView) hall.getView().findViewById(R.id.game_trade_list_filter_text)).getText().toString());
        }

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) hall.getView().findViewById(R.id.game_trade_list_refresh)).autoLoadMore();
        await("page 2", () -> "2".equals(server.lastParams("Transaction/getTransactionBanner").get("page")));
        assertEquals("2", server.lastParams("Transaction/getTransactionBanner").get("order_type"));
    }

    /**
     * Notices that the server answers only after the bar's first scroll step still scroll: the
     * step after them brings the second notice into the bar.
     */
    @Test
    public void noticeBarScrollsNoticesThatComeLate() {
        com.google.gson.JsonObject sold = null;
        for (com.google.gson.JsonElement listing : listings()) {
            if (listing.getAsJsonObject().get("id").getAsInt() == 4) {
                sold = listing.getAsJsonObject();
            }
        }
        // A second account sold lately, so the two notices are more than the bar shows at once.
        sold.addProperty("status", 3);
        try {
            // The server is slow: the trade page's first scroll step comes before any notice.
            synchronized (serverStore()) {
                home = launchLauncher();
                advance(3000);
            }
            MainActivity main = (MainActivity) home.get();
            await("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
            main.findViewById(R.id.welcome_next).performClick();
            await("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
            main.findViewById(MainTab.TRADE.id).performClick();
            GameTradeListFragment hall = find(main.getSupportFragmentManager(), GameTradeListFragment.class);
            RecyclerView notices = hall.getView().findViewById(R.id.game_trade_list_notice);
            await("notices", () -> notices.getChildCount() == 2 && texts(notices).contains("极速飞车"));
            await("second notice in the bar", () -> notices.getChildAt(0).getBottom() <= 0
                    && notices.getChildAt(1).getBottom() > 0);
        } finally {
            sold.addProperty("status", 2);
        }
    }

    // ---- search ----

    /** The hall's search bar opens the search; a game name lists its accounts and is kept in the history. */
    @Test
    public void searchByGameKeepsHistory() throws Exception {
        MainActivity main = openTradeTab();
        GameTradeListFragment hall = find(main.getSupportFragmentManager(), GameTradeListFragment.class);
        // The entry the user sees: its word, under a finger.
        tap(findByText(hall.getView(), "搜索游戏"));
        SearchTradeActivity search = (SearchTradeActivity) startNext();
        EditText input = search.findViewById(R.id.search_trade_input_edit);
        input.setText("剑影");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("results", () -> "剑影".equals(param("Transaction/getTransactionBanner", "game_name"))
                && find(search.getSupportFragmentManager(), SearchTradeResultFragment.class) != null
                && texts(find(search.getSupportFragmentManager(), SearchTradeResultFragment.class).getView()).contains("剑影江湖 门派首席"));
        assertFalse(texts(find(search.getSupportFragmentManager(), SearchTradeResultFragment.class).getView())
                .contains("满级舰长号 稀有舰船齐全"));

        // Emptying the input goes back to the history, which holds the keyword.
        click(search.findViewById(R.id.search_trade_clear_input));
        await("history", () -> texts(search.findViewById(R.id.search_trade_chip_group) == null ? root(search)
                : search.findViewById(R.id.search_trade_chip_group)).contains("剑影"));
    }

    // ---- account detail ----

    /**
     * A listing opens its detail with its price, server and screenshots; for a game going off the
     * platform the buy button warns first, and going on brings the pay password keyboard.
     */
    @Test
    public void accountDetailShowsScreenshotsAndOffShelfWarning() throws Exception {
        signIn("demo");
        int orders = server.hits("Transaction/setTranbuy");
        Activity detail = openListing("极速飞车 全车库解锁");
        await("detail", () -> texts(root(detail)).containsAll(Arrays.asList("20.00", "赛道1服"))
                && detail.findViewById(R.id.trade_detail_screenshots) != null
                && ((RecyclerView) detail.findViewById(R.id.trade_detail_screenshots)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.trade_detail_screenshots)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.trade_detail_buy_now));
        await("off-shelf warning", () -> windowTexts().contains("该游戏将于2030年01月01日下架停运"));
        click(findByText("继续购买"));
        typePayPassword((FragmentActivity) detail, "");
        assertEquals(orders, server.hits("Transaction/setTranbuy"));
    }

    /** A listing no longer on sale (a link to it) opens on the page's no-data state, not a blank page. */
    @Test
    public void listingNoLongerOnSaleShowsNoData() throws Exception {
        signIn("seller");
        RouteBuilder route = RouteHelper.getInstance().createRoute(RuntimeEnvironment.getApplication(),
                GameTradeDetailActivity.class);
        route.extras.putString("order_id", "6");
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        Activity detail = startNext();
        await("no-data page", () -> texts(root(detail)).contains("暂无数据"));
    }

    // ---- buying ----

    /**
     * Buying asks for the pay password (checked by the server; the keypad closes on its close icon),
     * creates the buy order and opens its detail with the 5-minute pay countdown and the buyer's notes.
     */
    @Test
    public void buyAccountCreatesOrderWithPayCountdown() throws Exception {
        signIn("demo");
        // The buyer's notes are kept under the "sold" key (the seller's under "buy").
        SettingsStore.getInstance().getStorage().remove("show_trade_note_sold");
        Activity detail = openListing("剑影江湖 门派首席");
        try {
            click(detail.findViewById(R.id.trade_detail_buy_now));
            // The keypad says what it asks for, and a tap on its close icon closes it.
            await("pay password keyboard", () -> shownDialog((FragmentActivity) detail, SecurityKeyboardDialog.class) != null);
            assertTrue(windowTexts().contains("请输入支付密码"));
            tap(shownDialog((FragmentActivity) detail, SecurityKeyboardDialog.class).requireDialog().findViewById(R.id.safe_keyboard_close));
            assertTrue(shownDialog((FragmentActivity) detail, SecurityKeyboardDialog.class) == null);
            click(detail.findViewById(R.id.trade_detail_buy_now));
            typePayPassword((FragmentActivity) detail, "123456");
            await("buy order", () -> server.hits("Transaction/setTranbuy") > 0 && nextStarted() != null);
            assertEquals("123456", param("Transaction/checkPayPassword", "pay_password"));
            assertEquals(param("Transaction/getTransactiondtile", "id"), "2");
            Activity order = startNext();
            assertTrue(order instanceof OrderDetailActivity);
            await("countdown", () -> windowTexts().stream().anyMatch(t -> t.matches("00:0[45]:\\d\\d")));
            assertTrue(windowTexts().containsAll(Arrays.asList("请在", "秒内完成付款", "剑影江湖 门派首席", "66.00")));
            // An unpaid order hands over no login: no account and password rows.
            assertFalse(windowTexts().contains("账号") || windowTexts().contains("密码"));
            // The buyer's notes come with a new unpaid order.
            assertTrue(windowTexts().containsAll(Arrays.asList("买家须知", "3. 交易完成后请及时修改密码，不要把账号交给他人。")));
        } finally {
            post("Transaction/setLowerbuy", "id=2", "demo");
        }
    }

    // ---- selling ----

    /**
     * "我要卖号": the user picks a game and a sub-account, prices it (fee 3%, at least 5), adds three
     * screenshots and confirms with the pay password; the screenshots are uploaded and the listing
     * is created.
     */
    @Test
    public void sellSubAccountCreatesListing() throws Exception {
        signIn("demo");
        SettingsStore.getInstance().getStorage().remove("show_trade_note_sold");
        MainActivity main = openTradeTab();
        click(find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView().findViewById(R.id.game_trade_list_release));
        FragmentActivity release = (FragmentActivity) startNext();
        // The seller's notes come first (once a day).
        await("seller notes", () -> shownDialog(release, TradeNoteAlertDialog.class) != null);
        click(findByText("关闭"));
        // Each field says what it takes.
        assertTrue(texts(root(release)).containsAll(Arrays.asList("游戏区服", "角色名", "角色ID", "出售价格", "商品标题", "商品描述")));
        // The fee tip shows above its icon, so its arrow points down from the card's bottom edge.
        click(release.findViewById(R.id.game_account_release_service_charge_tips));
        View tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(180f, tip.findViewById(R.id.popup_arrow).getRotation(), 0f);
        assertTrue(tip.findViewById(R.id.popup_arrow).getTranslationY() > 0);

        fillSaleForm(release, "星海征途", "星海小号1");
        await("recharge total", () -> "328.00".equals(text(release, R.id.fragment_game_account_release_footer_label)));
        EditText price = release.findViewById(R.id.game_account_release_sold_price);
        price.setText("100");
        assertEquals("5.00", text(release, R.id.fragment_game_account_release_amount_label));
        assertEquals("95.00", text(release, R.id.game_account_release_finally_gains));
        price.setText("200");
        assertEquals("6.00", text(release, R.id.fragment_game_account_release_amount_label));
        assertEquals("194.00", text(release, R.id.game_account_release_finally_gains));
        addScreenshots(release, 3);

        click(release.findViewById(R.id.game_account_release_submit));
        typePayPassword(release, "123456");
        await("listing created", () -> server.hits("Transaction/setTransactioncreate") > 0 && release.isFinishing());
        assertEquals(1, server.hits("user/publicUpload"));
        Map<String, String> sent = server.lastParams("Transaction/setTransactioncreate");
        assertEquals("星海征途满级号", sent.get("title"));
        assertEquals("舰船齐全资源充足", sent.get("describe"));
        assertEquals("S1001A", sent.get("uid"));
        assertEquals(3, sent.get("screenshot").split(",").length);
        assertEquals("200", sent.get("price"));
        assertEquals("6.0", sent.get("servicecharge"));
        assertEquals("194.0", sent.get("profit"));
    }

    /**
     * The seller's "销售的" list: a pending listing is edited (no pay password, the shown
     * screenshots kept), a rejected one is submitted again from its detail, and the pending one is
     * taken off the shelf after a confirmation.
     */
    @Test
    public void editRelistAndTakeListingOffShelf() throws Exception {
        signIn("seller");
        RecyclerView list = openSoldOrders(TradeType.SOLD_ALL);
        await("my listings", () -> hasRow(list, listingNo(7)) && hasRow(list, listingNo(8)));

        // Edit the pending listing: the form comes filled and locked to its game and sub-account.
        click(itemWithText(list, listingNo(7)).findViewById(R.id.trade_order_list_modify));
        FragmentActivity edit = (FragmentActivity) startNext();
        await("form filled", () -> "三国霸业 蜀国名将".equals(text(edit, R.id.game_account_release_goods_title))
                && "45.00".equals(text(edit, R.id.game_account_release_sold_price)));
        assertEquals("修改订单", ((androidx.appcompat.widget.Toolbar) edit.findViewById(R.id.game_account_release_toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("三国霸业", "蜀国小将"), Arrays.asList(text(edit, R.id.game_account_release_game_name),
                text(edit, R.id.game_account_release_select_account)));
        ((EditText) edit.findViewById(R.id.game_account_release_sold_price)).setText("50");
        click(edit.findViewById(R.id.game_account_release_submit));
        await("edited", () -> edit.isFinishing());
        Map<String, String> sent = server.lastParams("Transaction/setTransactioncreate");
        assertEquals(Arrays.asList("2", "7", "50", "3"), Arrays.asList(sent.get("code"), sent.get("id"), sent.get("price"),
                String.valueOf(sent.get("screenshot").split(",").length)));
        // The order's recharge total goes with the edit.
        assertEquals("500.00", new java.math.BigDecimal(sent.get("payamount")).setScale(2).toPlainString());

        // Submit the rejected listing again from its detail.
        click(itemWithText(list, listingNo(8)));
        Activity detail = startNext();
        await("rejected detail", () -> texts(root(detail)).containsAll(Arrays.asList("已驳回", "驳回备注：截图不清晰", "重新提交")));
        click(detail.findViewById(R.id.trade_order_detail_positive));
        FragmentActivity relist = (FragmentActivity) startNext();
        await("relist form", () -> "星海征途 二号舰长".equals(text(relist, R.id.game_account_release_goods_title)));
        // 12.00 is under 9% of its recharge total 150.00: warned once, then sent.
        click(relist.findViewById(R.id.game_account_release_submit));
        await("low price warning", () -> windowTexts().contains("当前商品出售价格较低，建议提高售价获取更多收益。"));
        click(findByText("知道了"));
        click(relist.findViewById(R.id.game_account_release_submit));
        await("relisted", () -> relist.isFinishing() && "3".equals(param("Transaction/setTransactioncreate", "code")));
        assertEquals("8", param("Transaction/setTransactioncreate", "id"));
        detail.finish();

        // Take the pending listing off the shelf.
        await("relisted row pending", () -> hasRow(list, listingNo(8)) && texts(itemWithText(list, listingNo(8))).contains("待审核"));
        click(itemWithText(list, listingNo(7)).findViewById(R.id.trade_order_list_shelves));
        await("confirm", () -> windowTexts().contains("您确认要下架当前商品吗？"));
        click(findByText("确认"));
        await("off the shelf", () -> "7".equals(param("Transaction/setLower", "id"))
                && hasRow(list, listingNo(7)) && texts(itemWithText(list, listingNo(7))).contains("已下架"));
    }

    // ---- my trades ----

    /**
     * "我的交易" lists the bought orders: an unpaid one is paid (the pay screen opens) or cancelled
     * from the list; a completed one's detail copies the account and password handed over.
     */
    @Test
    public void myBoughtOrdersPayCancelAndCopyAccount() throws Exception {
        RecyclerView list = boughtOrders();
        await("bought orders", () -> hasRow(list, "三国霸业 开服老号"));
        assertTrue(texts(itemWithText(list, "满级舰长号 稀有舰船齐全")).contains("待支付"));
        try {
            // A new order goes on top of the loaded list, as buying another account reloads it;
            // the rows below move without being bound again.
            placeOrder("demo", 2);
            app.order.OrderChangeNotifier.getInstance().notifyChanged(TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID);
            await("new order on top", () -> hasRow(list, "剑影江湖 门派首席"));

            // Pay: the server says the order is still payable, and the row's pay screen opens.
            click(itemWithText(list, "满级舰长号 稀有舰船齐全").findViewById(R.id.trade_order_list_now_pay));
            await("pay screen", () -> server.hits("Transaction/getBuyInfo") > 0 && nextStarted() != null);
            Activity pay = startNext();
            await("pay methods", () -> texts(root(pay)).containsAll(Arrays.asList("满级舰长号 稀有舰船齐全", "钱包支付")));
            pay.finish();

            // Cancel from the list.
            click(itemWithText(list, "满级舰长号 稀有舰船齐全").findViewById(R.id.trade_order_list_cancel));
            await("cancelled", () -> windowTexts().contains("订单已取消")
                    && texts(itemWithText(list, "满级舰长号 稀有舰船齐全")).contains("已取消"));
            assertTrue(texts(itemWithText(list, "剑影江湖 门派首席")).contains("待支付"));
        } finally {
            post("Transaction/setLowerbuy", "id=2", "demo");
        }

        // The completed order's detail hands over the sub-account's login.
        click(itemWithText(list, "三国霸业 开服老号"));
        Activity detail = startNext();
        await("order detail", () -> texts(root(detail)).containsAll(Arrays.asList("订单完成", "账号", "密码")));
        // Masked until the eye row is tapped.
        assertTrue(detail.findViewById(R.id.trade_detail_account_foreground).isShown() && !texts(root(detail)).contains("S1002X"));
        clickSized(detail.findViewById(R.id.trade_detail_account_info));
        assertTrue(texts(root(detail)).containsAll(Arrays.asList("S1002X", "k3v9x2m7")));
        clickSized(detail.findViewById(R.id.trade_detail_account_container));
        assertEquals("S1002X", clipboard());
        assertEquals("账号复制成功!", toast());
        clickSized(detail.findViewById(R.id.trade_detail_password_container));
        assertEquals("k3v9x2m7", clipboard());
        assertEquals("密码复制成功!", toast());
        clickSized(detail.findViewById(R.id.trade_detail_account_info));
        assertTrue(detail.findViewById(R.id.trade_detail_password_foreground).isShown() && !texts(root(detail)).contains("k3v9x2m7"));
    }

    /**
     * Back from an unpaid order's detail, a finger on its row's 取消订单 cancels it: the list's
     * reload that the detail asked for ended while the list was stopped under the detail.
     */
    @Test
    public void boughtOrderCancelsJustAfterItsDetail() throws Exception {
        RecyclerView list = boughtOrders();
        MainActivity main = (MainActivity) home.get();
        try {
            click(itemWithText(list, "满级舰长号 稀有舰船齐全"));
            // The server answers the list's reload, which the detail asks for, once the list is away.
            Activity detail;
            synchronized (serverStore()) {
                home.pause();
                detail = startNext();
                home.stop();
            }
            com.android.network.request.ResultLiveData<?> orders = viewmodel.ViewModelFactory.getViewModel(
                    orderTab(main.getSupportFragmentManager(), TradeBuyOrderListFragment.class, TradeType.BUY_ALL),
                    com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel.class).orders;
            await("reload answered while away", () -> orders.getValue().status != app.resource.Resource.Status.LOADING);
            detail.finish();
            home.restart().resume();
            // A frame draws the screen: the pager scrolls on to the page of 我的交易 as it draws.
            View screen = root(main);
            screen.draw(new android.graphics.Picture().beginRecording(screen.getWidth(), screen.getHeight()));
            tap(itemWithText(list, "满级舰长号 稀有舰船齐全").findViewById(R.id.trade_order_list_cancel));
            await("cancelled", () -> texts(itemWithText(list, "满级舰长号 稀有舰船齐全")).contains("已取消"));
        } finally {
            post("Transaction/setLowerbuy", "id=1", "demo");
        }
    }

    /**
     * "我的交易" → "销售的" lists the seller's listings with their status; a sold one's detail shows
     * its earnings and order data; a status tab lists only that status.
     */
    @Test
    public void mySoldOrdersAndDetail() throws Exception {
        signIn("seller");
        RecyclerView list = openSoldOrders(TradeType.SOLD_ALL);
        await("sold orders", () -> hasRow(list, listingNo(3)) && hasRow(list, listingNo(2)));
        assertTrue(texts(itemWithText(list, listingNo(3))).contains("已售出"));

        click(itemWithText(list, listingNo(3)));
        Activity detail = startNext();
        await("sold detail", () -> texts(root(detail)).containsAll(Arrays.asList("三国霸业 开服老号", "30.00", "已售出", "SOLD"))
                && texts(root(detail)).stream().anyMatch(t -> t.matches("本次出售获得\\D*25\\.00收益")));
        RecyclerView body = detail.findViewById(R.id.trade_order_detail_list);
        for (String row : new String[]{"订单编号", "三国霸业", "群雄1服", "曹孟德"}) {
            assertTrue(row, hasRow(body, row));
        }
        assertFalse(detail.findViewById(R.id.trade_order_detail_positive).isShown());
        detail.finish();

        // The "已售出" tab lists only the sold listing.
        Fragment all = orderTab(((FragmentActivity) list.getContext()).getSupportFragmentManager(), TradeSoldOrderListFragment.class, TradeType.SOLD_ALL);
        click(((com.google.android.material.tabs.TabLayout) all.getParentFragment().getView().findViewById(R.id.order_tab_layout)).getTabAt(5).view);
        RecyclerView sold = orderList((FragmentActivity) list.getContext(), TradeSoldOrderListFragment.class, TradeType.SOLD_OUT);
        await("sold tab", () -> hasRow(sold, listingNo(3)));
        assertFalse(hasRow(sold, listingNo(2)));
    }

    /** A row that showed an on-sale listing and is bound to a pending one has 下架商品 before 修改订单 again. */
    @Test
    public void soldRowFromOnSaleToPending() throws Exception {
        signIn("seller");
        RecyclerView list = openSoldOrders(TradeType.SOLD_ALL);
        await("sold orders", () -> hasRow(list, listingNo(4)) && hasRow(list, listingNo(7)));
        OrderDetail onSale = DataBindingUtil.<ItemTradeSoldOrderBinding>getBinding(itemWithText(list, listingNo(4))).mOrder;
        ItemTradeSoldOrderBinding row = DataBindingUtil.getBinding(itemWithText(list, listingNo(7)));
        OrderDetail pending = row.mOrder;
        TradeSoldOrderListAdapter.updateStatusView(row, onSale);
        TradeSoldOrderListAdapter.updateStatusView(row, pending);
        advance(100);
        assertTrue(row.shelvesButton.getRight() <= row.modifyButton.getLeft());
    }

    // ---- trade notes ----

    /**
     * The trade tab's "交易须知" shows the buyer's and the seller's guides; the seller's notes on the
     * sale screen come once a day after "我已知晓", and the toolbar's note button shows them again.
     */
    @Test
    public void tradeNotesForBuyersAndSellers() throws Exception {
        signIn("demo");
        SettingsStore.getInstance().getStorage().remove("show_trade_note_buy");
        SettingsStore.getInstance().getStorage().remove("show_trade_note_sold");
        try {
            MainActivity main = openTradeTab();
            click(findByText("交易须知"));
            await("guides", () -> texts(root(main)).containsAll(Arrays.asList("买家教程", "卖家教程"))
                    && guide(main, 0) != null && guide(main, 0).getDrawable() != null);
            click(findByText("卖家教程"));
            await("seller guide", () -> guide(main, 1) != null && guide(main, 1).getDrawable() != null && guide(main, 1).isShown());

            // Selling: the notes come first and are acknowledged.
            click(findByText("买号"));
            click(find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView().findViewById(R.id.game_trade_list_release));
            FragmentActivity release = (FragmentActivity) startNext();
            await("seller notes", () -> shownDialog(release, TradeNoteAlertDialog.class) != null);
            assertTrue(windowTexts().containsAll(Arrays.asList("卖家须知", "2. 账号上架前会经过审核，审核期间角色不可登录。")));
            click(findByText("我已知晓"));
            await("notes closed", () -> shownDialog(release, TradeNoteAlertDialog.class) == null);
            release.finish();

            // The same day they don't come again, but the toolbar's note button shows them.
            click(find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView().findViewById(R.id.game_trade_list_release));
            FragmentActivity again = (FragmentActivity) startNext();
            advance(500);
            assertTrue(shownDialog(again, TradeNoteAlertDialog.class) == null);
            click(again.findViewById(R.id.single_action));
            await("notes on demand", () -> shownDialog(again, TradeNoteAlertDialog.class) != null);
        } finally {
            SettingsStore.getInstance().getStorage().remove("show_trade_note_buy");
            SettingsStore.getInstance().getStorage().remove("show_trade_note_sold");
        }
    }

    /** The seller's notes last acknowledged on this date a year ago come again today. */
    @Test
    public void sellerNotesSeenAYearAgoComeAgain() throws Exception {
        signIn("demo");
        Calendar yearAgo = TimestampHelper.getInstance().getCalendar();
        yearAgo.add(Calendar.YEAR, -1);
        SettingsStore.getInstance().getStorage().encode("show_trade_note_buy", yearAgo.getTimeInMillis());
        try {
            MainActivity main = openTradeTab();
            click(find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView().findViewById(R.id.game_trade_list_release));
            FragmentActivity release = (FragmentActivity) startNext();
            await("seller notes", () -> shownDialog(release, TradeNoteAlertDialog.class) != null);
        } finally {
            SettingsStore.getInstance().getStorage().remove("show_trade_note_buy");
        }
    }

    // ---- refusals ----

    /**
     * The sale form refuses a price under 5 (as it is typed and on submit) and fewer than three
     * screenshots; a wrong pay password is refused by the server and nothing is listed.
     */
    @Test
    public void saleRefusesLowPriceFewScreenshotsAndWrongPassword() throws Exception {
        signIn("demo");
        SettingsStore.getInstance().getStorage().remove("show_trade_note_buy");
        MainActivity main = openTradeTab();
        click(find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView().findViewById(R.id.game_trade_list_release));
        FragmentActivity release = (FragmentActivity) startNext();
        await("seller notes", () -> shownDialog(release, TradeNoteAlertDialog.class) != null);
        click(findByText("关闭"));
        fillSaleForm(release, "三国霸业", "三国小号");
        int listed = server.hits("Transaction/setTransactioncreate");

        ((EditText) release.findViewById(R.id.game_account_release_sold_price)).setText("3");
        await("low price", () -> windowTexts().contains("出售金额不能低于5元~"));
        click(release.findViewById(R.id.game_account_release_submit));
        await("low price on submit", () -> windowTexts().contains("当前商品出售价格较低，建议提高售价获取更多收益。"));
        click(findByText("知道了"));

        ((EditText) release.findViewById(R.id.game_account_release_sold_price)).setText("60");
        addScreenshots(release, 2);
        click(release.findViewById(R.id.game_account_release_submit));
        await("too few screenshots", () -> windowTexts().contains("游戏截图需要传3-10张~"));

        addScreenshots(release, 1);
        click(release.findViewById(R.id.game_account_release_submit));
        typePayPassword(release, "987654");
        await("wrong password", () -> windowTexts().contains("支付密码错误!"));
        assertEquals("987654", param("Transaction/checkPayPassword", "pay_password"));
        assertEquals(listed, server.hits("Transaction/setTransactioncreate"));
        assertFalse(release.isFinishing());
    }

    // ---- helpers ----

    /** Tokens of the stand-in server's accounts, one sign-in per run (the stored account outlives a test). */
    private static final Map<String, String> TOKENS = new HashMap<>();

    /** Signs in as the stand-in server's account, as the login screen leaves it stored. */
    private static void signIn(String user) throws Exception {
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
        if (!TOKENS.containsKey(user)) {
            String body = post("user/login", "username=" + user + "&password=123456", null);
            Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
            assertTrue(body, m.find());
            TOKENS.put(user, m.group(1));
        }
        Account account = new Account();
        account.setId(user.equals("demo") ? 1001 : 1002);
        account.setUsername(user);
        account.setToken(TOKENS.get(user));
        account.setMobile(user.equals("demo") ? "13800000001" : "13800000002");
        account.setRealName(user.equals("demo") ? "张三" : "李四");
        account.setIdCard(user.equals("demo") ? "110101199001011234" : "110101198802023456");
        AccountHelper.getInstance().saveAccount(account);
        await("sign-in", () -> AccountHelper.getInstance().isLoggedIn()
                && user.equals(AccountHelper.getInstance().getAccount().getUsername()));
    }

    private static void signOut() {
        RouteHelper.getInstance().targetActivity = AuthActivity.class;
        if (AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().logout();
            await("signed out", () -> !AccountHelper.getInstance().isLogin());
        }
    }

    /** Posts a form to the stand-in server (as the given user's token when not null) and returns its answer. */
    private static String post(String path, String form, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (user != null) {
            form += "&token=" + TOKENS.get(user);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the condition while the app's posted delays (list updates, animations) run. */
    private static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            advance(50);
            return condition.getAsBoolean();
        });
    }

    private static String param(String path, String name) {
        Map<String, String> params = server.lastParams(path);
        return params == null ? null : params.get(name);
    }

    /** Signed in as demo with an unpaid order, the list of 我的交易 > 购买的 once it shows that order. */
    private static RecyclerView boughtOrders() throws Exception {
        signIn("demo");
        placeOrder("demo", 1);
        MainActivity main = openTradeTab();
        click(findByText("我的交易"));
        RecyclerView list = orderList(main, TradeBuyOrderListFragment.class, TradeType.BUY_ALL);
        await("unpaid order", () -> hasRow(list, "满级舰长号 稀有舰船齐全"));
        return list;
    }

    /** The main screen's controller, for a test that puts another screen over it. */
    private static org.robolectric.android.controller.ActivityController<Activity> home;

    private static MainActivity openTradeTab() {
        home = launchLauncher();
        MainActivity main = (MainActivity) home.get();
        await("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        main.findViewById(R.id.welcome_next).performClick();
        await("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
        main.findViewById(MainTab.TRADE.id).performClick();
        advance(100);
        return main;
    }

    /** Buys the listing through the server as the user (pay password, then the order); returns the order number. */
    private static String placeOrder(String user, int listing) throws Exception {
        String detail = post("Transaction/getTransactiondtile", "id=" + listing, user);
        Matcher number = Pattern.compile("\"ordernumber\"\\s*:\\s*\"(\\w+)\"").matcher(detail);
        assertTrue(detail, number.find());
        Matcher payToken = Pattern.compile("\"pay_token\"\\s*:\\s*\"(\\w+)\"")
                .matcher(post("Transaction/checkPayPassword", "pay_password=123456", user));
        assertTrue(payToken.find());
        String order = post("Transaction/setTranbuy", "ordernumber=" + number.group(1) + "&pay_token=" + payToken.group(1), user);
        Matcher no = Pattern.compile("\"ordernumberno\"\\s*:\\s*\"(\\w+)\"").matcher(order);
        assertTrue(order, no.find());
        return no.group(1);
    }

    /** The order number a sold-order row shows for the stand-in's listing of the id. */
    private static String listingNo(int id) {
        return String.format("商品编号：TR%s%04d", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), id);
    }

    /** Opens "我的交易" → "销售的" from the trade tab and returns the list of the status. */
    private static RecyclerView openSoldOrders(TradeType status) {
        MainActivity main = openTradeTab();
        click(findByText("我的交易"));
        await("order types", () -> main.findViewById(R.id.trade_sold_order_tab) != null);
        click(main.findViewById(R.id.trade_sold_order_tab));
        return orderList(main, TradeSoldOrderListFragment.class, status);
    }

    /** The image of the guide page at the position of the trade tab's "交易须知". */
    private static android.widget.ImageView guide(MainActivity main, int position) {
        com.xt3011.gameapp.trade.TradeNoteTypeFragment type = find(main.getSupportFragmentManager(),
                com.xt3011.gameapp.trade.TradeNoteTypeFragment.class);
        if (type == null) {
            return null;
        }
        for (Fragment f : type.getChildFragmentManager().getFragments()) {
            if (f instanceof com.xt3011.gameapp.trade.TradeNoteFragment && f.getView() != null
                    && f.requireArguments().getBoolean("trade_note_type", true) == (position == 0)) {
                return f.getView().findViewById(R.id.trade_note);
            }
        }
        return null;
    }

    /** The list of the order tab showing the status, once its page exists. */
    private static RecyclerView orderList(FragmentActivity activity, Class<? extends Fragment> type, TradeType status) {
        await(status.text + " list", () -> orderTab(activity.getSupportFragmentManager(), type, status) != null);
        return orderTab(activity.getSupportFragmentManager(), type, status).getView().findViewById(R.id.common_list);
    }

    private static Fragment orderTab(FragmentManager fm, Class<? extends Fragment> type, TradeType status) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null
                    && ((app.order.OrderCountdownListener) f).getCurrentStatus() == status) {
                return f;
            }
            Fragment inner = f.isAdded() ? orderTab(f.getChildFragmentManager(), type, status) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The text of the last toast the app showed. */
    private static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        return String.join(" ", allTexts(toast.getView()));
    }

    /** The texts under the view whether or not it is on screen. */
    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String clipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Fills the sale form: the game and the sub-account picked from their lists, server, role, title and description. */
    private static void fillSaleForm(FragmentActivity release, String game, String subAccount) {
        clickSized(release.findViewById(R.id.game_account_release_select));
        await("games with sub-accounts", () -> release.findViewById(R.id.game_account_selector_list) != null
                && texts(release.findViewById(R.id.game_account_selector_list)).contains(game));
        click(findByText(game));
        click(release.findViewById(R.id.game_account_selector_confirm));
        await("game picked", () -> game.equals(text(release, R.id.game_account_release_game_name)));
        clickSized(release.findViewById(R.id.game_account_release_select_account));
        await("sub-accounts", () -> shownDialog(release, GameAccountSelectorDialog.class) != null);
        click(shownDialog(release, GameAccountSelectorDialog.class).requireDialog().findViewById(R.id.game_account_wheel_confirm));
        await("sub-account picked", () -> subAccount.equals(text(release, R.id.game_account_release_select_account))
                && !text(release, R.id.fragment_game_account_release_footer_label).isEmpty());
        ((EditText) release.findViewById(R.id.game_account_release_service)).setText("双线1服");
        ((EditText) release.findViewById(R.id.game_account_release_role_name)).setText("星际旅人");
        ((EditText) release.findViewById(R.id.game_account_release_role_id)).setText("R10086");
        ((EditText) release.findViewById(R.id.game_account_release_goods_title)).setText("星海征途 满级号");
        ((EditText) release.findViewById(R.id.game_account_release_goods_description)).setText("舰船齐全 资源充足");
    }

    /** Adds screenshots through the media picker, as the add button opens it. */
    private static void addScreenshots(FragmentActivity release, int count) throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        RecyclerView shots = release.findViewById(R.id.game_account_release_goods_screenshots_list);
        int before = ((GameAccountReleaseScreenshotsAdapter) shots.getAdapter()).getUnselectedItems().size();
        shots.scrollToPosition(0);
        advance(50);
        // A finger swipes the form to its end, where nothing loads, and taps the add tile.
        swipe(release.findViewById(R.id.game_account_release_refresh), 2000);
        assertFalse("loading footer", texts(root(release)).contains(release.getString(R.string.refresh_footer_loading)));
        tap(shots.getChildAt(0));
        Activity picker = startNext();
        RecyclerView grid = picker.findViewById(R.id.media_source_list);
        await("pictures", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == Pictures.COUNT);
        for (int position = 0; position < count; position++) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_check).performClick();
            advance(100);
        }
        picker.findViewById(R.id.media_source_apply).performClick();
        await("screenshots added", () -> ((GameAccountReleaseScreenshotsAdapter) shots.getAdapter()).getUnselectedItems().size() == before + count);
    }

    /** The device's pictures: PNG files in the app's cache, as the media store lists them. */
    public static final class Pictures extends android.content.ContentProvider {
        static final int COUNT = 4;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            String last = uri.getLastPathSegment();
            for (int i = 1; i <= COUNT; i++) {
                if (last != null && last.matches("\\d+") && Integer.parseInt(last) != 20 + i) {
                    continue;
                }
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".png");
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                }
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = 20L + i; break;
                        case "bucket_id": row[c] = "201"; break;
                        case "bucket_display_name": row[c] = "Screenshots"; break;
                        case "mime_type": row[c] = "image/png"; break;
                        case "_size": row[c] = file.length(); break;
                        case "duration": row[c] = 0L; break;
                        case "_data": row[c] = file.getAbsolutePath(); break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the trade tab and the listing with the title, as the user taps it. */
    private static Activity openListing(String title) {
        MainActivity main = openTradeTab();
        RecyclerView list = find(main.getSupportFragmentManager(), GameTradeListFragment.class).getView()
                .findViewById(R.id.game_trade_list_list);
        await("listing " + title, () -> hasRow(list, title));
        click(itemWithText(list, title));
        Activity detail = startNext();
        await("detail", () -> texts(root(detail)).contains(title) && detail.findViewById(R.id.trade_detail_buy_now).isShown());
        return detail;
    }

    /** Types the pay password on the security keyboard that is showing. */
    private static void typePayPassword(FragmentActivity activity, String password) {
        await("pay password keyboard", () -> shownDialog(activity, SecurityKeyboardDialog.class) != null);
        View keys = shownDialog(activity, SecurityKeyboardDialog.class).requireDialog().getWindow().getDecorView();
        for (char digit : password.toCharArray()) {
            View key = findByText(keys, String.valueOf(digit));
            assertNotNull("key " + digit, key);
            ((View) key.getParent()).findViewById(R.id.security_keyboard_container).performClick();
            advance(50);
        }
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Builds the activity the app started last, as the system would. */
    private static Activity startNext() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            advance(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks past the app's 500 ms click debounce. */
    private static void click(View view) {
        assertNotNull("nothing to click", view);
        advance(600);
        view.performClick();
        advance(100);
    }

    /** A finger's tap: the view must have a size to be hit. */
    private static void clickSized(View view) {
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        click(view);
    }

    private static void assertBefore(List<String> texts, String first, String second) {
        assertTrue(texts.toString(), before(texts, first, second));
    }

    private static boolean before(List<String> texts, String first, String second) {
        int a = texts.indexOf(first), b = texts.indexOf(second);
        return a >= 0 && b >= 0 && a < b;
    }

    /** The titles of the accounts the trade list holds, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((androidx.recyclerview.widget.ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            out.add(((GameTradeList) item).getTitle());
        }
        return out;
    }

    /** The list's row that shows the text, scrolled into view. */
    private static View itemWithText(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            advance(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Whether a row of the list shows the text (scrolling through the list). */
    private static boolean hasRow(RecyclerView list, String text) {
        try {
            itemWithText(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        T f = find(activity.getSupportFragmentManager(), type);
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    /** The top-most shown view with the text, or the nearest parent of it that takes clicks. */
    private static View findByText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findByText(roots.get(i), text);
            if (found != null) {
                View v = found;
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                return v.isClickable() ? v : found;
            }
        }
        throw new AssertionError("no " + text + " in " + windowTexts());
    }

    private static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The root views of the shown windows, bottom first (the activity, then dialogs and popups). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown()) {
                    out.add(view);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> windowTexts() {
        List<String> all = new ArrayList<>();
        for (View root : windows()) {
            all.addAll(texts(root));
        }
        return all;
    }
}
