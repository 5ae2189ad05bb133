/*
 * Puts a CasherView holding one cash pay entry into a Robolectric activity and checks what a tap
 * on its grid cell does. With an amount in the transaction JSON, the tap starts the cash-pay
 * screen for a result. With an empty amount, it shows a toast and starts nothing. showCashier
 * builds the view from the given JSON and runs the main looper so the cell exists before the
 * click.
 */
package com.dorsaza.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.dorsaza.cashier.data.CashPayItem;
import com.dorsaza.cashier.data.PayEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CasherViewTest {

    /**
     * Set by showCashier so that the tests can inspect what this activity started.
     */
    private Activity activity;

    private GridView showCashier(String tranData) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PayEntry> entries = new ArrayList<>();
        entries.add(new CashPayItem(activity, null, "现金", "com.dorsaza.tss.mastercontrol", "1"));
        CasherView casherView = new CasherView(activity, entries, tranData);
        activity.setContentView(casherView.getView());
        // Idling the main looper lets the grid lay out its cell before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) casherView.getView();
    }

    @Test
    public void cashPayStartsTheCashPayScreenWithTheAmount() {
        GridView grid = showCashier("{\"amt\":\"100\"}");
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.dorsaza.transcontroller.cashpay", started.intent.getAction());
        assertEquals("com.dorsaza.tss.mastercontrol", started.intent.getComponent().getPackageName());
        // The amount arrives in the JSON as the string "100" and leaves as the long extra 100.
        assertEquals(100L, started.intent.getLongExtra("amount", 0));
        assertEquals(1000, started.requestCode);
    }

    @Test
    public void emptyAmountIsRefused() {
        GridView grid = showCashier("{\"amt\":\"\"}");
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // An empty amt string is refused with a toast before any screen is started.
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
