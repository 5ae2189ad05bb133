package deyi.delivery.activity.loader;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.OrderDateilsItem;
import deyi.delivery.adapter.OrderDetailGiftsListViewAdapter;
import deyi.delivery.adapter.OrderDetailsGiftsLIstViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.view.MyListView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order details screen. It lists the order's gifts and offers a bottom dialog for return, replace,
 * refill or stop, which opens the matching activity with the order's identifiers.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener{

    private MyListView ptrLvOrderDetailsGifts;

    private OrderDetailGiftsListViewAdapter orderDetailGiftsListViewAdapter;

    /**
     * Chosen action in the order type dialog: 0x01 return, 0x02 replace, 0x03 refill, 0x04 stop.
     * Only the row listeners set it, and it stays set after the dialog closes. With 0 or any other
     * value, OK only dismisses.
     */
    private int clickOrderStatus;

    private ArrayList<OrderDateilsItem> orderLIstDetailArraylists = new ArrayList<>();

    private ArrayList<OrderDetailsGiftsLIstViewItem> orderDetailsGiftsListItemsArraylists = new ArrayList<>();

    private String childSaleOrderNo,saleOrderNo,phone,shopId,shopCode,childSaleOrderId,saleOrderId,userName,address,memberAddressId,memberId;

    private int supplyLeadTime;

    private String cutOffTime,refund,orderType,orderStatus;

    private JSONObject jsonObject;

    /**
     * Builds the action chooser dialog on the UI thread. The dialog sits at the bottom of the
     * screen at full display width.
     */
    private void toastDialog() {
        // 选择订单操作(退奶/换奶/续订/停奶)的弹框
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder  builder = new AlertDialog.Builder(OrderDetailsActivity.this);
                    View view = View.inflate(OrderDetailsActivity.this, R.layout.dialog_order_type, null);

                    final ImageView   ivDialogOrderTypeBack = (ImageView) view.findViewById(R.id.iv_dialog_order_type_back);
                    final RelativeLayout   rlDialogOrderTypeReturn = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_return);
                    final ImageView   ivDialogOrderTypeReturnClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_return_click);
                    final RelativeLayout   rlDialogOrderTypeIn = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_in);
                    final ImageView   ivDialogOrderTypeInClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_in_click);
                    final RelativeLayout   rlDialogOrderTypeContinue = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_continue);
                    final ImageView   ivDialogOrderTypeContinueClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_continue_click);
                    final RelativeLayout   rlDialogOrderTypeStop = (RelativeLayout) view.findViewById(R.id.rl_dialog_order_type_stop);
                    final ImageView   ivDialogOrderTypeStopClick = (ImageView) view.findViewById(R.id.iv_dialog_order_type_stop_click);

                    final Button   btnDialogOrderTypeCancel = (Button) view.findViewById(R.id.btn_dialog_order_type_cancel);
                    final Button   btnDialogOrderTypeOk = (Button) view.findViewById(R.id.btn_dialog_order_type_ok);

                    builder.setView(view).create();
                    // 在调用Show之前调用setView()
                    final AlertDialog show = builder.show();
                    // The window layout is adjusted after show(). Gravity, width and the
                    // transparent background apply to the window that is actually showing.
                    Window window = show.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // Full display width in pixels, so the dialog spans the screen edge to edge.
                    layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(layoutParams);
                    // The transparent window background lets the inflated layout's own background
                    // be the only visible one.
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    ivDialogOrderTypeBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every click handler here first reports the click to VdsAgent, then
                            // does its own work.
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });

                    // 退奶
                    rlDialogOrderTypeReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Single selection: the tapped row is highlighted and its check icon
                            // shown, while the other three rows are reset and their icons hidden.
                            // The other three row handlers follow the same pattern.
                            clickOrderStatus = 0x01;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);
                        }
                    });

                    // 换奶
                    rlDialogOrderTypeIn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickOrderStatus = 0x02;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeInClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);
                        }
                    });

                    // 续订
                    rlDialogOrderTypeContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickOrderStatus = 0x03;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeStop.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.VISIBLE);
                            ivDialogOrderTypeStopClick.setVisibility(View.GONE);

                        }
                    });

                    // 停奶
                    rlDialogOrderTypeStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            clickOrderStatus = 0x04;
                            v.setBackgroundResource(R.color.dialog_color);
                            rlDialogOrderTypeIn.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeContinue.setBackgroundResource(R.color.colorDefault);
                            rlDialogOrderTypeReturn.setBackgroundResource(R.color.colorDefault);

                            ivDialogOrderTypeInClick.setVisibility(View.GONE);
                            ivDialogOrderTypeContinueClick.setVisibility(View.GONE);
                            ivDialogOrderTypeReturnClick.setVisibility(View.GONE);
                            ivDialogOrderTypeStopClick.setVisibility(View.VISIBLE);
                        }
                    });

                    btnDialogOrderTypeCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            show.dismiss();
                        }
                    });

                    btnDialogOrderTypeOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The two flags gate actions differently. refund "1" blocks return and
                            // replace with the notice dialog. orderStatus "1" is required for
                            // return, replace and stop. Refill checks neither.
                            switch (clickOrderStatus) {
                                case 0x01:
                                    if ("1".equals(refund)) {
                                        // 提示不可退奶
                                        toastIsDoubleMoonMilkDialog();
                                    } else {
                                        if ("1".equals(orderStatus)) {
                                            Intent intent = new Intent(OrderDetailsActivity.this, ReturnMilkActivity.class);
                                            // Concatenating with "" turns a null field into the
                                            // text "null", so these extras are never null.
                                            // orderType is passed as is and may be null.
                                            intent.putExtra("childSaleOrderNo",""+childSaleOrderNo);
                                            intent.putExtra("saleOrderNo",""+saleOrderNo);
                                            intent.putExtra("saleOrderId",""+saleOrderId);
                                            intent.putExtra("childSaleOrderId",""+childSaleOrderId);
                                            intent.putExtra("orderType",orderType);
                                            startActivity(intent);
                                            show.dismiss();
                                        } else {
                                            ContentUtils.showToast(getApplicationContext(),"该订单无法退奶");
                                        }
                                    }
                                    break;
                                case 0x02:
                                    if ("1".equals(refund)) {
                                        // 提示不可换奶
                                        toastIsDoubleMoonMilkDialog();
                                    } else {
                                        if ("1".equals(orderStatus)) {
                                            Intent intent = new Intent(OrderDetailsActivity.this, ReplaceMilkActivity.class);
                                            intent.putExtra("childSaleOrderNo",""+childSaleOrderNo);
                                            intent.putExtra("saleOrderNo",""+saleOrderNo);
                                            intent.putExtra("saleOrderId",""+saleOrderId);
                                            intent.putExtra("childSaleOrderId",""+childSaleOrderId);
                                            intent.putExtra("phone",""+phone);
                                            intent.putExtra("shopId",""+shopId);
                                            intent.putExtra("shopCode",""+shopCode);
                                            // addressId is added only when memberAddressId has
                                            // content, so the receiving screen must handle a
                                            // missing extra. membersId is passed as is.
                                            if (ContentUtils.isContent(memberAddressId)) {
                                                intent.putExtra("addressId",memberAddressId);
                                            }
                                            intent.putExtra("membersId",memberId);
                                            startActivity(intent);
                                        } else {
                                            ContentUtils.showToast(getApplicationContext(),"该订单无法更换奶品");
                                        }
                                    }
                                    break;
                                case 0x03:
                                    // 清空购物车及活动、优惠券信息
                                    goodsItem.clear();
                                    goodsItems.clear();
                                    activityId = "";
                                    couponId = "";
                                    couponPrice = "";
                                    couponLoggerId = "";
                                    // Finishes any settlement screen still held in the static
                                    // field, so it cannot keep the cart state that was just
                                    // cleared.
                                    if (ContentUtils.isContent(SettlementCenterActivity.activity)) {
                                        SettlementCenterActivity.activity.finish();
                                    }

                                    // 进行续订
                                    Intent intent = new Intent(OrderDetailsActivity.this,RefillMilkActivity.class);
                                    // Sent as JSON text, not an object, so the receiver must parse
                                    // it. A null object arrives as "null".
                                    intent.putExtra("jsonObject",""+jsonObject);
                                    intent.putExtra("userName",""+userName);
                                    intent.putExtra("phone",""+phone);
                                    intent.putExtra("address",""+address);
                                    // An int extra, so the receiver must read it with getIntExtra.
                                    intent.putExtra("supplyLeadTime", supplyLeadTime);
                                    intent.putExtra("cutOffTime",cutOffTime);
                                    startActivity(intent);

                                    break;
                                case 0x04:
                                    // Stop has no refund check, unlike return and replace.
                                    if ("1".equals(orderStatus)) {
                                        Intent intent1 = new Intent(OrderDetailsActivity.this, StopMilkActivity.class);
                                        intent1.putExtra("childSaleOrderNo", "" + childSaleOrderNo);
                                        intent1.putExtra("saleOrderNo", "" + saleOrderNo);
                                        intent1.putExtra("saleOrderId", "" + saleOrderId);
                                        intent1.putExtra("childSaleOrderId", "" + childSaleOrderId);
                                        intent1.putExtra("phone", "" + phone);
                                        intent1.putExtra("shopId", "" + shopId);
                                        startActivity(intent1);
                                    } else {
                                        ContentUtils.showToast(getApplicationContext(),"该订单无法停奶");
                                    }
                                    break;

                            }
                            // Runs for every branch, including no choice and blocked choices, so
                            // the dialog always closes on OK. The return branch has already
                            // dismissed it, and dismissing a dialog that is not showing has no
                            // effect.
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
     * 提示不能退奶
     */
    private void toastIsDoubleMoonMilkDialog() {
        try {
            AlertDialog.Builder   builder = new AlertDialog.Builder(OrderDetailsActivity.this);
            View view = View.inflate(OrderDetailsActivity.this, R.layout.is_double_moon_milk_dialog, null);

            builder.setView(view).create();
            // 在调用Show之前调用setView()
            final AlertDialog show = builder.show();
            Window window = show.getWindow();
            // Same bottom, full width, transparent window setup as the chooser dialog.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 这里就是弹框中的控件了

            final ImageButton ibDoubleMoonMilkDialogOut = (ImageButton) view.findViewById(R.id.ib_is_double_moon_milk_dialog_out);

            final Button btnIsDoubleMoonMilkDialogOk = (Button) view.findViewById(R.id.btn_is_double_moon_milk_dialog_ok);

            // Both the OK button and the close button only dismiss, so the notice never changes
            // the order.
            btnIsDoubleMoonMilkDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    show.dismiss();
                }
            });

            ibDoubleMoonMilkDialogOut.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 显示订单的赠品列表
     */
    private void initGifts() {
        if (ContentUtils.isContent(orderLIstDetailArraylists)) {

            // 礼品的集合
            JSONArray orderGiftList = orderLIstDetailArraylists.get(0).orderGiftList;

            ptrLvOrderDetailsGifts = (MyListView) findViewById(R.id.ptr_lv_order_details_gifts);

                    // Items are appended to the field list, which this method does not clear
                    // first.
                    for (int i = 0; i < orderGiftList.length(); i++) {
                        // Each gift is parsed separately. If an entry has a missing key, the
                        // JSONException skips only that entry and the rest are still shown.
                        try {
                            String giftName;

                            // type 为 3 时显示积分
                            if ("3".equals(orderGiftList.getJSONObject(i).get("type") + "")) {
                                giftName = "积分";
                            } else {
                                giftName = orderGiftList.getJSONObject(i).get("giftName") + "";
                            }

                            // A JSON null value becomes the text "null" through concatenation, not
                            // a Java null.
                            String imageUrl = orderGiftList.getJSONObject(i).get("imageUrl") + "";
                            String total = orderGiftList.getJSONObject(i).get("total") + "";
                            orderDetailsGiftsListItemsArraylists.add(new OrderDetailsGiftsLIstViewItem(imageUrl, total,giftName));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The list is made visible even when no gift was parsed. The visibility change
                    // is also reported to VdsAgent.
                    ptrLvOrderDetailsGifts.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) ptrLvOrderDetailsGifts, View.VISIBLE);
                    orderDetailGiftsListViewAdapter = new OrderDetailGiftsListViewAdapter(getApplicationContext(),orderDetailsGiftsListItemsArraylists);
                    ptrLvOrderDetailsGifts.setAdapter(orderDetailGiftsListViewAdapter);

            }

        }

}
