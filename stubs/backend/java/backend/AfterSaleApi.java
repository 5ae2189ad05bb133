// Stand-in backend for the app's servers: stopping, replacing and returning milk on the courier's child orders of
// data/orders.json (stop dates go into a line's stopDates, exchange and return orders become children of the same order),
// previews, stop orders and return limits in data/aftersale.json (the difference of an exchange is paid by ShopApi's pay/batch).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import static backend.Backend.str;

class AfterSaleApi {

    static final String APPLET = "order-center/api/v1/applet/";
    static final String REFUSED = "30010_0047";

    static void register(Backend b) {

        // ---- stop milk ----

        b.route(OrderApi.ORDER + "getReturnApply", r -> {
            JsonObject c = open(b, r, r.param("childSaleOrderNo"));
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            LocalDate from = earliest(shop, shop.get("supplyLeadTime").getAsInt());
            JsonArray goods = new JsonArray();
            for (JsonObject x : lines(c)) {
                if (after(x, from).isEmpty()) {
                    continue;
                }
                JsonObject sku = OrderApi.sku(b, str(x, "skuCode"));
                JsonObject g = new JsonObject();
                g.add("id", x.get("id"));
                g.add("skuName", sku.get("name"));
                g.addProperty("totalNum", DeliveryApi.days(x).size() * once(x));
                g.addProperty("skuPrice", sku.get("price").getAsString());
                g.add("startTime", x.get("beginDate"));
                g.add("endTime", x.get("endDate"));
                g.addProperty("pic", OrderApi.picture(b, sku));
                g.add("type", x.get("type"));
                g.add("onceTimeNum", x.get("onceTimeNum"));
                g.add("customSendRule", x.get("customSendRule"));
                goods.add(g);
            }
            JsonObject d = new JsonObject();
            d.add("shopCode", c.get("shopCode"));
            d.add("couriersSettingShop", OrderApi.setting(shop));
            d.add("goodList", goods);
            return Backend.ok(d);
        });

        // The delivery days of the chosen lines from the first day a stop can still reach (lead time and cut-off time).
        b.route(OrderApi.ORDER + "getCanStopDate", r -> {
            JsonObject c = open(b, r, r.param("childOrderId"));
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            LocalDate from = earliest(shop, shop.get("supplyLeadTime").getAsInt());
            TreeSet<String> dates = new TreeSet<>();
            for (JsonObject x : chosen(c, r.json.getAsJsonObject().getAsJsonArray("details"))) {
                for (LocalDate d : after(x, from)) {
                    dates.add(d.toString());
                }
            }
            JsonObject d = new JsonObject();
            d.add("stopDates", Backend.GSON.toJsonTree(dates));
            return Backend.ok(d);
        });

        // How many units the stop dates take off the lines; the uuid names this choice of lines and dates.
        b.route(OrderApi.ORDER + "stop", r -> {
            String code = b.courierCode(r);
            JsonObject o = r.json.getAsJsonObject();
            List<String> stops = texts(o.getAsJsonArray("stopDates"));
            List<String> ids = new ArrayList<>();
            int num = 0;
            for (JsonElement id : o.getAsJsonArray("orderDetailIds")) {
                ids.add(id.getAsString());
                JsonObject c = owner(b, id.getAsString());
                if (c == null || !code.equals(str(c, "expressmanCode"))) {
                    return Backend.fail("30010_0001", "商品不存在");
                }
                JsonObject x = line(c, id.getAsString());
                num += stopped(x, stops).size() * once(x);
            }
            JsonObject d = new JsonObject();
            d.addProperty("num", num);
            d.addProperty("uuid", remember(b, stopChoice(ids, stops)));
            return Backend.ok(d);
        });

        // Takes the stop dates off the chosen lines, delivers the stopped units again as the delivery way says (1 after the
        // line's end, 2 all at once on the focus date, 3 from the focus date on) and puts the order in the stop state (4). A uuid sent
        // must name the same lines and dates.
        b.route(OrderApi.ORDER + "createStopOrder", r -> {
            JsonObject c = open(b, r, r.param("childOrderId"));
            JsonObject o = r.json.getAsJsonObject();
            List<JsonObject> chosen = chosen(c, o.getAsJsonArray("details"));
            List<String> stops = texts(o.getAsJsonArray("stopDates"));
            int way = r.intParam("deliveryWay", 0);
            String focus = r.param("focusDeliveryDate") == null ? null : Backend.date(r.param("focusDeliveryDate")).toString();
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            LocalDate from = earliest(shop, shop.get("supplyLeadTime").getAsInt());
            if (chosen.isEmpty() || stops.isEmpty() || way < 1 || way > 3) {
                return Backend.fail("30010_0002", "请选择停奶商品、日期和投递方式");
            }
            for (String s : stops) {
                if (!"false".equals(r.param("checkLimitDate")) && Backend.date(s).isBefore(from)) {
                    return Backend.fail("30010_0002", s + "已过截单时间，不能停奶");
                }
            }
            if (way > 1 && (focus == null || stops.contains(focus) || Backend.date(focus).isBefore(from)
                    || Backend.date(focus).isAfter(lastDay(c)))) {
                return Backend.fail("30010_0002", "请选择停奶日期以外、配送期内的投递日期");
            }
            int num = 0;
            for (JsonObject x : chosen) {
                num += stopped(x, stops).size() * once(x);
            }
            if (num == 0) {
                return Backend.fail("30010_0002", "所选日期没有配送");
            }
            List<String> ids = new ArrayList<>();
            for (JsonObject x : chosen) {
                ids.add(str(x, "id"));
            }
            if (r.param("uuid") != null && !stopChoice(ids, stops).equals(b.data("aftersale").getAsJsonObject("previews").remove(r.param("uuid")))) {
                return Backend.fail("30010_0002", "停奶信息已失效，请重新选择停奶日期");
            }
            List<String> names = new ArrayList<>();
            for (JsonObject x : chosen) {
                List<String> off = stopped(x, stops);
                if (off.isEmpty()) {
                    continue;
                }
                names.add(str(OrderApi.sku(b, str(x, "skuCode")), "name"));
                if (!x.has("stopDates")) {
                    x.add("stopDates", new JsonArray());
                }
                for (String s : off) {
                    x.getAsJsonArray("stopDates").add(s);
                }
                if (way == 1) {
                    extend(x, off.size());
                } else {
                    JsonObject y = x.deepCopy();
                    y.remove("stopDates");
                    y.addProperty("id", OrderApi.nextLineId(b));
                    y.addProperty("beginDate", focus);
                    y.addProperty("endDate", Backend.date(focus).minusDays(1).toString());
                    if (way == 2) {
                        y.addProperty("type", "1");
                        y.addProperty("customSendRule", "");
                        y.addProperty("onceTimeNum", off.size() * once(x));
                        extend(y, 1);
                    } else {
                        extend(y, off.size());
                    }
                    c.getAsJsonArray("details").add(y);
                }
            }
            c.addProperty("status", "4");
            String[] ways = {"", "根据订单结束时间延后", "集中投递" + focus, focus + "起延后投递"};
            OrderApi.record(c, "停奶", String.join("、", names) + " 停奶 " + String.join(",", stops) + "，" + ways[way]);
            JsonObject stop = new JsonObject();
            stop.addProperty("orderNo", "TZ" + (100000 + b.data("aftersale").getAsJsonArray("stopOrders").size() + 1));
            stop.add("childOrderNo", c.get("childSaleOrderNo"));
            stop.addProperty("deliveryWay", way);
            stop.addProperty("focusDeliveryDate", focus);
            stop.add("stopDates", Backend.GSON.toJsonTree(stops));
            stop.addProperty("num", num);
            stop.addProperty("createdAt", LocalDateTime.now().format(Backend.TIME));
            b.data("aftersale").getAsJsonArray("stopOrders").add(stop);
            return Backend.ok(stop);
        });

        b.route("order-center/api/v1/applet/returnOrder/stopOrderFocusDateRange", r -> {
            JsonObject c = mine(b, r, r.param("childSaleOrderId"));
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            JsonObject d = new JsonObject();
            d.addProperty("focusDateStartDate", earliest(shop, shop.get("supplyLeadTime").getAsInt()).toString());
            d.addProperty("focusDateEndDate", lastDay(c).toString());
            return Backend.ok(d);
        });

        // ---- replace and return milk ----

        // The lines of the order and of its exchange orders that still deliver after the earliest replace or return day.
        b.prefix("order-center/api/v1/manage/saleOrder/stopAndReturnOrderDetail", r -> {
            JsonObject c = open(b, r, r.rest);
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            int limit = limitDays(b, c);
            LocalDate from = earliest(shop, Math.min(limit, shop.get("supplyLeadTime").getAsInt()));
            JsonArray exchanges = new JsonArray();
            for (JsonObject x : family(b, c)) {
                if (x != c) {
                    exchanges.add(vo(b, x, from));
                }
            }
            JsonObject config = new JsonObject();
            config.addProperty("limitDate", limit);
            JsonObject d = new JsonObject();
            d.add("originalSaleOrderDetailVO", vo(b, c, from));
            d.add("exchangeSaleOrderDetailVOS", exchanges);
            d.add("couriersSettingShop", OrderApi.setting(shop));
            d.add("returnOrderConfigEO", config);
            d.add("shopCode", c.get("shopCode"));
            return Backend.ok(d);
        });

        // Prices the exchange of the ticked lines from refundDay on for the new milk: one entry per order the lines belong to.
        b.route(APPLET + "wxExchange/deliveryAppExchange", r -> {
            JsonObject c = open(b, r, r.param("childSaleOrderId"));
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            JsonObject sku = OrderApi.sku(b, r.param("skuCode"));
            LocalDate day = r.param("refundDay") == null ? null : Backend.date(r.param("refundDay"));
            if (sku == null || day == null || day.isBefore(earliest(shop, shop.get("supplyLeadTime").getAsInt()))) {
                return Backend.fail(REFUSED, "换奶日期须在供货周期和截单时间之后");
            }
            Map<JsonObject, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonElement id : r.json.getAsJsonObject().getAsJsonArray("ids")) {
                JsonObject owner = null;
                for (JsonObject x : family(b, c)) {
                    owner = line(x, id.getAsString()) != null ? x : owner;
                }
                JsonObject x = owner == null ? null : line(owner, id.getAsString());
                if (x == null || after(x, day).isEmpty()) {
                    return Backend.fail(REFUSED, "所选奶品在换奶日期后没有配送");
                }
                if (str(x, "skuCode").equals(str(sku, "code"))) {
                    return Backend.fail(REFUSED, "新奶品与原奶品相同，无需换奶");
                }
                groups.computeIfAbsent(owner, k -> new ArrayList<>()).add(x);
            }
            if (groups.isEmpty()) {
                return Backend.fail(REFUSED, "请选择需要更换的奶品");
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<JsonObject, List<JsonObject>> g : groups.entrySet()) {
                double amount = 0;
                int units = 0;
                JsonArray infos = new JsonArray();
                JsonArray ids = new JsonArray();
                for (JsonObject x : g.getValue()) {
                    List<LocalDate> left = after(x, day);
                    int n = left.size() * once(x);
                    units += n;
                    amount += n * (sku.get("price").getAsDouble() - OrderApi.sku(b, str(x, "skuCode")).get("price").getAsDouble());
                    ids.add(x.get("id"));
                    JsonObject info = new JsonObject();
                    info.add("exchangeSkuName", sku.get("name"));
                    info.addProperty("exchangeNum", n);
                    info.addProperty("exchangeSkuPrice", sku.get("price").getAsString());
                    info.addProperty("exchangeDeliveryStartDate", left.get(0).toString());
                    info.add("exchangeDeliveryEndDate", x.get("endDate"));
                    info.addProperty("exchangeMainPicture", OrderApi.picture(b, sku));
                    info.add("exchangeDeliveryType", x.get("type"));
                    info.add("exchangeOnceTimeNum", x.get("onceTimeNum"));
                    infos.add(info);
                }
                JsonObject preview = new JsonObject();
                preview.add("childOrderId", g.getKey().get("childSaleOrderId"));
                preview.add("skuCode", sku.get("code"));
                preview.addProperty("day", day.toString());
                preview.add("ids", ids);
                preview.addProperty("amount", Backend.round(amount));
                JsonObject e = new JsonObject();
                e.add("orderId", g.getKey().get("saleOrderId"));
                e.add("childOrderId", g.getKey().get("childSaleOrderId"));
                e.addProperty("exchangeNum", units);
                e.addProperty("echangeTotalAmount", Backend.round(amount));
                e.add("exchangeInfos", infos);
                e.addProperty("uuid", remember(b, preview));
                out.add(e);
            }
            return Backend.ok(out);
        });

