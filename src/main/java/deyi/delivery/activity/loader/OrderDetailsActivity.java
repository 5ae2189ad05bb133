package deyi.delivery.activity.loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.OrderDateilsItem;
import deyi.delivery.adapter.OrderDetailGiftsListViewAdapter;
import deyi.delivery.adapter.OrderDetailsGiftsLIstViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.view.MListView;
import deyi.delivery.view.MyListView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen showing one child order. The opening intent supplies childOrderNo, userName, phone and
 * address; the rest of the order comes from getDatas.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String address, childOrderNo, childSaleOrderDetailId, childSaleOrderId, childSaleOrderNo,
            cutOffTime, memberAddressId, memberId, orderStatus, orderType, phone, refund,
            saleOrderId, saleOrderNo, shopCode, shopId, skuCode, userName;
    private int clickOrderStatus;
    private ImageView ivOrderDetailsBack;
    private TextView tvOrderDetailsType, tvOrderDetailsRmDate1, tvOrderDetailsRmDate2, tvOrderDetailsRmDate3,
            tvOrderDetailsRmDate4, tvOrderDetailsRmDate5, tvOrderDetailsRmDate6,
            tvOrderDetailsRmGoodsName1, tvOrderDetailsRmGoodsName2, tvOrderDetailsRmGoodsName3,
            tvOrderDetailsRmGoodsName4, tvOrderDetailsRmGoodsName5, tvOrderDetailsRmGoodsName6,
            tvOrderDetailsRmState1, tvOrderDetailsRmState2, tvOrderDetailsRmState3,
            tvOrderDetailsRmState4, tvOrderDetailsRmState5, tvOrderDetailsRmState6, tvOrderDetailsState,
            tvOrderDetailsId, tvOrderDetailsDiscounts, tvOrderDetailsMoney, tvOrderDetailsDate,
            tvOrderDetailsCancelTheOrderTime, tvOrderName, tvOrderPhone,
            tvOrderCommunity, tvOrderDetailsGoodsName, tvOrderDetailsGoodsDate, tvOrderDetailsGoodsDay, tvOrderDetailsGoodsNum,
            tvOrderDetailsGoodsName2, tvOrderDetailsGoodsDate2, tvOrderDetailsGoodsDay2, tvOrderDetailsGoodsNum2,
            tvOrderDetailsGoodsName3, tvOrderDetailsGoodsDate3, tvOrderDetailsGoodsDay3, tvOrderDetailsGoodsNum3,
            tvOrderDetailsGoodsName4, tvOrderDetailsGoodsDate4, tvOrderDetailsGoodsDay4, tvOrderDetailsGoodsNum4,
            tvOrderDetailsGoodsName5, tvOrderDetailsGoodsDate5, tvOrderDetailsGoodsDay5, tvOrderDetailsGoodsNum5,
            tvOrderDetailsGoodsName6, tvOrderDetailsGoodsDate6, tvOrderDetailsGoodsDay6, tvOrderDetailsGoodsNum6,
            tvOrderDetailsGoodsName7, tvOrderDetailsGoodsDate7, tvOrderDetailsGoodsDay7, tvOrderDetailsGoodsNum7,
            tvOrderDetailsGoodsName8, tvOrderDetailsGoodsDate8, tvOrderDetailsGoodsDay8, tvOrderDetailsGoodsNum8,
            tvOrderDetailsGoodsName9, tvOrderDetailsGoodsDate9, tvOrderDetailsGoodsDay9, tvOrderDetailsGoodsNum9,
            tvOrderDetailsGoodsName10, tvOrderDetailsGoodsDate10, tvOrderDetailsGoodsDay10, tvOrderDetailsGoodsNum10, tvOrderList;
    private LinearLayout llOrderList, llOrderDetailsRm, llOrderDetailsGoods, llOrderDetailsGoods2, llOrderDetailsGoods3, llOrderDetailsGoods4,
            llOrderDetailsGoods5, llOrderDetailsGoods6, llOrderDetailsGoods7, llOrderDetailsGoods8, llOrderDetailsGoods9, llOrderDetailsGoods10,
            llOrderDetailsGifts, llOrderDetailsPayUnpaid;
    private Button btnOrderDetailsId, btnOrderDetailsCancelTheOrder, btnOrderDetailsPay, btnOrderList;
    private RelativeLayout rlOrderDetailsRm1, rlOrderDetailsRm2, rlOrderDetailsRm3,
            rlOrderDetailsRm4, rlOrderDetailsRm5, rlOrderDetailsRm6, rlVersionManagement;
    private View vOrderDetailsRm1, vOrderDetailsRm2, vOrderDetailsRm3,
            vOrderDetailsRm4, vOrderDetailsRm5, vOrderDetailsRm;
    private MListView mLvOrderDetailsGoodsItem;
    private MyListView ptrLvOrderDetailsGifts;
    private OrderDetailGiftsListViewAdapter orderDetailGiftsListViewAdapter;
    private JSONObject jsonObject;
    private JSONArray exchangeReturnOrderVOList;
    private SimpleDraweeView sdOrderDetailsGoodsPhoto, sdOrderDetailsGoodsPhoto2,
            sdOrderDetailsGoodsPhoto3, sdOrderDetailsGoodsPhoto4, sdOrderDetailsGoodsPhoto5,
            sdOrderDetailsGoodsPhoto6, sdOrderDetailsGoodsPhoto7, sdOrderDetailsGoodsPhoto8,
            sdOrderDetailsGoodsPhoto9, sdOrderDetailsGoodsPhoto10;
    private ProgressBar pbOrderList;
    private int supplyLeadTime;

    private ArrayList<OrderDateilsItem> orderLIstDetailArraylists = new ArrayList<>();
    private ArrayList<OrderDateilsItem.OrderGoodsList> orderGoodsListArraylists = new ArrayList<>();
    private ArrayList<OrderDetailsGiftsLIstViewItem> orderDetailsGiftsListItemsArraylists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        //从上一个界面传过来的数据
        childOrderNo = getIntent().getStringExtra("childOrderNo");
        // userName, phone and address are shown exactly as passed. They are only read here, and a
        // missing extra leaves the field null.
        userName = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        pbOrderList = (ProgressBar) findViewById(R.id.pb_order_list);
        llOrderList = (LinearLayout) findViewById(R.id.ll_order_list);
        tvOrderList = (TextView) findViewById(R.id.tv_order_list);
        btnOrderList = (Button) findViewById(R.id.btn_order_list);
        // While loading, the loading panel is visible and the retry button is hidden. Each
        // setVisibility is followed by VdsAgent.onSetViewVisibility with the same view and value;
        // keep the two calls paired whenever visibility changes.
        llOrderList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
        btnOrderList.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnOrderList, View.GONE);

        //订单初始数据
        getDatas(childOrderNo);
        // initWindow runs right after getDatas is started, so it must not depend on the order data
        // being present yet.
        initWindow();
    }

    /**
     * 监听按钮点击事件
     */
    private void initListener() {
        ivOrderDetailsBack.setOnClickListener(this);
        rlVersionManagement.setOnClickListener(this);
        tvOrderDetailsType.setOnClickListener(this);
        btnOrderDetailsId.setOnClickListener(this);
        rlOrderDetailsRm1.setOnClickListener(this);
        rlOrderDetailsRm2.setOnClickListener(this);
        rlOrderDetailsRm3.setOnClickListener(this);
        rlOrderDetailsRm4.setOnClickListener(this);
        rlOrderDetailsRm5.setOnClickListener(this);
        rlOrderDetailsRm6.setOnClickListener(this);
        btnOrderDetailsCancelTheOrder.setOnClickListener(this);
        btnOrderList.setOnClickListener(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {

        ivOrderDetailsBack = (ImageView) findViewById(R.id.iv_order_details_back);
        tvOrderDetailsType = (TextView) findViewById(R.id.tv_order_details_type);
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        tvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        tvOrderCommunity = (TextView) findViewById(R.id.tv_order_community);
        // These are the values passed in the intent, not values taken from the loaded order.
        tvOrderName.setText(userName);
        tvOrderPhone.setText(phone);
        tvOrderCommunity.setText(address);

        llOrderDetailsRm = (LinearLayout) findViewById(R.id.ll_order_details_rm);
        vOrderDetailsRm = (View) findViewById(R.id.v_order_details_rm);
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
        vOrderDetailsRm1 = (View) findViewById(R.id.v_order_details_rm_1);
        vOrderDetailsRm2 = (View) findViewById(R.id.v_order_details_rm_2);
        vOrderDetailsRm3 = (View) findViewById(R.id.v_order_details_rm_3);
        vOrderDetailsRm4 = (View) findViewById(R.id.v_order_details_rm_4);
        vOrderDetailsRm5 = (View) findViewById(R.id.v_order_details_rm_5);
        tvOrderDetailsRmState1 = (TextView) findViewById(R.id.tv_order_details_rm_state_1);
        tvOrderDetailsRmState2 = (TextView) findViewById(R.id.tv_order_details_rm_state_2);
        tvOrderDetailsRmState3 = (TextView) findViewById(R.id.tv_order_details_rm_state_3);
        tvOrderDetailsRmState4 = (TextView) findViewById(R.id.tv_order_details_rm_state_4);
        tvOrderDetailsRmState5 = (TextView) findViewById(R.id.tv_order_details_rm_state_5);
        tvOrderDetailsRmState6 = (TextView) findViewById(R.id.tv_order_details_rm_state_6);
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
        // initGoods and initGifts run before the status, money and button views below are bound.
        // Anything they do must not touch those fields.
        initGoods();
        initGifts();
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
        // Only the first detail entry is shown. On an empty list, get(0) throws before any setText
        // runs, so none of the four fields change. The catch keeps that from ending the method,
        // and the status switch below still runs.
        try {
            tvOrderDetailsId.setText(orderLIstDetailArraylists.get(0).id);
            tvOrderDetailsDiscounts.setText(orderLIstDetailArraylists.get(0).deductMoney);
            tvOrderDetailsMoney.setText(orderLIstDetailArraylists.get(0).money);
            tvOrderDetailsDate.setText(orderLIstDetailArraylists.get(0).payTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A switch on a null String throws a NullPointerException, so this check has to stay ahead
        // of the switch.
        if (ContentUtils.isContent(orderStatus)) {
            switch (orderStatus) {
                // Status codes are compared as exact strings, so "00" or " 1" match no case. "0"
                // is the only status that hides tvOrderDetailsType and shows the pay/unpaid panel.
                // Every other listed code shows tvOrderDetailsType and hides that panel.
                case "0":
                    tvOrderDetailsType.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.GONE);
                    llOrderDetailsPayUnpaid.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.VISIBLE);
                    tvOrderDetailsState.setText("待支付");
                    break;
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
                // The handled codes are "0", "1", "2", "20", "4" and "11". Any other value, for
                // example "3", falls to default.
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
                case "11":
                    tvOrderDetailsType.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvOrderDetailsType, View.VISIBLE);
                    llOrderDetailsPayUnpaid.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsPayUnpaid, View.GONE);
                    tvOrderDetailsState.setText("已取消");
                    break;
                // An unhandled status changes neither visibility nor the status text. Those views
                // keep their previous or layout-defined state.
                default:
                    break;
            }
        }
    }

};
