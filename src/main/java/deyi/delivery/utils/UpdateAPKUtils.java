/*
 * Installs a downloaded update package only when its size on disk equals the expected byte count,
 * and deletes it otherwise so a partial download is never installed.
 */
package deyi.delivery.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;

import java.io.File;

public class UpdateAPKUtils {


    /**
     * loadingTag holds the expected byte count; it is unboxed for the comparison, so null throws
     * NullPointerException outside the try.
     */
    public static void updateAPK(BaseActivity context, Long loadingTag, AlertDialog dialog) {
        File file = new File(DownLoadUtils.getDiskFilesDir(context), "delivery.apk");
        //必须保证file存在
        if(file.exists()){
            if(file.length()==loadingTag){
                try{
                    // Resets the shared download marker before installing.
                    MainActivity.loadTag=0;
                    installAPK(context, file.getAbsolutePath());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // A size mismatch deletes the file, so a later call finds nothing until the
                // package is downloaded again.
                file.delete();
            }
        }
    }

    private static void startInstallPermissionSettingActivity(BaseActivity context) {
        // Opens the system page where the user can allow this package to install unknown apps.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivity(intent);
    }

    private static void installAPK(BaseActivity context, String path) {
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!apkFile.exists()) {
            return;
        }
        // The actual install is delegated to AppUtils.installApp.
        AppUtils.installApp(apkFile);
    }

}
