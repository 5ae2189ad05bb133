/*
 * Handles the scanner's back button: after notifying VdsAgent, it reports result code -4 with a
 * null result to the InnerScanner's listener and then destroys the scanner, so the listener is
 * told before teardown.
 */
package com.dorsaza.upos.sdk.scanner.innerscanner;

import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class BackButtonListener implements View.OnClickListener {
    final InnerScanner innerScanner;

    BackButtonListener(InnerScanner innerScanner) {
        this.innerScanner = innerScanner;
    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Log.d("InnerScanner", "backButton onClick");
        this.innerScanner.listener.onScanResult(-4, null);
        this.innerScanner.destoryScanner();
    }
}
