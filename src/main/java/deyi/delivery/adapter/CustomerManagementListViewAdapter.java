/*
 * Binds CustomerManagementLIstViewItem records to rows inflated from cma_lv_type_item_one, showing
 * name, phone and address. Each row has four controls: the phone icon and the modify-info,
 * valet-delivery and history-address buttons. Each control carries its row position as a tag and
 * routes clicks to the adapter's onClick. onClick forwards the view to the one
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener, which must be registered
 * before any tap because it is called without a null check.
 */
package deyi.delivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import deyi.delivery.R;
import deyi.delivery.utils.ContentUtils;

import java.util.ArrayList;

public class CustomerManagementListViewAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Shared with the caller, not copied; every count, item lookup and bind reads this same list.
	 */
	private ArrayList<CustomerManagementLIstViewItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	/**
	 * Reassigned on each getView call, so it holds only the last bound row's holder and carries no
	 * per-row state between calls.
	 */
	ViewHolderTypeOne viewHolderTypeOne = new ViewHolderTypeOne();

	public CustomerManagementListViewAdapter(Context context, ArrayList<CustomerManagementLIstViewItem> listDatas) {
		this.listDatas = listDatas;
		this.context = context;
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids move with list slots rather than staying with a
		// customer.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Exceptions during binding are printed and swallowed, so the row returned may be
		// incomplete, or null if inflation failed.
		try {
			if (view == null) {
				this.viewHolderTypeOne = new ViewHolderTypeOne();
				// A null parent means the root's XML layout parameters are ignored.
				view = this.mLayoutInflater.inflate(R.layout.cma_lv_type_item_one, null);
				this.viewHolderTypeOne.ivCustomPhone = (ImageView) view.findViewById(R.id.iv_custom_phone);  // 电话图标
				this.viewHolderTypeOne.btnCustomDataModification = (Button) view.findViewById(R.id.btn_custom_data_modification);// 修改信息
				this.viewHolderTypeOne.btnCustomValetDelivery = (Button) view.findViewById(R.id.btn_custom_valet_delivery);// 代客下单
				this.viewHolderTypeOne.btnCustomHistoryAddress = (Button) view.findViewById(R.id.btn_custom_history_address);// 历史收货地址
				this.viewHolderTypeOne.tvCustomPhoneNum = (TextView) view.findViewById(R.id.tv_custom_phone_num); // 收件人电话号码
				this.viewHolderTypeOne.tvCustomName = (TextView) view.findViewById(R.id.tv_custom_name); // 收件人姓名
				this.viewHolderTypeOne.tvCustomAddress = (TextView) view.findViewById(R.id.tv_custom_address); // 收件人地址
				// Stores the holder under the customerViewHolderTypeOne resource key, which the
				// recycled-view branch uses to read it back.
				view.setTag(R.integer.customerViewHolderTypeOne, this.viewHolderTypeOne);
				// Fresh rows skip blank fields and keep whatever text the layout defines.
				if (ContentUtils.isContent(this.listDatas.get(position).name))
					this.viewHolderTypeOne.tvCustomName.setText(this.listDatas.get(position).name);
				if (ContentUtils.isContent(this.listDatas.get(position).phone))
					this.viewHolderTypeOne.tvCustomPhoneNum.setText(this.listDatas.get(position).phone);
				if (ContentUtils.isContent(this.listDatas.get(position).address))
					this.viewHolderTypeOne.tvCustomAddress.setText(this.listDatas.get(position).address);
				// Each control gets the boxed position so the outer listener can map a tap back to
				// its record.
				this.viewHolderTypeOne.btnCustomDataModification.setTag(position);
				this.viewHolderTypeOne.btnCustomDataModification.setOnClickListener(this);
				this.viewHolderTypeOne.btnCustomValetDelivery.setTag(position);
				this.viewHolderTypeOne.btnCustomValetDelivery.setOnClickListener(this);
				this.viewHolderTypeOne.ivCustomPhone.setTag(position);
				this.viewHolderTypeOne.ivCustomPhone.setOnClickListener(this);
				this.viewHolderTypeOne.btnCustomHistoryAddress.setTag(position);
				this.viewHolderTypeOne.btnCustomHistoryAddress.setOnClickListener(this);
			} else {
				// Recycled rows fetch the stored holder, then refresh every view reference by id
				// again.
				this.viewHolderTypeOne = (ViewHolderTypeOne) view.getTag(R.integer.customerViewHolderTypeOne);
				this.viewHolderTypeOne.ivCustomPhone = (ImageView) view.findViewById(R.id.iv_custom_phone);  // 电话图标
				this.viewHolderTypeOne.btnCustomDataModification = (Button) view.findViewById(R.id.btn_custom_data_modification);// 修改信息
				this.viewHolderTypeOne.btnCustomValetDelivery = (Button) view.findViewById(R.id.btn_custom_valet_delivery);// 代客下单
				this.viewHolderTypeOne.tvCustomPhoneNum = (TextView) view.findViewById(R.id.tv_custom_phone_num); // 收件人电话号码
				this.viewHolderTypeOne.tvCustomName = (TextView) view.findViewById(R.id.tv_custom_name); // 收件人姓名
				this.viewHolderTypeOne.btnCustomHistoryAddress = (Button) view.findViewById(R.id.btn_custom_history_address);// 历史收货地址
				this.viewHolderTypeOne.tvCustomAddress = (TextView) view.findViewById(R.id.tv_custom_address); // 收件人地址
				// Blank fields are reset to "" so recycled rows never keep the text of the record
				// they showed before.
				if (ContentUtils.isContent(this.listDatas.get(position).name))
					this.viewHolderTypeOne.tvCustomName.setText(this.listDatas.get(position).name);
				else
					this.viewHolderTypeOne.tvCustomName.setText("");
				if (ContentUtils.isContent(this.listDatas.get(position).phone))
					this.viewHolderTypeOne.tvCustomPhoneNum.setText(this.listDatas.get(position).phone);
				else
					this.viewHolderTypeOne.tvCustomPhoneNum.setText("");
				if (ContentUtils.isContent(this.listDatas.get(position).address))
					this.viewHolderTypeOne.tvCustomAddress.setText(this.listDatas.get(position).address);
				else
					this.viewHolderTypeOne.tvCustomAddress.setText("");
				// Positions are re-tagged for the record now shown; stale tags would make taps act
				// on the previous record.
				this.viewHolderTypeOne.btnCustomDataModification.setTag(position);
				this.viewHolderTypeOne.btnCustomDataModification.setOnClickListener(CustomerManagementListViewAdapter.this);
				this.viewHolderTypeOne.btnCustomValetDelivery.setTag(position);
				this.viewHolderTypeOne.btnCustomValetDelivery.setOnClickListener(CustomerManagementListViewAdapter.this);
				this.viewHolderTypeOne.ivCustomPhone.setTag(position);
				this.viewHolderTypeOne.ivCustomPhone.setOnClickListener(CustomerManagementListViewAdapter.this);
				this.viewHolderTypeOne.btnCustomHistoryAddress.setTag(position);
				this.viewHolderTypeOne.btnCustomHistoryAddress.setOnClickListener(CustomerManagementListViewAdapter.this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Only the one cma_lv_type_item_one layout is used for every row.
		return 1;
	}

	/**
	 * Holds the seven views of one row so rebinding needs no layout search.
	 */
	class ViewHolderTypeOne {
		ImageView ivCustomPhone;
		Button btnCustomDataModification;
		Button btnCustomValetDelivery;
		Button btnCustomHistoryAddress;
		TextView tvCustomName;
		TextView tvCustomPhoneNum;
		TextView tvCustomAddress;
	}

	private InnerItemOnclickListener mListener;

	public interface InnerItemOnclickListener {
		void itemClick(View v);
	}

	public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Fails with NullPointerException when setOnInnerItemOnClickListener was never called.
		this.mListener.itemClick(v);
	}
}
