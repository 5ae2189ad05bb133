/*
 * Exercises the personal tab of the main screen. It covers the courier header loaded from the
 * backend, the screen each menu row opens with the extras two rows carry, the customer service
 * dialog, and the unread-message badge driven by QueryUnreadService. openMe logs in, switches to
 * the tab and waits until the header shows the courier's name. The badge test starts the service
 * by hand, marks the messages read with a direct HTTP call and then lets a minute of fake time
 * pass so that the service queries again.
 */
package deyi.delivery.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.R;
import deyi.delivery.activity.loader.AboutUsActivity;
import deyi.delivery.activity.loader.ActivityBrowseActivity;
import deyi.delivery.activity.loader.AdvancePaymentActivity;
import deyi.delivery.activity.loader.B2BActivity;
import deyi.delivery.activity.loader.BillingRecordActivity;
import deyi.delivery.activity.loader.CustomerManagementActivity;
import deyi.delivery.activity.loader.DeliveryStatisticalActivity;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.MapViewActivity;
import deyi.delivery.activity.loader.MessageManagementActivity;
import deyi.delivery.activity.loader.SellQrCodeActivity;
import deyi.delivery.activity.loader.SettingActivity;
import deyi.delivery.activity.loader.VersionManagementActivity;
import deyi.delivery.service.QueryUnreadService;
import deyi.delivery.utils.UtilSp;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest extends MainTabs {

    private void openMe() throws Exception {
        start("zhangwei", "zw123456");
        tap(main.findViewById(R.id.tv_tab_personal));
        // The header name is awaited as the sign that the tab's data has arrived.
        waitFor(() -> text(main, R.id.tv_message_management_name).equals("张伟"));
    }

    @Test
    public void theHeaderShowsTheCourierFromTheBackend() throws Exception {
        openMe();
        assertEquals("13800000001", text(main, R.id.tv_message_management_phone));
        assertEquals("朝阳配送站", text(main, R.id.tv_message_management_stores));
    }

    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        openMe();
        // Pairs of menu view id and the activity class its tap should start; the title row and the
        // settings row both lead to SettingActivity.
        Object[][] rows = {
                {R.id.ll_message_management_title, SettingActivity.class}, {R.id.ll_message_management, MessageManagementActivity.class},
                {R.id.ll_customer_management, CustomerManagementActivity.class}, {R.id.ll_customer_billing_record, BillingRecordActivity.class},
                {R.id.ll_delivery_statistical, DeliveryStatisticalActivity.class}, {R.id.ll_map_view, MapViewActivity.class},
                {R.id.ll_advance_payment, AdvancePaymentActivity.class}, {R.id.ll_activity_browse, ActivityBrowseActivity.class},
                {R.id.ll_commodity_browsing, GoodsActivity.class}, {R.id.ll_b2b, B2BActivity.class},
                {R.id.ll_sell_qr_code, SellQrCodeActivity.class}, {R.id.ll_version_management, VersionManagementActivity.class},
                {R.id.ll_about_us, AboutUsActivity.class}, {R.id.ll_setting, SettingActivity.class},
        };
        for (Object[] row : rows) {
            tap(main.findViewById((int) row[0]));
            // getNextStartedActivity consumes each recorded start, so each pass of the loop reads
            // the intent of its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // Only these two rows carry extras checked here: the billing record gets the courier
            // code, and the goods browser gets a demo flag.
            if (row[0].equals(R.id.ll_customer_billing_record)) {
                assertEquals("PS1001", next.getStringExtra("expressmanCode"));
            } else if (row[0].equals(R.id.ll_commodity_browsing)) {
                assertTrue(next.getBooleanExtra("isDemo", false));
            }
        }
        // The customer service row opens a dialog with a confirm button rather than an activity.
        tap(main.findViewById(R.id.ll_customer_service));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_customer_service_ok));
    }

    @Test
    public void theUnreadBadgeShowsWhileTheBackendHasUnreadMessages() throws Exception {
        openMe();
        View badge = main.findViewById(R.id.tv_message_management_type);
        assertEquals(View.GONE, badge.getVisibility());
        // Opening the tab records a start of QueryUnreadService, but Robolectric does not run
        // started services, so the next line builds and starts it directly.
        assertEquals(QueryUnreadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(QueryUnreadService.class).create().startCommand(0, 1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts notification id 1 carrying the unread count, 4 here.
        assertEquals("您有4条未读消息", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        // The messages are read elsewhere (listing them marks them read); the service asks again a minute later.
        String jwt = UtilSp.getStringParam(app, "jwt");
        // The stored jwt is sent both as a Bearer Authorization header and as a jwt header. The
        // body is not needed, so the response is just closed.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "message-center/api/v1/web/email/page?page=1&size=20")
                .header("Authorization", "Bearer " + jwt).header("jwt", jwt).build()).execute().close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // With nothing unread on the later query, the badge is hidden again.
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
