/*
 * Exercises the order tab of the main screen against the test backend. It covers the full order
 * list, the status tabs, searching by four types, an empty search, marking a pending gift
 * delivered and opening an order's details. openOrders logs in, switches to the tab and keeps the
 * list in the orders field. orderNo reads an order number from the adapter's item rather than from
 * a row view. After each tab switch or search, the tests wait on the ll_order layout before
 * counting rows.
 */
package deyi.delivery.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import deyi.delivery.R;
import deyi.delivery.activity.loader.OrderDetailsActivity;
import deyi.delivery.adapter.OrderListViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class OrderTabTest extends MainTabs {

    /**
     * Set by openOrders; read by orderNo and the tests.
     */
    private ListView orders;

    private void openOrders() throws Exception {
        start("zhangwei", "zw123456");
        tap(main.findViewById(R.id.tv_tab_order));
        orders = list(main, R.id.ptr_lv_order);
        waitFor(() -> orders.getAdapter() != null);
        // The ll_order layout must be gone once the list has loaded; the tests later wait on the
        // same layout after each change.
        assertEquals(View.GONE, main.findViewById(R.id.ll_order).getVisibility());
    }

    private String orderNo(int i) {
        // Reads the adapter's data item, so it works for positions not laid out as views. The cast
        // requires the list's adapter to be an OrderListViewAdapter.
        return ((OrderListViewAdapter) orders.getAdapter()).getItem(i).childOrderNo;
    }

    @Test
    public void ordersAreListedAndTheStatusTabChangesTheList() throws Exception {
        openOrders();
        assertEquals(10, orders.getCount());
        assertTrue(main.findViewById(R.id.et_order_fragment_search).isShown());

        tap(main.findViewById(R.id.ll_order_unpaid));
        waitLoaded(main.findViewById(R.id.ll_order));
        // The unpaid tab keeps 3 of the 10 orders, listed with the highest order number first.
        assertEquals(3, orders.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("待支付", text(row(orders, i), R.id.tv_order_state));
        }
        assertEquals("CO100006 CO100005 CO100004", orderNo(0) + " " + orderNo(1) + " " + orderNo(2));

        tap(main.findViewById(R.id.ll_order_stop));
        waitLoaded(main.findViewById(R.id.ll_order));
        assertEquals(1, orders.getCount());
        assertEquals("郑强", text(row(orders, 0), R.id.tv_order_name));
        assertEquals("提前终止", text(row(orders, 0), R.id.tv_order_state));
    }

    @Test
    public void searchByNamePhoneOrderNumberOrAddressFindsTheOrder() throws Exception {
        openOrders();
        EditText box = main.findViewById(R.id.et_order_fragment_search);
        // Each case holds the search-type button, the label it should set and the query, then the
        // expected first row's name, its order number and the row count.
        Object[][] cases = {
                {R.id.btn_dialog_order_search_type_name, "姓名", "赵磊", "赵磊", "CO100003", 1},
                {R.id.btn_dialog_order_search_type_phone, "手机号", "13911110008", "王芳", "CO100009", 1},
                {R.id.btn_dialog_order_search_type_order_no, "订单号", "CO100008", "郑强", "CO100008", 1},
                {R.id.btn_dialog_order_search_type_address, "地址", "团结湖", "吴敏", "CO100015", 2},
        };
        for (Object[] c : cases) {
            tap(main.findViewById(R.id.ll_order_fragment_search));
            // The type dialog is reopened for every case, because each case picks a different
            // type.
            tapInDialog((int) c[0]);
            assertEquals(c[1], text(main, R.id.tv_order_fragment_search_name));
            search(box, (String) c[2]);
            waitLoaded(main.findViewById(R.id.ll_order));
            assertEquals(c[5], orders.getCount());
            assertEquals(c[3], text(row(orders, 0), R.id.tv_order_name));
            assertEquals(c[4], orderNo(0));
        }
    }

    @Test
    public void anEmptySearchListsAllOrdersAgain() throws Exception {
        openOrders();
        EditText box = main.findViewById(R.id.et_order_fragment_search);
        search(box, "赵磊");
        waitLoaded(main.findViewById(R.id.ll_order));
        assertEquals(1, orders.getCount());
        // A query of spaces only counts as empty and brings back all 10 orders.
        search(box, "  ");
        waitLoaded(main.findViewById(R.id.ll_order));
        assertEquals(10, orders.getCount());
    }

    @Test
    public void aPendingGiftMarkedDeliveredChangesTheRow() throws Exception {
        openOrders();
        int i = 0;
        // Finds the position of the order with a pending gift among the adapter items; the loop
        // relies on that order being in the list.
        while (!orderNo(i).equals("CO100013")) {
            i++;
        }
        // Copied to a final variable so the lambda below can use it.
        final int at = i;
        assertEquals("赠品：待送达", text(row(orders, i), R.id.btn_order_gifts));
        tap(row(orders, i).findViewById(R.id.btn_order_gifts));
        tapInDialog(R.id.btn_dialog_order_ok);
        OrderListViewAdapter adapter = (OrderListViewAdapter) orders.getAdapter();
        // Waits for the reloaded list, still holding 10 orders, in which the item at the same
        // position now has giftStatus 2.
        waitLater(() -> adapter.getCount() == 10 && "2".equals(adapter.getItem(at).giftStatus));
        // Advances the main looper by 500 ms of fake time, so that work posted with a delay runs
        // before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The reload must keep the order at the same position, or the row read next would belong
        // to another order.
        assertEquals("CO100013", orderNo(at));
        assertEquals("赠品：已送达", text(row(orders, at), R.id.btn_order_gifts));
    }

    @Test
    public void tappingAnOrderOpensItsDetails() throws Exception {
        openOrders();
        int i = find(orders, R.id.tv_order_name, "赵磊");
        tap(row(orders, i).findViewById(R.id.tv_order_details_skip));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CO100003", next.getStringExtra("childOrderNo"));
        // status is passed as the string 1 for this order.
        assertEquals("1", next.getStringExtra("status"));
        assertEquals("赵磊", next.getStringExtra("userName"));
        assertEquals("13911110003", next.getStringExtra("phone"));
        assertTrue(next.getStringExtra("address").startsWith("北京市北京市朝阳区幸福家园"));
    }
}
