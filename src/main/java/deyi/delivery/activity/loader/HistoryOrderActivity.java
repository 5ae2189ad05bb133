/*
 * Shows one member's order history as a pull-to-refresh list with four status tabs, loading 20
 * orders per page and letting the user open an order's details, call its phone number or open a
 * gift dialog. The member number comes from the launching intent, and initView starts the first
 * load before listeners are attached. getDatas sends an asynchronous GET, parses the reply in the
 * callback into rows, and posts them with runOnUiThread into the one row list the adapter shows;
 * every caller gets that same list back. refreshSeq marks each refresh so that replies from an
 * older refresh or tab are dropped, page records the last page shown, and noOrder ends loading and
 * shows the empty view when no rows remain.
 */
package deyi.delivery.activity.loader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.HistoryOrderLIstViewItem;
import deyi.delivery.adapter.HistoryOrderListViewAdapter;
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
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the tab bar and the back icon, and through
 * InnerItemOnclickListener for the controls inside each row.
 */
public class HistoryOrderActivity extends BaseActivity implements HistoryOrderListViewAdapter.InnerItemOnclickListener, View.OnClickListener{
    private LinearLayout llHistoryNoOrder;
    private PullToRefreshListView ptrLvHistoryOrder;
    private LinearLayout llHistoryOrderAll;
    private LinearLayout llHistoryOrderRun;
    private LinearLayout llHistoryOrderClose;
    private LinearLayout llHistoryOrderStop;
    private ImageView ivHistoryOrderBack;
    private TextView tvHistoryOrderAll;
    private TextView tvHistoryOrderRun;
    private TextView tvHistoryOrderClose;
    private TextView tvHistoryOrderStop;
    private View vHistoryOrderAll;
    private View vHistoryOrderRun;
    private View vHistoryOrderClose;
    private View vHistoryOrderStop;
    private ProgressBar pbHistoryOrder;
    private HistoryOrderListViewAdapter historyOrderListViewAdapter;
    /**
     * Once initView has run this is the same object as historyOrderLIstViewItemsArraylists,
     * because getDatas returns that list, so clearing datas clears the rows the adapter shows.
     */
    private ArrayList<HistoryOrderLIstViewItem> datas;
    private String membersNo;
    //  拨号请求码
    private String[] perms = {Manifest.permission.CALL_PHONE};
    /**
     * Matched in onRequestPermissionsResult; results for any other request code are ignored there.
     */
    private final int PERMS_REQUEST_CODE = 200;
    //页码
    private long page = 1;
    private String userPhone;
    /**
     * The one row list the adapter is built on; each refresh empties it, and replies add to it
     * only inside runOnUiThread.
     */
    private ArrayList<HistoryOrderLIstViewItem> historyOrderLIstViewItemsArraylists = new ArrayList<>();
    //刷新加载
    private int click = 0;
    /**
     * Status sent to the server for the selected tab: 0, 1, 2 and 4 for tab indexes 0 to 3, where
     * 0 leaves the status parameter out of the URL.
     */
    private int historyOrderState = 0;
    /**
     * Stays 1 until the first page arrives and the adapter is built, then becomes 2 for the life
     * of the activity, so later pages only notify the existing adapter.
     */
    private int pageNum = 1;
    /**
     * Refresh generation: each refresh adds one, and a reply is applied only if the generation it
     * captured is still current. Example: tap Run (generation 5), then Close (generation 6); Run's
     * late reply sees 5 != 6 and is dropped.
     */
    private int refreshSeq = 0;

