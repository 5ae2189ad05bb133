// Stand-in backend for the app's servers: the courier's account (SMS codes, forgot/reset and change password), money records,
// wallet balance, the B2B and invite pages, the sales invite link and the banners, kept in data/account.json. The SMS gateway
// is not rebuilt: a code is kept here and printed on the console.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.str;

public class AccountApi {

    static final String USER = "enterprise-center/api/v1/applet/userInfo/";
    static final String SMS = "enterprise-center/api/v1/applet/sms/message/";
    static final long HOUR = 3600_000, CODE_LIFE = 5 * 60_000, VERIFIED_LIFE = 10 * 60_000;
    static final int SENDS_PER_HOUR = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        JsonObject account = b.data("account");
        account.add("sms", new JsonObject());

        b.prefix(SMS + "send", r -> {
            JsonObject c = AuthApi.courierBy(b, "loginName", r.rest);
            if (c == null) {
                return Backend.fail("3-2002-3000", "用户不存在");
            }
            String phone = str(c, "phoneNum");
            JsonObject s = sms(b, phone);
            long now = System.currentTimeMillis();
            JsonArray sent = new JsonArray();
            for (JsonElement t : s.getAsJsonArray("sent")) {
                if (now - t.getAsLong() < HOUR) {
                    sent.add(t);
                }
            }
            if (sent.size() >= SENDS_PER_HOUR) {
                return Backend.fail("3-2002-3001", "每小时只能发送三条验证码");
            }
            sent.add(now);
            s.add("sent", sent);
            s.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            s.addProperty("until", now + CODE_LIFE);
            System.out.println("backend: SMS to " + phone + ": 验证码 " + s.get("code").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("phoneNum", phone);
            return Backend.ok(d);
        });

        b.route(SMS + "verify", r -> {
            JsonObject s = sms(b, r.param("phoneNum"));
            String code = r.param("code");
            if (code == null || !code.equals(str(s, "code")) || System.currentTimeMillis() > s.get("until").getAsLong()) {
                return Backend.fail("3-2002-3002", "验证码错误");
            }
            s.remove("code");
            s.addProperty("verified", System.currentTimeMillis());
            return Backend.ok(true);
        });

        b.route(USER + "resetPassword", r -> {
            JsonObject c = AuthApi.courierBy(b, "loginName", r.param("username"));
            String phone = r.param("phoneNum");
            JsonObject s = sms(b, phone);
            if (c == null || !str(c, "phoneNum").equals(phone) || !s.has("verified")
                    || System.currentTimeMillis() - s.get("verified").getAsLong() > VERIFIED_LIFE) {
                return Backend.fail("3-2002-3003", "请先验证手机号");
            }
            String refused = refusal(r.param("newPassword"));
            if (refused != null) {
                return Backend.fail("3-2002-3004", refused);
            }
            c.addProperty("password", r.param("newPassword"));
            s.remove("verified");
            return Backend.ok(true);
        });

        b.route(USER + "changePassword", r -> {
            JsonObject c = b.courier(r);
            String refused = !c.get("loginName").getAsString().equals(r.param("username")) ? "只能修改自己的密码"
                    : refusal(r.param("newPassword"));
            if (refused != null) {
                JsonObject o = Backend.fail("3-2002-3004", refused);
                JsonObject error = new JsonObject();
                error.addProperty("message", refused);
                o.add("errorException", error);
                return o;
            }
            c.addProperty("password", r.param("newPassword"));
            return Backend.ok(true);
        });

        b.route("order-center/api/v1/manage/saleOrder/appOrders", r -> {
            String code = b.courierCode(r);
            LocalDateTime from = LocalDateTime.parse(r.param("startTime").trim(), Backend.TIME);
            LocalDateTime to = LocalDateTime.parse(r.param("endTime").trim(), Backend.TIME);
            String type = r.param("orderType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : account.getAsJsonArray("records")) {
                JsonObject rec = e.getAsJsonObject();
                LocalDateTime at = Backend.day(rec, "createdDay").atTime(LocalTime.parse(str(rec, "createdTime")));
                if (code.equals(str(rec, "expressmanCode")) && !at.isBefore(from) && !at.isAfter(to) && ofType(rec, type)) {
                    JsonObject row = rec.deepCopy();
                    row.addProperty("createdAt", at.format(Backend.TIME));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed());
            return Backend.ok(rows);
        });

        b.route("communication-center/api/v1/manage/market/getBalanceByCode", r -> {
            b.courier(r);
            JsonObject c = AuthApi.courierBy(b, "expressmanId", r.param("customerCode"));
            JsonObject d = new JsonObject();
            d.addProperty("result", c == null ? "0" : "1");
            if (c != null) {
                d.addProperty("balance", balance(b, str(c, "expressmanCode")));
            }
            return Backend.ok(d);
        });

        b.route(USER + "getEncryptedStringByApp", r -> {
            String code = b.courierCode(r);
            JsonObject body = new JsonObject();
            body.addProperty("url", b.url() + "page/b2b?user=" + Base64.getUrlEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)));
            JsonObject o = Backend.ok(null);
            o.add("body", body);
            return o;
        });

