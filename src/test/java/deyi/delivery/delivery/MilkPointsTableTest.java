/*
 * Drives the milk-point table screen against the test backend as a logged-in courier. The first
 * test loads today's table, sums each SKU row's reported and issued counts and compares them with
 * the screen's totals lines. It then follows one SKU's detail link into that SKU's member list and
 * checks each member's shortage. The second test does the same for tomorrow and checks that the
 * day travels with the detail link. The third stops the backend before a pull-to-refresh and
 * checks the failure text.
 */
package deyi.delivery.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.DeliveryMilkPointsTableActivity;
import deyi.delivery.activity.loader.DeliveryMilkPointsTableListActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

/** The day's milk-point table: planned and issued per SKU with totals, then the members of one SKU. */
@RunWith(RobolectricTestRunner.class)
public class MilkPointsTableTest extends BackendTest {

    @Test
    public void tableForTheDayWithTotalsThenTheMembersAndShortagesOfOneSku() throws Exception {
        login("zhangwei", "zw123456");
        // The day is passed in the deliveryDate extra, formatted by LocalDate.toString as ISO
        // yyyy-MM-dd.
        Intent intent = new Intent(app, DeliveryMilkPointsTableActivity.class).putExtra("deliveryDate", LocalDate.now().toString());
        DeliveryMilkPointsTableActivity table = Robolectric.buildActivity(DeliveryMilkPointsTableActivity.class, intent).setup().get();
        ListView skus = list(table, R.id.ptr_lv_delivery_milk_points_table);
        // Waits for both the adapter and a non-zero issued total, so that the rows and the totals
        // lines compared below both come from loaded data rather than a zero total.
        waitFor(() -> skus.getAdapter() != null && !text(table, R.id.tv_delivery_milk_points_table_issue_sum).endsWith(": 0"));
        assertEquals(View.GONE, table.findViewById(R.id.ll_delivery_milk_points_table).getVisibility());

        ListAdapter adapter = skus.getAdapter();
        int planned = 0;
        int issued = 0;
        View kids = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapterRow(skus, i);
            // Each count text has a five-character label before the number, e.g. '上报数: 2' with
            // '上报数: ' removed leaves '2', so substring(5) yields the count added to the running
            // sum.
            planned += Integer.parseInt(text(row, R.id.tv_delivery_milk_points_table_commit_num).substring(5));
            issued += Integer.parseInt(text(row, R.id.tv_delivery_milk_points_table_issue_num).substring(5));
            String name = text(row, R.id.tv_delivery_milk_points_table_goods);
            // Rows are matched by the goods name they show, not by position, so list order does
            // not matter. The 200 ml row is checked in place, and the 190 ml row is kept for the
            // checks and the tap that follow.
            if (name.equals("纯鲜牛奶 200ml")) {
                assertEquals("上报数: 2", text(row, R.id.tv_delivery_milk_points_table_commit_num));
                assertEquals("下发数: 1", text(row, R.id.tv_delivery_milk_points_table_issue_num));
            } else if (name.equals("儿童成长奶 190ml")) {
                kids = row;
            }
        }
        // Each totals line must equal its sum over every row; a list holding only the two rows
        // checked here would give 2 + 3 = 5 reported and 1 + 1 = 2 issued.
        assertEquals("上报总数: " + planned, text(table, R.id.tv_delivery_milk_points_table_commit_sum));
        assertEquals("下发总数: " + issued, text(table, R.id.tv_delivery_milk_points_table_issue_sum));
        // This SKU reports 3 but has only 1 issued, and its row is expected to show the
        // goods-state layout.
        assertEquals("上报数: 3", text(kids, R.id.tv_delivery_milk_points_table_commit_num));
        assertEquals("下发数: 1", text(kids, R.id.tv_delivery_milk_points_table_issue_num));
        assertEquals(View.VISIBLE, kids.findViewById(R.id.ll_delivery_milk_points_table_goods_state).getVisibility());

