/*
 * Shows one child order fetched from the order service and lets the user act on it. onCreate shows
 * a loading overlay and calls getDatas. The HTTP callback of getDatas parses the reply into fields
 * and lists, then on the UI thread runs initView, initListener and, when exchange or return
 * entries exist, initRmDetails. That order matters, because each later step uses views or lists
 * that an earlier step fills. Goods and exchange entries go into fixed layout rows, up to ten and
 * six. Clicks copy the order number, retry loading, cancel the order through a second request, or
 * open the adjustment screen, another copy of this screen, or a bottom dialog whose OK button
 * starts the return, replace, refill or stop screen.
 */
package deyi.delivery.activity.loader;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.OrderDateilsItem;
import deyi.delivery.adapter.OrderDetailGiftsListViewAdapter;
import deyi.delivery.adapter.OrderDetailsGiftsLIstViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.MListView;
import deyi.delivery.view.MyListView;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing one child order. The opening intent supplies childOrderNo, userName, phone and
 * address; the rest of the order comes from getDatas.
 *
 * Shows one child sale order, fetched by its id. This covers payment, discount, gifts, per-product
 * delivery mode and dates, and any exchange-return entries.
 *
 * Order details screen. initRmDetails fills a fixed block of at most six rows
 * from exchangeReturnOrderVOList. Each row is a set of views declared one by one, so supporting
 * more entries means adding fields, layout views and a switch case. Raising a bound alone would
 * not do it.
 *
 * Order detail screen. It also opens new copies of itself to show each exchange or return child
 * order.
 *
 * Activity that shows an order's goods in ten fixed rows declared in its layout. Row k uses the
 * view ids ending in k, except row 1, whose ids have no number. Row k always shows list index k -
 * 1, so the tenth row shows index 9.
 *
 * Order details screen. It lists the order's gifts and offers a bottom dialog for return, replace,
 * refill or stop, which opens the matching activity with the order's identifiers.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener { // 点击事件实现接口

    // <editor-fold desc="变量声明">

    // childOrderNo 子订单号, saleOrderNo 父单号, childSaleOrderNo 子单号, phone 电话,
    // userName 用户名字, address 地址, orderStatus 订单状态
    private String address, childOrderNo, childSaleOrderDetailId, childSaleOrderId, childSaleOrderNo,
            cutOffTime, memberAddressId, memberId, orderStatus, orderType, phone, refund,
            saleOrderId, saleOrderNo, shopCode, shopId, skuCode, userName;
    /**
     * Chosen action in the order type dialog: 0x01 return, 0x02 replace, 0x03 refill, 0x04 stop.
     * The row listeners set it, and opening the dialog resets it to 0. With 0 or any other
     * value, OK only dismisses.
     */
    private int clickOrderStatus;
    /**
     * Back arrow in the header. onClick finishes the activity when it is tapped, which returns to
     * whichever screen opened this one.
     */
    private ImageView ivOrderDetailsBack;
    /**
     * Text button that opens the return, replace, refill or stop dialog through toastDialog.
     * initView hides it when orderStatus is "0" and shows it for the other status codes it
     * handles.
     */
    private TextView tvOrderDetailsType;
    /**
     * Views of the exchange and return rows. For row k, the date, product name and state labels
     * show entry k - 1 of exchangeReturnOrderVOList. tvOrderDetailsState, declared last, is the
     * order's own status label, which initView fills from orderStatus.
     */
    private TextView tvOrderDetailsRmDate1, tvOrderDetailsRmDate2, tvOrderDetailsRmDate3,
            tvOrderDetailsRmDate4, tvOrderDetailsRmDate5, tvOrderDetailsRmDate6,
            tvOrderDetailsRmGoodsName1, tvOrderDetailsRmGoodsName2, tvOrderDetailsRmGoodsName3,
            tvOrderDetailsRmGoodsName4, tvOrderDetailsRmGoodsName5, tvOrderDetailsRmGoodsName6,
            tvOrderDetailsRmState1, tvOrderDetailsRmState2, tvOrderDetailsRmState3,
            tvOrderDetailsRmState4, tvOrderDetailsRmState5, tvOrderDetailsRmState6, tvOrderDetailsState;
    /**
     * Holds the text that the copy button puts on the clipboard. initView fills it from the first
     * OrderDateilsItem, and the copy handler refuses when this text fails ContentUtils.isContent.
     */
    private TextView tvOrderDetailsId; // 订单号
    /**
     * Payment summary labels and customer labels. The discount, money and date labels get their
     * text from the first OrderDateilsItem in initView. tvOrderName, tvOrderPhone and
     * tvOrderCommunity show the userName, phone and address extras as received.
     */
    private TextView tvOrderDetailsDiscounts, tvOrderDetailsMoney, tvOrderDetailsDate,
            tvOrderDetailsCancelTheOrderTime, tvOrderName, tvOrderPhone,
            tvOrderCommunity;
    /**
     * Row 1 text views, in order: product name, delivery-time label, delivery detail and count
     * label. The nine lines below declare the same four views for rows 2 to 10, in the same
     * order.
     */
    private TextView tvOrderDetailsGoodsName, tvOrderDetailsGoodsDate, tvOrderDetailsGoodsDay, tvOrderDetailsGoodsNum,
            tvOrderDetailsGoodsName2, tvOrderDetailsGoodsDate2, tvOrderDetailsGoodsDay2, tvOrderDetailsGoodsNum2,
            tvOrderDetailsGoodsName3, tvOrderDetailsGoodsDate3, tvOrderDetailsGoodsDay3, tvOrderDetailsGoodsNum3,
            tvOrderDetailsGoodsName4, tvOrderDetailsGoodsDate4, tvOrderDetailsGoodsDay4, tvOrderDetailsGoodsNum4,
            tvOrderDetailsGoodsName5, tvOrderDetailsGoodsDate5, tvOrderDetailsGoodsDay5, tvOrderDetailsGoodsNum5,
            tvOrderDetailsGoodsName6, tvOrderDetailsGoodsDate6, tvOrderDetailsGoodsDay6, tvOrderDetailsGoodsNum6,
            tvOrderDetailsGoodsName7, tvOrderDetailsGoodsDate7, tvOrderDetailsGoodsDay7, tvOrderDetailsGoodsNum7,
            tvOrderDetailsGoodsName8, tvOrderDetailsGoodsDate8, tvOrderDetailsGoodsDay8, tvOrderDetailsGoodsNum8,
            tvOrderDetailsGoodsName9, tvOrderDetailsGoodsDate9, tvOrderDetailsGoodsDay9, tvOrderDetailsGoodsNum9,
            tvOrderDetailsGoodsName10, tvOrderDetailsGoodsDate10, tvOrderDetailsGoodsDay10, tvOrderDetailsGoodsNum10, tvOrderList;
    /**
     * Loading overlay that covers the screen while a request runs. onCreate and the retry button
     * show it, and the success path of getDatas hides it. noOrderList shows it again with the
     * failure text. CancelTheOrder shows it for the cancel request and hides it on every outcome
     * of that request.
     */
    private LinearLayout llOrderList;
    /**
     * Outer container of the row block. initRmDetails only ever hides it, never shows it; for a
     * non-empty list getDatas shows it before calling initRmDetails.
     */
    private LinearLayout llOrderDetailsRm;
    /**
     * Containers of the ten goods rows. For an order with n goods, where n is 1 to 10, initGoods
     * makes rows 1 to n visible and the rest gone.
     */
    private LinearLayout llOrderDetailsGoods, llOrderDetailsGoods2, llOrderDetailsGoods3, llOrderDetailsGoods4,
            llOrderDetailsGoods5, llOrderDetailsGoods6, llOrderDetailsGoods7, llOrderDetailsGoods8, llOrderDetailsGoods9, llOrderDetailsGoods10;
    /**
     * llOrderDetailsPayUnpaid is the payment block. initView shows it only when orderStatus is "0"
     * and hides it for every other status code it handles.
     */
    private LinearLayout llOrderDetailsGifts, llOrderDetailsPayUnpaid;
    /**
     * btnOrderDetailsId copies the order number. btnOrderDetailsCancelTheOrder opens the cancel
     * confirmation. btnOrderList retries loading after a failure; noOrderList shows it and
     * onCreate and its own handler hide it.
     */
    private Button btnOrderDetailsId, btnOrderDetailsCancelTheOrder, btnOrderDetailsPay, btnOrderList;
    /**
     * One row per list entry. These are made visible only when the list is at least that long.
     * Nothing in initRmDetails hides rows beyond the current length except the empty case and the
     * catch block.
     */
    private RelativeLayout rlOrderDetailsRm1, rlOrderDetailsRm2, rlOrderDetailsRm3,
            rlOrderDetailsRm4, rlOrderDetailsRm5, rlOrderDetailsRm6;
    /**
     * Row that opens OrderAlterActivity with childSaleOrderNo when tapped. childSaleOrderNo is set
     * from the response, so this row is only wired after a successful load.
     */
    private RelativeLayout rlVersionManagement;
    /**
     * Separators between exchange rows. With n rows shown, initRmDetails shows separators 1 to n -
     * 1, so six rows use all five. vOrderDetailsRm is the separator above the whole block;
     * getDatas and the hiding paths toggle it together with llOrderDetailsRm.
     */
    private View vOrderDetailsRm1, vOrderDetailsRm2, vOrderDetailsRm3,
            vOrderDetailsRm4, vOrderDetailsRm5, vOrderDetailsRm;
    private MListView mLvOrderDetailsGoodsItem;
    /**
     * List view that shows the gift rows. initGifts looks it up and sets its adapter only when the
     * detail list passes ContentUtils.isContent.
     */
    private MyListView ptrLvOrderDetailsGifts;
    /**
     * Adapter that initGifts builds over orderDetailsGiftsListItemsArraylists with the application
     * context, replacing any earlier adapter on the same list view.
     */
    private OrderDetailGiftsListViewAdapter orderDetailGiftsListViewAdapter;
    /**
     * The whole parsed detail response from the last getDatas call that got a body. The refill
     * branch of the action dialog sends its text form to RefillMilkActivity. CancelTheOrder
     * declares a local of the same name, so the cancel response never replaces this one.
     */
    private JSONObject jsonObject;
    /**
     * Read by initRmDetails for the row texts and by openRmOrderDetails for the child order
     * number. getDatas assigns it inside the UI-thread runnable, before either of them can run.
     */
    private JSONArray exchangeReturnOrderVOList; // 退换货订单列表
    /**
     * Photo views of goods rows 1 to 10. initGoods looks them up only for rows the order uses, and
     * fills each through FrescoUtils.LoadNetUrl with that item's productImag.
     */
    private SimpleDraweeView sdOrderDetailsGoodsPhoto, sdOrderDetailsGoodsPhoto2,
            sdOrderDetailsGoodsPhoto3, sdOrderDetailsGoodsPhoto4, sdOrderDetailsGoodsPhoto5,
            sdOrderDetailsGoodsPhoto6, sdOrderDetailsGoodsPhoto7, sdOrderDetailsGoodsPhoto8,
            sdOrderDetailsGoodsPhoto9, sdOrderDetailsGoodsPhoto10;
    private ProgressBar pbOrderList;
    /**
     * Read from couriersSettingShop in the detail response with getInt, which throws when the
     * value cannot be read as an int; that sends getDatas to its failure path. The value is passed
     * unchanged, with cutOffTime, to RefillMilkActivity.
     */
    private int supplyLeadTime;

    /**
     * 保存数据
     */
    private ArrayList<OrderDateilsItem> orderLIstDetailArraylists = new ArrayList<>();
    /**
     * Goods of this order in response order, one entry per accepted product of
     * newChildSaleOrderDetailVOList. getDatas clears and refills it for each response, the single
     * OrderDateilsItem receives it, and initGoods reads it by index from 0 to 9.
     */
    private ArrayList<OrderDateilsItem.OrderGoodsList> orderGoodsListArraylists = new ArrayList<>();
    /**
     * Gift rows that initGifts builds from the first OrderDateilsItem's orderGiftList and hands to
     * the gift adapter. initGifts only appends to this list.
     */
    private ArrayList<OrderDetailsGiftsLIstViewItem> orderDetailsGiftsListItemsArraylists = new ArrayList<>();

    // </editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. It holds both the loading overlay
        // and every detail view that initView later looks up.
        setContentView(R.layout.activity_order_details);
        //从上一个界面传过来的数据
        childOrderNo = getIntent().getStringExtra("childOrderNo");
        // The customer name, phone and address come only from the intent. initView displays them,
        // and toastDialog and openRmOrderDetails forward them to the next screen. getStringExtra
        // gives null for a missing extra, and the fields then stay null.
        userName = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        // Only the loading and retry views are looked up here. The rest of the screen is looked up
        // and wired in initView, after the order data has arrived.
        pbOrderList = (ProgressBar) findViewById(R.id.pb_order_list);
        llOrderList = (LinearLayout) findViewById(R.id.ll_order_list);
        tvOrderList = (TextView) findViewById(R.id.tv_order_list);
        btnOrderList = (Button) findViewById(R.id.btn_order_list);
        // Show the loading overlay and hide the retry button for the first request. noOrderList
        // turns the button back on if loading fails.
        llOrderList.setVisibility(View.VISIBLE);
        // In this class a setVisibility call is mostly followed by VdsAgent.onSetViewVisibility
        // with the same view and value. Keep each pair together when changing a visibility.
        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
        btnOrderList.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnOrderList, View.GONE);

        //订单初始数据
        getDatas(childOrderNo);
        // getDatas only starts the request and returns, so initWindow runs before any response is
        // handled.
        initWindow();
    }

    /**
     * 监听按钮点击事件
     */
    private void initListener() {
        // Every listener here refers to a field that initView assigns, so this method must run
        // after initView; the success runnable in getDatas calls them in that order. The shared
        // handler is onClick, which routes by view id.
        ivOrderDetailsBack.setOnClickListener(this);
        rlVersionManagement.setOnClickListener(this);
        tvOrderDetailsType.setOnClickListener(this);
        btnOrderDetailsId.setOnClickListener(this);
        // The six exchange rows get listeners whether they are shown or hidden. onClick maps row k
        // to index k - 1 for openRmOrderDetails.
        rlOrderDetailsRm1.setOnClickListener(this);
        rlOrderDetailsRm2.setOnClickListener(this);
        rlOrderDetailsRm3.setOnClickListener(this);
        rlOrderDetailsRm4.setOnClickListener(this);
        rlOrderDetailsRm5.setOnClickListener(this);
        rlOrderDetailsRm6.setOnClickListener(this);
        // The cancel button opens the confirmation in toastDialogCancelTheOrder rather than
        // cancelling at once.
        btnOrderDetailsCancelTheOrder.setOnClickListener(this);
        // Retry button, made visible by noOrderList after a failed load. Its handler runs getDatas
        // again with the same childOrderNo.
        btnOrderList.setOnClickListener(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {

        // Runs on the UI thread after a successful parse. For this response, the lists it reads
        // have already been filled.
        ivOrderDetailsBack = (ImageView) findViewById(R.id.iv_order_details_back);
        tvOrderDetailsType = (TextView) findViewById(R.id.tv_order_details_type);
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        tvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        tvOrderCommunity = (TextView) findViewById(R.id.tv_order_community);
        // The intent values are shown without any formatting. The phone and address labels show
        // exactly what the opening screen passed.
        tvOrderName.setText(userName);
        tvOrderPhone.setText(phone);
        tvOrderCommunity.setText(address);

        // Block and top separator for exchange and return entries. getDatas and initRmDetails
        // change their visibility after this method returns.
        llOrderDetailsRm = (LinearLayout) findViewById(R.id.ll_order_details_rm);
        vOrderDetailsRm = (View) findViewById(R.id.v_order_details_rm);
        // Each exchange row k has a container, a date label and a product name label, with ids
        // ending in _k.
        rlOrderDetailsRm1 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_1);
        tvOrderDetailsRmDate1 = (TextView) findViewById(R.id.tv_order_details_rm_date_1);
        tvOrderDetailsRmGoodsName1 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_1);
        rlOrderDetailsRm2 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_2);
        tvOrderDetailsRmDate2 = (TextView) findViewById(R.id.tv_order_details_rm_date_2);
        tvOrderDetailsRmGoodsName2 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_2);
        rlOrderDetailsRm3 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_3);
        tvOrderDetailsRmDate3 = (TextView) findViewById(R.id.tv_order_details_rm_date_3);
        tvOrderDetailsRmGoodsName3 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_3);
        rlOrderDetailsRm4 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_4);
        tvOrderDetailsRmDate4 = (TextView) findViewById(R.id.tv_order_details_rm_date_4);
        tvOrderDetailsRmGoodsName4 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_4);
        rlOrderDetailsRm5 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_5);
        tvOrderDetailsRmDate5 = (TextView) findViewById(R.id.tv_order_details_rm_date_5);
        tvOrderDetailsRmGoodsName5 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_5);
        rlOrderDetailsRm6 = (RelativeLayout) findViewById(R.id.rl_order_details_rm_6);
        tvOrderDetailsRmDate6 = (TextView) findViewById(R.id.tv_order_details_rm_date_6);
        tvOrderDetailsRmGoodsName6 = (TextView) findViewById(R.id.tv_order_details_rm_goods_name_6);
        // Separators between consecutive exchange rows: five of them for six rows.
        vOrderDetailsRm1 = (View) findViewById(R.id.v_order_details_rm_1);
        vOrderDetailsRm2 = (View) findViewById(R.id.v_order_details_rm_2);
        vOrderDetailsRm3 = (View) findViewById(R.id.v_order_details_rm_3);
        vOrderDetailsRm4 = (View) findViewById(R.id.v_order_details_rm_4);
        vOrderDetailsRm5 = (View) findViewById(R.id.v_order_details_rm_5);
        // State labels of the six exchange rows, filled from each entry's orderStatus in
        // initRmDetails.
        tvOrderDetailsRmState1 = (TextView) findViewById(R.id.tv_order_details_rm_state_1);
        tvOrderDetailsRmState2 = (TextView) findViewById(R.id.tv_order_details_rm_state_2);
        tvOrderDetailsRmState3 = (TextView) findViewById(R.id.tv_order_details_rm_state_3);
        tvOrderDetailsRmState4 = (TextView) findViewById(R.id.tv_order_details_rm_state_4);
        tvOrderDetailsRmState5 = (TextView) findViewById(R.id.tv_order_details_rm_state_5);
        tvOrderDetailsRmState6 = (TextView) findViewById(R.id.tv_order_details_rm_state_6);
        // All ten goods containers must be found before initGoods. For any size from 1 to 10,
        // initGoods sets the visibility of all ten.
        llOrderDetailsGoods = (LinearLayout) findViewById(R.id.ll_order_details_goods);
        llOrderDetailsGoods2 = (LinearLayout) findViewById(R.id.ll_order_details_goods2);
        llOrderDetailsGoods3 = (LinearLayout) findViewById(R.id.ll_order_details_goods3);
        llOrderDetailsGoods4 = (LinearLayout) findViewById(R.id.ll_order_details_goods4);
        llOrderDetailsGoods5 = (LinearLayout) findViewById(R.id.ll_order_details_goods5);
        llOrderDetailsGoods6 = (LinearLayout) findViewById(R.id.ll_order_details_goods6);
        llOrderDetailsGoods7 = (LinearLayout) findViewById(R.id.ll_order_details_goods7);
        llOrderDetailsGoods8 = (LinearLayout) findViewById(R.id.ll_order_details_goods8);
        llOrderDetailsGoods9 = (LinearLayout) findViewById(R.id.ll_order_details_goods9);
        llOrderDetailsGoods10 = (LinearLayout) findViewById(R.id.ll_order_details_goods10);
        // initGoods reads orderGoodsListArraylists and initGifts reads orderLIstDetailArraylists,
        // so both depend on getDatas having filled these lists for this response.
        initGoods();
        initGifts();
        // The remaining summary views are looked up after the goods and gifts. The try block below
        // and initListener both need them.
        tvOrderDetailsState = (TextView) findViewById(R.id.tv_order_details_state);
        tvOrderDetailsId = (TextView) findViewById(R.id.tv_order_details_id);
        btnOrderDetailsId = (Button) findViewById(R.id.btn_order_details_id);
        tvOrderDetailsDiscounts = (TextView) findViewById(R.id.tv_order_details_discounts);
        tvOrderDetailsMoney = (TextView) findViewById(R.id.tv_order_details_money);
        tvOrderDetailsDate = (TextView) findViewById(R.id.tv_order_details_date);
        rlVersionManagement = (RelativeLayout) findViewById(R.id.rl_version_management);
        tvOrderDetailsCancelTheOrderTime = (TextView) findViewById(R.id.tv_order_details_cancel_the_order_time);
        btnOrderDetailsCancelTheOrder = (Button) findViewById(R.id.btn_order_details_cancel_the_order);
        btnOrderDetailsPay = (Button) findViewById(R.id.btn_order_details_pay);
        llOrderDetailsPayUnpaid = (LinearLayout) findViewById(R.id.ll_order_details_pay_Unpaid);
        // After a successful parse, orderLIstDetailArraylists holds one item. If it were empty,
        // get(0) would throw, the catch would leave these four labels with their layout text, and
        // the status switch below would still run.
        try {
            tvOrderDetailsId.setText(orderLIstDetailArraylists.get(0).id);
            tvOrderDetailsDiscounts.setText(orderLIstDetailArraylists.get(0).deductMoney);
            tvOrderDetailsMoney.setText(orderLIstDetailArraylists.get(0).money);
            tvOrderDetailsDate.setText(orderLIstDetailArraylists.get(0).payTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status codes handled: "0" awaiting payment, "1" in progress, "2" completed, "20" service
        // ended, "4" terminated early, "11" cancelled. Any other value, or one that
        // ContentUtils.isContent rejects, changes nothing, so these views keep their layout state.
        if (ContentUtils.isContent(orderStatus)) {
            switch (orderStatus) {
                // Only an unpaid order shows the payment block and hides the action button that
                // opens toastDialog.
                case "0":
                    tvOrderDetailsType.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.GONE);
                    llOrderDetailsPayUnpaid.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.VISIBLE);
                    tvOrderDetailsState.setText("待支付");
                    break;
                // From here on, every handled code shows the action button and hides the payment
                // block; only the status text differs. Code "1" is the one status for which the
                // dialog allows return, replace and stop.
                case "1":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("进行中");
                    break;
                case "2":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("已完成");
                    break;
                // Code "20" sits between "2" and "4" in the switch. The order of the cases has no
                // effect, because each ends with break.
                case "20":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("服务结束");
                    break;
                case "4":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("提前终止");
                    break;
                // Cancelled orders still show the action button. Return, replace and stop then
                // refuse in toastDialog because orderStatus is not "1", while refill has no status
                // check.
                case "11":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("已取消");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置窗口
     */
    private void initWindow(){
        // Status bar styling is left to StatusBarUtil.setStatusBarMode with true and the white
        // colour resource. onCreate calls this once, after starting the request.
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);
    }

    /**
     * 获取数据
     */
    private ArrayList<OrderDateilsItem> getDatas(String childSaleOrderId) {
        // Show the loading text before the request goes out. The argument is the child order
        // number from the intent, or the same value again on retry, appended to the detail path.
        tvOrderList.setText("正在加载......");
        // OkHttp3Utils.doGet sends the request, and the callback handles the outcome later. Every
        // view change inside the callback is therefore posted with runOnUiThread.
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/order-center/api/v1/applet/retailBuyOrder/detail/" + childSaleOrderId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the callback only prints the error and switches the overlay
                // to the retry state. The lists keep whatever they held before.
                e.printStackTrace();
                noOrderList();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When the body fails ContentUtils.isContent, neither branch below runs, so the
                // overlay keeps its loading text and no retry button appears.
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        // body.string() reads the whole body once. The parsed object is kept in
                        // the jsonObject field, so the refill screen later receives this exact
                        // response.
                        jsonObject = new JSONObject(body.string());
                        try {
                            // When the response code equals "10001_0001", Utils.toastDialog is
                            // shown on the UI thread. A missing code is caught here. Parsing goes
                            // on either way, so if data is absent the outer catch also calls
                            // noOrderList.
                            if("10001_0001".equals(jsonObject.getString("code"))){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(OrderDetailsActivity.this);
                                    }
                                });
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The whole response is logged under ORDER_DETAIL_LIST before the fields
                        // are read.
                        Logger.d("ORDER_DETAIL_LIST",""+jsonObject);
                        // getJSONObject throws when data is absent or not an object, and the outer
                        // catch then shows the retry state. The same holds for every getX call
                        // below that has no try of its own.
                        JSONObject data = jsonObject.getJSONObject("data");
                        //清除集合内的数据
                        orderLIstDetailArraylists.clear();
                        // Both lists are cleared before parsing, so a retry or a second load does
                        // not stack a new copy of the goods onto the old one.
                        orderGoodsListArraylists.clear();
                        // saleOrderInfo and orderMemberAddressVO are both required. A missing one
                        // aborts the parse before any goods are read.
                        JSONObject saleOrderInfo = data.getJSONObject("saleOrderInfo");
                        JSONObject orderMemberAddressVO = data.getJSONObject("orderMemberAddressVO");
                        //获取预留地址的id
                        memberAddressId = orderMemberAddressVO.getString("memberAddressId");
                        // memberAddressId and memberId are forwarded to ReplaceMilkActivity.
                        // memberAddressId is also copied into MainActivity.addressId when a
                        // product's area passes the check below.
                        memberId = orderMemberAddressVO.getString("memberId");
                        //获取退款金额
                        refund = "" + data.get("refund");
                        //获取店铺编号
                        shopCode = saleOrderInfo.getString("shopCode");
                        //获取实付金额
                        String realPayAmount = null;
                        // realPayAmount is required. The pay time and the discount, by contrast,
                        // each have a local fallback below.
                        realPayAmount = saleOrderInfo.getString("realPayAmount");
                        //获取支付日期
                        String createdAt = null;
                        // The pay time comes from the first payInfoEOList entry. A missing list or
                        // an empty one throws JSONException, which is caught here and leaves
                        // createdAt null.
                        try {
                            JSONArray payInfoEOList = data.getJSONArray("payInfoEOList");
                            // get returns the raw value, and the concatenation turns a number or a
                            // string into text.
                            createdAt = "" + payInfoEOList.getJSONObject(0).get("createdAt");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // orderStatus drives the status text in initView and the checks in the
                        // action dialog, where only "1" allows return, replace and stop.
                        orderStatus = data.getString("orderStatus");
                        // The empty branch keeps createdAt when ContentUtils.isContent accepts it.
                        // Any other value is replaced with an empty string before it reaches
                        // OrderDateilsItem.
                        if (ContentUtils.isContent(createdAt)){

                        }else {
                            createdAt = "";
                        }
                        //获取id
                        OrderDetailsActivity.this.childSaleOrderId = data.getString("childSaleOrderId");
                        //获取销售订单id
                        saleOrderId = data.getString("saleOrderId");
                        //获取订单类型
                        orderType = data.getString("orderType");
                        //获取子订单号
                        childSaleOrderNo = data.getString("childSaleOrderNo");
                        //获取订单号
                        saleOrderNo = data.getString("saleOrderNo");
                        //获取店铺id
                        shopId = data.getString("shopId");
                        //获取优惠金额
                        String money = "";
                        // The discount list itself is required. Only its first entry's money is
                        // used; later entries are ignored. If the list fails
                        // ContentUtils.isContent, or its first entry cannot be read, money keeps
                        // its initial value.
                        JSONArray orderDisCountVOList = data.getJSONArray("orderDisCountVOList");
                        boolean content = ContentUtils.isContent(orderDisCountVOList);
                        if (content){
                            try {
                                // get returns the raw value, and the concatenation turns a number
                                // such as 5 into "5".
                                money = "" + orderDisCountVOList.getJSONObject(0).get("money");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        //获取赠品
                        JSONArray orderGiftList = data.getJSONArray("orderGiftList");
                        // The gift array goes whole into OrderDateilsItem. initGifts turns it into
                        // list rows later, inside initView.
                        Logger.d("orderProductList",""+orderGiftList);
                        //获取配送商品信息
                        JSONArray orderProductListCharacterList = data.getJSONArray("newChildSaleOrderDetailVOList");
                        // Each entry of newChildSaleOrderDetailVOList that passes the checks below
                        // becomes one goods row, in array order.
                        Logger.d("orderProductList",""+orderProductListCharacterList);
                        //获取配送设置
                        JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
                        // supplyLeadTime and cutOffTime come from the shop's courier settings and
                        // are only forwarded to the refill screen. Both are required; a missing
                        // one aborts the parse.
                        supplyLeadTime = couriersSettingShop.getInt("supplyLeadTime");
                        cutOffTime = couriersSettingShop.getString("cutOffTime");
                        //获取配送产品品名，配送模式，配送状况，配送时间等信息
                        if (ContentUtils.isContent(orderProductListCharacterList)) {
                            // Loop over products. A JSONException from any field read outside the
                            // schedule loop stops the whole parse, since only the schedule loop
                            // has its own catch.
                            for (int i=0; i < orderProductListCharacterList.length(); i++){
                                JSONObject productListObject = null;
                                productListObject = orderProductListCharacterList.getJSONObject(i);
                                // Entries that fail ContentUtils.isContent are skipped, so the
                                // goods list can be shorter than the array, and the goods rows
                                // shift up to close the gap.
                                if (ContentUtils.isContent(productListObject)){
                                    String orderProductName = productListObject.getString("skuName");
                                    String orderProductImage = productListObject.getString("mainPicture");
                                    String orderProductNumber = productListObject.getString("totalNum");
                                    // skuCode is taken from the first product only; later products
                                    // never overwrite it.
                                    if (i == 0){
                                        skuCode = productListObject.getString("skuCode");
                                    }
                                    // orderScheduleEO must hold at least one entry, because index
                                    // 0 is read just below. An empty array throws there and aborts
                                    // the whole parse.
                                    JSONArray orderScheduleEO = orderProductListCharacterList.getJSONObject(i).getJSONArray("orderScheduleEO");
                                    JSONObject orderProductDateObject = orderProductListCharacterList.getJSONObject(i).getJSONObject("deliverySummaryVO");
                                    // The area name and area code come from the first schedule of
                                    // this product. The concatenation turns them into strings
                                    // before the content check.
                                    String areaName = "" + orderScheduleEO.getJSONObject(0).get("area");
                                    String areaCode = "" + orderScheduleEO.getJSONObject(0).get("areaCode");
                                    boolean areaNameCode = ContentUtils.isContent(areaName) && ContentUtils.isContent(areaCode);
                                    // When both area values pass ContentUtils.isContent, they go
                                    // into the static fields MainActivity.areaName,
                                    // MainActivity.area and MainActivity.addressId, which live
                                    // beyond this screen. With several products, the last product
                                    // that passes this check sets them.
                                    if (areaNameCode){
                                        MainActivity.areaName = areaName;
                                        MainActivity.area = areaCode;
                                        MainActivity.addressId = memberAddressId;
                                    }
                                    //配送时间和配送模式取最后一个排期的结果，每个商品只添加一条
                                    String orderProductDeliveryDate = "";
                                    // Both texts are overwritten for every schedule, so the row
                                    // keeps the result of the last schedule that parses. Example:
                                    // schedules of type "1" then "2" leave 配送模式：工作日配送 (delivery
                                    // mode: workdays).
                                    String orderModelAndDate = "";
                                    for (int j=0; j<orderScheduleEO.length(); j++){
                                        try {
                                            // -1 marks an unknown type. It matches no case of the
                                            // second switch, so orderModelAndDate keeps the
                                            // previous schedule's text, or its initial value for
                                            // the first schedule.
                                            int orderDeliveryModeType = -1;
                                            String orderDeliveryMode = orderScheduleEO.getJSONObject(j).getString("type");
                                            //获取子订单明细的id
                                            childSaleOrderDetailId = orderScheduleEO.getJSONObject(j).getString("childSaleOrderDetailId");
                                            // Map the schedule type string to an index: "1" to 0,
                                            // "2" to 1, "3" to 2 and "4" to 3. Any other string
                                            // leaves -1.
                                            switch (orderDeliveryMode) {
                                                case "1":
                                                    orderDeliveryModeType = 0;
                                                    break;
                                                case "2":
                                                    orderDeliveryModeType = 1;
                                                    break;
                                                case "3":
                                                    orderDeliveryModeType = 2;
                                                    break;
                                                case "4":
                                                    orderDeliveryModeType = 3;
                                                    break;
                                            }
                                            // 0 is daily delivery (天天送), 1 is workday delivery
                                            // (工作日配送), 2 is every other day (隔日送), and 3 is a
                                            // custom list of weekdays built from customSendRule.
                                            switch (orderDeliveryModeType) {
                                                case 0:
                                                    orderModelAndDate = "配送模式：天天送";
                                                    break;
                                                case 1:
                                                    orderModelAndDate = "配送模式：工作日配送";
                                                    break;
                                                case 2:
                                                    orderModelAndDate = "配送模式：隔日送";
                                                    break;
                                                case 3:
                                                    // customSendRule holds day numbers separated by "-",
                                                    // and selectDate converts each one. Example: "2-4-6"
                                                    // gives 配送模式： 周一,周三,周五 (Monday, Wednesday, Friday).
                                                    // Unlike the fixed modes, this text has a space
                                                    // after the colon.
                                                    String orderDate = ""+orderScheduleEO.getJSONObject(j).get("customSendRule");
                                                    String[] splitOrder = orderDate.split("-");
                                                    // k = 0 starts the text, and each later part is
                                                    // appended after a comma.
                                                    for (int k = 0; k < splitOrder.length; k++){
                                                        if (k==0){
                                                            orderModelAndDate = "配送模式： " + selectDate(splitOrder[k]);
                                                        }else {
                                                            orderModelAndDate += "," +selectDate(splitOrder[k]);
                                                        }
                                                    }
                                                    break;
                                            }
                                            // deliverySummaryVO is the same object for every
                                            // schedule of this product, so the date text is
                                            // rebuilt the same way on each pass.
                                            try {
                                                String deliveryStartDate = orderProductDateObject.getString("deliveryStartDate");
                                                String deliveryEndDate = orderProductDateObject.getString("deliveryEndDate");
                                                // If either date passes ContentUtils.isContent, the
                                                // range is shown as "start 至 end". Example: start A
                                                // and end B give "A 至 B". Otherwise the text is 已结束
                                                // (ended).
                                                if (ContentUtils.isContent(deliveryStartDate) || ContentUtils.isContent(deliveryEndDate)) {
                                                    orderProductDeliveryDate = deliveryStartDate + " 至 " + deliveryEndDate;
                                                } else {
                                                    orderProductDeliveryDate = "已结束";
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }

                                    }
                                    // One goods item per product. The constructor receives the
                                    // name, image, count, delivery date text and mode text, in
                                    // that order.
                                    orderGoodsListArraylists.add(new OrderDateilsItem.OrderGoodsList(orderProductName,orderProductImage,orderProductNumber,orderProductDeliveryDate,orderModelAndDate));
                                }
                            }
                        }
                        // Exactly one detail item is added per response, and initView and
                        // initGifts read index 0. It bundles the child order number, discount,
                        // paid amount, gifts, pay time and goods list.
                        orderLIstDetailArraylists.add(new OrderDateilsItem(childSaleOrderNo,money,realPayAmount,orderGiftList,createdAt,orderGoodsListArraylists));
                        // View work is posted with runOnUiThread. The runnable captures the local
                        // data object, which is why data must stay effectively final.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hide the overlay first, then build the screen. initView needs
                                // the filled lists, and initListener needs the views that initView
                                // looks up.
                                llOrderList.setVisibility(View.GONE);
                                initView();
                                initListener();
                                try {
                                    // getJSONArray throws when the key is absent or not an array.
                                    // The catch then hides the exchange block, its separator, all
                                    // six rows and all five row separators.
                                    exchangeReturnOrderVOList = data.getJSONArray("exchangeReturnOrderVOList");
                                    //判断有无换货单
                                    boolean content = ContentUtils.isContent(exchangeReturnOrderVOList);
                                    // For a list that passes the check, the block and its top
                                    // separator are shown before initRmDetails fills the rows.
                                    // Otherwise nothing changes here, and the block keeps its
                                    // layout visibility.
                                    if (content){
                                        llOrderDetailsRm.setVisibility(View.VISIBLE);
                                        vOrderDetailsRm.setVisibility(View.VISIBLE);
                                        initRmDetails();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    llOrderDetailsRm.setVisibility(View.GONE);
                                    vOrderDetailsRm.setVisibility(View.GONE);
                                    rlOrderDetailsRm1.setVisibility(View.GONE);
                                    rlOrderDetailsRm2.setVisibility(View.GONE);
                                    rlOrderDetailsRm3.setVisibility(View.GONE);
                                    rlOrderDetailsRm4.setVisibility(View.GONE);
                                    rlOrderDetailsRm5.setVisibility(View.GONE);
                                    rlOrderDetailsRm6.setVisibility(View.GONE);
                                    vOrderDetailsRm1.setVisibility(View.GONE);
                                    vOrderDetailsRm2.setVisibility(View.GONE);
                                    vOrderDetailsRm3.setVisibility(View.GONE);
                                    vOrderDetailsRm4.setVisibility(View.GONE);
                                    vOrderDetailsRm5.setVisibility(View.GONE);
                                }
                            }
                        });
                    }catch (Exception e){
                        // Any parse failure ends here, including a missing required field, and
                        // switches the overlay to the retry state. The goods list may be left
                        // cleared or partly filled.
                        e.printStackTrace();
                        noOrderList();
                    }
                }
            }
        });
        // This returns the list before the callback has run, so it holds the previous response's
        // item, or nothing on the first call. Neither onCreate nor the retry handler uses the
        // value.
        return orderLIstDetailArraylists;
    }

    /**
     * 加载失败时显示重试
     */
    private void noOrderList(){
        // Posted to the UI thread, because it is called from the network callback. It shows the
        // overlay and the retry button with 加载失败,请点击重试 (load failed, tap to retry). Tapping the
        // button runs getDatas again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llOrderList.setVisibility(View.VISIBLE);
                btnOrderList.setVisibility(View.VISIBLE);
                tvOrderList.setText("加载失败,请点击重试");
            }
        });
    }

    /**
     * 将星期编号转换为星期名称，未知编号原样返回
     */
    private String selectDate(String orderModelAndDate) {
        // Day numbers run from "1" for Sunday (周日) to "7" for Saturday (周六). Anything else, such
        // as "0" or "8", falls through the switch and is returned unchanged. Example: "4" returns
        // 周三 (Wednesday).
        switch (orderModelAndDate) {
            case "1":
                orderModelAndDate = "周日";
                break;
            case "2":
                orderModelAndDate = "周一";
                break;
            case "3":
                orderModelAndDate = "周二";
                break;
            case "4":
                orderModelAndDate = "周三";
                break;
            case "5":
                orderModelAndDate = "周四";
                break;
            case "6":
                orderModelAndDate = "周五";
                break;
            case "7":
                orderModelAndDate = "周六";
                break;
        }
        return orderModelAndDate;
    }

    /**
     * Fills the exchange and return rows from exchangeReturnOrderVOList, with one case per list
     * length from 0 to 6. Each case shows rows 1 to n and separators 1 to n - 1, sets the date and
     * product name from createdAt and skuName, and maps each entry's orderStatus. A length above 6
     * matches no case, and the rows stay as they were.
     */
    private void initRmDetails() {
        try {
            // The length is read once. The cases repeat the same steps with more rows instead of
            // looping, so row k always maps to entry k - 1.
            switch (exchangeReturnOrderVOList.length()) {
                // Empty list: hide the block, its top separator, all six rows and all five row
                // separators.
                case 0:
                    llOrderDetailsRm.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsRm, View.GONE);
                    vOrderDetailsRm.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm, View.GONE);
                    rlOrderDetailsRm1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.GONE);
                    rlOrderDetailsRm2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.GONE);
                    rlOrderDetailsRm3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.GONE);
                    rlOrderDetailsRm4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.GONE);
                    rlOrderDetailsRm5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.GONE);
                    rlOrderDetailsRm6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm6, View.GONE);
                    vOrderDetailsRm1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.GONE);
                    vOrderDetailsRm2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.GONE);
                    vOrderDetailsRm3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.GONE);
                    vOrderDetailsRm4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.GONE);
                    vOrderDetailsRm5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm5, View.GONE);
                    break;
                // One entry: row 1 only, with no separator, since separators sit between rows.
                case 1:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    // createdAt and skuName are shown as the server sends them, without
                    // reformatting. A missing key throws JSONException, which the catch at the end
                    // handles.
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    // The status is read twice: once for the content check and once for the
                    // switch. Only codes "1", "2" and "4" write this row's state label, as 进行中,
                    // 已完成 and 提前终止. For any other code the row label keeps its layout text.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Two entries: rows 1 and 2 with separator 1 between them. Entry 0 goes to row 1
                // and entry 1 to row 2.
                case 2:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    // Row 2 repeats the row 1 steps with index 1 and the ids ending in 2.
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    // Separator k is shown only when row k + 1 is also shown, so one separator
                    // sits between the two rows.
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    // Entry 0's status fills row 1's state label. Only "1", "2" and "4" change
                    // that row label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 1's status is mapped the same way into row 2's state label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Three entries: rows 1 to 3 and separators 1 and 2, with entries 0 to 2 in order.
                case 3:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    // Row 3 reads entry 2, the last index this case uses.
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    // Each of the three status blocks below maps one entry into its own row label,
                    // from entry 0 down to entry 2.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Row 2's state comes from entry 1.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Row 3's state comes from entry 2.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Four entries: rows 1 to 4 and separators 1 to 3, filled with entries 0 to 3 in
                // order.
                case 4:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    // Row 4 reads entry 3 with the ids ending in 4.
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    // Separator 3 sits between rows 3 and 4, the last pair shown for four entries.
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    // Entry 0's status fills row 1's label, as in the smaller cases.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 1's status fills row 2's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 2's status fills row 3's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 3's status fills row 4's state label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Five entries: rows 1 to 5 and separators 1 to 4. Row 6 and separator 5 keep
                // their current visibility.
                case 5:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    // Row 5 reads entry 4.
                    rlOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.VISIBLE);
                    tvOrderDetailsRmDate5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("createdAt"));
                    tvOrderDetailsRmGoodsName5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    // Separator 4 joins rows 4 and 5.
                    vOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.VISIBLE);
                    // Entry 0's status fills row 1's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 1's status fills row 2's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 2's status fills row 3's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 3's status fills row 4's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 4's status fills row 5's state label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState5.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState5.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState5.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Six entries, the most this block can show: every row and all five separators
                // become visible.
                case 6:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    rlOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.VISIBLE);
                    tvOrderDetailsRmDate5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("createdAt"));
                    tvOrderDetailsRmGoodsName5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("skuName"));
                    // Row 6 reads entry 5. It is the only row that needs a list of length 6.
                    rlOrderDetailsRm6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm6, View.VISIBLE);
                    tvOrderDetailsRmDate6.setText("" + exchangeReturnOrderVOList.getJSONObject(5).get("createdAt"));
                    tvOrderDetailsRmGoodsName6.setText("" + exchangeReturnOrderVOList.getJSONObject(5).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    vOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.VISIBLE);
                    // Separator 5 joins rows 5 and 6, and only this case shows it.
                    vOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm5, View.VISIBLE);
                    // Entry 0's status fills row 1's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 1's status fills row 2's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 2's status fills row 3's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 3's status fills row 4's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 4's status fills row 5's label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState5.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState5.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState5.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Entry 5, the last one shown, fills row 6's state label.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(5).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(5).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState6.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState6.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState6.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // On any exception the block and its top separator are hidden, which takes the rows
            // inside the block out of view. Labels that were already filled are not cleared.
            e.printStackTrace();
            llOrderDetailsRm.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llOrderDetailsRm, View.GONE);
            vOrderDetailsRm.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm, View.GONE);
            rlOrderDetailsRm1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.GONE);
            rlOrderDetailsRm2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.GONE);
            rlOrderDetailsRm3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.GONE);
            vOrderDetailsRm1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.GONE);
            vOrderDetailsRm2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.GONE);
        }
    }

    // <editor-fold desc="点击事件">

    @Override
    public void onClick(View v) {
        // VdsAgent.onClick receives every click before any other handling.
        VdsAgent.onClick(this, v);
        // Clicks for which DoubleClickUtil.isDoubleClick returns true are ignored before the id is
        // checked.
        if (DoubleClickUtil.isDoubleClick()) return;
        // The outer switch has only a default branch, so every id reaches the inner switch. Ids
        // that are not listed there do nothing.
        switch (v.getId()) {
            default:
                switch (v.getId()) {
                    // Cancelling needs confirmation first. The request itself is sent from that
                    // dialog's OK button.
                    case R.id.btn_order_details_cancel_the_order: // 取消订单
                        toastDialogCancelTheOrder();
                        break;
                    // Back arrow: finish returns to the previous screen without setting a result.
                    case R.id.iv_order_details_back:
                        finish();
                        break;
                    // Copies the order number shown on screen. Text that fails
                    // ContentUtils.isContent, or any exception while copying, shows 没获取到订单号,请刷新后重试
                    // (order number not available, refresh and retry) instead.
                    case R.id.btn_order_details_id: // 订单号
                        try {
                            if (ContentUtils.isContent(tvOrderDetailsId.getText())) {
                                //将文本内容放到系统剪贴板里。
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip holds the label text as plain text under the label
                                // tvOrderDetailsId. Success shows 复制成功 (copied).
                                ClipData mClipData = ClipData.newPlainText("tvOrderDetailsId", tvOrderDetailsId.getText() + "");
                                cm.setPrimaryClip(mClipData);
                                ContentUtils.showToast(getApplicationContext(), "复制成功");
                            } else ContentUtils.showToast(getApplicationContext(), "没获取到订单号,请刷新后重试");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ContentUtils.showToast(getApplicationContext(), "没获取到订单号,请刷新后重试");
                        }
                        break;
                    // Opens the order adjustment screen for childSaleOrderNo. getDatas sets that
                    // value from the response, not from the intent.
                    case R.id.rl_version_management: // 订单调整
                        Intent OrderAlter = new Intent(this, OrderAlterActivity.class);
                        OrderAlter.putExtra("childSaleOrderNo", childSaleOrderNo);
                        startActivity(OrderAlter);
                        break;
                    // Retry: show the overlay, hide the button and request the same childOrderNo
                    // again.
                    case R.id.btn_order_list:
                        llOrderList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
                        btnOrderList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(btnOrderList, View.GONE);
                        getDatas(childOrderNo);
                        break;
                    // Opens the action dialog. Its rows and OK button are wired inside
                    // toastDialog.
                    case R.id.tv_order_details_type:
                        toastDialog();
                        break;
                    // Row k opens entry k - 1. openRmOrderDetails reads exchangeChildOrderNo from
                    // that entry.
                    case R.id.rl_order_details_rm_1: //退换货订单详情
                        openRmOrderDetails(0);
                        break;
                    case R.id.rl_order_details_rm_2:
                        openRmOrderDetails(1);
                        break;
                    case R.id.rl_order_details_rm_3:
                        openRmOrderDetails(2);
                        break;
                    case R.id.rl_order_details_rm_4:
                        openRmOrderDetails(3);
                        break;
                    case R.id.rl_order_details_rm_5:
                        openRmOrderDetails(4);
                        break;
                    case R.id.rl_order_details_rm_6:
                        openRmOrderDetails(5);
                        break;
                }
                break;
        }
    }

    /**
     * Shows the bottom confirmation dialog for cancelling. Its OK button dismisses the dialog and
     * calls CancelTheOrder, and its cancel button only dismisses. ThreadUtil.runOnUiThread posts
     * the work; an exception while building the dialog is printed, and no dialog appears.
     */
    private void toastDialogCancelTheOrder() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(OrderDetailsActivity.this);
                    // The dialog view is inflated without a parent; setView then attaches it to
                    // the dialog.
                    final View accountView = View.inflate(OrderDetailsActivity.this, R.layout.cancel_the_order_dialog, null);
                    dialog.setView(accountView).create();
                    // show() returns the dialog. The window only exists after this call, so the
                    // gravity, width and background are set afterwards.
                    final AlertDialog show = dialog.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);

                    // The dialog sits at the bottom with the full display width and a transparent
                    // window background.
                    WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                    p.width = window.getWindowManager().getDefaultDisplay().getWidth();   //宽度设置为屏幕
                    window.setAttributes(p);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    final Button btSure = (Button) accountView.findViewById(R.id.btn_cancel_the_order_dialog_ok); // 确认取消订单
                    final Button btCancel = (Button) accountView.findViewById(R.id.btn_cancel_the_order_dialog_cancel); // 关闭对话框
                    btSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Dismiss first, so the dialog is gone before CancelTheOrder shows the
                            // overlay.
                            show.dismiss();
                            CancelTheOrder(); // 取消订单
                        }
                    });

                    btCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // </editor-fold>

    // <editor-fold desc="取消订单">

    private void CancelTheOrder() {
        // Called on the UI thread from the dialog, so the overlay is shown directly. The request
        // cancels by saleOrderNo, the parent order number from the response, not by the child
        // order number.
        llOrderList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/order-center/api/v1/applet/delivery/order/cancleTdAppFromApp?orderNo=" + saleOrderNo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: show 订单取消失败 (cancel failed) and hide the overlay, both posted
                // to the UI thread.
                e.printStackTrace();
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        llOrderList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A body that fails ContentUtils.isContent becomes an IOException, so the
                    // outer catch shows the same failure toast.
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        // This local jsonObject hides the field of the same name. The cancel
                        // response never replaces the stored detail response.
                        JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("CANCEL_THE_ORDER", "" + jsonObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The overlay is hidden before the result is read, so every
                                    // branch below leaves it hidden.
                                    llOrderList.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                                    // data must be readable as a boolean. true shows 订单取消成功
                                    // (cancelled) and finishes this screen; false shows the
                                    // failure toast and the screen stays.
                                    boolean data = jsonObject.getBoolean("data");
                                    if (data) {
                                        llOrderList.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                                        ContentUtils.showToast(getApplicationContext(), "订单取消成功");
                                        finish();
                                    } else {
                                        ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                                    }
                                } catch (JSONException e) {
                                    // When data is missing or cannot be read as a boolean, the
                                    // server's msg text is shown instead. If msg is missing too,
                                    // the error is only printed and no toast appears.
                                    e.printStackTrace();
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        ContentUtils.showToast(getApplicationContext(), msg);
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        throw new IOException("empty body");
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing the body, including the empty-body case
                    // above, shows the failure toast and hides the overlay.
                    e.printStackTrace();
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llOrderList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                            ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        }
                    });

                }

            }
        });
    }

    // </editor-fold>

    private void openRmOrderDetails(int position) {
        // Starts a new copy of this activity for the exchange or return entry at position. It
        // passes that entry's exchangeChildOrderNo as childOrderNo, plus the current customer
        // extras, so the new screen loads that child order itself. A position beyond the list
        // throws, the error is printed, and nothing opens.
        try {
            Intent OrderParent = new Intent(this, OrderDetailsActivity.class);
            // get returns the raw value and + "" turns it into a string, so a numeric order number
            // works as well.
            OrderParent.putExtra("childOrderNo", exchangeReturnOrderVOList.getJSONObject(position).get("exchangeChildOrderNo") + "");
            OrderParent.putExtra("status", orderStatus);
            OrderParent.putExtra("userName", userName);
            OrderParent.putExtra("phone", phone);
            OrderParent.putExtra("address", address);
            startActivity(OrderParent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows one goods row per item in the order (up to ten), hides the rest and fills in the shown rows.
    private void initGoods() {
        // Each case looks up the views of rows 1 to n only, so the view fields of higher rows stay
        // null until an order with that many goods loads. A size of 0 or above 10 matches no case;
        // the rows keep their layout visibility and the photo and label fields stay null.
        switch (orderGoodsListArraylists.size()) {
            // One item: row 1 is shown and rows 2 to 10 are hidden.
            case 1:
                // Any exception inside a case is printed and stops the filling at that point. Rows
                // already set stay as they are.
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    // Rows 2 to 10 are hidden in order. Their view fields are never looked up in
                    // this case.
                    llOrderDetailsGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.GONE);
                    llOrderDetailsGoods3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.GONE);
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // FrescoUtils loads the image URL into the drawee view, then the text labels
                    // follow. Example: productNumber "2" gives 数量: 共 2 件 (quantity: 2 in total).
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    // The date label gets the 配送时间： prefix (delivery time) before disTime;
                    // disTimeDetail is shown without a prefix.
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Two items: rows 1 and 2 are shown and filled from indexes 0 and 1; rows 3 to 10 are
            // hidden.
            case 2:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    // Row 2 uses the ids ending in 2. For every row, the lookup and the visibility
                    // change happen before any text is set.
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    // Rows 3 to 10 are hidden, since only two items exist.
                    llOrderDetailsGoods3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.GONE);
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    // Row 2 shows item 1, with the same prefixes as row 1.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Three items: rows 1 to 3 are shown and rows 4 to 10 are hidden.
            case 3:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    // Rows 4 to 10 are hidden, since only three items exist.
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    // Row 3 shows item 2.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Four items: rows 1 to 4 are shown and rows 5 to 10 are hidden.
            case 4:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    // Rows 5 to 10 are hidden for a four-item order.
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    // Row 4 shows item 3.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Five items: rows 1 to 5 are shown and rows 6 to 10 are hidden.
            case 5:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    // Rows 6 to 10 are hidden for a five-item order.
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    // Row 5 shows item 4.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Six items: rows 1 to 6 are shown and rows 7 to 10 are hidden.
            case 6:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    // Rows 7 to 10 are hidden for a six-item order.
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    // Row 6 shows item 5.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Seven items: rows 1 to 7 are shown and rows 8 to 10 are hidden.
            case 7:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    // Rows 8 to 10 are hidden for a seven-item order.
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    // Row 7 shows item 6.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Eight items: rows 1 to 8 are shown and rows 9 and 10 are hidden.
            case 8:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    // Only rows 9 and 10 are hidden for an eight-item order.
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    // Row 8 shows item 7.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Nine items: rows 1 to 9 are shown.
            case 9:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto9 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo9);
                    tvOrderDetailsGoodsName9 = (TextView) findViewById(R.id.tv_order_details_goods_name9);
                    tvOrderDetailsGoodsNum9 = (TextView) findViewById(R.id.tv_order_details_goods_num9);
                    tvOrderDetailsGoodsDate9 = (TextView) findViewById(R.id.tv_order_details_goods_date9);
                    tvOrderDetailsGoodsDay9 = (TextView) findViewById(R.id.tv_order_details_goods_day9);
                    llOrderDetailsGoods9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.VISIBLE);
                    // Row 10 is the only row hidden when there are nine items.
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                    // Row 9 shows item 8.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto9, orderGoodsListArraylists.get(8).productImag);
                    tvOrderDetailsGoodsName9.setText(orderGoodsListArraylists.get(8).productName);
                    tvOrderDetailsGoodsNum9.setText("数量: 共 " + orderGoodsListArraylists.get(8).productNumber + " 件");
                    tvOrderDetailsGoodsDate9.setText("配送时间：" + orderGoodsListArraylists.get(8).disTime);
                    tvOrderDetailsGoodsDay9.setText(orderGoodsListArraylists.get(8).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Ten items: every row is shown and none is hidden. An eleventh item matches no case
            // at all.
            case 10:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto9 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo9);
                    tvOrderDetailsGoodsName9 = (TextView) findViewById(R.id.tv_order_details_goods_name9);
                    tvOrderDetailsGoodsNum9 = (TextView) findViewById(R.id.tv_order_details_goods_num9);
                    tvOrderDetailsGoodsDate9 = (TextView) findViewById(R.id.tv_order_details_goods_date9);
                    tvOrderDetailsGoodsDay9 = (TextView) findViewById(R.id.tv_order_details_goods_day9);
                    llOrderDetailsGoods9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.VISIBLE);
                    // Row 10's ids end in 10, the highest suffix in the layout.
                    sdOrderDetailsGoodsPhoto10 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo10);
                    tvOrderDetailsGoodsName10 = (TextView) findViewById(R.id.tv_order_details_goods_name10);
                    tvOrderDetailsGoodsNum10 = (TextView) findViewById(R.id.tv_order_details_goods_num10);
                    tvOrderDetailsGoodsDate10 = (TextView) findViewById(R.id.tv_order_details_goods_date10);
                    tvOrderDetailsGoodsDay10 = (TextView) findViewById(R.id.tv_order_details_goods_day10);
                    llOrderDetailsGoods10.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.VISIBLE);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto9, orderGoodsListArraylists.get(8).productImag);
                    tvOrderDetailsGoodsName9.setText(orderGoodsListArraylists.get(8).productName);
                    tvOrderDetailsGoodsNum9.setText("数量: 共 " + orderGoodsListArraylists.get(8).productNumber + " 件");
                    tvOrderDetailsGoodsDate9.setText("配送时间：" + orderGoodsListArraylists.get(8).disTime);
                    tvOrderDetailsGoodsDay9.setText(orderGoodsListArraylists.get(8).disTimeDetail);
                    // Row 10 shows item 9, the last index this method reads.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto10, orderGoodsListArraylists.get(9).productImag);
                    tvOrderDetailsGoodsName10.setText(orderGoodsListArraylists.get(9).productName);
                    tvOrderDetailsGoodsNum10.setText("数量: 共 " + orderGoodsListArraylists.get(9).productNumber + " 件");
                    tvOrderDetailsGoodsDate10.setText("配送时间：" + orderGoodsListArraylists.get(9).disTime);
                    tvOrderDetailsGoodsDay10.setText(orderGoodsListArraylists.get(9).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Opens the bottom dialog that picks return, replace, refill or stop. Tapping a row records
     * the choice in clickOrderStatus and highlights that row; OK then acts on the choice. Both the
     * back icon and the cancel button just close the dialog. ThreadUtil.runOnUiThread posts the
     * work, and an exception while building the dialog is printed.
     */
    private void toastDialog() {
        // 选择订单操作(退奶/换奶/续订/停奶)的弹框
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset before each opening, so a choice from an earlier dialog cannot carry
                    // over. If no row is tapped, OK only dismisses.
                    clickOrderStatus = 0;
                    AlertDialog.Builder  builder = new AlertDialog.Builder(OrderDetailsActivity.this);
                    // The dialog view is inflated without a parent. Its rows and check marks are
                    // final locals, so the listeners below can reach them.
                    View view = View.inflate(OrderDetailsActivity.this, R.layout.dialog_order_type, null);

                    final ImageView   ivDialogOrderTypeBack = (ImageView) view.findViewById(R.id.iv_dialog_order_type_back);
                    // Each option is a row plus a check mark image: return, in (replace), continue
                    // (refill) and stop.
                    final RelativeLayout   rlDialogOrderTypeReturn = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_return);
                    final ImageView   ivDialogOrderTypeReturnClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_return_click);
                    final RelativeLayout   rlDialogOrderTypeIn = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_in);
                    final ImageView   ivDialogOrderTypeInClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_in_click);
                    final RelativeLayout   rlDialogOrderTypeContinue = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_continue);
                    final ImageView   ivDialogOrderTypeContinueClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_continue_click);
                    final RelativeLayout   rlDialogOrderTypeStop = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_stop);
                    final ImageView   ivDialogOrderTypeStopClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_stop_click);

                    final Button   btnDialogOrderTypeCancel = (Button) view.findViewById(R.id.btn_dialog_order_type_cancel);
                    final Button   btnDialogOrderTypeOk = (Button) view.findViewById(R.id.btn_dialog_order_type_ok);

                    // setView is called before show(), so the inflated view is part of the dialog
                    // when it appears.
                    builder.setView(view).create();
                    // 在调用Show之前调用setView()
                    final AlertDialog show = builder.show();
                    // Window layout: bottom of the screen, full display width and a transparent
                    // background, all set after show(), once the window exists.
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(layoutParams);
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    ivDialogOrderTypeBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The back icon closes the dialog without acting on any choice.
                            show.dismiss();
                        }
                    });

                    // 退奶
                    rlDialogOrderTypeReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Return selected: store 0x01, highlight this row with dialog_color,
                            // reset the other three rows to colorDefault and show only this row's
                            // check mark. The other three listeners follow the same pattern with
                            // their own value.
                            clickOrderStatus = 0x01;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);
                        }
                    });

                    // 换奶
                    rlDialogOrderTypeIn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Replace selected: store 0x02 and mark only this row.
                            clickOrderStatus = 0x02;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeInClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);
                        }
                    });

                    // 续订
                    rlDialogOrderTypeContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Refill selected: store 0x03 and mark only this row.
                            clickOrderStatus = 0x03;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);

                        }
                    });

                    // 停奶
                    rlDialogOrderTypeStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Stop selected: store 0x04. The other rows are reset in a different
                            // order than in the other listeners, but the result is the same.
                            clickOrderStatus = 0x04;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.VISIBLE);
                        }
                    });

                    btnDialogOrderTypeCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Cancel closes without acting. The choice stays in clickOrderStatus
                            // until the next opening resets it.
                            show.dismiss();
                        }
                    });

                    btnDialogOrderTypeOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Acts on the last row tapped. After the switch, show.dismiss() runs
                            // for every choice, so the dialog closes even when a toast or the
                            // refund notice is shown instead.
                            switch (clickOrderStatus) {
                                case 0x01:
                                    // refund equal to "1" blocks return and opens
                                    // toastIsDoubleMoonMilkDialog. Otherwise only an order with
                                    // orderStatus "1" may go on; any other status shows 该订单无法退奶
                                    // (this order cannot return milk).
                                    if ("1".equals(refund)) {
                                        // 提示不可退奶
                                        toastIsDoubleMoonMilkDialog();
                                    } else {
                                        if ("1".equals(orderStatus)) {
                                            // ReturnMilkActivity gets the order numbers and ids as
                                            // strings. The "" + prefix turns a null field into the
                                            // text null. orderType is passed as it is.
                                            Intent intent = new Intent(OrderDetailsActivity.this, ReturnMilkActivity.class);
                                            intent.putExtra("childSaleOrderNo",""+childSaleOrderNo);
                                            intent.putExtra("saleOrderNo",""+saleOrderNo);
                                            intent.putExtra("saleOrderId",""+saleOrderId);
                                            intent.putExtra("childSaleOrderId",""+childSaleOrderId);
                                            intent.putExtra("orderType",orderType);
                                            startActivity(intent);
                                            show.dismiss();
                                        } else {
                                            ContentUtils.showToast(getApplicationContext(),"该订单无法退奶");
                                        }
                                    }
                                    break;
                                case 0x02:
                                    // Replace uses the same refund and status checks as return,
                                    // with 该订单无法更换奶品 (this order cannot replace the milk) as the
                                    // refusal text.
                                    if ("1".equals(refund)) {
                                        // 提示不可换奶
                                        toastIsDoubleMoonMilkDialog();
                                    } else {
                                        if ("1".equals(orderStatus)) {
                                            Intent intent = new Intent(OrderDetailsActivity.this, ReplaceMilkActivity.class);
                                            intent.putExtra("childSaleOrderNo",""+childSaleOrderNo);
                                            intent.putExtra("saleOrderNo",""+saleOrderNo);
                                            intent.putExtra("saleOrderId",""+saleOrderId);
                                            intent.putExtra("childSaleOrderId",""+childSaleOrderId);
                                            intent.putExtra("phone",""+phone);
                                            intent.putExtra("shopId",""+shopId);
                                            intent.putExtra("shopCode",""+shopCode);
                                            // addressId is sent only when memberAddressId passes
                                            // ContentUtils.isContent. membersId is always sent,
                                            // even when it is null.
                                            if (ContentUtils.isContent(memberAddressId)) {
                                                intent.putExtra("addressId",memberAddressId);
                                            }
                                            intent.putExtra("membersId",memberId);
                                            startActivity(intent);
                                        } else {
                                            ContentUtils.showToast(getApplicationContext(),"该订单无法更换奶品");
                                        }
                                    }
                                    break;
                                // Refill has no refund check and no status check. It clears
                                // goodsItem and goodsItems, blanks activityId, couponId,
                                // couponPrice and couponLoggerId, and finishes
                                // SettlementCenterActivity.activity when that static reference
                                // passes ContentUtils.isContent, all before starting
                                // RefillMilkActivity.
                                case 0x03:
                                    // 清空购物车及活动、优惠券信息
                                    goodsItem.clear();
                                    goodsItems.clear();
                                    activityId = "";
                                    couponId = "";
                                    couponPrice = "";
                                    couponLoggerId = "";
                                    if (ContentUtils.isContent(SettlementCenterActivity.activity)) {
                                        SettlementCenterActivity.activity.finish();
                                    }

                                    // 进行续订
                                    Intent intent = new Intent(OrderDetailsActivity.this,RefillMilkActivity.class);
                                    // The whole detail response goes over as JSON text, together
                                    // with the customer extras and the delivery settings. If
                                    // jsonObject were null, the text would read null.
                                    intent.putExtra("jsonObject",""+jsonObject);
                                    intent.putExtra("userName",""+userName);
                                    intent.putExtra("phone",""+phone);
                                    intent.putExtra("address",""+address);
                                    intent.putExtra("supplyLeadTime", supplyLeadTime);
                                    intent.putExtra("cutOffTime",cutOffTime);
                                    startActivity(intent);

                                    break;
                                case 0x04:
                                    // Stop requires orderStatus "1" but ignores refund. Otherwise
                                    // 该订单无法停奶 (this order cannot stop) is shown.
                                    if ("1".equals(orderStatus)) {
                                        Intent intent1 = new Intent(OrderDetailsActivity.this, StopMilkActivity.class);
                                        intent1.putExtra("childSaleOrderNo", "" + childSaleOrderNo);
                                        intent1.putExtra("saleOrderNo", "" + saleOrderNo);
                                        intent1.putExtra("saleOrderId", "" + saleOrderId);
                                        intent1.putExtra("childSaleOrderId", "" + childSaleOrderId);
                                        intent1.putExtra("phone", "" + phone);
                                        intent1.putExtra("shopId", "" + shopId);
                                        startActivity(intent1);
                                    } else {
                                        ContentUtils.showToast(getApplicationContext(),"该订单无法停奶");
                                    }
                                    break;

                            }
                            // Closes the dialog for every choice, including 0 when no row was
                            // tapped.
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
     * 提示不能退奶
     */
    private void toastIsDoubleMoonMilkDialog() {
        // Shows the is_double_moon_milk_dialog notice as a bottom, full-width dialog with a
        // transparent background. It is called from the OK handler in toastDialog, which dismisses
        // the action dialog right after, so this notice stays on screen alone.
        try {
            AlertDialog.Builder   builder = new AlertDialog.Builder(OrderDetailsActivity.this);
            View view = View.inflate(OrderDetailsActivity.this, R.layout.is_double_moon_milk_dialog, null);

            builder.setView(view).create();
            // 在调用Show之前调用setView()
            final AlertDialog show = builder.show();
            // The window settings come after show(), once the window exists.
            Window window = show.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 这里就是弹框中的控件了

            final ImageButton ibDoubleMoonMilkDialogOut = (ImageButton) view.findViewById(R.id.ib_is_double_moon_milk_dialog_out);

            // Both the OK button and the close image button only dismiss the notice; nothing else
            // changes.
            final Button btnIsDoubleMoonMilkDialogOk = (Button) view.findViewById(R.id.btn_is_double_moon_milk_dialog_ok);

            btnIsDoubleMoonMilkDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    show.dismiss();
                }
            });

            ibDoubleMoonMilkDialogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    show.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 显示订单的赠品列表
     */
    private void initGifts() {
        // Runs inside initView and needs the single OrderDateilsItem from getDatas. When the list
        // fails ContentUtils.isContent, the gift list view is neither looked up nor shown.
        if (ContentUtils.isContent(orderLIstDetailArraylists)) {

            // 礼品的集合
            JSONArray orderGiftList = orderLIstDetailArraylists.get(0).orderGiftList;

            // The list view is looked up only when there is data to show.
            ptrLvOrderDetailsGifts = (MyListView) findViewById(R.id.ptr_lv_order_details_gifts);

                    // Each gift becomes one row. A gift that throws is printed and skipped, for
                    // example one missing imageUrl or total, and the loop goes on. Rows are
                    // appended to orderDetailsGiftsListItemsArraylists.
                    for (int i = 0; i < orderGiftList.length(); i++) {
                        try {
                            String giftName;

                            // type 为 3 时显示积分
                            if ("3".equals(orderGiftList.getJSONObject(i).get("type") + "")) {
                                // Gifts of type "3" show 积分 (points) instead of their giftName.
                                // Example: type 3 with total 100 gives a row named 积分 with total
                                // 100.
                                giftName = "积分";
                            } else {
                                giftName = orderGiftList.getJSONObject(i).get("giftName") + "";
                            }

                            // imageUrl and total are read with get, so a missing one throws and
                            // the gift is skipped. The + "" turns numbers into text.
                            String imageUrl = orderGiftList.getJSONObject(i).get("imageUrl") + "";
                            String total = orderGiftList.getJSONObject(i).get("total") + "";
                            orderDetailsGiftsListItemsArraylists.add(new OrderDetailsGiftsLIstViewItem(imageUrl, total,giftName));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The list is shown even when no gift was added; the adapter then gets an
                    // empty list.
                    ptrLvOrderDetailsGifts.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) ptrLvOrderDetailsGifts, View.VISIBLE);
                    // A new adapter is created on each call, with the application context and the
                    // accumulated gift rows.
                    orderDetailGiftsListViewAdapter = new OrderDetailGiftsListViewAdapter(getApplicationContext(),orderDetailsGiftsListItemsArraylists);
                    ptrLvOrderDetailsGifts.setAdapter(orderDetailGiftsListViewAdapter);

            }

        }
};
