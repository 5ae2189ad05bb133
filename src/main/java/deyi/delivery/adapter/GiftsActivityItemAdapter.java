/*
 * Shows GiftsAcitivtyItem entries in a list, and each row has a name, a withGiftSingle text and a
 * network image loaded through FrescoUtils. getView either inflates a new row and stores its
 * holder under a keyed tag, or recovers the holder from a recycled row. In both cases the row is
 * filled from listDatas at that position. The viewHolderType field is replaced on each call, so it
 * tracks only the row bound last. onClick forwards a click to the InnerItemOnclickListener
 * registered with setOnInnerItemOnClickListener.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;
import deyi.delivery.utils.FrescoUtils;

import java.util.ArrayList;

public class GiftsActivityItemAdapter extends BaseAdapter implements View.OnClickListener {
	ViewHolderType viewHolderType = new ViewHolderType();
	private ArrayList<GiftsAcitivtyItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	private InnerItemOnclickListener mListener;
	public GiftsActivityItemAdapter (Context context, ArrayList<GiftsAcitivtyItem> listDatas){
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
     * Receives the view passed to onClick. onClick calls it with no null check, so a listener must
     * be registered first.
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
				view = mLayoutInflater.inflate(R.layout.item_gifts_activity_list, null);
				this.viewHolderType.tvItemGiftsActivityListName = (TextView) view.findViewById(R.id.tv_item_gifts_activity_list_name); 
				this.viewHolderType.tvItemGiftsActivityListNum = (TextView) view.findViewById(R.id.tv_item_gifts_activity_list_num); 
				this.viewHolderType.sdItemGiftsActivityListPhoto = (SimpleDraweeView)view.findViewById(R.id.sd_item_gifts_activity_list_photo);
				// The holder is stored under R.integer.giftsActivityItemViewHolderType, and the
				// else branch reads it back with that same key.
				view.setTag(R.integer.giftsActivityItemViewHolderType,viewHolderType);
				// A freshly inflated row has nothing to clear, so a field that fails
				// ContentUtils.isContent is simply left unset here.
				GiftsAcitivtyItem item = this.listDatas.get(position);
				if(ContentUtils.isContent(item.name)){
					this.viewHolderType.tvItemGiftsActivityListName.setText(item.name);
				}
				if(ContentUtils.isContent(item.withGiftSingle)){
					this.viewHolderType.tvItemGiftsActivityListNum.setText(item.withGiftSingle);
				}
				if(ContentUtils.isContent(item.imageUrl)){
					FrescoUtils.getInstance().LoadNetUrl(this.viewHolderType.sdItemGiftsActivityListPhoto, item.imageUrl);
				}
				
			}else{
				this.viewHolderType = (ViewHolderType) view.getTag(R.integer.giftsActivityItemViewHolderType);
				this.viewHolderType.tvItemGiftsActivityListName = (TextView) view.findViewById(R.id.tv_item_gifts_activity_list_name); 
				this.viewHolderType.tvItemGiftsActivityListNum = (TextView) view.findViewById(R.id.tv_item_gifts_activity_list_num); 
				this.viewHolderType.sdItemGiftsActivityListPhoto = (SimpleDraweeView)view.findViewById(R.id.sd_item_gifts_activity_list_photo);
				GiftsAcitivtyItem item = this.listDatas.get(position);
				// A recycled row still shows the previous item, so each field is either
				// overwritten or cleared. Otherwise an old name or count would appear on the new
				// position.
				if(ContentUtils.isContent(item.name)){
					this.viewHolderType.tvItemGiftsActivityListName.setText(item.name);
				}else{
					this.viewHolderType.tvItemGiftsActivityListName.setText("");
				}
				if(ContentUtils.isContent(item.withGiftSingle)){
					this.viewHolderType.tvItemGiftsActivityListNum.setText(item.withGiftSingle);
				}else{
					this.viewHolderType.tvItemGiftsActivityListNum.setText("");
				}
				if(ContentUtils.isContent(item.imageUrl)){
					FrescoUtils.getInstance().LoadNetUrl(this.viewHolderType.sdItemGiftsActivityListPhoto, item.imageUrl);
				}else{
					// setController(null) drops the earlier image request, so a recycled row does
					// not keep showing another gift's picture.
					this.viewHolderType.sdItemGiftsActivityListPhoto.setController(null);
				}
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
		// VdsAgent.onClick reports the click to the GrowingIO SDK before the registered listener
		// handles it.
		VdsAgent.onClick(this, v);
		mListener.itemClick(v);
	}
	
	/**
	 * 适配器中使用，用于优化listview.
	 */
	class ViewHolderType{
		TextView tvItemGiftsActivityListName;
		TextView tvItemGiftsActivityListNum;
		SimpleDraweeView sdItemGiftsActivityListPhoto;
	}

}
