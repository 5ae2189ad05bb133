/*
 * Tests pausing deliveries of a child order, both through the stop screen and directly through the
 * backend's stop-order call. The screen flow ticks the goods line, picks two stop days from the
 * dates offered, and chooses concentrated delivery with a focus date. It then submits and checks
 * the order's status, its stop dates, and what the delivery list hands out on each day. Other
 * tests cover submitting with nothing ticked, and the lead-time rule when the stopped days are
 * added at the line's end.
 */
package deyi.delivery.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.loader.StopMilkActivity;

@RunWith(RobolectricTestRunner.class)
public class StopMilkTest extends AfterSaleBase {

    /** The screen as the order detail opens it for 刘芳's CO100001 (纯鲜牛奶 2 a day, every day). */
    private StopMilkActivity open() throws Exception {
        // Logs in first, then waits until the goods adapter is set, so callers can read rows at
        // once.
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, StopMilkActivity.class).putExtra("childSaleOrderNo", "CO100001")
                .putExtra("saleOrderNo", "SO100001").putExtra("saleOrderId", "3001").putExtra("childSaleOrderId", "4001")
                .putExtra("phone", "13911110001").putExtra("shopId", "201");
        StopMilkActivity activity = Robolectric.buildActivity(StopMilkActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.lv_stop_goods_default)).getAdapter() != null);
        return activity;
    }

    /** The orders of sku the courier hands out on day, by child order number. */
    private String handedOut(LocalDate day) throws Exception {
        // The query is fixed to SKU1001, the milk of CO100001, and asks the backend's delivery
        // list for the given day.
        JsonArray rows = JsonParser.parseString(call("delivery-center/api/v1/deliveryApp/deliveryMilkMember?skuCode=SKU1001&deliveryDate=" + day, null))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content");
        StringBuilder out = new StringBuilder();
        for (JsonElement e : rows) {
            // Each entry is written as order number, "x", planned count and a space, so
            // "CO100001x4 " cannot match an entry such as "CO100001x40".
            out.append(e.getAsJsonObject().get("childSaleOrderNo").getAsString()).append("x")
                    .append(e.getAsJsonObject().get("planNum").getAsInt()).append(" ");
        }
        return out.toString();
    }

    @Test
    public void stopTwoDaysAndDeliverThemAllOnAFocusDate() throws Exception {
        StopMilkActivity activity = open();
        ListView goods = activity.findViewById(R.id.lv_stop_goods_default);
        // Only one line of the order is still delivering, so one row is offered.
        assertEquals("only the line still delivering is offered", 1, goods.getCount());
        tapRow(goods, 0);

        tap(activity.findViewById(R.id.rl_stop_milk_date));
        AlertDialog dates = dialog(AlertDialog.class);
        ListView offered = dates.findViewById(R.id.lv_stop_date_select);
        LocalDate first = LocalDate.parse(((TextView) row(offered, 0).findViewById(R.id.tv_stop_date)).getText().toString());
        // The first offered date must fall after today and no later than two days ahead.
        assertFalse("the lead time keeps today out", first.isAfter(TODAY.plusDays(2)) || !first.isAfter(TODAY));
        // Ticks the first two offered dates, which are consecutive days as the stop dates checked
        // below show, then confirms.
        tap(row(offered, 0).findViewById(R.id.ll_stop_date));
        tap(row(offered, 1).findViewById(R.id.ll_stop_date));
        tap(dates.findViewById(R.id.btn_stop_date_select_ok));

        tap(activity.findViewById(R.id.rl_stop_milk_delivery_type));
        AlertDialog ways = dialog(AlertDialog.class);
        tap(ways.findViewById(R.id.rl_dialog_stop_milk_concentrated_delivery));
        tap(ways.findViewById(R.id.btn_dialog_stop_milk_type_ok));
        assertEquals("集中投递", ((TextView) activity.findViewById(R.id.tv_stop_milk_delivery_type)).getText().toString());

        // The focus date lies five days after the first stopped day.
        LocalDate focus = first.plusDays(5);
        tap(activity.findViewById(R.id.rl_stop_milk_concentrated_delivery));
        pickDate(focus);
        Button submit = activity.findViewById(R.id.btn_stop_milk_ok);
        // The label counts what is paused: 2 days at 2 a day make 4 units.
        waitFor(() -> submit.getText().toString().equals("提交 (停奶: 2天·4份)"));

        tap(submit);
        waitFor(activity::isFinishing);
        assertEquals("停奶成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = childOrder("CO100001");
        // Status 4 marks the stopped order, as against the 1 it keeps when nothing is submitted.
        assertEquals("4", order.get("status").getAsString());
        assertEquals("[\"" + first + "\",\"" + first.plusDays(1) + "\"]", line(order, "6001").get("stopDates").toString());
        assertFalse(handedOut(first).contains("CO100001"));
        assertFalse(handedOut(first.plusDays(1)).contains("CO100001"));
        // On the focus date the order appears twice: once with the 4 paused units and once with
        // its usual 2.
        assertTrue("both days' 4 units come on the focus date", handedOut(focus).contains("CO100001x4 "));
        assertTrue(handedOut(focus).contains("CO100001x2 "));
    }

    @Test
    public void submittingWithNothingTickedSendsNothing() throws Exception {
        StopMilkActivity activity = open();
        // With no line ticked, submitting sends nothing, and both pickers answer with a toast
        // asking for goods to be chosen first.
        tap(activity.findViewById(R.id.btn_stop_milk_ok));
        tap(activity.findViewById(R.id.rl_stop_milk_date));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.rl_stop_milk_delivery_type));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // The sleep and the empty wait give any request the taps might have started time to reach
        // the backend before the checks.
        Thread.sleep(200);
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertEquals("1", childOrder("CO100001").get("status").getAsString());
        assertEquals(0, backend.data("aftersale").getAsJsonArray("stopOrders").size());
    }

    /** Way 1 moves the line's end on by the days stopped; a day inside the lead time cannot be stopped. */
    @Test
    public void stoppedDaysAreAddedAtTheEndAndTheLeadTimeIsKept() throws Exception {
        login("zhangwei", "zw123456");
        String end = line(childOrder("CO100014"), "6015").get("endDate").getAsString();
        String stop = "{\"checkLimitDate\":true,\"childOrderId\":4014,\"deliveryWay\":1,\"sourceChannel\":3,\"orderId\":3011,"
                + "\"details\":[{\"orderDetailId\":6015}],\"stopDates\":[\"%s\",\"%s\"]}";
        // Today lies inside the lead time, so the whole request is refused: data is null and the
        // end date is unchanged, even though the second day would be valid on its own.
        JsonObject refused = JsonParser.parseString(call("order-center/api/v1/applet/delivery/createStopOrder",
                String.format(stop, TODAY, TODAY.plusDays(3)))).getAsJsonObject();
        assertTrue(refused.get("data").isJsonNull());
        assertEquals(end, line(childOrder("CO100014"), "6015").get("endDate").getAsString());

        // Days 3 and 4 lie outside the lead time, so the line's end moves on by those two days.
        JsonParser.parseString(call("order-center/api/v1/applet/delivery/createStopOrder", String.format(stop, TODAY.plusDays(3), TODAY.plusDays(4))));
        assertEquals(LocalDate.parse(end).plusDays(2).toString(), line(childOrder("CO100014"), "6015").get("endDate").getAsString());
    }
}
