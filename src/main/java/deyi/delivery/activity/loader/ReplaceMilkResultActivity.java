/*
 * Shows a server quote for exchanging items on one sale order, then creates, and where needed pays
 * for, one exchange order per quoted entry. onCreate copies intent extras into fields, binds the
 * page and calls setReplaceDetail, whose reply fills dataList, exchangeInfos and the summed total.
 * Confirming opens a summary dialog filled by setOrderDialogView, whose own confirm opens a
 * loading dialog that binds per-row view fields and then calls getReturnMoney2. A create reply
 * with a positive totalAmount goes on to rma for payment, a non-positive one marks its row
 * refunded, and setPayErrorResult exposes a failed row's retry button. Rows exist for dataList
 * indexes 0 to 3.
 */
package deyi.delivery.activity.loader;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.adapter.ReplaceGoodsResultListAdapter;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;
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
 * Handles clicks for the page's confirm button and back arrow itself, while every dialog button
 * gets its own anonymous listener. The network callbacks write the shared fields dataList,
 * exchangeInfos, echangeTotalAmount, uuidList and data, and they make view changes through
 * runOnUiThread, so views are touched on the main thread whatever thread the callback itself runs
 * on.
 */
public class ReplaceMilkResultActivity extends BaseActivity implements View.OnClickListener {
    //换奶数据
    private JSONObject data;
    /**
     * The page's confirm button. The quote reply either enables it with the login_click background
     * or disables it with login_default, and onClick opens the summary dialog from it. Inside
     * toastReplaceMilkOrderDialog a local of the same name refers to a different button, the
     * dialog's own confirm.
     */
    private Button btnReplaceMilkMoneyOk;
    private ListView lvReplaceGoodsResult;
    private ImageView ivReplaceMilkResultBack;
    /**
     * Collects each quoted entry's uuid in dataList order; it is replaced with a new list whenever
     * a quote reply's data array is read.
     */
    private ArrayList<Object> uuidList;
    /**
     * skuCode through membersId are copied from the launching Intent by initIntent and sent to the
     * server as they are; an extra that was not supplied reads as null. skuCode also goes into
     * every exchangeDetails item, and membersId becomes thirdId in the payment request.
     */
    private String skuCode;
    private String saleOrderId;
    private String shopCode;
    private String refundDay;
    private String childSaleOrderId;
    /**
     * The quote reply's data array, one JSON object per exchange order to create. Its length picks
     * how many rows each dialog shows, and its indexes are the row tags 0 to 3 carried through
     * getReturnMoney2, rma and setPayErrorResult. The fields read from each entry are orderId,
     * childOrderId, uuid, exchangeNum, echangeTotalAmount and exchangeInfos.
     */
    private JSONArray dataList;
    private String membersId;
    /**
     * Used only as a switch: when ContentUtils.isContent accepts it, item ids are read from
     * addGoodsList and added to the requests; the text of goodList itself is never parsed here.
     */
    private String goodList;
    /**
     * Each element is a JSON object string carrying childSaleOrderDetailId. Every request that
     * needs the ids parses the elements again, in list order, so ids, details and exchangeDetails
     * all follow this order.
     */
    private ArrayList<String> addGoodsList;
    /**
     * Views of the loading dialog, bound each time toastReplaceMilkOrderLoadingDialog inflates it.
     * The suffix-less set is row 0 and the sets ending in 2, 3 and 4 are rows 1 to 3. Network
     * callbacks reach them only through these fields, so they are usable only after that dialog
     * has been built.
     */
    private LinearLayout llReplaceMilkDialogLoadingCancel;
    private TextView tvReplaceMilkDialogLoadingOrderNo;
    private TextView tvReplaceMilkDialogLoadingPaymentAmount;
    private TextView tvReplaceMilkDialogLoadingState;
    private Button btnReplaceMilkDialogLoadingState;
    private LinearLayout llReplaceMilkDialogLoading;
    private TextView tvReplaceMilkDialogLoadingOrderNo2;
    private TextView tvReplaceMilkDialogLoadingPaymentAmount2;
    private TextView tvReplaceMilkDialogLoadingState2;
    private Button btnReplaceMilkDialogLoadingState2;
    private LinearLayout llReplaceMilkDialogLoading2;
    private TextView tvReplaceMilkDialogLoadingOrderNo3;
    private TextView tvReplaceMilkDialogLoadingPaymentAmount3;
    private TextView tvReplaceMilkDialogLoadingState3;
    private Button btnReplaceMilkDialogLoadingState3;
    private LinearLayout llReplaceMilkDialogLoading3;
    private TextView tvReplaceMilkDialogLoadingOrderNo4;
    private TextView tvReplaceMilkDialogLoadingPaymentAmount4;
    private TextView tvReplaceMilkDialogLoadingState4;
    private Button btnReplaceMilkDialogLoadingState4;
    private LinearLayout llReplaceMilkDialogLoading4;
    /**
     * Shows the summed total, or "--" after any quote failure; onClick reads this text back and
     * treats "--" as no quote, opening nothing.
     */
    private TextView tvReplaceMilkMoneySum;
    private Button btnReplaceMilkDialogLoadingCancel;
    /**
     * Sum of every quoted entry's echangeTotalAmount, reset to 0 before each sum. It is shown on
     * the page and as the summary dialog's total. Example: entries of 12.5 and -3.0 give 9.5.
     */
    private double echangeTotalAmount;
    /**
     * All entries' exchangeInfos items flattened into one array in dataList order; initReplaceView
     * turns it into the result list.
     */
    private JSONArray exchangeInfos;

    /**
     * initIntent has to run before setReplaceDetail, which reads the copied fields, and initView
     * before both initListener and the request, because the listeners and the reply callbacks use
     * the bound views. The quote request is sent on every creation of the activity, using
     * refundDay from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_milk_result);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        initIntent();
        initView();
        initListener();
        //启动接口
        setReplaceDetail(refundDay);


    }

    private void initView() {
        tvReplaceMilkMoneySum = (TextView) findViewById(R.id.tv_replace_milk_money_sum);
        btnReplaceMilkMoneyOk = (Button) findViewById(R.id.btn_replace_milk_money_ok);
        lvReplaceGoodsResult = (ListView) findViewById(R.id.lv_replace_goods_result);
        ivReplaceMilkResultBack = (ImageView) findViewById(R.id.iv_replace_milk_result_back);
    }


    private void initListener() {
        btnReplaceMilkMoneyOk.setOnClickListener(this);
        ivReplaceMilkResultBack.setOnClickListener(this);
    }

    /**
     * getStringArrayListExtra gives null when addGoodsList was not put into the intent; the
     * requests iterate it only when goodList has content.
     */
    private void initIntent() {
        Intent intent = getIntent();
        skuCode = intent.getStringExtra("skuCode");
        childSaleOrderId = intent.getStringExtra("childSaleOrderId");
        saleOrderId = intent.getStringExtra("saleOrderId");
        shopCode = intent.getStringExtra("shopCode");
        refundDay = intent.getStringExtra("refundDay");
        goodList = intent.getStringExtra("goodList");
        membersId = intent.getStringExtra("membersId");
        addGoodsList = intent.getStringArrayListExtra("addGoodsList");
    }

