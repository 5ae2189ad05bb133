/*
 * Binds coupons to ListView rows, showing value, condition, name and validity text. The item's use
 * code picks the row background and whether a checkbox is shown. getView inflates a row and caches
 * its views in a ViewHolderType stored under a resource-id key, or reuses a row the list supplies.
 * It then fills that row from the item at the position. onClick notifies the GrowingIO agent and
 * passes the tapped row layout to the listener set through setOnInnerItemOnClickListener.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class CouponsListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<CouponsListViewItem> listDatas;    //listview数据
    private Context context;
    private LayoutInflater mLayoutInflater;

    public CouponsListViewAdapter(Context context, ArrayList<CouponsListViewItem> listViewItem) {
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
     * Reassigned by every getView call before use, so it always refers to the row being bound.
     */
    ViewHolderType viewHolderType = new ViewHolderType();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A fresh row has no earlier text, so empty values are skipped. The holder key is a
            // resource id because View.setTag(int, Object) requires one.
            if (convertView == null) {
                viewHolderType = new ViewHolderType();

                convertView = mLayoutInflater.inflate(R.layout.list_view_coupons, null);

                viewHolderType.llCouponsItem = (LinearLayout) convertView.findViewById(R.id.ll_coupons_item);


                viewHolderType.tvCouponsMoney = (TextView) convertView.findViewById(R.id.tv_coupons_money);
                viewHolderType.tvCouponsCondition = (TextView) convertView.findViewById(R.id.tv_coupons_condition);
                viewHolderType.tvCouponsTitle = (TextView) convertView.findViewById(R.id.tv_coupons_title);
                viewHolderType.tvCouponsDate = (TextView) convertView.findViewById(R.id.tv_coupons_date);
                viewHolderType.cbCoupons = (CheckBox) convertView.findViewById(R.id.cb_coupons);


                convertView.setTag(R.integer.couponsItemViewHolderType, viewHolderType);

                viewHolderType.llCouponsItem.setOnClickListener(this);

                // use 1 gives the coupons background with the checkbox visible, and use 2 gives
                // the no_coupons background with the checkbox gone. Each visibility change is also
                // reported to the GrowingIO agent.
                if (listDatas.get(position).use == 1) {
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.coupons);
                    viewHolderType.cbCoupons.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolderType.cbCoupons, View.VISIBLE);
                } else if (listDatas.get(position).use == 2) {
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.no_coupons);
                    viewHolderType.cbCoupons.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderType.cbCoupons, View.GONE);
                }


                // Each field reads the same item through listDatas.get(position), one lookup per
                // access.
                if (ContentUtils.isContent(listDatas.get(position).couponValue)) {
                    viewHolderType.tvCouponsMoney.setText(listDatas.get(position).couponValue);
                }
                if (ContentUtils.isContent(listDatas.get(position).condition)) {
                    viewHolderType.tvCouponsCondition.setText(listDatas.get(position).condition);
                }
                if (ContentUtils.isContent(listDatas.get(position).couponName)) {
                    viewHolderType.tvCouponsTitle.setText(listDatas.get(position).couponName);
                }
                if (ContentUtils.isContent(listDatas.get(position).timeScope)) {
                    viewHolderType.tvCouponsDate.setText(listDatas.get(position).timeScope);
                }
            } else {
                // The holder comes back from the tag and its view references are looked up again
                // by id before the row is rebound.
                viewHolderType = (ViewHolderType) convertView.getTag(R.integer.couponsItemViewHolderType);


                viewHolderType.llCouponsItem = (LinearLayout) convertView.findViewById(R.id.ll_coupons_item);
                viewHolderType.tvCouponsMoney = (TextView) convertView.findViewById(R.id.tv_coupons_money);
                viewHolderType.tvCouponsCondition = (TextView) convertView.findViewById(R.id.tv_coupons_condition);
                viewHolderType.tvCouponsTitle = (TextView) convertView.findViewById(R.id.tv_coupons_title);
                viewHolderType.tvCouponsDate = (TextView) convertView.findViewById(R.id.tv_coupons_date);
                viewHolderType.cbCoupons = (CheckBox) convertView.findViewById(R.id.cb_coupons);

                viewHolderType.llCouponsItem.setOnClickListener(this);

                // A use value other than 1 or 2 leaves the background and checkbox exactly as this
                // reused view last had them.
                if (listDatas.get(position).use == 1) {
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.coupons);
                    viewHolderType.cbCoupons.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolderType.cbCoupons, View.VISIBLE);
                } else if (listDatas.get(position).use == 2) {
                    viewHolderType.llCouponsItem.setBackgroundResource(R.drawable.no_coupons);
                    viewHolderType.cbCoupons.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderType.cbCoupons, View.GONE);
                }


                // Every text is set or cleared so none from the row this view showed before
                // remains.
                if (ContentUtils.isContent(listDatas.get(position).couponValue)) {
                    viewHolderType.tvCouponsMoney.setText(listDatas.get(position).couponValue);
                } else {
                    viewHolderType.tvCouponsMoney.setText("");
                }
                if (ContentUtils.isContent(listDatas.get(position).condition)) {
                    viewHolderType.tvCouponsCondition.setText(listDatas.get(position).condition);
                } else {
                    viewHolderType.tvCouponsCondition.setText("");
                }
                if (ContentUtils.isContent(listDatas.get(position).couponName)) {
                    viewHolderType.tvCouponsTitle.setText(listDatas.get(position).couponName);
                } else {
                    viewHolderType.tvCouponsTitle.setText("");
                }
                if (ContentUtils.isContent(listDatas.get(position).timeScope)) {
                    viewHolderType.tvCouponsDate.setText(listDatas.get(position).timeScope);
                } else {
                    viewHolderType.tvCouponsDate.setText("");
                }
            }

        } catch (Exception e) {
            // Failures are printed only, and convertView is returned as it stands, null if
            // inflation threw.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Receives every row tap; it is assigned only through setOnInnerItemOnClickListener.
     */
    private InnerItemOnclickListener mListener;

    class ViewHolderType {
        LinearLayout llCouponsItem;
        //金额
        TextView tvCouponsMoney;
        //使用条件
        TextView tvCouponsCondition;
        //名称
        TextView tvCouponsTitle;
        //有效期
        TextView tvCouponsDate;
        CheckBox cbCoupons;
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * This adapter sets no plain tag on llCouponsItem, so the listener receives just the tapped
     * view. mListener is called without a check and must be set before any tap.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        mListener.itemClick(v);
    }
}
