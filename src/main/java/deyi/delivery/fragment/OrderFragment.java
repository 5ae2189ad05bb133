/*
 * Shows delivery orders as a paged pull-to-refresh list, filtered by five status tabs and by an
 * optional search term whose field is picked in a bottom dialog. Every load goes through getDatas,
 * which builds the getMemberOrderPage URL from orderState, the search type and a page number,
 * fetches it with OkHttp3Utils, and applies the parsed rows to orderLIstViewItemsArraylists on the
 * UI thread; the adapter wraps that same list, and datas holds the same reference. Failures and
 * empty first pages go to noOrder, which swaps the list for a status panel with a retry button.
 * Row clicks reported by the adapter open order details, a gift-claim dialog that calls
 * giveOrderGift and then reloads, or a dial dialog that asks for CALL_PHONE before placing the
 * call. onCreateView must run initView before initListener, since the listeners attach to views
 * found there.
 */
package deyi.delivery.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import deyi.delivery.R;
import deyi.delivery.activity.loader.OrderDetailsActivity;
import deyi.delivery.adapter.OrderLIstViewItem;
import deyi.delivery.adapter.OrderListViewAdapter;
import deyi.delivery.app.MainApp;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单Fragment
 */
public class OrderFragment extends Fragment implements OrderListViewAdapter.InnerItemOnclickListener, View.OnClickListener {
    /**
     * Root inflated from R.layout.tab02 in onCreateView; initView looks up every child view
     * through it, so it must be set before initView runs.
     */
    private LinearLayout view;
    private LinearLayout ll_order_all;//全部
    private LinearLayout ll_order_run;//进行中
    private LinearLayout ll_order_close;//已结束
    private LinearLayout ll_order_stop;
    private LinearLayout ll_order_unpaid;//待支付
    private TextView tv_order_all;
    private TextView tv_order_run;
    private TextView tv_order_close;
    private TextView tv_order_stop;
    private TextView tv_order_unpaid;
    private View v_order_all;//全部下方的线
    private View v_order_run;//进行中下方的线
    private View v_order_close;//已结束下方的线
    private View v_order_stop;
    private View v_order_unpaid;//待支付下方的线
    private EditText et_order_fragment_search;//输入框
    private LinearLayout ll_order_fragment_search;//搜索类型
    private TextView tv_order_fragment_search_name;//字段名称
    private ProgressBar pb_order;//加载圆圈
    /**
     * Status panel shown while a load runs and after a failure; tv_order holds its message, and
     * btn_order, made visible only by noOrder, reloads the first page.
     */
    private LinearLayout ll_order;
    private Button btn_order;
    private TextView tv_order;
    /**
     * Host activity, set in onAttach or onCreateView and never cleared here; it is used for the
     * window, every dialog, every request and every runOnUiThread hop from network callbacks.
     */
    private Activity act;
    /**
     * Number taken from the last tapped row's phone icon; the dial dialog shows it and callPhone
     * dials it, possibly only after the permission round-trip, so it must keep that value until
     * then.
     */
    private String userPhone;