    //详单查询接口
    private void setReplaceDetail(String refundDay) {
        // Nothing is sent, and the page keeps the state its layout gives it, unless
        // ContentUtils.isContent accepts refundDay; getReturnMoney2 applies the same test before
        // sending create requests.
        if (ContentUtils.isContent(refundDay)) {
            try {
                // The quote body carries the order identifiers, skuCode and refundDay copied from
                // the intent; ids is added only when goodList has content.
                JSONObject object = new JSONObject();
                object.put("childSaleOrderId", childSaleOrderId);
                object.put("saleOrderId", saleOrderId);
                object.put("skuCode", skuCode);
                object.put("refundDay", refundDay);
                object.put("shopCode", shopCode);
                if (ContentUtils.isContent(goodList)) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < addGoodsList.size(); i++) {
                        String s = addGoodsList.get(i);
                        JSONObject jsonObject = new JSONObject(s);
                        // get keeps whatever JSON type the id had, number or string, so ids
                        // carries it unchanged; createExchangeOrder later converts the same id to
                        // a long. A missing childSaleOrderDetailId throws and lands in the catch
                        // at the end, so no request is sent.
                        Object childSaleOrderDetailId = jsonObject.get("childSaleOrderDetailId");
                        array.put(childSaleOrderDetailId);
                    }

                    object.put("ids", array);
                }
                Logger.d("Replace_MILK_DETAILParam", "" + object);
                // doPostJson takes the body as text, so the JSONObject is rendered with "" +
                // object. The reply is handled in the Callback below, which changes views only
                // through runOnUiThread.
                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.delivery-service.example/order-center/api/v1/applet/wxExchange/deliveryAppExchange", "" + object, new Callback() {
                    // A transport failure only posts a network error toast ("网络异常，请稍后重试", network
                    // error, try again later); the confirm button and the total keep whatever
                    // state they already had.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Nothing happens when ContentUtils.isContent rejects the body. An OkHttp
                        // body's string() can be read once, so its text is parsed straight into
                        // jsonObject and reused by every branch below.
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("Replace_MILK_DETAIL", "" + jsonObject);
                                // get followed by "" + code turns a numeric code into text as
                                // well, so a numeric 200 would compare equal to "200". A missing
                                // code throws JSONException and ends in the outer catch that shows
                                // "--".
                                Object code = jsonObject.get("code");
                                String s = "" + code;
                                try {
                                    // For this code Utils.toastDialog is shown and the confirm
                                    // button is disabled. There is no return, so the checks below
                                    // still run on the same reply.
                                    if ("10001_0001".equals(s)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(ReplaceMilkResultActivity.this);
                                                btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                                btnReplaceMilkMoneyOk.setClickable(false);
                                            }
                                        });

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // For this code the server's msg is toasted, the total shows "--"
                                // and the confirm button is disabled. Every other code, including
                                // the one handled above, falls into the else branch that reads
                                // data.
                                if ("30010_0047".equals(s)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // msg is read before any view changes, so a reply
                                                // without msg throws JSONException here and the page
                                                // is left untouched apart from the logged error.
                                                Object msg = jsonObject.get("msg");
                                                String s = "" + msg;
                                                tvReplaceMilkMoneySum.setText("--");
                                                ContentUtils.showToast(getApplicationContext(), s);
                                                btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                                btnReplaceMilkMoneyOk.setClickable(false);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else {
                                    try {
                                        // getJSONArray throws JSONException when data is missing
                                        // or not an array, which leads to the catch below that
                                        // shows "--" and the server's msg.
                                        dataList = jsonObject.getJSONArray("data");
                                        // The collections and the total are reset before the loop
                                        // so that they hold only this reply's values and never add
                                        // to an earlier quote.
                                        exchangeInfos = new JSONArray();
                                        echangeTotalAmount = 0;
                                        uuidList = new ArrayList<Object>();
                                        if (ContentUtils.isContent(dataList)) {
                                            for (int i = 0; i < dataList.length(); i++) {
                                                // getDouble accepts a JSON number or numeric text.
                                                // Example: entries with 12.5 and -3.0 sum to 9.5. A
                                                // missing or non-numeric amount throws JSONException
                                                // and goes to the catch below, which replaces the
                                                // total with "--".
                                                echangeTotalAmount += dataList.getJSONObject(i).getDouble("echangeTotalAmount");
                                                // This local exchangeInfos shadows the field; each
                                                // entry's items are appended to the field through
                                                // ReplaceMilkResultActivity.this, so the field ends
                                                // up with all entries' items in order. Example:
                                                // entries holding 2 and 1 items give a field of 3
                                                // items.
                                                JSONArray exchangeInfos = dataList.getJSONObject(i).getJSONArray("exchangeInfos");
                                                for (int j = 0; j < exchangeInfos.length(); j++) {
                                                    ReplaceMilkResultActivity.this.exchangeInfos.put(exchangeInfos.getJSONObject(j));
                                                }
                                                uuidList.add(dataList.getJSONObject(i).getString("uuid"));
                                            }

                                            // The page is updated only when ContentUtils.isContent
                                            // accepts dataList; otherwise the list, total and
                                            // button keep their previous state and no message is
                                            // shown.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initReplaceView(exchangeInfos);
                                                    // "" + a double prints Java's double text, so 9.5
                                                    // shows as "9.5" and 10 as "10.0"; the summary
                                                    // dialog later uses the same field for its "¥"
                                                    // total.
                                                    tvReplaceMilkMoneySum.setText("" + echangeTotalAmount);
                                                    btnReplaceMilkMoneyOk.setClickable(true);
                                                    btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_click);

                                                }
                                            });

                                        }
                                    } catch (JSONException e) {
                                        // Any JSONException while reading data lands here. The
                                        // page falls back to "--" with the button disabled first,
                                        // and then the server's msg is toasted if the reply has
                                        // one.
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    tvReplaceMilkMoneySum.setText("--");
                                                    btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                                    btnReplaceMilkMoneyOk.setClickable(false);
                                                    Object msg = jsonObject.get("msg");
                                                    String s = "" + msg;
                                                    ContentUtils.showToast(getApplicationContext(), s);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }
                                }
                            } catch (Exception e) {
                                // Invalid JSON, a failure reading the body, or a missing code ends
                                // here: the page shows "--" with the button disabled and no toast.
                                // Exceptions thrown inside posted Runnables are not caught here,
                                // since those run later.
                                e.printStackTrace();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvReplaceMilkMoneySum.setText("--");
                                        btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                                        btnReplaceMilkMoneyOk.setClickable(false);
                                    }
                                });

                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when building the request throws, for example when an addGoodsList
                // element is not valid JSON, so no request is sent and the page shows "--" with
                // the button disabled.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvReplaceMilkMoneySum.setText("--");
                        btnReplaceMilkMoneyOk.setBackgroundResource(R.drawable.login_default);
                        btnReplaceMilkMoneyOk.setClickable(false);
                    }
                });
            }
        }
    }

    /**
     * Hands the adapter each item as its JSON text, in array order. A JSONException stops before
     * the adapter is set, leaving the list as it was.
     */
    private void initReplaceView(JSONArray exchangeInfos) {
        ArrayList<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < exchangeInfos.length(); i++) {
                JSONObject jsonObject = exchangeInfos.getJSONObject(i);
                String s = "" + jsonObject;
                list.add(s);
            }
            ReplaceGoodsResultListAdapter replaceGoodsResultListAdapter = new ReplaceGoodsResultListAdapter(getApplicationContext(), list);
            lvReplaceGoodsResult.setAdapter(replaceGoodsResultListAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent before any check, so it is passed on even when
        // DoubleClickUtil then drops it as a double click.
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_replace_milk_money_ok:
                // The total text is the gate: "--" means the quote failed, so no dialog opens, and
                // empty text is turned away by ContentUtils.isContent; any other text is parsed as
                // a number before the summary dialog opens.
                CharSequence text = tvReplaceMilkMoneySum.getText();
                if (ContentUtils.isContent(text)) {
                    String s = text.toString().trim();

                    if ("--".equals(s)) {
                        return;
                    }
                    Double aDouble = Double.parseDouble(s);
                    toastReplaceMilkOrderDialog();//合并下单，拆分下单弹窗显示

                }
                break;
            // The back arrow closes this page without sending any request.
            case R.id.iv_replace_milk_result_back:
                finish();
                break;

        }
    }

    /*
     *合并下单，拆分下单弹窗显示
     */
    private void toastReplaceMilkOrderDialog() {
        // The dialog is built inside ThreadUtil.runOnUiThread; any exception while building it is
        // only logged, so no dialog appears and the page stays as it is.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder build = null;
                    build = new AlertDialog.Builder(ReplaceMilkResultActivity.this);
                    View dialogControllerView = View.inflate(ReplaceMilkResultActivity.this, R.layout.replace_milk_dialog_1, null);
                    // This local button is the dialog's confirm and shadows the page field of the
                    // same name; its listener dismisses this dialog and opens the loading dialog.
                    final Button btnReplaceMilkMoneyOk = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_money_ok);
                    TextView tvReplaceMilkDialogCombined = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_combined);
                    LinearLayout llReplaceMilkDialogOrderNumberOne = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_order_number_one);
                    LinearLayout llReplaceMilkDialogOrderNumberTwo = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_order_number_two);
                    LinearLayout llReplaceMilkDialogOrderNumberThree = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_order_number_three);
                    LinearLayout llReplaceMilkDialogOrderNumberFour = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_order_number_four);
                    ImageButton iBReplaceMilkDialogOrderOut = (ImageButton) dialogControllerView.findViewById(R.id.ib_replace_milk_dialog_order_out);
                    build.setView(dialogControllerView);
                    build.create();
                    // show() creates and displays the dialog; the window is fetched only after it,
                    // so the gravity, width and background below apply to the window already on
                    // screen.
                    final AlertDialog show = build.show();    //这一句的意思是显示弹出框
                    Window dialogWindow = show.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);//设置居中展示
                    show.setCanceledOnTouchOutside(false);//设置点击空白处不关闭dialog
                    // With both outside touches and the back key turned off, only the confirm
                    // button or the close image button can dismiss this dialog.
                    show.setCancelable(false);//设置返回键不消失dialog
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // Width is 80 percent of the display width in pixels, truncated to int: a
                    // 1080-pixel display gives 864.
                    lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8);  //设置宽度
                    dialogWindow.setAttributes(lp);
                    // The transparent window background lets the inflated layout's own background
                    // show instead of the default dialog frame.
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);


                    // Rows are filled from dataList after the dialog is shown; a failure there is
                    // caught inside setOrderDialogView, so the buttons below are still wired and
                    // the total still set.
                    setOrderDialogView(dialogControllerView, llReplaceMilkDialogOrderNumberOne, llReplaceMilkDialogOrderNumberTwo, llReplaceMilkDialogOrderNumberThree, llReplaceMilkDialogOrderNumberFour);
                    //显示合并支付页面
                    btnReplaceMilkMoneyOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            //取消页面
                            show.dismiss();
                            // Starting index 0 makes the loading dialog send every entry of
                            // dataList in one pass.
                            int tag = 0;
                            toastReplaceMilkOrderLoadingDialog(tag);

                        }
                    });

                    iBReplaceMilkDialogOrderOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The close image button only dismisses; no order is created, and the
                            // page's confirm button can open the dialog again.
                            show.dismiss();

                        }
                    });
                    //设置支付总金额
                    tvReplaceMilkDialogCombined.setText("¥" + echangeTotalAmount);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /*
     * 设置合并支付的订单号、支付金额、商品及数量
     * */
    private void setOrderDialogView(View dialogControllerView, LinearLayout llReplaceMilkDialogOrderNumberOne, LinearLayout llReplaceMilkDialogOrderNumberTwo, LinearLayout llReplaceMilkDialogOrderNumberThree, LinearLayout llReplaceMilkDialogOrderNumberFour) {
        // Each visible row shows an entry's orderId after the "订单号: " (order number) label, that
        // entry's own echangeTotalAmount text, and the first exchangeInfos item's exchangeSkuName
        // with " x" and exchangeNum. Example: orderId 1001, amount 12.5, name Yogurt and
        // exchangeNum 2 give "订单号: 1001", "¥12.5" and "Yogurt x2".
        try {
            TextView tvReplaceMilkDialogOrderNumberOne = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_order_number_one);
            TextView tvReplaceMilkDialogGoodsOne = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_goods_one);
            TextView tvReplaceMilkDialogPaymentAmountOne = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_payment_amount_one);
            TextView tvReplaceMilkDialogOrderNumberTwo = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_order_number_two);
            TextView tvReplaceMilkDialogGoodsTwo = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_goods_two);
            TextView tvReplaceMilkDialogPaymentAmountTwo = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_payment_amount_two);
            TextView tvReplaceMilkDialogOrderNumberThree = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_order_number_three);
            TextView tvReplaceMilkDialogGoodsThree = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_goods_three);
            TextView tvReplaceMilkDialogPaymentAmountThree = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_payment_amount_three);
            TextView tvReplaceMilkDialogOrderNumberFour = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_order_number_four);
            TextView tvReplaceMilkDialogGoodsFour = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_goods_four);
            TextView tvReplaceMilkDialogPaymentAmountFour = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_payment_amount_four);

            // Lengths 1 to 4 each show that many rows and hide the rest; any other length matches
            // no case, leaving every row as the layout defines it with no text set.
            int length = dataList.length();
            switch (length) {
                case 1:
                    llReplaceMilkDialogOrderNumberOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberOne, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberTwo.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberTwo, View.GONE);
                    llReplaceMilkDialogOrderNumberThree.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberThree, View.GONE);
                    llReplaceMilkDialogOrderNumberFour.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberFour, View.GONE);
                    // getString turns a numeric field into text, so an amount of 12.5 shows as
                    // "12.5" as JSON renders it. The local echangeTotalAmount shadows the field
                    // and holds just this entry's amount, not the sum.
                    String orderId = dataList.getJSONObject(0).getString("orderId");
                    String exchangeNum = dataList.getJSONObject(0).getString("exchangeNum");
                    String echangeTotalAmount = dataList.getJSONObject(0).getString("echangeTotalAmount");
                    // Only the first exchangeInfos item names the goods. An empty exchangeInfos
                    // throws, and the catch at the end leaves the remaining rows without text
                    // while their visibility is already set.
                    String exchangeSkuName = dataList.getJSONObject(0).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberOne.setText("订单号: " + orderId);
                    tvReplaceMilkDialogPaymentAmountOne.setText("¥" + echangeTotalAmount);
                    tvReplaceMilkDialogGoodsOne.setText(exchangeSkuName + " x" + exchangeNum);
                    break;
                case 2:
                    llReplaceMilkDialogOrderNumberOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberOne, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberTwo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberTwo, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberThree.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberThree, View.GONE);
                    llReplaceMilkDialogOrderNumberFour.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberFour, View.GONE);
                    String orderId1 = dataList.getJSONObject(0).getString("orderId");
                    String exchangeNum1 = dataList.getJSONObject(0).getString("exchangeNum");
                    String echangeTotalAmount1 = dataList.getJSONObject(0).getString("echangeTotalAmount");
                    String exchangeSkuName1 = dataList.getJSONObject(0).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberOne.setText("订单号: " + orderId1);
                    tvReplaceMilkDialogPaymentAmountOne.setText("¥" + echangeTotalAmount1);
                    tvReplaceMilkDialogGoodsOne.setText(exchangeSkuName1 + " x" + exchangeNum1);

                    // Row two reads index 1 exactly as row one reads index 0; cases 3 and 4 extend
                    // the same pattern to indexes 2 and 3.
                    String orderId2 = dataList.getJSONObject(1).getString("orderId");
                    String exchangeNum2 = dataList.getJSONObject(1).getString("exchangeNum");
                    String echangeTotalAmount2 = dataList.getJSONObject(1).getString("echangeTotalAmount");
                    String exchangeSkuName2 = dataList.getJSONObject(1).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberTwo.setText("订单号: " + orderId2);
                    tvReplaceMilkDialogPaymentAmountTwo.setText("¥" + echangeTotalAmount2);
                    tvReplaceMilkDialogGoodsTwo.setText(exchangeSkuName2 + " x" + exchangeNum2);
                    break;
                case 3:
                    llReplaceMilkDialogOrderNumberOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberOne, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberTwo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberTwo, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberThree.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberThree, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberFour.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberFour, View.GONE);
                    String orderIdA = dataList.getJSONObject(0).getString("orderId");
                    String exchangeNumA = dataList.getJSONObject(0).getString("exchangeNum");
                    String echangeTotalAmountA = dataList.getJSONObject(0).getString("echangeTotalAmount");
                    String exchangeSkuNameA = dataList.getJSONObject(0).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberOne.setText("订单号: " + orderIdA);
                    tvReplaceMilkDialogPaymentAmountOne.setText("¥" + echangeTotalAmountA);
                    tvReplaceMilkDialogGoodsOne.setText(exchangeSkuNameA + " x" + exchangeNumA);

                    String orderIdB = dataList.getJSONObject(1).getString("orderId");
                    String exchangeNumB = dataList.getJSONObject(1).getString("exchangeNum");
                    String echangeTotalAmountB = dataList.getJSONObject(1).getString("echangeTotalAmount");
                    String exchangeSkuNameB = dataList.getJSONObject(1).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberTwo.setText("订单号: " + orderIdB);
                    tvReplaceMilkDialogPaymentAmountTwo.setText("¥" + echangeTotalAmountB);
                    tvReplaceMilkDialogGoodsTwo.setText(exchangeSkuNameB + " x" + exchangeNumB);

                    String orderIdC = dataList.getJSONObject(2).getString("orderId");
                    String exchangeNumC = dataList.getJSONObject(2).getString("exchangeNum");
                    String echangeTotalAmountC = dataList.getJSONObject(2).getString("echangeTotalAmount");
                    String exchangeSkuNameC = dataList.getJSONObject(2).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberThree.setText("订单号: " + orderIdC);
                    tvReplaceMilkDialogPaymentAmountThree.setText("¥" + echangeTotalAmountC);
                    tvReplaceMilkDialogGoodsThree.setText(exchangeSkuNameC + " x" + exchangeNumC);
                    break;
                case 4:
                    llReplaceMilkDialogOrderNumberOne.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberOne, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberTwo.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberTwo, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberThree.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberThree, View.VISIBLE);
                    llReplaceMilkDialogOrderNumberFour.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogOrderNumberFour, View.VISIBLE);
                    String orderId01 = dataList.getJSONObject(0).getString("orderId");
                    String exchangeNum01 = dataList.getJSONObject(0).getString("exchangeNum");
                    String echangeTotalAmount01 = dataList.getJSONObject(0).getString("echangeTotalAmount");
                    String exchangeSkuName01 = dataList.getJSONObject(0).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberOne.setText("订单号: " + orderId01);
                    tvReplaceMilkDialogPaymentAmountOne.setText("¥" + echangeTotalAmount01);
                    tvReplaceMilkDialogGoodsOne.setText(exchangeSkuName01 + " x" + exchangeNum01);

                    String orderId02 = dataList.getJSONObject(1).getString("orderId");
                    String exchangeNum02 = dataList.getJSONObject(1).getString("exchangeNum");
                    String echangeTotalAmount02 = dataList.getJSONObject(1).getString("echangeTotalAmount");
                    String exchangeSkuName02 = dataList.getJSONObject(1).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberTwo.setText("订单号: " + orderId02);
                    tvReplaceMilkDialogPaymentAmountTwo.setText("¥" + echangeTotalAmount02);
                    tvReplaceMilkDialogGoodsTwo.setText(exchangeSkuName02 + " x" + exchangeNum02);

                    String orderId03 = dataList.getJSONObject(2).getString("orderId");
                    String exchangeNum03 = dataList.getJSONObject(2).getString("exchangeNum");
                    String echangeTotalAmount03 = dataList.getJSONObject(2).getString("echangeTotalAmount");
                    String exchangeSkuName03 = dataList.getJSONObject(2).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberThree.setText("订单号: " + orderId03);
                    tvReplaceMilkDialogPaymentAmountThree.setText("¥" + echangeTotalAmount03);
                    tvReplaceMilkDialogGoodsThree.setText(exchangeSkuName03 + " x" + exchangeNum03);

                    String orderId04 = dataList.getJSONObject(3).getString("orderId");
                    String exchangeNum04 = dataList.getJSONObject(3).getString("exchangeNum");
                    String echangeTotalAmount04 = dataList.getJSONObject(3).getString("echangeTotalAmount");
                    String exchangeSkuName04 = dataList.getJSONObject(3).getJSONArray("exchangeInfos").getJSONObject(0).getString("exchangeSkuName");
                    tvReplaceMilkDialogOrderNumberFour.setText("订单号: " + orderId04);
                    tvReplaceMilkDialogPaymentAmountFour.setText("¥" + echangeTotalAmount04);
                    tvReplaceMilkDialogGoodsFour.setText(exchangeSkuName04 + " x" + exchangeNum04);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts itself to the main thread, so callers on any thread may use it. It sets the row's
     * state text to "支付失败" (payment failed) and makes that row's retry button visible; a tag
     * outside 0 to 3 changes nothing. The loading dialog's fields must already be bound.
     */
    private void setPayErrorResult(final int finalJ) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int tag2 = finalJ;
                if (tag2 == 0) {
                    tvReplaceMilkDialogLoadingState.setText("支付失败");
                    btnReplaceMilkDialogLoadingState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState, View.VISIBLE);
                } else if (tag2 == 1) {
                    tvReplaceMilkDialogLoadingState2.setText("支付失败");
                    btnReplaceMilkDialogLoadingState2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState2, View.VISIBLE);
                } else if (tag2 == 2) {
                    tvReplaceMilkDialogLoadingState3.setText("支付失败");
                    btnReplaceMilkDialogLoadingState3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState3, View.VISIBLE);
                } else if (tag2 == 3) {
                    tvReplaceMilkDialogLoadingState4.setText("支付失败");
                    btnReplaceMilkDialogLoadingState4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState4, View.VISIBLE);
                }
            }
        });

    }

    /*
     * 合并支付加载页面显示
     */
    private void toastReplaceMilkOrderLoadingDialog(final int k) {
        // Builds the loading dialog, binds its row views into fields, fills every row, and only
        // then sends the create requests, so every callback finds its views bound. k is the first
        // dataList index sent in the first pass.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    //弹出合并支付加载弹窗
                    AlertDialog.Builder build = null;
                    build = new AlertDialog.Builder(ReplaceMilkResultActivity.this);
                    View dialogControllerView = View.inflate(ReplaceMilkResultActivity.this, R.layout.replace_milk_dialog_loading, null);
                    // Row views go into fields rather than locals because getReturnMoney2, rma and
                    // setPayErrorResult reach them after this Runnable has returned. Opening the
                    // dialog again rebinds them to the new dialog's views.
                    llReplaceMilkDialogLoading = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_loading);
                    tvReplaceMilkDialogLoadingOrderNo = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_order_no);
                    tvReplaceMilkDialogLoadingPaymentAmount = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_payment_amount);
                    tvReplaceMilkDialogLoadingState = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_state);
                    btnReplaceMilkDialogLoadingState = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_loading_state);

                    llReplaceMilkDialogLoading2 = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_loading_2);
                    tvReplaceMilkDialogLoadingOrderNo2 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_order_no_2);
                    tvReplaceMilkDialogLoadingPaymentAmount2 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_payment_amount_2);
                    tvReplaceMilkDialogLoadingState2 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_state_2);
                    btnReplaceMilkDialogLoadingState2 = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_loading_state_2);

                    llReplaceMilkDialogLoading3 = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_loading_3);
                    tvReplaceMilkDialogLoadingOrderNo3 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_order_no_3);
                    tvReplaceMilkDialogLoadingPaymentAmount3 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_payment_amount_3);
                    tvReplaceMilkDialogLoadingState3 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_state_3);
                    btnReplaceMilkDialogLoadingState3 = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_loading_state_3);

                    llReplaceMilkDialogLoading4 = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_loading_4);
                    tvReplaceMilkDialogLoadingOrderNo4 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_order_no_4);
                    tvReplaceMilkDialogLoadingPaymentAmount4 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_payment_amount_4);
                    tvReplaceMilkDialogLoadingState4 = (TextView) dialogControllerView.findViewById(R.id.tv_replace_milk_dialog_loading_state_4);
                    btnReplaceMilkDialogLoadingState4 = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_loading_state_4);

                    // The cancel row starts in whatever state the layout gives it; the
                    // create-order callback makes it visible once the reply for the last entry has
                    // been handled.
                    llReplaceMilkDialogLoadingCancel = (LinearLayout) dialogControllerView.findViewById(R.id.ll_replace_milk_dialog_loading_cancel);
                    btnReplaceMilkDialogLoadingCancel = (Button) dialogControllerView.findViewById(R.id.btn_replace_milk_dialog_loading_cancel);

                    ImageButton iBReplaceMilkDialogLoadingOut = (ImageButton) dialogControllerView.findViewById(R.id.ib_replace_milk_dialog_loading_out);
                    build.setView(dialogControllerView);
                    build.create();
                    final AlertDialog show = build.show();    //这一句的意思是显示弹出框
                    Window dialogWindow = show.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);//设置居中展示
                    show.setCanceledOnTouchOutside(false);//设置点击空白处不关闭dialog
                    // As in the summary dialog, dismissal is possible only through the cancel
                    // button or the close image button, since outside touches and the back key are
                    // ignored.
                    show.setCancelable(false);//设置返回键不消失dialog
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8);  //设置宽度
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    // The switch mirrors setOrderDialogView: lengths 1 to 4 show that many rows
                    // and other lengths set nothing. Each row starts as "退款中" (refunding) when its
                    // amount is zero or below and "支付中" (paying) otherwise.
                    int length = dataList.length();
                    switch (length) {
                        case 1:
                            llReplaceMilkDialogLoading.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading, View.VISIBLE);
                            llReplaceMilkDialogLoading2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading2, View.GONE);
                            llReplaceMilkDialogLoading3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading3, View.GONE);
                            llReplaceMilkDialogLoading4.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading4, View.GONE);
                            // Example: an amount of "0" or "-3.5" starts the row as refunding,
                            // "12" as paying. Here the order number is shown without the label
                            // that the summary dialog puts in front of it.
                            String orderId = dataList.getJSONObject(0).getString("orderId");
                            String echangeTotalAmount = dataList.getJSONObject(0).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo.setText(orderId);
                            tvReplaceMilkDialogLoadingPaymentAmount.setText("¥" + echangeTotalAmount);
                            // parseDouble of non-numeric text, such as a JSON null that getString
                            // renders as "null", throws NumberFormatException; the outer catch
                            // then skips the requests and every listener below.
                            if (Double.parseDouble(echangeTotalAmount) <= 0) {
                                tvReplaceMilkDialogLoadingState.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState.setText("支付中");
                            }
                            break;
                        case 2:
                            llReplaceMilkDialogLoading.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading, View.VISIBLE);
                            llReplaceMilkDialogLoading2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading2, View.VISIBLE);
                            llReplaceMilkDialogLoading3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading3, View.GONE);
                            llReplaceMilkDialogLoading4.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading4, View.GONE);
                            String orderId1 = dataList.getJSONObject(0).getString("orderId");
                            String echangeTotalAmount1 = dataList.getJSONObject(0).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo.setText(orderId1);
                            tvReplaceMilkDialogLoadingPaymentAmount.setText("¥" + echangeTotalAmount1);
                            if (Double.parseDouble(echangeTotalAmount1) <= 0) {
                                tvReplaceMilkDialogLoadingState.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState.setText("支付中");
                            }

                            String orderId2 = dataList.getJSONObject(1).getString("orderId");
                            String echangeTotalAmount2 = dataList.getJSONObject(1).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo2.setText(orderId2);
                            tvReplaceMilkDialogLoadingPaymentAmount2.setText("¥" + echangeTotalAmount2);
                            if (Double.parseDouble(echangeTotalAmount2) <= 0) {
                                tvReplaceMilkDialogLoadingState2.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState2.setText("支付中");
                            }
                            break;
                        case 3:
                            llReplaceMilkDialogLoading.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading, View.VISIBLE);
                            llReplaceMilkDialogLoading2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading2, View.VISIBLE);
                            llReplaceMilkDialogLoading3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading3, View.VISIBLE);
                            llReplaceMilkDialogLoading4.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading4, View.GONE);
                            String orderId01 = dataList.getJSONObject(0).getString("orderId");
                            String echangeTotalAmount01 = dataList.getJSONObject(0).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo.setText(orderId01);
                            tvReplaceMilkDialogLoadingPaymentAmount.setText("¥" + echangeTotalAmount01);
                            if (Double.parseDouble(echangeTotalAmount01) <= 0) {
                                tvReplaceMilkDialogLoadingState.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState.setText("支付中");
                            }

                            String orderId02 = dataList.getJSONObject(1).getString("orderId");
                            String echangeTotalAmount02 = dataList.getJSONObject(1).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo2.setText(orderId02);
                            tvReplaceMilkDialogLoadingPaymentAmount2.setText("¥" + echangeTotalAmount02);
                            if (Double.parseDouble(echangeTotalAmount02) <= 0) {
                                tvReplaceMilkDialogLoadingState2.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState2.setText("支付中");
                            }

                            String orderId03 = dataList.getJSONObject(2).getString("orderId");
                            String echangeTotalAmount03 = dataList.getJSONObject(2).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo3.setText(orderId03);
                            tvReplaceMilkDialogLoadingPaymentAmount3.setText("¥" + echangeTotalAmount03);
                            if (Double.parseDouble(echangeTotalAmount03) <= 0) {
                                tvReplaceMilkDialogLoadingState3.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState3.setText("支付中");
                            }
                            break;
                        case 4:
                            llReplaceMilkDialogLoading.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading, View.VISIBLE);
                            llReplaceMilkDialogLoading2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading2, View.VISIBLE);
                            llReplaceMilkDialogLoading3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading3, View.VISIBLE);
                            llReplaceMilkDialogLoading4.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoading4, View.VISIBLE);
                            String orderId001 = dataList.getJSONObject(0).getString("orderId");
                            String echangeTotalAmount001 = dataList.getJSONObject(0).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo.setText(orderId001);
                            tvReplaceMilkDialogLoadingPaymentAmount.setText("¥" + echangeTotalAmount001);
                            if (Double.parseDouble(echangeTotalAmount001) <= 0) {
                                tvReplaceMilkDialogLoadingState.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState.setText("支付中");
                            }

                            String orderId002 = dataList.getJSONObject(1).getString("orderId");
                            String echangeTotalAmount002 = dataList.getJSONObject(1).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo2.setText(orderId002);
                            tvReplaceMilkDialogLoadingPaymentAmount2.setText("¥" + echangeTotalAmount002);
                            if (Double.parseDouble(echangeTotalAmount002) <= 0) {
                                tvReplaceMilkDialogLoadingState2.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState2.setText("支付中");
                            }

                            String orderId003 = dataList.getJSONObject(2).getString("orderId");
                            String echangeTotalAmount003 = dataList.getJSONObject(2).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo3.setText(orderId003);
                            tvReplaceMilkDialogLoadingPaymentAmount3.setText("¥" + echangeTotalAmount003);
                            if (Double.parseDouble(echangeTotalAmount003) <= 0) {
                                tvReplaceMilkDialogLoadingState3.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState3.setText("支付中");
                            }

                            String orderId004 = dataList.getJSONObject(3).getString("orderId");
                            String echangeTotalAmount004 = dataList.getJSONObject(3).getString("echangeTotalAmount");
                            tvReplaceMilkDialogLoadingOrderNo4.setText(orderId004);
                            tvReplaceMilkDialogLoadingPaymentAmount4.setText("¥" + echangeTotalAmount004);
                            if (Double.parseDouble(echangeTotalAmount004) <= 0) {
                                tvReplaceMilkDialogLoadingState4.setText("退款中");

                            } else {
                                tvReplaceMilkDialogLoadingState4.setText("支付中");
                            }
                            break;

                    }


                    // The requests are sent after every row is filled and before the buttons are
                    // wired; the first pass covers index k through the last entry of dataList.
                    int tag = k;
                    getReturnMoney2(tag, dataList.length());
                    // Each retry button hides itself and submits its own row again, so no other
                    // row is sent again.
                    btnReplaceMilkDialogLoadingState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            int tag = 0;
                            // INVISIBLE keeps the button's space so the row does not shift;
                            // setPayErrorResult shows the button again if this retry fails too.
                            btnReplaceMilkDialogLoadingState.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState, View.INVISIBLE);
                            getReturnMoney2(tag, tag + 1);

                        }
                    });

                    btnReplaceMilkDialogLoadingState2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            int tag = 1;
                            btnReplaceMilkDialogLoadingState2.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState2, View.INVISIBLE);
                            getReturnMoney2(tag, tag + 1);

                        }
                    });

                    btnReplaceMilkDialogLoadingState3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            int tag = 2;
                            btnReplaceMilkDialogLoadingState3.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState3, View.INVISIBLE);
                            getReturnMoney2(tag, tag + 1);

                        }
                    });

                    btnReplaceMilkDialogLoadingState4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            int tag = 3;
                            btnReplaceMilkDialogLoadingState4.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState4, View.INVISIBLE);
                            getReturnMoney2(tag, tag + 1);

                        }
                    });

                    // Cancel closes the dialog, finishes this page and opens MainActivity. The row
                    // holding this button is revealed only after the last entry's create reply.
                    btnReplaceMilkDialogLoadingCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                            finish();
                            Intent intent = new Intent(ReplaceMilkResultActivity.this, MainActivity.class);
                            startActivity(intent);

                        }
                    });

                    // The close image button only dismisses the dialog, leaving this page open
                    // with its confirm button available.
                    iBReplaceMilkDialogLoadingOut.setOnClickListener(new View.OnClickListener() {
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

    /*
     * 创建换奶订单接口，从第k个订单开始逐个提交，到第end个之前为止
     * */
    private void getReturnMoney2(final int k, final int end) {
        // The method does nothing unless ContentUtils.isContent accepts refundDay, which is sent
        // as stopDate. Each request reads index i of dataList, so k and end have to stay within 0
        // and dataList.length().
        if (ContentUtils.isContent(refundDay)) {
            try {
                // One createExchangeOrder request is sent per entry, from index k up to end,
                // without waiting for the previous reply, so replies can arrive in any order. An
                // exception while building any request ends the loop, and the later entries are
                // then never sent.
                for (int i = k; i < end; i++) {
                    JSONObject object = new JSONObject();
                    // getString throws JSONException when childOrderId, orderId or uuid is
                    // missing, which jumps to the catch at the bottom of the method.
                    String childOrderId = dataList.getJSONObject(i).getString("childOrderId");
                    object.put("childOrderId", childOrderId);
                    String orderId = dataList.getJSONObject(i).getString("orderId");
                    object.put("orderId", orderId);
                    // sourceChannel is the fixed value 3, and stopDate takes refundDay from the
                    // intent.
                    object.put("sourceChannel", 3);
                    object.put("stopDate", refundDay);
                    String uuid = dataList.getJSONObject(i).getString("uuid");
                    object.put("uuid", uuid);

                    // details and exchangeDetails are built from the same addGoodsList items in
                    // the same order; details holds only orderDetailId, while exchangeDetails adds
                    // the one shared skuCode to each item.
                    if (ContentUtils.isContent(goodList)) {
                        JSONArray details = new JSONArray();
                        for (int j = 0; j < addGoodsList.size(); j++) {
                            String s = addGoodsList.get(j);
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject exchangeDetail = new JSONObject();
                            String childSaleOrderDetailId = "" + jsonObject.get("childSaleOrderDetailId");
                            // The id is turned to text and then to long, so both a JSON number
                            // 1024 and the string "1024" give 1024L; any other text throws
                            // NumberFormatException and ends the loop.
                            long aLong = Long.parseLong(childSaleOrderDetailId);
                            exchangeDetail.put("orderDetailId", aLong);
                            details.put(exchangeDetail);
                        }
                        object.put("details", details);
                    }

                    if (ContentUtils.isContent(goodList)) {
                        JSONArray exchangeDetails = new JSONArray();
                        for (int j = 0; j < addGoodsList.size(); j++) {
                            String s = addGoodsList.get(j);
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject exchangeDetail = new JSONObject();
                            String childSaleOrderDetailId = "" + jsonObject.get("childSaleOrderDetailId");
                            long aLong = Long.parseLong(childSaleOrderDetailId);
                            exchangeDetail.put("orderDetailId", aLong);
                            exchangeDetail.put("skuCode", skuCode);
                            exchangeDetails.put(exchangeDetail);
                        }
                        object.put("exchangeDetails", exchangeDetails);
                    }

                    Logger.d("REPLACE_MILK_MONEYParam", "" + object);
                    // j is a final copy of the loop index so that each callback updates its own
                    // row; the loop variable itself cannot be captured.
                    final int j = i;
                    // doPostJson is handed a Callback, and the loop goes on to build the next
                    // entry's request without waiting for this reply.
                    OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.delivery-service.example/order-center/api/v1/applet/delivery/createExchangeOrder", "" + object, new Callback() {
                        // A transport failure shows a toast and marks the row failed, so it can be
                        // retried; for the last entry, the cancel row stays hidden.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "换奶失败");
                                }
                            });
                            // After the toast is posted, setPayErrorResult marks row j failed and
                            // shows its retry button.
                            setPayErrorResult(j);

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            // With no body content, nothing happens: the row keeps its "支付中" or
                            // "退款中" text and no retry button appears.
                            if (ContentUtils.isContent(body)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body.string());
                                    Logger.d("REPLACE_MILK_MONEY", "" + jsonObject);
                                    try {
                                        String code = jsonObject.getString("code");
                                        // This code brings up Utils.toastDialog but does not stop
                                        // processing; the data reading below still runs on the
                                        // same reply.
                                        if ("10001_0001".equals(code)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Utils.toastDialog(ReplaceMilkResultActivity.this);

                                                }
                                            });

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }

                                    try {
                                        // data is a field, so each reply overwrites it; the values
                                        // needed later are copied into locals and passed to rma
                                        // together with j.
                                        data = jsonObject.getJSONObject("data");
                                        // Each value goes through "" + get, so a JSON number such
                                        // as 15.5 becomes "15.5" and a JSON null becomes "null"; a
                                        // missing key throws JSONException into the catch below.
                                        String totalAmount = "" + data.get("totalAmount");
                                        String orderNo = "" + data.get("orderNo");
                                        String closeDate = "" + data.get("closeTime");
                                        Logger.d("closeDate", "" + closeDate);
                                        String timeOutConfig = "" + data.get("timeOutConfig");
                                        // Example: a totalAmount of "15.5" goes to rma for
                                        // payment, while "0" or "-2.5" is finished as a refund.
                                        // Text that is not a number throws NumberFormatException,
                                        // which the outer catch turns into a failed row and a
                                        // toast.
                                        if (Double.parseDouble(totalAmount) > 0) {
                                            rma(totalAmount, orderNo, closeDate, timeOutConfig, j);
                                        } else if (Double.parseDouble(totalAmount) <= 0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Refund path: a "换奶成功" (exchange succeeded) toast
                                                    // and "退款完成" (refund complete) on row j; the retry
                                                    // button is left as it is.
                                                    ContentUtils.showToast(getApplicationContext(), "换奶成功");
                                                    int tag = j;
                                                    if (tag == 0) {
                                                        tvReplaceMilkDialogLoadingState.setText("退款完成");

                                                    } else if (tag == 1) {
                                                        tvReplaceMilkDialogLoadingState2.setText("退款完成");
                                                    } else if (tag == 2) {
                                                        tvReplaceMilkDialogLoadingState3.setText("退款完成");
                                                    } else if (tag == 3) {
                                                        tvReplaceMilkDialogLoadingState4.setText("退款完成");
                                                    }

                                                }
                                            });

                                        }
                                        // The cancel row appears when the reply for the last index
                                        // reaches this point, whichever order the replies arrived
                                        // in and even if earlier rows are still pending or failed.
                                        // For a positive total this happens right after rma sends
                                        // its payment request, before that reply.
                                        int tag = j;
                                        if (tag == dataList.length() - 1) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    llReplaceMilkDialogLoadingCancel.setVisibility(View.VISIBLE);
                                                    VdsAgent.onSetViewVisibility(llReplaceMilkDialogLoadingCancel, View.VISIBLE);
                                                }
                                            });
                                        }

                                    } catch (JSONException e) {
                                        // On a missing data field or key, the server's msg is
                                        // toasted if present, otherwise the generic "换奶失败"
                                        // (exchange failed) toast; either way row j is marked
                                        // failed and the last-index check above is skipped.
                                        e.printStackTrace();
                                        try {
                                            Object msg = jsonObject.get("msg");
                                            String s = "" + msg;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ContentUtils.showToast(getApplicationContext(), s);

                                                }
                                            });
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ContentUtils.showToast(getApplicationContext(), "换奶失败");

                                                }
                                            });

                                        }
                                        setPayErrorResult(j);
                                    }
                                } catch (Exception e) {
                                    // Invalid JSON, a body read failure, or a
                                    // NumberFormatException from the amount or from rma's parsing
                                    // ends here: row j is marked failed and the generic failure
                                    // toast is posted.
                                    e.printStackTrace();
                                    setPayErrorResult(j);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ContentUtils.showToast(getApplicationContext(), "换奶失败");

                                        }
                                    });

                                }
                            }
                        }
                    });
                }


            } catch (Exception e) {
                // No row is marked failed and nothing is shown for the entry whose request could
                // not be built; its row keeps its "支付中" or "退款中" text.
                e.printStackTrace();
            }
        }

    }

    /*
     *RMA接口支付调起
     * */
    private void rma(String totalAmount, String orderNo, String closeDate, String timeOutConfig, final int k) {
        // Sends one payment request for row k, wrapped in a single-element array. realPayAmount
        // and timeOutConfig are parsed from text, so "15.5" gives 15.5 and "30" gives 30. A
        // NumberFormatException from either is not caught here and reaches the create-order
        // callback's outer catch.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("orderNo", orderNo);
            object.put("closeDate", closeDate);
            // platform is the fixed value 3, and payChannel names the wallet channel under which
            // the reply's data object is read later; thirdId carries membersId from the intent.
            object.put("platform", 3);
            object.put("payChannel", "EXPRESS_MAN_WALLET_PAY");
            object.put("realPayAmount", Double.valueOf(totalAmount).doubleValue());
            object.put("thirdId", membersId);
            object.put("timeOutConfig", Integer.parseInt(timeOutConfig));
            jsonArray.put(object);
            Logger.d("jsonArray", "" + jsonArray);
            OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.delivery-service.example/pay-center/api/v1/delivery/pay/batch", "" + jsonArray, new Callback() {
                // A transport failure marks row k failed without a toast, unlike the create-order
                // failure path.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    setPayErrorResult(k);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            Logger.d("jsonObject", "" + jsonObject);
                            // A missing code throws JSONException straight to the final catch,
                            // which marks row k failed.
                            String code = jsonObject.getString("code");
                            try {
                                // As in the other replies, this code brings up Utils.toastDialog
                                // and processing continues below.
                                if ("10001_0001".equals(code)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.toastDialog(ReplaceMilkResultActivity.this);

                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // data is read before the code is checked. A reply without a data
                            // object, or with a code other than "200", marks the row failed.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if ("200".equals(code)) {
                                try {
                                    // The data object is keyed by the payChannel sent above; a
                                    // missing key or a missing createSuccess flag throws
                                    // JSONException and marks the row failed.
                                    JSONObject expressManWallet = data.getJSONObject("EXPRESS_MAN_WALLET_PAY");
                                    boolean createSuccess = expressManWallet.getBoolean("createSuccess");
                                    Logger.d("createSuccess", "" + createSuccess);
                                    // When createSuccess is false the row is marked failed.
                                    if (createSuccess) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Success sets "支付完成" (payment complete) on row k
                                                // and hides its retry button, so a row that failed
                                                // and was retried ends without the button.
                                                int tag = k;
                                                if (tag == 0) {
                                                    tvReplaceMilkDialogLoadingState.setText("支付完成");
                                                    btnReplaceMilkDialogLoadingState.setVisibility(View.INVISIBLE);
                                                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState, View.INVISIBLE);
                                                } else if (tag == 1) {
                                                    tvReplaceMilkDialogLoadingState2.setText("支付完成");
                                                    btnReplaceMilkDialogLoadingState2.setVisibility(View.INVISIBLE);
                                                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState2, View.INVISIBLE);
                                                } else if (tag == 2) {
                                                    tvReplaceMilkDialogLoadingState3.setText("支付完成");
                                                    btnReplaceMilkDialogLoadingState3.setVisibility(View.INVISIBLE);
                                                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState3, View.INVISIBLE);
                                                } else if (tag == 3) {
                                                    tvReplaceMilkDialogLoadingState4.setText("支付完成");
                                                    btnReplaceMilkDialogLoadingState4.setVisibility(View.INVISIBLE);
                                                    VdsAgent.onSetViewVisibility(btnReplaceMilkDialogLoadingState4, View.INVISIBLE);
                                                }

                                            }
                                        });

                                    } else {
                                        setPayErrorResult(k);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setPayErrorResult(k);
                                }
                            } else {
                                setPayErrorResult(k);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setPayErrorResult(k);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Only a JSONException while building the request body is caught here; no row is
            // marked and nothing is shown.
            e.printStackTrace();
        }
    }
}
