/*
 * Drives the customer form end to end under Robolectric, using the backend and helpers inherited
 * from BackendTest. It covers adding a customer whose place is found through the address search
 * screen, editing an existing customer, and refusing phone numbers of the wrong length. Each test
 * logs in as the same courier and builds every screen from the intent the previous screen started.
 * It polls with waitFor for views filled by backend calls before asserting on them. The add test
 * also reads the stored customer record back from the backend, and it needs locateAt to seed a
 * location fix and a geocoder answer before the address screen opens.
 */
package deyi.delivery.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocationManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.AddCustomerActivity;
import deyi.delivery.activity.loader.AddressSelectionActivity;
import deyi.delivery.activity.loader.CustomerManagementActivity;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest extends BackendTest {

    /** Gives the phone a last known fix there, which Android's geocoder places in Beijing. */
    private void locateAt(double lat, double lng) throws Exception {
        // Grants fine location to the app, then registers a GPS fix as the last known location of
        // the shadowed LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamps the fix with the current time, so a reader of the fix's time sees it as recent
        // rather than dated at the epoch.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The location manager keeps its own Geocoder in a private field named geocoder.
        // Reflection reaches that field so its Robolectric shadow can be told what reverse
        // geocoding returns.
        Field f = TencentLocationManager.class.getDeclaredField("geocoder");
        f.setAccessible(true);
        // The shadow geocoder answers every lookup with this single address, so lat and lng only
        // affect the GPS fix.
        Address beijing = new Address(Locale.CHINA);
        beijing.setAddressLine(0, "北京市朝阳区东三环中路39号");
        beijing.setAdminArea("北京市");
        beijing.setLocality("北京市");
        beijing.setSubLocality("朝阳区");
        shadowOf((Geocoder) f.get(TencentLocationManager.getInstance(app))).setFromLocation(Collections.singletonList(beijing));
    }

    @Test
    public void addsACustomerWithAnAddressChosenBySearch() throws Exception {
        login("zhangwei", "zw123456");
        // Seeds the fix and geocoder before any screen opens, because the address selection screen
        // reads the location when it is built.
        locateAt(39.9201, 116.4701);
        CustomerManagementActivity manage = Robolectric.buildActivity(CustomerManagementActivity.class).setup().get();
        waitFor(() -> list(manage, R.id.ptr_lv_customer).getChildCount() > 0);
        tap(manage.findViewById(R.id.tv_customer_add));
        // Building each activity from the started intent carries the extras between screens just
        // as the app passes them.
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The title shows the form is in add mode, as opposed to the edit-mode title checked in
        // the next test.
        assertEquals("添加用户", text(add, R.id.tv_add_customer_title));
        ((EditText) add.findViewById(R.id.et_add_customer_name)).setText("钱多多");
        ((EditText) add.findViewById(R.id.et_add_customer_phone)).setText("13977770001");
        tap(add.findViewById(R.id.tv_add_customer_address));
        // The address screen is started after the tap's work runs, so the test peeks until the
        // intent exists before getNextStartedActivity consumes it.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);

        AddressSelectionActivity select = Robolectric.buildActivity(AddressSelectionActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // Waits until the nearby-place line is filled, then checks the city line.
        waitFor(() -> "幸福家园".equals(text(select, R.id.tv_address)));
        assertEquals("北京市", text(select, R.id.tv_address_bottom));
        ((EditText) select.findViewById(R.id.et_address_content)).setText("金台");
        // The keyword search yields exactly one place. Tapping its row starts the customer form
        // again with that place.
        tap(select.findViewById(R.id.tv_address_search));
        ListView places = list(select, R.id.ptr_lv_address);
        waitFor(() -> places.getChildCount() > 0);
        assertEquals(1, places.getAdapter().getCount());
        tap(places.getChildAt(0).findViewById(R.id.ll_address_lv_item));

        // The name typed before leaving must still be in the rebuilt form, so the form's input
        // survives the round trip through the address screen.
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("金台里", text(form, R.id.tv_add_customer_address));
        assertEquals("钱多多", text(form, R.id.et_add_customer_name));
        ((EditText) form.findViewById(R.id.et_add_customer_address_detail)).setText("8号楼1单元101");
        tap(form.findViewById(R.id.tv_add_customer_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 here is March, giving the 1990-03-07
        // asserted below.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true wait only lets pending UI work run, so the birthday text is updated
        // before it is read.
        waitFor(() -> true);
        assertEquals("1990-03-07", text(form, R.id.tv_add_customer_birthday));
        tap(form.findViewById(R.id.btn_add_customer_ok));
        // Submission is asynchronous; the form finishes only after the backend has answered.
        waitFor(form::isFinishing);
        assertEquals("添加用户成功", ShadowToast.getTextOfLatestToast());

        Intent back = shadowOf(form).getNextStartedActivity();
        CustomerManagementActivity list = Robolectric.buildActivity(CustomerManagementActivity.class, back).setup().get();
        ListView customers = list(list, R.id.ptr_lv_customer);
        // The new customer must be shown as the first row before the counts are checked.
        waitSettled(() -> customers.getChildCount() > 0 && "钱多多".equals(text(list, R.id.tv_custom_name)));
        // Ten rows: the courier's nine customers seen by the other tests plus the one just added.
        assertEquals(10, customers.getAdapter().getCount());
        // The shown address joins province, city, district, chosen place and house detail: 北京市 +
        // 北京市 + 朝阳区 + 金台里 + 8号楼1单元101.
        assertEquals("北京市北京市朝阳区金台里8号楼1单元101", text(list, R.id.tv_custom_address));
        JsonArray members = backend.data("customers").getAsJsonArray("members");
        // The newest customer is taken as the last member of the backend's customers data.
        JsonObject added = members.get(members.size() - 1).getAsJsonObject();
        assertEquals("13977770001", added.get("phone").getAsString());
        assertEquals("1990-03-07", added.get("birthday").getAsString());
    }

    @Test
    public void editsACustomersData() throws Exception {
        login("zhangwei", "zw123456");
        CustomerManagementActivity manage = Robolectric.buildActivity(CustomerManagementActivity.class).setup().get();
        waitFor(() -> list(manage, R.id.ptr_lv_customer).getChildCount() > 0);
        // The first row's modification button opens the same form in edit mode, filled from that
        // customer.
        tap(manage.findViewById(R.id.btn_custom_data_modification));
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("资料修改", text(form, R.id.tv_add_customer_title));
        assertEquals("阳光小区", text(form, R.id.tv_add_customer_address));
        assertEquals("3号楼2单元301", text(form, R.id.et_add_customer_address_detail));
        // Edit mode hides the birthday row.
        assertEquals(View.GONE, form.findViewById(R.id.ll_add_customer_birthday).getVisibility());
        ((EditText) form.findViewById(R.id.et_add_customer_name)).setText("刘芳华");
        ((EditText) form.findViewById(R.id.et_add_customer_address_detail)).setText("3号楼2单元302");
        tap(form.findViewById(R.id.btn_add_customer_ok));
        waitFor(form::isFinishing);
        assertEquals("修改用户成功", ShadowToast.getTextOfLatestToast());

        CustomerManagementActivity list = Robolectric.buildActivity(CustomerManagementActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The screen loads page 1 twice (on start and for the returned extra): the list settles on one page, its rows once.
        waitSettled(() -> list(list, R.id.ptr_lv_customer).getChildCount() > 0);
        // Still nine rows, so the edit replaced the customer rather than adding one.
        assertEquals(9, list(list, R.id.ptr_lv_customer).getAdapter().getCount());
        assertEquals("刘芳华", text(list, R.id.tv_custom_name));
        // The list shows the new house detail appended to the unchanged place.
        assertEquals("北京市北京市朝阳区阳光小区3号楼2单元302", text(list, R.id.tv_custom_address));
    }

    @Test
    public void aPhoneNotOf11DigitsIsRefused() throws Exception {
        login("zhangwei", "zw123456");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        EditText phone = form.findViewById(R.id.et_add_customer_phone);
        // Ten digits: tapping the address field checks the phone first and refuses with the toast.
        phone.setText("1397777000");
        tap(form.findViewById(R.id.tv_add_customer_address));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Twelve digits pass the button's length check but not the submit's.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.et_add_customer_name)).setText("钱多多");
        phone.setText("139777700012");
        tap(form.findViewById(R.id.btn_add_customer_ok));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The sleep plus an always-true wait give any delayed submit time to run, so the checks
        // below that nothing started and nothing finished are meaningful.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
