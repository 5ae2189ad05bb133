/*
 * Feeds a ListView with one row per DeliveryMilkPointsTableListViewItem from one layout, showing
 * product name, photo, reported and allocated numbers, and a state block driven by status. getView
 * inflates a row with a MilkViewHolderType when none is recycled, or reuses the holder stored
 * under a keyed tag, and both paths bind the same fields. The two detail views of each row get
 * this adapter as click listener and their position as tag, and onClick forwards them to the
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener. The viewHolderType field is
 * shared across calls and holds the holder of the row bound last.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * A single onClick handles the detail views of all rows.
 */
public class DeliveryMilkPointsTableAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<DeliveryMilkPointsTableListViewItem> listDatas;
    /**
     * Stays null until setOnInnerItemOnClickListener is called, and onClick uses it without a
     * check.
     */
    private InnerItemOnclickListener mListener;
    //view中包含item，item中包含有layout
    private MilkViewHolderType viewHolderType;


    public DeliveryMilkPointsTableAdapter(Context context, ArrayList<DeliveryMilkPointsTableListViewItem> listDatas) {
        this.listDatas = listDatas;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public DeliveryMilkPointsTableListViewItem getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not item identities.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With a single view type, recycled rows always come from delivery_milk_lv_type_item.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed, and the partly bound row is returned.
        try {
            final DeliveryMilkPointsTableListViewItem lvItem = listDatas.get(position);
            if (convertView == null) {
                viewHolderType = new MilkViewHolderType();
                // For a new row, the views start from layout defaults before binding.
                convertView = mLayoutInflater.inflate(R.layout.delivery_milk_lv_type_item, null);
                viewHolderType.tvDeliveryMilkPointsTableGoods=(TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_goods);
                viewHolderType.llDeliveryMilkPointsTableGoodsState=(LinearLayout)convertView.findViewById(R.id.ll_delivery_milk_points_table_goods_state);
                viewHolderType.tvDeliveryMilkPointsTableCommitNum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_commit_num);
                viewHolderType.tvDeliveryMilkPointsTableIssueNum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_issue_num);
                viewHolderType.ivDeliveryMilkPointsTableDetail = (ImageView) convertView.findViewById(R.id.iv_delivery_milk_points_table_detail);
                viewHolderType.tvDeliveryMilkPointsTableDetail = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_detail);
                viewHolderType.sdDeliveryMilkPointsTableGoodsPhoto=(SimpleDraweeView)convertView.findViewById(R.id.sd_delivery_milk_points_table_goods_photo);
                // The holder is stored under a resource-id key so the recycled branch can read it
                // back.
                convertView.setTag(R.integer.deliveryMilkViewHolderType,viewHolderType);
                //设置订单信息"
                viewHolderType.tvDeliveryMilkPointsTableGoods.setText(lvItem.productName);
                // String concatenation shows an applyNumber of 12 as 上报数: 12, and a null one as
                // the text null after the label.
                viewHolderType.tvDeliveryMilkPointsTableCommitNum.setText("上报数: " + lvItem.applyNumber);
                viewHolderType.tvDeliveryMilkPointsTableIssueNum.setText("下发数: " + lvItem.allocateNumber);
                viewHolderType.ivDeliveryMilkPointsTableDetail.setOnClickListener(this);
                // Position tags on both detail views let the receiver find the row from the
                // clicked view.
                viewHolderType.ivDeliveryMilkPointsTableDetail.setTag(position);
                viewHolderType.tvDeliveryMilkPointsTableDetail.setOnClickListener(this);
                viewHolderType.tvDeliveryMilkPointsTableDetail.setTag(position);
                // Status "0" hides the state block with GONE, which frees its space, while "1" and
                // "2" show it. Because the literal comes first in equals, a null status matches
                // none of them. Any other value leaves the block as the layout set it.
                if("0".equals(lvItem.status)){
                    viewHolderType.llDeliveryMilkPointsTableGoodsState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderType.llDeliveryMilkPointsTableGoodsState, View.GONE);
                }else if("1".equals(lvItem.status) || "2".equals(lvItem.status)) {
                    viewHolderType.llDeliveryMilkPointsTableGoodsState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolderType.llDeliveryMilkPointsTableGoodsState, View.VISIBLE);
                }
                //加载图片
                FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdDeliveryMilkPointsTableGoodsPhoto,lvItem.productImag);
            } else {
                // For a recycled row, the holder is read back, its views are looked up again, and
                // every field is rebound, since the view may still show another row.
                viewHolderType = (MilkViewHolderType) convertView.getTag(R.integer.deliveryMilkViewHolderType);
                viewHolderType.tvDeliveryMilkPointsTableGoods=(TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_goods);
                viewHolderType.llDeliveryMilkPointsTableGoodsState=(LinearLayout)convertView.findViewById(R.id.ll_delivery_milk_points_table_goods_state);
                viewHolderType.tvDeliveryMilkPointsTableCommitNum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_commit_num);
                viewHolderType.tvDeliveryMilkPointsTableIssueNum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_issue_num);
                viewHolderType.ivDeliveryMilkPointsTableDetail = (ImageView) convertView.findViewById(R.id.iv_delivery_milk_points_table_detail);
                viewHolderType.tvDeliveryMilkPointsTableDetail = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_detail);
                viewHolderType.sdDeliveryMilkPointsTableGoodsPhoto=(SimpleDraweeView)convertView.findViewById(R.id.sd_delivery_milk_points_table_goods_photo);
                //设置订单信息"
                viewHolderType.tvDeliveryMilkPointsTableGoods.setText(lvItem.productName);
                viewHolderType.tvDeliveryMilkPointsTableCommitNum.setText("上报数: " + lvItem.applyNumber);
                viewHolderType.tvDeliveryMilkPointsTableIssueNum.setText("下发数: " + lvItem.allocateNumber);
                viewHolderType.ivDeliveryMilkPointsTableDetail.setOnClickListener(this);
                viewHolderType.ivDeliveryMilkPointsTableDetail.setTag(position);
                viewHolderType.tvDeliveryMilkPointsTableDetail.setOnClickListener(this);
                viewHolderType.tvDeliveryMilkPointsTableDetail.setTag(position);
                // Same rule as for new rows, except that a status other than "0", "1" or "2" keeps
                // the visibility the previous row left.
                if("0".equals(lvItem.status)){
                    viewHolderType.llDeliveryMilkPointsTableGoodsState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolderType.llDeliveryMilkPointsTableGoodsState, View.GONE);
                }else if("1".equals(lvItem.status) || "2".equals(lvItem.status)) {
                    viewHolderType.llDeliveryMilkPointsTableGoodsState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolderType.llDeliveryMilkPointsTableGoodsState, View.VISIBLE);
                }
                //加载图片
                FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdDeliveryMilkPointsTableGoodsPhoto,lvItem.productImag);
            }
        } catch (Exception e) {
            // Returns convertView as it stands, and if the failure came before inflating, that is
            // the caller's value, which may be null.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the row's views after one lookup and stays on the row through its keyed tag.
     */
    class MilkViewHolderType {
        public SimpleDraweeView sdDeliveryMilkPointsTableGoodsPhoto;
        public TextView tvDeliveryMilkPointsTableGoods;
        public LinearLayout llDeliveryMilkPointsTableGoodsState;
        public TextView tvDeliveryMilkPointsTableCommitNum;
        public TextView tvDeliveryMilkPointsTableIssueNum;
        public ImageView ivDeliveryMilkPointsTableDetail;
        public TextView tvDeliveryMilkPointsTableDetail;
    }

    /**
     * Receives clicks on the detail views, whose tag is their row position as an Integer.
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
