/*
 * Lets the user file a written exception report for one delivery order. onCreate reads two list
 * items and a date from the intent, sets a white status bar, fills the order summary from
 * deliveryListLIstViewItem, and then attaches the back and submit listeners. Submit sends a PUT
 * with the order delivery id, the report text and status "3". On success it reopens
 * DeliveryListActivity with the carried-back values; on failure it shows a server-error toast.
 */
package deyi.delivery.activity.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.DeliveryLIstViewItem;
import deyi.delivery.adapter.DeliveryListLIstViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.ThreadUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外卖送货异常页面的类
 */

public class DeliveryListAbnormalActivity extends BaseActivity implements View.OnClickListener {
    private Button btnDeliveryListAbnormalCommit;
    private EditText etDeliveryListAbnormalContent;
    private ImageView ivAddDeliveryListAbnormalBack;
    private TextView tvDeliveryListAbnormalCommunity, tvDeliveryListAbnormalGoods, tvDeliveryListAbnormalId, tvDeliveryListAbnormalName, tvDeliveryListAbnormalPhoneNum, tvDeliveryListAbnormalSum;
    /**
     * Supplies every summary text shown on this page and the orderDeliveryId that the PUT sends.
     */
    private DeliveryListLIstViewItem deliveryListLIstViewItem;
    /**
     * Not shown or sent here; it is only handed back to DeliveryListActivity after a successful
     * submit, together with date.
     */
    private DeliveryLIstViewItem deliveryLIstViewItem;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list_abnormal);
        Intent intent = getIntent();
        try {
            // A wrong type is caught and leaves the field null. initView reads
            // deliveryListLIstViewItem without a check, so the caller must pass it.
            deliveryListLIstViewItem = (DeliveryListLIstViewItem) intent.getSerializableExtra("deliveryListLIstViewItem");
            deliveryLIstViewItem = (DeliveryLIstViewItem) intent.getSerializableExtra("deliveryLIstViewItem");
            date = intent.getStringExtra("date");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWindow();
        // initView must run before initListener, because the listeners attach to views found
        // there.
        initView();
        initListener();
    }

    /**
     * 状态栏的设置
     */
    private void initWindow() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why both flag calls come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
    }

    /**
     * 接口或回调的注册
     */
    private void initListener() {
        ivAddDeliveryListAbnormalBack.setOnClickListener(this);
        btnDeliveryListAbnormalCommit.setOnClickListener(this);
    }

    /**
     * 初识化控件
     */
    private void initView() {
        ivAddDeliveryListAbnormalBack = (ImageView) findViewById(R.id.iv_add_delivery_list_abnormal_back);
        tvDeliveryListAbnormalName = (TextView) findViewById(R.id.tv_delivery_list_abnormal_name);
        tvDeliveryListAbnormalPhoneNum = (TextView) findViewById(R.id.tv_delivery_list_abnormal_phone_num);
        tvDeliveryListAbnormalCommunity = (TextView) findViewById(R.id.tv_delivery_list_abnormal_community);
        tvDeliveryListAbnormalId = (TextView) findViewById(R.id.tv_delivery_list_abnormal_id);
        tvDeliveryListAbnormalGoods = (TextView) findViewById(R.id.tv_delivery_list_abnormal_goods);
        tvDeliveryListAbnormalSum = (TextView) findViewById(R.id.tv_delivery_list_abnormal_sum);
        etDeliveryListAbnormalContent = (EditText) findViewById(R.id.et_delivery_list_abnormal_content);
        btnDeliveryListAbnormalCommit = (Button) findViewById(R.id.btn_delivery_list_abnormal_commit);
        tvDeliveryListAbnormalName.setText(deliveryListLIstViewItem.userName);
        tvDeliveryListAbnormalPhoneNum.setText(deliveryListLIstViewItem.userPhone);
        tvDeliveryListAbnormalCommunity.setText(deliveryListLIstViewItem.adressDetail);
        tvDeliveryListAbnormalId.setText(deliveryListLIstViewItem.orderId);
        tvDeliveryListAbnormalGoods.setText(deliveryListLIstViewItem.productName);
        // For example, a productNum of 2 shows 共2份.
        tvDeliveryListAbnormalSum.setText("共" + deliveryListLIstViewItem.productNum + "份");
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(DeliveryListAbnormalActivity.this, v);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_delivery_list_abnormal_back:
                finish();
                break;
            case R.id.btn_delivery_list_abnormal_commit:
                // Appending "" turns the Editable into a String; an empty report shows a toast and
                // sends nothing.
                if (!ContentUtils.isContent(etDeliveryListAbnormalContent.getText() + "")) {
                    ContentUtils.showToast(getApplicationContext(), "异常报告内容不可为空");
                    break;
                }
                HashMap<String, String> updateParam = new HashMap<>();
                updateParam.put("orderDeliveryId", deliveryListLIstViewItem.orderDeliveryId);
                updateParam.put("exceptionReport", etDeliveryListAbnormalContent.getText() + "");
                updateParam.put("status", "3");
                // OkHttp runs this callback on a background thread, so every toast and navigation
                // goes through ThreadUtil.runOnUiThread.
                OkHttp3Utils.doPut(getApplicationContext(), "https://api.example/delivery-center/api/v1/deliveryApp/status", updateParam, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response body is not read. A successful response reopens
                        // DeliveryListActivity with refresh set, passes deliveryLIstViewItem and
                        // date back, and closes this page.
                        response.close();
                        // The status code can still be read after close, because it comes from the
                        // response line and not the body; isSuccessful is true only for codes 200
                        // to 299.
                        if (!response.isSuccessful()) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContentUtils.showToast(getApplicationContext(), "服务器异常,请联系站长及时反馈相关人员");
                                }
                            });
                            return;
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(DeliveryListAbnormalActivity.this, DeliveryListActivity.class);
                                intent.putExtra("refresh", true);
                                intent.putExtra("deliveryLIstViewItem", deliveryLIstViewItem);
                                intent.putExtra("date", date);
                                startActivity(intent);
                                // Closing this page after starting the list removes the submitted
                                // form from the back stack.
                                finish();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
