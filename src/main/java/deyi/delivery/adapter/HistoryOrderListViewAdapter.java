/*
 * Binds a list of history-order records to rows of one shared list-item layout for an Android
 * ListView, and forwards every click inside a row to a single registered callback. getView either
 * inflates a new row or reuses a recycled one. It then fills the name, phone, address, status
 * label, up to two product entries, date and gift state from the record at that position. Each
 * clickable child is tagged with its row position, so the callback set through
 * setOnInnerItemOnClickListener can tell rows apart by reading the clicked view's tag. The holder
 * field is shared across calls and reassigned on every bind, and the callback must be registered
 * before the first click reaches onClick.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * 历史订单适配器
 */
public class HistoryOrderListViewAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Only read in the constructor, to obtain the layout inflater.
     */
    private Context context;

    /**
     * Held by reference, not copied; the row count, the items and every bound field are read from
     * it on demand, so changes the caller makes to this list show up the next time rows are bound.
     */
    private ArrayList<HistoryOrderLIstViewItem> listDatas;

    private LayoutInflater mLayoutInflater;


    /**
     * Receives every click forwarded from onClick; it stays null until
     * setOnInnerItemOnClickListener is called.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Scratch holder reused by getView: each call overwrites it with the holder of a new or
     * recycled row, so it only refers to the row bound most recently.
     */
    private OrderViewHolderType orderViewHolderType;


    public HistoryOrderListViewAdapter(Context context, ArrayList<HistoryOrderLIstViewItem> listDatas) {
        this.listDatas = listDatas;
        this.context = context;
        // The inflater is looked up once here, so getView does not query the system service for
        // each row.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so an empty list produces zero rows.
        return listDatas.size();
    }

    @Override
    public HistoryOrderLIstViewItem getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids change when items are inserted, removed
        // or reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // All rows use the single order_all_lv_item layout, so any recycled view can be handed
        // back for any position.
        return 1;
    }


    /**
     * Binds the record at position into a row. With no convertView it inflates the layout, builds
     * a holder and stores it on the view under the historyOrderViewHolderType key; otherwise it
     * reads that holder back. Both branches then look every child up again and set text,
     * visibility and click tags from the record. The recycled branch also blanks fields the record
     * leaves empty, because a reused view still shows the previous row's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Any exception while binding, such as an empty product list failing at get(0), is printed
        // and swallowed, and the row is returned with whatever was bound before the failure.
        try {

            if (convertView == null) {
                orderViewHolderType = new OrderViewHolderType();

                // With a null parent the row is not attached here; the ListView attaches the
                // returned view itself.
                convertView = mLayoutInflater.inflate(R.layout.order_all_lv_item, null);

                orderViewHolderType.tvOrderName = (TextView) convertView.findViewById(R.id.tv_order_name);
                orderViewHolderType.tvOrderPhone = (TextView) convertView.findViewById(R.id.tv_order_phone);
                orderViewHolderType.ivOrderPhone = (ImageView) convertView.findViewById(R.id.iv_order_phone);
                orderViewHolderType.tvOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
                orderViewHolderType.tvOrderCommunity = (TextView) convertView.findViewById(R.id.tv_order_community);
                orderViewHolderType.llOrderGoods = (LinearLayout) convertView.findViewById(R.id.ll_order_goods);
                orderViewHolderType.sdOrderGoodsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo);
                orderViewHolderType.tvOrderGoods = (TextView) convertView.findViewById(R.id.tv_order_goods);
                orderViewHolderType.tvOrderGoodsNum = (TextView) convertView.findViewById(R.id.tv_order_goods_num);
                orderViewHolderType.tvOrderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
                orderViewHolderType.btnOrderGifts = (Button) convertView.findViewById(R.id.btn_order_gifts);

                orderViewHolderType.tvOrderDetailsSkip = (TextView) convertView.findViewById(R.id.tv_order_details_skip);
                // Every clickable child routes to this adapter's onClick and carries the row
                // position as its tag; for example, tapping the details text on row 3 delivers a
                // view whose getTag() returns Integer 3.
                orderViewHolderType.tvOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.tvOrderDetailsSkip.setTag(position);
                orderViewHolderType.ivOrderDetailsSkip = (ImageView) convertView.findViewById(R.id.iv_order_details_skip);
                orderViewHolderType.ivOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.ivOrderDetailsSkip.setTag(position);

                // Worked example: an order with 2 products shows the second product block and the
                // tvOrderDetails text, both filled from index 1; an order with 1 product hides
                // both. Only indexes 0 and 1 are ever read, whatever the list size.
                if (listDatas.get(position).orderProductListArraylists.size() > 1) {
                    //如果同一订单的商品数量大于1,则显示第二条
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.VISIBLE);
                    // Each visibility change is also reported through VdsAgent.onSetViewVisibility
                    // with the same view and value.
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.VISIBLE);
                    orderViewHolderType.sdOrderGoodsPhoto2 = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo2);
                    orderViewHolderType.tvOrderGoods2 = (TextView) convertView.findViewById(R.id.tv_order_goods2);
                    orderViewHolderType.tvOrderGoodsNum2 = (TextView) convertView.findViewById(R.id.tv_order_goods_num2);
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.VISIBLE);

                    orderViewHolderType.llOrderGoods2.setOnClickListener(this);
                    orderViewHolderType.llOrderGoods2.setTag(position);
                    orderViewHolderType.tvOrderDetails.setOnClickListener(this);
                    orderViewHolderType.tvOrderDetails.setTag(position);

                    // The second product image is loaded from productImag at index 1 through the
                    // shared FrescoUtils instance.
                    FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto2, listDatas.get(position).orderProductListArraylists.get(1).productImag);

                    // Name and count are written only when ContentUtils.isContent accepts them; in
                    // this fresh-view branch a rejected value leaves the layout's default text.
                    if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(1).productName))
                        orderViewHolderType.tvOrderGoods2.setText(listDatas.get(position).orderProductListArraylists.get(1).productName);

                    if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(1).productNumber))
                        orderViewHolderType.tvOrderGoodsNum2.setText(listDatas.get(position).orderProductListArraylists.get(1).productNumber);
                } else {
                    // Only the container and the extra details text are looked up here, just to
                    // hide them; the second product's photo, name and count fields remain null in
                    // a newly built holder.
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.GONE);
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                }


                // The holder is stored under a resource-id key rather than the plain tag, and the
                // recycled branch reads it back with the same key, so both places must use the
                // same id.
                convertView.setTag(R.integer.historyOrderViewHolderType, orderViewHolderType);

                orderViewHolderType.tvOrderName.setText(listDatas.get(position).userName);
                orderViewHolderType.tvOrderPhone.setText(listDatas.get(position).phone);
                // Tapping the phone icon reaches the callback with the row position as its tag.
                orderViewHolderType.ivOrderPhone.setOnClickListener(this);
                orderViewHolderType.ivOrderPhone.setTag(position);

                // Only "1", "2", "4" and "20" set a label. Any other status, including null,
                // leaves the label as inflated; the recycled branch clears it instead.
                if ("1".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("进行中");
                } else if ("2".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已完成");
                } else if ("4".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("提前终止");
                } else if ("20".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("服务结束");
                }

                orderViewHolderType.tvOrderCommunity.setText(listDatas.get(position).address);

                orderViewHolderType.llOrderGoods.setOnClickListener(this);
                orderViewHolderType.llOrderGoods.setTag(position);

                // The first product at index 0 is always bound, so every order needs at least one
                // product; with none, get(0) throws and the catch block ends binding here.
                FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto, listDatas.get(position).orderProductListArraylists.get(0).productImag);

                if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(0).productName))
                    orderViewHolderType.tvOrderGoods.setText(listDatas.get(position).orderProductListArraylists.get(0).productName);

                if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(0).productNumber))
                    orderViewHolderType.tvOrderGoodsNum.setText(listDatas.get(position).orderProductListArraylists.get(0).productNumber);

                // The date text is clickable too and carries the row position like the other
                // children.
                orderViewHolderType.tvOrderDate.setOnClickListener(this);
                orderViewHolderType.tvOrderDate.setTag(position);

                // The date, like the product name and count, is only written when
                // ContentUtils.isContent accepts it. Otherwise a recycled row clears the text it
                // showed before.
                if (ContentUtils.isContent(listDatas.get(position).countDate)) {
                    orderViewHolderType.tvOrderDate.setText(listDatas.get(position).countDate);
                }

                //            0：无礼物，1:有礼物
                if ("0".equals(listDatas.get(position).gift)) {
                    // gift "0": the gift button is hidden, and the details link (icon and text) is
                    // shown with the label 详情 instead.
                    orderViewHolderType.btnOrderGifts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.GONE);

                    orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setText("详情");
                } else if ("1".equals(listDatas.get(position).gift)) {

                    // With a gift, giftStatus "1" shows a clickable pending-delivery button and
                    // "2" shows a non-clickable delivered one; either way the details link is
                    // hidden. Any other giftStatus, or a gift value other than "0" or "1", changes
                    // none of these views.
                    if ("1".equals(listDatas.get(position).giftStatus)) {
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);

                        orderViewHolderType.btnOrderGifts.setOnClickListener(this);
                        orderViewHolderType.btnOrderGifts.setTag(position);

                        orderViewHolderType.btnOrderGifts.setText("赠品：待送达");
                        // Pending delivery uses the login_click background; delivered uses
                        // order_list_default.
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.login_click);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    } else if ("2".equals(listDatas.get(position).giftStatus)) {
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        // A delivered gift only displays its status; no listener or position tag
                        // is set on the button in this case.
                        orderViewHolderType.btnOrderGifts.setClickable(false);

                        orderViewHolderType.btnOrderGifts.setText("赠品：已送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.order_list_default);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    }
                }

            } else {

                // Reuses the holder stored when this view was first inflated.
                orderViewHolderType = (OrderViewHolderType) convertView.getTag(R.integer.historyOrderViewHolderType);

                // Every child is looked up again on reuse, so the holder's cached references are
                // refreshed. Listeners and position tags are reset because the view now shows a
                // different position.
                orderViewHolderType.tvOrderName = (TextView) convertView.findViewById(R.id.tv_order_name);
                orderViewHolderType.tvOrderPhone = (TextView) convertView.findViewById(R.id.tv_order_phone);
                orderViewHolderType.ivOrderPhone = (ImageView) convertView.findViewById(R.id.iv_order_phone);
                orderViewHolderType.tvOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
                orderViewHolderType.tvOrderCommunity = (TextView) convertView.findViewById(R.id.tv_order_community);
                orderViewHolderType.llOrderGoods = (LinearLayout) convertView.findViewById(R.id.ll_order_goods);
                orderViewHolderType.sdOrderGoodsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo);
                orderViewHolderType.tvOrderGoods = (TextView) convertView.findViewById(R.id.tv_order_goods);
                orderViewHolderType.tvOrderGoodsNum = (TextView) convertView.findViewById(R.id.tv_order_goods_num);
                orderViewHolderType.tvOrderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
                orderViewHolderType.btnOrderGifts = (Button) convertView.findViewById(R.id.btn_order_gifts);

                orderViewHolderType.tvOrderDetailsSkip = (TextView) convertView.findViewById(R.id.tv_order_details_skip);
                orderViewHolderType.tvOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.tvOrderDetailsSkip.setTag(position);
                orderViewHolderType.ivOrderDetailsSkip = (ImageView) convertView.findViewById(R.id.iv_order_details_skip);
                orderViewHolderType.ivOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.ivOrderDetailsSkip.setTag(position);

                // Same one-or-two-product rule as in the fresh-view branch.
                if (listDatas.get(position).orderProductListArraylists.size() > 1) {
                    //如果同一订单的商品数量大于1,则显示第二条
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.VISIBLE);
                    orderViewHolderType.sdOrderGoodsPhoto2 = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo2);
                    orderViewHolderType.tvOrderGoods2 = (TextView) convertView.findViewById(R.id.tv_order_goods2);
                    orderViewHolderType.tvOrderGoodsNum2 = (TextView) convertView.findViewById(R.id.tv_order_goods_num2);
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.VISIBLE);


                    orderViewHolderType.llOrderGoods2.setOnClickListener(this);
                    orderViewHolderType.llOrderGoods2.setTag(position);
                    orderViewHolderType.tvOrderDetails.setOnClickListener(this);
                    orderViewHolderType.tvOrderDetails.setTag(position);

                    FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto2, listDatas.get(position).orderProductListArraylists.get(1).productImag);

                    // Here, unlike the fresh-view branch, a rejected value is replaced by an empty
                    // string, so the previous row's name or count does not stay visible.
                    if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(1).productName))
                        orderViewHolderType.tvOrderGoods2.setText(listDatas.get(position).orderProductListArraylists.get(1).productName);
                    else
                        orderViewHolderType.tvOrderGoods2.setText("");

                    if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(1).productNumber))
                        orderViewHolderType.tvOrderGoodsNum2.setText(listDatas.get(position).orderProductListArraylists.get(1).productNumber);
                    else
                        orderViewHolderType.tvOrderGoodsNum2.setText("");
                } else {
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.GONE);
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                }

                orderViewHolderType.tvOrderName.setText(listDatas.get(position).userName);
                orderViewHolderType.tvOrderPhone.setText(listDatas.get(position).phone);
                orderViewHolderType.ivOrderPhone.setOnClickListener(this);
                orderViewHolderType.ivOrderPhone.setTag(position);

                // Same status mapping as the new-view branch. Other values clear the recycled
                // label.
                if ("1".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("进行中");
                } else if ("2".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已完成");
                } else if ("4".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("提前终止");
                } else if ("20".equals(listDatas.get(position).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("服务结束");
                } else {
                    // Only the text is cleared; the label's visibility stays as the previous row
                    // left it.
                    orderViewHolderType.tvOrderState.setText("");
                }

                orderViewHolderType.tvOrderCommunity.setText(listDatas.get(position).address);

                orderViewHolderType.llOrderGoods.setOnClickListener(this);
                orderViewHolderType.llOrderGoods.setTag(position);

                // Rebinds the first product image for this position; with an empty product list,
                // get(0) throws into the catch block.
                FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto, listDatas.get(position).orderProductListArraylists.get(0).productImag);

                if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(0).productName))
                    orderViewHolderType.tvOrderGoods.setText(listDatas.get(position).orderProductListArraylists.get(0).productName);
                else
                    orderViewHolderType.tvOrderGoods.setText("");

                if (ContentUtils.isContent(listDatas.get(position).orderProductListArraylists.get(0).productNumber))
                    orderViewHolderType.tvOrderGoodsNum.setText(listDatas.get(position).orderProductListArraylists.get(0).productNumber);
                else
                    orderViewHolderType.tvOrderGoodsNum.setText("");

                orderViewHolderType.tvOrderDate.setOnClickListener(this);
                orderViewHolderType.tvOrderDate.setTag(position);

                if (ContentUtils.isContent(listDatas.get(position).countDate)) {
                    orderViewHolderType.tvOrderDate.setText(listDatas.get(position).countDate);
                } else {
                    orderViewHolderType.tvOrderDate.setText("");
                }

                //            0：无礼物，1:有礼物
                if ("0".equals(listDatas.get(position).gift)) {
                    orderViewHolderType.btnOrderGifts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.GONE);

                    orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setText("详情");
                } else if ("1".equals(listDatas.get(position).gift)) {
                    if ("1".equals(listDatas.get(position).giftStatus)) {
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);

                        // Setting a click listener on a View also makes it clickable again, which
                        // undoes a setClickable(false) this recycled button may carry from a
                        // delivered-gift row.
                        orderViewHolderType.btnOrderGifts.setOnClickListener(this);
                        orderViewHolderType.btnOrderGifts.setTag(position);

                        orderViewHolderType.btnOrderGifts.setText("赠品：待送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.login_click);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    } else if ("2".equals(listDatas.get(position).giftStatus)) {
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        // On a recycled row this flag stays false until a later pending-gift bind
                        // calls setOnClickListener on the button again.
                        orderViewHolderType.btnOrderGifts.setClickable(false);

                        orderViewHolderType.btnOrderGifts.setText("赠品：已送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.order_list_default);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    }
                }

            }

        } catch (Exception e) {
            // The failure is only printed; convertView is still returned, and it is null if the
            // inflate itself failed.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches the child views of one row. In a fresh holder the second product's photo, name and
     * count stay null unless the order has more than one product, because they are only looked up
     * in that case.
     */
    class OrderViewHolderType {

        //订单历史
        TextView tvOrderName;
        TextView tvOrderPhone;
        ImageView ivOrderPhone;
        TextView tvOrderState;
        TextView tvOrderCommunity; //地址
        LinearLayout llOrderGoods;
        SimpleDraweeView sdOrderGoodsPhoto;
        TextView tvOrderGoods; //第一条产品名字
        TextView tvOrderGoodsNum; //第一条产品数量
        TextView tvOrderDate;
        Button btnOrderGifts;

        //第二条产品
        LinearLayout llOrderGoods2;
        SimpleDraweeView sdOrderGoodsPhoto2;
        TextView tvOrderGoods2;
        TextView tvOrderGoodsNum2;
        TextView tvOrderDetails;
        /**
         * Details link text and icon: shown for orders with gift "0" and hidden while a gift
         * button is shown.
         */
        TextView tvOrderDetailsSkip;
        ImageView ivOrderDetailsSkip;

    }

    //点击事件交给回调处理
    @Override
    public void onClick(final View v) {
        // Reports the click to VdsAgent before passing it on.
        VdsAgent.onClick(this, v);
        // The listener receives the clicked child view itself: its tag holds the row position and
        // its id tells which control was tapped. A click before setOnInnerItemOnClickListener has
        // been called fails here, since mListener is used without a null check.
        mListener.itemClick(v);
    }

    //    声明回调接口
    public interface InnerItemOnclickListener {
        /**
         * Called for each tapped phone icon, product block, date, details link or pending-gift
         * button.
         */
        void itemClick(View v);
    }

    /**
     * Replaces any earlier listener, since only one is held; passing null leaves later clicks with
     * nothing to call.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        mListener = listener;
    }


}
