/*
 * Writes debug logs only in debug builds; a null message is logged as the text "null".
 */
package deyi.delivery.utils;

import android.util.Log;

import deyi.delivery.BuildConfig;

/**
 * 日志输出，release 包不输出调试日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
