/*
 * Runs checkout from end to end. pay goes from a two-line settlement centre with its ten-off
 * discount, through the pay stand, to the result page, and stores the amount due in realPay for
 * later checks. order reads an order back through the orders endpoint to check its status. Across
 * these tests, status "0" is the saved unpaid order, "1" an order paid from the wallet, and "11" a
 * cancelled one. The wallet starts at 500 and is checked against 500 minus realPay.
 */
package deyi.delivery.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.activity.loader.PayCheckStandActivity;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.activity.loader.ZxingActivity;

/** Checkout: the order is saved unpaid, then paid by the customer through the QR (or cancelled), or from the courier's wallet. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopTest {

    /**
     * Set by each pay call from the checkout intent; JUnit builds a new instance for every test,
     * so no value carries over from one test to the next.
     */
    private String realPay;

    @Test
    public void theSavedOrderShowsThePayQrAndCancellingItCancelsTheOrder() throws Exception {
        // Channel 0 is the QR payment, tapped once.
        ZxingActivity qr = pay(0, 1);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.ll_pay_result_type).getVisibility());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_zxing)).getDrawable());
        String orderNo = qr.getIntent().getStringExtra("orderNo");
        JSONObject order = order(orderNo);
        assertEquals("0", order.getString("status"));
        // The detail endpoint takes the child order number found through the orders list, not the
        // orderNo that the QR page received.
        JSONObject detail = new JSONObject(call("order-center/api/v1/applet/retailBuyOrder/detail/" + order.getString("childOrderNo"), null)).getJSONObject("data");
        assertEquals(realPay, detail.getJSONObject("saleOrderInfo").getString("realPayAmount"));
        assertEquals("刘芳", detail.getJSONObject("orderMemberAddressVO").getString("receiver"));
        assertEquals(2, detail.getJSONArray("newChildSaleOrderDetailVOList").length());

        tap(qr.findViewById(R.id.btn_pay_result_cancel));
        // Confirming the cancellation cancels the order, shows a toast and then returns to the
        // main screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_the_order_dialog_ok));
        waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11", order(orderNo).getString("status"));
    }

    @Test
    public void aWalletPaymentIsDebitedAndTheResultPageShows() throws Exception {
        ZxingActivity result = pay(1, 1);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        // Both amounts go through money, so the comparison is between formatted values and not raw
        // doubles; for example, 500 − 437.5 gives 62.50.
        assertEquals(money(500 - Double.parseDouble(realPay)), money(backend.data("shop").getAsJsonObject("wallets").get("PS1001").getAsDouble()));
        // order(null) is the newest order, which is the one this test just paid.
        assertEquals("1", order(null).getString("status"));
        // After a successful wallet payment, the settlement centre held in the static field is
        // finishing.
        assertTrue(SettlementCenterActivity.activity.isFinishing());
    }

    @Test
    public void aSecondPayTapBeforeTheOrderIsSavedSavesAndPaysItOnce() throws Exception {
        // The order count is taken before paying, so that the result can show that exactly one
        // order was added.
        int orders = backend.data("orders").getAsJsonArray("orders").size();
        ZxingActivity result = pay(1, 2);
        // Waits for any answers to the extra tap before counting orders and checking the wallet
        // balance.
        waitSettled(() -> true);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        assertEquals(orders + 1, backend.data("orders").getAsJsonArray("orders").size());
        // A single debit confirms that the second tap did not pay a second time.
        assertEquals(money(500 - Double.parseDouble(realPay)), money(backend.data("shop").getAsJsonObject("wallets").get("PS1001").getAsDouble()));
    }

    @Test
    public void aWalletShortOfTheAmountPaysNothing() throws Exception {
        // The wallet is set below the amount this cart costs before paying.
        backend.data("shop").getAsJsonObject("wallets").addProperty("PS1001", 20.0);
        ZxingActivity result = pay(1, 1);
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        assertEquals("返回收银台", text(result, R.id.btn_pay_result));
        // A failed payment leaves the saved order unpaid, with status "0".
        assertEquals("0", order(null).getString("status"));
    }

    /** From the settlement centre of two lines to the checkout, then pays with the channel at that position (tapping pay that many times before the backend answers); the page that follows. */
    private ZxingActivity pay(int channel, int taps) throws Exception {
        SettlementCenterActivity center = settlementOfTwoLines().get();
        // The discount line must show ten off first, so the realPayAmount sent to the pay stand
        // already includes it.
        waitFor(() -> "- ¥10".equals(text(center, R.id.tv_goods_order_detail_favourable_activity_content)));
        ((EditText) center.findViewById(R.id.et_goods_order_detail_buyers_note)).setText("放在奶箱里");
        tap(center.findViewById(R.id.btn_goods_detail_order_ok));
        // The order button starts the pay stand, and its intent carries realPayAmount, which is
        // kept in realPay.
        Intent checkout = shadowOf(center).getNextStartedActivity();
        realPay = checkout.getStringExtra("realPayAmount");
        PayCheckStandActivity stand = Robolectric.buildActivity(PayCheckStandActivity.class, checkout).setup().get();
        assertEquals("¥" + realPay, text(stand, R.id.tv_pay_check_stand_money));
        RadioGroup channels = stand.findViewById(R.id.rg_pay_check_stand_channel);
        // The pay channels arrive from the backend, so the test waits for the two radio buttons
        // before tapping one.
        waitFor(() -> channels.getChildCount() == 2);
        assertEquals("配送员钱包支付", ((RadioButton) channels.getChildAt(1)).getText().toString());
        tap(channels.getChildAt(channel));
        // All taps are made while holding the lock on backend; the double-tap test relies on this
        // to land every tap before any answer comes back.
        synchronized (backend) {
            for (int i = 0; i < taps; i++) {
                tap(stand.findViewById(R.id.btn_pay_check_stand_pay));
            }
        }
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it and build the result page.
        waitFor(() -> shadowOf(stand).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ZxingActivity.class, shadowOf(stand).getNextStartedActivity()).setup().get();
    }

    /** zhangwei's newest order (or the one with this number) as the orders list shows it. */
    private JSONObject order(String orderNo) throws Exception {
        // With no number the query is not filtered, and size=1 returns only the newest order; with
        // a number, the type and queryData parameters limit the page to that order.
        String query = orderNo == null ? "" : "&type=3&queryData=" + orderNo;
        // getJSONObject(0) throws JSONException when the page has no matching order.
        return new JSONObject(call("order-center/api/v1/applet/delivery/order/getMemberOrderPage?page=1&size=1" + query, null))
                .getJSONObject("data").getJSONArray("content").getJSONObject(0);
    }
}
