/*
 * Shows one of two screens, chosen from the launching intent: when a "url" extra is present it
 * draws that text as a QR code and offers buttons to confirm or cancel the order, otherwise it
 * shows a payment success or failure panel driven by the "result" extra. onCreate reads the
 * extras, binds views through initView and wires only the buttons of the chosen mode to onClick.
 * Cancelling goes through a bottom confirmation dialog and then an HTTP GET whose JSON reply
 * decides whether to return to MainActivity. Each path that leaves for MainActivity clears the
 * inherited cart lists and resets the four inherited coupon fields to empty strings.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.activity.MainActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.ThreadUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells the buttons apart by view id.
 */
public class ZxingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivZxing;
    private LinearLayout llPayResult;
    private ImageView ivPayResult;
    private TextView tvPayResult;
    private View pbZxing;
    private TextView tvPayResultContent;
    private Button btnPayResult;

    private Button btnPayResultCancel;

    private Button btnPayResultOk;

    private LinearLayout llPayResultType;
    /**
     * Payment outcome from the "result" extra, defaulting to false; onClick reads it again to
     * choose between going home and simply closing.
     */
    private boolean result;
    /**
     * Order number appended to the cancel request; it stays null when the extra is absent.
     */
    private String orderNo;
    private ImageView ivPayResultBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        setContentView(R.layout.activity_zxing);

        ivZxing = (ImageView) findViewById(R.id.iv_zxing);

        Intent intent = getIntent();
        // The two extras are read separately so that a failed read of one leaves the other usable;
        // url stays null if its read throws.
        orderNo = intent.getStringExtra("orderNo");
        String url = null;
        try {
            url = intent.getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            result = intent.getBooleanExtra("result", false);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Must run before the mode branch below, since that branch uses the views initView
        // assigns.
        initView();
        // QR mode takes priority, so a non-empty url wins even when a result flag was also passed.
        if (ContentUtils.isContent(url)) {
            ivZxing.setVisibility(View.VISIBLE);
            llPayResult.setVisibility(View.GONE);
            // Each visibility change is also passed to VdsAgent with the same value, here and
            // throughout the class.
            VdsAgent.onSetViewVisibility((View) llPayResult, View.GONE);
            // Encodes at 300 by 300 pixels; if encoding fails generateBitmap returns null and the
            // image view is left with no bitmap.
            Bitmap bitmap = generateBitmap(url, 300, 300);
            ivZxing.setImageBitmap(bitmap);

            llPayResultType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) llPayResultType, View.VISIBLE);
            // Only the confirm and cancel buttons get listeners in this mode; btnPayResult stays
            // unwired because its panel is hidden.
            btnPayResultCancel.setOnClickListener(this);
            btnPayResultOk.setOnClickListener(this);
        } else if (ContentUtils.isContent(result)) {

            btnPayResult.setOnClickListener(this);

            llPayResult.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) llPayResult, View.VISIBLE);

            ivZxing.setVisibility(View.GONE);


            // On success the coupon state is reset right away and the settlement and checkout
            // screens are closed, so the back stack does not return to a paid order.
            if (result) {
                ivPayResult.setBackgroundResource(R.drawable.pay_for_success);
                tvPayResultContent.setText("配送进度详情可在用户的“鲜达到家”小程序中进行查询");
                tvPayResult.setText("支付成功");


                btnPayResult.setText("返回首页");
                try {
                    activityId = "";
                    couponId = "";
                    couponPrice = "";
                    couponLoggerId = "";

                    // These static activity references may be null if those screens are gone; the
                    // catch keeps that from stopping onCreate.
                    SettlementCenterActivity.activity.finish();
                    PayCheckStandActivity.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ivPayResult.setBackgroundResource(R.drawable.pay_for_failure);
                tvPayResultContent.setText("支付出现异常,请重新进行支付");
                tvPayResult.setText("支付失败");
                // On failure nothing is cleared, so the button only has to close this screen to
                // reveal the checkout screen below it.
                btnPayResult.setText("返回收银台");
            }
        }


    }

    /**
     * Binds the result and QR-mode views and hides the confirm/cancel row by default; onCreate
     * shows it again only in QR mode.
     */
    private void initView() {
        llPayResult = (LinearLayout) findViewById(R.id.ll_pay_result);
        ivPayResult = (ImageView) findViewById(R.id.iv_pay_result);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        pbZxing = findViewById(R.id.pb_zxing);
        tvPayResultContent = (TextView) findViewById(R.id.tv_pay_result_content);
        btnPayResult = (Button) findViewById(R.id.btn_pay_result);
        llPayResultType = (LinearLayout) findViewById(R.id.ll_pay_result_type);
        llPayResultType.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) llPayResultType, View.GONE);
        btnPayResultCancel = (Button) findViewById(R.id.btn_pay_result_cancel);
        btnPayResultOk = (Button) findViewById(R.id.btn_pay_result_ok);
    }


    /**
     * Converts the QR bit matrix into an RGB_565 bitmap pixel by pixel, one int per pixel in
     * row-major order. For width 300, module (j=5, i=2) lands at index 2*300+5 = 605. Set modules
     * become 0x00000000, which shows as black because RGB_565 has no alpha, and clear modules
     * become white. Returns null if the writer throws.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        // UTF-8 is requested so non-ASCII text in the content is encoded as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds a 320 by 320 QR matrix with error correction level H, the highest ZXing offers, and
     * UTF-8 text; writer errors propagate to the caller.
     */
    private BitMatrix encode(String qrContent) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix mateix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, 320, 320, hints);
        return mateix;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click that DoubleClickUtil reports as a repeat is dropped before any navigation, so a
        // fast double tap cannot start MainActivity twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.btn_pay_result_cancel:
                toastDialogCancelTheOrder();
                break;

            case R.id.btn_pay_result:

                // Success returns home with cart and coupon state cleared and closes the earlier
                // checkout screens. Failure only finishes, landing back on the screen underneath.
                if (result) {
                    startActivity(new Intent(ZxingActivity.this, MainActivity.class));
                    goodsItem.clear();
                    goodsItems.clear();
                    activityId = "";
                    couponId = "";
                    couponPrice = "";
                    couponLoggerId = "";
                    try {
                        SettlementCenterActivity.activity.finish();
                        PayCheckStandActivity.activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    finish();
                }
                break;

            // Confirm in QR mode goes home and clears the same state as a successful payment;
            // clearing after finish() still runs because finish only schedules teardown.
            case R.id.btn_pay_result_ok:
                startActivity(new Intent(ZxingActivity.this, MainActivity.class));
                finish();
                goodsItem.clear();
                goodsItems.clear();
                activityId = "";
                couponId = "";
                couponPrice = "";
                couponLoggerId = "";

                break;

        }
    }

    /**
     * Posts the dialog build to the UI thread via ThreadUtil. The dialog is bottom-aligned, as
     * wide as the display and given a transparent window background so the inflated layout
     * supplies its own look. Any failure while building it is caught and printed, leaving the
     * screen without a dialog.
     */
    private void toastDialogCancelTheOrder() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ZxingActivity.this);
                    final View dialogView = View.inflate(ZxingActivity.this, R.layout.cancel_the_order_dialog, null);
                    dialog.setView(dialogView).create();
                    // show() returns the created dialog, whose window can only be adjusted once it
                    // is showing, which is why gravity and width are set afterwards.
                    final AlertDialog show = dialog.show();
                    Window dialogWindow = show.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    layoutParams.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
                    dialogWindow.setAttributes(layoutParams);
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                    final Button btn_Ok = (Button) dialogView.findViewById(R.id.btn_cancel_the_order_dialog_ok);
                    final Button btn_Cancel = (Button) dialogView.findViewById(R.id.btn_cancel_the_order_dialog_cancel);

                    btn_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The dialog is dismissed before the request starts so the progress
                            // view below it is visible.
                            show.dismiss();
                            CancelTheOrder();
                        }
                    });
                    btn_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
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
     * Shows the progress view, then sends a GET with orderNo as a query parameter. Callbacks
     * arrive off the UI thread, so every view change is posted back to it. A reply whose boolean
     * "data" is true counts as cancelled; false, a transport failure or an unreadable body shows a
     * failure toast.
     */
    private void CancelTheOrder() {
        pbZxing.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbZxing, View.VISIBLE);
        OkHttp3Utils.doGet(getApplicationContext(),
                "https://drps-api.example/order-center/api/v1/applet/delivery/order/cancleTdAppFromApp?orderNo="
                + orderNo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failure: nothing was cancelled on this side, so only the progress
                // view is hidden and a toast shown.
                e.printStackTrace();
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        pbZxing.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(pbZxing, View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        // The body is read and parsed here on the callback thread, before posting,
                        // so the UI thread never blocks on the network stream.
                        final JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("CANCEL_THE_ORDER", "" + jsonObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pbZxing.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(pbZxing, View.GONE);
                                    // getBoolean throws when "data" is missing or not a boolean,
                                    // which sends control to the catch that shows the server's
                                    // "msg" instead.
                                    boolean data = jsonObject.getBoolean("data");
                                    // A cancelled order leaves the cart and coupon state stale, so
                                    // it is reset the same way as after a payment before returning
                                    // home.
                                    if (data) {
                                        pbZxing.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(pbZxing, View.GONE);
                                        ContentUtils.showToast(getApplicationContext(), "订单取消成功");
                                        Intent intent = new Intent(ZxingActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        goodsItem.clear();
                                        goodsItems.clear();
                                        activityId = "";
                                        couponId = "";
                                        couponPrice = "";
                                        couponLoggerId = "";
                                    } else {
                                        ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // If "msg" is also missing, the second exception is only
                                    // printed and no toast appears; the progress view was already
                                    // hidden at the start of run().
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        ContentUtils.showToast(getApplicationContext(), msg);
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbZxing.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(pbZxing, View.GONE);
                            ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        }
                    });
                }
            }
        });
    }
}