    /**
     * Passed to requestPermissions on API 23 and up; onRequestPermissionsResult reads only
     * grantResults[0], which matches this single entry.
     */
    private String[] perms = {Manifest.permission.CALL_PHONE};//拨号权限
    /**
     * Tag that onRequestPermissionsResult compares to pick out this fragment's CALL_PHONE request.
     */
    private final int PERMS_REQUEST_CODE = 200;
    /**
     * After initView this is the same list object as orderLIstViewItemsArraylists, because
     * getDatas returns that list; clearing it therefore clears the rows the adapter shows.
     */
    private ArrayList<OrderLIstViewItem> datas;
    private OrderListViewAdapter orderListViewAdapter;
    private PullToRefreshListView ptr_lv_order;
    /**
     * Receives the message posted 500 ms after a reply is applied to an existing adapter; it hides
     * the status panel, shows the list, notifies the adapter and ends the pull indicator, with any
     * exception printed and ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                ll_order.setVisibility(View.GONE);
                ptr_lv_order.setVisibility(View.VISIBLE);
                // 刷新完成
                orderListViewAdapter.notifyDataSetChanged();
                ptr_lv_order.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Stays 1 until the first non-empty reply creates the adapter, then becomes 2 and is never
     * reset, so every later reply, including pull-down and tab changes, only notifies the existing
     * adapter.
     */
    private int pageNum = 1;
    /**
     * Backing list of the adapter and the list itemClick indexes by row position; it is changed
     * only on the UI thread, by getDatas' reply runnable and by the pull-down listener through
     * datas.
     */
    private ArrayList<OrderLIstViewItem> orderLIstViewItemsArraylists = new ArrayList<>();
    /**
     * Index of the selected tab: 0 all, 1 in progress, 2 closed, 3 the ll_order_stop tab, 4
     * unpaid; onClick uses it to ignore a tap on the tab already selected.
     */
    private int click = 0;
    /**
     * Value sent as the status query parameter; -1 leaves the parameter out. The tabs set -1, 1,
     * 2, 4 and 0 for indexes 0 to 4, so index 3 sends status 4.
     */
    private int orderState = -1;
    /**
     * Last page whose rows were applied; pull-up asks for page + 1, and a page-1 reply sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * Search field code sent as type alongside queryData: "1" name, "2" phone, "3" order number,
     * "4" address, chosen in the search type dialog. It is sent only when the query text has
     * content.
     */
    private String type = "1";

    /**
     * Falls back to the application instance from MainApp when act is not set, so callers get a
     * Context before attach or after the activity reference is missing.
     */
    @Override
    public Context getContext() {
        return act == null ? MainApp.getInstance() : act;
    }

