/*
 * Builds one list row per order from an ArrayList of OrderLIstViewItem and sends taps on the row's
 * inner controls to a single InnerItemOnclickListener. getView either inflates order_all_lv_item
 * and stores a holder on it under a keyed tag, or reuses a recycled row and resets every field
 * before refilling it. A row shows the customer name, phone, a status label, the address, at most
 * two products, a date, and either a gift button or a details link. Each clickable child is tagged
 * with its row position, so the listener can work out which order was tapped from the view alone.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.net.Uri;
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
 * 订单列表适配器
 */
public class OrderListViewAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Every row uses the same layout, so ListView keeps a single recycle pool and any convertView
     * passed back can be rebound as an order row.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    /**
     * The backing rows. getCount, getItem and getView all read this list, so it must be filled
     * before the ListView asks for views; to change it, call notifyDataSetChanged.
     */
    private ArrayList<OrderLIstViewItem> listDatas;
    /**
     * Taken from the context once in the constructor and used for every new row inflation.
     */
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Holder for whichever row was bound last. getView replaces it with a new holder on each fresh
     * inflation, or with the holder taken from the recycled row, so it is only valid during the
     * current getView call.
     */
    OrderViewHolderType orderViewHolderType = new OrderViewHolderType();

    /**
     * Caches the sub-views of one order_all_lv_item row. The second-product views and
     * tvOrderDetails are looked up in both branches, whatever the product count, so they are never
     * left unset after a bind.
     */
    class OrderViewHolderType {
        TextView tvOrderName;
        TextView tvOrderPhone;
        ImageView ivOrderPhone;
        TextView tvOrderState;
        TextView tvOrderCommunity;
        LinearLayout llOrderGoods;
        SimpleDraweeView sdOrderGoodsPhoto;
        TextView tvOrderGoods;
        TextView tvOrderGoodsNum;
        TextView tvOrderDate;
        Button btnOrderGifts;
        TextView tvOrderDetailsSkip;
        ImageView ivOrderDetailsSkip;
        LinearLayout llOrderGoods2;
        SimpleDraweeView sdOrderGoodsPhoto2;
        TextView tvOrderGoods2;
        TextView tvOrderGoodsNum2;
        TextView tvOrderDetails;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up in the
     * adapter on the next refresh.
     */
    public OrderListViewAdapter(Context context, ArrayList<OrderLIstViewItem> alistData) {
        this.listDatas = alistData;
        this.context = context;
        // The inflater comes from the context's system service, so rows are inflated with that
        // context's theme and resources.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count equals the list size. An empty list produces an empty ListView and getView is
        // never called.
        return listDatas.size();
    }

    @Override
    public OrderLIstViewItem getItem(int position) {
        // Returns the order model at a position, for callers that read a clicked position from a
        // view tag.
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. Ids are not stable across data changes, so an id means
        // nothing once the list is reordered or refreshed.
        return position;
    }

    /**
     * Binds order i into a row. A fresh row (convertView null) only sets values that are present,
     * because the inflated layout already holds its XML defaults. A recycled row also clears or
     * hides every field that might still show the previous order.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Any exception during binding is printed and swallowed, and whatever convertView exists
        // at that point is returned, so one bad record does not crash the whole list.
        try {
            if (convertView == null) {
                // A new holder for this new view. Reusing the old one would point two rows at the
                // same holder.
                orderViewHolderType = new OrderViewHolderType();
                // No parent is passed, so the view is returned unattached; ListView attaches it
                // itself when laying out the row.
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
                // The details text and arrow both carry the position tag and share the adapter as
                // listener. The receiver tells them apart by view id and reads the tag to find
                // order i.
                orderViewHolderType.tvOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.tvOrderDetailsSkip.setTag(i);
                orderViewHolderType.ivOrderDetailsSkip = (ImageView) convertView.findViewById(R.id.iv_order_details_skip);
                orderViewHolderType.ivOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.ivOrderDetailsSkip.setTag(i);

                // Product count decides the lower part of the row. With 1 product the second block
                // and the "more" link are GONE. With 2, the second block shows. With 3 or more,
                // the "more" link also shows. Only the first two products are ever drawn.
                if (listDatas.get(i).orderProductListArraylists.size() > 1) {
                    //显示第二个商品
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.VISIBLE);
                    orderViewHolderType.sdOrderGoodsPhoto2 = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo2);
                    orderViewHolderType.tvOrderGoods2 = (TextView) convertView.findViewById(R.id.tv_order_goods2);
                    orderViewHolderType.tvOrderGoodsNum2 = (TextView) convertView.findViewById(R.id.tv_order_goods_num2);

                    //添加更多
                    if (listDatas.get(i).orderProductListArraylists.size() > 2) {
                        // With more than two products, tvOrderDetails becomes visible as the entry
                        // to the rest of the items, e.g. size 3 gives both the second product row
                        // and this link.
                        orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                        orderViewHolderType.tvOrderDetails.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.VISIBLE);
                    } else {
                        orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                        orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                    }
                } else {
                    // With one product, or with an empty list, both the second block and the
                    // "more" link are hidden so only the first product area remains.
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.GONE);

                    //添加更多
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                }
                // The holder is stored under a resource-id key rather than the plain tag, because
                // the plain tag on child views carries the row position and the keyed slot keeps
                // the two separate.
                convertView.setTag(R.integer.orderViewHolderType, orderViewHolderType);
                // Name and address are only written when ContentUtils.isContent accepts them; on a
                // fresh row that leaves the layout's default text in place.
                if (ContentUtils.isContent(listDatas.get(i).userName)) {
                    orderViewHolderType.tvOrderName.setText(listDatas.get(i).userName);
                }

                // The phone icon is tagged with i, so the listener can read that order's phone
                // number from the list.
                orderViewHolderType.tvOrderPhone.setText(listDatas.get(i).phone);
                orderViewHolderType.ivOrderPhone.setOnClickListener(this);
                orderViewHolderType.ivOrderPhone.setTag(i);
                // Status codes map to labels: "1" in progress, "2" completed, "4" ended early,
                // "20" service ended, "0" awaiting payment, "11" cancelled. Any other code, null
                // included, matches no branch here, so a fresh row keeps whatever the layout sets
                // for tvOrderState.
                if ("1".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("进行中");
                } else if ("2".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已完成");
                } else if ("4".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("提前终止");
                } else if ("20".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("服务结束");
                } else if ("0".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("待支付");
                } else if ("11".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已取消");
                }

                if (ContentUtils.isContent(listDatas.get(i).address)) {
                    orderViewHolderType.tvOrderCommunity.setText(listDatas.get(i).address);
                }

                // The first product block is clickable as a whole and carries position i like the
                // other controls.
                orderViewHolderType.llOrderGoods.setOnClickListener(this);
                orderViewHolderType.llOrderGoods.setTag(i);

                // The first product is read with get(0) inside its own try. An empty product list
                // throws here and leaves the first product fields unset, but the rest of the row
                // (date, gift state) is still bound.
                try {
                    FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto, listDatas.get(i).orderProductListArraylists.get(0).productImag);//获取商品图
                    if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(0).productName)) {
                        orderViewHolderType.tvOrderGoods.setText(listDatas.get(i).orderProductListArraylists.get(0).productName);//获取商品名称
                    }

                    if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(0).productNumber)) {
                        orderViewHolderType.tvOrderGoodsNum.setText("x" + listDatas.get(i).orderProductListArraylists.get(0).productNumber);//获取商品数量
                    }
                } catch (Exception e) {
                    // Only the product block is skipped on failure. Execution continues with the
                    // second product and the date.
                    e.printStackTrace();
                }

                // Separate try so that a bad second product cannot undo what was already bound for
                // the first.
                try {
                    // Listeners and tags for the second block and the "more" link are only
                    // attached when a second product exists, matching the visibility set above.
                    if (listDatas.get(i).orderProductListArraylists.size() > 1) {
                        orderViewHolderType.llOrderGoods2.setOnClickListener(this);
                        orderViewHolderType.llOrderGoods2.setTag(i);
                        orderViewHolderType.tvOrderDetails.setOnClickListener(this);
                        orderViewHolderType.tvOrderDetails.setTag(i);
                        FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto2, listDatas.get(i).orderProductListArraylists.get(1).productImag);//第二个商品图
                        if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(1).productName)) {
                            orderViewHolderType.tvOrderGoods2.setText(listDatas.get(i).orderProductListArraylists.get(1).productName);//第二个商品名称
                        }
                        if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(1).productNumber)) {
                            // The count is shown with an "x" prefix, e.g. productNumber "3" is
                            // shown as "x3".
                            orderViewHolderType.tvOrderGoodsNum2.setText("x" + listDatas.get(i).orderProductListArraylists.get(1).productNumber);//第二个商品数量
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The date text is also clickable and tagged, so tapping it reaches itemClick with
                // position i.
                orderViewHolderType.tvOrderDate.setOnClickListener(this);
                orderViewHolderType.tvOrderDate.setTag(i);
                orderViewHolderType.tvOrderDate.setText(listDatas.get(i).countDate);

                // The gift flag decides the right-hand control. "0" shows the details link and
                // hides the gift button. "1" shows the gift button, whose look depends on
                // giftStatus, and hides the details link. Any other gift value changes neither.
                if ("0".equals(listDatas.get(i).gift)) {//无赠品
                    orderViewHolderType.btnOrderGifts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.GONE);
                    orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setText("详情");
                } else if ("1".equals(listDatas.get(i).gift)) {//有赠品

                    // giftStatus "0" and "1" are both treated as pending: the button is clickable,
                    // tagged with i, and uses the login_click background.
                    if ("1".equals(listDatas.get(i).giftStatus) || "0".equals(listDatas.get(i).giftStatus)) {//待送达
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        orderViewHolderType.btnOrderGifts.setOnClickListener(this);
                        orderViewHolderType.btnOrderGifts.setTag(i);
                        orderViewHolderType.btnOrderGifts.setText("赠品：待送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.login_click);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    } else if ("2".equals(listDatas.get(i).giftStatus)) {//已送达
                        // giftStatus "2" means delivered: the button stays visible but is made
                        // non-clickable and uses the order_list_default background, so taps do not
                        // reach the listener. Any other giftStatus under gift "1" leaves the
                        // button and links untouched.
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        // setClickable(false) comes without removing a listener, so a recycled
                        // button that was wired up earlier keeps its listener but no longer reacts
                        // to taps.
                        orderViewHolderType.btnOrderGifts.setClickable(false);
                        orderViewHolderType.btnOrderGifts.setText("赠品：已送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.order_list_default);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    }
                }

            } else {
                // Recycled row: the holder is read back from the keyed tag. Its fields are then
                // looked up again from this convertView and every tag is reset to the new position
                // i, because the view last showed a different order.
                orderViewHolderType = (OrderViewHolderType) convertView.getTag(R.integer.orderViewHolderType);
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
                orderViewHolderType.tvOrderDetailsSkip.setTag(i);
                orderViewHolderType.ivOrderDetailsSkip = (ImageView) convertView.findViewById(R.id.iv_order_details_skip);
                orderViewHolderType.ivOrderDetailsSkip.setOnClickListener(this);
                orderViewHolderType.ivOrderDetailsSkip.setTag(i);

                // Same product-count rule as the fresh branch. Visibility must be set both ways
                // here, because the recycled row may have come from an order with a different
                // number of products.
                if (listDatas.get(i).orderProductListArraylists.size() > 1) {
                    //显示第二个商品
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.VISIBLE);
                    orderViewHolderType.sdOrderGoodsPhoto2 = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_goods_photo2);
                    orderViewHolderType.tvOrderGoods2 = (TextView) convertView.findViewById(R.id.tv_order_goods2);
                    orderViewHolderType.tvOrderGoodsNum2 = (TextView) convertView.findViewById(R.id.tv_order_goods_num2);

                    //添加更多
                    if (listDatas.get(i).orderProductListArraylists.size() > 2) {
                        orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                        orderViewHolderType.tvOrderDetails.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.VISIBLE);
                    } else {
                        orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                        orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                    }
                } else {
                    orderViewHolderType.llOrderGoods2 = (LinearLayout) convertView.findViewById(R.id.ll_order_goods2);
                    orderViewHolderType.llOrderGoods2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.llOrderGoods2, View.GONE);

                    //添加更多
                    orderViewHolderType.tvOrderDetails = (TextView) convertView.findViewById(R.id.tv_order_details);
                    orderViewHolderType.tvOrderDetails.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetails, View.GONE);
                }

                // Unlike the fresh branch, an empty name is written as "" so the previous order's
                // name does not stay on a reused row.
                if (ContentUtils.isContent(listDatas.get(i).userName)) {
                    orderViewHolderType.tvOrderName.setText(listDatas.get(i).userName);
                } else {
                    orderViewHolderType.tvOrderName.setText("");
                }

                orderViewHolderType.tvOrderPhone.setText(listDatas.get(i).phone);
                orderViewHolderType.ivOrderPhone.setOnClickListener(this);
                orderViewHolderType.ivOrderPhone.setTag(i);
                // Same status-to-label mapping as the fresh branch, plus a final else that hides
                // the label for unknown codes, because a recycled row may still show another
                // order's status.
                if ("1".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("进行中");
                } else if ("2".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已完成");
                } else if ("4".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("提前终止");
                } else if ("20".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("服务结束");
                } else if ("0".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("待支付");
                } else if ("11".equals(listDatas.get(i).status)) {
                    orderViewHolderType.tvOrderState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.VISIBLE);
                    orderViewHolderType.tvOrderState.setText("已取消");
                } else {
                    // Unknown or missing status hides the label instead of leaving the last
                    // order's text, e.g. status "5" gives no label at all.
                    orderViewHolderType.tvOrderState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderState, View.GONE);
                }

                // An empty address is cleared to "" for the same reason as the name.
                if (ContentUtils.isContent(listDatas.get(i).address)) {
                    orderViewHolderType.tvOrderCommunity.setText(listDatas.get(i).address);
                } else {
                    orderViewHolderType.tvOrderCommunity.setText("");
                }

                orderViewHolderType.llOrderGoods.setOnClickListener(this);
                orderViewHolderType.llOrderGoods.setTag(i);
                // The old image is cleared first, so the previous order's photo does not show
                // while the new URL loads or if loading throws. The cast selects the Uri overload
                // of setImageURI.
                orderViewHolderType.sdOrderGoodsPhoto.setImageURI((Uri) null);
                orderViewHolderType.tvOrderGoods.setText("");
                orderViewHolderType.tvOrderGoodsNum.setText("");
                // First product fields were emptied just above, so an empty product list (get(0)
                // throws) leaves a blank first block rather than stale data.
                try {
                    FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto, listDatas.get(i).orderProductListArraylists.get(0).productImag);
                    if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(0).productName)) {
                        orderViewHolderType.tvOrderGoods.setText(listDatas.get(i).orderProductListArraylists.get(0).productName);
                    }

                    if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(0).productNumber)) {
                        orderViewHolderType.tvOrderGoodsNum.setText("x" + listDatas.get(i).orderProductListArraylists.get(0).productNumber);//第一个商品数量
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Second product texts are reset before filling. Its image is not cleared first,
                // so a failed load can leave the earlier photo in sdOrderGoodsPhoto2.
                if (listDatas.get(i).orderProductListArraylists.size() > 1) {
                    orderViewHolderType.llOrderGoods2.setOnClickListener(this);
                    orderViewHolderType.llOrderGoods2.setTag(i);

                    orderViewHolderType.tvOrderDetails.setOnClickListener(this);
                    orderViewHolderType.tvOrderDetails.setTag(i);

                    orderViewHolderType.tvOrderGoods2.setText("");
                    orderViewHolderType.tvOrderGoodsNum2.setText("");
                    try {
                        FrescoUtils.getInstance().LoadNetUrl(orderViewHolderType.sdOrderGoodsPhoto2, listDatas.get(i).orderProductListArraylists.get(1).productImag);
                        if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(1).productName)) {
                            orderViewHolderType.tvOrderGoods2.setText(listDatas.get(i).orderProductListArraylists.get(1).productName);
                        }

                        if (ContentUtils.isContent(listDatas.get(i).orderProductListArraylists.get(1).productNumber)) {
                            orderViewHolderType.tvOrderGoodsNum2.setText("x" + listDatas.get(i).orderProductListArraylists.get(1).productNumber);//第二个商品数量
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                orderViewHolderType.tvOrderDate.setOnClickListener(this);
                orderViewHolderType.tvOrderDate.setTag(i);
                orderViewHolderType.tvOrderDate.setText(listDatas.get(i).countDate);

                // Gift handling matches the fresh branch. Values other than "0" and "1" keep
                // whatever button and link state the recycled row had before.
                if ("0".equals(listDatas.get(i).gift)) {//无赠品
                    orderViewHolderType.btnOrderGifts.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.GONE);
                    orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.VISIBLE);
                    orderViewHolderType.tvOrderDetailsSkip.setText("详情");
                } else if ("1".equals(listDatas.get(i).gift)) {//有赠品

                    if ("1".equals(listDatas.get(i).giftStatus) || "0".equals(listDatas.get(i).giftStatus)) {//待送达
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        orderViewHolderType.btnOrderGifts.setOnClickListener(this);
                        orderViewHolderType.btnOrderGifts.setTag(i);
                        orderViewHolderType.btnOrderGifts.setText("赠品：待送达");
                        orderViewHolderType.btnOrderGifts.setBackgroundResource(R.drawable.login_click);

                        orderViewHolderType.ivOrderDetailsSkip.setVisibility(View.GONE);
                        orderViewHolderType.tvOrderDetailsSkip.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.tvOrderDetailsSkip, View.GONE);
                    } else if ("2".equals(listDatas.get(i).giftStatus)) {//已送达
                        orderViewHolderType.btnOrderGifts.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(orderViewHolderType.btnOrderGifts, View.VISIBLE);
                        // The delivered state disables clicks on the shared button view. A later
                        // pending order bound into this row calls setOnClickListener again, which
                        // makes the view clickable once more.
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
            // Failures anywhere in binding end up here. The row is returned partly bound instead
            // of aborting the list.
            e.printStackTrace();
        }
        // A recycled or freshly inflated row is returned. Only if inflation itself failed can this
        // still be null.
        return convertView;
    }

    /**
     * Single receiver for every inner click. It must be set through setOnInnerItemOnClickListener
     * before any row is tapped, since onClick calls it without a check.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Replaces any earlier receiver; only the last listener set gets clicks.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * Shared handler for the name area, phone icon, product blocks, date, gift button and details
     * link. It forwards the raw view, whose id identifies the control and whose tag holds the row
     * position.
     */
    @Override
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before forwarding it, so the tracking call is
        // made for every inner click.
        VdsAgent.onClick(this, view);
        // Calling this with no listener registered throws a NullPointerException.
        mListener.itemClick(view);
    }


    /**
     * 监听接口
     */
    public interface InnerItemOnclickListener {
        /**
         * Gets the tapped child view. The order position is (Integer) view.getTag(), and
         * view.getId() tells which control was tapped.
         */
        void itemClick(View view);
    }

}
