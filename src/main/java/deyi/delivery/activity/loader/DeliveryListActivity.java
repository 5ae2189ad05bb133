/*
 * Shows the deliveries for one location on one date as a paged list that loads ten rows per
 * request, and lets the courier mark a row delivered, report it abnormal or phone its recipient.
 * onCreate reads the location summary and the date from the launching intent, then initView fills
 * the header and starts the first load through getDatas. getDatas sends a GET for the page held in
 * the field page and parses the JSON on the OkHttp thread. It then hands the rows to the UI
 * thread, which appends them to viewDeliveryListItemsArraylists, the one list the adapter shows.
 * Pull-down, onResume with the refresh extra and a successful status update all reload from page
 * one, while pull-up asks for the next page.
 */
package deyi.delivery.activity.loader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryLIstViewItem;
import deyi.delivery.adapter.DeliveryListLIstViewItem;
import deyi.delivery.adapter.DeliveryListListViewAdapter;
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
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配送列表界面
 */
public class DeliveryListActivity extends BaseActivity implements DeliveryListListViewAdapter.InnerItemOnclickListener, View.OnClickListener {


    private ImageView ivAddCustomerBack;
    private ProgressBar pbDeliveryList;
    /**
     * Always receives what getDatas returns, which is viewDeliveryListItemsArraylists itself, so
     * both names refer to one list; nothing in this class reads datas.
     */
    private ArrayList<DeliveryListLIstViewItem> datas;
    /**
     * Created only once, by the first successful load; until then it is null, and both the
     * later-load branch and mHandler call it.
     */
    private DeliveryListListViewAdapter deliveryListListViewAdapter;
    private String poiId;
    private String address;
    /**
     * Shown in the header as "共N单"; it comes from the intent's item, not from counting loaded
     * rows.
     */
    private int deliveryCount;
    private PullToRefreshListView ptrLvDeliveryList;
    /**
     * Single entry, which is why onRequestPermissionsResult checks only grantResults[0].
     */
    private String[] perms = {Manifest.permission.CALL_PHONE};
    private final int PERMS_REQUEST_CODE = 200;
    /**
     * Set by itemClick before the call dialog opens; the dialog text and callPhone both read it
     * later, possibly after a permission round trip.
     */
    private String userPhone;
    /**
     * Only a first-load flag: it starts at 1, becomes 2 once the first successful response builds
     * the adapter, and never changes again. The page actually requested is held in page.
     */
    private long pageNum = 1;
    /**
     * Location summary from the launching activity; its province, city, county and poiTitle are
     * query keys for every page, and it is forwarded to DeliveryListAbnormalActivity.
     */
    private DeliveryLIstViewItem deliveryLIstViewItem;
    private String date;
    /**
     * The list the adapter displays; it is changed only inside runOnUiThread blocks, cleared by
     * refresh responses and appended to by every successful response.
     */
    private ArrayList<DeliveryListLIstViewItem> viewDeliveryListItemsArraylists = new ArrayList<>();
    // 非首次加载时延迟刷新列表并结束下拉/上拉状态
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pbDeliveryList.setVisibility(View.GONE);
            ptrLvDeliveryList.setVisibility(View.VISIBLE);
            deliveryListListViewAdapter.notifyDataSetChanged();
            // Ends the pull-down or pull-up indicator that started the load.
            ptrLvDeliveryList.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list);
        initWindow();
        Intent intent = getIntent();
        // The extras are read only when isContent accepts the intent; initView and getDatas then
        // read address, deliveryCount, date and deliveryLIstViewItem, so they depend on this
        // branch having run.
        if (ContentUtils.isContent(intent)) {
            deliveryLIstViewItem = (DeliveryLIstViewItem) intent.getSerializableExtra("deliveryLIstViewItem");
            date = intent.getStringExtra("date");
            address = deliveryLIstViewItem.address;
            deliveryCount =deliveryLIstViewItem.deliveryCount;
        } else {
            ContentUtils.showToast(this,"服务器错误,请联系站长");
        }
        // initView must come first, because it looks up ptrLvDeliveryList and ivAddCustomerBack,
        // which initListener attaches listeners to.
        initView();
        initListener();
    }

    private void initListener() {
        ivAddCustomerBack.setOnClickListener(this);
        // Pull-down requests page 1 and replaces the list; pull-up requests the next page and
        // appends to it.
        ptrLvDeliveryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pbDeliveryList.setVisibility(View.VISIBLE);
                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pbDeliveryList.setVisibility(View.VISIBLE);
                datas = getDatas(false);
            }
        });
    }

    @Override
    protected void onResume() {
        // getIntent returns the intent that started the activity unless it was replaced, so while
        // this extra is true every resume reloads page 1.
        boolean refresh = getIntent().getBooleanExtra("refresh", false);
        if (refresh) {
            pbDeliveryList.setVisibility(View.VISIBLE);
            datas = getDatas(true);
        }
        super.onResume();
    }

    private void initView() {
        ptrLvDeliveryList = (PullToRefreshListView) findViewById(R.id.ptr_lv_delivery_list);
        // BOTH enables pull-down and pull-up, which the listener in initListener maps to refresh
        // and next page.
        ptrLvDeliveryList.setMode(PullToRefreshBase.Mode.BOTH);
        ivAddCustomerBack = (ImageView) findViewById(R.id.iv_add_customer_back);
        TextView tvDeliveryAddress = (TextView) findViewById(R.id.tv_delivery_address);
        TextView tvDeliveryNum = (TextView) findViewById(R.id.tv_delivery_num);
        pbDeliveryList = (ProgressBar) findViewById(R.id.pb_delivery_list);
        pbDeliveryList.setVisibility(View.VISIBLE);
        tvDeliveryAddress.setText(address);
        tvDeliveryNum.setText("共" + deliveryCount + "单");
        // First load; the progress bar made visible just above stays up until a response or
        // failure hides it.
        datas = getDatas(true);
    }

    /**
     * Page number for the next request, starting at 1; getDatas sets or advances it before
     * sending, and a network failure on a pull-up steps it back.
     */
    private int page = 1;

    /**
     * Starts an asynchronous load and returns at once with viewDeliveryListItemsArraylists, before
     * this request's rows arrive. With refresh true it asks for page 1 and the response replaces
     * the list; with false it asks for page + 1 and the response is appended. Example: after a
     * refresh page is 1; two pull-ups request pages 2 and 3; if the third request fails on the
     * network, page drops back to 2, so the next pull-up asks for 3 again.
     */
    private ArrayList<DeliveryListLIstViewItem> getDatas(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // The query is built from the date, the four location fields of deliveryLIstViewItem, the
        // page number and a fixed page size of 10.
        OkHttp3Utils.doGet(this, new CommonUrl(this).addCommonParams("https://drps-api.example/delivery-center/api/v1/deliveryApp/overviewDetail",
                "deliveryDate", date,
                "province", deliveryLIstViewItem.province,
                "city", deliveryLIstViewItem.city,
                "county", deliveryLIstViewItem.county,
                "poiTitle", deliveryLIstViewItem.poiTitle,
                "page", page + "",
                "size", "10"
        ), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged and the load state is reset.
                e.printStackTrace();
                // OkHttp callbacks run off the main thread, so every view change here goes through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a pull-up advanced page, so only it is stepped back; a refresh
                        // leaves page at 1.
                        if (!refresh) {
                            page--;
                        }
                        pbDeliveryList.setVisibility(View.GONE);
                        ptrLvDeliveryList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // When isContent rejects the body nothing else runs in this callback, so the
                // progress bar and pull state stay as they are.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        try {
                            // The code check sits in its own try, so a missing code does not stop
                            // the parse below. When it equals either listed value
                            // Utils.toastDialog is shown on the UI thread, and parsing still goes
                            // on.
                            String code = jsonObject.getString("code");
                            if("10001_0001".equals(code)||"40020".equals(code)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(DeliveryListActivity.this);
                                    }
                                });
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        Logger.d("DELIVERY_DETAIL_LIST",jsonObject+"");
                        //获得data下面的json
                        JSONArray content = jsonObject.getJSONObject("data").getJSONArray("content");
                        // Rows are gathered in a local list and reach the shared list only on the
                        // UI thread, so the list the adapter reads is never changed from the
                        // network thread.
                        final ArrayList<DeliveryListLIstViewItem> rows = new ArrayList<>();
                        for (int i = 0; i < content.length(); i++) {
                            // Every entry must carry all the keys read below. A missing key throws
                            // JSONException, which drops the rest of the page and the list update.
                            JSONObject badEntryBean = (JSONObject) content.get(i);
                            String status = badEntryBean.getString("status");
                            String childSaleOrderNo = badEntryBean.getString("childSaleOrderNo");
                            String orderDeliveryId = badEntryBean.getString("id");
                            String receiverPhone = badEntryBean.getString("receiverPhone");
                            String address = badEntryBean.getString("address");
                            int skuNum = badEntryBean.getInt("skuNum");
                            String receiver = badEntryBean.getString("receiver");
                            String houseNumber = badEntryBean.getString("houseNumber");
                            String skuName = badEntryBean.getString("skuName");
                            // The local address shadows the field of the same name, and date is
                            // the activity's date, shared by every row.
                            rows.add(new DeliveryListLIstViewItem(date,orderDeliveryId, status,childSaleOrderNo,receiverPhone, address,houseNumber, skuNum,receiver,skuName));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing happens when the response arrives, so the old rows stay
                                // on screen until page 1 is ready.
                                if (refresh) {
                                    viewDeliveryListItemsArraylists.clear();
                                }
                                viewDeliveryListItemsArraylists.addAll(rows);
                                // The first successful response creates the adapter over the
                                // shared list and registers this activity for row button clicks;
                                // later responses reuse that adapter.
                                if (pageNum == 1) {
                                    pbDeliveryList.setVisibility(View.GONE);
                                    ptrLvDeliveryList.setVisibility(View.VISIBLE);


                                    deliveryListListViewAdapter = new DeliveryListListViewAdapter(DeliveryListActivity.this, viewDeliveryListItemsArraylists);
                                    ptrLvDeliveryList.setAdapter(deliveryListListViewAdapter);
                                    deliveryListListViewAdapter.setOnInnerItemOnClickListener(DeliveryListActivity.this);
                                    pageNum = pageNum + 1;
                                } else {
                                    // Every later response notifies the adapter at once and is
                                    // finished 500 ms afterwards by mHandler.
                                    deliveryListListViewAdapter.notifyDataSetChanged();
                                    mHandler.sendEmptyMessageDelayed(1, 500);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any exception while reading or parsing the body lands here, and the list
                        // keeps its previous rows.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbDeliveryList.setVisibility(View.GONE);
                                ptrLvDeliveryList.onRefreshComplete();
                                ContentUtils.showToast(DeliveryListActivity.this, "服务器错误,请联系站长");
                            }
                        });
                    }
                }
            }
        });
        // Returned immediately; rows from this request are added to this same object later.
        return viewDeliveryListItemsArraylists;
    }

    @Override
    public void onClick(View v) {
        // DoubleClickUtil.isDoubleClick decides whether this click follows another too closely;
        // such clicks are ignored.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_customer_back:
                finish();
                break;
        }
    }

    @Override
    public void itemClick(View v) {
        // The tag must be an Integer position into viewDeliveryListItemsArraylists, the list the
        // adapter displays; any other tag throws on the cast.
        int pos = (int) v.getTag();
        DeliveryListLIstViewItem item = viewDeliveryListItemsArraylists.get(pos);

        switch (v.getId()) {
            case R.id.btn_delivery_list:

                // Opens the confirmation that marks this row delivered.
                toastDialog(item);
                break;
            case R.id.btn_delivery_list_abnormal:
                // Hands the row, the location summary and the date to the abnormal-report screen;
                // finish closes this list once that screen starts.
                Intent intent = new Intent(this, DeliveryListAbnormalActivity.class);
                intent.putExtra("deliveryListLIstViewItem",item);
                intent.putExtra("deliveryLIstViewItem", deliveryLIstViewItem);
                intent.putExtra("date",date);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_delivery_list_phone:
                // Kept in a field because the dialog text and callPhone read it after this method
                // returns.
                userPhone = item.userPhone;
                //弹窗口询问用户是否拨打电话
                toastDialog();
                break;

        }
    }

    /**
     * Asks whether to call userPhone, in a dialog pinned to the bottom at full display width with
     * a transparent background. Its OK button either requests CALL_PHONE and leaves the call to
     * onRequestPermissionsResult, or on API 22 and below calls at once; every button dismisses the
     * dialog.
     */
    private void toastDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryListActivity.this);
            View inflate = View.inflate(this, R.layout.customer_service_dialog, null);
            Button btnCustomerServiceOk = (Button) inflate.findViewById(R.id.btn_customer_service_ok);
            Button btnCustomerServiceCancel = (Button) inflate.findViewById(R.id.btn_customer_service_cancel);
            ImageView ivCustomerServiceOut = (ImageView) inflate.findViewById(R.id.iv_customer_service_out);
            TextView tvCustomerServicetTel = (TextView) inflate.findViewById(R.id.tv_customer_service_tel);
            tvCustomerServicetTel.setText("是否拨打电话: " + userPhone);
            //进行builder
            builder.setView(inflate).create();
            final AlertDialog show = builder.show();
            Window window = show.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth());
            window.setAttributes(attributes);
            //设置弹窗的背景透明化
            window.setBackgroundDrawableResource(android.R.color.transparent);
            ivCustomerServiceOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
            btnCustomerServiceOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runtime permission requests exist from API 23, so older versions skip
                    // straight to callPhone.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone();
                    }
                    show.dismiss();
                }
            });
            btnCustomerServiceCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == PERMS_REQUEST_CODE) {
            // Only the first result is checked, matching perms' single entry; a denial is only
            // logged, and no call is made.
            boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                callPhone();
            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }
        }
    }

    private void callPhone() {
        // The permission is checked again here, so on API 22 and below the call depends on the
        // install-time grant, and without it nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Confirms marking one row delivered, with the dialog work wrapped in
     * ThreadUtil.runOnUiThread. The close icon and cancel button only dismiss the dialog; the
     * confirm button sends a PUT setting the row's status to "2".
     */
    private void toastDialog(final DeliveryListLIstViewItem item) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DeliveryListActivity.this);
                    View inflate = View.inflate(DeliveryListActivity.this, R.layout.delivery_state_dialog, null);
                    ImageView ivExitDialog = (ImageView) inflate.findViewById(R.id.iv_exit_dialog);
                    Button okButton = (Button) inflate.findViewById(R.id.btn_dialog_delivery_cancel);
                    Button okButton2 = (Button) inflate.findViewById(R.id.btn_dialog_delivery_ok);
                    //进行builder
                    builder.setView(inflate).create();
                    final androidx.appcompat.app.AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // 70% of the display width, e.g. a 1080 px wide display gives (int) 756.0 =
                    // 756 px.
                    attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
                    window.setAttributes(attributes);
                    //设置弹窗的背景透明化
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    ivExitDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    okButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发送网络请求
                            HashMap<String, String> params = new HashMap<String, String>();
                            // The row is identified by its id field from the list response, stored
                            // as orderDeliveryId.
                            params.put("orderDeliveryId", item.orderDeliveryId);
                            params.put("status", "2");
                            OkHttp3Utils.doPut(getApplicationContext(),"https://drps-api.example/delivery-center/api/v1/deliveryApp/status",params, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // On a network failure only a toast appears; the dialog stays
                                    // open, so the confirm button can be pressed again.
                                    e.printStackTrace();
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Any response, whatever its HTTP status, closes the body,
                                    // dismisses the dialog and reloads page 1, so the list picks
                                    // up the server's current status for the row.
                                    response.close();
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            show.dismiss();
                                            pbDeliveryList.setVisibility(View.VISIBLE);
                                            datas = getDatas(true);
                                        }
                                    });
                                }
                            });

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initWindow() {
        // Sets the status bar through StatusBarUtil with the white colour resource; onCreate calls
        // this right after setContentView.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

    }
}
