/*
 * A screen that adds a new customer or edits an existing one. It fills the name, phone, region and
 * address fields from intent extras or from a history address item, and enables the confirm button
 * only while the field lengths pass. Three text watchers and the birthday picker share the cached
 * lengths and the birthday string to decide the button state. On start it fetches the user's shop
 * and expressman codes in the background. Tapping the address looks up the member ID by phone and
 * then opens AddressSelectionActivity. The confirm button runs the same lookup, then builds one
 * JSON body on the UI thread and sends it as an update when isAlter is set or as an add otherwise.
 */
package deyi.delivery.activity.loader;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.HistoryAddressLIstViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户添加或修改界面,传递参数为添加或修改的标志，用户的地址等信息
 * 跳转目标为添加地址界面
 */
public class AddCustomerActivity extends BaseActivity implements View.OnClickListener {
    //顶部返回键,地址输入框,详细地址输入框,地址跳转按钮,生日输入按钮,地址查询进度条,修改添加按钮
    private ImageView ivAddCustomerBack, ivAddCustomerAddress;
    /**
     * Each view is found once in initView. The phone field becomes non-editable in onCreate when
     * both a name and a phone arrive as extras.
     */
    private EditText etAddCustomerName, etAddCustomerPhone, etAddCustomerAddressDetail;
    private TextView tvAddCustomerAddress, tvAddCustomerBirthday, tvAddCustomerTitle;
    /**
     * Shown when a submit starts. It is hidden again by the phone-format, missing-birthday,
     * exception, network-failure and server-reply paths, always on the UI thread.
     */
    private ProgressBar pbAddCustomer;
    private LinearLayout llAddCustomerBirthday;
    /**
     * Its enabled look is kept by switching clickable and the background together: login_click
     * when usable, login_default when not.
     */
    private Button btnAddCustomerOk;
    //姓名长度,电话长度,地址长度,详细地址长度
    private int nameLength = 0, PhoneLength = 0, addressLength = 0, addressDetailLength = 0;
    //地址Id
    private String cmaAddressId;
    //地址省,地址城市,地址地区,出生日期
    private String provinceName, city, districtName, birthday;
    //店铺code,店铺id,店铺name,揽件员code
    private String addShopCode, addShopId, addShopName, addExpressmanCode;
    /**
     * Read in onResume. A non-empty value makes onResume replace the region, POI, coordinates and
     * shown texts with the plain-named extras (city, area, poiId and so on). These override the
     * cma-prefixed values that onCreate read.
     */
    private String asaAddress; //回显地址详情
    /**
     * Sent as the "area" field of the submit body, while districtName goes out as "areaName".
     */
    private String area; // 区code
    /**
     * Sent as the "city" field of the submit body, while the city name goes out as "cityName".
     */
    private String cityCode;
    //纬度,经度
    private String latitude;
    /**
     * Together with latitude, this is filled only from intent extras; the history-item path in
     * onResume leaves both unchanged. At submit, if both are empty the screen shows a toast and
     * finishes instead of sending.
     */
    private String longitude;
    //用户ID
    private String memberId;
    /**
     * Sent as "poiId" on every submit. A null value reaches the body as the text "null" through
     * the + "" concatenation.
     */
    private String poiId; //提交详细地址的ID
    /**
     * Shown in the address text view and sent as "poiTitle". It is taken from extras in onCreate,
     * then possibly replaced in onResume by the history item or the asa extras.
     */
    private String poiTitle; //提交快递地址
    /**
     * Province code, sent as "province"; the readable name travels separately as provinceName.
     */
    private String province;
    /**
     * Read from the intent in onCreate before initView, because initView fills the fields from it.
     * onResume then reapplies its region and address values on every resume when it has a
     * cityCode.
     */
    private HistoryAddressLIstViewItem historyAddressLIstViewItem;
    //是否为修改资料或添加用户
    private boolean isAlter;

