// Stand-in for the platform's API server (not to be had): account trading, billing (answered unpaid), orders, rebates and messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.ok;
import static stubserver.Store.integer;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.text;

/**
 * Trade listings and buy orders, wallet top-up and order payment, spend orders, rebate
 * applications and the message centre. Listing status: 1 pending review, 2 on sale, 3 sold,
 * 4 awaiting payment, 5 rejected, 6 taken down. Buy status: 1 unpaid, 2 done, 3 cancelled.
 */
final class TradeRoutes {

    private TradeRoutes() {
    }

    static JsonObject listing(Store st, int id) {
        return Store.find(st.listings, l -> integer(l, "id") == id);
    }

    /** A listing with the game's name, icon and features and every detail field filled. */
    static JsonObject listingView(Store st, JsonObject l) {
        JsonObject v = l.deepCopy();
        JsonObject g = st.game(integer(l, "game_id"));
        put(v, "game_name", g == null ? "" : text(g, "name"));
        put(v, "icon", g == null ? "" : text(g, "icon"));
        put(v, "features", g == null ? "" : text(g, "features"));
        for (String k : new String[]{"dealtime", "finishtime", "downtime", "uptime", "admin_remarks"}) if (!v.has(k)) put(v, k, "");
        // A listing of a game going off the platform carries is_remind 1 and remind_down (seconds).
        if (!v.has("is_remind")) put(v, "is_remind", 0);
        if (!v.has("remind_down")) put(v, "remind_down", 0);
        return v;
    }

    static JsonObject buyOrderView(Store st, JsonObject o) {
        JsonObject v = listingView(st, listing(st, integer(o, "trp_id")));
        for (String k : o.keySet()) v.add(k, o.get(k));
        return v;
    }

    /** Completes a paid buy order: listing sold, seller paid, the sub-account moves to the buyer. */
    static void complete(Store st, JsonObject order) {
        JsonObject l = listing(st, integer(order, "trp_id"));
        order.addProperty("buy_status", 2);
        order.addProperty("finishtime", Store.stamp());
        // The sub-account's login handed to the buyer.
        order.addProperty("username", text(l, "uid"));
        order.addProperty("account_password", st.randomHex(4));
        l.addProperty("status", 3);
        l.addProperty("dealtime", Store.stamp());
        l.addProperty("finishtime", Store.stamp());
        Store.User seller = st.byId(integer(l, "user_id")), buyer = st.byId(integer(order, "user_id"));
        BigDecimal profit = Store.dec(text(l, "profit"));
        if (seller != null) {
            seller.money = seller.money.add(profit);
            st.addRecord(seller, "出售账号：" + text(l, "title"), "出售", profit, true);
            JsonObject sub = Store.find(seller.subAccounts, a -> integer(a, "id") == integer(l, "user_play_id"));
            if (sub != null && buyer != null) {
                seller.subAccounts.remove(sub);
                sub.addProperty("status", 1);
                buyer.subAccounts.add(sub);
            }
            st.addMessage(seller, "您出售的商品【" + text(l, "title") + "】已成交，" + Store.money(profit) + "元已转入钱包。");
        }
        st.addMessage(buyer, "您购买的商品【" + text(l, "title") + "】已支付成功，小号已转入您的账号。");
    }

    /** See {@link StubServer#markPaid}. */
    static boolean markPaid(Store st, String number) {
        Store.Bill b = st.bills.get(number);
        if (b == null || b.paid) return false;
        if (b.kind.equals("recharge")) {
            Store.User u = st.byId(b.userId);
            u.money = u.money.add(b.amount);
            st.addRecord(u, "钱包充值", "充值", b.amount, true);
        } else {
            JsonObject order = Store.find(st.buyOrders, o -> text(o, "ordernumberno").equals(number));
            if (order == null || integer(order, "buy_status") != 1) return false;
            complete(st, order);
        }
        b.paid = true;
        return true;
    }

