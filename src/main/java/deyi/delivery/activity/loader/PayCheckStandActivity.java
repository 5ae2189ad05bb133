/*
 * Runs the checkout in steps. getPayList fills the radio group with the shop's pay channels. A tap
 * on pay saves the order once through saveOrder. payOrder then either opens ZxingActivity with the
 * pay URL and order number, or, for the courier wallet, calls walletPay, which opens ZxingActivity
 * with the result. orderNo is set only on the UI thread, while closeTime, timeOutConfig,
 * orderPayAmount and payUrl are set on the callback thread before the runnable that reads them is
 * posted.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;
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
 * 收银台：显示实付金额和门店的支付方式。支付时先保存订单，再按支付方式打开ZxingActivity：
 * 用户付款的方式显示付款二维码（url、orderNo），配送员钱包直接扣款后显示支付结果（result）。
 */
public class PayCheckStandActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The live checkout; ZxingActivity finishes it once the payment succeeded.
     */
    public static PayCheckStandActivity activity;
    /**
     * True once pay has saved the order, which spends its milk card: the settlement screen then
     * drops the card when it shows again. Reset when a checkout opens and when it closes.
     */
    public static boolean ISPAYCLICK;

    /**
     * Compared by value with the checked button's tag, and also used as the key of the wallet's
     * entry in the pay reply's data.
     */
    private static final String WALLET_PAY = "EXPRESS_MAN_WALLET_PAY";//配送员钱包支付

    private ImageView ivPayCheckStandBack;
    private TextView tvPayCheckStandMoney;//实付金额
    private TextView tvPayCheckStandAddress;//配送地址
    private RadioGroup rgPayCheckStandChannel;//支付方式
    private Button btnPayCheckStandPay;//立即支付

    /**
     * Filled from the launching intent's extras, so any of them may be null; of these, only
     * addressId and milkCardCode are left out of the order when empty.
     */
    private String shopCode, membersId, cfAddress, dataActivityList, addressId, milkCardCode, realPayAmount, remark;
    /**
     * The saved order; set once, so paying again (back from a failed payment) pays the same order.
     */
    private String orderNo, closeTime, timeOutConfig, orderPayAmount, payUrl;
    /**
     * True while a save request is pending, so another tap does not save a second order.
     */
    private volatile boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_check_stand);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        activity = this;
        ISPAYCLICK = false;
        try {
            shopCode = getIntent().getStringExtra("shopCode");
            membersId = getIntent().getStringExtra("membersId");
            cfAddress = getIntent().getStringExtra("cfAddress");
            dataActivityList = getIntent().getStringExtra("dataActivityList");
            addressId = getIntent().getStringExtra("addressId");
            milkCardCode = getIntent().getStringExtra("milkCardCode");
            realPayAmount = getIntent().getStringExtra("realPayAmount");
            remark = getIntent().getStringExtra("remark");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initListener();
        // getPayList runs after initView, because its reply fills rgPayCheckStandChannel.
        getPayList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the settlement screen's onResume when going back, so it has already read it.
        ISPAYCLICK = false;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivPayCheckStandBack = findViewById(R.id.iv_pay_check_stand_back);
        tvPayCheckStandMoney = findViewById(R.id.tv_pay_check_stand_money);
        tvPayCheckStandAddress = findViewById(R.id.tv_pay_check_stand_address);
        rgPayCheckStandChannel = findViewById(R.id.rg_pay_check_stand_channel);
        btnPayCheckStandPay = findViewById(R.id.btn_pay_check_stand_pay);
        // Without an amount the money view keeps its layout text; an amount of 12.5 shows as
        // ¥12.5.
        if (ContentUtils.isContent(realPayAmount)) {
            tvPayCheckStandMoney.setText("¥" + realPayAmount);
        }
        if (ContentUtils.isContent(cfAddress)) {
            tvPayCheckStandAddress.setText(cfAddress);
        }
    }

    /**
     * 响应监听方法
     */
    private void initListener() {
        ivPayCheckStandBack.setOnClickListener(this);
        btnPayCheckStandPay.setOnClickListener(this);
    }

    /**
     * 门店的支付方式：每项一个单选按钮，默认选中第一项
     */
    private void getPayList() {
        String url = new CommonUrl(getApplicationContext()).addCommonParams("https://api.example/enterprise-center/api/v1/delivery/shopInfo/payList", "shopCode", shopCode);
        OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "获取支付方式失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject rootObject = new JSONObject(body.string());
                        Logger.d("PAY_LIST", rootObject + "");
                        // A relogin code only raises the dialog; a reply without data then throws,
                        // is caught below, and the radio group keeps what it had.
                        checkLogin(rootObject);
                        final JSONArray data = rootObject.getJSONArray("data");
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Cleared first so the group holds only this reply's channels.
                                    rgPayCheckStandChannel.removeAllViews();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject pay = data.getJSONObject(i);
                                        RadioButton radioButton = new RadioButton(PayCheckStandActivity.this);
                                        // A generated id makes each button unique in the group,
                                        // which check() and getCheckedRadioButtonId rely on.
                                        radioButton.setId(View.generateViewId());
                                        radioButton.setText("" + pay.get("name"));
                                        // The tag carries the channel code that onClick reads
                                        // back; get throws for a missing name or payChannel, which
                                        // stops the loop and keeps the buttons already added.
                                        radioButton.setTag("" + pay.get("payChannel"));
                                        rgPayCheckStandChannel.addView(radioButton);
                                        // Only the first channel is checked: with channels A and
                                        // B, A stays selected until the user picks B, and an empty
                                        // list leaves nothing checked.
                                        if (i == 0) {
                                            rgPayCheckStandChannel.check(radioButton.getId());
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 保存订单，成功后按所选支付方式支付
     */
    private void saveOrder(final String payChannel) {
        try {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            // Gson serialises the map and by default drops null values, so a missing remark or
            // memberId is absent from the JSON rather than null.
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            map.put("type", "4");
            map.put("remark", remark);
            map.put("payChannel", payChannel);
            map.put("selfDelivery", selfDelivery);
            if (ContentUtils.isContent(addressId)) {
                map.put("addressId", addressId);
            }
            if (ContentUtils.isContent(milkCardCode)) {
                map.put("milkPwdCode", milkCardCode);
            }
            // All five coupon fields go in together, gated on couponId alone.
            if (ContentUtils.isContent(couponId)) {
                map.put("activityId", activityId);
                map.put("couponId", couponId);
                map.put("couponLoggerId", couponLoggerId);
                map.put("couponPrice", couponPrice);
                map.put("couponType", couponType);
            }
            JSONObject param = new JSONObject(gson.toJson(map));
            // dataActivityList arrives as JSON text and is nested as an object, not a string; text
            // that is not a JSON object throws, is caught at the end, and clears saving.
            if (ContentUtils.isContent(dataActivityList)) {
                param.put("activityConfirmDTO", new JSONObject(dataActivityList));
            }
            Logger.d("SAVE_ORDERParam", "" + param);
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/order-center/api/v1/applet/delivery/order/v2/save", "" + param, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Clearing saving lets the next tap try to save again, since orderNo is still
                    // empty.
                    saving = false;
                    showToast("订单提交失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        JSONObject rootObject = null;
                        try {
                            rootObject = new JSONObject(body.string());
                            Logger.d("SAVE_ORDER", rootObject + "");
                            checkLogin(rootObject);
                            // An order exists only when data carries its orderNo; otherwise the
                            // server's msg is shown.
                            JSONObject data = rootObject.getJSONObject("data");
                            // get, unlike opt, throws for a missing orderNo; the other four fields
                            // become the text null when absent, and walletPay's parsing then
                            // rejects them.
                            final String savedOrderNo = "" + data.get("orderNo");
                            closeTime = "" + data.opt("closeTime");
                            timeOutConfig = "" + data.opt("timeOutConfig");
                            orderPayAmount = "" + data.opt("realPayAmount");
                            payUrl = "" + data.opt("payUrl");
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set on the UI thread, where onClick reads it, before
                                    // payOrder uses it; saving stays true, but onClick checks
                                    // orderNo first.
                                    orderNo = savedOrderNo;
                                    ISPAYCLICK = true;
                                    payOrder(payChannel);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            saving = false;
                            // rootObject is null when the body was not JSON, so the fallback text
                            // is shown.
                            showToast(rootObject != null && ContentUtils.isContent(rootObject.opt("msg")) ? "" + rootObject.opt("msg") : "订单提交失败");
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            saving = false;
        }
    }

    /**
     * 用户付款显示二维码；配送员钱包直接扣款
     */
    private void payOrder(String payChannel) {
        // Any channel other than the wallet shows the QR screen with the saved order's payUrl and
        // number.
        if (WALLET_PAY.equals(payChannel)) {
            walletPay();
        } else {
            Intent intent = new Intent(PayCheckStandActivity.this, ZxingActivity.class);
            intent.putExtra("url", payUrl);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        }
    }

    /**
     * 配送员钱包支付，结果页面显示支付成功或失败
     */
    private void walletPay() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("orderNo", orderNo);
            object.put("closeDate", closeTime);
            object.put("platform", 3);
            object.put("payChannel", WALLET_PAY);
            // A saved amount of 12.50 is sent as the number 12.5 and a timeout of 15 as the
            // integer 15; platform is always 3.
            object.put("realPayAmount", Double.parseDouble(orderPayAmount));
            object.put("thirdId", membersId);
            object.put("timeOutConfig", Integer.parseInt(timeOutConfig));
            jsonArray.put(object);
            Logger.d("ORDER_PAYParam", "" + jsonArray);
            // The body is a one-element array, so the batch endpoint receives this order alone.
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.example/pay-center/api/v1/delivery/pay/batch", "" + jsonArray, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Unlike a failed save, nothing is reset here: orderNo is kept, so the next
                    // tap pays the same order again.
                    showToast("支付失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        // Stays false unless code is 200 and the wallet entry in data reports
                        // createSuccess; a reply that cannot be read also ends on the result
                        // screen as a failure.
                        boolean createSuccess = false;
                        try {
                            JSONObject rootObject = new JSONObject(body.string());
                            Logger.d("ORDER_PAY", rootObject + "");
                            checkLogin(rootObject);
                            String code = rootObject.getString("code");
                            JSONObject data = rootObject.getJSONObject("data");
                            if ("200".equals(code)) {
                                createSuccess = data.getJSONObject(WALLET_PAY).getBoolean("createSuccess");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final boolean result = createSuccess;
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the result extra is passed here, in contrast to the url and
                                // orderNo of the QR path.
                                Intent intent = new Intent(PayCheckStandActivity.this, ZxingActivity.class);
                                intent.putExtra("result", result);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // closeTime, timeOutConfig or the amount missing from the saved order.
            e.printStackTrace();
            ContentUtils.showToast(getApplicationContext(), "支付失败");
        }
    }

    /**
     * Code 10001_0001 raises the relogin dialog; the reply is still read after it.
     */
    private void checkLogin(JSONObject rootObject) {
        // The code is read with opt, so a reply without one is not treated as a relogin.
        if ("10001_0001".equals("" + rootObject.opt("code"))) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.toastDialog(PayCheckStandActivity.this);
                }
            });
        }
    }

    /**
     * Posts to the UI thread, so the network callbacks can call it directly.
     */
    private void showToast(final String msg) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentUtils.showToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 防止双击过快点击两次
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_pay_check_stand_back:
                finish();
                break;
            case R.id.btn_pay_check_stand_pay:
                // NO_ID means no channel is checked, which happens while the list is still loading
                // or came back empty.
                int checkedId = rgPayCheckStandChannel.getCheckedRadioButtonId();
                if (checkedId == View.NO_ID) {
                    ContentUtils.showToast(getApplicationContext(), "请选择支付方式");
                    break;
                }
                // The tag is the payChannel set in getPayList, for example EXPRESS_MAN_WALLET_PAY
                // for the wallet.
                String payChannel = "" + rgPayCheckStandChannel.findViewById(checkedId).getTag();
                // An order saved by an earlier tap is paid again rather than saved twice.
                if (ContentUtils.isContent(orderNo)) {
                    payOrder(payChannel);
                } else if (!saving) {
                    saving = true;
                    saveOrder(payChannel);
                }
                break;
            default:
                break;
        }
    }
}