    /**
     * The order of steps matters. The layout comes first so initView can find the views, and the
     * listeners come before the extras are applied. That way each setText below fires the watchers
     * and recomputes the button state. Location permission is requested last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        Intent intent = getIntent();
        activity = this;
        // This must come before initView, which reads the item to fill the address, name and phone
        // fields.
        historyAddressLIstViewItem = (HistoryAddressLIstViewItem) intent.getSerializableExtra("historyAddressLIstViewItem");
        // 初始化沉浸式状态栏
        initWindow();
        //初始化页面控件
        initView();
        // Asynchronous. The shop fields it sets are only present in the submit body if this
        // request has finished before the user confirms.
        getPersonal();
        // Installing the watchers here means the setText calls below already update the cached
        // lengths and the button state.
        initListener();
        // 获取查询用户界面传递来的参数
        try {
            String cmaAddressDetails = intent.getStringExtra("cmaAddressDetails");
            String cmaName = intent.getStringExtra("cmaName"); // 用户姓名
            String cmaPhone = intent.getStringExtra("cmaPhone"); // 用户手机号码
            poiTitle = intent.getStringExtra("cmaPoiTitle"); //回显的POI 例：杭州市-拱墅区-文晖街道
            cityCode = intent.getStringExtra("cmaCity"); // 市code
            city = intent.getStringExtra("cmaCityName"); // 市name
            province = intent.getStringExtra("cmaProvince"); //省code
            provinceName = intent.getStringExtra("cmaProvinceName");
            area = intent.getStringExtra("cmaArea"); // 区code
            districtName = intent.getStringExtra("cmaAreaName"); // 区name
            poiId = intent.getStringExtra("cmaPoiId"); //回显的POI ID
            // The member ID may also be replaced later by the phone lookup in either getMembersId
            // overload, which writes whatever the server returns (or an empty string).
            memberId = intent.getStringExtra("memberId"); //回显的用户ID
            memberId = intent.getStringExtra("memberId");
            poiId = intent.getStringExtra("cmaPoiId");
            latitude = intent.getStringExtra("cmaLatitude");
            longitude = intent.getStringExtra("cmaLongitude");
            // The address ID comes from a static field on MainActivity rather than from an extra.
            // It is forwarded to address selection and included in the submit body when non-empty.
            cmaAddressId = MainActivity.addressId; //回显的地址ID
            isAlter = intent.getBooleanExtra("isAlter", false);
            String cmaBirthday = intent.getStringExtra("cmaBirthday");
            // In edit mode the birthday row is hidden and no birthday is needed to submit. In add
            // mode it is shown, and both the watchers and the submit path require a birthday.
            if (isAlter) {
                tvAddCustomerTitle.setText("资料修改");
                btnAddCustomerOk.setText("确认修改");
                //没有生日标志所以隐藏布局
                llAddCustomerBirthday.setVisibility(LinearLayout.GONE);
                VdsAgent.onSetViewVisibility(llAddCustomerBirthday, LinearLayout.GONE);
            } else {
                tvAddCustomerTitle.setText("添加用户");
                btnAddCustomerOk.setText("确认添加");
                //没有生日标志所以显示布局
                llAddCustomerBirthday.setVisibility(LinearLayout.VISIBLE);
                VdsAgent.onSetViewVisibility(llAddCustomerBirthday, LinearLayout.VISIBLE);
            }
            // The prefill runs only when both name and phone are present. The phone is then locked
            // so that the number used for the member lookup cannot change while editing.
            if (ContentUtils.isContent(cmaName) && ContentUtils.isContent(cmaPhone)) {
                //显示手机号和电话
                etAddCustomerName.setText(cmaName);
                etAddCustomerPhone.setText(cmaPhone);
                //设置电话不可编辑
                etAddCustomerPhone.setClickable(false);
                etAddCustomerPhone.setFocusable(false);
                // The address text is set before the detail text on purpose. The detail field's
                // watcher then sees the address length and can enable the button in the same pass.
                if (ContentUtils.isContent(poiTitle) && ContentUtils.isContent(cmaAddressDetails)) {
                    tvAddCustomerAddress.setText(poiTitle);
                    etAddCustomerAddressDetail.setText(cmaAddressDetails);
                } else {
                    //设置不可点击
                    btnAddCustomerOk.setClickable(false);
                    btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                }
            }
            // A birthday from extras is stored exactly as given, while the picker always stores
            // the yyyy-MM-dd form.
            if (ContentUtils.isContent(cmaBirthday)) {
                birthday = cmaBirthday;
                tvAddCustomerBirthday.setText(cmaBirthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is not awaited. Latitude and longitude are read only from extras in this
        // activity.
        initLocation();
    }

    /**
     * This runs after onCreate and on every return to the screen, so the values it writes win over
     * those read in onCreate.
     */
    @Override
    protected void onResume() {
        //获取Intent
        super.onResume();
        Intent intent = getIntent();
        // The history item must exist and carry a city code. When it does, its region and POI
        // values replace the current ones. Name and phone come from hisName and hisPhone extras,
        // and getMembersId(false) refreshes memberId without opening the address screen.
        if (ContentUtils.isContent(historyAddressLIstViewItem)
                && ContentUtils.isContent(historyAddressLIstViewItem.cityCode)) {
            cityCode = historyAddressLIstViewItem.cityCode;
            city = historyAddressLIstViewItem.cityName;
            province = historyAddressLIstViewItem.provinceCode;
            provinceName = historyAddressLIstViewItem.provinceName;
            districtName = historyAddressLIstViewItem.areaName;
            area = historyAddressLIstViewItem.areaCode;
            //显示地址
            poiTitle = historyAddressLIstViewItem.poiTitle;
            poiId = historyAddressLIstViewItem.poiCode;
            String name = intent.getStringExtra("hisName");
            String phone = intent.getStringExtra("hisPhone");
            //显示outLineTitle即例: 杭州市-拱墅区-文晖街道
            if (ContentUtils.isContent(poiTitle))
                tvAddCustomerAddress.setText(poiTitle);
            // Each field is overwritten only when the new value is non-empty, so a missing extra
            // keeps whatever was already shown.
            if (ContentUtils.isContent(name))
                etAddCustomerName.setText(name);
            if (ContentUtils.isContent(phone))
                etAddCustomerPhone.setText(phone);
            //显示详细地址
            if (ContentUtils.isContent(historyAddressLIstViewItem.address))
                etAddCustomerAddressDetail.setText(historyAddressLIstViewItem.address);
            //查询用户ID,不跳转地址选择界面
            getMembersId(false);
        }
        //判断是否含有参数
        try {
            // Nothing in this branch runs unless asaAddress is non-empty. When it runs, the region
            // codes, names, POI and coordinates are all replaced, even with nulls for absent
            // extras.
            asaAddress = intent.getStringExtra("asaAddress");
            //所在城市, 所在省份名称, 所在市区名称,所在地区code, 所在省份code,所在城市code
            if (ContentUtils.isContent(asaAddress)) {
                city = intent.getStringExtra("city");
                provinceName = intent.getStringExtra("provinceName");
                districtName = intent.getStringExtra("districtName");
                area = intent.getStringExtra("area");
                province = intent.getStringExtra("province");
                cityCode = intent.getStringExtra("cityCode");
                //显示地址
                poiTitle = intent.getStringExtra("poiTitle");
                String cmaName = intent.getStringExtra("asaName");
                String cmaPhone = intent.getStringExtra("asaPhone");
                poiId = intent.getStringExtra("poiId");
                // This is the only place besides onCreate that sets latitude and longitude, which
                // the submit path requires.
                latitude = intent.getStringExtra("latitude");
                longitude = intent.getStringExtra("longitude");
                //显示outLineTitle即例: 杭州市-拱墅区-文晖街道
                if (ContentUtils.isContent(poiTitle))
                    tvAddCustomerAddress.setText(poiTitle);
                if (ContentUtils.isContent(cmaName))
                    etAddCustomerName.setText(cmaName);
                if (ContentUtils.isContent(cmaPhone))
                    etAddCustomerPhone.setText(cmaPhone);
                //显示详细地址
                String cmaAddressDetails = intent.getStringExtra("cmaAddressDetails");
                // The detail text reuses the cmaAddressDetails key from onCreate, not an
                // asa-prefixed one.
                if (ContentUtils.isContent(cmaAddressDetails))
                    etAddCustomerAddressDetail.setText(cmaAddressDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 200 identifies this permission request. Nothing else happens here when the
     * permission is already granted.
     */
    private void initLocation() {
        //获取定位权限
        int i = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        //权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        if (i != PackageManager.PERMISSION_GRANTED) {
            //应用程序可以发起请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * Fetches the current user's info. onResponse runs on an OkHttp worker thread, so it only
     * assigns fields and routes the dialog through runOnUiThread.
     */
    private void getPersonal() {
        OkHttp3Utils.doGet(getApplicationContext(),
                "https://drps-api.delivery.example/enterprise-center/api/v1/applet/userInfo/getUserInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // An empty body skips parsing entirely, and the shop fields stay null.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("USER_INFO", "" + jsonObject);
                        try {
                            // The code check sits in its own try, so a missing code does not stop
                            // the data parsing below. When the code equals 10001_0001,
                            // Utils.toastDialog is shown and parsing still continues.
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(AddCustomerActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // getJSONObject and getString throw when data or any of the four keys is
                        // missing. The outer catch then leaves all shop fields untouched.
                        JSONObject data = jsonObject.getJSONObject("data");
                        //店铺id
                        String shopId = data.getString("shopId");
                        //店铺code
                        String shopCode = data.getString("shopCode");
                        //店铺name
                        String shopName = data.getString("shopName");
                        //揽件员code
                        String expressmanCode = data.getString("expressmanCode");
                        // The four values are stored only as a set, so addShopCode being non-empty
                        // at submit means the other three are present too.
                        if (ContentUtils.isContent(shopId) && ContentUtils.isContent(shopCode) && ContentUtils.isContent
                                (shopName) && ContentUtils.isContent(expressmanCode)) {
                            addShopCode = shopCode;
                            addShopId = shopId;
                            addShopName = shopName;
                            addExpressmanCode = expressmanCode;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置控件的点击和输入监听
     */
    private void initListener() {
        //添加按钮监听事件,用户名称输入框监听事件,用户电话输入框监听事件,用户地址输入框监听事件,用户地址详情输入框监听事件
        ivAddCustomerBack.setOnClickListener(this);
        // setOnClickListener also makes each view clickable. The confirm button therefore starts
        // clickable here until a watcher or onCreate disables it.
        etAddCustomerName.setOnClickListener(this);
        etAddCustomerPhone.setOnClickListener(this);
        tvAddCustomerAddress.setOnClickListener(this);
        ivAddCustomerAddress.setOnClickListener(this);
        etAddCustomerAddressDetail.setOnClickListener(this);
        btnAddCustomerOk.setOnClickListener(this);
        tvAddCustomerBirthday.setOnClickListener(this);
        //添加输入框内容改变后监听事件并获取输入内容长度
        etAddCustomerName.addTextChangedListener(new TextWatcher() {
            // Runs whenever the name text changes, including through setText in onCreate, onResume
            // and initView.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All four lengths are re-read from the views, not from s. The result is the same
                // whichever field changed, and the cached values are also used by the birthday
                // picker.
                try {
                    nameLength = etAddCustomerName.getText().length();
                    addressDetailLength = etAddCustomerAddressDetail.getText().length();
                    addressLength = tvAddCustomerAddress.getText().length();
                    PhoneLength = etAddCustomerPhone.getText().length();
                    // Limits: name at least 2 characters, phone at least 11, address text at least
                    // 3, detail at least 1. For example, a one-character name such as "李" disables
                    // the button whatever the other fields hold. The address text view has no
                    // watcher of its own, so changing only the address does not re-run this check.
                    if (nameLength > 1 && PhoneLength > 10 && addressLength > 2 && addressDetailLength > 0) {
                        //判断是修改此时订单不需要输入生日即可直接提交,但是添加时必须输入生日否则给出提示
                        if (!isAlter) {
                            if (ContentUtils.isContent(birthday)) {
                                btnAddCustomerOk.setClickable(true);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                            } else {
                                btnAddCustomerOk.setClickable(false);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                            }
                        } else {
                            btnAddCustomerOk.setClickable(true);
                            btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                        }
                    } else {
                        btnAddCustomerOk.setClickable(false);
                        btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same check as the name watcher, triggered by phone edits. A phone longer than 11 passes
        // here but is rejected at submit, which requires exactly 11.
        etAddCustomerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    nameLength = etAddCustomerName.getText().length();
                    addressDetailLength = etAddCustomerAddressDetail.getText().length();
                    addressLength = tvAddCustomerAddress.getText().length();
                    PhoneLength = etAddCustomerPhone.getText().length();
                    if (nameLength > 1 && PhoneLength > 10 && addressLength > 2 && addressDetailLength > 0) {
                        //判断是修改此时订单不需要输入生日即可直接提交,但是添加时必须输入生日否则给出提示
                        if (!isAlter) {
                            if (ContentUtils.isContent(birthday)) {
                                btnAddCustomerOk.setClickable(true);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                            } else {
                                btnAddCustomerOk.setClickable(false);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                            }
                        } else {
                            btnAddCustomerOk.setClickable(true);
                            btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                        }
                    } else {
                        btnAddCustomerOk.setClickable(false);
                        btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same check again, triggered by edits to the address detail. Its length is also capped by
        // the filter set in initView.
        etAddCustomerAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    nameLength = etAddCustomerName.getText().length();
                    addressDetailLength = etAddCustomerAddressDetail.getText().length();
                    addressLength = tvAddCustomerAddress.getText().length();
                    PhoneLength = etAddCustomerPhone.getText().length();
                    if (nameLength > 1 && PhoneLength > 10 && addressLength > 2 && addressDetailLength > 0) {
                        //判断是修改此时订单不需要输入生日即可直接提交,但是添加时必须输入生日否则给出提示
                        if (!isAlter) {
                            if (ContentUtils.isContent(birthday)) {
                                btnAddCustomerOk.setClickable(true);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                            } else {
                                btnAddCustomerOk.setClickable(false);
                                btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                            }
                        } else {
                            btnAddCustomerOk.setClickable(true);
                            btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                        }
                    } else {
                        btnAddCustomerOk.setClickable(false);
                        btnAddCustomerOk.setBackgroundResource(R.drawable.login_default);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 控件赋值
     */
    private void initView() {
        //顶部返回键
        ivAddCustomerBack = (ImageView) findViewById(R.id.iv_add_customer_back);
        //姓名输入框,电话输入框,地址输入框,地址详情跳转,地址详情输入框,生日输入框,重新加载进度条
        etAddCustomerName = (EditText) findViewById(R.id.et_add_customer_name);
        // The views must be found before initListener attaches listeners and before onCreate
        // writes the extras into them.
        etAddCustomerPhone = (EditText) findViewById(R.id.et_add_customer_phone);
        tvAddCustomerAddress = (TextView) findViewById(R.id.tv_add_customer_address);
        ivAddCustomerAddress = (ImageView) findViewById(R.id.iv_add_customer_address);
        // The detail field gets a LengthFilterUtil with a limit of 40 units. A character with a
        // code above 128 counts as 2, so about 20 Chinese characters or 40 ASCII ones fit.
        etAddCustomerAddressDetail = (EditText) findViewById(R.id.et_add_customer_address_detail);
        tvAddCustomerBirthday = (TextView) findViewById(R.id.tv_add_customer_birthday);
        pbAddCustomer = (ProgressBar) findViewById(R.id.pb_add_customer);
        llAddCustomerBirthday = (LinearLayout) findViewById(R.id.ll_add_customer_birthday);
        tvAddCustomerTitle = (TextView) findViewById(R.id.tv_add_customer_title);
        //对输入框输入长度进行控制
        etAddCustomerAddressDetail.setFilters(new InputFilter[]{new LengthFilterUtil(40)});
        //确认修改按钮
        btnAddCustomerOk = (Button) findViewById(R.id.btn_add_customer_ok);
        // Filling from the history item happens here before any listener is attached, so these
        // setText calls do not update the cached lengths. The button is enabled directly when the
        // item has a POI title.
        if (ContentUtils.isContent(historyAddressLIstViewItem)) {
            //设置地址和详情地址字段
            tvAddCustomerAddress.setText(historyAddressLIstViewItem.poiTitle);
            etAddCustomerAddressDetail.setText(historyAddressLIstViewItem.address);
            if (ContentUtils.isContent(historyAddressLIstViewItem.poiTitle)) {
                btnAddCustomerOk.setClickable(true);
                btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
            }
            if (ContentUtils.isContent(historyAddressLIstViewItem.name)) {
                etAddCustomerName.setText(historyAddressLIstViewItem.name + "");
            }
            if (ContentUtils.isContent(historyAddressLIstViewItem.phone)) {
                etAddCustomerPhone.setText(historyAddressLIstViewItem.phone + "");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // VdsAgent.onClick is called before the double-click guard, so even ignored rapid taps are
        // passed to it.
        VdsAgent.onClick(this, view);
        //添加点击事件
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The name, phone and detail fields are registered as click targets but have no case here.
        // Tapping them does nothing beyond the two calls above.
        switch (view.getId()) {
            //退出当前界面
            case R.id.iv_add_customer_back:
                finish();
                break;

            // Both the address text and its icon lead to the same lookup, which opens
            // AddressSelectionActivity only after the phone passes and the server answers.
            case R.id.tv_add_customer_address:
            case R.id.iv_add_customer_address:
                //查询用户ID后跳转到地址界面
                getMembersId(true);
                break;
            //选择生日,最小年份与最大年份
            case R.id.tv_add_customer_birthday:
                // The dates are parsed as yyyy-MM-dd and become the picker's min and max.
                showDatePickerDialog("1900-01-01", "2100-01-01");
                break;
            // Passing a View selects the submit overload of getMembersId, not the boolean
            // lookup-only one.
            case R.id.btn_add_customer_ok:
                getMembersId(btnAddCustomerOk);
        }
    }

    /**
     * 选择生日
     */
    public void showDatePickerDialog(String start, String end) {
        // Both bounds are parsed in the default time zone. A ParseException is only printed,
        // leaving that bound null for the setMinDate and setMaxDate calls below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = dateFormat.parse(start);
            endDate = dateFormat.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The dialog opens on today's date, not on any birthday already chosen.
        Calendar c = Calendar.getInstance();
        final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        // onDateSet runs on the UI thread when the user confirms a date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                // DatePicker months are zero-based, hence the +1. For example, year 1990, month 0,
                // day 5 builds "1990-1-5". That parses with yyyy-M-d and is reformatted to
                // "1990-01-05".
                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                try {
                    Date d2 = sdf.parse(date);
                    birthday = simple.format(d2);
                    tvAddCustomerBirthday.setText(birthday);

                    // This uses the lengths cached by the last watcher run rather than re-reading
                    // the views. It only ever enables the button, and does not check isAlter
                    // because the birthday row is visible only when adding.
                    if (nameLength > 1 && PhoneLength > 10 && addressLength > 2 && addressDetailLength > 0) {
                        btnAddCustomerOk.setClickable(true);
                        btnAddCustomerOk.setBackgroundResource(R.drawable.login_click);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The bounds are applied to the dialog's own DatePicker before it is shown.
        DatePicker picker = datePickerDialog.getDatePicker();
        picker.setMinDate(startDate.getTime());
        picker.setMaxDate(endDate.getTime());
        datePickerDialog.show();
        VdsAgent.showDialog((Dialog) datePickerDialog);
    }

    /**
     * 通过手机号码查询用户ID,type为true时跳转到地址选择界面
     */
    private void getMembersId(boolean type) {
        //获取手机号码
        Editable text = etAddCustomerPhone.getText();
        // Only an exact 11-character phone starts the lookup. Anything else shows a toast, even
        // when type is false and the call came from onResume.
        if (ContentUtils.isContent(text) && text.length() == 11) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            // The request body is a single-field JSON object holding the phone number as text.
            map.put("phone", text + "");
            String moneyDetailsJson = gson.toJson(map);
            OkHttp3Utils.doPostJson(getApplicationContext(),
                    "https://drps-api.delivery.example/member-center/api/v1/manage/member/detailByPhone", moneyDetailsJson, new Callback() {
                // A failed request leaves memberId as it was and the address screen does not
                // open; after a tap (type true) a toast says so.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (type) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常,请稍后再试");
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // When the body is empty nothing happens. memberId keeps its old value and the
                    // address screen does not open.
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("MEMBERS_ID", "" + jsonObject);
                            try {
                                String code = jsonObject.getString("code");
                                // This code check is wrapped on its own, so the ID parsing below
                                // runs whatever the code is.
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(AddCustomerActivity.this);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // On a missing data object or id, memberId is reset to an empty
                            // string. Address selection still opens, and submit then leaves
                            // memberId out.
                            try {
                                // 获取业务数据对象
                                JSONObject object = jsonObject.getJSONObject("data");
                                // 获取用户ID
                                memberId = object.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                memberId = "";
                            }
                            // A true type (an address tap) opens the address screen with the
                            // freshly read memberId. A false type (from onResume) only refreshes
                            // the field.
                            if (type) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Intent intent = new Intent(AddCustomerActivity.this, AddressSelectionActivity
                                                    .class);
                                            // FLAG_ACTIVITY_NEW_TASK is added to the intent before
                                            // it is started from this activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            //获取到的用户ID
                                            intent.putExtra("id", memberId);
                                            //获取到的用户姓名,电话
                                            intent.putExtra("cmaName", "" + etAddCustomerName.getText());
                                            intent.putExtra("cmaPhone", "" + etAddCustomerPhone.getText());
                                            //是否为修改资料
                                            if (isAlter) {
                                                // The edit flag is forwarded only when set, so the
                                                // next screen's default applies in add mode. Name
                                                // and phone are always sent, as text, even when
                                                // empty.
                                                intent.putExtra("isAlter", true);
                                            }
                                            //生日
                                            if (ContentUtils.isContent(birthday)) {
                                                intent.putExtra("cmaBirthday", birthday);
                                            }
                                            //地址ID
                                            if (ContentUtils.isContent(cmaAddressId)) {
                                                intent.putExtra("cmaAddressId", cmaAddressId);
                                            }
                                            //地址详情
                                            if (ContentUtils.isContent(etAddCustomerAddressDetail.getText())) {
                                                // Birthday, address ID and detail are forwarded only
                                                // when non-empty, so the target sees absent extras
                                                // rather than empty strings.
                                                intent.putExtra("cmaAddressDetail", "" + etAddCustomerAddressDetail.getText
                                                        ());
                                            }
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // This branch runs on the calling thread, which for the click and onResume paths is
            // the UI thread.
            ContentUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
        }
    }

    /**
     * 提交顾客信息,修改资料时更新顾客信息,否则添加顾客及地址
     */
    private void getMembersId(final View view) {
        // The progress bar is shown before validation. Each early exit below that reports an error
        // hides it again.
        pbAddCustomer.setVisibility(ProgressBar.VISIBLE);
        VdsAgent.onSetViewVisibility(pbAddCustomer, ProgressBar.VISIBLE);
        try {
            String phone = "" + etAddCustomerPhone.getText();
            final String name = "" + etAddCustomerName.getText();
            // The phone is checked for exactly 11 characters before any network call. Without
            // that, a toast runs through runOnUiThread, which on the UI thread runs at once.
            if (ContentUtils.isContent(phone) && phone.length() == 11) {
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                // This is the same phone lookup as the boolean overload. Its only aim here is to
                // refresh memberId before the body is built.
                map.put("phone", phone + "");
                String moneyDetailsJson = gson.toJson(map);
                OkHttp3Utils.doPostJson(getApplicationContext(),
                        "https://drps-api.delivery.example/member-center/api/v1/manage/member/detailByPhone", moneyDetailsJson, new Callback
                        () {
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
                                                Utils.toastDialog(AddCustomerActivity.this);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // A missing id leaves memberId empty, and the body then omits
                                // memberId instead of failing the submit.
                                try {
                                    // 获取业务数据对象
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    // 获取用户ID
                                    memberId = object.getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    memberId = "";
                                }
                                // The body is built on the UI thread because it reads the views.
                                // Nested runOnUiThread calls inside run at once, and their return
                                // leaves this run method.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Differs from the watchers. The address needs 2 characters
                                        // here but 3 there. When this fails, no request is sent.
                                        if (etAddCustomerPhone.getText().length() == 11
                                                && etAddCustomerAddressDetail.getText().length() > 0
                                                && etAddCustomerName.getText().length() > 1
                                                && tvAddCustomerAddress.getText().length() > 1) {
                                            // The field keys below are what the server receives.
                                            // "city" and "province" carry codes, while the *Name
                                            // keys carry display names.
                                            Gson gson = new Gson();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("phone", "" + etAddCustomerPhone.getText());
                                            map.put("username", "" + etAddCustomerName.getText());
                                            map.put("address", "" + tvAddCustomerAddress.getText());
                                            map.put("houseNumber", "" + etAddCustomerAddressDetail.getText());
                                            map.put("city", cityCode + "");
                                            map.put("province", province + "");
                                            // The address ID is sent only when known, which is the
                                            // case for an edit opened with MainActivity.addressId
                                            // set.
                                            if (ContentUtils.isContent(cmaAddressId)) {
                                                map.put("addressId", cmaAddressId + "");
                                            }
                                            map.put("provinceName", provinceName + "");
                                            map.put("cityName", city + "");
                                            map.put("areaName", districtName + "");
                                            map.put("latitude", latitude + "");
                                            map.put("longitude", longitude + "");
                                            map.put("poiTitle", poiTitle + "");
                                            // The submit stops only when both coordinates are
                                            // empty. One present value is enough to continue, with
                                            // the other sent as its text form.
                                            if (!ContentUtils.isContent(latitude) && !ContentUtils.isContent(longitude)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ContentUtils.showToast(getApplicationContext(), "获取经纬度失败,请查看您的手机定位是否开启");
                                                        finish();
                                                        hideInputKeyboard(view);
                                                    }
                                                });
                                                return;
                                            }
                                            // The shop fields are filled only if getPersonal has
                                            // already stored them. postmanCode carries the stored
                                            // expressman code.
                                            if (ContentUtils.isContent(addShopCode)) {
                                                //补充订单提交字段
                                                map.put("shopCode", "" + addShopCode);
                                                map.put("shopId", "" + addShopId);
                                                map.put("shopName", "" + addShopName);
                                                map.put("postmanCode", "" + addExpressmanCode);
                                            }
                                            // Adding requires a birthday. When it is missing, the
                                            // user sees a toast, the progress bar hides and the
                                            // screen stays open to pick one. Edits never send a
                                            // birthday.
                                            if (!isAlter) {
                                                if (!ContentUtils.isContent(birthday)) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ContentUtils.showToast(getApplicationContext(), "请输入用户生日");
                                                            pbAddCustomer.setVisibility(ProgressBar.GONE);
                                                            VdsAgent.onSetViewVisibility(pbAddCustomer, ProgressBar.GONE);
                                                        }
                                                    });
                                                    return;
                                                }
                                                map.put("birthday", birthday + "");
                                            }
                                            // "area" is added after the birthday check, so the key
                                            // order in the logged JSON follows the HashMap, not
                                            // this call order.
                                            map.put("area", area + "");
                                            // memberId is left out when the lookup found none,
                                            // which lets the server treat the phone as a new
                                            // member.
                                            if (ContentUtils.isContent(memberId)) {
                                                map.put("memberId", memberId + "");
                                            }
                                            map.put("poiId", poiId + "");
                                            String moneyDetailsJson = gson.toJson(map);
                                            Logger.d("ALTER_MEMBERSParam", "" + moneyDetailsJson);
                                            // An edit goes out as a PUT to the update endpoint and
                                            // an add as a POST to the add endpoint. Both replies
                                            // are handled the same way.
                                            if (isAlter) {
                                                OkHttp3Utils.doPutJson(getApplicationContext(),
                                                        "https://drps-api.delivery.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoUpdate",
                                                        moneyDetailsJson, new Callback() {
                                                            @Override
                                                            public void onFailure(Call call, IOException e) {
                                                                // A transport failure keeps the screen open with the
                                                                // entered data, unlike a server reply of false,
                                                                // which finishes it.
                                                                showSubmitFailure("修改用户失败");
                                                            }

                                                            @Override
                                                            public void onResponse(Call call, Response response) throws
                                                                    IOException {
                                                                ResponseBody body = response.body();
                                                                // An empty body is ignored here, and no toast or
                                                                // navigation follows.
                                                                if (ContentUtils.isContent(body)) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(body
                                                                                .string());
                                                                        Logger.d("ALTER_MEMBERS", "" + jsonObject);
                                                                        try {
                                                                            String code = jsonObject.getString("code");
                                                                            if ("10001_0001".equals(code)) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        Utils.toastDialog
                                                                                                (AddCustomerActivity
                                                                                                        .this);
                                                                                    }
                                                                                });
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // getBoolean throws when data is missing or cannot
                                                                        // be read as a boolean. That lands in the catch
                                                                        // below, which reports failure and finishes.
                                                                        if (Boolean.valueOf(jsonObject.getBoolean
                                                                                ("data"))) {
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ContentUtils.showToast
                                                                                            (getApplicationContext(), "修改用户成功");
                                                                                    Intent intent = new Intent
                                                                                            (AddCustomerActivity
                                                                                                    .this,
                                                                                                    CustomerManagementActivity.class);
                                                                                    // The extra "intent" with value "intent" is passed
                                                                                    // to CustomerManagementActivity with no other data.
                                                                                    // This activity then finishes and the keyboard is
                                                                                    // hidden through the confirm button.
                                                                                    intent.putExtra("intent", "intent");
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                    hideInputKeyboard(view);
                                                                                    pbAddCustomer.setVisibility
                                                                                            (ProgressBar.GONE);
                                                                                    VdsAgent.onSetViewVisibility
                                                                                            (pbAddCustomer, ProgressBar.GONE);
                                                                                }
                                                                            });
                                                                        } else {
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ContentUtils.showToast
                                                                                            (getApplicationContext(), "修改用户失败");
                                                                                    // A false data value still finishes the screen after
                                                                                    // the toast, so the user returns to the previous
                                                                                    // activity rather than retrying here.
                                                                                    finish();
                                                                                    hideInputKeyboard(view);
                                                                                    pbAddCustomer.setVisibility
                                                                                            (ProgressBar.GONE);
                                                                                    VdsAgent.onSetViewVisibility
                                                                                            (pbAddCustomer, ProgressBar.GONE);
                                                                                }
                                                                            });
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        // A body that is not JSON, or a data value that
                                                                        // cannot be read, is treated like a rejected update.
                                                                        e.printStackTrace();
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ContentUtils.showToast
                                                                                        (getApplicationContext(), "修改用户失败");
                                                                                finish();
                                                                                hideInputKeyboard(view);
                                                                                pbAddCustomer.setVisibility(ProgressBar
                                                                                        .GONE);
                                                                                VdsAgent.onSetViewVisibility
                                                                                        (pbAddCustomer, ProgressBar.GONE);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // This add request is the counterpart of the PUT
                                                // above, using the same body and the same reply
                                                // handling.
                                                OkHttp3Utils.doPostJson(getApplicationContext(),
                                                        "https://drps-api.delivery.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoAdd",
                                                        moneyDetailsJson, new Callback() {
                                                            @Override
                                                            public void onFailure(Call call, IOException e) {
                                                                showSubmitFailure("添加用户失败");
                                                            }

                                                            @Override
                                                            public void onResponse(Call call, Response response) throws
                                                                    IOException {
                                                                ResponseBody body = response.body();
                                                                if (ContentUtils.isContent(body)) {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(body
                                                                                .string());
                                                                        Logger.d("ADD_MEMBERS", "" + jsonObject);
                                                                        try {
                                                                            String code = jsonObject.getString("code");
                                                                            if ("10001_0001".equals(code)) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        Utils.toastDialog
                                                                                                (AddCustomerActivity
                                                                                                        .this);
                                                                                    }
                                                                                });
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // The same boolean rule as the update reply applies:
                                                                        // true goes to customer management, and false or
                                                                        // unreadable finishes with a failure toast.
                                                                        if (Boolean.valueOf(jsonObject.getBoolean
                                                                                ("data"))) {
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ContentUtils.showToast
                                                                                            (getApplicationContext(), "添加用户成功");
                                                                                    Intent intent = new Intent
                                                                                            (AddCustomerActivity
                                                                                                    .this,
                                                                                                    CustomerManagementActivity.class);
                                                                                    intent.putExtra("intent", "intent");
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                    hideInputKeyboard(view);
                                                                                    pbAddCustomer.setVisibility
                                                                                            (ProgressBar.GONE);
                                                                                    VdsAgent.onSetViewVisibility
                                                                                            (pbAddCustomer, ProgressBar.GONE);
                                                                                }
                                                                            });
                                                                        } else {
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ContentUtils.showToast
                                                                                            (getApplicationContext(), "添加用户失败");
                                                                                    finish();
                                                                                    hideInputKeyboard(view);
                                                                                    pbAddCustomer.setVisibility
                                                                                            (ProgressBar.GONE);
                                                                                    VdsAgent.onSetViewVisibility
                                                                                            (pbAddCustomer, ProgressBar.GONE);
                                                                                }
                                                                            });
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ContentUtils.showToast
                                                                                        (getApplicationContext(), "添加用户失败");
                                                                                finish();
                                                                                hideInputKeyboard(view);
                                                                                pbAddCustomer.setVisibility(ProgressBar
                                                                                        .GONE);
                                                                                VdsAgent.onSetViewVisibility
                                                                                        (pbAddCustomer, ProgressBar.GONE);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                // When the lookup reply is not valid JSON, the submit is abandoned
                                // with the message for the current mode and the screen stays open.
                                e.printStackTrace();
                                showSubmitFailure(isAlter ? "修改用户失败" : "添加用户失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // When the lookup request fails, nothing is submitted. The progress bar
                        // hides and the entered data is kept.
                        showSubmitFailure(isAlter ? "修改用户失败" : "添加用户失败");
                    }
                });
            } else {
                // This already runs on the UI thread from the click, so runOnUiThread executes it
                // at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                        pbAddCustomer.setVisibility(ProgressBar.GONE);
                        VdsAgent.onSetViewVisibility(pbAddCustomer, ProgressBar.GONE);
                    }
                });
            }
        } catch (Exception e) {
            // This catches only exceptions raised before the request is queued. The later
            // asynchronous steps report through their own callbacks.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ContentUtils.showToast(getApplicationContext(), "添加用户失败");
                    pbAddCustomer.setVisibility(ProgressBar.GONE);
                    VdsAgent.onSetViewVisibility(pbAddCustomer, ProgressBar.GONE);
                }
            });
        }
    }

    /**
     * 设置输入框内容
     */
    public class LengthFilterUtil implements InputFilter {
        /**
         * The limit is counted in units where ASCII and other code points up to 128 cost 1 and
         * higher ones cost 2. It is not a character count.
         */
        private final int maxLength;

        public LengthFilterUtil(int length) {
            this.maxLength = length;
        }

        /**
         * The returned text replaces the inserted source range. dstart and dend are not used, so
         * all of dest is counted even when part of it is being replaced.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dest是输入法显示的内容
            int destCount = dest.length();// 原来输入内容长度
            // Both lengths are char counts, so a character outside the basic plane takes two chars
            // and up to 4 units.
            int sourceCount = source.length();// 新输入内容长度
            int count = 0;// 记录总长度（原有内容和新输入内容）
            int index = 0;// 需要剪切的新内容结束的索引位置
            // 统计原有内容的总长度
            while (count <= maxLength && index < destCount) {
                // Counting stops once the total passes the limit, so index ends one past the
                // character that crossed it.
                int temp = (int) dest.charAt(index++);
                if (temp <= 128) {// 不大于128表示非中文
                    count++;
                } else {// 大于128表示中文
                    count += 2;
                }
            }
            // 如果已经大于可接收的最大长度
            if (count > maxLength) {
                // When the existing text alone exceeds the limit, the result is a prefix of dest,
                // not of source. For example, 21 Chinese characters (42 units) with a limit of 40
                // stop at index 21, and dest's first 20 characters are returned.
                return dest.subSequence(0, --index);
            }
            // Counting continues from the existing total, so the new text gets only the units left
            // over.
            index = 0;// 需要剪切的新内容结束的索引位置
            // 统计新输入内容的总长度
            while (count <= maxLength && index < sourceCount) {
                // Example with a limit of 40: existing text of 18 Chinese characters counts 36.
                // Typing "abcde" counts 37 to 40 for the first four letters, then 41 at "e" with
                // index 5. The loop stops and the final return gives "abcd".
                int temp = (int) source.charAt(index++);
                if (temp <= 128) {// 不大于128表示非中文
                    count++;
                } else {// 大于128表示中文
                    count += 2;
                }
            }
            // 如果 原有内容总长度 + 新输入内容总共长度 小于或者等于 最大可接收长度,直接返回新输入内容即可
            if (count <= maxLength) {
                // The whole input fits here, and index equals sourceCount, so all of source is
                // kept.
                return source.subSequence(0, index);
            }
            // 如果  原有内容总长度 + 新输入内容总共长度 大于 最大可接收长度 ,那就需要截取部分新输入内容
            return source.subSequence(0, --index);
        }
    }

    /**
     * 解决安卓辅助字体对APP的影响
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale. Its return
        // value is not used.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every resource lookup through this activity resets a non-default font scale. Text sizes
     * therefore ignore the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Only a font scale other than 1 triggers the reset, so the usual case returns the
        // resources unchanged.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            // setToDefaults resets every field of the new Configuration, not just the font scale,
            // before it is applied to the resources.
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Shared by the network callbacks, which run off the UI thread. It shows the message and hides
     * the progress bar, and leaves the screen open.
     */
    private void showSubmitFailure(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentUtils.showToast(getApplicationContext(), message);
                pbAddCustomer.setVisibility(ProgressBar.GONE);
                VdsAgent.onSetViewVisibility(pbAddCustomer, ProgressBar.GONE);
            }
        });
    }

    /**
     * Called from onCreate right after setContentView, before the views are looked up.
     */
    private void initWindow() {
        //设置状态栏样式
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }
}
