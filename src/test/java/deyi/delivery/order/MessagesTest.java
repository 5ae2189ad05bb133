/*
 * Exercises the message screen against the test backend together with QueryUnreadService, whose
 * static manager and type fields the tests read and reset. The first test raises an unread
 * notification and opens the screen, which clears it. It then walks the message-type tabs,
 * checking that order messages open their order and notices do not, and that a second query finds
 * nothing unread. The second test logs in as another courier and checks the empty view for the
 * order type. openTab taps a tab and polls in 500 ms steps of fake time until the loading layout
 * is gone.
 */
package deyi.delivery.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.loader.MessageManagementActivity;
import deyi.delivery.activity.loader.OrderDetailsActivity;
import deyi.delivery.service.QueryUnreadService;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends BackendTest {

    @After
    public void forgetTheNotification() {
        // The service keeps these in static fields, which outlive a single test. Clearing them
        // means the next test's wait on manager starts from null.
        QueryUnreadService.manager = null;
        QueryUnreadService.type = null;
    }

    private static void queryUnread() {
        // Runs the service directly with start id 1; the tests then watch its notification and its
        // broadcast.
        Robolectric.buildService(QueryUnreadService.class).create().startCommand(0, 1);
    }

    /** Taps a tab and waits for its list (later loads are shown 500 ms after they arrive). */
    private static void openTab(MessageManagementActivity a, int tab) {
        tap(a.findViewById(tab));
        waitFor(() -> {
            // Each poll first advances the main looper by 500 ms so a delayed display of the
            // loaded list can run, then checks that the loading layout is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return a.findViewById(R.id.ll_message_management).getVisibility() == View.GONE;
        });
    }

    @Test
    public void messagesByTypeOpenTheirOrderAndTheUnreadNotificationIsCleared() throws Exception {
        login("zhangwei", "zw123456");
        queryUnread();
        // The service sets its manager field once it posts, and a single notification means unread
        // messages were found.
        waitFor(() -> QueryUnreadService.manager != null && shadowOf(QueryUnreadService.manager).size() == 1);
        ShadowNotificationManager notifications = shadowOf(QueryUnreadService.manager);

        MessageManagementActivity a = Robolectric.buildActivity(MessageManagementActivity.class).setup().get();
        // Opening the message screen alone clears the notification, checked before the list has
        // even loaded.
        assertEquals(0, notifications.size());
        ListView list = list(a, R.id.ptr_lv_mma);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(8, list.getAdapter().getCount());

        openTab(a, R.id.ll_message_type_exchange);
        assertEquals(1, list.getAdapter().getCount());
        // A fresh row view from the adapter is used for tapping, while adapterRow is used to read
        // the title.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("换奶通知", text(adapterRow(list, 0), R.id.tv_message_title));
        tap(row.findViewById(R.id.ll_message));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CO100011", detail.getStringExtra("childOrderNo"));
        assertEquals("刘芳", detail.getStringExtra("userName"));
        assertEquals("13911110001", detail.getStringExtra("phone"));

        // notices (type 6) have no order to open
        openTab(a, R.id.ll_message_type_custom);
        assertEquals(1, list.getAdapter().getCount());
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_message));
        assertNull(shadowOf(a).getNextStartedActivity());

        openTab(a, R.id.ll_message_type_end);
        openTab(a, R.id.ll_message_type_stop);
        assertEquals("停奶通知", text(adapterRow(list, 0), R.id.tv_message_title));

        // every message has been read now: the next query finds none unread
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast so far reports unread messages, with message set to true.
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra("message", false));
        int before = sent.size();
        queryUnread();
        waitFor(() -> shadowOf(app).getBroadcastIntents().size() > before);
        // The first broadcast after the new query must carry message false. The default of true
        // makes a missing extra fail as well.
        assertFalse(shadowOf(app).getBroadcastIntents().get(before).getBooleanExtra("message", true));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aTypeWithoutMessagesShowsTheEmptyView() throws Exception {
        login("wangqiang", "wq123456");
        MessageManagementActivity a = Robolectric.buildActivity(MessageManagementActivity.class).setup().get();
        ListView list = list(a, R.id.ptr_lv_mma);
        waitFor(() -> list.getAdapter() != null);
        tap(a.findViewById(R.id.ll_message_type_order));
        waitFor(() -> a.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE);
        // The list itself must not be visible while the empty view is shown.
        assertFalse(a.findViewById(R.id.ptr_lv_mma).getVisibility() == View.VISIBLE);
    }
}
