/*
 * Renews order CO100001 from a detail response fetched straight from the backend, passed with the
 * extras the detail screen sends. The first test builds the screen three times, for one month, two
 * months and a custom range, checks the dates and counts in BaseActivity's static goodsItem list,
 * and checks that the settlement intent repeats them. The second test checks that a range shorter
 * than the backend's minimum is refused with the backend's message. BaseActivity.cycleLower is
 * static as well, and its value "7" is waited for as the sign that the minimum has loaded.
 */
package deyi.delivery.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.time.LocalDate;
import java.time.YearMonth;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.loader.RefillMilkActivity;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

/** Renewing 刘芳's order CO100001 (纯鲜牛奶 2 a day, 原味酸奶 on Monday, Wednesday and Friday) from its detail. */
@RunWith(RobolectricTestRunner.class)
public class RefillTest extends ShopTest {

    @Test
    public void aMonthTwoMonthsOrACustomRangeReachTheSettlementCentreWithTheBackendsTotals() throws Exception {
        String detail = call("order-center/api/v1/applet/retailBuyOrder/detail/CO100001", null);
        // Lead time and cut-off time are read from the shop settings in the same response.
        JSONObject setting = new JSONObject(detail).getJSONObject("data").getJSONObject("couriersSettingShop");
        Intent renew = new Intent(app, RefillMilkActivity.class).putExtra("jsonObject", detail).putExtra("userName", "刘芳")
                .putExtra("phone", "13911110001").putExtra("address", ADDRESS)
                .putExtra("supplyLeadTime", setting.getInt("supplyLeadTime")).putExtra("cutOffTime", setting.getString("cutOffTime"));
        for (int choice : new int[]{R.id.btn_refill_milk_a_month, R.id.btn_refill_milk_two_months, R.id.btn_refill_milk_customize}) {
            // Clears the static value so the wait below sees this screen's value and not one left
            // from the previous pass.
            BaseActivity.cycleLower = null;
            RefillMilkActivity refill = Robolectric.buildActivity(RefillMilkActivity.class, renew).setup().get();
            ListView list = ((PullToRefreshListView) refill.findViewById(R.id.ptr_lv_refill_milk)).getRefreshableView();
            // Row 1, the yogurt line, keeps the order's Monday, Wednesday and Friday mode.
            assertEquals("配送模式： 周一,周三,周五", text(list.getAdapter().getView(1, null, list), R.id.tv_item_refill_milk_goods_type));
            waitFor(() -> "7".equals(BaseActivity.cycleLower));
            LocalDate[] range = null;
            if (choice == R.id.btn_refill_milk_customize) {
                tap(refill.findViewById(choice));
                range = pickRange();
            } else {
                // For the fixed periods, the custom popup is opened and dismissed without picking
                // a range before the period button is tapped.
                tap(refill.findViewById(R.id.btn_refill_milk_customize));
                shadowOf(app).getLatestPopupWindow().dismiss();
                tap(refill.findViewById(choice));
            }
            GoodItem milk = BaseActivity.goodsItem.get(0);
            LocalDate start = LocalDate.parse(milk.startTime);
            LocalDate end = LocalDate.parse(milk.endTime);
            if (range != null) {
                assertEquals(range[0], start);
                assertEquals(range[1], end);
            } else {
                // One month ends at the end of the start's month, and two months at the end of the
                // following month; a start in March gives 31 March or 30 April.
                int months = choice == R.id.btn_refill_milk_a_month ? 0 : 1;
                assertEquals(YearMonth.from(start).plusMonths(months).atEndOfMonth(), end);
                // The period always starts in the calendar month after the current one.
                assertEquals(YearMonth.now().plusMonths(1), YearMonth.from(start));
            }
            // Two a day, with both ends included: 1 to 31 March gives 62.
            assertEquals(2 * (end.toEpochDay() - start.toEpochDay() + 1), milk.skuNum);

            tap(refill.findViewById(R.id.btn_refill_milk_submit_an_order));
            waitFor(() -> shadowOf(refill).peekNextStartedActivity() != null);
            Intent settlement = shadowOf(refill).getNextStartedActivity();
            assertEquals("SH201", settlement.getStringExtra("shopCode"));
            assertEquals("5001", settlement.getStringExtra("membersId"));
            JSONObject data = new JSONObject(settlement.getStringExtra("jsonObject")).getJSONObject("data");
            JSONArray lines = data.getJSONArray("shopCarGoodListDTOS");
            double total = 0;
            // Both lines must match the intent, and the total adds skuNum × price for each line;
            // the backend's totalMoney must equal that sum.
            for (int i = 0; i < 2; i++) {
                GoodItem line = BaseActivity.goodsItem.get(i);
                assertEquals(line.skuNum, lines.getJSONObject(i).getInt("skuNum"));
                assertEquals(line.startTime, lines.getJSONObject(i).getString("startTime"));
                total += line.skuNum * BaseActivity.goodsItems.get(i).pricc;
            }
            assertEquals(money(total), data.getString("totalMoney"));
            SettlementCenterActivity center = Robolectric.buildActivity(SettlementCenterActivity.class, settlement).setup().get();
            // The settlement centre shows the same total that the backend returned.
            assertEquals("¥ " + money(total), text(center, R.id.tv_goods_order_detail_sum_money));
            assertEquals("原味酸奶 180g", text(center, R.id.tv_goods_order_detail_name2));
        }
    }

    @Test
    public void aRangeShorterThanASkusMinimumDaysIsRefusedWithTheBackendsMessage() throws Exception {
        String detail = call("order-center/api/v1/applet/retailBuyOrder/detail/CO100001", null);
        // Here the lead time and cut-off time are fixed values instead of being read from the
        // response.
        Intent renew = new Intent(app, RefillMilkActivity.class).putExtra("jsonObject", detail).putExtra("userName", "刘芳")
                .putExtra("phone", "13911110001").putExtra("address", ADDRESS).putExtra("supplyLeadTime", 1).putExtra("cutOffTime", "18:00:00");
        RefillMilkActivity refill = Robolectric.buildActivity(RefillMilkActivity.class, renew).setup().get();
        waitFor(() -> "7".equals(BaseActivity.cycleLower));
        tap(refill.findViewById(R.id.btn_refill_milk_customize));
        // pickRange(6) makes a custom range that the backend finds below the milk's minimum, as
        // the toast below confirms.
        pickRange(6);
        tap(refill.findViewById(R.id.btn_refill_milk_submit_an_order));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("纯鲜牛奶 200ml：7天以上开始起送", ShadowToast.getTextOfLatestToast());
        // The refusal comes only as a toast, and no settlement screen is started.
        assertNull(shadowOf(refill).getNextStartedActivity());
    }
}
