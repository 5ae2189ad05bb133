/*
 * Lays a full-screen black panel holding a back button over the activity's content and takes it
 * away again in destoryScanner. The back button's listener receives this scanner, whose listener
 * field is package-visible.
 */
package com.dorsaza.upos.sdk.scanner.innerscanner;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The built-in scanner: a screen laid over the activity with a back button. Back reports -4
 * (cancelled) to the listener and closes the scanner.
 */
public class InnerScanner {

    public interface OnScanListener {
        void onScanResult(int result, String data);
    }

    private final Activity activity;
    final OnScanListener listener;
    private FrameLayout scannerView;

    public InnerScanner(Activity activity, OnScanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startScanner() {
        scannerView = new FrameLayout(activity);
        scannerView.setBackgroundColor(Color.BLACK);
        TextView backButton = new TextView(activity);
        backButton.setText("返回");
        backButton.setTextColor(Color.WHITE);
        backButton.setTextSize(18);
        backButton.setPadding(30, 20, 30, 20);
        backButton.setOnClickListener(new BackButtonListener(this));
        scannerView.addView(backButton);
        // addContentView stacks the panel above the existing content rather than replacing it, so
        // removing it later shows the activity as it was.
        activity.addContentView(scannerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destoryScanner() {
        // Removing the panel and clearing the field makes a second call do nothing, as does a call
        // made before startScanner.
        if (scannerView != null) {
            ((ViewGroup) scannerView.getParent()).removeView(scannerView);
            scannerView = null;
        }
    }
}
