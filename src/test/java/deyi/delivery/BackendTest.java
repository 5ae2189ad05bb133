package deyi.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;
import deyi.delivery.utils.UtilSp;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Starts the backend from stubs/ for each test and points the app at it with the delivery.server setting; helpers the tests share. */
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

    /** Waits until the condition holds and every call of the app's client has come back, its reply handed to the UI thread and shown. */
    public static void waitSettled(BooleanSupplier condition) {
        try {
            Field client = OkHttp3Utils.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            waitFor(() -> condition.getAsBoolean() && calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A tap as a person makes it, more than DoubleClickUtil's 800 ms after the last one; its reply comes only after the screen
     * has laid out what the tap changed, as over a network (screens fill their lists off the UI thread and tell the ListView
     * later; the backend answers one call at a time, holding itself).
     */
    public static void tap(View view) {
        touch(view::performClick);
    }

    /** A touch other than a view's click (a list row's), made as tap(View) makes one. */
    public static void touch(Runnable touch) {
        synchronized (backend) {
            try {
                Field last = DoubleClickUtil.class.getDeclaredField("mLastClick");
                last.setAccessible(true);
                last.setLong(null, 0);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            touch.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger drawn down the list far enough and let go, as a person pulls it to refresh (its reply comes as after a tap); whether it started refreshing. */
    public static boolean pullDown(PullToRefreshListView list) {
        boolean[] started = new boolean[1];
        touch(() -> {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 700, 0));
            started[0] = refreshing(list);
        });
        return started[0];
    }

    /** Whether the list still shows its pull indicator, refreshing, and takes no new pull. */
    public static boolean refreshing(PullToRefreshListView list) {
        return list.getChildAt(0).getVisibility() == View.VISIBLE || list.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** Waits while the clock runs on: some screens show a reload 500 ms after its reply. */
    public static void waitLater(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen hides its loading view again: a reload is then shown (its rows are filled off the UI thread). */
    public static void waitLoaded(View loading) {
        waitLater(() -> loading.getVisibility() == View.GONE);
    }

    /** A search typed and sent, its reply after the screen has laid out (see tap). */
    public static void search(EditText box, String text) {
        synchronized (backend) {
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The ListView inside the screen's PullToRefreshListView. */
    public static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The row the list's own adapter binds for the position. */
    public static View adapterRow(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Calls the backend as the logged-in courier, as the app does (GET when json is null); the reply's body. */
    protected String call(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + path).header("jwt", UtilSp.getStringParam(app, "jwt"));
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** The child order of the backend with this number. */
    public static JsonObject childOrder(String childNo) {
        for (JsonElement p : backend.data("orders").getAsJsonArray("orders")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("childSaleOrderNo").getAsString().equals(childNo)) {
                    return c.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no order " + childNo);
    }
}
