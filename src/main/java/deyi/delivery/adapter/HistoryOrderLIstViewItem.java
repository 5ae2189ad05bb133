/*
 * Holds one past order's display values as plain strings together with its product entries; the
 * item and everything it references implement Serializable, so a whole item, product list
 * included, can be serialized in one go.
 */
package deyi.delivery.adapter;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryOrderLIstViewItem implements Serializable {
	private static final long serialVersionUID = -10534126774078111L;
	/**
	 * 状态
	 */
	public String status;
	/**
	 * 客户地址
	 */
	public String address;
	/**
	 *配送时间 
	 */
	public String countDate;
	public String childOrderNo;
	/**
	 * 收件人
	 */
	public String userName;
	/**
	 * 收件人电话
	 */
	public String phone;
	public String gift;
	/**
	 * 赠礼状态
	 */
	public String giftStatus;

	/**
	 * 列表
	 */
	public ArrayList<OrderProductList> orderProductListArraylists;

	/**
	 * Arguments are positional and mostly Strings, so their order matters: childOrderNo comes
	 * eighth, after giftStatus, not where its field is declared; the list is stored as passed, not
	 * copied.
	 */
	public HistoryOrderLIstViewItem(String status, String address,
			String countDate, String userName, String phone, String gift,
			String giftStatus, String childOrderNo,
			ArrayList<HistoryOrderLIstViewItem.OrderProductList> orderProductListArraylists) {

		this.status = status;
		this.address = address;
		this.countDate = countDate;
		this.userName = userName;
		this.phone = phone;
		this.gift = gift;
		this.giftStatus = giftStatus;
		this.childOrderNo = childOrderNo;
		this.orderProductListArraylists = orderProductListArraylists;
	}

	/**
	 * Declared static, so serializing an entry does not pull in an enclosing item.
	 */
	public static class OrderProductList implements Serializable {

		private static final long serialVersionUID = -1053412677078111L;
		public String productName;
		/**
		 * 商品图片
		 */
		public String productImag;

		/**
		 * 商品数量
		 */
		public String productNumber;

		/**
		 * The quantity is kept as text and never parsed here.
		 */
		public OrderProductList(String productName, String productImag, String productNumber) {
			this.productName = productName;
			this.productImag = productImag;
			this.productNumber = productNumber;
		}
	}

}
