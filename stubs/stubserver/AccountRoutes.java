// Stand-in for the platform's API server (not to be had): account, SMS, profile, help, start-up config, upload and wallet endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.ok;
import static stubserver.Store.obj;
import static stubserver.Store.text;
import static stubserver.Store.integer;

/** Account, help, start-up and wallet endpoints. */
final class AccountRoutes {

    private static final List<String> SMS_TYPES =
            Arrays.asList("login_phone", "forgetcode", "bindMobile", "modPaycode", "changeMobileFirst");

    private AccountRoutes() {
    }

    /** Checks and uses up the SMS code sent to mobile for type. */
    static void checkSms(Store st, String mobile, String type, String code) {
        String sent = st.smsCodes.get(mobile + "|" + type);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (sent == null || !sent.equals(code)) throw fail("验证码错误");
        st.smsCodes.remove(mobile + "|" + type);
    }

    static void checkPassword(String pw) {
        if (pw.length() < 6 || pw.length() > 20) throw fail("密码长度为6-20位");
    }

    /** Checks the wallet pay password of u. */
    static void checkPayPassword(Store.User u, String pw) {
        if (u.payPassword.isEmpty()) throw fail("请先设置支付密码");
        if (!u.payPassword.equals(pw)) throw fail("支付密码错误");
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- session ----
        s.on("user/login", r -> {
            String name = r.need("username", "请输入账号");
            Store.User u = st.byName(name);
            if (u == null) u = st.byMobile(name);
            if (u == null || u.password.isEmpty() || !u.password.equals(r.str("password"))) throw fail("账号或密码错误");
            st.issueToken(u);
            return ok(st.userInfo(u), "登录成功");
        });
        s.on("user/login_phone", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkSms(st, mobile, "login_phone", r.str("sms_code"));
            Store.User u = st.byMobile(mobile);
            if (u == null) u = st.newUser(st.generateUsername(), "", mobile);
            st.issueToken(u);
            JsonObject d = st.userInfo(u);
            d.addProperty("is_password", u.password.isEmpty() ? 1 : 0);
            return ok(d, "登录成功");
        });
        s.on("user/register", r -> {
            String name = r.need("username", "请输入用户名");
            if (!name.matches("[A-Za-z0-9_]{4,20}")) throw fail("用户名为4-20位字母或数字");
            String pw = r.str("password");
            checkPassword(pw);
            if (st.byName(name) != null) throw fail("该用户名已被注册");
            String mobile = r.str("mobile");
            if (!mobile.isEmpty()) {
                checkSms(st, mobile, "login_phone", r.str("sms_code"));
                if (st.byMobile(mobile) != null) throw fail("该手机号已被注册");
            }
            Store.User u = st.newUser(name, pw, mobile);
            u.email = r.str("email");
            st.issueToken(u);
            return ok(st.userInfo(u), "注册成功");
        });
        s.on("user/getGenerateUsername", r -> ok(new JsonPrimitive(st.generateUsername())));
        s.on("Many/sendCode", r -> {
            String mobile = r.str("mobile"), type = r.str("type");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (!SMS_TYPES.contains(type)) throw fail("验证码类型错误");
            Store.User owner = st.byMobile(mobile);
            if (type.equals("forgetcode") && owner == null) throw fail("该手机号未注册");
            if (type.equals("bindMobile") && owner != null) throw fail("该手机号已被绑定");
            st.smsCodes.put(mobile + "|" + type, st.randomDigits(6));
            return msg("验证码已发送");
        });
        s.on("user/forgetCode", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkSms(st, mobile, "forgetcode", r.str("sms_code"));
            if (st.byMobile(mobile) == null) throw fail("该手机号未注册");
            return ok(obj("token", st.oneShot("reset", mobile)));
        });
        s.on("user/forgetPasswordNew", r -> {
            String mobile = r.str("mobile");
            String owner = st.takeOneShot("reset", r.str("token"));
            if (owner == null || !owner.equals(mobile)) throw fail("验证已失效，请重新获取验证码");
            String pw = r.str("password");
            checkPassword(pw);
            Store.User u = st.byMobile(mobile);
            u.password = pw;
            return ok(st.userInfo(u), "密码重置成功");
        });
        s.on("user/setPassword", r -> {
            Store.User u = r.login();
            String pw = r.str("password");
            checkPassword(pw);
            u.password = pw;
            return ok(st.userInfo(u), "设置成功");
        });
        s.on("authorization/login", r -> {
            Store.User u = r.login();
            JsonObject g = st.game(r.num("game_id", 0));
            if (g == null) throw fail("游戏不存在");
            if (r.str("accesskey").isEmpty()) throw fail("授权参数错误");
            st.subAccount(u, integer(g, "id"));
            JsonObject d = st.userInfo(u);
            JsonObject acc = d.getAsJsonObject("userInfo");
            acc.addProperty("game_id", integer(g, "id"));
            acc.addProperty("game_icon", text(g, "icon"));
            return ok(d, "授权成功");
        });
        s.on("Many/agreement", r -> ok(st.config.get("agreement")));

        // ---- profile ----
        s.on("user/getUserInfo", r -> ok(st.userInfo(r.login())));
        s.on("totalarch/Total", r -> {
            Store.User u = r.login();
            return ok(obj("money", Store.money(u.money), "cardtotal", String.valueOf(u.coupons.size() + u.vouchers.size()),
                    "gifttotal", String.valueOf(u.giftKeys.size())));
        });
        s.on("user/uploadPortraitApp", r -> {
            Store.User u = r.login();
            u.portrait = r.need("portrait", "头像上传失败");
            return ok(st.userInfo(u), "修改成功");
        });
        s.on("user/changeNickName", r -> {
            Store.User u = r.login();
            String name = r.need("nickname", "请输入昵称");
            if (name.length() > 12) throw fail("昵称不能超过12个字");
            u.nickname = name;
            return ok(st.userInfo(u), "修改成功");
        });
        s.on("user/changePassword", r -> {
            Store.User u = r.login();
            if (!u.password.isEmpty() && !u.password.equals(r.str("old_password"))) throw fail("原密码错误");
            String pw = r.str("new_password");
            checkPassword(pw);
            if (!pw.equals(r.str("new_again_password"))) throw fail("两次输入的密码不一致");
            u.password = pw;
            return ok(st.userInfo(u), "修改成功");
        });
        s.on("user/getUserRename", r -> {
            Store.User u = r.login();
            if (!u.realname.isEmpty()) throw fail("您已完成实名认证");
            String name = r.need("realname", "请输入真实姓名");
            String id = r.str("idcard");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("请输入正确的身份证号");
            u.realname = name;
            u.idcard = id;
            return ok(obj("realname", name, "idcard", id), "认证成功");
        });
        s.on("user/modPaycode", r -> {
            Store.User u = r.login();
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.equals(u.mobile)) throw fail("手机号与绑定手机号不一致");
            checkSms(st, mobile, "modPaycode", r.str("sms_code"));
            return ok(obj("token", st.oneShot("paycode", String.valueOf(u.id))));
        });
        s.on("user/modPayPasswordNew", r -> {
            Store.User u = r.login();
            String owner = st.takeOneShot("paycode", r.str("tokens"));
            if (owner == null || !owner.equals(String.valueOf(u.id))) throw fail("验证已失效，请重新获取验证码");
            String pw = r.str("pay_password");
            if (!pw.matches("\\d{6}")) throw fail("支付密码为6位数字");
            u.payPassword = pw;
            return ok(st.userInfo(u), "支付密码设置成功");
        });
        s.on("user/bindMobile", r -> {
            Store.User u = r.login();
            String mobile = r.need("mobile", "请输入手机号");
            checkSms(st, mobile, "bindMobile", r.str("sms_code"));
            if (!u.mobile.isEmpty() && !u.mobileChangeOk) throw fail("请先验证原手机号");
            Store.User other = st.byMobile(mobile);
            if (other != null && other != u) throw fail("该手机号已被绑定");
            u.mobile = mobile;
            u.mobileChangeOk = false;
            return ok(st.userInfo(u), "绑定成功");
        });
        s.on("user/changeMobileFirst", r -> {
            Store.User u = r.login();
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.equals(u.mobile)) throw fail("手机号与绑定手机号不一致");
            checkSms(st, mobile, "changeMobileFirst", r.str("sms_code"));
            u.mobileChangeOk = true;
            return ok(obj("status", 1), "验证成功");
        });
        s.on("user/getShare", r -> ok(st.config.get("share")));

        // ---- help / customer service ----
        s.on("Many/basicConfig", r -> ok(st.config.get("basicConfig")));
        s.on("articles/getQuestionType", r -> ok(obj("typeList", st.config.get("questionTypes"))));
        s.on("articles/getQuestion", r -> {
            int type = r.num("type_id", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : Store.list(st.config.getAsJsonArray("questions")))
                if (type == 0 || integer(q, "type_id") == type) all.add(q);
            return ok(obj("total", all.size(), "questionList", Store.page(all, r.page(), 10)));
        });
        s.on("articles/getQuestionContent", r -> {
            JsonObject q = Store.find(st.config.getAsJsonArray("questions"), x -> integer(x, "id") == r.num("question_id", 0));
            if (q == null) throw fail("问题不存在");
            return ok(obj("question", q));
        });
        s.on("Paper/getPaperUrl", r -> ok(new JsonPrimitive(text(st.config, "paperUrl") + "?type=" + r.num("paper_type", 0))));

        // ---- start-up dialogs, stats, upload ----
        // isup 0: no newer version, so the answer carries no download link
        s.on("Many/appisUpdate", r -> {
            JsonObject up = st.config.getAsJsonObject("appUpdate").deepCopy();
            if (integer(up, "isup") == 0) up.remove("href");
            return ok(up);
        });
        s.onPlainAndToken("Many/gameNoTokenNotice", "Many/gameNotice", r -> ok(st.config.get("notice")));
        s.onPlainAndToken("summer/getSummerData", "summer/getSummerDataToken", r -> ok(st.config.get("summer")));
        s.on("Screen/PlaqueScreen", r -> ok(st.config.get("plaque")));
        s.onPlainAndToken("Paper/getNoLoginPaperList", "Paper/getPaperList", r -> ok(st.config.get("paper")));
        s.on("Screen/SplashRecord", r -> ok(st.config.get("splash")));
        s.on("Many/app_version", r -> ok(st.config.get("appVersion")));
        StubServer.Handler record = r -> {
            JsonObject e = obj("path", r.path, "time", Store.now());
            for (Map.Entry<String, String> p : r.params.entrySet())
                if (!p.getKey().equals("sign")) e.addProperty(p.getKey(), p.getValue());
            st.events.add(e);
            return msg("操作成功");
        };
        s.on("ad_behavior/activateEvent", record);
        s.onPlainAndToken("manage/setManageData", "manage/setManageDataToken", record);
        s.on("user/publicUpload", r -> {
            r.login();
            if (r.files.isEmpty()) throw fail("请选择图片");
            JsonArray urls = new JsonArray();
            List<String> keys = new ArrayList<>(r.files.keySet());
            keys.sort((a, b) -> Integer.compare(index(a), index(b)));
            for (String k : keys) {
                String name = r.fileNames.get(k);
                String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
                String file = st.randomHex(8) + ext;
                st.uploads.put(file, r.files.get(k));
                urls.add(st.base + "uploads/" + file);
            }
            return ok(urls, "上传成功");
        });

        // ---- wallet ----
        s.on("parking/getUserInfo", r -> {
            Store.User u = r.login();
            return ok(obj("userali", u.userali, "useraliname", u.useraliname, "money", Store.money(u.money),
                    "realname", u.realname, "idcard", u.idcard, "paypassword", u.payPassword.isEmpty() ? "" : "1",
                    "mobile", u.mobile, "welfare", Store.money(u.welfare), "usablemoney", Store.money(u.money)));
        });
        s.on("parking/getParkingList", r -> {
            Store.User u = r.login();
            // The app sends "income" / "expenditure" (blank for all); 1 / 2 are the record types.
            String type = r.str("code");
            int code = type.equals("income") ? 1 : type.equals("expenditure") ? 2 : r.num("code", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject rec : Store.list(u.records)) if (code == 0 || integer(rec, "money_type") == code) all.add(0, rec);
            return ok(obj("list", Store.page(all, r.page(), 10)));
        });
        s.on("parking/useraliCreate", r -> {
            Store.User u = r.login();
            String account = r.need("userali", "请输入支付宝账号");
            String name = r.need("useraliname", "请输入支付宝姓名");
            if (!u.realname.isEmpty() && !u.realname.equals(name)) throw fail("支付宝姓名须与实名认证姓名一致");
            u.userali = account;
            u.useraliname = name;
            return msg("绑定成功");
        });
        s.on("parking/cashOrder", r -> {
            Store.User u = r.login();
            if (u.userali.isEmpty()) throw fail("请先绑定支付宝");
            BigDecimal amount = Store.dec(r.str("money"));
            if (amount.signum() <= 0) throw fail("请输入提现金额");
            checkPayPassword(u, r.str("pay_password"));
            if (u.money.compareTo(amount) < 0) throw fail("可提现余额不足");
            u.money = u.money.subtract(amount);
            st.addRecord(u, "提现到支付宝", "提现", amount, false);
            return msg("提现申请已提交");
        });
    }

    /** The number inside "image[3]", or -1 for "image". */
    private static int index(String key) {
        int a = key.indexOf('['), b = key.indexOf(']');
        try {
            return a >= 0 && b > a ? Integer.parseInt(key.substring(a + 1, b)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