        b.route("enterprise-center/api/v1/manage/inviteInfo/generateCode", r -> {
            b.courier(r);
            String phone = r.param("phone");
            JsonObject invites = account.getAsJsonObject("invites");
            if (!invites.has(phone)) {
                invites.addProperty(phone, account.get("nextInviteId").getAsString());
                account.addProperty("nextInviteId", account.get("nextInviteId").getAsInt() + 1);
            }
            JsonObject d = new JsonObject();
            d.add("inviteId", invites.get(phone));
            d.addProperty("inviteUrl", b.url() + "page/invite?inviteId=" + invites.get(phone).getAsString());
            return Backend.ok(d);
        });

        b.route("enterprise-center/api/v1/manage/weChat/getUrlLink", r -> {
            b.courier(r);
            JsonObject d = new JsonObject();
            d.addProperty("urlLink", b.url() + "page/invite?" + r.param("query"));
            return Backend.ok(d);
        });

        b.route("enterprise-center/api/v1/delivery/content/banner", r -> {
            b.courier(r);
            JsonArray list = new JsonArray();
            JsonArray banners = account.getAsJsonArray("banners");
            for (int i = 0; i < banners.size(); i++) {
                JsonObject ban = banners.get(i).getAsJsonObject();
                if (ban.get("channel").getAsString().equals(r.param("channel"))) {
                    JsonObject row = new JsonObject();
                    row.add("title", ban.get("title"));
                    row.addProperty("createdAt", Backend.day(ban, "createdDay").toString());
                    row.addProperty("picture", OrderApi.img(b, str(ban, "picture")));
                    row.addProperty("link", b.url() + "page/activity?id=" + i);
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });

        b.prefix("page", r -> {
            r.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            String text;
            if ("b2b".equals(r.rest)) {
                String code = new String(Base64.getUrlDecoder().decode(r.param("user")), StandardCharsets.UTF_8);
                JsonObject c = AuthApi.courierBy(b, "expressmanCode", code);
                text = "<h3>B2B 订货充值</h3><p>配送员 " + str(c, "expressmanName") + " (" + code + ")</p><p>预付款余额 ¥" + balance(b, code) + "</p>";
            } else if ("invite".equals(r.rest)) {
                String inviter = "";
                for (String phone : account.getAsJsonObject("invites").keySet()) {
                    if (account.getAsJsonObject("invites").get(phone).getAsString().equals(r.param("inviteId"))) {
                        JsonObject c = AuthApi.courierBy(b, "phoneNum", phone);
                        inviter = c == null ? "" : str(c, "expressmanName");
                    }
                }
                text = "<h3>鲜奶到家</h3><p>" + inviter + " 邀请您订奶</p>";
            } else {
                text = "<h3>" + str(account.getAsJsonArray("banners").get(r.intParam("id", 0)).getAsJsonObject(), "title") + "</h3>";
            }
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    /** For tests: the SMS code last sent to this phone and not yet used, or null (the stand-in for reading the courier's phone). */
    public static String lastCode(Backend b, String phone) {
        return str(sms(b, phone), "code");
    }

    /** The SMS state of one phone: sent (times of the sends), code, until, verified. */
    private static JsonObject sms(Backend b, String phone) {
        JsonObject all = b.data("account").getAsJsonObject("sms");
        String key = String.valueOf(phone);
        if (!all.has(key)) {
            JsonObject s = new JsonObject();
            s.add("sent", new JsonArray());
            all.add(key, s);
        }
        return all.getAsJsonObject(key);
    }

    /** Why a new password is refused (the app's rule: 8 to 16 characters), or null. */
    private static String refusal(String password) {
        return password == null || password.length() < 8 || password.length() > 16 ? "密码长度为8-16位" : null;
    }

    /** Billing tabs: 0 all, 1 支出 (payments), 2 退单, 3 续订, 4 换奶. */
    private static boolean ofType(JsonObject rec, String type) {
        switch (type == null ? "0" : type) {
            case "1":
                return "1".equals(str(rec, "payStatus"));
            case "2":
                return "退单".equals(str(rec, "orderType"));
            case "3":
                return "续订".equals(str(rec, "orderType"));
            case "4":
                return "换奶".equals(str(rec, "orderType"));
            default:
                return true;
        }
    }

    /** The courier's wallet, kept in data/shop.json "wallets" (ShopApi's pay/batch debits it). */
    static String balance(Backend b, String code) {
        JsonObject wallets = b.data("shop").getAsJsonObject("wallets");
        JsonElement w = wallets.get(code);
        return Backend.money(w == null ? 0 : w.getAsDouble());
    }
}
