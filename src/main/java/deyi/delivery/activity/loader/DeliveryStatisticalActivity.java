/*
 * Shows per-item delivery counts and totals for a chosen date range, picked by month (six slots
 * from two months back to three ahead), by day (five slots from two days back to two ahead, plus
 * one picked day) or by a custom start and end date. Every selection overwrites the shared
 * startDate and endDate fields, then calls getDeliveryTotalSum to fill the selected slot's total
 * and getDatas(true) to reload the first list page; pulling up calls getDatas(false) to append the
 * next page. Both requests go through OkHttp3Utils callbacks and pass results to the UI thread
 * with runOnUiThread, where list results are dropped unless they come from the newest getDatas
 * call. Views must be bound in initView before initListener attaches the listeners, and tapping a
 * row opens DeliveryStatisticalDetailActivity with that item and the current range.
 */
package deyi.delivery.activity.loader;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryStatisticalListItem;
import deyi.delivery.adapter.DeliveryStatisticalListItemAdapter;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已发货统计
 */
public class DeliveryStatisticalActivity extends BaseActivity implements View.OnClickListener, DeliveryStatisticalListItemAdapter.InnerItemOnclickListener {
    private ImageView ivDeliveryStatisticalBack;
    /**
     * Label and underline of the monthly tab; onClick gives the label the highlight color at size
     * 20 and shows the underline when this tab is chosen, and reverts both when the daily tab is
     * chosen.
     */
    private TextView tvDeliveryStatisticalAll;
    private View vDeliveryStatisticalAll;
    /**
     * Daily tab counterparts of the two fields above; the tab clicks style the two tabs as a pair,
     * so after either click one underline is shown and the other hidden.
     */
    private TextView tvDeliveryStatisticalDaily;
    private View vDeliveryStatisticalDaily;
    private LinearLayout llDeliveryStatisticalAll;
    private LinearLayout llDeliveryStatisticalDaily;
    /**
     * Shown start of the custom range; set only once a picked range passes the start-not-after-end
     * check in showDatePickerDialog.
     */
    private TextView tvDeliveryStatisticalStartDate;
    private LinearLayout llDeliveryStatisticalStartDate;
    private ImageView ivDeliveryStatisticalStartDate;
    private TextView tvDeliveryStatisticalEndDate;
    private LinearLayout llDeliveryStatisticalEndDate;
    private ImageView ivDeliveryStatisticalEndDate;
    /**
     * Receives the total for a custom start and end range from getDeliveryTotalSum.
     */
    private TextView tvDeliveryStatisticalSum;
    /**
     * Shows when the last query was made, as yyyy-MM-dd HH:mm:ss; rewritten in onResume, on a
     * monthly tab click and whenever a range picker opens.
     */
    private TextView tvDeliveryStatisticalQueryDate;
    /**
     * Pull-to-refresh list in BOTH mode: pulling down reloads page 1, pulling up appends the next
     * page.
     */
    private PullToRefreshListView ptrLvDeliveryStatistical;
    /**
     * Loading layer; getDatas shows it with the loading text, and a list result, a failure, the
     * delayed handler or noDelivery hides it again.
     */
    private LinearLayout llDeliveryStatistical;
    private TextView tvDeliveryStatistical;
    private Button btnDeliveryStatistical;
    /**
     * Empty-state layout, shown by noDelivery and hidden when rows arrive or a tab is switched.
     */
    private LinearLayout llNoDeliveryStatistical;
    /**
     * Created only on the first non-empty list result, while pageNum is 1, so code that may run
     * before then checks it for null.
     */
    private DeliveryStatisticalListItemAdapter deliveryStatisticalListItemAdapter;
    /**
     * Rows shown by the adapter. Every clear and addAll runs on the UI thread, and getDatas
     * returns this same object, so datas refers to it after initView.
     */
    private ArrayList<DeliveryStatisticalListItem> deliveryStatisticalListItemList = new ArrayList<>();
    /**
     * Panel holding the custom start and end pickers; hidden at start and shown by the
     * custom-query tap.
     */
    private LinearLayout llDeliveryStatisticalCustomize;

    private ProgressBar pbDeliveryStatistical;

    /**
     * Day panel and custom day slot; the day panel is swapped with the month panel by the tab
     * clicks.
     */
    private LinearLayout llDeliveryStatisticalDay, llDeliveryStatisticalDayCustomer;
    private LinearLayout llDeliveryStatisticalCustomer, llDeliveryStatisticalMonth;
    /**
     * Five day slots: slot n covers today shifted by n - 3 days, so slot 1 is two days ago and
     * slot 5 two days ahead.
     */
    private LinearLayout llDeliveryStatisticalDay1, llDeliveryStatisticalDay2, llDeliveryStatisticalDay3, llDeliveryStatisticalDay4, llDeliveryStatisticalDay5;
    /**
     * Day labels in MM-dd form; the sixth belongs to the custom day slot and shows the picked
     * month-day or its default text.
     */
    private TextView tvDeliveryStatisticalDay1, tvDeliveryStatisticalDay2, tvDeliveryStatisticalDay3, tvDeliveryStatisticalDay4, tvDeliveryStatisticalDay5, tvDeliveryStatisticalDay6;
    /**
     * Icon of the custom day slot, hidden while a picked day is shown and restored by
     * setSelectDay.
     */
    private ImageView ivDeliveryStatisticalDay6;
    private TextView tvDeliveryStatisticalDay1Sum, tvDeliveryStatisticalDay2Sum, tvDeliveryStatisticalDay3Sum, tvDeliveryStatisticalDay4Sum, tvDeliveryStatisticalDay5Sum, tvDeliveryStatisticalDay6Sum;
    private LinearLayout llDeliveryStatisticalMonthly;
    /**
     * Six month slots: slot 3 is the current month, slots 1 and 2 the two before it, slots 4 to 6
     * the three after it, wrapping across year ends.
     */
    private LinearLayout llDeliveryStatisticalMonth1, llDeliveryStatisticalMonth2, llDeliveryStatisticalMonth3, llDeliveryStatisticalMonth4, llDeliveryStatisticalMonth5, llDeliveryStatisticalMonth6;
    private TextView tvDeliveryStatisticalMonth1, tvDeliveryStatisticalMonth2, tvDeliveryStatisticalMonth3, tvDeliveryStatisticalMonth4, tvDeliveryStatisticalMonth5, tvDeliveryStatisticalMonth6;
    private TextView tvDeliveryStatisticalMonth1Sum, tvDeliveryStatisticalMonth2Sum, tvDeliveryStatisticalMonth3Sum, tvDeliveryStatisticalMonth4Sum, tvDeliveryStatisticalMonth5Sum, tvDeliveryStatisticalMonth6Sum;
    /**
     * Slot views kept in slot order so setSelectMonth and setSelectDay can highlight one slot and
     * reset the rest in a single loop; the custom day views are not part of the day groups.
     */
    private ArrayList<TextView> monthList, monthSumList, dayList, daySumList;
    /**
     * Formatter for the query time label; built in initView, which runs in onCreate before
     * onResume reads it.
     */
    private SimpleDateFormat queryFormat;
    /**
     * Range sent by both requests and passed to the detail screen; every slot or picker selection
     * overwrites both before requesting. The text form depends on the source, e.g. zero-padded
     * from initView and initDate, unpadded month from the month slots.
     */
    private String startDate;
    private String endDate;

