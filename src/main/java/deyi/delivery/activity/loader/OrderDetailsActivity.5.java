package deyi.delivery.activity.loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.activity.BaseActivity;
import deyi.delivery.adapter.OrderDateilsItem;
import deyi.delivery.utils.FrescoUtils;
import java.util.ArrayList;

/**
 * Activity that shows an order's goods in ten fixed rows declared in its layout. Row k uses the
 * view ids ending in k, except row 1, whose ids have no number. Row k always shows list index k -
 * 1, so the tenth row shows index 9.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Image views for rows 1 to 10, with the unnumbered one for row 1. Each stays null until
     * initGoods runs a case that shows its row. Each lookup is repeated on every such call, so
     * these fields hold whatever the latest call found.
     */
    private SimpleDraweeView sdOrderDetailsGoodsPhoto, sdOrderDetailsGoodsPhoto2, sdOrderDetailsGoodsPhoto3, sdOrderDetailsGoodsPhoto4, sdOrderDetailsGoodsPhoto5, sdOrderDetailsGoodsPhoto6, sdOrderDetailsGoodsPhoto7, sdOrderDetailsGoodsPhoto8, sdOrderDetailsGoodsPhoto9, sdOrderDetailsGoodsPhoto10;

    /**
     * Row 1 text views, in order: product name, count label, delivery-time label and delivery
     * detail. The nine lines below declare the same four views for rows 2 to 10, in the same
     * order.
     */
    private TextView tvOrderDetailsGoodsName, tvOrderDetailsGoodsNum, tvOrderDetailsGoodsDate, tvOrderDetailsGoodsDay;
    private TextView tvOrderDetailsGoodsName2, tvOrderDetailsGoodsNum2, tvOrderDetailsGoodsDate2, tvOrderDetailsGoodsDay2;
    private TextView tvOrderDetailsGoodsName3, tvOrderDetailsGoodsNum3, tvOrderDetailsGoodsDate3, tvOrderDetailsGoodsDay3;
    private TextView tvOrderDetailsGoodsName4, tvOrderDetailsGoodsNum4, tvOrderDetailsGoodsDate4, tvOrderDetailsGoodsDay4;
    private TextView tvOrderDetailsGoodsName5, tvOrderDetailsGoodsNum5, tvOrderDetailsGoodsDate5, tvOrderDetailsGoodsDay5;
    private TextView tvOrderDetailsGoodsName6, tvOrderDetailsGoodsNum6, tvOrderDetailsGoodsDate6, tvOrderDetailsGoodsDay6;
    private TextView tvOrderDetailsGoodsName7, tvOrderDetailsGoodsNum7, tvOrderDetailsGoodsDate7, tvOrderDetailsGoodsDay7;
    private TextView tvOrderDetailsGoodsName8, tvOrderDetailsGoodsNum8, tvOrderDetailsGoodsDate8, tvOrderDetailsGoodsDay8;
    private TextView tvOrderDetailsGoodsName9, tvOrderDetailsGoodsNum9, tvOrderDetailsGoodsDate9, tvOrderDetailsGoodsDay9;
    private TextView tvOrderDetailsGoodsName10, tvOrderDetailsGoodsNum10, tvOrderDetailsGoodsDate10, tvOrderDetailsGoodsDay10;

    /**
     * Row containers that initGoods switches between VISIBLE and GONE. initGoods never looks these
     * up, so all ten must be assigned before it runs. If one is null, its setVisibility throws
     * inside the try. The catch then ends that case, and every later row is left as it was.
     */
    private LinearLayout llOrderDetailsGoods, llOrderDetailsGoods2, llOrderDetailsGoods3, llOrderDetailsGoods4, llOrderDetailsGoods5, llOrderDetailsGoods6, llOrderDetailsGoods7, llOrderDetailsGoods8, llOrderDetailsGoods9, llOrderDetailsGoods10;

    /**
     * Goods in row order: index 0 goes to row 1 and index 9 to row 10. The list starts empty, and
     * initGoods reads its size once per call, so items added later appear only after another call.
     * initGoods changes views from this data, so it has to run on the thread that owns the view
     * hierarchy.
     */
    private ArrayList<OrderDateilsItem.OrderGoodsList> orderGoodsListArraylists = new ArrayList<>();

    // Shows one goods row per item in the order (up to ten), hides the rest and fills in the shown rows.
    private void initGoods() {
        // The list size selects the case. A size of 0, or any size above 10, matches no case: no
        // row is shown, hidden or filled, and each row keeps the state the layout or the previous
        // call left. With 11 items, for example, not even the first ten appear. Adding an eleventh
        // row takes a new case, and also a GONE call for that row in each of the existing ten
        // cases.
        switch (orderGoodsListArraylists.size()) {
            // One item: row 1 is shown and filled from index 0, and rows 2 to 10 are hidden.
            case 1:
                try {
                    // The lookups run on every call instead of once. findViewById returns null if
                    // the id is not in the current layout. The cast throws ClassCastException if
                    // the id belongs to another view type. In both cases the catch below ends this
                    // case early.
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    // Every setVisibility is followed by VdsAgent.onSetViewVisibility from the
                    // GrowingIO SDK, with the same view and value. When editing, keep each pair
                    // together and identical, so the two calls never disagree about a row's state.
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    // GONE instead of INVISIBLE, so hidden rows take no space and the shown rows
                    // stay packed together. Rows 2 to 10 are hidden explicitly because an earlier
                    // call with a longer list may have made them visible.
                    llOrderDetailsGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.GONE);
                    llOrderDetailsGoods3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.GONE);
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Filling starts only after all ten rows have their visibility set. If reading
                    // an item fails from here on, the row is already visible. It then keeps the
                    // layout's default content or the text from an earlier call.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    // Count label: a productNumber of 3 gives "数量: 共 3 件". If the field holds a
                    // reference that is null, Java string concatenation puts the word null into
                    // the label.
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    // Delivery-time label built by the same concatenation: a disTime of null shows
                    // as the word null after the prefix.
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    // The name and detail lines go to setText without a prefix. TextView shows a
                    // null CharSequence as empty text, so these two fields come out blank where
                    // the labelled fields would read null.
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                } catch (Exception e) {
                    // Any exception in this case is only printed, including a null list element or
                    // a view lookup that fails. The screen keeps whatever changes were made before
                    // the failure, and the activity keeps running.
                    e.printStackTrace();
                }
                // The break matters. Without it, one item would fall into the two-item case. That
                // case would make row 2 visible and then throw IndexOutOfBoundsException at
                // get(1), which the catch there swallows.
                break;
            // Two items: rows 1 and 2 are shown and filled from indexes 0 and 1, and rows 3 to 10
            // are hidden.
            case 2:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    // Row 2 views use ids ending in 2, and row 2 reads list index 1.
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    // Rows 3 to 10 are hidden in case a longer list showed them on an earlier
                    // call.
                    llOrderDetailsGoods3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.GONE);
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Row 1 is filled before row 2. A null element at index 1 throws at the
                    // productImag read. Row 1 is then correct, and row 2 is visible but not
                    // updated.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    // Row 2 takes index 1, the last index of a two-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Three items: rows 1 to 3 are shown and filled from indexes 0 to 2, and rows 4 to 10
            // are hidden. A change to how a row is filled must be repeated in every case that
            // shows that row. Row 1 appears in all ten cases, and row 3 in cases 3 to 10.
            case 3:
                try {
                    // Rows 1 and 2 are looked up again, as in the shorter cases, because each case
                    // sets up every row it shows without relying on an earlier case.
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    // Row 3 views use ids ending in 3, and the row reads index 2.
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    // Rows 4 to 10 are hidden: seven rows, each with its paired VdsAgent call.
                    llOrderDetailsGoods4.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.GONE);
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Indexes 0 to 2 go into rows 1 to 3 in list order. The list must already be
                    // in the order the rows should appear, because nothing here sorts it.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    // Row 3 takes index 2. If the element there is null, rows 1 and 2 are already
                    // filled and row 3 stays visible with old or default content.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Four items: rows 1 to 4 are shown and filled from indexes 0 to 3, and rows 5 to 10
            // are hidden.
            case 4:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    // Row 4 views use ids ending in 4, and the row reads index 3.
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    // Rows 5 to 10 are hidden. With six rows gone, only four rows take space in
                    // the layout.
                    llOrderDetailsGoods5.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.GONE);
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Filling runs row by row from index 0. An exception at index j leaves rows 1
                    // to j filled and the remaining shown rows as they were.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    // Row 4 takes index 3, the last index of a four-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Five items: rows 1 to 5 are shown and filled from indexes 0 to 4, and rows 6 to 10
            // are hidden.
            case 5:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    // Row 5 views use ids ending in 5, and the row reads index 4.
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    // Rows 6 to 10 are hidden, so a list that shrank from, say, eight items to
                    // five leaves no leftover rows 6 to 8 on screen.
                    llOrderDetailsGoods6.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.GONE);
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Items at indexes 0 to 4 fill rows 1 to 5. The same per-field rules as the
                    // one-item case apply: labelled fields show null as text, and name and detail
                    // show it as blank.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    // Row 5 takes index 4, the last index of a five-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Six items: rows 1 to 6 are shown and filled from indexes 0 to 5, and rows 7 to 10
            // are hidden.
            case 6:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    // Row 6 views use ids ending in 6, and the row reads index 5.
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    // Rows 7 to 10 are hidden. Only four GONE pairs remain, because rows 1 to 6
                    // were just made visible.
                    llOrderDetailsGoods7.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.GONE);
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Filling of the six shown rows starts here. A cast failure or null view
                    // higher up in this case would already have ended it before any text changed.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    // Row 6 takes index 5, the last index of a six-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Seven items: rows 1 to 7 are shown and filled from indexes 0 to 6, and rows 8 to 10
            // are hidden.
            case 7:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    // Row 7 views use ids ending in 7, and the row reads index 6.
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    // Rows 8 to 10 are hidden in case an earlier call with eight to ten items
                    // showed them.
                    llOrderDetailsGoods8.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.GONE);
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Seven rows are filled in order. Each row's image is requested through
                    // FrescoUtils before its text is set, so a failure in one row's text fields
                    // still follows that row's image request.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    // Row 7 takes index 6, the last index of a seven-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Eight items: rows 1 to 8 are shown and filled from indexes 0 to 7, and rows 9 and 10
            // are hidden.
            case 8:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    // Row 8 views use ids ending in 8, and the row reads index 7.
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    // Only rows 9 and 10 are hidden here. If their containers are null, the throw
                    // happens after rows 1 to 8 are visible but before any of them is filled.
                    llOrderDetailsGoods9.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.GONE);
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Filling eight rows: index 0 into row 1, on through index 7 into row 8.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    // Row 8 takes index 7, the last index of an eight-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Nine items: rows 1 to 9 are shown and filled from indexes 0 to 8, and only row 10 is
            // hidden.
            case 9:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    // Row 9 views use ids ending in 9, and the row reads index 8.
                    sdOrderDetailsGoodsPhoto9 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo9);
                    tvOrderDetailsGoodsName9 = (TextView) findViewById(R.id.tv_order_details_goods_name9);
                    tvOrderDetailsGoodsNum9 = (TextView) findViewById(R.id.tv_order_details_goods_num9);
                    tvOrderDetailsGoodsDate9 = (TextView) findViewById(R.id.tv_order_details_goods_date9);
                    tvOrderDetailsGoodsDay9 = (TextView) findViewById(R.id.tv_order_details_goods_day9);
                    llOrderDetailsGoods9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.VISIBLE);
                    // Row 10 is the only row to hide. It may still be visible from an earlier call
                    // with ten items.
                    llOrderDetailsGoods10.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.GONE);
                    // Filling nine rows from indexes 0 to 8. The visibility of all ten rows is
                    // already settled at this point.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                    // Row 9 takes index 8, the last index of a nine-item list.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto9, orderGoodsListArraylists.get(8).productImag);
                    tvOrderDetailsGoodsName9.setText(orderGoodsListArraylists.get(8).productName);
                    tvOrderDetailsGoodsNum9.setText("数量: 共 " + orderGoodsListArraylists.get(8).productNumber + " 件");
                    tvOrderDetailsGoodsDate9.setText("配送时间：" + orderGoodsListArraylists.get(8).disTime);
                    tvOrderDetailsGoodsDay9.setText(orderGoodsListArraylists.get(8).disTimeDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Ten items, the most this method handles: every row is shown and filled, so this case
            // has no GONE calls. Row 10 is looked up and filled only in this case.
            case 10:
                try {
                    sdOrderDetailsGoodsPhoto = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo);
                    tvOrderDetailsGoodsName = (TextView) findViewById(R.id.tv_order_details_goods_name);
                    tvOrderDetailsGoodsNum = (TextView) findViewById(R.id.tv_order_details_goods_num);
                    tvOrderDetailsGoodsDate = (TextView) findViewById(R.id.tv_order_details_goods_date);
                    tvOrderDetailsGoodsDay = (TextView) findViewById(R.id.tv_order_details_goods_day);
                    llOrderDetailsGoods.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto2 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo2);
                    tvOrderDetailsGoodsName2 = (TextView) findViewById(R.id.tv_order_details_goods_name2);
                    tvOrderDetailsGoodsNum2 = (TextView) findViewById(R.id.tv_order_details_goods_num2);
                    tvOrderDetailsGoodsDate2 = (TextView) findViewById(R.id.tv_order_details_goods_date2);
                    tvOrderDetailsGoodsDay2 = (TextView) findViewById(R.id.tv_order_details_goods_day2);
                    llOrderDetailsGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods2, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto3 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo3);
                    tvOrderDetailsGoodsName3 = (TextView) findViewById(R.id.tv_order_details_goods_name3);
                    tvOrderDetailsGoodsNum3 = (TextView) findViewById(R.id.tv_order_details_goods_num3);
                    tvOrderDetailsGoodsDate3 = (TextView) findViewById(R.id.tv_order_details_goods_date3);
                    tvOrderDetailsGoodsDay3 = (TextView) findViewById(R.id.tv_order_details_goods_day3);
                    llOrderDetailsGoods3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods3, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto4 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo4);
                    tvOrderDetailsGoodsName4 = (TextView) findViewById(R.id.tv_order_details_goods_name4);
                    tvOrderDetailsGoodsNum4 = (TextView) findViewById(R.id.tv_order_details_goods_num4);
                    tvOrderDetailsGoodsDate4 = (TextView) findViewById(R.id.tv_order_details_goods_date4);
                    tvOrderDetailsGoodsDay4 = (TextView) findViewById(R.id.tv_order_details_goods_day4);
                    llOrderDetailsGoods4.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods4, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto5 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo5);
                    tvOrderDetailsGoodsName5 = (TextView) findViewById(R.id.tv_order_details_goods_name5);
                    tvOrderDetailsGoodsNum5 = (TextView) findViewById(R.id.tv_order_details_goods_num5);
                    tvOrderDetailsGoodsDate5 = (TextView) findViewById(R.id.tv_order_details_goods_date5);
                    tvOrderDetailsGoodsDay5 = (TextView) findViewById(R.id.tv_order_details_goods_day5);
                    llOrderDetailsGoods5.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods5, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto6 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo6);
                    tvOrderDetailsGoodsName6 = (TextView) findViewById(R.id.tv_order_details_goods_name6);
                    tvOrderDetailsGoodsNum6 = (TextView) findViewById(R.id.tv_order_details_goods_num6);
                    tvOrderDetailsGoodsDate6 = (TextView) findViewById(R.id.tv_order_details_goods_date6);
                    tvOrderDetailsGoodsDay6 = (TextView) findViewById(R.id.tv_order_details_goods_day6);
                    llOrderDetailsGoods6.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods6, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto7 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo7);
                    tvOrderDetailsGoodsName7 = (TextView) findViewById(R.id.tv_order_details_goods_name7);
                    tvOrderDetailsGoodsNum7 = (TextView) findViewById(R.id.tv_order_details_goods_num7);
                    tvOrderDetailsGoodsDate7 = (TextView) findViewById(R.id.tv_order_details_goods_date7);
                    tvOrderDetailsGoodsDay7 = (TextView) findViewById(R.id.tv_order_details_goods_day7);
                    llOrderDetailsGoods7.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods7, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto8 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo8);
                    tvOrderDetailsGoodsName8 = (TextView) findViewById(R.id.tv_order_details_goods_name8);
                    tvOrderDetailsGoodsNum8 = (TextView) findViewById(R.id.tv_order_details_goods_num8);
                    tvOrderDetailsGoodsDate8 = (TextView) findViewById(R.id.tv_order_details_goods_date8);
                    tvOrderDetailsGoodsDay8 = (TextView) findViewById(R.id.tv_order_details_goods_day8);
                    llOrderDetailsGoods8.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods8, View.VISIBLE);
                    sdOrderDetailsGoodsPhoto9 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo9);
                    tvOrderDetailsGoodsName9 = (TextView) findViewById(R.id.tv_order_details_goods_name9);
                    tvOrderDetailsGoodsNum9 = (TextView) findViewById(R.id.tv_order_details_goods_num9);
                    tvOrderDetailsGoodsDate9 = (TextView) findViewById(R.id.tv_order_details_goods_date9);
                    tvOrderDetailsGoodsDay9 = (TextView) findViewById(R.id.tv_order_details_goods_day9);
                    llOrderDetailsGoods9.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods9, View.VISIBLE);
                    // Row 10 views use ids ending in 10, and the row reads index 9, the last index
                    // of a ten-item list.
                    sdOrderDetailsGoodsPhoto10 = (SimpleDraweeView) findViewById(R.id.sd_order_details_goods_photo10);
                    tvOrderDetailsGoodsName10 = (TextView) findViewById(R.id.tv_order_details_goods_name10);
                    tvOrderDetailsGoodsNum10 = (TextView) findViewById(R.id.tv_order_details_goods_num10);
                    tvOrderDetailsGoodsDate10 = (TextView) findViewById(R.id.tv_order_details_goods_date10);
                    tvOrderDetailsGoodsDay10 = (TextView) findViewById(R.id.tv_order_details_goods_day10);
                    llOrderDetailsGoods10.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llOrderDetailsGoods10, View.VISIBLE);
                    // Filling all ten rows from indexes 0 to 9. A failure partway leaves later
                    // rows visible with whatever they showed before.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto, orderGoodsListArraylists.get(0).productImag);
                    tvOrderDetailsGoodsName.setText(orderGoodsListArraylists.get(0).productName);
                    tvOrderDetailsGoodsNum.setText("数量: 共 " + orderGoodsListArraylists.get(0).productNumber + " 件");
                    tvOrderDetailsGoodsDate.setText("配送时间：" + orderGoodsListArraylists.get(0).disTime);
                    tvOrderDetailsGoodsDay.setText(orderGoodsListArraylists.get(0).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto2, orderGoodsListArraylists.get(1).productImag);
                    tvOrderDetailsGoodsName2.setText(orderGoodsListArraylists.get(1).productName);
                    tvOrderDetailsGoodsNum2.setText("数量: 共 " + orderGoodsListArraylists.get(1).productNumber + " 件");
                    tvOrderDetailsGoodsDate2.setText("配送时间：" + orderGoodsListArraylists.get(1).disTime);
                    tvOrderDetailsGoodsDay2.setText(orderGoodsListArraylists.get(1).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto3, orderGoodsListArraylists.get(2).productImag);
                    tvOrderDetailsGoodsName3.setText(orderGoodsListArraylists.get(2).productName);
                    tvOrderDetailsGoodsNum3.setText("数量: 共 " + orderGoodsListArraylists.get(2).productNumber + " 件");
                    tvOrderDetailsGoodsDate3.setText("配送时间：" + orderGoodsListArraylists.get(2).disTime);
                    tvOrderDetailsGoodsDay3.setText(orderGoodsListArraylists.get(2).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto4, orderGoodsListArraylists.get(3).productImag);
                    tvOrderDetailsGoodsName4.setText(orderGoodsListArraylists.get(3).productName);
                    tvOrderDetailsGoodsNum4.setText("数量: 共 " + orderGoodsListArraylists.get(3).productNumber + " 件");
                    tvOrderDetailsGoodsDate4.setText("配送时间：" + orderGoodsListArraylists.get(3).disTime);
                    tvOrderDetailsGoodsDay4.setText(orderGoodsListArraylists.get(3).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto5, orderGoodsListArraylists.get(4).productImag);
                    tvOrderDetailsGoodsName5.setText(orderGoodsListArraylists.get(4).productName);
                    tvOrderDetailsGoodsNum5.setText("数量: 共 " + orderGoodsListArraylists.get(4).productNumber + " 件");
                    tvOrderDetailsGoodsDate5.setText("配送时间：" + orderGoodsListArraylists.get(4).disTime);
                    tvOrderDetailsGoodsDay5.setText(orderGoodsListArraylists.get(4).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto6, orderGoodsListArraylists.get(5).productImag);
                    tvOrderDetailsGoodsName6.setText(orderGoodsListArraylists.get(5).productName);
                    tvOrderDetailsGoodsNum6.setText("数量: 共 " + orderGoodsListArraylists.get(5).productNumber + " 件");
                    tvOrderDetailsGoodsDate6.setText("配送时间：" + orderGoodsListArraylists.get(5).disTime);
                    tvOrderDetailsGoodsDay6.setText(orderGoodsListArraylists.get(5).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto7, orderGoodsListArraylists.get(6).productImag);
                    tvOrderDetailsGoodsName7.setText(orderGoodsListArraylists.get(6).productName);
                    tvOrderDetailsGoodsNum7.setText("数量: 共 " + orderGoodsListArraylists.get(6).productNumber + " 件");
                    tvOrderDetailsGoodsDate7.setText("配送时间：" + orderGoodsListArraylists.get(6).disTime);
                    tvOrderDetailsGoodsDay7.setText(orderGoodsListArraylists.get(6).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto8, orderGoodsListArraylists.get(7).productImag);
                    tvOrderDetailsGoodsName8.setText(orderGoodsListArraylists.get(7).productName);
                    tvOrderDetailsGoodsNum8.setText("数量: 共 " + orderGoodsListArraylists.get(7).productNumber + " 件");
                    tvOrderDetailsGoodsDate8.setText("配送时间：" + orderGoodsListArraylists.get(7).disTime);
                    tvOrderDetailsGoodsDay8.setText(orderGoodsListArraylists.get(7).disTimeDetail);
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto9, orderGoodsListArraylists.get(8).productImag);
                    tvOrderDetailsGoodsName9.setText(orderGoodsListArraylists.get(8).productName);
                    tvOrderDetailsGoodsNum9.setText("数量: 共 " + orderGoodsListArraylists.get(8).productNumber + " 件");
                    tvOrderDetailsGoodsDate9.setText("配送时间：" + orderGoodsListArraylists.get(8).disTime);
                    tvOrderDetailsGoodsDay9.setText(orderGoodsListArraylists.get(8).disTimeDetail);
                    // Last row: index 9. A list of 11 or more never reaches this line, because it
                    // matches no case at all.
                    FrescoUtils.getInstance().LoadNetUrl(sdOrderDetailsGoodsPhoto10, orderGoodsListArraylists.get(9).productImag);
                    tvOrderDetailsGoodsName10.setText(orderGoodsListArraylists.get(9).productName);
                    tvOrderDetailsGoodsNum10.setText("数量: 共 " + orderGoodsListArraylists.get(9).productNumber + " 件");
                    tvOrderDetailsGoodsDate10.setText("配送时间：" + orderGoodsListArraylists.get(9).disTime);
                    tvOrderDetailsGoodsDay10.setText(orderGoodsListArraylists.get(9).disTimeDetail);
                } catch (Exception e) {
                    // As in every other case, the exception is printed and the method returns
                    // normally. The caller cannot tell that some rows were left unfilled.
                    e.printStackTrace();
                }
                break;
        }

    }
}
