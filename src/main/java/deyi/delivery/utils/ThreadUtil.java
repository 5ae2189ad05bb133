/*
 * Posts work to the main thread through a main-looper Handler, or runs it on a cached pool that
 * creates threads as needed and reuses idle ones.
 */
package deyi.delivery.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程 / 子线程切换
 */
public class ThreadUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /** 在主线程执行 */
    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /** 在子线程执行 */
    public static void runOnSubThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
