// Stand-in backend for the app's servers: login, the courier's user info and the app's update check (data/auth.json).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class AuthApi {

    static final String APK = "enterprise-center/api/v1/app/version/apk";

    static void register(Backend b) {
        b.route("enterprise-center/api/v1/applet/userInfo/doAuth", r -> {
            JsonObject c = courierBy(b, "loginName", r.param("loginName"));
            String password = r.param("password");
            if (c == null || password == null || !password.equals(c.get("password").getAsString())) {
                return Backend.loginReply("fail", "用户名或密码错误", null);
            }
            JsonObject body = new JsonObject();
            body.addProperty("jwt", b.issueToken(c));
            return Backend.loginReply("success", "登录成功", body);
        });

        b.route("enterprise-center/api/v1/applet/userInfo/getUserInfo", r -> {
            JsonObject c = b.courier(r);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"expressmanId", "expressmanCode", "expressmanName", "phoneNum", "shopId", "shopCode", "shopName"}) {
                d.add(k, c.get(k));
            }
            d.add("custCode", c.get("shopCode"));
            return Backend.ok(d);
        });

        b.route("enterprise-center/api/v1/app/version/latestVersion", r -> {
            JsonObject latest = null;
            for (JsonElement e : b.data("auth").getAsJsonArray("versions")) {
                if (latest == null || e.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = e.getAsJsonObject();
                }
            }
            JsonObject d = latest.deepCopy();
            d.addProperty("url", b.url() + APK + "/" + latest.get("versionCode").getAsInt());
            d.addProperty("size", apk(latest).length);
            return Backend.ok(d);
        });

        b.prefix(APK, r -> {
            for (JsonElement e : b.data("auth").getAsJsonArray("versions")) {
                if (e.getAsJsonObject().get("versionCode").getAsString().equals(r.rest)) {
                    return apk(e.getAsJsonObject());
                }
            }
            return Backend.fail("404", "没有此版本");
        });
    }

    /** The courier of data/auth.json whose field {@code key} equals value, or null. */
    static JsonObject courierBy(Backend b, String key, String value) {
        for (JsonElement e : b.data("auth").getAsJsonArray("couriers")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stand-in package file of a version: plain bytes naming it. */
    private static byte[] apk(JsonObject version) {
        return ("deyi.delivery " + version.get("versionName").getAsString() + " (" + version.get("versionCode").getAsInt() + ")\n")
                .getBytes(StandardCharsets.UTF_8);
    }
}
