/*
 * Shows a courier's billing records for a date range, filtered by an order-type tab, in a
 * pull-to-refresh list. onCreate reads the courier code from the launching intent. initView then
 * binds the views and sets the default range from one month ago to today, and initListener wires
 * the clicks and starts the first load. getDatas posts the range, courier code and orderType as
 * JSON. Its callback parses rows off the UI thread, then on the UI thread replaces the shared item
 * list and either builds the adapter (first success) or refreshes it. Tab clicks change orderType
 * and reload through the same path.
 */
package deyi.delivery.activity.loader;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.BillingRecordListViewAdapter;
import deyi.delivery.adapter.BillingRecordListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button and tabs, and as the adapter's inner-item
 * listener.
 */
public class BillingRecordActivity extends BaseActivity implements View.OnClickListener, BillingRecordListViewAdapter.InnerItemOnclickListener {

    private ImageView ivBillingRecordBack;

    /**
     * Each tab has three views: the LinearLayout that receives clicks, the TextView restyled when
     * the tab is selected or deselected, and a View that is shown only under the selected tab.
     */
    private LinearLayout llBillingRecordecordAll;
    private TextView tvBillingRecordecordAll;
    private View vBillingRecordecordAll;

    private LinearLayout llBillingRecordecordDisburse;
    private TextView tvBillingRecordecordDisburse;
    private View vBillingRecordecordDisburse;

    private LinearLayout llBillingRecordecordRefund;
    private TextView tvBillingRecordecordRefund;
    private View vBillingRecordecordRefund;

    private LinearLayout llBillingRecordecordRefillMilk;
    private TextView tvBillingRecordecordRefillMilk;
    private View vBillingRecordecordRefillMilk;

    private LinearLayout llBillingRecordecordReplaceMilk;
    private TextView tvBillingRecordecordReplaceMilk;
    private View vBillingRecordecordReplaceMilk;

    private LinearLayout llBillingRecordecordLackOfMilk;
    private TextView tvBillingRecordecordLackOfMilk;
    private View vBillingRecordecordLackOfMilk;

    private LinearLayout llBillingRecordecordPlaceAnOrder;
    private TextView tvBillingRecordecordPlaceAnOrder;
    private View vBillingRecordecordPlaceAnOrder;

    /**
     * Loading area, list and empty-state views; getDatas and noActivity toggle their visibility so
     * that either the list or the no-data layout is on screen.
     */
    private ProgressBar pbBillingRecord;
    private PullToRefreshListView ptrLvBillingRecord;
    private LinearLayout llBillingRecord;
    private LinearLayout llNoData;

    /**
     * Stays null until the first successful response; the tag == 1 branch in getDatas creates it
     * and sets it on the list.
     */
    private BillingRecordListViewAdapter activityBrowseListViewAdapter;
    private ImageView ivBillingRecord;
    private TextView tvBillingRecord;

    /**
     * startFormat and endFormat hold the "yyyy-MM-dd" strings shown in the two date TextViews;
     * getDatas appends times to them to build the request range.
     */
    private TextView tvDeliveryStatisticalStartDate;
    private TextView tvDeliveryStatisticalEndDate;
    private String startFormat;
    private String endFormat;
    /**
     * Read from the intent in onCreate; stays null if the extra is absent or reading it fails.
     */
    private String expressmanCode;

    /**
     * Selected tab: 0 all, 1 disburse, 2 refund, 3 refill milk, 4 replace milk, as set in onClick;
     * sent to the server as text, e.g. 2 becomes "2". It starts at 0, so the first load asks for
     * all records.
     */
    private int orderType = 0;

    /**
     * Receives getDatas' return value on pull refreshes, which is the same object as the list
     * below.
     */
    private ArrayList<BillingRecordListViewItem> datas;
    /**
     * Backing list of the adapter. It is only cleared or appended on the UI thread, inside
     * getDatas' runOnUiThread block, so the adapter never sees it change off that thread.
     */
    private ArrayList<BillingRecordListViewItem> activityBillingRecordViewItemList = new ArrayList<>();

