package deyi.delivery.activity.loader;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GoodsAcitivtyItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.Utils;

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
 * 结算中心
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null until the first activity list response arrives; both settlement requests tolerate
     * that and send no activityConfirmDTO.
     */
    private JSONArray dataActivityList;
    private ArrayList<GoodsAcitivtyItem> listDatas;

    private TextView tvGoodsOrderDetailMilkCardDeductionResult, //奶卡抵扣结果
            tvMilkCardDeductionMoney,  //奶卡抵扣金额
            tvGoodsDetailMoneySum, //商品合计
            tvGoodsMoney, //商品总价
            tvMilkCardMoney, //奶卡面值
            tvMilkCardPrompt; //温馨提示
    private LinearLayout llMilkCardAmount;

    /**
     * isState decides whether the milk card code goes into requests. isClick records that a card
     * was accepted with status "2". isNoState blocks that acceptance from enabling the button.
     */
    private boolean isState, isClick, isNoState;

    private String milkStatus, //奶卡使用状态
            milkCardNum, //奶卡号
            milkAmount, //奶卡抵扣金额
            totalAmount, //商品总价
            realPayAmount, //商品合计
            milkFacialAmount;

    private String membersId, shopCode;
    private Button btnMilkCardOk;
    private String jsonObject;
    private View vGoodsOrderDetailFavourableActivity;
    private TextView tvGoodsOrderDetailFavourableActivityContent;
    private TextView tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk;
    private RelativeLayout rlGoodsOrderDetailFavourableActivity;

    /**
     * Index into dataActivityList of the activity sent as activityConfirmDTO; 0 selects the first
     * entry.
     */
    private int pos = 0;

    /**
     * 奶卡结算（type=4），结算后刷新优惠活动列表
     */
    private void getOnlyOderSettlement() {
        // Nothing is sent when shopCode is empty, so no callback runs and the screen keeps its
        // current values.
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            map.put("type", "4");
            if (isState) {
                map.put("milkPwdCode", "" + milkCardNum);
            }
            // The four coupon fields are sent together, and only when couponId has content.
            if (ContentUtils.isContent(couponId)) {
                map.put("activityId", activityId);
                map.put("couponId", couponId);
                map.put("couponLoggerId", couponLoggerId);
                map.put("couponPrice", couponPrice);  //优惠券金额
            }

            String toJson = gson.toJson(map);
            try {
                // pos indexes the activity list from the last getActivityList response. If that
                // list is still null or pos is out of range, the catch leaves toJson as the plain
                // map and the request is sent without activityConfirmDTO.
                JSONObject obj = dataActivityList.getJSONObject(pos); //优惠活动列表
                // The Gson output is parsed back into a JSONObject so the activity can be attached
                // as a nested object rather than as an escaped string.
                JSONObject activityConfirmDTO = new JSONObject(toJson);
                activityConfirmDTO.put("activityConfirmDTO", obj);
                toJson = activityConfirmDTO + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("ORDER_SETTLEMENT_2Param", "" + toJson);
            try {
                String url = "https://api.shop.example/order-center/api/v1/applet/WxPayDetailSettlementController/v2/SecondCustomerSettle";
                OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The view changes in this callback all go through runOnUiThread. An empty
                        // body ends the call with no UI change.
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject dataObj = new JSONObject(body.string());
                                Logger.d("ORDER_SETTLEMENT_2", "" + dataObj);
                                String paramCode = "";
                                // The code check has its own try so a missing "code" field leaves
                                // paramCode empty and the data fields below are still read.
                                try {
                                    paramCode = dataObj.getString("code");
                                    if ("10001_0001".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    } else if ("30012_0015".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvMilkCardPrompt.setText("未查询到奶卡信息,请重新输入");
                                                btnMilkCardOk.setClickable(false);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // get() throws JSONException when a key is missing. The outer
                                // catch then skips the UI update and the getActivityList call. The
                                // fields are written on the callback thread before the Runnable
                                // below reads them.
                                JSONObject data = dataObj.getJSONObject("data");
                                milkAmount = data.get("milkAmount") + ""; //奶卡抵扣金额
                                milkStatus = data.get("milkStatus") + "";  //奶卡状态
                                totalAmount = data.get("totalAmount") + ""; //商品总价
                                realPayAmount = data.get("realPayAmount") + "";  //商品合计
                                milkFacialAmount = data.get("milkFacialAmount") + ""; //奶卡面值

                                // paramCode is reassigned above, so it is not effectively final
                                // and cannot be captured by the anonymous Runnable; this final
                                // copy is what the UI code reads.
                                final String finalParamCode = paramCode;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Values are compared as text after concatenation, so a
                                        // numeric 2 from the server matches "2". Status "2"
                                        // enables the button only while isNoState is false. Other
                                        // statuses not listed here leave the button and prompt
                                        // unchanged.
                                        if ("2".equals(milkStatus) && !isNoState) {
                                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                                            btnMilkCardOk.setClickable(true);
                                            isClick = true;
                                            tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                                            llMilkCardAmount.setVisibility(View.VISIBLE);
                                        } else if ("1".equals(milkStatus) || "5".equals(milkStatus) || "6".equals(milkStatus)) {
                                            tvMilkCardPrompt.setText("该奶卡不可用,请重新输入");
                                            btnMilkCardOk.setClickable(false);
                                        } else if ("3".equals(milkStatus) || "4".equals(milkStatus)) {
                                            tvMilkCardPrompt.setText("该奶卡已使用,请重新输入");
                                            btnMilkCardOk.setClickable(false);
                                        }
                                        if (ContentUtils.isContent(milkAmount) && !"0".equals(milkAmount)) {
                                            tvGoodsOrderDetailMilkCardDeductionResult.setText("- ¥ " + milkAmount);
                                        } else {
                                            tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                        }
                                        tvGoodsDetailMoneySum.setText(realPayAmount);
                                        tvGoodsMoney.setText("¥ " + realPayAmount);

                                        tvMilkCardMoney.setText(milkFacialAmount + " 元");
                                        tvMilkCardMoney.setTextColor(Color.parseColor("#FF6262"));
                                        tvMilkCardDeductionMoney.setText(milkAmount + " 元");
                                        tvMilkCardDeductionMoney.setTextColor(Color.parseColor("#FF6262"));

                                        // This runs after the status branches, so code 30012_0015
                                        // clears isClick even if status "2" has just set it.
                                        // isClick together with isNoState makes the button
                                        // clickable again.
                                        if ("30012_0015".equals(finalParamCode)) {
                                            isClick = false;
                                        } else if (isClick && isNoState) {
                                            btnMilkCardOk.setClickable(true);
                                        }
                                    }
                                });
                                // Every settlement response that gets this far refreshes the
                                // activity list, which in turn triggers getCouponsSettlement.
                                getActivityList(); //获取活动列表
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

    /**
     * 抵用券
     */
    private void getCouponsSettlement() {
        // This sends the same request as getOnlyOderSettlement but only refreshes totals. It does
        // not touch milk card status or the button, and it does not call getActivityList, so no
        // request loop forms. milkPwdCode is added only when the card number has content.
        try {
            if (ContentUtils.isContent(shopCode)) {
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", membersId);
                map.put("shopCode", shopCode);
                map.put("skus", goodsItem);
                map.put("type", "4");
                try {
                    if (isState) {
                        if (ContentUtils.isContent(milkCardNum)) {
                            map.put("milkPwdCode", milkCardNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ContentUtils.isContent(couponId)) {
                    map.put("activityId", activityId);
                    map.put("couponId", couponId);
                    map.put("couponLoggerId", couponLoggerId);
                    map.put("couponPrice", couponPrice);
                }

                String toJson = gson.toJson(map);
                try {
                    JSONObject obj = dataActivityList.getJSONObject(pos); //优惠活动列表
                    JSONObject activityConfirmDTO = new JSONObject(toJson);
                    activityConfirmDTO.put("activityConfirmDTO", obj);
                    toJson = activityConfirmDTO + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("getCouponsSettlementParam", "" + toJson);
                try {
                    String url = "https://api.shop.example/order-center/api/v1/applet/WxPayDetailSettlementController/v2/SecondCustomerSettle";
                    OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            if (ContentUtils.isContent(body)) {
                                try {
                                    JSONObject dataObj = new JSONObject(body.string());
                                    Logger.d("ORDER_SETTLEMENT_2", "" + dataObj);

                                    try {
                                        String paramCode = dataObj.getString("code");
                                        if ("10001_0001".equals(paramCode)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.toastDialog(SettlementCenterActivity.this);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    JSONObject data = dataObj.getJSONObject("data");

                                    totalAmount = data.get("totalAmount") + ""; //商品总价
                                    realPayAmount = data.get("realPayAmount") + "";  //商品合计
                                    milkAmount = data.get("milkAmount") + ""; //奶卡抵扣金额

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A null dataActivityList throws here. The catch
                                                // keeps that from stopping the totals update below.
                                                if (dataActivityList.length() > 0) {
                                                    showOrDisableFavourableActivity(true);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            tvGoodsDetailMoneySum.setText(realPayAmount);
                                            tvGoodsMoney.setText("¥ " + realPayAmount);

                                            // The deduction label is only touched while a milk
                                            // card is in use; otherwise it keeps its previous
                                            // text.
                                            if (isState) {
                                                if (ContentUtils.isContent(milkAmount) && !"0".equals(milkAmount)) {
                                                    tvGoodsOrderDetailMilkCardDeductionResult.setText("- ¥ " + milkAmount);
                                                } else {
                                                    tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                                }
                                            }
                                        }
                                    });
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 优惠活动列表
     */
    private void getActivityList() {
        // This runs on whichever thread calls it, including the settlement callback thread; it
        // only builds and posts the request.
        Logger.d("isState", "" + isState);
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            Logger.d("skus","" + goodsItem);
            map.put("type", "4");
            try {
                if (isState) {
                    if (ContentUtils.isContent(milkCardNum)) {
                        map.put("milkPwdCode", milkCardNum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ContentUtils.isContent(couponId)) {
                map.put("activityId", activityId);
                map.put("couponId", couponId);
                map.put("couponLoggerId", couponLoggerId);
                map.put("couponPrice", couponPrice);
            }

            String toJson = gson.toJson(map);
            Logger.d("ACTIVITY_LIST", "" + toJson);
            try {
                String url = "https://api.shop.example/order-center/api/v1/applet/saleOrder/getDiscountActivityList";
                OkHttp3Utils.doPostJson(getApplicationContext(), url, toJson, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject dataObj = new JSONObject(body.string());
                                Logger.d("ACTIVITY_LIST", "" + dataObj);
                                try {
                                    String paramCode = dataObj.getString("code");
                                    if ("10001_0001".equals(paramCode)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // If "data" is missing or is not an array, this throws. The outer
                                // catch hides the activity row, and the voucher settlement is not
                                // started.
                                dataActivityList = dataObj.getJSONArray("data"); //优惠活动列表
                                // The item list is rebuilt from scratch on each response so
                                // entries do not pile up across refreshes.
                                listDatas = new ArrayList<>();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (dataActivityList.length() > 0) {
                                                showOrDisableFavourableActivity(true);
                                                for (int i = 0; i < dataActivityList.length(); i++) {
                                                    // The stored index i is the position of the entry in
                                                    // dataActivityList, the same indexing that pos uses.
                                                    listDatas.add(new GoodsAcitivtyItem(
                                                            dataActivityList.getJSONObject(i).get("activityName") + "",
                                                            dataActivityList.getJSONObject(i).get("templateName") + "",
                                                            i));
                                                }
                                            }
                                            // This always reads the first activity, not the one at
                                            // pos. On an empty array getJSONObject(0) throws, so
                                            // the catch below hides the activity row and still
                                            // starts the voucher settlement.
                                            JSONObject obj = dataActivityList.getJSONObject(0);
                                            // A missing "refund" only skips the badge update,
                                            // because this catch is local. A missing "templateId"
                                            // below throws to the outer catch and hides the row.
                                            try {
                                                if ("1".equals(obj.get("refund") + "")) {//refund 为 1 时显示双月奶标识
                                                    tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvGoodsOrderDetailFavourableActivityIsDoubleMoonMilk.setVisibility(View.GONE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String templateId = obj.get("templateId") + "";
                                            if ("0".equals(templateId)) {
                                                String activityNames = obj.get("activityName") + "";
                                                tvGoodsOrderDetailFavourableActivityContent.setText(activityNames);
                                            } else if ("1".equals(templateId) || "2".equals(templateId) || "3".equals(templateId)) {
                                                String activityNames = obj.get("couponPrice") + "";
                                                Logger.d("couponPrice", "" + activityNames);
                                                tvGoodsOrderDetailFavourableActivityContent.setText("- ¥" + activityNames);
                                            }

                                            // Both this path and the catch below end in
                                            // getCouponsSettlement, so totals are refreshed
                                            // whether or not the activity row could be filled.
                                            // getCouponsSettlement never calls getActivityList, so
                                            // the chain settlement, list, voucher settlement stops
                                            // there.
                                            getCouponsSettlement(); // 抵用券
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showOrDisableFavourableActivity(false);
                                            getCouponsSettlement(); // 抵用券
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                showOrDisableFavourableActivity(false);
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
     * This posts to the UI thread, so it can be called from network callbacks as at the catch in
     * getActivityList. The activity row and its separator view are always shown or hidden
     * together.
     */
    private void showOrDisableFavourableActivity(final boolean flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    rlGoodsOrderDetailFavourableActivity.setVisibility(View.VISIBLE);
                    vGoodsOrderDetailFavourableActivity.setVisibility(View.VISIBLE);
                } else {
                    rlGoodsOrderDetailFavourableActivity.setVisibility(View.GONE);
                    vGoodsOrderDetailFavourableActivity.setVisibility(View.GONE);
                }
            }
        });
    }

}