    /**
     * Custom-range picks held apart from startDate and endDate and copied into them only when
     * start is not after end. Seeded in initView with the current month so the first pick in
     * either picker has a counterpart to compare with.
     */
    private String startFormat;
    private String endFormat;
    /**
     * Result of the latest getDatas call, which is deliveryStatisticalListItemList itself, so
     * clearing it clears the shown rows.
     */
    private ArrayList<DeliveryStatisticalListItem> datas;

    /**
     * Delayed UI step for list results once the adapter exists: whatever message arrives, it shows
     * the list, hides the loading layer, refreshes the adapter and ends the pull-to-refresh state.
     * It is only posted while pageNum is above 1, which happens only after the adapter was
     * created, so the adapter is not null here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ptrLvDeliveryStatistical.setVisibility(View.VISIBLE);
            // Each visibility or click call here is paired with a VdsAgent call that hands the
            // same view and value to the GrowingIO SDK.
            VdsAgent.onSetViewVisibility(ptrLvDeliveryStatistical, View.VISIBLE);
            llDeliveryStatistical.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.GONE);
            deliveryStatisticalListItemAdapter.notifyDataSetChanged();
            ptrLvDeliveryStatistical.onRefreshComplete();
        }
    };

    /**
     * Page number of the list request; reset to 1 on a reload, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Raised by each getDatas call on the main thread. A list response applies its rows only when
     * it belongs to the latest call.
     */
    private int listRequestSeq = 0;
    /**
     * Stays 1 until the first non-empty list result creates and attaches the adapter, then becomes
     * 2 for the rest of the activity's life; it chooses between direct adapter setup and the
     * delayed mHandler path.
     */
    private int pageNum = 1;
    /**
     * Selected tab, 1 for monthly and 2 for daily; tapping the tab already selected returns at
     * once, so nothing is reloaded. Starts at 1 to match the monthly default set in initView.
     */
    private int tag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_statistical);
        //设置状态栏浅色模式
        initWindow();
        // Order matters: initView binds the views and starts the first requests, and initListener
        // then attaches listeners to those views, which would still be null if the two calls were
        // swapped.
        initView();
        //设置监听
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the query time each time the screen returns to the front.
        try {
            Date date = new Date();
            tvDeliveryStatisticalQueryDate.setText("查询时间：" + queryFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置监听
     */
    private void initListener() {
        // 全部
        llDeliveryStatisticalAll.setOnClickListener(this);
        // Daily tab row; like every row registered here, its taps reach onClick, which dispatches
        // on the view id.
        llDeliveryStatisticalDaily.setOnClickListener(this);
        // 开始时间选择
        llDeliveryStatisticalStartDate.setOnClickListener(this);
        // 结束时间选择
        llDeliveryStatisticalEndDate.setOnClickListener(this);
        llDeliveryStatisticalCustomize.setOnClickListener(this);

        // Month slots 1 to 6; each case in onClick works out its own month and year from today.
        llDeliveryStatisticalMonth1.setOnClickListener(this);
        llDeliveryStatisticalMonth2.setOnClickListener(this);
        llDeliveryStatisticalMonth3.setOnClickListener(this);
        llDeliveryStatisticalMonth4.setOnClickListener(this);
        llDeliveryStatisticalMonth5.setOnClickListener(this);
        llDeliveryStatisticalMonth6.setOnClickListener(this);
        //自定义
        llDeliveryStatisticalCustomer.setOnClickListener(this);
        //每月
        llDeliveryStatisticalMonthly.setOnClickListener(this);
        // Day slots 1 to 5; onClick maps them to initDate offsets 2, 1, 0, -1 and -2.
        llDeliveryStatisticalDay1.setOnClickListener(this);
        llDeliveryStatisticalDay2.setOnClickListener(this);
        llDeliveryStatisticalDay3.setOnClickListener(this);
        llDeliveryStatisticalDay4.setOnClickListener(this);
        llDeliveryStatisticalDay5.setOnClickListener(this);


        llDeliveryStatisticalMonth.setOnClickListener(this);
        llDeliveryStatisticalDay.setOnClickListener(this);
        // The custom day slot opens showDatePickerDayDialog from onClick.
        llDeliveryStatisticalDayCustomer.setOnClickListener(this);


        // Pull down reloads from page 1 and replaces the rows; pull up requests the next page and
        // appends. Both store the returned list in datas, which is the same list.
        ptrLvDeliveryStatistical.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrLvDeliveryStatistical.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ptrLvDeliveryStatistical, View.VISIBLE);
                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrLvDeliveryStatistical.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ptrLvDeliveryStatistical, View.VISIBLE);
                datas = getDatas(false);
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        ivDeliveryStatisticalBack = findViewById(R.id.iv_delivery_statistical_back);

        llDeliveryStatisticalAll = findViewById(R.id.ll_delivery_statistical_all);
        tvDeliveryStatisticalAll = findViewById(R.id.tv_delivery_statistical_all);
        vDeliveryStatisticalAll = findViewById(R.id.v_delivery_statistical_all);

        llDeliveryStatisticalDaily = findViewById(R.id.ll_delivery_statistical_daily);
        tvDeliveryStatisticalDaily = findViewById(R.id.tv_delivery_statistical_daily);
        vDeliveryStatisticalDaily = findViewById(R.id.v_delivery_statistical_daily);

        tvDeliveryStatisticalStartDate = findViewById(R.id.tv_delivery_statistical_start_date);
        llDeliveryStatisticalStartDate = findViewById(R.id.ll_delivery_statistical_start_date);

        tvDeliveryStatisticalEndDate = findViewById(R.id.tv_delivery_statistical_end_date);
        llDeliveryStatisticalEndDate = findViewById(R.id.ll_delivery_statistical_end_date);

        tvDeliveryStatisticalSum = findViewById(R.id.tv_delivery_statistical_sum);
        pbDeliveryStatistical = findViewById(R.id.pb_delivery_statistical);

        tvDeliveryStatisticalQueryDate = findViewById(R.id.tv_delivery_statistical_query_date);
        ptrLvDeliveryStatistical = findViewById(R.id.ptr_lv_delivery_statistical);
        llNoDeliveryStatistical = findViewById(R.id.ll_no_delivery_statistical);

        ivDeliveryStatisticalStartDate = findViewById(R.id.iv_delivery_statistical_start_date);
        ivDeliveryStatisticalEndDate = findViewById(R.id.iv_delivery_statistical_end_date);

        llDeliveryStatisticalCustomize = findViewById(R.id.ll_delivery_statistical_Customize);

        llDeliveryStatisticalDay = findViewById(R.id.ll_delivery_statistical_day);
        llDeliveryStatisticalDayCustomer = findViewById(R.id.ll_delivery_statistical_day_customer);

        //日月查询
        initLLAndTV();

        // The slot views were bound by initLLAndTV just above; the month label setup further down
        // writes to them, so that call must stay before it.
        llDeliveryStatisticalMonthly = findViewById(R.id.ll_delivery_statistical_monthly);

        llDeliveryStatisticalCustomer = findViewById(R.id.ll_delivery_statistical_customer);
        llDeliveryStatisticalMonth = findViewById(R.id.ll_delivery_statistical_month);


        llDeliveryStatistical = findViewById(R.id.ll_delivery_statistical);
        tvDeliveryStatistical = findViewById(R.id.tv_delivery_statistical);
        btnDeliveryStatistical = findViewById(R.id.btn_delivery_statistical);
        // BOTH makes the list fire both the pull-down and pull-up callbacks set in initListener.
        ptrLvDeliveryStatistical.setMode(PullToRefreshBase.Mode.BOTH);

        //默认显示
        llDeliveryStatistical.setVisibility(View.VISIBLE);
        // The loading layer starts visible until the first list result or failure hides it.
        VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.VISIBLE);

        ivDeliveryStatisticalBack.setOnClickListener(this);

        // The custom range panel starts hidden, since the monthly view is the default.
        llDeliveryStatisticalCustomize.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llDeliveryStatisticalCustomize, View.GONE);

        Date date = new Date();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

        queryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {//每月 默认
            // Default range is the whole current month: first day as yyyy-MM-01, last day from
            // Utils.getSupportEndDayofMonth formatted as yyyy-MM-dd.
            startDate = monthFormat.format(date) + "-01";
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Calendar months start at 0, hence the + 1 to get 1 to 12.
            int month = cal.get(Calendar.MONTH) + 1;
            endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, month));

            // Seeds the custom picks so the first custom pick can be compared against the current
            // month.
            startFormat = startDate;
            endFormat = endDate;

            // Month labels wrap around the year: in month 1, slot 1 shows 1 - 2 + 12 = 11 and slot
            // 2 shows 12; in month 11, slot 5 shows 11 + 2 - 12 = 1 and slot 6 shows 2.
            tvDeliveryStatisticalMonth1.setText((month - 2) < 1 ? (month - 2 + 12) + "月" : (month - 2) + "月");
            tvDeliveryStatisticalMonth2.setText((month - 1) < 1 ? (month - 1 + 12) + "月" : (month - 1) + "月");
            tvDeliveryStatisticalMonth3.setText(month + "月");
            tvDeliveryStatisticalMonth4.setText((month + 1) > 12 ? (month + 1 - 12) + "月" : (month + 1) + "月");
            tvDeliveryStatisticalMonth5.setText((month + 2) > 12 ? (month + 2 - 12) + "月" : (month + 2) + "月");
            tvDeliveryStatisticalMonth6.setText((month + 3) > 12 ? (month + 3 - 12) + "月" : (month + 3) + "月");

            tvDeliveryStatisticalQueryDate.setText("查询时间：" + queryFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First load of page 1 for the default month; the returned list is kept in datas.
        datas = getDatas(true);

        // The total for the default month goes into slot 3, the current-month slot.
        getDeliveryTotalSum(tvDeliveryStatisticalMonth3Sum);
    }

    /**
     * 数量总计
     */
    private void getDeliveryTotalSum(TextView tvMonthSum) {
        // Fetches one number, the total for startDate to endDate, and writes it with a trailing
        // unit mark into whichever TextView the caller passed, so the total lands in the slot just
        // selected. The request is sent only when ContentUtils.isContent accepts both dates; a
        // failed call is ignored and the view keeps its old text.
        String addressUrl = "https://api.example/order-center/api/v1/applet/delivery/order/totalNum";
        // CommonUrl adds the range as startDate and endDate together with its shared parameters.
        String url = new CommonUrl(getApplicationContext()).addCommonParams(addressUrl, "startDate", startDate, "endDate", endDate);
        if (ContentUtils.isContent(startDate) && ContentUtils.isContent(endDate)) {
            OkHttp3Utils.doGet(this, url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            // The body is read once with string(); a parse failure lands in the
                            // outer catch and leaves the view unchanged.
                            JSONObject jsonObject = new JSONObject(body.string());

                            // Kept in its own try so a missing code field does not stop the total
                            // from being shown.
                            try {
                                String code = jsonObject.getString("code");
                                // This one response code makes Utils.toastDialog run on the UI
                                // thread; the total is still read and written afterwards.
                                if ("10001_0001".equals(code)) {
                                    DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Utils.toastDialog(DeliveryStatisticalActivity.this);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Logger.d("DELIVERY_STATISTICAL_SUM", jsonObject + "");
                            // data is turned into text by concatenation, so a number or a string
                            // both work; a missing data field makes JSONObject.get throw, which
                            // ends in the outer catch.
                            String data = jsonObject.get("data") + "";
                            // View updates must run on the UI thread, hence runOnUiThread from the
                            // network callback.
                            DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    tvMonthSum.setText(data + "份");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Starts one list request for the current range and returns at once with the shared list,
     * which is filled later. flag true resets to page 1 and replaces the rows; false asks for page
     * + 1 and appends. Each call takes a new sequence number, and each UI-thread step of its
     * response returns early unless that number is still the latest, so rows for an older
     * selection cannot overwrite a newer one.
     */
    private ArrayList<DeliveryStatisticalListItem> getDatas(boolean flag) {

        // The loading layer and its text are shown on every call, pull-up included.
        llDeliveryStatistical.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.VISIBLE);
        tvDeliveryStatistical.setText("正在加载......");

        // Example: after two pull-ups page is 3; a tab or slot tap then sets it back to 1.
        if (flag) {
            page = 1;
        } else {
            page = page + 1;
        }

        //取值
        String deliveryUrl = "https://api.example/order-center/api/v1/applet/delivery/order/list";
        // Page size is fixed at 10 rows.
        String url = new CommonUrl(getApplicationContext()).addCommonParams(deliveryUrl, "startDate", startDate, "endDate", endDate, "page", page + "", "size", "10");
        // Captured per call so each callback can tell whether a newer getDatas call has replaced
        // it.
        final int requestSeq = ++listRequestSeq;

        OkHttp3Utils.doGet(this, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stale failure: a newer request now owns the page counter and the views,
                        // so nothing is touched.
                        if (requestSeq != listRequestSeq) {
                            return;
                        }
                        // A later page that could not be loaded is requested again on the next pull up.
                        if (!flag) {
                            page = page - 1;
                        }
                        // The loading layer is hidden and the refresh ended, while rows already
                        // shown stay.
                        llDeliveryStatistical.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.GONE);
                        ptrLvDeliveryStatistical.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    JSONObject jsonObject;
                    try {
                        // A body that is not JSON, or that lacks data or content, ends in the
                        // catch below and shows the empty state.
                        jsonObject = new JSONObject(body.string());

                        // Same code check as in getDeliveryTotalSum, kept apart so the rows are
                        // still processed.
                        try {
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Utils.toastDialog(DeliveryStatisticalActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logger.d("DELIVERY_STATISTICAL", jsonObject + "");
                        JSONObject data = jsonObject.getJSONObject("data");
                        //商品集合
                        JSONArray content = data.getJSONArray("content");

                        // Rows are built into this local list in the callback, so the shared list
                        // is only changed later on the UI thread.
                        final ArrayList<DeliveryStatisticalListItem> pageItems = new ArrayList<>();
                        if (content.length() > 0) {
                            for (int i = 0; i < content.length(); i++) {
                                // Each entry must be a JSON object; mainPicture, skuCode and
                                // skuName are cast to String, so a value of another type throws
                                // and the whole page falls to the catch, while num and
                                // deliveryDate are concatenated into text and accept numbers too.
                                JSONObject itemProduct = (JSONObject) content.get(i);
                                //图
                                String deliveryMainPicture = (String) itemProduct.get("mainPicture");
                                //数量
                                String deliveryNum = itemProduct.get("num") + "";
                                //商品编码
                                String skuCode = (String) itemProduct.get("skuCode");
                                //商品名
                                String skuName = (String) itemProduct.get("skuName");
                                //时间
                                String deliveryDate = itemProduct.get("deliveryDate") + "";
                                //添加单个商品信息
                                pageItems.add(new DeliveryStatisticalListItem(skuName, deliveryNum, deliveryMainPicture, deliveryDate, skuCode));
                            }
                            //listView
                            DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Older requests drop their rows here, so only the newest
                                    // selection fills the list.
                                    if (requestSeq != listRequestSeq) {
                                        return;
                                    }
                                    // A reload replaces the rows; a pull-up page goes after them.
                                    // Example: with 3 rows shown, a pull-up page of 10 leaves the
                                    // list with 13.
                                    if (flag) {
                                        deliveryStatisticalListItemList.clear();
                                    }
                                    deliveryStatisticalListItemList.addAll(pageItems);
                                    // Still null until the first non-empty result reaches the
                                    // branch below.
                                    if (deliveryStatisticalListItemAdapter != null) {
                                        deliveryStatisticalListItemAdapter.notifyDataSetChanged();
                                    }
                                    llNoDeliveryStatistical.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llNoDeliveryStatistical, View.GONE);
                                    // First rows ever: bind a new adapter to the shared list, show
                                    // the list, hide the loading layer and register this activity
                                    // for row taps. pageNum then stays at 2, so later results take
                                    // the delayed mHandler path.
                                    if (pageNum == 1) {
                                        llDeliveryStatistical.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.GONE);
                                        ptrLvDeliveryStatistical.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(ptrLvDeliveryStatistical, View.VISIBLE);
                                        deliveryStatisticalListItemAdapter = new DeliveryStatisticalListItemAdapter(DeliveryStatisticalActivity.this, deliveryStatisticalListItemList);
                                        ptrLvDeliveryStatistical.setAdapter(deliveryStatisticalListItemAdapter);
                                        deliveryStatisticalListItemAdapter.setOnInnerItemOnClickListener(DeliveryStatisticalActivity.this);

                                        pageNum++;

                                    } else {
                                        // Later results let mHandler show the list and end the
                                        // refresh 500 ms from now.
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                        } else {
                            // Empty page: a reload clears the old rows, while an empty pull-up
                            // page keeps them.
                            DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (requestSeq != listRequestSeq) {
                                        return;
                                    }
                                    if (flag) {
                                        deliveryStatisticalListItemList.clear();
                                        if (deliveryStatisticalListItemAdapter != null) {
                                            deliveryStatisticalListItemAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Once an adapter exists, the result is shown through mHandler
                                    // as an empty or unchanged list; before that, noDelivery shows
                                    // the empty state.
                                    if (pageNum > 1) {
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    } else {
                                        noDelivery();
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any parse or cast failure shows the empty state; noDelivery posts itself
                        // to the UI thread, so it can be called here from the callback.
                        e.printStackTrace();
                        noDelivery();
                    }
                }
            }
        });
        // Returned before the request completes; callers keep the reference in datas.
        return deliveryStatisticalListItemList;
    }

    /**
     * 无数据
     */
    private void noDelivery() {
        // Empty state: hides the list and the loading layer, shows the no-data layout and ends any
        // pull-to-refresh. Wrapped in runOnUiThread so it works when called from the network
        // callback as well as from the UI thread.
        DeliveryStatisticalActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                ptrLvDeliveryStatistical.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ptrLvDeliveryStatistical, View.GONE);
                llNoDeliveryStatistical.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llNoDeliveryStatistical, View.VISIBLE);
                //加载图标没有消除
                llDeliveryStatistical.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatistical, View.GONE);
                ptrLvDeliveryStatistical.onRefreshComplete();
            }
        });
    }


    /**
     * 开始和结束时间
     *
     * @param states 1开始时间
     *               2 结束时间
     */
    public void showDatePickerDialog(final int states) {
        // The dialog opens on today's date; the choice is applied only in onDateSet, not when the
        // dialog is shown.
        Calendar date = Calendar.getInstance();
        final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        //传回数据格式化
                        String formatDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        // DatePicker months start at 0, hence the + 1. The text is parsed with
                        // yyyy-M-d and reformatted as yyyy-MM-dd, e.g. year Y, month index 2, day
                        // 5 gives Y-3-5 and then Y-03-05.
                        SimpleDateFormat falseFormat = new SimpleDateFormat("yyyy-M-d");
                        try {
                            Date dateTimeFormat = falseFormat.parse(formatDate);
                            if (states == 1) {
                                // The new start is stored in startFormat before the check, so even
                                // a refused start is what a later end pick is compared with.
                                startFormat = dayFormat.format(dateTimeFormat);
                                long startTime = dayFormat.parse(startFormat).getTime();
                                long endTime = dayFormat.parse(endFormat).getTime();
                                // Only a start strictly after the end is refused; equal dates give
                                // a one-day range.
                                if (startTime > endTime) {
                                    ContentUtils.showToast(getApplicationContext(), "开始时间不能大于结束时间");
                                } else {
                                    // Accepted: both picks become the live range, the labels show
                                    // them, and the list and the custom total are reloaded.
                                    startDate = startFormat;
                                    endDate = endFormat;
                                    tvDeliveryStatisticalStartDate.setText(startFormat);
                                    tvDeliveryStatisticalEndDate.setText(endFormat);
                                    //重新刷新
                                    datas = getDatas(true);
                                    //总份数
                                    getDeliveryTotalSum(tvDeliveryStatisticalSum);
                                }
                            } else if (states == 2) {
                                endFormat = dayFormat.format(dateTimeFormat);
                                // The end time comes from the parsed pick directly; it equals
                                // reparsing endFormat, since both parse to midnight of the same
                                // day.
                                long endTime = dateTimeFormat.getTime();
                                long startTime = dayFormat.parse(startFormat).getTime();
                                if (startTime > endTime) {
                                    ContentUtils.showToast(getApplicationContext(), "开始时间不能大于结束时间");
                                } else {
                                    startDate = startFormat;
                                    endDate = endFormat;
                                    tvDeliveryStatisticalStartDate.setText(startFormat);
                                    tvDeliveryStatisticalEndDate.setText(endFormat);
                                    //重新刷新
                                    datas = getDatas(true);
                                    //总份数
                                    getDeliveryTotalSum(tvDeliveryStatisticalSum);
                                }
                            }
                        } catch (ParseException e) {
                            // A parse failure leaves the range and the labels unchanged.
                            e.printStackTrace();
                        }
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));
        datePickerDialog.getDatePicker();
        datePickerDialog.show();
        VdsAgent.showDialog((Dialog) datePickerDialog);

        // The query time is stamped when the dialog opens, before any date is picked.
        try {
            Date date1 = new Date();
            tvDeliveryStatisticalQueryDate.setText("查询时间：" + queryFormat.format(date1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置状态栏浅色模式
     */
    private void initWindow() {
        // Sets the status bar mode with a white color; called from onCreate right after
        // setContentView.
        StatusBarUtil.setStatusBarMode(DeliveryStatisticalActivity.this, true, R.color.white);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Today's year and 1-based month are read up front and used by the month slot cases, which
        // may shift the year.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

        //防止重复点击
        if (DoubleClickUtil.isDoubleClick()) {
            // A tap that DoubleClickUtil reports as repeated is ignored in full.
            return;
        }
        switch (view.getId()) {
            case R.id.iv_delivery_statistical_back://关闭
                finish();
                break;
            //全部
            case R.id.ll_delivery_statistical_all:
                // Already on the monthly tab: nothing is reset or requested.
                if (tag == 1) {
                    return;
                }
                tag = 1;
                //点击时如果界面上有“暂时没有数据哦~”，先做隐藏
                llNoDeliveryStatistical.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llNoDeliveryStatistical, View.GONE);
                // 选中占位View显示，否则隐藏
                deliveryStatisticalListItemList.clear();
                datas.clear();
                if (deliveryStatisticalListItemAdapter != null) {
                    deliveryStatisticalListItemAdapter.notifyDataSetChanged();
                }

                // Highlight the monthly tab at size 20 and return the daily tab to its plain color
                // at size 18.
                tvDeliveryStatisticalAll.setTextColor(Color.parseColor("#F05328"));
                tvDeliveryStatisticalAll.setTextSize(20);
                vDeliveryStatisticalAll.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vDeliveryStatisticalAll, View.VISIBLE);
                vDeliveryStatisticalDaily.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vDeliveryStatisticalDaily, View.GONE);

                tvDeliveryStatisticalDaily.setTextColor(Color.parseColor("#FF333333"));
                tvDeliveryStatisticalDaily.setTextSize(18);

                try {
                    Date date1 = new Date();
                    tvDeliveryStatisticalQueryDate.setText("查询时间：" + queryFormat.format(date1));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Monthly panel shown, day and custom panels hidden, and slot 3, the current
                // month, selected again.
                llDeliveryStatisticalMonth.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalMonth, View.VISIBLE);
                llDeliveryStatisticalDay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalDay, View.GONE);
                llDeliveryStatisticalCustomize.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalCustomize, View.GONE);
                setSelectMonth(tvDeliveryStatisticalMonth3, tvDeliveryStatisticalMonth3Sum);
                // The range is the current month with an unpadded month, e.g. month 3 gives
                // Y-3-01.
                startDate = year + "-" + month + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, month));
                // The total request goes first, then the list; both read the range set just above,
                // so it must be set before either call.
                getDeliveryTotalSum(tvDeliveryStatisticalMonth3Sum);
                datas = getDatas(true);
                break;

            case R.id.ll_delivery_statistical_daily:
                if (tag == 2) {
                    return;
                }
                tag = 2;
                //点击时如果界面上有“暂时没有数据哦~”，先做隐藏
                llNoDeliveryStatistical.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llNoDeliveryStatistical, View.GONE);
                // 选中占位View显示，否则隐藏
                deliveryStatisticalListItemList.clear();
                datas.clear();
                if (deliveryStatisticalListItemAdapter != null) {
                    deliveryStatisticalListItemAdapter.notifyDataSetChanged();
                }

                tvDeliveryStatisticalDaily.setTextColor(Color.parseColor("#F05328"));
                tvDeliveryStatisticalDaily.setTextSize(20);
                vDeliveryStatisticalDaily.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vDeliveryStatisticalDaily, View.VISIBLE);
                vDeliveryStatisticalAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vDeliveryStatisticalAll, View.GONE);

                tvDeliveryStatisticalAll.setTextColor(Color.parseColor("#FF333333"));
                tvDeliveryStatisticalAll.setTextSize(18);


                llDeliveryStatisticalDay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalDay, View.VISIBLE);
                llDeliveryStatisticalMonth.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalMonth, View.GONE);
                llDeliveryStatisticalCustomize.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalCustomize, View.GONE);

                // Day labels use MM-dd.
                SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("MM-dd");

                Date date1 = date.getTime();
                Date date2 = new Date(date1.getTime());
                // Today as year plus MM-dd; initDate(0) below sets the same day again in
                // yyyy-MM-dd form.
                startDate = endDate = year + "-" + simpleDateFormatTime.format(date2);
                getDeliveryTotalSum(tvDeliveryStatisticalDay3Sum);

                // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, two days, computed in int; the labels
                // run from two days back to two days ahead, matching the initDate offsets in the
                // day slot cases.
                tvDeliveryStatisticalDay1.setText(simpleDateFormatTime.format(date1.getTime() - 2 * 24 * 60 * 60 * 1000));
                tvDeliveryStatisticalDay2.setText(simpleDateFormatTime.format(date1.getTime() - 1 * 24 * 60 * 60 * 1000));
                tvDeliveryStatisticalDay3.setText(simpleDateFormatTime.format(date1.getTime()));
                tvDeliveryStatisticalDay4.setText(simpleDateFormatTime.format(date1.getTime() + 1 * 24 * 60 * 60 * 1000));
                tvDeliveryStatisticalDay5.setText(simpleDateFormatTime.format(date1.getTime() + 2 * 24 * 60 * 60 * 1000));
                initDate(0);
                // Slot 3, today, is highlighted before the list loads.
                setSelectDay(tvDeliveryStatisticalDay3, tvDeliveryStatisticalDay3Sum);
                datas = getDatas(true);
                break;

            //开始时间
            case R.id.ll_delivery_statistical_start_date:
                showDatePickerDialog(1);
                break;

            //截止日期
            case R.id.ll_delivery_statistical_end_date:
                showDatePickerDialog(2);
                break;

            //自定义查询
            case R.id.ll_delivery_statistical_customer:
                // The custom query only swaps panels; nothing is requested until a date is picked.
                llDeliveryStatisticalMonth.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalMonth, View.GONE);
                llDeliveryStatisticalDay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalDay, View.GONE);
                llDeliveryStatisticalCustomize.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalCustomize, View.VISIBLE);
                break;

            //每月
            case R.id.ll_delivery_statistical_monthly:
                // Switching back to the month panel only swaps panels; the range and the list stay
                // as they were.
                llDeliveryStatisticalMonth.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalMonth, View.VISIBLE);
                llDeliveryStatisticalDay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalDay, View.GONE);
                llDeliveryStatisticalCustomize.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llDeliveryStatisticalCustomize, View.GONE);
                break;
            case R.id.ll_delivery_statistical_month_1:
                // Slot 1 is two months back, so months 1 and 2 fall in the previous year. Example:
                // month 1 of year Y gives 1 - 2 + 12 = 11, a range from (Y-1)-11-01 to the end of
                // that month.
                if (month == 1 || month == 2) {
                    year = year - 1;
                }
                setSelectMonth(tvDeliveryStatisticalMonth1, tvDeliveryStatisticalMonth1Sum);
                startDate = year + "-" + ((month - 2) < 1 ? (month - 2 + 12) : month - 2) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, ((month - 2) < 1 ? (month - 2 + 12) : month - 2)));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth1Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_month_2:
                // Slot 2 is one month back; only month 1 crosses into the previous year, giving
                // month 12.
                if (month == 1) {
                    year = year - 1;
                }
                setSelectMonth(tvDeliveryStatisticalMonth2, tvDeliveryStatisticalMonth2Sum);
                startDate = year + "-" + ((month - 1) < 1 ? (month - 1 + 12) : month - 1) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, ((month - 1) < 1 ? (month - 1 + 12) : month - 1)));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth2Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_month_3:
                // Slot 3 is the current month, so no year shift is needed.
                setSelectMonth(tvDeliveryStatisticalMonth3, tvDeliveryStatisticalMonth3Sum);
                startDate = year + "-" + (month) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, month));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth3Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_month_4:
                // Slot 4 is next month; only month 12 rolls into the next year, giving month 1.
                if (month == 12) {
                    year = year + 1;
                }
                setSelectMonth(tvDeliveryStatisticalMonth4, tvDeliveryStatisticalMonth4Sum);
                startDate = year + "-" + ((month + 1) > 12 ? (month + 1 - 12) : month + 1) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, ((month + 1) > 12 ? (month + 1 - 12) : month + 1)));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth4Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_month_5:
                // Slot 5 is two months ahead; months 11 and 12 roll over, e.g. month 11 gives 11 +
                // 2 - 12 = 1 of the next year.
                if (month == 11 || month == 12) {
                    year = year + 1;
                }
                setSelectMonth(tvDeliveryStatisticalMonth5, tvDeliveryStatisticalMonth5Sum);
                startDate = year + "-" + ((month + 2) > 12 ? (month + 2 - 12) : month + 2) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, ((month + 2) > 12 ? (month + 2 - 12) : month + 2)));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth5Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_month_6:
                // Slot 6 is three months ahead; months 10 to 12 roll over, e.g. month 10 gives 10
                // + 3 - 12 = 1 of the next year.
                if (month == 10 || month == 11 || month == 12) {
                    year = year + 1;
                }
                setSelectMonth(tvDeliveryStatisticalMonth6, tvDeliveryStatisticalMonth6Sum);
                startDate = year + "-" + ((month + 3) > 12 ? (month + 3 - 12) : month + 3) + "-01";
                endDate = dayFormat.format(Utils.getSupportEndDayofMonth(year, ((month + 3) > 12 ? (month + 3 - 12) : month + 3)));
                getDeliveryTotalSum(tvDeliveryStatisticalMonth6Sum);
                datas = getDatas(true);
                break;
            case R.id.ll_delivery_statistical_day_1:
                // initDate(2) sets the range to the single day two days ago, the day shown in slot
                // 1.
                initDate(2);
                getDeliveryTotalSum(tvDeliveryStatisticalDay1Sum);
                setSelectDay(tvDeliveryStatisticalDay1, tvDeliveryStatisticalDay1Sum);

                datas = getDatas(true);

                break;

            case R.id.ll_delivery_statistical_day_2:

                initDate(1);
                getDeliveryTotalSum(tvDeliveryStatisticalDay2Sum);

                setSelectDay(tvDeliveryStatisticalDay2, tvDeliveryStatisticalDay2Sum);
                datas = getDatas(true);
                break;

            case R.id.ll_delivery_statistical_day_3:
                initDate(0);
                getDeliveryTotalSum(tvDeliveryStatisticalDay3Sum);

                setSelectDay(tvDeliveryStatisticalDay3, tvDeliveryStatisticalDay3Sum);
                datas = getDatas(true);
                break;

            case R.id.ll_delivery_statistical_day_4:
                // Negative offsets reach forward: -1 is tomorrow, the day shown in slot 4.
                initDate(-1);
                getDeliveryTotalSum(tvDeliveryStatisticalDay4Sum);

                setSelectDay(tvDeliveryStatisticalDay4, tvDeliveryStatisticalDay4Sum);
                datas = getDatas(true);
                break;

            case R.id.ll_delivery_statistical_day_5:
                initDate(-2);
                getDeliveryTotalSum(tvDeliveryStatisticalDay5Sum);

                setSelectDay(tvDeliveryStatisticalDay5, tvDeliveryStatisticalDay5Sum);
                datas = getDatas(true);
                break;

            case R.id.ll_delivery_statistical_day_customer:
                // Custom day: the range changes only once a date is picked in the dialog.
                showDatePickerDayDialog();
                break;


        }
    }

    /**
     * 自定义
     */
    public void showDatePickerDayDialog() {
        // Picks one day and makes it both start and end, e.g. year Y, month index 2, day 5 gives
        // the unpadded Y-3-5. No order check is needed since start equals end.
        Calendar date = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        endDate = startDate;
                        // setSelectDay greys all five day slots and resets slot 6 to its icon and
                        // default label, so the lines after it must run later to show the picked
                        // date and its total instead.
                        setSelectDay(tvDeliveryStatisticalDay6, tvDeliveryStatisticalDay6Sum);
                        tvDeliveryStatisticalDay6.setText((monthOfYear + 1) + "-" + dayOfMonth);
                        tvDeliveryStatisticalDay6Sum.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvDeliveryStatisticalDay6Sum, View.VISIBLE);
                        ivDeliveryStatisticalDay6.setVisibility(View.GONE);
                        // The total and the list both use the single-day range just set.
                        getDeliveryTotalSum(tvDeliveryStatisticalDay6Sum);

                        datas = getDatas(true);


                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));

        datePickerDialog.show();
        VdsAgent.showDialog((Dialog) datePickerDialog);

    }


    /**
     * Sets startDate and endDate to the same day, i days before now, as yyyy-MM-dd; a negative i
     * moves forward. Example: i = 2 subtracts 2 * 86,400,000 = 172,800,000 ms. The product is
     * computed in int, which holds it for the offsets -2 to 2 used here.
     */
    private void initDate(int i) {
        Date date1 = Calendar.getInstance().getTime();
        Date date2 = new Date(date1.getTime() - (i * 24 * 60 * 60 * 1000));
        SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("yyyy-MM-dd");
        startDate = endDate = simpleDateFormatTime.format(date2);
    }

    /**
     * 月份选中
     *
     * @param selectMonth
     */
    private void setSelectMonth(TextView selectMonth, TextView selectMonthSum) {
        // Walks the six month slots in order: the chosen label takes the highlight color and the
        // others the plain color, and only the chosen total is visible. Matching uses View
        // equality, which for these views is object identity, so the arguments must be the same
        // views stored in monthList and monthSumList.
        for (int i = 0; i < monthList.size(); i++) {
            if (selectMonth.equals(monthList.get(i))) {
                monthList.get(i).setTextColor(Color.parseColor("#F05328"));
            } else {
                monthList.get(i).setTextColor(Color.parseColor("#FF333333"));
            }

            if (selectMonthSum.equals(monthSumList.get(i))) {
                monthSumList.get(i).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(monthSumList.get(i), View.VISIBLE);
                monthSumList.get(i).setTextColor(Color.parseColor("#F05328"));
            } else {
                monthSumList.get(i).setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(monthSumList.get(i), View.GONE);
                monthSumList.get(i).setTextColor(Color.parseColor("#FF333333"));
            }

        }
    }

    /**
     * 日期选中
     *
     * @param selectDay
     */
    private void setSelectDay(TextView selectDay, TextView selectDaySum) {
        // Same pattern for the five day slots. The custom slot is not in dayList, so it is reset
        // after the loop: its total hidden, its icon shown and its label set back to the default
        // text. Passing the custom slot's views greys all five days.
        for (int i = 0; i < dayList.size(); i++) {
            if (selectDay.equals(dayList.get(i))) {
                dayList.get(i).setTextColor(Color.parseColor("#F05328"));
            } else {
                dayList.get(i).setTextColor(Color.parseColor("#FF333333"));
            }
            if (selectDaySum.equals(daySumList.get(i))) {
                daySumList.get(i).setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(daySumList.get(i), View.VISIBLE);
                daySumList.get(i).setTextColor(Color.parseColor("#F05328"));
            } else {
                daySumList.get(i).setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(daySumList.get(i), View.GONE);
                daySumList.get(i).setTextColor(Color.parseColor("#FF333333"));
            }
        }
        tvDeliveryStatisticalDay6Sum.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvDeliveryStatisticalDay6Sum, View.GONE);
        ivDeliveryStatisticalDay6.setVisibility(View.VISIBLE);
        tvDeliveryStatisticalDay6.setText("自定义");
    }

    @Override
    public void itemClick(View v) {
        //防止重复点击
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The tag must hold an Integer row index into the shared list; any other tag fails the
        // cast.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.ll_delivery_statistical_item:
                DeliveryStatisticalListItem item = deliveryStatisticalListItemList.get(position);
                Intent intent = new Intent();
                intent.setClass(DeliveryStatisticalActivity.this, DeliveryStatisticalDetailActivity.class);
                intent.putExtra("productImag", item.productImag);
                intent.putExtra("productName", item.productName);
                intent.putExtra("applyNumber", item.applyNumber);
                intent.putExtra("skuCode", item.skuCode);
                // The current range goes along so the detail screen queries the same dates as this
                // list.
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Binds the month and day slot views and fills the slot groups in slot order, month 1 to 6 and
     * day 1 to 5, so a group index equals the slot number minus one. initView calls it before
     * setting the month labels and before initListener attaches listeners to these views.
     */
    private void initLLAndTV() {
        llDeliveryStatisticalMonth1 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_1);
        llDeliveryStatisticalMonth2 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_2);
        llDeliveryStatisticalMonth3 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_3);
        llDeliveryStatisticalMonth4 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_4);
        llDeliveryStatisticalMonth5 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_5);
        llDeliveryStatisticalMonth6 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_month_6);

        tvDeliveryStatisticalMonth1 = (TextView) findViewById(R.id.tv_delivery_statistical_month_1);
        tvDeliveryStatisticalMonth2 = (TextView) findViewById(R.id.tv_delivery_statistical_month_2);
        tvDeliveryStatisticalMonth3 = (TextView) findViewById(R.id.tv_delivery_statistical_month_3);
        tvDeliveryStatisticalMonth4 = (TextView) findViewById(R.id.tv_delivery_statistical_month_4);
        tvDeliveryStatisticalMonth5 = (TextView) findViewById(R.id.tv_delivery_statistical_month_5);
        tvDeliveryStatisticalMonth6 = (TextView) findViewById(R.id.tv_delivery_statistical_month_6);

        tvDeliveryStatisticalMonth1Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_1_sum);
        tvDeliveryStatisticalMonth2Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_2_sum);
        tvDeliveryStatisticalMonth3Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_3_sum);
        tvDeliveryStatisticalMonth4Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_4_sum);
        tvDeliveryStatisticalMonth5Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_5_sum);
        tvDeliveryStatisticalMonth6Sum = (TextView) findViewById(R.id.tv_delivery_statistical_month_6_sum);

        monthList = new ArrayList<>();
        monthList.add(tvDeliveryStatisticalMonth1);
        monthList.add(tvDeliveryStatisticalMonth2);
        monthList.add(tvDeliveryStatisticalMonth3);
        monthList.add(tvDeliveryStatisticalMonth4);
        monthList.add(tvDeliveryStatisticalMonth5);
        monthList.add(tvDeliveryStatisticalMonth6);

        monthSumList = new ArrayList<>();
        monthSumList.add(tvDeliveryStatisticalMonth1Sum);
        monthSumList.add(tvDeliveryStatisticalMonth2Sum);
        monthSumList.add(tvDeliveryStatisticalMonth3Sum);
        monthSumList.add(tvDeliveryStatisticalMonth4Sum);
        monthSumList.add(tvDeliveryStatisticalMonth5Sum);
        monthSumList.add(tvDeliveryStatisticalMonth6Sum);

        llDeliveryStatisticalDay1 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_day_1);
        llDeliveryStatisticalDay2 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_day_2);
        llDeliveryStatisticalDay3 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_day_3);
        llDeliveryStatisticalDay4 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_day_4);
        llDeliveryStatisticalDay5 = (LinearLayout) findViewById(R.id.ll_delivery_statistical_day_5);

        tvDeliveryStatisticalDay1 = (TextView) findViewById(R.id.tv_delivery_statistical_day_1);
        tvDeliveryStatisticalDay2 = (TextView) findViewById(R.id.tv_delivery_statistical_day_2);
        tvDeliveryStatisticalDay3 = (TextView) findViewById(R.id.tv_delivery_statistical_day_3);
        tvDeliveryStatisticalDay4 = (TextView) findViewById(R.id.tv_delivery_statistical_day_4);
        tvDeliveryStatisticalDay5 = (TextView) findViewById(R.id.tv_delivery_statistical_day_5);
        // The custom day views are bound here but kept out of dayList and daySumList; setSelectDay
        // handles them on their own.
        tvDeliveryStatisticalDay6 = (TextView) findViewById(R.id.tv_delivery_statistical_day_6);
        ivDeliveryStatisticalDay6 = (ImageView) findViewById(R.id.iv_delivery_statistical_day_6);

        tvDeliveryStatisticalDay1Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_1_sum);
        tvDeliveryStatisticalDay2Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_2_sum);
        tvDeliveryStatisticalDay3Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_3_sum);
        tvDeliveryStatisticalDay4Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_4_sum);
        tvDeliveryStatisticalDay5Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_5_sum);
        tvDeliveryStatisticalDay6Sum = (TextView) findViewById(R.id.tv_delivery_statistical_day_6_sum);

        dayList = new ArrayList<>();
        dayList.add(tvDeliveryStatisticalDay1);
        dayList.add(tvDeliveryStatisticalDay2);
        dayList.add(tvDeliveryStatisticalDay3);
        dayList.add(tvDeliveryStatisticalDay4);
        dayList.add(tvDeliveryStatisticalDay5);

        daySumList = new ArrayList<>();
        daySumList.add(tvDeliveryStatisticalDay1Sum);
        daySumList.add(tvDeliveryStatisticalDay2Sum);
        daySumList.add(tvDeliveryStatisticalDay3Sum);
        daySumList.add(tvDeliveryStatisticalDay4Sum);
        daySumList.add(tvDeliveryStatisticalDay5Sum);
    }
}
