/*
 * Opens the child-order change log and a customer's order history against the test backend after
 * logging in, reading rows through the list adapters and started screens through the shadow's
 * intent queue. Both screens fill their lists only after the backend answers, so each test first
 * waits for an adapter or for an empty view before asserting.
 */
package deyi.delivery.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.HistoryOrderActivity;
import deyi.delivery.activity.loader.OrderAlterActivity;
import deyi.delivery.activity.loader.OrderDetailsActivity;

/** The change log of a child order and a customer's history orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends BackendTest {

    @Test
    public void orderChangesListTheChildOrdersLog() throws Exception {
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, OrderAlterActivity.class).putExtra("childSaleOrderNo", "CO100001");
        OrderAlterActivity a = Robolectric.buildActivity(OrderAlterActivity.class, intent).setup().get();
        ListView log = list(a, R.id.ptr_lv_order_alter);
        // The test takes a non-null adapter to mean the log has arrived.
        waitFor(() -> log.getAdapter() != null);
        // The log holds four entries: row 0 is placing the order, row 2 a replacement, and row 3's
        // text names return order CO100012.
        assertEquals(4, log.getAdapter().getCount());
        assertEquals("下单", text(adapterRow(log, 0), R.id.tv_message_title));
        assertEquals("换奶", text(adapterRow(log, 2), R.id.tv_message_title));
        assertTrue(text(adapterRow(log, 3), R.id.tv_message_content).contains("退奶单 CO100012"));
        // When the log has entries, the ll_order_alter view stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_order_alter).getVisibility());
    }

    @Test
    public void anOrderWithoutALogShowsTheEmptyView() throws Exception {
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, OrderAlterActivity.class).putExtra("childSaleOrderNo", "CO999999");
        OrderAlterActivity a = Robolectric.buildActivity(OrderAlterActivity.class, intent).setup().get();
        // With no log entries, the empty view is shown and the list itself is hidden.
        waitFor(() -> a.findViewById(R.id.ll_no_order_alter).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ptr_lv_order_alter).getVisibility());
    }

    @Test
    public void historyOrdersByStatusTabOpenADetail() throws Exception {
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, HistoryOrderActivity.class).putExtra("code", "M5001");
        HistoryOrderActivity a = Robolectric.buildActivity(HistoryOrderActivity.class, intent).setup().get();
        ListView orders = list(a, R.id.ptr_history_lv_order);
        waitFor(() -> orders.getAdapter() != null);
        // The first tab lists every history order of this customer, three in all.
        assertEquals(3, orders.getAdapter().getCount());
        assertEquals("刘芳", text(adapterRow(orders, 0), R.id.tv_order_name));

        tap(a.findViewById(R.id.ll_history_order_run));
        // Each check idles the main looper for 500 ms so delayed posts run; the progress bar
        // becoming hidden marks the end of the running-tab reload.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return a.findViewById(R.id.pb_history_order).getVisibility() == View.GONE; });
        ListAdapter running = orders.getAdapter();
        // Only the two running orders remain after the switch, and both show the in-progress
        // state.
        assertEquals(2, running.getCount());
        assertEquals("进行中", text(adapterRow(orders, 0), R.id.tv_order_state));
        assertEquals("进行中", text(adapterRow(orders, 1), R.id.tv_order_state));

        // getView builds a new row for position 1 so its detail link can be tapped directly.
        View row = running.getView(1, null, orders);
        tap(row.findViewById(R.id.tv_order_details_skip));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the order number, name and phone extras, the same keys that
        // OrderDetailsTest.open sends.
        assertEquals("CO100001", detail.getStringExtra("childOrderNo"));
        assertEquals("刘芳", detail.getStringExtra("userName"));
        assertEquals("13911110001", detail.getStringExtra("phone"));

        tap(a.findViewById(R.id.ll_history_order_stop));
        // The stop tab has no orders, so its empty view replaces the list.
        waitFor(() -> a.findViewById(R.id.ll_history_no_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ptr_history_lv_order).getVisibility());
    }
}
