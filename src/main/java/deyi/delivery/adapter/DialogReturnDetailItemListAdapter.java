/*
 * Binds a list of JSON strings, one per returned product, to dialog list rows that each show the
 * product name and its returned quantity. Rows are reused through a holder kept in a keyed view
 * tag. The viewHolder field is replaced on every getView call, so it only points at the row bound
 * most recently.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import deyi.delivery.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogReturnDetailItemListAdapter extends BaseAdapter {
	public ViewHolder viewHolder = new ViewHolder();
	public ArrayList<String> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	
	
	public DialogReturnDetailItemListAdapter (Context context, ArrayList<String> listDatas){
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
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try{
			if(view==null){
				this.viewHolder = new ViewHolder();
				view = mLayoutInflater.inflate(R.layout.dialog_return_detail_item_list, null);
				this.viewHolder.tvReturnDetailItem = (TextView) view.findViewById(R.id.tv_return_detail_item);
				
				
				// A keyed tag needs a resource id as its key, and this R.integer id is that key.
				// The reuse branch must read the holder back with the same id.
				view.setTag(R.integer.dialogReturnDetailItemListAdapterViewHolderType, viewHolder);
			}else{
				 viewHolder = (ViewHolder) view.getTag(R.integer.dialogReturnDetailItemListAdapterViewHolderType);
			}
			// Each entry must parse as a JSON object with skuName and returnQty. Appending "" lets
			// returnQty be either a number or a string, so {"skuName":"Milk","returnQty":2} shows
			// "Milk * 2". A parse error or a missing key is caught below, and the row is returned
			// without new text.
			JSONObject json = new JSONObject(listDatas.get(position));
			String skuName = json.getString("skuName");
			String returnQty = json.get("returnQty")+"";
			
			this.viewHolder.tvReturnDetailItem.setText(skuName+" * "+returnQty);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return view;
	}
	
	
	/**
	 * 适配器中使用，用于优化listview.
	 */
	public class ViewHolder{
		public TextView tvReturnDetailItem;
	}

}
