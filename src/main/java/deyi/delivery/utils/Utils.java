/*
 * Collects independent device and app helpers: SDK level, a source-change broadcast, Wi-Fi and
 * interface MAC lookup, installed-app checks, one-time copying of an asset file, shell execution,
 * app restart, month-boundary dates and a login-error dialog. getMacAddress relies on
 * getLocalInetAddress to choose the interface. The dialog clears stored session keys through
 * UtilSp before opening the password screen. Most failures are caught and printed, leaving a null
 * or default result.
 */
package deyi.delivery.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import deyi.delivery.R;
import deyi.delivery.activity.KeyPassWordActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

public class Utils {
    public static int getSDKVersion() {
        int androidSdkVersion;
        try {
            // Build.VERSION.SDK is the API level as a string; a value that does not parse yields
            // 0.
            androidSdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
             androidSdkVersion = 0;
        }
        return androidSdkVersion;
    }


    public static void changeSource(Context c, String name, String isGoToLauncher) {
        try {
            Intent i = new Intent();
            i.setAction("com.tpv.xmic.SOURCECHANGE");
            i.putExtra("name", "ebony2k15_Recommender.apk");
            i.putExtra("source", name);
            // Only the exact string "true" sets the flag; null or any other text sends "false".
            if ("true".equals(isGoToLauncher)) {
                i.putExtra("isgotolauncher", "true");
            } else {
                i.putExtra("isgotolauncher", "false");
            }
            c.sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getWIFIMacAddress(Context context) {
        String macAddr = null;
        try {
            WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);// 获取WifiManager
            // Any exception while reaching the service or its info is printed, and null is
            // returned.
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            macAddr = wifiinfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddr;
    }

    public static String getMacAddress() {
        String macSerial = null;
        try {
            InetAddress ia = getLocalInetAddress();
            // Exceptions along the way, including when getLocalInetAddress finds no address, are
            // caught and leave macSerial null.
            byte[] mac = NetworkInterface.getByInetAddress(ia).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }

                // Masking with 0xFF turns the signed byte into 0..255 before the hex conversion.
                String s = Integer.toHexString(mac[i] & 0xFF);
                // 0 + s is int-to-String concatenation, so a single digit gains a leading zero:
                // byte 0x0A gives "a", then "0a", and "0A" after upper-casing.
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            macSerial = sb.toString().toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Walks the interfaces in enumeration order and returns the first address that is not loopback
     * and has no colon in its text, which excludes IPv6. Returns null if none qualifies or the
     * enumeration throws SocketException.
     */
    protected static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();

            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) en_netInterface
                        .nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // A rejected address resets ip to null, so after the inner loop ip is non-null
                    // only when a match was found, which the outer check uses to stop.
                    if (!ip.isLoopbackAddress() && (ip.getHostAddress().indexOf(":") == -1))
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
           e.printStackTrace();
        }
        return ip;
    }

    /**
     * 检查一个应用程序是否安装（是否有启动入口）
     *
     * @param packagename
     * @return
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // Packages that have no launcher entry count as not installed.
        return context.getPackageManager().getLaunchIntentForPackage(packagename) != null;
    }

    /**
     * 将assets中的文件复制到dbPath目录下
     *
     * @param dbPath 目标目录
     * @param dbFile assets中的文件名
     */
    public static void copyDataBase(Context c, String dbPath, String dbFile) {
        File dbf = new File(dbPath, dbFile);
        // An existing file is never overwritten, so a later call with a newer asset leaves the old
        // copy in place.
        if (dbf.exists()) return;
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            myOutput = new FileOutputStream(dbf);
            myInput = c.getAssets().open(dbFile);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file so that the next call tries again.
            dbf.delete();
        } finally {
            // Runs on every path, including after the delete above. chmod 660 is started without
            // waiting for it, then both streams are closed, and any error here is only printed.
            try {
                String chmod = "chmod";
                String mode = "660";
                String[] cmd = {chmod, mode, dbf.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(cmd);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (myOutput != null) myOutput.close();
                if (myInput != null) myInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public static void execShell(String shell) {
        try {
            Process process = Runtime.getRuntime().exec(shell);
            // Closing stdin and draining stdout keeps the child from blocking on a full pipe
            // before waitFor.
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (reader.readLine() != null) {
            }
            reader.close();
            process.waitFor();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void exec(String cmd) {
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            char[] chars = new char[4096];
            StringBuffer output = new StringBuffer();
            int read;
            // Reads stdout in 4096-char chunks until end of stream before waiting; every exception
            // is swallowed silently.
            while ((read = reader.read(chars)) > 0) {
                output.append(chars, 0, read);
            }
            reader.close();
            p.waitFor();
        } catch (Exception e) {
        }
    }

    public static void restartAPP(Context context) {
        Intent intent = context.getPackageManager().
                getLaunchIntentForPackage(context.getPackageName());
        // Assumes the package has a launcher entry, because a null intent throws here. CLEAR_TOP
        // removes activities above the launch activity if it is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 返回month前一个月的第一天 00:00:00
     *
     * @param year
     * @param month
     * @return
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        // month uses Calendar's 0-based numbering. Example: month 0 sets January 1 at 00:00;
        // stepping back a day lands on December 31 of year - 1, and resetting the day to 1 gives
        // December 1 of that year.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Subtracting a day rolls MONTH and YEAR back as needed, which is why the day is set to 1
        // before the step.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * 返回month前一个月的最后一天 23:59:59
     *
     * @param year
     * @param month
     * @return
     */

    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        cal.set(Calendar.DAY_OF_MONTH, 1);

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        // Example: month 2 sets March 1 at 23:59:59.999, and one day back gives the last day of
        // February, the 28th or 29th depending on the year.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date date = cal.getTime();
        // Changes only the calendar; the returned Date was captured above and keeps the last day.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        return date;
    }

    /**
     * 弹框提示
     *
     * @param activity
     */
    public static void toastDialog(final Activity activity) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The layout must contain the three ids looked up below; a missing one gives a null
            // view, and the listener call that follows throws, caught at the end.
            View inflate = View.inflate(activity, R.layout.login_error_dialog, null);
            Button mBtnLoginErrorOK = (Button) inflate.findViewById(R.id.btn_login_error_ok);
            Button mBtnLoginErrorCancel = (Button) inflate.findViewById(R.id.btn_login_error_cancel);
            ImageView mIvLoginErrorOut = (ImageView) inflate.findViewById(R.id.iv_login_error_out);
            builder.setView(inflate).create();
            final AlertDialog show = builder.show();
            Window window = show.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Spans the full display width with a transparent background, anchored at the bottom.
            params.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            mIvLoginErrorOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
            mBtnLoginErrorOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the stored time and jwt keys before opening the password screen, so
                    // the next login starts without them.
                    UtilSp.clear(activity, "local_time");
                    UtilSp.clear(activity, "jwt");
                    activity.startActivity(new Intent(activity, KeyPassWordActivity.class));
                    show.dismiss();
                }
            });
            mBtnLoginErrorCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
