/*
 * Shows a paged, pull-to-refresh list of saved addresses for the member whose id comes in the
 * launching intent, and passes the tapped address on. initListener wires the list and makes the
 * first getDatas call. getDatas requests a page over HTTP, parses the rows off the main thread,
 * and merges them into historyAddressLIstViewItemArraylists on the UI thread, where the adapter
 * reads them. The page and pageNum fields carry paging state between calls. itemClick uses the
 * isCF and isCma extras to send the choice back through MainActivity static fields or forward to
 * another activity.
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

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.HistoryAddressLIstViewItem;
import deyi.delivery.adapter.HistoryAddressListViewAdapter;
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
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryAddressActivity extends BaseActivity implements HistoryAddressListViewAdapter.InnerItemOnclickListener, View.OnClickListener {
    private ImageView ivHistoryAddressBack;
    /**
     * Set from the "isCma" extra and false by default. In itemClick it only matters when isCF is
     * false, where it routes the tap to CustomerManagementActivity.
     */
    private boolean isCma;
    private String id;
    private String cmaName;
    private String cmaPhone;
    private String poiAddress;
    private String cmaAddressDetail;
    private PullToRefreshListView ptrLvHistoryAddress;
    /**
     * Holds whatever getDatas returned, which is the same list object as
     * historyAddressLIstViewItemArraylists.
     */
    private ArrayList<HistoryAddressLIstViewItem> datas;
    private HistoryAddressListViewAdapter historyAddressListViewAdapter;
    private ProgressBar pbHistoryAddress;
    /**
     * Set from the "isCF" extra. When true, itemClick takes the branch that either writes
     * MainActivity statics or opens AddCustomerActivity.
     */
    private boolean isCF;
    /**
     * Created while the activity is constructed, so its no-arg constructor binds it to the main
     * looper and handleMessage runs on the UI thread. Only the later-page branch of getDatas sends
     * it a message, 500 ms after notifying the adapter, so the progress bar is hidden and the
     * refresh animation ended a moment after the list updates.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                pbHistoryAddress.setVisibility(View.GONE);
                if (historyAddressListViewAdapter == null) {
                    historyAddressListViewAdapter = new HistoryAddressListViewAdapter(HistoryAddressActivity.this, datas);
                }
                historyAddressListViewAdapter.notifyDataSetChanged();
                ptrLvHistoryAddress.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The adapter's backing list. It is only cleared or extended inside runOnUiThread blocks, so
     * the ListView never sees it change off the main thread.
     */
    private ArrayList<HistoryAddressLIstViewItem> historyAddressLIstViewItemArraylists = new ArrayList<>();

    /**
     * The next page number for a pull-up load; pull-down always requests page 1.
     */
    private int page = 1;
    /**
     * Works as a first-load flag. While it is 1, a successful response creates and attaches the
     * adapter and then increments it, so later responses only notify.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_address);

        try {
            Intent intent = getIntent();
            id = intent.getStringExtra("id");
            isCF = intent.getBooleanExtra("isCF", false);
            cmaName = intent.getStringExtra("cmaName");
            cmaPhone = intent.getStringExtra("cmaPhone");
            poiAddress = intent.getStringExtra("poiAddress");
            cmaAddressDetail = intent.getStringExtra("cmaAddressDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the same extras again and also "isCma". getStringExtra gives null and
        // getBooleanExtra gives false for any extra that is absent.
        try {
            Intent intent = getIntent();
            isCma = intent.getBooleanExtra("isCma", false);
            id = intent.getStringExtra("id");
            cmaName = intent.getStringExtra("cmaName");
            cmaPhone = intent.getStringExtra("cmaPhone");
            poiAddress = intent.getStringExtra("poiAddress");
            cmaAddressDetail = intent.getStringExtra("cmaAddressDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // initView must run before initListener, because the listener setup and the first getDatas
        // call use the views it looks up.
        initView();

        initListener();
    }

    private void initListener() {
        ptrLvHistoryAddress.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down shows the progress bar and reloads from page 1; the list is cleared
                // only once that response arrives.
                pbHistoryAddress.setVisibility(View.VISIBLE);
                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the stored page and appends to the list; no progress bar is
                // shown for it.
                datas = getDatas(false);
            }
        });

        ivHistoryAddressBack.setOnClickListener(this);


        // The initial load behaves like a pull-down, so its response lands in the pageNum == 1
        // branch and attaches the adapter.
        datas = getDatas(true);

    }

    /**
     * Starts an asynchronous request and returns the shared list at once, before any rows arrive;
     * callers see the new rows only after the UI-thread block below merges them. When id fails
     * ContentUtils.isContent, no request is made and the list comes back unchanged. requestPage
     * fixes the page at call time, so a later change to page cannot alter how this response is
     * recorded.
     */
    private ArrayList<HistoryAddressLIstViewItem> getDatas(final boolean isPullDownToRefresh) {
        if (ContentUtils.isContent(id)) {
            try {
                CommonUrl commonUrl = new CommonUrl(getApplicationContext());
                final int requestPage = isPullDownToRefresh ? 1 : page;
                // Requests 20 rows per page for this member, passing the extra query pairs to the
                // helper as alternating names and values.
                String url = commonUrl.addCommonParams("https://api.delivery.example/member-center/api/v1/applet/member/address/page", "memberId", id, "page", requestPage, "size", 20);
                OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        stopLoading();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        // If the body is empty nothing further runs, so neither the list nor the
                        // refresh indicator is updated for this request.
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("HISTORY_ADDRESS", jsonObject + "");

                                try {
                                    // When the code equals "10001_0001", Utils.toastDialog is
                                    // shown on the UI thread and parsing still continues. A
                                    // missing code field is caught here and does not stop parsing.
                                    String code = jsonObject.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(HistoryAddressActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // A missing data object or content array throws before the shared
                                // list is touched.
                                JSONObject data = jsonObject.getJSONObject("data");

                                // Rows are parsed into this local list on the network thread and
                                // handed to the shared list in one step on the UI thread.
                                final ArrayList<HistoryAddressLIstViewItem> rows = new ArrayList<>();
                                JSONArray content = data.getJSONArray("content");

                                for (int i = 0; i < content.length(); i++) {
                                    JSONObject item = (JSONObject) content.get(i);

                                    // getString throws when a key is absent. One bad row therefore
                                    // aborts the whole page through the outer catch, which stops
                                    // the indicators and adds nothing.
                                    String mobile = item.getString("mobile");
                                    String houseNumber = item.getString("houseNumber");
                                    String name = item.getString("name");
                                    String provinceName = item.getString("provinceName");
                                    String cityName = item.getString("cityName");
                                    String areaName = item.getString("areaName");
                                    String poiTitle = item.getString("poiTitle");
                                    String addressid = item.getString("id");


                                    String province = item.getString("province");
                                    // Coordinates are read with get and concatenated with "", so
                                    // numeric JSON values become strings; for example, 30.5
                                    // becomes "30.5".
                                    String longitude = item.get("longitude") + "";
                                    String latitude = item.get("latitude") + "";
                                    String city = item.getString("city");
                                    String area = item.getString("area");
                                    String poiId = item.getString("poiId");

                                    // The parts are joined without separators: provinceName "A",
                                    // cityName "B", areaName "C", poiTitle "D" and houseNumber
                                    // "12" give "ABCD12".
                                    String address = provinceName + cityName + areaName + poiTitle + houseNumber;

                                    HistoryAddressLIstViewItem historyAddressLIstViewItem = new HistoryAddressLIstViewItem(address, name, mobile, houseNumber, poiTitle, province, city, area, poiId, provinceName, cityName, areaName, latitude, longitude, addressid);

                                    rows.add(historyAddressLIstViewItem);

                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Only a pull-down replaces the contents; a pull-up
                                        // appends to them.
                                        if (isPullDownToRefresh) {
                                            historyAddressLIstViewItemArraylists.clear();
                                        }
                                        historyAddressLIstViewItemArraylists.addAll(rows);
                                        // The page advances only when rows came back. For example,
                                        // a refresh requests page 1, gets 20 rows and sets page to
                                        // 2. A pull-up on page 2 that returns nothing leaves page
                                        // at 2, so the next pull-up asks for page 2 again.
                                        page = rows.isEmpty() ? requestPage : requestPage + 1;

                                        // The first successful load hides the progress bar and
                                        // attaches a new adapter over the shared list; this branch
                                        // does not end the refresh animation.
                                        if (pageNum == 1) {
                                            pbHistoryAddress.setVisibility(View.GONE);
                                            historyAddressListViewAdapter = new HistoryAddressListViewAdapter(HistoryAddressActivity.this, historyAddressLIstViewItemArraylists);
                                            ptrLvHistoryAddress.setAdapter(historyAddressListViewAdapter);
                                            historyAddressListViewAdapter.setOnInnerItemOnClickListener(HistoryAddressActivity.this);
                                            pageNum++;
                                        } else {
                                            // Later loads reuse the adapter and leave hiding the
                                            // bar and ending the refresh to mHandler after 500 ms.
                                            historyAddressListViewAdapter.notifyDataSetChanged();
                                            mHandler.sendEmptyMessageDelayed(1, 500);
                                        }

                                    }
                                });


                            } catch (Exception e) {
                                e.printStackTrace();
                                stopLoading();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return historyAddressLIstViewItemArraylists;
    }

    /**
     * Used by the failure paths. It switches to the UI thread because OkHttp callbacks call it
     * from a background thread.
     */
    private void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbHistoryAddress.setVisibility(View.GONE);
                ptrLvHistoryAddress.onRefreshComplete();
            }
        });
    }

    private void initView() {
        ivHistoryAddressBack = (ImageView) findViewById(R.id.iv_history_address_back);
        pbHistoryAddress = (ProgressBar) findViewById(R.id.pb_history_address);
        ptrLvHistoryAddress = (PullToRefreshListView) findViewById(R.id.ptr_lv_history_address);
        // The bar starts visible, so the first load shows it until the pageNum == 1 branch hides
        // it.
        pbHistoryAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Returns without acting when DoubleClickUtil.isDoubleClick() is true.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_history_address_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter. The clicked view's tag is read as a row position in
     * historyAddressLIstViewItemArraylists, so it must be an Integer that matches the current
     * list.
     */
    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        int i = (int) v.getTag();

        if (isCF) {
            HistoryAddressLIstViewItem historyAddressLIstViewItem = historyAddressLIstViewItemArraylists.get(i);


            try {
                // With a cmaName supplied, the selection is written into MainActivity static
                // fields, ISHA is set to true and this screen closes. Without one,
                // AddCustomerActivity is opened with only the address and coordinates.
                if (ContentUtils.isContent(cmaName)) {
                    MainActivity.asaAddress = historyAddressLIstViewItem.address;
                    MainActivity.asaName = cmaName;
                    MainActivity.asaPhone = cmaPhone;
                    MainActivity.addressId = historyAddressLIstViewItem.addressId;
                    MainActivity.longitude = historyAddressLIstViewItem.longitude;
                    MainActivity.latitude = historyAddressLIstViewItem.latitude;
                    MainActivity.poiTitle = historyAddressLIstViewItem.poiTitle;
                    // This value leaves out the house number that item.address ends with: "ABCD"
                    // rather than "ABCD12".
                    MainActivity.poiAddress = historyAddressLIstViewItem.provinceName + historyAddressLIstViewItem.cityName + historyAddressLIstViewItem.areaName + historyAddressLIstViewItem.poiTitle;
                    MainActivity.memberId = id;
                    MainActivity.area = historyAddressLIstViewItem.areaCode;
                    MainActivity.areaName = historyAddressLIstViewItem.areaName;

                    MainActivity.ISHA = true;

                    finish();

                } else {
                    try {
                        Intent intent = new Intent(HistoryAddressActivity.this, AddCustomerActivity.class);
                        intent.putExtra("asaAddress", historyAddressLIstViewItem.address);
                        intent.putExtra("longitude", historyAddressLIstViewItem.longitude);
                        intent.putExtra("latitude", historyAddressLIstViewItem.latitude);
                        intent.putExtra("poiTitle", historyAddressLIstViewItem.poiTitle);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {


            HistoryAddressLIstViewItem historyAddressLIstViewItem = historyAddressLIstViewItemArraylists.get(i);
            // CustomerManagementActivity gets the address, contact and coordinates as extras,
            // while addressId, area and areaName still travel through MainActivity statics.
            if (isCma) {

                Intent intent = new Intent(HistoryAddressActivity.this, CustomerManagementActivity.class);
                intent.putExtra("asaAddress", historyAddressLIstViewItem.address);
                intent.putExtra("asaName", cmaName);
                intent.putExtra("asaPhone", cmaPhone);

                intent.putExtra("memberId", id);
                MainActivity.addressId = historyAddressLIstViewItem.addressId;
                intent.putExtra("longitude", historyAddressLIstViewItem.longitude);
                intent.putExtra("latitude", historyAddressLIstViewItem.latitude);
                intent.putExtra("poiAddress", historyAddressLIstViewItem.provinceName + historyAddressLIstViewItem.cityName + historyAddressLIstViewItem.areaName + historyAddressLIstViewItem.poiTitle);
                intent.putExtra("isHaa", true);
                intent.putExtra("asaPoiTitle", historyAddressLIstViewItem.poiTitle);
                MainActivity.area = historyAddressLIstViewItem.areaCode;
                MainActivity.areaName = historyAddressLIstViewItem.areaName;
                startActivity(intent);
                finish();
            } else if (v.getId() == R.id.ll_history_address) {
                Intent intent = new Intent(HistoryAddressActivity.this, AddCustomerActivity.class);
                intent.putExtra("historyAddressLIstViewItem", historyAddressLIstViewItem);
                intent.putExtra("hisName", cmaName);
                intent.putExtra("hisPhone", cmaPhone);
                startActivity(intent);
                finish();
            }
        }
    }
}
