/*
 * Shows the account balance and offers a way to recharge. onCreate sets the status bar, inflates
 * the layout and starts a two-step network chain, then binds views and click listeners. The first
 * reply yields a customer code, which is posted as JSON to the balance lookup; that reply fills
 * the balance text as "¥" plus the amount. The back icon closes the screen and the recharge button
 * replaces it with B2BActivity, both behind a double-click guard.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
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

/**
 * 通过调用用户信息接口和余额查询接口获得现有账户余额。
 * 点击立即充值，将跳转到充值页面
 */
public class AdvancePaymentActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivAdvancePaymentBack;
    /**
     * Holds the balance text; it keeps its layout value unless the balance lookup returns result
     * "1" with a non-empty balance.
     */
    private TextView tvAdvancePaymentNum;
    private Button btnAdvancePaymentRecharge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        setContentView(R.layout.activity_advance_payment);
        // The request starts before initView assigns the views, but the views are touched only in
        // runnables posted through runOnUiThread from the callbacks, which the main thread runs
        // after onCreate has returned.
        getAdvancePaymentNum();
        initView();
        initListener();
    }

    /**
     * 响应监听方法
     */
    private void initListener() {
        ivAdvancePaymentBack.setOnClickListener(this);
        btnAdvancePaymentRecharge.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivAdvancePaymentBack = findViewById(R.id.iv_advance_payment_back);
        tvAdvancePaymentNum = findViewById(R.id.tv_advance_payment_num);
        btnAdvancePaymentRecharge = findViewById(R.id.btn_advance_payment_recharge);
    }

    /**
     * 获得账户余额
     */
    private void getAdvancePaymentNum() {
        // Two requests run in a chain: the user-info reply supplies expressmanId, which becomes
        // customerCode for the balance lookup. If either request fails on the network, a toast
        // says so and the balance text keeps its layout value.
        String url = "https://api.example/enterprise-center/api/v1/applet/userInfo/getUserInfo";
        // Every view or dialog update in these callbacks goes through runOnUiThread, so the
        // callbacks may be invoked off the main thread.
        OkHttp3Utils.doGet(getApplicationContext(), url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "获取账户余额失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        // body.string() consumes the reply, so it is read once here and only the
                        // parsed JSONObject is used afterwards.
                        JSONObject rootJsonObject = new JSONObject(body.string());
                        try {
                            // The code check has its own try so that a reply without "code" still
                            // reaches the data parsing; when code equals 10001_0001,
                            // Utils.toastDialog is shown, but parsing still continues.
                            String code = rootJsonObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(AdvancePaymentActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A missing "data" object or "expressmanId" throws into the outer catch,
                        // which only prints the trace: there is no toast, no second request, and
                        // the balance text stays unchanged.
                        JSONObject userDataObject = rootJsonObject.getJSONObject("data");
                        Logger.d("USER_INFO", rootJsonObject + "");
                        String customerCode = userDataObject.getString("expressmanId");
                        //调用查询账户余额接口
                        Gson gson = new Gson();
                        Map<String, String> params = new HashMap<>();
                        params.put("customerCode", customerCode);
                        // Gson turns the one-entry map into a JSON object, e.g. expressmanId
                        // "E100" becomes {"customerCode":"E100"}, which is sent as the POST body.
                        String com = gson.toJson(params);//装换成json
                        String getAdvancePaymentNumUrl = "https://api.example/communication-center/api/v1/manage/market/getBalanceByCode";
                        // Started from inside the first reply's callback, so this lookup runs only
                        // when the user info parsed as far as expressmanId.
                        OkHttp3Utils.doPostJson(getApplicationContext(), getAdvancePaymentNumUrl, com, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentUtils.showToast(getApplicationContext(), "获取账户余额失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                ResponseBody body = response.body();
                                if (ContentUtils.isContent(body)) {
                                    try {
                                        JSONObject rootJsonObject = new JSONObject(body.string());
                                        Logger.d("ADVANCE_PAYMENT", rootJsonObject + "");
                                        try {
                                            // The same isolated code check as in the first reply;
                                            // here only JSONException is caught, and a missing
                                            // code just skips the dialog.
                                            String code = rootJsonObject.getString("code");
                                            if ("10001_0001".equals(code)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Utils.toastDialog(AdvancePaymentActivity.this);
                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Both "result" and "balance" are read before result is
                                        // tested, so a reply lacking either key throws into the
                                        // catch below with no toast at all.
                                        JSONObject resultObject = rootJsonObject.getJSONObject("data");
                                        String result = resultObject.getString("result");
                                        String balance = resultObject.getString("balance");
                                        // Only the exact string "1" counts as success; any other
                                        // value, such as "0" or an empty string, gives the
                                        // system-error toast.
                                        if ("1".equals(result)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // With balance "25.00" the text becomes "¥25.00"; an
                                                    // empty balance leaves the previous text in place.
                                                    if (ContentUtils.isContent(balance)) {
                                                        tvAdvancePaymentNum.setText("¥" + balance);
                                                    }
                                                }
                                            });
                                        } else {
                                            //系统出现异常
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ContentUtils.showToast(getApplicationContext(), "获取账户余额失败,系统出现异常");
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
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
        });
    }

    @Override
    public void onClick(View v) {
        // The click reaches VdsAgent before the double-click check, so a tap ignored below is
        // still passed to it.
        VdsAgent.onClick(this, v);
        // 防止双击过快点击两次
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_advance_payment_back:
                finish();
                break;
            case R.id.btn_advance_payment_recharge:
                // Finishing after starting B2BActivity removes this page from the back stack, so
                // leaving B2BActivity does not return here; the balance is fetched again only when
                // this activity is opened anew.
                Intent intent = new Intent(AdvancePaymentActivity.this,B2BActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
