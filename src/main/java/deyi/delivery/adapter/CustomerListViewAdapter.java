/*
 * Binds a list of CustomerListViewItem records to rows inflated from customer_list_item, showing
 * each customer's name, phone and address. Each row has four controls: the phone icon and the
 * order-history, valet-order and delete buttons. Each control is tagged with its row position and
 * uses the adapter itself as its click listener. onClick hands the clicked view to the one
 * InnerItemOnclickListener set through setOnInnerItemOnClickListener, which reads the tag to find
 * the row. That listener must be set before any control is tapped, because onClick calls it
 * without a null check.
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

public class CustomerListViewAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Held by reference, not copied, so getCount, getItem and getView always index the caller's
	 * current list.
	 */
	private ArrayList<CustomerListViewItem> listDatas;
	private Context context;
	private LayoutInflater mLayoutInflater;
	/**
	 * Overwritten on every getView call, so it only ever points at the holder of the row bound
	 * last, not at any particular row.
	 */
	ViewHolderType viewHolderType = new ViewHolderType();

	public CustomerListViewAdapter(Context context, ArrayList<CustomerListViewItem> listDatas) {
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
		// The id is just the position, so it follows the row slot and not the customer when the
		// list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Any exception while binding is printed and swallowed, so the returned row may be partly
		// filled, or null if inflation itself failed.
		try {
			if (view == null) {
				this.viewHolderType = new ViewHolderType();
				// Inflating with a null parent means the root's layout parameters from the XML are
				// not applied.
				view = this.mLayoutInflater.inflate(R.layout.customer_list_item, null);
				this.viewHolderType.ivCustomListPhone = (ImageView) view.findViewById(R.id.iv_custom_list_phone);  // 电话图标
				this.viewHolderType.btnCustomListOrderHistory = (Button) view.findViewById(R.id.btn_custom_list_order_history);// 历史订单
				this.viewHolderType.btnCustomListValetOrder = (Button) view.findViewById(R.id.btn_custom_list_valet_order);// 代客下单
				this.viewHolderType.btnCustomListDeleteAddress = (Button) view.findViewById(R.id.btn_custom_list_delete_address);// 删除
				this.viewHolderType.tvCustomListName = (TextView) view.findViewById(R.id.tv_custom_list_name); // 收件人姓名
				this.viewHolderType.tvCustomListPhoneNum = (TextView) view.findViewById(R.id.tv_custom_list_phone_num); // 收件人电话号码
				this.viewHolderType.tvCustomListAddress = (TextView) view.findViewById(R.id.tv_custom_list_address); // 收件人地址
				// A keyed tag (a resource id) stores the holder and leaves the plain tag free; the
				// recycled-view branch reads it back with the same key.
				view.setTag(R.integer.customerViewHolderType, this.viewHolderType);
				// On a fresh row, blank fields are skipped and the layout's default text stays.
				if (ContentUtils.isContent(this.listDatas.get(position).name))
					this.viewHolderType.tvCustomListName.setText(this.listDatas.get(position).name);
				if (ContentUtils.isContent(this.listDatas.get(position).phone))
					this.viewHolderType.tvCustomListPhoneNum.setText(this.listDatas.get(position).phone);
				if (ContentUtils.isContent(this.listDatas.get(position).address))
					this.viewHolderType.tvCustomListAddress.setText(this.listDatas.get(position).address);
				// The boxed row position goes on each control so the outer listener can tell which
				// customer was tapped.
				this.viewHolderType.btnCustomListOrderHistory.setTag(position);
				this.viewHolderType.btnCustomListOrderHistory.setOnClickListener(this);
				this.viewHolderType.btnCustomListValetOrder.setTag(position);
				this.viewHolderType.btnCustomListValetOrder.setOnClickListener(this);
				this.viewHolderType.ivCustomListPhone.setTag(position);
				this.viewHolderType.ivCustomListPhone.setOnClickListener(this);
				this.viewHolderType.btnCustomListDeleteAddress.setTag(position);
				this.viewHolderType.btnCustomListDeleteAddress.setOnClickListener(this);
			} else {
				// A recycled row reuses its stored holder, but the findViewById lookups below are
				// repeated anyway.
				this.viewHolderType = (ViewHolderType) view.getTag(R.integer.customerViewHolderType);
				this.viewHolderType.ivCustomListPhone = (ImageView) view.findViewById(R.id.iv_custom_list_phone);  // 电话图标
				this.viewHolderType.btnCustomListOrderHistory = (Button) view.findViewById(R.id.btn_custom_list_order_history);// 历史订单
				this.viewHolderType.btnCustomListValetOrder = (Button) view.findViewById(R.id.btn_custom_list_valet_order);// 代客下单
				this.viewHolderType.btnCustomListDeleteAddress = (Button) view.findViewById(R.id.btn_custom_list_delete_address);// 删除
				this.viewHolderType.tvCustomListName = (TextView) view.findViewById(R.id.tv_custom_list_name); // 收件人姓名
				this.viewHolderType.tvCustomListPhoneNum = (TextView) view.findViewById(R.id.tv_custom_list_phone_num); // 收件人电话号码
				this.viewHolderType.tvCustomListAddress = (TextView) view.findViewById(R.id.tv_custom_list_address); // 收件人地址
				// Blank values are cleared to "" so a recycled row does not keep the previous
				// customer's text, e.g. row 5 with no name reusing row 0's view would otherwise
				// still show row 0's name.
				if (ContentUtils.isContent(this.listDatas.get(position).name))
					this.viewHolderType.tvCustomListName.setText(this.listDatas.get(position).name);
				else
					this.viewHolderType.tvCustomListName.setText("");
				if (ContentUtils.isContent(this.listDatas.get(position).phone))
					this.viewHolderType.tvCustomListPhoneNum.setText(this.listDatas.get(position).phone);
				else
					this.viewHolderType.tvCustomListPhoneNum.setText("");
				if (ContentUtils.isContent(this.listDatas.get(position).address))
					this.viewHolderType.tvCustomListAddress.setText(this.listDatas.get(position).address);
				else
					this.viewHolderType.tvCustomListAddress.setText("");
				// Tags are rewritten with the new position, otherwise a tap on a recycled row
				// would report the row it used to show.
				this.viewHolderType.btnCustomListOrderHistory.setTag(position);
				this.viewHolderType.btnCustomListOrderHistory.setOnClickListener(CustomerListViewAdapter.this);
				this.viewHolderType.btnCustomListValetOrder.setTag(position);
				this.viewHolderType.btnCustomListValetOrder.setOnClickListener(CustomerListViewAdapter.this);
				this.viewHolderType.ivCustomListPhone.setTag(position);
				this.viewHolderType.ivCustomListPhone.setOnClickListener(CustomerListViewAdapter.this);
				this.viewHolderType.btnCustomListDeleteAddress.setTag(position);
				this.viewHolderType.btnCustomListDeleteAddress.setOnClickListener(CustomerListViewAdapter.this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// All rows share the single customer_list_item layout.
		return 1;
	}

	/**
	 * Caches the seven views of one row so binding can reach them without searching the layout.
	 */
	class ViewHolderType {
		ImageView ivCustomListPhone;
		Button btnCustomListOrderHistory;
		Button btnCustomListValetOrder;
		Button btnCustomListDeleteAddress;
		TextView tvCustomListName;
		TextView tvCustomListPhoneNum;
		TextView tvCustomListAddress;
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
		// Throws NullPointerException if no listener has been set.
		this.mListener.itemClick(v);
	}
}
