/*
 * Shows one product's delivery breakdown: a header built from the launching intent's extras
 * (image, name, reported and issued counts), and a pull-to-refresh list of member rows loaded ten
 * at a time. The rows come from an HTTP GET keyed by delivery date, page and the id extra as
 * skuCode. getDatas starts each request and returns at once. The OkHttp callback parses the JSON
 * off the main thread and posts the rows to the UI thread, where they replace or extend the one
 * shared list the adapter reads. The page counter moves forward before a request, and onLoadFailed
 * moves it back when a load-more fails.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryMilkPointsTableListAdapter;
import deyi.delivery.adapter.DeliveryMilkPointsTableListListViewItem;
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
 * 产奶点列表
 */

public class DeliveryMilkPointsTableListActivity extends BaseActivity implements View.OnClickListener, DeliveryMilkPointsTableListAdapter.InnerItemOnclickListener {

    private ImageView tvDeliveryMilkPointsTableListBack;         // 返回
    private PullToRefreshListView ptrLvDeliveryMilkPointsTableList;     // 下拉刷新 ListView
    /**
     * Always set to the list getDatas returns, which is the same object as the shared list below,
     * so both names see the same rows.
     */
    private ArrayList<DeliveryMilkPointsTableListListViewItem> datas;
    /**
     * The only list the adapter is given; it is cleared on refresh and appended to on load-more,
     * and it is only changed inside runOnUiThread so the adapter never sees it change off the main
     * thread.
     */
    private ArrayList<DeliveryMilkPointsTableListListViewItem> viewDeliveryMilkPointsTableListListViewItemsArrayLists = new ArrayList<>();
    /**
     * Created on the main thread, so handleMessage runs there; it ignores the message code and is
     * used only for the delayed finish after a later response: hiding the bar, refreshing the list
     * and ending the pull gesture.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 隐藏加载框
            pbDeliveryMilkPointsTableList.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.GONE);
            deliveryMilkPointsTableListAdapter.notifyDataSetChanged();
            ptrLvDeliveryMilkPointsTableList.onRefreshComplete();
        }
    };
    private ProgressBar pbDeliveryMilkPointsTableList;      // 加载框
    private DeliveryMilkPointsTableListAdapter deliveryMilkPointsTableListAdapter;

    /**
     * Page number last requested: reset to 1 on refresh, raised by one on load-more, and lowered
     * again if that load fails.
     */
    private int page = 1;
    private int pageNum = 1;