    /**
     * Runs on the main thread, since the activity is created there; getDatas sends it a message
     * half a second after a later page is shown, to hide the spinner, notify again and end the
     * pull gesture. The message itself is not read.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            try {
                pbHistoryOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pbHistoryOrder, View.GONE);
                historyOrderListViewAdapter.notifyDataSetChanged();
                //下拉刷新完成，恢复状态
                ptrLvHistoryOrder.onRefreshComplete();
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_order);

        // The member number must be set before initView, because the first request carries it as
        // memberNo; without a code extra that ContentUtils.isContent accepts, membersNo stays
        // null.
        Intent intent = getIntent();

        if (ContentUtils.isContent(intent)){


            String code = intent.getStringExtra("code");

            if (ContentUtils.isContent(code)){

                membersNo = code;
            }
        }


        // Order matters: initView creates the views that initListener then wires up, and also
        // starts the first load.
        initWindow();
        initView();
        initListener();

    }

    /**
     * Pulling down reloads page 1 of the current tab, and pulling up asks for the next page.
     */
    private void initListener() {

        llHistoryOrderAll.setOnClickListener(this);
        llHistoryOrderRun.setOnClickListener(this);
        llHistoryOrderClose.setOnClickListener(this);
        llHistoryOrderStop.setOnClickListener(this);
        ivHistoryOrderBack.setOnClickListener(this);

        ptrLvHistoryOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // datas is the shared row list, so this empties the rows the adapter shows until
                // the new page arrives; getDatas tells the adapter.
                datas.clear();
                pbHistoryOrder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);

