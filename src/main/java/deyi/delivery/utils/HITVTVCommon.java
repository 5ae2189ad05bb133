/*
 * Static getters for android.os.Build fields: gettvid returns Build.ID, the build identifier,
 * alongside the model and brand.
 */
package deyi.delivery.utils;

import android.os.Build;

/**
 * 设备公共信息
 */
public class HITVTVCommon {

    public static String gettvid() {
        return Build.ID;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
