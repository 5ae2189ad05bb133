/*
 * Runs a screen for pausing milk deliveries on one child sale order: it loads the order's goods,
 * lets the user tick goods, pick stop dates from a server-supplied list and choose one of three
 * delivery ways, then submits a stop order. Control moves through chained HTTP calls: the detail
 * reply builds the goods list and wires the click handlers, a goods tick resets every later
 * choice, the date row asks the server for allowed dates, and both the dates and the way trigger a
 * quantity request whose reply fills the submit button text and a uuid. The fields addGoodsList,
 * listDate, clickStopDeliveryType and format carry the choices between dialogs and requests, so
 * the order must be goods, then dates, then way, then a focus date for ways 2 and 3. Network
 * callbacks hand their UI changes back to the main thread.
 */
package deyi.delivery.activity.loader;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.StopGoodsListAdapter;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.MListView;
import deyi.delivery.view.TabGridView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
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
 * Implements View.OnClickListener itself, so the back button, the date row, the submit button, the
 * delivery-way row and both focus-date rows all pass through one onClick switch keyed on the view
 * id.
 */
public class StopMilkActivity extends BaseActivity implements View.OnClickListener {
    //返回
    private ImageView ivStopMilkBack;
    //进度条
    private ProgressBar pbStopMilk;
    //日期
    private RelativeLayout rlStopMilkDate;
    /**
     * Reset to the date prompt by setClickState; the chosen dates are shown in gvStopMilkDate
     * rather than here.
     */
    private TextView tvStopMilkSelectTime;
    //确定
    private Button btnStopMilkOk;
    //投递方式
    private RelativeLayout rlStopMilkDeliveryType;
    /**
     * Grid of the chosen stop dates, filled by the date dialog's OK button and hidden again
     * whenever the goods selection changes.
     */
    private TabGridView gvStopMilkDate;
    /**
     * Holds the picked focus date for way 2; showDatePickerDialog writes the same text into this
     * view and into tvStopMilkDelayDelivery.
     */
    private TextView tvStopMilkConcentratedDelivery;
    /**
     * Shows the label of the confirmed delivery way, or the plain prompt after a goods change.
     */
    private TextView tvStopMilkDeliveryType;
    private TextView tvStopMilkDelayDelivery;
    private ImageView ivStopMilkDelayDelivery;
    /**
     * Row made visible only under way 2; tapping it opens the focus-date picker.
     */
    private RelativeLayout rlStopMilkConcentratedDelivery;
    /**
     * Row made visible only under way 3; tapping it opens the same focus-date picker as the way-2
     * row.
     */
    private RelativeLayout rlStopMilkDelayDelivery;
    //商品列表
    private MListView lvStopGoodsDefault;

    /**
     * Read from the launching intent; when it is empty, getStopDetail sends nothing and the page
     * never binds its views or listeners.
     */
    private String childSaleOrderNo;
    /**
     * Confirmed delivery way: 0 means none yet, and 1, 2 or 3 match the three rows of toastDialog.
     * It is set only by that dialog's OK button and reset to 0 by setClickState.
     */
    private int clickStopDeliveryType = 0;
    /**
     * Stop dates the user ticked, held as the date strings shown in the date dialog. It is null
     * until the first date dialog opens, and each new date dialog replaces it with an empty list.
     */
    private ArrayList<String> listDate;
    /**
     * Last data object from the can-stop-date reply or the submit reply; each of them overwrites
     * it.
     */
    private JSONObject data;
    /**
     * JSON text of each ticked goods item, in tick order. Every entry must hold an id, which
     * setStopDetail, commitStopMilk and getStopNum read to build their request bodies.
     */
    private ArrayList<String> addGoodsList = new ArrayList<>();
    /**
     * Rows of the date dialog, rebuilt from stopDates on each can-stop-date reply; each row's type
     * follows its checkbox.
     */
    private ArrayList<DateType> listType;
    private DateType dateType;
    /**
     * Adapter of the date dialog most recently opened.
     */
    private StopDateAdapter adapter;
    /**
     * Stop portion count from the latest quantity reply, shown in the submit button text.
     */
    private int milk_num;
    /**
     * Goods array from the detail reply; when it has content, the three request builders add the
     * ids of the ticked goods.
     */
    private JSONArray goodList;
    /**
     * Parsed as a long for childOrderId and sent as text in the focus-range query; a non-numeric
     * value makes the date and submit requests throw before anything is sent.
     */
    private String childSaleOrderId;
    /**
     * Parsed as a long for the submit body's orderId.
     */
    private String saleOrderId;
    /**
     * Stored from the detail reply's data object.
     */
    private String shopCode;
    /**
     * Taken from cutOffTime inside the detail reply's couriersSettingShop object.
     */
    private String cutOffTime;
    /**
     * Filled from supplyLeadTime in couriersSettingShop, not from a field with this name.
     */
    private String stopLimitDate;
    /**
     * Read from the launching intent together with the other order numbers and ids.
     */
    private String saleOrderNo;
    /**
     * Token from the latest quantity reply and sent with the submit, so a submit carries whatever
     * uuid the last getStopNum reply held.
     */
    private String uuid;
    /**
     * Focus date as yyyy-MM-dd, set by the date picker and cleared to null by setClickState; the
     * submit check and the button text treat any non-empty value as a picked focus date.
     */
    private String format;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are not looked up here: initView and initListener run only after the detail
        // request returns goods, so until then the layout is shown without click handlers.
        setContentView(R.layout.activity_stop_milk);
        //控制状态栏
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        //获取上个页面传递来的值
        Intent intent = getIntent();
        // Extras are read only when ContentUtils.isContent accepts the intent; otherwise the order
        // numbers and ids stay null and the detail request is skipped.
        if (ContentUtils.isContent(intent)) {
            childSaleOrderNo = intent.getStringExtra("childSaleOrderNo");
            saleOrderNo = intent.getStringExtra("saleOrderNo");
            saleOrderId = intent.getStringExtra("saleOrderId");
            childSaleOrderId = intent.getStringExtra("childSaleOrderId");
        }

