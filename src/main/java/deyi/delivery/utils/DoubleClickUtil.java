/*
 * Throttles taps in two ways: isDoubleClick keeps one static timestamp shared by all callers, and
 * shakeClick blocks a single view for a given time.
 */
package deyi.delivery.utils;

import android.view.View;

/**
 * 双击事件工具
 */

public class DoubleClickUtil {

    // 两次点击按钮之间的点击间隔不能少于800毫秒
    private static long milliseconds = 800;
    private static long mLastClick;

    // 是否双击
    public static boolean isDoubleClick ()
    {
        try {
            // A click within 800 ms returns true without updating mLastClick, so the window is
            // measured from the last accepted click.
            if (System.currentTimeMillis () - mLastClick <= milliseconds) {
                return true;
            }
            mLastClick = System.currentTimeMillis ();

        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // 暂停当前点击的view
    public static void shakeClick(final View view, long time){

        try{
            // The posted runnable re-enables the view on its UI thread after time milliseconds.
            view.setClickable(false);

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            },time);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
