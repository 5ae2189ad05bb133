package deyi.delivery.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;

import deyi.delivery.activity.BaseActivity;
import deyi.delivery.loader.NetBroadcastReceiver;
import deyi.delivery.utils.ThreadUtil;

/**
 * 应用入口：初始化 Fresco、注册网络监听，管理打开的页面
 */
public class MainApp extends Application {

    private static MainApp instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Java 内存与转码，不依赖图片的 native 库
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /** 关闭所有页面（可在子线程调用） */
    public void exit() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : activities) {
                    activity.finish();
                }
                activities.clear();
            }
        });
    }
}
