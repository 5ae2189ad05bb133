/*
 * Loads a courier's customers from a server page by page and lets the user search them by name,
 * phone or address. From a chosen row the user can place a call, look up past addresses, edit the
 * customer or start a valet order. Every network reply arrives on an OkHttp callback thread, and
 * each change to views or to the shared row list is posted back to the UI thread. A valet order
 * runs as a chain: itemClick looks up the member by phone in getMembers, which checks name and
 * address and then calls isDelivery, whose delivery-area answer picks one of the confirmation
 * dialogs that open GoodsActivity or HistoryAddressActivity. Fields such as phone, membersId,
 * poiTitle and isHaa carry values from one step of these chains to the next, and onResume can
 * enter the same chain when the activity is started with the isHaa extra.
 */
package deyi.delivery.activity.loader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.CustomerManagementLIstViewItem;
import deyi.delivery.adapter.CustomerManagementListViewAdapter;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StartIntentUtils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.LoadingDialog;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the row-button listener handed to the adapter and as the click listener for the
 * header views, so itemClick and onClick are the two entry points for user taps.
 */
public class CustomerManagementActivity extends BaseActivity implements CustomerManagementListViewAdapter.InnerItemOnclickListener, View.OnClickListener {

    private PullToRefreshListView ptrLvCustomer;
    /**
     * Holds whatever getDatas returns, which is always viewCustomerItemsArraylists itself, so it
     * never refers to a separate list.
     */
    private ArrayList<CustomerManagementLIstViewItem> datas;
    private EditText etCustomerSearch;
    /**
     * Server page index sent with each list request. A refresh sets it to 1 and each load-more
     * raises it by one before sending, so two pull-ups after a refresh ask for pages 2 and 3.
     */
    private int page;
    private CustomerManagementListViewAdapter customerManagementListViewAdapter;
    private LinearLayout llNoCustomer;
    private TextView tvCustomerAdd;
    /**
     * Number that callPhone uses once the CALL_PHONE permission result arrives. itemClick sets it
     * from the tapped row, and the flag-0 delivery dialog sets it to the service line.
     */
    private String phone;
    /**
     * Set when the activity is started with the isHaa extra. While it is set, the confirm buttons
     * of the delivery dialogs add MainActivity.addressId to the GoodsActivity intent. Every dialog
     * path that ends the check clears it, so the id is added at most once.
     */
    private boolean isHaa;
    /**
     * Member id sent to GoodsActivity. onResume copies it from the memberId extra, and getMembers
     * overwrites it with the id found for the tapped customer's phone.
     */
    private String membersId;
    /**
     * Only itemClick assigns it, from the valet-delivery row; toastDialogAddress forwards it to
     * AddCustomerActivity.
     */
    private String poiTitle;
    /**
     * Passed to requestPermissions together with PERMS_REQUEST_CODE; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private String[] perms = {Manifest.permission.CALL_PHONE};
    private final int PERMS_REQUEST_CODE = 200;
    private ProgressBar pbCustomermanagement;
    private ImageView ivCustomerBack;
    private LoadingDialog loadingDialog;
    /**
     * Created on the main thread with the default looper, so handleMessage runs on the UI thread.
     * getDatas sends it a message 500 ms after every successful reply except the first, to hide
     * the progress bar and end the pull animation. The catch swallows failures such as an adapter
     * that has not been created yet.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                pbCustomermanagement.setVisibility(View.GONE);
                customerManagementListViewAdapter.notifyDataSetChanged();
                llNoCustomer.setVisibility(View.GONE);
                ptrLvCustomer.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The single list the adapter reads. It is changed only inside runOnUiThread blocks, so the
     * ListView never sees it change during layout, and itemClick reads it by row position.
     */
    private ArrayList<CustomerManagementLIstViewItem> viewCustomerItemsArraylists = new ArrayList<>();
    /**
     * Counts successful replies only up to 2. While it is 1, the next reply builds and attaches
     * the adapter; every later reply only notifies the existing adapter.
     */
    private int pageNum = 1;
    /**
     * Search field selector, sent as the type parameter only with a non-empty query. The name,
     * phone and address buttons of the search-type dialog set it to "1", "2" and "3".
     */
    private String type = "1";
    private LinearLayout llCustomerSearchSelect;
    private TextView tvCustomerSearchName;

