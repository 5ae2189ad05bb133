/*
 * Tests the courier's delivered statistics across the month, day and custom-range views. All tests
 * share one screen opened before each test. Each query is started by tapping a view or picking a
 * date, and the test waits until the ll_delivery_statistical view is hidden again before reading
 * totals and SKU rows. The totals are checked against the per-SKU rows, against the known single
 * delivery of today, and against a refused range whose start falls after its end. The last test
 * follows a SKU row to its receivers and on to the order screen.
 */
package deyi.delivery.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
import deyi.delivery.activity.loader.DeliveryStatisticalActivity;
import deyi.delivery.activity.loader.DeliveryStatisticalDetailActivity;
import deyi.delivery.activity.loader.OrderDetailsActivity;

/**
 * Delivered statistics of zhangwei. Every task before today is delivered; today only 吴敏's 儿童成长奶 (CO100015, 1 unit) is,
 * and nothing later, so every range from today on counts 1.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryStatisticsTest extends BackendTest {

    private final LocalDate today = LocalDate.now();
    private DeliveryStatisticalActivity screen;
    private ListView skus;

    @Before
    public void open() throws Exception {
        login("zhangwei", "zw123456");
        screen = Robolectric.buildActivity(DeliveryStatisticalActivity.class).setup().get();
        skus = list(screen, R.id.ptr_lv_delivery_statistical);
        // Waits for the adapter rather than for rows, because some ranges have no rows.
        waitFor(() -> skus.getAdapter() != null);
    }

    /**
     * Sums the counts shown in the SKU rows. Each row's label is parsed from its sixth character
     * on, so a label whose text after five characters is 3 adds 3.
     */
    private int rowsSum() {
        int sum = 0;
        for (int i = 0; i < skus.getAdapter().getCount(); i++) {
            sum += Integer.parseInt(text(adapterRow(skus, i), R.id.tv_delivery_statistical_item_sum).substring(5));
        }
        return sum;
    }

    private void tapAndWait(int id) {
        tap(screen.findViewById(id));
        // Waits until the ll_delivery_statistical view is gone again, which these tests take as
        // the query having finished.
        waitLater(() -> screen.findViewById(R.id.ll_delivery_statistical).getVisibility() == View.GONE);
    }

    private void pick(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1: March, month value 3, is
        // passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitLater(() -> screen.findViewById(R.id.ll_delivery_statistical).getVisibility() == View.GONE);
    }

    @Test
    public void byMonthTheTotalIsTheSumOfTheSkuRowsAndAFutureMonthIsEmpty() {
        // The third month slot is labelled with the current month, e.g. 5月 in May.
        assertEquals(today.getMonthValue() + "月", text(screen, R.id.tv_delivery_statistical_month_3));
        assertTrue(rowsSum() >= 1);
        // The month total must equal the sum of the SKU rows, polled because both update after the
        // query.
        waitFor(() -> text(screen, R.id.tv_delivery_statistical_month_3_sum).equals(rowsSum() + "份"));

        tapAndWait(R.id.ll_delivery_statistical_month_6);
        // The sixth slot has no deliveries, so the list empties and its total reads 0份.
        waitLater(() -> skus.getChildCount() == 0);
        assertEquals("0份", text(screen, R.id.tv_delivery_statistical_month_6_sum));
        // Only the selected slot shows its total.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_delivery_statistical_month_3_sum).getVisibility());
    }

    @Test
    public void byDayTodayAndAPickedDayCountWhatWasDeliveredThen() {
        tapAndWait(R.id.ll_delivery_statistical_daily);
        // Today holds a single delivered SKU, so the daily view lists one row totalling 1份.
        waitLater(() -> skus.getChildCount() == 1 && text(screen, R.id.tv_delivery_statistical_day_3_sum).equals("1份"));
        assertEquals("儿童成长奶 190ml", text(adapterRow(skus, 0), R.id.tv_delivery_statistical_item_goods));

        // The custom-day slot opens a date picker; picking today should give the same total as the
        // daily view.
        tap(screen.findViewById(R.id.ll_delivery_statistical_day_customer));
        pick(today);
        waitFor(() -> text(screen, R.id.tv_delivery_statistical_day_6_sum).equals("1份"));
        // The picked day is labelled month-day without padding, e.g. 3-7.
        assertEquals(today.getMonthValue() + "-" + today.getDayOfMonth(), text(screen, R.id.tv_delivery_statistical_day_6));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_delivery_statistical_day_3_sum).getVisibility());
    }

    @Test
    public void aCustomRangeCountsItsDaysAndAStartAfterTheEndIsRefused() {
        tap(screen.findViewById(R.id.ll_delivery_statistical_customer));
        // Choosing the custom range reveals the start and end date controls.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_delivery_statistical_Customize).getVisibility());
        tap(screen.findViewById(R.id.ll_delivery_statistical_start_date));
        pick(today);
        // With only a start date of today, the range counts just today's single unit.
        waitFor(() -> text(screen, R.id.tv_delivery_statistical_sum).equals("1份"));
        assertEquals(today.toString(), text(screen, R.id.tv_delivery_statistical_start_date));
        assertEquals(1, skus.getAdapter().getCount());

        tap(screen.findViewById(R.id.ll_delivery_statistical_end_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate before = today.minusDays(1);
        // Yesterday as the end date lies before the start, which must be refused.
        dialog.updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "开始时间不能大于结束时间".equals(ShadowToast.getTextOfLatestToast()));
        // The refused end date leaves the previous total unchanged.
        assertEquals("1份", text(screen, R.id.tv_delivery_statistical_sum));
    }

    @Test
    public void aSkuShowsItsReceiversAndAReceiverOpensTheOrder() {
        tapAndWait(R.id.ll_delivery_statistical_daily);
        waitLater(() -> skus.getChildCount() == 1);
        tap(skus.getChildAt(0).findViewById(R.id.ll_delivery_statistical_item));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The tapped SKU row passes its code to the detail screen.
        assertEquals("SKU1004", next.getStringExtra("skuCode"));

        DeliveryStatisticalDetailActivity detail = Robolectric.buildActivity(DeliveryStatisticalDetailActivity.class, next).setup().get();
        assertEquals("投递数：1", text(detail, R.id.tv_delivery_statistical_detail_sum));
        // The detail screen shows the daily range, today to today.
        assertEquals("查询：" + today + "至" + today, text(detail, R.id.tv_delivery_statistical_detail_date));
        ListView receivers = list(detail, R.id.ptr_lv_delivery_statistical_detail);
        waitFor(() -> receivers.getChildCount() == 1);
        View receiver = receivers.getChildAt(0);
        assertEquals("吴敏", text(receiver, R.id.tv_delivery_statistical_detail_item_name));
        assertEquals("投递数：1", text(receiver, R.id.tv_delivery_statistical_detail_item_sum));

        tap(receiver.findViewById(R.id.ll_delivery_statistical_detail_item));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the order number, receiver name, phone and full address as
        // extras.
        assertEquals("CO100015", order.getStringExtra("childOrderNo"));
        assertEquals("吴敏", order.getStringExtra("userName"));
        assertEquals("13911110006", order.getStringExtra("phone"));
        assertEquals("北京市北京市朝阳区团结湖小区6号楼201", order.getStringExtra("address"));
    }
}
