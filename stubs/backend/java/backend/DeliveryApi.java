// Stand-in backend for the app's servers: the courier's delivery tasks, made from the schedules of the orders in
// data/orders.json (status changes and milk shortages in data/delivery.json), with the delivery overview and lists,
// the milk-point table and the delivered statistics.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.str;

class DeliveryApi {

    static final String APP = "delivery-center/api/v1/deliveryApp/";
    static final String STAT = "order-center/api/v1/applet/delivery/order/";

    static void register(Backend b) {
        JsonObject data = b.data("delivery");
        JsonObject marks = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("statusRules")) {
            JsonObject rule = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.add("status", rule.get("status"));
            m.add("exceptionReport", rule.get("exceptionReport"));
            marks.add(rule.get("detailId").getAsString() + "_" + Backend.day(rule, "day"), m);
        }
        data.add("marks", marks);
        for (JsonElement e : data.getAsJsonArray("shortages")) {
            e.getAsJsonObject().addProperty("date", Backend.day(e.getAsJsonObject(), "day").toString());
        }

        b.route(APP + "deliveryOverview", r -> {
            LocalDate day = day(r.param("deliveryDate"));
            Map<String, JsonObject> points = new LinkedHashMap<>();
            for (JsonObject t : tasks(b, b.courierCode(r), day, day)) {
                JsonObject p = points.get(point(t));
                if (p == null) {
                    p = new JsonObject();
                    p.addProperty("deliveryDate", day.toString());
                    for (String k : new String[]{"province", "city", "county", "poiTitle", "address"}) {
                        p.add(k, t.get(k));
                    }
                    p.addProperty("deliveryStatus", "2");
                    p.addProperty("deliveryCount", 0);
                    p.addProperty("deliveryTotalCount", 0);
                    points.put(point(t), p);
                }
                String status = t.get("status").getAsString();
                if ("4".equals(status)) {
                    continue;
                }
                add(p, "deliveryCount", 1);
                add(p, "deliveryTotalCount", t.get("skuNum").getAsInt());
                if ("0".equals(status)) {
                    p.addProperty("deliveryStatus", "0");
                }
            }
            return Backend.ok(Backend.page(new ArrayList<>(points.values()), r));
        });

        b.route(APP + "overviewDetail", r -> Backend.ok(Backend.page(pointTasks(b, r), r)));

        b.route(APP + "status", r -> {
            String id = r.param("orderDeliveryId");
            String status = r.param("status");
            for (JsonObject t : tasks(b, b.courierCode(r), null, null)) {
                if (t.get("id").getAsString().equals(id) && ("2".equals(status) || "3".equals(status))) {
                    mark(b, id, status, r.param("exceptionReport"));
                    return Backend.ok(true);
                }
            }
            return OrderApi.no("配送单不存在");
        });

        b.route(APP + "overviewUpdateDelivered", r -> {
            int n = 0;
            for (JsonObject t : pointTasks(b, r)) {
                if ("0".equals(t.get("status").getAsString())) {
                    mark(b, t.get("id").getAsString(), "2", null);
                    n++;
                }
            }
            return n > 0 ? Backend.ok(true) : OrderApi.no("该配送点没有待配送的订单");
        });

