/*
 * Feeds a ListView with one row per DeliveryLIstViewItem, all built from one layout. getView
 * either inflates a row and a ViewHolderType when no recycled view is given, or reuses the holder
 * stored on the recycled view, and then fills in address, order count, the delivery button state
 * from deliveryStatus and the visibility of a date-dependent block. Clickable row views get this
 * adapter as their listener and their row position as their tag. onClick passes the view on to the
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener. The viewHolderType field is
 * shared by all calls and holds the holder of the row bound last.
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
import java.util.Date;

/**
 * Acts as its own click listener, so every row view given this listener reports through the one
 * onClick below.
 */
public class DeliveryListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<DeliveryLIstViewItem> listDatas;
    /**
     * Stays null until setOnInnerItemOnClickListener is called, and onClick uses it without a
     * check.
     */
    private InnerItemOnclickListener mListener;
    //view中包含item，item中包含有layout
    private ViewHolderType viewHolderType;


    public DeliveryListViewAdapter(Context context, ArrayList<DeliveryLIstViewItem> listDatas) {
        this.listDatas = listDatas;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public DeliveryLIstViewItem getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With one view type, a recycled convertView always comes from this getView and so from
        // delivery_lv_type_item_one.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught and printed, and the row is returned as far as it
        // got. This covers a ParseException from the date and a NullPointerException when the
        // switch meets a null deliveryStatus.
        try {
            final DeliveryLIstViewItem lvItem = listDatas.get(position);
            // A null convertView means a new row, whose views start from the layout's defaults, so
            // this branch needs no else arms to reset them.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();
                convertView = mLayoutInflater.inflate(R.layout.delivery_lv_type_item_one, null);
                viewHolderType.btnDelivery = (Button) convertView.findViewById(R.id.btn_delivery);
                viewHolderType.btnDeliveryOk = (Button) convertView.findViewById(R.id.btn_delivery_ok);
                viewHolderType.tvDeliveryAddress = (TextView) convertView.findViewById(R.id.tv_delivery_address);
                viewHolderType.tvDdeliveryNum = (TextView) convertView.findViewById(R.id.tv_delivery_num);
                viewHolderType.rlDelivery = (RelativeLayout) convertView.findViewById(R.id.rl_delivery);
                viewHolderType.ivDeliveryDetail = (ImageView) convertView.findViewById(R.id.iv_delivery_detail);
                viewHolderType.tvDeliveryDetail = (TextView) convertView.findViewById(R.id.tv_delivery_detail);
                // The holder is stored under a resource-id key so the recycled branch can read it
                // back.
                convertView.setTag(R.integer.deliveryViewHolderType, viewHolderType);
                //设置配送状态
                switch (lvItem.deliveryStatus) {
                    // Only status "0" makes btnDelivery clickable and tags it with the position.
                    // Values other than "0" and "2" leave both buttons as they were.
                    case "0"://未配送
                        viewHolderType.btnDelivery.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDelivery, View.VISIBLE);
                        viewHolderType.btnDeliveryOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDeliveryOk, View.GONE);
                        viewHolderType.btnDelivery.setOnClickListener(this);
                        viewHolderType.btnDelivery.setTag(position);
                        break;
                    case "2"://已配送
                        viewHolderType.btnDelivery.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDelivery, View.GONE);
                        viewHolderType.btnDeliveryOk.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDeliveryOk, View.VISIBLE);
                        break;
                }

                if (ContentUtils.isContent(lvItem.address)) {
                    viewHolderType.tvDeliveryAddress.setText(lvItem.address);
                }
                if (ContentUtils.isContent(lvItem.deliveryCount)) {
                    // For example, a deliveryCount of "3" is shown as 共3单.
                    viewHolderType.tvDdeliveryNum.setText("共" + lvItem.deliveryCount + "单");
                }
                if (ContentUtils.isContent(lvItem.date)) {
                    // The date is parsed in the default time zone to midnight at the start of that
                    // day and compared with now. A day later than today hides rlDelivery with
                    // INVISIBLE, which keeps its space. Today's date parses to a midnight already
                    // past, so the block stays visible.
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt = sdf.parse(lvItem.date);
                    long d = dt.getTime();
                    if (d > currentTime) {
                        viewHolderType.rlDelivery.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.rlDelivery, View.INVISIBLE);
                    }
                }
                // Both detail views share this listener and carry the position, so the receiver
                // reads getTag() to find the row.
                viewHolderType.ivDeliveryDetail.setOnClickListener(this);
                viewHolderType.ivDeliveryDetail.setTag(position);
                viewHolderType.tvDeliveryDetail.setOnClickListener(this);
                viewHolderType.tvDeliveryDetail.setTag(position);
            } else {
                // For a recycled row, its holder is taken back, the same views are looked up again
                // into it, and every field is rebound, since the view may still show another row's
                // data.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.deliveryViewHolderType);
                viewHolderType.btnDelivery = (Button) convertView.findViewById(R.id.btn_delivery);
                viewHolderType.btnDeliveryOk = (Button) convertView.findViewById(R.id.btn_delivery_ok);
                viewHolderType.tvDeliveryAddress = (TextView) convertView.findViewById(R.id.tv_delivery_address);
                viewHolderType.tvDdeliveryNum = (TextView) convertView.findViewById(R.id.tv_delivery_num);
                viewHolderType.ivDeliveryDetail = (ImageView) convertView.findViewById(R.id.iv_delivery_detail);
                viewHolderType.tvDeliveryDetail = (TextView) convertView.findViewById(R.id.tv_delivery_detail);
                viewHolderType.rlDelivery = (RelativeLayout) convertView.findViewById(R.id.rl_delivery);
                //设置配送状态
                switch (lvItem.deliveryStatus) {
                    case "0"://未配送
                        viewHolderType.btnDelivery.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDelivery, View.VISIBLE);
                        viewHolderType.btnDeliveryOk.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDeliveryOk, View.GONE);
                        viewHolderType.btnDelivery.setOnClickListener(this);
                        viewHolderType.btnDelivery.setTag(position);
                        break;
                    case "2"://已配送
                        viewHolderType.btnDelivery.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDelivery, View.GONE);
                        viewHolderType.btnDeliveryOk.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.btnDeliveryOk, View.VISIBLE);
                        break;
                }
                // Unlike the new-row branch, each field here has an else that clears the text or
                // restores visibility, so content from an earlier row does not remain.
                if (ContentUtils.isContent(lvItem.address)) {
                    viewHolderType.tvDeliveryAddress.setText(lvItem.address);
                } else {
                    viewHolderType.tvDeliveryAddress.setText("");
                }
                if (ContentUtils.isContent(lvItem.deliveryCount)) {
                    viewHolderType.tvDdeliveryNum.setText("共" + lvItem.deliveryCount + "单");
                } else {
                    viewHolderType.tvDdeliveryNum.setText("");
                }
                if (ContentUtils.isContent(lvItem.date)) {
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt = sdf.parse(lvItem.date);
                    long d = dt.getTime();
                    if (d > currentTime) {
                        viewHolderType.rlDelivery.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.rlDelivery, View.INVISIBLE);
                    } else {
                        // Restores rlDelivery in case an earlier row hid it. When date is empty
                        // this whole check is skipped, and the visibility stays as the earlier row
                        // left it.
                        viewHolderType.rlDelivery.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolderType.rlDelivery, View.VISIBLE);
                    }
                }
                viewHolderType.ivDeliveryDetail.setOnClickListener(this);
                viewHolderType.ivDeliveryDetail.setTag(position);
                viewHolderType.tvDeliveryDetail.setOnClickListener(this);
                viewHolderType.tvDeliveryDetail.setTag(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, this is whatever convertView held at that point, which is the
        // caller's value, possibly null, if the failure came before inflating.
        return convertView;
    }

    /**
     * Caches the row's views after lookup and is kept on the row through the keyed tag.
     */
    class ViewHolderType {
        public RelativeLayout rlDelivery;
        public Button btnDelivery;
        public Button btnDeliveryOk;
        public TextView tvDeliveryAddress;
        public TextView tvDdeliveryNum;
        public ImageView ivDeliveryDetail;
        public TextView tvDeliveryDetail;
    }

    /**
     * Receives clicks on row views. The clicked view carries its row position as an Integer tag.
     */
    public interface InnerItemOnclickListener {
        public void itemClick(View view);
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener mListener) {

        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // VdsAgent is told of the click first, and then the view goes to the registered listener.
        mListener.itemClick(v);
    }
}
