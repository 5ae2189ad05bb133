/*
 * Runs a screen for returning goods from a delivery sub-order: it loads the sub-order's items,
 * lets the user tick items and set per-delivery return counts, pick a stop date, see a refund
 * quote and submit a return order. onCreate takes order ids from the Intent and calls
 * getReturnDetail, and only that request's successful response binds the views in initView and
 * then the listeners, so the view fields stay null until then. The ticked items live in
 * addGoodsList and their counts in the static addGoodsMapType, both keyed by each item's JSON
 * string, and setClickState clears the shown quote whenever either changes. Picking a date calls
 * setReturnDetail, whose quote fills refundTotalAmount, uuid and data; the confirm button then
 * opens toastDialog, whose OK calls getReturnMoney and finishes the activity. Network callbacks
 * run off the UI thread and post their view changes through runOnUiThread.
 */
package deyi.delivery.activity.loader;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DialogReturnDetailItemListAdapter;
import deyi.delivery.adapter.ReturnGoodsListAdapter;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请 退奶
 */

public class ReturnMilkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned only in initView, after a successful detail response; before
     * that, only ivReturnMilkBack can be bound, and only by the failure callback of
     * getReturnDetail.
     */
    private ImageView ivReturnMilkBack;
    private ProgressBar pbReturnMilk;
    private TextView tvReturnMilk;
    private LinearLayout llReturnMilk;
    private Button btnReturnMilk;
    private RelativeLayout rlReturnMilkDate;
    private TextView tvReturnMilkSelectTime,tvReturnMilkMoneySum;
    private Button btnReturnMilkMoneyOk;
    private ListView lvReturnGoodsDefault;/*奶品列表*/
    /**
     * Assigned a new empty list in initView.
     */
    private ArrayList<String> listDate;
    /**
     * Holds the original sub-order's items followed by the items of each exchange order.
     * getReturnDetail builds it on the network thread, and setReturnDetail and getReturnMoney only
     * check it with ContentUtils.isContent before they build their item lists from addGoodsList.
     */
    private JSONArray goodList;
    /**
     * The ids start from the Intent extras. getReturnDetail then overwrites childSaleOrderId,
     * saleOrderId and saleOrderNo with the values from its response, while childSaleOrderNo stays
     * the path key of that request. uuid comes from the refund quote and is sent back with the
     * return order, and orderType only changes a line of the confirm dialog's text.
     */
    private String childSaleOrderNo,saleOrderNo,saleOrderId,uuid,childSaleOrderId,orderType;
    /**
     * Both come from the detail response as strings. cutOffTime must parse as HH:mm:ss and
     * returnLimitDate as an integer day count, or showDatePickerDialog ends in its catch and shows
     * no picker.
     */
    private String returnLimitDate,cutOffTime;
    /**
     * refundTotalAmount is the amount from the latest quote, shown in the sum view and in the
     * confirm dialog; shopCode is copied from the detail response into the quote request.
     */
    private String refundTotalAmount,shopCode;
    /**
     * The chosen stop date as yyyy-MM-dd. onDateSet sets it just before the quote request, and
     * getReturnMoney sends nothing while it is empty.
     */
    private String format;
    /**
     * The data object of the latest response that had one. toastDialog reads its orderDetails
     * array, and getReturnMoney's callback overwrites it with the return order's response data.
     */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_milk);
        /**
         * 修改状态栏为白色
         */
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The extras only seed the ids. No view is looked up here, so every view access has to
        // wait for getReturnDetail's success path.
        Intent intent = getIntent();
        if (ContentUtils.isContent(intent)){
            childSaleOrderNo = intent.getStringExtra("childSaleOrderNo");
            saleOrderNo = intent.getStringExtra("saleOrderNo");
            saleOrderId = intent.getStringExtra("saleOrderId");
              childSaleOrderId = intent.getStringExtra("childSaleOrderId");
              orderType = intent.getStringExtra("orderType");
        }
        // The screen's content depends on this request: if it fails or yields no items, the list
        // and the date and confirm controls are never bound.
        getReturnDetail();
    }

    /*监听事件*/
    private void initListener() {
        // Relies on initView having bound these fields, which is why both run in the same UI
        // runnable in getReturnDetail, with initView first.
        ivReturnMilkBack.setOnClickListener(this);
        rlReturnMilkDate.setOnClickListener(this);
        btnReturnMilkMoneyOk.setOnClickListener(this);
    }

    /**
     * 包装商品配送数据的json串及其选中状态
     */
    public static class GoodsType {
        /**
         * type mirrors the row's checkbox: the item click handler switches it between these
         * values, and new wrappers start as TYPE_NOCHECKED.
         */
        public static final int TYPE_CHECKED = 1;
        public static final int TYPE_NOCHECKED = 0;
        /*type用来判断当前是check状态还是uncheck状态*/
        public int type;

        /*商品配送数据的json串*/
        public String goodsData;

        public GoodsType(String goodsData, int type) {
            this.goodsData = goodsData;
            this.type = type;
        }
    }

    /*所有商品的包装对象*/
    public static ArrayList<GoodsType> addGoodsListType;

    /*商品json串 -> 所退数量*/
    public static HashMap<String,String> addGoodsMapType ;

    /**
     * 已选中商品的json串
     */
    private ArrayList<String> addGoodsList = new ArrayList<>();

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The click is reported to the GrowingIO SDK before the double-click guard, so clicks the
        // guard drops are still reported.
        VdsAgent.onClick(this, view);
        /*防止重复点击*/
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_return_milk_back:
                //后退
                finish();
                break;
            case R.id.rl_return_milk_date:
                //选择退奶日期
                if (addGoodsList.size() >0){
                    showDatePickerDialog("2021-04-30","2021-05-25");
                }else {
                    ContentUtils.showToast(ReturnMilkActivity.this.getApplicationContext(),"请先选择商品");
                }
                break;
            case R.id.btn_return_milk_money_ok:
                // Opens the confirm dialog only while a quote is showing: setClickState and the
                // failure paths put "--" in the sum, and a quote of "0.0" is refused as well. When
                // ContentUtils.isContent rejects the text, nothing happens.
                CharSequence text = tvReturnMilkMoneySum.getText();
                if (ContentUtils.isContent(text)){
                    String trim = text.toString().trim();
                    if (!"--".equals(trim) && !"0.0".equals(trim)){
                        toastDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /*统一初始化一下*/
    private void setClickState() {
        // Invalidates any earlier quote after the selection or a count changes. With "--" in the
        // sum, the confirm button does nothing until a date is picked again, and that sends a
        // fresh quote with the new counts.
        tvReturnMilkMoneySum.setText("--");
        btnReturnMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
        tvReturnMilkSelectTime.setText("请选择退奶日期");
    }

    /*接口-查询退奶详情*/
    private void getReturnDetail() {
        // Without childSaleOrderNo no request is made, so initView never runs and even the back
        // button stays without a listener.
        if (ContentUtils.isContent(childSaleOrderNo)) {
            try {
                // GET request with the sub-order number appended as the last path segment. Both
                // callbacks run on the HTTP client's thread, so every view change below is posted
                // to the UI thread.
                OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/order-center/api/v1/manage/saleOrder/stopAndReturnOrderDetail" +
                        "/" + childSaleOrderNo, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the back button is bound here, so the user can still leave.
                                // The rest of the screen stays unbound until the activity is
                                // opened again.
                                ivReturnMilkBack = (ImageView) findViewById(R.id.iv_return_milk_back);
                                ivReturnMilkBack.setOnClickListener(ReturnMilkActivity.this);
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                // The body can be read once, so it is parsed into a single
                                // JSONObject that the rest of this callback works from.
                                JSONObject json = new JSONObject(body.string());
                                try {
                                    // The code check has its own try and does not stop the
                                    // parsing. After the helper dialog is queued, the code still
                                    // tries to read data below, and a reply without it falls into
                                    // the outer catch.
                                    String code = json.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(ReturnMilkActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Logger.d("RETURN_MILK", "" + json);
                                // If any of these objects or keys is missing, get throws into the
                                // outer catch. goodList then stays unassigned and the screen stays
                                // unbound, with no message to the user.
                                JSONObject data = json.getJSONObject("data");
                                JSONObject originalSaleOrderDetailVO = data.getJSONObject("originalSaleOrderDetailVO");
                                // These replace the ids from the Intent, so the quote and the
                                // return order use the ids the server reports for this sub-order.
                                childSaleOrderId = "" + originalSaleOrderDetailVO.get("childSaleOrderId");
                                saleOrderId = "" + originalSaleOrderDetailVO.get("saleOrderId");
                                saleOrderNo = "" + originalSaleOrderDetailVO.get("saleOrderNo");
                                JSONObject returnOrderConfigEO = data.getJSONObject("returnOrderConfigEO");
                                JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
                                cutOffTime = "" + couriersSettingShop.get("cutOffTime");
                                returnLimitDate = "" + returnOrderConfigEO.get("limitDate");
                                shopCode = "" + data.get("shopCode");

                                // A new array on each response, filled before it is handed to the
                                // UI thread.
                                goodList = new JSONArray();

                                // Each source has its own try, so a missing childOrderDetailVOS on
                                // one side does not block the other, and items added before a
                                // failure stay in the list. The order is original items first,
                                // then each exchange order's items: with 2 original items and one
                                // exchange order of 1 item, the list holds 3 entries with the
                                // exchange item last.
                                try {
                                    JSONArray itemJson = originalSaleOrderDetailVO.getJSONArray("childOrderDetailVOS");
                                    for (int n = 0; n < itemJson.length(); n++){
                                        JSONObject jsonObject = itemJson.getJSONObject(n);
                                        goodList.put(jsonObject);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONArray exchangeSaleOrderDetailVOS = data.getJSONArray("exchangeSaleOrderDetailVOS");
                                    for (int i = 0; i < exchangeSaleOrderDetailVOS.length(); i++){
                                        JSONObject jsonObject = exchangeSaleOrderDetailVOS.getJSONObject(i);
                                        JSONArray childOrderDetailVOS = jsonObject.getJSONArray("childOrderDetailVOS");
                                        for (int j = 0; j < childOrderDetailVOS.length(); j++){
                                            JSONObject json1 = childOrderDetailVOS.getJSONObject(j);
                                            goodList.put(json1);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The views and listeners are set up on the UI thread, and only
                                // when ContentUtils.isContent accepts goodList.
                                if (ContentUtils.isContent(goodList)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initView(goodList);
                                            initListener();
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

    /*获取日期*/
    public void showDatePickerDialog(String beforeDate ,String afterDate){
        try {
            // Formatting now and parsing it back with HH:mm:ss drops the date part. That puts it
            // and the parsed cutOffTime on the same epoch day, so the comparison below is by time
            // of day alone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            final java.util.Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            java.util.Date parse = simpleDateFormat.parse(cutOffTime);
            // Must be an integer, or the NumberFormatException lands in the catch at the end and
            // no picker is shown.
            int key = Integer.parseInt(returnLimitDate);
            //设置最小时间
            int newDay;
            // A cut-off reached today adds one more day. For example, with a limit of 2 and a
            // cut-off of 16:00:00, newDay is 2 at 15:59:59 and 3 at 16:00:00 or later.
            if (date.getTime() >= parse.getTime()){
                newDay  = key+1;
            }else {
                newDay  = key;//返回当前时间+限制时间
            }
            // Adds whole 24-hour spans to the current instant. The 24L makes the product a long,
            // so large day counts do not overflow int; with newDay 3 the minimum is now plus
            // 259200000 ms.
            final java.util.Date canSelectTime = new Date(System.currentTimeMillis()+ (newDay) * 24L * 60 * 60 * 1000);

            // c gives the picker's initial year, month and day, taken from the current date.
            Calendar c = Calendar.getInstance();
            // Used both in the listener, to produce the stored date string, and below to parse the
            // two arguments.
            SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");

            /**
             * 第一个参数是上下文
             * 第二个参数是日期选择后的监听
             * 第三、四、五个参数分别是年月日初始默认值，这里给的是当前日期
             */
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. Month index 2 and day 5 give
                    // the parts 3 and 5 here.
                    String s = year + "-" + (month+1) + "-" + dayOfMonth;
                    // Parsing with the unpadded pattern and formatting with dateFormate zero-pads
                    // month and day, so the parts 3 and 5 come out as 03 and 05.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
                    try {
                        java.util.Date parse = simpleDateFormat.parse(s);
                        format = dateFormate.format(parse);
                        // format is stored before the quote, so the return order sent later by
                        // getReturnMoney carries the same day the quote was computed for.
                        setReturnDetail(format);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // The picker's lower bound is set from canSelectTime below; the parsed argument dates
            // are not passed to the picker.
            DatePicker datePicker = datePickerDialog.getDatePicker();
            try {

                java.util.Date startDate = dateFormate.parse(beforeDate);
                java.util.Date endDate = dateFormate.parse(afterDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Days before the instant computed above cannot be chosen.
            datePicker.setMinDate(canSelectTime.getTime());//截单时间及退奶限制天数之后的日期才可选
            //显示DatePickerDialog组件
            datePickerDialog.show();

            // Reports the shown dialog to the GrowingIO SDK.
            VdsAgent.showDialog((Dialog) datePickerDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*退奶时间和退奶金额*/
    private void setReturnDetail(final String refundDay) {
        // An empty refundDay does nothing, so the shown date and quote stay as they were.
        if (ContentUtils.isContent(refundDay)) {
            try {
                /*退奶日期*/
                tvReturnMilkSelectTime.setText(refundDay);

                // The quote request: the order ids, the chosen day, the shop code and one entry
                // per ticked item.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("childSaleOrderId",childSaleOrderId);
                jsonObject.put("saleOrderId",saleOrderId);
                jsonObject.put("saleOrderNo",saleOrderNo);
                jsonObject.put("refundDay",refundDay);
                jsonObject.put("shopCode",shopCode);
                /*要退的奶*/

                if (ContentUtils.isContent(goodList)) {
                    // Entries follow addGoodsList, so they come in the order the items were
                    // ticked.
                    JSONArray goodValue = new JSONArray();
                    for (int i = 0; i < addGoodsList.size(); i++) {
                        String addGoodsList1 = addGoodsList.get(i);
                        // Each ticked entry is the item's JSON string. The same string is the key
                        // into addGoodsMapType, so a count is found only through exact string
                        // equality with the stored key.
                        JSONObject good = new JSONObject(addGoodsList1);
                        /*要退奶的json对象*/
                        JSONObject goodsList = new JSONObject();
                        // A childSaleOrderDetailId that does not parse as a long throws into the
                        // outer catch, and no request is sent and no message is shown.
                        goodsList.put("orderDetailId", Long.parseLong("" + good.get("childSaleOrderDetailId")));
                        String onceTimeNum = "" + good.get("onceTimeNum");
                        /*所退数量小于每日配送数量时才传入returnNum*/
                        String addGoodsMapType1 = addGoodsMapType.get(addGoodsList1);
                        // returnNum is sent only for a partial return. With onceTimeNum 3 and a
                        // count of 2, returnNum "2" is sent; with a count of 3 the key is left
                        // out.
                        if (Integer.parseInt(onceTimeNum) > Integer.parseInt(addGoodsMapType1)) {
                            goodsList.put("returnNum", addGoodsMapType.get(addGoodsList1));
                        }
                        goodsList.put("endDay", "" + good.get("endDate"));
                        goodValue.put(goodsList);
                    }
                    /*添加到退奶json对象*/
                    jsonObject.put("detailDTOList", goodValue);
                }
                Logger.d("RETURN_MILK_DETAILparam", "" + jsonObject);
                // POST of the quote body; the reply supplies the refund amount, the uuid and the
                // orderDetails list for the dialog.
                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/order-center/api/v1/applet/wxRefundSettlement/refund", jsonObject + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The chosen date stays on screen, so the user has to pick a date
                                // again to request another quote.
                                ContentUtils.showToast(getApplicationContext(), "网络异常，退款金额获取失败，请重新选择日期");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                // The final local is read by the runnable in the JSONException
                                // branch below.
                                final JSONObject json = new JSONObject(body.string());
                                Logger.d("RETURN_MILK_DETAIL", "" + json);

                                try {
                                    String code = json.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(ReturnMilkActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A reply without a data object throws JSONException, and the
                                    // branch below then shows the server's msg and hides
                                    // llReturnMilk.
                                    data = json.getJSONObject("data");
                                    if (ContentUtils.isContent(data)){
                                        refundTotalAmount = data.getString("refundTotalAmount");
                                        // uuid is kept for getReturnMoney, which sends it with the
                                        // return order.
                                        uuid = data.get("uuid")+"";
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Checked on the UI thread when the reply lands. If
                                                // setClickState reset the date while the request was
                                                // in flight, the stale amount is not shown and the
                                                // button keeps its default background.
                                                if (tvReturnMilkSelectTime.getText().toString().trim().contains("请选择退奶日期")){
                                                    /*未选择日期时不显示金额*/
                                                    tvReturnMilkMoneySum.setText("--");
                                                    btnReturnMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                                }else {
                                                    tvReturnMilkMoneySum.setText(refundTotalAmount);
                                                    btnReturnMilkMoneyOk.setBackgroundResource(R.drawable.login_click);
                                                }
                                            }
                                        });
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String msg = ""+json.get("msg");
                                                ContentUtils.showToast(getApplicationContext(),msg);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Hides llReturnMilk and resets the sum to "--", so
                                            // the confirm button stays inactive.
                                            llReturnMilk.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(llReturnMilk, View.GONE);
                                            /*重置金额*/
                                            tvReturnMilkMoneySum.setText("--");
                                            btnReturnMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any other failure, such as a body that is not JSON,
                                        // resets the sum the same way but shows no message.
                                        llReturnMilk.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llReturnMilk, View.GONE);
                                        /*重置金额*/
                                        tvReturnMilkMoneySum.setText("--");
                                        btnReturnMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                    }
                                });
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*dialog确认框*/
    private void toastDialog() {
        // The dialog's content comes from data and refundTotalAmount of the latest quote. It is
        // reached only from the confirm button, and only after a quote is showing.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReturnMilkActivity.this);
                    View view = View.inflate(ReturnMilkActivity.this, R.layout.dialog_return_money, null);
                    ImageButton ib_return_detail_back = (ImageButton) view.findViewById(R.id.ib_return_detail_back);
                    TextView tv_return_detail_money = (TextView) view.findViewById(R.id.tv_return_detail_money);
                    TextView tv_return_detail_user = (TextView) view.findViewById(R.id.tv_return_detail_user);
                    ListView lv_return_detail_item_list = (ListView) view.findViewById(R.id.lv_return_detail_item_list);
                    ArrayList<String> list = new ArrayList<>();
                    // Each element of orderDetails goes to the adapter in its string form. A
                    // missing array throws, and the catch at the end then shows no dialog.
                    for (int i = 0; i < data.getJSONArray("orderDetails").length(); i++){
                        String s = data.getJSONArray("orderDetails").get(i)+"";
                        list.add(s);
                    }
                    DialogReturnDetailItemListAdapter dialogReturnDetailItemListAdapter = new DialogReturnDetailItemListAdapter(getApplicationContext(),list);
                    lv_return_detail_item_list.setAdapter(dialogReturnDetailItemListAdapter);

                    Button btn_return_detail_cancel = (Button) view.findViewById(R.id.btn_return_detail_cancel);
                    Button btn_return_detail_ok = (Button) view.findViewById(R.id.btn_return_detail_ok);

                    tv_return_detail_money.setText("¥ "+refundTotalAmount);
                    /*订单类型为3时，提示退回至投递员钱包*/
                    if ("3".equals(orderType)){
                        tv_return_detail_user.setText("金额将原路退回至投递员钱包");
                    }
                    /*设置对话框内容*/
                    builder.setView(view);
                    builder.create();
                    // show() returns the dialog that is on screen, and the buttons below dismiss
                    // that instance.
                    final AlertDialog dialog = builder.show();

                    /**
                     * 设置透明背景
                     */
                    Window window = dialog.getWindow();
                    /**
                     * 设置显示在底部
                     */
                    window.setGravity(Gravity.BOTTOM);

                    /**
                     * 设置填满屏幕宽度
                     */
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Sets the width to the display width in pixels, so together with BOTTOM
                    // gravity the dialog spans the bottom edge of the screen.
                    layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(layoutParams);
                    // With a transparent window background, only the inflated layout's own drawing
                    // is visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    btn_return_detail_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            //请求接口，发送申请，然后关闭页面
                            getReturnMoney();
                            dialog.dismiss();
                            finish();
                        }
                    });
                    btn_return_detail_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Cancel and the back icon only dismiss the dialog. The selection and
                            // the quote stay, so confirm can be pressed again.
                            dialog.dismiss();
                        }
                    });
                    ib_return_detail_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*发送退奶申请*/
    private void getReturnMoney() {
        // format is set only in onDateSet, so no return order can be sent before a date has been
        // picked.
        if (ContentUtils.isContent(format)){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("childOrderId",childSaleOrderId);
                jsonObject.put("orderId",saleOrderId);
                jsonObject.put("sourceChannel",3);
                jsonObject.put("stopDate",format);
                // The uuid from the latest quote response is sent with the return order.
                jsonObject.put("uuid",uuid);
                jsonObject.put("remark","");
                /*要退的奶*/
                if (ContentUtils.isContent(goodList)) {
                    JSONArray goodValue = new JSONArray();
                    // Per-item entries follow the same rules as in setReturnDetail, but they are
                    // placed under the key details rather than detailDTOList.
                    for (int i = 0; i < addGoodsList.size(); i++) {
                        String addGoodsList1 = addGoodsList.get(i);
                        JSONObject good = new JSONObject(addGoodsList1);
                        /*要退奶的json对象*/
                        JSONObject goodsList = new JSONObject();
                        goodsList.put("orderDetailId", Long.parseLong("" + good.get("childSaleOrderDetailId")));
                        String onceTimeNum = "" + good.get("onceTimeNum");
                        /*所退数量小于每日配送数量时才传入returnNum*/
                        String addGoodsMapType1 = addGoodsMapType.get(addGoodsList1);
                        if (Integer.parseInt(onceTimeNum) > Integer.parseInt(addGoodsMapType1)) {
                            goodsList.put("returnNum", addGoodsMapType.get(addGoodsList1));
                        }
                        goodsList.put("endDay", "" + good.get("endDate"));
                        goodValue.put(goodsList);
                    }
                    /*添加到退奶json对象*/
                    jsonObject.put("details", goodValue);
                }
                Logger.d("RETURN_MILK_MONEYParam", "" + jsonObject);
                // Posts the return order. The activity may already have finished when these
                // callbacks run, so they only show toasts.
                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/order-center/api/v1/applet/returnOrder/createReturnOrder", jsonObject + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常，退款申请提交失败，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            // A one-element array lets the runnables read a msg that is assigned
                            // later in this callback, because captured locals must be effectively
                            // final.
                            final String[] msg = {null};

                            try {
                                final JSONObject json = new JSONObject(body.string());
                                Logger.d("RETURN_MILK_MONEY", "" + json);

                                try {
                                    String code = json.getString("code");
                                    if ("10001_0001".equals(code)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(ReturnMilkActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // If msg is missing, msg[0] stays null and the failure toasts
                                    // below get null text.
                                    msg[0] = ""+json.get("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A data object counts as success and triggers the submitted
                                    // toast; otherwise the server's msg is shown.
                                    data = json.getJSONObject("data");
                                    if (ContentUtils.isContent(data)){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ContentUtils.showToast(getApplicationContext(),"您的退款申请已提交，请耐心等待平台审核");
                                            }
                                        });
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ContentUtils.showToast(getApplicationContext(),msg[0]);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reached when, for example, the body is not JSON, in which case
                                // msg[0] was never set.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(),msg[0]);
                                    }
                                });
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView(JSONArray goodList) {
        Logger.d("goodList",""+goodList);
        // Runs on the UI thread only after goodList is built. Every view field is first assigned
        // here, apart from the back button on the failure path.
        ivReturnMilkBack = (ImageView) findViewById(R.id.iv_return_milk_back);
        pbReturnMilk = (ProgressBar) findViewById(R.id.pb_return_milk);
        tvReturnMilk = (TextView) findViewById(R.id.tv_return_milk);
        llReturnMilk = (LinearLayout) findViewById(R.id.ll_return_milk);
        btnReturnMilk = (Button) findViewById(R.id.btn_return_milk);
        rlReturnMilkDate = (RelativeLayout) findViewById(R.id.rl_return_milk_date);
        tvReturnMilkSelectTime = (TextView) findViewById(R.id.tv_return_milk_select_time);
        tvReturnMilkMoneySum = (TextView) findViewById(R.id.tv_return_milk_money_sum);
        btnReturnMilkMoneyOk = (Button) findViewById(R.id.btn_return_milk_money_ok);
        lvReturnGoodsDefault = (ListView) findViewById(R.id.lv_return_goods_default);
        ArrayList<String> list = new ArrayList<>();
         listDate = new ArrayList<>();
        try {
            for (int i = 0; i < goodList.length(); i++){
                JSONArray good = goodList;
                String value = ""+good.getJSONObject(i);
                list.add(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*定义addGoodsListType*/
        addGoodsListType = new ArrayList<>();

        // Each item's JSON string keys its return count. The count starts at onceTimeNum, so an
        // item ticked without touching plus or minus is returned in full: with onceTimeNum 2 the
        // stored count is "2", and setReturnDetail leaves returnNum out.
        addGoodsMapType = new HashMap<>();
        try {
            for (int i = 0; i < goodList.length(); i++){
                JSONArray good = goodList;
                // A malformed item throws JSONException, which ends the loop, so items after it
                // get no wrapper and no count.
                JSONObject jsonObject = new JSONObject(""+good.get(i));
                /*创建一个goodsType对象*/
                GoodsType goodsType = new GoodsType(""+good.get(i), GoodsType.TYPE_NOCHECKED);
                /*将上边创建的goodsType对象，依次添加到容器中*/
                addGoodsListType.add(goodsType);
                // Items whose JSON strings are identical share a single key here, and so a single
                // count.
                addGoodsMapType.put(""+good.get(i),""+jsonObject.get("onceTimeNum"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*创建ReturnGoodsListAdapter*/
        final ReturnGoodsListAdapter returnGoodsListAdapter = new ReturnGoodsListAdapter(ReturnMilkActivity.this,addGoodsListType);
        // The adapter gets the wrappers built above; the click handler below reads rows back
        // through its listDatas.
        lvReturnGoodsDefault.setAdapter(returnGoodsListAdapter);
        lvReturnGoodsDefault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The row's holder is stored under this tag key; its checkbox and count views are
                // used below.
                final ReturnGoodsListAdapter.ViewHolder holder = (ReturnGoodsListAdapter.ViewHolder) view.getTag(R.integer.returnGoodsListAdapterViewHolderType);
                Logger.d("position",""+position);
                // The checkbox is toggled first, and its new state decides whether the item's JSON
                // string is added to or removed from addGoodsList.
                holder.cbReturnGoods.toggle();
                if (holder.cbReturnGoods.isChecked()){
                    /*checkbox是选中状态*/
                    returnGoodsListAdapter.listDatas.get(position).type = GoodsType.TYPE_CHECKED;

                    /*将该商品的配送数据json串用一个数组存起来*/
                    addGoodsList.add(returnGoodsListAdapter.listDatas.get(position).goodsData);
                    Logger.d("addGoodsList",""+addGoodsList);
                }else {
                    /*如果当前不是check选中状态，从已选中列表中移除*/
                    returnGoodsListAdapter.listDatas.get(position).type = GoodsType.TYPE_NOCHECKED;
                    // remove(Object) drops the first string equal to this row's JSON.
                    addGoodsList.remove(returnGoodsListAdapter.listDatas.get(position).goodsData);
                    Logger.d("addGoodsList",""+addGoodsList);
                }
                // Any change in the selection clears the shown date and quote.
                setClickState();
                // The plus and minus listeners are attached to the holder on each item click, so
                // they respond only after the row has been tapped once, and each tap replaces the
                // previous listeners. position is captured from that tap.
                holder.ivReturnMilkDeliveryMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The current count is read from the row's text, and setClickState clears
                        // the quote before the count changes.
                        int returnNum = Integer.parseInt( holder.tvReturnMilkDelivery.getText().toString());
                        setClickState();
                        // Type 1 decrements the count, while the add button below passes type 0 to
                        // increment it.
                        setReturnMilkNum(position,1,holder,returnNum);
                    }
                });
                holder.ivReturnMilkDeliveryAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        int returnNum = Integer.parseInt( holder.tvReturnMilkDelivery.getText().toString());
                        setClickState();
                        setReturnMilkNum(position,0,holder,returnNum);
                    }
                });
            }
        });
    }

    /**
     * Type 0 raises and type 1 lowers the shown count num for the row at position, within 1 to
     * onceTimeNum. The new count goes into addGoodsMapType under the row's JSON string, which is
     * what the quote and the return order send. Any other type does nothing.
     */
    private void setReturnMilkNum(int position, int type, ReturnGoodsListAdapter.ViewHolder holder, int num) {
        if (type == 0) {
            try {
                GoodsType goodsType = addGoodsListType.get(position);
                JSONObject jsonObject = new JSONObject(goodsType.goodsData);
                int currentOnceTimeNum = Integer.parseInt("" + jsonObject.get("onceTimeNum"));
                // onceTimeNum is the upper bound: with onceTimeNum 3, a shown 3 gives the toast
                // and no change, while a shown 2 becomes 3.
                if ((num) == currentOnceTimeNum) {
                    ContentUtils.showToast(getApplicationContext(), "不可超过该奶的每日最大配送数量哦～");
                } else {
                    int num1 = (num) + 1;
                    holder.tvReturnMilkDelivery.setText("" + num1);
                    Logger.d("tvReturnMilkDelivery", "" + num1);
                    Logger.d("tvReturnMilkDelivery", "" + holder.tvReturnMilkDelivery.getText());
                    addGoodsMapType.put(goodsType.goodsData,""+num1);
                    Logger.d("goodsType.goodsData", "" + goodsType.goodsData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            GoodsType goodsType = addGoodsListType.get(position);
            try {
                // 1 is the lower bound: a shown 1 gives the toast, while a shown 2 becomes 1.
                // Unticking the item is the only way to return none of it.
                if (num == 1) {
                    ContentUtils.showToast(getApplicationContext(), "至少得退一个哦，不用退可取消选择该商品");
                } else {
                    int num1 = (num) - 1;
                    Logger.d("tvReturnMilkDelivery", "" + num1);
                    holder.tvReturnMilkDelivery.setText("" + num1);
                    Logger.d("tvReturnMilkDelivery", "" + holder.tvReturnMilkDelivery.getText());
                    addGoodsMapType.put(goodsType.goodsData,""+num1);
                    Logger.d("goodsType.goodsData", "" + goodsType.goodsData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
