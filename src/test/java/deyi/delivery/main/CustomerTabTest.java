/*
 * Exercises the customer tab of the main screen against the test backend. It covers listing and
 * searching customers by name, phone or address, deleting an address, placing a valet order with
 * its area check, and opening order history. Each test first runs openCustomers, which logs in,
 * switches to the tab, waits for the list and stores it in the customers field that the helpers
 * read. tapOn finds a row by its shown name, taps one of its buttons and returns the address the
 * row showed. next waits for the resulting activity start before consuming it, rather than
 * assuming the start has already happened.
 */
package deyi.delivery.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.R;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.HistoryAddressActivity;
import deyi.delivery.activity.loader.HistoryOrderActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest extends MainTabs {

    /**
     * Set by openCustomers and read by tapOn and the tests; it is null until openCustomers has
     * run.
     */
    private ListView customers;

    private void openCustomers() throws Exception {
        start("zhangwei", "zw123456");
        tap(main.findViewById(R.id.tv_tab_customer));
        customers = list(main, R.id.ptr_lv_customer);
        waitFor(() -> customers.getAdapter() != null);
    }

    /** Taps the button of the first row of that name and returns what the row showed as the address. */
    private String tapOn(String name, int button) {
        View row = row(customers, find(customers, R.id.tv_custom_list_name, name));
        tap(row.findViewById(button));
        // The address is read from the same row view after the tap; the valet test later expects
        // it in the dialog and in the goods intent.
        return text(row, R.id.tv_custom_list_address);
    }

    private Intent next() {
        // peekNextStartedActivity leaves the recorded intent in place, so polling does not lose
        // the start that getNextStartedActivity then takes.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aFailedPullEndsTheRefreshAndKeepsTheCustomersShown() throws Exception {
        openCustomers();
        PullToRefreshListView pull = main.findViewById(R.id.ptr_lv_customer);
        backend.stop();
        assertTrue(pullDown(pull));
        waitSettled(() -> !refreshing(pull));
        // A failed refresh must neither hide the list nor drop the 9 customers loaded before the
        // backend stopped.
        assertEquals(View.VISIBLE, pull.getVisibility());
        assertEquals(9, customers.getCount());
    }

    @Test
    public void customersAreListedAndSearchedByNamePhoneOrAddress() throws Exception {
        openCustomers();
        assertEquals(9, customers.getCount());
        View chen = row(customers, find(customers, R.id.tv_custom_list_name, "陈静"));
        assertEquals("13911110002", text(chen, R.id.tv_custom_list_phone_num));
        assertTrue(text(chen, R.id.tv_custom_list_address).startsWith("北京市北京市朝阳区阳光小区"));

        EditText box = main.findViewById(R.id.et_customer_fragment_search);
        // No type is picked before this search, so it runs with the tab's starting type. This name
        // query matches two rows, and the searched name shows in the second.
        search(box, "刘芳");
        // Waits on the tab's progress bar before counting, so the count reflects the search and
        // not the previous list.
        waitLoaded(main.findViewById(R.id.pb_customer));
        assertEquals(2, customers.getCount());
        assertEquals("刘芳", text(row(customers, 1), R.id.tv_custom_list_name));

        tap(main.findViewById(R.id.ll_customer_fragment_search));
        // The search type is picked from a dialog opened by the search layout, and the chosen type
        // then shows as the field's label.
        tapInDialog(R.id.btn_dialog_customer_search_type_phone);
        assertEquals("手机号", text(main, R.id.tv_customer_fragment_search_name));
        search(box, "13911110006");
        waitLoaded(main.findViewById(R.id.pb_customer));
        assertEquals(1, customers.getCount());
        assertEquals("吴敏", text(row(customers, 0), R.id.tv_custom_list_name));

        tap(main.findViewById(R.id.ll_customer_fragment_search));
        tapInDialog(R.id.btn_dialog_customer_search_type_address);
        // An address fragment matches two customers, listed in this order.
        search(box, "金台里");
        waitLoaded(main.findViewById(R.id.pb_customer));
        assertEquals(2, customers.getCount());
        assertEquals("周涛", text(row(customers, 0), R.id.tv_custom_list_name));
        assertEquals("王芳", text(row(customers, 1), R.id.tv_custom_list_name));
    }

    @Test
    public void deletingAnAddressRemovesItUnlessSomeoneElseAddedIt() throws Exception {
        openCustomers();
        // The backend refuses to delete this address, and the toast says it was not added by this
        // courier. The list reloads and still holds all 9.
        tapOn("刘芳", R.id.btn_custom_list_delete_address);
        tapInDialog(R.id.btn_customer_dialog_delete_address_ok);
        // Waits for any toast at all, then checks its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除失败,该地址非您本人新增，不支持删除", ShadowToast.getTextOfLatestToast());
        waitLoaded(main.findViewById(R.id.pb_customer));
        assertEquals(9, customers.getCount());

        // An address this courier did add is deleted: the list drops to 8 and the customer is no
        // longer found.
        tapOn("陈静", R.id.btn_custom_list_delete_address);
        tapInDialog(R.id.btn_customer_dialog_delete_address_ok);
        // Waits for the success text specifically, since the latest toast could still be the
        // earlier failure.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitLoaded(main.findViewById(R.id.pb_customer));
        assertEquals(8, customers.getCount());
        assertEquals(-1, find(customers, R.id.tv_custom_list_name, "陈静"));
    }

    @Test
    public void aValetOrderChecksTheAreaAndOpensTheGoods() throws Exception {
        openCustomers();
        String address = tapOn("赵磊", R.id.btn_custom_list_valet_order);
        tapInDialog(R.id.btn_dialog_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No title view in the latest dialog means no out-of-area warning was shown for this
        // address, unlike in the next test.
        assertNull(dialog.findViewById(R.id.tv_customer_title));
        assertEquals(address, text(ShadowDialog.getLatestDialog(), R.id.tv_customer_address_detail));
        assertFalse(dialog.isShowing());
        Intent goods = next();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("赵磊", goods.getStringExtra("cfName"));
        assertEquals("13911110003", goods.getStringExtra("cfPhone"));
        assertEquals(address, goods.getStringExtra("cfAddress"));
        // poiAddress must be a leading part of the full address the row showed.
        assertTrue(address.startsWith(goods.getStringExtra("poiAddress")));
        assertEquals("5003", goods.getStringExtra("membersId"));
        // selfDelivery is 0 here, against 1 for the out-of-area address in the next test. The
        // default of -1 makes a missing extra fail.
        assertEquals(0, goods.getIntExtra("selfDelivery", -1));
    }

    @Test
    public void anAddressOutsideTheCouriersAreaOffersSystemDeliveryOrAnotherAddress() throws Exception {
        openCustomers();
        tapOn("吴敏", R.id.btn_custom_list_valet_order);
        tapInDialog(R.id.btn_dialog_ok);
        // The warning title says this address is outside the courier's area and offers another.
        // The goods screen still opens, with selfDelivery 1.
        assertEquals("该地址不在您的片区内，是否选择其他地址",
                text(ShadowDialog.getLatestDialog(), R.id.tv_customer_title));
        Intent goods = next();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("selfDelivery", -1));

        tapOn("郑强", R.id.btn_custom_list_valet_order);
        tapInDialog(R.id.btn_dialog_ok);
        // For an address in no area at all the warning text differs, and the address-history
        // screen opens instead, given the member id and phone.
        assertEquals("该地址无隶属片区，是否选择其他地址",
                text(ShadowDialog.getLatestDialog(), R.id.tv_customer_title));
        Intent other = next();
        assertEquals(HistoryAddressActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("5007", other.getStringExtra("id"));
        assertEquals("13911110007", other.getStringExtra("cmaPhone"));
    }

    @Test
    public void historyOrdersOpenWithTheMemberNumber() throws Exception {
        openCustomers();
        tapOn("赵磊", R.id.btn_custom_list_order_history);
        Intent history = next();
        assertEquals(HistoryOrderActivity.class.getName(), history.getComponent().getClassName());
        // The code extra is the member number with an M prefix, while the valet intent carried the
        // bare 5003 as membersId.
        assertEquals("M5003", history.getStringExtra("code"));
    }
}
