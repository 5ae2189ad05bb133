package deyi.delivery.activity.loader;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.GoodItem;
import deyi.delivery.adapter.GoodsItem;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.ThreadUtil;
import java.math.BigDecimal;

/**
 * Checkout screen for group-buy items; this part holds the per-item edit dialog and the price
 * recalculation it drives.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {
    private EditText etMilkCardNum;
    private TextView tvGoodsOrderDetailMilkCardDeductionResult;
    private TextView tvGoodsOrderDetailCouponsResult;

    private TextView tvGoodsDetailDeliveryType;
    private TextView tvGoodsDetailDeliveryNum;
    private SimpleDraweeView sdGoodsDetailDeliveryBanner;
    private TextView tvGoodsDetailDeliveryName;
    private TextView tvGoodsDialogDetailMoneySum;
    private RelativeLayout rlGoodsDetailDeliveryDate;
    private TextView tvGoodsDetailDeliveryDate;
    private RelativeLayout rlGoodsDetailDeliveryType;
    private RelativeLayout rlGoodsDetailDeliveryState;
    private TextView tvGoodsDetailDeliveryState;
    private View vGoodsDetailDeliveryState;
    private TextView tvGoodsDetailSum;
    private String goodsName;
    private double singlePricc;
    private int sumNum;

    private String startString;//开始时间
    private String endSting;//结束时间
    private int dailyDeliverySum;//天天送的团购数量
    private int workingDayDeliverySum;//工作日配送的团购数量
    private int everyOtherDayDeliverySum;//隔日送的团购数量
    private int customDeliverySum;//自定义的团购数量
    private int sum;//团购数量
    private int deliveryType;//配送类型
    private String customSendRule="";//自定义配送时间
    private String milkCardNum;
    private String shopCode;
    private boolean clickMonday = false;
    private boolean clickTuesday = false;
    private boolean clickWednesday = false;
    private boolean clickThursday = false;
    private boolean clickFriday = false;
    private boolean clickSaturday = false;
    private boolean clickSunday = false;

    /**
     * Opens a bottom dialog to edit the item at groupPosition. It reads goodsItem and goodsItems
     * at the same index, so the two lists must stay aligned. Any exception during setup is caught
     * and printed, and the dialog may then be left without some listeners.
     */
    private void toastEditDialog(int groupPosition) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    final View view = View.inflate(SettlementCenterActivity.this, R.layout.dialog_edit, null);
                    builder.setView(view).setCancelable(false).create();
                    final AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    // Anchored to the bottom at full display width, with a transparent window
                    // background so only the layout's own background shows.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(lp);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView ivMallShowGoodsOrderDetailBack = view.findViewById(R.id.iv_dialog_customer_search_type_back);
                    Button btnGoodsDialogDetailOrderOk = view.findViewById(R.id.btn_goods_dialog_detail_order_ok);
                    // These views are kept in fields because setprice() and other methods write to
                    // them. Each dialog opening rebinds them to the new dialog.
                    tvGoodsDetailDeliveryType = view.findViewById(R.id.tv_goods_detail_delivery_type);
                    tvGoodsDetailDeliveryNum = view.findViewById(R.id.tv_goods_detail_delivery_num);
                    sdGoodsDetailDeliveryBanner = view.findViewById(R.id.sd_goods_detail_delivery_banner);
                    tvGoodsDetailDeliveryName = view.findViewById(R.id.tv_goods_detail_delivery_name);
                    tvGoodsDetailDeliveryName.setText(goodsName);//商品名称
                    ImageView ivGoodsDetailDeliveryAdd = view.findViewById(R.id.iv_goods_detail_delivery_add);
                    ImageView ivGoodsDetailDeliveryMinus = view.findViewById(R.id.iv_goods_detail_delivery_minus);
                    tvGoodsDialogDetailMoneySum = view.findViewById(R.id.tv_goods_dialog_detail_money_sum);
                    rlGoodsDetailDeliveryDate = view.findViewById(R.id.rl_goods_detail_delivery_date);
                    tvGoodsDetailDeliveryDate = view.findViewById(R.id.tv_goods_detail_delivery_date);
                    vGoodsDetailDeliveryState = view.findViewById(R.id.v_goods_detail_delivery_state);
                    tvGoodsDetailSum = view.findViewById(R.id.tv__dialog_goods_detail_sum);
                    rlGoodsDetailDeliveryType = view.findViewById(R.id.rl_goods_detail_delivery_type);
                    rlGoodsDetailDeliveryState = view.findViewById(R.id.rl_goods_detail_delivery_state);
                    tvGoodsDetailDeliveryState = view.findViewById(R.id.tv_goods_detail_delivery_state);
                    final GoodItem goodItem = goodsItem.get(groupPosition);
                    GoodsItem goodsItemInfo = goodsItems.get(groupPosition);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsDetailDeliveryBanner, goodsItemInfo.picture);
                    startString = goodItem.startTime;
                    endSting = goodItem.endTime;
                    // Clears the custom rule and weekday flags so choices from a previously opened
                    // dialog do not carry over.
                    customSendRule="";
                    clickMonday = false;
                    clickTuesday = false;
                    clickWednesday = false;
                    clickThursday = false;
                    clickFriday = false;
                    clickSaturday = false;
                    clickSunday = false;
                    // Trims a full timestamp to its date part by dropping the last 9 characters.
                    // "yyyy-MM-dd HH:mm:ss" (19 chars) becomes "yyyy-MM-dd". Values of 12
                    // characters or fewer are kept as they are.
                    if (goodItem.startTime.length() > 12) {
                        startString = goodItem.startTime.substring(0, goodItem.startTime.length() - 9);
                    }
                    if (goodItem.endTime.length() > 12) {
                        endSting = goodItem.endTime.substring(0, goodItem.endTime.length() - 9);
                    }
                    tvGoodsDetailDeliveryDate.setText(startString + "至" + endSting);
                    String srtType="";
                    switch (goodItem.deliveryType) {
                        case "1":          //天天送
                            srtType = "天天送";
                            break;
                        case "2":          //工作日送
                            srtType = "工作日配送";
                            break;
                        case "3":          //隔日送
                            srtType = "隔日送";
                            break;
                        case "4":          //自定义
                            srtType = "自定义";
                            break;
                    }
                    tvGoodsDetailDeliveryType.setText(srtType);
                    if ("4".equals(goodItem.deliveryType)) {
                        rlGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rlGoodsDetailDeliveryState, View.VISIBLE);
                        // The stored rule is a "-"-separated list of day codes. The joined text is
                        // only logged, and the type label set above still reads "自定义".
                        String[] split = goodItem.customSendRule.split("-");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                srtType = selectDate(split[i]);
                            } else {
                                srtType = srtType + "," + selectDate(split[i]);
                            }
                        }
                        Logger.d("srtType", "" + srtType);
                        // Runs after the type row is shown so the custom-day row can reflect the
                        // current weekday flags.
                        setDeliveryState();
                        vGoodsDetailDeliveryState.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(vGoodsDetailDeliveryState, View.VISIBLE);
                    }else{
                        clickMonday = false;
                        clickTuesday = false;
                        clickWednesday = false;
                        clickThursday = false;
                        clickFriday = false;
                        clickSaturday = false;
                        clickSunday = false;
                    }
                    tvGoodsDetailDeliveryNum.setText(goodItem.onceTimeNum + "");
                    // A non-numeric code throws here. The outer catch then skips the rest of the
                    // setup, including the button listeners. The int value must match the cases in
                    // setprice().
                    deliveryType = Integer.parseInt(goodItem.deliveryType);
                    sum = goodItem.onceTimeNum;
                    sumNum = goodItem.skuNum;
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    singlePricc = goodsItemInfo.pricc;
                    // Gets the untrimmed times, unlike startString and endSting.
                    initPrice(goodItem.startTime, goodItem.endTime);

                    btnGoodsDialogDetailOrderOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            try {
                                // Confirm does nothing unless the shown total parses to a number
                                // above 0. Text that does not parse falls into the catch, and the
                                // dialog stays open.
                                if (!(Double.parseDouble(tvGoodsDialogDetailMoneySum.getText().toString().trim()) > 0)) {
                                    return;
                                }
                                // Weekday codes are Sunday=1 and Monday=2 through Saturday=7,
                                // joined by "-" in Monday-first order. Monday, Wednesday and
                                // Sunday give "2-4-1".
                                if (deliveryType == 4) {
                                    // Monday assigns instead of appending, so it must stay the
                                    // first check or it would wipe the days added before it.
                                    if (clickMonday) {
                                        customSendRule = "2";
                                    }
                                    if (clickTuesday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-3";
                                        } else {
                                            customSendRule = "3";
                                        }
                                    }
                                    if (clickWednesday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-4";
                                        } else {
                                            customSendRule = "4";
                                        }
                                    }
                                    if (clickThursday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-5";
                                        } else {
                                            customSendRule = "5";
                                        }
                                    }
                                    if (clickFriday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-6";
                                        } else {
                                            customSendRule = "6";
                                        }
                                    }
                                    if (clickSaturday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-7";
                                        } else {
                                            customSendRule = "7";
                                        }
                                    }
                                    if (clickSunday) {
                                        if (customSendRule.length() > 0) {
                                            customSendRule = customSendRule + "-1";
                                        } else {
                                            customSendRule = "1";
                                        }
                                    }
                                    Logger.d("clickMonday",""+clickMonday+"   "+clickTuesday+"   "+clickWednesday+"   "+clickThursday+"   "+clickFriday+"   "+clickSaturday+"   "+clickSunday);
                                    // The dialog only keeps dates, so a fixed " 08:00:00" is
                                    // appended to rebuild full timestamps. The new GoodItem
                                    // replaces the entry at groupPosition.
                                    goodsItem.set(groupPosition, new GoodItem(sumNum, deliveryType, sum, goodItem.skuCode, customSendRule, startString + " 08:00:00", endSting + " 08:00:00"));
                                } else {
                                    goodsItem.set(groupPosition, new GoodItem(sumNum, deliveryType, sum, goodItem.skuCode, startString + " 08:00:00", endSting + " 08:00:00"));
                                }
                                //清除优惠卷
                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                // Has its own catch so a failure here still lets the remaining
                                // fields be cleared.
                                try {
                                    etMilkCardNum.setText("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                milkCardNum = "";
                                tvGoodsOrderDetailCouponsResult.setText("不使用");
                                activityId = "";
                                couponId = "";
                                couponPrice = "";
                                couponLoggerId = "";
                                //请求接口
                                getOnlyOderSettlement(shopCode);
                                // Dismissed only after the request call returns. An exception
                                // above keeps the dialog open.
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ivMallShowGoodsOrderDetailBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Back resets only the weekday flags. The stored GoodItem is left
                            // untouched, while sum and customSendRule keep their edited values
                            // until the next opening resets them.
                            clickMonday = false;
                            clickTuesday = false;
                            clickWednesday = false;
                            clickThursday = false;
                            clickFriday = false;
                            clickSaturday = false;
                            clickSunday = false;
                            dialog.dismiss();
                        }
                    });
                    //选择配送日期
                    rlGoodsDetailDeliveryDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            createCustomDatePicker(view, tvGoodsDetailDeliveryDate);
                        }
                    });
                    //选择配送类型
                    rlGoodsDetailDeliveryType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            toastDeliveryTypeDialog(startString, endSting);
                        }
                    });
                    //选择自定义配送
                    rlGoodsDetailDeliveryState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            toastDeliveryStateDialog();
                        }
                    });

                    ivGoodsDetailDeliveryAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The per-delivery quantity is held between 1 and 99.
                            if (sum == 99) {
                                return;
                            }
                            sum = sum + 1;
                            tvGoodsDetailDeliveryNum.setText(sum + "");
                            setprice();
                            // setprice() already writes this label when the price is nonzero. With
                            // a zero price, this shows the unchanged sumNum.
                            tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                        }
                    });
                    ivGoodsDetailDeliveryMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (sum == 1) {
                                return;
                            }
                            sum = sum - 1;
                            tvGoodsDetailDeliveryNum.setText(sum + "");
                            setprice();
                            tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Recomputes the dialog's item count and total for the current delivery type. Items are the
     * per-delivery quantity times the day count for that type, and the price is items times unit
     * price, rounded half-up to 2 places. For example, sum 2, dailyDeliverySum 30 and unit price
     * 4.5 give 60 items and 270.00. If the unit price is 0 or the type is not 1 to 4, both labels
     * are left unchanged.
     */
    private void setprice() {
        switch (deliveryType) {
            case 1:          //天天送
                if (singlePricc != 0) {
                    sumNum = sum * dailyDeliverySum;
                    // The double goes through its String form, so BigDecimal scales the printed
                    // value rather than the exact binary fraction. For example, 3 * 0.1 prints as
                    // 0.30000000000000004 and becomes 0.30.
                    BigDecimal sumPrice = new BigDecimal(sum * dailyDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 2:          //工作日送
                if (singlePricc != 0) {
                    sumNum = sum * workingDayDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * workingDayDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 3:          //隔日送
                if (singlePricc != 0) {
                    sumNum = sum * everyOtherDayDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * everyOtherDayDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
            case 4:          //自定义
                if (singlePricc != 0) {
                    sumNum = sum * customDeliverySum;
                    BigDecimal sumPrice = new BigDecimal(sum * customDeliverySum * singlePricc + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvGoodsDetailSum.setText("共" + sumNum + "件, ");
                    tvGoodsDialogDetailMoneySum.setText(sumPrice + "");
                }
                break;
        }
    }
}
