/*
 * Shows HistoryAddressLIstViewItem entries as rows with the contact name, phone and full address
 * text, and hands row taps to an outside InnerItemOnclickListener. Each row's LinearLayout gets
 * this adapter as its click listener and its position as its plain tag, so itemClick receives a
 * view from which the tapped index can be read. Row holders are stored under a keyed tag and
 * reused, and the viewHolderType field is reassigned on each getView call. Of the address fields,
 * only addressAll is displayed. The separate address, POI and region fields are not shown here.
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

/**
 * 历史地址的adapter
 */
public class HistoryAddressListViewAdapter extends BaseAdapter implements View.OnClickListener {
	ViewHolderType viewHolderType = new ViewHolderType();
	private ArrayList<HistoryAddressLIstViewItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	private InnerItemOnclickListener mListener;
	public HistoryAddressListViewAdapter(Context context, ArrayList<HistoryAddressLIstViewItem> listDatas){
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
     * itemClick receives the tapped LinearLayout, and (Integer) v.getTag() gives its index into
     * listDatas.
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
				view = mLayoutInflater.inflate(R.layout.history_address_list_item, null);
				this.viewHolderType.llHistoryAddress = (LinearLayout)view.findViewById(R.id.ll_history_address);
				this.viewHolderType.tvHistoryAddressName = (TextView)view.findViewById(R.id.tv_history_address_name);
				this.viewHolderType.tvHistoryAddressPhone = (TextView)view.findViewById(R.id.tv_history_address_phone);
				this.viewHolderType.tvHistoryAddress = (TextView)view.findViewById(R.id.tv_history_address);

				// The holder is stored under R.integer.historyAddressViewHolderType, the same key
				// the reuse branch reads back.
				view.setTag(R.integer.historyAddressViewHolderType,viewHolderType);

				// Every row shares this adapter as its listener, and the plain tag set next is
				// what tells them apart.
				this.viewHolderType.llHistoryAddress.setOnClickListener(this);
				this.viewHolderType.llHistoryAddress.setTag(position);
				//获取数据
				if(ContentUtils.isContent(this.listDatas.get(position).name)){
					// A freshly inflated row has nothing to clear, so a value that
					// ContentUtils.isContent rejects is simply not set.
					this.viewHolderType.tvHistoryAddressName.setText(this.listDatas.get(position).name);
				}
				if(ContentUtils.isContent(this.listDatas.get(position).phone)){
					this.viewHolderType.tvHistoryAddressPhone.setText(this.listDatas.get(position).phone);
				}
				if(ContentUtils.isContent(this.listDatas.get(position).addressAll)){
					this.viewHolderType.tvHistoryAddress.setText(this.listDatas.get(position).addressAll);
				}
				
			}else{
				this.viewHolderType = (ViewHolderType) view.getTag(R.integer.historyAddressViewHolderType);
				this.viewHolderType.llHistoryAddress = (LinearLayout)view.findViewById(R.id.ll_history_address);
				this.viewHolderType.tvHistoryAddressName = (TextView)view.findViewById(R.id.tv_history_address_name);
				this.viewHolderType.tvHistoryAddressPhone = (TextView)view.findViewById(R.id.tv_history_address_phone);
				this.viewHolderType.tvHistoryAddress = (TextView)view.findViewById(R.id.tv_history_address);

				this.viewHolderType.llHistoryAddress.setOnClickListener(this);
				// The tag is reset on every bind because a recycled row can now stand for another
				// position, and a stale tag would report the wrong address.
				this.viewHolderType.llHistoryAddress.setTag(position);
				// When ContentUtils.isContent rejects a value, the TextView is cleared.
				if(ContentUtils.isContent(this.listDatas.get(position).name)){
					this.viewHolderType.tvHistoryAddressName.setText(this.listDatas.get(position).name);
				}else{
					this.viewHolderType.tvHistoryAddressName.setText("");
				}
				if(ContentUtils.isContent(this.listDatas.get(position).phone)){
					this.viewHolderType.tvHistoryAddressPhone.setText(this.listDatas.get(position).phone);
				}else{
					this.viewHolderType.tvHistoryAddressPhone.setText("");
				}
				if(ContentUtils.isContent(this.listDatas.get(position).addressAll)){
					this.viewHolderType.tvHistoryAddress.setText(this.listDatas.get(position).addressAll);
				}else{
					this.viewHolderType.tvHistoryAddress.setText("");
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
		VdsAgent.onClick(this, v);
		// mListener is called with no null check, so a listener must be set through
		// setOnInnerItemOnClickListener before any row can be tapped.
		mListener.itemClick(v);
	}
	
	/**
	 * 适配器中使用，用于优化listview.
	 */
	class ViewHolderType{
		// 历史记录的布局
		LinearLayout llHistoryAddress;
		/**
		 * These are the name, phone and full-address text views, and the layout field above them
		 * is the clickable row.
		 */
		TextView tvHistoryAddressName;
		TextView tvHistoryAddressPhone;
		TextView tvHistoryAddress;

	}

}
