/*
 * Drives the settlement centre in Robolectric on a two-line cart that ShopTest settles with the
 * backend before opening the activity. The tests tap its rows, its dialogs and the coupon screen,
 * then read the totals shown. Every expected amount starts from the settlement reply carried in
 * the intent extra "jsonObject" and adds or takes off a known step. The cart lives in the static
 * BaseActivity.goodsItem, which the base class clears before each test, so one test's deletions do
 * not reach the next.
 */
package deyi.delivery.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.loader.CouponsActivity;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

/** The settlement centre: its lines, the discount activity, a coupon and a milk card, with the backend's totals after each. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest extends ShopTest {

    @Test
    public void changeALinesQuantityDeleteLinesButTheLastAndAddGoods() throws Exception {
        SettlementCenterActivity center = settlementOfTwoLines().get();
        // The customerSettle reply that settlementOfTwoLines put in the intent; its totalMoney
        // covers both lines together.
        JSONObject first = new JSONObject(center.getIntent().getStringExtra("jsonObject")).getJSONObject("data");
        double total = first.getDouble("totalMoney");
        // The second line is the yoghurt, priced 5.0 a unit in the cart, so its amount at one unit
        // a delivery is skuNum times 5.0; for example, 22 deliveries give 110.0.
        double yoghurt = first.getJSONArray("shopCarGoodListDTOS").getJSONObject(1).getInt("skuNum") * 5.0;
        // money rounds half up to two places, so a total of 320 reads "¥ 320.00".
        assertEquals("¥ " + money(total), text(center, R.id.tv_goods_order_detail_sum_money));
        assertEquals("原味酸奶 180g", text(center, R.id.tv_goods_order_detail_name2));

        tap(center.findViewById(R.id.tv_goods_order_detail_edit2));
        Dialog edit = ShadowDialog.getLatestDialog();
        // One tap raises the yoghurt's count per delivery from 1 to 2, which doubles the dialog's
        // sum.
        tap(edit.findViewById(R.id.iv_goods_detail_delivery_add));
        assertEquals(money(2 * yoghurt), text(edit, R.id.tv_goods_dialog_detail_money_sum));
        tap(edit.findViewById(R.id.btn_goods_dialog_detail_order_ok));
        // Only the yoghurt line changed, so the new total is the old one plus one more yoghurt
        // amount.
        waitFor(() -> ("¥ " + money(total + yoghurt)).equals(text(center, R.id.tv_goods_order_detail_sum_money)));
        assertEquals("每次配送数量: 2", text(center, R.id.tv_goods_order_detail_day_delivery2));

        // The first delete removes the milk line; the yoghurt, still at 2 a delivery, moves into
        // the first row and the second row is hidden.
        tap(center.findViewById(R.id.tv_goods_order_detail_delete));
        waitFor(() -> ("¥ " + money(2 * yoghurt)).equals(text(center, R.id.tv_goods_order_detail_sum_money)));
        assertEquals("原味酸奶 180g", text(center, R.id.tv_goods_order_detail_name));
        assertEquals(View.GONE, center.findViewById(R.id.ll_goods_order_detail2).getVisibility());

        // With one line left, the delete is refused with a toast and the cart keeps its single
        // entry.
        tap(center.findViewById(R.id.tv_goods_order_detail_delete));
        assertEquals("不可删除，最少需要保留一个商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BaseActivity.goodsItem.size());

        // Adding goods hands member 5001, address 7001 and isSCA on to GoodsActivity and finishes
        // the centre.
        tap(center.findViewById(R.id.tv_goods_order_detail_add));
        Intent goods = shadowOf(center).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5001", goods.getStringExtra("membersId"));
        assertEquals("7001", goods.getStringExtra("addressId"));
        assertEquals(true, goods.getBooleanExtra("isSCA", false));
        assertEquals(true, center.isFinishing());
    }

    @Test
    public void aDiscountActivityACouponAndAMilkCardEachLowerTheTotal() throws Exception {
        ActivityController<SettlementCenterActivity> controller = settlementOfTwoLines();
        SettlementCenterActivity center = controller.get();
        double total = new JSONObject(center.getIntent().getStringExtra("jsonObject")).getJSONObject("data").getDouble("totalMoney");
        // The activity list's reply asks for the first settlement (activity 0): a person chooses only after that is shown.
        waitSettled(() -> "- ¥10".equals(text(center, R.id.tv_goods_order_detail_favourable_activity_content)));
        // The default activity takes 10 off before anything is chosen.
        assertEquals("¥ " + money(total - 10), text(center, R.id.tv_goods_money));

        tap(center.findViewById(R.id.rl_goods_order_detail_favourable_activity));
        Dialog activities = ShadowDialog.getLatestDialog();
        ListView list = activities.findViewById(R.id.lv_activity_list_item);
        assertEquals(3, list.getAdapter().getCount());
        // Picks the third of the three activities, the one worth 25.
        tapItem(list, 2);
        tap(activities.findViewById(R.id.btn_favourable_activity_ok));
        // Just after confirming, the label has no space after the minus; once recalculated it
        // reads "- ¥25", as checked after the coupon.
        assertEquals("-¥25", text(center, R.id.tv_goods_order_detail_favourable_activity_content));
        waitFor(() -> ("¥ " + money(total - 25)).equals(text(center, R.id.tv_goods_money)));

        tap(center.findViewById(R.id.rl_goods_order_detail_coupons_result));
        Intent toCoupons = shadowOf(center).getNextStartedActivity();
        // Robolectric only records the started intent, so the coupon screen is built here from
        // that same intent.
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, toCoupons).setup().get();
        ListView couponList = ((PullToRefreshListView) coupons.findViewById(R.id.ptr_lv_coupons)).getRefreshableView();
        waitFor(() -> couponList.getAdapter() != null && couponList.getAdapter().getCount() == 1);
        // The tabs switch the list: one row at first, two on this tab, then one again on the
        // available tab.
        tap(coupons.findViewById(R.id.ll_no_coupons));
        waitFor(() -> couponList.getAdapter().getCount() == 2);
        tap(coupons.findViewById(R.id.ll_available_coupons));
        waitFor(() -> couponList.getAdapter().getCount() == 1);
        // The row is built from the adapter so that its title can be read and its item view
        // tapped.
        View coupon = couponList.getAdapter().getView(0, null, couponList);
        assertEquals("满50减5元券", text(coupon, R.id.tv_coupons_title));
        tap(coupon.findViewById(R.id.ll_coupons_item));
        tap(coupons.findViewById(R.id.btn_coupons_ok));
        assertEquals(true, coupons.isFinishing());
        // Pausing and resuming stands for coming back from the coupon screen; the checks below
        // expect the centre to show the coupon after this.
        controller.pause().resume();
        assertEquals("- 5.00", text(center, R.id.tv_goods_order_detail_coupons_result));
        // Both discounts apply, so with a total of 320 this waits for "¥ 290.00".
        waitFor(() -> ("¥ " + money(total - 25 - 5)).equals(text(center, R.id.tv_goods_money)));
        waitFor(() -> "- ¥25".equals(text(center, R.id.tv_goods_order_detail_favourable_activity_content)));

        tap(center.findViewById(R.id.rl_goods_order_detail_milk_card_deduction_result));
        Dialog card = ShadowDialog.getLatestDialog();
        EditText number = card.findViewById(R.id.et_milk_card_num);
        number.setText("12345678");
        tap(card.findViewById(R.id.btn_milk_card_query));
        // An unknown card number gives a prompt and no deduction.
        waitFor(() -> "未查询到奶卡信息,请重新输入".equals(text(card, R.id.tv_milk_card_prompt)));
        number.setText("66668888");
        tap(card.findViewById(R.id.btn_milk_card_query));
        waitFor(() -> "100.00 元".equals(text(card, R.id.tv_milk_card_money)));
        tap(card.findViewById(R.id.btn_milk_card_ok));
        // The card's 100.00 comes off on top of the activity and the coupon, so 320 becomes "¥
        // 190.00".
        waitFor(() -> ("¥ " + money(total - 25 - 5 - 100)).equals(text(center, R.id.tv_goods_money)));
        assertEquals("- ¥ 100.00", text(center, R.id.tv_goods_order_detail_milk_card_deduction_result));
    }
}
