/*
 * Closes one activity from any of three triggers: a dialog cancel, a dialog button click (after
 * VdsAgent is notified of it), or being run as a Runnable. Each path ends in run(), which calls
 * finish() on the stored activity.
 */
package com.dorsaza.upos.sdk.scanner.innerscanner.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Finishes the given activity when a dialog is cancelled or clicked, or when run.
 */
public final class FinishListener
    implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {

  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    VdsAgent.onClick(this,dialogInterface, i);
    run();
  }

  public void run() {
    activityToFinish.finish();
  }

}
