// Stand-in backend for the app's servers: the courier's customers (members and their addresses), the couriers' delivery
// areas and the valet-order area check, kept in data/customers.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.str;

class CustomerApi {

    static final String LINK = "enterprise-center/api/v1/applet/postManAndMemberInfo/";
    static final String AREA = "enterprise-center/api/v1/delivery/postManAndMemberInfo/";

    /** The place fields an address row carries as stored. */
    static final String[] PLACE = {"houseNumber", "provinceName", "cityName", "areaName", "province", "city", "area",
            "poiTitle", "poiId", "latitude", "longitude"};

    static void register(Backend b) {
        b.route(LINK + "postManAndMemberInfoList", r -> {
            String code = b.courierCode(r);
            String query = r.param("queryData");
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : addresses(b)) {
                JsonObject a = e.getAsJsonObject();
                if (!live(a) || !code.equals(str(a, "postmanCode"))) {
                    continue;
                }
                if (query != null) {
                    String field = "1".equals(type) ? str(a, "name") : "2".equals(type) ? str(a, "mobile")
                            : text(a) + str(a, "houseNumber");
                    if (!field.contains(query.trim())) {
                        continue;
                    }
                }
                JsonObject row = new JsonObject();
                row.add("addressId", a.get("id"));
                row.add("username", a.get("name"));
                row.add("mobile", a.get("mobile"));
                for (String k : PLACE) {
                    row.add(k, a.get(k));
                }
                JsonObject m = memberBy(b, "id", str(a, "memberId"));
                row.add("memberId", a.get("memberId"));
                row.add("memberNo", m.get("code"));
                row.add("birthday", m.get("birthday"));
                rows.add(row);
            }
            return Backend.ok(Backend.page(rows, r));
        });

