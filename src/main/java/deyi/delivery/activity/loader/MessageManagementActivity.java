/*
 * Shows a paged, pull-to-refresh list of messages, filtered by a message type chosen from seven
 * tabs. Setup first fetches the user info to get expressmanCode, and only then requests page 1.
 * Later loads come from a tab click, the retry button, a pull gesture, or onResume when
 * QueryUnreadService reports a different type. getDatas builds each page URL, and its callbacks
 * parse the JSON into lIstViewItem rows that are appended to viewItemsArraylists, the single list
 * the adapter shows. loadCount tags each request so only the newest one changes the list or rolls
 * back pageNum, and setSizeOrColor keeps the tab highlight in step with msgType.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.graphics.Color;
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
import deyi.delivery.adapter.ListViewAdapter;
import deyi.delivery.adapter.lIstViewItem;
import deyi.delivery.service.QueryUnreadService;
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

/**
 * 消息管理
 */
public class MessageManagementActivity extends BaseActivity implements View.OnClickListener, ListViewAdapter.InnerItemOnclickListener {

    private PullToRefreshListView ptrLvMma;
    /**
     * Null until the user info response is parsed, then the very same list object as
     * viewItemsArraylists, because it is assigned getDatas' return value; clearing it clears the
     * rows the adapter shows. While it is null, the clears are skipped and onResume starts no
     * reload.
     */
    private ArrayList<lIstViewItem> datas;
    /**
     * Set from the user info response and sent on every page request; a tab click or pull before
     * that response calls getDatas while it is still null.
     */
    private String expressmanCode;
    /**
     * Created by the first load that returns rows (while tag is 1), over viewItemsArraylists; it
     * is null before that, which is why every notifyDataSetChanged call is guarded.
     */
    private ListViewAdapter listViewAdapter;
    private ImageView ivBack;
    private LinearLayout llMessageTypeAll;
    private LinearLayout llMessageTypeReturn;
    private LinearLayout llMessageTypeExchange;
    private LinearLayout llMessageTypeStop;
    private LinearLayout llMessageTypeOrder;
    private LinearLayout llMessageTypeEnd;
    private TextView tvMessageTypeAll;
    private TextView tvMessageTypeReturn;
    private TextView tvMessageTypeExchange;
    private TextView tvMessageTypeStop;
    private TextView tvMessageTypeOrder;
    private TextView tvMessageTypeEnd;
    /**
     * The v* views are per-tab marker views; setSizeOrColor shows the one for the selected type
     * and hides the other six.
     */
    private View vMessageTypeAll;
    private View vMessageTypeReturn;
    private View vMessageTypeExchange;
    private View vMessageTypeStop;
    private View vMessageTypeOrder;
    private View vMessageTypeEnd;
    private ProgressBar pbMessageManagement;
    /**
     * Status panel: getDatas switches its text and retry button between the loading and failed
     * states, and it is hidden once rows or the empty view are shown.
     */
    private LinearLayout llMessageManagement;
    private TextView tvMessageManagement;
    private Button btnMessageManagement;
    /**
     * Shown, in place of the list, only when page 1 comes back empty or cannot be parsed; any load
     * that adds rows hides it again.
     */
    private LinearLayout llNoMessage;
    private View vMessageTypeCustom;
    private TextView tvMessageTypeCustom;
    private LinearLayout llMessageTypeCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_management);
        initWindow();
        // initView must run first, because these listeners are set on the views it looks up;
        // initView also starts the user info request that triggers the first load.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tvMessageTypeAll is checked so the tab views exist before setSizeOrColor touches them.
        // Notification id 1 is cancelled and the service's type becomes the selected tab. When
        // that type differs from the current one, page 1 is reloaded for it.
        if (ContentUtils.isContent(tvMessageTypeAll) && ContentUtils.isContent(QueryUnreadService.manager)) {
            QueryUnreadService.manager.cancel(1);
            // On the first resume after onCreate, initView has already copied the service's type
            // into msgType, so typeChanged is false and no second load starts; for example type
            // "3" in both gives false.
            boolean typeChanged = !msgType.equals(QueryUnreadService.type);
            msgType = QueryUnreadService.type;
            setSizeOrColor(msgType);
            // datas stays null until the user info has loaded, so a type change seen before then
            // only moves the highlight, and the load is left to getshopId.
            if (typeChanged && datas != null) {
                datas.clear();
                if (listViewAdapter != null) {
                    listViewAdapter.notifyDataSetChanged();
                }
                getDatas(true);
            }
        }
    }

    /**
     * Routes the back button, the seven tabs and the retry button to onClick, and both pull
     * gestures to getDatas.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        llMessageTypeAll.setOnClickListener(this);
        llMessageTypeReturn.setOnClickListener(this);
        llMessageTypeExchange.setOnClickListener(this);
        llMessageTypeStop.setOnClickListener(this);
        llMessageTypeOrder.setOnClickListener(this);
        llMessageTypeEnd.setOnClickListener(this);
        llMessageTypeCustom.setOnClickListener(this);
        btnMessageManagement.setOnClickListener(this);
        ptrLvMma.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down empties the shared list at once and shows the loading panel, then
                // reloads page 1 for the current msgType.
                if (datas != null) {
                    datas.clear();
                }
                if (listViewAdapter != null) {
                    listViewAdapter.notifyDataSetChanged();
                }
                llMessageManagement.setVisibility(View.VISIBLE);
                // Each setVisibility in this class is followed by VdsAgent.onSetViewVisibility
                // with the same view and value; keep the two paired when changing visibility.
                VdsAgent.onSetViewVisibility(llMessageManagement, View.VISIBLE);
                getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current rows and asks for the next page; getDatas itself
                // advances pageNum.
                getDatas(false);
            }
        });
    }

    private void initWindow() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    private void initView() {
        ptrLvMma = (PullToRefreshListView) findViewById(R.id.ptr_lv_mma);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // BOTH enables the pull-down and pull-up callbacks set in initListener.
        ptrLvMma.setMode(PullToRefreshBase.Mode.BOTH);
        pbMessageManagement = (ProgressBar) findViewById(R.id.pb_message_management);
        llNoMessage = (LinearLayout) findViewById(R.id.ll_no_message);
        //tab
        llMessageTypeAll = (LinearLayout) findViewById(R.id.ll_message_type_all);
        llMessageTypeReturn = (LinearLayout) findViewById(R.id.ll_message_type_return);
        llMessageTypeExchange = (LinearLayout) findViewById(R.id.ll_message_type_exchange);
        llMessageTypeStop = (LinearLayout) findViewById(R.id.ll_message_type_stop);
        llMessageTypeOrder = (LinearLayout) findViewById(R.id.ll_message_type_order);
        llMessageTypeEnd = (LinearLayout) findViewById(R.id.ll_message_type_end);
        llMessageTypeCustom = (LinearLayout) findViewById(R.id.ll_message_type_custom);

        tvMessageTypeAll = (TextView) findViewById(R.id.tv_message_type_all);
        tvMessageTypeReturn = (TextView) findViewById(R.id.tv_message_type_return);
        tvMessageTypeExchange = (TextView) findViewById(R.id.tv_message_type_exchange);
        tvMessageTypeStop = (TextView) findViewById(R.id.tv_message_type_stop);
        tvMessageTypeOrder = (TextView) findViewById(R.id.tv_message_type_order);
        tvMessageTypeEnd = (TextView) findViewById(R.id.tv_message_type_end);
        tvMessageTypeCustom = (TextView) findViewById(R.id.tv_message_type_custom);

        vMessageTypeAll = findViewById(R.id.v_message_type_all);
        vMessageTypeReturn = findViewById(R.id.v_message_type_return);
        vMessageTypeExchange = findViewById(R.id.v_message_type_exchange);
        vMessageTypeStop = findViewById(R.id.v_message_type_stop);
        vMessageTypeOrder = findViewById(R.id.v_message_type_order);
        vMessageTypeEnd = findViewById(R.id.v_message_type_end);
        vMessageTypeCustom = findViewById(R.id.v_message_type_custom);

        llMessageManagement = (LinearLayout) findViewById(R.id.ll_message_management);
        tvMessageManagement = (TextView) findViewById(R.id.tv_message_management);
        btnMessageManagement = (Button) findViewById(R.id.btn_message_management);

        // When the unread-query service has a manager, the screen opens on the service's type
        // instead of the default "0", and notification 1 is cancelled, the same steps onResume
        // repeats on later resumes.
        if (ContentUtils.isContent(QueryUnreadService.manager)) {
            msgType = QueryUnreadService.type;
            setSizeOrColor(msgType);
            type++;
            QueryUnreadService.manager.cancel(1);
        }

        // No page is requested here; the first page load is started from this request's response.
        getshopId();
    }

    /**
     * Fetches the user info, stores expressmanCode and then starts the first load. A network
     * failure or an unreadable reply goes to userInfoFailed with a matching message.
     */
    private void getshopId() {
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/enterprise-center/api/v1/applet/userInfo/getUserInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                userInfoFailed("网络异常,请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // With no body, neither the parsing nor userInfoFailed runs, so the panel stays in
                // its loading state.
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject json = new JSONObject(body.string());
                        // The code check has its own try, so a missing "code" key only prints a
                        // trace and the data object is still read.
                        try {
                            // When the code equals this fixed value, Utils.toastDialog is shown on
                            // the main thread; parsing continues afterwards either way.
                            if ("10001_0001".equals(json.getString("code"))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(MessageManagementActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("USER_INFO", "" + json);
                        JSONObject data = json.getJSONObject("data");
                        // getDatas puts expressmanCode into every page URL, so the first load is
                        // requested only after it is parsed. If data or expressmanCode is missing,
                        // the outer catch hides the loading view, tells the user and starts no load.
                        expressmanCode = data.getString("expressmanCode");
                        datas = getDatas(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        userInfoFailed("服务器异常,请联系站长及时反馈相关人员");
                    }
                }
            }
        });
    }

    /**
     * The user info could not be had: hides the loading view and tells the user why.
     */
    private void userInfoFailed(final String message) {
        // runOnUiThread runs the Runnable at once when already on the main thread and posts it
        // there otherwise, so this can be called from the network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llMessageManagement.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llMessageManagement, View.GONE);
                ContentUtils.showToast(getApplicationContext(), message);
            }
        });
    }

    /**
     * Requests one page for msgType and expressmanCode, then either appends its rows, shows the
     * empty view, or shows the retry state. It returns viewItemsArraylists at once, before the
     * request completes, so callers get the list object that will be filled later, not the page's
     * rows.
     */
    private ArrayList<lIstViewItem> getDatas(final boolean isPullDown) {
        // The status panel is reset first: loading text back in place and the retry button hidden,
        // undoing any earlier failure state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llMessageManagement.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llMessageManagement, View.VISIBLE);
                tvMessageManagement.setText("正在加载......");
                btnMessageManagement.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnMessageManagement, View.GONE);
            }
        });
        // a fresh load starts again from the first page
        if (isPullDown) {
            pageNum = 1;
        }
        // Every request takes a new number; each callback compares its loadId with the current
        // loadCount, so a reply to an older request (loadId 3 after a tab click made loadCount 4)
        // neither adds rows nor rolls back pageNum.
        final int loadId = ++loadCount;
        // Pages are numbered from 1, with 20 items per request. A pull-up advances pageNum before
        // the request is sent, so from pageNum 1 it asks for page 2 and leaves pageNum at 2
        // unless a network failure rolls it back. A pull-down always asks for page 1.
        String url = new CommonUrl(getApplicationContext()).addCommonParams("https://api.example/message-center/api/v1/web/email/page", "expressmanCode", expressmanCode,
                "page", isPullDown ? "1" : "" + (++pageNum), "size", "20", "msgType", msgType);
        Logger.d("MESSAGE_MANAGEMENT_DATAUrl", "" + url);
        OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure keeps the panel visible, switches it to the retry message and
                        // shows the retry button, which reloads page 1 of the same msgType.
                        llMessageManagement.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llMessageManagement, View.VISIBLE);
                        tvMessageManagement.setText("加载失败,请点击重试");
                        btnMessageManagement.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(btnMessageManagement, View.VISIBLE);
                        // Only the newest pull-up undoes its page advance: pageNum 2 after asking
                        // for page 2 goes back to 1, so the next pull-up asks for page 2 again. A
                        // pull-down has already set pageNum to 1 and has nothing to undo.
                        if (!isPullDown && loadId == loadCount) {
                            pageNum--;
                        }
                        // Ends the pull animation whichever direction started the load.
                        ptrLvMma.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject json = new JSONObject(body.string());
                        try {
                            // Same fixed code check as in getshopId, again without stopping the
                            // parse.
                            if ("10001_0001".equals(json.getString("code"))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(MessageManagementActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("MESSAGE_MANAGEMENT_DATA", "" + json);
                        // data and content are read without guards, so a missing or null key
                        // throws into the outer catch below.
                        JSONObject data = json.getJSONObject("data");
                        JSONArray content = data.getJSONArray("content");
                        // A page-1 reply with no items swaps the list for the empty view. An empty
                        // later page takes the else branch with zero items: nothing is added and
                        // the handler ends the refresh, so a pull-up for page 3 that comes back
                        // empty leaves pageNum at 3.
                        if (content.length() == 0 && pageNum == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ptrLvMma.onRefreshComplete();
                                    llMessageManagement.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llMessageManagement, View.GONE);
                                    ptrLvMma.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(ptrLvMma, View.GONE);
                                    llNoMessage.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llNoMessage, View.VISIBLE);
                                }
                            });
                        } else {
                            // Rows are built into a local list inside the callback and only handed
                            // to the shared list on the main thread.
                            final ArrayList<lIstViewItem> items = new ArrayList<>();
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject object = (JSONObject) content.get(i);
                                // These two fields are cast to String, so a JSON null or a
                                // non-string value throws. The whole page is then dropped in
                                // the catch below, and on page 1 the empty view is shown. The
                                // remaining fields are concatenated instead, so a JSON null
                                // becomes the text "null". A missing key throws in either case.
                                String msgText = (String) object.get("webContent");
                                String msgTitle = (String) object.get("webTitle");
                                String userName = object.get("userName") + "";
                                String userPhone = object.get("phone") + "";
                                String addressDetail = object.get("address") + "";
                                String childOrderNo = object.get("childOrderNo") + "";
                                items.add(new lIstViewItem(msgTitle, msgText, userName, userPhone, addressDetail, childOrderNo));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply from a superseded request is dropped here, after
                                    // parsing, so its rows never reach the list.
                                    if (loadId != loadCount) {
                                        return;
                                    }
                                    // Rows are always appended; a fresh load relies on the list
                                    // being cleared before getDatas is called, as onClick,
                                    // pull-down and onResume do.
                                    viewItemsArraylists.addAll(items);
                                    ptrLvMma.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(ptrLvMma, View.VISIBLE);
                                    llNoMessage.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llNoMessage, View.GONE);
                                    // tag is 1 only until the first page with rows arrives: that
                                    // load creates the adapter, sets it on the list view and hides
                                    // the panel at once. Every later load goes through mHandler
                                    // 500 ms later.
                                    if (tag == 1) {
                                        llMessageManagement.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llMessageManagement, View.GONE);
                                        listViewAdapter = new ListViewAdapter(MessageManagementActivity.this, viewItemsArraylists);
                                        ptrLvMma.setAdapter(listViewAdapter);
                                        listViewAdapter.setOnInnerItemOnClickListener(MessageManagementActivity.this);
                                        tag++;
                                    } else {
                                        // The message number is only a signal; handleMessage does
                                        // not read msg.
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any parse failure lands here: the refresh ends, and only when pageNum is
                        // 1 is the list swapped for the empty view. A failed later page keeps the
                        // rows shown and leaves the status panel visible.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ptrLvMma.onRefreshComplete();
                                if (pageNum == 1) {
                                    llMessageManagement.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llMessageManagement, View.GONE);
                                    ptrLvMma.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(ptrLvMma, View.GONE);
                                    llNoMessage.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(llNoMessage, View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        });
        return viewItemsArraylists;
    }

    /**
     * Built during construction on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage runs there. It finishes each load after the first: shows the list,
     * refreshes the adapter, ends the pull and hides the status panel.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listViewAdapter == null) {
                listViewAdapter = new ListViewAdapter(MessageManagementActivity.this, datas);
            }
            ptrLvMma.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ptrLvMma, View.VISIBLE);
            listViewAdapter.notifyDataSetChanged();
            ptrLvMma.onRefreshComplete();
            llMessageManagement.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llMessageManagement, View.GONE);
        }
    };
    /**
     * The rows the adapter shows; getDatas appends each page here and returns this object, and
     * itemClick indexes it by row position.
     */
    private ArrayList<lIstViewItem> viewItemsArraylists = new ArrayList<>();
    /**
     * Last page requested, starting at 1; pull-down sets it to 1, pull-up advances it inside
     * getDatas, and a failure of the newest pull-up takes it back by one.
     */
    private int pageNum = 1;
    /**
     * Incremented by each getDatas call; the current value marks the only request whose reply may
     * change the list or pageNum.
     */
    private int loadCount = 0;
    /**
     * 1 until the first adapter is created, then 2 for the rest of the activity's life; it picks
     * between creating the adapter and the delayed handler refresh.
     */
    private int tag = 1;
    /**
     * Type sent as the msgType parameter: "0" for the all tab and "1" to "6" for the order,
     * exchange, return, stop, end and custom tabs, as onClick sets them.
     */
    private String msgType = "0";
    private int type = 0;

    @Override
    public void onClick(View v) {
        // VdsAgent.onClick runs for every tap, including those the double-click check then drops.
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Every accepted click, the back button included, empties the shared list, refreshes the
        // adapter and shows the loading panel before the switch picks the action.
        if (datas != null) {
            datas.clear();
        }
        if (listViewAdapter != null) {
            listViewAdapter.notifyDataSetChanged();
        }
        llMessageManagement.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llMessageManagement, View.VISIBLE);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message_type_all:
                // Each tab case moves the highlight, stores the type and reloads page 1;
                // setSizeOrColor gets the same literal that msgType receives.
                setSizeOrColor("0");
                msgType = "0";
                getDatas(true);
                break;
            case R.id.ll_message_type_return:
                setSizeOrColor("3");
                msgType = "3";
                getDatas(true);
                break;
            case R.id.ll_message_type_exchange:
                setSizeOrColor("2");
                msgType = "2";
                getDatas(true);
                break;
            case R.id.ll_message_type_stop:
                setSizeOrColor("4");
                msgType = "4";
                getDatas(true);
                break;
            case R.id.ll_message_type_order:
                setSizeOrColor("1");
                msgType = "1";
                getDatas(true);
                break;
            case R.id.ll_message_type_end:
                setSizeOrColor("5");
                msgType = "5";
                getDatas(true);
                break;
            case R.id.ll_message_type_custom:
                setSizeOrColor("6");
                msgType = "6";
                getDatas(true);
                break;
            case R.id.btn_message_management:
                // Retry keeps the current msgType, redraws its highlight and reloads page 1.
                setSizeOrColor(msgType);
                getDatas(true);
                break;
        }
    }

    /**
     * Highlights the tab for msgType: its text gets #F05328 and its marker is shown, while the
     * other six get #FF333333 and hidden markers. The parameter hides the field of the same name,
     * and a type outside "0" to "6" matches no case and leaves all tabs as they were.
     */
    private void setSizeOrColor(String msgType) {
        switch (msgType) {
            case "0":
                tvMessageTypeAll.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeAll.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            // Case "1" highlights the order tab, matching the value onClick sends for it; cases
            // "2" to "6" follow the same pattern for the exchange, return, stop, end and custom
            // tabs.
            case "1":
                tvMessageTypeOrder.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeOrder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            case "2":
                tvMessageTypeExchange.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeExchange.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            case "3":
                tvMessageTypeReturn.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeReturn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.VISIBLE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            case "4":
                tvMessageTypeStop.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeStop.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            case "5":
                tvMessageTypeEnd.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeEnd.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                tvMessageTypeCustom.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeCustom.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.GONE);
                break;
            case "6":
                tvMessageTypeCustom.setTextColor(Color.parseColor("#F05328"));
                vMessageTypeCustom.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vMessageTypeCustom, View.VISIBLE);
                tvMessageTypeReturn.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeReturn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeReturn, View.GONE);
                tvMessageTypeExchange.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeExchange.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeExchange, View.GONE);
                tvMessageTypeStop.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeStop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeStop, View.GONE);
                tvMessageTypeAll.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeAll.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeAll, View.GONE);
                tvMessageTypeEnd.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeEnd.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeEnd, View.GONE);
                tvMessageTypeOrder.setTextColor(Color.parseColor("#FF333333"));
                vMessageTypeOrder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vMessageTypeOrder, View.GONE);
                break;
        }
    }

    @Override
    public void itemClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        try {
            int pos = (int) v.getTag();
            lIstViewItem item = viewItemsArraylists.get(pos);
            // The type check uses the current msgType, after the lookup: rows in type "6" never
            // open details, and rows without a child order number stop at the next check.
            if ("6".equals(msgType)) {
                return;
            }
            if (!ContentUtils.isContent(item.childSaleOrderNo)) {
                return;
            }
            // OrderDetailsActivity receives the order number plus the user name, phone and address
            // parsed from the message, under these extra keys.
            Intent intent = new Intent(MessageManagementActivity.this, OrderDetailsActivity.class);
            intent.putExtra("childOrderNo", item.childSaleOrderNo);
            intent.putExtra("userName", item.userName);
            intent.putExtra("phone", item.userPhone);
            intent.putExtra("address", item.addressDetail);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
