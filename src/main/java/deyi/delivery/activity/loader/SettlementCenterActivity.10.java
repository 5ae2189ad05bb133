package deyi.delivery.activity.loader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.FrescoUtils;
import deyi.delivery.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settlement screen with ten fixed order rows, each held in separate numbered fields rather than a
 * list. A row has a container, a photo, name, price, quantity, period, delivery-method and
 * per-delivery-quantity texts, and a delete and an edit control, each made of an icon and a label.
 * Fields without a number belong to row 1, and fields ending in 2 to 10 belong to that row. The
 * class implements View.OnClickListener so those controls can register the activity itself.
 */
public class SettlementCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Delete icons, one per row, with the unnumbered one for row 1. Each gets this activity as its
     * listener only when its row is bound.
     */
    private ImageView ivGoodOrderDetailDelete;
    private ImageView ivGoodOrderDetailDelete10;
    private ImageView ivGoodOrderDetailDelete2;
    private ImageView ivGoodOrderDetailDelete3;
    private ImageView ivGoodOrderDetailDelete4;
    private ImageView ivGoodOrderDetailDelete5;
    private ImageView ivGoodOrderDetailDelete6;
    private ImageView ivGoodOrderDetailDelete7;
    private ImageView ivGoodOrderDetailDelete8;
    private ImageView ivGoodOrderDetailDelete9;
    /**
     * Edit icons, one per row, paired with the edit labels. Each gets this activity as its
     * listener only when its row is bound.
     */
    private ImageView ivGoodOrderDetailEdit;
    private ImageView ivGoodOrderDetailEdit10;
    private ImageView ivGoodOrderDetailEdit2;
    private ImageView ivGoodOrderDetailEdit3;
    private ImageView ivGoodOrderDetailEdit4;
    private ImageView ivGoodOrderDetailEdit5;
    private ImageView ivGoodOrderDetailEdit6;
    private ImageView ivGoodOrderDetailEdit7;
    private ImageView ivGoodOrderDetailEdit8;
    private ImageView ivGoodOrderDetailEdit9;
    private String jsonObject;
    /**
     * Row containers. Their visibility alone decides how many rows the user sees. For lengths 1 to
     * 10, initLlList sets all ten of them on every call.
     */
    private LinearLayout llGoodsOrderDetail;
    private LinearLayout llGoodsOrderDetail10;
    private LinearLayout llGoodsOrderDetail2;
    private LinearLayout llGoodsOrderDetail3;
    private LinearLayout llGoodsOrderDetail4;
    private LinearLayout llGoodsOrderDetail5;
    private LinearLayout llGoodsOrderDetail6;
    private LinearLayout llGoodsOrderDetail7;
    private LinearLayout llGoodsOrderDetail8;
    private LinearLayout llGoodsOrderDetail9;
    /**
     * Photo views, filled from each item's productPic through FrescoUtils.
     */
    private SimpleDraweeView sdGoodsOrderDetailPhoto;
    private SimpleDraweeView sdGoodsOrderDetailPhoto10;
    private SimpleDraweeView sdGoodsOrderDetailPhoto2;
    private SimpleDraweeView sdGoodsOrderDetailPhoto3;
    private SimpleDraweeView sdGoodsOrderDetailPhoto4;
    private SimpleDraweeView sdGoodsOrderDetailPhoto5;
    private SimpleDraweeView sdGoodsOrderDetailPhoto6;
    private SimpleDraweeView sdGoodsOrderDetailPhoto7;
    private SimpleDraweeView sdGoodsOrderDetailPhoto8;
    private SimpleDraweeView sdGoodsOrderDetailPhoto9;
    /**
     * Period texts, filled as the label, startTime, 至 and endTime.
     */
    private TextView tvGoodOrderDetailDate;
    private TextView tvGoodOrderDetailDate10;
    private TextView tvGoodOrderDetailDate2;
    private TextView tvGoodOrderDetailDate3;
    private TextView tvGoodOrderDetailDate4;
    private TextView tvGoodOrderDetailDate5;
    private TextView tvGoodOrderDetailDate6;
    private TextView tvGoodOrderDetailDate7;
    private TextView tvGoodOrderDetailDate8;
    private TextView tvGoodOrderDetailDate9;
    /**
     * Delivery-method texts. Only deliveryType 1 to 4 writes to them, and any other type leaves
     * the old text.
     */
    private TextView tvGoodOrderDetailDay;
    private TextView tvGoodOrderDetailDay10;
    private TextView tvGoodOrderDetailDay2;
    private TextView tvGoodOrderDetailDay3;
    private TextView tvGoodOrderDetailDay4;
    private TextView tvGoodOrderDetailDay5;
    private TextView tvGoodOrderDetailDay6;
    private TextView tvGoodOrderDetailDay7;
    private TextView tvGoodOrderDetailDay8;
    private TextView tvGoodOrderDetailDay9;
    /**
     * Per-delivery quantity texts, filled from onceTimeNum.
     */
    private TextView tvGoodOrderDetailDayDelivery;
    private TextView tvGoodOrderDetailDayDelivery10;
    private TextView tvGoodOrderDetailDayDelivery2;
    private TextView tvGoodOrderDetailDayDelivery3;
    private TextView tvGoodOrderDetailDayDelivery4;
    private TextView tvGoodOrderDetailDayDelivery5;
    private TextView tvGoodOrderDetailDayDelivery6;
    private TextView tvGoodOrderDetailDayDelivery7;
    private TextView tvGoodOrderDetailDayDelivery8;
    private TextView tvGoodOrderDetailDayDelivery9;
    /**
     * Delete labels. Each shares the listener with the delete icon of the same number.
     */
    private TextView tvGoodOrderDetailDelete;
    private TextView tvGoodOrderDetailDelete10;
    private TextView tvGoodOrderDetailDelete2;
    private TextView tvGoodOrderDetailDelete3;
    private TextView tvGoodOrderDetailDelete4;
    private TextView tvGoodOrderDetailDelete5;
    private TextView tvGoodOrderDetailDelete6;
    private TextView tvGoodOrderDetailDelete7;
    private TextView tvGoodOrderDetailDelete8;
    private TextView tvGoodOrderDetailDelete9;
    /**
     * Edit labels. Each shares the listener with the edit icon of the same number.
     */
    private TextView tvGoodOrderDetailEdit;
    private TextView tvGoodOrderDetailEdit10;
    private TextView tvGoodOrderDetailEdit2;
    private TextView tvGoodOrderDetailEdit3;
    private TextView tvGoodOrderDetailEdit4;

    /**
     * Shows one order row per item (up to ten) and hides the remaining rows,
     * binding each item's photo, name, price, count, delivery period and
     * delivery method. Any other array length leaves the rows unchanged.
     *
     * @param array the goods in the order
     */
    private void initLlList(JSONArray array) {
        // The array is logged before any use. For a null array the log reads null, and the length
        // call below throws. The catch at the end absorbs that throw, and the rows are left
        // untouched.
        Logger.d("goodDTOVO", "" + array);
        JSONObject json;
        try {
            json = new JSONObject();
            // There are exactly ten rows. Each case first sets the visibility of all ten and then
            // binds elements 0 to n - 1, so a case reads exactly as many elements as the length it
            // matched and getJSONObject never goes past the end. A length of 0 or more than 10
            // takes the default branch. No row is then shown, hidden or rebound, and the earlier
            // contents stay on screen.
            switch (array.length()) {
                // One item: row 1 is shown and rows 2 to 10 are hidden before element 0 is read.
                case 1:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    // Each setVisibility call is followed by VdsAgent.onSetViewVisibility from the
                    // GrowingIO SDK, with the same view and value. The two calls come as a pair in
                    // all ten cases. A visibility change added or removed on its own would leave
                    // them out of step.
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    // Rows above the item count are set to GONE explicitly instead of being left
                    // alone. A row left visible by the layout, or by a previous run of this method
                    // with a longer list, therefore does not keep an old item on screen. GONE also
                    // gives the row's space back to the layout, which INVISIBLE would not.
                    llGoodsOrderDetail2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.GONE);
                    llGoodsOrderDetail3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 always goes to the fields without a number suffix, and element k
                    // goes to the fields ending in k + 1. Shifting one of these indices would put
                    // an item's data into a neighbouring row.
                    json = array.getJSONObject(0);
                    // JSONObject.get throws for an absent key, unlike opt. So every key read in
                    // this block must be present in each item: productPic, skuName, skuPrice,
                    // skuNum, startTime, endTime, deliveryType and onceTimeNum, plus
                    // customSendRule for type 4. A key that is present but holds JSON null still
                    // passes and shows as the text null. productPic reaches FrescoUtils as text in
                    // the same way.
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    // The + "" turns a number or JSONObject.NULL into text as well, so a null name
                    // shows as null instead of throwing.
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    // The price follows the ¥ sign and a space and is not rounded or formatted
                    // here. A number 12.5 shows as ¥ 12.5, while the string "12.50" keeps both
                    // decimals.
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    // skuNum 3 becomes 数量：共 3 件. The colon after 数量 is full-width, unlike the
                    // half-width ": " in the other labels, so any text match against this label
                    // must use the same character.
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    // startTime and endTime are printed exactly as received, joined by 至 with no
                    // spaces. Nothing here parses or reformats them, so the incoming format is
                    // what the user sees.
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    // deliveryType is turned into text and then parsed, so the number 2 and the
                    // string "2" give the same result. A value such as 2.0 or "" makes parseInt
                    // throw, which ends the whole method in the catch at the bottom. Values
                    // outside 1 to 4 fall to the default branch and leave this row's
                    // delivery-method text as it was.
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            // Types 1 to 3 map to fixed labels. Only type 4 reads customSendRule,
                            // so an item of another type can lack that key without throwing.
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            // The rule is cut at every '-' and each piece goes to selectDate on
                            // its own. "1-3-5" gives three calls, joined as selectDate("1") + ","
                            // + selectDate("3") + "," + selectDate("5"). String.split drops
                            // trailing empty pieces but keeps leading ones, so "1-3-" gives two
                            // pieces and "-1" gives "" and "1". An empty rule gives one empty
                            // piece, and a JSON null gives the single piece "null".
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            // day is only read after the loop, and the first pass replaces the
                            // null. A rule made only of dashes, such as "-" or "--", splits to an
                            // empty array. The loop then never runs, and the label is followed by
                            // the word null.
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                // The first piece starts the text without a comma and every later
                                // piece is added after one, so n pieces give n - 1 commas.
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            // For type 4 the label carries the joined day list, one selectDate
                            // result per piece of the rule, separated by commas.
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            // Any other deliveryType writes nothing, so the row keeps its previous
                            // delivery-method text.
                            break;
                    }
                    // onceTimeNum is the last data key read for a row. If it is absent, the throw
                    // also skips the four click-listener calls below, so that row's delete and
                    // edit views get no listener from this pass.
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    // Both the icon and the label of the delete and edit controls register this
                    // activity. All four clicks reach the same onClick, which has to tell them
                    // apart by view. Setting the listener again on a later pass replaces it with
                    // the same object.
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    break;
                // Two items: rows 1 and 2 are shown and rows 3 to 10 hidden. Both rows are made
                // visible before either element is read, so if binding fails, a shown row can
                // still hold its earlier content.
                case 2:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.GONE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields, as in every case.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            // ds and day can be declared again here because each inner switch is a
                            // block of its own, so the names from the row above are out of scope.
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);

                    // Element 1 fills row 2, the fields ending in 2. It is reached only if element
                    // 0 bound without an exception.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    break;
                // Three items: rows 1 to 3 are shown and rows 4 to 10 hidden, all before any
                // element is read.
                case 3:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.GONE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2. Any exception in row 1 would have skipped this and
                    // every later row.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3 and is the last element this case reads.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);

                    break;
                // Four items: rows 1 to 4 are shown and rows 5 to 10 hidden.
                case 4:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.GONE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4 and is the last one read for a length of 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);

                    break;
                // Five items: rows 1 to 5 are shown and rows 6 to 10 hidden.
                case 5:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.GONE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2. Rows are bound strictly in order, so a throw stops
                    // the binding at the failing row.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5 and is the last one read for a length of 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    break;
                // Six items: rows 1 to 6 are shown and rows 7 to 10 hidden.
                case 6:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.GONE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6 and is the last one read for a length of 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    break;
                // Seven items: rows 1 to 7 are shown and rows 8 to 10 hidden.
                case 7:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.GONE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7 and is the last one read for a length of 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    break;

                // Rows 1 to 8 are shown and only rows 9 and 10 are hidden.
                case 8:// 8个
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.GONE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8 and is the last one read for a length of 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    break;

                // Nine items: rows 1 to 9 are shown and only row 10 is hidden.
                case 9:
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.VISIBLE);
                    llGoodsOrderDetail10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.GONE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);

                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8, the fields ending in 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    // Element 8 fills row 9 and is the last one read for a length of 9.
                    json = array.getJSONObject(8);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto9, json.get("productPic") + "");
                    tvGoodOrderDetailName9.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney9.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum9.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate9.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay9.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery9.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete9.setOnClickListener(this);
                    tvGoodOrderDetailDelete9.setOnClickListener(this);
                    ivGoodOrderDetailEdit9.setOnClickListener(this);
                    tvGoodOrderDetailEdit9.setOnClickListener(this);
                    break;

                // Every row is shown and none is hidden. This is the largest length with a case,
                // since the screen has exactly ten rows.
                case 10:// 10个
                    llGoodsOrderDetail.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail, View.VISIBLE);
                    llGoodsOrderDetail2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail2, View.VISIBLE);
                    llGoodsOrderDetail3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail3, View.VISIBLE);
                    llGoodsOrderDetail4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail4, View.VISIBLE);
                    llGoodsOrderDetail5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail5, View.VISIBLE);
                    llGoodsOrderDetail6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail6, View.VISIBLE);
                    llGoodsOrderDetail7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail7, View.VISIBLE);
                    llGoodsOrderDetail8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail8, View.VISIBLE);
                    llGoodsOrderDetail9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail9, View.VISIBLE);
                    llGoodsOrderDetail10.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llGoodsOrderDetail10, View.VISIBLE);
                    // Element 0 fills row 1, the unnumbered fields.
                    json = array.getJSONObject(0);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto, json.get("productPic") + "");
                    tvGoodOrderDetailName.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete.setOnClickListener(this);
                    tvGoodOrderDetailDelete.setOnClickListener(this);
                    ivGoodOrderDetailEdit.setOnClickListener(this);
                    tvGoodOrderDetailEdit.setOnClickListener(this);
                    // Element 1 fills row 2, the fields ending in 2.
                    json = array.getJSONObject(1);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto2, json.get("productPic") + "");
                    tvGoodOrderDetailName2.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney2.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum2.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate2.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay2.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay2.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery2.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete2.setOnClickListener(this);
                    tvGoodOrderDetailDelete2.setOnClickListener(this);
                    ivGoodOrderDetailEdit2.setOnClickListener(this);
                    tvGoodOrderDetailEdit2.setOnClickListener(this);

                    // Element 2 fills row 3, the fields ending in 3.
                    json = array.getJSONObject(2);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto3, json.get("productPic") + "");
                    tvGoodOrderDetailName3.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney3.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum3.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate3.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay3.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay3.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery3.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete3.setOnClickListener(this);
                    tvGoodOrderDetailDelete3.setOnClickListener(this);
                    ivGoodOrderDetailEdit3.setOnClickListener(this);
                    tvGoodOrderDetailEdit3.setOnClickListener(this);
                    // Element 3 fills row 4, the fields ending in 4.
                    json = array.getJSONObject(3);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto4, json.get("productPic") + "");
                    tvGoodOrderDetailName4.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney4.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum4.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate4.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay4.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay4.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery4.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete4.setOnClickListener(this);
                    tvGoodOrderDetailDelete4.setOnClickListener(this);
                    ivGoodOrderDetailEdit4.setOnClickListener(this);
                    tvGoodOrderDetailEdit4.setOnClickListener(this);
                    // Element 4 fills row 5, the fields ending in 5.
                    json = array.getJSONObject(4);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto5, json.get("productPic") + "");
                    tvGoodOrderDetailName5.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney5.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum5.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate5.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay5.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay5.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery5.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete5.setOnClickListener(this);
                    tvGoodOrderDetailDelete5.setOnClickListener(this);
                    ivGoodOrderDetailEdit5.setOnClickListener(this);
                    tvGoodOrderDetailEdit5.setOnClickListener(this);
                    // Element 5 fills row 6, the fields ending in 6.
                    json = array.getJSONObject(5);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto6, json.get("productPic") + "");
                    tvGoodOrderDetailName6.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney6.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum6.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate6.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay6.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay6.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery6.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete6.setOnClickListener(this);
                    tvGoodOrderDetailDelete6.setOnClickListener(this);
                    ivGoodOrderDetailEdit6.setOnClickListener(this);
                    tvGoodOrderDetailEdit6.setOnClickListener(this);
                    // Element 6 fills row 7, the fields ending in 7.
                    json = array.getJSONObject(6);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto7, json.get("productPic") + "");
                    tvGoodOrderDetailName7.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney7.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum7.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate7.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay7.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay7.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery7.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete7.setOnClickListener(this);
                    tvGoodOrderDetailDelete7.setOnClickListener(this);
                    ivGoodOrderDetailEdit7.setOnClickListener(this);
                    tvGoodOrderDetailEdit7.setOnClickListener(this);
                    // Element 7 fills row 8, the fields ending in 8.
                    json = array.getJSONObject(7);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto8, json.get("productPic") + "");
                    tvGoodOrderDetailName8.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney8.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum8.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate8.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay8.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay8.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery8.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete8.setOnClickListener(this);
                    tvGoodOrderDetailDelete8.setOnClickListener(this);
                    ivGoodOrderDetailEdit8.setOnClickListener(this);
                    tvGoodOrderDetailEdit8.setOnClickListener(this);
                    // Element 8 fills row 9, the fields ending in 9.
                    json = array.getJSONObject(8);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto9, json.get("productPic") + "");
                    tvGoodOrderDetailName9.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney9.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum9.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate9.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay9.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay9.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery9.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete9.setOnClickListener(this);
                    tvGoodOrderDetailDelete9.setOnClickListener(this);
                    ivGoodOrderDetailEdit9.setOnClickListener(this);
                    tvGoodOrderDetailEdit9.setOnClickListener(this);
                    // Element 9 fills row 10, the fields ending in 10, and is the highest index
                    // this method ever reads.
                    json = array.getJSONObject(9);
                    FrescoUtils.getInstance().LoadNetUrl(sdGoodsOrderDetailPhoto10, json.get("productPic") + "");
                    tvGoodOrderDetailName10.setText(json.get("skuName") + "");
                    tvGoodOrderDetailMoney10.setText("¥ " + json.get("skuPrice"));
                    tvGoodOrderDetailNum10.setText("数量：共 " + json.get("skuNum") + " 件");
                    tvGoodOrderDetailDate10.setText("配送周期: " + json.get("startTime") + "至" + json.get("endTime"));
                    switch (Integer.parseInt(json.get("deliveryType") + "")) {
                        case 1:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "天天送");
                            break;
                        case 2:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "工作日");
                            break;
                        case 3:
                            tvGoodOrderDetailDay10.setText("配送方式: " + "隔天送");
                            break;
                        case 4:
                            String[] ds = (json.get("customSendRule") + "").split("-");
                            String day = null;
                            for (int j = 0; j < ds.length; j++) {
                                if (j == 0) {
                                    day = selectDate(ds[j]);
                                } else {
                                    day = day + "," + selectDate(ds[j]);
                                }
                            }
                            tvGoodOrderDetailDay10.setText("配送方式: " + day);
                            break;

                        default:
                            break;
                    }
                    tvGoodOrderDetailDayDelivery10.setText("每次配送数量: " + json.get("onceTimeNum"));
                    ivGoodOrderDetailDelete10.setOnClickListener(this);
                    tvGoodOrderDetailDelete10.setOnClickListener(this);
                    ivGoodOrderDetailEdit10.setOnClickListener(this);
                    tvGoodOrderDetailEdit10.setOnClickListener(this);
                    break;
                // Lengths 0 and above 10 end here without touching any view, so the screen keeps
                // whatever it showed before the call.
                default:
                    break;
            }

        } catch (Exception e) {
            // Every failure inside the switch ends up here: a null array, an absent key, an
            // element that is not an object, or a deliveryType that does not parse as an int. The
            // trace is printed and the method returns normally. Rows already made visible stay
            // visible, and any row not reached yet keeps the text and image it showed before.
            e.printStackTrace();
        }
    }
}
