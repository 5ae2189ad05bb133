/*
 * Device identifiers: getDeviceID and getAndroidID both read Settings.Secure.ANDROID_ID, while
 * getSerialID returns Build.SERIAL and does not use its context.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备标识
 */
public class HiTVSystem {

    public static String getDeviceID(Context context) {
        return getAndroidID(context);
    }

    public static String getSerialID(Context context) {
        return Build.SERIAL;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
