/*
 * Lists RefillMilkListViewItem rows in item_refill_milk_list, each with a photo loaded through
 * FrescoUtils, the goods name, a daily quantity line and a type text. getView inflates or recycles
 * a row and looks its four views up into the shared ViewHolderType. It then binds the item in one
 * block after the branch, clearing any view whose field isContent rejects. onClick, for any view
 * that has this adapter as its click handler, reports the click to VdsAgent and passes the view to
 * the registered InnerItemOnclickListener.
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

public class RefillMilkListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<RefillMilkListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on each getView; it holds the holder of the row bound last.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    public RefillMilkListViewAdapter(Context context, ArrayList<RefillMilkListViewItem> listDatas) {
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
            // Only a null convertView inflates a new row; otherwise the single view type
            // guarantees a recycled item_refill_milk_list row.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(R.layout.item_refill_milk_list, null);
                viewHolderType.sdItemRefillMilkPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_item_refill_milk_photo);
                viewHolderType.tvItemRefillMilkName = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_name);
                viewHolderType.tvItemRefillMilkNum = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_num);
                viewHolderType.tvItemRefillMilkType = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_type);
                //放入缓存
                convertView.setTag(R.integer.RefillMilkListAdapterViewHolderType, viewHolderType);
            } else {
                //取出缓存
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.RefillMilkListAdapterViewHolderType);

                // The four lookups are repeated on reuse, so the holder always points into the row
                // being bound.
                viewHolderType.sdItemRefillMilkPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_item_refill_milk_photo);
                viewHolderType.tvItemRefillMilkName = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_name);
                viewHolderType.tvItemRefillMilkNum = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_num);
                viewHolderType.tvItemRefillMilkType = (TextView) convertView.findViewById(R.id.tv_item_refill_milk_goods_type);
            }

            // Binding runs after the branch, so new and recycled rows are filled the same way. A
            // field that ContentUtils.isContent rejects clears its view.
            RefillMilkListViewItem refillMilkListViewItem = listDatas.get(position);
            // The item is read after the views are ready. If convertView was null, an out-of-range
            // position throws only after inflation, and the catch returns an unbound row.
            if (ContentUtils.isContent(refillMilkListViewItem.photoPath)) {
                FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdItemRefillMilkPhoto, refillMilkListViewItem.photoPath);
            } else {
                // A null Uri, cast to pick that overload, clears a photo left from the row's
                // previous item.
                viewHolderType.sdItemRefillMilkPhoto.setImageURI((Uri) null);
            }
            if (ContentUtils.isContent(refillMilkListViewItem.goodsName)) {
                viewHolderType.tvItemRefillMilkName.setText(refillMilkListViewItem.goodsName);
            } else {
                viewHolderType.tvItemRefillMilkName.setText("");
            }
            if (ContentUtils.isContent(refillMilkListViewItem.goodsNum)) {
                // Example: goodsNum "3" shows as the daily quantity label followed by 3.
                viewHolderType.tvItemRefillMilkNum.setText("每日数量: " + refillMilkListViewItem.goodsNum);
            } else {
                viewHolderType.tvItemRefillMilkNum.setText("");
            }
            if (ContentUtils.isContent(refillMilkListViewItem.type)) {
                viewHolderType.tvItemRefillMilkType.setText(refillMilkListViewItem.type);
            } else {
                viewHolderType.tvItemRefillMilkType.setText("");
            }
        } catch (Exception e) {
            // Errors are only logged, and convertView is returned as it stands.
            e.printStackTrace();
        }

        return convertView;
    }


    class ViewHolderType {
        TextView tvItemRefillMilkName, tvItemRefillMilkNum, tvItemRefillMilkType;
        SimpleDraweeView sdItemRefillMilkPhoto;
    }


    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    /**
     * Set by setOnInnerItemOnClickListener. onClick calls it without a null check, so it must be
     * set before any click arrives.
     */
    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // VdsAgent is the GrowingIO SDK's click hook, and it sees the click before the listener
        // does.
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