        // Ends the priced lines before their first delivery from stopDate and opens an exchange order with the new milk from there on; it is
        // unpaid until pay/batch takes the difference from the wallet, or paid at once when nothing is owed.
        b.route(OrderApi.ORDER + "createExchangeOrder", r -> {
            JsonObject p = preview(b, r);
            if (p == null) {
                return Backend.fail("30010_0002", "换奶信息已失效，请重新换奶");
            }
            JsonObject c = open(b, r, str(p, "childOrderId"));
            LocalDate day = Backend.date(str(p, "day"));
            double amount = p.get("amount").getAsDouble();
            JsonObject ex = newChild(b, c, "exchange", amount <= 0);
            int timeout = ShopApi.shop(b).get("payTimeoutMinutes").getAsInt();
            List<String> old = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("ids")) {
                JsonObject x = line(c, id.getAsString());
                LocalDate first = after(x, day).get(0);
                ex.getAsJsonArray("details").add(rest(b, x, first, str(p, "skuCode"), once(x)));
                x.addProperty("endDate", first.minusDays(1).toString());
                old.add(str(OrderApi.sku(b, str(x, "skuCode")), "name"));
            }
            ex.addProperty("payAmount", Backend.money(Math.max(0, amount)));
            ex.addProperty("closeTime", LocalDateTime.now().plusMinutes(timeout).format(Backend.TIME));
            String name = str(OrderApi.sku(b, str(p, "skuCode")), "name");
            OrderApi.record(c, "换奶", String.join("、", old) + " 换为 " + name + "，换奶单 " + str(ex, "childSaleOrderNo"));
            JsonObject d = new JsonObject();
            d.addProperty("totalAmount", Backend.money(amount));
            d.add("orderNo", ex.get("childSaleOrderNo"));
            d.add("closeTime", ex.get("closeTime"));
            d.addProperty("timeOutConfig", String.valueOf(timeout));
            return Backend.ok(d);
        });

        // The refund of the ticked lines from refundDay to their end: the days not delivered times the units returned a day
        // (returnNum, or all of onceTimeNum) times the price.
        b.route(APPLET + "wxRefundSettlement/refund", r -> {
            JsonObject c = open(b, r, r.param("childSaleOrderId"));
            JsonObject shop = OrderApi.shop(b, str(c, "shopCode"));
            LocalDate day = r.param("refundDay") == null ? null : Backend.date(r.param("refundDay"));
            if (day == null || day.isBefore(earliest(shop, limitDays(b, c)))) {
                return Backend.fail("30010_0002", "退奶日期须在退奶限制天数和截单时间之后");
            }
            JsonArray items = new JsonArray();
            JsonArray details = new JsonArray();
            double amount = 0;
            for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("detailDTOList")) {
                JsonObject dto = e.getAsJsonObject();
                JsonObject x = null;
                for (JsonObject f : family(b, c)) {
                    x = x == null ? line(f, dto.get("orderDetailId").getAsString()) : x;
                }
                int qty = dto.has("returnNum") ? dto.get("returnNum").getAsInt() : x == null ? 0 : once(x);
                if (x == null || qty < 1 || qty > once(x) || after(x, day).isEmpty()) {
                    return Backend.fail("30010_0002", "所选奶品在退奶日期后没有可退的配送");
                }
                JsonObject sku = OrderApi.sku(b, str(x, "skuCode"));
                int returned = after(x, day).size() * qty;
                amount += returned * sku.get("price").getAsDouble();
                JsonObject item = new JsonObject();
                item.add("id", x.get("id"));
                item.addProperty("qty", qty);
                items.add(item);
                JsonObject shown = new JsonObject();
                shown.add("orderDetailId", x.get("id"));
                shown.add("skuName", sku.get("name"));
                shown.addProperty("returnQty", returned);
                details.add(shown);
            }
            if (items.size() == 0) {
                return Backend.fail("30010_0002", "请选择需要退的奶品");
            }
            JsonObject p = new JsonObject();
            p.add("childOrderId", c.get("childSaleOrderId"));
            p.addProperty("day", day.toString());
            p.add("items", items);
            p.addProperty("amount", Backend.round(amount));
            JsonObject d = new JsonObject();
            d.addProperty("refundTotalAmount", String.valueOf(Backend.round(amount)));
            d.addProperty("uuid", remember(b, p));
            d.add("orderDetails", details);
            return Backend.ok(d);
        });

        // Ends the returned lines before their first delivery from stopDate (what is kept of a day's units goes on in a line of its own) and
        // files the return order, waiting for the platform's review, with the returned deliveries and the refund.
        b.route("order-center/api/v1/applet/returnOrder/createReturnOrder", r -> {
            JsonObject p = preview(b, r);
            if (p == null) {
                return Backend.fail("30010_0002", "退奶信息已失效，请重新选择退奶日期");
            }
            JsonObject c = open(b, r, str(p, "childOrderId"));
            LocalDate day = Backend.date(str(p, "day"));
            JsonObject ret = newChild(b, c, "return", c.get("paid").getAsBoolean());
            List<String> names = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("items")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                int qty = e.getAsJsonObject().get("qty").getAsInt();
                for (JsonObject f : family(b, c)) {
                    JsonObject x = line(f, id);
                    if (x != null) {
                        LocalDate first = after(x, day).get(0);
                        if (once(x) > qty) {
                            f.getAsJsonArray("details").add(rest(b, x, first, str(x, "skuCode"), once(x) - qty));
                        }
                        ret.getAsJsonArray("details").add(rest(b, x, first, str(x, "skuCode"), qty));
                        x.addProperty("endDate", first.minusDays(1).toString());
                        names.add(str(OrderApi.sku(b, str(x, "skuCode")), "name") + " 每次" + qty + "份");
                    }
                }
            }
            ret.addProperty("refundAmount", Backend.money(p.get("amount").getAsDouble()));
            OrderApi.record(c, "退奶", String.join("、", names) + " 自" + day + "起退订，退奶单 " + str(ret, "childSaleOrderNo"));
            JsonObject d = new JsonObject();
            d.add("orderNo", ret.get("childSaleOrderNo"));
            d.add("refundAmount", ret.get("refundAmount"));
            return Backend.ok(d);
        });
    }

    // ---- helpers ----

    /** The courier's child order with this number or id; otherwise the request is answered with a refusal. */
    private static JsonObject mine(Backend b, Backend.Request r, String no) {
        String code = b.courierCode(r);
        JsonObject c = no == null ? null : OrderApi.child(b, no);
        if (c == null || !code.equals(str(c, "expressmanCode")) || "return".equals(str(c, "kind"))) {
            throw new Backend.Reply(Backend.fail("30010_0001", "订单不存在"));
        }
        return c;
    }

    /** As mine, for a running order (status 1), the only one milk can be stopped, replaced or returned on. */
    private static JsonObject open(Backend b, Backend.Request r, String no) {
        JsonObject c = mine(b, r, no);
        if (!"1".equals(str(c, "status"))) {
            throw new Backend.Reply(Backend.fail("30010_0002", "该订单不在配送中，不能停奶、换奶或退奶"));
        }
        return c;
    }

    /** The order and its running exchange orders. */
    private static List<JsonObject> family(Backend b, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        out.add(c);
        for (JsonObject x : OrderApi.children(b)) {
            if ("exchange".equals(str(x, "kind")) && str(c, "childSaleOrderNo").equals(str(x, "source")) && "1".equals(str(x, "status"))) {
                out.add(x);
            }
        }
        return out;
    }

    private static JsonObject vo(Backend b, JsonObject c, LocalDate from) {
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"childSaleOrderId", "childSaleOrderNo", "saleOrderId", "saleOrderNo"}) {
            vo.add(k, c.get(k));
        }
        JsonArray items = new JsonArray();
        for (JsonObject x : lines(c)) {
            if (after(x, from).isEmpty()) {
                continue;
            }
            JsonObject sku = OrderApi.sku(b, str(x, "skuCode"));
            JsonObject item = new JsonObject();
            item.add("childSaleOrderDetailId", x.get("id"));
            item.add("skuCode", sku.get("code"));
            item.add("skuName", sku.get("name"));
            item.addProperty("skuNum", DeliveryApi.days(x).size() * once(x));
            item.addProperty("skuPrice", sku.get("price").getAsString());
            item.add("beginDate", x.get("beginDate"));
            item.add("endDate", x.get("endDate"));
            item.addProperty("mainPicture", OrderApi.picture(b, sku));
            item.add("deliveryType", x.get("type"));
            item.addProperty("onceTimeNum", once(x));
            items.add(item);
        }
        vo.add("childOrderDetailVOS", items);
        return vo;
    }

    /** A new child order of c's order (kind exchange or return), listed with c's exchanges and returns. */
    private static JsonObject newChild(Backend b, JsonObject c, String kind, boolean paid) {
        JsonObject parent = null;
        for (JsonElement p : b.data("orders").getAsJsonArray("orders")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("children")) {
                parent = e == c ? p.getAsJsonObject() : parent;
            }
        }
        long id = Long.parseLong(OrderApi.next(b, "childSaleOrderId", null, null));
        JsonObject n = new JsonObject();
        for (String k : parent.keySet()) {
            if (!k.equals("children")) {
                n.add(k, parent.get(k));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        n.addProperty("childSaleOrderId", String.valueOf(id));
        n.addProperty("childSaleOrderNo", "CO" + (100000 + id));
        n.addProperty("kind", kind);
        n.addProperty("source", str(c, "source") != null ? str(c, "source") : str(c, "childSaleOrderNo"));
        n.addProperty("status", paid ? "1" : "0");
        n.add("giftStatus", JsonNull.INSTANCE);
        n.addProperty("refund", "0");
        n.addProperty("paid", paid);
        n.addProperty("createdDate", now.toLocalDate().toString());
        n.addProperty("createdTime", now.toLocalTime().withNano(0).toString());
        n.addProperty("createdAt", now.format(Backend.TIME));
        n.add("details", new JsonArray());
        n.add("records", new JsonArray());
        OrderApi.record(n, "exchange".equals(kind) ? "换奶下单" : "退奶申请", "订单" + str(n, "childSaleOrderNo") + "创建");
        parent.getAsJsonArray("children").add(n);
        return n;
    }

    /** Line x from its delivery day first on, as a new line of skuCode with units a day. */
    private static JsonObject rest(Backend b, JsonObject x, LocalDate first, String skuCode, int units) {
        JsonObject y = x.deepCopy();
        y.addProperty("id", OrderApi.nextLineId(b));
        y.addProperty("skuCode", skuCode);
        y.addProperty("onceTimeNum", units);
        y.addProperty("beginDate", first.toString());
        return y;
    }

    /** Moves the line's end on until it has n more delivery days. */
    private static void extend(JsonObject x, int n) {
        int target = DeliveryApi.days(x).size() + n;
        for (int i = 0; i < 400 && DeliveryApi.days(x).size() < target; i++) {
            x.addProperty("endDate", Backend.date(str(x, "endDate")).plusDays(1).toString());
        }
    }

    private static String remember(Backend b, JsonObject preview) {
        String uuid = UUID.randomUUID().toString();
        b.data("aftersale").getAsJsonObject("previews").add(uuid, preview);
        return uuid;
    }

    /** The lines and dates of a stop, as its uuid remembers them. */
    private static JsonObject stopChoice(List<String> ids, List<String> stops) {
        JsonObject p = new JsonObject();
        p.add("ids", Backend.GSON.toJsonTree(new TreeSet<>(ids)));
        p.add("stopDates", Backend.GSON.toJsonTree(new TreeSet<>(stops)));
        return p;
    }

    /** The preview the request's uuid names, used once, when it was made for the same order and day. */
    private static JsonObject preview(Backend b, Backend.Request r) {
        JsonElement p = r.param("uuid") == null ? null : b.data("aftersale").getAsJsonObject("previews").remove(r.param("uuid"));
        String child = r.param("childOrderId");
        if (p == null || child == null || !child.equals(str(p.getAsJsonObject(), "childOrderId"))
                || !str(p.getAsJsonObject(), "day").equals(String.valueOf(Backend.date(r.param("stopDate"))))) {
            return null;
        }
        return p.getAsJsonObject();
    }

    /** The lines of c named by the {orderDetailId} objects; otherwise the request is refused. */
    private static List<JsonObject> chosen(JsonObject c, JsonArray details) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : details == null ? new JsonArray() : details) {
            JsonObject x = line(c, e.getAsJsonObject().get("orderDetailId").getAsString());
            if (x == null) {
                throw new Backend.Reply(Backend.fail("30010_0002", "所选商品不属于该订单"));
            }
            out.add(x);
        }
        return out;
    }

    private static List<JsonObject> lines(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("details")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject line(JsonObject c, String id) {
        for (JsonObject x : lines(c)) {
            if (str(x, "id").equals(id)) {
                return x;
            }
        }
        return null;
    }

    /** The child order holding the line with this id. */
    private static JsonObject owner(Backend b, String id) {
        for (JsonObject c : OrderApi.children(b)) {
            if (line(c, id) != null) {
                return c;
            }
        }
        return null;
    }

    /** The line's delivery days from day on. */
    private static List<LocalDate> after(JsonObject x, LocalDate day) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d : DeliveryApi.days(x)) {
            if (!d.isBefore(day)) {
                out.add(d);
            }
        }
        return out;
    }

    /** The stop dates that are delivery days of the line. */
    private static List<String> stopped(JsonObject x, List<String> stops) {
        List<String> out = new ArrayList<>();
        for (LocalDate d : DeliveryApi.days(x)) {
            if (stops.contains(d.toString())) {
                out.add(d.toString());
            }
        }
        return out;
    }

    private static LocalDate lastDay(JsonObject c) {
        LocalDate last = LocalDate.now();
        for (JsonObject x : lines(c)) {
            LocalDate end = Backend.date(str(x, "endDate"));
            last = end.isAfter(last) ? end : last;
        }
        return last;
    }

    /** The first day an after-sale change can take effect: days ahead, one more once the shop's cut-off time has passed. */
    static LocalDate earliest(JsonObject shop, int days) {
        boolean late = !LocalTime.now().isBefore(LocalTime.parse(str(shop, "cutOffTime")));
        return LocalDate.now().plusDays(days + (late ? 1 : 0));
    }

    /** Days ahead a return must be asked for, per shop. */
    private static int limitDays(Backend b, JsonObject c) {
        return b.data("aftersale").getAsJsonObject("returnLimitDays").get(str(c, "shopCode")).getAsInt();
    }

    private static int once(JsonObject x) {
        return x.get("onceTimeNum").getAsInt();
    }

    private static List<String> texts(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            out.add(Backend.date(e.getAsString()).toString());
        }
        return out;
    }
}
