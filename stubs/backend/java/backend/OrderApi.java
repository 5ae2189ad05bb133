// Stand-in backend for the app's servers: the courier's orders (list, detail, cancel, gift, change log) and messages, kept in
// data/orders.json (day offsets there become dates at start); also serves the product and gift pictures it names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.str;

class OrderApi {

    static final String ORDER = "order-center/api/v1/applet/delivery/";
    static final String MESSAGE = "message-center/api/v1/web/email/";

    /** A 4x4 blue PNG, the picture of every product and gift. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR42mPwmvAIjhiI4wAAyFIbwb3yp7AAAAAASUVORK5CYII=");

    static void register(Backend b) {
        prepare(b.data("orders"));

        b.prefix("img", r -> PNG);

        b.route(MESSAGE + "page", r -> {
            String code = b.courierCode(r);
            String type = r.param("msgType");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.data("orders").getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (code.equals(str(m, "expressmanCode")) && (type == null || "0".equals(type) || type.equals(str(m, "msgType")))) {
                    mine.add(m);
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "sentAt")).reversed());
            JsonObject page = Backend.page(mine, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("content")) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("read", true);
                JsonObject row = new JsonObject();
                row.add("msgType", m.get("msgType"));
                row.add("webTitle", m.get("title"));
                row.add("webContent", m.get("content"));
                row.add("childOrderNo", m.get("childOrderNo"));
                row.add("createdAt", m.get("sentAt"));
                JsonObject c = child(b, str(m, "childOrderNo"));
                JsonObject a = c == null ? null : CustomerApi.address(b, str(c, "addressId"));
                row.addProperty("userName", a == null ? "" : str(a, "name"));
                row.addProperty("phone", a == null ? "" : str(a, "mobile"));
                row.addProperty("address", a == null ? "" : CustomerApi.text(a) + str(a, "houseNumber"));
                rows.add(row);
            }
            page.add("content", rows);
            return Backend.ok(page);
        });

        b.route(MESSAGE + "unreadNum", r -> {
            String code = b.courierCode(r);
            String type = r.param("msgType");
            int n = 0;
            for (JsonElement e : b.data("orders").getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (code.equals(str(m, "expressmanCode")) && !m.get("read").getAsBoolean()
                        && (type == null || "0".equals(type) || type.equals(str(m, "msgType")))) {
                    n++;
                }
            }
            return Backend.ok(n);
        });

        b.route(ORDER + "getOrderRecord", r -> {
            b.courier(r);
            JsonObject c = child(b, r.param("childOrderNo"));
            if (c == null) {
                return Backend.fail("30010_0001", "订单不存在");
            }
            JsonObject d = new JsonObject();
            d.add("contentList", c.getAsJsonArray("records"));
            return Backend.ok(d);
        });

        b.route(ORDER + "order/giveOrderGift", r -> {
            String code = b.courierCode(r);
            JsonObject c = child(b, r.param("childOrderNo"));
            if (c == null || !code.equals(str(c, "expressmanCode"))) {
                return no("订单不存在");
            }
            String gift = str(c, "giftStatus");
            if (!"0".equals(gift) && !"1".equals(gift)) {
                return no("该订单没有待送达的赠品");
            }
            c.addProperty("giftStatus", "2");
            record(c, "赠品送达", "配送员已将赠品送达");
            return Backend.ok(true);
        });

        b.route(ORDER + "order/cancleTdAppFromApp", r -> {
            String code = b.courierCode(r);
            String no = r.param("orderNo");
            JsonObject c = child(b, no);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : children(b)) {
                if (code.equals(str(x, "expressmanCode")) && (str(x, "saleOrderNo").equals(no) || c != null && str(x, "saleOrderNo").equals(str(c, "saleOrderNo")))) {
                    all.add(x);
                }
            }
            if (all.isEmpty()) {
                return no("订单不存在");
            }
            for (JsonObject x : all) {
                if (!"0".equals(str(x, "status"))) {
                    return no("订单不是待支付状态，不能取消");
                }
            }
            for (JsonObject x : all) {
                x.addProperty("status", "11");
                record(x, "取消订单", "配送员取消了未支付的订单");
            }
            return Backend.ok(true);
        });

        b.prefix("order-center/api/v1/applet/retailBuyOrder/detail", r -> {
            b.courier(r);
            JsonObject c = child(b, r.rest);
            return c == null ? Backend.fail("30010_0001", "订单不存在") : Backend.ok(detail(b, c));
        });

        b.route(ORDER + "order/getMemberOrderPage", r -> {
            String code = b.courierCode(r);
            String memberNo = r.param("memberNo");
            String memberId = null;
            if (memberNo != null) {
                JsonObject m = CustomerApi.memberBy(b, "code", memberNo);
                memberId = m == null ? "" : str(m, "id");
            }
            String status = r.param("status");
            String query = r.param("queryData");
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : children(b)) {
                if ("return".equals(str(c, "kind")) || (memberId != null ? !memberId.equals(str(c, "memberId")) : !code.equals(str(c, "expressmanCode")))) {
                    continue;
                }
                String s = str(c, "status");
                // The "closed" tab (2) shows completed and service-ended orders.
                if (status != null && !status.equals(s) && !("2".equals(status) && "20".equals(s))) {
                    continue;
                }
                JsonObject a = CustomerApi.address(b, str(c, "addressId"));
                String where = CustomerApi.text(a) + str(a, "houseNumber");
                if (query != null) {
                    String field = "1".equals(type) ? str(a, "name") : "2".equals(type) ? str(a, "mobile")
                            : "3".equals(type) ? str(c, "childSaleOrderNo") + " " + str(c, "saleOrderNo") : where;
                    if (!field.contains(query.trim())) {
                        continue;
                    }
                }
                JsonObject o = new JsonObject();
                o.add("status", c.get("status"));
                o.add("childOrderNo", c.get("childSaleOrderNo"));
                o.add("childSaleOrderId", c.get("childSaleOrderId"));
                o.add("saleOrderNo", c.get("saleOrderNo"));
                o.add("createdAt", c.get("createdAt"));
                o.add("receiver", a.get("name"));
                o.add("receiverPhone", a.get("mobile"));
                o.addProperty("orderMemberAddress", where);
                o.add("giftStatus", c.get("giftStatus"));
                JsonArray goods = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("details")) {
                    JsonObject x = e.getAsJsonObject();
                    JsonObject sku = sku(b, str(x, "skuCode"));
                    JsonObject g = new JsonObject();
                    g.add("skuCode", sku.get("code"));
                    g.add("skuName", sku.get("name"));
                    g.addProperty("mainPicture", picture(b, sku));
                    g.addProperty("totalNum", DeliveryApi.days(x).size() * x.get("onceTimeNum").getAsInt());
                    goods.add(g);
                }
                o.add("deliveryOrderProductInfoVOList", goods);
                rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).thenComparing(o -> str(o, "childOrderNo")).reversed());
            return Backend.ok(Backend.page(rows, r));
        });
    }

    /** The detail of one child order as the order detail and renew screens read it. */
    static JsonObject detail(Backend b, JsonObject c) {
        JsonObject a = CustomerApi.address(b, str(c, "addressId"));
        JsonObject shop = shop(b, str(c, "shopCode"));
        double amount = value(b, c);
        JsonArray vos = new JsonArray();
        JsonArray eos = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("details")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject sku = sku(b, str(x, "skuCode"));
            int total = DeliveryApi.days(x).size() * x.get("onceTimeNum").getAsInt();
            JsonObject schedule = new JsonObject();
            schedule.add("childSaleOrderDetailId", x.get("id"));
            schedule.add("memberId", c.get("memberId"));
            schedule.add("type", x.get("type"));
            schedule.add("customSendRule", x.get("customSendRule"));
            schedule.add("onceTimeNum", x.get("onceTimeNum"));
            schedule.add("area", a.get("areaName"));
            schedule.add("areaCode", a.get("area"));
            schedule.add("startDate", x.get("beginDate"));
            schedule.add("endDate", x.get("endDate"));
            JsonArray schedules = new JsonArray();
            schedules.add(schedule);
            JsonObject summary = new JsonObject();
            summary.add("deliveryStartDate", x.get("beginDate"));
            summary.add("deliveryEndDate", x.get("endDate"));
            JsonObject vo = new JsonObject();
            vo.add("id", x.get("id"));
            vo.add("childSaleOrderDetailId", x.get("id"));
            vo.add("skuCode", sku.get("code"));
            vo.add("skuName", sku.get("name"));
            vo.addProperty("mainPicture", picture(b, sku));
            vo.addProperty("skuPrice", sku.get("price").getAsString());
            vo.add("onceTimeNum", x.get("onceTimeNum"));
            vo.add("type", x.get("type"));
            vo.add("customSendRule", x.get("customSendRule"));
            vo.addProperty("totalNum", total);
            vo.add("orderScheduleEO", schedules);
            vo.add("deliverySummaryVO", summary);
            vos.add(vo);
            JsonObject eo = x.deepCopy();
            eo.addProperty("skuNum", total);
            eos.add(eo);
        }
        double discount = c.has("discount") ? c.get("discount").getAsDouble() : 0;
        JsonObject d = new JsonObject();
        for (String k : new String[]{"childSaleOrderId", "childSaleOrderNo", "saleOrderId", "saleOrderNo", "orderType", "refund", "createdAt"}) {
            d.add(k, c.get(k));
        }
        d.add("orderStatus", c.get("status"));
        d.add("shopId", shop.get("shopId"));
        JsonObject info = new JsonObject();
        info.add("shopCode", c.get("shopCode"));
        info.add("saleOrderNo", c.get("saleOrderNo"));
        info.addProperty("totalAmount", Backend.money(amount));
        info.addProperty("realPayAmount", Backend.money(Math.max(0, amount - discount)));
        d.add("saleOrderInfo", info);
        JsonObject where = new JsonObject();
        where.add("memberAddressId", a.get("id"));
        where.add("memberId", c.get("memberId"));
        where.add("receiver", a.get("name"));
        where.add("receiverPhone", a.get("mobile"));
        where.addProperty("address", CustomerApi.text(a) + str(a, "houseNumber"));
        d.add("orderMemberAddressVO", where);
        JsonArray pay = new JsonArray();
        if (c.get("paid").getAsBoolean()) {
            JsonObject p = new JsonObject();
            p.add("createdAt", c.get("createdAt"));
            p.addProperty("payAmount", Backend.money(Math.max(0, amount - discount)));
            pay.add(p);
        }
        d.add("payInfoEOList", pay);
        JsonArray discounts = new JsonArray();
        if (discount > 0) {
            JsonObject m = new JsonObject();
            m.addProperty("money", Backend.money(discount));
            discounts.add(m);
        }
        d.add("orderDisCountVOList", discounts);
        JsonArray gifts = new JsonArray();
        if (c.has("gifts")) {
            for (JsonElement e : c.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("imageUrl", img(b, str(g, "picture")));
                gifts.add(g);
            }
        }
        d.add("orderGiftList", gifts);
        d.add("newChildSaleOrderDetailVOList", vos);
        d.add("childSaleOrderDetailEOList", eos);
        d.add("couriersSettingShop", setting(shop));
        JsonArray subs = new JsonArray();
        for (JsonObject x : children(b)) {
            if (str(c, "childSaleOrderNo").equals(str(x, "source"))) {
                JsonObject s = new JsonObject();
                s.add("exchangeChildOrderNo", x.get("childSaleOrderNo"));
                s.add("kind", x.get("kind"));
                s.add("createdAt", x.get("createdAt"));
                s.add("orderStatus", x.get("status"));
                s.add("skuName", sku(b, str(x.getAsJsonArray("details").get(0).getAsJsonObject(), "skuCode")).get("name"));
                subs.add(s);
            }
        }
        d.add("exchangeReturnOrderVOList", subs);
        return d;
    }

    /** Turns the seed's day offsets into dates, copies each order's keys into its children and starts their change logs. */
    static void prepare(JsonObject data) {
        offsets(data);
        for (JsonElement p : data.getAsJsonArray("orders")) {
            JsonObject parent = p.getAsJsonObject();
            for (JsonElement e : parent.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                for (String k : parent.keySet()) {
                    if (!k.equals("children") && !c.has(k)) {
                        c.add(k, parent.get(k));
                    }
                }
                c.addProperty("createdAt", str(c, "createdDate") + " " + str(c, "createdTime"));
                JsonArray log = new JsonArray();
                JsonObject first = new JsonObject();
                first.addProperty("title", !c.has("kind") ? "下单" : "exchange".equals(str(c, "kind")) ? "换奶下单" : "退奶申请");
                first.addProperty("text", str(c, "createdAt") + " 订单" + str(c, "childSaleOrderNo") + "创建");
                log.add(first);
                if (c.get("paid").getAsBoolean()) {
                    JsonObject paid = new JsonObject();
                    paid.addProperty("title", "支付成功");
                    paid.addProperty("text", str(c, "createdAt") + " 订单已支付");
                    log.add(paid);
                }
                if (c.has("records")) {
                    for (JsonElement r : c.getAsJsonArray("records")) {
                        JsonObject seed = r.getAsJsonObject();
                        JsonObject x = new JsonObject();
                        x.add("title", seed.get("title"));
                        x.addProperty("text", str(seed, "recordDate") + " " + str(seed, "text"));
                        log.add(x);
                    }
                }
                c.add("records", log);
            }
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("sentAt", str(m, "sentDate") + " " + str(m, "sentTime"));
        }
    }

    /** Adds xDate (yyyy-MM-dd) beside every integer xDay, anywhere in the tree. */
    private static void offsets(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                offsets(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("Day") && o.get(k).isJsonPrimitive() && o.get(k).getAsJsonPrimitive().isNumber()) {
                    o.addProperty(k.substring(0, k.length() - 3) + "Date", Backend.day(o, k).toString());
                } else {
                    offsets(o.get(k));
                }
            }
        }
    }

    /** Appends an entry to a child order's change log. */
    static void record(JsonObject c, String title, String text) {
        JsonObject x = new JsonObject();
        x.addProperty("title", title);
        x.addProperty("text", LocalDate.now() + " " + text);
        c.getAsJsonArray("records").add(x);
    }

    /** Every child order (parents' keys already copied in). */
    static List<JsonObject> children(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : b.data("orders").getAsJsonArray("orders")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    /** The child order with this number (or id), or null. */
    static JsonObject child(Backend b, String no) {
        for (JsonObject c : children(b)) {
            if (str(c, "childSaleOrderNo").equals(no) || str(c, "childSaleOrderId").equals(no)) {
                return c;
            }
        }
        return null;
    }

    /** The sku with this code, or null. */
    static JsonObject sku(Backend b, String code) {
        for (JsonElement e : b.data("orders").getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The delivery settings of the shop with this code (shopId, supplyLeadTime, cutOffTime), or null. */
    static JsonObject shop(Backend b, String code) {
        return b.data("orders").getAsJsonObject("shops").getAsJsonObject(String.valueOf(code));
    }

    /** The shop's lead time and cut-off time as the app reads them (couriersSettingShop). */
    static JsonObject setting(JsonObject shop) {
        JsonObject s = new JsonObject();
        s.add("supplyLeadTime", shop.get("supplyLeadTime"));
        s.add("cutOffTime", shop.get("cutOffTime"));
        return s;
    }

    /** The worth of the child order's lines: their units times their prices. */
    static double value(Backend b, JsonObject c) {
        double amount = 0;
        for (JsonElement e : c.getAsJsonArray("details")) {
            JsonObject x = e.getAsJsonObject();
            amount += DeliveryApi.days(x).size() * x.get("onceTimeNum").getAsInt() * sku(b, str(x, "skuCode")).get("price").getAsDouble();
        }
        return amount;
    }

    /** What the child order is to be paid: the payAmount it was priced at, else its worth less its discount. */
    static double due(Backend b, JsonObject c) {
        double discount = c.has("discount") ? c.get("discount").getAsDouble() : 0;
        return c.has("payAmount") ? c.get("payAmount").getAsDouble() : Math.max(0, value(b, c) - discount);
    }

    /** One more than the largest number in the key over all child orders; for a prefix, over the courier's orders when there are any. */
    static String next(Backend b, String key, String prefix, String courier) {
        long max = 0;
        long mine = 0;
        for (JsonObject c : children(b)) {
            String digits = String.valueOf(str(c, key)).replaceAll("\\D", "");
            long n = digits.isEmpty() ? 0 : Long.parseLong(digits);
            max = Math.max(max, n);
            if (courier != null && courier.equals(str(c, "expressmanCode"))) {
                mine = Math.max(mine, n);
            }
        }
        return (prefix == null ? "" : prefix) + ((mine > 0 ? mine : max) + 1);
    }

    /** One more than the largest id of an order line. */
    static String nextLineId(Backend b) {
        long id = 0;
        for (JsonObject c : children(b)) {
            for (JsonElement x : c.getAsJsonArray("details")) {
                id = Math.max(id, Long.parseLong(str(x.getAsJsonObject(), "id")));
            }
        }
        return String.valueOf(id + 1);
    }

    static String picture(Backend b, JsonObject sku) {
        return img(b, str(sku, "picture"));
    }

    /** The link of a picture file served under img/. */
    static String img(Backend b, String file) {
        return b.url() + "img/" + file;
    }

    /** A refusal whose data is false, for the callers that read data as a boolean. */
    static JsonObject no(String msg) {
        JsonObject o = Backend.fail("30010_0002", msg);
        o.addProperty("data", false);
        return o;
    }
}
