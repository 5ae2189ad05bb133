/*
 * Binds GoodsListViewItem entries to product rows that show a picture, a name and a price string,
 * and passes row clicks to an outside listener. Each row's clickable LinearLayout gets this
 * adapter as its OnClickListener and the row position as its plain tag. onClick hands that view
 * on, so the listener can read back which item was tapped. The holder lives under a keyed tag, and
 * the viewHolderType field is reassigned on each getView call.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * 商品的adpater
 */
public class GoodsListViewAdapter extends BaseAdapter implements View.OnClickListener {
	ViewHolderType viewHolderType = new ViewHolderType();
	private ArrayList<GoodsListViewItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	private InnerItemOnclickListener mListener;
	public GoodsListViewAdapter (Context context, ArrayList<GoodsListViewItem> listDatas){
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

    /**
     * itemClick gets the tapped LinearLayout, and its getTag() returns the Integer position.
     */
    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try{
			if(view==null){
				this.viewHolderType = new ViewHolderType();
				view = mLayoutInflater.inflate(R.layout.goods_list_item, null);
				this.viewHolderType.sdGoodsItemPhoto = (SimpleDraweeView)view.findViewById(R.id.sd_goods_item_photo);
				this.viewHolderType.tvGoodsItemName = (TextView) view.findViewById(R.id.tv_goods_item_name);
				this.viewHolderType.tvGoodsItemMoney = (TextView) view.findViewById(R.id.tv_goods_item_money);
				this.viewHolderType.llGoodsItem = (LinearLayout) view.findViewById(R.id.ll_goods_item);
				// Every row shares the adapter itself as its listener, so the position tag is what
				// tells the rows apart.
				this.viewHolderType.llGoodsItem.setOnClickListener(this);
				this.viewHolderType.llGoodsItem.setTag(position);
				
				
				view.setTag(R.integer.goodsViewHolderType,viewHolderType);
				GoodsListViewItem item = this.listDatas.get(position);
				if(ContentUtils.isContent(item.name)){
					this.viewHolderType.tvGoodsItemName.setText(item.name);
				}
				// price is already text and is shown unformatted, so "12.50" stays "12.50".
				if(ContentUtils.isContent(item.price)){
					this.viewHolderType.tvGoodsItemMoney.setText(item.price);
				}
				// The picture is loaded whatever mainPicture holds, with no ContentUtils.isContent
				// check like the one applied to name and price.
				FrescoUtils.getInstance().LoadNetUrl(this.viewHolderType.sdGoodsItemPhoto, item.mainPicture);
				
			}else{
				this.viewHolderType = (ViewHolderType) view.getTag(R.integer.goodsViewHolderType);
				this.viewHolderType.sdGoodsItemPhoto = (SimpleDraweeView)view.findViewById(R.id.sd_goods_item_photo);
				this.viewHolderType.tvGoodsItemName = (TextView) view.findViewById(R.id.tv_goods_item_name);
				this.viewHolderType.tvGoodsItemMoney = (TextView) view.findViewById(R.id.tv_goods_item_money);
				this.viewHolderType.llGoodsItem = (LinearLayout) view.findViewById(R.id.ll_goods_item);
				this.viewHolderType.llGoodsItem.setOnClickListener(this);
				// A recycled row may now show another position, so the tag is rewritten on every
				// bind.
				this.viewHolderType.llGoodsItem.setTag(position);
				GoodsListViewItem item = this.listDatas.get(position);
				if(ContentUtils.isContent(item.name)){
					this.viewHolderType.tvGoodsItemName.setText(item.name);
				}else{
					this.viewHolderType.tvGoodsItemName.setText("");
				}
				if(ContentUtils.isContent(item.price)){
					this.viewHolderType.tvGoodsItemMoney.setText(item.price);
				}else{
					this.viewHolderType.tvGoodsItemMoney.setText("");
				}
				// Loading again on reuse replaces the picture that the recycled row showed last.
				FrescoUtils.getInstance().LoadNetUrl(this.viewHolderType.sdGoodsItemPhoto,item.mainPicture);
			}
			
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return view;
	}
	
	
	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
		this.mListener = listener;
	}
	
	
	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// mListener is called with no null check, so setOnInnerItemOnClickListener must run before
		// any row is tapped.
		mListener.itemClick(v);
	}
	
	/**
	 * 适配器中使用，用于优化listview.
	 */
	class ViewHolderType{
		SimpleDraweeView sdGoodsItemPhoto;
		TextView tvGoodsItemName;
		TextView tvGoodsItemMoney;
		LinearLayout llGoodsItem;
	}

}
