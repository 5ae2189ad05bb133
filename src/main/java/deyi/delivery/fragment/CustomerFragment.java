/*
 * Shows the courier's customer list in a pull-to-refresh list and starts per-customer actions from
 * it. getDatas pages through the customer endpoint ten rows at a time and parses the rows inside
 * the network callback. It then hands them to the UI thread, which alone changes
 * customerListItemsArraylists and the adapter; noCustomer and mHandler end each pull. Row buttons
 * lead to order history, calling the customer, deleting an address, or a valet order. A valet
 * order looks the member up by phone, asks the server whether the address is served, and picks one
 * of several bottom dialogs that open GoodsActivity or an address screen. State is shared with
 * MainActivity and BaseActivity through their static fields, notably MainActivity.ISHA, which
 * onResume checks to continue an order flow.
 */
package deyi.delivery.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.activity.loader.AddCustomerActivity;
import deyi.delivery.activity.loader.GoodsActivity;
import deyi.delivery.activity.loader.HistoryAddressActivity;
import deyi.delivery.activity.loader.HistoryOrderActivity;
import deyi.delivery.adapter.CustomerListViewAdapter;
import deyi.delivery.adapter.CustomerListViewItem;
import deyi.delivery.app.MainApp;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.LoadingDialog;
import deyi.delivery.view.pollToRefresh.PullToRefreshBase;
import deyi.delivery.view.pollToRefresh.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each new adapter gets this fragment as its InnerItemOnclickListener, so row button taps arrive
 * in itemClick. The search-type bar uses it as its click listener, handled in onClick.
 */
public class CustomerFragment extends Fragment implements CustomerListViewAdapter.InnerItemOnclickListener, View.OnClickListener {
    private View view;

    private Activity activity;

    /**
     * Holds the single CALL_PHONE permission. It is requested with PERMS_REQUEST_CODE, and
     * onRequestPermissionsResult matches that code to dial userPhone once the answer comes back.
     */
    private String[] perms = {
            android.Manifest.permission.CALL_PHONE,
    };
    /**
     * Member id put into every GoodsActivity intent. getMembers overwrites it from the phone
     * lookup, or with an empty string when data.id is missing; onResume copies
     * MainActivity.memberId into it instead of looking it up.
     */
    private String membersId;

    private final int PERMS_REQUEST_CODE = 200;

    /**
     * Number dialled once CALL_PHONE is granted. It must be set before the permission answer
     * arrives: toastDialog() shows and dials the row's phone, while mode 0 of
     * toastDialogIsDelivery stores a fixed number here.
     */
    private String userPhone;

    /**
     * Until onAttach or onCreateView has stored the activity, callers get the application instance
     * instead, so dialogs and intents never start from a null activity field through this method.
     */
    @Override
    public Context getContext() {
        if (activity == null)
            return MainApp.getInstance();
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Cached once and used by every dialog, intent, system service lookup and runOnUiThread
        // call below, including those made from network callbacks.
        activity = getActivity();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched again here because initWindow, getDatas and their callbacks dereference activity
        // straight away, and onAttach may not have set it.
        if (activity == null) {
            activity = getActivity();
        }
        // The order matters: initView finds the views that initListener then wires up, so swapping
        // these two calls would attach listeners to null fields. initWindow needs only activity.
        view = inflater.inflate(R.layout.tab03, container, false);
        initWindow();
        initView();
        initListener();
        return view;
    }

    /**
     * Search-type bar; tapping it opens the dialog that sets type and the label beside the search
     * box.
     */
    private LinearLayout llCustomerFragmentSearch;

