/*
 * Binds address entries to ListView rows, showing each entry's title and address, and forwards
 * taps on a row's layout to an outside listener. getView inflates a row and caches its child views
 * in a ViewHolderType stored on the row under a resource-id key, or reuses a row the list
 * supplies. It then fills the texts from the item at that position. onClick notifies the GrowingIO
 * agent before calling the listener set through setOnInnerItemOnClickListener.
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
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class AddressListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<AddressListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public AddressListViewAdapter(Context context, ArrayList<AddressListViewItem> listViewItem) {
        listDatas = listViewItem;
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

    /**
     * Holds the holder of the last row bound; each getView call assigns it afresh before reading
     * it.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new row starts empty, so absent values are skipped rather than cleared. The holder
            // key must be a resource id, as View.setTag(int, Object) requires.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(R.layout.address_list_item, null);

                viewHolderType.llAddressLvItem = (LinearLayout) convertView.findViewById(R.id.ll_address_lv_item);

                viewHolderType.tvAddressLvItemTitle = (TextView) convertView.findViewById(R.id.tv_address_lv_item_title);
                viewHolderType.tvAddressLvItemAddress = (TextView) convertView.findViewById(R.id.tv_address_lv_item_address);

                viewHolderType.llAddressLvItem.setOnClickListener(this);
                // The row's position is kept as the tag of the tapped layout so the listener can
                // map the view back to an item. It is rewritten on each bind because reused rows
                // change position.
                viewHolderType.llAddressLvItem.setTag(position);

                convertView.setTag(R.integer.addressViewHolderType, viewHolderType);

               AddressListViewItem item = listDatas.get(position);

                if (ContentUtils.isContent(item.title)) {
                    viewHolderType.tvAddressLvItemTitle.setText(item.title);
                }
                if (ContentUtils.isContent(item.address)) {
                    viewHolderType.tvAddressLvItemAddress.setText(item.address);
                }

            } else {
                // The holder comes back from the tag, its view references are looked up again by
                // id, and every text is then set or cleared so nothing remains from the row this
                // view last showed.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.addressViewHolderType);

                viewHolderType.llAddressLvItem = (LinearLayout) convertView.findViewById(R.id.ll_address_lv_item);

                viewHolderType.tvAddressLvItemTitle = (TextView) convertView.findViewById(R.id.tv_address_lv_item_title);
                viewHolderType.tvAddressLvItemAddress = (TextView) convertView.findViewById(R.id.tv_address_lv_item_address);

                viewHolderType.llAddressLvItem.setOnClickListener(this);
                viewHolderType.llAddressLvItem.setTag(position);

                AddressListViewItem item = listDatas.get(position);

                if (ContentUtils.isContent(item.title)) {
                    viewHolderType.tvAddressLvItemTitle.setText(item.title);
                } else {
                    viewHolderType.tvAddressLvItemTitle.setText("");
                }
                if (ContentUtils.isContent(item.address)) {
                    viewHolderType.tvAddressLvItemAddress.setText(item.address);
                } else {
                    viewHolderType.tvAddressLvItemAddress.setText("");
                }
            }



        } catch (Exception e) {
            // Failures are printed only, and convertView is returned in whatever state it reached,
            // null if inflation failed.
            e.printStackTrace();
        }

        return convertView;
    }


    private InnerItemOnclickListener mListener;

    class ViewHolderType {
        LinearLayout llAddressLvItem;
        TextView tvAddressLvItemTitle;
        TextView tvAddressLvItemAddress;
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }


    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * mListener is called directly, so a listener must be registered before a tap can arrive.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
