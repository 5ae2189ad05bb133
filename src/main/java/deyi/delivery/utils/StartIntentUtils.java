/*
 * Starts an activity of the given class; the second overload builds the Intent with the given
 * context but starts it from the activity.
 */
package deyi.delivery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class StartIntentUtils {

    public static void startIntent(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startIntent(Context context, Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(context, cls));
    }
}