    /**
     * The order matters: initListener reads the views that initView finds and also fires the first
     * page request, so it has to run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_management);
        initWindow();
        initView();
        initListener();
    }

    /**
     * Resets the configuration to its defaults on every call before returning the resources, so
     * text is laid out with the default font scale whatever the system setting is. initWindow's
     * colour lookup also passes through here.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Runs on every resume and reads the launch intent each time, not only on the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // This extra only triggers an extra unfiltered refresh. It is never removed, so every
        // later resume with the same intent refreshes again.
        if (ContentUtils.isContent(intent)) {
            String intentFlag = intent.getStringExtra("intent");
            if (ContentUtils.isContent(intentFlag))
                datas = getDatas(true, null);
        }
        String asaAddress = intent.getStringExtra("asaAddress");
        String asaName = intent.getStringExtra("asaName");
        String poiAddress = intent.getStringExtra("poiAddress");
        String asaPoiTitle = intent.getStringExtra("asaPoiTitle");
        String asaPhone = intent.getStringExtra("asaPhone");
        String longitude = intent.getStringExtra("longitude");
        String latitude = intent.getStringExtra("latitude");
        boolean launchHaa = intent.getBooleanExtra("isHaa", false);
        // Removing the extra right after reading it makes the delivery check below run only on the
        // first resume for this intent; later resumes read false.
        intent.removeExtra("isHaa");
        if (launchHaa) isHaa = true;
        membersId = intent.getStringExtra("memberId");
        // Mirrors the checks in getMembers: a missing name is reported first, then a missing
        // address, and only a customer with both moves on to the delivery-area check. The shown
        // address is asaPoiTitle followed by asaAddress, and Java string concatenation turns a
        // null part into the text "null".
        if (launchHaa) {
            if (!ContentUtils.isContent(asaName)) {
                toastDialogAddress(asaPoiTitle + asaAddress, asaName, asaPhone, true);
            } else if (!ContentUtils.isContent(asaAddress)) {
                toastDialogAddress(asaPoiTitle + asaAddress, asaName, asaPhone, false);
            } else {
                isDelivery(poiAddress, asaPoiTitle + asaAddress, asaName, asaPhone, latitude, longitude);
            }
        }
    }

    /**
     * Wires the pull, click and search handlers, then loads the first unfiltered page.
     */
    private void initListener() {
        ptrLvCustomer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pbCustomermanagement.setVisibility(View.VISIBLE);
                // After the first load, datas is the same object as viewCustomerItemsArraylists.
                // The old rows stay until the new page arrives; getDatas clears them then.
                try {
                    String text = etCustomerSearch.getText().toString().trim();
                    datas = getDatas(true, text);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached only if reading the search box throws; the refresh then runs without
                    // a filter.
                    datas = getDatas(true, null);
                }
            }

