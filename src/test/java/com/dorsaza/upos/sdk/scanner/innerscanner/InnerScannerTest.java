/*
 * Checks two paths by which the built-in scanner screen closes. In the first, startScanner puts
 * the scanner's layout into the activity's content view, and its back button reports a cancel to
 * the listener and removes that layout again. In the second, a FinishListener used as a dialog
 * button finishes the activity it was given.
 */
package com.dorsaza.upos.sdk.scanner.innerscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsaza.upos.sdk.scanner.innerscanner.zxing.decoding.FinishListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InnerScannerTest {

    @Test
    public void backButtonReportsCancelAndClosesTheScanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] reported = new Object[2];
        InnerScanner scanner = new InnerScanner(activity, new InnerScanner.OnScanListener() {
            @Override
            public void onScanResult(int result, String data) {
                reported[0] = result;
                reported[1] = data;
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        scanner.startScanner();
        // startScanner adds exactly one view, the scanner's FrameLayout, to the otherwise empty
        // content view.
        assertEquals(1, content.getChildCount());

        // The back button is the first child of the scanner's FrameLayout.
        View back = ((FrameLayout) content.getChildAt(0)).getChildAt(0);
        back.performClick();
        // A cancel is reported as the code -4 with no data, and the scanner's layout is then
        // removed from the content view.
        assertEquals(-4, reported[0]);
        assertNull(reported[1]);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void finishListenerFinishesItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("相机打开失败")
                .setPositiveButton("确定", new FinishListener(activity)).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers its button click through a message on the main looper, so the
        // looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