        b.route(AREA + "getPostmanInfoIdAreaInfo", r -> {
            JsonObject area = area(b, b.courierCode(r));
            if (area == null) {
                return Backend.fail("20010_0001", "该配送员没有配送片区");
            }
            JsonArray list = new JsonArray();
            double lat = 0;
            double lng = 0;
            int n = 0;
            for (JsonElement z : area.getAsJsonArray("zones")) {
                JsonObject zone = z.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement poly : zone.getAsJsonArray("polygons")) {
                    JsonArray points = new JsonArray();
                    for (JsonElement v : poly.getAsJsonArray()) {
                        JsonObject p = new JsonObject();
                        p.add("latitude", v.getAsJsonArray().get(0));
                        p.add("longitude", v.getAsJsonArray().get(1));
                        points.add(p);
                        lat += v.getAsJsonArray().get(0).getAsDouble();
                        lng += v.getAsJsonArray().get(1).getAsDouble();
                        n++;
                    }
                    JsonObject item = new JsonObject();
                    item.add("item", points);
                    items.add(item);
                }
                JsonObject vo = new JsonObject();
                vo.add("isSpecialArea", zone.get("isSpecialArea"));
                vo.add("specialAreaValue", zone.get("specialAreaValue"));
                vo.add("items", items);
                list.add(vo);
            }
            JsonObject center = new JsonObject();
            center.addProperty("latitude", n == 0 ? 0 : Math.round(lat / n * 1e6) / 1e6);
            center.addProperty("longitude", n == 0 ? 0 : Math.round(lng / n * 1e6) / 1e6);
            JsonObject d = new JsonObject();
            d.add("centerPoint", center);
            d.add("postmanInfoIdAreaInfoVOList", list);
            return Backend.ok(d);
        });

        b.route(AREA + "valetOrder", r -> {
            JsonObject courier = b.courier(r);
            String code = str(courier, "expressmanCode");
            double[] at = locate(b, r.param("address"), r.param("latitude"), r.param("longitude"));
            boolean own = false;
            boolean any = false;
            boolean shop = false;
            for (JsonElement e : b.data("customers").getAsJsonArray("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (at != null && inside(area, at[0], at[1])) {
                    String owner = str(area, "expressmanCode");
                    any = true;
                    own |= owner.equals(code);
                    shop |= str(courier, "shopCode").equals(str(AuthApi.courierBy(b, "expressmanCode", owner), "shopCode"));
                }
            }
            JsonObject mine = area(b, code);
            JsonObject d = new JsonObject();
            d.addProperty("shopInArea", own);
            d.addProperty("inArea", any);
            d.addProperty("spanArea", mine != null && mine.get("spanArea").getAsBoolean());
            d.addProperty("jurisdictionShop", shop);
            return Backend.ok(d);
        });

        b.route("member-center/api/v1/manage/member/detailByPhone", r -> {
            b.courier(r);
            JsonObject m = memberBy(b, "phone", r.param("phone"));
            return Backend.ok(m == null ? null : m.deepCopy());
        });

        b.route(LINK + "postManAndMemberInfoUpdate", r -> {
            String code = b.courierCode(r);
            JsonObject a = addressBy(b, r.param("addressId"));
            if (!live(a) || !code.equals(str(a, "postmanCode")) || !valid(r)) {
                return OrderApi.no("修改用户失败");
            }
            fill(a, r);
            JsonObject m = memberBy(b, "id", r.param("memberId"));
            if (m != null) {
                a.add("memberId", m.get("id"));
            }
            return Backend.ok(true);
        });

        b.route(LINK + "postManAndMemberInfoAdd", r -> {
            String code = b.courierCode(r);
            if (!valid(r)) {
                return OrderApi.no("添加用户失败");
            }
            JsonArray members = b.data("customers").getAsJsonArray("members");
            JsonObject m = memberBy(b, "id", r.param("memberId"));
            if (m == null) {
                m = memberBy(b, "phone", r.param("phone"));
            }
            if (m == null) {
                m = new JsonObject();
                String id = next(members);
                m.addProperty("id", id);
                m.addProperty("code", "M" + id);
                m.addProperty("name", r.param("username"));
                m.addProperty("phone", r.param("phone"));
                m.addProperty("birthday", r.param("birthday"));
                members.add(m);
            } else if (str(m, "birthday") == null && r.param("birthday") != null) {
                m.addProperty("birthday", r.param("birthday"));
            }
            JsonObject a = addressBy(b, r.param("addressId"));
            if (!live(a) || !m.get("id").equals(a.get("memberId"))) {
                a = new JsonObject();
                a.addProperty("id", next(addresses(b)));
                a.add("memberId", m.get("id"));
                a.addProperty("postmanCode", code);
                a.addProperty("createdBy", code);
                addresses(b).asList().add(0, a);
            }
            fill(a, r);
            return Backend.ok(true);
        });

        b.route(LINK + "postManAndMemberInfoDelete", r -> {
            String code = b.courierCode(r);
            JsonObject a = addressBy(b, r.param("addressId"));
            if (!live(a) || !code.equals(str(a, "postmanCode")) || !code.equals(str(a, "createdBy"))) {
                return OrderApi.no("该地址非您本人新增，不支持删除");
            }
            // Kept (its orders still show it) but gone from every list.
            a.addProperty("deleted", true);
            return Backend.ok(true);
        });

        b.route("member-center/api/v1/applet/member/address/page", r -> {
            b.courier(r);
            String memberId = r.param("memberId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : addresses(b)) {
                JsonObject a = e.getAsJsonObject();
                if (live(a) && a.get("memberId").getAsString().equals(memberId)) {
                    JsonObject row = new JsonObject();
                    row.add("id", a.get("id"));
                    row.add("memberId", a.get("memberId"));
                    row.add("name", a.get("name"));
                    row.add("mobile", a.get("mobile"));
                    for (String k : PLACE) {
                        row.add(k, a.get(k));
                    }
                    rows.add(row);
                }
            }
            return Backend.ok(Backend.page(rows, r));
        });
    }

    /** An add/update request names the customer, an 11-digit phone and where the address lies. */
    private static boolean valid(Backend.Request r) {
        String phone = r.param("phone");
        return r.param("username") != null && phone != null && phone.length() == 11
                && (r.param("latitude") != null || r.param("longitude") != null);
    }

    /** Copies the request's name, phone and place fields that are present into the address. */
    private static void fill(JsonObject a, Backend.Request r) {
        if (r.param("username") != null) {
            a.addProperty("name", r.param("username"));
        }
        a.addProperty("mobile", r.param("phone"));
        for (String k : PLACE) {
            if (r.param(k) != null) {
                a.addProperty(k, r.param(k));
            }
        }
        if (r.param("poiTitle") == null && r.param("address") != null) {
            a.addProperty("poiTitle", r.param("address"));
        }
        for (String k : PLACE) {
            if (!a.has(k)) {
                a.addProperty(k, "");
            }
        }
    }

    /** Where an address lies: its coordinates, else those of a stored address or place its text names; null if unknown. */
    private static double[] locate(Backend b, String text, String lat, String lng) {
        if (lat != null && lng != null) {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        }
        if (text == null) {
            return null;
        }
        for (JsonElement e : addresses(b)) {
            if (text.equals(text(e.getAsJsonObject()))) {
                JsonObject a = e.getAsJsonObject();
                return new double[]{a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()};
            }
        }
        for (JsonElement e : b.data("customers").getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (text.contains(p.get("title").getAsString())) {
                return new double[]{p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()};
            }
        }
        return null;
    }

    /** Whether the point lies in one of the area's polygons (ray casting, latitude as y and longitude as x). */
    static boolean inside(JsonObject area, double lat, double lng) {
        for (JsonElement z : area.getAsJsonArray("zones")) {
            for (JsonElement poly : z.getAsJsonObject().getAsJsonArray("polygons")) {
                JsonArray v = poly.getAsJsonArray();
                boolean in = false;
                for (int i = 0, j = v.size() - 1; i < v.size(); j = i++) {
                    double yi = v.get(i).getAsJsonArray().get(0).getAsDouble();
                    double xi = v.get(i).getAsJsonArray().get(1).getAsDouble();
                    double yj = v.get(j).getAsJsonArray().get(0).getAsDouble();
                    double xj = v.get(j).getAsJsonArray().get(1).getAsDouble();
                    if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                        in = !in;
                    }
                }
                if (in) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject area(Backend b, String expressmanCode) {
        for (JsonElement e : b.data("customers").getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("expressmanCode").getAsString().equals(expressmanCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean live(JsonObject a) {
        return a != null && !a.has("deleted");
    }

    static JsonArray addresses(Backend b) {
        return b.data("customers").getAsJsonArray("addresses");
    }

    static JsonObject address(Backend b, String id) {
        JsonObject a = addressBy(b, id);
        if (a == null) {
            throw new IllegalStateException("no address " + id);
        }
        return a;
    }

    private static JsonObject addressBy(Backend b, String id) {
        for (JsonElement e : addresses(b)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member whose field {@code key} equals value, or null. */
    static JsonObject memberBy(Backend b, String key, String value) {
        for (JsonElement e : b.data("customers").getAsJsonArray("members")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The address as the app writes it: province, city, district and place names run together. */
    static String text(JsonObject a) {
        return str(a, "provinceName") + str(a, "cityName") + str(a, "areaName") + str(a, "poiTitle");
    }

    /** One more than the largest numeric id in the list. */
    private static String next(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }
}