            // Loads the next page with the same query text, so paging stays within the current
            // search results. Unlike a pull-down, a load-more does not show the progress bar.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    String text = etCustomerSearch.getText().toString().trim();
                    datas = getDatas(false, text);
                } catch (Exception e) {
                    e.printStackTrace();
                    datas = getDatas(false, null);
                }
            }
        });

        ivCustomerBack.setOnClickListener(this);
        tvCustomerAdd.setOnClickListener(this);
        llCustomerSearchSelect.setOnClickListener(this);

        // The first request. Its reply creates the adapter because pageNum is still 1.
        datas = getDatas(true, null);

        etCustomerSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and an empty box reruns the
                // unfiltered first page. Returning false lets the editor also apply its default
                // handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etCustomerSearch.getText().toString().trim();
                    if (ContentUtils.isContent(text)) {
                        getDatas(true, text);
                        pbCustomermanagement.setVisibility(View.VISIBLE);
                        hideInputKeyboard(etCustomerSearch);
                    } else {
                        getDatas(true, null);
                        pbCustomermanagement.setVisibility(View.VISIBLE);
                        hideInputKeyboard(etCustomerSearch);
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        ptrLvCustomer = findViewById(R.id.ptr_lv_customer);
        // BOTH turns on pull-down to refresh page 1 and pull-up to load the next page on the same
        // list.
        ptrLvCustomer.setMode(PullToRefreshBase.Mode.BOTH);
        etCustomerSearch = findViewById(R.id.et_customer_search);
        llNoCustomer = findViewById(R.id.ll_no_customer);
        ivCustomerBack = findViewById(R.id.iv_customer_back);
        tvCustomerAdd = findViewById(R.id.tv_customer_add);

        ptrLvCustomer.setVisibility(View.VISIBLE);
        pbCustomermanagement = findViewById(R.id.pb_customer_management);
        // The progress bar starts visible and stays until the first reply or a failure hides it.
        pbCustomermanagement.setVisibility(View.VISIBLE);
        llCustomerSearchSelect = findViewById(R.id.ll_customer_search_select);
        tvCustomerSearchName = findViewById(R.id.tv_customer_search_name);
    }

    /**
     * Starts one asynchronous page request and returns the shared list at once, before any rows
     * arrive. Callers see the new rows only after the reply has been applied on the UI thread.
     */
    private ArrayList<CustomerManagementLIstViewItem> getDatas(boolean isRefresh, String postQueryData) {
        // Shows the list again in case noCustomer hid it after an earlier empty result.
        ptrLvCustomer.setVisibility(View.VISIBLE);
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        String url;
        CommonUrl commonUrl = new CommonUrl(this);
        // The query and type parameters are added only for a non-empty query; otherwise the server
        // gets only page and size, at 10 rows per page. addCommonParams takes the extra parameters
        // as name-value pairs in order.
        if (ContentUtils.isContent(postQueryData)) {
            url = commonUrl.addCommonParams("https://api.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList", "page", page + "", "size", "10", "queryData", postQueryData, "type", type);
        } else {
            url = commonUrl.addCommonParams("https://api.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList", "page", page + "", "size", "10");
        }
        OkHttp3Utils.doGet(activity, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure leaves the current rows in place; noCustomer swaps in the
                // empty layout only when nothing has been loaded yet.
                noCustomer();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data;
                String name;
                String username;
                String mobile;
                String provinceName;
                String cityName;
                String areaName;
                String houseNumber;
                String poiTitle;
                String addressDetails;
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {

                        JSONObject jsonObject = new JSONObject(body.string());
                        try {
                            // The code 10001_0001 brings up Utils.toastDialog on the UI thread,
                            // but parsing still continues below.
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(CustomerManagementActivity.this);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.d("CUSTOMER_MANAGEMENT_DATA", jsonObject + "");
                        // If the reply has no data object, jsonObject1 stays null and the
                        // getJSONArray call below throws. The outer catch then turns this into
                        // noCustomer.
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = jsonObject.getJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray jsonArray = jsonObject1.getJSONArray("content");
                        ArrayList<CustomerManagementLIstViewItem> rows = new ArrayList<>();

                        // Each field is read with get plus an empty string, so a JSON null becomes
                        // the text "null". A missing key throws JSONException, and the outer catch
                        // drops the whole page.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                            mobile = jsonObject2.get("mobile") + "";
                            houseNumber = jsonObject2.get("houseNumber") + "";
                            username = jsonObject2.get("username") + "";
                            provinceName = jsonObject2.get("provinceName") + "";
                            cityName = jsonObject2.get("cityName") + "";
                            // The local named data receives the latitude, name receives the
                            // longitude and poiTitle receives the area code. They are passed to
                            // the item under those names below.
                            data = jsonObject2.get("latitude") + "";
                            name = jsonObject2.get("longitude") + "";
                            poiTitle = jsonObject2.get("area") + "";
                            String city = jsonObject2.get("city") + "";
                            String province = jsonObject2.get("province") + "";
                            areaName = jsonObject2.get("areaName") + "";
                            String addressId = jsonObject2.get("addressId") + "";
                            String poiTitle1 = jsonObject2.get("poiTitle") + "";
                            String poiId = jsonObject2.get("poiId") + "";

                            // Both strings join their parts with no separator. With province "P",
                            // city "C", area "A", poiTitle "T" and houseNumber "8", the details
                            // are "PCAT8" and poiAddress is "PCAT".
                            addressDetails = provinceName + cityName + areaName + poiTitle1 + houseNumber;
                            String poiAddress = provinceName + cityName + areaName + poiTitle1;
                            // The arguments are positional, so their order must match the
                            // CustomerManagementLIstViewItem constructor exactly.
                            rows.add(new CustomerManagementLIstViewItem(poiId, poiTitle, city, province,
                                    provinceName, cityName, areaName, houseNumber, username, mobile, addressDetails, poiAddress, data, name, poiTitle1, addressId));
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing happens only after a response has parsed. A refresh
                                // keeps the old rows until the new page arrives; a load-more
                                // appends to them. Both happen here on the UI thread, as one step,
                                // so two overlapping replies neither mix their rows nor change the
                                // list while it is laid out.
                                if (isRefresh) {
                                    viewCustomerItemsArraylists.clear();
                                }
                                viewCustomerItemsArraylists.addAll(rows);
                                // The first successful reply wraps the shared list in a new
                                // adapter and attaches it; later replies only notify that adapter,
                                // and the handler ends the pull after 500 ms. An empty first page
                                // still hides the empty layout here, because only noCustomer ever
                                // shows it.
                                if (pageNum == 1) {
                                    pbCustomermanagement.setVisibility(View.GONE);
                                    customerManagementListViewAdapter = new CustomerManagementListViewAdapter(CustomerManagementActivity.this, viewCustomerItemsArraylists);
                                    ptrLvCustomer.setAdapter(customerManagementListViewAdapter);
                                    llNoCustomer.setVisibility(View.GONE);
                                    customerManagementListViewAdapter.setOnInnerItemOnClickListener(CustomerManagementActivity.this);
                                    pageNum++;
                                } else {
                                    customerManagementListViewAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(1, 500);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        noCustomer();
                    }
                } else {
                    noCustomer();
                }
            }
        });
        // Returns before the request completes, and every call returns the same list object.
        return viewCustomerItemsArraylists;
    }

    /**
     * Posts to the UI thread because it is called from OkHttp callbacks. It ends the pull, and
     * hides the list and shows the empty layout only while no customers are held.
     */
    private void noCustomer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbCustomermanagement.setVisibility(View.GONE);
                ptrLvCustomer.onRefreshComplete();
                // A failure after rows exist leaves them visible and only stops the spinner and
                // the pull.
                if (viewCustomerItemsArraylists.isEmpty()) {
                    ptrLvCustomer.setVisibility(View.GONE);
                    llNoCustomer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        // Clearing the translucent flag and letting the window draw the system bar background is
        // what makes setStatusBarColor take effect. setStatusBarColor needs API level 21 or
        // higher.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorMain));
    }

    @Override
    public void onClick(View v) {
        // Returns early when DoubleClickUtil reports a repeated tap, so a double tap cannot open
        // the add screen twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_customer_back:
                hideInputKeyboard(v);
                finish();
                break;
            case R.id.tv_customer_add:
                // Clears the static MainActivity.addressId before opening AddCustomerActivity, so
                // an id stored by an earlier row tap does not carry over to a new customer.
                MainActivity.addressId = "";
                StartIntentUtils.startIntent(getApplicationContext(), this, AddCustomerActivity.class);
                break;
            case R.id.ll_customer_search_select:
                // Changes only the type sent with later searches; it does not rerun the current
                // one.
                toastDialogCustomerSelectSearchType();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMS_REQUEST_CODE) {
            // Finishes a call started from toastDialog or from the flag-0 delivery dialog by
            // dialling the number held in phone. An empty result array, which the platform
            // delivers when the request is cancelled, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                callPhone(phone);
            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }
        }
    }

    private void callPhone(String phoneNumber) {
        // ACTION_CALL dials without a further confirmation screen, so the permission is checked
        // again here; without it the method does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent1 = new Intent(Intent.ACTION_CALL);
            intent1.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent1);
        }
    }

    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        hideInputKeyboard(v);
        // The adapter must tag each row button with its Integer position. The cast and the list
        // lookup below depend on that, and on the list not having shrunk since the row was drawn.
        int position = (int) v.getTag();
        CustomerManagementLIstViewItem customerManagementLIstViewItem = viewCustomerItemsArraylists.get(position);
        switch (v.getId()) {
            case R.id.iv_custom_phone:
                // Stores the number for the permission callback and then asks the user to confirm
                // the call.
                phone = customerManagementLIstViewItem.phone;
                toastDialog();
                break;
            case R.id.btn_custom_valet_delivery:
                try {
                    // goodsItem, goodsItems and the coupon fields come from BaseActivity. A new
                    // valet order starts with both item collections emptied, and the coupon values
                    // are reset only when a coupon id is set. An exception from either clear is
                    // printed, and the order still proceeds.
                    if (ContentUtils.isContent(goodsItem) || ContentUtils.isContent(goodsItems)) {
                        goodsItem.clear();
                        goodsItems.clear();
                        if (ContentUtils.isContent(couponId)) {
                            activityId = "";
                            couponId = "";
                            couponPrice = "";
                            couponLoggerId = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String poiAddress = customerManagementLIstViewItem.poiAddress;//地址
                String aName = customerManagementLIstViewItem.address;//详细地址
                String name = customerManagementLIstViewItem.name;//姓名
                poiTitle = customerManagementLIstViewItem.poiTitle;//poiTitle
                String phone = customerManagementLIstViewItem.phone;//电话
                String latitude = customerManagementLIstViewItem.latitude;//纬度
                String longitude = customerManagementLIstViewItem.longitude;//经度
                // The static MainActivity fields carry the chosen address id, area code and area
                // name to the screens opened later in the chain.
                MainActivity.addressId = customerManagementLIstViewItem.addressId;
                MainActivity.area = customerManagementLIstViewItem.area;//区code
                MainActivity.areaName = customerManagementLIstViewItem.areaName;//区NAME
                // The loading dialog stays up until getMembers dismisses it, which it does on each
                // outcome of the phone lookup.
                try {
                    loadingDialog = new LoadingDialog(this, "正在加载...", R.drawable.ic_dialog_loading);
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getMembers(poiAddress, aName, name, phone, latitude, longitude);
                break;
            case R.id.btn_custom_history_address:
                getHistory(customerManagementLIstViewItem.poiAddress, customerManagementLIstViewItem.phone, customerManagementLIstViewItem.name);
                break;
            case R.id.btn_custom_data_modification:
                // Opens AddCustomerActivity in edit mode, passing every row field as a "cma" extra
                // with isAlter set. It also stores the address id and area in the static
                // MainActivity fields.
                Intent intent = new Intent(CustomerManagementActivity.this, AddCustomerActivity.class);
                String name1 = customerManagementLIstViewItem.name;
                intent.putExtra("cmaName", name1);
                intent.putExtra("cmaPoiTitle", customerManagementLIstViewItem.poiTitle);
                String addressDetails = customerManagementLIstViewItem.addressDetails;
                intent.putExtra("cmaAddressDetails", addressDetails);
                String phone1 = customerManagementLIstViewItem.phone;
                intent.putExtra("cmaPhone", phone1);
                String city = customerManagementLIstViewItem.city;
                intent.putExtra("cmaCity", city);
                String cityName = customerManagementLIstViewItem.cityName;
                intent.putExtra("cmaCityName", cityName);
                String province = customerManagementLIstViewItem.province;
                intent.putExtra("cmaProvince", province);
                String provinceName = customerManagementLIstViewItem.provinceName;
                intent.putExtra("cmaProvinceName", provinceName);
                String area = customerManagementLIstViewItem.area;
                intent.putExtra("cmaArea", area);
                String areaName = customerManagementLIstViewItem.areaName;
                intent.putExtra("cmaAreaName", areaName);
                String poiId = customerManagementLIstViewItem.poiId;
                intent.putExtra("cmaPoiId", poiId);
                String latitude1 = customerManagementLIstViewItem.latitude;
                intent.putExtra("cmaLatitude", latitude1);
                String longitude1 = customerManagementLIstViewItem.longitude;
                intent.putExtra("cmaLongitude", longitude1);

                String addressId = customerManagementLIstViewItem.addressId;
                intent.putExtra("cmaAddressId", addressId);
                MainActivity.addressId = addressId;
                MainActivity.area = area;
                MainActivity.areaName = areaName;
                intent.putExtra("isAlter", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the user to confirm a call to the number held in the phone field.
     */
    private void toastDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            View inflate = View.inflate(this, R.layout.customer_service_dialog, null);

            Button customerServiceOk = inflate.findViewById(R.id.btn_customer_service_ok);
            Button customerServiceCancel = inflate.findViewById(R.id.btn_customer_service_cancel);
            ImageView customerServiceOut = inflate.findViewById(R.id.iv_customer_service_out);
            TextView customerServiceTel = inflate.findViewById(R.id.tv_customer_service_tel);
            customerServiceTel.setText("是否拨打电话: " + phone);

            alertDialog.setView(inflate).create();
            AlertDialog alertDialog1 = alertDialog.show();
            // The dialog window is pinned to the bottom, stretched to the display width and given
            // a transparent background, so only the inflated layout's own shape shows. Every
            // dialog in this class repeats these steps.
            Window dialogWindow = alertDialog1.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            WindowManager m = dialogWindow.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            p.width = d.getWidth();  //宽度设置为屏幕宽度
            dialogWindow.setAttributes(p);  //设置生效
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

            customerServiceOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
            customerServiceOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above API 22 permissions are granted at runtime, so the call waits for
                    // onRequestPermissionsResult. On older versions CALL_PHONE is granted at
                    // install time and the call goes out at once.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone(phone);
                    }
                    alertDialog1.dismiss();
                }
            });
            customerServiceCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server whether the address lies in the courier's area, and the flags in the reply
     * choose the next dialog. The callback runs off the UI thread, so each dialog method it calls
     * posts itself through ThreadUtil.runOnUiThread.
     */
    private void isDelivery(String poiAddress, String aAddress, String aName, String aPhone, String latitude, String longitude) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("address", poiAddress);
        if (ContentUtils.isContent(latitude) && ContentUtils.isContent(longitude)) {
            // Coordinates are sent only when both are longer than 5 characters, so "31.23" (five
            // characters) is dropped and "31.234" is sent. Otherwise the server gets only the
            // address text.
            if (latitude.length() > 5 && longitude.length() > 5) {
                map.put("latitude", latitude);
                map.put("longitude", longitude);
            }
        }

        OkHttp3Utils.doPostJson(this, "https://api.example/enterprise-center/api/v1/delivery/postManAndMemberInfo/valetOrder", gson.toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        try {
                            String code = jsonObject.getString("code");
                            // Either of these two codes shows Utils.toastDialog, and the reply is
                            // still parsed afterwards.
                            if ("10001_0001".equals(code) || "40020".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(CustomerManagementActivity.this);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.d("ORDER_MEMBERS", "" + jsonObject);
                        try {
                            // If data or any of the four keys is missing, the catch below shows
                            // the server's msg as a toast instead of a dialog. Routing: shopInArea
                            // true goes straight to the confirm dialog. Otherwise, spanArea with
                            // inArea gives flag 2, and spanArea without inArea gives the confirm
                            // dialog. Without spanArea, inArea gives flag 1 and neither gives flag
                            // 0.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            boolean isArea = jsonObject1.getBoolean("inArea");
                            boolean isThisArea = jsonObject1.getBoolean("shopInArea");
                            boolean isCrossDistrict = jsonObject1.getBoolean("spanArea");
                            boolean isPositioning = jsonObject1.getBoolean("jurisdictionShop");
                            //  此地址是否在该店铺所属片区，true-在，false-不在
                            if (isThisArea) {
                                toastDialog(poiAddress, aAddress, aName, aPhone, membersId);
                            } else {
                                //  会员地址是否可跨区配送:true-可跨区配送（提示是否由本人配送?）
                                if (isCrossDistrict) {
                                    //  会员地址是否在店铺服务范围内:true-在（提示系统派送）
                                    if (isArea) {
                                        toastDialogIsDelivery(poiAddress, aAddress, aName, aPhone, 2);
                                    } else {
                                        toastDialog(poiAddress, aAddress, aName, aPhone, membersId);
                                    }
                                } else {
                                    //  会员地址是否在店铺服务范围内:true-在（提示系统派送）
                                    if (isArea) {
                                        toastDialogIsDelivery(poiAddress, aAddress, aName, aPhone, 1);
                                    } else {
                                        //  该会员地址不在店铺服务范围内（提示选择其他地址）
                                        toastDialogIsDelivery(poiAddress, aAddress, aName, aPhone, 0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                // If the reply has no msg either, the exception is printed and
                                // nothing is shown to the user.
                                Object msg = jsonObject.get("msg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(), msg + "");
                                    }
                                });
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 确认配送地址，或选择其他地址
     */
    private void toastDialog(String address, String aAddress, String aName, String aPhone, String membersId) {
        // Posts itself to the UI thread because isDelivery calls it from an OkHttp callback. The
        // membersId parameter hides the field and holds the field's value at call time.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(CustomerManagementActivity.this);
                    View inflate = View.inflate(CustomerManagementActivity.this, R.layout.customer_dialog, null);

                    ImageView customerOut = inflate.findViewById(R.id.iv_customer_back);
                    TextView customerAddressDetail = inflate.findViewById(R.id.tv_customer_address_detail);
                    customerAddressDetail.setText(aAddress);
                    Button customerOther = inflate.findViewById(R.id.btn_dialog_other_address);
                    Button customerOk = inflate.findViewById(R.id.btn_dialog_ok);

                    alertDialog.setView(inflate).create();
                    androidx.appcompat.app.AlertDialog alertDialog1 = alertDialog.show();
                    Window dialogWindow = alertDialog1.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    p.width = d.getWidth();  //宽度设置为屏幕宽度
                    dialogWindow.setAttributes(p);  //设置生效
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    //其他地址
                    customerOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looks up the customer's past addresses by phone; the dialog closes
                            // at once while that request runs.
                            getHistory(address, aPhone, aName);
                            alertDialog1.dismiss();
                        }
                    });

                    //确定
                    customerOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm starts GoodsActivity with selfDelivery 0 and this customer's
                            // address, name, phone and member id.
                            Intent intent = new Intent(CustomerManagementActivity.this, GoodsActivity.class);
                            intent.putExtra("cfAddress", aAddress);
                            intent.putExtra("cfName", aName);
                            intent.putExtra("cfPhone", aPhone);
                            // The stored address id is attached only for the launch that arrived
                            // with the isHaa extra. The flag is then cleared, so later orders from
                            // list rows do not carry it.
                            if (isHaa) {
                                isHaa = false;
                                intent.putExtra("addressId", MainActivity.addressId);
                            }
                            intent.putExtra("membersId", membersId);
                            intent.putExtra("selfDelivery", 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            alertDialog1.dismiss();
                        }
                    });

                    customerOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing also clears isHaa, so an abandoned launch check does not
                            // affect the next order.
                            if (isHaa) {
                                isHaa = false;
                            }
                            alertDialog1.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isAName true means the name is missing and false means the address is missing. The prompt
     * text, the button label and the data forwarded to AddCustomerActivity all follow from it.
     */
    private void toastDialogAddress(String aAddress, String aName, String aPhone, boolean isAName) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(CustomerManagementActivity.this);
                    View inflate = View.inflate(CustomerManagementActivity.this, R.layout.customer_address_dialog, null);

                    ImageView customerAddressOut = inflate.findViewById(R.id.iv_customer_address_back);
                    Button addressCancel = inflate.findViewById(R.id.btn_customer_address_cancel);
                    TextView customerAddress = inflate.findViewById(R.id.tv_customer_address);
                    Button customerAddressOk = inflate.findViewById(R.id.btn_dialog_address);

                    if (isAName) {
                        customerAddress.setText("您还没有姓名，请添加姓名信息");
                        customerAddressOk.setText("添加姓名");
                    } else {
                        customerAddress.setText("您还没有收货地址，请添加地址信息");
                    }
                    // isHaa is cleared as soon as this prompt appears, because this path never
                    // reaches GoodsActivity.
                    if (isHaa) {
                        isHaa = false;
                    }
                    alertDialog.setView(inflate).create();
                    androidx.appcompat.app.AlertDialog alertDialog1 = alertDialog.show();
                    Window dialogWindow = alertDialog1.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    p.width = d.getWidth();  //宽度设置为屏幕宽度
                    dialogWindow.setAttributes(p);  //设置生效
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    addressCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                    customerAddressOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //添加地址
                            Intent intent = new Intent(CustomerManagementActivity.this, AddCustomerActivity.class);
                            // Forwards the part that is present, the address when the name is
                            // missing or the name when the address is missing, together with
                            // poiTitle and the phone.
                            if (isAName) {
                                intent.putExtra("cmaAddressDetails", aAddress);
                            } else {
                                intent.putExtra("cmaName", aName);
                            }
                            intent.putExtra("cmaPoiTitle", poiTitle);
                            intent.putExtra("cmaPhone", aPhone);

                            startActivity(intent);
                            alertDialog1.dismiss();
                        }
                    });
                    customerAddressOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 配送提示弹窗
     *
     * @param flag 0-地址无隶属片区，1-不在片区内，可选其他地址或系统配送，2-不在片区内，可选系统配送或本人配送
     */
    private void toastDialogIsDelivery(String address, String aAddress, String aName, String aPhone, int flag) {
        // The two buttons change roles with the flag, so each case sets their texts and attaches
        // its own handlers. With a flag outside 0 to 2, only the close icon would get a handler;
        // isDelivery passes only 0, 1 or 2.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(CustomerManagementActivity.this);
                    View inflate = View.inflate(CustomerManagementActivity.this, R.layout.customer_flag_dialog, null);

                    TextView title = inflate.findViewById(R.id.tv_customer_title);
                    TextView customerAddressDetail = inflate.findViewById(R.id.tv_customer_address_detail);

                    ImageView customerOut = inflate.findViewById(R.id.iv_customer_back);
                    Button customerOther = inflate.findViewById(R.id.btn_dialog_other_address);
                    Button customerOk = inflate.findViewById(R.id.btn_dialog_ok);
                    LinearLayout llCustomerOtherAddress = inflate.findViewById(R.id.ll_customer_other_address);

                    alertDialog.setView(inflate).create();
                    androidx.appcompat.app.AlertDialog alertDialog1 = alertDialog.show();
                    Window dialogWindow = alertDialog1.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    p.width = d.getWidth();  //宽度设置为屏幕宽度
                    dialogWindow.setAttributes(p);  //设置生效
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    switch (flag) {
                        case 0:
                            title.setText("该地址无隶属片区，是否选择其他地址");
                            customerAddressDetail.setText(aAddress);
                            customerOther.setText("联系客服");
                            customerOk.setText("其他地址");

                            customerOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Storing the number after requestPermissions still works,
                                    // because the result that reads phone arrives later in a
                                    // separate onRequestPermissionsResult callback.
                                    if (Build.VERSION.SDK_INT > 22) {
                                        requestPermissions(perms, PERMS_REQUEST_CODE);
                                        phone = "400-123-4567";
                                    } else {

                                        // Without runtime permissions the call goes straight to
                                        // callPhone with a local number, and the phone field is
                                        // left unchanged.
                                        String phone1 = "400-12-34567";
                                        callPhone(phone1);
                                    }
                                    alertDialog1.dismiss();
                                }
                            });

                            customerOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //获取客户地址
                                    getHistory(address, aPhone, aName);
                                    alertDialog1.dismiss();
                                }
                            });
                            break;
                        case 1:
                            title.setText("该地址不在您的片区内，是否选择其他地址");
                            customerAddressDetail.setText(aAddress);
                            customerOther.setText("其他地址");
                            customerOk.setText("系统配送");

                            //其他地址
                            customerOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getHistory(address, aPhone, aName);
                                    alertDialog1.dismiss();
                                }
                            });

                            //确定
                            customerOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // System delivery passes the same extras as the confirm
                                    // dialog, plus poiAddress, with selfDelivery set to 1.
                                    Intent intent = new Intent(CustomerManagementActivity.this, GoodsActivity.class);
                                    intent.putExtra("cfAddress", aAddress);
                                    intent.putExtra("cfName", aName);
                                    intent.putExtra("cfPhone", aPhone);
                                    intent.putExtra("membersId", membersId);
                                    if (isHaa) {
                                        isHaa = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("poiAddress", address);
                                    intent.putExtra("selfDelivery", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog1.dismiss();
                                }
                            });
                            break;
                        case 2:
                            title.setText("该地址不在您的片区内，是否本人派送");
                            customerAddressDetail.setText(aAddress);
                            customerOther.setText("系统配送");
                            customerOk.setText("本人配送");
                            // Only case 2 shows the separate other-address row, because both
                            // buttons are taken by the two delivery choices.
                            llCustomerOtherAddress.setVisibility(View.VISIBLE);

                            //其他地址
                            llCustomerOtherAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getHistory(address, aPhone, aName);
                                    alertDialog1.dismiss();
                                }
                            });

                            //系统配送
                            customerOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same extras as the flag-1 system delivery, with selfDelivery
                                    // set to 1.
                                    Intent intent = new Intent(CustomerManagementActivity.this, GoodsActivity.class);
                                    intent.putExtra("cfAddress", aAddress);
                                    intent.putExtra("cfName", aName);
                                    intent.putExtra("poiAddress", address);
                                    if (isHaa) {
                                        isHaa = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("membersId", membersId);
                                    intent.putExtra("cfPhone", aPhone);
                                    intent.putExtra("selfDelivery", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog1.dismiss();
                                }
                            });

                            //本人配送
                            customerOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Own delivery uses selfDelivery 0, like the plain confirm
                                    // dialog, but also passes poiAddress.
                                    Intent intent = new Intent(CustomerManagementActivity.this, GoodsActivity.class);
                                    intent.putExtra("cfAddress", aAddress);
                                    intent.putExtra("cfName", aName);
                                    intent.putExtra("cfPhone", aPhone);
                                    intent.putExtra("membersId", membersId);
                                    if (isHaa) {
                                        isHaa = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("poiAddress", address);
                                    intent.putExtra("selfDelivery", 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog1.dismiss();
                                }
                            });
                            break;
                    }

                    customerOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isHaa) {
                                isHaa = false;
                            }
                            alertDialog1.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getHistory(String address, String aPhone, String aName) {
        // Only a phone of exactly 11 characters is looked up; any other value returns silently,
        // with no toast. The phone is posted as a JSON object to the member lookup.
        if (ContentUtils.isContent(aPhone) && aPhone.length() == 11) {
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("phone", aPhone + "");
            String membersParam = gson.toJson(map);
            Logger.d("MEMBERS_IDParam", "" + membersParam);
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/member-center/api/v1/manage/member/detailByPhone", membersParam, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), "网络异常,请稍后再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // id stays empty when data or its id is missing, and HistoryAddressActivity is
                    // still opened with that empty id. A body that is not valid JSON opens
                    // nothing.
                    String id = "";
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("MEMBERS_ID", "" + jsonObject);

                            try {
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(CustomerManagementActivity.this);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                id = jsonObject1.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String finalId = id;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent intent = new Intent(CustomerManagementActivity.this, HistoryAddressActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("id", finalId);
                                        intent.putExtra("cmaName", aName);
                                        intent.putExtra("cmaPhone", aPhone);
                                        intent.putExtra("poiAddress", address);
                                        intent.putExtra("isCma", true);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void getMembers(String poiAddress, String aAddress, String aName, String aPhone, String latitude, String longitude) {
        // Unlike getHistory, a phone that is empty or not 11 characters long gets a toast, and
        // nothing is sent.
        if (ContentUtils.isContent(aPhone) && aPhone.length() == 11) {
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("phone", aPhone + "");
            String membersParam = gson.toJson(map);
            OkHttp3Utils.doPostJson(this, "https://api.example/member-center/api/v1/manage/member/detailByPhone", membersParam, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (ContentUtils.isContent(loadingDialog)) {
                                    loadingDialog.dismiss();
                                }
                                ContentUtils.showToast(getApplicationContext(), "网络异常,请稍后再试");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("MEMBERS_ID", "" + jsonObject);

                            try {
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(CustomerManagementActivity.this);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Reset first so that an id from an earlier customer never remains. If
                            // data is missing, getJSONObject throws to the outer catch, which only
                            // dismisses the loading dialog, so no order dialog appears.
                            membersId = "";
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            try {
                                membersId = jsonObject1.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                membersId = "";
                            }

                            if (ContentUtils.isContent(loadingDialog)) {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The checks run in a fixed order: a missing name first, then a
                            // missing address, and only then the delivery-area request in
                            // isDelivery.
                            if (!ContentUtils.isContent(aName)) {
                                toastDialogAddress(aAddress, aName, aPhone, true);
                            } else if (!ContentUtils.isContent(aAddress)) {
                                toastDialogAddress(aAddress, aName, aPhone, false);
                            } else {
                                isDelivery(poiAddress, aAddress, aName, aPhone, latitude, longitude);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ContentUtils.isContent(loadingDialog)) {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // An empty body only dismisses the loading dialog and shows no message.
                        if (ContentUtils.isContent(loadingDialog)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        loadingDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // The loading dialog is dismissed and a toast asks the user to check the number.
            if (ContentUtils.isContent(loadingDialog)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingDialog.dismiss();
                            ContentUtils.showToast(getApplicationContext(), "客户号码有误,请核对后再试");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each button sets type and the label beside the search box. The new type applies to the next
     * search or pull, not to the rows already shown.
     */
    private void toastDialogCustomerSelectSearchType() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(CustomerManagementActivity.this);
                    View inflate = View.inflate(CustomerManagementActivity.this, R.layout.dialog_customer_search_type, null);
                    alertDialog.setView(inflate).create();
                    androidx.appcompat.app.AlertDialog alertDialog1 = alertDialog.show();
                    Window dialogWindow = alertDialog1.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    p.width = d.getWidth();  //宽度设置为屏幕宽度
                    dialogWindow.setAttributes(p);  //设置生效
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    ImageView customSearchOut = inflate.findViewById(R.id.iv_dialog_customer_search_type_back);
                    Button byName = inflate.findViewById(R.id.btn_dialog_customer_search_type_name);
                    Button byPhone = inflate.findViewById(R.id.btn_dialog_customer_search_type_phone);
                    Button byAddress = inflate.findViewById(R.id.btn_dialog_customer_search_type_address);

                    customSearchOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                    byName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "1";
                            tvCustomerSearchName.setText("姓名");
                            alertDialog1.dismiss();
                        }
                    });
                    byPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "2";
                            tvCustomerSearchName.setText("手机号");
                            alertDialog1.dismiss();
                        }
                    });
                    byAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "3";
                            tvCustomerSearchName.setText("地址");
                            alertDialog1.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
