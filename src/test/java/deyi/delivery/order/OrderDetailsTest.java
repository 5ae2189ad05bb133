/*
 * Drives the order detail screen in Robolectric against the test backend after logging in. open
 * builds the screen with the extras the orders tab sends and waits for loading to end; the tests
 * then read labels, tap rows and dialog buttons, and check the intents the screen started. choose
 * opens the action dialog, picks a row and confirms it. Each test relies on the backend's data for
 * the fixed child orders CO100001, CO100003, CO100004, CO100007 and the unknown CO999999. Started
 * intents are taken one at a time from the shadow's queue, so each check must take the intent its
 * own tap produced before the next tap.
 */
package deyi.delivery.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.OrderAlterActivity;
import deyi.delivery.activity.loader.OrderDetailsActivity;
import deyi.delivery.activity.loader.RefillMilkActivity;
import deyi.delivery.activity.loader.ReplaceMilkActivity;
import deyi.delivery.activity.loader.ReturnMilkActivity;
import deyi.delivery.activity.loader.StopMilkActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends BackendTest {

    /** Opens an order's detail with the extras the orders tab passes, and waits for it to load. */
    static OrderDetailsActivity open(String childOrderNo) {
        // The name, phone and address extras come from the caller, not from the backend; later
        // checks expect the name to reach the sub-order and renewal screens unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("childOrderNo", childOrderNo).putExtra("status", "1")
                .putExtra("userName", "刘芳").putExtra("phone", "13911110001").putExtra("address", "阳光小区1号楼");
        // setup() runs create, start and resume, which starts the detail request; its answer may
        // arrive after setup returns, so the views are not filled yet and the wait below is
        // needed.
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The screen hides ll_order_list once the detail is shown; on a failed load the last test
        // instead waits for btn_order_list to become visible.
        waitFor(() -> activity.findViewById(R.id.ll_order_list).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void detailShowsTheOrderItsGoodsGiftsAndSubOrders() throws Exception {
        login("zhangwei", "zw123456");
        OrderDetailsActivity a = open("CO100001");
        assertEquals("CO100001", text(a, R.id.tv_order_details_id));
        assertEquals("刘芳", text(a, R.id.tv_order_name));
        assertEquals("进行中", text(a, R.id.tv_order_details_state));
        assertEquals("5.00", text(a, R.id.tv_order_details_discounts));
        assertEquals("纯鲜牛奶 200ml", text(a, R.id.tv_order_details_goods_name));
        // The milk line has 122 pieces, two a day over 61 days, which is where the 2 * 61 in the
        // money check below comes from.
        assertEquals("数量: 共 122 件", text(a, R.id.tv_order_details_goods_num));
        assertEquals("配送模式：天天送", text(a, R.id.tv_order_details_goods_day));
        assertEquals("原味酸奶 180g", text(a, R.id.tv_order_details_goods_name2));
        // The second line's text has a space after the colon and the first's has none, so these
        // strings must match exactly.
        assertEquals("配送模式： 周一,周三,周五", text(a, R.id.tv_order_details_goods_day2));
        // The order has only two goods lines, so the third goods block stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_order_details_goods3).getVisibility());
        // The yogurt count depends on how many Mondays, Wednesdays and Fridays fall in its range,
        // so it is read from the screen by removing every non-digit; for example "数量: 共 26 件"
        // gives 26.
        int yogurts = Integer.parseInt(text(a, R.id.tv_order_details_goods_num2).replaceAll("\\D", ""));
        // Expected total is 122 × 3.5 + yogurts × 5.0 minus the 5.00 discount; with 26 yogurts
        // that is 427 + 130 − 5 = 552.00. Locale.ROOT keeps a dot as the decimal separator
        // whatever the default locale.
        assertEquals(String.format(Locale.ROOT, "%.2f", 2 * 61 * 3.5 + yogurts * 5.0 - 5), text(a, R.id.tv_order_details_money));

        ListAdapter gifts = ((ListView) a.findViewById(R.id.ptr_lv_order_details_gifts)).getAdapter();
        assertEquals(2, gifts.getCount());
        // Row 1 of the two gift rows is the points gift, whose quantity is shown with an x prefix.
        View points = gifts.getView(1, null, null);
        assertEquals("积分", ((TextView) points.findViewById(R.id.tv_order_details_gifts_name)).getText().toString());
        assertEquals("x100", ((TextView) points.findViewById(R.id.tv_order_details_gifts_num)).getText().toString());

        // Two sub-orders are filled in with their own states, and the third sub-order row is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_order_details_rm).getVisibility());
        assertEquals("有机全脂奶 250ml", text(a, R.id.tv_order_details_rm_goods_name_1));
        assertEquals("进行中", text(a, R.id.tv_order_details_rm_state_1));
        assertEquals("已完成", text(a, R.id.tv_order_details_rm_state_2));
        assertEquals(View.GONE, a.findViewById(R.id.rl_order_details_rm_3).getVisibility());
        // Tapping a sub-order opens a detail for the sub-order's own number while keeping the same
        // customer name.
        tap(a.findViewById(R.id.rl_order_details_rm_1));
        Intent sub = shadowOf(a).getNextStartedActivity();
        assertEquals("CO100011", sub.getStringExtra("childOrderNo"));
        assertEquals("刘芳", sub.getStringExtra("userName"));

        // Copying the order number puts it on the system clipboard and confirms with a toast.
        tap(a.findViewById(R.id.btn_order_details_id));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CO100001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The change log is opened with the key childSaleOrderNo, not the childOrderNo key that
        // the detail screen itself uses.
        tap(a.findViewById(R.id.rl_version_management));
        Intent changes = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderAlterActivity.class.getName(), changes.getComponent().getClassName());
        assertEquals("CO100001", changes.getStringExtra("childSaleOrderNo"));
        // Every intent started by the taps above has been taken, so the queue is now empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Picks a row of the order's action dialog and confirms it; returns the screen it started, if any. */
    private static Intent choose(OrderDetailsActivity a, int row) {
        // The action entry is hidden for unpaid orders (see the cancellation test), so choose
        // works only on orders that show it.
        tap(a.findViewById(R.id.tv_order_details_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(row));
        tap(dialog.findViewById(R.id.btn_dialog_order_type_ok));
        // The dialog closes after OK even when the action is refused; a refusal shows as a toast
        // or a notice dialog, and no screen is started.
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent from the queue and returns null when the
        // action started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachActionOfARunningOrderOpensItsScreenWithTheOrdersKeys() throws Exception {
        login("zhangwei", "zw123456");
        OrderDetailsActivity a = open("CO100001");

        // Return needs both order numbers, both ids and an order type, all taken from the loaded
        // detail.
        Intent back = choose(a, R.id.rl_dialog_order_type_return);
        assertEquals(ReturnMilkActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("CO100001", back.getStringExtra("childSaleOrderNo"));
        assertEquals("SO100001", back.getStringExtra("saleOrderNo"));
        assertEquals("3001", back.getStringExtra("saleOrderId"));
        assertEquals("4001", back.getStringExtra("childSaleOrderId"));
        assertEquals("3", back.getStringExtra("orderType"));

        // Replacement gets the sub-order id plus the shop, address and member keys of the order.
        Intent replace = choose(a, R.id.rl_dialog_order_type_in);
        assertEquals(ReplaceMilkActivity.class.getName(), replace.getComponent().getClassName());
        assertEquals("4001", replace.getStringExtra("childSaleOrderId"));
        assertEquals("201", replace.getStringExtra("shopId"));
        assertEquals("SH201", replace.getStringExtra("shopCode"));
        assertEquals("7001", replace.getStringExtra("addressId"));
        assertEquals("5001", replace.getStringExtra("membersId"));

        // Renewal receives the whole detail response as JSON text instead of single keys, plus the
        // lead time and cut-off time; only the order number inside that text is checked.
        Intent renew = choose(a, R.id.rl_dialog_order_type_continue);
        assertEquals(RefillMilkActivity.class.getName(), renew.getComponent().getClassName());
        assertTrue(renew.getStringExtra("jsonObject").contains("\"childSaleOrderNo\":\"CO100001\""));
        // The default of -1 makes a missing extra fail this check rather than pass by chance.
        assertEquals(1, renew.getIntExtra("supplyLeadTime", -1));
        assertEquals("18:00:00", renew.getStringExtra("cutOffTime"));
        assertEquals("刘芳", renew.getStringExtra("userName"));

        Intent stop = choose(a, R.id.rl_dialog_order_type_stop);
        assertEquals(StopMilkActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals("SO100001", stop.getStringExtra("saleOrderNo"));
        assertEquals("13911110001", stop.getStringExtra("phone"));
    }

    @Test
    public void actionsAreRefusedWhereTheOrderDoesNotAllowThem() throws Exception {
        login("zhangwei", "zw123456");
        // refund "1": return and replace give the notice; stop does not look at refund
        OrderDetailsActivity refunded = open("CO100003");
        // For the refunded order, return is refused with a notice dialog instead of a toast; that
        // dialog stays showing until its OK button is tapped.
        assertNull(choose(refunded, R.id.rl_dialog_order_type_return));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_is_double_moon_milk_dialog_ok));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_is_double_moon_milk_dialog_ok));
        assertNull(choose(refunded, R.id.rl_dialog_order_type_in));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_is_double_moon_milk_dialog_ok));
        // Stop still opens its screen for the refunded order, as the comment above says.
        assertEquals(StopMilkActivity.class.getName(), choose(refunded, R.id.rl_dialog_order_type_stop).getComponent().getClassName());

        // completed (status 2): return, replace and stop are refused, renew still opens
        OrderDetailsActivity done = open("CO100007");
        assertEquals("已完成", text(done, R.id.tv_order_details_state));
        assertNull(choose(done, R.id.rl_dialog_order_type_return));
        // Each refused action on the completed order gives its own toast, so the toast is checked
        // after each choice.
        assertEquals("该订单无法退奶", ShadowToast.getTextOfLatestToast());
        assertNull(choose(done, R.id.rl_dialog_order_type_in));
        assertEquals("该订单无法更换奶品", ShadowToast.getTextOfLatestToast());
        assertNull(choose(done, R.id.rl_dialog_order_type_stop));
        assertEquals("该订单无法停奶", ShadowToast.getTextOfLatestToast());
        // Only renewal stays open to a completed order.
        assertEquals(RefillMilkActivity.class.getName(), choose(done, R.id.rl_dialog_order_type_continue).getComponent().getClassName());
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterTheConfirmation() throws Exception {
        login("zhangwei", "zw123456");
        OrderDetailsActivity a = open("CO100004");
        assertEquals("待支付", text(a, R.id.tv_order_details_state));
        // An unpaid order shows the pay and cancel panel in place of the action entry.
        assertEquals(View.GONE, a.findViewById(R.id.tv_order_details_type).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_order_details_pay_Unpaid).getVisibility());

        tap(a.findViewById(R.id.btn_order_details_cancel_the_order));
        // The dialog's cancel button only closes the confirmation, so the order must stay
        // unchanged.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_the_order_dialog_cancel));
        // The sleep and the always-true wait give time for any request the dismissal might have
        // sent, so the unchanged status "0" that follows is not a race.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals("0", childOrder("CO100004").get("status").getAsString());
        assertFalse(a.isFinishing());

        tap(a.findViewById(R.id.btn_order_details_cancel_the_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_the_order_dialog_ok));
        // The screen finishes only after the cancellation succeeds, so waiting for that comes
        // before reading the toast and the new status "11".
        waitFor(a::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", childOrder("CO100004").get("status").getAsString());

        // Reopening the order loads it again from the backend, so it shows the cancelled state
        // without the unpaid panel.
        OrderDetailsActivity again = open("CO100004");
        assertEquals("已取消", text(again, R.id.tv_order_details_state));
        assertEquals(View.GONE, again.findViewById(R.id.ll_order_details_pay_Unpaid).getVisibility());
    }

    @Test
    public void anOrderThatCannotBeLoadedOffersARetry() throws Exception {
        login("zhangwei", "zw123456");
        // Only the order number is passed, and CO999999 is not an order the backend has, so the
        // load fails.
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("childOrderNo", "CO999999");
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // On failure the loading panel stays visible and shows a retry button with a message, so
        // this waits for the button instead of for the panel to hide.
        waitFor(() -> a.findViewById(R.id.btn_order_list).getVisibility() == View.VISIBLE);
        assertEquals("加载失败,请点击重试", text(a, R.id.tv_order_list));
    }
}
