package deyi.delivery.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.BackendTest;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

/** The main screen as a courier sees it after login, with helpers to read its lists. */
abstract class MainTabs extends BackendTest {

    MainActivity main;

    MainActivity start(String user, String password) throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // a change is laid out as soon as the main looper idles
        login(user, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    ListView list(int id) {
        return ((PullToRefreshListView) main.findViewById(id)).getRefreshableView();
    }

    /** Waits while the clock runs on: the order and customer tabs show a reload 500 ms after its reply. */
    static void waitLater(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the tab hides its loading view again: a reload is then shown (its rows are filled off the UI thread). */
    static void waitLoaded(View loading) {
        waitLater(() -> loading.getVisibility() == View.GONE);
    }

    /** Row i as the list shows it, scrolled into view (the ListView's own count says how many rows it shows). */
    static View row(ListView list, int i) {
        list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first row whose view id shows the text, or -1. */
    static int find(ListView list, int id, String shown) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text(row(list, i), id).equals(shown)) {
                return i;
            }
        }
        return -1;
    }

    /** A search typed and sent, its reply after the screen has laid out (see BackendTest.tap). */
    void search(EditText box, String text) {
        synchronized (backend) {
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Waits for the dialog holding the view id and taps that view. */
    void tapInDialog(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
