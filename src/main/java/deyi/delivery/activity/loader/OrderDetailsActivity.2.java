package deyi.delivery.activity.loader;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.OrderDateilsItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;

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
 * Shows one child sale order, fetched by its id. This covers payment, discount, gifts, per-product
 * delivery mode and dates, and any exchange-return entries.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private JSONObject jsonObject;
    private JSONArray exchangeReturnOrderVOList;
    private LinearLayout llOrderList,llOrderDetailsRm;
    private Button btnOrderList;
    private TextView tvOrderList;
    private RelativeLayout rlOrderDetailsRm1,rlOrderDetailsRm2,rlOrderDetailsRm3,rlOrderDetailsRm4,rlOrderDetailsRm5,rlOrderDetailsRm6;
    private View vOrderDetailsRm,vOrderDetailsRm1,vOrderDetailsRm2,vOrderDetailsRm3,vOrderDetailsRm4,vOrderDetailsRm5;
    private int supplyLeadTime;
    private String cutOffTime,memberAddressId,refund,shopCode,childSaleOrderId,orderType,childSaleOrderNo;
    private String saleOrderId,saleOrderNo,shopId,orderStatus,childSaleOrderDetailId,skuCode,memberId;
    /**
     * 保存数据
     */
    private ArrayList<OrderDateilsItem> orderLIstDetailArraylists = new ArrayList<>();
    private ArrayList<OrderDateilsItem.OrderGoodsList> orderGoodsListArraylists = new ArrayList<>();

    /**
     * 设置窗口
     */
    private void initWindow(){
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);
    }

    /**
     * 获取数据
     */
    private ArrayList<OrderDateilsItem> getDatas(String childSaleOrderId) {
        // This text stays visible until either a successful response hides the panel or a failure
        // replaces the text.
        tvOrderList.setText("正在加载......");
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/order-center/api/v1/applet/retailBuyOrder/detail/" + childSaleOrderId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                noOrderList();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        jsonObject = new JSONObject(body.string());
                        try {
                            // This code only raises a dialog; parsing still continues afterwards.
                            // The inner catch stops a missing "code" from aborting the load.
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
                        Logger.d("ORDER_DETAIL_LIST",""+jsonObject);
                        JSONObject data = jsonObject.getJSONObject("data");
                        //清除集合内的数据
                        orderLIstDetailArraylists.clear();
                        orderGoodsListArraylists.clear();
                        JSONObject saleOrderInfo = data.getJSONObject("saleOrderInfo");
                        JSONObject orderMemberAddressVO = data.getJSONObject("orderMemberAddressVO");
                        //获取预留地址的id
                        memberAddressId = orderMemberAddressVO.getString("memberAddressId");
                        memberId = orderMemberAddressVO.getString("memberId");
                        //获取退款金额
                        refund = "" + data.get("refund");
                        //获取店铺编号
                        shopCode = saleOrderInfo.getString("shopCode");
                        //获取实付金额
                        String realPayAmount = null;
                        realPayAmount = saleOrderInfo.getString("realPayAmount");
                        //获取支付日期
                        String createdAt = null;
                        // If payInfoEOList is missing or empty, createdAt stays null. The check
                        // below turns it into "".
                        try {
                            JSONArray payInfoEOList = data.getJSONArray("payInfoEOList");
                            createdAt = "" + payInfoEOList.getJSONObject(0).get("createdAt");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        orderStatus = data.getString("orderStatus");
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
                        // A missing array throws here and aborts the whole load. Only the first
                        // discount entry's money is used.
                        JSONArray orderDisCountVOList = data.getJSONArray("orderDisCountVOList");
                        boolean content = ContentUtils.isContent(orderDisCountVOList);
                        if (content){
                            try {
                                money = "" + orderDisCountVOList.getJSONObject(0).get("money");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        //获取赠品
                        JSONArray orderGiftList = data.getJSONArray("orderGiftList");
                        Logger.d("orderProductList",""+orderGiftList);
                        //获取配送商品信息
                        JSONArray orderProductListCharacterList = data.getJSONArray("newChildSaleOrderDetailVOList");
                        Logger.d("orderProductList",""+orderProductListCharacterList);
                        //获取配送设置
                        JSONObject couriersSettingShop = data.getJSONObject("couriersSettingShop");
                        // getInt throws if supplyLeadTime is missing or not numeric, which also
                        // ends in the retry view.
                        supplyLeadTime = couriersSettingShop.getInt("supplyLeadTime");
                        cutOffTime = couriersSettingShop.getString("cutOffTime");
                        //获取配送产品品名，配送模式，配送状况，配送时间等信息
                        if (ContentUtils.isContent(orderProductListCharacterList)) {
                            for (int i=0; i < orderProductListCharacterList.length(); i++){
                                JSONObject productListObject = null;
                                productListObject = orderProductListCharacterList.getJSONObject(i);
                                if (ContentUtils.isContent(productListObject)){
                                    String orderProductName = productListObject.getString("skuName");
                                    String orderProductImage = productListObject.getString("mainPicture");
                                    String orderProductNumber = productListObject.getString("totalNum");
                                    // skuCode is kept from the first product only.
                                    if (i == 0){
                                        skuCode = productListObject.getString("skuCode");
                                    }
                                    JSONArray orderScheduleEO = orderProductListCharacterList.getJSONObject(i).getJSONArray("orderScheduleEO");
                                    JSONObject orderProductDateObject = orderProductListCharacterList.getJSONObject(i).getJSONObject("deliverySummaryVO");
                                    // The area comes only from the first schedule. If this product
                                    // has no schedule, getJSONObject(0) throws and the whole load
                                    // falls through to the retry view.
                                    String areaName = "" + orderScheduleEO.getJSONObject(0).get("area");
                                    String areaCode = "" + orderScheduleEO.getJSONObject(0).get("areaCode");
                                    boolean areaNameCode = ContentUtils.isContent(areaName) && ContentUtils.isContent(areaCode);
                                    if (areaNameCode){
                                        // These are static fields shared with MainActivity, so a
                                        // later product overwrites an earlier one. memberAddressId
                                        // has to be read before this loop runs.
                                        MainActivity.areaName = areaName;
                                        MainActivity.area = areaCode;
                                        MainActivity.addressId = memberAddressId;
                                    }
                                    //配送时间和配送模式取最后一个排期的结果，每个商品只添加一条
                                    String orderProductDeliveryDate = "";
                                    String orderModelAndDate = "";
                                    // Every schedule overwrites the mode and date text, so the
                                    // last schedule wins. childSaleOrderDetailId ends up holding
                                    // the last schedule of the last product.
                                    for (int j=0; j<orderScheduleEO.length(); j++){
                                        try {
                                            int orderDeliveryModeType = -1;
                                            String orderDeliveryMode = orderScheduleEO.getJSONObject(j).getString("type");
                                            //获取子订单明细的id
                                            childSaleOrderDetailId = orderScheduleEO.getJSONObject(j).getString("childSaleOrderDetailId");
                                            // The server's type values "1" to "4" map to 0 to 3.
                                            // Any other value leaves -1, which matches no case
                                            // below. The mode text then keeps whatever an earlier
                                            // schedule of this product set, or "" for the first
                                            // one.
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
                                                    // customSendRule is a dash-separated list of weekday
                                                    // numbers. For example, "2-4-6" becomes "配送模式：
                                                    // 周一,周三,周五". Only this custom mode has a space after
                                                    // the colon.
                                                    String orderDate = ""+orderScheduleEO.getJSONObject(j).get("customSendRule");
                                                    String[] splitOrder = orderDate.split("-");
                                                    for (int k = 0; k < splitOrder.length; k++){
                                                        if (k==0){
                                                            orderModelAndDate = "配送模式： " + selectDate(splitOrder[k]);
                                                        }else {
                                                            orderModelAndDate += "," +selectDate(splitOrder[k]);
                                                        }
                                                    }
                                                    break;
                                            }
                                            // The date range is read on every schedule pass, but
                                            // it comes from the product's deliverySummaryVO, so it
                                            // is the same each time. When ContentUtils.isContent
                                            // accepts either date, both are joined with " 至 ",
                                            // even if one of them is empty. "已结束" is shown only
                                            // when neither date passes.
                                            try {
                                                String deliveryStartDate = orderProductDateObject.getString("deliveryStartDate");
                                                String deliveryEndDate = orderProductDateObject.getString("deliveryEndDate");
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
                                    // Each product adds exactly one goods entry, however many
                                    // schedules it has.
                                    orderGoodsListArraylists.add(new OrderDateilsItem.OrderGoodsList(orderProductName,orderProductImage,orderProductNumber,orderProductDeliveryDate,orderModelAndDate));
                                }
                            }
                        }
                        // One header item is built per response. It holds the same goods list
                        // instance that was filled above.
                        orderLIstDetailArraylists.add(new OrderDateilsItem(childSaleOrderNo,money,realPayAmount,orderGiftList,createdAt,orderGoodsListArraylists));
                        // View changes must run on the UI thread, because this callback runs on an
                        // OkHttp thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llOrderList.setVisibility(View.GONE);
                                initView();
                                initListener();
                                try {
                                    // If exchangeReturnOrderVOList is missing, the catch hides the
                                    // whole return section. If it is present but fails the content
                                    // check, the section's visibility is left as it was.
                                    exchangeReturnOrderVOList = data.getJSONArray("exchangeReturnOrderVOList");
                                    //判断有无换货单
                                    boolean content = ContentUtils.isContent(exchangeReturnOrderVOList);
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
                        e.printStackTrace();
                        noOrderList();
                    }
                }
            }
        });
        // The request is asynchronous, so this returns before the callback has filled the list.
        // Callers get the same list instance that is filled later.
        return orderLIstDetailArraylists;
    }

    /**
     * 加载失败时显示重试
     */
    private void noOrderList(){
        // This is called from OkHttp callbacks, so the view updates are posted to the UI thread.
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
        // Day numbering starts on Sunday: "1" is 周日 and "7" is 周六. Any other text is returned
        // unchanged.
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
}
