/*
 * Shows an invite QR code built from a link that comes from three chained HTTP calls. getPersonal
 * reads the user's name and phone. getQrCode then trades the phone for an inviteId and posts it to
 * get a urlLink. generateBitmap turns that link into the image. The requests answer in callbacks,
 * and every view change from them is posted with runOnUiThread. All three onFailure handlers share
 * showQrCodeFailure, and the reset button starts the whole chain again from getPersonal.
 */
package deyi.delivery.activity.loader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SellQrCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivSellQrCodeBack;
    private ImageView ivSellQrCodeZxing;
    private TextView tvSellQrCodeExpressmanName;
    private Button btnSellQrCodeReset;


    /**
     * Views are looked up before listeners are attached and before the first request goes out,
     * because both the listeners and the response callbacks use these fields and would find them
     * null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_qr_code);
        StatusBarUtil.setStatusBarMode(this, true,R.color.white);
        initView();
        initListener();
        getPersonal();
    }

    private void initListener() {
        ivSellQrCodeBack.setOnClickListener(this);
        btnSellQrCodeReset.setOnClickListener(this);
    }

    private void initView() {
        ivSellQrCodeBack = findViewById(R.id.iv_sell_qr_code_back);
        ivSellQrCodeZxing = findViewById(R.id.iv_sell_qr_code_zxing);
        tvSellQrCodeExpressmanName = findViewById(R.id.tv_sell_qr_code_expressmanName);
        btnSellQrCodeReset = findViewById(R.id.btn_sell_qr_code_reset);
    }

    /**
     * First step of the chain: reads data.expressmanName and data.phoneNum from the user-info
     * response. A non-empty phone starts getQrCode, and a non-empty name fills the inviter label.
     * If the body is empty, nothing further happens and the views stay as they were.
     */
    private void getPersonal() {
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.delivery.example/enterprise-center/api/v1/applet/userInfo/getUserInfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showQrCodeFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (ContentUtils.isContent(responseBody)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // The code check has its own try, so a response without a "code" key is
                        // still parsed for data. When code equals "10001_0001", Utils.toastDialog
                        // is shown and parsing still goes on.
                        try {
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(SellQrCodeActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("USER_INFO", "" + jsonObject);
                        // getJSONObject and getString throw when a key is absent, and the outer
                        // catch only logs. For example, if phoneNum is missing, the exception is
                        // thrown before the name check, so neither the QR code nor the label is
                        // updated.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String expressmanName = data.getString("expressmanName");
                        String phoneNum = data.getString("phoneNum");
                        if (ContentUtils.isContent(phoneNum)) {
                            // Called on the callback's thread; it only queues the next request, so
                            // no UI work happens here.
                            getQrCode(phoneNum);
                        }
                        if (ContentUtils.isContent(expressmanName)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The label is a fixed prefix followed by the name; the name
                                    // local is captured by the posted Runnable.
                                    tvSellQrCodeExpressmanName.setText("邀请人: " + expressmanName);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Second and third steps of the chain. A network failure at any step shows a toast, and the
     * QR image keeps whatever it showed before.
     */
    private void getQrCode(String phone) throws JSONException {
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.delivery.example/enterprise-center/api/v1/manage/inviteInfo/generateCode?phone=" + phone, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showQrCodeFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (ContentUtils.isContent(responseBody)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        try {
                            String code = jsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(SellQrCodeActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.d("SELL_QR_CODE", "" + jsonObject);
                        // Everything after reading "data" sits in this try, so a missing data
                        // object, a missing field or a failure while building the request ends in
                        // the catch below, which shows the server's msg.
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (ContentUtils.isContent(data)) {
                                String inviteId = data.getString("inviteId");
                                // The value is not kept, but getString still throws when inviteUrl
                                // is absent, which sends control to the catch below before any
                                // request is made.
                                data.getString("inviteUrl");
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                // Request body for the link call. It is a HashMap, so key order in
                                // the JSON is not fixed. For inviteId 42, the query entry becomes
                                // "inviteId=42" alongside the fixed expire, expireType,
                                // expireInterval, envVersion and path values.
                                Map<String, Object> codeParam = new HashMap<>();
                                codeParam.put("expire", false);
                                codeParam.put("expireType", 1);
                                codeParam.put("expireInterval", 7);
                                codeParam.put("envVersion", "release");
                                codeParam.put("path", "pages/tabBar/index/index");
                                codeParam.put("query", "inviteId=" + inviteId);
                                String codeParamJson = gson.toJson(codeParam);
                                Logger.d("SELL_QR_CODE_2Param", "" + codeParamJson);
                                // Third step: the parameter JSON is posted, and the reply's
                                // data.urlLink becomes the QR content.
                                OkHttp3Utils.doPostJson(getApplicationContext(), "https://api.delivery.example/enterprise-center/api/v1/manage/weChat/getUrlLink", codeParamJson, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        e.printStackTrace();
                                        showQrCodeFailure();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        ResponseBody responseBody = response.body();
                                        if (ContentUtils.isContent(responseBody)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                                Logger.d("SELL_QR_CODE_2", "" + jsonObject);
                                                // A missing data or urlLink here is only logged: no
                                                // toast appears and the image is not replaced.
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                String urlLink = data.getString("urlLink");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Encoding and Bitmap creation run on the UI thread;
                                                        // generateBitmap returns null if encoding fails, and
                                                        // that null is passed straight to the ImageView.
                                                        Bitmap bitmap = generateBitmap(urlLink, 300, 300);
                                                        ivSellQrCodeZxing.setImageBitmap(bitmap);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Reached when data exists but ContentUtils.isContent rejects it;
                                // the server's msg is shown as the toast text.
                                String msg = jsonObject.getString("msg");
                                ContentUtils.showToast(getApplicationContext(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        ContentUtils.showToast(getApplicationContext(), msg);
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Posts to the UI thread, so it is called directly from any callback thread; it only shows a
     * fixed toast and leaves the current image alone.
     */
    private void showQrCodeFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Encodes content as a UTF-8 QR code scaled to width by height. Each matrix cell maps to one
     * pixel in row-major order at index y*width+x, so for 300x300 the cell (5,2) lands at 605. Set
     * cells are written as 0x00000000 and clear ones as white; RGB_565 keeps no alpha, so the zero
     * value comes out black. Returns null when encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter codeWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = codeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel; for the 300x300 call that is 90000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private BitMatrix encode(String content) throws WriterException {
        //定义二维码的参数
        HashMap hashMap = new HashMap();
        hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置编码
        hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 320, 320, hashMap);
        return bitMatrix;
    }

    /**
     * VdsAgent is notified before the double-click check, so it sees every click, including those
     * that are then dropped. Reset runs getPersonal again, and the old image stays until a new
     * link arrives.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sell_qr_code_back:
                finish();
                break;
            case R.id.btn_sell_qr_code_reset:
                getPersonal();
                break;
            default:
                break;
        }
    }
}
