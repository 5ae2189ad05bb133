/*
 * Lists GoodsAcitivtyItem entries as checkable rows in the settlement-center layout, showing the
 * activity name and the template name. The adapter stores no selection. Each bind checks the
 * CheckBox only when the static SettlementCenterActivity.selectPos equals the row's position. The
 * holder is created on inflate, stored under a keyed tag and recovered on reuse. The public
 * viewHolderType field points at the row bound last.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import deyi.delivery.R;
import deyi.delivery.activity.loader.SettlementCenterActivity;
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class GoodsActivityItemAdapter extends BaseAdapter {
	public ViewHolderType viewHolderType = new ViewHolderType();
	private ArrayList<GoodsAcitivtyItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	public GoodsActivityItemAdapter (Context context, ArrayList<GoodsAcitivtyItem> listDatas){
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
	 * Holds the row's child views. rlActivityListItem also carries the row position as its plain
	 * tag.
	 */
	public class ViewHolderType{
		public TextView tvTemplateName;
		public TextView tvActivityName;
		public CheckBox cbActivityListItem;
		public RelativeLayout rlActivityListItem;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try{
			if(view==null){
				this.viewHolderType = new ViewHolderType();
				view = mLayoutInflater.inflate(R.layout.item_settlement_center_list, null);
				this.viewHolderType.tvTemplateName = (TextView) view.findViewById(R.id.tv_templateName);
				this.viewHolderType.tvActivityName = (TextView) view.findViewById(R.id.tv_activityName);
				this.viewHolderType.cbActivityListItem = (CheckBox) view.findViewById(R.id.cb_activity_list_item);
				this.viewHolderType.rlActivityListItem = (RelativeLayout) view.findViewById(R.id.rl_activity_list_item);
				// The plain tag holds the Integer position and is separate from the keyed holder
				// tag, so code that receives this layout can map it back to listDatas.
				this.viewHolderType.rlActivityListItem.setTag(position);
				view.setTag(R.integer.goodsActivityItemViewHolderType,viewHolderType);
				GoodsAcitivtyItem item = this.listDatas.get(position);
				if(ContentUtils.isContent(item.activityName)){
					this.viewHolderType.tvActivityName.setText(item.activityName);
				}
				if(ContentUtils.isContent(item.templateName)){
					this.viewHolderType.tvTemplateName.setText(item.templateName);
				}
			}else{
				this.viewHolderType = (ViewHolderType) view.getTag(R.integer.goodsActivityItemViewHolderType);
				this.viewHolderType.tvTemplateName = (TextView) view.findViewById(R.id.tv_templateName);
				this.viewHolderType.tvActivityName = (TextView) view.findViewById(R.id.tv_activityName);
				this.viewHolderType.cbActivityListItem = (CheckBox) view.findViewById(R.id.cb_activity_list_item);
				this.viewHolderType.rlActivityListItem = (RelativeLayout) view.findViewById(R.id.rl_activity_list_item);
				// This is rewritten on reuse because a recycled row may now stand for a different
				// position.
				this.viewHolderType.rlActivityListItem.setTag(position);
				GoodsAcitivtyItem item = this.listDatas.get(position);
				// A reused row still holds the previous texts, so each one is either set or
				// cleared.
				if(ContentUtils.isContent(item.activityName)){
					this.viewHolderType.tvActivityName.setText(item.activityName);
				}else{
					this.viewHolderType.tvActivityName.setText("");
				}
				if(ContentUtils.isContent(item.templateName)){
					this.viewHolderType.tvTemplateName.setText(item.templateName);
				}else{
					this.viewHolderType.tvTemplateName.setText("");
				}
			}

			// This runs for both branches. With selectPos 2, only the row at position 2 is checked
			// and every other bound row is unchecked. A new selectPos value shows only after the
			// rows are bound again.
			this.viewHolderType.cbActivityListItem.setChecked(SettlementCenterActivity.selectPos==position);

		}catch(Exception e){
			e.printStackTrace();
		}
		
		return view;
	}

}
