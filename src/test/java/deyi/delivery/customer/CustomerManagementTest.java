/*
 * Exercises the courier's customer list and the screens reached from it. It covers listing and
 * searching by phone, and picking a history address, which either returns to the list for a
 * confirmation or opens the customer form. It also covers deleting an address from the customers
 * tab of the main screen. Every test logs in as the same courier and builds screens from the
 * intents the previous screen started. The row counts assume the backend's fixture of nine
 * customers for this courier.
 */
package deyi.delivery.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.activity.loader.AddCustomerActivity;
import deyi.delivery.activity.loader.CustomerManagementActivity;
import deyi.delivery.activity.loader.HistoryAddressActivity;
import deyi.delivery.adapter.CustomerManagementLIstViewItem;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class CustomerManagementTest extends BackendTest {

    /**
     * A null intent starts the list plainly. The method returns only once the first rows are laid
     * out, so callers can read row views at once.
     */
    private CustomerManagementActivity open(Intent intent) {
        CustomerManagementActivity a = Robolectric.buildActivity(CustomerManagementActivity.class, intent).setup().get();
        ListView list = list(a, R.id.ptr_lv_customer);
        waitFor(() -> list.getChildCount() > 0);
        return a;
    }

    /** Searches as the keyboard's search key does; after the first page the screen shows a page 500 ms after it arrives. */
    private void search(CustomerManagementActivity a, String text, int rows) {
        // The two-argument search is the inherited helper acting on the search box. waitLoaded
        // then waits on the screen's progress bar, covering the delayed display of later pages,
        // before the rows are counted.
        search((EditText) a.findViewById(R.id.et_customer_search), text);
        waitLoaded(a.findViewById(R.id.pb_customer_management));
        assertEquals(rows, list(a, R.id.ptr_lv_customer).getAdapter().getCount());
    }

    @Test
    public void listsAndSearchesTheCouriersCustomers() throws Exception {
        login("zhangwei", "zw123456");
        CustomerManagementActivity a = open(null);
        assertEquals(9, list(a, R.id.ptr_lv_customer).getAdapter().getCount());
        // The first row is checked through the first matching view ids in the activity.
        assertEquals("刘芳", text(a, R.id.tv_custom_name));
        assertEquals("北京市北京市朝阳区阳光小区3号楼2单元301", text(a, R.id.tv_custom_address));

        tap(a.findViewById(R.id.ll_customer_search_select));
        // The search-type dialog's phone button switches the search to phone numbers, as the label
        // then shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_customer_search_type_phone));
        assertEquals("手机号", text(a, R.id.tv_customer_search_name));
        // An exact phone number narrows the list to one row.
        search(a, "13911110005", 1);
        assertEquals("周涛", text(a, R.id.tv_custom_name));
        assertEquals("13911110005", text(a, R.id.tv_custom_phone_num));

        // An empty search box brings the whole list back.
        search(a, "  ", 9);
        assertEquals("刘芳", text(a, R.id.tv_custom_name));
    }

    @Test
    public void aHistoryAddressChosenComesBackToTheValetCheck() throws Exception {
        login("zhangwei", "zw123456");
        CustomerManagementActivity a = open(null);
        tap(a.findViewById(R.id.btn_custom_history_address));
        // The history screen is started asynchronously after the tap.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(HistoryAddressActivity.class.getName(), history.getComponent().getClassName());

        HistoryAddressActivity h = Robolectric.buildActivity(HistoryAddressActivity.class, history).setup().get();
        ListView list = list(h, R.id.ptr_lv_history_address);
        // Waits for at least two laid-out rows so the second can be tapped.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(3, list.getAdapter().getCount());
        View second = list.getChildAt(1);
        assertEquals("北京市北京市朝阳区幸福家园10号楼1单元202", ((TextView) second.findViewById(R.id.tv_history_address)).getText().toString());
        tap(second.findViewById(R.id.ll_history_address));
        // Choosing an address finishes the history screen at once.
        assertTrue(h.isFinishing());

        Intent back = shadowOf(h).getNextStartedActivity();
        assertEquals(CustomerManagementActivity.class.getName(), back.getComponent().getClassName());
        // The chosen address id is also left in MainActivity's static addressId, which other
        // screens read.
        assertEquals("7002", MainActivity.addressId);
        CustomerManagementActivity again = Robolectric.buildActivity(CustomerManagementActivity.class, back).setup().get();
        // Back on the list with the chosen address, an AppCompat alert dialog appears. The wait
        // checks its class so an earlier dialog is not mistaken for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows place and house detail only, without the province, city and district
        // prefix shown in the list.
        assertEquals("幸福家园10号楼1单元202", ((TextView) confirm.findViewById(R.id.tv_customer_address_detail)).getText().toString());
    }

    @Test
    public void aHistoryAddressOpensTheCustomerFormWithItsPlaceAndHouseNumber() throws Exception {
        login("zhangwei", "zw123456");
        CustomerManagementActivity a = open(null);
        tap(a.findViewById(R.id.btn_custom_history_address));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The customers tab opens the same list without isCma.
        Intent history = shadowOf(a).getNextStartedActivity();
        history.removeExtra("isCma");
        HistoryAddressActivity h = Robolectric.buildActivity(HistoryAddressActivity.class, history).setup().get();
        ListView list = list(h, R.id.ptr_lv_history_address);
        waitFor(() -> list.getChildCount() > 1);
        tap(list.getChildAt(1).findViewById(R.id.ll_history_address));

        // Without the extra, choosing an address opens the customer form, with place and house
        // detail split into two fields.
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertEquals("幸福家园", text(form, R.id.tv_add_customer_address));
        assertEquals("10号楼1单元202", text(form, R.id.et_add_customer_address_detail));
    }

    @Test
    public void anAddressDeletedOnTheCustomersTabLeavesTheList() throws Exception {
        login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_customer));
        // The customers tab is a platform fragment tagged tab2.
        View tab = main.getFragmentManager().findFragmentByTag("tab2").getView();
        // The inner ListView of the pull-to-refresh wrapper holds the adapter.
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.ptr_lv_customer)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Builds the second row's view straight from the adapter instead of reading laid-out
        // children.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("北京市北京市朝阳区幸福家园10号楼1单元202", ((TextView) second.findViewById(R.id.tv_custom_list_address)).getText().toString());
        tap(second.findViewById(R.id.btn_custom_list_delete_address));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_customer_dialog_delete_address_ok));
        // A toast confirms the deletion once the backend has answered.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        CustomerManagementActivity a = open(null);
        ListView rows = list(a, R.id.ptr_lv_customer);
        // Eight of the nine customers remain, and no remaining address contains the deleted one.
        assertEquals(8, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            assertFalse(((CustomerManagementLIstViewItem) rows.getAdapter().getItem(i)).address.contains("幸福家园10号楼1单元202"));
        }
    }
}
