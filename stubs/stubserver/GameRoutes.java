// Stand-in for the platform's API server (not to be had): game lists, game detail, downloads, comments, gifts and coupons.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.ok;
import static stubserver.Store.integer;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.text;

/** Game, comment, gift and coupon endpoints. */
final class GameRoutes {

    private GameRoutes() {
    }

    static List<JsonObject> allGames(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Store.list(st.games)) out.add(st.gameView(integer(g, "id")));
        return out;
    }

    /** A game's open-service entry: the game's fields with the server's id, name and start time. */
    static JsonObject serverView(Store st, JsonObject srv) {
        JsonObject v = st.gameView(integer(srv, "game_id"));
        put(v, "id", integer(srv, "id"));
        put(v, "name", text(srv, "name"));
        put(v, "describe", text(srv, "describe"));
        put(v, "starttime", text(srv, "starttime"));
        put(v, "type", 1);
        return v;
    }

    /** Open-service entries whose start day is before (-1), on (0) or after (1) today. */
    static List<JsonObject> servers(Store st, int when, int gameId) {
        List<JsonObject> out = new ArrayList<>();
        String today = Store.day(0);
        for (JsonObject srv : Store.list(st.home.getAsJsonArray("servers"))) {
            int cmp = Integer.signum(text(srv, "starttime").substring(0, 10).compareTo(today));
            if ((when == 2 || cmp == when) && (gameId == 0 || integer(srv, "game_id") == gameId)) out.add(srv);
        }
        out.sort(Comparator.comparing(x -> text(x, "starttime")));
        return out;
    }

    static JsonObject custom(Store st, int id) {
        return Store.find(st.home.getAsJsonArray("customs"), c -> integer(c, "id") == id);
    }

    static JsonObject project(Store st, int id) {
        return Store.find(st.home.getAsJsonArray("projects"), c -> integer(c, "id") == id);
    }

    static boolean isTop(JsonObject c) {
        return text(c, "pid").isEmpty() || text(c, "pid").equals("0");
    }

    static JsonObject comment(Store st, String id) {
        return Store.find(st.comments, c -> text(c, "id").equals(id));
    }

    /** A comment with every field the comment models read, seen by {@code viewer} (may be null). */
    static JsonObject commentView(Store st, JsonObject c, Store.User viewer) {
        JsonObject v = c.deepCopy();
        String id = text(c, "id");
        int replies = 0;
        for (JsonObject x : Store.list(st.comments)) if (text(x, "mid").equals(id)) replies++;
        Set<Integer> liked = st.likes.getOrDefault(Integer.parseInt(id), new HashSet<>());
        for (String k : new String[]{"pid", "mid"}) if (!v.has(k)) put(v, k, "0");
        for (String k : new String[]{"parent_user_id", "mid_parent_user_id", "parent_nickname", "parent_content", "overrule",
                "operate_time", "updatetime"}) if (!v.has(k)) put(v, k, "");
        put(v, "member_name", text(c, "nickname"));
        put(v, "reply_count", replies);
        put(v, "is_like", viewer != null && liked.contains(viewer.id) ? 1 : 0);
        put(v, "state", 1);
        put(v, "level", 1);
        put(v, "current_level", 1);
        if (!v.has("top")) put(v, "top", 0);
        if (!v.has("is_read")) put(v, "is_read", 1);
        return v;
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- home / find / search lists ----
        StubServer.Handler typeBanner = r -> ok(banners(st, "typeBanners"));
        s.onPlainAndToken("game/gameTypeBanner", "game/gameTypeBannerToken", typeBanner);
        s.on("game/gameBanner", r -> ok(banners(st, "rankBanners")));
        s.onPlainAndToken("game/push_day", "game/push_day_token", r -> ok(st.gameView(integer(st.home, "daily"))));
        s.onPlainAndToken("game/customGameAll", "game/customGameAllToken", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : Store.list(st.home.getAsJsonArray("modules"))) {
                if (m.has("custom_id")) list.add(obj("custom_list", customView(st, custom(st, integer(m, "custom_id")))));
                else {
                    JsonObject p = project(st, integer(m, "project_id")).deepCopy();
                    p.remove("game_ids");
                    list.add(obj("project_list", p));
                }
            }
            return ok(obj("list", list));
        });
        s.onPlainAndToken("game/customGame", "game/customGameToken", r -> {
            JsonObject c = r.has("custom_id") ? custom(st, r.num("custom_id", 0))
                    : Store.find(st.home.getAsJsonArray("customs"), x -> integer(x, "type") == r.num("type", 0));
            if (c == null) return ok(obj("custom", obj("id", 0), "list", new JsonArray()));
            List<JsonObject> games = Store.list(st.gameViews(c.getAsJsonArray("game_ids")));
            JsonArray list = r.has("custom_id") ? Store.page(games, r.page(), r.num("limit", 20)) : Store.array(games);
            return ok(obj("custom", customView(st, c), "list", list));
        });
        s.on("game/wxCpsGame", r -> ok(obj("custom", obj("id", 4, "title", "微信小游戏"),
                "list", Store.page(Store.list(st.home.getAsJsonArray("wxGames")), r.page(), r.num("limit", 10)))));
        s.onPlainAndToken("openserve/Ruletab", "openserve/RuleTabToken", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject srv : servers(st, 0, 0)) out.add(serverView(st, srv));
            return ok(Store.page(out, 1, 4));
        });
        s.onPlainAndToken("openserve/Gameall", "openserve/GameAllToken", r -> ok(Store.page(allGames(st), r.page(), r.num("limit", 10)))
                .total(allGames(st).size()));
        s.onPlainAndToken("openserve/Listall", "openserve/ListAllToken", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject srv : servers(st, 0, 0)) out.add(serverView(st, srv));
            for (JsonObject srv : servers(st, 1, 0)) out.add(serverView(st, srv));
            return ok(Store.page(out, r.page(), 10));
        });
        s.onPlainAndToken("game/new_game", "game/new_game_token", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : Store.list(st.home.getAsJsonArray("releases")))
                groups.add(obj("time", text(g, "time"), "list_son", st.gameViews(g.getAsJsonArray("game_ids"))));
            return ok(obj("list", Store.page(groups, r.page(), r.num("limit", 3))));
        });
        s.onPlainAndToken("game/gameList", "game/gameListToken", r -> {
            List<JsonObject> games = allGames(st);
            String type = r.str("game_type");
            if (type.equals("recommend")) games = Store.list(st.gameViews(st.home.getAsJsonArray("recommend")));
            if (r.has("game_type_id")) games.removeIf(g -> integer(g, "game_type_id") != r.num("game_type_id", 0));
            if (r.has("game_name")) games.removeIf(g -> !text(g, "name").contains(r.str("game_name")));
            if (r.has("type")) rank(games, r.num("type", 0));
            return ok(obj("list", Store.page(games, r.page(), r.num("limit", 10))));
        });
        s.onPlainAndToken("game/gameListOrder", "game/gameListOrderToken", r -> {
            // game_type 3 is the new-game ranking: newest first.
            List<JsonObject> games = allGames(st);
            rank(games, r.num("game_type", 3) == 3 ? 2 : r.num("game_type", 3));
            return ok(obj("list", Store.page(games, r.page(), 10)));
        });
        s.on("game/gameType", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.list(st.home.getAsJsonArray("categories"))) {
                if (r.str("game_type").equals("hot") && integer(c, "hot") != 1) continue;
                int num = 0;
                for (JsonObject g : Store.list(st.games)) if (integer(g, "game_type_id") == integer(c, "id")) num++;
                out.add(obj("id", integer(c, "id"), "name", text(c, "name"), "icon", text(c, "icon"), "num", num));
            }
            return ok(Store.page(out, r.page(), r.num("limit", 20)));
        });
        s.onPlainAndToken("Server/getServerListApp", "Server/getServerListAppToken", r -> {
            // The app shows "lastdayserverList" as its upcoming ("即将开服") list.
            List<JsonObject> today = new ArrayList<>(), upcoming = new ArrayList<>();
            for (JsonObject srv : servers(st, 0, 0)) today.add(serverView(st, srv));
            for (JsonObject srv : servers(st, 1, 0)) upcoming.add(serverView(st, srv));
            int limit = r.num("limit", 20);
            return ok(obj("todayserverList", Store.page(today, r.page(), limit),
                    "lastdayserverList", Store.page(upcoming, r.page(), limit)));
        });
        s.onPlainAndToken("recommend_search/guessLike", "recommend_search/guessLikeToken",
                r -> ok(st.gameViews(st.home.getAsJsonArray("guessLike"))));
        s.onPlainAndToken("game/projectGames", "game/projectGamesToken", r -> {
            JsonObject p = project(st, r.num("id", 0));
            if (p == null) throw fail("专题不存在");
            List<JsonObject> games = Store.list(st.gameViews(p.getAsJsonArray("game_ids")));
            return ok(obj("title", text(p, "title"), "subtitle", text(p, "subtitle"), "image", text(p, "image"),
                    "inside_image", text(p, "inside_image"), "list", Store.page(games, r.page(), 10)));
        });
        s.on("game/buyGame", r -> {
            Store.User u = r.login();
            List<JsonObject> games = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (JsonObject o : Store.list(u.spendOrders))
                if (seen.add(integer(o, "game_id")) && st.game(integer(o, "game_id")) != null) games.add(st.gameView(integer(o, "game_id")));
            return ok(obj("list", Store.page(games, r.page(), 10)));
        });

        // ---- game detail ----
        s.onPlainAndToken("game/gameDtile", "game/gameDtileToken", r -> ok(needGame(st, r.num("game_id", 0))));
        s.onPlainAndToken("game/gameMayLike", "game/gameMayLikeToken", r -> {
            JsonObject g = needGame(st, r.num("game_id", 0));
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject x : allGames(st))
                if (integer(x, "id") != integer(g, "id") && integer(x, "game_type_id") == integer(g, "game_type_id")) like.add(x);
            for (JsonObject x : allGames(st)) if (integer(x, "id") != integer(g, "id") && like.size() < 4 && !like.contains(x)) like.add(x);
            return ok(obj("list", Store.array(like)));
        });
        s.on("user/getLoginOnlineUrl", r -> {
            Store.User u = r.login();
            JsonObject g = needGame(st, r.num("game_id", 0));
            if (text(g, "game_url").isEmpty()) throw fail("该游戏暂不支持在线玩");
            st.subAccount(u, integer(g, "id"));
            return ok(obj("ticket_url", text(g, "game_url") + "?ticket=" + st.oneShot("ticket", String.valueOf(u.id))));
        });
        s.on("gameopenshow/gameMeter", r -> {
            int id = needGame(st, r.num("game_id", 0)).get("id").getAsInt();
            JsonObject d = new JsonObject();
            String[] keys = {"game_meter_first", "game_meter_now", "game_meter_next"};
            for (int k = 0; k < 3; k++) {
                JsonArray a = new JsonArray();
                for (JsonObject srv : servers(st, k - 1, id))
                    a.add(obj("id", integer(srv, "id"), "game_id", id, "name", text(srv, "name"), "starttime", Store.unix(text(srv, "starttime"))));
                d.add(keys[k], a);
            }
            return ok(d);
        });
        s.on("viptable/gameVip", r -> ok(byGame(st.detail.getAsJsonArray("vip"), r.num("game_id", 0))));
        s.on("Bt/getGamebt", r -> ok(obj("list", byGame(st.detail.getAsJsonArray("bt"), r.num("game_id", 0)))));
        s.on("Information/getAppInformationList", r -> {
            JsonArray a = byGame(st.detail.getAsJsonArray("information"), r.num("game_id", 0));
            for (JsonElement e : a) put(e.getAsJsonObject(), "game_name", text(st.game(r.num("game_id", 0)), "name"));
            return ok(obj("GameInformation", a));
        });
        StubServer.Handler article = r -> {
            String id = r.has("activity_id") ? r.str("activity_id") : r.str("information_id");
            JsonObject a = Store.find(st.detail.getAsJsonArray("information"), x -> text(x, "id").equals(id));
            if (a == null) throw fail("内容不存在");
            JsonObject v = st.gameView(integer(a, "game_id"));
            for (String k : a.keySet()) v.add(k, a.get(k));
            return ok(v);
        };
        s.on("Information/getInformationContent", article);
        s.on("Activity/getActivityContent", article);

        // ---- downloads ----
        s.on("game/gameDown", r -> {
            JsonObject g = needGame(st, r.num("game_id", 0));
            JsonObject raw = st.game(integer(g, "id"));
            raw.addProperty("downum", integer(raw, "downum") + 1);
            return msg("下载统计成功");
        });
        s.on("game/gameUrl", r -> ok(obj("fileurl", text(needGame(st, r.num("game_id", 0)), "fileurl"))));

        // ---- comments ----
        s.onPlainAndToken("Forum/nologinforumlist", "Forum/loginforumlist", r -> {
            int gameId = r.num("game_id", 0);
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : Store.list(st.comments))
                if (integer(c, "game_id") == gameId && isTop(c)) top.add(commentView(st, c, r.user()));
            top.sort(Comparator.comparing((JsonObject c) -> -integer(c, "top")).thenComparing(c -> -Long.parseLong(text(c, "createtime_unix"))));
            return ok(Store.page(top, r.page(), r.num("limit", 20)));
        });
        s.onPlainAndToken("Forum/nologinforumsublist", "Forum/loginforumsublist", r -> {
            JsonObject main = comment(st, r.str("id"));
            if (main == null) throw fail("评论不存在或已删除");
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject c : Store.list(st.comments))
                if (text(c, "mid").equals(text(main, "id"))) replies.add(commentView(st, c, r.user()));
            return ok(obj("subject", commentView(st, main, r.user()), "list", Store.page(replies, r.page(), 20)));
        });
        s.on("Forum/forumadd", r -> {
            Store.User u = r.login();
            JsonObject g = needGame(st, r.num("game_id", 0));
            String text = r.need("content", "请输入评论内容");
            if (text.length() > 500) throw fail("评论内容不能超过500字");
            st.comments.add(newComment(st, u, integer(g, "id"), text, null, null));
            return msg("评论成功");
        });
        s.on("Forum/forumreply", r -> {
            Store.User u = r.login();
            JsonObject main = comment(st, r.str("mid"));
            if (main == null) throw fail("评论不存在或已删除");
            JsonObject parent = r.str("id").isEmpty() ? main : comment(st, r.str("id"));
            if (parent == null) throw fail("评论不存在或已删除");
            String text = r.need("content", "请输入回复内容");
            st.comments.add(newComment(st, u, integer(main, "game_id"), text, main, parent));
            return msg("回复成功");
        });
        s.on("Forum/forumsupport", r -> {
            Store.User u = r.login();
            JsonObject c = comment(st, r.str("id"));
            if (c == null) throw fail("评论不存在或已删除");
            Set<Integer> liked = st.likes.computeIfAbsent(Integer.parseInt(text(c, "id")), k -> new HashSet<>());
            boolean on = liked.add(u.id);
            if (!on) liked.remove(u.id);
            c.addProperty("support", Math.max(0, integer(c, "support") + (on ? 1 : -1)));
            return ok(obj("data", integer(c, "support"), "is_like", on ? 1 : 0), on ? "点赞成功" : "已取消点赞");
        });
        s.on("forum/iReply", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.list(st.comments))
                if (text(c, "user_id").equals(String.valueOf(u.id))) out.add(0, commentView(st, c, u));
            return ok(obj("list", Store.page(out, r.page(), 10)));
        });
        s.on("forum/replyI", r -> ok(obj("list", Store.page(repliesToMe(st, r.login(), false), r.page(), 10))));
        s.on("forum/forumReadList", r -> {
            List<JsonObject> unread = repliesToMe(st, r.login(), true);
            return ok(obj("list", Store.array(unread), "is_read", unread.size()));
        });
        s.on("forum/replyRead", r -> {
            Store.User u = r.login();
            JsonObject c = comment(st, r.str("forum_id"));
            if (c != null && text(c, "parent_user_id").equals(String.valueOf(u.id))) c.addProperty("is_read", 1);
            return msg("操作成功");
        });

        // ---- gifts ----
        s.onPlainAndToken("Gift/getAppGiftList", "Gift/getGiftList", r -> {
            int gameId = r.num("game_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : Store.list(st.gifts))
                if ((gameId == 0 || st.game(gameId) == null || integer(g, "game_id") == gameId) && !expired(g)) out.add(giftView(st, g, r.user()));
            return ok(obj("list", Store.page(out, r.page(), r.num("limit", 20))));
        });
        s.on("Gift/getmyGiftList", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            // type 1: expired gifts, otherwise those still usable
            for (JsonObject g : Store.list(st.gifts))
                if (u.giftKeys.containsKey(integer(g, "id")) && expired(g) == (r.num("type", 2) == 1)) out.add(giftView(st, g, u));
            return ok(obj("list", Store.page(out, r.page(), 10), "total", out.size()));
        });
        s.on("Gift/getGiftPost", r -> {
            Store.User u = r.login();
            JsonObject g = Store.find(st.gifts, x -> integer(x, "id") == r.num("gift_id", 0));
            if (g == null) throw fail("礼包不存在");
            if (u.giftKeys.containsKey(integer(g, "id"))) throw fail("您已领取过该礼包");
            if (integer(g, "num") <= 0) throw fail("礼包已领完");
            String key = st.randomHex(5).toUpperCase();
            u.giftKeys.put(integer(g, "id"), key);
            g.addProperty("num", integer(g, "num") - 1);
            return ok(new JsonPrimitive(key), "领取成功");
        });

        // ---- coupons ----
        s.on("appcoupon/couponList", r -> {
            Store.User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.list(st.coupons.getAsJsonArray("game"))) {
                if (integer(c, "game_id") != r.num("game_id", 0)) continue;
                JsonObject v = c.deepCopy();
                put(v, "receive", u != null && u.couponIds.contains(integer(c, "id")) ? 1 : 0);
                out.add(v);
            }
            return ok(Store.page(out, r.page(), 10));
        });
        s.on("appcoupon/getCoupon", r -> {
            Store.User u = r.login();
            JsonObject c = coupon(st, r.num("coupon_id", 0));
            if (c == null) throw fail("优惠券不存在");
            if (!receive(st, u, c)) {
                StubServer.Res res = msg("您已领取过该优惠券");
                res.code = 10004;
                return res;
            }
            return msg("领取成功");
        });
        s.on("appcoupon/getCouponBatch", r -> {
            Store.User u = r.login();
            int got = 0;
            for (String id : r.str("coupon_id").split(",")) {
                JsonObject c = id.trim().matches("\\d+") ? coupon(st, Integer.parseInt(id.trim())) : null;
                if (c != null && receive(st, u, c)) got++;
            }
            if (got == 0) {
                StubServer.Res res = msg("您已领取过该优惠券");
                res.code = 10004;
                return res;
            }
            return msg("领取成功");
        });
        s.onPlainAndToken("gameopenshow/newcomer", "gameopenshow/newcomerToken", r -> {
            Store.User u = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : Store.list(st.coupons.getAsJsonArray("newcomer"))) {
                if (integer(c, "type") != r.num("type", 0)) continue;
                JsonObject v = c.deepCopy();
                put(v, "receive", u != null && u.couponIds.contains(integer(c, "id")) ? 1 : 2);
                list.add(v);
            }
            return ok(obj("list", list, "coupon_strategy_url", text(st.config, "couponStrategyUrl")));
        });
        s.on("newreward/getNewReward", r -> {
            Store.User u = r.user();
            boolean all = u != null;
            for (JsonObject c : Store.list(st.coupons.getAsJsonArray("newcomer")))
                if (integer(c, "type") == 0 && u != null && !u.couponIds.contains(integer(c, "id"))) all = false;
            return ok(obj("is_receive", all ? 2 : 1));
        });
        s.on("cardvoucher/myCoupon", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Store.list(u.coupons)) {
                if (integer(c, "status") == 1 && Store.unix(text(c, "endtime")) < Store.now()) c.addProperty("status", 3);
                if (integer(c, "status") == r.num("type", 1)) out.add(0, c);
            }
            return ok(Store.page(out, r.page(), 10)).total(out.size());
        });
        s.on("cardvoucher/myVoucher", r -> {
            Store.User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : Store.list(u.vouchers)) {
                // usebalance is what is left of the voucher (the app shows it as its amount).
                int status = Store.dec(text(v, "usebalance")).signum() <= 0 ? 2
                        : Store.unix(text(v, "endtime")) < Store.now() ? 3 : 1;
                if (status != r.num("type", 1)) continue;
                JsonObject x = v.deepCopy();
                put(x, "gamename", st.game(integer(v, "game_id")) == null ? "" : text(st.game(integer(v, "game_id")), "name"));
                out.add(x);
            }
            return ok(Store.page(out, r.page(), 10)).total(out.size());
        });
    }

    private static JsonObject needGame(Store st, int id) {
        JsonObject g = st.gameView(id);
        // A game that is not there is no data to the app (-202: its empty page).
        if (g == null) throw new StubServer.Fail(-202, "游戏不存在");
        return g;
    }

    private static JsonArray byGame(JsonArray all, int gameId) {
        JsonArray out = new JsonArray();
        for (JsonObject x : Store.list(all)) if (integer(x, "game_id") == gameId) out.add(x.deepCopy());
        return out;
    }

    private static JsonArray banners(Store st, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject b : Store.list(st.home.getAsJsonArray(key))) {
            JsonObject v = st.gameView(integer(b, "game_id"));
            if (v == null) continue;
            for (String k : b.keySet()) v.add(k, b.get(k));
            out.add(v);
        }
        return out;
    }

    private static JsonObject customView(Store st, JsonObject c) {
        JsonObject v = c.deepCopy();
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("game_ids")) ids.append(ids.length() == 0 ? "" : ",").append(e.getAsInt());
        put(v, "game_ids", ids.toString());
        put(v, "list_son", st.gameViews(c.getAsJsonArray("game_ids")));
        put(v, "status", 1);
        put(v, "user_name", "admin");
        return v;
    }

    /** Sorts games for a ranking: 1 by downloads, 2 newest first, 3 by best discount, else by sort. */
    private static void rank(List<JsonObject> games, int type) {
        Comparator<JsonObject> c = type == 1 ? Comparator.comparing((JsonObject g) -> -integer(g, "downum"))
                : type == 2 ? Comparator.comparing((JsonObject g) -> -Long.parseLong(text(g, "createtimes")))
                : type == 3 ? Comparator.comparing((JsonObject g) -> Store.dec(text(g, "discount")))
                : Comparator.comparing((JsonObject g) -> integer(g, "sort"));
        games.sort(c);
    }

    private static JsonObject newComment(Store st, Store.User u, int gameId, String text, JsonObject main, JsonObject parent) {
        long now = Store.now();
        JsonObject c = obj("id", String.valueOf(st.nextId()), "game_id", gameId, "user_id", String.valueOf(u.id),
                "nickname", u.nickname, "username", u.username, "portrait", u.portrait, "content", text, "support", 0, "top", 0,
                "createtime", Store.stamp(), "createtime_unix", now, "pid", "0", "mid", "0", "is_read", 1);
        if (main != null) {
            put(c, "pid", text(parent, "id"));
            put(c, "mid", text(main, "id"));
            put(c, "parent_user_id", text(parent, "user_id"));
            put(c, "mid_parent_user_id", text(main, "user_id"));
            put(c, "parent_nickname", text(parent, "nickname"));
            put(c, "parent_content", text(parent, "content"));
            put(c, "is_read", text(parent, "user_id").equals(String.valueOf(u.id)) ? 1 : 0);
        }
        return c;
    }

    /** Replies others wrote to u's comments, newest first; only unread ones when {@code unread}. */
    private static List<JsonObject> repliesToMe(Store st, Store.User u, boolean unread) {
        List<JsonObject> out = new ArrayList<>();
        String me = String.valueOf(u.id);
        for (JsonObject c : Store.list(st.comments))
            if (text(c, "parent_user_id").equals(me) && !text(c, "user_id").equals(me) && (!unread || integer(c, "is_read") == 0))
                out.add(0, commentView(st, c, u));
        return out;
    }

    private static boolean expired(JsonObject g) {
        return Store.unix(text(g, "endtime")) < Store.now();
    }

    private static JsonObject giftView(Store st, JsonObject g, Store.User u) {
        JsonObject v = g.deepCopy();
        JsonObject game = st.game(integer(g, "game_id"));
        String key = u == null ? null : u.giftKeys.get(integer(g, "id"));
        put(v, "gamename", game == null ? "" : text(game, "name"));
        put(v, "icon", game == null ? "" : text(game, "icon"));
        put(v, "gift_status", key != null ? 1 : 0);
        put(v, "key", key == null ? "" : key);
        return v;
    }

    static JsonObject coupon(Store st, int id) {
        JsonObject c = Store.find(st.coupons.getAsJsonArray("game"), x -> integer(x, "id") == id);
        return c != null ? c : Store.find(st.coupons.getAsJsonArray("newcomer"), x -> integer(x, "id") == id);
    }

    /** Gives u the coupon once; false when u already has it. */
    private static boolean receive(Store st, Store.User u, JsonObject c) {
        if (!u.couponIds.add(integer(c, "id"))) return false;
        JsonObject game = st.game(integer(c, "game_id"));
        long end = Store.now() + 7L * 86400;
        u.coupons.add(obj("id", integer(c, "id"), "game_id", integer(c, "game_id"), "game_name", game == null ? "全部游戏" : text(game, "name"),
                "name", c.has("name") ? text(c, "name") : "新人代金券", "amount", text(c, "amount"), "startfee", text(c, "threshold"),
                "condition", c.has("condition") ? text(c, "condition") : "满" + text(c, "threshold") + "元可用",
                "time_limit", c.has("time_limit") ? text(c, "time_limit") : text(c, "term_of"), "reasons", "", "status", 1, "range", text(c, "range"),
                "starttime", Store.stamp(),
                "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end * 1000)),
                "createtime", Store.stamp()));
        return true;
    }
}
