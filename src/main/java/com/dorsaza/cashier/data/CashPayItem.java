/*
 * Payment entry that keeps an icon and name for display and starts a cash-pay activity in another
 * package when paid. pay parses tranData as JSON and reads amt. An empty amount stops with a
 * toast. A usable amount is sent as a long extra named amount, and the activity is started with
 * request code 1000.
 */
package com.dorsaza.cashier.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class CashPayItem implements PayEntry {

    private Bitmap icon;
    private String name;
    private Activity activity;
    private String transId;
    private String appName;

    public CashPayItem(Activity activity, Bitmap icon, String name, String appName, String transId) {
        this.activity = activity;
        this.icon = icon;
        this.name = name;
        this.appName = appName;
        this.transId = transId;
    }

    @Override
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void pay(String tranData) {
        Intent intent = new Intent();
        intent.setAction("com.dorsaza.transcontroller.cashpay");
        // The explicit package and class name pick the target activity; the action string is set
        // on the same intent.
        intent.setClassName("com.dorsaza.tss.mastercontrol", "com.dorsaza.launcher.ui.activity.CashPayActivity");
        try {
            // If tranData is not JSON or has no amt, the error is logged and the activity
            // is not started.
            JSONObject transData = new JSONObject(tranData);
            String amt = transData.getString("amt");
            // A present but empty amt, such as "", shows the toast and starts nothing.
            if (TextUtils.isEmpty(amt)) {
                Toast toast = Toast.makeText(activity, "金额不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            } else {
                // A non-numeric amt is logged and the activity is not started.
                intent.putExtra("amount", Long.parseLong(amt));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when amt parsed as a long. The result comes back to activity's
        // onActivityResult under request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
}
