// Stand-in for the platform's API server (not to be had): the data and per-user state behind the stand-in's answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fixtures loaded from the data directory (placeholders resolved against the server's base URL
 * and the current day) plus all state that requests change. Callers hold the store's lock.
 */
final class Store {

    /** One account with its profile, wallet and the records that belong to it. */
    static final class User {
        int id;
        String username, password, mobile, nickname, email, portrait, realname, idcard, payPassword;
        String userali, useraliname, token = "";
        int score;
        BigDecimal money, welfare;
        /** Set by changeMobileFirst; lets the next bindMobile replace the current number. */
        boolean mobileChangeOk;
        JsonArray subAccounts, spendOrders, rebateOrders, vouchers, records, messages;
        final JsonArray coupons = new JsonArray();
        final Map<Integer, String> giftKeys = new HashMap<>();
        final Set<Integer> noticesRead = new HashSet<>();
        final Set<Integer> couponIds = new HashSet<>();
    }

    /** A billing order answered unpaid; only {@link StubServer#markPaid} completes it. */
    static final class Bill {
        String number, kind, paycode;
        int userId;
        BigDecimal amount;
        boolean paid;
    }

    final String base;
    final Path dataDir;
    final JsonArray games, gifts, listings, notices, comments;
    final JsonObject home, detail, config, coupons;
    final List<User> users = new ArrayList<>();
    final JsonArray buyOrders = new JsonArray();
    final Map<String, Bill> bills = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** One-shot tokens: key "kind:token" -> owner (mobile or user id). */
    final Map<String, String> oneShots = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<Integer, Set<Integer>> likes = new HashMap<>();
    final JsonArray events = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    Store(Path dataDir, String base) {
        this.dataDir = dataDir;
        this.base = base;
        games = load("games.json").getAsJsonArray();
        gifts = load("gifts.json").getAsJsonArray();
        listings = load("trade.json").getAsJsonArray();
        notices = load("notices.json").getAsJsonArray();
        comments = load("comments.json").getAsJsonArray();
        home = load("home.json").getAsJsonObject();
        detail = load("detail.json").getAsJsonObject();
        config = load("config.json").getAsJsonObject();
        coupons = load("coupons.json").getAsJsonObject();
        for (JsonElement e : load("users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(text(o, "username"), text(o, "password"), text(o, "mobile"));
            u.id = integer(o, "id");
            u.nickname = text(o, "nickname");
            u.email = text(o, "email");
            u.portrait = text(o, "portrait");
            u.realname = text(o, "realname");
            u.idcard = text(o, "idcard");
            u.payPassword = text(o, "pay_password");
            u.userali = text(o, "userali");
            u.useraliname = text(o, "useraliname");
            u.score = integer(o, "score");
            u.money = dec(text(o, "money"));
            u.welfare = dec(text(o, "welfare"));
            u.subAccounts = o.getAsJsonArray("subAccounts");
            u.spendOrders = o.getAsJsonArray("spendOrders");
            u.rebateOrders = o.getAsJsonArray("rebateOrders");
            u.vouchers = o.getAsJsonArray("vouchers");
            u.records = o.getAsJsonArray("records");
            u.messages = o.getAsJsonArray("messages");
            if (o.has("coupons")) u.coupons.addAll(o.getAsJsonArray("coupons"));
        }
    }

    /** Reads one fixture, resolving ${host}, ${ymd}, ${day[+-N]} and ${now[+-N]} (seconds). */
    private JsonElement load(String name) {
        try {
            String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
            long now = now();
            Matcher m = Pattern.compile("\"?\\$\\{now([+-]\\d+)?}\"?").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                long v = now + (m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")));
                m.appendReplacement(sb, String.valueOf(v));
            }
            m.appendTail(sb);
            m = Pattern.compile("\\$\\{day([+-]\\d+)?}").matcher(sb.toString());
            sb = new StringBuilder();
            while (m.find()) {
                int off = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                m.appendReplacement(sb, day(off));
            }
            m.appendTail(sb);
            text = sb.toString().replace("${host}", base)
                    .replace("${ymd}", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- small helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The date {@code offset} days from today as yyyy-MM-dd. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Unix seconds of "yyyy-MM-dd HH:mm[:ss]", or 0 when blank or unreadable. */
    static long unix(String text) {
        if (text == null || text.length() < 16) return 0;
        try {
            String f = text.length() >= 19 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new SimpleDateFormat(f).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Field k as text: "" when missing or null, a nested value as its JSON. */
    static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Field k as an int: 0 when missing, null or text that is no number. */
    static int integer(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static BigDecimal dec(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.UNNECESSARY);
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean or JsonElement. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v == null ? "" : v.toString());
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page (1-based) of {@code all}; past the end it is empty. */
    static JsonArray page(List<JsonObject> all, int page, int limit) {
        JsonArray a = new JsonArray();
        int size = limit > 0 ? limit : 10;
        for (int k = (Math.max(1, page) - 1) * size; k < all.size() && a.size() < size; k++) a.add(all.get(k));
        return a;
    }

    static JsonArray csv(String csv) {
        JsonArray a = new JsonArray();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) a.add(new JsonPrimitive(p.trim()));
        return a;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int nextId() {
        return ++seq;
    }

    /** A new order number: prefix, yyyyMMddHHmmss and a running counter. */
    String orderNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    // ---- users and tokens ----

    User newUser(String username, String password, String mobile) {
        User u = new User();
        u.id = 1000 + nextId();
        u.username = username;
        u.password = password;
        u.mobile = mobile;
        u.nickname = username;
        u.email = u.portrait = u.realname = u.idcard = u.payPassword = u.userali = u.useraliname = "";
        u.money = u.welfare = dec("0");
        u.subAccounts = new JsonArray();
        u.spendOrders = new JsonArray();
        u.rebateOrders = new JsonArray();
        u.vouchers = new JsonArray();
        u.records = new JsonArray();
        u.messages = new JsonArray();
        users.add(u);
        return u;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    User byName(String name) {
        for (User u : users) if (u.username.equals(name)) return u;
        return null;
    }

    User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User byId(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    /** Issues a fresh login token; the previous one stops working. */
    void issueToken(User u) {
        u.token = randomHex(16);
    }

    String generateUsername() {
        String name;
        do {
            name = "yx" + randomDigits(8);
        } while (byName(name) != null);
        return name;
    }

    /** The account object the app stores (Account.userInfo). */
    JsonObject account(User u) {
        return obj("id", u.id, "username", u.username, "email", u.email, "mobile", u.mobile, "nickname", u.nickname,
                "score", u.score, "token", u.token, "idcard", u.idcard, "realname", u.realname, "portrait", u.portrait,
                "avatar", u.portrait, "promote_id", 0, "expires_in", 604800, "has_password", u.password.isEmpty() ? 0 : 1,
                "paypassword", u.payPassword.isEmpty() ? 0 : 1, "game_icon", "", "game_id", 0, "status", 0);
    }

    JsonObject userInfo(User u) {
        return obj("userInfo", account(u));
    }

    /** Keeps a one-shot token of the given kind for {@code owner}. */
    String oneShot(String kind, String owner) {
        String t = randomHex(12);
        oneShots.put(kind + ":" + t, owner);
        return t;
    }

    /** Removes and returns the owner of a one-shot token, or null when it is unknown or used. */
    String takeOneShot(String kind, String token) {
        return token == null ? null : oneShots.remove(kind + ":" + token);
    }

    void addRecord(User u, String title, String type, BigDecimal amount, boolean income) {
        u.records.add(obj("id", nextId(), "title", title, "type", type, "money_type", income ? 1 : 2, "user_id", u.id,
                "transaction_money_records_type", type, "transaction_money_records_id", 0,
                "amount", (income ? "+" : "-") + money(amount), "welfare", "0.00", "createtime", stamp()));
    }

    void addMessage(User u, String text) {
        if (u != null) u.messages.add(obj("id", nextId(), "type", 1, "status", 0, "user_id", u.id, "message", text, "createtime", stamp()));
    }

    // ---- games ----

    JsonObject game(int id) {
        return find(games, g -> integer(g, "id") == id);
    }

    /** A copy of the game with the names and counts every list model reads. */
    JsonObject gameView(int id) {
        JsonObject g = game(id);
        if (g == null) return null;
        JsonObject v = g.deepCopy();
        String name = text(g, "name");
        int couponCount = 0, giftCount = 0, activityCount = 0, strategyCount = 0, saleCount = 0;
        for (JsonObject c : list(coupons.getAsJsonArray("game"))) if (integer(c, "game_id") == id) couponCount++;
        for (JsonObject c : list(gifts)) if (integer(c, "game_id") == id && unix(text(c, "endtime")) >= now()) giftCount++;
        for (JsonObject c : list(detail.getAsJsonArray("bt"))) if (integer(c, "game_id") == id) activityCount++;
        for (JsonObject c : list(detail.getAsJsonArray("information"))) if (integer(c, "game_id") == id) strategyCount++;
        for (JsonObject c : list(listings)) if (integer(c, "game_id") == id && integer(c, "status") == 2) saleCount++;
        put(v, "gamename", name);
        put(v, "game_name", name);
        put(v, "app_name", name);
        put(v, "gameid", id);
        put(v, "game_id", id);
        put(v, "typename", text(g, "type_name"));
        put(v, "coupon_count", couponCount);
        put(v, "game_coupon", couponCount);
        put(v, "game_gift", giftCount);
        put(v, "game_activity", activityCount);
        put(v, "game_counsel", strategyCount);
        put(v, "game_transaction", saleCount);
        return v;
    }

    JsonArray gameViews(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject g = gameView(e.getAsInt());
            if (g != null) out.add(g);
        }
        return out;
    }

    /** A game sub-account ("小号") of the user for the game, made on first use. */
    JsonObject subAccount(User u, int gameId) {
        JsonObject a = find(u.subAccounts, x -> integer(x, "game_id") == gameId && integer(x, "status") == 1);
        if (a == null) {
            int id = nextId();
            a = obj("id", id, "game_id", gameId, "uid", "S" + u.id + "-" + id, "nickname", "小号" + (u.subAccounts.size() + 1),
                    "orderamount", "0.00", "status", 1, "createtime", stamp());
            u.subAccounts.add(a);
        }
        return a;
    }
}