    /**
     * Caches the activity early so initWindow and getDatas, both reached from onCreateView, can
     * use act.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (act == null) {
            act = getActivity();
        }
        view = (LinearLayout) inflater.inflate(R.layout.tab02, container, false);
        // Order matters: initWindow needs act, initView must find the views before it starts the
        // first load, and initListener attaches listeners to views initView found.
        initWindow();
        initView();
        initListener();
        return view;
    }

    /**
     * Wires the tabs, the search type row, the retry button, both pull callbacks and the keyboard
     * search action; each load it starts uses the current orderState.
     */
    private void initListener() {

        ll_order_all.setOnClickListener(this);
        ll_order_run.setOnClickListener(this);
        ll_order_close.setOnClickListener(this);
        ll_order_stop.setOnClickListener(this);
        ll_order_unpaid.setOnClickListener(this);
        ll_order_fragment_search.setOnClickListener(this);
        btn_order.setOnClickListener(this);

        ptr_lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-down clears the shared list through datas and notifies the adapter so stale
            // rows vanish at once, shows the status panel, then reloads page 1 with the current
            // search text. Every tab index issues the same call, since the tab's filter reaches
            // getDatas through orderState.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                datas.clear();
                if (orderListViewAdapter != null) {
                    orderListViewAdapter.notifyDataSetChanged();
                }
                ll_order.setVisibility(View.VISIBLE);
                String trim = null;
                // If reading the text throws, trim stays null, so the request leaves out queryData
                // and type.
                try {
                    trim = et_order_fragment_search.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (click == 0) {
                    datas = getDatas(true, orderState, trim);
                } else if (click == 1) {
                    datas = getDatas(true, orderState, trim);
                } else if (click == 2) {
                    datas = getDatas(true, orderState, trim);
                } else if (click == 3) {
                    datas = getDatas(true, orderState, trim);
                } else if (click == 4) {
                    datas = getDatas(true, orderState, trim);
                }
            }

            // Pull-up keeps the shown rows and asks for page + 1 with the current search text; the
            // reply appends to the shared list.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                String trim = null;
                try {
                    trim = et_order_fragment_search.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (click == 0) {
                    datas = getDatas(false, orderState, trim);
                } else if (click == 1) {
                    datas = getDatas(false, orderState, trim);
                } else if (click == 2) {
                    datas = getDatas(false, orderState, trim);
                } else if (click == 3) {
                    datas = getDatas(false, orderState, trim);
                } else if (click == 4) {
                    datas = getDatas(false, orderState, trim);
                }
            }

        });

        // The keyboard search action reloads page 1 with the trimmed text, or with null when
        // ContentUtils.isContent rejects it, and hides the keyboard either way. Returning false
        // reports the action as not handled, so the editor's default handling still runs.
        et_order_fragment_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//修改回车键功能
                    String content = et_order_fragment_search.getText().toString().trim();
                    ll_order.setVisibility(View.VISIBLE);
                    if (ContentUtils.isContent(content)) {
                        getDatas(true, orderState, content);
                        hideInputKeyboard(et_order_fragment_search);//隐藏键盘
                    } else {
                        getDatas(true, orderState, null);
                        hideInputKeyboard(et_order_fragment_search);//隐藏键盘
                    }
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; it goes through act, so
     * the fragment must have an activity.
     */
    protected void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Finds every view from the inflated root, then shows the status panel and starts the first
     * load: all tab, no search text.
     */
    private void initView() {
        ptr_lv_order = (PullToRefreshListView) view.findViewById(R.id.ptr_lv_order);
        // BOTH enables the pull-down and pull-up callbacks set in initListener.
        ptr_lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        ll_order_all = (LinearLayout) view.findViewById(R.id.ll_order_all);
        ll_order_run = (LinearLayout) view.findViewById(R.id.ll_order_run);
        ll_order_close = (LinearLayout) view.findViewById(R.id.ll_order_close);
        ll_order_stop = (LinearLayout) view.findViewById(R.id.ll_order_stop);
        ll_order_unpaid = (LinearLayout) view.findViewById(R.id.ll_order_unpaid);
        tv_order_all = (TextView) view.findViewById(R.id.tv_order_all);
        tv_order_run = (TextView) view.findViewById(R.id.tv_order_run);
        tv_order_close = (TextView) view.findViewById(R.id.tv_order_close);
        tv_order_stop = (TextView) view.findViewById(R.id.tv_order_stop);
        tv_order_unpaid = (TextView) view.findViewById(R.id.tv_order_unpaid);
        v_order_all = view.findViewById(R.id.v_order_all);
        v_order_run = view.findViewById(R.id.v_order_run);
        v_order_close = view.findViewById(R.id.v_order_close);
        v_order_stop = view.findViewById(R.id.v_order_stop);
        v_order_unpaid = view.findViewById(R.id.v_order_unpaid);
        et_order_fragment_search = (EditText) view.findViewById(R.id.et_order_fragment_search);
        ll_order_fragment_search = (LinearLayout) view.findViewById(R.id.ll_order_fragment_search);
        tv_order_fragment_search_name = (TextView) view.findViewById(R.id.tv_order_fragment_search_name);
        pb_order = (ProgressBar) view.findViewById(R.id.pb_order);
        ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
        tv_order = (TextView) view.findViewById(R.id.tv_order);
        btn_order = (Button) view.findViewById(R.id.btn_order);
        ll_order.setVisibility(View.VISIBLE);
        datas = getDatas(true, orderState, null);
    }

    /**
     * Changes the host activity's window: translucent status is cleared and the status bar is
     * painted colorMain. Nothing here restores the previous color when the fragment goes away.
     */
    private void initWindow() {
        Window window = act.getWindow();
        //清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏颜色必须添加
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.colorMain));
    }

    //根据状态变量请求相应的数据
    private ArrayList<OrderLIstViewItem> getDatas(final boolean flag, int state, String queryData) {
        // Starts one asynchronous page request and returns at once with the shared list, before
        // the reply arrives; callers assign that to datas, so datas and the adapter stay on the
        // same object. flag true asks for page 1 and replaces the rows, false asks for the next
        // page and appends. state -1 leaves out status; queryData is sent only when
        // ContentUtils.isContent accepts it, together with the current type.
        try {
            // page takes the requested page only once its rows are shown, so a failed page is asked
            // again. With size 10, page 3 covers items 21 to 30 of the filtered list.
            final int requestPage;
            if (flag) {
                requestPage = 1;
            } else {
                requestPage = page + 1;
            }
            Logger.d("flag", flag + "       " + requestPage);
            CommonUrl commonUrl = new CommonUrl(act);
            String ORDER_DETAILUrl = null;
            Logger.d("orderState", "" + state);
            // Puts the status panel into its loading look; callers make the panel itself visible.
            btn_order.setVisibility(View.GONE);
            tv_order.setText("正在加载......");
            // Four URL shapes, passed as alternating name and value strings. Example: in-progress
            // tab (state 1), page 1, query 138 with type "2" gives status=1, page=1, size=10,
            // queryData=138, type=2 plus whatever addCommonParams adds; the all tab with no query
            // sends only page and size.
            if (state == -1) {
                if (ContentUtils.isContent(queryData)) {
                    ORDER_DETAILUrl = commonUrl.addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "page", requestPage + "", "size", 10 + "", "queryData", queryData, "type", type);
                } else {
                    ORDER_DETAILUrl = commonUrl.addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "page", requestPage + "", "size", 10 + "");
                }
            } else {
                if (ContentUtils.isContent(queryData)) {
                    ORDER_DETAILUrl = commonUrl.addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "status", state + "", "page", requestPage + "", "size", 10 + "", "queryData", queryData, "type", type);
                } else {
                    ORDER_DETAILUrl = commonUrl.addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/getMemberOrderPage", "status", state + "", "page", requestPage + "", "size", 10 + "");
                }
            }
            Logger.d("ORDER_DETAILUrl", "" + ORDER_DETAILUrl);
            // The reply is handled in this callback; every view change it makes is posted with
            // act.runOnUiThread, either directly or through noOrder.
            OkHttp3Utils.doGet(act, ORDER_DETAILUrl, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    noOrder();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body that ContentUtils.isContent rejects goes straight to noOrder.
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            try {
                                // These two codes open Utils.toastDialog on the UI thread, but
                                // parsing continues afterwards; a reply that then lacks data fails
                                // in getJSONObject and reaches noOrder. A missing code key is
                                // printed and ignored.
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code) || "40020".equals(code)) {
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(act);//所弹出的dialog
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Logger.d("ORDER_DETAIL", "" + jsonObject);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Rows are collected here and applied to the shared list on the UI
                            // thread below.
                            final ArrayList<OrderLIstViewItem> newItems = new ArrayList<>();
                            JSONArray content = data.getJSONArray("content");
                            // Only page-1 replies choose between the failure view and showing the
                            // list; an empty pull-up reply adds no rows, yet page still advances
                            // to requestPage in the runnable below.
                            if (flag) {
                                if (content.length() == 0) {
                                    noOrder();
                                } else {
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr_lv_order.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                            // getString and getJSONArray throw on a missing key, so every entry
                            // needs each of these fields and a deliveryOrderProductInfoVOList
                            // array, which may be empty.
                            for (int i = 0; i < content.length(); i++) {
                                ArrayList<OrderLIstViewItem.OrderProductList> orderProductListArraylist = new ArrayList<>();
                                JSONObject dataObject = (JSONObject) content.get(i);
                                String status = dataObject.getString("status");
                                String address = dataObject.getString("orderMemberAddress");
                                String createdAt = dataObject.getString("createdAt");
                                String receiver = dataObject.getString("receiver");
                                String receiverPhone = dataObject.getString("receiverPhone");
                                String giftStatus = dataObject.getString("giftStatus");
                                // Appending "" to get() turns a numeric or a string childOrderNo
                                // into text alike; totalNum below is read the same way.
                                String childOrderNo = dataObject.get("childOrderNo") + "";
                                String give = "0";
                                // give is "1" when ContentUtils.isContent accepts giftStatus and
                                // "0" otherwise; the row keeps both the flag and the raw
                                // giftStatus.
                                if (ContentUtils.isContent(giftStatus)) {
                                    give = "1";
                                } else {
                                    give = "0";
                                }
                                // Each product becomes an OrderProductList of name, picture and
                                // count, in reply order.
                                JSONArray orderproduct = dataObject.getJSONArray("deliveryOrderProductInfoVOList");
                                for (int p = 0; p < orderproduct.length(); p++) {
                                    JSONObject orderproductItem = (JSONObject) orderproduct.get(p);
                                    String skuName = orderproductItem.getString("skuName");
                                    String mainPicture = orderproductItem.getString("mainPicture");
                                    String totalNum = orderproductItem.get("totalNum") + "";
                                    orderProductListArraylist.add(new OrderLIstViewItem.OrderProductList(skuName, mainPicture, totalNum));
                                }
                                newItems.add(new OrderLIstViewItem(status, address, createdAt, receiver, receiverPhone, give, giftStatus, childOrderNo, orderProductListArraylist));
                            }

                            // Page 1 clears the list before appending. Example: page 1 gave 10
                            // rows; a pull-up reply of 10 rows for page 2 leaves 20 rows and page
                            // 2, while a later pull-down reply of 7 rows leaves 7 rows and page 1.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (flag) {
                                        orderLIstViewItemsArraylists.clear();
                                    }
                                    orderLIstViewItemsArraylists.addAll(newItems);
                                    page = requestPage;
                                    // An empty first page has already shown the failure view.
                                    if (flag && newItems.isEmpty()) {
                                        if (orderListViewAdapter != null) {
                                            orderListViewAdapter.notifyDataSetChanged();
                                        }
                                        ptr_lv_order.onRefreshComplete();
                                        return;
                                    }
                                    // The adapter is built once over the shared list and registers
                                    // this fragment for row clicks; from then on that same adapter
                                    // is only notified.
                                    if (pageNum == 1) {//首次加载时设置Adapter
                                        ll_order.setVisibility(View.GONE);
                                        ptr_lv_order.setVisibility(View.VISIBLE);
                                        orderListViewAdapter = new OrderListViewAdapter(act, orderLIstViewItemsArraylists);
                                        ptr_lv_order.setAdapter(orderListViewAdapter);
                                        orderListViewAdapter.setOnInnerItemOnClickListener(OrderFragment.this);
                                        pageNum++;
                                    } else {
                                        orderListViewAdapter.notifyDataSetChanged();
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any missing key or type mismatch in the reply ends in the failure
                            // view. Rows parsed before the error are not added to the list.
                            e.printStackTrace();
                            noOrder();
                        }
                    } else {
                        noOrder();
                    }
                }

            });
        } catch (Exception e) {
            // Exceptions while building or sending the request, such as from CommonUrl or doGet,
            // also end in the retry panel.
            e.printStackTrace();
            noOrder();
        }
        // This is the list as it is before the reply, not the new page.
        return orderLIstViewItemsArraylists;
    }

    //显示加载失败的视图
    private void noOrder() {
        // Posted to the UI thread so it can be called from the network callback; it hides the
        // list, shows the retry text and button, and ends any running pull so the indicator does
        // not stay open.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ll_order.setVisibility(View.VISIBLE);
                ptr_lv_order.setVisibility(View.GONE);

                btn_order.setVisibility(View.VISIBLE);
                tv_order.setText("加载失败,请点击重试");
                ptr_lv_order.onRefreshComplete();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps that DoubleClickUtil reports as repeats are dropped, for the tabs, the retry button
        // and the search type row alike.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Retry reloads page 1 of the current tab without search text.
            case R.id.btn_order:
                ll_order.setVisibility(View.VISIBLE);
                btn_order.setVisibility(View.GONE);
                datas = getDatas(true, orderState, null);
                break;
            // Each tab case returns if it is already selected; otherwise it sets click and
            // orderState, gives its label #F05328 at size 18 with its underline shown, resets the
            // other four to #FF333333 at size 16 with underlines hidden, then reloads page 1 with
            // no search text even if the box holds some.
            case R.id.ll_order_all://全部
                if (click == 0) {
                    return;
                }
                click = 0;
                orderState = -1;
                tv_order_all.setTextColor(Color.parseColor("#F05328"));
                tv_order_all.setTextSize(18);
                v_order_all.setVisibility(View.VISIBLE);

                tv_order_run.setTextColor(Color.parseColor("#FF333333"));
                tv_order_run.setTextSize(16);
                tv_order_close.setTextColor(Color.parseColor("#FF333333"));
                tv_order_close.setTextSize(16);
                tv_order_stop.setTextColor(Color.parseColor("#FF333333"));
                tv_order_stop.setTextSize(16);
                v_order_run.setVisibility(View.GONE);
                v_order_close.setVisibility(View.GONE);
                v_order_stop.setVisibility(View.GONE);
                tv_order_unpaid.setTextColor(Color.parseColor("#FF333333"));
                tv_order_unpaid.setTextSize(16);
                v_order_unpaid.setVisibility(View.GONE);


                btn_order.setVisibility(View.GONE);
                datas = getDatas(true, orderState, null);
                ll_order.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_order_run://进行中
                if (click == 1) {
                    return;
                }
                click = 1;
                orderState = 1;
                tv_order_run.setTextColor(Color.parseColor("#F05328"));
                tv_order_run.setTextSize(18);
                v_order_run.setVisibility(View.VISIBLE);

                tv_order_all.setTextColor(Color.parseColor("#FF333333"));
                tv_order_all.setTextSize(16);
                tv_order_close.setTextColor(Color.parseColor("#FF333333"));
                tv_order_close.setTextSize(16);
                tv_order_stop.setTextColor(Color.parseColor("#FF333333"));
                tv_order_stop.setTextSize(16);
                v_order_all.setVisibility(View.GONE);
                v_order_close.setVisibility(View.GONE);
                v_order_stop.setVisibility(View.GONE);
                tv_order_unpaid.setTextColor(Color.parseColor("#FF333333"));
                tv_order_unpaid.setTextSize(16);
                v_order_unpaid.setVisibility(View.GONE);


                btn_order.setVisibility(View.GONE);
                datas = getDatas(true, orderState, null);
                ll_order.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_order_close://已结束
                if (click == 2) {
                    return;
                }
                click = 2;
                orderState = 2;
                tv_order_close.setTextColor(Color.parseColor("#F05328"));
                tv_order_close.setTextSize(18);
                v_order_close.setVisibility(View.VISIBLE);

                tv_order_all.setTextColor(Color.parseColor("#FF333333"));
                tv_order_all.setTextSize(16);
                tv_order_run.setTextColor(Color.parseColor("#FF333333"));
                tv_order_run.setTextSize(16);
                tv_order_stop.setTextColor(Color.parseColor("#FF333333"));
                tv_order_stop.setTextSize(16);
                v_order_all.setVisibility(View.GONE);
                v_order_run.setVisibility(View.GONE);
                v_order_stop.setVisibility(View.GONE);
                tv_order_unpaid.setTextColor(Color.parseColor("#FF333333"));
                tv_order_unpaid.setTextSize(16);
                v_order_unpaid.setVisibility(View.GONE);


                btn_order.setVisibility(View.GONE);

                datas = getDatas(true, orderState, null);
                ll_order.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_order_stop:
                if (click == 3) {
                    return;
                }
                click = 3;
                // Index 3 sends status 4, not 3.
                orderState = 4;
                tv_order_stop.setTextColor(Color.parseColor("#F05328"));
                tv_order_stop.setTextSize(18);
                v_order_stop.setVisibility(View.VISIBLE);

                tv_order_all.setTextColor(Color.parseColor("#FF333333"));
                tv_order_all.setTextSize(16);
                tv_order_run.setTextColor(Color.parseColor("#FF333333"));
                tv_order_run.setTextSize(16);
                tv_order_close.setTextColor(Color.parseColor("#FF333333"));
                tv_order_close.setTextSize(16);
                v_order_all.setVisibility(View.GONE);
                v_order_run.setVisibility(View.GONE);
                v_order_close.setVisibility(View.GONE);
                tv_order_unpaid.setTextColor(Color.parseColor("#FF333333"));
                tv_order_unpaid.setTextSize(16);
                v_order_unpaid.setVisibility(View.GONE);


                btn_order.setVisibility(View.GONE);

                datas = getDatas(true, orderState, null);
                ll_order.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_order_unpaid://待支付
                if (click == 4) {
                    return;
                }
                click = 4;
                // Index 4 sends status 0; only -1 drops the parameter, so 0 is sent as status=0.
                orderState = 0;
                tv_order_unpaid.setTextColor(Color.parseColor("#F05328"));
                tv_order_unpaid.setTextSize(18);
                v_order_unpaid.setVisibility(View.VISIBLE);

                tv_order_all.setTextColor(Color.parseColor("#FF333333"));
                tv_order_all.setTextSize(16);
                tv_order_run.setTextColor(Color.parseColor("#FF333333"));
                tv_order_run.setTextSize(16);
                tv_order_close.setTextColor(Color.parseColor("#FF333333"));
                tv_order_close.setTextSize(16);
                tv_order_stop.setTextColor(Color.parseColor("#FF333333"));
                tv_order_stop.setTextSize(16);
                v_order_all.setVisibility(View.GONE);
                v_order_run.setVisibility(View.GONE);
                v_order_close.setVisibility(View.GONE);
                v_order_stop.setVisibility(View.GONE);


                btn_order.setVisibility(View.GONE);
                datas = getDatas(true, orderState, null);
                ll_order.setVisibility(View.VISIBLE);
                break;
            // Opens the search field picker; picking a field changes type and the label only and
            // does not reload.
            case R.id.ll_order_fragment_search:
                toastDialogOrderSelectSearchType();
                break;
        }
    }

    //点击赠与领取后的dialog
    private void toastDialog(OrderLIstViewItem orderLIstViewItem) {
        // The gift dialog is posted with ThreadUtil.runOnUiThread and shown centered at 70% of the
        // screen width, e.g. 1080 px gives 756 px. Exit and cancel only dismiss; confirm sends
        // giveOrderGift with the row's childOrderNo. When data is true the dialog closes, pb_order
        // shows and page 1 reloads without search text; when it is false or the request fails, the
        // dialog stays open and nothing is shown.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);
                    View orderStateView = View.inflate(act, R.layout.order_state_dialog, null);
                    ImageView iv_exit_order_dialog = (ImageView) orderStateView.findViewById(R.id.iv_exit_order_dialog);
                    Button btn_dialog_order_cancel = (Button) orderStateView.findViewById(R.id.btn_dialog_order_cancel);
                    Button btn_dialog_order_ok = (Button) orderStateView.findViewById(R.id.btn_dialog_order_ok);
                    builder.setView(orderStateView).create();
                    AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    //修改宽度
                    attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
                    window.setAttributes(attributes);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    iv_exit_order_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUrl giftCommonUrl = new CommonUrl(act);
                            String ORDER_GIFTUrl = giftCommonUrl.addCommonParams("https://api.delivery.example/order-center/api/v1/applet/delivery/order/giveOrderGift", "childOrderNo", orderLIstViewItem.childOrderNo + "");
                            OkHttp3Utils.doGet(act, ORDER_GIFTUrl, new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    ResponseBody body = response.body();
                                    if (ContentUtils.isContent(body)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(body.string());
                                            try {
                                                String code = jsonObject.getString("code");
                                                // Same two codes as in the list reply, with the same
                                                // Utils.toastDialog on the UI thread.
                                                if ("10001_0001".equals(code) || "40020".equals(code)) {
                                                    act.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Utils.toastDialog(act);//所弹出的dialog
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Logger.d("ORDER_GIFT", "" + jsonObject);
                                            // getBoolean throws JSONException when data is missing
                                            // or not a boolean; that is printed and the dialog
                                            // stays open.
                                            boolean data = jsonObject.getBoolean("data");
                                            if (data) {

                                                ThreadUtil.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        show.dismiss();
                                                        pb_order.setVisibility(View.VISIBLE);
                                                        // The reload starts from page 1 in the current tab,
                                                        // so the claimed order's new state replaces the old
                                                        // row.
                                                        datas = getDatas(true, orderState, null);
                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace ( );
                                        }
                                    }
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

    //ListView条目中可点击控件的点击事件
    @Override
    public void itemClick(View view) {
        //防连续点击
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The tag is read as the row's index in the shared list; if the list no longer has that
        // index, for example after a pull-down cleared it, get throws inside the try and the click
        // is dropped.
        int position = (int) view.getTag();
        OrderLIstViewItem listViewItem = null;
        try {
            listViewItem = orderLIstViewItemsArraylists.get(position);
            // More than 10 products shows a long warning toast, and the click still goes on.
            if (listViewItem.orderProductListArraylists.size() > 10) {
                ContentUtils.showLongToast(act, "订单商品过多显示异常，实际订单不受影响，可正常退换停，明细可联系站长在后台查看。");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The gift button opens the claim dialog; six detail-related ids fall through to one
        // branch that opens OrderDetailsActivity; the phone icon opens the dial dialog.
        switch (view.getId()) {
            case R.id.btn_order_gifts:
                //领取赠品
                toastDialog(listViewItem);
                break;
            case R.id.iv_order_details_skip:
                //跳转到订单详情页面
            case R.id.tv_order_date:
            case R.id.ll_order_goods:
            case R.id.ll_order_goods2:
            case R.id.tv_order_details:
            case R.id.tv_order_details_skip:
                // The details screen gets childOrderNo, status, userName, phone and address from
                // the tapped row.
                OrderLIstViewItem finalListViewItem = listViewItem;
                Intent intent = new Intent(act, OrderDetailsActivity.class);
                intent.putExtra("childOrderNo", finalListViewItem.childOrderNo);
                intent.putExtra("status", finalListViewItem.status);
                intent.putExtra("userName", finalListViewItem.userName);
                intent.putExtra("phone", finalListViewItem.phone);
                intent.putExtra("address", finalListViewItem.address);
                startActivity(intent);
                break;
            //电话图片的点击事件
            case R.id.iv_order_phone:
                // Kept in a field because the call may be placed later, from
                // onRequestPermissionsResult.
                userPhone = listViewItem.phone;
                Logger.d("phone", userPhone + "         " + position);
                toastDialog();
                break;
        }
    }

    //电话的dialog
    private void toastDialog() {
        // The dial dialog uses the platform AlertDialog and is shown at the bottom at full screen
        // width. Confirm asks for CALL_PHONE on API 23 and up, with the call placed from the
        // permission result, and dials at once below that; the dialog closes either way.
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(act);
            View view = View.inflate(act, R.layout.customer_service_dialog, null);
            Button btn_customer_service_ok = (Button) view.findViewById(R.id.btn_customer_service_ok);
            Button btn_customer_service_cancel = (Button) view.findViewById(R.id.btn_customer_service_cancel);
            ImageView iv_customer_service_out = (ImageView) view.findViewById(R.id.iv_customer_service_out);
            TextView tv_customer_service_tel = (TextView) view.findViewById(R.id.tv_customer_service_tel);
            tv_customer_service_tel.setText("是否拨打电话: " + userPhone);
            builder.setView(view).create();
            android.app.AlertDialog show = builder.show();
            Window window = show.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            iv_customer_service_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show.dismiss();
                }
            });
            btn_customer_service_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SDK_INT > 22 means API 23 and up, where CALL_PHONE is granted at run time;
                    // the request is made every time, and when the permission is already held the
                    // result arrives granted.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone();
                    }
                    show.dismiss();
                }
            });
            btn_customer_service_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMS_REQUEST_CODE) {
            // An empty grantResults, which the platform passes when the request is interrupted,
            // counts as denied; a denial is only logged.
            boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                callPhone();
            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }
        }
    }

    private void callPhone() {
        // Dials only when CALL_PHONE is granted at this moment and otherwise does nothing;
        // ACTION_CALL with a tel: URI of userPhone places the call without a further screen.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission
                .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    //条件选择的Dialog
    private void toastDialogOrderSelectSearchType() {
        // The search type picker is shown at the bottom at full screen width. Each of the four
        // buttons sets type to "1" through "4" and the matching label, then dismisses; the back
        // icon only dismisses. The new type applies from the next search, pull-down or pull-up,
        // and only when the query text has content.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);
                    View orderStateView = View.inflate(act, R.layout.dialog_order_search_type, null);
                    builder.setView(orderStateView).create();
                    AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    //修改宽度
                    attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth());
                    window.setAttributes(attributes);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView iv_dialog_order_search_type_back = (ImageView) orderStateView.findViewById(R.id.iv_dialog_order_search_type_back);
                    Button btn_dialog_order_search_type_name = (Button) orderStateView.findViewById(R.id.btn_dialog_order_search_type_name);
                    Button btn_dialog_order_search_type_phone = (Button) orderStateView.findViewById(R.id.btn_dialog_order_search_type_phone);
                    Button btn_dialog_order_search_type_order_no = (Button) orderStateView.findViewById(R.id.btn_dialog_order_search_type_order_no);
                    Button btn_dialog_order_search_type_address = (Button) orderStateView.findViewById(R.id.btn_dialog_order_search_type_address);
                    iv_dialog_order_search_type_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_search_type_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "1";
                            tv_order_fragment_search_name.setText("姓名");
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_search_type_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "2";
                            tv_order_fragment_search_name.setText("手机号");
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_search_type_order_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "3";
                            tv_order_fragment_search_name.setText("订单号");
                            show.dismiss();
                        }
                    });
                    btn_dialog_order_search_type_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "4";
                            tv_order_fragment_search_name.setText("地址");
                            show.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
