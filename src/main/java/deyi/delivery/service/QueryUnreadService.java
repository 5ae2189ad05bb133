package deyi.delivery.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import deyi.delivery.R;
import deyi.delivery.activity.loader.MessageManagementActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 查询未读消息数: 每次启动及之后每分钟查询一次, 发出"query.unread"广播(我的tab的未读角标),
 * 有未读时发出通知(id 1), 消息管理界面读取manager和type
 */
public class QueryUnreadService extends Service {

    public static NotificationManager manager;
    /**
     * 消息管理界面打开的消息类型, "0"为全部
     */
    public static String type;
    private static final long INTERVAL = 60 * 1000;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable query = new Runnable() {
        @Override
        public void run() {
            queryUnread();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(query);
        handler.post(query);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(query);
        super.onDestroy();
    }

    private void queryUnread() {
        OkHttp3Utils.doGet(this, "https://api.example/message-center/api/v1/web/email/unreadNum", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                next();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("MESSAGE_UNREAD_NUMBER", "" + jsonObject);
                        int unread = jsonObject.getInt("data");
                        if (unread > 0) {
                            notifyUnread(unread);
                        }
                        Intent intent = new Intent("query.unread");
                        intent.putExtra("message", unread > 0);
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                next();
            }
        });
    }

    //一分钟后再查
    private void next() {
        handler.removeCallbacks(query);
        handler.postDelayed(query, INTERVAL);
    }

    private void notifyUnread(int unread) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MessageManagementActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("unread", "消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "unread");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("消息提醒")
                .setContentText("您有" + unread + "条未读消息")
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        type = "0";
        manager = notificationManager;
        manager.notify(1, builder.build());
    }
}
