/*
 * Runs SynthPayPluginActivity against a fake pay-method provider and a saved sort order, then
 * checks the whole exchange. It checks how the grid orders and pads the host's methods, that a
 * tapped method is started for a result and that the pay app's reply is handed back. It also
 * checks that the cash button follows whether the host lists cash, and that back and a zero amount
 * both finish with an FF result. Each test starts from serveThePayMethods, then calls start, and
 * reads the outcome through shadowOf.
 */
package com.dorsaza.synthpayplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SynthPayPluginActivityTest {

    /** The terminal controller's list of pay methods. */
    public static class PayStyleProvider extends ContentProvider {
        /**
         * Static because the activity reads the provider itself and the test has no handle on it.
         * serveThePayMethods sets it back to true, since a static outlives the test that changed
         * it.
         */
        static boolean servesCash = true;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Rows come in the order 微信, 现金, 支付宝, 银行卡, each giving its appName and transId.
            MatrixCursor cursor = new MatrixCursor(new String[]{"image", "name", "appName", "transId"});
            cursor.addRow(new Object[]{"", "微信", "com.pay.wx", "11"});
            if (servesCash) {
                cursor.addRow(new Object[]{"", "现金", "com.dorsaza.tss.mastercontrol", "12"});
            }
            cursor.addRow(new Object[]{"", "支付宝", "com.pay.ali", "13"});
            cursor.addRow(new Object[]{"", "银行卡", "com.pay.card", "14"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void serveThePayMethods() {
        PayStyleProvider.servesCash = true;
        // Registers the fake provider under this authority so that queries against it reach query
        // above.
        Robolectric.setupContentProvider(PayStyleProvider.class, "com.dorsaza.tss.mastercontrol.paystylelist");
        // Each saved entry is appName followed directly by name. Here the card method is placed
        // first and WeChat second.
        RuntimeEnvironment.getApplication().getSharedPreferences("trans_sort", 0).edit()
                .putString("casher_sort", "[\"com.pay.card银行卡\",\"com.pay.wx微信\"]").commit();
    }

    /**
     * Builds the launch intent with the transaction JSON and the caller's package, then runs setup
     * and idles the looper so the grid is filled.
     */
    private SynthPayPluginActivity start(String transData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynthPayPluginActivity.class)
                .putExtra("transData", transData)
                .putExtra("UlightPkgName", "com.example.shop");
        SynthPayPluginActivity activity = Robolectric.buildActivity(SynthPayPluginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Shared check for the paths that end the activity: it must be finishing with RESULT_OK. The
     * returned object is the transData inside the JSON string in the result extra.
     */
    private static JSONObject resultTransData(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        return new JSONObject(shadow.getResultIntent().getStringExtra("result")).getJSONObject("transData");
    }

    @Test
    public void showsTheHostsPayMethodsAndPaysTheTappedOne() {
        SynthPayPluginActivity activity = start("{\"amt\":\"100\"}");
        GridView grid = activity.gridViewView;

        // 现金 is left out, the saved order comes first, then blanks up to 9 cells
        assertEquals(9, grid.getAdapter().getCount());
        // Derived from the provider's four rows: cash is dropped, leaving three methods. The saved
        // order puts 银行卡 and 微信 first, and the unsorted 支付宝 follows. Blank cells then pad the grid
        // to 9, and only the first two blanks are checked.
        String[] names = {"银行卡", "微信", "支付宝", "", ""};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(7340038)).getText().toString());
        }

        // Cell 1 is 微信, so the started intent must carry com.pay.wx and transId 11.
        grid.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals("com.pay.wx", started.intent.getStringExtra("appName"));
        assertEquals("11", started.intent.getStringExtra("transId"));
        // The amount is passed on with amt as the JSON number 100, not the string "100".
        assertEquals("{\"amt\":100}", started.intent.getStringExtra("transData"));

        // the pay app's result is passed back unchanged
        Intent payResult = new Intent().putExtra("result", "{\"resultCode\":\"0\"}");
        // Feeds the pay app's reply back through onActivityResult. The activity must set exactly
        // that intent as its own result and finish.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, payResult);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(payResult, shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cashButtonShowsOnlyWhenTheHostServesCash() {
        SynthPayPluginActivity activity = start("{\"amt\":\"4650\"}");
        TextView cash = activity.synthPayView.getCashView();
        assertEquals(View.VISIBLE, cash.getVisibility());
        cash.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.dorsaza.transcontroller.cashpay", started.intent.getAction());
        assertEquals("com.dorsaza.tss.mastercontrol", started.intent.getPackage());
        assertEquals(4650L, started.intent.getLongExtra("amount", 0));
        assertEquals(1000, started.requestCode);

        // Turning cash off only affects a newly started activity, so a second one is started and
        // its cash view must be GONE.
        PayStyleProvider.servesCash = false;
        assertEquals(View.GONE, start("{\"amt\":\"4650\"}").synthPayView.getCashView().getVisibility());
    }

    @Test
    public void backCancels() throws Exception {
        SynthPayPluginActivity activity = start("{\"amt\":\"100\"}");
        // The back key alone finishes with resCode FF and the 用户取消 description.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        JSONObject transData = resultTransData(activity);
        assertEquals("FF", transData.getString("resCode"));
        assertEquals("用户取消", transData.getString("resDesc"));

        activity = start("{\"amt\":\"100\"}");
        // A second activity is started because the first is already finishing. Clicking this view
        // must give the same cancel result as the back key.
        activity.findViewById(7340039).performClick();
        assertEquals("用户取消", resultTransData(activity).getString("resDesc"));
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        // With an amount of 0 the activity finishes during start, so its result can be read
        // without any tap.
        JSONObject transData = resultTransData(start("{\"amt\":\"0\"}"));
        assertEquals("FF", transData.getString("resCode"));
        assertEquals("金额超限！", transData.getString("resDesc"));
    }
}
