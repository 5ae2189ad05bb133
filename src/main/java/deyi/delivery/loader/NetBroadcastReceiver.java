package deyi.delivery.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.NetUtil;

/**
 * 网络变化广播，通知当前页面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
