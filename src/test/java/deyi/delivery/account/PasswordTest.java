/*
 * Drives the account screens under Robolectric against the test backend: recovering a forgotten
 * password with an SMS code, the hourly limit on codes, changing the password from the settings,
 * and logging out. Each flow types into fields and taps buttons. It then follows the intent each
 * screen starts by opening the next screen with it, as next() does after waiting for the backend's
 * reply. Each password flow ends by logging in twice through logIn(), so the old password's
 * refusal and the new one's success are both checked against the backend.
 */
package deyi.delivery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import deyi.delivery.BackendTest;
import deyi.delivery.R;
import deyi.delivery.activity.KeyPassWordActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.activity.loader.ChangePasswordActivity;
import deyi.delivery.activity.loader.ChangeThePasswordActivity;
import deyi.delivery.activity.loader.ObtainingVerificationCodeActivity;
import deyi.delivery.activity.loader.RetrievePasswordActivity;
import deyi.delivery.activity.loader.SettingActivity;
import deyi.delivery.utils.UtilSp;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends BackendTest {

    /** The screen the activity starts next (waiting for the backend's reply), opened with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Peeks first so that waiting does not consume the intent. getNextStartedActivity then
        // takes it, and the class check fails the test if a different screen was started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Only the latest toast is matched. The record is then reset so that a later call cannot
        // be satisfied by this same toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Logs in on the login screen: the main screen opens, or the backend's refusal shows. */
    private static void logIn(Intent intent, String password, boolean works) {
        // Opens the login screen with the caller's intent, so a caller can replay the extras the
        // app itself sent to the login screen.
        KeyPassWordActivity login = open(KeyPassWordActivity.class, intent);
        type(login, R.id.et_user, "zhangwei");
        type(login, R.id.et_pass_word, password);
        tap(login.findViewById(R.id.btn_login));
        if (works) {
            next(login, MainActivity.class);
        } else {
            toast("用户名或密码错误");
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws InterruptedException {
        KeyPassWordActivity login = open(KeyPassWordActivity.class, new Intent());
        type(login, R.id.et_user, "zhangwei");
        tap(login.findViewById(R.id.btn_forgot_pass_word));
        // The forgot button starts the retrieve screen directly, so its intent is taken without
        // the wait that next() does.
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, shadowOf(login).getNextStartedActivity());
        tap(retrieve.findViewById(R.id.btn_rpa_next_step));

        ObtainingVerificationCodeActivity verify = next(retrieve, ObtainingVerificationCodeActivity.class);
        assertEquals("已向 13800000001 发送验证码", ((TextView) verify.findViewById(R.id.tv_ovca_phone)).getText().toString());
        // Reads the code the backend issued for that phone number straight from the backend, since
        // no SMS reaches the test.
        String code = AccountApi.lastCode(backend, "13800000001");
        assertEquals(6, code.length());
        // Types a six-digit code that is sure to differ from the real one: if the backend issued
        // 123456 the wrong guess is 654321, otherwise it is 123456.
        type(verify, R.id.et_ovca_code, code.equals("123456") ? "654321" : "123456");
        tap(verify.findViewById(R.id.btn_ovca_next_step));
        toast("验证码输入错误");
        type(verify, R.id.et_ovca_code, code);
        tap(verify.findViewById(R.id.btn_ovca_next_step));

        ChangeThePasswordActivity reset = next(verify, ChangeThePasswordActivity.class);
        type(reset, R.id.et_change_the_password, "short12");
        type(reset, R.id.et_change_new_password, "short12");
        tap(reset.findViewById(R.id.btn_ctpa_next_step));
        // A seven-character password must be refused without leaving the screen. The sleep and the
        // empty wait let any reply arrive first, so the null check below is not passed merely by
        // checking too early.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(shadowOf(reset).getNextStartedActivity());
        type(reset, R.id.et_change_the_password, "milk2024new");
        // Differs from the first field only in the case of its last letter, so the mismatch toast
        // shows that the two entries are compared case-sensitively.
        type(reset, R.id.et_change_new_password, "milk2024neW");
        tap(reset.findViewById(R.id.btn_ctpa_next_step));
        toast("两次密码输入不一致,请重新输入");
        type(reset, R.id.et_change_new_password, "milk2024new");
        tap(reset.findViewById(R.id.btn_ctpa_next_step));
        next(reset, KeyPassWordActivity.class);
        toast("修改密码成功,请登录");

        // The old password is refused and the new one works, which shows the reset reached the
        // backend.
        logIn(new Intent(), "zw123456", false);
        logIn(new Intent(), "milk2024new", true);
    }

    @Test
    public void aFourthCodeWithinTheHourIsRefused() {
        // Each round opens a fresh retrieve screen for the same user. Rounds 1 to 3 get a code;
        // round 4 gets the hourly-limit toast and starts no screen.
        for (int i = 1; i <= 4; i++) {
            RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, new Intent().putExtra("username", "lina"));
            tap(retrieve.findViewById(R.id.btn_rpa_next_step));
            if (i < 4) {
                next(retrieve, ObtainingVerificationCodeActivity.class);
            } else {
                toast("每小时只能发送三条验证码,请稍后再试");
                assertNull(shadowOf(retrieve).getNextStartedActivity());
            }
        }
    }

    @Test
    public void theCourierChangesHisPasswordFromTheSettings() throws Exception {
        login("zhangwei", "zw123456");
        MainActivity main = open(MainActivity.class, new Intent());
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.rl_setting_change_password));
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.et_change_password, "zw2024abc");
        tap(change.findViewById(R.id.btn_change_password));
        toast("修改密码成功,请重新登陆");
        Intent toLogin = shadowOf(change).getNextStartedActivity();
        // The change screen flags the intent it starts for the login screen, and the main screen
        // opened earlier is finishing.
        assertTrue(toLogin.getBooleanExtra("isChangePassword", false));
        assertTrue(main.isFinishing());

        // Replays the app's own intent, with its flag, for both login attempts.
        logIn(toLogin, "zw123456", false);
        logIn(toLogin, "zw2024abc", true);
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenForGood() throws Exception {
        login("zhangwei", "zw123456");
        MainActivity main = open(MainActivity.class, new Intent());
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.btn_exit_login));
        // Logging out first asks for confirmation in a dialog, and the flow goes on through that
        // dialog's OK button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_setting_dialog_ok));
        assertEquals(KeyPassWordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The stored jwt is removed by the logout.
        assertNull(UtilSp.getStringParam(app, "jwt"));

        // A login screen opened afresh starts nothing and stays open, so without a stored jwt it
        // does not skip ahead to the main screen.
        KeyPassWordActivity restart = open(KeyPassWordActivity.class, new Intent());
        assertNull(shadowOf(restart).getNextStartedActivity());
        assertFalse(restart.isFinishing());
    }
}
