/*
 * Lists an order's gifts, one order_detail_gifts_list_item row per OrderDetailsGiftsLIstViewItem.
 * Each row shows a network image loaded through FrescoUtils, the product name and a count written
 * as "x" plus productNumber. getView inflates or recycles a row, keeps the holder under the
 * orderDetailGiftsItemViewHolderType tag key and binds the item at that position. Only fields that
 * ContentUtils.isContent accepts are shown.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.net.Uri;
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

//订单详情礼品列表适配器
public class OrderDetailGiftsListViewAdapter extends BaseAdapter {
    private ArrayList<OrderDetailsGiftsLIstViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared field, reassigned on each getView, that holds the holder of the row bound last.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    public OrderDetailGiftsListViewAdapter(Context context, ArrayList<OrderDetailsGiftsLIstViewItem> listDatas) {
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
            if (convertView == null) {
                //实例化ViewHolderType
                viewHolderType = new ViewHolderType();

                //取得控件
                convertView = mLayoutInflater.inflate(R.layout.order_detail_gifts_list_item, null);
                viewHolderType.sdOrderDetailsGiftsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_details_gifts_photo);
                viewHolderType.tvOrderDetailsGiftsName = (TextView) convertView.findViewById(R.id.tv_order_details_gifts_name);
                viewHolderType.tvOrderDetailsGiftsNum = (TextView) convertView.findViewById(R.id.tv_order_details_gifts_num);
                //放入缓存
                convertView.setTag(R.integer.orderDetailGiftsItemViewHolderType, viewHolderType);

                // On a freshly inflated row, a field that isContent rejects leaves its view as the
                // layout inflated it.
                if (ContentUtils.isContent(listDatas.get(position).productImag)) {
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdOrderDetailsGiftsPhoto, listDatas.get(position).productImag);
                }
                if (ContentUtils.isContent(listDatas.get(position).productName)) {
                    viewHolderType.tvOrderDetailsGiftsName.setText(listDatas.get(position).productName);
                }
                if (ContentUtils.isContent(listDatas.get(position).productNumber)) {
                    // Example: productNumber "2" is shown as x2.
                    viewHolderType.tvOrderDetailsGiftsNum.setText("x" + listDatas.get(position).productNumber);
                }
            } else {
                // Recycled rows come only from this adapter's single layout, so the tag under this
                // key is its holder.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.orderDetailGiftsItemViewHolderType);

                viewHolderType.sdOrderDetailsGiftsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_order_details_gifts_photo);
                viewHolderType.tvOrderDetailsGiftsName = (TextView) convertView.findViewById(R.id.tv_order_details_gifts_name);
                viewHolderType.tvOrderDetailsGiftsNum = (TextView) convertView.findViewById(R.id.tv_order_details_gifts_num);

                // A recycled row still shows its previous item. Each rejected field is therefore
                // cleared here, so an old image, name or count does not stay on the row.
                if (ContentUtils.isContent(listDatas.get(position).productImag)) {
                    FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdOrderDetailsGiftsPhoto, listDatas.get(position).productImag);
                } else {
                    // The cast picks the Uri overload of setImageURI; passing a null Uri clears
                    // the image.
                    viewHolderType.sdOrderDetailsGiftsPhoto.setImageURI((Uri) null);
                }
                if (ContentUtils.isContent(listDatas.get(position).productName)) {
                    viewHolderType.tvOrderDetailsGiftsName.setText(listDatas.get(position).productName);
                } else {
                    viewHolderType.tvOrderDetailsGiftsName.setText("");
                }
                if (ContentUtils.isContent(listDatas.get(position).productNumber)) {
                    viewHolderType.tvOrderDetailsGiftsNum.setText("x" + listDatas.get(position).productNumber);
                } else {
                    viewHolderType.tvOrderDetailsGiftsNum.setText("");
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the row is returned as far as it was built, or null if
            // inflation threw.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolderType {
        TextView tvOrderDetailsGiftsName, tvOrderDetailsGiftsNum;
        /**
         * Holds the three views of one row. They are set when the row is inflated and looked up
         * again from the row each time it is reused.
         */
        SimpleDraweeView sdOrderDetailsGiftsPhoto;
    }


}