    /**
     * Created on the main thread as an activity field, so handleMessage runs there. getDatas sends
     * it a message 500 ms after refreshing an existing adapter; it refreshes again, ends the pull
     * gesture and hides the loading area.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activityBrowseListViewAdapter.notifyDataSetChanged();
            ptrLvBillingRecord.onRefreshComplete();
            llBillingRecord.setVisibility(View.GONE);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.activity_billing_record);
        StatusBarUtil.setStatusBarMode(BillingRecordActivity.this, true, R.color.white);
        try {
            // The try/catch keeps a failure reading the extra from stopping onCreate;
            // expressmanCode is then left null and sent as such.
            expressmanCode = getIntent().getStringExtra("expressmanCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must run before initListener: the listener setup calls getDatas, which needs
        // the date strings and views that initView fills in.
        initView();
        initListener();
    }

    private void initView() {
        ivBillingRecordBack = (ImageView) findViewById(R.id.iv_billing_record_back);

        llBillingRecordecordAll = (LinearLayout) findViewById(R.id.ll_billing_record_all);
        tvBillingRecordecordAll = (TextView) findViewById(R.id.tv_billing_record_all);
        vBillingRecordecordAll = (View) findViewById(R.id.v_billing_record_all);

        llBillingRecordecordDisburse = (LinearLayout) findViewById(R.id.ll_billing_record_disburse);
        tvBillingRecordecordDisburse = (TextView) findViewById(R.id.tv_billing_record_disburse);
        vBillingRecordecordDisburse = (View) findViewById(R.id.v_billing_record_disburse);

        llBillingRecordecordRefund = (LinearLayout) findViewById(R.id.ll_billing_record_refund);
        tvBillingRecordecordRefund = (TextView) findViewById(R.id.tv_billing_record_refund);
        vBillingRecordecordRefund = (View) findViewById(R.id.v_billing_record_refund);

        llBillingRecordecordRefillMilk = (LinearLayout) findViewById(R.id.ll_billing_record_refill_milk);
        tvBillingRecordecordRefillMilk = (TextView) findViewById(R.id.tv_billing_record_refill_milk);
        vBillingRecordecordRefillMilk = (View) findViewById(R.id.v_billing_record_refill_milk);

        llBillingRecordecordReplaceMilk = (LinearLayout) findViewById(R.id.ll_billing_record_replace_milk);
        tvBillingRecordecordReplaceMilk = (TextView) findViewById(R.id.tv_billing_record_replace_milk);
        vBillingRecordecordReplaceMilk = (View) findViewById(R.id.v_billing_record_replace_milk);

        llBillingRecordecordLackOfMilk = (LinearLayout) findViewById(R.id.ll_billing_record_lack_of_milk);
        tvBillingRecordecordLackOfMilk = (TextView) findViewById(R.id.tv_billing_record_lack_of_milk);
        vBillingRecordecordLackOfMilk = (View) findViewById(R.id.v_billing_record_lack_of_milk);

        llBillingRecordecordPlaceAnOrder = (LinearLayout) findViewById(R.id.ll_billing_record_place_an_order);
        tvBillingRecordecordPlaceAnOrder = (TextView) findViewById(R.id.tv_billing_record_place_an_order);
        vBillingRecordecordPlaceAnOrder = (View) findViewById(R.id.v_billing_record_place_an_order);

        pbBillingRecord = (ProgressBar) findViewById(R.id.pb_billing_record);
        ptrLvBillingRecord = (PullToRefreshListView) findViewById(R.id.ptr_billing_record);
        llBillingRecord = (LinearLayout) findViewById(R.id.ll_billing_record);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        ivBillingRecord = (ImageView) findViewById(R.id.iv_billing_record_state);
        tvBillingRecord = (TextView) findViewById(R.id.tv_billing_record_state);

        tvDeliveryStatisticalStartDate = (TextView) findViewById(R.id.tv_delivery_statistical_start_date);
        tvDeliveryStatisticalEndDate = (TextView) findViewById(R.id.tv_delivery_statistical_end_date);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //得到当前的日期
            long now = System.currentTimeMillis();
            // One Calendar is used for both ends: it is formatted for today first, then moved back
            // a month and formatted again, so the order of these steps matters.
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(now);

            String end = sdf.format(c.getTime());
            endFormat = end;
            tvDeliveryStatisticalEndDate.setText(end);

            //得到一月前日期
            c.add(Calendar.MONTH, -1);
            String start = sdf.format(c.getTime());
            startFormat = start;
            tvDeliveryStatisticalStartDate.setText(start);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The two remaining tab layouts also get this listener, but onClick has no case for their
        // ids, so clicks on them do nothing.
        ivBillingRecordBack.setOnClickListener(this);
        llBillingRecordecordAll.setOnClickListener(this);
        llBillingRecordecordDisburse.setOnClickListener(this);
        llBillingRecordecordRefund.setOnClickListener(this);
        llBillingRecordecordRefillMilk.setOnClickListener(this);
        llBillingRecordecordReplaceMilk.setOnClickListener(this);
        llBillingRecordecordLackOfMilk.setOnClickListener(this);
        llBillingRecordecordPlaceAnOrder.setOnClickListener(this);

        // First load of the screen; with tag still 1, a successful response creates the adapter.
        getDatas(true);

        /**
         * 对刷新的监听
         */
        ptrLvBillingRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the loading area while the request runs; a later response, failure or
                // empty result hides it or swaps in the empty state.
                llBillingRecord.setVisibility(View.VISIBLE);

