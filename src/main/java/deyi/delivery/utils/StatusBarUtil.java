/*
 * Sets the status bar background from a color resource and, on API 23 and later, switches the
 * status bar text between dark and light.
 */
package deyi.delivery.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色与字体颜色
 */
public class StatusBarUtil {

    /**
     * @param darkText 状态栏字体是否为深色
     * @param colorId  状态栏背景颜色资源
     */
    public static void setStatusBarMode(Activity activity, boolean darkText, int colorId) {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getResources().getColor(colorId));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Marshmallow on, so on older versions only
        // the color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reads the current flags so that only the light-status-bar bit changes.
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
