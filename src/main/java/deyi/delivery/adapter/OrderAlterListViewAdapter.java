/*
 * Shows OrderAlterLIstViewItem rows in the mma_lv_type_item layout, with the title and typeDetail
 * in two text views and no click handling. getView inflates a row only when none is recycled and
 * keeps its holder under the orderAlterViewHolderTypeOne tag key. In both branches it then writes
 * the item's two strings straight into the text views, without any content check.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import deyi.delivery.R;

import java.util.ArrayList;

public class OrderAlterListViewAdapter extends BaseAdapter{
    private ArrayList<OrderAlterLIstViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on every getView call; it holds the holder of the row bound last.
     */
    ViewHolderTypeOne viewHolderTypeOne = new ViewHolderTypeOne();

    public OrderAlterListViewAdapter(Context context, ArrayList<OrderAlterLIstViewItem> listDatas) {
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
            // Read before the branch so both branches bind the same item; an out-of-range position
            // throws here, before any inflation, and is caught below.
            OrderAlterLIstViewItem orderAlterLIstViewItem = listDatas.get(position);
            if (convertView == null) {
                //实例化ViewHolderTypeOne
                viewHolderTypeOne = new ViewHolderTypeOne();

                //取得控件
                convertView = mLayoutInflater.inflate(R.layout.mma_lv_type_item, null);
                viewHolderTypeOne.tvExpireTitle = (TextView) convertView.findViewById(R.id.tv_message_title);
                viewHolderTypeOne.tvExpireContent = (TextView) convertView.findViewById(R.id.tv_message_content);

                //放入缓存
                convertView.setTag(R.integer.orderAlterViewHolderTypeOne, viewHolderTypeOne);

                viewHolderTypeOne.tvExpireTitle.setText(orderAlterLIstViewItem.title);
                viewHolderTypeOne.tvExpireContent.setText(orderAlterLIstViewItem.typeDetail);
            } else {
                // There is only one view type, so a recycled row always came from this adapter and
                // carries its holder under this key. The holder's two views are then looked up
                // again.
                viewHolderTypeOne = (ViewHolderTypeOne) convertView.getTag(R.integer.orderAlterViewHolderTypeOne);

                viewHolderTypeOne.tvExpireTitle = (TextView) convertView.findViewById(R.id.tv_message_title);
                viewHolderTypeOne.tvExpireContent = (TextView) convertView.findViewById(R.id.tv_message_content);

                viewHolderTypeOne.tvExpireTitle.setText(orderAlterLIstViewItem.title);
                viewHolderTypeOne.tvExpireContent.setText(orderAlterLIstViewItem.typeDetail);
            }
        } catch (Exception e) {
            // Errors are only logged, and convertView is returned as it stands.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolderTypeOne {
        TextView tvExpireTitle, tvExpireContent;
    }
}
