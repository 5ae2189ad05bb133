/*
 * Lets a courier pick goods from a sale order and swap them for a different milk product on a
 * chosen date. onCreate reads the order identifiers from the Intent, and getReplaceDetail fetches
 * the order detail. Its response fills supplyLeadTime, cutOffTime, shopCode and the merged
 * goodList, then binds the views. The user must tick goods (addGoodsList), then pick a date
 * (format and isDate), then open the product dialog. That dialog pages through the product list
 * with getDatas. Tapping a product hands all collected state to ReplaceMilkResultActivity.
 */
package deyi.delivery.activity.loader;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import deyi.delivery.adapter.ReplaceGoodsDefaultListAdapter;
import deyi.delivery.adapter.SelectListViewAdapter;
import deyi.delivery.adapter.SelectMilkListViewItem;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplaceMilkActivity extends BaseActivity implements View.OnClickListener, SelectListViewAdapter.InnerItemOnclickListener {

    private Button btnReplaceMilk;
    private ImageView ivReplaceMilkBack;
    private RelativeLayout rlReplaceMilkDate;
    private TextView tvReplaceMilkSelectTime;
    /**
     * Order identifiers copied from the launching Intent in onCreate; they stay null when the
     * Intent has no such extras.
     */
    private String childSaleOrderId, saleOrderNo, saleOrderId, childSaleOrderNo, shopId, phone, membersId, addressId;
    private TextView tvReplaceMilk;
    private LinearLayout llReplaceMilk;
    private ProgressBar pbReplaceMilk, pbSelectMilk;
    /**
     * Whole days of lead time as text; showDatePickerDialog parses it with Integer.parseInt, so a
     * non-numeric value aborts the picker.
     */
    private String supplyLeadTime;
    /**
     * Daily cut-off as "HH:mm:ss" text, compared against the current time of day to decide whether
     * one extra lead day is needed.
     */
    private String cutOffTime;
    /**
     * Goods of the original order followed by the goods of every exchange order, filled by
     * getReplaceDetail and later forwarded as a JSON string.
     */
    private JSONArray goodList;
    private RelativeLayout rlReplaceMilkGoods;
    /**
     * Page number of the last product request; getDatas resets it to 1 or advances it, and
     * loadFailed steps it back after a failed load.
     */
    private int page;
    /**
     * Search term of the current product listing, kept so that pull-up paging asks for the next
     * page of the same search.
     */
    private String searchSkuName;
    /**
     * Runs on the thread that built the activity and treats every message the same way: it hides
     * the loading views and ends the pull-to-refresh. getDatas posts to it with a 500 ms delay for
     * every response after the first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            llReplaceMilk.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) llReplaceMilk, View.GONE);
            selectListViewAdapter.notifyDataSetChanged();
            lvSelectMilk.onRefreshComplete();
            try {
                pbSelectMilk.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private SelectListViewAdapter selectListViewAdapter;
    private String skuCode;
    private PullToRefreshListView lvSelectMilk;
    private ArrayList<SelectMilkListViewItem> selectMilkArraylists = new ArrayList<SelectMilkListViewItem>();
    /**
     * Read as a flag rather than a count: 1 means the open dialog has no adapter yet. The first
     * response binds one and raises it to 2, and toastMilkGoodsDialog resets it to 1 for each new
     * dialog.
     */
    private double pageNum = 1;
    private AlertDialog show;
    /**
     * Gate for the product row; set when a date is picked and cleared when the last ticked good is
     * unticked.
     */
    private boolean isDate = false;
    private String shopCode;
    /**
     * Chosen replacement date as "yyyy-MM-dd", sent to the result screen as "refundDay"; null
     * until a date is picked.
     */
    private String format;
    private boolean isFirst = true;
    private ArrayList<SelectMilkListViewItem> datas;
    private ArrayList<GoodsType> addGoodsListType;
    private ListView lvReplaceGoodsDefault;
    /**
     * JSON text of each ticked good, in tick order; it must be non-empty before the date picker
     * opens.
     */
    private ArrayList<String> addGoodsList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_milk);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        Intent intent = getIntent();
        // Extras are read only when ContentUtils accepts the Intent; otherwise every identifier
        // stays null.
        if (ContentUtils.isContent(intent)) {
            childSaleOrderNo = intent.getStringExtra("childSaleOrderNo");
            saleOrderNo = intent.getStringExtra("saleOrderNo");
            saleOrderId = intent.getStringExtra("saleOrderId");
            childSaleOrderId = intent.getStringExtra("childSaleOrderId");
            shopId = intent.getStringExtra("shopId");
            phone = intent.getStringExtra("phone");
            membersId = intent.getStringExtra("membersId");
            addressId = intent.getStringExtra("addressId");
        }
        // Views are not bound here; getReplaceDetail binds them only after its request answers, so
        // every view field is null until then.
        getReplaceDetail();
    }

    private void initListener() {
        ivReplaceMilkBack.setOnClickListener(this);
        rlReplaceMilkDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Repeated taps reported by DoubleClickUtil are dropped before any branch runs, so a quick
        // double tap cannot open two dialogs.
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_replace_milk_back://返回按钮
                finish();
                break;
            case R.id.rl_replace_milk_date:
                // Order of steps is enforced here: a date can only be chosen once at least one
                // good is ticked.
                if (addGoodsList.size() > 0) {
                    showDatePickerDialog();
                } else {
                    ContentUtils.showToast(getApplicationContext(), "请先选择需要更换的商品");
                }
                break;
            case R.id.rl_replace_milk_goods:
                // The product dialog opens only after a date is picked, because the result screen
                // needs both the goods and the date.
                if (isDate) {
                    toastMilkGoodsDialog();
                } else {
                    ContentUtils.showToast(getApplicationContext(), "请先选择换奶日期");
                }
                break;
        }
    }

    /**
     * Builds a bottom-sheet dialog for choosing the replacement product and loads its first page
     * at once. Pull-down and search restart at page 1, while pull-up appends the next page.
     */
    private void toastMilkGoodsDialog() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReplaceMilkActivity.this);
                    final View view = View.inflate(ReplaceMilkActivity.this, R.layout.select_milk_dialog, null);
                    builder.setView(view).create();
                    // builder.show() creates a dialog of its own; the reference kept in show is
                    // the one that gets resized and later dismissed.
                    show = builder.show();

                    Window window = show.getWindow();
                    // Anchors the dialog to the bottom and stretches it to the display width, with
                    // a transparent window background so the layout's own shape shows.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(lp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    ImageView iv_select_milk_back = view.findViewById(R.id.iv_select_milk_back);
                    final EditText et_select_milk_search = view.findViewById(R.id.et_select_milk_search);
                    pbSelectMilk = view.findViewById(R.id.pb_select_milk);

                    lvSelectMilk = view.findViewById(R.id.lv_select_milk);
                    // BOTH enables pull-down (restart) and pull-up (next page) on the same list.
                    lvSelectMilk.setMode(PullToRefreshBase.Mode.BOTH);
                    lvSelectMilk.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            pbSelectMilk.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.VISIBLE);
                            // Passing null drops any earlier search term, so a pull-down lists all
                            // products from page 1 again.
                            datas = getDatas(true, null);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            pbSelectMilk.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.VISIBLE);
                            // null here is ignored: getDatas reuses the stored searchSkuName when
                            // paging forward.
                            datas = getDatas(false, null);
                        }
                    });
                    pbSelectMilk.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.VISIBLE);
                    // getDatas returns selectMilkArraylists itself, so datas is the same list that
                    // fills in once the response arrives, not a snapshot.
                    datas = getDatas(true, null);

                    //返回按钮
                    iv_select_milk_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });

                    // On the keyboard's search action a non-empty trimmed term starts a fresh
                    // search, and an empty one reloads the unfiltered list. Either way the
                    // keyboard is hidden.
                    et_select_milk_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                String skuName = et_select_milk_search.getText().toString().trim();
                                pbSelectMilk.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.VISIBLE);
                                if (ContentUtils.isContent(skuName)) {
                                    datas = getDatas(true, skuName);
                                    //自动隐藏虚拟键盘
                                    hideInputKeyboard(et_select_milk_search);

                                } else {
                                    datas = getDatas(true, null);
                                    //自动隐藏虚拟键盘
                                    hideInputKeyboard(et_select_milk_search);
                                }
                            }
                            // Returning false leaves the editor action unconsumed, so default IME
                            // handling still runs.
                            return false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Reset after posting the dialog runnable, so the first response of this dialog binds a
        // fresh adapter to the newly inflated list view.
        pageNum = 1;

    }

    /**
     * Returns the on-screen row for an adapter position, or a new unattached row from the adapter
     * when that position is scrolled away. Example: first visible 5 with 4 children gives last 8,
     * and position 7 maps to child index 2.
     */
    private View findView(int pos, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        int last = first + listView.getChildCount() - 1;
        if (pos >= first && pos <= last) {
            return listView.getChildAt(pos - first);
        } else {
            return listView.getAdapter().getView(pos, null, listView);
        }
    }

    /**
     * A failed or unreadable page steps the counter back and ends the loading state. Never steps
     * below page 1, so a failed first page still retries page 1.
     */
    private void loadFailed() {
        if (page > 1) {
            page -= 1;
        }
        // Called from OkHttp's callback thread, so the view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llReplaceMilk.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) llReplaceMilk, View.GONE);
                try {
                    pbSelectMilk.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lvSelectMilk.onRefreshComplete();
            }
        });
    }

    /**
     * Posts one product-list request and returns the shared list at once; the list is updated
     * later on the UI thread. flag true starts over at page 1 with the given term, and false
     * fetches the next page of the stored term.
     */
    private ArrayList<SelectMilkListViewItem> getDatas(final boolean flag, String skuName) {
        try {
            Gson gson = new Gson();

            Map<String, String> map = new HashMap<>();
            if (flag) {
                page = 1;
                searchSkuName = skuName;
            } else {
                // Example: after a search for "yogurt" on page 1, a pull-up sends page 2 with name
                // "yogurt" even though skuName was passed as null.
                page++;
                skuName = searchSkuName;
            }
            if (ContentUtils.isContent(skuName)) {
                map.put("name", skuName);
            }
            // Pages hold 10 items; the name filter is only added when a term exists.
            map.put("size", "10");
            map.put("page", page + "");
            map.put("shopCode", shopCode + "");
            map.put("shopId", shopId + "");
            String json = gson.toJson(map);

            // Posted as a JSON body built from the map, e.g.
            // {"size":"10","page":"1","shopCode":"…","shopId":"…"} plus "name" when searching.
            OkHttp3Utils.doPostJson(getApplicationContext(),
                    "https://api.milkdelivery.example/product-center/api/v1/delivery/sku/category/list", json,
                    new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    loadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // With no body nothing is done, so no list update and no loadFailed call.
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("GOODS_LIST", jsonObject + "");
                            // "data" is read before the code check, so a response without it
                            // throws into the outer catch and is treated as a failed load.
                            JSONObject data = jsonObject.getJSONObject("data");
                            try {
                                String code = jsonObject.getString("code");
                                // When the code equals this value, Utils.toastDialog is shown, but
                                // parsing still continues afterwards.
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(ReplaceMilkActivity.this);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            final ArrayList<SelectMilkListViewItem> items = new ArrayList<SelectMilkListViewItem>();

                            // Each element of data.content becomes one item built from name,
                            // mainPicture, price and code. Price and code go through get(...) + ""
                            // so numeric values are turned into text.
                            JSONArray content = data.getJSONArray("content");
                            for (int i = 0; i < content.length(); i++) {
                                String skuName = content.getJSONObject(i).getString("name");
                                String skuPic = content.getJSONObject(i).getString("mainPicture");
                                String skuPrice = content.getJSONObject(i).get("price") + "";
                                String skuCode = content.getJSONObject(i).get("code") + "";
                                //添加到数组当中
                                items.add(new SelectMilkListViewItem(skuPic, skuName, skuPrice, skuCode));
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A restart replaces the list; a next page is appended to what
                                    // is already shown.
                                    if (flag) {
                                        selectMilkArraylists.clear();
                                    }
                                    selectMilkArraylists.addAll(items);
                                    if (selectListViewAdapter != null) {
                                        selectListViewAdapter.notifyDataSetChanged();
                                    }
                                    // The first response of a dialog hides the loading views and
                                    // creates and binds the adapter. Later responses only notify
                                    // it and let mHandler finish the refresh after 500 ms.
                                    if (pageNum == 1) {
                                        llReplaceMilk.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility((View) llReplaceMilk, View.GONE);
                                        try {
                                            pbSelectMilk.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility((View) pbSelectMilk, View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        selectListViewAdapter = new SelectListViewAdapter(ReplaceMilkActivity.this, selectMilkArraylists);
                                        lvSelectMilk.setAdapter(selectListViewAdapter);
                                        //把点击事件的监听传入adapter中
                                        selectListViewAdapter.setOnInnerItemOnClickListener(ReplaceMilkActivity.this);
                                        // Raised so the adapter is not rebuilt for the rest of
                                        // this dialog's lifetime.
                                        pageNum++;

                                    } else {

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
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned reference is always this field, whether or not the request could be posted.
        return selectMilkArraylists;
    }

    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) return;
        int position;
        position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.ll_select_milk_item://奶品列表
                // Acts only while a product dialog exists. It closes the dialog, then starts the
                // result screen with the chosen sku and the collected order state.
                if (ContentUtils.isContent(show)) {
                    skuCode = selectMilkArraylists.get(position).skuCode;
                    show.dismiss();
                    Intent intent = new Intent(this, ReplaceMilkResultActivity.class);
                    intent.putExtra("skuCode", skuCode);
                    intent.putExtra("childSaleOrderId", childSaleOrderId);
                    intent.putExtra("saleOrderId", saleOrderId);
                    // The picked date goes out under the key "refundDay"; it may be null if the
                    // selection was emptied after the dialog opened.
                    intent.putExtra("refundDay", format);
                    intent.putStringArrayListExtra("addGoodsList", addGoodsList);
                    intent.putExtra("shopCode", shopCode);
                    intent.putExtra("membersId", membersId);
                    // Sent as the array's JSON text, so the receiver must parse it again.
                    intent.putExtra("goodList", goodList + "");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fetches the order detail and binds the screen from it. On a network failure the screen is
     * bound with no goods. With no childSaleOrderNo no request is made and the views stay unbound.
     */
    private void getReplaceDetail() {
        if (ContentUtils.isContent(childSaleOrderNo)) {
            try {
                OkHttp3Utils.doGet(getApplicationContext(),
                        "https://api.milkdelivery.example/order-center/api/v1/manage/saleOrder/stopAndReturnOrderDetail/"
                        + childSaleOrderNo, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                                try {
                                    // Binding with an empty array still wires the back button and
                                    // rows, so the user can leave the screen.
                                    initView(new JSONArray());
                                    initListener();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("REPLACE_MILK", jsonObject + "");
                                try {
                                    String code = jsonObject.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(ReplaceMilkActivity.this);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // All of these reads throw when a key is missing. The outer catch
                                // then swallows the error, so the views are never bound for that
                                // response.
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject originalSaleOrderDetailVO = data.getJSONObject("originalSaleOrderDetailVO");
                                JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
                                // Stored as text, not as numbers; showDatePickerDialog parses them
                                // later.
                                supplyLeadTime = couriersSettingShop.get("supplyLeadTime") + "";
                                shopCode = data.get("shopCode") + "";
                                cutOffTime = couriersSettingShop.get("cutOffTime") + "";
                                // Original goods are added first, then each exchange order's goods
                                // in order. Each block has its own catch, so a missing array in
                                // one block still keeps what the other block added.
                                goodList = new JSONArray();
                                try {
                                    JSONArray childOrderDetailVOS = originalSaleOrderDetailVO.getJSONArray("childOrderDetailVOS");
                                    for (int i = 0; i < childOrderDetailVOS.length(); i++) {
                                        goodList.put(childOrderDetailVOS.getJSONObject(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    JSONArray exchangeSaleOrderDetailVOS = data.getJSONArray("exchangeSaleOrderDetailVOS");
                                    for (int i = 0; i < exchangeSaleOrderDetailVOS.length(); i++) {
                                        JSONArray childOrderDetailVOS = exchangeSaleOrderDetailVOS.getJSONObject(i).getJSONArray("childOrderDetailVOS");
                                        for (int j = 0; j < childOrderDetailVOS.length(); j++) {
                                            goodList.put(childOrderDetailVOS.getJSONObject(j));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Views are bound and listeners set here, after
                                // supplyLeadTime, cutOffTime and shopCode are known, or in
                                // onFailure with no goods. Clicks therefore cannot reach code
                                // that reads them too early.
                                if (ContentUtils.isContent(goodList)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                initView(goodList);
                                                initListener();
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

    }

    /**
     * Opens a date picker whose earliest day is the supply lead time away, plus one extra day when
     * the current time of day is at or past the cut-off. The picked day is stored in format and
     * unlocks the product dialog.
     */
    public void showDatePickerDialog() {
        try {
            // Both times are parsed with only "HH:mm:ss", so they share the same base date and
            // only the time of day is compared.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            String format2 = df.format(new Date());//获取现在的时间
            Date c = df.parse(format2);
            Date s = df.parse(cutOffTime);
            int leadTime = Integer.parseInt(supplyLeadTime);
            // Example: supplyLeadTime "2", cutOffTime "18:00:00", now 19:30:00 gives leadTime 3,
            // so the minimum is now plus 259,200,000 ms. At 17:00:00 it stays 2 days, or
            // 172,800,000 ms.
            if (c.getTime() >= s.getTime()) {
                leadTime = leadTime + 1;
            }

            final long minTimestamp = System.currentTimeMillis() + leadTime * 24 * 60 * 60 * 1000;
            Date minDate = new Date(minTimestamp);

            final Calendar calendar = Calendar.getInstance();
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, so index 2 becomes "3". Parsing with
                    // "yyyy-M-d" and reformatting with "yyyy-MM-dd" then pads it to "03".
                    String deliverTime = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                    Date date;
                    try {
                        date = sdf.parse(deliverTime);
                        format = simpleDateFormat.format(date);
                        isDate = true;
                        if (ContentUtils.isContent(format)) {
                            tvReplaceMilkSelectTime.setText(format);
                        }
                        if (isFirst) {
                            isFirst = false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The dialog opens on today's date but cannot go below the computed minimum.
            dialog.getDatePicker().setMinDate(minDate.getTime());
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the screen's views and fills the goods list from the given JSON array, with every good
     * unticked. Ticking and unticking a row keeps addGoodsList in step with the checkbox.
     */
    private void initView(JSONArray goodList) {
        ivReplaceMilkBack = (ImageView) findViewById(R.id.iv_replace_milk_back);
        pbReplaceMilk = (ProgressBar) findViewById(R.id.pb_replace_milk);
        llReplaceMilk = (LinearLayout) findViewById(R.id.ll_replace_milk);
        tvReplaceMilk = (TextView) findViewById(R.id.tv_replace_milk);
        btnReplaceMilk = (Button) findViewById(R.id.btn_replace_milk);
        rlReplaceMilkDate = (RelativeLayout) findViewById(R.id.rl_replace_milk_date);
        tvReplaceMilkSelectTime = findViewById(R.id.tv_replace_milk_select_time);
        rlReplaceMilkGoods = findViewById(R.id.rl_replace_milk_goods);
        // Only the goods row gets its click listener here; the back button and date row are wired
        // by initListener, which callers run right after.
        rlReplaceMilkGoods.setOnClickListener(this);
        lvReplaceGoodsDefault = findViewById(R.id.lv_replace_goods_default);


        final ArrayList<String> listDatas = new ArrayList<>();
        try {
            for (int i = 0; i < goodList.length(); i++) {
                listDatas.add(goodList.getJSONObject(i) + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // One GoodsType per good, holding the good's JSON text and starting as TYPE_NOCHECKED (0).
        addGoodsListType = new ArrayList<>();
        try {
            for (int i = 0; i < goodList.length(); i++) {
                GoodsType goodsType = new GoodsType(goodList.get(i) + "", 0);
                addGoodsListType.add(goodsType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final ReplaceGoodsDefaultListAdapter GdlAdapter = new ReplaceGoodsDefaultListAdapter(ReplaceMilkActivity.this, addGoodsListType);

        lvReplaceGoodsDefault.setAdapter(GdlAdapter);
        // A tap anywhere on a row toggles that row's checkbox. It records the new state in the
        // adapter's GoodsType and adds or removes the good's JSON text in addGoodsList.
        lvReplaceGoodsDefault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The ViewHolder is fetched under a resource key; this cast relies on the adapter
                // storing its holder under the same key.
                ReplaceGoodsDefaultListAdapter.ViewHolder viewHolder = (ReplaceGoodsDefaultListAdapter.ViewHolder) view.getTag(R.integer.replaceGoodsListAdapterViewHolderType);
                viewHolder.cbReplaceGoods.toggle();// 将CheckBox的选中状况记录下来
                if (viewHolder.cbReplaceGoods.isChecked()) {
                    GdlAdapter.listDatas.get(position).type = GoodsType.TYPE_CHECKED;
                    addGoodsList.add(GdlAdapter.listDatas.get(position).goodsData);
                } else {
                    GdlAdapter.listDatas.get(position).type = GoodsType.TYPE_NOCHECKED;
                    // Removal matches by string equality and drops the first equal entry, so two
                    // identical goods leave one entry behind.
                    addGoodsList.remove(GdlAdapter.listDatas.get(position).goodsData);
                    // Unticking the last good clears the chosen date, so the product dialog is
                    // locked again until goods and a date are picked anew.
                    if (addGoodsList.isEmpty()) {
                        isDate = false;
                        format = null;
                    }
                }

                // The label goes back to the prompt after every toggle. While other goods stay
                // ticked, isDate and format still hold the earlier date.
                tvReplaceMilkSelectTime.setText("请选择换奶日期");
            }
        });

    }


    /**
     * One row of the default goods list: the good's JSON text plus its tick state, which is one of
     * the two constants below.
     */
    public class GoodsType {
        public static final int TYPE_NOCHECKED = 0;//没被选中
        public static final int TYPE_CHECKED = 1;//选中
        public String goodsData;
        public int type;

        /**
         * type is expected to be TYPE_NOCHECKED or TYPE_CHECKED; initView always passes 0.
         */
        public GoodsType(String goodsData, int type) {
            this.type = type;
            this.goodsData = goodsData;
        }
    }
}