    private String id;
    private String deliveryDate;
    private int applyNumber;
    private int allocateNumber;
    private String productName;
    private String productImag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_milk_points_table_list);
        Intent intent = getIntent();
        // Missing string extras come back as null and missing int extras as 0, so the header shows
        // 0 counts when none are passed.
        try {
            id = intent.getStringExtra("id");
            deliveryDate = intent.getStringExtra("deliveryDate");
            applyNumber = intent.getIntExtra("applyNumber", 0);
            allocateNumber = intent.getIntExtra("allocateNumber", 0);
            productName = intent.getStringExtra("productName");
            productImag = intent.getStringExtra("productImag");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Order matters: initView finds the back button and list that initListener registers on,
        // and it also starts the first load.
        initWindow();
        initView();
        initListener();
    }

    private void initListener() {
        tvDeliveryMilkPointsTableListBack.setOnClickListener(this);
        // 设置刷新的监听器
        ptrLvDeliveryMilkPointsTableList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 显示加载框
                pbDeliveryMilkPointsTableList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.VISIBLE);
                // Restarts from page 1; the returned list is the shared one, which still holds the
                // old rows until the response clears it.
                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 显示加载框
                pbDeliveryMilkPointsTableList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.VISIBLE);
                // Asks for the next page; its rows are appended when the response arrives.
                datas = getDatas(false);
            }
        });
    }

    private void initView() {
        TextView tvDeliveryMilkPointsTableListCommitNum = (TextView) findViewById(R.id.tv_delivery_milk_points_table_list_commit_num);
        TextView tvDeliveryMilkPointsTableListIssueNum = (TextView) findViewById(R.id.tv_delivery_milk_points_table_list_issue_num);
        TextView tvDeliveryMilkPointsTableListGoods = (TextView) findViewById(R.id.tv_delivery_milk_points_table_list_goods);
        SimpleDraweeView sdDeliveryMilkPointsTableListGoodsPhoto = ((SimpleDraweeView) findViewById(R.id.sd_delivery_milk_points_table_list_goods_photo));
        FrescoUtils.getInstance().LoadNetUrl(sdDeliveryMilkPointsTableListGoodsPhoto, productImag);
        tvDeliveryMilkPointsTableListBack = (ImageView) findViewById(R.id.iv_delivery_milk_points_table_list_back);
        tvDeliveryMilkPointsTableListCommitNum.setText("上报数: " + applyNumber);
        tvDeliveryMilkPointsTableListIssueNum.setText("下发数: " + allocateNumber);
        tvDeliveryMilkPointsTableListGoods.setText(productName);
        ptrLvDeliveryMilkPointsTableList = (PullToRefreshListView) findViewById(R.id.ptr_lv_delivery_milk_points_table_list);
        // BOTH enables pull-down to refresh and pull-up to load more, the two callbacks set in
        // initListener.
        ptrLvDeliveryMilkPointsTableList.setMode(PullToRefreshBase.Mode.BOTH);
        pbDeliveryMilkPointsTableList = (ProgressBar) findViewById(R.id.pb_delivery_milk_points_table_list);
        // 显示加载框
        pbDeliveryMilkPointsTableList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.VISIBLE);
        // The first load runs only after the list and progress bar are found, since the response
        // and failure handlers use both.
        datas = getDatas(true);
    }

    /**
     * 获取 ListView 列表项内容
     *
     * @return 列表项数组
     */
    private ArrayList<DeliveryMilkPointsTableListListViewItem> getDatas(boolean isRefresh) {
        // Example: after a refresh page is 1; two pull-ups then send page 2 and page 3, and a
        // failed third request puts it back to 2.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        //开启async，
        OkHttp3Utils.doGet(this, new CommonUrl(getApplicationContext()).
                addCommonParams("https://drps-api.example/delivery-center/api/v1/deliveryApp/deliveryMilkMember",
                        "deliveryDate", deliveryDate, "page", page, "size", 10, "skuCode", id), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logs, then hides the progress bar and ends the pull-to-refresh state.
                e.printStackTrace();
                onLoadFailed(isRefresh);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        // This callback runs off the main thread, so all view work below goes
                        // through runOnUiThread.
                        JSONObject object = new JSONObject(body.string());
                        // A missing code key makes getString throw, which the inner catch swallows
                        // so parsing still goes on; a matching code shows the dialog but does not
                        // stop the rows from loading.
                        try {
                            // 返回特定 code 时弹出提示
                            if ("10001_0001".equals(object.getString("code"))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(DeliveryMilkPointsTableListActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("DELIVERY_DELIVERY_MILK_POINTS_TABLE_LIST", "" + object);
                        // A missing data or content key throws here, and the outer catch treats it
                        // as a failed load.
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("content");
                        // Rows are built into a local list first, so a parse error part way
                        // through leaves the shared list untouched.
                        final ArrayList<DeliveryMilkPointsTableListListViewItem> items = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            // The cast throws if the value is not a JSON integer. The outer catch
                            // then drops the whole page.
                            int planNum = (Integer) jsonObject.get("planNum");
                            int actualNum = (Integer) jsonObject.get("actualNum");
                            // Each row shows what is still to deliver: planNum 5 with actualNum 3
                            // gives 2.
                            int surplusNum = planNum - actualNum;
                            // get throws on a missing key, which drops the page; a JSON null is
                            // turned into the text null.
                            String memberName = "" + jsonObject.get("memberName");
                            String memberPhone = "" + jsonObject.get("memberPhone");
                            String address = "" + jsonObject.get("address");
                            String childSaleOrderNo = "" + jsonObject.get("childSaleOrderNo");
                            String status = "" + jsonObject.get("status");
                            DeliveryMilkPointsTableListListViewItem deliveryMilkPointsTableListListViewItem =
                                    new DeliveryMilkPointsTableListListViewItem(surplusNum,
                                            planNum,
                                            memberName,
                                            memberPhone,
                                            address,
                                            childSaleOrderNo,
                                            status);
                            items.add(deliveryMilkPointsTableListListViewItem);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Refresh replaces the rows; load-more keeps them and adds the new
                                // page at the end.
                                if (isRefresh) {
                                    viewDeliveryMilkPointsTableListListViewItemsArrayLists.clear();
                                }
                                viewDeliveryMilkPointsTableListListViewItemsArrayLists.addAll(items);
                                // pageNum is 1 only until the first response is handled, so the
                                // adapter is built and attached once; later responses notify the
                                // adapter and trigger mHandler after 500 ms.
                                if (pageNum == 1) {
                                    // 隐藏加载框
                                    pbDeliveryMilkPointsTableList.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.GONE);
                                    // The adapter gets the shared list itself, so later
                                    // notifyDataSetChanged calls show rows added to it.
                                    deliveryMilkPointsTableListAdapter = new DeliveryMilkPointsTableListAdapter(DeliveryMilkPointsTableListActivity.this,
                                            viewDeliveryMilkPointsTableListListViewItemsArrayLists);
                                    ptrLvDeliveryMilkPointsTableList.setAdapter(deliveryMilkPointsTableListAdapter);
                                    deliveryMilkPointsTableListAdapter.setOnInnerItemOnClickListener(DeliveryMilkPointsTableListActivity.this);
                                    pageNum++;
                                } else {
                                    deliveryMilkPointsTableListAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(1, 500);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadFailed(isRefresh);
                    }
                }
            }
        });

        // Returned before the request completes, so callers get the shared list in its current
        // state, not the new page.
        return viewDeliveryMilkPointsTableListListViewItemsArrayLists;
    }

    private void onLoadFailed(final boolean isRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a failed load-more is undone, so the retry asks for the same page; the page
                // > 1 check keeps it from going below 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                pbDeliveryMilkPointsTableList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(pbDeliveryMilkPointsTableList, View.GONE);
                // Ends the pull gesture so the list can be pulled again.
                ptrLvDeliveryMilkPointsTableList.onRefreshComplete();
            }
        });
    }

    /**
     * Window 初始化
     */
    private void initWindow() {
        // 状态栏处理
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    /**
     * OnClick 监听事件
     */

    @Override
    public void onClick(View view) {
        // The VdsAgent call comes first, so the click is passed on before the double-click check
        // can return.
        VdsAgent.onClick(this, view);
        //预防多次点击事件
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_delivery_milk_points_table_list_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inner clicks on rows arrive here from the adapter; the method only runs the double-click
     * guard.
     */
    @Override
    public void itemClick(View view) {
        //预防多次点击事件
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
    }
}
