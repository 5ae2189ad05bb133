/*
 * Provides checks for whether a value has usable content, treating null, empty and the literal
 * text "null" as empty, plus helpers that show a toast and pass it to VdsAgent.showToast.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ContentUtils {

    /**
     * 判断字符串是否有内容
     * */
    public static boolean isContent(CharSequence value) {
        // Only those three exact spellings count as empty, so "nULL" passes; equals() on a
        // non-String CharSequence such as a StringBuilder never matches "null".
        return value != null && value.length() > 0 && ! value.equals("null")
                && ! value.equals("NULL") && ! value.equals("Null");
    }

    /**
     * 检测对象是否有内容
     * */
    public static boolean isContent(Object clazz) {
        // The length test is done on toString(), so any object whose text is non-empty passes.
        return clazz != null && clazz.toString().length() > 0 && !clazz.equals("null") &&
                !clazz.equals("NULL") && !clazz.equals("Null");
    }

    public static boolean isContent(List list) {
        return list != null && list.size() > 0 && !list.equals("null") && !list.equals("NULL") && !list.equals("Null");
    }

    /**
     * 显示toast,如果抛出异常，只打印异常信息，不做其他
     * */
    public static void showToast(Context context, String msg){
        // Any exception thrown while showing is caught and printed; showLongToast below has no
        // such guard.
        try {
            Toast toast = Toast.makeText(context, msg,Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示长时间toast
     * */
    public static void showLongToast(Context context, String msg){
        Toast toast = Toast.makeText(context, msg,Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
