/*
 * Converts dp to pixels, rounded to the nearest: 10 dp at density 1.5 gives 15.
 */
package com.dorsaza.synthpayplugin.util;

import android.content.Context;

public class DeviceUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
