/*
 * Lists the goods of an order, one order_details_goods_item row per
 * OrderDateilsItem.OrderGoodsList, with photo, name, quantity and the two disTime texts. getView
 * inflates a row only when none is recycled and caches its five views in a ViewHolder under a
 * keyed tag. It then binds every field in one shared block, clearing any view whose field
 * isContent rejects. The list and the holder field are public, so other code can read or replace
 * them.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

//订单详情列表适配器
public class OrderDetailsGoodsListAdapter extends BaseAdapter {
    /**
     * Public and held by reference, so code that swaps or edits this list changes what getCount
     * and getView see.
     */
    public ArrayList<OrderDateilsItem.OrderGoodsList> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on each getView, so outside readers see only the holder of the row bound last.
     */
    public ViewHolder viewHolder = new ViewHolder();

    public OrderDetailsGoodsListAdapter(Context context, ArrayList<OrderDateilsItem.OrderGoodsList> listDatas) {
        this.listDatas = listDatas;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Read first, so a bad position throws before any view is touched and lands in the
            // catch below.
            OrderDateilsItem.OrderGoodsList goodsLisrData = listDatas.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.order_details_goods_item, null);

                viewHolder.sdOrderDetailsGoodsItemPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_details_goods_item_photo);
                viewHolder.tvOrderDetailsGoodsItemName = (TextView) convertView.findViewById(R.id.tv_order_details_goods_item_name);
                viewHolder.tvOrderDetailsGoodsItemNum = (TextView) convertView.findViewById(R.id.tv_order_details_goods_item_num);
                viewHolder.tvOrderDetailsGoodsItemDate = (TextView) convertView.findViewById(R.id.tv_order_details_goods_item_date);
                viewHolder.tvOrderDetailsGoodsItemDay = (TextView) convertView.findViewById(R.id.tv_order_details_goods_item_day);

                convertView.setTag(R.integer.OrderDetailsGoodsListAdapterViewHolderType, viewHolder);
            } else {
                // With one view type, a recycled row always has this adapter's holder under this
                // key, so its views are reused without another search.
                viewHolder = (ViewHolder) convertView.getTag(R.integer.OrderDetailsGoodsListAdapterViewHolderType);
            }


            // Binding runs once here for both new and recycled rows. A field that
            // ContentUtils.isContent rejects clears its view.
            if (ContentUtils.isContent(goodsLisrData.productName)) {
                viewHolder.tvOrderDetailsGoodsItemName.setText(goodsLisrData.productName);
            } else {
                viewHolder.tvOrderDetailsGoodsItemName.setText("");
            }
            if (ContentUtils.isContent(goodsLisrData.productNumber)) {
                // productNumber is shown as it is, without the x prefix that the gifts list adds.
                viewHolder.tvOrderDetailsGoodsItemNum.setText(goodsLisrData.productNumber);
            } else {
                viewHolder.tvOrderDetailsGoodsItemNum.setText("");
            }
            if (ContentUtils.isContent(goodsLisrData.disTime)) {
                viewHolder.tvOrderDetailsGoodsItemDate.setText(goodsLisrData.disTime);
            } else {
                viewHolder.tvOrderDetailsGoodsItemDate.setText("");
            }
            if (ContentUtils.isContent(goodsLisrData.disTimeDetail)) {
                viewHolder.tvOrderDetailsGoodsItemDay.setText(goodsLisrData.disTimeDetail);
            } else {
                viewHolder.tvOrderDetailsGoodsItemDay.setText("");
            }
            if (ContentUtils.isContent(goodsLisrData.productImag)) {
                FrescoUtils.getInstance().LoadNetUrl(viewHolder.sdOrderDetailsGoodsItemPhoto, goodsLisrData.productImag);
            } else {
                // Clearing the image keeps a recycled row from showing the previous item's photo;
                // the cast selects the Uri overload.
                viewHolder.sdOrderDetailsGoodsItemPhoto.setImageURI((android.net.Uri) null);
            }
        } catch (Exception e) {
            // Errors are only logged, and convertView is returned as it stands, which is null if
            // inflation failed.
            e.printStackTrace();
        }

        return convertView;
    }

    //列表项控件缓存
    public class ViewHolder {
        /**
         * The five views of one row, found once when the row is inflated.
         */
        public TextView tvOrderDetailsGoodsItemName, tvOrderDetailsGoodsItemNum, tvOrderDetailsGoodsItemDate, tvOrderDetailsGoodsItemDay;
        public SimpleDraweeView sdOrderDetailsGoodsItemPhoto;
    }
}
