/*
 * Works through the goods list and the SKU detail for one customer. The first test switches
 * category tabs and searches, then follows a row to the SKU detail. The second sets a delivery
 * range, a mode, weekdays and a quantity, and checks that the piece count and the total follow
 * each change before it submits to the settlement centre. Expected counts are worked out from the
 * picked date range with the same rules each mode states, so they hold whatever the current date
 * is. names, which is static, collects the item name of every adapter row.
 */
package deyi.delivery.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.partner.tabtools.verticalTab.VerticalTabLayout;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.R;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.GoodsDetailActivity;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

/** Buying for a customer: the goods of a category, searching them, and a SKU's delivery choices up to the settlement centre. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ShopTest {

    @Test
    public void goodsByCategoryAndSearchOpenTheChosenSku() {
        Intent start = new Intent(app, GoodsActivity.class).putExtra("cfAddress", ADDRESS)
                .putExtra("membersId", "5001").putExtra("addressId", "7001");
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, start).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ptr_lv_goods)).getRefreshableView();
        // The first category tab lists the three milks.
        waitFor(() -> names(list).equals(Arrays.asList("纯鲜牛奶 200ml", "高钙低脂奶 250ml", "有机全脂奶 250ml")));

        tap(((VerticalTabLayout) activity.findViewById(R.id.vt_goods)).getTabAt(1));
        // The second tab lists the two yogurts.
        waitFor(() -> names(list).equals(Arrays.asList("原味酸奶 180g", "燕麦酸奶 200g")));
        // Idling for a second runs anything posted with a delay after the list changed, before the
        // progress bar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_goods).getVisibility());

        EditText search = activity.findViewById(R.id.et_goods_search);
        search.setText("燕麦");
        // IME_ACTION_SEARCH starts the search the same way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).equals(Arrays.asList("燕麦酸奶 200g")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Taps the only search result; shopCode was not in the start intent, so the SH201 that is
        // forwarded comes from what the screen loaded.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_goods_item));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SKU1006", detail.getStringExtra("code"));
        assertEquals("SH201", detail.getStringExtra("shopCode"));
        assertEquals("5001", detail.getStringExtra("membersId"));
        assertEquals("7001", detail.getStringExtra("addressId"));
    }

    @Test
    public void deliveryModesRangeAndQuantityPriceTheSkuAndBuyNowSettlesIt() throws Exception {
        Intent start = new Intent(app, GoodsDetailActivity.class).putExtra("shopCode", "SH201").putExtra("code", "SKU1001")
                .putExtra("membersId", "5001").putExtra("addressId", "7001").putExtra("cfAddress", ADDRESS).putExtra("isSCA", true);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, start).setup().get();
        waitFor(() -> "纯鲜牛奶 200ml".equals(text(activity, R.id.tv_goods_detail_name)));

        tap(activity.findViewById(R.id.rl_goods_detail_delivery_date));
        LocalDate[] range = pickRange();
        List<LocalDate> days = new ArrayList<>();
        // The loop includes both ends of the range; for example, the 1st to the 30th gives 30
        // days.
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            days.add(d);
        }
        // The default mode delivers one piece a day at 3.5 each, so 30 days give 共30件 and 105.00.
        assertEquals("共" + days.size() + "件, ", text(activity, R.id.tv_goods_detail_sum));
        assertEquals(money(days.size() * 3.5), text(activity, R.id.tv_goods_detail_money_sum));

        chooseMode(activity, R.id.btn_dialog_goods_detail_working_day_delivery);
        // getValue runs from 1 (Monday) to 7 (Sunday), so values up to 5 are the working days.
        long weekdays = days.stream().filter(d -> d.getDayOfWeek().getValue() <= 5).count();
        assertEquals("共" + weekdays + "件, ", text(activity, R.id.tv_goods_detail_sum));
        chooseMode(activity, R.id.btn_dialog_goods_detail_every_other_day_delivery);
        // Every-other-day counts the first day and then every second day: 31 days give 16 pieces
        // and 30 days give 15.
        assertEquals("共" + (days.size() + 1) / 2 + "件, ", text(activity, R.id.tv_goods_detail_sum));

        chooseMode(activity, R.id.btn_dialog_goods_detail_custom_delivery);
        tap(activity.findViewById(R.id.rl_goods_detail_delivery_state));
        Dialog weekdaysDialog = ShadowDialog.getLatestDialog();
        tap(weekdaysDialog.findViewById(R.id.btn_dialog_goods_detail_state_monday));
        tap(weekdaysDialog.findViewById(R.id.btn_dialog_goods_detail_state_wednesday));
        tap(weekdaysDialog.findViewById(R.id.btn_dialog_goods_detail_state_friday));
        // The back button closes the weekday dialog and puts the chosen days into the label.
        tap(weekdaysDialog.findViewById(R.id.tv_dialog_goods_detail_state_back));
        assertEquals("星期一 , 三 , 五", text(activity, R.id.tv_goods_detail_delivery_state));
        long mwf = days.stream().filter(d -> Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY).contains(d.getDayOfWeek())).count();
        // The plus button raises the quantity per delivery to 2, which doubles the count of
        // Monday, Wednesday and Friday days.
        tap(activity.findViewById(R.id.iv_goods_detail_delivery_add));
        assertEquals("共" + 2 * mwf + "件, ", text(activity, R.id.tv_goods_detail_sum));
        String total = text(activity, R.id.tv_goods_detail_money_sum);
        // For example, 13 such days give 26 pieces, and 26 × 3.5 = 91.00.
        assertEquals(money(2 * mwf * 3.5), total);

        tap(activity.findViewById(R.id.btn_goods_detail_order_ok));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent settlement = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementCenterActivity.class.getName(), settlement.getComponent().getClassName());
        JSONObject data = new JSONObject(settlement.getStringExtra("jsonObject")).getJSONObject("data");
        assertEquals(total, data.getString("totalMoney"));
        JSONObject line = data.getJSONArray("shopCarGoodListDTOS").getJSONObject(0);
        // The Monday, Wednesday and Friday choice is sent as the rule "2-4-6".
        assertEquals("2-4-6", line.getString("customSendRule"));
        assertEquals(range[0].toString(), line.getString("startTime"));
        assertEquals(2 * mwf, line.getLong("skuNum"));

        SettlementCenterActivity center = Robolectric.buildActivity(SettlementCenterActivity.class, settlement).setup().get();
        // The sum is shown with a space after the sign at once, while the amount due is waited for
        // because it is filled in later.
        assertEquals("¥ " + total, text(center, R.id.tv_goods_order_detail_sum_money));
        waitFor(() -> ("¥ " + data.optString("realPayAmount")).equals(text(center, R.id.tv_goods_money)));
        assertEquals("纯鲜牛奶 200ml", text(center, R.id.tv_goods_order_detail_name));
    }

    private static void chooseMode(GoodsDetailActivity activity, int button) {
        // Opens the delivery-type dialog and taps the mode button inside it; the screen's counts
        // then follow the new mode.
        tap(activity.findViewById(R.id.rl_goods_detail_delivery_type));
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list, so a wait that compares names before loading just
        // fails the comparison instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(text(adapterRow(list, i), R.id.tv_goods_item_name));
        }
        return out;
    }
}
