/*
 * Checks the delivery tab that the main screen opens on: today's delivery points with their order
 * counts and action buttons, the intent that opens one point's delivery list, and marking a point
 * as all delivered. Rows are located by the address they show, using the find and row helpers of
 * MainTabs.
 */
package deyi.delivery.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import deyi.delivery.R;
import deyi.delivery.activity.loader.DeliveryListActivity;
import deyi.delivery.adapter.DeliveryLIstViewItem;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTabTest extends MainTabs {

    /**
     * Full address shown on one point's row, used to locate that row in both tests.
     */
    private static final String XINGFU = "北京市北京市朝阳区幸福家园";

    @Test
    public void todaysPointsShowTheirCountsAndOpenTheirDeliveryList() throws Exception {
        start("zhangwei", "zw123456");
        ListView points = list(main, R.id.ptr_lv_delivery_overview);
        waitFor(() -> points.getAdapter() != null);
        assertEquals(LocalDate.now().toString(), text(main, R.id.tv_delivery_date));
        assertEquals(4, points.getCount());
        View xingfu = row(points, find(points, R.id.tv_delivery_address, XINGFU));
        // This point shows one order and its deliver button, while the next point shows the done
        // button in its place.
        assertEquals("共1单", text(xingfu, R.id.tv_delivery_num));
        assertEquals(View.VISIBLE, xingfu.findViewById(R.id.btn_delivery).getVisibility());
        View tuanjiehu = row(points, find(points, R.id.tv_delivery_address, "北京市北京市朝阳区团结湖小区"));
        assertEquals(View.GONE, tuanjiehu.findViewById(R.id.btn_delivery).getVisibility());
        assertEquals(View.VISIBLE, tuanjiehu.findViewById(R.id.btn_delivery_ok).getVisibility());

        tap(xingfu.findViewById(R.id.tv_delivery_detail));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DeliveryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LocalDate.now().toString(), next.getStringExtra("date"));
        // The point's row item travels as a Serializable extra. Its deliveryCount of 1 matches the
        // row's one-order text, out of a deliveryTotalCount of 2.
        DeliveryLIstViewItem item = (DeliveryLIstViewItem) next.getSerializableExtra("deliveryLIstViewItem");
        assertEquals("幸福家园", item.poiTitle);
        assertEquals(1, item.deliveryCount);
        assertEquals(2, item.deliveryTotalCount);
    }

    @Test
    public void allDeliveredMarksThePointAndReloads() throws Exception {
        start("zhangwei", "zw123456");
        ListView points = list(main, R.id.ptr_lv_delivery_overview);
        waitFor(() -> points.getAdapter() != null);
        // The deliver button asks for confirmation in a dialog before the point is marked.
        tap(row(points, find(points, R.id.tv_delivery_address, XINGFU)).findViewById(R.id.btn_delivery));
        tapInDialog(R.id.btn_dialog_delivery_ok);
        // The row is looked up again on each poll, since a reload can replace and reorder the row
        // views. The wait ends once that point's done button is shown.
        waitFor(() -> row(points, find(points, R.id.tv_delivery_address, XINGFU)).findViewById(R.id.btn_delivery_ok)
                .getVisibility() == View.VISIBLE);
    }
}
