/*
 * Tests exchanging milk on a child order: choosing the line, date and new milk on the replace
 * screen, then paying or refunding the price difference on the result screen. The result screen is
 * built either from the intent the replace screen starts, or from an intent made by result() with
 * the same extras, which skips the choosing steps. After confirm(), the backend's data is read
 * directly to check the wallet, the exchange order made from the source order, and the dates of
 * the old and new lines.
 */
package deyi.delivery.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.loader.ReplaceMilkActivity;
import deyi.delivery.activity.loader.ReplaceMilkResultActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class ReplaceMilkTest extends AfterSaleBase {

    /**
     * The start day of every exchange in these tests; the expected sums count days from it.
     */
    private static final LocalDate DAY = TODAY.plusDays(5);

    /** The result screen as the replace screen opens it, for lines of an order. */
    private ReplaceMilkResultActivity result(String childId, String saleId, String sku, String... lineIds) {
        // Each id becomes a one-field JSON object. For example, ids 6001 and 6011 give
        // [{"childSaleOrderDetailId":"6001"}, {"childSaleOrderDetailId":"6011"}] as the goodList
        // text, while addGoodsList carries the same strings as a list.
        ArrayList<String> lines = new ArrayList<>();
        for (String id : lineIds) {
            lines.add("{\"childSaleOrderDetailId\":\"" + id + "\"}");
        }
        Intent intent = new Intent(app, ReplaceMilkResultActivity.class).putExtra("skuCode", sku).putExtra("childSaleOrderId", childId)
                .putExtra("saleOrderId", saleId).putExtra("refundDay", DAY.toString()).putExtra("shopCode", "SH201")
                .putExtra("membersId", "5005").putExtra("goodList", lines.toString()).putStringArrayListExtra("addGoodsList", lines);
        // setup() takes the activity through its creation and resume, so it loads its data as it
        // would when opened by the app.
        return Robolectric.buildActivity(ReplaceMilkResultActivity.class, intent).setup().get();
    }

    /** Confirms the exchange and waits for the state of its row. */
    private TextView confirm(ReplaceMilkResultActivity activity) {
        // Confirming takes two taps: the screen's button opens a dialog, and that dialog's OK
        // starts the payment. The loading state is then awaited until it ends in the word for done
        // or for failed.
        tap(activity.findViewById(R.id.btn_replace_milk_money_ok));
        tap(dialog(AlertDialog.class).findViewById(R.id.btn_replace_milk_dialog_money_ok));
        TextView state = dialog(AlertDialog.class).findViewById(R.id.tv_replace_milk_dialog_loading_state);
        waitFor(() -> state.getText().toString().endsWith("完成") || state.getText().toString().endsWith("失败"));
        return state;
    }

    @Test
    public void replaceALineForDearerMilkAndPayTheDifferenceFromTheWallet() throws Exception {
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, ReplaceMilkActivity.class).putExtra("childSaleOrderNo", "CO100014")
                .putExtra("saleOrderNo", "SO100011").putExtra("saleOrderId", "3011").putExtra("childSaleOrderId", "4014")
                .putExtra("phone", "13911110005").putExtra("shopId", "201").putExtra("shopCode", "SH201")
                .putExtra("addressId", "7007").putExtra("membersId", "5005");
        ReplaceMilkActivity activity = Robolectric.buildActivity(ReplaceMilkActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.lv_replace_goods_default);
        waitFor(() -> goods.getAdapter() != null);
        // Ticks the first goods line, the one the exchange applies to.
        tapRow(goods, 0);
        tap(activity.findViewById(R.id.rl_replace_milk_date));
        pickDate(DAY);
        assertEquals(DAY.toString(), ((TextView) activity.findViewById(R.id.tv_replace_milk_select_time)).getText().toString());

        tap(activity.findViewById(R.id.rl_replace_milk_goods));
        ListView milks = dialog(AlertDialog.class).<PullToRefreshListView>findViewById(R.id.lv_select_milk).getRefreshableView();
        // At least six milks must be loaded before the scan below, so that the search runs over
        // filled rows.
        waitFor(() -> milks.getAdapter() != null && milks.getAdapter().getCount() >= 6);
        int organic = 0;
        // Finds the organic milk by its name rather than by a fixed position, laying each row out
        // through row().
        while (!((TextView) row(milks, organic).findViewById(R.id.tv_select_milk_item_name)).getText().toString().startsWith("有机全脂奶")) {
            organic++;
        }
        tap(row(milks, organic).findViewById(R.id.ll_select_milk_item));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The picked milk's SKU is passed on to the result screen.
        assertEquals("SKU1005", next.getStringExtra("skuCode"));

        ReplaceMilkResultActivity result = Robolectric.buildActivity(ReplaceMilkResultActivity.class, next).setup().get();
        TextView sum = result.findViewById(R.id.tv_replace_milk_money_sum);
        // 高钙低脂奶 4.00 -> 有机全脂奶 6.00, one a day from DAY to the line's end on day 15: 11 days
        waitFor(() -> sum.getText().toString().equals("22.0"));
        assertEquals("支付完成", confirm(result).getText().toString());

        // The courier's wallet is debited by the 22.00 difference: 500 less 22 leaves 478.
        assertEquals(478.0, backend.data("shop").getAsJsonObject("wallets").get("PS1001").getAsDouble(), 0.001);
        JsonObject exchange = madeFrom("CO100014", "exchange");
        // Status 1 marks the paid exchange, as against the 0 of the unpaid exchange in the wallet
        // test below.
        assertEquals("1", exchange.get("status").getAsString());
        JsonObject line = exchange.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("SKU1005 " + DAY + " " + TODAY.plusDays(15), line.get("skuCode").getAsString() + " "
                + line.get("beginDate").getAsString() + " " + line.get("endDate").getAsString());
        // The old line now ends the day before DAY, so the old and new lines do not overlap.
        assertEquals(DAY.minusDays(1).toString(), line(childOrder("CO100014"), "6015").get("endDate").getAsString());
    }

    @Test
    public void theSameMilkIsRefused() throws Exception {
        login("zhangwei", "zw123456");
        ReplaceMilkResultActivity result = result("4014", "3011", "SKU1002", "6015");
        TextView sum = result.findViewById(R.id.tv_replace_milk_money_sum);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("新奶品与原奶品相同，无需换奶", ShadowToast.getTextOfLatestToast());
        // The sum stays at its placeholder and the confirm button is not clickable, so the
        // exchange cannot be sent.
        assertEquals("--", sum.getText().toString());
        assertFalse(result.findViewById(R.id.btn_replace_milk_money_ok).isClickable());
    }

    @Test
    public void aWalletTooSmallLeavesTheExchangeUnpaid() throws Exception {
        login("wangqiang", "wq123456");
        // 纯鲜牛奶 3.50 -> 有机全脂奶 6.00 from DAY to day 18: 14 x 2.50 = 35.00 against a wallet of 5.00
        ReplaceMilkResultActivity result = result("4201", "3201", "SKU1005", "6201");
        waitFor(() -> ((TextView) result.findViewById(R.id.tv_replace_milk_money_sum)).getText().toString().equals("35.0"));
        assertEquals("支付失败", confirm(result).getText().toString());
        // A failed payment leaves the wallet at 5.00, yet an exchange order is still recorded,
        // with status 0.
        assertEquals(5.0, backend.data("shop").getAsJsonObject("wallets").get("PS1003").getAsDouble(), 0.001);
        assertEquals("0", madeFrom("CO300001", "exchange").get("status").getAsString());
    }

    @Test
    public void aRetryResendsOnlyItsOwnRowSoARowAlreadyDoneStaysDone() throws Exception {
        login("zhangwei", "zw123456");
        // Cuts the wallet to 1.00 so that the row owing money fails while the refunding row can
        // still succeed.
        backend.data("shop").getAsJsonObject("wallets").addProperty("PS1001", 1.0);
        // to 燕麦酸奶 5.50: 纯鲜牛奶 3.50 of CO100001 owes the difference, 有机全脂奶 6.00 of its exchange CO100011 is refunded
        ReplaceMilkResultActivity result = result("4001", "3001", "SKU1006", "6001", "6011");
        // Waits only for a number, which may be negative, since the owed and refunded amounts
        // offset each other.
        waitFor(() -> ((TextView) result.findViewById(R.id.tv_replace_milk_money_sum)).getText().toString().matches("-?[0-9.]+"));
        assertEquals("支付失败", confirm(result).getText().toString());
        TextView refunded = dialog(AlertDialog.class).findViewById(R.id.tv_replace_milk_dialog_loading_state_2);
        // The refund row must reach done even though the payment row failed.
        waitSettled(() -> refunded.getText().toString().equals("退款完成"));
        // Retries the failed payment. The refund that is already done must not be sent again, so
        // its state still reads done afterwards.
        tap(dialog(AlertDialog.class).findViewById(R.id.btn_replace_milk_dialog_loading_state));
        waitSettled(() -> true);
        assertEquals("退款完成", refunded.getText().toString());
    }
}
