/*
 * Runnable that, when run, shows a short toast with a fixed message on the given activity and also
 * hands that toast to VdsAgent.showToast.
 */
package com.dorsaza;

import android.app.Activity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

class ToastRunnable implements Runnable {
    private final Activity activity;

    ToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(activity, "appid缺失", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast( toast);
    }
}
