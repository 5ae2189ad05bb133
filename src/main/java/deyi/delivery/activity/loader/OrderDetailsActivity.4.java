package deyi.delivery.activity.loader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.ThreadUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen. It also opens new copies of itself to show each exchange or return child
 * order.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener { // 点击事件实现接口

    // <editor-fold desc="变量声明">

    private TextView tvOrderDetailsId; // 订单号
    private Button btnOrderList;
    private LinearLayout llOrderList;
    private JSONArray exchangeReturnOrderVOList; // 退换货订单列表
    private String
            childOrderNo, // 子订单号
            saleOrderNo, // 父单号
            childSaleOrderNo, // 子单号
            phone, // 电话
            userName,  // 用户名字
            address, // 地址
            orderStatus; // 订单状态
    private JSONObject jsonObject;

    // </editor-fold>

    // <editor-fold desc="点击事件">

    @Override
    public void onClick(View v) {
        // Runs before the double-click check, so VdsAgent records every tap, including the ones
        // that are then dropped.
        VdsAgent.onClick(this, v);
        // Taps that DoubleClickUtil reports as repeats are dropped before any branch runs. This
        // keeps a quick second tap from opening a second dialog or screen.
        if (DoubleClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            default:
                switch (v.getId()) {
                    case R.id.btn_order_details_cancel_the_order: // 取消订单
                        toastDialogCancelTheOrder();
                        break;
                    case R.id.iv_order_details_back:
                        finish();
                        break;
                    case R.id.btn_order_details_id: // 订单号
                        try {
                            // Copies only when the order number text has content. Empty text and
                            // any thrown error give the same refresh hint.
                            if (ContentUtils.isContent(tvOrderDetailsId.getText())) {
                                //将文本内容放到系统剪贴板里。
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // + "" turns the CharSequence from getText into a String.
                                ClipData mClipData = ClipData.newPlainText("tvOrderDetailsId", tvOrderDetailsId.getText() + "");
                                cm.setPrimaryClip(mClipData);
                                ContentUtils.showToast(getApplicationContext(), "复制成功");
                            } else ContentUtils.showToast(getApplicationContext(), "没获取到订单号,请刷新后重试");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ContentUtils.showToast(getApplicationContext(), "没获取到订单号,请刷新后重试");
                        }
                        break;
                    case R.id.rl_version_management: // 订单调整
                        Intent OrderAlter = new Intent(this, OrderAlterActivity.class);
                        // Sends whatever childSaleOrderNo holds at tap time. It is null if it has
                        // not been set yet.
                        OrderAlter.putExtra("childSaleOrderNo", childSaleOrderNo);
                        startActivity(OrderAlter);
                        break;
                    case R.id.btn_order_list:
                        // Shows the list and hides its button before loading, so the button cannot
                        // be tapped again while the list is open.
                        llOrderList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
                        btnOrderList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(btnOrderList, View.GONE);
                        getDatas(childOrderNo);
                        break;
                    case R.id.tv_order_details_type:
                        toastDialog();
                        break;
                    // Rows rm_1 to rm_6 map to indexes 0 to 5 of exchangeReturnOrderVOList. A row
                    // with no matching entry does nothing, because openRmOrderDetails catches the
                    // error.
                    case R.id.rl_order_details_rm_1: //退换货订单详情
                        openRmOrderDetails(0);
                        break;
                    case R.id.rl_order_details_rm_2:
                        openRmOrderDetails(1);
                        break;
                    case R.id.rl_order_details_rm_3:
                        openRmOrderDetails(2);
                        break;
                    case R.id.rl_order_details_rm_4:
                        openRmOrderDetails(3);
                        break;
                    case R.id.rl_order_details_rm_5:
                        openRmOrderDetails(4);
                        break;
                    case R.id.rl_order_details_rm_6:
                        openRmOrderDetails(5);
                        break;
                }
                break;
        }
    }

    private void toastDialogCancelTheOrder() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(OrderDetailsActivity.this);
                    final View accountView = View.inflate(OrderDetailsActivity.this, R.layout.cancel_the_order_dialog, null);
                    dialog.setView(accountView).create();
                    final AlertDialog show = dialog.show();
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);

                    WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                    // Stretches the dialog to the full display width. Together with the bottom
                    // gravity, it sits as a sheet along the bottom edge.
                    p.width = window.getWindowManager().getDefaultDisplay().getWidth();   //宽度设置为屏幕
                    window.setAttributes(p);
                    // A transparent window background, so only the layout's own background shows.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    final Button btSure = (Button) accountView.findViewById(R.id.btn_cancel_the_order_dialog_ok); // 确认取消订单
                    final Button btCancel = (Button) accountView.findViewById(R.id.btn_cancel_the_order_dialog_cancel); // 关闭对话框
                    btSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Dismissed before the request starts, so the confirm button cannot
                            // fire a second cancel from the same dialog.
                            show.dismiss();
                            CancelTheOrder(); // 取消订单
                        }
                    });

                    btCancel.setOnClickListener(new View.OnClickListener() {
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

    // </editor-fold>

    // <editor-fold desc="取消订单">

    private void CancelTheOrder() {
        // The list area stays visible while the cancel request is in flight. The failure paths and
        // the success path hide it again.
        llOrderList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llOrderList, View.VISIBLE);
        // Cancels by the parent number saleOrderNo, not by the child order number.
        OkHttp3Utils.doGet(getApplicationContext(), "https://api.example/order-center/api/v1/applet/delivery/order/cancleTdAppFromApp?orderNo=" + saleOrderNo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        llOrderList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (ContentUtils.isContent(body)) {
                        // The body is read and parsed here on the background thread. Bad JSON
                        // falls through to the outer catch and shows the failure toast.
                        JSONObject jsonObject = new JSONObject(body.string());
                        Logger.d("CANCEL_THE_ORDER", "" + jsonObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getBoolean throws if "data" is missing or is not a boolean.
                                    // In that case the server's "msg" is shown instead.
                                    boolean data = jsonObject.getBoolean("data");
                                    if (data) {
                                        llOrderList.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                                        ContentUtils.showToast(getApplicationContext(), "订单取消成功");
                                        // Closes the screen only after a cancel the server
                                        // confirmed.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        ContentUtils.showToast(getApplicationContext(), msg);
                                    } catch (JSONException jsonException) {
                                        // If "msg" is missing as well, the error is only logged
                                        // and the user sees nothing.
                                        jsonException.printStackTrace();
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
                            llOrderList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(llOrderList, View.GONE);
                            ContentUtils.showToast(getApplicationContext(), "订单取消失败");
                        }
                    });

                }

            }
        });
    }

    // </editor-fold>

    private void openRmOrderDetails(int position) {
        try {
            Intent OrderParent = new Intent(this, OrderDetailsActivity.class);
            // getJSONObject throws if the list is null or the index is past its end, and the catch
            // below swallows it. The + "" turns a numeric or string order number into a String.
            OrderParent.putExtra("childOrderNo", exchangeReturnOrderVOList.getJSONObject(position).get("exchangeChildOrderNo") + "");
            // Status, name, phone and address are copied from this screen, not read from the
            // exchange order entry.
            OrderParent.putExtra("status", orderStatus);
            OrderParent.putExtra("userName", userName);
            OrderParent.putExtra("phone", phone);
            OrderParent.putExtra("address", address);
            startActivity(OrderParent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
