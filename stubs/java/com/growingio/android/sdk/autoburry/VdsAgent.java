/*
 * Stand-in for GrowingIO's auto-tracking agent (GrowingIO Android SDK 2.x, not on Maven Central).
 * The SDK's build plug-in put these calls into the app next to the events it records: every
 * caller does the real work itself (shows the toast or dialog, sets the visibility, loads the
 * page, handles the click) and only then or before tells the agent. There is no analytics
 * service here, so each hook records nothing and changes nothing.
 */
package com.growingio.android.sdk.autoburry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.map.geolocation.TencentLocation;

public class VdsAgent {

    /** A view was clicked; the listener handles the click itself. */
    public static void onClick(Object listener, View view) {
    }

    /** A dialog button or item was clicked; the listener handles it itself. */
    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    /** The caller has already called view.setVisibility(visibility). */
    public static void onSetViewVisibility(View view, int visibility) {
    }

    /** The caller has already shown the toast. */
    public static void showToast(Toast toast) {
    }

    /** The caller has already shown the dialog; showing it again here would open it twice. */
    public static void showDialog(Dialog dialog) {
    }

    /** builder.show() has already created and shown the dialog. */
    public static void showAlertDialogBuilder(AlertDialog.Builder builder, AlertDialog dialog) {
    }

    /** The caller has already called webView.loadUrl(url). */
    public static void loadUrl(WebView webView, String url) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onLocationChanged(Object listener, TencentLocation location, int error, String reason) {
    }

    public static void onFragmentResume(Fragment fragment) {
    }

    public static void onFragmentPause(Fragment fragment) {
    }

    public static void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
    }
}
