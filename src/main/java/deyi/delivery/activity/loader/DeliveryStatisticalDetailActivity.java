/*
 * Shows the delivery orders behind one statistics row: header values come from the launching
 * intent, and order rows are fetched page by page for the given skuCode and date range. initView
 * starts the first load. Pull-down reloads page 1 and pull-up fetches the next page, both through
 * getDatas, whose callback parses the rows and applies them to the shared list inside
 * runOnUiThread. pageNum decides whether a response must build the adapter or only notify it.
 * Failures go to loadFailed, whose retry button resets pageNum and reloads, and tapping a row
 * opens OrderDetailsActivity with that row's order data.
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

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryStatisticalDetailListAdapter;
import deyi.delivery.adapter.DeliveryStatisticalDetailListItem;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.FrescoUtils;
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

/**
 * 收/投递订单数统计详情
 */
public class DeliveryStatisticalDetailActivity extends BaseActivity implements View.OnClickListener
        , DeliveryStatisticalDetailListAdapter.InnerItemOnclickListener {

    /**
     * Header values from the intent; productImag is loaded as a network image in initView, while
     * productName and applyNumber are only displayed.
     */
    private String productImag;
    private String productName;
    private String applyNumber;
    private PullToRefreshListView ptrLvDeliveryStatisticalDetailList;
    private DeliveryStatisticalDetailListAdapter deliveryStatisticalDetailListAdapter;
    /**
     * getDatas returns the shared list immediately, so this field always references
     * deliveryStatisticalDetailListItem, not freshly loaded rows.
     */
    private ArrayList<DeliveryStatisticalDetailListItem> datas;
    private ImageView ivDeliveryMilkPointsTableListBack;
    /**
     * skuCode, startDate and endDate are sent as query parameters on every page request; the two
     * dates also build the header's range text.
     */
    private String skuCode;
    private String startDate;
    private String endDate;
    private ProgressBar pbDeliveryStatisticalDetail;
    /**
     * The loading layout holds the status text and the retry button: getDatas shows it with
     * loading text and hides the button, and loadFailed switches it to the failure text with the
     * button visible.
     */
    private LinearLayout llDeliveryStatisticalDetail;
    private Button btnDeliveryStatisticalDetail;
    private TextView tvDeliveryStatisticalDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_statistical_detail);

        // getStringExtra returns null for an absent key, and the string concatenations in initView
        // then display the text null.
        Intent intent = getIntent();
        try {
            this.productImag = intent.getStringExtra("productImag");
            this.productName = intent.getStringExtra("productName");
            this.applyNumber = intent.getStringExtra("applyNumber");
            this.skuCode = intent.getStringExtra("skuCode");
            this.startDate = intent.getStringExtra("startDate");
            this.endDate = intent.getStringExtra("endDate");
        }catch (Exception e){
            e.printStackTrace();
        }


        // initView must run before initListener because the listeners are set on views it looks
        // up; the first load therefore starts before any pull or click listener is attached.
        initWindow();
        initView();
        initListener();
    }

    private void initListener() {
        btnDeliveryStatisticalDetail.setOnClickListener(this);
        ivDeliveryMilkPointsTableListBack.setOnClickListener(this);
        // Pull-down calls getDatas(true), which resets page to 1 and replaces the rows on success;
        // pull-up calls getDatas(false), which advances page and appends the new rows.
        ptrLvDeliveryStatisticalDetailList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                llDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
                datas = getDatas(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                llDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
                datas = getDatas(false);
            }
        });
    }
    private void initView() {
        TextView tvDeliveryStatisticalDetailDate = (TextView) findViewById(R.id.tv_delivery_statistical_detail_date);
        TextView tvDeliveryStatisticalDetailSum = (TextView) findViewById(R.id.tv_delivery_statistical_detail_sum);
        TextView tvDeliveryStatisticalDetailGoods = (TextView) findViewById(R.id.tv_delivery_statistical_detail_goods);
        SimpleDraweeView sdDeliveryStatisticalDetailPhoto = (SimpleDraweeView) findViewById(R.id.sd_delivery_statistical_detail_photo);
        FrescoUtils.getInstance().LoadNetUrl(sdDeliveryStatisticalDetailPhoto, productImag);

        ivDeliveryMilkPointsTableListBack = (ImageView) findViewById(R.id.iv_delivery_statistical_detail_back);
        tvDeliveryStatisticalDetailGoods.setText(productName);

        ptrLvDeliveryStatisticalDetailList = (PullToRefreshListView) findViewById(R.id.ptr_lv_delivery_statistical_detail);
        // BOTH enables the pull-down and pull-up gestures handled in initListener.
        ptrLvDeliveryStatisticalDetailList.setMode(PullToRefreshBase.Mode.BOTH);

        tvDeliveryStatisticalDetailSum.setText("投递数：" + applyNumber);
        tvDeliveryStatisticalDetailDate.setText("查询：" + startDate + "至" + endDate);
        pbDeliveryStatisticalDetail = (ProgressBar) findViewById(R.id.pb_delivery_statistical_detail);
        llDeliveryStatisticalDetail = (LinearLayout) findViewById(R.id.ll_delivery_statistical_detail);
        tvDeliveryStatisticalDetail = (TextView) findViewById(R.id.tv_delivery_statistical_detail);
        btnDeliveryStatisticalDetail = (Button) findViewById(R.id.btn_delivery_statistical_detail);


        llDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
        /**
         * 访问服务器，将返回的数据转换成集合
         * datas
         */
        datas = getDatas(true);
    }


    /**
     * The shared row list behind the adapter; it is only changed inside the runOnUiThread block in
     * getDatas, and itemClick reads rows from it by position.
     */
    private ArrayList<DeliveryStatisticalDetailListItem> deliveryStatisticalDetailListItem = new ArrayList<>();

    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread; only the delayed message from responses after the adapter exists reaches
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            llDeliveryStatisticalDetail.setVisibility(View.GONE);
            ptrLvDeliveryStatisticalDetailList.setVisibility(View.VISIBLE);
            deliveryStatisticalDetailListAdapter.notifyDataSetChanged();
            // Ends the pull indicator left running by the pull-down or pull-up that started the
            // request.
            ptrLvDeliveryStatisticalDetailList.onRefreshComplete();
        }
    };

    /**
     * 1-based page sent with each request; for example the first load sends 1, two pull-ups then
     * send 2 and 3, and a pull-down sends 1 again.
     */
    private int page = 1;
    /**
     * Stays 1 until a response attaches an adapter, then becomes 2; only the retry button sets it
     * back to 1.
     */
    private int pageNum = 1;

    /**
     * Starts one asynchronous page request and returns the shared list before any rows arrive.
     * With refresh true the response replaces the rows with page 1; with false it appends the
     * following page.
     */
    private ArrayList<DeliveryStatisticalDetailListItem> getDatas(boolean refresh) {

        llDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
        tvDeliveryStatisticalDetail.setText("正在加载......");
        btnDeliveryStatisticalDetail.setVisibility(View.GONE);

        // a refresh starts again at the first page, otherwise load the next one
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // Each request asks for up to 100 rows through size, with page converted to a string.
        OkHttp3Utils.doGet(this, new CommonUrl(getApplicationContext()).addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/list/detail",
                "startDate", startDate, "endDate", endDate, "page", "" + page, "size", "100", "skuCode", skuCode), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                loadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final ResponseBody body = response.body();

                // When isContent rejects the body, nothing else runs: no rows are added,
                // loadFailed is not called and the loading text stays on screen.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject object = new JSONObject(body.string());
                        try {
                            // A code of 10001_0001 only adds a toast dialog and parsing continues
                            // below; a missing code key throws here and is swallowed by this inner
                            // catch.
                            if ("10001_0001".equals(object.getString("code"))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Utils.toastDialog(DeliveryStatisticalDetailActivity.this);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Logger.d("DELIVERY_STATISTICAL_DETAIL", "" + object);
                        // If "data" or "content" is absent, an exception is thrown and the outer
                        // catch shows the retry button.
                        JSONArray content = object.getJSONObject("data").getJSONArray("content");
                        // Rows are collected here and moved into the shared list on the UI thread.
                        // Pull-up pages are appended to what is already held.
                        final ArrayList<DeliveryStatisticalDetailListItem> rows = new ArrayList<>();

                        for (int i = 0; i < content.length(); i++) {
                            // An element that is not a JSON object throws ClassCastException,
                            // which the outer catch turns into loadFailed.
                            JSONObject o = (JSONObject) content.get(i);
                            // A missing key makes get throw, and a JSON null or a number fails the
                            // String cast; either way the whole page is dropped and loadFailed
                            // runs.
                            String deliveryDate = (String) o.get("deliveryDate");
                            String receiver = (String) o.get("receiver");
                            String receiverPhone = (String) o.get("receiverPhone");
                            String address = (String) o.get("address");
                            String childSaleOrderNo = (String) o.get("childSaleOrderNo");
                            // Concatenated instead of cast, so a numeric value such as 2 becomes
                            // the string 2.
                            String onceTimeNum = "" + o.get("onceTimeNum");
                            String city = (String) o.get("city");
                            String county = (String) o.get("county");
                            String province = (String) o.get("province");
                            // The poiTitle value is passed as the item's timetable argument.
                            String timetable = (String) o.get("poiTitle");

                            rows.add(new DeliveryStatisticalDetailListItem(deliveryDate, receiver, receiverPhone
                                    , address, childSaleOrderNo, city, county, province,timetable,onceTimeNum));
                        }


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pageNum equal to 1 means no adapter has been attached yet. The
                                // first successful response builds the adapter over the shared
                                // list and sets it on the list view. Later responses notify the
                                // adapter at once and finish through mHandler after a 500 ms delay.
                                if (refresh) {
                                    // Clearing here, when the response arrives rather than when
                                    // the request starts, keeps the old rows on screen until the
                                    // new page 1 replaces them.
                                    deliveryStatisticalDetailListItem.clear();
                                }
                                deliveryStatisticalDetailListItem.addAll(rows);
                                if (pageNum == 1) {
                                    llDeliveryStatisticalDetail.setVisibility(View.GONE);
                                    ptrLvDeliveryStatisticalDetailList.setVisibility(View.VISIBLE);
                                    deliveryStatisticalDetailListAdapter = new DeliveryStatisticalDetailListAdapter(DeliveryStatisticalDetailActivity.this, deliveryStatisticalDetailListItem);
                                    ptrLvDeliveryStatisticalDetailList.setAdapter(deliveryStatisticalDetailListAdapter);
                                    deliveryStatisticalDetailListAdapter.setOnInnerItemOnClickListener(DeliveryStatisticalDetailActivity.this);
                                    pageNum++;
                                } else {
                                    deliveryStatisticalDetailListAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(1, 500);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadFailed();
                    }
                }

            }
        });
        return deliveryStatisticalDetailListItem;
    }

    /**
     * Hides the list, ends the pull and offers the retry button, which reloads from page 1.
     */
    private void loadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ptrLvDeliveryStatisticalDetailList.setVisibility(View.GONE);
                btnDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
                tvDeliveryStatisticalDetail.setText("加载失败,请点击重试");
                llDeliveryStatisticalDetail.setVisibility(View.VISIBLE);
                // Stops the pull indicator when a pull-down or pull-up request fails.
                ptrLvDeliveryStatisticalDetailList.onRefreshComplete();
            }
        });
    }

    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    @Override
    public void onClick(View v) {
        // When DoubleClickUtil reports a double click the tap is ignored, so a quick second tap on
        // retry does not start a second request.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_delivery_statistical_detail:
                try {
                    // Resetting pageNum makes the next successful response build a new adapter and
                    // make the list visible again, which loadFailed had hidden.
                    pageNum = 1;
                    datas = getDatas(true);
                    // Runs right after the request starts, ending any pull indicator without
                    // waiting for the response.
                    ptrLvDeliveryStatisticalDetailList.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_delivery_statistical_detail_back:
                finish();
                break;

        }
    }

    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        int position;
        switch (v.getId()) {
            /**
             * 查看详情
             */
            case R.id.ll_delivery_statistical_detail_item:
                // The view's tag must hold an Integer index; the cast unboxes it, so a missing tag
                // throws NullPointerException and a non-Integer tag throws ClassCastException.
                position = (int) v.getTag();
                // The index is resolved against the list the adapter displays, which a refresh
                // clears and refills on the UI thread.
                DeliveryStatisticalDetailListItem item = deliveryStatisticalDetailListItem.get(position);
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("childOrderNo", item.childSaleOrderNo);
                // The extra keys differ from the item field names: userPhone is sent as phone and
                // addressDetail as address.
                intent.putExtra("userName", item.userName);
                intent.putExtra("phone", item.userPhone);
                intent.putExtra("address", item.addressDetail);
                startActivity(intent);
                break;

        }

    }


}
