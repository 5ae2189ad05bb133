/*
 * Binds a list of DeliveryListLIstViewItem orders to list rows. Each row shows the name, phone,
 * address, order id, products and count, hides one block of the row for orders dated after today,
 * and picks which of five action buttons to show from the order's status string. getView either
 * inflates a new row and stores a ViewHolderTypeOne on it under a keyed tag, or reads that holder
 * back from a recycled row and rebinds it, blanking text fields the new item leaves empty. Every
 * clickable child gets this adapter as its click listener and its row position as its tag, so
 * onClick can pass the bare view to the InnerItemOnclickListener set through
 * setOnInnerItemOnClickListener.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One adapter instance is the click listener for every button and phone icon in every row, so a
 * click carries no row information except the view itself and the position tag getView stored on
 * it.
 */
public class DeliveryListListViewAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference, not copied: the constructor keeps the caller's list, so items the caller
     * adds or removes show up in getCount and getView the next time the list view reads the
     * adapter.
     */
    private ArrayList<DeliveryListLIstViewItem> listDatas;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private InnerItemOnclickListener mListener;
    /**
     * Reassigned at the start of each getView call to the holder of the row being bound, so after
     * any call it describes only the most recent row; the instance made in the constructor is
     * replaced before either branch reads it.
     */
    ViewHolderTypeOne viewHolderTypeOne;
    public static ArrayList<TextView> viewHolderTypeOnes = new ArrayList<TextView>();

    /**
     * The context must be non-null, since its LAYOUT_INFLATER_SERVICE supplies the inflater used
     * for every new row; the list is not checked here, so a null list only fails later in
     * getCount.
     */
    public DeliveryListListViewAdapter(Context context, ArrayList<DeliveryListLIstViewItem> listDatas) {
        viewHolderTypeOne = new ViewHolderTypeOne();
        this.listDatas = listDatas;
        this.context = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The row count is the list size at the moment the list view asks, for example 0 for an
        // empty list, in which case getView is never called.
        return listDatas.size();
    }

    //返回类型数量
    @Override
    public int getViewTypeCount() {
        // All items share one row layout, so any convertView handed back for reuse was inflated by
        // this adapter, and the keyed tag read in the recycled branch of getView is there.
        return 1;
    }


    @Override
    public Object getItem(int position) {
        // Returns the stored item itself; a position outside 0..size-1 throws from ArrayList.get,
        // which this method does not catch.
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed and do not
        // follow a particular order across data changes.
        return position;
    }

    /**
     * Builds or rebinds one row. A null convertView means the list view has no spare row, so a new
     * one is inflated and its holder attached. Otherwise the holder is read back and every field
     * is rewritten, because the recycled row still shows an earlier item. Both branches run the
     * same steps in the same order: texts, date-based visibility, click wiring, then status
     * buttons.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Any exception in either branch is caught below and the rest of that row's binding is
        // skipped. Examples are a date string that does not parse or a null status in the switch.
        // Steps placed after the failing one, such as the button tags, are not applied for that
        // call.
        try {
            if (convertView == null) {
                viewHolderTypeOnes.clear();
                viewHolderTypeOne = new ViewHolderTypeOne();
                // The root is inflated with no parent, and the result becomes the row that this
                // call returns and that the list view may later pass back as convertView.
                convertView = mLayoutInflater.inflate(R.layout.delivery_list_lv_type_item_one, null);

                viewHolderTypeOne.tvDeliveryListName = (TextView) convertView.findViewById(R.id.tv_delivery_list_name);
                viewHolderTypeOne.tvDeliveryListphoneNum = (TextView) convertView.findViewById(R.id.tv_delivery_list_phone_num);
                viewHolderTypeOne.ivDeliveryListPhone = (ImageView) convertView.findViewById(R.id.iv_delivery_list_phone);
                viewHolderTypeOne.tvDeliveryListCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_list_community);
                viewHolderTypeOne.rlDeliveryList = ((RelativeLayout) convertView.findViewById(R.id.rl_delivery_list));
                viewHolderTypeOne.tvDeliveryListId = (TextView) convertView.findViewById(R.id.tv_delivery_list_id);
                viewHolderTypeOne.tvDeliveryListGoods = (TextView) convertView.findViewById(R.id.tv_delivery_list_goods);
                viewHolderTypeOne.tvDeliveryListSum = (TextView) convertView.findViewById(R.id.tv_delivery_list_sum);
                viewHolderTypeOne.btnDeliveryListAbnormal = (Button) convertView.findViewById(R.id.btn_delivery_list_abnormal);
                viewHolderTypeOne.btnDeliveryList = (Button) convertView.findViewById(R.id.btn_delivery_list);
                viewHolderTypeOne.btnDeliveryListOk = (Button) convertView.findViewById(R.id.btn_delivery_list_ok);
                viewHolderTypeOne.btnDeliveryListOkAbnormal = (Button) convertView.findViewById(R.id.btn_delivery_list_ok_abnormal);
                viewHolderTypeOne.btnDeliveryListCancel = (Button) convertView.findViewById(R.id.btn_delivery_list_cancel);

                // Stored under a keyed tag, with the resource id as key, rather than the plain
                // tag, so the recycled branch must read it back with the same key.
                convertView.setTag(R.integer.deliveryListViewHolderType, viewHolderTypeOne);

                //姓名
                if (ContentUtils.isContent(listDatas.get(position).userName)) {
                    // In this fresh-row branch a text is written only when isContent accepts the
                    // value; otherwise the view keeps what the layout defines, since no earlier
                    // item has written into it.
                    viewHolderTypeOne.tvDeliveryListName.setText(listDatas.get(position).userName);
                }
                //电话号码
                if (ContentUtils.isContent(listDatas.get(position).userPhone)) {
                    viewHolderTypeOne.tvDeliveryListphoneNum.setText(listDatas.get(position).userPhone);
                }
                viewHolderTypeOne.ivDeliveryListPhone.setOnClickListener(this);
                // The position tag lets the click handler, which receives only the view, recover
                // which item the phone icon belongs to via getTag.
                viewHolderTypeOne.ivDeliveryListPhone.setTag(position);

                //地址
                if (ContentUtils.isContent(listDatas.get(position).adressDetail)) {
                    // Detail and house number are joined with no separator, so a detail of "Block
                    // A" and a house number of "101" display as "Block A101".
                    viewHolderTypeOne.tvDeliveryListCommunity.setText(listDatas.get(position).adressDetail + listDatas.get(position).houseNumber);
                }
                //订单号
                if(ContentUtils.isContent(listDatas.get(position).orderId)){
                    viewHolderTypeOne.tvDeliveryListId.setText(listDatas.get(position).orderId);
                }
                //所有产品
                if (ContentUtils.isContent(listDatas.get(position).productName)) {
                    viewHolderTypeOne.tvDeliveryListGoods.setText(listDatas.get(position).productName);
                }
                //产品数量
                if (ContentUtils.isContent(Integer.valueOf(listDatas.get(position).productNum))) {
                    // For a productNum of 3 the count reads "共3份". The Integer.valueOf conversion
                    // in the condition runs first, and if it throws, the outer catch ends this
                    // row's binding.
                    viewHolderTypeOne.tvDeliveryListSum.setText("共" + listDatas.get(position).productNum + "份");
                }

                // A fresh SimpleDateFormat is made per call; the pattern keeps only the day, so
                // the parsed value is midnight at the start of that date in the device's default
                // time zone.
                if (ContentUtils.isContent(listDatas.get(position).date)) {
                    long systemTimer = System.currentTimeMillis();
                    SimpleDateFormat deliveryTimeFormatter =
                            new SimpleDateFormat("yyyy-MM-dd");
                    // A string that does not match yyyy-MM-dd makes parse throw ParseException.
                    // The outer catch then skips the button wiring and status handling below for
                    // this row.
                    long time = deliveryTimeFormatter.parse(listDatas.get(position).date).getTime();
                    // Example: for a date of tomorrow, midnight tomorrow is later than now, so the
                    // block is hidden; for today's date, midnight today has already passed, so it
                    // stays as the layout defines. INVISIBLE keeps the block's space in the row,
                    // unlike GONE.
                    if (time > systemTimer) {
                        viewHolderTypeOne.rlDeliveryList.setVisibility(View.INVISIBLE);
                        // Each visibility change is also reported to the GrowingIO SDK through
                        // VdsAgent, right after the view itself is changed.
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.rlDeliveryList, View.INVISIBLE);
                    }
                }


                // All five buttons get the shared listener and the row position, whichever of them
                // the status switch below leaves visible, so any button shown later reports the
                // right item.
                viewHolderTypeOne.btnDeliveryListAbnormal.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListAbnormal.setTag(position);
                viewHolderTypeOne.btnDeliveryList.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryList.setTag(position);
                viewHolderTypeOne.btnDeliveryListOk.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListOk.setTag(position);
                viewHolderTypeOne.btnDeliveryListOkAbnormal.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListOkAbnormal.setTag(position);
                viewHolderTypeOne.btnDeliveryListCancel.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListCancel.setTag(position);
                //订单状态
                switch (listDatas.get(position).status) {
                    // Each listed status sets all five buttons, one to VISIBLE and the rest to
                    // GONE, except "0", which shows two. A status outside "2", "0", "3" and "4"
                    // matches no case and leaves the buttons as the layout defines; a null status
                    // throws on the switch and is caught below.
                    case "2":
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        break;
                    // Status "0" is the only case that shows two buttons at once: the abnormal
                    // button and the plain delivery button.
                    case "0":
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        break;
                    // Status "3" shows only the ok-abnormal button.
                    case "3":
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        break;
                    // Status "4" shows only the cancel button.
                    case "4":
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        break;
                }
                viewHolderTypeOnes.clear();
            } else {
                // Reads back the holder stored by the fresh branch under the same key; this relies
                // on every convertView having been inflated by this adapter, which the single view
                // type ensures.
                viewHolderTypeOne = (ViewHolderTypeOne) convertView.getTag(R.integer.deliveryListViewHolderType);
                // The children are looked up again from the recycled row and written into the
                // holder, so the holder always points at views inside this convertView.
                viewHolderTypeOne.tvDeliveryListName = (TextView) convertView.findViewById(R.id.tv_delivery_list_name);
                viewHolderTypeOne.tvDeliveryListphoneNum = (TextView) convertView.findViewById(R.id.tv_delivery_list_phone_num);
                viewHolderTypeOne.ivDeliveryListPhone = (ImageView) convertView.findViewById(R.id.iv_delivery_list_phone);
                viewHolderTypeOne.tvDeliveryListCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_list_community);
                viewHolderTypeOne.tvDeliveryListId = (TextView) convertView.findViewById(R.id.tv_delivery_list_id);
                viewHolderTypeOne.tvDeliveryListGoods = (TextView) convertView.findViewById(R.id.tv_delivery_list_goods);
                viewHolderTypeOne.tvDeliveryListSum = (TextView) convertView.findViewById(R.id.tv_delivery_list_sum);
                viewHolderTypeOne.rlDeliveryList = (RelativeLayout) convertView.findViewById(R.id.rl_delivery_list);
                viewHolderTypeOne.btnDeliveryListAbnormal = (Button) convertView.findViewById(R.id.btn_delivery_list_abnormal);
                viewHolderTypeOne.btnDeliveryList = (Button) convertView.findViewById(R.id.btn_delivery_list);
                viewHolderTypeOne.btnDeliveryListOk = (Button) convertView.findViewById(R.id.btn_delivery_list_ok);
                viewHolderTypeOne.btnDeliveryListOkAbnormal = (Button) convertView.findViewById(R.id.btn_delivery_list_ok_abnormal);
                viewHolderTypeOne.btnDeliveryListCancel = (Button) convertView.findViewById(R.id.btn_delivery_list_cancel);

                //姓名
                if (ContentUtils.isContent(listDatas.get(position).userName)) {
                    viewHolderTypeOne.tvDeliveryListName.setText(listDatas.get(position).userName);
                } else {
                    // A recycled row still shows the previous item's name, so an empty value is
                    // written as "" to keep it from showing under the new item; the phone,
                    // address, order id and product fields below follow the same rule.
                    viewHolderTypeOne.tvDeliveryListName.setText("");
                }
                //电话号码
                if (ContentUtils.isContent(listDatas.get(position).userPhone)) {
                    viewHolderTypeOne.tvDeliveryListphoneNum.setText(listDatas.get(position).userPhone);
                } else {
                    viewHolderTypeOne.tvDeliveryListphoneNum.setText("");
                }
                viewHolderTypeOne.ivDeliveryListPhone.setOnClickListener(this);
                viewHolderTypeOne.ivDeliveryListPhone.setTag(position);

                //地址
                if (ContentUtils.isContent(listDatas.get(position).adressDetail)) {
                    // Same joining as in the fresh branch: detail and house number with no
                    // separator in between.
                    viewHolderTypeOne.tvDeliveryListCommunity.setText(listDatas.get(position).adressDetail + listDatas.get(position).houseNumber);
                } else {
                    viewHolderTypeOne.tvDeliveryListCommunity.setText("");
                }

                //订单号
                if(ContentUtils.isContent(listDatas.get(position).orderId)){
                    viewHolderTypeOne.tvDeliveryListId.setText(listDatas.get(position).orderId);
                } else {
                    viewHolderTypeOne.tvDeliveryListId.setText("");
                }
                //所有产品
                if (ContentUtils.isContent(listDatas.get(position).productName)) {
                    viewHolderTypeOne.tvDeliveryListGoods.setText(listDatas.get(position).productName);
                } else {
                    viewHolderTypeOne.tvDeliveryListGoods.setText("");
                }
                //产品数量
                if (ContentUtils.isContent(Integer.valueOf(listDatas.get(position).productNum))) {
                    // Same count text as the fresh branch: a productNum of 5 gives "共5份".
                    viewHolderTypeOne.tvDeliveryListSum.setText("共" + listDatas.get(position).productNum + "份");
                }

                // The recycled row may have had its block hidden by an earlier future-dated item,
                // which is why this branch writes the visibility both ways.
                if (ContentUtils.isContent(listDatas.get(position).date)) {
                    long systemTimer = System.currentTimeMillis();
                    SimpleDateFormat deliveryTimeFormatter =
                            new SimpleDateFormat("yyyy-MM-dd");
                    // This branch sets the block to INVISIBLE for a future date and back to
                    // VISIBLE otherwise.
                    long time = deliveryTimeFormatter.parse(listDatas.get(position).date).getTime();
                    if (time > systemTimer) {
                        viewHolderTypeOne.rlDeliveryList.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.rlDeliveryList, View.INVISIBLE);
                    } else {
                        viewHolderTypeOne.rlDeliveryList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.rlDeliveryList, View.VISIBLE);
                    }
                }


                // The tags must be rewritten because the recycled buttons still carry the position
                // of the item they showed before; without this a click would report that earlier
                // position.
                viewHolderTypeOne.btnDeliveryListAbnormal.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListAbnormal.setTag(position);
                viewHolderTypeOne.btnDeliveryList.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryList.setTag(position);
                viewHolderTypeOne.btnDeliveryListOk.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListOk.setTag(position);
                viewHolderTypeOne.btnDeliveryListOkAbnormal.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListOkAbnormal.setTag(position);
                viewHolderTypeOne.btnDeliveryListCancel.setOnClickListener(this);
                viewHolderTypeOne.btnDeliveryListCancel.setTag(position);
                //订单状态
                switch (listDatas.get(position).status) {
                    // As in the fresh branch, each listed status sets all five buttons so none
                    // keeps the visibility it had for the previous item.
                    case "2":
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        break;
                    // Status "0" shows the abnormal button and the plain delivery button together.
                    case "0":
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        break;
                    // Status "3" shows only the ok-abnormal button.
                    case "3":
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.GONE);
                        break;
                    // Status "4" shows only the cancel button.
                    case "4":
                        viewHolderTypeOne.btnDeliveryListCancel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListCancel, View.VISIBLE);
                        viewHolderTypeOne.btnDeliveryListAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryList, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOkAbnormal.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOkAbnormal, View.GONE);
                        viewHolderTypeOne.btnDeliveryListOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderTypeOne.btnDeliveryListOk, View.GONE);
                        break;
                }
                viewHolderTypeOnes.clear();
            }


        } catch (Exception e) {
            // The exception is only printed; the list view still gets a row back, in whatever
            // state binding reached before the failure.
            e.printStackTrace();
        }
        // If inflation itself failed, convertView is still null here and null is returned;
        // otherwise the returned row is the new or recycled one.
        return convertView;
    }


    /**
     * Holds direct references to one row's child views: five texts, the phone icon, the block
     * hidden for future dates, and the five status buttons. One holder belongs to each inflated
     * row and travels with it through its keyed tag.
     */
    class ViewHolderTypeOne {
        public TextView tvDeliveryListName, tvDeliveryListphoneNum, tvDeliveryListCommunity;
        public android.widget.ImageView ivDeliveryListPhone;
        public RelativeLayout rlDeliveryList;
        //订单号，商品，数量
        public TextView tvDeliveryListId, tvDeliveryListGoods, tvDeliveryListSum;
        public Button btnDeliveryListAbnormal, btnDeliveryList, btnDeliveryListOk, btnDeliveryListOkAbnormal, btnDeliveryListCancel;
    }


    /**
     * Replaces any earlier listener. It must be called before the first click, since onClick uses
     * mListener without a null check and a click with no listener set throws.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click is first reported to the GrowingIO SDK through VdsAgent, then handed on.
        VdsAgent.onClick(this, v);
        // Forwards the clicked view unchanged; the receiver can tell buttons apart by view id and
        // find the item through the position tag set in getView.
        mListener.itemClick(v);
    }

    /**
     * @Description 自定义控件的内部点击事件监听接口
     */
    public interface InnerItemOnclickListener {
        /**
         * Receives the clicked child view, which is one of the phone icon or the five buttons,
         * each tagged with its row position.
         */
        void itemClick(View v);
    }
}