    /** An order payload that no payment SDK can complete: the stand-in's billing stays unpaid. */
    static String payload(Store st, String paycode, String number, BigDecimal amount) {
        if (paycode.equals("wxpay")) {
            return Store.obj("appid", "wx_unpaid_stub", "partnerid", "0", "prepayid", "UNPAID-" + number, "package", "Sign=WXPay",
                    "noncestr", st.randomHex(8), "timestamp", String.valueOf(Store.now()), "sign", "UNSIGNED").toString();
        }
        return "app_id=unpaid_stub&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + number
                + "\",\"total_amount\":\"" + Store.money(amount) + "\"}&sign=UNSIGNED";
    }

    static Store.Bill bill(Store st, String kind, String number, Store.User u, String paycode, BigDecimal amount) {
        if (!paycode.equals("wxpay") && !paycode.equals("alipay")) throw fail("不支持的支付方式");
        Store.Bill b = new Store.Bill();
        b.kind = kind;
        b.number = number;
        b.userId = u.id;
        b.paycode = paycode;
        b.amount = amount;
        st.bills.put(number, b);
        return b;
    }

    private static JsonObject ownBuyOrder(Store st, Store.User u, String no) {
        JsonObject o = Store.find(st.buyOrders, x -> text(x, "ordernumberno").equals(no) && integer(x, "user_id") == u.id);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private static JsonObject ownListing(Store st, Store.User u, int id) {
        JsonObject l = listing(st, id);
        if (l == null || integer(l, "user_id") != u.id) throw fail("商品不存在");
        return l;
    }

    static void register(StubServer s) {
        Store st = s.store;
        // The sold listing of the start data went to demo: its completed buy order.
        JsonObject sold = listing(st, 3);
        st.buyOrders.add(obj("id", st.nextId(), "ordernumberno", "TB" + text(sold, "ordernumber").substring(2), "ordernumber", text(sold, "ordernumber"),
                "trp_id", 3, "user_id", 1001, "username", text(sold, "uid"), "account_password", "k3v9x2m7", "buy_status", 2,
                "paymoney", text(sold, "price"), "seltime", text(sold, "dealtime"), "createtime", text(sold, "dealtime"), "finishtime", text(sold, "finishtime")));
        // An order of demo's cancelled before paying: the listing stayed on sale.
        JsonObject kept = listing(st, 4);
        st.buyOrders.add(obj("id", st.nextId(), "ordernumberno", "TB" + text(kept, "ordernumber").substring(2), "ordernumber", text(kept, "ordernumber"),
                "trp_id", 4, "user_id", 1001, "username", "", "account_password", "", "buy_status", 3,
                "paymoney", text(kept, "price"), "seltime", text(kept, "uptime"), "createtime", text(kept, "uptime"), "finishtime", ""));

        // ---- market ----
        s.on("Transaction/getTransactionBanner", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Store.list(st.listings)) {
                if (integer(l, "status") != 2) continue;
                JsonObject v = listingView(st, l);
                if (!r.has("game_name") || text(v, "game_name").contains(r.str("game_name"))) out.add(v);
            }
            int order = r.num("order_type", 1);
            // order_type as the app's filter sends it: 1 hot (largest recharge total first), 3 newest, 2 cheapest.
            out.sort(order == 2 ? Comparator.comparing((JsonObject v) -> Store.dec(text(v, "price")))
                    : order == 3 ? Comparator.comparing((JsonObject v) -> text(v, "uptime")).reversed()
                    : Comparator.comparing((JsonObject v) -> Store.dec(text(v, "payamount"))).reversed());
            return ok(obj("list", Store.page(out, r.page(), 10)));
        });
        s.on("Transaction/payOrderAppRoll", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : Store.list(st.listings))
                if (integer(l, "status") == 3) {
                    JsonObject v = listingView(st, l);
                    out.add(obj("id", integer(l, "id"), "title", text(l, "title"), "game_name", text(v, "game_name"), "game_id", integer(l, "game_id"),
                            "icon", text(v, "icon"), "price", text(l, "price")));
                }
            return ok(out);
        });
        s.on("Transaction/getTransactionBannerDetil", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Store.list(st.listings))
                if (integer(l, "status") == 2 && integer(l, "game_id") == r.num("game_id", 0)) out.add(listingView(st, l));
            return ok(obj("list", Store.array(out)));
        });
        s.on("Transaction/getTransactiondtile", r -> {
            JsonObject l = listing(st, r.num("id", 0));
            Store.User u = r.user();
            if (l == null || (integer(l, "status") < 2 || integer(l, "status") > 4) && (u == null || integer(l, "user_id") != u.id))
                throw new StubServer.Fail(-202, "商品不存在或已下架"); // no data to the app, as a game that is not there
            return ok(listingView(st, l));
        });

        // ---- buying ----
        s.on("Transaction/checkPayPassword", r -> {
            Store.User u = r.login();
            AccountRoutes.checkPayPassword(u, r.str("pay_password"));
            return ok(obj("pay_token", st.oneShot("pay", String.valueOf(u.id))));
        });
        s.on("Transaction/setTranbuy", r -> {
            Store.User u = r.login();
            if (!String.valueOf(u.id).equals(st.takeOneShot("pay", r.str("pay_token")))) throw fail("支付验证已失效，请重新输入支付密码");
            JsonObject l = Store.find(st.listings, x -> text(x, "ordernumber").equals(r.str("ordernumber")));
            if (l == null) throw fail("商品不存在");
            if (integer(l, "user_id") == u.id) throw fail("不能购买自己出售的商品");
            if (integer(l, "status") != 2) throw fail("该商品已被购买或已下架");
            String now = Store.stamp();
            JsonObject o = obj("id", st.nextId(), "ordernumberno", st.orderNumber("TB"), "ordernumber", text(l, "ordernumber"),
                    "trp_id", integer(l, "id"), "user_id", u.id, "username", u.username, "account_password", "", "buy_status", 1,
                    "paymoney", text(l, "price"), "seltime", now, "createtime", now, "finishtime", "");
            st.buyOrders.add(o);
            l.addProperty("status", 4);
            st.addMessage(st.byId(integer(l, "user_id")), "您出售的商品【" + text(l, "title") + "】已被下单，等待买家付款。");
            return ok(obj("ordernumberno", text(o, "ordernumberno"), "createtime", now), "下单成功");
        });
        s.on("Transaction/getBuyInfo", r -> ok(obj("buy_status", integer(ownBuyOrder(st, r.login(), r.str("ordernumberno")), "buy_status"))));
        s.on("Transaction/payOrderBuyList", r -> {
            Store.User u = r.login();
            int status = r.num("buy_status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.list(st.buyOrders))
                if (integer(o, "user_id") == u.id && (status == 0 || integer(o, "buy_status") == status)) out.add(0, buyOrderView(st, o));
            return ok(Store.page(out, r.page(), 10));
        });
        s.on("Transaction/setLowerbuy", r -> {
            Store.User u = r.login();
            JsonObject o = Store.find(st.buyOrders, x -> integer(x, "id") == r.num("id", 0) && integer(x, "user_id") == u.id);
            // The order detail only knows the listing id: then the buyer's unpaid order of that listing.
            if (o == null) o = Store.find(st.buyOrders, x -> integer(x, "trp_id") == r.num("id", 0) && integer(x, "user_id") == u.id && integer(x, "buy_status") == 1);
            if (o == null) throw fail("订单不存在");
            if (integer(o, "buy_status") != 1) throw fail("当前订单状态不可取消");
            o.addProperty("buy_status", 3);
            listing(st, integer(o, "trp_id")).addProperty("status", 2);
            return msg("订单已取消");
        });
        s.on("Transaction/payParking", r -> {
            Store.User u = r.login();
            JsonObject o = ownBuyOrder(st, u, r.str("ordernumberno"));
            if (integer(o, "buy_status") != 1) throw fail("订单状态异常，请刷新后重试");
            AccountRoutes.checkPayPassword(u, r.str("pay_password"));
            BigDecimal price = Store.dec(text(o, "paymoney"));
            if (u.money.compareTo(price) < 0) throw fail("钱包余额不足");
            u.money = u.money.subtract(price);
            st.addRecord(u, "购买账号：" + text(listing(st, integer(o, "trp_id")), "title"), "购买", price, false);
            complete(st, o);
            return ok(obj("ordernumberno", text(o, "ordernumberno"), "buy_status", 2), "支付成功");
        });
        s.on("Transaction/payOrderApp", r -> {
            Store.User u = r.login();
            JsonObject o = ownBuyOrder(st, u, r.str("ordernumberno"));
            if (integer(o, "buy_status") != 1) throw fail("订单状态异常，请刷新后重试");
            BigDecimal price = Store.dec(text(o, "paymoney"));
            Store.Bill b = bill(st, "trade", text(o, "ordernumberno"), u, r.str("paycode"), price);
            return ok(obj("name", b.paycode, "result", payload(st, b.paycode, b.number, price)), "下单成功");
        });
        s.on("Parking/rechargeParking", r -> {
            Store.User u = r.login();
            BigDecimal amount = Store.dec(r.str("amount"));
            if (amount.signum() <= 0) throw fail("单次充值不少于1元!");
            if (amount.compareTo(new BigDecimal("10000")) >= 0) throw fail("单次充值不能高于10000元!");
            Store.Bill b = bill(st, "recharge", st.orderNumber("CZ"), u, r.str("paycode"), amount);
            return ok(obj("ordernumber", b.number, "name", b.paycode, "result", payload(st, b.paycode, b.number, amount)), "下单成功");
        });

        // ---- selling ----
        s.on("Transaction/getTransactionPgame", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Store.list(u.subAccounts)) {
                JsonObject g = st.game(integer(a, "game_id"));
                if (g == null || (r.has("game_id") && integer(a, "game_id") != r.num("game_id", 0))) continue;
                if (r.has("game_name") && !text(g, "name").contains(r.str("game_name"))) continue;
                JsonObject v = a.deepCopy();
                put(v, "game_name", text(g, "name"));
                put(v, "icon", text(g, "icon"));
                out.add(v);
            }
            return ok(Store.array(out));
        });
        s.on("Transaction/getTransactionUspend", r -> {
            JsonObject a = Store.find(r.login().subAccounts, x -> integer(x, "id") == r.num("play_id", 0));
            if (a == null) throw fail("小号不存在");
            return ok(obj("orderamount", text(a, "orderamount")));
        });
        s.on("Transaction/setTransactioncreate", r -> {
            Store.User u = r.login();
            if (r.has("pay_token") && !String.valueOf(u.id).equals(st.takeOneShot("pay", r.str("pay_token"))))
                throw fail("支付验证已失效，请重新输入支付密码");
            // code 1 lists anew; 2 (modify) and 3 (relist) change the listing "id".
            boolean edit = r.num("code", 1) != 1;
            JsonObject l = edit ? ownListing(st, u, r.num("id", 0)) : null;
            if (edit && Arrays.asList(1, 5, 6).indexOf(integer(l, "status")) < 0) throw fail("当前状态不可编辑");
            JsonObject sub = Store.find(u.subAccounts, a -> integer(a, "id") == r.num("user_play_id", -1) || text(a, "uid").equals(r.str("uid")));
            if (sub == null) throw fail("请选择出售的小号");
            String title = r.need("title", "请输入商品标题");
            r.need("game_server", "请输入区服");
            r.need("role_name", "请输入角色名");
            if (Store.dec(r.str("price")).compareTo(new BigDecimal("5")) < 0) throw fail("出售价格不能低于5元");
            if (r.str("screenshot").isEmpty()) throw fail("请上传游戏截图");
            if (!edit) {
                if (integer(sub, "status") != 1) throw fail("该小号已在交易中");
                l = obj("id", st.nextId(), "user_id", u.id, "ordernumber", st.orderNumber("TR"), "createtime", Store.stamp());
                st.listings.add(l);
            }
            sub.addProperty("status", 2);
            put(l, "status", 1);
            put(l, "user_play_id", integer(sub, "id"));
            put(l, "game_id", integer(sub, "game_id"));
            put(l, "uid", text(sub, "uid"));
            put(l, "nickname", text(sub, "nickname"));
            for (String k : new String[]{"game_server", "role_name", "role_id", "title", "describe"}) put(l, k, r.str(k));
            for (String k : new String[]{"price", "payamount", "servicecharge", "profit"}) put(l, k, Store.money(Store.dec(r.str(k))));
            put(l, "screenshot", Store.csv(r.str("screenshot")));
            put(l, "uptime", Store.stamp());
            st.addMessage(u, "您的商品【" + title + "】已提交，请等待审核。");
            return msg("提交成功，请等待审核");
        });
        s.on("Transaction/getTransactionlist", r -> {
            Store.User u = r.login();
            int status = r.num("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Store.list(st.listings))
                if (integer(l, "user_id") == u.id && (status == 0 || integer(l, "status") == status)) out.add(0, listingView(st, l));
            return ok(obj("list", Store.page(out, r.page(), 10)));
        });
        s.on("Transaction/setLower", r -> {
            Store.User u = r.login();
            JsonObject l = ownListing(st, u, r.num("id", 0));
            if (Arrays.asList(1, 2, 5).indexOf(integer(l, "status")) < 0) throw fail("当前状态不可下架");
            l.addProperty("status", 6);
            l.addProperty("downtime", Store.stamp());
            JsonObject sub = Store.find(u.subAccounts, a -> integer(a, "id") == integer(l, "user_play_id"));
            if (sub != null) sub.addProperty("status", 1);
            return msg("商品已下架");
        });

        // ---- spend orders ----
        s.on("order/getSpendOrder", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.list(u.spendOrders)) out.add(spendView(st, u, o));
            return ok(obj("orderList", Store.page(out, r.page(), 10)));
        });
        s.on("order/getSpendOrderDetail", r -> {
            Store.User u = r.login();
            JsonObject o = Store.find(u.spendOrders, x -> text(x, "ordernumber").equals(r.str("ordernumber")));
            if (o == null) throw fail("订单不存在");
            return ok(obj("orderInfo", spendView(st, u, o)));
        });

        // ---- rebates ----
        s.on("user/getSubList", r -> {
            Store.User u = r.login();
            JsonArray out = new JsonArray();
            for (JsonObject a : Store.list(u.subAccounts))
                if (integer(a, "game_id") == r.num("game_id", 0)) {
                    JsonObject v = a.deepCopy();
                    put(v, "user_id", u.id);
                    out.add(v);
                }
            return ok(obj("subList", out));
        });
        s.on("Bt/getGameBtAppApply", r -> {
            Store.User u = r.login();
            String digits = r.str("starttime").replaceAll("\\D", "");
            long t = digits.isEmpty() || digits.length() > 15 ? 0 : Long.parseLong(digits);
            if (t > 100000000000L) t /= 1000;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
            BigDecimal sum = Store.dec("0");
            for (JsonObject o : Store.list(u.spendOrders))
                if (integer(o, "game_id") == r.num("game_id", 0) && text(o, "uid").equals(r.str("uid")) && text(o, "createtime").startsWith(day))
                    sum = sum.add(Store.dec(text(o, "orderamount")));
            return ok(obj("money", Store.money(sum)));
        });
        s.on("bt/getBtjpg", r -> ok(obj("list", st.config.get("rebateDescription"))));
        s.on("bt/getBtproblem", r -> ok(obj("list", st.config.get("rebateProblems"))));
        s.on("Bt/setBtcreate", r -> {
            Store.User u = r.login();
            int gameId = r.num("game_id", 0);
            JsonObject g = st.game(gameId);
            if (g == null) throw fail("游戏不存在");
            if (Store.find(u.subAccounts, a -> text(a, "uid").equals(r.str("uid")) && integer(a, "game_id") == gameId) == null)
                throw fail("请选择游戏小号");
            r.need("game_server", "请填写区服");
            r.need("role_id", "请填写角色ID");
            r.need("role_name", "请填写角色名");
            JsonObject bt = Store.find(st.detail.getAsJsonArray("bt"), b -> integer(b, "id") == r.num("bt_id", 0));
            u.rebateOrders.add(obj("id", st.nextId(), "uid", r.str("uid"), "game_id", gameId, "game_server", r.str("game_server"),
                    "role_id", r.str("role_id"), "role_name", r.str("role_name"), "recharge_money", r.str("recharge_money"),
                    "recharge_time", r.str("starttime"), "apply_prop", r.str("apply_prop"), "remarks", r.str("remarks"), "status", 0,
                    "createtime", Store.stamp(), "bt_id", r.num("bt_id", 0), "finish_time", "", "updatetime", "", "admin_remarks", "",
                    "type_id", "1", "title", bt == null ? "返利申请" : text(bt, "title")));
            return msg("提交成功，请等待审核");
        });
        s.on("Bt/getBtcreateList", r -> {
            Store.User u = r.login();
            // The filter asks for pending ones as 4 (0 is all); they are stored as status 0.
            int status = r.num("status", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Store.list(u.rebateOrders)) {
                if (status != 0 && integer(o, "status") != (status == 4 ? 0 : status)) continue;
                JsonObject v = o.deepCopy();
                JsonObject g = st.game(integer(o, "game_id"));
                put(v, "game_name", g == null ? "" : text(g, "name"));
                put(v, "icon", g == null ? "" : text(g, "icon"));
                put(v, "user_id", u.id);
                put(v, "cp_id", integer(o, "game_id"));
                JsonObject sub = Store.find(u.subAccounts, a -> text(a, "uid").equals(text(o, "uid")));
                put(v, "nickname", sub == null ? "" : text(sub, "nickname"));
                // The recharge day the application names, read back by a re-apply.
                put(v, "starttime", text(o, "recharge_time"));
                out.add(0, v);
            }
            return ok(obj("list", Store.page(out, r.page(), 10)));
        });

        // ---- message centre ----
        s.on("Transaction/noticeList", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            int unread = 0;
            for (JsonObject n : Store.list(st.notices)) {
                JsonObject v = n.deepCopy();
                boolean read = u.noticesRead.contains(integer(n, "id"));
                if (!read) unread++;
                put(v, "is_look", read ? 1 : 0);
                out.add(0, v);
            }
            return ok(obj("list", Store.page(out, r.page(), 10), "count", unread));
        });
        s.on("Transaction/messageList", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : Store.list(u.messages)) {
                if (integer(m, "status") == 0) unread++;
                JsonObject v = m.deepCopy();
                put(v, "user_id", u.id);
                out.add(0, v);
            }
            return ok(obj("list", Store.page(out, r.page(), 10), "count", unread));
        });
        s.on("Transaction/noticeUpdate", r -> {
            r.login().noticesRead.add(r.num("id", 0));
            return msg("操作成功");
        });
        s.on("Transaction/messageUpdate", r -> {
            JsonObject m = Store.find(r.login().messages, x -> integer(x, "id") == r.num("id", 0));
            if (m != null) m.addProperty("status", 1);
            return msg("操作成功");
        });
    }

    private static JsonObject spendView(Store st, Store.User u, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject g = st.game(integer(o, "game_id"));
        put(v, "game_name", g == null ? "" : text(g, "name"));
        put(v, "gamename", g == null ? "" : text(g, "name"));
        put(v, "icon", g == null ? "" : text(g, "icon"));
        put(v, "username", u.username);
        return v;
    }
}