                datas = getDatas(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                datas = getDatas(true);
            }

        });

    }

    /**
     * Counts whether the adapter exists yet: 1 means the next successful response builds it, after
     * which it becomes 2 and later responses only notify the adapter.
     */
    private int tag = 1;

    /**
     * 获取流水记录数据的方法
     */
    private ArrayList<BillingRecordListViewItem> getDatas(final boolean flag) {
        Map<String, String> param = new HashMap<String, String>();
        Gson gson = new Gson();

        // Resets the views from a previous empty result, so a tab change or refresh after
        // noActivity shows the list again.
        llNoData.setVisibility(View.GONE);
        ptrLvBillingRecord.setVisibility(View.VISIBLE);
        llBillingRecord.setVisibility(View.VISIBLE);
        tvBillingRecord.setText("正在加载......");

        // The date strings become a whole-day range: start at midnight and end at the last second,
        // so records from both end dates are included.
        param.put("startTime", startFormat + " 00:00:00");
        param.put("endTime", endFormat + " 23:59:59");
        param.put("expressmanCode", expressmanCode);
        param.put("orderType", orderType + "");
        String jsonParam = gson.toJson(param);
        Logger.d("BILLING_RECORD_PATHParam", "" + jsonParam);

        // OkHttp runs these callbacks on a background thread, so every view change below goes
        // through runOnUiThread.
        OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.delivery.example/order-center/api/v1/manage/saleOrder/appOrders", jsonParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the pull gesture is ended and the loading area is
                        // left visible; the list and its current rows are kept.
                        llBillingRecord.setVisibility(View.VISIBLE);
                        ptrLvBillingRecord.onRefreshComplete();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        // body.string() reads the whole body and can be called only once, so the
                        // text is parsed in one pass here.
                        JSONObject jsonObject = new JSONObject(body.string());
                        final ArrayList<BillingRecordListViewItem> items = new ArrayList<>();
                        Logger.d("BILLING_RECORD_PATH", "" + jsonObject);
                        // getJSONArray throws if "data" is missing or not an array; the outer
                        // catch then shows the no-data layout.
                        JSONArray array = jsonObject.getJSONArray("data");
                        try {
                            // A response whose code equals this fixed string shows
                            // Utils.toastDialog, and parsing still goes on afterwards. The inner
                            // try means a missing "code" key does not abort the row parsing.
                            if ("10001_0001".equals(jsonObject.getString("code"))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(BillingRecordActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (ContentUtils.isContent(array)) {
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    // Each field is read with get(...) + "" so numbers and other
                                    // JSON values become strings; a JSON null gives the text
                                    // "null". A missing key throws, the whole batch is dropped,
                                    // and the outer catch shows the empty state.
                                    String payStatusType = object.get("payStatus") + "";
                                    // This local orderType shadows the field, so it holds each
                                    // row's type from the server and not the selected tab.
                                    String orderType = object.get("orderType") + "";
                                    String orderNo = object.get("orderNo") + "";
                                    String createdAt = object.get("createdAt") + "";
                                    String realpPayAmount = object.get("realPayAmount") + "";
                                    String remark = object.get("remark") + "";

                                    // Rows are collected off the UI thread and put in the list on it.
                                    items.add(new BillingRecordListViewItem(payStatusType, orderType, orderNo, createdAt, realpPayAmount, remark));
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // flag is fixed when getDatas is called, so clearing and
                                        // adding both happen in one UI-thread step and the adapter
                                        // never sees a half-built list.
                                        if (true == flag) {
                                            activityBillingRecordViewItemList.clear();
                                        }
                                        activityBillingRecordViewItemList.addAll(items);
                                        // The first success builds the adapter around the shared
                                        // list and registers this activity for inner-item clicks.
                                        // Later successes only notify it and then post the delayed
                                        // Handler message that ends the refresh gesture.
                                        if (1 == tag) {
                                            llBillingRecord.setVisibility(View.GONE);
                                            activityBrowseListViewAdapter = new BillingRecordListViewAdapter(BillingRecordActivity.this, activityBillingRecordViewItemList);
                                            ptrLvBillingRecord.setAdapter(activityBrowseListViewAdapter);
                                            activityBrowseListViewAdapter.setOnInnerItemOnClickListener(BillingRecordActivity.this);
                                            tag++;
                                        } else {
                                            activityBrowseListViewAdapter.notifyDataSetChanged();
                                            mHandler.sendEmptyMessageDelayed(1, 500);
                                        }
                                    }
                                });
                            } else {
                                noActivity();
                            }
                        } else {
                            noActivity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noActivity();
                    }
                }
            }
        });

        return activityBillingRecordViewItemList;
    }

    /**
     * 没有流水数据的方法
     */
    private void noActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llBillingRecord.setVisibility(View.GONE);
                ptrLvBillingRecord.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                ptrLvBillingRecord.onRefreshComplete();
            }
        });
    }


    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored, so one tap cannot start two overlapping requests.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_billing_record_back://返回

                finish();

                break;
            case R.id.ll_billing_record_all://全部点击
                // Tapping the tab that is already selected does nothing, so there is no reload.
                if (0 == orderType) {

                } else {
                    // orderType is set before getDatas runs because getDatas reads the field to
                    // build the request; the same order holds in every tab case below.
                    orderType = 0;

                    // The selected tab gets the highlight colour, size 18 and its underline; the
                    // other tabs go back to the default colour, size 16 and a hidden underline.
                    tvBillingRecordecordAll.setTextColor(Color.parseColor("#F05328"));
                    tvBillingRecordecordAll.setTextSize(18);
                    vBillingRecordecordAll.setVisibility(View.VISIBLE);

                    tvBillingRecordecordDisburse.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordDisburse.setTextSize(16);
                    vBillingRecordecordDisburse.setVisibility(View.GONE);

                    tvBillingRecordecordRefund.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefund.setTextSize(16);
                    vBillingRecordecordRefund.setVisibility(View.GONE);

                    tvBillingRecordecordRefillMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefillMilk.setTextSize(16);
                    vBillingRecordecordRefillMilk.setVisibility(View.GONE);

                    tvBillingRecordecordReplaceMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordReplaceMilk.setTextSize(16);
                    vBillingRecordecordReplaceMilk.setVisibility(View.GONE);

                    getDatas(true);
                }

                break;
            // Selects orderType 1 and reloads with the same restyling as the other tabs.
            case R.id.ll_billing_record_disburse:
                if (1 == orderType) {

                } else {
                    orderType = 1;

                    tvBillingRecordecordDisburse.setTextColor(Color.parseColor("#F05328"));
                    tvBillingRecordecordDisburse.setTextSize(18);
                    vBillingRecordecordDisburse.setVisibility(View.VISIBLE);

                    tvBillingRecordecordAll.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordAll.setTextSize(16);
                    vBillingRecordecordAll.setVisibility(View.GONE);

                    tvBillingRecordecordRefund.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefund.setTextSize(16);
                    vBillingRecordecordRefund.setVisibility(View.GONE);

                    tvBillingRecordecordRefillMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefillMilk.setTextSize(16);
                    vBillingRecordecordRefillMilk.setVisibility(View.GONE);

                    tvBillingRecordecordReplaceMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordReplaceMilk.setTextSize(16);
                    vBillingRecordecordReplaceMilk.setVisibility(View.GONE);

                    getDatas(true);
                }

                break;
            case R.id.ll_billing_record_refund://退单
                if (2 == orderType) {

                } else {
                    orderType = 2;

                    tvBillingRecordecordRefund.setTextColor(Color.parseColor("#F05328"));
                    tvBillingRecordecordRefund.setTextSize(18);
                    vBillingRecordecordRefund.setVisibility(View.VISIBLE);

                    tvBillingRecordecordAll.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordAll.setTextSize(16);
                    vBillingRecordecordAll.setVisibility(View.GONE);

                    tvBillingRecordecordDisburse.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordDisburse.setTextSize(16);
                    vBillingRecordecordDisburse.setVisibility(View.GONE);

                    tvBillingRecordecordRefillMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefillMilk.setTextSize(16);
                    vBillingRecordecordRefillMilk.setVisibility(View.GONE);

                    tvBillingRecordecordReplaceMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordReplaceMilk.setTextSize(16);
                    vBillingRecordecordReplaceMilk.setVisibility(View.GONE);

                    getDatas(true);
                }

                break;
            // Selects orderType 3; the styling and reload follow the same pattern as the cases
            // above.
            case R.id.ll_billing_record_refill_milk:
                if (3 == orderType) {

                } else {
                    orderType = 3;

                    tvBillingRecordecordRefillMilk.setTextColor(Color.parseColor("#F05328"));
                    tvBillingRecordecordRefillMilk.setTextSize(18);
                    vBillingRecordecordRefillMilk.setVisibility(View.VISIBLE);

                    tvBillingRecordecordAll.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordAll.setTextSize(16);
                    vBillingRecordecordAll.setVisibility(View.GONE);

                    tvBillingRecordecordDisburse.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordDisburse.setTextSize(16);
                    vBillingRecordecordDisburse.setVisibility(View.GONE);

                    tvBillingRecordecordRefund.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefund.setTextSize(16);
                    vBillingRecordecordRefund.setVisibility(View.GONE);

                    tvBillingRecordecordReplaceMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordReplaceMilk.setTextSize(16);
                    vBillingRecordecordReplaceMilk.setVisibility(View.GONE);

                    getDatas(true);
                }

                break;
            // Selects orderType 4, the highest value sent by this screen.
            case R.id.ll_billing_record_replace_milk:
                if (4 == orderType) {

                } else {
                    orderType = 4;

                    tvBillingRecordecordReplaceMilk.setTextColor(Color.parseColor("#F05328"));
                    tvBillingRecordecordReplaceMilk.setTextSize(18);
                    vBillingRecordecordReplaceMilk.setVisibility(View.VISIBLE);

                    tvBillingRecordecordAll.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordAll.setTextSize(16);
                    vBillingRecordecordAll.setVisibility(View.GONE);

                    tvBillingRecordecordDisburse.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordDisburse.setTextSize(16);
                    vBillingRecordecordDisburse.setVisibility(View.GONE);

                    tvBillingRecordecordRefund.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefund.setTextSize(16);
                    vBillingRecordecordRefund.setVisibility(View.GONE);

                    tvBillingRecordecordRefillMilk.setTextColor(Color.parseColor("#FF333333"));
                    tvBillingRecordecordRefillMilk.setTextSize(16);
                    vBillingRecordecordRefillMilk.setVisibility(View.GONE);

                    getDatas(true);
                }

                break;
        }
    }


}
