/*
 * Shows the change history of one child order as a pull-to-refresh list of title and text rows.
 * The order number comes from the intent. initListener triggers the first load and wires the pull
 * gestures to getDatas, which fetches the record over OkHttp and merges the rows into
 * viewItemsArraylists on the UI thread. The first successful load creates the adapter and bumps
 * pageNum; later loads refresh the existing adapter and let mHandler finish the refresh after a
 * short delay. Failures, empty results and parse errors all switch the screen to the no-record
 * layout through noOrderAlter.
 */
package deyi.delivery.activity.loader;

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
import deyi.delivery.adapter.OrderAlterLIstViewItem;
import deyi.delivery.adapter.OrderAlterListViewAdapter;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderAlterActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivOrderAlterBack;
    private PullToRefreshListView ptrLvOrderAlter;
    private OrderAlterListViewAdapter orderAlterListViewAdapter;
    private ProgressBar pbOrderAlter;
    /**
     * Receives the list returned by the first getDatas call, which is the same object as
     * viewItemsArraylists.
     */
    private ArrayList<OrderAlterLIstViewItem> datas;
    private LinearLayout llOrderAlter;
    private TextView tvOrderAlter;
    private Button btnOrderAlter;
    private LinearLayout llNoOrderAlter;
    /**
     * Holds 1 until the first successful load builds the adapter, then 2. Nothing sets it back, so
     * every later load takes the notify path.
     */
    private long pageNum = 1;
    private String childSaleOrderNo;
    /**
     * Backing list for the adapter. It is changed only on the UI thread: cleared before a refresh
     * result is added, and appended to otherwise.
     */
    private ArrayList<OrderAlterLIstViewItem> viewItemsArraylists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_alter);
        initWindow();
        // Read before initView and initListener, because initListener starts a request whose query
        // uses this value.
        childSaleOrderNo = getIntent().getStringExtra("childSaleOrderNo");
        initView();
        initListener();
    }

    /**
     * 设置功能的监听器
     */
    private void initListener() {
        ivOrderAlterBack.setOnClickListener(this);
        // The first load starts here with isRefresh true. The call returns at once, and the rows
        // arrive later.
        datas = getDatas(true);
        ptrLvOrderAlter.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pending layout is shown again while the refreshed data loads.
                llOrderAlter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llOrderAlter, View.VISIBLE);
                getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // isRefresh false keeps the existing rows and appends the new ones.
                getDatas(false);
            }
        });


    }

    /**
     * 获取控件
     */
    private void initView() {
        ivOrderAlterBack = findViewById(R.id.iv_order_alter_back);
        ptrLvOrderAlter = findViewById(R.id.ptr_lv_order_alter);
        ptrLvOrderAlter.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pbOrderAlter = findViewById(R.id.pb_order_alter);
        llOrderAlter = findViewById(R.id.ll_order_alter);
        tvOrderAlter = findViewById(R.id.tv_order_alter);
        btnOrderAlter = findViewById(R.id.btn_order_alter);
        // Made visible up front so it shows while the first request is pending. The handler, the
        // first-load branch and noOrderAlter hide it.
        llOrderAlter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOrderAlter, View.VISIBLE);
        llNoOrderAlter = findViewById(R.id.ll_no_order_alter);
    }

    /**
     * 设置状态栏样式
     */
    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) return;//双击标志
        switch (v.getId()) {
            case R.id.iv_order_alter_back://回退
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * Handler,用于进行列表的更新
     */
    private Handler mHandler = new Handler() {
        // Created with no looper argument, so it binds to the thread that constructs the activity
        // and runs there. The message what value is ignored: any message hides the pending layout,
        // refreshes the adapter and ends the pull gesture.
        @Override
        public void handleMessage(Message msg) {
            llOrderAlter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llOrderAlter, View.GONE);

            // The adapter is set by the first load, and messages are only sent from the later-load
            // branch, so it is assigned by the time this runs.
            orderAlterListViewAdapter.notifyDataSetChanged();
            // 停止刷新
            ptrLvOrderAlter.onRefreshComplete();
        }
    };

    /**
     * 网络获取数据
     */
    private ArrayList<OrderAlterLIstViewItem> getDatas(boolean isRefresh) {


        // A null childSaleOrderNo is concatenated into the query as the text null.
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.delivery.example/order-center/api/v1/applet/delivery/getOrderRecord?childOrderNo=" + childSaleOrderNo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A transport failure shows the no-record layout, the same as an empty result.
                noOrderAlter();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();

                if (ContentUtils.isContent(body)) {
                    try {

                        // Rows are parsed into a local list; the list is cleared and refilled on
                        // the UI thread.
                        final ArrayList<OrderAlterLIstViewItem> items = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(body.string());

                        try {
                            // This code value only triggers Utils.toastDialog on the UI thread,
                            // and parsing continues afterwards. A missing code key throws here and
                            // is swallowed by the inner catch.
                            if ("10001_0001".equals(jsonObject.getString("code"))) {
                                OrderAlterActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Utils.toastDialog(OrderAlterActivity.this);
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        Logger.d("MESSAGE_ORDER_DATA", "" + jsonObject);
                        // A missing data or contentList throws JSONException, which the outer
                        // catch turns into the no-record layout.
                        JSONArray contentList = jsonObject.getJSONObject("data").getJSONArray("contentList");

                        if (contentList.length() > 0) {
                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject contentListJSONObject = (JSONObject) contentList.get(i);

                                // The casts need string values. A number or JSON null here throws
                                // ClassCastException, which the outer catch also handles.
                                String title = (String) contentListJSONObject.get("title");
                                String text = (String) contentListJSONObject.get("text");

                                items
                                        .add(new OrderAlterLIstViewItem(title, text));

                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isRefresh is captured from getDatas: a refresh replaces the
                                    // old rows, and a pull-up appends.
                                    if(isRefresh){
                                        viewItemsArraylists.clear();
                                    }
                                    viewItemsArraylists.addAll(items);

                                    // Example: on the first call, pageNum is 1, so the adapter is
                                    // built over viewItemsArraylists and pageNum moves to 2. A
                                    // later pull-down with 3 rows clears the list, adds the 3
                                    // rows, notifies and posts message 1. After 500 ms mHandler
                                    // hides the pending layout and calls onRefreshComplete.
                                    if (pageNum == 1) {
                                        llOrderAlter.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llOrderAlter, View.GONE);

                                        orderAlterListViewAdapter = new OrderAlterListViewAdapter(OrderAlterActivity.this, viewItemsArraylists);
                                        ptrLvOrderAlter.setAdapter(orderAlterListViewAdapter);

                                        pageNum++;
                                    } else {
                                        orderAlterListViewAdapter.notifyDataSetChanged();
                                        mHandler.sendEmptyMessageDelayed(1,500);
                                    }

                                }
                            });
                        } else {
                            // An empty contentList counts as no record, even on a pull-up.
                            noOrderAlter();

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        noOrderAlter();
                    }
                } else {

                    noOrderAlter();

                }


            }
        });

        // Returned before the request finishes; the caller gets the live list that the callback
        // fills later.
        return viewItemsArraylists;
    }

    /**
     * 显示当前的无工单页面内容
     */
    private void noOrderAlter() {

        // Callers run on OkHttp callback threads, so all view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llOrderAlter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llOrderAlter, View.GONE);
                ptrLvOrderAlter.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ptrLvOrderAlter, View.GONE);
                llNoOrderAlter.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llNoOrderAlter, View.VISIBLE);
                // Ends any pull in progress, as the list branch does through mHandler.
                ptrLvOrderAlter.onRefreshComplete();

            }
        });
    }
}
