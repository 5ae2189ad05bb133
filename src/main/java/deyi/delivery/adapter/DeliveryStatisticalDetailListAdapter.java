/*
 * Binds delivery detail records to ListView rows showing the recipient's name, phone and address,
 * the delivery date and the delivered count. getView reuses recycled rows through a holder kept as
 * a keyed tag. On every call it tags the row's clickable LinearLayout with the current position
 * and registers the adapter as that layout's click listener. onClick then hands the tapped layout
 * to the listener set with setOnInnerItemOnClickListener, which can read the position back from
 * the tag.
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

/**
 * click 列表适配
 * 
 *
 */
public class DeliveryStatisticalDetailListAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater mLayoutInflater;
	private Context context;
	private ArrayList<DeliveryStatisticalDetailListItem> listDatas;
	
	/**
	 * Overwritten by each getView call with the holder of the row being bound; it carries no state
	 * between calls.
	 */
	private MilkListViewHolderType viewHolderType;//type
	
	public DeliveryStatisticalDetailListAdapter(Context context,ArrayList<DeliveryStatisticalDetailListItem> listDatas) {
		this.listDatas = listDatas;
		this.context = context;
		// 获取系统服务  
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}
	
	@Override
	public int getCount() {
		return listDatas.size();
	}
	@Override
	public DeliveryStatisticalDetailListItem getItem(int position) {
		return listDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// One layout for every row, so any recycled view fits any position.
		return 1;
	}
	
	/*
	 * 每个convert view都会调用此方法，获得当前所需要的view样式
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		try{
			// Fetched first so both branches bind the same record; a bad position throws here and
			// is caught below.
			DeliveryStatisticalDetailListItem item = listDatas.get(position);
			//判断是否缓存
			if (convertView == null) {
				viewHolderType = new MilkListViewHolderType();
				convertView = mLayoutInflater.inflate(R.layout.delivery_statistical_detail_item, null);
				viewHolderType.tvDeliveryStatisticalDetailItemName = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_name);
				viewHolderType.tvDeliveryStatisticalDetailItemPhone = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_phone);
				viewHolderType.tvDeliveryStatisticalDetailItemCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_community);
				viewHolderType.tvDeliveryStatisticalDetailItemSum = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_sum);
				viewHolderType.llDeliveryStatisticalDetailItem = (LinearLayout) convertView.findViewById(R.id.ll_delivery_statistical_detail_item);
				viewHolderType.tvDeliveryStatisticalDetailItemDate = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_date);
				// Keyed tag on the row root; the LinearLayout's own plain tag holds the position,
				// so the two do not clash.
				convertView.setTag(R.integer.deliveryStatisticalDetailListItemViewHolderType, viewHolderType);
				// The adapter itself is the click listener, so every row's tap goes to onClick.
				viewHolderType.llDeliveryStatisticalDetailItem.setOnClickListener(this);
				// Example: a row created for position 0 carries tag 0. When it is recycled for
				// position 7, the else branch resets the tag to 7, so a click reports the row
				// actually shown.
				viewHolderType.llDeliveryStatisticalDetailItem.setTag(position);
				viewHolderType.tvDeliveryStatisticalDetailItemName.setText(item.userName);
				viewHolderType.tvDeliveryStatisticalDetailItemPhone.setText(item.userPhone);
				viewHolderType.tvDeliveryStatisticalDetailItemCommunity.setText(item.addressDetail);
				// onceTimeNum is a String and is appended as given, so "5" becomes "投递数：5".
				viewHolderType.tvDeliveryStatisticalDetailItemSum.setText("投递数："+item.onceTimeNum);
				viewHolderType.tvDeliveryStatisticalDetailItemDate.setText(item.deliveryDate);
			} else {
				// Recycled row: fetch its holder, look its views up again, then rebind text,
				// listener and position tag exactly as for a new row.
				viewHolderType = (MilkListViewHolderType) convertView.getTag(R.integer.deliveryStatisticalDetailListItemViewHolderType);
				viewHolderType.tvDeliveryStatisticalDetailItemName = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_name);
				viewHolderType.tvDeliveryStatisticalDetailItemPhone = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_phone);
				viewHolderType.tvDeliveryStatisticalDetailItemCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_community);
				viewHolderType.tvDeliveryStatisticalDetailItemSum = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_sum);
				viewHolderType.llDeliveryStatisticalDetailItem = (LinearLayout) convertView.findViewById(R.id.ll_delivery_statistical_detail_item);
				viewHolderType.tvDeliveryStatisticalDetailItemDate = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_detail_item_date);
				viewHolderType.llDeliveryStatisticalDetailItem.setOnClickListener(this);
				viewHolderType.llDeliveryStatisticalDetailItem.setTag(position);
				viewHolderType.tvDeliveryStatisticalDetailItemName.setText(item.userName);
				viewHolderType.tvDeliveryStatisticalDetailItemPhone.setText(item.userPhone);
				viewHolderType.tvDeliveryStatisticalDetailItemCommunity.setText(item.addressDetail);
				viewHolderType.tvDeliveryStatisticalDetailItemSum.setText("投递数："+item.onceTimeNum);
				viewHolderType.tvDeliveryStatisticalDetailItemDate.setText(item.deliveryDate);
			}
		}catch (Exception e){
			// Binding errors are printed and swallowed; convertView is returned in whatever state
			// it had reached.
			e.printStackTrace();
		}
		return convertView;
	}
	
	class MilkListViewHolderType{
		TextView tvDeliveryStatisticalDetailItemName;
		TextView tvDeliveryStatisticalDetailItemPhone;
		TextView tvDeliveryStatisticalDetailItemCommunity;
		TextView tvDeliveryStatisticalDetailItemSum;
		LinearLayout llDeliveryStatisticalDetailItem;
		TextView tvDeliveryStatisticalDetailItemDate;
	}
	
	/**
	 * Null until setOnInnerItemOnClickListener is called; a row tap before that throws in onClick.
	 */
	private InnerItemOnclickListener mListener;

	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
		this.mListener=listener;
	}

	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The view passed on is the row's LinearLayout, whose Integer tag is the position it was
		// last bound to.
		mListener.itemClick(view);
	}
	
	//自定义控件监听接口
	public interface InnerItemOnclickListener {
		void itemClick(View v);
	}

}
