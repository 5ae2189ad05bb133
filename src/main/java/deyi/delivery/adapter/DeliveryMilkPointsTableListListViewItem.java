/*
 * Serializable record for one order row in DeliveryMilkPointsTableListAdapter: customer name,
 * phone, address, order id, a status code and two portion counts.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * 订单详情
 *
 */
public class DeliveryMilkPointsTableListListViewItem implements Serializable{

	public String orderId;
	public String userName;
	public String addressDetail;
	public String userPhone;
	/**
	 * The adapter compares this against "0", "1" and "2" to choose which shortage views appear.
	 */
	public String status;
	public int allNumber;
	public int lackNumber;
	private static final long serialVersionUID = -5053412963142724078L;
	

	/**
	 * The argument order differs from the field order: lackNumber comes first, then allNumber.
	 */
	public DeliveryMilkPointsTableListListViewItem(int lackNumber,int allNumber, String userName,String userPhone, String addressDetail,
			String orderId, String status) {
		this.lackNumber = lackNumber;
		this.allNumber = allNumber;
		this.userName = userName;
		this.userPhone = userPhone;
		this.addressDetail = addressDetail;
		this.orderId = orderId;
		this.status = status;
	}
}
