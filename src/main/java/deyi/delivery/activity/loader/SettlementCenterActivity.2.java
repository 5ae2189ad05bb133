package deyi.delivery.activity.loader;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.SettlementGiftListViewAdapter;
import deyi.delivery.adapter.SettlementGiftListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.view.MListView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementCenterActivity extends BaseActivity implements
        View.OnClickListener {

    private String cfAddress;
    private String realPayAmount;
    private String jsonObject;

    private RelativeLayout rlGoodsOrderDetailMilkCardDeductionResult;
    private RelativeLayout rlGoodsOrderDetailCouponsResult;
    private TextView tvGoodsMoney;
    private TextView tvGoodsDetailSum;
    private TextView tvGoodsDetailMoneySum;
    private ImageView ivGoodsOrderDetailAdd;
    private TextView tvGoodsOrderDetailAdd;
    private ImageView ivGoodsOrderDetailBack;
    private TextView tvGoodsOrderDetailAddress;
    private RelativeLayout rlGoodsOrderDetailFavourableActivity;
    private TextView tvGoodsOrderDetailFavourableActivity;
    private TextView tvGoodsOrderDetailFavourableActivityName;
    private TextView tvGoodsOrderDetailFavourableActivityContent;
    private ImageView ivGoodsOrderDetailFavourableActivitySkip;
    private View vGoodsOrderDetailFavourableActivity;
    private TextView tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk;
    private TextView tvGoodsOrderDetailFavourableActivityMoney;
    private View vGoodsOrderDetailFavourableActivityMoney;
    private TextView tvGoodsOrderDetailCouponsResult;
    private TextView tvGoodsOrderDetailMilkCardDeductionResult;
    private Button btnGoodsDetailOrderOk;
    private TextView tvGoodsOrderDetailSumMoney;
    private EditText etGoodsOrderDetailBuyersNote;
    private MListView mlvGoodsOrderDetailGiftsResult;
    private LinearLayout llGoodsOrderDetailGiftsResult;
    private RelativeLayout rlGoodsOrderDetailFavourableActivityMoney;
    private ProgressBar pbSettlementCenter;

    private JSONObject newJsonObject;

    private ArrayList<SettlementGiftListViewItem> settlementGiftListViewAdapterList;

    /**
     * Binds all views, then fills them from cfAddress and jsonObject. Both fields must be set
     * before this runs. Gifts are appended to settlementGiftListViewAdapterList, so that list must
     * be non-null, and a second call would list every gift twice.
     */
    private void initView() {
        rlGoodsOrderDetailMilkCardDeductionResult = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_milk_card_deduction_result);
        rlGoodsOrderDetailCouponsResult = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_coupons_result);
        tvGoodsMoney = (TextView) findViewById(R.id.tv_goods_money);
        tvGoodsDetailSum = (TextView) findViewById(R.id.tv_goods_detail_sum);
        tvGoodsDetailMoneySum = (TextView) findViewById(R.id.tv_goods_detail_money_sum);
        ivGoodsOrderDetailAdd = (ImageView) findViewById(R.id.iv_goods_order_detail_add);
        tvGoodsOrderDetailAdd = (TextView) findViewById(R.id.tv_goods_order_detail_add);
        ivGoodsOrderDetailBack = (ImageView) findViewById(R.id.iv_goods_order_detail_back);
        tvGoodsOrderDetailAddress = (TextView) findViewById(R.id.tv_goods_order_detail_address);
        rlGoodsOrderDetailFavourableActivity = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivity = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivityName = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_name);
        tvGoodsOrderDetailFavourableActivityContent = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_content);
        ivGoodsOrderDetailFavourableActivitySkip = (ImageView) findViewById(R.id.iv_goods_order_detail_favourable_activity_skip);
        vGoodsOrderDetailFavourableActivity = findViewById(R.id.v_goods_order_detail_favourable_activity);
        tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_is_double_moon_milk);
        tvGoodsOrderDetailFavourableActivityMoney = (TextView) findViewById(R.id.tv_goods_order_detail_favourable_activity_money);
        vGoodsOrderDetailFavourableActivityMoney = findViewById(R.id.v_goods_order_detail_favourable_activity_money);
        tvGoodsOrderDetailCouponsResult = (TextView) findViewById(R.id.tv_goods_order_detail_coupons_result);
        tvGoodsOrderDetailMilkCardDeductionResult = (TextView) findViewById(R.id.tv_goods_order_detail_milk_card_deduction_result);
        btnGoodsDetailOrderOk = (Button) findViewById(R.id.btn_goods_detail_order_ok);
        tvGoodsOrderDetailSumMoney = (TextView) findViewById(R.id.tv_goods_order_detail_sum_money);
        rlGoodsOrderDetailFavourableActivityMoney = (RelativeLayout) findViewById(R.id.rl_goods_order_detail_favourable_activity_money);
        etGoodsOrderDetailBuyersNote = (EditText) findViewById(R.id.et_goods_order_detail_buyers_note);
        mlvGoodsOrderDetailGiftsResult = (MListView) findViewById(R.id.mlv_goods_order_detail_gifts_result);
        llGoodsOrderDetailGiftsResult = (LinearLayout) findViewById(R.id.ll_goods_order_detail_gifts_result);
        pbSettlementCenter = (ProgressBar) findViewById(R.id.pb_settlement_center);
        if (ContentUtils.isContent(cfAddress)) {
            tvGoodsOrderDetailAddress.setText(cfAddress);
        }
        try {
            if (ContentUtils.isContent(jsonObject)) {
                newJsonObject = new JSONObject(jsonObject);
                JSONObject data = newJsonObject.getJSONObject("data");
                // A missing "totalMoney" or "realPayAmount" throws JSONException into the outer
                // catch. The rest of the screen then keeps its layout defaults.
                Object totalMoney = data.get("totalMoney");
                // Appending "" turns a JSON null into the text "null", which is then shown as the
                // amount.
                realPayAmount = data.get("realPayAmount") + "";
                tvGoodsOrderDetailSumMoney.setText("¥ " + totalMoney);
                tvGoodsDetailMoneySum.setText(realPayAmount);
                tvGoodsMoney.setText("¥ " + realPayAmount);
                try {
                    String discountTotalAmount = data.get("discountTotalAmount") + "";
                    // A non-numeric value, including the text "null" produced by the + "" above,
                    // throws NumberFormatException. The inner catch does not handle it, so the
                    // outer catch ends the method and skips the gift and goods sections.
                    if (Double.parseDouble(discountTotalAmount) > 0) {//折扣金额如果是0的话，隐藏
                        rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.VISIBLE);
                        // Each visibility change is repeated to VdsAgent so the tracking SDK sees
                        // it. Keep every setVisibility paired with its call.
                        VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.VISIBLE);
                        vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.VISIBLE);
                        // Shows the amount as received, e.g. "5.5" becomes "-  ¥5.5".
                        tvGoodsOrderDetailFavourableActivityMoney.setText("-  ¥" + discountTotalAmount);
                    } else {
                        rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.GONE);
                        vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.GONE);
                    }
                } catch (JSONException e) {
                    // No discount field hides both the discount row and its divider, the same as a
                    // zero discount.
                    e.printStackTrace();
                    rlGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlGoodsOrderDetailFavourableActivityMoney, View.GONE);
                    vGoodsOrderDetailFavourableActivityMoney.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vGoodsOrderDetailFavourableActivityMoney, View.GONE);
                }
                try {
                    JSONArray activityConfirmVOArray = data.getJSONArray("activityConfirmVO");
                    // Only the first activity is read. An empty array throws here, and the gift
                    // section keeps its layout visibility.
                    JSONObject activityConfirmVOObject = activityConfirmVOArray.getJSONObject(0);
                    JSONArray withGiftVOSArray = activityConfirmVOObject.getJSONObject("withGiftOrderVO").getJSONArray("withGiftVOS");
                    // An empty gift list leaves the gift section as the layout has it.
                    if (withGiftVOSArray.length() > 0) {
                        //显示赠品列表
                        llGoodsOrderDetailGiftsResult.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llGoodsOrderDetailGiftsResult, View.VISIBLE);
                        for (int i = 0; i < withGiftVOSArray.length(); i++) {
                            // A gift without "name" or "withGiftSingle" throws mid-loop. Items
                            // added so far stay in the list, but no adapter is set.
                            String name = withGiftVOSArray.getJSONObject(i).get("name") + "";
                            String withGiftSingle = withGiftVOSArray.getJSONObject(i).get("withGiftSingle") + "";
                            settlementGiftListViewAdapterList.add(new SettlementGiftListViewItem(name, withGiftSingle));
                        }
                        mlvGoodsOrderDetailGiftsResult.setAdapter(new SettlementGiftListViewAdapter(
                                this, settlementGiftListViewAdapterList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // A missing goods list skips only initViewData, and the totals already shown
                    // stay.
                    JSONArray shopCarGoodListDTOSObjetc = data
                            .getJSONArray("shopCarGoodListDTOS");
                    initViewData(shopCarGoodListDTOSObjetc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
