/*
 * Builds the personal tab: it inflates the tab04 layout, binds its rows and labels, and makes
 * every row clickable through this fragment. Each time the view is created, it fetches the
 * courier's profile over HTTP and posts the name, phone and shop name, plus GrowingIO user
 * variables, back to the UI thread. The activity field is shared by the network callback, click
 * handlers and dialog, and expressmanCode is filled by the response and read later when the
 * billing record screen is opened. The customer service row opens a bottom dialog whose confirm
 * button dials a number after a CALL_PHONE runtime permission check. A broadcast receiver for
 * "query.unread" shows or hides the unread-message label.
 */
package deyi.delivery.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;

import deyi.delivery.R;
import deyi.delivery.activity.loader.AboutUsActivity;
import deyi.delivery.activity.loader.ActivityBrowseActivity;
import deyi.delivery.activity.loader.AdvancePaymentActivity;
import deyi.delivery.activity.loader.B2BActivity;
import deyi.delivery.activity.loader.BillingRecordActivity;
import deyi.delivery.activity.loader.CustomerManagementActivity;
import deyi.delivery.activity.loader.DeliveryStatisticalActivity;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.MapViewActivity;
import deyi.delivery.activity.loader.MessageManagementActivity;
import deyi.delivery.activity.loader.SellQrCodeActivity;
import deyi.delivery.activity.loader.SettingActivity;
import deyi.delivery.activity.loader.VersionManagementActivity;
import deyi.delivery.app.MainApp;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StartIntentUtils;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Every row click is handled by the single onClick below, which dispatches on the clicked view's
 * id.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {
    private static final int NO_1 = 0x01;
    private LinearLayout view;
    private LinearLayout llMessageManagement;
    private LinearLayout llMessageManagementTitle;
    private LinearLayout llCustomerBillingRecord;
    private LinearLayout llCustomerManagement;
    private LinearLayout llMapView;
    private LinearLayout llAdvancePayment;
    private LinearLayout llActivityBrowse;
    private LinearLayout llCommodityBrowsing;
    private LinearLayout llB2B;
    private LinearLayout llDeliveryStatistical;
    private LinearLayout llCustomerService;
    private LinearLayout llAboutUs;
    private LinearLayout llVersionManagement;
    private LinearLayout llSellQrCode;
    private LinearLayout llSetting;
    private TextView tvPFName;
    private TextView tvPFPhone;
    private TextView tvMessageManagementType;
    private TextView tvMessageManagementStores;
    /**
     * Registered in onCreateView and unregistered in onDestroy, so it delivers unread-state
     * updates only while this fragment has a view.
     */
    private QueryUnreadReceiver receiver;
    /**
     * Written on the HTTP callback thread by getPersonal and read in onClick. It stays null until
     * a response with a "data" object arrives, so a tap on billing records before then passes a
     * null extra.
     */
    private String expressmanCode;
    /**
     * Single-element array, which is why onRequestPermissionsResult inspects only grantResults[0].
     */
    private String[] perms = {Manifest.permission.CALL_PHONE};
    /**
     * Links the permission request made in the dialog to the result check in
     * onRequestPermissionsResult.
     */
    private final int PERMS_REQUEST_CODE = 0x00c8;
    /**
     * Cached host activity, used as the context for the request, dialogs, intents and
     * runOnUiThread. It is set in onAttach and as a fallback in onCreateView.
     */
    private Activity activity;
    private int i = 0;
    int num = 1;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Covers the case where onAttach has not stored the activity yet.
        if(activity == null){
            activity = getActivity();
        }
        // The cast requires the root of tab04 to be a LinearLayout. Passing false for attachToRoot
        // leaves adding the view to the container to the framework.
        view = (LinearLayout) inflater.inflate(R.layout.tab04, container, false);
        // initView must run first, because initListener sets listeners on the fields it fills and
        // a missing lookup would throw a NullPointerException there.
        initView();
        initListener();
        // When the view is recreated, the receiver from the previous creation is still registered.
        // Unregistering it first keeps a single registration, and the catch absorbs the exception
        // thrown if it was never registered.
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Listens only for broadcasts with the action "query.unread".
        receiver = new QueryUnreadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("query.unread");
        try {
            getActivity().registerReceiver(receiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns the cached activity if there is one and otherwise the application instance, so code
     * that calls getContext still gets a context when the fragment is detached.
     */
    @Override
    public Context getContext() {
        final Activity maActivity = activity;
        if (maActivity != null) {
            return maActivity;
        } else {
            return MainApp.getInstance();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the cached activity each time the fragment attaches.
        activity = getActivity();
    }

    /**
     * Routes all fifteen rows to this.onClick and then starts the profile request, so the request
     * runs once per view creation.
     */
    private void initListener() {
        llMessageManagement.setOnClickListener(this);
        llCustomerManagement.setOnClickListener(this);
        llMapView.setOnClickListener(this);
        llAdvancePayment.setOnClickListener(this);
        llActivityBrowse.setOnClickListener(this);
        llCommodityBrowsing.setOnClickListener(this);
        llB2B.setOnClickListener(this);
        llDeliveryStatistical.setOnClickListener(this);
        llCustomerService.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llVersionManagement.setOnClickListener(this);
        llMessageManagementTitle.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llSellQrCode.setOnClickListener(this);
        llCustomerBillingRecord.setOnClickListener(this);

        getPersonal();
    }

    /**
     * Sends an asynchronous GET for the user profile. The callback is handled off the main thread,
     * which is why every view and analytics update is posted with runOnUiThread.
     */
    private void getPersonal() {
        OkHttp3Utils.doGet(activity,
                "https://drps-api.example/enterprise-center/api/v1/applet/userInfo/getUserInfo",
                new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged, and the labels keep their layout defaults.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Parses only when ContentUtils reports a body. The body stream can be read with
                // string() just once, so it is read a single time here.
                if (ContentUtils.isContent(response.body())) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        // The code check has its own try, so a response without a "code" field
                        // still goes on to the data parsing below.
                        try {
                            String code = json.getString("code");
                            // The status "10001_0001" shows Utils.toastDialog, and parsing
                            // continues afterwards.
                            if ("10001_0001".equals(code)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(activity);
                                    }
                                });
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Logger.d("USER_INFO", "" + json);
                        // getJSONObject and getString throw when a key is missing, and the outer
                        // catch then skips every update after that point. For example, if
                        // "phoneNum" is absent, expressmanCode is already assigned but no label is
                        // updated.
                        JSONObject date = json.getJSONObject("data");
                        final String expressmanName = date.getString("expressmanName");
                        expressmanCode = date.getString("expressmanCode");
                        final String phoneNum = date.getString("phoneNum");
                        final String shopName = date.getString("shopName");
                        // The same GrowingIO instance is captured by each posted runnable.
                        final GrowingIO gio = GrowingIO.getInstance();
                        // Each field is posted and checked on its own, so an empty value leaves
                        // that label's text as it was.
                        if (ContentUtils.isContent(phoneNum)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPFPhone.setText(phoneNum);
                                    // The phone number serves as the analytics user id and is also
                                    // stored as a people variable.
                                    gio.setUserId(phoneNum);
                                    gio.setPeopleVariable("phoneNum", phoneNum);
                                }
                            });
                        }
                        if (ContentUtils.isContent(expressmanName)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPFName.setText(expressmanName);
                                    gio.setPeopleVariable("expressmanName", expressmanName);
                                }
                            });
                        }
                        if (ContentUtils.isContent(shopName)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvMessageManagementStores.setText(shopName);
                                }
                            });
                        }

                        // loginTime is the device clock at the moment the response is handled. It
                        // is formatted in the default time zone, with a new formatter created on
                        // each call, so no SimpleDateFormat is shared between threads.
                        final Date curDate = Calendar.getInstance().getTime();
                        final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
                        Logger.d("format", "" + format);
                        if(ContentUtils.isContent(format)){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gio.setPeopleVariable("loginTime" , format);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Looks up every row and label in the inflated view. An id missing from tab04 would leave its
     * field null.
     */
    private void initView() {
        llMessageManagementTitle = (LinearLayout) view.findViewById(R.id.ll_message_management_title);
        llCustomerBillingRecord = (LinearLayout) view.findViewById(R.id.ll_customer_billing_record);
        llMessageManagement = (LinearLayout) view.findViewById(R.id.ll_message_management);
        llCustomerManagement = (LinearLayout) view.findViewById(R.id.ll_customer_management);
        llMapView = (LinearLayout) view.findViewById(R.id.ll_map_view);
        llAdvancePayment = (LinearLayout) view.findViewById(R.id.ll_advance_payment);
        llActivityBrowse = (LinearLayout) view.findViewById(R.id.ll_activity_browse);
        llCommodityBrowsing = (LinearLayout) view.findViewById(R.id.ll_commodity_browsing);
        llB2B = (LinearLayout) view.findViewById(R.id.ll_b2b);
        llDeliveryStatistical = (LinearLayout) view.findViewById(R.id.ll_delivery_statistical);
        llCustomerService = (LinearLayout) view.findViewById(R.id.ll_customer_service);
        llVersionManagement = (LinearLayout) view.findViewById(R.id.ll_version_management);
        llSellQrCode = (LinearLayout) view.findViewById(R.id.ll_sell_qr_code);
        llAboutUs = (LinearLayout) view.findViewById(R.id.ll_about_us);
        llSetting = (LinearLayout) view.findViewById(R.id.ll_setting);
        tvPFName = (TextView) view.findViewById(R.id.tv_message_management_name);
        tvPFPhone = (TextView) view.findViewById(R.id.tv_message_management_phone);
        tvMessageManagementType = (TextView) view.findViewById(R.id.tv_message_management_type);
        tvMessageManagementStores = (TextView) view.findViewById(R.id.tv_message_management_stores);
    }

    /**
     * Undoes the registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The analytics hook runs before the double-click check, so throttled taps are still reported.
     * DoubleClickUtil then drops a rapid second tap before any screen is opened.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_advance_payment:
                StartIntentUtils.startIntent(activity, AdvancePaymentActivity.class);
                break;
            case R.id.ll_sell_qr_code:
                StartIntentUtils.startIntent(activity, SellQrCodeActivity.class);
                break;
            case R.id.ll_delivery_statistical:
                StartIntentUtils.startIntent(activity, DeliveryStatisticalActivity.class);
                break;
            // The unread label is hidden as soon as the message screen opens. A later broadcast
            // with "message" set to true shows it again.
            case R.id.ll_message_management:
                StartIntentUtils.startIntent(activity, MessageManagementActivity.class);
                tvMessageManagementType.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvMessageManagementType, View.GONE);
                break;
            // Both the title row and the settings row open SettingActivity.
            case R.id.ll_message_management_title:
                StartIntentUtils.startIntent(activity, SettingActivity.class);
                break;
            case R.id.ll_customer_management:
                StartIntentUtils.startIntent(activity, CustomerManagementActivity.class);
                break;
            // Passes the expressmanCode taken from the profile response, so its value depends on
            // whether getPersonal has finished.
            case R.id.ll_customer_billing_record:
                Intent intentBillingRecord = new Intent(activity, BillingRecordActivity.class);
                intentBillingRecord.putExtra("expressmanCode", expressmanCode);
                startActivity(intentBillingRecord);
                break;
            case R.id.ll_map_view:
                StartIntentUtils.startIntent(activity, MapViewActivity.class);
                break;
            case R.id.ll_activity_browse:
                StartIntentUtils.startIntent(activity, ActivityBrowseActivity.class);
                break;
            // Opens the goods screen with the "isDemo" extra set to true.
            case R.id.ll_commodity_browsing:
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("isDemo",true);
                startActivity(intent);
                break;
            case R.id.ll_b2b:
                StartIntentUtils.startIntent(activity, B2BActivity.class);
                break;
            // The customer service row opens a dialog instead of an activity.
            case R.id.ll_customer_service:
                toastDialog();
                break;
            case R.id.ll_version_management:
                StartIntentUtils.startIntent(activity, VersionManagementActivity.class);
                break;
            case R.id.ll_about_us:
                StartIntentUtils.startIntent(activity, AboutUsActivity.class);
                break;
            case R.id.ll_setting:
                StartIntentUtils.startIntent(activity, SettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the customer service dialog at the bottom of the screen.
     */
    private void toastDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View v = View.inflate(activity, R.layout.customer_service_dialog, null);
            Button btnOk = (Button) v.findViewById(R.id.btn_customer_service_ok);
            Button btnCancel = (Button) v.findViewById(R.id.btn_customer_service_cancel);
            ImageView ivOut = (ImageView) v.findViewById(R.id.iv_customer_service_out);
            builder.setView(v).create();
            // show() returns the dialog that is on screen, and each button's listener dismisses
            // that dialog.
            final AlertDialog show = builder.show();
            VdsAgent.showAlertDialogBuilder(builder, show);
            // The window is read after show(). Bottom gravity, full display width and a
            // transparent background make the dialog's own layout span the bottom edge of the
            // screen.
            Window dialogWindow = show.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            ivOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    show.dismiss();
                }
            });
            // On API 23 and above (SDK_INT greater than 22), the permission is requested, and
            // onRequestPermissionsResult places the call if it is granted. Below that level the
            // permission is granted at install, so callPhone runs directly. In both cases the
            // dialog is dismissed without waiting for the permission result.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Runtime permission is required from Android 6.0 on
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The fragment's own requestPermissions sends the result to this
                        // fragment's onRequestPermissionsResult.
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone();
                    }
                    show.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only this fragment's request code. An empty grantResults, as returned when the
     * request is cancelled, is treated like a denial and only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                Log.i("MainActivity", "\u6ca1\u6709\u6743\u9650\u64cd\u4f5c\u8fd9\u4e2a\u8bf7\u6c42");
            }
        }
    }

    /**
     * Dials the customer service number if the call permission is granted.
     */
    private void callPhone() {
        // Checks the permission again, so on a denial no call is placed and nothing is shown.
        // ACTION_CALL dials immediately, without first showing the dialer for confirmation.
        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            Intent phoneIntent = new Intent("android.intent.action.CALL");
            phoneIntent.setData(Uri.parse("tel:" + "400-000-0000"));
            startActivity(phoneIntent);
        }
    }

    /**
     * This and the three lifecycle overrides after it call super and then report the state change
     * to the GrowingIO agent for page tracking.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * An inner class, so it can reach the enclosing fragment's unread label. The "message" extra
     * defaults to false when absent, so a broadcast without it hides the label.
     */
    public class QueryUnreadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            boolean extra = intent.getBooleanExtra("message", false);
            if (extra == true) {
                tvMessageManagementType.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvMessageManagementType, View.VISIBLE);
            }else {
                tvMessageManagementType.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvMessageManagementType, View.GONE);
            }
        }
    }
}
