// Stand-in backend for the app's servers: goods (the skus of orders.json, by category, paged and searchable), a SKU's delivery
// rules, settlement of a cart (activity, coupon and milk-card deductions), discount activities, coupons, pay channels, saving an
// unpaid order into the orders that OrderApi serves, and paying it from the courier's wallet (data/shop.json). The customer's
// own payment provider, which the pay QR's link is for, is not stood in for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.str;

class ShopApi {

    static final String SKU = "product-center/api/v1/delivery/sku/";
    static final String SALE = "order-center/api/v1/applet/saleOrder/";
    static final String WX = "order-center/api/v1/applet/WxPayDetailSettlementController/";
    static final String WALLET = "EXPRESS_MAN_WALLET_PAY";

    static void register(Backend b) {
        b.route(SKU + "pre/category", r -> {
            b.courier(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : shop(b).getAsJsonArray("categories")) {
                JsonObject c = new JsonObject();
                c.add("id", e.getAsJsonObject().get("id"));
                c.add("name", e.getAsJsonObject().get("name"));
                out.add(c);
            }
            return Backend.ok(out);
        });

        b.route(SKU + "category/list", r -> {
            b.courier(r);
            String category = r.param("preCategoryParentId");
            String name = r.param("name");
            JsonArray in = null;
            for (JsonElement e : shop(b).getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(category)) {
                    in = e.getAsJsonObject().getAsJsonArray("skus");
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.data("orders").getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if ((category == null || in != null && in.contains(sku.get("code"))) && (name == null || str(sku, "name").contains(name.trim()))) {
                    JsonObject row = new JsonObject();
                    row.add("code", sku.get("code"));
                    row.add("name", sku.get("name"));
                    row.addProperty("price", Backend.money(sku.get("price").getAsDouble()));
                    row.addProperty("mainPicture", OrderApi.picture(b, sku));
                    rows.add(row);
                }
            }
            return Backend.ok(Backend.page(rows, r));
        });

        b.route(SKU + "echo", r -> {
            b.courier(r);
            JsonObject sku = OrderApi.sku(b, r.param("code"));
            JsonObject shop = OrderApi.shop(b, r.param("shopCode"));
            if (sku == null || shop == null) {
                return Backend.fail("30011_0001", "商品不存在");
            }
            JsonObject rule = shop(b).getAsJsonObject("rules").getAsJsonObject(str(sku, "code"));
            JsonObject d = new JsonObject();
            d.add("code", sku.get("code"));
            d.add("name", sku.get("name"));
            d.add("price", sku.get("price"));
            d.addProperty("picture", OrderApi.picture(b, sku));
            d.add("supplyLeadTime", shop.get("supplyLeadTime"));
            d.add("cutOffTime", shop.get("cutOffTime"));
            d.addProperty("cycleLower", rule.get("cycleLower").getAsString());
            d.addProperty("cycleCeiling", rule.get("cycleCeiling").getAsString());
            JsonArray promotions = new JsonArray();
            for (JsonElement e : shop(b).getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.getAsJsonArray("shops").contains(new JsonPrimitive(r.param("shopCode")))
                        && (a.getAsJsonArray("skus").size() == 0 || a.getAsJsonArray("skus").contains(sku.get("code")))) {
                    JsonObject p = new JsonObject();
                    p.add("activityName", a.get("activityName"));
                    promotions.add(p);
                }
            }
            d.add("skuDetailVOS", promotions);
            return Backend.ok(d);
        });

        b.route(SKU + "cycleLower", r -> {
            b.courier(r);
            JsonArray out = new JsonArray();
            for (String code : String.valueOf(r.param("skuCode")).split(",")) {
                JsonObject rule = shop(b).getAsJsonObject("rules").getAsJsonObject(code.trim());
                if (rule != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("skuCode", code.trim());
                    o.add("cycleLower", rule.get("cycleLower"));
                    o.add("cycleCeiling", rule.get("cycleCeiling"));
                    out.add(o);
                }
            }
            return Backend.ok(out);
        });

        Backend.Handler settlement = r -> {
            b.courier(r);
            return Backend.ok(settle(b, r).reply(b));
        };
        b.route(SALE + "v2/customerSettle", settlement);
        b.route(WX + "v2/SecondCustomerSettle", settlement);