    /**
     * Pull down reloads from page one, pull up appends the next page, and the keyboard search
     * action reloads page one. All three read the trimmed search text, so the filter stays the
     * same across pages of one result set.
     */
    private void initListener() {
        llCustomerFragmentSearch.setOnClickListener(this);
        ptrLvCustomer.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //顶部刷新数据
                try {
                    pbCustomer.setVisibility(View.VISIBLE);
                    String name = etCustomerFragmentSearch.getText().toString().trim();
                    // The old rows stay until the new page arrives; getDatas clears them then.
                    datas = getDatas(true, name);
                } catch (Exception e) {
                    // If reading the text throws, the reload still runs, just without a search
                    // filter.
                    e.printStackTrace();
                    datas = getDatas(true, null);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //底部加载更多
                try {
                    String name = etCustomerFragmentSearch.getText().toString().trim();
                    // Load more sends the current search text too, so the next page matches the
                    // rows already shown; getDatas increments page itself, the caller passes no
                    // page number.
                    datas = getDatas(false, name);
                } catch (Exception e) {
                    e.printStackTrace();
                    datas = getDatas(false, null);
                }
            }
        });
        etCustomerFragmentSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView _v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a load. Returning false leaves the
                // event unconsumed, so the editor's own handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = etCustomerFragmentSearch.getText().toString().trim();
                    pbCustomer.setVisibility(View.VISIBLE);
                    // When isContent rejects the text, the reload goes out without queryData and
                    // type, so the full customer list comes back. Either way the keyboard is
                    // hidden afterwards.
                    if (ContentUtils.isContent(name)) {
                        getDatas(true, name);
                        hideInputKeyboard(etCustomerFragmentSearch);
                    } else {
                        getDatas(true, null);
                        hideInputKeyboard(etCustomerFragmentSearch);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Asks the input method manager to hide the soft keyboard attached to the given view's window
     * token; the flag 0 requests no special hiding behavior.
     */
    protected void hideInputKeyboard(View et) {
        // 点击搜索隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        // Forwards the resume to VdsAgent before the framework call; the pause and visibility
        // hooks at the end of the class do the same for their events.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // MainActivity.ISHA marks an order flow that should continue when this tab comes back. It
        // stays set until one of the dialogs clears it, so if isDelivery fails on the network, the
        // next resume runs this check again.
        if (MainActivity.ISHA) {
            String asaAddress = MainActivity.asaAddress;
            String asaName = MainActivity.asaName;
            String asaPhone = MainActivity.asaPhone;
            String poiAddress = MainActivity.poiAddress;
            String poiTitle = MainActivity.poiTitle;
            String latitude = MainActivity.latitude;
            String longitude = MainActivity.longitude;
            membersId = MainActivity.memberId;
            // The name is checked first: no name opens the add-name dialog, a name without address
            // opens the add-address dialog, and only with both present does the flow go straight
            // to isDelivery, skipping getMembers because membersId was just copied from
            // MainActivity.
            if (ContentUtils.isContent(asaName)) {
                if (ContentUtils.isContent(asaAddress)) {
                    // The detailed address shown is poiTitle followed directly by asaAddress; with
                    // poiTitle "Tower" and asaAddress "Room 5" the dialogs show "TowerRoom 5".
                    // Java string concatenation turns a null part into the text "null".
                    isDelivery(poiAddress, poiTitle + asaAddress, asaName, asaPhone, latitude, longitude);
                } else {
                    toastDialogAddress(poiTitle + asaAddress, asaName, asaPhone, false);
                }
            } else {
                toastDialogAddress(poiTitle + asaAddress, asaName, asaPhone, true);
            }
        }
    }

    /**
     * Set by the valet-order row click and read only by the add-address dialog for the cmaPoiTitle
     * extra. The resume path uses a local of the same name, so this field keeps the last clicked
     * row's value.
     */
    private String poiTitle;

    /**
     * Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed for
     * setStatusBarColor to take effect. The color is applied to the host activity's window, not to
     * this fragment's view.
     */
    private void initWindow() {
        //获取当前window对象
        Window window = activity.getWindow();
        //去掉flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置颜色
        window.setStatusBarColor(this.getResources().getColor(R.color.colorMain));
    }

    /**
     * Created and shown by the valet-order row click; getMembers dismisses it on each outcome it
     * handles. The isContent checks around dismiss cover the case where it was never created.
     */
    private LoadingDialog loadingDialog;

    private void initView() {
        pbCustomer = view.findViewById(R.id.pb_customer);
        ptrLvCustomer = view.findViewById(R.id.ptr_lv_customer);
        // BOTH enables pull-down and pull-up, the two directions handled by the refresh listener
        // in initListener.
        ptrLvCustomer.setMode(PullToRefreshBase.Mode.BOTH);
        llNoCustomer = view.findViewById(R.id.ll_no_customer);
        etCustomerFragmentSearch = view.findViewById(R.id.et_customer_fragment_search);
        // The spinner, list and empty view are found before the first load starts because getDatas
        // touches ptrLvCustomer at once and its callbacks touch the other two. The search views
        // are bound afterwards, which is enough since only listeners and later taps use them.
        pbCustomer.setVisibility(View.VISIBLE);
        datas = getDatas(true, null);
        llCustomerFragmentSearch = view.findViewById(R.id.ll_customer_fragment_search);
        tvCustomerFragmentSearchName = view.findViewById(R.id.tv_customer_fragment_search_name);
    }

    private ProgressBar pbCustomer;
    private EditText etCustomerFragmentSearch;
    private PullToRefreshListView ptrLvCustomer;
    /**
     * Server page index of the latest request. It is 1 after a reload, goes up by one per
     * load-more, and is rolled back when that load-more's request fails, so the same page is asked
     * for again next time.
     */
    private int page;
    private LinearLayout llNoCustomer;
    private CustomerListViewAdapter customerListViewAdapter;
    /**
     * The list the adapter shows. It is changed only on the UI thread, and itemClick indexes it by
     * row position, so its order must match the rows on screen.
     */
    private ArrayList<CustomerListViewItem> customerListItemsArraylists = new ArrayList<>();
    /**
     * Receives getDatas' return value, which is the same list object as
     * customerListItemsArraylists rather than a separate copy.
     */
    private ArrayList<CustomerListViewItem> datas = new ArrayList<>();
    /**
     * 为1时表示首次加载，需要新建适配器
     */
    private int pageNum = 1;
    /**
     * 加载客户列表数据
     *
     * @param isLoadNew 为true时从第一页重新加载，否则加载下一页
     * @param name      搜索内容，为空时不按条件搜索
     * @return
     */
    private ArrayList<CustomerListViewItem> getDatas(final boolean isLoadNew, String name) {
        // Made visible at the start of every load, undoing noCustomer's hiding of the list so that
        // new rows can appear.
        ptrLvCustomer.setVisibility(View.VISIBLE);
        try {
            // page is updated before the URL is built. Example: with page at 2, a pull-up requests
            // page 3 with size 10; if that request fails, onFailure sets page back to 2, while a
            // pull-down sets it to 1 regardless.
            if (isLoadNew) {
                page = 1;
            } else {
                page += 1;
            }
            CommonUrl commonUrl = new CommonUrl(activity);
            String url;
            // queryData and type are sent only together with a search text. type is "1", "2" or
            // "3" as picked in the search-type dialog and starts as "1", so a search before any
            // choice uses "1".
            if (ContentUtils.isContent(name)) {
                url = commonUrl.addCommonParams
                        ("https://api.delivery.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList",
                        "page", "" + page, "size", "10", "queryData", name, "type", type);
            } else {
                url = commonUrl.addCommonParams
                        ("https://api.delivery.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoList",
                        "page", "" + page, "size", "10");
            }


            OkHttp3Utils.doGet(activity, url, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Only a load-more undoes its increment; a failed reload leaves page at 1,
                    // which is already the right start for the next try.
                    if (!isLoadNew) {
                        page -= 1;
                    }
                    noCustomer();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final ResponseBody body = response.body();
                    // Any failure here, including a body that is not JSON or lacks data.content,
                    // goes to noCustomer.
                    if (ContentUtils.isContent(body)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("CUSTOMER_MANAGEMENT_DATA", "" + jsonObject);

                            try {
                                String code = jsonObject.getString("code");
                                // When the top-level code equals "10001_0001", Utils.toastDialog
                                // is shown on the UI thread, but parsing still carries on into
                                // data. A missing code is only logged.
                                if ("10001_0001".equals(code)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(activity);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // data must be an object holding a content array. Each array element
                            // is cast to JSONObject, so an element of any other kind throws and
                            // the whole page goes to noCustomer.
                            JSONObject object = jsonObject.getJSONObject("data");
                            // Items are collected here and handed to the UI thread, which alone
                            // changes the list the adapter reads.
                            final ArrayList<CustomerListViewItem> loadedItems = new ArrayList<>();
                            JSONArray addressArray = object.getJSONArray("content");
                            for (int i = 0; i < addressArray.length(); i++) {
                                JSONObject arrayObject = (JSONObject) addressArray.get(i);
                                // These three start as empty strings and keep that value when
                                // their key is absent, so a row without a phone or name still
                                // appears. A key that is present with a JSON null yields the text
                                // "null" instead.
                                String room = "";
                                String phone = "", name = "";
                                try {
                                    phone = "" + arrayObject.get("mobile");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    room = "" + arrayObject.get("houseNumber");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    name = "" + arrayObject.get("username");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Unlike mobile, houseNumber and username, these keys have no
                                // fallback. A missing one throws JSONException and drops the whole
                                // page through noCustomer. A JSON null
                                // becomes the text "null".
                                String city = "" + arrayObject.get("provinceName");
                                String area = "" + arrayObject.get("cityName");
                                String latitude = "" + arrayObject.get("latitude");
                                String longitude = "" + arrayObject.get("longitude");
                                String address = "" + arrayObject.get("areaName");
                                String area1 = "" + arrayObject.get("area");
                                String poiTitle = "" + arrayObject.get("poiTitle");
                                String addressId = "" + arrayObject.get("addressId");
                                // Local names differ from the keys: city holds provinceName, area
                                // holds cityName, address holds areaName, area1 holds area. Parts
                                // are joined with no separator; provinceName "P", cityName "C",
                                // areaName "A", poiTitle "T" and houseNumber "8" give poiAddress
                                // "PCAT8" and mPoiAddress "PCAT".
                                String poiAddress = city + area + address + poiTitle + room;
                                String mPoiAddress = city + area + address + poiTitle;

                                CustomerListViewItem customerListViewItem = new CustomerListViewItem
                                        (room, name, phone, poiAddress, mPoiAddress,
                                                latitude, longitude, poiTitle, addressId, area1, address);
                                loadedItems.add(customerListViewItem);
                            }
                            // The parsed rows are handed over in one step, so the adapter never
                            // sees a page half added.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isLoadNew) {
                                        customerListItemsArraylists.clear();
                                    }
                                    customerListItemsArraylists.addAll(loadedItems);
                                    // On the first load the adapter is built over the shared list,
                                    // attached, and given this fragment for row clicks, the empty
                                    // view is hidden, and pageNum moves to 2. Later loads only
                                    // notify, then ask mHandler to end the pull 500 ms later,
                                    // where it notifies again and hides the spinner and empty
                                    // view.
                                    if (pageNum == 1) {
                                        pbCustomer.setVisibility(View.GONE);
                                        customerListViewAdapter = new CustomerListViewAdapter(activity, customerListItemsArraylists);
                                        ptrLvCustomer.setAdapter(customerListViewAdapter);
                                        llNoCustomer.setVisibility(View.GONE);
                                        customerListViewAdapter.setOnInnerItemOnClickListener(CustomerFragment.this);
                                        pageNum++;
                                    } else {
                                        customerListViewAdapter.notifyDataSetChanged();
                                        // handleMessage does not read the what value 1; any
                                        // message posted to mHandler ends the refresh.
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            noCustomer();
                        }
                    } else {
                        noCustomer();
                    }
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
            // Reached when building the URL or starting the request throws synchronously; the user
            // then sees the same stopped spinner and empty view as for a failed response.
            noCustomer();
        }
        // This returns at once, before the request completes. It is the same field instance,
        // filled later on the UI thread, so a caller's reference keeps changing afterwards.
        return
                customerListItemsArraylists;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            customerListViewAdapter.notifyDataSetChanged();
            ptrLvCustomer.onRefreshComplete();
            llNoCustomer.setVisibility(View.GONE);
            pbCustomer.setVisibility(View.GONE);
        }
    };

    @Override
    public void onClick(View view) {
        // Returns early when DoubleClickUtil.isDoubleClick reports a repeat tap, before the id
        // switch, so one quick double tap opens the search-type dialog only once.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_customer_fragment_search:
                toastDialogCustomerSelectSearchType();
                break;
            default:
                break;
        }
    }

    /**
     * First step of a valet order: looks the member up by phone to set membersId, dismisses
     * loadingDialog, then routes as onResume does, to the add-name dialog, the add-address dialog,
     * or isDelivery. The phone must be exactly 11 characters; a 10-character number never reaches
     * the server and only gets the wrong-number toast.
     */
    private void getMembers(final String poiAddress, final String asaAddress, final String asaName, final String asaPhone, final String latitude, final String longitude) {
        if (ContentUtils.isContent(asaPhone) && asaPhone.length() == 11) {
            Gson gson = new Gson();
            Map<String, String> memberIdMap = new HashMap<>();
            memberIdMap.put("phone", asaPhone + "");
            String memberIdToJson = gson.toJson(memberIdMap);
            Logger.d("MEMBERS_IDParam", "" + memberIdToJson);
            OkHttp3Utils.doPostJson(activity, "https://api.delivery.example/member-center/api/v1/manage/member/detailByPhone", memberIdToJson, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ContentUtils.isContent(loadingDialog)) {
                                loadingDialog.dismiss();
                            }
                            ContentUtils.showToast(activity, "网络异常,请稍后再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("MEMBERS_ID", "" + jsonObject);
                            try {
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(activity);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // membersId is emptied before parsing, so a lookup whose data lacks an
                            // id does not leave the previous customer's id for this order.
                            membersId = "";
                            // A missing data object throws to the outer catch, which only
                            // dismisses the dialog, so neither a dialog nor the delivery check
                            // follows in that case.
                            final JSONObject object = jsonObject.getJSONObject("data");
                            try {
                                membersId = object.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                membersId = "";
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ContentUtils.isContent(loadingDialog)) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            // These run on the callback's thread, not the UI thread: the dialog
                            // methods post their work through ThreadUtil.runOnUiThread, and
                            // isDelivery only starts another request.
                            if (!ContentUtils.isContent(asaName)) {
                                toastDialogAddress(asaAddress, asaName, asaPhone, true);
                            } else if (!ContentUtils.isContent(asaAddress)) {
                                toastDialogAddress(asaAddress, asaName, asaPhone, false);
                            } else {
                                isDelivery(poiAddress, asaAddress, asaName, asaPhone, latitude, longitude);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ContentUtils.isContent(loadingDialog)) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        // A response without a body only dismisses the loading dialog; no message
                        // is shown and membersId keeps its earlier value.
                        if (ContentUtils.isContent(loadingDialog)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                    }

                }
            });
        } else {
            // The wrong-number toast is posted inside the loadingDialog check, together with the
            // dismiss; the valet-order click always creates the dialog before calling here.
            if (ContentUtils.isContent(loadingDialog)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ContentUtils.showToast(activity, "客户号码有误,请核对后再试");
                    }
                });
            }
        }
    }

    /**
     * Order-history path: the same phone lookup as getMembers, but it reads data.code and opens
     * HistoryOrderActivity with it. When data or its code is missing the screen still opens, with
     * an empty code; a phone of the wrong length shows a toast on the calling thread and sends
     * nothing.
     */
    private void getMembersId(String asaPhone) {
        if (ContentUtils.isContent(asaPhone) && asaPhone.length() == 11) {
            Gson gson = new Gson();
            Map<String, String> memberIdMap = new HashMap<>();
            memberIdMap.put("phone", asaPhone + "");
            String memberIdToJson = gson.toJson(memberIdMap);
            Logger.d("MEMBERS_IDParam", "" + memberIdToJson);
            OkHttp3Utils.doPostJson(activity, "https://api.delivery.example/member-center/api/v1/manage/member/detailByPhone", memberIdToJson, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(activity, "网络异常,请稍后再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Stays empty unless data.code is read below, which is the value
                    // HistoryOrderActivity then receives.
                    String code = "";
                    final ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("MEMBERS_ID", "" + jsonObject);
                            try {
                                String cd = jsonObject.getString("code");
                                if ("10001_0001".equals(cd)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(activity);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject data = jsonObject.getJSONObject("data");
                                code = data.getString("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Copied into a final local because the Runnable can capture only
                            // final or effectively final locals, and code is reassigned above.
                            final String finalCode = code;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent intent = new Intent(activity, HistoryOrderActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("code", finalCode);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ContentUtils.showToast(activity, "客户号码有误,请核对后再试");
        }
    }

    /**
     * Posted to the UI thread because callers run on OkHttp callback threads. It ends the pull and
     * shows the empty view only while no customers are held; getDatas makes the list visible
     * again on the next load.
     */
    private void noCustomer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbCustomer.setVisibility(View.GONE);
                ptrLvCustomer.onRefreshComplete();
                // Example: a failed load-more on a list of 20 rows only stops the spinner and the
                // pull and keeps the rows; a failed first load with nothing held hides the list
                // and shows the empty view.
                if (customerListItemsArraylists.isEmpty()) {
                    ptrLvCustomer.setVisibility(View.GONE);
                    llNoCustomer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void itemClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The tapped view's tag is cast to int and used as the row index into
        // customerListItemsArraylists, so it must be an Integer within the current list size, or
        // the cast or get throws.
        int position = (int) view.getTag();
        CustomerListViewItem item = customerListItemsArraylists.get(position);
        switch (view.getId()) {
            case R.id.btn_custom_list_order_history:
                String phone = item.phone;
                // Starts the phone lookup; HistoryOrderActivity opens only after the response
                // arrives.
                getMembersId(phone);
                break;
            case R.id.btn_custom_list_valet_order:
                try {
                    // Before a new valet order, the goods selections in BaseActivity's static
                    // lists are cleared, and the coupon fields are blanked too when a coupon id is
                    // set. Any exception here is only logged, so the order flow still starts.
                    if (ContentUtils.isContent(BaseActivity.goodsItem) || ContentUtils.isContent(BaseActivity.goodsItems)) {
                        BaseActivity.goodsItem.clear();
                        BaseActivity.goodsItems.clear();
                        if (ContentUtils.isContent(BaseActivity.couponId)) {
                            BaseActivity.activityId = "";
                            BaseActivity.couponId = "";
                            BaseActivity.couponPrice = "";
                            BaseActivity.couponLoggerId = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //获取客户POI地址
                String poiAddress = item.poiAddress;
                //获取客户详细地址
                String address = item.address;
                //获取客户姓名
                String asaName = item.name;
                // Kept in the field rather than a local because toastDialogAddress, possibly
                // opened later from getMembers' callback, reads it for the add-customer screen.
                poiTitle = item.poiTitle;
                //获取客户号码
                String asaPhone = item.phone;
                Logger.d("phone", "" + asaPhone);
                //获取客户纬度
                String latitude = item.latitude;
                //获取客户经度
                String longitude = item.longitude;
                // Shown before the lookup starts; getMembers dismisses it in its callbacks or in
                // its wrong-number branch.
                loadingDialog = new LoadingDialog(activity, "正在加载...", R.drawable.ic_dialog_loading);
                loadingDialog.show();
                getMembers(poiAddress, address, asaName, asaPhone, latitude, longitude);
                // These MainActivity statics are written right after the request starts. Of them,
                // the GoodsActivity intents in this class read only addressId, and only while ISHA
                // is set.
                MainActivity.addressId = item.addressId;
                MainActivity.area = item.area;
                MainActivity.areaName = item.areaName;
                break;
            case R.id.iv_custom_list_phone:
                // userPhone must be set before toastDialog runs, since that dialog shows this
                // number and the OK path dials it, directly or after the permission answer.
                userPhone = customerListItemsArraylists.get(position).phone;
                toastDialog();
                break;
            case R.id.btn_custom_list_delete_address:
                String addressId = item.addressId;
                // The delete request is sent only after the user confirms in the bottom dialog.
                toastDeleteAddressDialog(addressId);
                break;
            default:
                break;
        }
    }

    private void toastDeleteAddressDialog(final String addressId) {
        // Bottom dialog confirming a delete: OK calls setDeleteAddress and closes, while cancel
        // and the close icon only close. Gravity, full display width and a transparent background
        // are set on the window of the dialog returned by builder.show(), which is the one the
        // buttons dismiss.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 初始化AlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //获取view
                    View view = View.inflate(activity, R.layout.delete_address_dialog, null);
                    //绑定布局
                    AlertDialog dialog = builder.setView(view).create();
                    //显示
                    dialog = builder.show();
                    //获取窗口，显示在屏幕的底部
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    //获取窗口的属性
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    //获取当前屏幕宽
                    layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    final AlertDialog finalDialog = dialog;

                    //获取控件
                    ImageButton ibCustomerDialogDeleteAddressOut = view.findViewById(R.id.ib_customer_dialog_delete_address_out);
                    Button btnCustomerDialogDeleteAddressCancel = view.findViewById(R.id.btn_customer_dialog_delete_address_cancel);
                    Button btnCustomerDialogDeleteAddressOk = view.findViewById(R.id.btn_customer_dialog_delete_address_ok);

                    //设置点击事件
                    btnCustomerDialogDeleteAddressOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setDeleteAddress(addressId);
                            finalDialog.dismiss();
                        }
                    });
                    //取消删除并关闭弹窗
                    btnCustomerDialogDeleteAddressCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finalDialog.dismiss();
                        }
                    });
                    //点击关闭并关闭弹窗
                    ibCustomerDialogDeleteAddressOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finalDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 删除本地址
     *
     * @param addressId
     */
    private void setDeleteAddress(String addressId) {
        // The spinner shown here is hidden by onFailure, or on success by the reload that follows,
        // whose first-load branch hides it.
        pbCustomer.setVisibility(View.VISIBLE);
        OkHttp3Utils.doGet(activity, "https://api.delivery.example/enterprise-center/api/v1/applet/postManAndMemberInfo/postManAndMemberInfoDelete?addressId=" + addressId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCustomer.setVisibility(View.GONE);
                        ContentUtils.showToast(activity, "网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        final JSONObject object = new JSONObject(body.string());
                        Logger.d("CUSTOMER_DELETE_ADDRESS", "" + object);
                        try {
                            String code = object.getString("code");
                            if ("10001_0001".equals(code)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(activity);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // data must be a boolean: true means deleted, false shows the
                        // not-your-address message. Either way pageNum goes back to 1, so getDatas
                        // builds a new adapter from page one without a search filter, dropping the
                        // current search.
                        final boolean data = object.getBoolean("data");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data) {
                                    ContentUtils.showToast(activity, "删除成功");
                                } else {
                                    ContentUtils.showToast(activity, "删除失败,该地址非您本人新增，不支持删除");
                                }
                                pageNum = 1;
                                datas = getDatas(true, null);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void toastDialog() {
        // Confirms a call to userPhone. On API 23 and up, OK only requests CALL_PHONE and the dial
        // happens in onRequestPermissionsResult; on older versions callPhone runs at once. All
        // three controls close the dialog.
        try {
            // 初始化AlertDialog
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            //获取view
            View view = View.inflate(activity, R.layout.customer_service_dialog, null);
            //获取控件
            Button btnCustomerServiceOk = view.findViewById(R.id.btn_customer_service_ok);
            Button btnCustomerServiceCancel = view.findViewById(R.id.btn_customer_service_cancel);
            ImageView ivCustomerServiceOut = view.findViewById(R.id.iv_customer_service_out);
            TextView tvCustomerServiceTel = view.findViewById(R.id.tv_customer_service_tel);

            tvCustomerServiceTel.setText("是否拨打电话: " + userPhone);
            //绑定布局
            android.app.AlertDialog dialog = builder.setView(view).create();
            //显示
            dialog = builder.show();

            //获取窗口，显示在屏幕的底部
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //获取窗口的属性
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //获取当前屏幕宽
            layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final android.app.AlertDialog finalDialog = dialog;
            //关闭
            ivCustomerServiceOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalDialog.dismiss();
                }
            });
            //确认
            btnCustomerServiceOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT > 22) {//6.0才用动态权限
                        //版本号大于22申请危险权限
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone(userPhone);
                    }
                    finalDialog.dismiss();
                }
            });
            //取消
            btnCustomerServiceCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server whether the address can be served for a valet order and picks the next
     * dialog from the four booleans in data. The address sent is the first argument, and network
     * failure only shows a toast.
     */
    private void isDelivery(final String poiAddress, final String asaAddress, final String asaName, final String asaPhone, final String latitude, final String longitude) {

        Gson gson = new Gson();
        Map<String, String> memberIdMap = new HashMap<>();
        memberIdMap.put("address", poiAddress);
        // Coordinates are sent only when both are longer than 5 characters, and never one without
        // the other: latitude "30.5" (4 characters) leaves both out, while "30.12345" with a
        // similar longitude includes both.
        if (ContentUtils.isContent(latitude) && ContentUtils.isContent(longitude) &&
                latitude.length() > 5 && longitude.length() > 5) {
            memberIdMap.put("latitude", latitude);
            memberIdMap.put("longitude", longitude);
        }
        String memberIdToJson = gson.toJson(memberIdMap);
        Logger.d("ORDER_MEMBERSParam", "" + memberIdToJson);
        OkHttp3Utils.doPostJson(activity, "https://api.delivery.example/enterprise-center/api/v1/delivery/postManAndMemberInfo/valetOrder", memberIdToJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(activity, "网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        final JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("ORDER_MEMBERS", "" + jsonObject);
                        try {
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(activity);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            final JSONObject object = jsonObject.getJSONObject("data");
                            boolean isInArea = object.getBoolean("inArea");
                            boolean isShopInArea = object.getBoolean("shopInArea");
                            boolean isSpanArea = object.getBoolean("spanArea");
                            // 字段缺失时按异常处理
                            object.getBoolean("jurisdictionShop");
                            // Example: inArea true, shopInArea false, spanArea false leads to
                            // toastDialogIsDelivery mode 1. shopInArea true always goes to
                            // toastDialog, as does spanArea true with inArea false; spanArea and
                            // inArea both true give mode 2, and all three false give mode 0.
                            if (isShopInArea) {
                                //归属
                                toastDialog(poiAddress, asaAddress, asaName, asaPhone);
                            } else {
                                //非归属
                                if (isSpanArea) {
                                    //跨区
                                    if (isInArea) {
                                        //一店多区
                                        toastDialogIsDelivery(poiAddress, asaAddress, asaName, asaPhone, 2);
                                    } else {
                                        //跨区域
                                        toastDialog(poiAddress, asaAddress, asaName, asaPhone);
                                    }
                                } else {
                                    //无歸属
                                    if (isInArea) {
                                        //一店多区
                                        toastDialogIsDelivery(poiAddress, asaAddress, asaName, asaPhone, 1);
                                    } else {
                                        //不覆蓋
                                        toastDialogIsDelivery(poiAddress, asaAddress, asaName, asaPhone, 0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                // Reached when data or any of its four booleans is missing. The
                                // server's msg is then shown as a toast; if msg is missing as well
                                // nothing is shown.
                                final Object msg = jsonObject.get("msg");
                                Logger.d("msg", "" + msg);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(activity, "" + msg);
                                    }
                                });
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void toastDialog(final String poiAddress, final String asaAddress, final String asaName, final String asaPhone) {
        // Shown when shopInArea is true, or when spanArea is true and inArea false. Confirm opens
        // GoodsActivity with selfDelivery 0; the other-address button looks the member up and
        // opens HistoryAddressActivity.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化AlertDialog
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //获取view
                    View view = View.inflate(activity, R.layout.customer_dialog, null);
                    // 绑定布局
                    builder.setView(view).create();
                    //获取控件
                    //返回键
                    ImageView ivCustomerBack = view.findViewById(R.id.iv_customer_back);
                    //详细地址
                    TextView tvCustomerAddressDetail = view.findViewById(R.id.tv_customer_address_detail);
                    tvCustomerAddressDetail.setText(asaAddress);
                    //其他地址
                    Button btnOtherAddress = view.findViewById(R.id.btn_dialog_other_address);
                    //确认
                    Button btnOk = view.findViewById(R.id.btn_dialog_ok);

                    //显示
                    final AlertDialog dialog = builder.show();

                    //获取dialog所在的window
                    Window window = dialog.getWindow();
                    //底部对齐排列
                    window.setGravity(Gravity.BOTTOM);
                    //获取window窗口的属性
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //获取当前屏幕宽
                    WindowManager wm = window.getWindowManager();
                    lp.width = wm.getDefaultDisplay().getWidth();
                    //设置window属性
                    window.setAttributes(lp);
                    //设置背景色为透明
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    //点击事件
                    //其他地址
                    btnOtherAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getHistory(poiAddress, asaPhone, asaName);
                            dialog.dismiss();
                        }
                    });
                    //确定,发起订单
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, GoodsActivity.class);
                            intent.putExtra("cfAddress", asaAddress);
                            intent.putExtra("cfName", asaName);
                            intent.putExtra("cfPhone", asaPhone);
                            // When the flow came from onResume, ISHA is cleared and
                            // MainActivity.addressId is passed; otherwise the intent carries no
                            // addressId extra.
                            if (MainActivity.ISHA) {
                                MainActivity.ISHA = false;
                                intent.putExtra("addressId", MainActivity.addressId);
                            }
                            intent.putExtra("membersId", membersId);
                            intent.putExtra("poiAddress", poiAddress);
                            intent.putExtra("selfDelivery", 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    //返回、关闭弹窗
                    ivCustomerBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing also clears ISHA, so the next onResume does not start this
                            // flow again.
                            if (MainActivity.ISHA) {
                                MainActivity.ISHA = false;
                            }
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    private void toastDialogAddress(final String asaAddress,
                                    final String asaName, final String asaPhone, final boolean isAsaName) {
        // Asks the user to add the missing name or address and opens AddCustomerActivity for it;
        // isAsaName picks which one the text and extras are about.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 初始化AlertDialog
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //获取view
                    View view = View.inflate(activity, R.layout.customer_address_dialog, null);
                    //绑定布局
                    builder.setView(view).create();
                    //获取控件

                    Button btnCustomerAddressCancel = view.findViewById(R.id.btn_customer_address_cancel);
                    ImageView ivCustomerAddressBack = view.findViewById(R.id.iv_customer_address_back);
                    TextView tvCustomerAddress = view.findViewById(R.id.tv_customer_address);
                    //去添加地址
                    Button btnDialogAddress = view.findViewById(R.id.btn_dialog_address);
                    // ISHA is cleared as soon as the dialog is built, so the next onResume does
                    // not show it again, even if the user only closes it.
                    if (MainActivity.ISHA) {
                        MainActivity.ISHA = false;
                    }
                    if (isAsaName) {
                        tvCustomerAddress.setText("您还没有姓名，请添加姓名信息");
                        btnDialogAddress.setText("添加姓名");
                    } else {
                        tvCustomerAddress.setText("您还没有收货地址，请添加地址信息");
                    }
                    //显示
                    final AlertDialog dialog = builder.show();

                    //获取dialog所在的window
                    Window window = dialog.getWindow();
                    //底部对齐排列
                    window.setGravity(Gravity.BOTTOM);
                    //获取window窗口的属性
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //获取当前屏幕宽
                    WindowManager wm = window.getWindowManager();
                    lp.width = wm.getDefaultDisplay().getWidth();
                    //设置window属性
                    window.setAttributes(lp);
                    //设置背景色为透明
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    //点击事件
                    //返回、关闭弹窗
                    btnCustomerAddressCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    //去添加地址
                    btnDialogAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, AddCustomerActivity.class);
                            intent.putExtra("cmaPhone", asaPhone);
                            // The extras are complementary: the missing-name case passes the
                            // address it has, the missing-address case the name it has. Phone and
                            // the poiTitle field are always passed, and unlike the GoodsActivity
                            // intents no NEW_TASK flag is added.
                            if (isAsaName) {
                                intent.putExtra("cmaAddressDetails", asaAddress);
                            } else {
                                intent.putExtra("cmaName", asaName);
                            }
                            intent.putExtra("cmaPoiTitle", poiTitle);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    ivCustomerAddressBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void toastDialogIsDelivery(final String poiAddress, final String asaAddress, final String asaName, final String asaPhone,
                                       final int isMine) {
        // isMine 0 is for an address with no area and isMine 1 for a same-shop area elsewhere,
        // both with spanArea false; isMine 2 is cross-area but inside the area. Any other value
        // only wires the close icon.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化AlertDialog
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //获取view
                    View view = View.inflate(activity, R.layout.customer_flag_dialog, null);
                    //绑定布局
                    builder.setView(view).create();
                    //获取控件
                    //标题
                    TextView tvCustomerTitle = view.findViewById(R.id.tv_customer_title);
                    //详细地址
                    TextView tvCustomerAddressDetail = view.findViewById(R.id.tv_customer_address_detail);
                    //返回键
                    ImageView ivCustomerBack = view.findViewById(R.id.iv_customer_back);
                    //左侧按钮
                    Button btnOtherAddress = view.findViewById(R.id.btn_dialog_other_address);
                    //右侧按钮
                    Button btnOk = view.findViewById(R.id.btn_dialog_ok);
                    //其他地址布局 按钮
                    LinearLayout llCustomerOtherAddress = view.findViewById(R.id.ll_customer_other_address);
                    //显示
                    final AlertDialog dialog = builder.show();

                    //获取dialog所在的window
                    Window window = dialog.getWindow();
                    //底部对齐排列
                    window.setGravity(Gravity.BOTTOM);
                    //获取window窗口的属性
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //获取当前屏幕宽
                    WindowManager wm = window.getWindowManager();
                    lp.width = wm.getDefaultDisplay().getWidth();
                    //设置window属性
                    window.setAttributes(lp);
                    //设置背景色为透明
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    //无归属
                    switch (isMine) {
                        case 0:
                            //无归属片区
                            tvCustomerTitle.setText("该地址无隶属片区，是否选择其他地址");
                            tvCustomerAddressDetail.setText(asaAddress);
                            btnOtherAddress.setText("联系客服");
                            btnOk.setText("其他地址");
                            btnOtherAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //新版本拨号要动态获取权限
                                    if (Build.VERSION.SDK_INT > 22) {//6.0才用动态权限
                                        //版本号大于22申请危险权限
                                        requestPermissions(perms, PERMS_REQUEST_CODE);
                                        // The permission answer arrives later, on this same main
                                        // thread, so assigning userPhone after the request still
                                        // comes before callPhone reads it.
                                        userPhone = "400-000-0000";
                                    } else {
                                        callPhone("400-000-0000");
                                    }
                                    dialog.dismiss();
                                }
                            });
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // In mode 0 the right button, labeled as other address, starts
                                    // the phone lookup that opens HistoryAddressActivity.
                                    getHistory(poiAddress, asaPhone, asaName);
                                    dialog.dismiss();
                                }
                            });
                            break;
                        case 1:
                            //一店多区
                            tvCustomerTitle.setText("该地址不在您的片区内，是否选择其他地址");
                            tvCustomerAddressDetail.setText(asaAddress);
                            btnOtherAddress.setText("其他地址");
                            btnOk.setText("系统配送");
                            btnOtherAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getHistory(poiAddress, asaPhone, asaName);
                                    dialog.dismiss();
                                }
                            });
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(activity, GoodsActivity.class);
                                    intent.putExtra("cfAddress", asaAddress);
                                    intent.putExtra("cfName", asaName);
                                    intent.putExtra("cfPhone", asaPhone);
                                    if (MainActivity.ISHA) {
                                        MainActivity.ISHA = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("poiAddress", poiAddress);
                                    intent.putExtra("membersId", membersId);
                                    // selfDelivery 1 goes with the button labeled 系统配送 in modes 1
                                    // and 2; the 本人配送 button in mode 2 and the confirm button of
                                    // toastDialog send 0.
                                    intent.putExtra("selfDelivery", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            break;
                        case 2:
                            //一店多区
                            //是不是本人发送
                            tvCustomerTitle.setText("该地址不在您的片区内，是否本人派送");
                            tvCustomerAddressDetail.setText(asaAddress);
                            btnOtherAddress.setText("系统配送");
                            btnOk.setText("本人配送");
                            // Only mode 2 shows this extra row, which takes the other-address
                            // action that the two buttons no longer offer in this mode.
                            llCustomerOtherAddress.setVisibility(View.VISIBLE);
                            llCustomerOtherAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getHistory(poiAddress, asaPhone, asaName);
                                    dialog.dismiss();
                                }
                            });
                            btnOtherAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(activity, GoodsActivity.class);
                                    intent.putExtra("cfAddress", asaAddress);
                                    intent.putExtra("cfName", asaName);
                                    intent.putExtra("poiAddress", poiAddress);
                                    intent.putExtra("cfPhone", asaPhone);
                                    if (MainActivity.ISHA) {
                                        MainActivity.ISHA = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("membersId", membersId);
                                    intent.putExtra("selfDelivery", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(activity, GoodsActivity.class);
                                    intent.putExtra("cfAddress", asaAddress);
                                    intent.putExtra("cfName", asaName);
                                    intent.putExtra("membersId", membersId);
                                    if (MainActivity.ISHA) {
                                        MainActivity.ISHA = false;
                                        intent.putExtra("addressId", MainActivity.addressId);
                                    }
                                    intent.putExtra("poiAddress", poiAddress);
                                    intent.putExtra("cfPhone", asaPhone);
                                    intent.putExtra("selfDelivery", 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            break;
                        default:
                            break;
                    }

                    //点击事件
                    //关闭、返回
                    ivCustomerBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close icon clears ISHA in every mode, matching toastDialog's
                            // back icon.
                            if (MainActivity.ISHA) {
                                MainActivity.ISHA = false;
                            }
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the member id by phone and opens HistoryAddressActivity with it, the name, phone,
     * poiAddress and isCF true; a missing id still opens the screen with an empty id. A phone that
     * is not 11 characters does nothing, not even a toast.
     */
    private void getHistory(final String poiAddress, final String asaPhone, final String asaName) {
        if (ContentUtils.isContent(asaPhone) && asaPhone.length() == 11) {
            Gson gson = new Gson();
            Map<String, String> memberIdMap = new HashMap<>();
            memberIdMap.put("phone", asaPhone + "");
            String memberIdToJson = gson.toJson(memberIdMap);
            OkHttp3Utils.doPostJson(activity, "https://api.delivery.example/member-center/api/v1/manage/member/detailByPhone", memberIdToJson, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentUtils.showToast(activity, "网络异常,请稍后再试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String member = "";
                    final ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("jsonObject", "" + jsonObject);
                            try {
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(activity);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject object = jsonObject.getJSONObject("data");
                                member = object.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Copied into a final local for the Runnable, since member is
                            // reassigned above.
                            final String finalMember = member;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent intent = new Intent(activity, HistoryAddressActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("id", finalMember);
                                        intent.putExtra("cmaName", asaName);
                                        intent.putExtra("cmaPhone", asaPhone);
                                        intent.putExtra("poiAddress", poiAddress);
                                        intent.putExtra("isCF", true);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case PERMS_REQUEST_CODE:
                // Only PERMS_REQUEST_CODE is handled. perms holds one entry, so grantResults[0] is
                // CALL_PHONE's answer, and an empty array from an interrupted request counts as
                // denied, which only writes a log line.
                boolean camera = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (camera) {
                    callPhone(userPhone);
                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                }
                break;
        }
    }

    private void callPhone(String phone) {
        // ACTION_CALL places the call at once instead of opening the dialer, so the permission is
        // checked again here; without the grant the method does nothing.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            //调用本地拨号程序
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * Search field selector, "1", "2" or "3", sent with the request only when there is a search
     * text.
     */
    private String type = "1";
    private TextView tvCustomerFragmentSearchName;

    /**
     * 选择类型
     */
    private void toastDialogCustomerSelectSearchType() {
        // Each choice updates type and the label beside the search box but does not reload; the
        // new type applies to the next search, pull-down or load-more.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化AlertDialog
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //获取view
                    View view = View.inflate(activity, R.layout.dialog_customer_search_type, null);
                    //绑定布局
                    builder.setView(view).create();
                    //显示
                    final AlertDialog dialog = builder.show();

                    //获取dialog所在的window
                    Window window = dialog.getWindow();
                    //底部对齐排列
                    window.setGravity(Gravity.BOTTOM);
                    //获取window窗口的属性
                    WindowManager.LayoutParams lp = window.getAttributes();
                    //获取当前屏幕宽
                    WindowManager wm = window.getWindowManager();
                    lp.width = wm.getDefaultDisplay().getWidth();
                    //设置window属性
                    window.setAttributes(lp);
                    //设置背景色为透明
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    //获取控件
                    //关闭
                    ImageView ivDialogCustomerSearchTypeBack = view.findViewById(R.id.iv_dialog_customer_search_type_back);
                    Button btnDialogCustomerSearchTypeName = view.findViewById(R.id.btn_dialog_customer_search_type_name);
                    Button btnDialogCustomerSearchTypePhone = view.findViewById(R.id.btn_dialog_customer_search_type_phone);
                    Button btnDialogCustomerSearchTypeAddress = view.findViewById(R.id.btn_dialog_customer_search_type_address);

                    //点击事件
                    ivDialogCustomerSearchTypeBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    //姓名
                    btnDialogCustomerSearchTypeName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "1";
                            tvCustomerFragmentSearchName.setText("姓名");
                            dialog.dismiss();
                        }
                    });
                    //电话
                    btnDialogCustomerSearchTypePhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "2";
                            tvCustomerFragmentSearchName.setText("手机号");
                            dialog.dismiss();
                        }
                    });
                    //地址
                    btnDialogCustomerSearchTypeAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = "3";
                            tvCustomerFragmentSearchName.setText("地址");
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This hook and the two below call the framework first and then VdsAgent with the same
     * arguments.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
