/*
 * Shows a member's coupons for a shop in a pull-to-refresh list with two tabs: usable (use = 1)
 * and unusable (use = 2). The user can pick one usable coupon or clear the choice, and the page
 * then closes. onCreate reads shopCode and membersId from the intent, builds the views, and then
 * initListener starts the first getDatas load. getDatas posts a JSON request; its callback parses
 * rows off the UI thread and passes them to applyItems on the UI thread, which keeps
 * couponsListViewItems and checkList in step. The adapter reads rows through datas, which getDatas
 * always points at couponsListViewItems. Confirming copies the chosen row into static BaseActivity
 * fields; the other button blanks them.
 */
package deyi.delivery.activity.loader;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.CouponsListViewAdapter;
import deyi.delivery.adapter.CouponsListViewItem;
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
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券的页面类
 */
public class CouponsActivity extends BaseActivity implements View.OnClickListener {
    private Button btnCouponsOk;
    private CouponsAdapter adapter;
    private ImageView ivCouponsBack;
    private LinearLayout llNoCouponsState, llNoCoupons, llAvailableCoupons;
    private View vNoCoupons, vAvailableCoupons;
    private PullToRefreshListView ptrLvCoupons;
    private TextView tvNoCoupons, tvAvailableCoupons;
    /**
     * Created during field initialisation on the UI thread, so it runs there. Any message,
     * whatever its what value, hides the spinner, redraws the list, hides the state layout and
     * ends the pull animation. It is only sent, 500 ms delayed, after a successful load that is
     * not the first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pbCoupons.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            llNoCouponsState.setVisibility(View.GONE);
            ptrLvCoupons.onRefreshComplete();
        }
    };
    /**
     * Only incremented in the first-load branch of getDatas. The first successful response
     * therefore creates and attaches the adapter once, and every later one just notifies it.
     */
    private long pageNum = 1;
    private ProgressBar pbCoupons;
    private ArrayList<CouponsListViewItem> couponsListViewItems = new ArrayList<>();
    private CouponsListViewAdapter couponsListViewAdapter;
    private ArrayList<CouponsListViewItem> datas;
    private Button btnCouponsNoOk;
    private int use = 1;//use = 1 可用  use = 2   不可用
    /**
     * Index of the row last tapped through checkPosition; -1 until a tap. btn_coupons_ok reads it.
     */
    private int tagPosition = -1;
    /**
     * One Boolean per row of couponsListViewItems, at the same index; after checkPosition at most
     * one entry is true.
     */
    private ArrayList checkList = new ArrayList();
    private String membersId, shopCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        try {
            // getStringExtra gives null when the extra is absent, and that null is then put into
            // the request map.
            shopCode = getIntent().getStringExtra("shopCode");
            membersId = getIntent().getStringExtra("membersId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initListener();
    }

    /**
     * 接口或回调的注册
     */
    private void initListener() {
        // Both directions reload with flag true, which replaces the list. With the PULL_FROM_START
        // mode set in initView, only pull-down is reachable.
        ptrLvCoupons.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pbCoupons.setVisibility(View.VISIBLE);
                datas = getDatas(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                datas = getDatas(true);
            }
        });
        // The first load starts here, so initView must have run first; every view touched below
        // and in the callback is found there.
        datas = getDatas(true);
        ivCouponsBack.setOnClickListener(this);
        btnCouponsOk.setOnClickListener(this);
        llAvailableCoupons.setOnClickListener(this);
        llNoCoupons.setOnClickListener(this);
        btnCouponsNoOk.setOnClickListener(this);
    }

    /**
     * Starts an asynchronous load and returns couponsListViewItems at once, before any response
     * has arrived. Rows appear in that same list later, when applyItems runs. With flag true, a
     * successful response replaces the current rows instead of adding to them.
     */
    private ArrayList<CouponsListViewItem> getDatas(final boolean flag) {
        pbCoupons.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        HashMap<String, Object> memberId = new HashMap<>();
        memberId.put("memberId", membersId);
        memberId.put("shopCode", shopCode);
        // goodsItems goes out as orderSkuDTOS, alongside the fixed type 4 and the current tab in
        // use.
        memberId.put("orderSkuDTOS", goodsItems);
        memberId.put("type", 4);
        memberId.put("use",use);
        String mJson = gson.toJson(memberId);
        // Snapshot of the tab at request time. The user may switch tabs before the response
        // arrives, so applyItems compares this value with use to drop stale rows. It is also
        // stamped on each row, so the adapter styles the row by the tab that asked for it.
        final int reqUse = use;
        Logger.d("COUPONS_PATHParam", mJson + "");
        OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/promotion-center/api/v1/promotion/coupon/orderCoupon", mJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only stops the spinner and the pull animation; rows already
                // shown stay.
                noCoupons();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = null;
                try {
                    responseBody = response.body();
                    if (ContentUtils.isContent(responseBody)) {
                        // Rows are collected here and moved into the shown list on the UI thread.
                        // With flag set, a response that then fails to parse leaves only the rows
                        // parsed before the failure.
                        final ArrayList<CouponsListViewItem> newItems = new ArrayList<>();
                        try {

                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            Logger.d("COUPONS_PATH", jsonObject + "");
                            try {
                                // A missing code is caught and ignored, so the data array is still
                                // read. The toastDialog for code 10001_0001 does not stop parsing
                                // either.
                                String code = jsonObject.getString("code");
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(CouponsActivity.this);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Throws if data is absent or not an array, which goes to the outer
                            // catch with no rows collected.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Appending "" turns any JSON value into text; a JSON null becomes
                                // the string null. A missing key throws and abandons the remaining
                                // entries.
                                String couponLoggerId = jsonObject1.get("couponLoggerId") + "";
                                String activityId = jsonObject1.get("activityId") + "";
                                String couponId = jsonObject1.get("couponId") + "";

                                String couponCode = jsonObject1.get("couponCode") + "";
                                String couponValue = jsonObject1.get("couponValue") + "";
                                String condition = jsonObject1.get("condition") + "";
                                String couponType = jsonObject1.get("couponType") + "";
                                String timeScope = jsonObject1.get("timeScope") + "";
                                String couponName = jsonObject1.get("couponName") + "";
                                newItems.add(new CouponsListViewItem(couponLoggerId, activityId, couponId, couponCode, couponValue, condition, couponType, timeScope, couponName,reqUse));
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A stale tab's rows are dropped and no view is changed.
                                    if (!applyItems(flag, reqUse, newItems)) {
                                        return;
                                    }
                                    // Example: the first success sees pageNum 1, creates the
                                    // adapter and moves pageNum to 2. A later pull-to-refresh
                                    // success takes the else branch, and mHandler ends the refresh
                                    // 500 ms afterwards.
                                    if (pageNum == 1) {
                                        pbCoupons.setVisibility(View.GONE);
                                        adapter = new CouponsAdapter(CouponsActivity.this);
                                        ptrLvCoupons.setAdapter(adapter);
                                        llNoCouponsState.setVisibility(View.GONE);
                                        pageNum++;
                                    } else {
                                        adapter.notifyDataSetChanged();
                                        mHandler.sendEmptyMessageDelayed(1, 500);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyItems(flag, reqUse, newItems);
                                }
                            });
                            // Both runnables are posted from the same background thread, so the
                            // partial rows are applied before noCoupons stops the spinner.
                            noCoupons();
                        }
                    } else {
                        noCoupons();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    noCoupons();
                }
            }
        });
        return couponsListViewItems;
    }

    /**
     * Can be called from any thread because all its work is posted to the UI thread. The adapter
     * check is needed because a failure before the first successful load happens while no adapter
     * exists yet.
     */
    private void noCoupons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbCoupons.setVisibility(View.GONE);
                llNoCouponsState.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ptrLvCoupons.onRefreshComplete();
            }
        });
    }

    /**
     * Runs on the UI thread. Skips rows requested for a tab that is no longer shown; otherwise
     * moves them into couponsListViewItems, keeping checkList the same length with every new row
     * unchecked.
     */
    private boolean applyItems(boolean flag, int reqUse, ArrayList<CouponsListViewItem> items) {
        if (reqUse != use) {
            return false;
        }
        // Example: with 3 rows shown, a flag-true response of 2 rows leaves 2 rows and checkList
        // [false, false], so any earlier selection is cleared.
        if (flag) {
            couponsListViewItems.clear();
            checkList.clear();
        }
        for (CouponsListViewItem item : items) {
            couponsListViewItems.add(item);
            checkList.add(false);
        }
        return true;
    }

    /**
     * 初识化控件
     */
    private void initView() {
        pbCoupons = (ProgressBar) findViewById(R.id.pb_coupons);
        ptrLvCoupons = (PullToRefreshListView) findViewById(R.id.ptr_lv_coupons);
        ptrLvCoupons.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//上拉加载不可用
        llNoCouponsState = (LinearLayout) findViewById(R.id.ll_no_coupons_state);//有无优惠券的展示界面
        ivCouponsBack = (ImageView) findViewById(R.id.iv_coupons_back);//返回键
        llNoCoupons = (LinearLayout) findViewById(R.id.ll_no_coupons);//不可用优惠券的ll
        vNoCoupons = findViewById(R.id.v_no_coupons);//不可用优惠券的v
        vAvailableCoupons = findViewById(R.id.v_available_coupons);
        tvNoCoupons = (TextView) findViewById(R.id.tv_no_coupons);//不可用优惠券  tv
        llAvailableCoupons = (LinearLayout) findViewById(R.id.ll_available_coupons);
        tvAvailableCoupons = (TextView) findViewById(R.id.tv_available_coupons);
        btnCouponsOk = (Button) findViewById(R.id.btn_coupons_ok);
        btnCouponsNoOk = (Button) findViewById(R.id.btn_coupons_no_ok);
        // The spinner is shown before the first request; getDatas shows it again on each load.
        pbCoupons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(CouponsActivity.this, v);
        // A click that DoubleClickUtil reports as a repeat is dropped before any case runs.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //返回按钮
            case R.id.iv_coupons_back:
                finish();
                break;
            //可用优惠券
            case R.id.ll_available_coupons:
                // Tapping the tab already shown does nothing. Switching tabs sets use, swaps the
                // tab colours and underline views, shows the confirm button, and reloads with flag
                // true so the other tab's rows are replaced.
                if(use == 1){
                    break;
                }
                use = 1;
                tvNoCoupons.setTextColor(Color.parseColor("#FF666666"));
                vNoCoupons.setVisibility(View.GONE);
                btnCouponsOk.setVisibility(View.VISIBLE);
                tvAvailableCoupons.setTextColor(Color.parseColor("#F05328"));
                vAvailableCoupons.setVisibility(View.VISIBLE);
                datas = getDatas(true);
                break;
            //不可用优惠券
            case R.id.ll_no_coupons:
                if(use == 2){
                    break;
                }
                use = 2;
                tvAvailableCoupons.setTextColor(Color.parseColor("#FF666666"));
                vAvailableCoupons.setVisibility(View.GONE);
                // The confirm button is hidden on the unusable tab, and the adapter also hides the
                // checkbox for use 2 rows.
                btnCouponsOk.setVisibility(View.GONE);
                tvNoCoupons.setTextColor(Color.parseColor("#F05328"));
                vNoCoupons.setVisibility(View.VISIBLE);
                datas = getDatas(true);
                break;
            case R.id.btn_coupons_ok:
                // checkList is reset to all false by every reload, so a row must be tapped after
                // the latest load before a coupon can be confirmed.
                if (!checkList.contains(true)) {
                    ContentUtils.showToast(getApplicationContext(), "请选择需要使用的优惠券");
                    break;
                }
                try {
                    // Any exception while reading the row is printed, and the page still closes.
                    CouponsListViewItem couponsListViewItem = couponsListViewItems.get(tagPosition);
                    // These static BaseActivity fields carry the choice to code that reads them
                    // after this page finishes.
                    BaseActivity.activityId = couponsListViewItem.activityId;
                    BaseActivity.couponId = couponsListViewItem.couponId;
                    BaseActivity.couponLoggerId = couponsListViewItem.couponLoggerId;
                    BaseActivity.couponPrice = couponsListViewItem.couponValue;
                    BaseActivity.couponType = couponsListViewItem.couponType;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.btn_coupons_no_ok:
                try {
                    // Choosing no coupon sets all five shared fields to empty strings and closes
                    // the page.
                    BaseActivity.activityId = "";
                    BaseActivity.couponId = "";
                    BaseActivity.couponLoggerId = "";
                    BaseActivity.couponPrice = "";
                    BaseActivity.couponType = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 优惠券展示部分的适配器
     */
    public class CouponsAdapter extends BaseAdapter {
        private Context context;

        public CouponsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // datas is the same list as couponsListViewItems, so the count follows every
            // applyItems change.
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Each call inflates a fresh row rather than reusing convertView. Any exception is
            // printed, and the partly filled view is still returned.
            try {
                ViewHolderType viewHolderType = new ViewHolderType();
                view = View.inflate(context, R.layout.list_view_coupons, null);
                viewHolderType.llCouponsItem = (LinearLayout) view.findViewById(R.id.ll_coupons_item);
                viewHolderType.tvCouponsMoney = (TextView) view.findViewById(R.id.tv_coupons_money);
                viewHolderType.tvCouponsCondition = (TextView) view.findViewById(R.id.tv_coupons_condition);
                viewHolderType.tvCouponsTitle = (TextView) view.findViewById(R.id.tv_coupons_title);
                viewHolderType.tvCouponsDate = (TextView) view.findViewById(R.id.tv_coupons_date);
                viewHolderType.cbCoupons = (CheckBox) view.findViewById(R.id.cb_coupons);
                view.setTag(viewHolderType);
                // Styling follows the use value stamped on the row; a row with any other value
                // keeps the layout's default background and checkbox.
                if (datas.get(position).use == 1) {
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.coupons);
                    viewHolderType.cbCoupons.setVisibility(View.VISIBLE);
                } else if(datas.get(position).use == 2){
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.no_coupons);
                    viewHolderType.cbCoupons.setVisibility(View.GONE);
                }
                // An empty field leaves the layout's default text in place.
                if (ContentUtils.isContent(datas.get(position).couponValue)) {
                    viewHolderType.tvCouponsMoney.setText(datas.get(position).couponValue);
                }
                if (ContentUtils.isContent(datas.get(position).condition)) {
                    viewHolderType.tvCouponsCondition.setText(datas.get(position).condition);
                }
                if (ContentUtils.isContent(datas.get(position).couponName)) {
                    viewHolderType.tvCouponsTitle.setText(datas.get(position).couponName);
                }
                if (ContentUtils.isContent(datas.get(position).timeScope)) {
                    viewHolderType.tvCouponsDate.setText(datas.get(position).timeScope);
                }
                // The cast relies on applyItems having added a Boolean to checkList for every row,
                // so both lists have the same length.
                viewHolderType.cbCoupons.setChecked((Boolean) checkList.get(position));
                // The whole row is the tap target; position is captured for the click.
                viewHolderType.llCouponsItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //选中
                        checkPosition(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * 优惠券选中
         *
         * @param position
         */
        public void checkPosition(int position) {
            // Single selection: with three rows, tapping row 1 sets tagPosition to 1 and checkList
            // to [false, true, false]. Tapping the same row again keeps it checked.
            // notifyDataSetChanged redraws every checkbox.
            tagPosition = position;
            for (int i = 0; i < checkList.size(); i++) {
                if (position == i) {
                    checkList.set(i, true);
                } else {
                    checkList.set(i, false);
                }
            }
            notifyDataSetChanged();
        }

        public class ViewHolderType {
            LinearLayout llCouponsItem;
            TextView tvCouponsMoney;
            TextView tvCouponsCondition;
            TextView tvCouponsTitle;
            TextView tvCouponsDate;
            CheckBox cbCoupons;
        }
    }
}