        b.route(SALE + "getDiscountActivityList", r -> {
            b.courier(r);
            Cart cart = settle(b, r);
            JsonArray out = new JsonArray();
            for (JsonObject a : cart.offers) {
                out.add(view(b, a));
            }
            return Backend.ok(out);
        });

        b.route("promotion-center/api/v1/promotion/coupon/orderCoupon", r -> {
            b.courier(r);
            double amount = 0;
            JsonObject body = r.json.getAsJsonObject();
            if (body.has("orderSkuDTOS")) {
                for (JsonElement e : body.getAsJsonArray("orderSkuDTOS")) {
                    JsonObject sku = OrderApi.sku(b, str(e.getAsJsonObject(), "skuCode"));
                    amount += sku == null ? 0 : sku.get("price").getAsDouble() * e.getAsJsonObject().get("skuNum").getAsInt();
                }
            }
            boolean usable = r.intParam("use", 1) == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : shop(b).getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "memberId").equals(r.param("memberId")) || usable(c, amount) != usable) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"couponLoggerId", "activityId", "couponId", "couponCode", "couponName", "couponType"}) {
                    row.add(k, c.get(k));
                }
                row.addProperty("couponValue", Backend.money(c.get("couponValue").getAsDouble()));
                double threshold = c.get("threshold").getAsDouble();
                row.addProperty("condition", threshold > 0 ? "满" + c.get("threshold").getAsString() + "元可用" : "无门槛");
                row.addProperty("timeScope", Backend.day(c, "validFromDay") + "至" + Backend.day(c, "validToDay"));
                out.add(row);
            }
            return Backend.ok(out);
        });

        b.route("enterprise-center/api/v1/delivery/shopInfo/payList", r -> {
            b.courier(r);
            JsonArray channels = shop(b).getAsJsonObject("payChannels").getAsJsonArray(String.valueOf(r.param("shopCode")));
            return Backend.ok(channels == null ? new JsonArray() : channels);
        });

        b.route(OrderApi.ORDER + "order/v2/save", r -> save(b, r));

        b.route("pay-center/api/v1/delivery/pay/batch", r -> pay(b, r));
        // Plain stand-in for the customer's payment provider (a billing service, not rebuilt): the pay QR's link. It takes
        // no money, so it answers unpaid and the order stays unpaid until it is cancelled.
        b.prefix("billing/pay", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("orderNo", r.rest);
            d.addProperty("paid", false);
            d.addProperty("msg", "等待客户付款");
            return Backend.ok(d);
        });
    }

    /** A priced cart: its lines with their delivery schedules, the activities it can take and the deductions. */
    static class Cart {
        final JsonArray lines = new JsonArray();
        final JsonArray details = new JsonArray();
        final List<JsonObject> offers = new ArrayList<>();
        JsonObject activity;
        JsonObject coupon;
        JsonObject card;
        double total;
        double discount;
        double couponAmount;
        double milkAmount;

        double realPay() {
            return Math.max(0, total - discount - couponAmount - milkAmount);
        }

        JsonObject reply(Backend b) {
            JsonObject d = new JsonObject();
            d.addProperty("totalMoney", Backend.money(total));
            d.addProperty("totalAmount", Backend.money(total));
            d.addProperty("discountTotalAmount", Backend.money(discount));
            d.addProperty("couponAmount", Backend.money(couponAmount));
            d.addProperty("milkAmount", milkAmount > 0 ? Backend.money(milkAmount) : "0");
            d.addProperty("milkStatus", card == null ? "" : str(card, "status"));
            d.addProperty("milkFacialAmount", card == null ? "0" : Backend.money(card.get("facialAmount").getAsDouble()));
            d.addProperty("realPayAmount", Backend.money(realPay()));
            JsonArray chosen = new JsonArray();
            if (activity != null) {
                chosen.add(view(b, activity));
            }
            d.add("activityConfirmVO", chosen);
            d.add("shopCarGoodListDTOS", lines);
            return d;
        }
    }

    /** Prices the request's skus by their delivery days; takes the echoed activity (or the first that applies), the coupon and the milk card. */
    static Cart settle(Backend b, Backend.Request r) {
        JsonObject body = r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        if (!body.has("skus") || !body.get("skus").isJsonArray() || body.getAsJsonArray("skus").size() == 0) {
            throw new Backend.Reply(Backend.fail("30010_0003", "请选择商品"));
        }
        Cart cart = new Cart();
        Map<String, Double> amounts = new HashMap<>();
        for (JsonElement e : body.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject sku = OrderApi.sku(b, str(s, "skuCode"));
            if (sku == null) {
                throw new Backend.Reply(Backend.fail("30011_0001", "商品不存在"));
            }
            JsonObject x = new JsonObject();
            x.add("skuCode", sku.get("code"));
            x.addProperty("onceTimeNum", Math.max(1, s.get("onceTimeNum").getAsInt()));
            x.addProperty("type", str(s, "deliveryType"));
            x.addProperty("customSendRule", "4".equals(str(s, "deliveryType")) ? str(s, "customSendRule") : "");
            x.addProperty("beginDate", Backend.date(str(s, "startTime")).toString());
            x.addProperty("endDate", Backend.date(str(s, "endTime")).toString());
            int days = DeliveryApi.days(x).size();
            JsonObject rule = shop(b).getAsJsonObject("rules").getAsJsonObject(str(sku, "code"));
            if (days < rule.get("cycleLower").getAsInt()) {
                throw new Backend.Reply(Backend.fail("30010_0004", str(sku, "name") + "：" + rule.get("cycleLower").getAsInt() + "天以上开始起送"));
            }
            if (days > rule.get("cycleCeiling").getAsInt()) {
                throw new Backend.Reply(Backend.fail("30010_0004", str(sku, "name") + "：最多配送" + rule.get("cycleCeiling").getAsInt() + "天"));
            }
            int num = days * x.get("onceTimeNum").getAsInt();
            double price = sku.get("price").getAsDouble();
            cart.total += num * price;
            amounts.merge(str(sku, "code"), num * price, Double::sum);
            cart.details.add(x);
            JsonObject line = new JsonObject();
            line.add("skuCode", sku.get("code"));
            line.add("skuName", sku.get("name"));
            line.addProperty("productPic", OrderApi.picture(b, sku));
            line.addProperty("skuPrice", Backend.money(price));
            line.addProperty("skuNum", num);
            line.add("startTime", x.get("beginDate"));
            line.add("endTime", x.get("endDate"));
            line.add("deliveryType", x.get("type"));
            line.add("onceTimeNum", x.get("onceTimeNum"));
            line.add("customSendRule", x.get("customSendRule"));
            cart.lines.add(line);
        }
        String shop = r.param("shopCode");
        for (JsonElement e : shop(b).getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            double amount = 0;
            for (Map.Entry<String, Double> m : amounts.entrySet()) {
                if (a.getAsJsonArray("skus").size() == 0 || a.getAsJsonArray("skus").contains(new JsonPrimitive(m.getKey()))) {
                    amount += m.getValue();
                }
            }
            if (shop != null && a.getAsJsonArray("shops").contains(new JsonPrimitive(shop)) && amount > 0 && amount >= a.get("threshold").getAsDouble()) {
                cart.offers.add(a);
            }
        }
        JsonElement echoed = body.get("activityConfirmDTO");
        if (echoed != null && echoed.isJsonObject()) {
            for (JsonObject a : cart.offers) {
                if (str(a, "activityId").equals(str(echoed.getAsJsonObject(), "activityId"))) {
                    cart.activity = a;
                }
            }
        } else if (!cart.offers.isEmpty()) {
            cart.activity = cart.offers.get(0);
        }
        if (cart.activity != null && !"0".equals(str(cart.activity, "templateId"))) {
            cart.discount = Math.min(cart.total, cart.activity.get("couponPrice").getAsDouble());
        }
        String couponLoggerId = r.param("couponLoggerId");
        for (JsonElement e : shop(b).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "couponLoggerId").equals(couponLoggerId) && str(c, "memberId").equals(r.param("memberId")) && usable(c, cart.total)) {
                cart.coupon = c;
                cart.couponAmount = Math.min(cart.total - cart.discount, c.get("couponValue").getAsDouble());
            }
        }
        String pwd = r.param("milkPwdCode");
        if (pwd != null) {
            for (JsonElement e : shop(b).getAsJsonArray("milkCards")) {
                if (str(e.getAsJsonObject(), "pwdCode").equals(pwd.trim())) {
                    cart.card = e.getAsJsonObject();
                }
            }
            if (cart.card == null) {
                throw new Backend.Reply(Backend.fail("30012_0015", "未查询到奶卡信息"));
            }
            if ("2".equals(str(cart.card, "status"))) {
                cart.milkAmount = Math.min(cart.card.get("facialAmount").getAsDouble(), cart.total - cart.discount - cart.couponAmount);
            }
        }
        return cart;
    }

    /** Saves the settled cart as an unpaid order (status 0) of the courier, with one child order, in orders.json's orders. */
    private static JsonObject save(Backend b, Backend.Request r) {
        String code = b.courierCode(r);
        Cart cart = settle(b, r);
        String memberId = r.param("memberId");
        if (CustomerApi.memberBy(b, "id", memberId) == null) {
            return Backend.fail("30010_0005", "客户不存在");
        }
        String addressId = r.param("addressId");
        for (JsonElement e : CustomerApi.addresses(b)) {
            JsonObject a = e.getAsJsonObject();
            if (addressId == null && memberId.equals(str(a, "memberId")) && code.equals(str(a, "postmanCode")) && !a.has("deleted")) {
                addressId = str(a, "id");
            }
        }
        if (addressId == null) {
            return Backend.fail("30010_0005", "请选择配送地址");
        }
        JsonArray orders = b.data("orders").getAsJsonArray("orders");
        String now = LocalDateTime.now().format(Backend.TIME);
        int timeout = shop(b).get("payTimeoutMinutes").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("saleOrderId", OrderApi.next(b, "saleOrderId", null, null));
        c.addProperty("saleOrderNo", OrderApi.next(b, "saleOrderNo", "SO", code));
        c.addProperty("childSaleOrderId", OrderApi.next(b, "childSaleOrderId", null, null));
        c.addProperty("childSaleOrderNo", OrderApi.next(b, "childSaleOrderNo", "CO", code));
        c.addProperty("expressmanCode", code);
        c.addProperty("shopCode", r.param("shopCode"));
        c.addProperty("memberId", memberId);
        c.addProperty("addressId", addressId);
        c.addProperty("orderType", "3");
        c.addProperty("createdAt", now);
        c.addProperty("paid", false);
        c.addProperty("status", "0");
        c.addProperty("refund", cart.activity == null ? "0" : str(cart.activity, "refund"));
        c.addProperty("discount", cart.total - cart.realPay());
        c.addProperty("payAmount", cart.realPay());
        c.addProperty("payChannel", r.param("payChannel"));
        c.addProperty("remark", r.param("remark"));
        c.addProperty("closeTime", LocalDateTime.now().plusMinutes(timeout).format(Backend.TIME));
        long id = Long.parseLong(OrderApi.nextLineId(b));
        for (JsonElement e : cart.details) {
            e.getAsJsonObject().addProperty("id", String.valueOf(id++));
        }
        c.add("details", cart.details);
        JsonArray gifts = new JsonArray();
        if (cart.activity != null && cart.activity.has("withGiftOrderVO")) {
            JsonObject vo = cart.activity.getAsJsonObject("withGiftOrderVO");
            for (JsonElement e : vo.getAsJsonArray("withGiftVOS")) {
                gifts.add(gift("1", str(e.getAsJsonObject(), "name"), str(e.getAsJsonObject(), "imageUrl"), str(e.getAsJsonObject(), "withGiftSingle")));
            }
            if (Integer.parseInt(str(vo, "withGiftSingle")) > 0) {
                gifts.add(gift("3", "积分", "points.png", str(vo, "withGiftSingle")));
            }
        }
        c.add("gifts", gifts);
        c.addProperty("giftStatus", gifts.size() > 0 ? "0" : null);
        c.add("records", new JsonArray());
        OrderApi.record(c, "下单", "订单" + str(c, "childSaleOrderNo") + "创建，待支付");
        JsonObject parent = c.deepCopy();
        JsonArray kids = new JsonArray();
        kids.add(c);
        parent.add("children", kids);
        orders.add(parent);
        if (cart.coupon != null) {
            cart.coupon.addProperty("used", true);
        }
        if (cart.card != null && cart.milkAmount > 0) {
            cart.card.addProperty("status", "3");
        }
        JsonObject d = new JsonObject();
        d.add("orderNo", c.get("saleOrderNo"));
        d.add("childOrderNo", c.get("childSaleOrderNo"));
        d.addProperty("realPayAmount", Backend.money(cart.realPay()));
        d.add("closeTime", c.get("closeTime"));
        d.addProperty("timeOutConfig", String.valueOf(timeout));
        // The link of the customer's pay QR, served by the payment provider's stand-in (billing/pay).
        d.addProperty("payUrl", b.url() + "billing/pay/" + str(c, "saleOrderNo"));
        return Backend.ok(d);
    }

    /** Pays the listed unpaid orders of the courier from the courier's wallet: debits it and starts the orders (status 1). */
    private static JsonObject pay(Backend b, Backend.Request r) {
        String code = b.courierCode(r);
        JsonObject wallets = shop(b).getAsJsonObject("wallets");
        JsonObject result = new JsonObject();
        String channel = WALLET;
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            channel = str(p, "payChannel");
            String no = str(p, "orderNo");
            List<JsonObject> due = new ArrayList<>();
            double amount = 0;
            for (JsonObject c : OrderApi.children(b)) {
                if (code.equals(str(c, "expressmanCode")) && (no.equals(str(c, "saleOrderNo")) || no.equals(str(c, "childSaleOrderNo")))) {
                    due.add(c);
                    amount += OrderApi.due(b, c);
                }
            }
            String refusal = null;
            if (!WALLET.equals(channel)) {
                refusal = "不支持的支付方式";
            } else if (due.isEmpty()) {
                refusal = "订单不存在";
            } else if (due.stream().anyMatch(c -> !"0".equals(str(c, "status")))) {
                refusal = "订单不是待支付状态";
            } else if (due.stream().anyMatch(c -> c.has("closeTime") && LocalDateTime.parse(str(c, "closeTime"), Backend.TIME).isBefore(LocalDateTime.now()))) {
                refusal = "订单已超时关闭";
            } else if (wallets.get(code).getAsDouble() < amount) {
                refusal = "钱包余额不足";
            }
            if (refusal != null) {
                return Backend.fail("30020_0001", refusal);
            }
            double balance = Backend.round(wallets.get(code).getAsDouble() - amount);
            wallets.addProperty(code, balance);
            for (JsonObject c : due) {
                c.addProperty("status", "1");
                c.addProperty("paid", true);
                OrderApi.record(c, "支付成功", "配送员钱包支付" + Backend.money(amount) + "元");
            }
        }
        JsonObject done = new JsonObject();
        done.addProperty("createSuccess", true);
        done.addProperty("balance", Backend.money(wallets.get(code).getAsDouble()));
        result.add(channel, done);
        return Backend.ok(result);
    }

    /** An activity as the app reads it: without the rules kept for the backend, pictures as links. */
    static JsonObject view(Backend b, JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("shops");
        v.remove("skus");
        v.remove("threshold");
        if (v.has("withGiftOrderVO")) {
            for (String list : new String[]{"withGiftSkuVOS", "withGiftVOS", "couponVOS"}) {
                for (JsonElement e : v.getAsJsonObject("withGiftOrderVO").getAsJsonArray(list)) {
                    e.getAsJsonObject().addProperty("imageUrl", OrderApi.img(b, str(e.getAsJsonObject(), "imageUrl")));
                }
            }
        }
        return v;
    }

    /** A coupon is usable when not used, valid today and the cart reaches its threshold. */
    static boolean usable(JsonObject c, double amount) {
        LocalDate today = LocalDate.now();
        return !c.get("used").getAsBoolean() && !today.isBefore(Backend.day(c, "validFromDay")) && !today.isAfter(Backend.day(c, "validToDay"))
                && amount > 0 && amount >= c.get("threshold").getAsDouble();
    }

    private static JsonObject gift(String type, String name, String picture, String total) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("giftName", name);
        g.addProperty("picture", picture);
        g.addProperty("total", total);
        return g;
    }

    static JsonObject shop(Backend b) {
        return b.data("shop");
    }
}