                // Each branch makes the same call with the current status, so for any tab index
                // from 0 to 3 a pull-down refreshes the selected tab.
                if (click == 0){

                   datas = getDatas(true, historyOrderState);
                }else if (click == 1){

                    datas = getDatas(true, historyOrderState);
                }else if (click == 2){

                    datas = getDatas(true, historyOrderState);
                }else if (click == 3){

                    datas = getDatas(true, historyOrderState);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // As above, for tab indexes 0 to 3 a pull-up fetches page + 1 of the selected tab;
                // its reply is dropped if a refresh starts before it arrives.
                if (click == 0){

                    datas = getDatas(false, historyOrderState);
                }else if (click == 1){

                    datas = getDatas(false, historyOrderState);
                }else if (click == 2){

                    datas = getDatas(false, historyOrderState);
                }else if (click == 3){

                    datas = getDatas(false, historyOrderState);
                }

            }

        });
    }

    /**
     * Binds the views, shows the spinner and starts loading page 1 of the All tab; the adapter
     * does not exist yet and is built when that first page arrives.
     */
    private void initView() {
        llHistoryNoOrder = (LinearLayout) findViewById(R.id.ll_history_no_order);

        ptrLvHistoryOrder = (PullToRefreshListView) findViewById(R.id.ptr_history_lv_order);
        // BOTH lets the list be pulled down to refresh and pulled up to load more.
        ptrLvHistoryOrder.setMode(PullToRefreshBase.Mode.BOTH);

        llHistoryOrderAll = (LinearLayout) findViewById(R.id.ll_history_order_all);
        llHistoryOrderRun = (LinearLayout) findViewById(R.id.ll_history_order_run);
        llHistoryOrderClose = (LinearLayout) findViewById(R.id.ll_history_order_close);
        llHistoryOrderStop = (LinearLayout) findViewById(R.id.ll_history_order_stop);

        ivHistoryOrderBack = (ImageView) findViewById(R.id.iv_history_order_back);

        tvHistoryOrderAll = (TextView) findViewById(R.id.tv_history_order_all);
        tvHistoryOrderRun = (TextView) findViewById(R.id.tv_history_order_run);
        tvHistoryOrderClose = (TextView) findViewById(R.id.tv_history_order_close);
        tvHistoryOrderStop = (TextView) findViewById(R.id.tv_history_order_stop);

        vHistoryOrderAll = findViewById(R.id.v_history_order_all);
        vHistoryOrderRun = findViewById(R.id.v_history_order_run);
        vHistoryOrderClose = findViewById(R.id.v_history_order_close);
        vHistoryOrderStop = findViewById(R.id.v_history_order_stop);

        pbHistoryOrder = (ProgressBar) findViewById(R.id.pb_history_order);
        pbHistoryOrder.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);

        datas = getDatas(true, historyOrderState);
    }

    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    /**
     * Starts an asynchronous load and returns at once with the shared row list, which is filled
     * later on the UI thread. flag true means a refresh from page 1, false means the next page.
     * The historyOrderState parameter hides the field of the same name, and each caller passes the
     * field's value.
     */
    private ArrayList<HistoryOrderLIstViewItem> getDatas(final boolean flag, int historyOrderState) {
        try {
            // A refresh restarts at page 1. Otherwise the next page is asked for, and page takes
            // it only once its rows are shown, so the first pull-up after a refresh asks for page 2
            // and the next for page 3, with 20 rows per page; a failed page is asked again.
            final long requestPage;
            if (flag) {
                requestPage = 1;
                // A new generation makes the replies of every earlier refresh or pull-up stale.
                refreshSeq++;
                // A refresh also follows a tab tap, so the other tab's rows go at once.
                historyOrderLIstViewItemsArraylists.clear();
                // The adapter is null until the first page arrives, so it is only notified once it
                // exists.
                if (historyOrderListViewAdapter != null) {
                    historyOrderListViewAdapter.notifyDataSetChanged();
                }
            } else {
                requestPage = page + 1;
            }
            // Captured so the callback can tell whether a newer refresh began while this request
            // was in flight; a pull-up captures the current generation without changing it.
            final int seq = refreshSeq;

            CommonUrl commonUrl = new CommonUrl(getApplicationContext());
            String ORDER_DETAIL = "";

            // The All tab omits status, so results are not filtered by state; any other tab adds
            // it, e.g. the stop tab sends status=4 together with page, size=20 and memberNo.
            if (historyOrderState == 0){

                ORDER_DETAIL = commonUrl.addCommonParams("https://orders.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "page", requestPage + "", "size", "20", "memberNo", membersNo);
            }else {

                ORDER_DETAIL = commonUrl.addCommonParams("https://orders.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "status", historyOrderState + "", "page", requestPage + "", "size", "20", "memberNo", membersNo);
            }



            Logger.d("ORDER_DETAILUrl", ORDER_DETAIL + "");

            OkHttp3Utils.doGet(getApplicationContext(), ORDER_DETAIL, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    e.printStackTrace();

                    // A network failure ends the spinner and the pull gesture; rows already shown
                    // stay, and the empty view appears only if there are none.
                    noOrder();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    ResponseBody body = response.body();

                    // When ContentUtils.isContent rejects the body, the else branch calls noOrder.
                    if (ContentUtils.isContent(body)){
                        try {
                            JSONObject orderJSONObject = new JSONObject(body.string());

                            Logger.d("ORDER_DETAIL", orderJSONObject +"");

                            // A missing code field is caught here and does not stop parsing; when
                            // code equals 10001_0001, Utils.toastDialog is shown and the rows are
                            // still parsed.
                            try {
                                String code = orderJSONObject.getString("code");

                                if ("10001_0001".equals(code)) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Utils.toastDialog(HistoryOrderActivity.this);
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A missing data object or content array throws into the outer catch,
                            // which calls noOrder and drops this reply.
                            JSONObject data = orderJSONObject.getJSONObject("data");



                            // runOnUiThread keeps the order of these runnables, so this clear runs
                            // before the same reply's rows are added below; it is skipped when a
                            // newer refresh has begun.
                            if (flag) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (seq == refreshSeq) {
                                            historyOrderLIstViewItemsArraylists.clear();
                                            if (historyOrderListViewAdapter != null) {
                                                historyOrderListViewAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                            }

                            JSONArray content = data.getJSONArray("content");
                            // Only page 1 decides the empty view: an empty page 1 calls noOrder,
                            // which shows it when the list is empty; an empty later page adds no
                            // rows but still advances page.
                            if (flag) {
                                if (content.length() == 0) {
                                    noOrder();

                                } else {

                                    // A non-empty page 1 brings the list back, because an earlier
                                    // empty result may have hidden it behind the empty view.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            llHistoryNoOrder.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(llHistoryNoOrder, View.GONE);
                                            ptrLvHistoryOrder.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(ptrLvHistoryOrder, View.VISIBLE);
                                        }
                                    });
                                }

                            }

                            // Rows are built here, away from the shown list, and added in one step
                            // on the UI thread, so the adapter never sees half a page; any parse
                            // error drops the whole page.
                            final ArrayList<HistoryOrderLIstViewItem> pageItems = new ArrayList<>();
                            for (int i = 0; i < content.length(); i++) {

                                ArrayList<HistoryOrderLIstViewItem.OrderProductList> orderProductLists = new ArrayList<>();

                                JSONObject historyList = (JSONObject) content.get(i);

                                // Each of these fields must be present, or getString throws
                                // JSONException and the whole page is dropped.
                                String status = historyList.getString("status");
                                String address = historyList.getString("orderMemberAddress");
                                String createdAt = historyList.getString("createdAt");
                                String receiver = historyList.getString("receiver");
                                String receiverPhone = historyList.getString("receiverPhone");
                                String giftGiving = historyList.getString("giftStatus");
                                // giving is "1" when ContentUtils.isContent accepts the giftStatus
                                // text and "0" otherwise; both values are stored in the row.
                                String giving = "0";
                                if (ContentUtils.isContent(giftGiving)){
                                    giving = "1";
                                }

                                // Concatenating with an empty string turns the value into text
                                // whatever its JSON type, so a numeric order number is kept as its
                                // digits.
                                String childOrderNo = historyList.get("childOrderNo") + "";


                                JSONArray deliveryOrderProductInfoVOList = historyList.getJSONArray("deliveryOrderProductInfoVOList");

                                for(int j = 0; j < deliveryOrderProductInfoVOList.length(); j++){

                                    JSONObject deliveryOrderProductInfoVO = (JSONObject) deliveryOrderProductInfoVOList.get(j);

                                    String skuName = deliveryOrderProductInfoVO.getString("skuName");
                                    String mainPicture = deliveryOrderProductInfoVO.getString("mainPicture");
                                    // Same conversion as childOrderNo, so a numeric quantity
                                    // becomes its text.
                                    String totalNum = deliveryOrderProductInfoVO.get("totalNum") + "";

                                    orderProductLists.add(new HistoryOrderLIstViewItem.OrderProductList(skuName, mainPicture, totalNum));
                                }
                                pageItems.add(new HistoryOrderLIstViewItem(status, address, createdAt, receiver, receiverPhone, giving, giftGiving,childOrderNo, orderProductLists));
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply from an older generation is discarded here, leaving
                                    // page and the rows of the newer refresh untouched.
                                    if (seq != refreshSeq) {
                                        return;
                                    }
                                    historyOrderLIstViewItemsArraylists.addAll(pageItems);
                                    // page advances only once rows are in, so the next pull-up
                                    // asks for requestPage + 1. Example: after page 3 is shown,
                                    // page is 3 and the next pull-up asks for 4.
                                    page = requestPage;
                                    // The first reply to arrive builds the adapter on the shared
                                    // list and sets it on the list view; after that pageNum is 2,
                                    // so every reply, refresh or not, takes the else branch.
                                    if (pageNum == 1) {
                                        pbHistoryOrder.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(pbHistoryOrder, View.GONE);
                                        historyOrderListViewAdapter = new HistoryOrderListViewAdapter(HistoryOrderActivity.this, historyOrderLIstViewItemsArraylists);
                                        ptrLvHistoryOrder.setAdapter(historyOrderListViewAdapter);
                                        historyOrderListViewAdapter.setOnInnerItemOnClickListener(HistoryOrderActivity.this);
                                        ++pageNum;
                                    } else {

                                        historyOrderListViewAdapter.notifyDataSetChanged();
                                        // The spinner and the pull gesture end through mHandler
                                        // 500 ms later, after a second notify.
                                        mHandler.sendEmptyMessageDelayed(1, 500);

                                    }
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();

                            noOrder();

                        }
                    }else {
                        noOrder();

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the live list, not a snapshot: callers assign it to datas before any reply has
        // arrived, and it is returned even when building the request throws.
        return historyOrderLIstViewItemsArraylists;
    }



    /**
     * Ends a load that brought no new rows: hides the spinner, finishes the pull gesture, and
     * swaps the list for the empty view only when no rows are held. It can be called from the
     * callback because it posts its work with runOnUiThread.
     */
    private void noOrder() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                pbHistoryOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pbHistoryOrder, View.GONE);
                ptrLvHistoryOrder.onRefreshComplete();
                if (historyOrderLIstViewItemsArraylists.isEmpty()) {
                    ptrLvHistoryOrder.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ptrLvHistoryOrder, View.GONE);
                    llHistoryNoOrder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llHistoryNoOrder, View.VISIBLE);
                }

            }
        });
    }

    /**
     * A tab tap that changes the selection sets click and historyOrderState, highlights its label
     * (orange, size 20, underline shown) while the other three go grey at size 18 with no
     * underline, and reloads page 1.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // Taps that DoubleClickUtil reports as repeats are dropped before any state changes.
        if (DoubleClickUtil.isDoubleClick()) {

            return;
        }
        switch (view.getId()) {

            case R.id.ll_history_order_all:

                // Tapping the selected tab again returns early, so no request is sent.
                if (click == 0) {

                    return;
                } else {
                    click = 0;

                    historyOrderState = 0;

                    tvHistoryOrderAll.setTextColor(Color.parseColor("#F05328"));
                    tvHistoryOrderAll.setTextSize(20);
                    vHistoryOrderAll.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderAll, View.VISIBLE);
                    tvHistoryOrderRun.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderRun.setTextSize(18);
                    tvHistoryOrderClose.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderClose.setTextSize(18);
                    tvHistoryOrderStop.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderStop.setTextSize(18);
                    vHistoryOrderRun.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderRun, View.GONE);
                    vHistoryOrderClose.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderClose, View.GONE);
                    vHistoryOrderStop.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderStop, View.GONE);

                    // getDatas only queues the request and its results are posted to the UI
                    // thread, so the spinner shown on the next line is visible before any reply
                    // can hide it.
                    datas = getDatas(true, historyOrderState);

                    pbHistoryOrder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);
                }
                break;
            case R.id.ll_history_order_run:

                if (click == 1) {
                    return;
                } else {
                    click = 1;

                    historyOrderState = 1;

                    tvHistoryOrderRun.setTextColor(Color.parseColor("#F05328"));
                    tvHistoryOrderRun.setTextSize(20);
                    vHistoryOrderRun.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderRun, View.VISIBLE);

                    tvHistoryOrderAll.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderAll.setTextSize(18);
                    tvHistoryOrderClose.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderClose.setTextSize(18);
                    tvHistoryOrderStop.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderStop.setTextSize(18);
                    vHistoryOrderAll.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderAll, View.GONE);
                    vHistoryOrderClose.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderClose, View.GONE);
                    vHistoryOrderStop.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderStop, View.GONE);

                    datas = getDatas(true, historyOrderState);

                    pbHistoryOrder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);
                }

                break;
            case R.id.ll_history_order_close:


                if (click == 2) {

                    return;
                } else {
                    click = 2;

                    historyOrderState = 2;

                    tvHistoryOrderClose.setTextColor(Color.parseColor("#F05328"));
                    tvHistoryOrderClose.setTextSize(20);
                    vHistoryOrderClose.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderClose, View.VISIBLE);

                    tvHistoryOrderAll.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderAll.setTextSize(18);
                    tvHistoryOrderRun.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderRun.setTextSize(18);
                    tvHistoryOrderStop.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderStop.setTextSize(18);
                    vHistoryOrderAll.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderAll, View.GONE);
                    vHistoryOrderRun.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderRun, View.GONE);
                    vHistoryOrderStop.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderStop, View.GONE);

                    datas = getDatas(true, historyOrderState);

                    pbHistoryOrder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);
                }

                break;
            case R.id.ll_history_order_stop:

                if (click == 3) {

                    return;
                } else {
                    click = 3;

                    // The stop tab is index 3 but sends status 4.
                    historyOrderState = 4;

                    tvHistoryOrderStop.setTextColor(Color.parseColor("#F05328"));
                    tvHistoryOrderStop.setTextSize(20);
                    vHistoryOrderStop.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderStop, View.VISIBLE);

                    tvHistoryOrderAll.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderAll.setTextSize(18);
                    tvHistoryOrderRun.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderRun.setTextSize(18);
                    tvHistoryOrderClose.setTextColor(Color.parseColor("#FF333333"));
                    tvHistoryOrderClose.setTextSize(18);
                    vHistoryOrderAll.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderAll, View.GONE);
                    vHistoryOrderRun.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderRun, View.GONE);
                    vHistoryOrderClose.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vHistoryOrderClose, View.GONE);

                    datas = getDatas(true, historyOrderState);

                    pbHistoryOrder.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pbHistoryOrder, View.VISIBLE);
                }

                break;
            case R.id.iv_history_order_back:

                finish();

                break;
        }
    }

    /**
     * 是否送礼
     */
    private void toastDialog() {

        // Builds the gift dialog on the UI thread from the order_state_dialog layout, centred and
        // on a transparent background; the close icon and the cancel button dismiss it.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any exception while building or showing the dialog is printed and swallowed.
                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(HistoryOrderActivity.this);

                    View inflate = View.inflate(HistoryOrderActivity.this, R.layout.order_state_dialog, null);

                    ImageView ivExitOrderDialog = (ImageView) inflate.findViewById(R.id.iv_exit_order_dialog);

                    Button btnDialogOrderCancel = (Button) inflate.findViewById(R.id.btn_dialog_order_cancel);

                    Button btnDialogOrderOk = (Button) inflate.findViewById(R.id.btn_dialog_order_ok);

                    builder.setView(inflate).create();

                    AlertDialog show = builder.show();

                    Window window = show.getWindow();
                    window.setGravity(Gravity.CENTER);

                    WindowManager.LayoutParams layoutParams = window.getAttributes();

                    // The dialog takes 70% of the display width. Example: on a display 1080 pixels
                    // wide it becomes (int)(1080 * 0.7) = 756 pixels.
                    int width = window.getWindowManager().getDefaultDisplay().getWidth();
                    double d = (double) width;
                    layoutParams.width = (int) (d * 0.7);
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    ivExitOrderDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);

                            show.dismiss();
                        }
                    });

                    btnDialogOrderCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);

                            show.dismiss();
                        }
                    });

                    btnDialogOrderOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();

                }


            }
        });
    }

    /**
     * The clicked view decides the action: open the order's details, call its phone number, or
     * open the gift dialog.
     */
    @Override
    public void itemClick(View v) {

        if (DoubleClickUtil.isDoubleClick()) {

            return;
        }
        // The clicked view's tag must hold the row position as an Integer, used as an index into
        // the shared row list; a missing tag fails on unboxing.
        int position = (Integer) v.getTag();

        HistoryOrderLIstViewItem historyOrderLIstViewItem = historyOrderLIstViewItemsArraylists.get(position);

        switch (v.getId()) {

            // Any of these six controls opens OrderDetailsActivity for the row, passing its order
            // number, status, name, phone and address as extras.
            case R.id.iv_order_details_skip:
            case R.id.tv_order_details:
            case R.id.tv_order_details_skip:
            case R.id.ll_order_goods:
            case R.id.tv_order_date:
            case R.id.ll_order_goods2:

                Intent intent = new Intent(HistoryOrderActivity.this, OrderDetailsActivity.class);

                intent.putExtra("childOrderNo", historyOrderLIstViewItem.childOrderNo);
                intent.putExtra("status", historyOrderLIstViewItem.status);
                intent.putExtra("userName", historyOrderLIstViewItem.userName);
                intent.putExtra("phone", historyOrderLIstViewItem.phone);
                intent.putExtra("address", historyOrderLIstViewItem.address);

                startActivity(intent);

                break;
            case R.id.iv_order_phone:

                // Kept in a field because the call may happen later, from
                // onRequestPermissionsResult.
                userPhone = historyOrderLIstViewItem.phone;

                // Above API 22, CALL_PHONE is asked for at run time and the call waits for the
                // result; older versions call at once.
                if (Build.VERSION.SDK_INT > 22) {
                    //  申请权限
                    requestPermissions(perms, PERMS_REQUEST_CODE);
                } else {

                    callPhone();
                }
                break;
            case R.id.btn_order_gifts:

                toastDialog();
                break;

        }
    }

    /**
     * Only the dialing request is handled; an empty result array, as when the request is
     * interrupted, counts as denied and only writes a log line.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMS_REQUEST_CODE) {
            boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                //  已授权，拨打电话
                callPhone();
            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }
        }
    }

    /**
     * Places the call directly with the CALL action and a tel: URI built from the stored number,
     * after checking CALL_PHONE again; without the permission it does nothing.
     */
    private void callPhone() {
        //先检查一下权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            //直接拨打电话
            Intent phoneIntent = new Intent("android.intent.action.CALL");
            Uri data = Uri.parse("tel:" + userPhone);
            phoneIntent.setData(data);
            startActivity(phoneIntent);
        }
    }
}
