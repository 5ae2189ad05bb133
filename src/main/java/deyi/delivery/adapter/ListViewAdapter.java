/*
 * Feeds a ListView from a list of lIstViewItem rows, showing each item's title and typeDetail in
 * the mma_lv_type_item layout, and forwards taps on a row's llMessage area to one
 * InnerItemOnclickListener. getView builds or recycles a row, stores its holder under a keyed tag,
 * binds the two texts and sets this adapter as llMessage's click handler, with the row position as
 * that view's tag. onClick then hands the tapped view on, so the listener can read the position
 * back with getTag. The listener must be registered before the first click, because onClick calls
 * it without a check.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<lIstViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared across calls and reassigned in every getView, so it holds the holder of the row bound
     * last.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    public ListViewAdapter(Context context, ArrayList<lIstViewItem> listDatas) {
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
            lIstViewItem lIstViewItem = listDatas.get(position);

            if (convertView == null) {
                //实例化ViewHolder
                viewHolderType = new ViewHolderType();

                //取得控件
                convertView = mLayoutInflater.inflate(R.layout.mma_lv_type_item, null);
                viewHolderType.tvExpireTitle = (TextView) convertView.findViewById(R.id.tv_message_title);
                viewHolderType.llMessage = (LinearLayout) convertView.findViewById(R.id.ll_message);
                viewHolderType.tvExpireContent = (TextView) convertView.findViewById(R.id.tv_message_content);

                //放入缓存
                convertView.setTag(R.integer.viewHolderTypeMessage, viewHolderType);

                viewHolderType.tvExpireTitle.setText(lIstViewItem.title);
                viewHolderType.tvExpireContent.setText(lIstViewItem.typeDetail);

                viewHolderType.llMessage.setOnClickListener(this);
                // The position is stored on the clickable view so the listener can tell which row
                // was tapped; a recycled row gets its new position here.
                viewHolderType.llMessage.setTag(position);
            } else {
                // The holder is read back under the same resource-id key it was stored with, since
                // keyed setTag/getTag accept only ids from resources. The lookups below are then
                // repeated, so the holder fields point into this row.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.viewHolderTypeMessage);

                viewHolderType.tvExpireTitle = (TextView) convertView.findViewById(R.id.tv_message_title);
                viewHolderType.llMessage = (LinearLayout) convertView.findViewById(R.id.ll_message);
                viewHolderType.tvExpireContent = (TextView) convertView.findViewById(R.id.tv_message_content);

                viewHolderType.tvExpireTitle.setText(lIstViewItem.title);
                viewHolderType.tvExpireContent.setText(lIstViewItem.typeDetail);

                viewHolderType.llMessage.setOnClickListener(this);
                viewHolderType.llMessage.setTag(position);
            }
        } catch (Exception e) {
            // Any failure is only logged, and convertView is returned as it stands, which is null
            // if inflation itself threw.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolderType {
        LinearLayout llMessage;
        TextView tvExpireTitle, tvExpireContent;
    }


    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
