/*
 * Shows one product loaded from the server and lets the user pick a delivery pattern, a date range
 * and a quantity per delivery, then posts a settlement request and opens SettlementCenterActivity
 * with the reply. onCreate reads the intent extras and calls getGoodsDetail, and the views are
 * bound, wired and filled only when that reply arrives, so every view field is null until then.
 * The date picker fills per-weekday lists for the chosen range, setDeliverySum turns them into a
 * delivery count for the current type, and setprice multiplies that count by the quantity and unit
 * price to refresh the totals. The plus, minus and date controls and both dialogs rerun that
 * count-then-price chain after each change, which keeps the shared counters in step. On purchase,
 * the chosen type, weekdays and dates become cart entries in goodsItems and goodsItem, and
 * goodsItem is sent with the member and shop codes.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsDetailItem;
import deyi.delivery.adapter.GoodsItem;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.TimeUtils;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.CalendarUtil;
import deyi.delivery.view.DatePopupWindow;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
 * Every control bound in initListener routes to onClick here. The dialog buttons get their own
 * anonymous listeners each time a dialog is built.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout. Its current width is copied onto both bottom dialogs so they span the same
     * width as the page.
     */
    private LinearLayout llGoodsDetail;
    /**
     * Visible for normal goods and made invisible when the isDemo extra is true.
     */
    private LinearLayout llGoodsDetailDemo;
    /**
     * Hidden by initView when the detail reply yields no activity name.
     */
    private LinearLayout llGoodsDetailPromotion;
    /**
     * Tapping this row opens the date range picker, and the picked range is written into
     * tvGoodsDetailDeliveryDate.
     */
    private RelativeLayout rlGoodsDetailDeliveryDate;
    private RelativeLayout rlGoodsDetailDeliveryType;
    /**
     * Weekday row, shown only while goodsDetailType is 4, together with the divider
     * vGoodsDetailDeliveryState.
     */
    private RelativeLayout rlGoodsDetailDeliveryState;
    private ImageView ivGoodsDetailBack;
    private ImageView ivGoodsDetailDeliveryMinus;
    private ImageView ivGoodsDetailDeliveryAdd;
    /**
     * Loaded through Fresco from picture in initViewData.
     */
    private SimpleDraweeView sdGoodsDetailBanner;
    private TextView tvGoodsDetailName;
    private TextView tvGoodsDetailMoney;
    private TextView tvGoodsDetailDeliveryDate;
    private TextView tvGoodsDetailDeliveryType;
    private TextView tvGoodsDetailDeliveryState;
    private TextView tvGoodsDetailPromotionContent;
    private TextView tvGoodsDetailPromotion;
    /**
     * Mirrors sum, the quantity per delivery.
     */
    private TextView tvGoodsDetailDeliveryNum;
    /**
     * Order total, written by setprice with two decimal places.
     */
    private TextView tvGoodsDetailMoneySum;
    /**
     * Shows the text "共N件", with N taken from sumNum, or from sum while sumNum is still 0.
     */
    private TextView tvGoodsDetailSum;
    /**
     * Shown when purchase is tapped and hidden on each early exit, on network failure and on
     * success.
     */
    private ProgressBar pbGoodsDetail;
    private Button btnGoodsDetailOrderOk;
    /**
     * In demo mode a touch listener that consumes every event is attached, so it cannot scroll.
     */
    private ScrollView svGoodsDetail;
    private View vGoodsDetailDeliveryState;
    /**
     * Built from the detail reply. initView reads activityName from it and initViewData reads
     * name, price and activityName, so both must run after it is set.
     */
    private GoodsDetailItem goodsDetailItem;
    /**
     * The cart lines this screen added, replaced when purchase is tapped again.
     */
    private GoodsItem addedGoodsItem;
    /**
     * Partner of addedGoodsItem in the goodsItem list. It carries the schedule (type, quantity per
     * delivery, weekdays, dates) and is swapped out the same way.
     */
    private GoodItem addedGoodItem;
    /**
     * shopCode and code come from the intent. Both must be non-empty before the detail request or
     * the purchase request is sent.
     */
    private String shopCode;
    private String code;
    private String goodsName;
    /**
     * cfAddress, membersId and addressId are only passed through to SettlementCenterActivity.
     * membersId also goes into both requests.
     */
    private String cfAddress;
    private String membersId;
    private String addressId;
    /**
     * Parsed as HH:mm:ss in createCustomDatePicker. It is stored as data.get(...) + "", so any
     * JSON value becomes text, and a value that does not parse makes the picker throw before it
     * opens, which the catch there swallows.
     */
    private String cutOffTime;
    /**
     * Image URL used both for the banner and for the cart line.
     */
    private String picture;
    /**
     * Static, so every detail reply overwrites the value shared by all instances of this screen.
     */
    public static String cycleCeiling;
    /**
     * Units per delivery. The plus and minus taps keep it between 1 and 99.
     */
    private int sum = 1;
    /**
     * The four picker positions start at -1 and change only when a range is accepted. They are fed
     * back through setInitSelect so reopening the picker shows the last range.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Delivery pattern: 1 daily, 2 working days (labelled Monday to Friday), 3 every other day, 4
     * custom weekdays. It selects which counter setDeliverySum refreshes and which one setprice
     * and isClick read, and it is sent inside GoodItem.
     */
    private int goodsDetailType = 1;
    /**
     * Total units, deliveries × sum, computed by setprice. It stays 0 until setprice runs with a
     * non-zero price, and it is the quantity put into both cart entries.
     */
    private int sumNum;
    /**
     * Days from today to the earliest start the picker offers. createCustomDatePicker raises it by
     * one while the popup is built when the cutoff has passed.
     */
    private int supplyLeadTime;
    /**
     * One delivery count per type. Each is recomputed only while its type is current, so switching
     * type triggers a recount.
     */
    private int dailyDeliverySum;
    private int workingDayDeliverySum;
    private int everyOtherDayDeliverySum;
    private int customDeliverySum;
    /**
     * Unit price from the reply. setprice leaves the totals and sumNum untouched while it is 0.
     */
    private double price;
    private double discountPrice;
    /**
     * Dialog views are looked up again each time their dialog opens, so these fields always point
     * at the most recently built dialog.
     */
    private Button btnDialogGoodsDetailStateMonday;
    private Button btnDialogGoodsDetailStateTuesday;
    private Button btnDialogGoodsDetailStateWednesday;
    private Button btnDialogGoodsDetailStateThursday;
    private Button btnDialogGoodsDetailStateFriday;
    private Button btnDialogGoodsDetailStateSaturday;
    private Button btnDialogGoodsDetailStateSunday;
    private TextView btnDialogGoodsDetailDailyDelivery;
    private TextView btnDialogGoodsDetailWorkingDayDelivery;
    private TextView btnDialogGoodsDetailEveryOtherDayDelivery;
    private TextView btnDialogGoodsDetailCustomDelivery;
    /**
     * Read from the intent in initView. It defaults to false when the extra is absent.
     */
    private boolean isDemo;
    /**
     * The seven weekday flags survive closing and reopening the weekday dialog. setDeliverySum for
     * type 4, setDeliveryState and the customSendRule builder all read them.
     */
    private boolean clickMonday = false;
    private boolean clickTuesday = false;
    private boolean clickWednesday = false;
    private boolean clickThursday = false;
    private boolean clickFriday = false;
    private boolean clickSaturday = false;
    private boolean clickSunday = false;
    /**
     * Each list gets one entry for every date in the picked range that falls on that weekday, and
     * only their sizes are used. For example, a range covering two Mondays leaves mondayList with
     * size 2.
     */
    private ArrayList<Integer> mondayList = new ArrayList<>();
    private ArrayList<Integer> tuesdayList = new ArrayList<>();
    private ArrayList<Integer> wednesdayList = new ArrayList<>();
    private ArrayList<Integer> thursdayList = new ArrayList<>();
    private ArrayList<Integer> fridayList = new ArrayList<>();
    private ArrayList<Integer> saturdayList = new ArrayList<>();
    private ArrayList<Integer> sundayList = new ArrayList<>();
    /**
     * The raw picker strings, empty until a range is accepted. Purchase stops at this check while
     * start is empty, and both strings are parsed as yyyy-MM-dd in setDeliverySum and
     * getOnlyOderSettlement.
     */
    private String startTimeDefault = "";
    private String endTimeDefault = "";
    /**
     * Rebuilt from the weekday flags on each purchase tap while the type is 4, and left as is for
     * other types.
     */
    private String customSendRule = "";


    /**
     * 商品详情
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        //获取传递过来的商品shopCode，code
        Intent intent = getIntent();
        if (ContentUtils.isContent(intent)) {
            try {
                shopCode = intent.getStringExtra("shopCode");
                code = intent.getStringExtra("code");
                cfAddress = intent.getStringExtra("cfAddress");
                membersId = intent.getStringExtra("membersId");
                addressId = intent.getStringExtra("addressId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取商品详情
        if (ContentUtils.isContent(shopCode) && ContentUtils.isContent(code)) {
            // The views are not looked up here. getGoodsDetail binds them when its reply arrives,
            // so if shopCode or code is missing, or the request fails, the layout stays unbound
            // and no control responds.
            getGoodsDetail(shopCode, code);
        }
        // Status bar styling is applied at once and does not wait for the detail request.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    /**
     * 点击监听
     */
    private void initListener() {
        // Must run after initView, because every field used here is null until findViewById has
        // filled it.
        ivGoodsDetailBack.setOnClickListener(this);
        rlGoodsDetailDeliveryDate.setOnClickListener(this);
        rlGoodsDetailDeliveryType.setOnClickListener(this);
        rlGoodsDetailDeliveryState.setOnClickListener(this);
        ivGoodsDetailDeliveryAdd.setOnClickListener(this);
        ivGoodsDetailDeliveryMinus.setOnClickListener(this);
        btnGoodsDetailOrderOk.setOnClickListener(this);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Called only from getGoodsDetail's UI callback, after goodsDetailItem has been assigned.
        // The promotion check at the end depends on that.
        llGoodsDetail = findViewById(R.id.ll_goods_detail);
        ivGoodsDetailBack = findViewById(R.id.iv_goods_detail_back);
        svGoodsDetail = findViewById(R.id.sv_goods_detail);
        sdGoodsDetailBanner = findViewById(R.id.sd_goods_detail_banner);
        tvGoodsDetailMoney = findViewById(R.id.tv_goods_detail_money);
        tvGoodsDetailName = findViewById(R.id.tv_goods_detail_name);
        llGoodsDetailPromotion = findViewById(R.id.ll_goods_detail_promotion);
        tvGoodsDetailPromotion = findViewById(R.id.tv_goods_detail_promotion);
        tvGoodsDetailPromotionContent = findViewById(R.id.tv_goods_detail_promotion_content);
        rlGoodsDetailDeliveryDate = findViewById(R.id.rl_goods_detail_delivery_date);
        tvGoodsDetailDeliveryDate = findViewById(R.id.tv_goods_detail_delivery_date);
        vGoodsDetailDeliveryState = findViewById(R.id.v_goods_detail_delivery_state);
        rlGoodsDetailDeliveryType = findViewById(R.id.rl_goods_detail_delivery_type);
        tvGoodsDetailDeliveryType = findViewById(R.id.tv_goods_detail_delivery_type);
        rlGoodsDetailDeliveryState = findViewById(R.id.rl_goods_detail_delivery_state);
        tvGoodsDetailDeliveryState = findViewById(R.id.tv_goods_detail_delivery_state);
        tvGoodsDetailDeliveryNum = findViewById(R.id.tv_goods_detail_delivery_num);
        tvGoodsDetailSum = findViewById(R.id.tv_goods_detail_sum);
        ivGoodsDetailDeliveryAdd = findViewById(R.id.iv_goods_detail_delivery_add);
        ivGoodsDetailDeliveryMinus = findViewById(R.id.iv_goods_detail_delivery_minus);
        tvGoodsDetailMoneySum = findViewById(R.id.tv_goods_detail_money_sum);
        btnGoodsDetailOrderOk = findViewById(R.id.btn_goods_detail_order_ok);
        pbGoodsDetail = findViewById(R.id.pb_goods_detail);
        llGoodsDetailDemo = findViewById(R.id.ll_goods_detail_demo);
        //是否是来自演示企业的商品
        Intent intent = getIntent();
        if (ContentUtils.isContent(intent)) {
            // getBooleanExtra falls back to false, so a missing extra means normal, non-demo
            // behaviour.
            isDemo = intent.getBooleanExtra("isDemo", false);
            if (isDemo) {
                llGoodsDetailDemo.setVisibility(View.INVISIBLE);
                // Each setVisibility is paired with VdsAgent.onSetViewVisibility with the same
                // view and value. Keep the pairs together when changing visibility anywhere in
                // this class.
                VdsAgent.onSetViewVisibility(llGoodsDetailDemo, View.INVISIBLE);
                try {
                    svGoodsDetail.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning true consumes every touch event, so the scroll view never
                            // scrolls in demo mode.
                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llGoodsDetailDemo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llGoodsDetailDemo, View.VISIBLE);
            }

        }
        // activityName is "" when skuDetailVOS is missing or empty, so the promotion row is hidden
        // in those cases.
        if (!ContentUtils.isContent(goodsDetailItem.activityName)) {
            llGoodsDetailPromotion.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llGoodsDetailPromotion, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The VdsAgent hook runs before the double-click filter, so it sees even the taps that are
        // then dropped.
        VdsAgent.onClick(this, v);
        // Taps that DoubleClickUtil reports as double clicks do nothing. This also keeps a fast
        // second tap on purchase from sending a second request.
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            //返回
            case R.id.iv_goods_detail_back:
                finish();
                break;
            //选择送货日期
            case R.id.rl_goods_detail_delivery_date:
                // The picker is anchored to the tapped row, and it writes its result into the
                // delivery date text.
                createCustomDatePicker(v, tvGoodsDetailDeliveryDate);
                break;
            //选择送货类型
            case R.id.rl_goods_detail_delivery_type:
                toastDeliveryTypeDialog();
                break;
            case R.id.rl_goods_detail_delivery_state:
                // Opens the weekday dialog, whose row is visible only for custom delivery.
                toastDeliveryStateDialog();
                break;
            //商品数量相加
            case R.id.iv_goods_detail_delivery_add:
                // Quantity per delivery is capped at 99, and a tap at the cap changes nothing.
                if (sum == 99) {
                    return;
                }
                sum = sum + 1;
                tvGoodsDetailDeliveryNum.setText(sum + "");
                // setprice refreshes sumNum and the totals before the count text below is chosen.
                setprice();
                // sumNum is still 0 when no range is picked or the price is 0. In that case the
                // quantity itself is shown, so with sum 3 the text reads "共3件, ".
                if (sumNum == 0) {
                    tvGoodsDetailSum.setText("共" + sum + "件, ");
                } else {
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            //商品数量相减
            case R.id.iv_goods_detail_delivery_minus:
                // Quantity never drops below 1.
                if (sum == 1) return;
                sum = sum - 1;
                tvGoodsDetailDeliveryNum.setText(sum + "");
                setprice();
                if (sumNum == 0) {
                    tvGoodsDetailSum.setText("共" + sum + "件, ");
                } else {
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            //立即采购
            case R.id.btn_goods_detail_order_ok:
                // The spinner goes up first, and each exit path below has to hide it again.
                pbGoodsDetail.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(pbGoodsDetail, View.VISIBLE);
                // isClick gives the delivery count for the current type, which is checked against
                // the minimum cycleLower. With cycleLower "7" and 5 deliveries, the toast
                // "7天以上开始起送" is shown and nothing is sent.
                int click = isClick();
                if (ContentUtils.isContent(cycleLower)) {
                    if (click < Integer.parseInt(cycleLower)) {
                        pbGoodsDetail.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(pbGoodsDetail, View.GONE);
                        ContentUtils.showToast(getApplicationContext(), cycleLower + "天以上开始起送");
                        return;
                    }
                }
                // Without a picked start date the spinner is hidden and the tap ends with no
                // message and no request.
                if (ContentUtils.isContent(startTimeDefault)) {
                    if (ContentUtils.isContent(shopCode) && ContentUtils.isContent(code)) {
                        getOnlyOderSettlement(shopCode, code);
                    }
                } else {
                    pbGoodsDetail.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(pbGoodsDetail, View.GONE);
                }
                break;
        }
    }

    /**
     * 立即采购
     */
    private void getOnlyOderSettlement(String shopCode, String code) {
        // Builds the settlement body from memberId, shopCode, the skus list and type "4", then
        // posts it. On success it hands off to SettlementCenterActivity.
        if (ContentUtils.isContent(shopCode)) {
            final Gson gson = new Gson();
            final Map<String, Object> map = new HashMap<>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            //如果是选择自定义送货的商品添加参数customSendRule
            if (goodsDetailType == 4) {
                // The rule is rebuilt from scratch on every tap. Weekdays are visited Monday to
                // Sunday, coded Monday "2" through Saturday "7" and Sunday "1", and joined with
                // "-". For example, Monday, Wednesday and Sunday give "2-4-1", and no weekday
                // gives "".
                customSendRule = "";
                if (clickMonday) {
                    customSendRule = "2";
                }
                if (clickTuesday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-3";
                    } else {
                        customSendRule = "3";
                    }
                }
                if (clickWednesday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-4";
                    } else {
                        customSendRule = "4";
                    }
                }
                if (clickThursday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-5";
                    } else {
                        customSendRule = "5";
                    }
                }
                if (clickFriday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-6";
                    } else {
                        customSendRule = "6";
                    }
                }
                if (clickSaturday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-7";
                    } else {
                        customSendRule = "7";
                    }
                }
                if (clickSunday) {
                    if (customSendRule.length() > 0) {
                        customSendRule = customSendRule + "-1";
                    } else {
                        customSendRule = "1";
                    }
                }
            }
            try {
                //设置日期格式
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing and re-formatting with the same pattern normalises the picker strings to
                // yyyy-MM-dd. If either string fails to parse, the ParseException skips the cart
                // update, and the request below still goes out with whatever goodsItem already
                // holds.
                String startDate = format.format(format.parse(startTimeDefault));
                String endDate = format.format(format.parse(endTimeDefault));
                // The cart may hold other lines; a retry replaces only the line this screen added.
                goodsItems.remove(addedGoodsItem);
                goodsItem.remove(addedGoodItem);
                // The GoodsItem line carries unit price, code, total units sumNum and picture.
                addedGoodsItem = new GoodsItem(price, code, sumNum, picture);
                goodsItems.add(addedGoodsItem);
                // Only custom delivery passes customSendRule. The other types use the constructor
                // without it, and both take sumNum, the type, sum, code and the two dates.
                if (goodsDetailType == 4) {
                    addedGoodItem = new GoodItem(sumNum, goodsDetailType, sum, code, customSendRule, startDate, endDate);
                } else {
                    addedGoodItem = new GoodItem(sumNum, goodsDetailType, sum, code, startDate, endDate);
                }
                goodsItem.add(addedGoodItem);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // skus is the whole goodsItem list, so any lines added outside this screen are sent
            // too.
            map.put("skus", goodsItem);
            map.put("type", "4");
            final String paramJson = gson.toJson(map);
            Logger.d("ONLY_ORDER_SETTLEMENTParam", paramJson + "");
            try {
                // Any view work in the callbacks below is posted with runOnUiThread, because
                // OkHttp callbacks can arrive off the main thread.
                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.shop.example/order-center/api/v1/applet/saleOrder/v2/customerSettle", paramJson, new Callback() {
                    // On a network failure the spinner is hidden and the user is told.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbGoodsDetail.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(pbGoodsDetail, View.GONE);
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // A null body skips all handling, including hiding the spinner.
                        final ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            JSONObject jsonObject;
                            String msg = null;
                            try {
                                // body.string() consumes the response body, so it is read once
                                // here and only jsonObject is used afterwards.
                                jsonObject = new JSONObject(body.string());
                                try {
                                    String message = jsonObject.getString("code");
                                    // For code "10001_0001", Utils.toastDialog is shown, and
                                    // processing continues with the checks below.
                                    if ("10001_0001".equals(message)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(GoodsDetailActivity.this);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // msg is captured early so both the non-200 branch and the
                                    // catch can toast it. Appending "" turns any JSON value into
                                    // text.
                                    msg = jsonObject.get("msg") + "";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // This getString sits outside the inner try, so a missing code
                                // jumps to the outer catch, which toasts msg.
                                String responseCode = jsonObject.getString("code");
                                Logger.d("ONLY_ORDER_SETTLEMENT", jsonObject + "");
                                if ("200".equals(responseCode)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pbGoodsDetail.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(pbGoodsDetail, View.GONE);
                                            // Everything the settlement screen needs travels as
                                            // extras, including the raw reply as text in
                                            // "jsonObject" and the flag isSCA=true. finish()
                                            // removes this screen from the back stack.
                                            Intent intent = new Intent(GoodsDetailActivity.this, SettlementCenterActivity.class);
                                            intent.putExtra("cfAddress", cfAddress);
                                            intent.putExtra("shopCode", shopCode);
                                            // addressId is added only when it is non-empty, so the
                                            // settlement screen sees no extra at all otherwise.
                                            if (ContentUtils.isContent(addressId)) {
                                                intent.putExtra("addressId", addressId);
                                            }
                                            intent.putExtra("isSCA", true);
                                            intent.putExtra("code", code);
                                            intent.putExtra("membersId",membersId);
                                            intent.putExtra("supplyLeadTime",supplyLeadTime);
                                            intent.putExtra("cutOffTime",cutOffTime);
                                            intent.putExtra("jsonObject", String.valueOf(jsonObject));
                                            intent.putExtra("goodsName", goodsDetailItem.name);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                } else {
                                    // Any code other than "200" shows the server's msg as a toast.
                                    final String finalMsg = msg;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ContentUtils.showToast(getApplicationContext(), finalMsg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // msg holds whatever was read before the failure. It is still null
                                // if parsing broke before the msg lookup.
                                e.printStackTrace();
                                final String finalMsg1 = msg;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(), finalMsg1);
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

    /**
     * 当前送货方式的送货天数
     */
    private int isClick() {
        // Maps the current type to its delivery count, for example type 3 with
        // everyOtherDayDeliverySum 4 returns 4. Any other type returns 0, which fails any positive
        // cycleLower check.
        switch (goodsDetailType) {
            case 1:
                return dailyDeliverySum;
            case 2:
                return workingDayDeliverySum;
            case 3:
                return everyOtherDayDeliverySum;
            case 4:
                return customDeliverySum;
            default:
                return 0;
        }
    }

    /**
     * 送货状态dialog
     */
    private void toastDeliveryStateDialog() {
        // Builds and shows the weekday dialog on the UI thread. Each weekday button flips its flag
        // and recounts at once, while the summary text on the page changes only when the back text
        // is tapped.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(GoodsDetailActivity.this);
                    View view = View.inflate(GoodsDetailActivity.this, R.layout.dialog_goods_detail_delivery_state, null);
                    TextView tvDialogStateBack = view.findViewById(R.id.tv_dialog_goods_detail_state_back);
                    // The weekday buttons are stored in fields so that selectDeliveryState can
                    // restyle them. Each opening replaces the previous dialog's references.
                    btnDialogGoodsDetailStateMonday = view.findViewById(R.id.btn_dialog_goods_detail_state_monday);
                    btnDialogGoodsDetailStateTuesday = view.findViewById(R.id.btn_dialog_goods_detail_state_tuesday);
                    btnDialogGoodsDetailStateWednesday = view.findViewById(R.id.btn_dialog_goods_detail_state_wednesday);
                    btnDialogGoodsDetailStateThursday = view.findViewById(R.id.btn_dialog_goods_detail_state_thursday);
                    btnDialogGoodsDetailStateFriday = view.findViewById(R.id.btn_dialog_goods_detail_state_friday);
                    btnDialogGoodsDetailStateSaturday = view.findViewById(R.id.btn_dialog_goods_detail_state_saturday);
                    btnDialogGoodsDetailStateSunday = view.findViewById(R.id.btn_dialog_goods_detail_state_sunday);
                    builder.setView(view).create();
                    final AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    // Runs after the buttons are bound and the dialog is shown, so flags kept from
                    // an earlier opening are reflected right away.
                    selectDeliveryState();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // llGoodsDetail is bound by now, because this dialog is reachable only after
                    // initView has run.
                    lp.width = llGoodsDetail.getWidth();
                    window.setAttributes(lp);
                    window.setBackgroundDrawableResource(android.R.color.white);
                    btnDialogGoodsDetailStateMonday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // After each toggle, customDeliverySum is recounted from the weekday
                            // lists and then the price is recomputed. The recount must come first,
                            // because setprice reads the counter.
                            clickMonday = !clickMonday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateTuesday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickTuesday = !clickTuesday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateWednesday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickWednesday = !clickWednesday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateThursday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickThursday = !clickThursday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateFriday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickFriday = !clickFriday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateSaturday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickSaturday = !clickSaturday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    btnDialogGoodsDetailStateSunday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickSunday = !clickSunday;
                            selectDeliveryState();
                            setDeliverySum();
                            setprice();
                        }
                    });
                    tvDialogStateBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Back writes the weekday summary onto the page, recounts, recomputes
                            // the price and closes the dialog.
                            setDeliveryState();
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示所选星期的字符串
     */
    private void setDeliveryState() {
        // Joins the selected weekdays from Monday to Sunday. The first one is written in full and
        // later ones are short forms after " , ", so Tuesday and Friday give "星期二 , 五". If none is
        // selected, "请选择" is shown.
        String deliveryState = "";
        if (clickMonday) {
            deliveryState = "星期一";
        }
        if (deliveryState.length() == 0) {
            if (clickTuesday) {
                deliveryState = "星期二";
            }
        } else {
            if (clickTuesday) {
                deliveryState = deliveryState + " , 二";
            }
        }
        if (deliveryState.length() == 0) {
            if (clickWednesday) {
                deliveryState = "星期三";
            }
        } else {
            if (clickWednesday) {
                deliveryState = deliveryState + " , 三";
            }
        }
        if (deliveryState.length() == 0) {
            if (clickThursday) {
                deliveryState = "星期四";
            }
        } else {
            if (clickThursday) {
                deliveryState = deliveryState + " , 四";
            }
        }
        if (deliveryState.length() == 0) {
            if (clickFriday) {
                deliveryState = "星期五";
            }
        } else {
            if (clickFriday) {
                deliveryState = deliveryState + " , 五";
            }
        }
        if (deliveryState.length() == 0) {
            if (clickSaturday) {
                deliveryState = "星期六";
            }
        } else {
            if (clickSaturday) {
                deliveryState = deliveryState + " , 六";
            }
        }
        if (deliveryState.length() == 0) {
            if (clickSunday) {
                deliveryState = "星期日";
            }
        } else {
            if (clickSunday) {
                deliveryState = deliveryState + " , 日";
            }
        }
        if (deliveryState.length() == 0) {
            tvGoodsDetailDeliveryState.setText("请选择");
        } else {
            tvGoodsDetailDeliveryState.setText(deliveryState);
        }
    }

    /**
     * 按选择状态刷新星期按钮样式
     */
    private void selectDeliveryState() {
        // Selected days get the orange text and the dialog_goods_detail background, and the others
        // get dark text and login_default. It needs the dialog buttons bound, so it is only called
        // once a weekday dialog has been inflated.
        if (clickMonday) {
            btnDialogGoodsDetailStateMonday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateMonday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateMonday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateMonday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickTuesday) {
            btnDialogGoodsDetailStateTuesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateTuesday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateTuesday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickWednesday) {
            btnDialogGoodsDetailStateWednesday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateWednesday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateWednesday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickThursday) {
            btnDialogGoodsDetailStateThursday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateThursday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateThursday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickFriday) {
            btnDialogGoodsDetailStateFriday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateFriday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateFriday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickSaturday) {
            btnDialogGoodsDetailStateSaturday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSaturday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateSaturday.setBackgroundResource(R.drawable.login_default);
        }
        if (clickSunday) {
            btnDialogGoodsDetailStateSunday.setTextColor(Color.parseColor("#F05328"));
            btnDialogGoodsDetailStateSunday.setBackgroundResource(R.drawable.dialog_goods_detail);
        } else {
            btnDialogGoodsDetailStateSunday.setTextColor(getResources().getColor(R.color.black_333333));
            btnDialogGoodsDetailStateSunday.setBackgroundResource(R.drawable.login_default);
        }
    }

    /**
     * 送货方式dialog
     */
    private void toastDeliveryTypeDialog() {
        // Builds the delivery type dialog. Choosing an option sets goodsDetailType, restyles,
        // recounts from the last picked range, recomputes the price and closes the dialog.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(GoodsDetailActivity.this);
                    View view = View.inflate(GoodsDetailActivity.this, R.layout.dialog_goods_detail_delivery_type, null);
                    TextView tvDialogBack = view.findViewById(R.id.tv_dialog_goods_detail_back);
                    btnDialogGoodsDetailDailyDelivery = view.findViewById(R.id.btn_dialog_goods_detail_daily_delivery);
                    btnDialogGoodsDetailEveryOtherDayDelivery = view.findViewById(R.id.btn_dialog_goods_detail_every_other_day_delivery);
                    btnDialogGoodsDetailWorkingDayDelivery = view.findViewById(R.id.btn_dialog_goods_detail_working_day_delivery);
                    btnDialogGoodsDetailCustomDelivery = view.findViewById(R.id.btn_dialog_goods_detail_custom_delivery);
                    builder.setView(view).create();
                    final AlertDialog show = builder.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    // Called after show so the option saved from earlier is highlighted when the
                    // dialog opens.
                    selectDeliveryType();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = llGoodsDetail.getWidth();
                    window.setAttributes(lp);
                    window.setBackgroundDrawableResource(android.R.color.white);
                    btnDialogGoodsDetailDailyDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The recount uses the weekday lists from the last accepted range, so
                            // switching type updates the total without picking dates again.
                            goodsDetailType = 1;
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                    btnDialogGoodsDetailWorkingDayDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            goodsDetailType = 2;
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                    btnDialogGoodsDetailEveryOtherDayDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            goodsDetailType = 3;
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                    btnDialogGoodsDetailCustomDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            goodsDetailType = 4;
                            selectDeliveryType();
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                    tvDialogBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Back keeps the current type and only refreshes the count and price
                            // before closing.
                            setDeliverySum();
                            setprice();
                            show.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新送货方式按钮样式并显示所选方式
     */
    private void selectDeliveryType() {
        // Highlights the option for the current type and greys the other three. It writes the
        // option's text onto the page and shows the weekday row and divider only for type 4;
        // values outside 1 to 4 change nothing.
        switch (goodsDetailType) {
            case 1:
                btnDialogGoodsDetailDailyDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailDailyDelivery.getText());
                break;
            case 2:
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                // Working-day delivery appends its Monday to Friday range to the label, matching
                // the five lists that setDeliverySum counts for type 2.
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailWorkingDayDelivery.getText() + " ( 周一 ~ 周五 ) ");
                break;
            case 3:
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailCustomDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.GONE);
                vGoodsDetailDeliveryState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.GONE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailEveryOtherDayDelivery.getText());
                break;
            case 4:
                btnDialogGoodsDetailCustomDelivery.setTextColor(Color.parseColor("#F05328"));
                btnDialogGoodsDetailCustomDelivery.setBackgroundResource(R.drawable.dialog_goods_detail);
                btnDialogGoodsDetailEveryOtherDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailEveryOtherDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailWorkingDayDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailWorkingDayDelivery.setBackgroundResource(R.drawable.login_default);
                btnDialogGoodsDetailDailyDelivery.setTextColor(getResources().getColor(R.color.black_333333));
                btnDialogGoodsDetailDailyDelivery.setBackgroundResource(R.drawable.login_default);
                rlGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.VISIBLE);
                vGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.VISIBLE);
                tvGoodsDetailDeliveryType.setText(btnDialogGoodsDetailCustomDelivery.getText());
                break;
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail(final String shopCode, final String code) {
        // Fetches the product. On success it fills the price, lead time, cutoff, picture, cycle
        // bounds and promotion text, then binds the whole screen on the UI thread.
        if (ContentUtils.isContent(shopCode)) {
            try {
                // shopCode, code and memberId go into the query along with the common parameters
                // that CommonUrl adds.
                String url = new CommonUrl(getApplicationContext()).addCommonParams("https://api.shop.example/product-center/api/v1/delivery/sku/echo", "shopCode", shopCode, "code", code, "memberId", membersId);
                OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure only a toast is shown. The views stay unbound, so the screen
                        // remains inert.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        String activityName;
                        JSONArray jsonArray;
                        final ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            JSONObject jsonObject;
                            String msg = null;
                            try {
                                jsonObject = new JSONObject(body.string());
                                try {
                                    String message = jsonObject.getString("code");
                                    // This code triggers Utils.toastDialog, and parsing of the
                                    // reply continues anyway.
                                    if ("10001_0001".equals(message)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(GoodsDetailActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.d("GOODS_DETAIL", jsonObject + "");
                                // A missing data object, or any of the required fields below,
                                // throws into the outer catch. The screen is then never bound and
                                // only msg is toasted.
                                JSONObject data = jsonObject.getJSONObject("data");
                                try {
                                    msg = jsonObject.get("msg") + "";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                goodsName = data.getString("name");
                                price = data.getDouble("price");
                                supplyLeadTime = data.getInt("supplyLeadTime");
                                // cutOffTime is read with get + "" so it accepts any JSON type. It
                                // must still parse as HH:mm:ss for the date picker to open.
                                cutOffTime = data.get("cutOffTime") + "";
                                picture = data.getString("picture");
                                cycleLower = data.getString("cycleLower");
                                cycleCeiling = data.getString("cycleCeiling");
                                try {
                                    // discountPrice is optional. A missing value keeps the
                                    // previous value, which starts at 0.
                                    discountPrice = data.getDouble("discountPrice");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Each SKU's activity name is put in front of the text built so
                                // far. For example, names A then B give "A ; " and then "B ; A ;
                                // ". A failure partway keeps what was built up to that point.
                                activityName = "";
                                try {
                                    jsonArray = data.getJSONArray("skuDetailVOS");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String activityName1 = jsonObject1.getString("activityName");
                                        activityName = activityName1 + " ; " + activityName;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                goodsDetailItem = new GoodsDetailItem(goodsName, price,activityName,supplyLeadTime);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The order matters: views must be found before listeners
                                        // are attached and before data is written into them.
                                        initView();
                                        initListener();
                                        initViewData();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                final String finalMsg = msg;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ContentUtils.showToast(getApplicationContext(), finalMsg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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

    /**
     * 选择发货日期
     */
    private void createCustomDatePicker(View v, final TextView result) {
        try {
            // date1 is now. The popup's first selectable day is date1 plus supplyLeadTime whole
            // days.
            Date date1 = Calendar.getInstance().getTime();
            //获取当前时间
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            // Formatting then parsing with HH:mm:ss keeps only the time of day. That puts now and
            // the cutoff on the same base day, so their getTime values can be compared directly.
            String time = df.format(new Date());
            Date time1 = df.parse(time);
            //获取截止时间
            Date time2 = df.parse(cutOffTime);
            //已过截止时间则起送日期顺延一天
            int finalTag = time1.getTime() >= time2.getTime() ? ++supplyLeadTime : 0;
            // Worked example: supplyLeadTime 2, now 18:00, cutoff 16:00. finalTag and
            // supplyLeadTime both become 3 and the popup starts 3 days out. The check after build
            // brings supplyLeadTime back to 2, so in the listener tag = 2 + 1 = 3 matches finalTag
            // and the range is accepted. Before the cutoff, finalTag is 0 and the else branch runs
            // instead.
            new DatePopupWindow.Builder(this, new Date(date1.getTime() + supplyLeadTime * 1000 * 60 * 60 * 24), v)
                    .setInitSelect(startGroup, startChild, endGroup, endChild)
                    //不选择当天，true选择当天日期
                    .setInitDay(false)
                    .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                        // Gets the chosen range as strings plus the picker positions, which are
                        // stored so the next opening can preselect them.
                        @Override
                        public void getDate(String startTime, String endTime, int startGroupPosition, int startChildPosition, int endGroupPosition, int endChildPosition) {
                            //当前时间与截止时间比较
                            if (time1.getTime() >= time2.getTime()){
                                //获取起送日期是否符合下单日期限，若符合进行不符合，提示信息
                                int tag = supplyLeadTime + 1;
                                // finalTag matches only while supplyLeadTime still has the value
                                // it had when this popup was built. Otherwise the toast asks the
                                // user to choose again.
                                if (finalTag == tag) {
                                    startGroup = startGroupPosition;
                                    startChild = startChildPosition;
                                    endGroup = endGroupPosition;
                                    endChild = endChildPosition;
                                    // The dates shown on the page use CalendarUtil's
                                    // year-month-day format, while the raw strings are what get
                                    // stored and parsed later.
                                    String startDate = CalendarUtil.FormatDateYMD(startTime);
                                    String endDate = CalendarUtil.FormatDateYMD(endTime);
                                    // Clearing both stored strings first means the early returns
                                    // below fire only when the picker hands back an empty string.
                                    startTimeDefault = "";
                                    endTimeDefault = "";
                                    if (startTimeDefault.equals(startTime)) {
                                        return;
                                    }
                                    startTimeDefault = startTime;
                                    if (endTimeDefault.equals(endTime)) {
                                        return;
                                    }
                                    endTimeDefault = endTime;
                                    try {
                                        // The weekday lists are cleared so the counts reflect only
                                        // this range, then refilled from every date
                                        // TimeUtils.betweenDays returns.
                                        ArrayList<String> betweenDays = TimeUtils.betweenDays(TimeUtils.dateToStamp(startTime), TimeUtils.dateToStamp(endTime));
                                        mondayList.clear();
                                        tuesdayList.clear();
                                        wednesdayList.clear();
                                        thursdayList.clear();
                                        fridayList.clear();
                                        saturdayList.clear();
                                        sundayList.clear();
                                        // Every-other-day counts from the two dates rather than
                                        // from the lists. The lists are still filled so a later
                                        // switch to another type has them.
                                        if (goodsDetailType == 3) {
                                            for (int i = 0; i < betweenDays.size(); i++) {
                                                int weekType = TimeUtils.getWeekType(betweenDays.get(i));
                                                setWeekDayList(weekType);
                                            }
                                            setDeliverySum();
                                            setprice();
                                        } else {
                                            // Each pass recounts from the lists in full, so the
                                            // totals left after the last day match a single
                                            // recount done after the loop.
                                            for (int i = 0; i < betweenDays.size(); i++) {
                                                int weekType = TimeUtils.getWeekType(betweenDays.get(i));
                                                setWeekDayList(weekType);
                                                setDeliverySum();
                                                setprice();
                                            }
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The page text changes only for an accepted range.
                                    result.setText(startDate + "-" + endDate);
                                } else {
                                    ContentUtils.showToast(getApplicationContext(), "当前时间已超过当天下单截止时间，请重新选择日期");
                                }
                            }else {
                                // Before the cutoff: the same steps as the branch above, without
                                // the tag check.
                                startGroup = startGroupPosition;
                                startChild = startChildPosition;
                                endGroup = endGroupPosition;
                                endChild = endChildPosition;
                                String startDate = CalendarUtil.FormatDateYMD(startTime);
                                String endDate = CalendarUtil.FormatDateYMD(endTime);
                                startTimeDefault = "";
                                endTimeDefault = "";
                                if (startTimeDefault.equals(startTime)) {
                                    return;
                                }
                                startTimeDefault = startTime;
                                if (endTimeDefault.equals(endTime)) {
                                    return;
                                }
                                endTimeDefault = endTime;
                                try {
                                    ArrayList<String> betweenDays = TimeUtils.betweenDays(TimeUtils.dateToStamp(startTime), TimeUtils.dateToStamp(endTime));
                                    mondayList.clear();
                                    tuesdayList.clear();
                                    wednesdayList.clear();
                                    thursdayList.clear();
                                    fridayList.clear();
                                    saturdayList.clear();
                                    sundayList.clear();
                                    if (goodsDetailType == 3) {
                                        for (int i = 0; i < betweenDays.size(); i++) {
                                            int weekType = TimeUtils.getWeekType(betweenDays.get(i));
                                            setWeekDayList(weekType);
                                        }
                                        setDeliverySum();
                                        setprice();
                                    } else {
                                        for (int i = 0; i < betweenDays.size(); i++) {
                                            int weekType = TimeUtils.getWeekType(betweenDays.get(i));
                                            setWeekDayList(weekType);
                                            setDeliverySum();
                                            setprice();
                                        }
                                    }
                                    Logger.d("sumNum", mondayList.size() + "");
                                    Logger.d("sumNum", betweenDays.size() + "");
                                    result.setText(startDate + "-" + endDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).builder();
            // Undoes the temporary bump made when now was past the cutoff, after the popup has
            // already taken its start date.
            if (time1.getTime() > time2.getTime()){
                supplyLeadTime--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 四种不同类型商品的计算公式
     */
    private void setprice() {
        // For the current type, sumNum = deliveries × sum and total = deliveries × sum × price.
        // For example, 5 deliveries × 2 × 3.5 shows "35.00" and "共10件, ". With price 0, nothing is
        // updated.
        switch (goodsDetailType) {
            case 1:
                if (price != 0) {
                    sumNum = dailyDeliverySum * sum;
                    // The BigDecimal is built from the double's string form and rounded half-up to
                    // two places, so the shown total has exactly two decimals.
                    BigDecimal money_big = new BigDecimal(dailyDeliverySum * sum * price + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailMoneySum.setText(money_big + "");
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            case 2:
                if (price != 0) {
                    sumNum = workingDayDeliverySum * sum;
                    BigDecimal money_big = new BigDecimal(workingDayDeliverySum * sum * price + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailMoneySum.setText(money_big + "");
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            case 3:
                if (price != 0) {
                    sumNum = everyOtherDayDeliverySum * sum;
                    BigDecimal money_big = new BigDecimal(everyOtherDayDeliverySum * sum * price + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailMoneySum.setText(money_big + "");
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            case 4:
                if (price != 0) {
                    sumNum = customDeliverySum * sum;
                    BigDecimal money_big = new BigDecimal(customDeliverySum * sum * price + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailMoneySum.setText(money_big + "");
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 不同商品类型的计数方式
     */
    private void setDeliverySum() {
        // Refreshes only the counter for the current type, so a counter for another type keeps its
        // last value until that type becomes current again.
        switch (goodsDetailType) {
            case 1:
                // Daily delivery counts every date in the range, which is the sum of all seven
                // list sizes.
                dailyDeliverySum = mondayList.size() + tuesdayList.size() + wednesdayList.size() + thursdayList.size() + fridayList.size() + saturdayList.size() + sundayList.size();
                break;
            case 2:
                // Working-day delivery counts Monday to Friday only. For example, a range of one
                // full week gives 5.
                workingDayDeliverySum = mondayList.size() + tuesdayList.size() + wednesdayList.size() + thursdayList.size() + fridayList.size();
                break;
            case 3:
                // Every-other-day delivery starts at the first date and counts from the two stored
                // date strings.
                everyOtherDayDeliverySum = 0;
                String startDate1 = startTimeDefault;
                String endDate2 = endTimeDefault;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = null;
                try {
                    date1 = sdf.parse(startDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date date2 = null;
                try {
                    date2 = sdf.parse(endDate2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                GregorianCalendar g1 = new GregorianCalendar();
                GregorianCalendar g2 = new GregorianCalendar();
                try {
                    // If no range is picked, parsing fails, setTime(null) throws and is caught,
                    // and both calendars keep the time they were created. The difference is then 0
                    // days and the count comes out as 1.
                    g1.setTime(date1);
                    g2.setTime(date2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whole days between the dates, by integer division of the millisecond gap.
                int every_2 = (int) ((g2.getTimeInMillis() - g1.getTimeInMillis()) / (24 * 3600 * 1000));
                // Taking the absolute value makes reversed dates count the same, and adding 1
                // counts both ends.
                int absDay = Math.abs(every_2) + 1;
                // An odd span of 5 days gives 5/2 + 1 = 3 (days 1, 3 and 5), and an even span of 4
                // gives 2.
                if (absDay % 2 == 1) {
                    everyOtherDayDeliverySum = absDay / 2 + 1;
                } else {
                    everyOtherDayDeliverySum = absDay / 2;
                }
                break;
            case 4:
                // Custom delivery adds up the list sizes of the weekdays whose flag is set. For
                // example, Monday and Thursday across two full weeks give 2 + 2 = 4.
                customDeliverySum = 0;
                if (clickMonday) {
                    customDeliverySum = customDeliverySum + mondayList.size();
                }
                if (clickTuesday) {
                    customDeliverySum = customDeliverySum + tuesdayList.size();
                }
                if (clickWednesday) {
                    customDeliverySum = customDeliverySum + wednesdayList.size();
                }
                if (clickThursday) {
                    customDeliverySum = customDeliverySum + thursdayList.size();
                }
                if (clickFriday) {
                    customDeliverySum = customDeliverySum + fridayList.size();
                }
                if (clickSaturday) {
                    customDeliverySum = customDeliverySum + saturdayList.size();
                }
                if (clickSunday) {
                    customDeliverySum = customDeliverySum + sundayList.size();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 为对应选择的日加一
     */
    private void setWeekDayList(int weekType) {
        // Case 2 to 7 go to Monday to Saturday and case 1 goes to Sunday, the same numbering the
        // customSendRule codes use. Any other value is ignored.
        switch (weekType) {
            case 2:
                mondayList.add(weekType);
                break;
            case 3:
                tuesdayList.add(weekType);
                break;
            case 4:
                wednesdayList.add(weekType);
                break;
            case 5:
                thursdayList.add(weekType);
                break;
            case 6:
                fridayList.add(weekType);
                break;
            case 7:
                saturdayList.add(weekType);
                break;
            case 1:
                sundayList.add(weekType);
                break;
        }
    }

    /**
     * 显示ui数据
     */
    private void initViewData() {
        // Writes the reply's name, price and promotion text and loads the banner. Any exception is
        // swallowed, leaving the remaining views as they are.
        try {
            //获取名字
            String name = goodsDetailItem.name;
            tvGoodsDetailName.setText(name);
            //获取价钱
            double price = goodsDetailItem.price;
            // The price is shown in the double's plain text form, so 12.5 appears as "12.5" with
            // no padding.
            tvGoodsDetailMoney.setText(price + "");
            String activityName = goodsDetailItem.activityName;
            tvGoodsDetailPromotionContent.setText(activityName);
            // Puts the promotion text view into the selected state, as a marquee-ellipsized
            // TextView needs before it will scroll.
            tvGoodsDetailPromotionContent.setSelected(true);
            FrescoUtils.getInstance().LoadNetUrl(sdGoodsDetailBanner, picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改状态栏颜色
     */
    private void initWindow() {
        // The translucent flag is cleared and the draws-system-bar-backgrounds flag set because
        // setStatusBarColor takes effect only under those window flags.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
    }
}
