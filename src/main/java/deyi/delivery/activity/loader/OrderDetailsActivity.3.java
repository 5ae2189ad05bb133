package deyi.delivery.activity.loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.utils.ContentUtils;

import org.json.JSONArray;

/**
 * Order details screen. In the part shown, the only logic fills a fixed block of at most six rows
 * from exchangeReturnOrderVOList. Each row is a set of views declared one by one, so supporting
 * more entries means adding fields, layout views and a switch case. Raising a bound alone would
 * not do it.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each element is read with getJSONObject and the keys createdAt, skuName and orderStatus. An
     * element that is not an object, or lacks one of these keys, throws inside initRmDetails and
     * ends in its catch block. If this field is still null when initRmDetails runs, the
     * NullPointerException from length() also lands in that catch, because it catches Exception.
     */
    private JSONArray exchangeReturnOrderVOList;
    /**
     * Fields ending in N (1 to 6) belong to row rlOrderDetailsRmN and are filled from list element
     * N - 1. For example, tvOrderDetailsRmDate3 shows element 2's createdAt. tvOrderDetailsState
     * is the one view here that no single row owns. Status codes 20, 0 and 11 from any element
     * write to it.
     */
    private TextView tvOrderDetailsRmState1,
            tvOrderDetailsRmState2, tvOrderDetailsRmState3, tvOrderDetailsRmState4, tvOrderDetailsRmState5,tvOrderDetailsRmState6,
            tvOrderDetailsRmDate1, tvOrderDetailsRmDate2, tvOrderDetailsRmDate3, tvOrderDetailsRmDate4, tvOrderDetailsRmDate5, tvOrderDetailsRmDate6,
            tvOrderDetailsRmGoodsName1, tvOrderDetailsRmGoodsName2, tvOrderDetailsRmGoodsName3, tvOrderDetailsRmGoodsName4,
            tvOrderDetailsRmGoodsName5, tvOrderDetailsRmGoodsName6, tvOrderDetailsState;
    /**
     * Outer container of the row block. It is only ever hidden here, never shown, so its
     * visibility for a non-empty list depends on the layout or other code.
     */
    private LinearLayout llOrderDetailsRm;
    /**
     * vOrderDetailsRm is hidden together with the container. For the others, vOrderDetailsRmK is
     * shown only when row K + 1 is shown. So N entries show dividers 1 to N - 1, and there are
     * five for six rows.
     */
    private View vOrderDetailsRm, vOrderDetailsRm1, vOrderDetailsRm2, vOrderDetailsRm3, vOrderDetailsRm4, vOrderDetailsRm5;
    /**
     * One row per list entry. These are made visible only when the list is at least that long.
     * Nothing here hides rows beyond the current length except the empty case and the catch block.
     */
    private RelativeLayout rlOrderDetailsRm1, rlOrderDetailsRm2, rlOrderDetailsRm3, rlOrderDetailsRm4, rlOrderDetailsRm5, rlOrderDetailsRm6;


    /**
     * Shows one row per list entry, up to six, and sets each row's date, goods name and status
     * label. Every setVisibility call is paired with VdsAgent.onSetViewVisibility, using the same
     * view and value, right after it. Keep each pair together when changing a visibility, or the
     * two will no longer agree. The method writes views, so it must run on the UI thread after the
     * view fields are bound.
     */
    private void initRmDetails() {
        try {
            // The list length picks the case. A length above six matches no case, so the method
            // changes nothing and leaves every row as it was before. It does not show the first
            // six entries in that situation.
            switch (exchangeReturnOrderVOList.length()) {
                // An empty list hides the container, the top divider, all six rows and all five
                // inter-row dividers. This is the only path that hides rows 4 to 6 and dividers 3
                // to 5.
                case 0:
                    llOrderDetailsRm.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsRm, View.GONE);
                    vOrderDetailsRm.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm, View.GONE);
                    rlOrderDetailsRm1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.GONE);
                    rlOrderDetailsRm2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.GONE);
                    rlOrderDetailsRm3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.GONE);
                    rlOrderDetailsRm4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.GONE);
                    rlOrderDetailsRm5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.GONE);
                    rlOrderDetailsRm6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm6, View.GONE);
                    vOrderDetailsRm1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.GONE);
                    vOrderDetailsRm2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.GONE);
                    vOrderDetailsRm3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.GONE);
                    vOrderDetailsRm4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.GONE);
                    vOrderDetailsRm5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm5, View.GONE);
                    break;
                // Cases 1 to 6 repeat the same per-row steps for rows 1 to N. Each case only sets
                // rows and dividers to VISIBLE. It never hides the higher-numbered ones, and it
                // never shows the container or the top divider. A second call with a shorter list
                // therefore leaves the extra rows from the longer list on screen.
                case 1:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    // Concatenating with "" turns any value into a String without a cast. A JSON
                    // null becomes the text "null" and is shown as is. Numbers are shown in their
                    // plain string form, with no date formatting applied here.
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    // The "" + prefix means isContent always receives a non-null String, even when
                    // orderStatus holds JSON null.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        // The status is matched as a string. A numeric 1 and the string "1" both
                        // become "1" after concatenation and hit the same case. A code not listed
                        // here leaves the row's status view unchanged.
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            // Codes 1, 2 and 4 label this row's own status view.
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            // Codes 20, 0 and 11 write to tvOrderDetailsState, not to this row.
                            // When several elements carry such codes, the rows are processed in
                            // list order, so the last one wins. For example, with element 0 at 0
                            // and element 1 at 11, the view ends up showing the text for 11. A row
                            // with one of these codes keeps its previous status text.
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Two entries: rows 1 and 2 plus divider 1. All rows are filled before any status
                // is read, so a bad orderStatus still leaves the dates and names already set.
                case 2:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    // Divider 1 goes with row 2 and is not shown in the one-entry case.
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Element 1's status goes to row 2. Codes 20, 0 and 11 here overwrite whatever
                    // element 0 wrote to tvOrderDetailsState.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Three entries: rows 1 to 3 and dividers 1 and 2. The status blocks run in index
                // order, 0 then 1 then 2, which decides the final text of tvOrderDetailsState.
                case 3:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Four entries: rows 1 to 4 and dividers 1 to 3.
                case 4:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Five entries: rows 1 to 5 and dividers 1 to 4.
                case 5:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    rlOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.VISIBLE);
                    tvOrderDetailsRmDate5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("createdAt"));
                    tvOrderDetailsRmGoodsName5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    vOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.VISIBLE);
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState5.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState5.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState5.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
                // Six entries is the largest list this method lays out: all six rows and all five
                // dividers.
                case 6:
                    rlOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.VISIBLE);
                    tvOrderDetailsRmDate1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("createdAt"));
                    tvOrderDetailsRmGoodsName1.setText("" + exchangeReturnOrderVOList.getJSONObject(0).get("skuName"));
                    rlOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.VISIBLE);
                    tvOrderDetailsRmDate2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("createdAt"));
                    tvOrderDetailsRmGoodsName2.setText("" + exchangeReturnOrderVOList.getJSONObject(1).get("skuName"));
                    rlOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.VISIBLE);
                    tvOrderDetailsRmDate3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("createdAt"));
                    tvOrderDetailsRmGoodsName3.setText("" + exchangeReturnOrderVOList.getJSONObject(2).get("skuName"));
                    rlOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm4, View.VISIBLE);
                    tvOrderDetailsRmDate4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("createdAt"));
                    tvOrderDetailsRmGoodsName4.setText("" + exchangeReturnOrderVOList.getJSONObject(3).get("skuName"));
                    rlOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm5, View.VISIBLE);
                    tvOrderDetailsRmDate5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("createdAt"));
                    tvOrderDetailsRmGoodsName5.setText("" + exchangeReturnOrderVOList.getJSONObject(4).get("skuName"));
                    rlOrderDetailsRm6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlOrderDetailsRm6, View.VISIBLE);
                    tvOrderDetailsRmDate6.setText("" + exchangeReturnOrderVOList.getJSONObject(5).get("createdAt"));
                    tvOrderDetailsRmGoodsName6.setText("" + exchangeReturnOrderVOList.getJSONObject(5).get("skuName"));
                    vOrderDetailsRm1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.VISIBLE);
                    vOrderDetailsRm2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.VISIBLE);
                    vOrderDetailsRm3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm3, View.VISIBLE);
                    vOrderDetailsRm4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm4, View.VISIBLE);
                    vOrderDetailsRm5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(vOrderDetailsRm5, View.VISIBLE);
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(0).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState1.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState1.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState1.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(1).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState2.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState2.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState2.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(2).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState3.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState3.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState3.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(3).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState4.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState4.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState4.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(4).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState5.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState5.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState5.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    // Last status block. Element 5 has the final say on tvOrderDetailsState if its
                    // code is 20, 0 or 11.
                    if (ContentUtils.isContent("" + exchangeReturnOrderVOList.getJSONObject(5).get("orderStatus"))) {
                        switch ("" + exchangeReturnOrderVOList.getJSONObject(5).get("orderStatus")) {
                            case "1":
                                tvOrderDetailsRmState6.setText("进行中");
                                break;
                            case "2":
                                tvOrderDetailsRmState6.setText("已完成");
                                break;
                            case "4":
                                tvOrderDetailsRmState6.setText("提前终止");
                                break;
                            case "20":
                                tvOrderDetailsState.setText("服务结束");
                                break;
                            case "0":
                                tvOrderDetailsState.setText("待支付");
                                break;
                            case "11":
                                tvOrderDetailsState.setText("已取消");
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Reached on any exception in the switch, including a null list, a non-object element
            // or a missing key. Views set before the throw keep their new text. The block then
            // hides the container, the top divider, rows 1 to 3 and dividers 1 and 2. Everything
            // else keeps the visibility it had.
            e.printStackTrace();
            llOrderDetailsRm.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llOrderDetailsRm, View.GONE);
            vOrderDetailsRm.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm, View.GONE);
            rlOrderDetailsRm1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm1, View.GONE);
            rlOrderDetailsRm2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm2, View.GONE);
            rlOrderDetailsRm3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlOrderDetailsRm3, View.GONE);
            vOrderDetailsRm1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm1, View.GONE);
            vOrderDetailsRm2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vOrderDetailsRm2, View.GONE);
        }
    }
}