        //获取停奶详情数据
        getStopDetail();
    }

    /**
     * 点击监听
     */
    private void initListener() {
        //返回
        ivStopMilkBack.setOnClickListener(this);
        //日期
        rlStopMilkDate.setOnClickListener(this);
        //确定
        btnStopMilkOk.setOnClickListener(this);
        //投递方式
        rlStopMilkDeliveryType.setOnClickListener(this);
        //延后投递
        rlStopMilkDelayDelivery.setOnClickListener(this);
        //集中投递
        rlStopMilkConcentratedDelivery.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Passed to VdsAgent before the double-click check, so even taps that are then dropped
        // reach it.
        VdsAgent.onClick(this, view);
        // A tap that DoubleClickUtil judges too close to the previous one is ignored, for every
        // view handled in this switch.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.iv_stop_milk_back:
                finish();
                break;
            //日期
            case R.id.rl_stop_milk_date:
                // Allowed stop dates depend on which goods are ticked, so the server is asked only
                // once at least one goods item is selected.
                if (addGoodsList.size() > 0) {
                    try {
                        // setStopDetail requests the allowed dates and opens the date dialog only
                        // when the reply lists some.
                        setStopDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ContentUtils.showToast(getApplicationContext(), "请先选择商品");
                }
                break;
            //确定
            case R.id.btn_stop_milk_ok:
                // Submit needs ticked goods, a delivery way and at least one stop date, and the
                // tap does nothing otherwise. For ways 2 and 3, a focus date must also have been
                // picked.
                if (addGoodsList.size() > 0 && clickStopDeliveryType > 0 && listDate.size() > 0
                        && (clickStopDeliveryType == 1 || ContentUtils.isContent(format))) {
                    commitStopMilk();
                }
                break;
            //投递方式
            case R.id.rl_stop_milk_delivery_type:
                try {
                    // The way dialog needs ticked goods and at least one stop date; listDate is
                    // null until the first date dialog, which the null check covers.
                    if (addGoodsList.size() > 0) {
                        if (listDate != null && listDate.size() > 0) {
                            // toastDialog posts the dialog to the UI thread and catches its own
                            // errors.
                            toastDialog();
                        } else {
                            ContentUtils.showToast(getApplicationContext(), "请先选择停奶日期");
                        }
                    } else {
                        ContentUtils.showToast(getApplicationContext(), "请先选择商品");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //延后投递
            case R.id.rl_stop_milk_delay_delivery:
                // The way-3 row opens the picker only while way 3 is the confirmed way; otherwise
                // a toast asks for a way first.
                if (clickStopDeliveryType == 3) {
                    getFocusDateRange();
                } else {
                    ContentUtils.showToast(getApplicationContext(), "请先选择投递方式");
                }
                break;
            //集中投递
            case R.id.rl_stop_milk_concentrated_delivery:
                // The way-2 row follows the same rule, opening the picker only while way 2 is
                // confirmed.
                if (clickStopDeliveryType == 2) {
                    getFocusDateRange();
                } else {
                    ContentUtils.showToast(getApplicationContext(), "请先选择投递方式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 指定开始投递日期
     */
    private void getFocusDateRange() {
        // Without a child order id no request is made and the tap has no visible effect.
        if (ContentUtils.isContent(childSaleOrderId)) {
            //请求接口
            String requestUrl = "https://api.milk-delivery.example/order-center/api/v1/applet/returnOrder/stopOrderFocusDateRange?childSaleOrderId=" + childSaleOrderId;
            // GET request with the child order id in the query; the reply's data gives the first
            // and last dates the focus date may take.
            OkHttp3Utils.doGet(getApplicationContext(), requestUrl, new Callback() {
                // On a network failure the date picker does not open and a toast is shown.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), "加载失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        ResponseBody body = response.body();
                        JSONObject jsonObject = new JSONObject(body.string());
                        try {
                            //判断是否登陆过期，如果过期弹出Toast框(10001_0001)
                            String code = jsonObject.getString("code");
                            // The login-expired code only adds a dialog and parsing still
                            // continues; if data is then absent, getJSONObject throws a
                            // JSONException that is only printed, so no picker opens.
                            if ("10001_0001".equals(code)) {
                                StopMilkActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(StopMilkActivity.this);
                                    }
                                });
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        Logger.d("STOP_MILK_FOCUS_DATE_RANGE", "" + jsonObject);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Concatenating with an empty string turns the value into text whatever
                        // its JSON type.
                        final String focusDateStartDate = data.get("focusDateStartDate") + "";
                        final String focusDateEndDate = data.get("focusDateEndDate") + "";
                        // Both bounds must be non-empty text, otherwise the tap ends without a
                        // picker or message.
                        if (ContentUtils.isContent(focusDateStartDate) && ContentUtils.isContent(focusDateEndDate)) {
                            // The picker is a dialog, so it is opened on the UI thread rather than
                            // inside the network callback.
                            StopMilkActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDatePickerDialog(focusDateStartDate, focusDateEndDate);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 点击切换状态
     */
    private void setClickState() {
        // Available stop dates, stop quantity and delivery way all depend on which goods are
        // ticked, so any goods change clears them and returns the submit button to its plain
        // state. format is cleared, but the shown focus-date text is not reset here.
        if (ContentUtils.isContent(listDate)) {
            // listDate is cleared in place, so the grid adapter built on the same list loses its
            // dates too.
            listDate.clear();
        }
        btnStopMilkOk.setBackgroundResource(R.drawable.login_default);
        tvStopMilkSelectTime.setText("请选择停奶日期");
        tvStopMilkDeliveryType.setText("请选择");
        clickStopDeliveryType = 0;
        format = null;
        btnStopMilkOk.setText("提交");
        gvStopMilkDate.setVisibility(View.GONE);
        // Each visibility change in this method is also passed to VdsAgent right after it is made.
        VdsAgent.onSetViewVisibility((View) gvStopMilkDate, View.GONE);
        rlStopMilkDelayDelivery.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) rlStopMilkDelayDelivery, View.GONE);
        rlStopMilkConcentratedDelivery.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) rlStopMilkConcentratedDelivery, View.GONE);
    }

    /**
     * 查询停奶详情
     */
    private void getStopDetail() {
        // No request is sent when the intent carried no child order number.
        if (ContentUtils.isContent(childSaleOrderNo)) {
            try {
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("childSaleOrderNo", childSaleOrderNo);
                map.put("returnOrderType", 4);
                String json = gson.toJson(map);
                // The body is a JSON map of the child order number and the fixed returnOrderType
                // value; the reply's data holds shopCode, a couriersSettingShop object and
                // goodList.
                Logger.d("STOP_MILKParam", "" + json);
                //请求接口
                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.milk-delivery.example/order-center/api/v1/applet/delivery/getReturnApply", json, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        StopMilkActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without the detail the page has no goods to show, so a failed
                                // request closes it after the toast.
                                ContentUtils.showToast(getApplicationContext(), "加载失败");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        // An empty body is ignored, leaving the page without goods or handlers.
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("STOP_MILK", "" + jsonObject);
                                try {
                                    //判断是否登陆过期，如果过期弹出Toast框(10001_0001)
                                    String code = jsonObject.getString("code");
                                    // The login-expired dialog is shown but parsing continues;
                                    // this inner catch keeps a missing code from aborting the
                                    // parse.
                                    if ("10001_0001".equals(code)) {
                                        StopMilkActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(StopMilkActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                // A missing data or couriersSettingShop object throws here and the
                                // outer catch only prints it, so initView never runs.
                                JSONObject data = jsonObject.getJSONObject("data");
                                shopCode = data.get("shopCode") + "";
                                JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
                                cutOffTime = couriersSettingShop.get("cutOffTime") + "";
                                stopLimitDate = couriersSettingShop.get("supplyLeadTime") + "";
                                goodList = data.getJSONArray("goodList");
                                // An empty goods array likewise leaves the page unbound.
                                if (ContentUtils.isContent(goodList)) {
                                    // initView must run before initListener, because initListener
                                    // sets handlers on the view fields that initView looks up.
                                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //初始化布局控件
                                            initView(goodList);
                                            //点击监听
                                            initListener();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 指定开始投递日期
     */
    public void showDatePickerDialog(String focusDateStartDate, String focusDateEndDate) {
        // If either bound fails to parse, the method returns without showing a picker.
        Date minDate = null, maxDate = null;
        // Both bounds are read as yyyy-MM-dd text from the focus-range reply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            minDate = sdf.parse(focusDateStartDate);
            maxDate = sdf.parse(focusDateEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdata = new SimpleDateFormat("yyyy-MM-dd");
        // The picker opens on today's date; the min and max set below limit which days can be
        // chosen.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so one is added: month 2, day 5 of some
                        // year becomes year-3-5 here.
                        String mdate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        // yyyy-M-d accepts the unpadded text just built, and mdata then writes it
                        // back zero-padded, so year-3-5 becomes year-03-05 in format.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                        try {
                            Date date = sdf.parse(mdate);
                            format = mdata.format(date);
                            // Both focus-date rows get the text, though only the row for the
                            // confirmed way is visible.
                            tvStopMilkConcentratedDelivery.setText(format);
                            tvStopMilkDelayDelivery.setText(format);
                            // The quantity request is repeated so its reply can switch the button
                            // text to the counted form now that format is set.
                            getStopNum();
                            // Gives the submit button its active look at once; the getStopNum
                            // reply sets the background again.
                            btnStopMilkOk.setBackgroundResource(R.drawable.login_click);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //限定可选日期范围
        DatePicker start = datePickerDialog.getDatePicker();
        // Only days between the server's first and last focus dates can be picked.
        start.setMinDate(minDate.getTime());
        start.setMaxDate(maxDate.getTime());
        datePickerDialog.show();
        // The shown dialog is also passed to VdsAgent.showDialog.
        VdsAgent.showDialog((Dialog) datePickerDialog);
    }

    /**
     * 查询停奶可选停奶时间
     */
    private void setStopDetail() {
        // Every step runs inside this try, so a bad childSaleOrderId or goods text means no
        // request and no message.
        try {
            JSONObject jsonObject = new JSONObject();
            // childSaleOrderId must be numeric, since Long.parseLong throws otherwise.
            jsonObject.put("childOrderId", Long.parseLong(childSaleOrderId));
            // The goods ids come from addGoodsList, the ticked items, not from goodList; goodList
            // only decides whether details is added.
            if (ContentUtils.isContent(goodList)) {
                JSONArray detailList = new JSONArray();
                for (int i = 0; i < addGoodsList.size(); i++) {
                    String s = addGoodsList.get(i);
                    JSONObject jsonObject1 = new JSONObject(s);
                    JSONObject goodDetail = new JSONObject();
                    // id is read as text and reparsed, so the body carries a JSON number whether
                    // the goods JSON held it as a number or a string.
                    goodDetail.put("orderDetailId", Long.parseLong(jsonObject1.get("id") + ""));
                    detailList.put(goodDetail);
                }
                jsonObject.put("details", detailList);
            }
            // POST body is childOrderId plus details, one orderDetailId per ticked goods item;
            // ticking goods with ids 11 and 12 sends details as two objects with orderDetailId 11
            // and 12.
            Logger.d("param", "" + jsonObject);
            //请求接口
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.milk-delivery.example/order-center/api/v1/applet/delivery/getCanStopDate", "" + jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), "加载失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("STOP_MILK_DETAIL", "" + jsonObject);
                            try {
                                //判断是否登陆过期，如果过期弹出Toast框(10001_0001)
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(StopMilkActivity.this);
                                        }
                                    });
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                // The data field is overwritten here; commitStopMilk overwrites it
                                // again later.
                                data = jsonObject.getJSONObject("data");
                                if (ContentUtils.isContent(data)) {
                                    JSONArray stopDates = data.getJSONArray("stopDates");
                                    // A fresh list per reply, so rows ticked in an earlier dialog
                                    // start unticked again.
                                    listType = new ArrayList<>();
                                    for (int i = 0; i < stopDates.length(); i++) {
                                        // Each date starts unchecked, with its weekday label from
                                        // TimeUtils.getWeek.
                                        dateType = new DateType("" + stopDates.get(i), 0, TimeUtils.getWeek("" + stopDates.get(i)));
                                        listType.add(dateType);
                                    }

                                    // No allowed dates means no dialog and no message.
                                    if (listType.size() > 0) {
                                        //弹出日期告诉框
                                        toastDateDialog();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply whose data or stopDates is missing or of the wrong type
                                // ends here, and the server's msg text is shown as a toast.
                                StopMilkActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String msg = jsonObject.get("msg") + "";
                                            ContentUtils.showToast(getApplicationContext(), msg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停奶提交
     */
    private void commitStopMilk() {
        // Any exception while building the body, such as a non-numeric id, stops the submit
        // without a message.
        try {
            JSONObject object = new JSONObject();
            object.put("checkLimitDate", true);
            object.put("childOrderId", Long.parseLong(childSaleOrderId));
            //如果是指定开始投递日期，返回这个字段，格式yyyy-mm-dd
            if (clickStopDeliveryType == 2) {
                // Ways 2 and 3 both send the picked focus date under focusDeliveryDate; way 1
                // sends none.
                object.put("focusDeliveryDate", format);
            }
            //如果是延后投递，返回这个字段，格式yyyy-mm-dd
            if (clickStopDeliveryType == 3) {
                object.put("focusDeliveryDate", format);
            }
            // The way number itself is sent as deliveryWay.
            object.put("deliveryWay", clickStopDeliveryType);
            object.put("sourceChannel", 3);
            object.put("remark", "");
            // uuid is the value from the most recent getStopNum reply.
            object.put("uuid", uuid);
            // saleOrderId must be numeric, like childSaleOrderId above.
            object.put("orderId", Long.parseLong(saleOrderId));
            if (ContentUtils.isContent(goodList)) {
                JSONArray detailList = new JSONArray();
                for (int i = 0; i < addGoodsList.size(); i++) {
                    String s = addGoodsList.get(i);
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject goodDetail = new JSONObject();
                    goodDetail.put("orderDetailId", Long.parseLong(jsonObject.get("id") + ""));
                    detailList.put(goodDetail);
                }
                object.put("details", detailList);
            }
            // onClick allows a submit only with dates ticked, so stopDates is always present when
            // the call comes from there.
            if (listDate.size() > 0) {
                JSONArray stopDates = new JSONArray();
                for (int i = 0; i < listDate.size(); i++) {
                    stopDates.put(listDate.get(i));
                }
                object.put("stopDates", stopDates);
            }
            // The assembled stop order is then posted as JSON text.
            Logger.d("param", "" + object);
            //请求接口
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.milk-delivery.example/order-center/api/v1/applet/delivery/createStopOrder", "" + object, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure keeps the page open, so the user can submit again.
                    e.printStackTrace();
                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(getApplicationContext(), "停奶失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("STOP_MILK_COMMIT", "" + jsonObject);
                            try {
                                //判断是否登陆过期，如果过期弹出Toast框(10001_0001)
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(StopMilkActivity.this);
                                        }
                                    });
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            data = jsonObject.getJSONObject("data");
                            // Any non-empty data counts as success and closes the page.
                            if (ContentUtils.isContent(data)) {
                                StopMilkActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(), "停奶成功");
                                        finish();
                                    }
                                });
                            } else {
                                StopMilkActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(), "停奶失败");
                                        finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or lacks data, also ends in a failure toast
                            // and closes the page.
                            e.printStackTrace();
                            StopMilkActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "停奶失败");
                                    finish();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化布局
     */
    private void initView(JSONArray goodList) {
        //返回
        ivStopMilkBack = (ImageView) findViewById(R.id.iv_stop_milk_back);
        //进度条
        pbStopMilk = (ProgressBar) findViewById(R.id.pb_stop_milk);
        //日期
        rlStopMilkDate = (RelativeLayout) findViewById(R.id.rl_stop_milk_date);
        tvStopMilkSelectTime = (TextView) findViewById(R.id.tv_stop_milk_select_time);
        btnStopMilkOk = (Button) findViewById(R.id.btn_stop_milk_ok);
        //投递方式
        rlStopMilkDeliveryType = (RelativeLayout) findViewById(R.id.rl_stop_milk_delivery_type);
        rlStopMilkConcentratedDelivery = (RelativeLayout) findViewById(R.id.rl_stop_milk_concentrated_delivery);
        gvStopMilkDate = (TabGridView) findViewById(R.id.gv_stop_milk_date);
        tvStopMilkConcentratedDelivery = (TextView) findViewById(R.id.tv_stop_milk_concentrated_delivery);
        tvStopMilkDeliveryType = (TextView) findViewById(R.id.tv_stop_milk_delivery_type);
        //延后投递
        rlStopMilkDelayDelivery = (RelativeLayout) findViewById(R.id.rl_stop_milk_delay_delivery);
        ivStopMilkDelayDelivery = (ImageView) findViewById(R.id.iv_stop_milk_delay_delivery);
        tvStopMilkDelayDelivery = (TextView) findViewById(R.id.tv_stop_milk_delay_delivery);
        //商品列表
        lvStopGoodsDefault = (MListView) findViewById(R.id.lv_stop_goods_default);

        ArrayList<String> goodsList = new ArrayList<>();
        try {
            for (int i = 0; i < goodList.length(); i++) {
                goodsList.add(goodList.getJSONObject(i) + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reassigned on each call; the static field holds one GoodsType per goods item, all
        // unchecked at first.
        addGoodsListType = new ArrayList<>();
        try {
            GoodsType goodsType;
            for (int i = 0; i < goodList.length(); i++) {
                // Each entry keeps the goods item's JSON text, which becomes the string added to
                // addGoodsList when the item is ticked.
                goodsType = new GoodsType(goodList.get(i) + "", 0);
                addGoodsListType.add(goodsType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter gets addGoodsListType, and its listDatas rows are the ones whose type the
        // item listener below updates on each tap.
        StopGoodsListAdapter stopGoodsListAdapter = new StopGoodsListAdapter(StopMilkActivity.this, addGoodsListType);
        lvStopGoodsDefault.setAdapter(stopGoodsListAdapter);
        lvStopGoodsDefault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Each row's tag under the stopGoodsListAdapterViewHolderType key holds its
                // ViewHolder, which gives access to the row checkbox.
                StopGoodsListAdapter.ViewHolder viewHolder = (StopGoodsListAdapter.ViewHolder) view.getTag(R.integer.stopGoodsListAdapterViewHolderType);
                Logger.d("position", "" + position);
                // The checkbox is toggled first, and the new state decides whether the goods item
                // joins or leaves addGoodsList.
                viewHolder.cbStopGoods.toggle();
                if (viewHolder.cbStopGoods.isChecked()) {
                    stopGoodsListAdapter.listDatas.get(position).type = GoodsType.TYPE_CHECKED;
                    addGoodsList.add(stopGoodsListAdapter.listDatas.get(position).goodsData);
                    Logger.d("addGoodsList", "" + addGoodsList);
                } else {
                    stopGoodsListAdapter.listDatas.get(position).type = GoodsType.TYPE_NOCHECKED;
                    // remove(Object) drops the first equal JSON string, so each untick undoes
                    // exactly one earlier tick.
                    addGoodsList.remove(stopGoodsListAdapter.listDatas.get(position).goodsData);

                    Logger.d("addGoodsList", "" + addGoodsList);
                }
                //点击切换状态
                setClickState();
            }
        });
    }

    /**
     * 弹出日期告诉框
     */
    private void toastDateDialog() {
        // Posted to the UI thread because setStopDetail calls this from its network callback.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new empty list each time, so dates picked in an earlier dialog are
                    // discarded; the StopDateAdapter constructor clears it once more.
                    listDate = new ArrayList<>();
                    AlertDialog.Builder builder = new AlertDialog.Builder(StopMilkActivity.this);
                    View view = View.inflate(StopMilkActivity.this, R.layout.dialog_stop_date_select, null);
                    // The dialog cannot be cancelled, so its only exit is the OK button with at
                    // least one date ticked.
                    builder.setView(view).setCancelable(false).create();
                    AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM); //设置弹出的位置
                    // Width is set to the full display width so the bottom dialog spans the
                    // screen.
                    params.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
                    window.setAttributes(params);
                    window.setBackgroundDrawableResource(android.R.color.transparent); //设置透明
                    ListView lvStopDateSelect = (ListView) view.findViewById(R.id.lv_stop_date_select);
                    // The adapter adds and removes dates in listDate as rows are tapped.
                    adapter = new StopDateAdapter(listType, StopMilkActivity.this);
                    lvStopDateSelect.setAdapter(adapter);
                    Button btnStopDateSelectOk = (Button) view.findViewById(R.id.btn_stop_date_select_ok);
                    btnStopDateSelectOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // With no dates ticked, the grid is hidden, a toast is shown and the
                            // dialog stays open.
                            if (listDate.size() > 0) {
                                dialog.dismiss();
                                // Dates are sorted as strings, which orders them by day when they
                                // all share one zero-padded format.
                                Collections.sort(listDate);
                                gvStopMilkDate.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) gvStopMilkDate, View.VISIBLE);
                                // The grid adapter is built on listDate itself, so it shows the
                                // same list the quantity and submit requests send; getStopNum then
                                // asks for the stop quantity of these dates.
                                ArrayAdapter gvAdapter = new ArrayAdapter(StopMilkActivity.this, R.layout.item_stop_show_date, R.id.textView, listDate);
                                gvStopMilkDate.setAdapter(gvAdapter);
                                //获取停奶数量
                                getStopNum();
                            } else {
                                gvStopMilkDate.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility((View) gvStopMilkDate, View.GONE);
                                ContentUtils.showToast(getApplicationContext(), "请选择停奶日期");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 弹出投递方式提示框
     */
    private void toastDialog() {
        // Posted to the UI thread; onClick opens it only after goods and dates are chosen.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StopMilkActivity.this);
                    // One-slot array so the row listeners can change the pending way; it starts at
                    // the confirmed way, so OK without a tap keeps that way.
                    final int[] pickedType = {clickStopDeliveryType};
                    View view = View.inflate(StopMilkActivity.this, R.layout.dialog_stop_milk_type, null);
                    ImageView ivDialogStopMilkTypeBack = (ImageView) view.findViewById(R.id.iv_dialog_stop_milk_type_back);
                    final RelativeLayout rlDialogStopMilkConcentratedDelivery = (RelativeLayout) view.findViewById(R.id.rl_dialog_stop_milk_concentrated_delivery);
                    final ImageView ivDialogStopMilkConcentratedDelivery = (ImageView) view.findViewById(R.id.iv_dialog_stop_milk_concentrated_delivery);
                    final RelativeLayout rlDialogStopMilkdelayDelivery = (RelativeLayout) view.findViewById(R.id.rl_dialog_stop_milk_delay_delivery);
                    final ImageView ivDialogStopMilkDelayDelivery = (ImageView) view.findViewById(R.id.iv_dialog_stop_milk_delay_delivery);
                    final RelativeLayout rlDialogStopMilkdelayDelivery2 = (RelativeLayout) view.findViewById(R.id.rl_dialog_stop_milk_delay_delivery_2);
                    final ImageView ivDialogStopMilkDelayDelivery2 = (ImageView) view.findViewById(R.id.iv_dialog_stop_milk_delay_delivery_2);
                    Button btnDialogStopMilkTypeCancel = (Button) view.findViewById(R.id.btn_dialog_stop_milk_type_cancel);
                    Button btnDialogStopMilkTypeOk = (Button) view.findViewById(R.id.btn_dialog_stop_milk_type_ok);

                    // Unlike the date dialog this one stays cancelable, and cancelling leaves
                    // clickStopDeliveryType as it was.
                    builder.setView(view).create();
                    final AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM); //设置弹出的位置
                    params.width = window.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
                    window.setAttributes(params);
                    window.setBackgroundDrawableResource(android.R.color.transparent); //设置透明

                    ivDialogStopMilkTypeBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                        }
                    });

                    //延后投递
                    rlDialogStopMilkdelayDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The tapped way is held in pickedType and only takes effect when OK
                            // is pressed.
                            pickedType[0] = 1;

                            // The tapped row is highlighted, the other two rows get the default
                            // colour, and only the tapped row's tick icon stays visible.
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogStopMilkConcentratedDelivery.setBackgroundResource(R.color.colorDefault);
                            rlDialogStopMilkdelayDelivery2.setBackgroundResource(R.color.colorDefault);

                            ivDialogStopMilkDelayDelivery.setVisibility(View.VISIBLE);
                            ivDialogStopMilkConcentratedDelivery.setVisibility(View.GONE);
                            ivDialogStopMilkDelayDelivery2.setVisibility(View.GONE);
                        }
                    });

                    //集中投递
                    rlDialogStopMilkConcentratedDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Same pattern as the first row, with way 2 as the pending choice.
                            pickedType[0] = 2;

                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogStopMilkdelayDelivery.setBackgroundResource(R.color.colorDefault);
                            rlDialogStopMilkdelayDelivery2.setBackgroundResource(R.color.colorDefault);

                            ivDialogStopMilkConcentratedDelivery.setVisibility(View.VISIBLE);
                            ivDialogStopMilkDelayDelivery.setVisibility(View.GONE);
                            ivDialogStopMilkDelayDelivery2.setVisibility(View.GONE);
                        }
                    });

                    //指定日期延后投递
                    rlDialogStopMilkdelayDelivery2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Same pattern again, with way 3 as the pending choice.
                            pickedType[0] = 3;

                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogStopMilkdelayDelivery.setBackgroundResource(R.color.colorDefault);
                            rlDialogStopMilkConcentratedDelivery.setBackgroundResource(R.color.colorDefault);

                            ivDialogStopMilkDelayDelivery2.setVisibility(View.VISIBLE);
                            ivDialogStopMilkDelayDelivery.setVisibility(View.GONE);
                            ivDialogStopMilkConcentratedDelivery.setVisibility(View.GONE);
                        }
                    });

                    //取消
                    btnDialogStopMilkTypeCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                        }
                    });

                    //确定
                    btnDialogStopMilkTypeOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Only here does a pending choice become the confirmed way; getStopNum
                            // then refreshes the quantity and button for it.
                            clickStopDeliveryType = pickedType[0];
                            //获取停奶数量
                            getStopNum();
                            // With way 0, when no row was tapped and no way was confirmed before,
                            // no case matches and the dialog stays open.
                            switch (clickStopDeliveryType) {
                                case 1:
                                    tvStopMilkDeliveryType.setText("根据订单结束时间延后");
                                    rlStopMilkConcentratedDelivery.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkConcentratedDelivery, View.GONE);
                                    rlStopMilkDelayDelivery.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkDelayDelivery, View.GONE);
                                    // Way 1 needs no focus date, so the submit button gets its
                                    // active look at once.
                                    btnStopMilkOk.setBackgroundResource(R.drawable.login_click);
                                    dialog.dismiss();
                                    break;
                                case 2:
                                    tvStopMilkDeliveryType.setText("集中投递");
                                    // Way 2 shows its focus-date row and leaves the button look to
                                    // the getStopNum reply.
                                    rlStopMilkConcentratedDelivery.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkConcentratedDelivery, View.VISIBLE);
                                    rlStopMilkDelayDelivery.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkDelayDelivery, View.GONE);
                                    dialog.dismiss();
                                    break;
                                case 3:
                                    tvStopMilkDeliveryType.setText("指定日期延后投递");
                                    rlStopMilkConcentratedDelivery.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkConcentratedDelivery, View.GONE);
                                    // Way 3 does the same with the delay row.
                                    rlStopMilkDelayDelivery.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility((View) rlStopMilkDelayDelivery, View.VISIBLE);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取停奶数量
     */
    private void getStopNum() {
        // listDate must be non-null here; every call comes after a date dialog has created it, and
        // only JSONException is caught below.
        try {
            JSONObject jsonObject = new JSONObject();
            if (ContentUtils.isContent(goodList)) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < addGoodsList.size(); i++) {
                    String s = addGoodsList.get(i);
                    JSONObject jsonObject1 = new JSONObject(s);
                    // The ids are sent as found in the goods JSON, without the parse to long the
                    // other requests apply.
                    Object id = jsonObject1.get("id");
                    jsonArray.put(id);
                }
                jsonObject.put("orderDetailIds", jsonArray);
            }
            // stopDates is left out when no date is ticked.
            if (listDate.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < listDate.size(); i++) {
                    jsonArray.put(listDate.get(i));
                }
                jsonObject.put("stopDates", jsonArray);
            }

            // The ids and dates are then posted; the reply's data gives num and uuid.
            Logger.d("jsonObject", "" + jsonObject);
            //请求接口
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.milk-delivery.example/order-center/api/v1/applet/delivery/stop", "" + jsonObject, new Callback() {
                // Failures are ignored: the button keeps its previous text and look, and uuid
                // keeps its previous value.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("STOP_MILK_DETAIL", "" + jsonObject);
                            try {
                                //判断是否登陆过期，如果过期弹出Toast框(10001_0001)
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(StopMilkActivity.this);
                                        }
                                    });
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A missing num throws and skips the rest, so milk_num and uuid keep
                            // their old values.
                            milk_num = data.getInt("num");
                            uuid = data.get("uuid") + "";
                            try {
                                // Until a way is confirmed, the reply only updates milk_num and
                                // uuid.
                                if (clickStopDeliveryType > 0) {
                                    StopMilkActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A non-empty format means a focus date was picked at
                                            // some point. It survives later way changes until
                                            // setClickState clears it on a goods change.
                                            if (listDate.size() > 0 && ContentUtils.isContent(format)) {
                                                // With 3 dates ticked and num 6, the text shows 3
                                                // days and 6 portions after the submit label.
                                                btnStopMilkOk.setBackgroundResource(R.drawable.login_click);
                                                btnStopMilkOk.setText("提交 (停奶: " + listDate.size() + "天·" + milk_num + "份)");
                                            } else {
                                                // Without a focus date, way 1 with dates gives the
                                                // active look when goods are ticked and otherwise
                                                // leaves the look as it was; every other case gives
                                                // the plain look.
                                                if (clickStopDeliveryType == 1 && listDate.size() > 0) {
                                                    if (addGoodsList.size() > 0) {
                                                        btnStopMilkOk.setBackgroundResource(R.drawable.login_click);
                                                    }
                                                } else {
                                                    btnStopMilkOk.setBackgroundResource(R.drawable.login_default);
                                                }
                                                // The count suffix depends only on having dates, so
                                                // way 2 or 3 without a focus date still shows counts
                                                // on a plain-looking button.
                                                if (listDate.size() > 0) {
                                                    btnStopMilkOk.setText("提交 (停奶: " + listDate.size() + "天·" + milk_num + "份)");
                                                } else {
                                                    btnStopMilkOk.setText("提交");
                                                }
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择日期
     */
    public class StopDateAdapter extends BaseAdapter {
        /**
         * The same list object as the activity's listType, so row states written here persist
         * while the list scrolls.
         */
        private ArrayList<DateType> listType;
        private Context context;

        /**
         * Constructing the adapter clears the activity's listDate, so listDate must exist first
         * and any dates already in it are dropped.
         */
        public StopDateAdapter(ArrayList<DateType> listType, Context context) {
            listDate.clear();
            this.listType = listType;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listType.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 for every position; row data is read straight from listType in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                StopDateAdapter.ViewHolder viewHolder = null;
                // Rows are inflated once and recycled, with the ViewHolder kept in the tag to
                // avoid repeated lookups.
                if (convertView == null) {
                    viewHolder = new StopDateAdapter.ViewHolder();
                    convertView = View.inflate(context, R.layout.item_stop_date_list, null);
                    viewHolder.llStopDate = (LinearLayout) convertView.findViewById(R.id.ll_stop_date);
                    viewHolder.tvStopDate = (TextView) convertView.findViewById(R.id.tv_stop_date);
                    viewHolder.tvStopWeeks = (TextView) convertView.findViewById(R.id.tv_stop_weeks);
                    viewHolder.cbStopDate = (CheckBox) convertView.findViewById(R.id.cb_stop_date);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (StopDateAdapter.ViewHolder) convertView.getTag();
                }
                viewHolder.tvStopDate.setText(listType.get(position).date);
                // The checkbox is set from the row's stored type on every bind, so a recycled view
                // shows the state of its new row.
                if (listType.get(position).type == DateType.TYPE_CHECKED) {
                    viewHolder.cbStopDate.setChecked(true);
                } else {
                    viewHolder.cbStopDate.setChecked(false);
                }
                viewHolder.tvStopWeeks.setText(listType.get(position).week);
                StopDateAdapter.ViewHolder finalViewHolder = viewHolder;
                viewHolder.llStopDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The checkbox state before the toggle decides the change: checked means
                        // the date is removed, unchecked means it is added, so each date appears
                        // at most once while box and list agree.
                        if (finalViewHolder.cbStopDate.isChecked()) {
                            try {
                                // The shown date text, trimmed, is what goes into listDate.
                                String trim = finalViewHolder.tvStopDate.getText().toString().trim();
                                listDate.remove(trim);
                                Logger.d("listDate", "" + listDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                String trim = finalViewHolder.tvStopDate.getText().toString().trim();
                                listDate.add(trim);
                                Logger.d("listDate", "" + listDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Toggled after the list update, then copied into the row's type so a
                        // later bind keeps it.
                        finalViewHolder.cbStopDate.toggle();
                        if (finalViewHolder.cbStopDate.isChecked()) {
                            listType.get(position).type = DateType.TYPE_CHECKED;
                        } else {
                            listType.get(position).type = DateType.TYPE_NOCHECKED;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds a row's container, date text, weekday text and checkbox.
         */
        public class ViewHolder {
            LinearLayout llStopDate;
            TextView tvStopDate;
            TextView tvStopWeeks;
            CheckBox cbStopDate;

        }
    }

    /**
     * One row of the date dialog: the date text, its check state and its weekday label.
     */
    public class DateType {
        public static final int TYPE_NOCHECKED = 0; //未选
        public static final int TYPE_CHECKED = 1;    //点击了
        public String date;
        public int type;
        public String week;

        public DateType(String date, int type, String week) {
            this.date = date;
            this.type = type;
            this.week = week;
        }
    }

    /**
     * One row of the goods list: the goods item's JSON text and its check state.
     */
    public class GoodsType {
        public static final int TYPE_NOCHECKED = 0; //未选
        public static final int TYPE_CHECKED = 1;    //点击了
        public int type;
        public String goodsData;

        public GoodsType(String goodsData, int type) {
            this.type = type;
            this.goodsData = goodsData;
        }
    }

    /**
     * Static, so it is shared by every instance of this activity and replaced whenever initView
     * runs; StopGoodsListAdapter receives this list.
     */
    public static ArrayList<GoodsType> addGoodsListType;
}
