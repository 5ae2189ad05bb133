package deyi.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.UtilSp;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Starts the backend from stubs/ for each test and points the app at it with the delivery.server setting. */
public abstract class BackendTest {

    protected static Backend backend;
    protected Application app;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("delivery.server", backend.url());
        app = RuntimeEnvironment.getApplication();
        UtilSp.putParam(app, "jwt", "");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in as the screen does and saves what it saves, so a test can start behind the login screen. */
    protected void login(String loginName, String password) throws Exception {
        String json = new JSONObject().put("loginName", loginName).put("password", password).toString();
        Request request = new Request.Builder().url(backend.url() + "enterprise-center/api/v1/applet/userInfo/doAuth")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        UtilSp.putParam(app, "jwt", new JSONObject(body).getJSONObject("body").getString("jwt"));
        UtilSp.putParam(app, "local_time", System.currentTimeMillis());
        UtilSp.putParam(app, "loginName", loginName);
        UtilSp.putParam(app, "password", password);
    }

    /** Runs the main looper until the condition holds (callbacks come back from okhttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A tap as a person makes it, more than DoubleClickUtil's 800 ms after the last one; its reply comes only after the screen
     * has laid out what the tap changed, as over a network (screens fill their lists off the UI thread and tell the ListView
     * later; the backend answers one call at a time, holding itself).
     */
    public static void tap(View view) {
        synchronized (backend) {
            try {
                Field last = DoubleClickUtil.class.getDeclaredField("mLastClick");
                last.setAccessible(true);
                last.setLong(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
