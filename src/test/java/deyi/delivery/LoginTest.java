/*
 * Runs the login screen against the test backend. A correct login opens MainActivity, finishes the
 * screen and saves the name and token. A wrong password shows the backend's message, and an empty
 * field sends nothing. A login saved 29 days ago skips the screen, and an unknown token leads from
 * another screen back to login. tap and waitFor come from BackendTest, which starts the backend
 * before each test.
 */
package deyi.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import deyi.delivery.activity.KeyPassWordActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.activity.loader.AdvancePaymentActivity;
import deyi.delivery.utils.UtilSp;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

    /**
     * Types both fields and taps login through BackendTest.tap, which clears the double-click
     * guard first so the tap is not dropped.
     */
    private KeyPassWordActivity typeAndLogin(String user, String password) {
        KeyPassWordActivity activity = Robolectric.buildActivity(KeyPassWordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user)).setText(user);
        ((EditText) activity.findViewById(R.id.et_pass_word)).setText(password);
        tap(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void courierLogsInAndMainOpens() {
        KeyPassWordActivity activity = typeAndLogin("zhangwei", "zw123456");
        // The login reply comes back on an okhttp thread, so the test waits for the start request
        // instead of checking once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitFor(activity::isFinishing);
        assertEquals("zhangwei", UtilSp.getStringParam(app, "loginName"));
        assertTrue(UtilSp.getStringParam(app, "jwt").length() > 10);
    }

    @Test
    public void wrongPasswordStaysAndShowsTheBackendsMessage() {
        KeyPassWordActivity activity = typeAndLogin("zhangwei", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws InterruptedException {
        KeyPassWordActivity activity = typeAndLogin("zhangwei", "");
        // Gives a request that should not have been sent time to return, then idles the looper
        // once before checking that nothing showed up.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSavedLoginYoungerThan30DaysOpensMainStraightAway() throws Exception {
        login("lina", "ln123456");
        // The long literal keeps the product from overflowing int: 29 × 24 × 3600 × 1000 =
        // 2,505,600,000 ms, which is above Integer.MAX_VALUE.
        UtilSp.putParam(app, "local_time", System.currentTimeMillis() - 29L * 24 * 3600 * 1000);
        KeyPassWordActivity activity = Robolectric.buildActivity(KeyPassWordActivity.class).setup().get();
        // No wait is needed because the screen decides during setup to open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsLeadsBackToTheLogin() throws Exception {
        login("zhangwei", "zw123456");
        // The backend does not know this token, so AdvancePaymentActivity's first call fails as
        // logged out.
        UtilSp.putParam(app, "jwt", "expired");
        AdvancePaymentActivity screen = Robolectric.buildActivity(AdvancePaymentActivity.class).setup().get();
        // Waits for the dialog that holds the login-error OK button, not just for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_error_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_error_ok));
        assertEquals(KeyPassWordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // local_time is reset to 0, so the saved login no longer counts as recent when the login
        // screen next opens.
        assertEquals(0L, (long) UtilSp.getLongParam(app, "local_time"));
    }
}
