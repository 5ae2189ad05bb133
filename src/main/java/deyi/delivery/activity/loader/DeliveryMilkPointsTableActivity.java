/*
 * Shows one delivery date's milk items as a paged list, with plan and actual totals in the header
 * above it. onCreate settles the date and requests the totals. It then finds the views, and that
 * setup starts the first page load. Pull-down reloads page one, and pull-up appends the next page
 * of ten rows. Replies arrive on OkHttp callback threads, so view updates and changes to the
 * shared item list are handed to runOnUiThread or ThreadUtil's version. A loading panel with a
 * retry button stands in for the list until a page succeeds. Tapping a row's detail control opens
 * a second screen for that item and date.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryMilkPointsTableAdapter;
import deyi.delivery.adapter.DeliveryMilkPointsTableListViewItem;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the back image and the retry button, and is registered with the adapter as
 * its listener for taps inside rows.
 */
public class DeliveryMilkPointsTableActivity extends BaseActivity implements View.OnClickListener, DeliveryMilkPointsTableAdapter.InnerItemOnclickListener {

    /**
     * Header texts that getMikiSum fills with the plan and actual totals.
     */
    private TextView tvDeliveryMilkPointsTableCommitSum;
    private TextView tvDeliveryMilkPointsTableIssueSum;
    private PullToRefreshListView ptrLvDeliveryMilkPointsTable;
    /**
     * Loading panel holding the status text and retry button; it is shown while a page loads or
     * after a failure, and hidden once a page succeeds.
     */
    private LinearLayout llDeliveryMilkPointsTable;
    private ProgressBar pbDeliveryMilkPointsTable;
    /**
     * Single item list shared with the adapter and only changed on the UI thread; getDatas returns
     * it, so datas always names this same object.
     */
    private ArrayList<DeliveryMilkPointsTableListViewItem> viewDeliveryMilkPointsTableListViewItemsArrayLists = new ArrayList<>();
    private TextView tvDeliveryMilkPointsTable;
    private Button btnDeliveryMilkPointsTable;
    private ArrayList<DeliveryMilkPointsTableListViewItem> datas;
    private DeliveryMilkPointsTableAdapter deliveryMilkPointsTableAdapter;
    private String date;
    private int applyNum;
    private int allocateNum;
    private String deliveryDate;
    private int totalPlanNum;
    private int totalActualNum;
    private ImageView ivDeliveryMilkPointsTableBack;

