/*
 * Checks the update JSON and, when its versionCode is higher than the installed one, shows a
 * non-cancelable dialog with the release notes. It then downloads the APK to a temporary file,
 * renames it to delivery.apk and hands it to UpdateAPKUtils.updateAPK on the main thread.
 * MainActivity.loadTag is the busy marker: a nonzero value means a download is under way and also
 * carries the expected size. Download failures and the final handoff set it back to 0. Network
 * callbacks run off the main thread, so all dialog work is posted through ThreadUtil.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.UpdateInformationListViewAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 版本更新：查询最新版本，有新版本时下载 delivery.apk 并安装
 */
public class DownLoadUtils {

    private static final String TAG = "DownLoadUtils";

    public static File getDiskFilesDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files directory is used then.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * @param versionCode 当前安装的版本号
     */
    public static void download(final BaseActivity context, final int versionCode) {
        // A nonzero loadTag means an earlier call is still downloading, so nothing is requested.
        if (MainActivity.loadTag != 0) {
            return;//正在下载
        }
        OkHttp3Utils.doGet(context, Constance.UPDATE_JSON_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d(TAG, "latestVersion: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Logger.d(TAG, body);
                try {
                    // versionCode, size and url are read with the throwing get methods, so a
                    // missing one ends in the catch below, which only logs; no dialog appears.
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    // loadTag is tested again because another check may have started a download
                    // while this request was in flight.
                    if (data.getInt("versionCode") > versionCode && MainActivity.loadTag == 0) {
                        MainActivity.loadTag = data.getLong("size");
                        final String url = data.getString("url");
                        final String versionName = data.optString("versionName");
                        final ArrayList<String> notes = new ArrayList<>();//新版本更新内容
                        JSONArray information = data.optJSONArray("updateInformation");
                        // A missing updateInformation array leaves the notes list empty.
                        for (int i = 0; information != null && i < information.length(); i++) {
                            notes.add(information.getString(i));
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ListView notesView = new ListView(context);
                                notesView.setAdapter(new UpdateInformationListViewAdapter(context, notes));
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setTitle("发现新版本 " + versionName)
                                        .setMessage("正在下载，请稍候…")
                                        .setView(notesView)
                                        .setCancelable(false)
                                        .show();
                                downloadApk(context, url, dialog);
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.d(TAG, "latestVersion: " + e.getMessage());
                }
            }
        });
    }

    private static void downloadApk(final BaseActivity context, String url, final AlertDialog dialog) {
        OkHttp3Utils.doGet(context, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(dialog);
                MainActivity.loadTag = 0;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Writing under a .data name first keeps a partly written download from sitting
                // under the delivery.apk name.
                File data = new File(getDiskFilesDir(context), "delivery.apk.data");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(data)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // On a read or write error the temporary file is left in place, the dialog is
                    // closed and loadTag is cleared so a later check can retry.
                    Logger.d(TAG, "downloadApk: " + e.getMessage());
                    finished(dialog);
                    MainActivity.loadTag = 0;
                    return;
                }
                File apk = new File(getDiskFilesDir(context), "delivery.apk");
                apk.delete();
                data.renameTo(apk);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loadTag still holds the size from the update JSON here, and it is
                        // cleared only after updateAPK has read it.
                        UpdateAPKUtils.updateAPK(context, MainActivity.loadTag, dialog);
                        MainActivity.loadTag = 0;
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private static void finished(final AlertDialog dialog) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
