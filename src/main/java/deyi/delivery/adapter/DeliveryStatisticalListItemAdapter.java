/*
 * Binds delivery statistics products to ListView rows that show the product name, the delivered
 * count and an image. Each row has two click targets: the whole LinearLayout and a separate skip
 * ImageView. getView registers the adapter on both and tags each with the row's current position.
 * onClick forwards the tapped view to the listener set with setOnInnerItemOnClickListener, which
 * can tell the targets apart by view id and read the position from the tag.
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
 * click 列表适配
 *
 */
public class DeliveryStatisticalListItemAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater mLayoutInflater;
	private Context context;
	private ArrayList<DeliveryStatisticalListItem> listDatas;
	
	/**
	 * Reassigned by every getView call; only valid while that call binds its row.
	 */
	private ViewHolderType viewHolderType;//type

	public DeliveryStatisticalListItemAdapter(Context context,ArrayList<DeliveryStatisticalListItem> listDatas) {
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
	public DeliveryStatisticalListItem getItem(int position) {
		return listDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// A single row layout, so recycled views are interchangeable across positions.
		return 1;
	}

	/*
	 * 每个convert view都会调用此方法，获得当前所需要的view样式
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		try{
			// Read before branching; a position outside the list throws here and is caught below.
			DeliveryStatisticalListItem item = listDatas.get(position);
			
			//判断是否缓存
			if (convertView == null) {
				// New row: inflate the layout, look up the five views once and store them in a
				// holder under a keyed tag.
				viewHolderType = new ViewHolderType();
				convertView = mLayoutInflater.inflate(R.layout.delivery_statistical_item, null);
				viewHolderType.sdDeliveryStatisticalItemGoodsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sd_delivery_statistical_item_goods_photo);
				viewHolderType.llDeliveryStatisticalItem = (LinearLayout) convertView.findViewById(R.id.ll_delivery_statistical_item);
				viewHolderType.tvDeliveryStatisticalItemGoods = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_item_goods);
				viewHolderType.ivDeliveryStatisticalItemSkip = (ImageView) convertView.findViewById(R.id.iv_delivery_statistical_item_skip);
				viewHolderType.tvDeliveryStatisticalItemSum = (TextView) convertView.findViewById(R.id.tv_delivery_statistical_item_sum);
				convertView.setTag(R.integer.deliveryStatisticalListItemViewHolderType, viewHolderType);
				viewHolderType.tvDeliveryStatisticalItemGoods.setText(item.productName);
				// Both the row and the skip icon get this adapter as listener and the position as
				// their plain tag, which is separate from the holder's keyed tag on the root.
				viewHolderType.llDeliveryStatisticalItem.setOnClickListener(this);
				viewHolderType.llDeliveryStatisticalItem.setTag(position);
				viewHolderType.ivDeliveryStatisticalItemSkip.setOnClickListener(this);
				viewHolderType.ivDeliveryStatisticalItemSkip.setTag(position);
				viewHolderType.tvDeliveryStatisticalItemSum.setText("投递数: "+item.applyNumber);
				// The image is requested on every bind with the item's productImag string, so a
				// recycled row requests the new product's picture.
				FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdDeliveryStatisticalItemGoodsPhoto, item.productImag);
			} else {
				// Recycled row: reuse the holder's references without calling findViewById again,
				// and rebind all text, listeners, position tags and the image for the new
				// position.
				viewHolderType = (ViewHolderType) convertView.getTag(R.integer.deliveryStatisticalListItemViewHolderType);
				viewHolderType.tvDeliveryStatisticalItemGoods.setText(item.productName);
				viewHolderType.llDeliveryStatisticalItem.setOnClickListener(this);
				viewHolderType.llDeliveryStatisticalItem.setTag(position);
				viewHolderType.ivDeliveryStatisticalItemSkip.setOnClickListener(this);
				viewHolderType.ivDeliveryStatisticalItemSkip.setTag(position);
				viewHolderType.tvDeliveryStatisticalItemSum.setText("投递数: "+item.applyNumber);
				FrescoUtils.getInstance().LoadNetUrl(viewHolderType.sdDeliveryStatisticalItemGoodsPhoto, item.productImag);
			}
		}catch (Exception e){
			// Binding errors are printed and swallowed; convertView is returned as it stood.
			e.printStackTrace();
		}

		return convertView;
	}
	
	class ViewHolderType{
		SimpleDraweeView sdDeliveryStatisticalItemGoodsPhoto;
		LinearLayout llDeliveryStatisticalItem;
		TextView tvDeliveryStatisticalItemGoods;
		TextView tvDeliveryStatisticalItemSum;
		ImageView ivDeliveryStatisticalItemSkip;
	}
	
	/**
	 * Null until setOnInnerItemOnClickListener is called; onClick has no null check.
	 */
	private InnerItemOnclickListener mListener;

	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
		this.mListener=listener;
	}

	@Override
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// view is either the row LinearLayout or the skip ImageView, and both carry the Integer
		// position of their row.
		mListener.itemClick(view);
	}
	
	//自定义控件监听接口
	public interface InnerItemOnclickListener {
		void itemClick(View v);
	}

}
