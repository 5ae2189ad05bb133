/*
 * Returns part of a child order's milk through the return screen and checks the refund request the
 * backend records. The test ticks the first goods line, lowers its daily count from two to one,
 * picks a start date and checks the computed sum. It then confirms and reads the backend's data:
 * the return order made from the source order, the shortened original line, and the new line that
 * keeps the remaining daily unit.
 */
package deyi.delivery.aftersale;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.loader.ReturnMilkActivity;

@RunWith(RobolectricTestRunner.class)
public class ReturnMilkTest extends AfterSaleBase {

    @Test
    public void returnOneOfTwoADayFromADateAndApply() throws Exception {
        login("zhangwei", "zw123456");
        Intent intent = new Intent(app, ReturnMilkActivity.class).putExtra("childSaleOrderNo", "CO100001")
                .putExtra("saleOrderNo", "SO100001").putExtra("saleOrderId", "3001").putExtra("childSaleOrderId", "4001")
                .putExtra("orderType", "3");
        ReturnMilkActivity activity = Robolectric.buildActivity(ReturnMilkActivity.class, intent).setup().get();
        ListView goods = activity.findViewById(R.id.lv_return_goods_default);
        waitFor(() -> goods.getAdapter() != null);
        // The line of the exchange order made from this order is offered as well, so two rows
        // appear.
        assertEquals("纯鲜牛奶 of the order and 有机全脂奶 of its exchange order", 2, goods.getCount());
        View row = tapRow(goods, 0);
        // One tap on minus lowers the daily count to return from two to one.
        tap(row.findViewById(R.id.iv_return_milk_delivery_minus));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_return_milk_delivery)).getText().toString());

        LocalDate day = TODAY.plusDays(5);
        tap(activity.findViewById(R.id.rl_return_milk_date));
        pickDate(day);
        TextView sum = activity.findViewById(R.id.tv_return_milk_money_sum);
        // one of the two a day, 3.50 each, from day 5 to the line's end on day 40: 36 x 3.50
        waitFor(() -> sum.getText().toString().equals("126.0"));

        tap(activity.findViewById(R.id.btn_return_milk_money_ok));
        AlertDialog confirm = dialog(AlertDialog.class);
        // The confirm dialog states that the refund goes back to the courier's wallet.
        assertEquals("金额将原路退回至投递员钱包", ((TextView) confirm.findViewById(R.id.tv_return_detail_user)).getText().toString());
        tap(confirm.findViewById(R.id.btn_return_detail_ok));
        waitFor(() -> "您的退款申请已提交，请耐心等待平台审核".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject ret = madeFrom("CO100001", "return");
        // The refund is recorded with two decimals, 126.00, matching the sum the screen showed.
        assertEquals("126.00", ret.get("refundAmount").getAsString());
        JsonObject returned = ret.getAsJsonArray("details").get(0).getAsJsonObject();
        // The return covers one a day of SKU1001 from the chosen day to day 40, the line's end.
        assertEquals("SKU1001 1 " + day + " " + TODAY.plusDays(40), returned.get("skuCode").getAsString() + " "
                + returned.get("onceTimeNum").getAsInt() + " " + returned.get("beginDate").getAsString() + " "
                + returned.get("endDate").getAsString());
        JsonObject order = childOrder("CO100001");
        // The original line now stops the day before the return starts.
        assertEquals(day.minusDays(1).toString(), line(order, "6001").get("endDate").getAsString());
        // A third line on the order continues the daily unit that was not returned, starting on
        // the return's first day.
        JsonObject kept = order.getAsJsonArray("details").get(2).getAsJsonObject();
        assertEquals("the other one a day goes on", "SKU1001 1 " + day, kept.get("skuCode").getAsString() + " "
                + kept.get("onceTimeNum").getAsInt() + " " + kept.get("beginDate").getAsString());
    }
}
