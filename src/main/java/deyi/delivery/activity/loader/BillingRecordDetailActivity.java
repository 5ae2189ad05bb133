/*
 * Detail screen for one billing record. onCreate reads the orderNumber extra, binds the record,
 * refund-progress and loading views, and registers click listeners. getDatas shows a loading row,
 * then requests a list with channel 2 through CommonUrl and OkHttp3Utils; it logs the reply and
 * checks its code. Clicks pass a double-click guard before the back icon calls back().
 */
package deyi.delivery.activity.loader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.CommonUrl;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.StatusBarUtil;
import deyi.delivery.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 账单记录的详细信息页面
 */
public class BillingRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    private int tag = 1;
    private ImageView ivActivityBillingRecordDetailBack;
    private TextView tvActivityBillingRecordDetailPrice;
    private TextView tvActivityBillingRecordDetailPayState;
    private TextView tvActivityBillingRecordDetailMemberWallet;
    private TextView tvActivityBillingRecordDetailCourierWallet;
    private TextView tvActivityBillingRecordDetailPointsAccount;
    private TextView tvActivityBillingRecordDetailOrderType;
    private TextView tvActivityBillingRecordDetailDate;
    /**
     * The refund progress has three steps (apply for, examine, result); each step is a
     * LinearLayout with its own state and date TextView, all bound in initView.
     */
    private LinearLayout llActivityBillingRecordDetailRefundProcess;
    private LinearLayout llActivityBillingRecordDetailRefundProcessApplyFor;
    private TextView tvActivityBillingRecordDetailApplyForState;
    private TextView tvActivityBillingRecordDetailApplyForDate;
    private LinearLayout llActivityBillingRecordDetailRefundProcessExamine;
    private TextView tvActivityBillingRecordDetailRefundProcessExamineState;
    private TextView tvActivityBillingRecordDetailRefundProcessExamineDate;
    private LinearLayout llActivityBillingRecordDetailRefundProcessResult;
    private TextView tvActivityBillingRecordDetailRefundProcessResultState;
    private TextView tvActivityBillingRecordDetailRefundProcessResultDate;
    private TextView tvActivityBillingRecordDetailOrderNumber;
    private TextView tvActivityBillingRecordDetailOrderState;
    private TextView tvActivityBillingRecordDetailAfterSale;
    /**
     * Together with the progress bar and text below, this forms the loading row; getDatas makes it
     * visible and sets the text to "正在加载......".
     */
    private LinearLayout llActivityBillingRecordDetail;
    private ProgressBar pbActivityBillingRecordDetail;
    private TextView tvActivityBillingRecordDetail;
    private LinearLayout llNoData;
    private TextView tvDeliveryStatisticalStartDate;
    private TextView tvDeliveryStatisticalEndDate;
    private String endFormat;
    private String startFormat;
    /**
     * Value of the "orderNumber" intent extra, or null when the extra is absent.
     */
    private String orderNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_record_detail);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        try {
            // getStringExtra returns null rather than throwing when the key is missing, so code
            // reading orderNumber has to allow for null.
            orderNumber = getIntent().getStringExtra("orderNumber");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initListener, because initListener calls setOnClickListener on
        // fields that stay null until findViewById assigns them.
        initView();
        initListener();

    }

    /**
     * 初始化全部控件
     */
    private void initView() {
        // findViewById returns null for an id not in activity_billing_record_detail; llNoData and
        // the two statistical date views are not assigned here and stay null.
        ivActivityBillingRecordDetailBack = findViewById(R.id.iv_activity_billing_record_detail_back);
        tvActivityBillingRecordDetailPrice = findViewById(R.id.tv_activity_billing_record_detail_price);
        tvActivityBillingRecordDetailPayState = findViewById(R.id.tv_activity_billing_record_detail_pay_state);
        tvActivityBillingRecordDetailMemberWallet = findViewById(R.id.tv_activity_billing_record_detail_member_wallet);
        tvActivityBillingRecordDetailCourierWallet = findViewById(R.id.tv_activity_billing_record_detail_courier_wallet);
        tvActivityBillingRecordDetailPointsAccount = findViewById(R.id.tv_activity_billing_record_detail_points_account);
        tvActivityBillingRecordDetailOrderType = findViewById(R.id.tv_activity_billing_record_detail_order_type);
        tvActivityBillingRecordDetailDate = findViewById(R.id.tv_activity_billing_record_detail_date);
        llActivityBillingRecordDetailRefundProcess = findViewById(R.id.ll_activity_billing_record_detail_refund_process);
        llActivityBillingRecordDetailRefundProcessApplyFor = findViewById(R.id.ll_activity_billing_record_detail_refund_process_apply_for);
        tvActivityBillingRecordDetailApplyForState = findViewById(R.id.tv_activity_billing_record_detail_apply_for_state);
        tvActivityBillingRecordDetailApplyForDate = findViewById(R.id.tv_activity_billing_record_detail_apply_for_date);
        llActivityBillingRecordDetailRefundProcessExamine = findViewById(R.id.ll_activity_billing_record_detail_refund_process_examine);
        tvActivityBillingRecordDetailRefundProcessExamineState = findViewById(R.id.tv_activity_billing_record_detail_refund_process_examine_state);
        tvActivityBillingRecordDetailRefundProcessExamineDate = findViewById(R.id.tv_activity_billing_record_detail_refund_process_examine_date);
        llActivityBillingRecordDetailRefundProcessResult = findViewById(R.id.ll_activity_billing_record_detail_refund_process_result);
        tvActivityBillingRecordDetailRefundProcessResultState = findViewById(R.id.tv_activity_billing_record_detail_refund_process_result_state);
        tvActivityBillingRecordDetailRefundProcessResultDate = findViewById(R.id.tv_activity_billing_record_detail_refund_process_result_date);
        tvActivityBillingRecordDetailOrderNumber = findViewById(R.id.tv_activity_billing_record_detail_order_number);
        tvActivityBillingRecordDetailOrderState = findViewById(R.id.tv_activity_billing_record_detail_order_state);
        tvActivityBillingRecordDetailAfterSale = findViewById(R.id.tv_activity_billing_record_detail_after_sale);
        llActivityBillingRecordDetail = findViewById(R.id.ll_activity_billing_record_detail);
        pbActivityBillingRecordDetail = findViewById(R.id.pb_activity_billing_record_detail);
        tvActivityBillingRecordDetail = findViewById(R.id.tv_activity_billing_record_detail);

    }

    /**
     * 响应方法
     */
    private void initListener() {
        // Both views share this activity as their listener, so onClick tells them apart by view
        // id.
        ivActivityBillingRecordDetailBack.setOnClickListener(this);
        tvActivityBillingRecordDetailOrderNumber.setOnClickListener(this);
    }

    /**
     * 加载资源
     */
    private void getDatas(boolean init) {
        // The loading row is shown and its text set before the request, on the calling thread, so
        // getDatas must be called from the main thread.
        llActivityBillingRecordDetail.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llActivityBillingRecordDetail, View.VISIBLE);
        tvActivityBillingRecordDetail.setText("正在加载......");
        String requestUrl = new CommonUrl(getApplicationContext()).addCommonParams("https://api.example/enterprise-center/api/v1/delivery/content/banner", "channel", "2");

        OkHttp3Utils.doGet(getApplicationContext(), requestUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On network failure the loading row is only made visible again; its text
                        // stays "正在加载......", and no toast is shown.
                        llActivityBillingRecordDetail.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llActivityBillingRecordDetail, View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (ContentUtils.isContent(body)) {
                    try {
                        JSONObject rootObject = new JSONObject(body.string());
                        Logger.d("ACTIVITY_BROWSE_PATH", rootObject + "");
                        // getJSONArray throws when "data" is missing or not an array, so such a
                        // reply jumps to the outer catch before the code check runs; the array
                        // itself is not kept.
                        rootObject.getJSONArray("data");
                        try {
                            // Reached only when data parsed as an array; code 10001_0001 shows
                            // Utils.toastDialog on the UI thread, and other codes cause nothing
                            // further.
                            String code = rootObject.getString("code");
                            if ("10001_0001".equals(code)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.toastDialog(BillingRecordDetailActivity.this);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passed to VdsAgent before the guard, so double taps that are ignored below are still
        // reported.
        VdsAgent.onClick(this, v);
        // 防止双击过快点击两次
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Of the two views registered in initListener, only the back icon has a case; a tap on the
        // order number view reaches default and does nothing.
        switch (v.getId()) {
            case R.id.iv_activity_billing_record_detail_back:
                back();
                break;
            default:
                break;
        }
    }
}
