package deyi.delivery.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import deyi.delivery.BackendTest;
import deyi.delivery.activity.MainActivity;

/** The main screen as a courier sees it after login, with helpers to read its lists. */
abstract class MainTabs extends BackendTest {

    MainActivity main;

    MainActivity start(String user, String password) throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // a change is laid out as soon as the main looper idles
        login(user, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Row i as the list shows it, scrolled into view (the ListView's own count says how many rows it shows). */
    static View row(ListView list, int i) {
        list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i - list.getFirstVisiblePosition());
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

    /** Waits for the dialog holding the view id and taps that view. */
    void tapInDialog(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