        b.route(APP + "deliveryMilkSummary", r -> {
            int plan = 0;
            int actual = 0;
            for (List<JsonObject> list : milk(b, b.courierCode(r), day(r.param("deliveryDate"))).values()) {
                for (JsonObject t : list) {
                    plan += t.get("planNum").getAsInt();
                    actual += t.get("actualNum").getAsInt();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalPlanNum", plan);
            d.addProperty("totalActualNum", actual);
            return Backend.ok(d);
        });

        b.route(APP + "deliveryMilk", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (List<JsonObject> list : milk(b, b.courierCode(r), day(r.param("deliveryDate"))).values()) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"skuCode", "skuName", "mainPicture"}) {
                    row.add(k, list.get(0).get(k));
                }
                row.addProperty("planNum", 0);
                row.addProperty("actualNum", 0);
                for (JsonObject t : list) {
                    add(row, "planNum", t.get("planNum").getAsInt());
                    add(row, "actualNum", t.get("actualNum").getAsInt());
                }
                row.addProperty("deliveryStatus", shortage(row));
                rows.add(row);
            }
            return Backend.ok(Backend.page(rows, r));
        });

        b.route(APP + "deliveryMilkMember", r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> list = milk(b, b.courierCode(r), day(r.param("deliveryDate"))).get(r.param("skuCode"));
            for (JsonObject t : list == null ? new ArrayList<JsonObject>() : list) {
                JsonObject row = new JsonObject();
                row.add("memberName", t.get("receiver"));
                row.add("memberPhone", t.get("receiverPhone"));
                row.addProperty("address", t.get("address").getAsString() + t.get("houseNumber").getAsString());
                for (String k : new String[]{"childSaleOrderNo", "skuCode", "planNum", "actualNum"}) {
                    row.add(k, t.get(k));
                }
                row.addProperty("status", shortage(row));
                rows.add(row);
            }
            return Backend.ok(Backend.page(rows, r));
        });

        b.route(STAT + "totalNum", r -> {
            int sum = 0;
            for (JsonObject t : delivered(b, r)) {
                sum += t.get("skuNum").getAsInt();
            }
            return Backend.ok(sum);
        });

        b.route(STAT + "list", r -> {
            Map<String, JsonObject> bySku = new TreeMap<>();
            for (JsonObject t : delivered(b, r)) {
                JsonObject row = bySku.get(t.get("skuCode").getAsString());
                if (row == null) {
                    row = new JsonObject();
                    for (String k : new String[]{"skuCode", "skuName", "mainPicture", "deliveryDate"}) {
                        row.add(k, t.get(k));
                    }
                    row.addProperty("num", 0);
                    bySku.put(t.get("skuCode").getAsString(), row);
                }
                add(row, "num", t.get("skuNum").getAsInt());
                if (t.get("deliveryDate").getAsString().compareTo(row.get("deliveryDate").getAsString()) > 0) {
                    row.add("deliveryDate", t.get("deliveryDate"));
                }
            }
            return Backend.ok(Backend.page(new ArrayList<>(bySku.values()), r));
        });

        b.route(STAT + "list/detail", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : delivered(b, r)) {
                if (t.get("skuCode").getAsString().equals(r.param("skuCode"))) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"deliveryDate", "receiver", "receiverPhone", "childSaleOrderNo", "onceTimeNum",
                            "province", "city", "county", "poiTitle"}) {
                        row.add(k, t.get(k));
                    }
                    row.addProperty("address", t.get("address").getAsString() + t.get("houseNumber").getAsString());
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("deliveryDate").getAsString()).reversed());
            return Backend.ok(Backend.page(rows, r));
        });
    }

    /** The delivery days of an order detail: type 1 daily, 2 Monday to Friday, 3 every other day, 4 the weekdays of
     *  customSendRule (1 = Sunday ... 7 = Saturday), between beginDate and endDate, less its stopDates. */
    static List<LocalDate> days(JsonObject detail) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate begin = Backend.date(str(detail, "beginDate"));
        LocalDate end = Backend.date(str(detail, "endDate"));
        String type = str(detail, "type");
        String rule = str(detail, "customSendRule");
        List<String> weekdays = Arrays.asList(rule == null ? new String[0] : rule.split("-"));
        JsonArray stops = detail.has("stopDates") ? detail.getAsJsonArray("stopDates") : new JsonArray();
        for (LocalDate d = begin; d != null && !d.isAfter(end); d = d.plusDays(1)) {
            int dow = d.getDayOfWeek().getValue();
            boolean on = "2".equals(type) ? dow <= 5
                    : "3".equals(type) ? ChronoUnit.DAYS.between(begin, d) % 2 == 0
                    : "4".equals(type) ? weekdays.contains(String.valueOf(dow % 7 + 1))
                    : true;
            if (on && !stops.contains(new JsonPrimitive(d.toString()))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The courier's delivery tasks from..to (null = no bound): one per delivery day of each detail of the courier's
     *  paid, not cancelled child orders (returns have none). */
    static List<JsonObject> tasks(Backend b, String courier, LocalDate from, LocalDate to) {
        JsonObject marks = b.data("delivery").getAsJsonObject("marks");
        LocalDate today = LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : OrderApi.children(b)) {
            String st = str(c, "status");
            if (!courier.equals(str(c, "expressmanCode")) || "return".equals(str(c, "kind")) || "0".equals(st) || "11".equals(st)) {
                continue;
            }
            JsonObject a = CustomerApi.address(b, str(c, "addressId"));
            for (JsonElement e : c.getAsJsonArray("details")) {
                JsonObject x = e.getAsJsonObject();
                JsonObject sku = OrderApi.sku(b, str(x, "skuCode"));
                for (LocalDate d : days(x)) {
                    if (from != null && d.isBefore(from) || to != null && d.isAfter(to)) {
                        continue;
                    }
                    String id = x.get("id").getAsString() + "_" + d;
                    JsonObject m = marks.getAsJsonObject(id);
                    JsonObject t = new JsonObject();
                    t.addProperty("id", id);
                    t.addProperty("deliveryDate", d.toString());
                    t.addProperty("status", m != null ? m.get("status").getAsString() : d.isBefore(today) ? "2" : "0");
                    t.addProperty("exceptionReport", m != null ? str(m, "exceptionReport") : null);
                    t.add("childSaleOrderNo", c.get("childSaleOrderNo"));
                    t.add("childSaleOrderId", c.get("childSaleOrderId"));
                    t.add("memberId", c.get("memberId"));
                    t.add("receiver", a.get("name"));
                    t.add("receiverPhone", a.get("mobile"));
                    t.addProperty("address", CustomerApi.text(a));
                    t.add("houseNumber", a.get("houseNumber"));
                    t.add("province", a.get("provinceName"));
                    t.add("city", a.get("cityName"));
                    t.add("county", a.get("areaName"));
                    t.add("poiTitle", a.get("poiTitle"));
                    t.add("skuCode", sku.get("code"));
                    t.add("skuName", sku.get("name"));
                    t.addProperty("mainPicture", OrderApi.picture(b, sku));
                    t.add("skuNum", x.get("onceTimeNum"));
                    t.add("onceTimeNum", x.get("onceTimeNum"));
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** The tasks of the delivery point (province, city, county, poiTitle) on deliveryDate. */
    private static List<JsonObject> pointTasks(Backend b, Backend.Request r) {
        LocalDate day = day(r.param("deliveryDate"));
        String key = r.param("province") + "|" + r.param("city") + "|" + r.param("county") + "|" + r.param("poiTitle");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks(b, b.courierCode(r), day, day)) {
            if (point(t).equals(key)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The day's tasks (not cancelled) per SKU, each with planNum and the actualNum it was issued: the SKU's planned
     *  units less the courier's shortage that day, handed out in task order. */
    private static Map<String, List<JsonObject>> milk(Backend b, String courier, LocalDate day) {
        Map<String, List<JsonObject>> bySku = new LinkedHashMap<>();
        for (JsonObject t : tasks(b, courier, day, day)) {
            if (!"4".equals(t.get("status").getAsString())) {
                bySku.computeIfAbsent(t.get("skuCode").getAsString(), k -> new ArrayList<>()).add(t);
            }
        }
        for (Map.Entry<String, List<JsonObject>> e : bySku.entrySet()) {
            int left = 0;
            for (JsonObject t : e.getValue()) {
                left += t.get("skuNum").getAsInt();
            }
            for (JsonElement s : b.data("delivery").getAsJsonArray("shortages")) {
                JsonObject x = s.getAsJsonObject();
                if (courier.equals(str(x, "expressmanCode")) && e.getKey().equals(str(x, "skuCode"))
                        && day.toString().equals(str(x, "date"))) {
                    left -= x.get("short").getAsInt();
                }
            }
            for (JsonObject t : e.getValue()) {
                int need = t.get("skuNum").getAsInt();
                int got = Math.max(0, Math.min(need, left));
                left -= got;
                t.addProperty("planNum", need);
                t.addProperty("actualNum", got);
            }
        }
        return bySku;
    }

    /** The courier's delivered tasks with a delivery date from startDate to endDate. */
    private static List<JsonObject> delivered(Backend b, Backend.Request r) {
        String start = r.param("startDate");
        String end = r.param("endDate");
        List<JsonObject> out = new ArrayList<>();
        if (start != null && end != null) {
            for (JsonObject t : tasks(b, b.courierCode(r), Backend.date(start), Backend.date(end))) {
                if ("2".equals(t.get("status").getAsString())) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** Milk status: 0 all issued, 1 short, 2 none issued. */
    private static String shortage(JsonObject row) {
        int plan = row.get("planNum").getAsInt();
        int actual = row.get("actualNum").getAsInt();
        return actual >= plan ? "0" : actual > 0 ? "1" : "2";
    }

    private static void mark(Backend b, String id, String status, String report) {
        JsonObject m = new JsonObject();
        m.addProperty("status", status);
        m.addProperty("exceptionReport", report);
        b.data("delivery").getAsJsonObject("marks").add(id, m);
    }

    private static String point(JsonObject t) {
        return t.get("province").getAsString() + "|" + t.get("city").getAsString() + "|" + t.get("county").getAsString() + "|"
                + t.get("poiTitle").getAsString();
    }

    private static LocalDate day(String s) {
        return s == null ? LocalDate.now() : Backend.date(s);
    }

    private static void add(JsonObject o, String k, int n) {
        o.addProperty(k, o.get(k).getAsInt() + n);
    }
}
