/*
 * Common base for the app's activities. onCreate registers the activity with the MainApp object,
 * makes it the receiver of network-change callbacks through the static evevt, records the network
 * state and starts an update download; onResume takes the callback back and onDestroy undoes both
 * registrations. Network state lives in the static netMobile, shared by every activity, where -1
 * means disconnected and 0 or 1 mean connected. getResources pins the configuration to defaults,
 * and the static show() lets the user end the process through SophixManager or dismiss the dialog.
 */
package deyi.delivery.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.taobao.sophix.SophixManager;

import deyi.delivery.R;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsItem;
import deyi.delivery.app.MainApp;
import deyi.delivery.loader.NetBroadcastReceiver;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DownLoadUtils;
import deyi.delivery.utils.NetUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class BaseActivity extends Activity implements NetBroadcastReceiver.NetEvevt {

    protected MainApp application;
    public JSONArray jArray;
    public int temp;
    public ArrayList<WebView> list;
    private static  Dialog refreshDataDialog;

    /**
     * These statics outlive any single activity and are shared by every subclass, so a value set
     * on one screen is still visible on the next.
     */
    public static  ArrayList<GoodItem> goodsItem = new ArrayList<GoodItem>();
    public static  ArrayList<GoodsItem> goodsItems = new ArrayList<GoodsItem>();
    public static  String activityId;
    public static  String couponId,couponPrice,couponLoggerId,cycleLower,couponType;
    public static  int selfDelivery;

    public static BaseActivity activity;
    public static int netMobile=-1;
    /**
     * Only one activity receives onNetChange at a time: whichever most recently ran onCreate or
     * onResume.
     */
    public static NetBroadcastReceiver.NetEvevt evevt = null;
    public static String URLTAG = "urlList";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            // The cast requires the application class to be MainApp; any other class throws
            // ClassCastException here.
            application = (MainApp) getApplicationContext();
        }

        application.addActivity(this);
        evevt = this;//网络监听当前activity回调
        inspectNet();
        updateAPK();//更新apk

    }


    @Override
    protected void onResume() {
        super.onResume();
        evevt = this;//网络监听当前activity回调
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
        // Cleared only if it still points here, so a finishing activity does not unregister a
        // newer one that has already resumed.
        if (evevt == this) {
            evevt = null;
        }
        if (refreshDataDialog != null){
           refreshDataDialog.dismiss();
        }
    }
    /**
     * 设置字体不跟随系统做变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // This runs on every getResources call, so settings such as the system font scale are
        // reset to defaults each time resources are fetched.
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 隐藏输入法
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * 网络监听
     */
    public boolean inspectNet() {
        this.netMobile = NetUtil.getNetWorkState(BaseActivity.this);
        return isNetConnect();
    }
    /**
     * 网络版本更新
     */
    private  void updateAPK(){
        try {
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int newVersionCode= info.versionCode;
            // Any file left by an earlier download is removed before a new download starts.
            File apkFile = new File(DownLoadUtils.getDiskFilesDir(BaseActivity.this), "delivery.apk.data");
            if(apkFile.exists()){
                apkFile.delete();
            }
            DownLoadUtils.download(BaseActivity.this,newVersionCode);


        } catch (Exception e) {
            // A failed version lookup or download start is only printed, and onCreate carries on.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //网络广播监听
    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        // The return value is ignored; only -1 produces a toast, while 0 or 1 change nothing but
        // the stored state.
        isNetConnect();
        switch (netMobile) {
            case 1:

                break;
            case 0:

                break;
            case -1:
                ContentUtils.showToast(getApplicationContext(),"当前无网络");
                break;
        }

    }
    /**连接网络判断判断*/
    public boolean isNetConnect()
    {
        // 1 and 0 count as connected; -1 and any other value count as not connected.
        if (this.netMobile == 1) {
            return true;
        } else if (this.netMobile == 0) {
            return true;
        } else if (this.netMobile == -1) {
            return false;
        }
        return false;
    }
    /**
     * 返回网络连接状态
     */
    public int getNetMobile(){
        // Any value other than 0 or 1 is reported as -1.
        if(isNetConnect()){
            return this.netMobile;
        }

        return -1;
    }
    /**
     * 返回动作监听
     */
    protected void back() { finish(); }
    protected void logOut(){
       // application.exit() runs on a new thread, so logOut returns before the exit work finishes.
       new Thread() {
           @Override
           public void run() {
               if(application != null){
                   application.exit();
               }
           }
       }.start();
   }

    public static void show()
    {

        // Uses the static activity field as the dialog context, so that field must hold a live
        // activity before show() is called.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        final String items[]={"是","否"};
        // No item starts checked (-1); choosing the first item ends the process through
        // SophixManager, and either choice then dismisses the dialog.
        alert.setTitle("更新完成,重新打开应用").setCancelable(false).setIcon(R.drawable.ic_launcher).setSingleChoiceItems(items,-1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                switch (which) {
                    case 0:
                        SophixManager.getInstance().killProcessSafely();//补丁完成
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                }

                dialog.dismiss();
            }
        }).show();



    }

}
