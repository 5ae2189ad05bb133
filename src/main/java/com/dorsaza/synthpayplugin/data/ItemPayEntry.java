package com.dorsaza.synthpayplugin.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A pay method served by the terminal's controller: appName and transId name the transaction the
 * controller runs for it, and the controller's result comes back for request 1000.
 */
public class ItemPayEntry implements PayEntry {

    private Bitmap icon;
    private String name;
    private Activity activity;
    private String transId;
    private String appName;

    public ItemPayEntry(Activity activity, Bitmap icon, String name, String appName, String transId) {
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

    public String getBizName() {
        return name;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public void pay(String transData) {
        Intent intent = new Intent("com.dorsaza.transcontroller.call");
        intent.setPackage("com.dorsaza.tss.mastercontrol");
        intent.putExtra("appName", appName);
        intent.putExtra("transId", transId);
        intent.putExtra("transData", transData);
        activity.startActivityForResult(intent, 1000);
    }
}
