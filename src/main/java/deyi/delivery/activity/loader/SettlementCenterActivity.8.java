package deyi.delivery.activity.loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.SettlementGiftListViewAdapter;
import deyi.delivery.adapter.SettlementGiftListViewItem;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.DoubleClickUtil;
import deyi.delivery.utils.Logger;
import deyi.delivery.utils.OkHttp3Utils;
import deyi.delivery.utils.ThreadUtil;
import deyi.delivery.utils.Utils;
import deyi.delivery.view.MListView;

import java.io.IOException;
import java.util.ArrayList;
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
 * Settlement screen. It asks the server to settle the order for the member and shop, shows totals,
 * gifts and goods, and lets the user choose a milk card deduction in a bottom dialog.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 通用控件
     **/

    private EditText etMilkCardNum;
    /**
     * End offset of the latest edit in the card number field. It is reset to 0 whenever the card
     * choice is cleared.
     */
    private int etNum;
    //商品现金总计
    private String realPayAmount;
    //用户的membersId
    private String membersId;
    //判断RadioButton状态
    private boolean isState, isNoState, isClick;
    //奶卡抵扣金额
    private String milkAmount;
    private String milkCardNum, milkFacialAmount, milkStatus;
    private TextView tvMilkCardMoney,
            tvMilkCardDeductionMoney,
            tvGoodsOrderDetailSumMoney,
            tvGoodsDetailMoneySum,
            tvGoodsMoney,
            tvGoodsOrderDetailMilkCardDeductionResult,
            tvMilkCardPrompt;
    private LinearLayout llGoodsOrderDetailGiftsResult,
            llMilkCardAmount,
            llMilkCardPrompt;
    private Button btnMilkCardOk;
    private JSONArray dataActivityList;
    private String jsonObject;
    private ProgressBar pbSettlementCenter;
    public static SettlementCenterActivity activity;
    /**
     * Index into dataActivityList of the activity sent as activityConfirmDTO.
     */
    private int pos = 0;

    //优惠礼品的ListView
    private MListView mlvGoodsOrderDetailGiftsResult;
    private ArrayList<SettlementGiftListViewItem> settlementGiftListViewAdapterList;


    /**
     * Requests settlement for shopCode and applies the result on the UI thread: totals, a reset
     * milk card choice, gifts and the goods list.
     */
    private void getOnlyOderSettlement(final String shopCode) {
        pbSettlementCenter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pbSettlementCenter, View.VISIBLE);
        isState = false;
        getActivityList();
        // With an empty shopCode no request is sent. The steps above have already run by then.
        if (ContentUtils.isContent(shopCode)) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("memberId", membersId);
            map.put("shopCode", shopCode);
            map.put("skus", goodsItem);
            map.put("type", "4");
            // The map is serialized with Gson first so goodsItem becomes JSON under "skus".
            String goodsPurchasing = gson.toJson(map);
            try {
                // If dataActivityList is null or has no entry at pos, the exception is caught and
                // the request goes out without activityConfirmDTO.
                JSONObject jsonObject = dataActivityList.getJSONObject(pos);
                // The activity object is added with org.json after Gson has serialized the map, so
                // it is written as an ordinary nested JSON object.
                JSONObject object = new JSONObject(goodsPurchasing);
                object.put("activityConfirmDTO", jsonObject);
                goodsPurchasing = "" + object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("ONLY_ORDER_SETTLEMENT_2Param", "" + goodsPurchasing);
            try {
                OkHttp3Utils.doPostJson(getApplicationContext(),
                        "https://drps-api.shop.example/order-center/api/v1/applet/saleOrder/v2/customerSettle",
                        goodsPurchasing, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (ContentUtils.isContent(body)) {
                            try {
                                // body.string() consumes the body, so it is read once here and
                                // everything below works from jsonObject.
                                final JSONObject jsonObject = new JSONObject(body.string());
                                Logger.d("ONLY_ORDER_SETTLEMENT_2", "" + jsonObject);
                                try {
                                    // This check only adds the dialog from Utils.toastDialog. The
                                    // result is still applied below whatever the code is.
                                    if ("10001_0001".equals(jsonObject.getString("code"))) {
                                        // onResponse runs on an OkHttp worker thread, so views are
                                        // touched only inside runOnUiThread.
                                        SettlementCenterActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.toastDialog(SettlementCenterActivity.this);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SettlementCenterActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (ContentUtils.isContent(jsonObject)) {
                                                JSONObject data = jsonObject.getJSONObject("data");
                                                Object totalMoney = data.get("totalMoney");
                                                realPayAmount = data.get("realPayAmount") + "";
                                                tvGoodsOrderDetailSumMoney.setText("¥ " + totalMoney);
                                                tvGoodsDetailMoneySum.setText(realPayAmount);
                                                tvGoodsMoney.setText("¥ " + realPayAmount);
                                                // Each successful settlement resets the card
                                                // selection to "不使用" and clears milkCardNum. A card
                                                // choice lasts only until the next settlement
                                                // response arrives.
                                                etNum = 0;
                                                milkAmount = "不使用";
                                                milkCardNum = "";
                                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                                /** 解析优惠金额 **/
                                                try {
                                                    Double.parseDouble("" + data.get("discountTotalAmount"));
                                                    showOrDisableFavourableActivity(false);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    showOrDisableFavourableActivity(false);
                                                }
                                                /** 设置优惠 **/
                                                try {
                                                    JSONArray activityConfirmVO = data.getJSONArray("activityConfirmVO");
                                                    // Only the first activityConfirmVO entry is read. A
                                                    // missing key or an empty array throws
                                                    // JSONException, which skips the gift section while
                                                    // the rest of the result is still applied.
                                                    JSONObject withGiftOrderVO = activityConfirmVO.getJSONObject(0).getJSONObject("withGiftOrderVO");
                                                    JSONArray withGiftVOS = withGiftOrderVO.getJSONArray("withGiftVOS");
                                                    // The gift block is made visible only when the first
                                                    // activity carries at least one gift.
                                                    if (withGiftVOS.length() > 0) {
                                                        llGoodsOrderDetailGiftsResult.setVisibility(View.VISIBLE);
                                                        VdsAgent.onSetViewVisibility(llGoodsOrderDetailGiftsResult, View.VISIBLE);
                                                        for (int i = 0; i < withGiftVOS.length(); i++) {
                                                            String giftName = "" + withGiftVOS.getJSONObject(i).get("name");
                                                            String giftPrice = "" + withGiftVOS.getJSONObject(i).get("withGiftSingle");
                                                            settlementGiftListViewAdapterList.add(new SettlementGiftListViewItem(giftName, giftPrice));
                                                        }
                                                        mlvGoodsOrderDetailGiftsResult.setAdapter(new SettlementGiftListViewAdapter(SettlementCenterActivity.this, settlementGiftListViewAdapterList));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The progress bar is hidden before the goods list
                                                // is parsed, so a failure in shopCarGoodListDTOS
                                                // does not keep it on screen.
                                                pbSettlementCenter.setVisibility(View.GONE);
                                                VdsAgent.onSetViewVisibility(pbSettlementCenter, View.GONE);
                                                /** 显示商品中的整理后的信息 **/
                                                try {
                                                    JSONArray jsonArray = data.getJSONArray("shopCarGoodListDTOS");
                                                    initViewData(jsonArray);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出奶卡抵扣的 对话框
     */
    private void toastDialog() {
        // Builds and shows the milk card dialog inside the runnable passed to
        // ThreadUtil.runOnUiThread. Any exception while building it is only printed.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SettlementCenterActivity.this);
                    final View inflate = View.inflate(SettlementCenterActivity.this, R.layout.milk_card_dialog, null);
                    // 返回
                    ImageView milkCardBack = inflate.findViewById(R.id.iv_milk_card_back);
                    // 不使用奶卡
                    final LinearLayout milkCardNo = inflate.findViewById(R.id.ll_milk_card_no);
                    final ImageView milkCardNoState = inflate.findViewById(R.id.iv_milk_card_no_state);
                    // 使用奶卡
                    final LinearLayout milkCard = inflate.findViewById(R.id.ll_milk_card);
                    final ImageView milkCardState = inflate.findViewById(R.id.iv_milk_card_state);

                    // These dialog views are kept in fields so they outlive this method. Each call
                    // replaces them with the views of the new dialog.
                    btnMilkCardOk = inflate.findViewById(R.id.btn_milk_card_ok);
                    final LinearLayout llMilkCardCommit = inflate.findViewById(R.id.ll_milk_card_commit);
                    etMilkCardNum = inflate.findViewById(R.id.et_milk_card_num);

                    // 查询
                    final Button btnMilkCardQuery = inflate.findViewById(R.id.btn_milk_card_query);
                    tvMilkCardMoney = inflate.findViewById(R.id.tv_milk_card_money);
                    tvMilkCardDeductionMoney = inflate.findViewById(R.id.tv_milk_card_deduction_money);
                    llMilkCardAmount = inflate.findViewById(R.id.ll_milk_card_amount);
                    llMilkCardPrompt = inflate.findViewById(R.id.ll_milk_card_prompt);
                    tvMilkCardPrompt = inflate.findViewById(R.id.tv_milk_card_prompt);

                    // The dialog opens in card mode with isState and isClick true, so OK submits
                    // whatever non-blank number is typed.
                    isClick = true;
                    isNoState = false;
                    isState = true;
                    // milkStatus carries the result of an earlier card query. Status "2" hides the
                    // amount row and enables OK. "1", "5" and "6" show the unavailable prompt, and
                    // "3" and "4" show the already-used prompt; both disable OK. Any other value
                    // leaves the default views.
                    if (ContentUtils.isContent(milkStatus)) {
                        if (ContentUtils.isContent(milkCardNum)) {
                            etMilkCardNum.setText(milkCardNum);
                        }
                        if ("2".equals(milkStatus)) {
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                            btnMilkCardOk.setClickable(true);
                        } else if ("1".equals(milkStatus) || "5".equals(milkStatus) || "6".equals(milkStatus)) {
                            tvMilkCardPrompt.setText("该奶卡不可用,请重新输入");
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setClickable(false);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        } else if ("3".equals(milkStatus) || "4".equals(milkStatus)) {
                            tvMilkCardPrompt.setText("该奶卡已使用,请重新输入");
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                            btnMilkCardOk.setClickable(false);
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        }
                    }

                    // Not cancelable, so back press and outside taps do not close it. It closes
                    // only through the dismiss calls in the OK and back-arrow handlers.
                    builder.setCancelable(false).setView(inflate).create();
                    final AlertDialog dialog = builder.show();
                    Window window = dialog.getWindow();
                    // Shown at the bottom at full display width. The transparent window background
                    // leaves only the layout's own background visible.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
                    window.setAttributes(attributes);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // 查询
                    btnMilkCardQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            milkCardNum = "" + etMilkCardNum.getText();
                            getOnlyOderSettlement();
                        }
                    });

                    // 确定
                    btnMilkCardOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Fast repeat taps are ignored so one confirmation cannot start two
                            // settlements.
                            if (DoubleClickUtil.isDoubleClick()) // 快速双击事件
                                return;
                            int etMilkCardNumLength = 0;
                            // isNoState and isState are never both true in the handlers here, so
                            // at most one of these two branches runs per tap. Both branches also
                            // need isClick.
                            if (isNoState && isClick) {
                                etNum = 0;
                                milkAmount = "0";
                                milkFacialAmount = "0";
                                tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                                tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                                getOnlyOderSettlement();
                                dialog.dismiss();
                            }
                            try {
                                etMilkCardNumLength = etMilkCardNum.getText().toString().trim().length();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The number is trimmed only for this length check, so whitespace
                            // alone counts as empty. The untrimmed text is what gets stored in
                            // milkCardNum.
                            if (isState && etMilkCardNumLength > 0 && isClick) {
                                milkCardNum = "" + etMilkCardNum.getText();
                                getOnlyOderSettlement();
                                dialog.dismiss();
                            }
                        }
                    });

                    // 返回
                    milkCardBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Back clears the card state and sets milkStatus to "", so the next
                            // dialog opens without restoring an earlier status.
                            isNoState = true;
                            isClick = false;
                            isState = false;
                            etNum = 0;
                            milkAmount = "0";
                            milkFacialAmount = "0";
                            milkStatus = "";
                            tvGoodsOrderDetailMilkCardDeductionResult.setText("不使用");
                            tvMilkCardPrompt.setText("温馨提示：单张奶卡仅可抵扣一次，剩余金额不退。");
                            getOnlyOderSettlement();
                            dialog.dismiss();
                        }
                    });

                    milkCardNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Picking "no card" hides the number entry and the amount row, and
                            // draws OK as enabled.
                            isNoState = true;
                            isClick = true;
                            isState = false;
                            getOnlyOderSettlement();
                            if (isNoState) {
                                milkCardNoState.setBackground(getResources().getDrawable(R.drawable.click));
                                btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_click));
                                milkCardState.setBackground(getResources().getDrawable(R.drawable.no_click));
                                llMilkCardCommit.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(llMilkCardCommit, View.INVISIBLE);
                            } else {
                                milkCardNoState.setBackground(getResources().getDrawable(R.drawable.no_click));
                                btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                            }
                            llMilkCardAmount.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardAmount, View.INVISIBLE);
                        }
                    });
                    milkCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Picking "use card" shows the number entry and marks this row
                            // selected. OK is drawn with the disabled background.
                            isState = true;
                            isClick = false;
                            isNoState = false;
                            llMilkCardCommit.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llMilkCardCommit, View.VISIBLE);
                            milkCardState.setBackground(getResources().getDrawable(R.drawable.click));
                            milkCardNoState.setBackground(getResources().getDrawable(R.drawable.no_click));
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                        }
                    });
                    etMilkCardNum.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // etNum is the end offset of the latest edit (start + count), which is
                            // not always the text length. Typing a sixth digit at the end gives 5
                            // + 1 = 6. Deleting that digit gives 5 + 0 = 5. Typing one character
                            // at offset 2 of an eight-digit number gives 3.
                            etNum = count + start;
                            tvMilkCardMoney.setText("");
                            tvMilkCardDeductionMoney.setText("");
                            if (6 <= etNum) {
                                int i = etNum;
                            }
                            // Any edit clears the shown card amounts and disables OK, so a changed
                            // number has to be queried again before it can be confirmed.
                            btnMilkCardOk.setBackground(getResources().getDrawable(R.drawable.login_default));
                            btnMilkCardOk.setClickable(false);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
