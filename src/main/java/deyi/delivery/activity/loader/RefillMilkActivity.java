/*
 * Shows a customer's milk re-order from the JSON order passed in the Intent, lets the user pick a
 * delivery period, and submits the order for settlement. The user can pick next month, two months,
 * or a custom range chosen with DatePopupWindow. setMonth or the picker callback writes startTime,
 * endTime and orderDays. initdata and setItem then call setprice for each SKU, which turns that
 * range, the SKU's delivery type and its per-delivery quantity into sumNum, and append the result
 * to the goodsItem and goodsItems lists. Two OkHttp requests fill shopCode and cycleLower in the
 * background. Submitting posts memberId, shopCode and goodsItem, and on code "200" hands the
 * response to SettlementCenterActivity and closes this screen.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsItem;
import deyi.delivery.adapter.RefillMilkListViewAdapter;
import deyi.delivery.adapter.RefillMilkListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DateFormate;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.DatePopupWindow;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefillMilkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The whole order payload parsed from the "jsonObject" Intent extra. initdata and setItem read
     * its "data" object, so both do nothing with the SKU list while it is null.
     */
    private JSONObject jsonObject;
    private ImageView ivRefillMilkBack;
    private TextView tvRefillMilkName;
    private TextView tvRefillMilkPhone;
    private TextView ivRefillMilkAddress;
    private PullToRefreshListView ptrLvRefillMilk;
    private Button btnRefillMilkAMonth;
    private Button btnRefillMilkTwoMonths;
    private Button btnRefillMilkCustomize;
    private Button btnRefillMilkDate;
    private Button btnRefillMilkSubmitAnOrder;
    private String userName;
    private String phone;
    private String address;
    /**
     * SKU codes joined with commas in list order, for example "A,B,C". Built by initdata and sent
     * as the skuCode query of getCycleLower.
     */
    private String skuList;
    private String startTime;
    private String endTime;
    /**
     * Number of days from startTime to endTime with both ends counted. Written by setMonth and the
     * picker callback; setprice uses it only for every-day delivery (type 1).
     */
    private int orderDays;
    private LinearLayout llRefillMilk;
    private TextView tvRefillMilk;
    private JSONArray childSaleOrderDetailEOList;
    private Button btnRefillMilk;
    private ProgressBar pbRefillMilk;
    /**
     * Output of setprice: total units for the SKU it was last called with. Callers read it right
     * after the call, before the next SKU overwrites it.
     */
    private int sumNum;
    private String memberId;
    private String shopCode;
    /**
     * One row per SKU for the list adapter. Only initdata appends to it, so a new period changes
     * quantities but not these rows.
     */
    private ArrayList<RefillMilkListViewItem> refillMilkListViewItemList = new ArrayList<>();

    /**
     * setprice rebuilds these seven lists for every call. Each entry is just the weekday number,
     * so only size() matters: it is how many of that weekday fall inside startTime..endTime.
     */
    private ArrayList<Integer> mondayList = new ArrayList<>();     //区间内的周一
    private ArrayList<Integer> tuesdayList = new ArrayList<>();    //区间内的周二
    private ArrayList<Integer> wednesdayList = new ArrayList<>();  //区间内的周三
    private ArrayList<Integer> thursdayList = new ArrayList<>();   //区间内的周四
    private ArrayList<Integer> fridayList = new ArrayList<>();     //区间内的周五
    private ArrayList<Integer> saturdayList = new ArrayList<>();   //区间内的周六
    private ArrayList<Integer> sundayList = new ArrayList<>();     //区间内的周日

    /**
     * Sum, over the weekdays in a custom rule, of how often each occurs in the range; reset on
     * every type-4 pricing.
     */
    private int customDeliverySum;
    /**
     * Daily cut-off as an "HH:mm:ss" text. At or after this time of day, one extra day of lead
     * time is added before the first delivery.
     */
    private String cutOffTime;
    /**
     * Days added to the current moment to get the earliest date a delivery can start.
     */
    private int supplyLeadTime;
    /**
     * Selected period mode: 1 is next month, 2 is two months, 3 is a custom range. setMonth only
     * builds ranges for 1 and 2.
     */
    private int tag = 1;
    /**
     * These four hold the group/child positions returned by the date picker and are passed back so
     * it reopens on the last choice. They stay -1 until the first pick.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill_milk);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // All extras are read in one try block. If the JSON text fails to parse, the later extras
        // are not read and keep their defaults; the failure is only logged.
        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("jsonObject"));
            userName = getIntent().getStringExtra("userName");
            phone = getIntent().getStringExtra("phone");
            address = getIntent().getStringExtra("address");
            supplyLeadTime = getIntent().getIntExtra("supplyLeadTime", 0);
            cutOffTime = getIntent().getStringExtra("cutOffTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lists are emptied before anything appends to them, so the order starts from an
        // empty selection.
        goodsItem.clear();
        goodsItems.clear();
        // The request is asynchronous. shopCode stays null until its response arrives, and the
        // submit request depends on it.
        getshopId();
        // initView also runs setMonth and initdata, so by the time listeners are attached, the
        // default one-month range and its quantities already exist.
        initView();
        initListener();
    }

    private void initListener() {
        ivRefillMilkBack.setOnClickListener(this);
        btnRefillMilkAMonth.setOnClickListener(this);
        btnRefillMilkTwoMonths.setOnClickListener(this);
        btnRefillMilkCustomize.setOnClickListener(this);
        btnRefillMilkSubmitAnOrder.setOnClickListener(this);
        btnRefillMilk.setOnClickListener(this);
    }

    /**
     * Binds views, shows the customer fields that have content, computes the default range and
     * then loads the SKUs. Any exception while loading, including a number that fails to parse,
     * closes the activity.
     */
    private void initView() {
        ivRefillMilkBack = (ImageView) findViewById(R.id.iv_refill_milk_back);
        tvRefillMilkName = (TextView) findViewById(R.id.tv_refill_milk_name);
        tvRefillMilkPhone = (TextView) findViewById(R.id.tv_refill_milk_phone);
        ivRefillMilkAddress = (TextView) findViewById(R.id.tv_refill_milk_address);
        pbRefillMilk = (ProgressBar) findViewById(R.id.pb_refill_milk);
        llRefillMilk = (LinearLayout) findViewById(R.id.ll_refill_milk);
        tvRefillMilk = (TextView) findViewById(R.id.tv_refill_milk);
        btnRefillMilk = (Button) findViewById(R.id.btn_refill_milk);
        // Each customer field is set only when it has content, so the layout's own text stays for
        // empty values.
        if (ContentUtils.isContent(userName))
            tvRefillMilkName.setText(userName);
        if (ContentUtils.isContent(phone))
            tvRefillMilkPhone.setText(phone);
        if (ContentUtils.isContent(address))
            ivRefillMilkAddress.setText(address);

        ptrLvRefillMilk = (PullToRefreshListView) findViewById(R.id.ptr_lv_refill_milk);
        ptrLvRefillMilk.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);


        btnRefillMilkAMonth = (Button) findViewById(R.id.btn_refill_milk_a_month);
        btnRefillMilkTwoMonths = (Button) findViewById(R.id.btn_refill_milk_two_months);
        btnRefillMilkCustomize = (Button) findViewById(R.id.btn_refill_milk_customize);
        btnRefillMilkDate = (Button) findViewById(R.id.btn_refill_milk_date);
        btnRefillMilkSubmitAnOrder = (Button) findViewById(R.id.btn_refill_milk_submit_an_order);
        // Must run before initdata, because setprice reads startTime, endTime and orderDays. It
        // still uses the cut-off and lead time from the Intent, since initdata replaces them from
        // the JSON only afterwards.
        setMonth();
        try {
            initdata();
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }
    /**
     * Walks newChildSaleOrderDetailVOList once. For each SKU it builds the delivery-mode label,
     * prices the SKU for the current range, and records it in goodsItems, goodsItem and the list
     * rows. After the loop it requests cycleLower and attaches the adapter. A missing key throws
     * JSONException to initView.
     */
    private void initdata() throws JSONException {
        // goodsItem is cleared so it holds exactly one entry per SKU of this pass; goodsItems is
        // not cleared here.
        goodsItem.clear();
        if (ContentUtils.isContent(jsonObject)) {
            JSONObject data = jsonObject.getJSONObject("data");
            childSaleOrderDetailEOList = data.getJSONArray("childSaleOrderDetailEOList");
            JSONArray newChildSaleOrderDetailVOList = data.getJSONArray("newChildSaleOrderDetailVOList");
            JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
            // These overwrite the Intent values, so later setMonth and picker runs use the shop's
            // settings from the order JSON.
            cutOffTime = couriersSettingShop.getString("cutOffTime");
            supplyLeadTime = couriersSettingShop.getInt("supplyLeadTime");
            Logger.d("jsonObject", "" + jsonObject);
            for (int i = 0; i < newChildSaleOrderDetailVOList.length(); i++) {
                JSONObject jsonObject6 = newChildSaleOrderDetailVOList.getJSONObject(i);
                Logger.d("orderDetailVOList", "" + jsonObject6);

                String skuName = jsonObject6.getString("skuName");
                String skuCode = jsonObject6.getString("skuCode");
                String skuPrice = jsonObject6.getString("skuPrice");
                // Building the text with "" + get() accepts both numeric and string JSON values;
                // onceTimeNum must still parse as an int further down.
                String onceTimeNum = "" + jsonObject6.get("onceTimeNum");
                String mainPicture = "" + jsonObject6.get("mainPicture");

                JSONArray orderScheduleEO = newChildSaleOrderDetailVOList.getJSONObject(i).getJSONArray("orderScheduleEO");
                Logger.d("orderScheduleEO", "" + orderScheduleEO);
                String type = "";
                String customSendRule = "";
                String string = "";

                // The first code starts the list and each later one is appended after a comma, so
                // two SKUs give "A,B".
                if (i == 0) {
                    skuList = skuCode;
                } else {
                    skuList += "," + skuCode;
                }

                // Every schedule entry overwrites type, memberId and the label, so the last entry
                // wins. With an empty schedule, type stays "" and the parseInt below throws, which
                // closes the activity.
                for (int j = 0; j < orderScheduleEO.length(); j++) {
                    memberId = "" + orderScheduleEO.getJSONObject(j).get("memberId");
                    type = orderScheduleEO.getJSONObject(j).getString("type");

                    switch (type) {
                        case "1":
                            string = "配送模式：天天送";
                            break;
                        case "2":
                            string = "配送模式：工作日配送";
                            break;
                        case "3":
                            string = "配送模式：隔日送";
                            break;
                        case "4":
                            // For a custom schedule, the rule is day numbers joined by "-" and
                            // translated through selectDate. "2-4" becomes "配送模式： 周一,周三".
                            customSendRule = "" + orderScheduleEO.getJSONObject(j).get("customSendRule");
                            String[] customSendRuleList = customSendRule.split("-");

                            for (int k = 0; k < customSendRuleList.length; k++) {
                                if (k == 0) {
                                    string = "配送模式： " + selectDate(customSendRuleList[k]);
                                } else {
                                    string += "," + selectDate(customSendRuleList[k]);
                                }
                            }
                            break;
                    }
                }
                // Sets sumNum for this SKU from the current range. The GoodItem and GoodsItem
                // created below copy that value.
                setprice(Integer.parseInt(type), Integer.parseInt(onceTimeNum), customSendRule);
                goodsItems.add(new GoodsItem(Double.parseDouble(skuPrice), skuCode, sumNum, mainPicture));
                // Only custom schedules (type 4) pass customSendRule to GoodItem; other types use
                // the constructor without it.
                if (Integer.parseInt(type) == 4) {
                    goodsItem.add(new GoodItem(sumNum, Integer.parseInt(type), Integer.parseInt(onceTimeNum), skuCode, customSendRule, startTime, endTime));
                } else {
                    goodsItem.add(new GoodItem(sumNum, Integer.parseInt(type), Integer.parseInt(onceTimeNum), skuCode, startTime, endTime));
                }

                refillMilkListViewItemList.add(new RefillMilkListViewItem(mainPicture, skuName, onceTimeNum, string));
            }

        }
        // Runs after the loop because the request needs the finished skuList.
        getCycleLower();
        RefillMilkListViewAdapter adapter = new RefillMilkListViewAdapter(getApplicationContext(), refillMilkListViewItemList);
        ptrLvRefillMilk.setAdapter(adapter);
    }

    /**
     * Runs on OkHttp's background thread. It only stores shopCode, with no UI update, so a failed
     * request just leaves shopCode null.
     */
    private void getshopId() {        //获取用户shopCode
        OkHttp3Utils.doGet(getApplicationContext(), "https://drps-api.shop.example/shop-enterprise-center/api/v1/applet/userInfo/getUserInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                // Nothing is done when the response has no body.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject2 = new JSONObject(body.string());
                        Logger.d("USER_INFOJsonObject", "" + jsonObject2);

                        // The code check sits in its own try, so a missing "code" does not stop
                        // shopCode from being read.
                        try {
                            String code = jsonObject2.getString("code");    //返回码为10001_0001时弹窗提示
                            if ("10001_0001".equals(code)) {
                                // Callbacks are not on the main thread, so the dialog must be
                                // posted with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(RefillMilkActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // shopCode comes from the "custCode" field of the user info.
                        JSONObject data = jsonObject2.getJSONObject("data");
                        shopCode = data.getString("custCode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getCycleLower() {      //通过skuCode获取最大的cycleLower
        // The comma-joined skuList is sent as one query value.
        String url = "https://drps-api.shop.example/shop-product-center/api/v1/delivery/sku/cycleLower/" + "?skuCode=" + skuList;
        OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject3 = new JSONObject(body.string());
                        try {
                            String code = jsonObject3.getString("code");    //返回码为10001_0001时弹窗提示
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(RefillMilkActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("MINIMUM_BOOKING_DAYS", "" + jsonObject3);
                        JSONArray data1 = jsonObject3.getJSONArray("data");

                        // Keeps the largest cycleLower, compared as ints but stored as text.
                        // Values 7, 30 and 14 leave "30". An empty data array leaves cycleLower
                        // unchanged.
                        for (int dayi = 0; dayi < data1.length(); dayi++) {
                            JSONObject jsonObject4 = data1.getJSONObject(dayi);

                            if (dayi == 0) {
                                cycleLower = "" + jsonObject4.get("cycleLower");
                            } else {
                                if (Integer.parseInt(cycleLower) < Integer.parseInt("" + jsonObject4.get("cycleLower"))) {
                                    cycleLower = "" + jsonObject4.get("cycleLower");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 天数顺序转换
     *
     * @param dayStr 星期序号(1为周日)
     * @return 周几
     */
    private String selectDate(String dayStr) {            //判断日期,并返回周几
        // Uses the same numbering as java.util.Calendar's DAY_OF_WEEK, which setWeekDayList also
        // assumes. Any text outside "1"–"7" is returned unchanged.
        switch (dayStr) {
            case "1":
                dayStr = "周日";
                break;
            case "2":
                dayStr = "周一";
                break;
            case "3":
                dayStr = "周二";
                break;
            case "4":
                dayStr = "周三";
                break;
            case "5":
                dayStr = "周四";
                break;
            case "6":
                dayStr = "周五";
                break;
            case "7":
                dayStr = "周六";
                break;
        }
        return dayStr;
    }

    /**
     * Handles the back button, the two fixed-period buttons, the custom-period button and submit.
     * Taps that DoubleClickUtil reports as repeats are dropped before any branch runs.
     */
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before any other handling.
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.iv_refill_milk_back:
                finish();
                break;
            case R.id.btn_refill_milk_a_month:
                // Tapping the period that is already selected returns at once, which avoids
                // recomputing the same range and quantities.
                if (tag == 1) {
                    return;
                }
                tag = 1;
                btnRefillMilkAMonth.setTextColor(Color.parseColor("#FFFFFF"));
                btnRefillMilkAMonth.setBackgroundResource(R.drawable.login_click);
                btnRefillMilkTwoMonths.setTextColor(Color.parseColor("#F05328"));
                btnRefillMilkTwoMonths.setBackgroundResource(R.drawable.btn_delivery_default);
                btnRefillMilkCustomize.setTextColor(Color.parseColor("#F05328"));
                btnRefillMilkCustomize.setBackgroundResource(R.drawable.btn_delivery_default);
                // setMonth must run first, because setItem prices every SKU from the startTime,
                // endTime and orderDays it writes.
                setMonth();
                setItem();
                break;
            case R.id.btn_refill_milk_two_months:
                if (tag == 2) {
                    return;
                }
                tag = 2;
                btnRefillMilkTwoMonths.setTextColor(Color.parseColor("#FFFFFF"));
                btnRefillMilkTwoMonths.setBackgroundResource(R.drawable.login_click);
                btnRefillMilkAMonth.setTextColor(Color.parseColor("#F05328"));
                btnRefillMilkAMonth.setBackgroundResource(R.drawable.btn_delivery_default);
                btnRefillMilkCustomize.setTextColor(Color.parseColor("#F05328"));
                btnRefillMilkCustomize.setBackgroundResource(R.drawable.btn_delivery_default);
                setMonth();
                setItem();
                break;
            case R.id.btn_refill_milk_customize:
                // tag becomes 3 even before a range is picked. Either month button will then
                // rebuild its range, because neither equals 3.
                tag = 3;
                createCustomDatePicker(v);
                break;

            // Shows the loading overlay and posts the settlement request. Every response path that
            // has a body hides the overlay again on the UI thread.
            case R.id.btn_refill_milk_submit_an_order:
                llRefillMilk.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llRefillMilk, View.VISIBLE);
                tvRefillMilk.setText("正在加载......");
                Gson gson = new Gson();
                Map<String, Object> params = new HashMap<>();
                params.put("memberId", memberId);
                params.put("shopCode", shopCode);
                // Gson serializes the current goodsItem list, so the request carries the
                // quantities of the latest period selection.
                params.put("skus", goodsItem);
                // The request always sends type "4", whatever period mode is selected.
                params.put("type", "4");
                String paramJson = gson.toJson(params);
                Logger.d("ONLY_ORDER_SETTLEMENTParam", "" + paramJson);
                try {
                    OkHttp3Utils.doPostJson(getApplicationContext(), "https://drps-api.shop.example/shop-order-center/api/v1/applet/saleOrder/v2/customerSettle", paramJson, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llRefillMilk.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llRefillMilk, View.GONE);
                                    ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            // msg is read in its own try, so a response without "msg" leaves it
                            // null instead of cancelling the status handling.
                            if (ContentUtils.isContent(body)) {
                                String msg = null;
                                try {
                                    final JSONObject jsonObject2 = new JSONObject(body.string());

                                    // The special code only raises the dialog. The status check
                                    // below still runs.
                                    try {
                                        String code = jsonObject2.getString("code");    //返回码为10001_0001时弹窗提示
                                        if ("10001_0001".equals(code)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.toastDialog(RefillMilkActivity.this);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        msg = "" + jsonObject2.get("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // A missing "code" throws to the outer catch, which shows msg,
                                    // or a server error text when there is none.
                                    String status = jsonObject2.getString("code");
                                    Logger.d("ONLY_ORDER_SETTLEMENT", "" + jsonObject2);
                                    // Only the text "200" counts as success. Any other code shows
                                    // the server's msg, which may be null.
                                    if ("200".equals(status)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                llRefillMilk.setVisibility(View.GONE);
                                                VdsAgent.onSetViewVisibility(llRefillMilk, View.GONE);
                                                // SettlementCenterActivity receives the full
                                                // response as text plus the address, shop, cut-off
                                                // and member values gathered here. addressId is
                                                // added only when MainActivity has one.
                                                Intent intent = new Intent(RefillMilkActivity.this, SettlementCenterActivity.class);
                                                intent.putExtra("cfAddress", address);
                                                intent.putExtra("shopCode", shopCode);
                                                intent.putExtra("cutOffTime", cutOffTime);
                                                if (ContentUtils.isContent(MainActivity.addressId)) {
                                                    intent.putExtra("addressId", MainActivity.addressId);
                                                }
                                                intent.putExtra("isSCA", true);
                                                intent.putExtra("membersId", memberId);
                                                intent.putExtra("jsonObject", "" + jsonObject2);
                                                startActivity(intent);
                                                // This screen is closed after the hand-off, so Back
                                                // from settlement does not return here.
                                                RefillMilkActivity.this.finish();
                                            }
                                        });
                                    } else {
                                        // The anonymous Runnable needs an effectively final copy
                                        // of msg.
                                        final String finalMsg = msg;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                llRefillMilk.setVisibility(View.GONE);
                                                VdsAgent.onSetViewVisibility(llRefillMilk, View.GONE);
                                                ContentUtils.showToast(getApplicationContext(), finalMsg);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Here msg is set only if parsing got past the msg step before
                                    // failing; otherwise a generic server-error text is shown.
                                    final String finalMsg = ContentUtils.isContent(msg) ? msg : "服务器异常,请联系站长及时反馈相关人员";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            llRefillMilk.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(llRefillMilk, View.GONE);
                                            ContentUtils.showToast(getApplicationContext(), finalMsg);
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_refill_milk:
                break;
        }
    }

    /**
     * Reprices every SKU for the current range without rebuilding list rows or labels. Unlike
     * initdata, it reads type from the SKU object rather than its schedule entries, and it catches
     * only JSONException.
     */
    private void setItem() {
        try {
            // goodsItem is rebuilt from scratch, so the submit request reflects only the newest
            // range; goodsItems keeps getting new entries.
            goodsItem.clear();
            if (ContentUtils.isContent(jsonObject)) {
                JSONObject shopCartEntity = jsonObject.getJSONObject("data");
                childSaleOrderDetailEOList = shopCartEntity.getJSONArray("childSaleOrderDetailEOList");
                JSONArray newChildSaleOrderDetailVOList = shopCartEntity.getJSONArray("newChildSaleOrderDetailVOList");
                JSONObject couriersSettingShop = shopCartEntity.getJSONObject("couriersSettingShop");
                cutOffTime = couriersSettingShop.getString("cutOffTime");
                // Reloads the cut-off and lead time so later range changes keep using the order's
                // shop settings.
                supplyLeadTime = couriersSettingShop.getInt("supplyLeadTime");

                for (int i = 0; i < newChildSaleOrderDetailVOList.length(); i++) {
                    JSONObject jsonObject6 = newChildSaleOrderDetailVOList.getJSONObject(i);
                    String skuCode = jsonObject6.getString("skuCode");
                    String skuPrice = jsonObject6.getString("skuPrice");
                    String onceTimeNum = "" + jsonObject6.get("onceTimeNum");
                    String mainPicture = "" + jsonObject6.get("mainPicture");
                    JSONArray orderScheduleEO = newChildSaleOrderDetailVOList.getJSONObject(i).getJSONArray("orderScheduleEO");
                    String type = jsonObject6.getString("type");
                    String customSendRule = "";

                    // Only type "4" reads customSendRule, and the last schedule entry's rule is
                    // the one used.
                    for (int j = 0; j < orderScheduleEO.length(); j++) {
                        if ("4".equals(type)) {
                            customSendRule = "" + orderScheduleEO.getJSONObject(j).get("customSendRule");
                        }
                    }
                    // The GoodsItem and GoodItem below take the sumNum this call just computed.
                    setprice(Integer.parseInt(type), Integer.parseInt(onceTimeNum), customSendRule);
                    goodsItems.add(new GoodsItem(Double.parseDouble(skuPrice), skuCode, sumNum, mainPicture));

                    if (Integer.parseInt(type) == 4) {
                        goodsItem.add(new GoodItem(sumNum, Integer.parseInt(type), Integer.parseInt(onceTimeNum), skuCode, customSendRule, startTime, endTime));
                    } else {
                        goodsItem.add(new GoodItem(sumNum, Integer.parseInt(type), Integer.parseInt(onceTimeNum), skuCode, startTime, endTime));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the default range for tag 1 or 2. The range starts on the 1st of next month, or on
     * the earliest deliverable day if that comes later. It writes the button label, startTime,
     * endTime and orderDays. For tag 3 the switches do nothing and the range stays unchanged.
     */
    private void setMonth() {
        int actualSupplyLeadTime;
        actualSupplyLeadTime = supplyLeadTime;

        // Both times are parsed from "HH:mm:ss" text, so only the time of day is compared. If the
        // current time is at or after the cut-off, delivery starts one day later.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date currentTime = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            Date cutOffDate = simpleDateFormat.parse(cutOffTime);

            if (currentTime.getTime() >= cutOffDate.getTime()) {
                actualSupplyLeadTime = supplyLeadTime + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date = Calendar.getInstance().getTime();                     //获取现在当前时间
        Calendar calendar = Calendar.getInstance();
        // The calendar is set to the date one month from today. year and month below are that
        // month's, in 1–12 with January as 1.
        calendar.setTime(DateFormate.stringToDate("" + LocalDate.now().plusMonths(1)));   //设置未来一个月时间
        int year = calendar.get(Calendar.YEAR);                                   //获取下个月所在年份
        int month = calendar.get(Calendar.MONTH) + 1;                             //获取未来一个月
        if (month > 12) {
            month = 1;
        }
        // The long multiplication keeps the millisecond offset from overflowing int for longer
        // lead times. For example, a lead time of 3 days adds 259,200,000 ms to now.
        Date date1 = new Date(date.getTime() + actualSupplyLeadTime * 24 * 60 * 60 * 1000L);       //当前时间加上备货天数
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String m;
        if (month < 10) {
            m = "-0" + month;
        } else {
            m = "-" + month;
        }

        try {
            // date2 is midnight on the 1st of next month, the default start when the lead time
            // ends before it.
            Date date2 = simpleDateFormat1.parse(year + m + "-01 00:00:00");    //下个月第一天
            String startDay;
            String endDay = "";
            int month1 = 0;
            // Example: if the lead time ends on the 2nd of next month, date1 is after date2, so
            // startDay is "02". If it ends earlier, startDay stays "01".
            if (date1.getTime() > date2.getTime()) {
                calendar.setTime(date1);                                        //设置起始时间
                int day = calendar.get(Calendar.DATE);                          //获取天数
                if (day < 10) {
                    startDay = "0" + day;
                } else {
                    startDay = "" + day;
                }

                // month1 is the month of date1 for one month, or the month after next for two
                // months; the matching month's last day is the end.
                switch (tag) {
                    case 1: //选择一个月
                        month1 = calendar.get(Calendar.MONTH) + 1;
                        endDay = DateFormate.getLastDayOfMonth(year, month1);
                        btnRefillMilkDate.setText(month1 + "月" + startDay + "日" + "-" + month1 + "月" + endDay + "日");
                        break;
                    case 2: //选择两个月
                        // For December, month1 becomes 13 when the last day is looked up and is
                        // then wrapped to 1 for the label.
                        month1 = month + 1;
                        endDay = DateFormate.getLastDayOfMonth(year, month1);
                        if (month1 > 12) {
                            month1 = 1;
                        }
                        btnRefillMilkDate.setText(month + "月" + startDay + "日" + "-" + month1 + "月" + endDay + "日");
                        break;
                }
            } else {
                startDay = "01";
                switch (tag) {
                    case 1: //选择一个月
                        endDay = DateFormate.getLastDayOfMonth(year, month);
                        btnRefillMilkDate.setText(month + "月" + startDay + "日" + "-" + month + "月" + endDay + "日");
                        break;
                    case 2: //选择两个月
                        month1 = month + 1;
                        endDay = DateFormate.getLastDayOfMonth(year, month1);
                        if (month1 > 12) {
                            month1 = 1;
                        }
                        btnRefillMilkDate.setText(month + "月" + startDay + "日" + "-" + month1 + "月" + endDay + "日");
                        break;
                }
            }

            // The stored strings are "yyyy-MM-dd" and use year plus m, next month's number, for
            // the start.
            switch (tag) {
                case 1:
                    startTime = year + m + "-" + startDay;
                    endTime = year + m + "-" + endDay;
                    orderDays = DateFormate.daysBetween(startTime, endTime) + 1;    //获取总天数(含首尾两天)
                    break;
                case 2:
                    startTime = year + m + "-" + startDay;
                    String m1 = month1 < 10 ? "-0" + month1 : "-" + month1;
                    // When the start month is December, the end date falls in January, so the year
                    // is increased by one. A start in "-12" therefore ends in "-01" of the next
                    // year.
                    endTime = (m.contains("12") ? year + 1 : year) + m1 + "-" + endDay;
                    orderDays = DateFormate.daysBetween(startTime, endTime) + 1;    //获取总天数(含首尾两天)
                    break;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Numbering runs from 1 for Sunday to 7 for Saturday. Values outside 1–7 are ignored.
     */
    private void setWeekDayList(int weekDay) {
        switch (weekDay) {
            case 1:
                sundayList.add(weekDay);
                break;
            case 2:
                mondayList.add(weekDay);
                break;
            case 3:
                tuesdayList.add(weekDay);
                break;
            case 4:
                wednesdayList.add(weekDay);
                break;
            case 5:
                thursdayList.add(weekDay);
                break;
            case 6:
                fridayList.add(weekDay);
                break;
            case 7:
                saturdayList.add(weekDay);
                break;
        }
    }

    /**
     * Computes sumNum, the total units for one SKU in startTime..endTime, as onceTimeNum times the
     * number of delivery days for its type. The weekday lists are rebuilt on every call but only
     * used for type 4.
     */
    private void setprice(int type, int onceTimeNum, String customSendRule) {
        try {
            long dateStart = TimeUtils.dateToStamp(startTime);
            long dateEnd = TimeUtils.dateToStamp(endTime);

            // betweenDays returns every day in the range and getWeekType gives its weekday. These
            // fill the weekday lists; a parse failure is only logged and leaves the lists empty.
            ArrayList<String> numberList = TimeUtils.betweenDays(dateStart, dateEnd);//获取齐全的周期数组

            // Clearing first keeps one SKU's counts from adding to the previous SKU's.
            mondayList.clear();
            tuesdayList.clear();
            wednesdayList.clear();
            thursdayList.clear();
            fridayList.clear();
            saturdayList.clear();
            sundayList.clear();

            for (int num = 0; num < numberList.size(); num++) {
                setWeekDayList(TimeUtils.getWeekType(numberList.get(num)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.d("type", "" + type);

        // For any type outside 1–4, sumNum keeps the value from the previous call.
        switch (type) {
            case 1:                                                     //天天送
                sumNum = onceTimeNum * orderDays;
                break;
            case 2:                                                     //工作日配送(周一到周五包含)
                // Working days (Monday to Friday) in the range are counted by DateFormate, then
                // multiplied by the per-delivery quantity.
                int daysNum = DateFormate.getWorkdayTimeInDate(DateFormate.stringToDate(startTime), DateFormate.stringToDate(endTime));
                sumNum = onceTimeNum * daysNum;
                break;
            case 3:                                                     //隔日送
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                Date aDate = null;
                Date bDate = null;
                try {
                    aDate = date.parse(startTime);//日期对象
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    bDate = date.parse(endTime);//日期对象
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar startDay = new GregorianCalendar();
                Calendar endDay = new GregorianCalendar();
                try {
                    startDay.setTime(aDate);
                    endDay.setTime(bDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whole days between the dates, plus one, give the inclusive count n.
                // Every-other-day delivery starting on day one needs ceil(n / 2) deliveries: 31
                // days gives 16 and 30 gives 15.
                long time = 1000 * 3600 * 24;
                long diffTime = (endDay.getTimeInMillis() - startDay.getTimeInMillis()) / time;
                int diffTime2 = (int) Math.abs(diffTime);
                diffTime2 += 1;
                if (diffTime2 % 2 == 1) {
                    diffTime2 = diffTime2 / 2 + 1;
                } else {
                    diffTime2 = diffTime2 / 2;
                }
                sumNum = onceTimeNum * diffTime2;
                break;
            case 4:
                int count = 0;
                customDeliverySum = 0;
                // Each rule number minus one maps to a list: 0 is Sunday, 1 to 6 are Monday to
                // Saturday. This matches selectDate's 1-is-Sunday numbering.
                String[] customSendRuleList = customSendRule.split("-");
                for (count = 0; count < customSendRuleList.length; count++) {
                    // Example: rule "2-4-6" over a range with 4 Mondays, 5 Wednesdays and 4
                    // Fridays sums 13. With onceTimeNum 2, sumNum becomes 26.
                    if (Integer.parseInt(customSendRuleList[count]) - 1 == 1) {
                        customDeliverySum += mondayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 2) {
                        customDeliverySum += tuesdayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 3) {
                        customDeliverySum += wednesdayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 4) {
                        customDeliverySum += thursdayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 5) {
                        customDeliverySum += fridayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 6) {
                        customDeliverySum += saturdayList.size();
                    } else if (Integer.parseInt(customSendRuleList[count]) - 1 == 0) {
                        customDeliverySum += sundayList.size();
                    }
                }
                sumNum = onceTimeNum * customDeliverySum;
                break;
        }
    }

    /**
     * Opens DatePopupWindow with its first selectable day set to the earliest delivery date. When
     * the user confirms a range, the callback stores it as the active period and reprices all
     * SKUs.
     */
    private void createCustomDatePicker(View view) {
        try {
            //日期获取
            Date date = Calendar.getInstance().getTime();                     //获取现在当前时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date currentTime = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            Date cutOffDate = simpleDateFormat.parse(cutOffTime);
            Date date1;
            int supplyLeadTime1;
            Calendar calendar = Calendar.getInstance();

            supplyLeadTime1 = supplyLeadTime;
            int fiFlag = supplyLeadTime1;
            // Same cut-off rule as setMonth: at or after the cut-off time of day, the first
            // selectable day moves one day later.
            if (currentTime.getTime() >= cutOffDate.getTime()) {
                fiFlag = supplyLeadTime + 1;
            }
            Logger.d("supplyLeadTime", "" + supplyLeadTime);
            // This offset is computed in int milliseconds, unlike setMonth's long version.
            date1 = new Date(date.getTime() + fiFlag * 24 * 60 * 60 * 1000);
            // Passing the saved group/child positions lets the picker reopen with the previous
            // range selected. setInitDay(false) is sent to the picker as is.
            new DatePopupWindow.Builder(this, date1, view).setInitSelect(startGroup, startChild, endGroup, endChild).setInitDay(false).setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                @Override
                public void getDate(String startTime, String endTime, int finalStartGroup, int finalStartChild, int finalEndGroup, int finalEndChild) {
                    // The positions are saved before parsing, so they are kept even if the chosen
                    // dates fail to parse.
                    startGroup = finalStartGroup;
                    startChild = finalStartChild;
                    endGroup = finalEndGroup;
                    endChild = finalEndChild;

                    try {
                        //选择的时间
                        Date date = DateFormate.stringToDate(startTime);
                        Date setTime = DateFormate.stringToDate(endTime);
                        calendar.setTime(date);                                     //设置时间
                        int month = calendar.get(Calendar.MONTH) + 1;               //获取选择的月份
                        if (month > 12) {
                            month = 1;
                        }
                        int day = calendar.get(Calendar.DATE);                      //获取日
                        int year = calendar.get(Calendar.YEAR);                     //获取年

                        calendar.setTime(setTime);                                  //设置日期
                        int month1 = calendar.get(Calendar.MONTH) + 1;
                        if (month1 > 12) {
                            month1 = 1;
                        }
                        int day1 = calendar.get(Calendar.DATE);
                        int year1 = calendar.get(Calendar.YEAR);

                        // Month and day are zero-padded with a leading "-" so startTime and
                        // endTime come out as "yyyy-MM-dd".
                        String m;
                        if (month < 10) {
                            m = "-0" + month;
                        } else {
                            m = "-" + month;
                        }

                        String d;
                        if (day < 10) {
                            d = "-0" + day;
                        } else {
                            d = "-" + day;
                        }

                        String m1;
                        if (month1 < 10) {
                            m1 = "-0" + month1;
                        } else {
                            m1 = "-" + month1;
                        }

                        String d1;
                        if (day1 < 10) {
                            d1 = "-0" + day1;
                        } else {
                            d1 = "-" + day1;
                        }

                        // The label has no padding, for example "3月5日-4月20日", while the stored
                        // strings are padded.
                        btnRefillMilkDate.setText(month + "月" + day + "日" + "-" + month1 + "月" + day1 + "日");
                        RefillMilkActivity.this.startTime = year + m + d;
                        RefillMilkActivity.this.endTime = year1 + m1 + d1;
                        // orderDays must be set before setItem, because type-1 pricing multiplies
                        // by it.
                        orderDays = DateFormate.daysBetween(RefillMilkActivity.this.startTime, RefillMilkActivity.this.endTime) + 1;    //获取总天数(含首尾两天)
                        // Reprices every SKU for the new range, then marks the custom button as
                        // the active choice.
                        setItem();
                        btnRefillMilkCustomize.setTextColor(Color.parseColor("#FFFFFF"));
                        btnRefillMilkCustomize.setBackgroundResource(R.drawable.login_click);
                        btnRefillMilkTwoMonths.setTextColor(Color.parseColor("#F05328"));
                        btnRefillMilkTwoMonths.setBackgroundResource(R.drawable.btn_delivery_default);
                        btnRefillMilkAMonth.setTextColor(Color.parseColor("#F05328"));
                        btnRefillMilkAMonth.setBackgroundResource(R.drawable.btn_delivery_default);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).builder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
