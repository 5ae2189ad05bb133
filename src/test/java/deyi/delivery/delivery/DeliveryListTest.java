/*
 * Tests one delivery point's list for today. It opens the list with the same item and date extras
 * the delivery overview passes, then marks the single pending task delivered, files an exception
 * report, and submits an empty report. Row state is read from the visibility of the row's buttons.
 * The report test also checks the mark the backend stores under a key built from today's date.
 */
package deyi.delivery.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.DeliveryListAbnormalActivity;
import deyi.delivery.activity.loader.DeliveryListActivity;
import deyi.delivery.adapter.DeliveryLIstViewItem;

/** One delivery point's list for a day: deliver a task, report an exception. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryListTest extends BackendTest {

    /**
     * LocalDate.toString gives yyyy-MM-dd, the form used both for the intent extras and for the
     * backend's mark key.
     */
    private final String today = LocalDate.now().toString();

    /**
     * Runs before every test, so each one starts logged in as the courier.
     */
    @Before
    public void courier() throws Exception {
        login("zhangwei", "zw123456");
    }

    /**
     * Returns only after the first row is laid out.
     */
    private DeliveryListActivity open(Intent intent) {
        DeliveryListActivity activity = Robolectric.buildActivity(DeliveryListActivity.class, intent).setup().get();
        waitFor(() -> row(activity) != null);
        return activity;
    }

    /** Opens 幸福家园 for today as the delivery overview does: one pending task, 赵磊's CO100003. */
    private Intent point() {
        Intent intent = new Intent(app, DeliveryListActivity.class);
        intent.putExtra("deliveryLIstViewItem", new DeliveryLIstViewItem(today, "0", 2, 1, "北京市", "北京市", "朝阳区", "幸福家园", "北京市北京市朝阳区幸福家园"));
        // The date is also sent as its own extra beside the item.
        intent.putExtra("date", today);
        return intent;
    }

    private static View row(Activity activity) {
        ListView list = list(activity, R.id.ptr_lv_delivery_list);
        // Returns null until a row is laid out, so the open helper can poll on it.
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void markingATaskDeliveredChangesItsRow() {
        DeliveryListActivity activity = open(point());
        assertEquals("共1单", ((TextView) activity.findViewById(R.id.tv_delivery_num)).getText().toString());
        View row = row(activity);
        assertEquals("赵磊", ((TextView) row.findViewById(R.id.tv_delivery_list_name)).getText().toString());
        assertEquals("CO100003", ((TextView) row.findViewById(R.id.tv_delivery_list_id)).getText().toString());
        assertEquals("共2份", ((TextView) row.findViewById(R.id.tv_delivery_list_sum)).getText().toString());
        // A pending task shows both the deliver and the exception buttons.
        assertTrue(shown(row, R.id.btn_delivery_list) && shown(row, R.id.btn_delivery_list_abnormal));

        tap(row.findViewById(R.id.btn_delivery_list));
        // Delivery needs confirming in a dialog before it is sent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_delivery_ok));
        // The row is redrawn after the backend call; a delivered task shows the done marker, and
        // the deliver button is hidden.
        waitLater(() -> shown(row(activity), R.id.btn_delivery_list_ok));
        assertFalse(shown(row(activity), R.id.btn_delivery_list));
    }

    @Test
    public void anExceptionReportMarksTheTaskAbnormal() {
        DeliveryListActivity list = open(point());
        tap(row(list).findViewById(R.id.btn_delivery_list_abnormal));
        // Reporting starts the exception screen and finishes the list.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryListAbnormalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(list.isFinishing());

        DeliveryListAbnormalActivity report = Robolectric.buildActivity(DeliveryListAbnormalActivity.class, next).setup().get();
        assertEquals("赵磊", ((TextView) report.findViewById(R.id.tv_delivery_list_abnormal_name)).getText().toString());
        ((EditText) report.findViewById(R.id.et_delivery_list_abnormal_content)).setText("家中无人");
        tap(report.findViewById(R.id.btn_delivery_list_abnormal_commit));
        waitFor(report::isFinishing);

        Intent back = shadowOf(report).getNextStartedActivity();
        // The report screen returns to the list with refresh set to true.
        assertTrue(back.getBooleanExtra("refresh", false));
        DeliveryListActivity again = open(back);
        waitFor(() -> shown(row(again), R.id.btn_delivery_list_ok_abnormal));
        // The backend stores the report text under a key made of 6004_ followed by today's date.
        assertEquals("家中无人", backend.data("delivery").getAsJsonObject("marks").getAsJsonObject("6004_" + today)
                .get("exceptionReport").getAsString());
    }

    @Test
    public void anEmptyExceptionReportIsRefusedOnTheScreen() throws InterruptedException {
        DeliveryListActivity list = open(point());
        tap(row(list).findViewById(R.id.btn_delivery_list_abnormal));
        DeliveryListAbnormalActivity report = Robolectric.buildActivity(DeliveryListAbnormalActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(report.findViewById(R.id.btn_delivery_list_abnormal_commit));
        // The sleep and always-true wait let any delayed submit run before the checks.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("异常报告内容不可为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(report).getNextStartedActivity());
        assertFalse(report.isFinishing());
        // No mark exists under today's key, so nothing reached the backend.
        assertFalse(backend.data("delivery").getAsJsonObject("marks").has("6004_" + today));
    }
}
