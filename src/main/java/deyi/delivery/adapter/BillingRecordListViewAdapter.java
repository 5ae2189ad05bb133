/*
 * Binds billing records to ListView rows and forwards row taps to an outside listener. getView
 * inflates a row and caches six text views and the row layout in a ViewHolderType, or reuses a row
 * the list supplies. It fills the row from the item at the given position. The item's title holds
 * a code, "1" or "2", and that code picks both the label and how the price is formatted. onClick
 * notifies the GrowingIO agent, then calls the listener set through setOnInnerItemOnClickListener.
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

public class BillingRecordListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<BillingRecordListViewItem> listDatas;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public BillingRecordListViewAdapter(Context context, ArrayList<BillingRecordListViewItem> listViewItem) {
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
     * Reassigned at the start of every getView call, so it only ever refers to the row currently
     * being bound.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A freshly inflated row has no old text, so empty values are skipped. The holder is
            // keyed by a resource id because View.setTag(int, Object) rejects keys that are not
            // app resource ids.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(R.layout.activity_billing_record_list_item, null);

                viewHolderType.llBillingRecordItem = (LinearLayout) convertView.findViewById(R.id.ll_billing_record_item);


                viewHolderType.tvBillingRecordItemTitle = (TextView) convertView.findViewById(R.id.tv_billing_record_item_title);
                viewHolderType.tvBillingRecordItemState = (TextView) convertView.findViewById(R.id.tv_billing_record_item_state);
                viewHolderType.tvBillingRecordItemOrderNumber = (TextView) convertView.findViewById(R.id.tv_billing_record_item_order_number);
                viewHolderType.tvBillingRecordItemDate = (TextView) convertView.findViewById(R.id.tv_billing_record_item_date);
                viewHolderType.tvBillingRecordItemPrice = (TextView) convertView.findViewById(R.id.tv_billing_record_item_price);
                viewHolderType.tvBillingRecordItemRemark = (TextView) convertView.findViewById(R.id.tv_billing_record_item_remark);


                convertView.setTag(R.integer.BillingRecordListAdapterViewHolderType, viewHolderType);

                viewHolderType.llBillingRecordItem.setOnClickListener(this);
                // The position is stored as the tag so the listener can tell which record was
                // tapped; reused rows get their new position on each bind.
                viewHolderType.llBillingRecordItem.setTag(position);

                BillingRecordListViewItem item = listDatas.get(position);

                // Code "1" shows 支 and code "2" shows 退. Any other non-empty code leaves the label
                // as the layout defines it.
                if (ContentUtils.isContent(item.title)) {
                    if ("1".equals(item.title)) {
                        viewHolderType.tvBillingRecordItemTitle.setText("支");
                    } else if ("2".equals(item.title)) {
                        viewHolderType.tvBillingRecordItemTitle.setText("退");
                    }
                }
                if (ContentUtils.isContent(item.state)) {
                    viewHolderType.tvBillingRecordItemState.setText(item.state);
                }
                if (ContentUtils.isContent(item.orderNumber)) {
                    viewHolderType.tvBillingRecordItemOrderNumber.setText(item.orderNumber);
                }

                if (ContentUtils.isContent(item.date)) {
                    viewHolderType.tvBillingRecordItemDate.setText(item.date);
                }

                // The price is formatted only for codes "1" and "2"; for any other code the price
                // view is left as it is.
                if (ContentUtils.isContent(item.price)) {
                    if ("1".equals(item.title)) {
                        // Code "1" prefixes the stored price unchanged, so a price of "30" shows
                        // as "- ¥ 30".
                        viewHolderType.tvBillingRecordItemPrice.setText("- \u00a5 " + item.price);
                    } else if ("2".equals(item.title)) {
                        // Code "2" strips every minus sign before adding the yen sign, so "-12.50"
                        // shows as "¥ 12.50".
                        String price = item.price.replace("-", "");
                        viewHolderType.tvBillingRecordItemPrice.setText("\u00a5 " + price);
                    }


                }

                if (ContentUtils.isContent(item.remark)) {
                    // The remark is shown indented by two leading spaces.
                    viewHolderType.tvBillingRecordItemRemark.setText("  " + item.remark);
                }


            } else {
                // A reused row keeps its last contents, so each field below is set or, when empty,
                // cleared to "".
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.BillingRecordListAdapterViewHolderType);

                viewHolderType.llBillingRecordItem.setOnClickListener(this);
                viewHolderType.llBillingRecordItem.setTag(position);

                BillingRecordListViewItem item = listDatas.get(position);

                // For a non-empty code other than "1" or "2", neither this label nor the price
                // view below is changed.
                if (ContentUtils.isContent(item.title)) {
                    if ("1".equals(item.title)) {
                        viewHolderType.tvBillingRecordItemTitle.setText("支");
                    } else if ("2".equals(item.title)) {
                        viewHolderType.tvBillingRecordItemTitle.setText("退");
                    }
                } else {
                    viewHolderType.tvBillingRecordItemTitle.setText("");
                }
                if (ContentUtils.isContent(item.state)) {
                    viewHolderType.tvBillingRecordItemState.setText(item.state);
                } else {
                    viewHolderType.tvBillingRecordItemState.setText("");
                }
                if (ContentUtils.isContent(item.orderNumber)) {
                    viewHolderType.tvBillingRecordItemOrderNumber.setText(item.orderNumber);
                } else {
                    viewHolderType.tvBillingRecordItemOrderNumber.setText("");
                }

                if (ContentUtils.isContent(item.date)) {
                    viewHolderType.tvBillingRecordItemDate.setText(item.date);
                } else {
                    viewHolderType.tvBillingRecordItemDate.setText("");
                }

                // The price logic matches the fresh-row branch: "1" adds "- ¥ " in front as given,
                // and "2" removes every "-" and adds "¥ ".
                if (ContentUtils.isContent(item.price)) {
                    if ("1".equals(item.title)) {
                        viewHolderType.tvBillingRecordItemPrice.setText("- \u00a5 " + item.price);
                    } else if ("2".equals(item.title)) {
                        String price = item.price.replace("-", "");
                        viewHolderType.tvBillingRecordItemPrice.setText("\u00a5 " + price);
                    }


                } else {
                    viewHolderType.tvBillingRecordItemPrice.setText("");
                }

                if (ContentUtils.isContent(item.remark)) {
                    viewHolderType.tvBillingRecordItemRemark.setText("  " + item.remark);
                } else {
                    viewHolderType.tvBillingRecordItemRemark.setText("");
                }
            }

        } catch (Exception e) {
            // The exception is printed only; convertView is returned whatever state it reached,
            // null if inflation threw.
            e.printStackTrace();
        }

        return convertView;
    }

    private BillingRecordListViewAdapter.InnerItemOnclickListener mListener;

    class ViewHolderType {
        LinearLayout llBillingRecordItem;
        //支 退
        TextView tvBillingRecordItemTitle;
        //订单状态
        TextView tvBillingRecordItemState;
        //订单编号
        TextView tvBillingRecordItemOrderNumber;
        //时间
        TextView tvBillingRecordItemDate;
        //金额
        TextView tvBillingRecordItemPrice;
        //备注
        TextView tvBillingRecordItemRemark;
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    public void setOnInnerItemOnClickListener(BillingRecordListViewAdapter.InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * mListener is used without a null check, so the listener must be registered before any record
     * can be tapped.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