        // A row's detail link starts the member list screen with the SKU's id in the id extra;
        // getNextStartedActivity also consumes that recorded intent.
        tap(kids.findViewById(R.id.tv_delivery_milk_points_table_detail));
        Intent next = shadowOf(table).getNextStartedActivity();
        assertEquals("SKU1004", next.getStringExtra("id"));
        // The recorded intent is reused to build the member screen, so it receives exactly the
        // extras the table sent.
        DeliveryMilkPointsTableListActivity members = Robolectric.buildActivity(DeliveryMilkPointsTableListActivity.class, next).setup().get();
        assertEquals("儿童成长奶 190ml", text(members, R.id.tv_delivery_milk_points_table_list_goods));
        assertEquals("上报数: 3", text(members, R.id.tv_delivery_milk_points_table_list_commit_num));
        ListView people = list(members, R.id.ptr_lv_delivery_milk_points_table_list);
        // The wait is on exactly two rows, so that rows 0 and 1 exist when they are read below.
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);

        // Both members are short one portion each, which matches 3 reported less 1 issued = 2 for
        // this SKU. The state view is hidden for the first member, whose total shows 2 portions,
        // and shown for the second.
        View partly = adapterRow(people, 0);
        assertEquals("赵磊", text(partly, R.id.tv_delivery_milk_points_table_list_name));
        assertEquals("共2份", text(partly, R.id.tv_delivery_milk_points_table_list_sum));
        assertEquals(" (缺奶1份)", text(partly, R.id.tv_delivery_milk_points_table_list_num));
        assertEquals(View.GONE, partly.findViewById(R.id.tv_delivery_milk_points_table_list_state).getVisibility());
        View none = adapterRow(people, 1);
        assertEquals("吴敏", text(none, R.id.tv_delivery_milk_points_table_list_name));
        assertEquals(" (缺奶1份)", text(none, R.id.tv_delivery_milk_points_table_list_num));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_delivery_milk_points_table_list_state).getVisibility());
    }

    @Test
    public void anotherDaysTableShowsThatDaysTotalsRowsAndMembers() throws Exception {
        login("zhangwei", "zw123456");
        // A day other than today, so the checks below can only pass if that day is carried
        // through.
        String day = LocalDate.now().plusDays(1).toString();
        DeliveryMilkPointsTableActivity table = Robolectric.buildActivity(DeliveryMilkPointsTableActivity.class,
                new Intent(app, DeliveryMilkPointsTableActivity.class).putExtra("deliveryDate", day)).setup().get();
        ListView skus = list(table, R.id.ptr_lv_delivery_milk_points_table);
        // Only the adapter is awaited here; the issued total for this day is not assumed to be
        // non-zero.
        waitSettled(() -> skus.getAdapter() != null);
        int issued = 0;
        for (int i = 0; i < skus.getAdapter().getCount(); i++) {
            issued += Integer.parseInt(text(adapterRow(skus, i), R.id.tv_delivery_milk_points_table_issue_num).substring(5));
        }
        assertEquals("下发总数: " + issued, text(table, R.id.tv_delivery_milk_points_table_issue_sum));
        tap(adapterRow(skus, 0).findViewById(R.id.tv_delivery_milk_points_table_detail));
        // The detail intent must carry the table's own day in deliveryDate, the same day the table
        // was opened for.
        assertEquals(day, shadowOf(table).getNextStartedActivity().getStringExtra("deliveryDate"));
    }

    @Test
    public void aFailedPullEndsTheRefreshAndOffersARetry() throws Exception {
        login("zhangwei", "zw123456");
        // Built without an Intent, so no deliveryDate extra is given.
        DeliveryMilkPointsTableActivity table = Robolectric.buildActivity(DeliveryMilkPointsTableActivity.class).setup().get();
        PullToRefreshListView pull = table.findViewById(R.id.ptr_lv_delivery_milk_points_table);
        waitSettled(() -> pull.getRefreshableView().getAdapter() != null);
        // Stopping the backend after the first load makes the next request fail.
        backend.stop();
        // The assertion requires the pull gesture to have taken effect before the failure is
        // awaited.
        assertTrue(pullDown(pull));
        // The refreshing state must end even though the request failed.
        waitSettled(() -> !refreshing(pull));
        // The failure then shows in the table's text view as a 'load failed, tap to retry'
        // message.
        assertEquals("加载失败,请点击重试", text(table, R.id.tv_delivery_milk_points_table));
    }
}
