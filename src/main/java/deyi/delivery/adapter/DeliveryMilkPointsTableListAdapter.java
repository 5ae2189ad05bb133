/*
 * Binds a list of milk delivery orders to ListView rows. getView takes the order at the given
 * position and inflates a row only when none is recycled. It keeps the row's TextViews in a holder
 * stored as a keyed tag, and on every call writes the name, phone, address, order number and
 * portion total. It then shows or hides the state and shortage views according to the order's
 * status string. onClick forwards a clicked view to the listener registered with
 * setOnInnerItemOnClickListener.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;

import java.util.ArrayList;

/**
 * 奶品distri列表适配器
 *
 */
public class DeliveryMilkPointsTableListAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Fetched once from the context in the constructor and reused for every row inflation.
	 */
	private LayoutInflater mLayoutInflater;
	private Context context;
	/**
	 * Holds the caller's list reference rather than a copy, so getCount, getItem and getView
	 * always read its current contents.
	 */
	private ArrayList<DeliveryMilkPointsTableListListViewItem> listDatas;
	
	/**
	 * Shared scratch slot: each getView call overwrites it with the holder of the row being bound,
	 * so its value means nothing outside that call.
	 */
	private MilkListViewHolderType viewHolderType;//type
	
	/**
	 * The context must be non-null because the inflater is fetched from it immediately; listDatas
	 * must be non-null before getCount is called.
	 */
	public DeliveryMilkPointsTableListAdapter(Context context,ArrayList<DeliveryMilkPointsTableListListViewItem> listDatas) {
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
	public DeliveryMilkPointsTableListListViewItem getItem(int position) {
		return listDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change if the list is
		// reordered.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// A single row layout means any recycled view the ListView hands back can be reused for
		// any position.
		return 1;
	}
	
	/*
	 * 每个convert view都会调用此方法，获得当前所需要的view样式
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		try{
			// Read before the branch so both the fresh and recycled paths bind the same order; an
			// out-of-range position throws here and is handled by the catch.
			DeliveryMilkPointsTableListListViewItem item = listDatas.get(position);
			if(convertView == null) {
				// New row: create a holder, inflate the layout and look up its seven TextViews
				// once.
				viewHolderType = new MilkListViewHolderType();
				convertView = mLayoutInflater.inflate(R.layout.delivery_milk_lv_lv_type_item, null);
				viewHolderType.tvDeliveryMilkPointsTableListName = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_name);
				viewHolderType.tvDeliveryMilkPointsTableListPhone = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_phone);
				viewHolderType.tvDeliveryMilkPointsTableListState = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_state);
				viewHolderType.tvDeliveryMilkPointsTableListCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_community);
				viewHolderType.tvDeliveryMilkPointsTableListId = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_id);
				viewHolderType.tvDeliveryMilkPointsTableListSum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_sum);
				viewHolderType.tvDeliveryMilkPointsTableListNum = (TextView)convertView.findViewById(R.id.tv_delivery_milk_points_table_list_num);
				// Stored under a keyed tag so the recycled branch can fetch the same holder back;
				// the key must match the one passed to getTag below.
				convertView.setTag(R.integer.deliveryMilkListViewHolderType, viewHolderType);
				viewHolderType.tvDeliveryMilkPointsTableListName.setText(item.userName);
				viewHolderType.tvDeliveryMilkPointsTableListPhone.setText(item.userPhone);
				viewHolderType.tvDeliveryMilkPointsTableListCommunity.setText(item.addressDetail);
				// Example: orderId "A1" shows as "订单编号 A1", and allNumber 12 shows as "共12份".
				viewHolderType.tvDeliveryMilkPointsTableListId.setText("订单编号 "+item.orderId);
				viewHolderType.tvDeliveryMilkPointsTableListSum.setText("共"+item.allNumber +"份");
				// The status string picks the shortage display: "0" hides the state and shortage
				// views, "1" shows the shortage count, and "2" also shows the state view. Any
				// other value, including null, leaves visibility as inflated. Each setVisibility
				// is paired with a VdsAgent call reporting the same change.
				if("0".equals(item.status)){
					viewHolderType.tvDeliveryMilkPointsTableListState.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListState, View.GONE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.GONE);
				}else if("1".equals(item.status)){
					// The state view is not touched here, so it keeps the visibility the layout
					// gives it.
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.VISIBLE);
					// With lackNumber 3 this reads " (缺奶3份)".
					viewHolderType.tvDeliveryMilkPointsTableListNum.setText(" (缺奶"+item.lackNumber+"份)");
				}else if("2".equals(item.status)){
					viewHolderType.tvDeliveryMilkPointsTableListState.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListState, View.VISIBLE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.VISIBLE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setText(" (缺奶"+item.lackNumber+"份)");
				}
			} else {
				// Recycled row: fetch the saved holder, look its views up again, and rewrite every
				// text so nothing from the previous order remains.
				viewHolderType = (MilkListViewHolderType) convertView.getTag(R.integer.deliveryMilkListViewHolderType);
				viewHolderType.tvDeliveryMilkPointsTableListName = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_name);
				viewHolderType.tvDeliveryMilkPointsTableListPhone = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_phone);
				viewHolderType.tvDeliveryMilkPointsTableListState = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_state);
				viewHolderType.tvDeliveryMilkPointsTableListCommunity = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_community);
				viewHolderType.tvDeliveryMilkPointsTableListId = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_id);
				viewHolderType.tvDeliveryMilkPointsTableListSum = (TextView) convertView.findViewById(R.id.tv_delivery_milk_points_table_list_sum);
				viewHolderType.tvDeliveryMilkPointsTableListNum = (TextView)convertView.findViewById(R.id.tv_delivery_milk_points_table_list_num);
				viewHolderType.tvDeliveryMilkPointsTableListName.setText(item.userName);
				viewHolderType.tvDeliveryMilkPointsTableListPhone.setText(item.userPhone);
				viewHolderType.tvDeliveryMilkPointsTableListCommunity.setText(item.addressDetail);
				viewHolderType.tvDeliveryMilkPointsTableListId.setText("订单编号 "+item.orderId);
				viewHolderType.tvDeliveryMilkPointsTableListSum.setText("共"+item.allNumber +"份");
				// Here status "1" also hides the state view, because a recycled row may still show
				// it from a status "2" order. An unmatched status leaves whatever the previous
				// order set.
				if("0".equals(item.status)){
					viewHolderType.tvDeliveryMilkPointsTableListState.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListState, View.GONE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.GONE);
				}else if("1".equals(item.status)){
					viewHolderType.tvDeliveryMilkPointsTableListState.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListState, View.GONE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.VISIBLE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setText(" (缺奶"+item.lackNumber+"份)");
				}else if("2".equals(item.status)){
					viewHolderType.tvDeliveryMilkPointsTableListState.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListState, View.VISIBLE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(viewHolderType.tvDeliveryMilkPointsTableListNum, View.VISIBLE);
					viewHolderType.tvDeliveryMilkPointsTableListNum.setText(" (缺奶"+item.lackNumber+"份)");
				}
			}
		}catch (Exception e){
			// Binding errors are printed and swallowed; convertView is returned in whatever state
			// it had reached.
			e.printStackTrace();
		}

		return convertView;
	}
	
	/**
	 * Holds one row's view references so the fresh branch finds each view once; the field names
	 * match the layout ids they are read from.
	 */
	class MilkListViewHolderType{
		TextView tvDeliveryMilkPointsTableListName;//名字
		TextView tvDeliveryMilkPointsTableListPhone;//手机
		TextView tvDeliveryMilkPointsTableListState;
		TextView tvDeliveryMilkPointsTableListCommunity;
		TextView tvDeliveryMilkPointsTableListId;
		TextView tvDeliveryMilkPointsTableListSum;
		TextView tvDeliveryMilkPointsTableListNum;
	}
	
	/**
	 * Null until setOnInnerItemOnClickListener is called.
	 */
	private InnerItemOnclickListener mListener;

	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
		this.mListener=listener;
	}

	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// onClick has no null check, so a click that arrives before a listener is set throws
		// NullPointerException here.
		mListener.itemClick(view);
	}
	
	//自定义控件监听接口
	public interface InnerItemOnclickListener {
		/**
		 * Receives the clicked view itself; the listener must work out from that view which row
		 * and control it came from.
		 */
		void itemClick(View v);
	}
}