    /**
     * Receives only the delayed message sent after a later page loads. 500 ms after the rows are
     * added it hides the panel, shows the list, notifies the adapter again and ends the pull
     * animation; the message's what value is not checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            llDeliveryMilkPointsTable.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.GONE);
            ptrLvDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) ptrLvDeliveryMilkPointsTable, View.VISIBLE);
            // The attached adapter shares the item list, so it only needs to be notified
            deliveryMilkPointsTableAdapter.notifyDataSetChanged();
            ptrLvDeliveryMilkPointsTable.onRefreshComplete();
        }
    };
    /**
     * Last page whose rows are shown; pull-up asks for page + 1.
     */
    private int page = 1;
    /**
     * Works as a first-load flag: 1 means no adapter is attached yet, so the next successful load
     * creates one and moves this to 2. The retry button sets it back to 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_milk_points_table);

        try {
            Intent intent = getIntent();
            // The summary, the list and the detail screen all use this date.
            deliveryDate = intent.getStringExtra("deliveryDate");
            // The totals request is built here, before the fallback below runs, so it carries
            // whatever the extra held.
            getMikiSum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The format has no explicit zone, so today is the device's local date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            // Without the extra, deliveryDate is today's date as yyyy-MM-dd.
            if (deliveryDate == null) {
                deliveryDate = simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must come before initListener, which uses the views it finds; initView also
        // starts the first page load.
        initWindow();
        initView();
        initListener();
    }

    /**
     * Fetches the plan and actual totals for deliveryDate and writes them into the two header
     * texts. Codes 10001_0001 and 40020 open Utils.toastDialog, but parsing continues, and a
     * missing code is ignored. A missing data object or total only prints the stack trace and
     * leaves the headers as they were. A transport failure shows a server-error toast.
     */
    private void getMikiSum() {

        OkHttp3Utils.doGet(this, new CommonUrl(getApplicationContext())
                .addCommonParams("https://drps-api.delivery.example/delivery-center/api/v1/deliveryApp/deliveryMilkSummary",
                        "deliveryDate", deliveryDate), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(DeliveryMilkPointsTableActivity.this, "服务器异常,请联系站长及时反馈相关人员");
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
                            if ("10001_0001".equals(code) || "40020".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(DeliveryMilkPointsTableActivity.this);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject data = jsonObject.getJSONObject("data");
                        // Written on the callback thread and read by the runnable below; getInt
                        // throws if the key is absent or not convertible, which skips the header
                        // update.
                        totalPlanNum = data.getInt("totalPlanNum");
                        totalActualNum = data.getInt("totalActualNum");

                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvDeliveryMilkPointsTableCommitSum.setText("上报总数: " + totalPlanNum);
                                tvDeliveryMilkPointsTableIssueSum.setText("下发总数: " + totalActualNum);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pull-down shows the progress bar and reloads page one, replacing the list; pull-up appends
     * page + 1. Both just reassign datas to the same shared list.
     */
    private void initListener() {
        ivDeliveryMilkPointsTableBack.setOnClickListener(this);

        btnDeliveryMilkPointsTable.setOnClickListener(this);

        ptrLvDeliveryMilkPointsTable.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pbDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) pbDeliveryMilkPointsTable, View.VISIBLE);

                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                datas = getDatas(false);
            }
        });
    }

    private void initView() {
        ivDeliveryMilkPointsTableBack = (ImageView) findViewById(R.id.iv_delivery_milk_points_table_back);

        tvDeliveryMilkPointsTableCommitSum = (TextView) findViewById(R.id.tv_delivery_milk_points_table_commit_sum);
        tvDeliveryMilkPointsTableIssueSum = (TextView) findViewById(R.id.tv_delivery_milk_points_table_issue_sum);

        ptrLvDeliveryMilkPointsTable = (PullToRefreshListView) findViewById(R.id.ptr_lv_delivery_milk_points_table);
        // BOTH enables both the pull-down and pull-up gestures that drive the two callbacks set in
        // initListener.
        ptrLvDeliveryMilkPointsTable.setMode(PullToRefreshBase.Mode.BOTH);
        pbDeliveryMilkPointsTable = (ProgressBar) findViewById(R.id.pb_delivery_milk_points_table);
        llDeliveryMilkPointsTable = (LinearLayout) findViewById(R.id.ll_delivery_milk_points_table);
        tvDeliveryMilkPointsTable = (TextView) findViewById(R.id.tv_delivery_milk_points_table);
        btnDeliveryMilkPointsTable = (Button) findViewById(R.id.btn_delivery_milk_points_table);

        llDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.VISIBLE);
        // First load; the loading panel stays visible until it succeeds.
        datas = getDatas(true);
    }

    /**
     * Starts an asynchronous request for one page of ten rows and returns the shared list at once,
     * before any row arrives; rows are added later on the UI thread. isDown true reloads from page
     * one and replaces the list, and false appends the next page. A network failure or an
     * unparsable reply turns the panel into the retry prompt. If ContentUtils.isContent rejects
     * the body, no view changes at all.
     */
    private ArrayList<DeliveryMilkPointsTableListViewItem> getDatas(final boolean isDown) {
        llDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.VISIBLE);
        // The URL carries the requested page, for example 1 then 2, 3 on each pull-up; page
        // only takes that value once the reply's rows are shown, so a failed page is asked again.
        final int requestPage;
        if (isDown) {
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        // Reset the panel to its loading state; the retry button stays hidden until a failure
        // shows it again.
        tvDeliveryMilkPointsTable.setText("正在加载......");
        btnDeliveryMilkPointsTable.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) btnDeliveryMilkPointsTable, View.GONE);

        OkHttp3Utils.doGet(this, new CommonUrl(getApplicationContext())
                .addCommonParams("https://drps-api.delivery.example/delivery-center/api/v1/deliveryApp/deliveryMilk",
                        "deliveryDate", deliveryDate, "page", requestPage, "size", 10), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.VISIBLE);
                        tvDeliveryMilkPointsTable.setText("加载失败,请点击重试");
                        btnDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) btnDeliveryMilkPointsTable, View.VISIBLE);
                        ptrLvDeliveryMilkPointsTable.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {

                        JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("DELIVERY_DELIVERY_MILK_POINTS_TABLE", "" + jsonObject);
                        try {
                            String errCode = jsonObject.getString("code");

                            // Unlike the totals call, only 10001_0001 opens the dialog here;
                            // either way the rows below are still parsed.
                            if ("10001_0001".equals(errCode)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(DeliveryMilkPointsTableActivity.this);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray content = data.getJSONArray("content");

                        // Rows are parsed into a local list; the shared list is only changed on the
                        // UI thread, so a failed refresh leaves the old rows in place.
                        final ArrayList<DeliveryMilkPointsTableListViewItem> items = new ArrayList<>();

                        for (int i = 0; i < content.length(); i++) {
                            JSONObject jo = (JSONObject) content.get(i);
                            // The cast works only when org.json holds the value as an Integer. A
                            // long, double or string throws ClassCastException, and the outer
                            // catch turns that into the retry prompt.
                            int planNum = (int) jo.get("planNum");
                            // Concatenation turns a JSON null into the text "null" instead of
                            // failing, but a missing key still makes get throw.
                            String deliveryStatus = jo.get("deliveryStatus") + "";
                            String skuCode = jo.get("skuCode") + "";
                            int actualNum = (int) jo.get("actualNum");
                            String skuName = jo.get("skuName") + "";
                            String mainPicture = jo.get("mainPicture") + "";

                            items.add(new
                                    DeliveryMilkPointsTableListViewItem(skuName, deliveryStatus,
                                    skuCode, planNum, actualNum, mainPicture));
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page moves only here, after a good reply; for isDown it returns
                                // to 1.
                                page = requestPage;
                                if (isDown) {
                                    viewDeliveryMilkPointsTableListViewItemsArrayLists.clear();
                                }
                                viewDeliveryMilkPointsTableListViewItemsArrayLists.addAll(items);
                                // First success after start or retry hides the panel, shows the
                                // list and attaches a new adapter over the shared list. Later
                                // successes notify the adapter now and again through mHandler
                                // after 500 ms, and that second pass hides the panel.
                                if (pageNum == 1) {
                                    llDeliveryMilkPointsTable.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.GONE);
                                    ptrLvDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility((View) ptrLvDeliveryMilkPointsTable, View.VISIBLE);
                                    deliveryMilkPointsTableAdapter = new DeliveryMilkPointsTableAdapter(DeliveryMilkPointsTableActivity.this, viewDeliveryMilkPointsTableListViewItemsArrayLists);
                                    ptrLvDeliveryMilkPointsTable.setAdapter(deliveryMilkPointsTableAdapter);
                                    deliveryMilkPointsTableAdapter.setOnInnerItemOnClickListener(DeliveryMilkPointsTableActivity.this);
                                    pageNum++;
                                } else {
                                    deliveryMilkPointsTableAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(1, 500);
                                }
                            }
                        });

                    } catch (Exception e) {
                        // Any parse failure, including a missing "data" or "content", shows the
                        // retry prompt; the list is left unchanged.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) llDeliveryMilkPointsTable, View.VISIBLE);
                                tvDeliveryMilkPointsTable.setText("加载失败,请点击重试");
                                btnDeliveryMilkPointsTable.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) btnDeliveryMilkPointsTable, View.VISIBLE);
                                ptrLvDeliveryMilkPointsTable.onRefreshComplete();
                            }
                        });

                        e.printStackTrace();
                    }
                }
            }
        });
        // Returned before either callback runs, so callers get the list as it stands now.
        return viewDeliveryMilkPointsTableListViewItemsArrayLists;
    }

    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    /**
     * Back finishes the screen. Retry resets pageNum, so the next success attaches a fresh
     * adapter, and reloads page one, clearing the list.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When isDoubleClick returns true the click is ignored, after VdsAgent has already been
        // told of it.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_delivery_milk_points_table_back:
                finish();
                break;
            case R.id.btn_delivery_milk_points_table:
                pageNum = 1;
                datas = getDatas(true);
                btnDeliveryMilkPointsTable.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) btnDeliveryMilkPointsTable, View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the tapped view's tag as the row index into the shared list. A tag that is not an
     * Integer throws on the cast, and an index past the list end throws from get. The detail icon
     * and the detail text both open DeliveryMilkPointsTableListActivity with this item's fields
     * and the current deliveryDate; other views in the row do nothing.
     */
    @Override
    public void itemClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        int id = (int) view.getTag();
        DeliveryMilkPointsTableListViewItem deliveryMilkPointsTableListViewItem = viewDeliveryMilkPointsTableListViewItemsArrayLists.get(id);
        switch (view.getId()) {
            case R.id.iv_delivery_milk_points_table_detail:
            case R.id.tv_delivery_milk_points_table_detail:
                Intent intent = new Intent(DeliveryMilkPointsTableActivity.this, DeliveryMilkPointsTableListActivity.class);
                intent.putExtra("applyNumber", deliveryMilkPointsTableListViewItem.applyNumber);
                intent.putExtra("deliveryDate", deliveryDate);
                intent.putExtra("allocateNumber", deliveryMilkPointsTableListViewItem.allocateNumber);
                intent.putExtra("id", deliveryMilkPointsTableListViewItem.id);

                intent.putExtra("productName", deliveryMilkPointsTableListViewItem.productName);
                intent.putExtra("productImag", deliveryMilkPointsTableListViewItem.productImag);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
