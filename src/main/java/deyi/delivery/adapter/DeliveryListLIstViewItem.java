/*
 * Serializable record of one order in a delivery list: delivery and order ids, status, receiver
 * name and phone, address with house number, product name and quantity, and a date.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

public class DeliveryListLIstViewItem implements Serializable {

	/**
	 * The explicit serialVersionUID stops Java from deriving a new serialization id whenever the
	 * fields change.
	 */
	private static final long serialVersionUID = -5053412963142724078L;

	public String orderDeliveryId;
	public String status;  // 订单派发状态
	public String orderId;  // 订单id
	public String userPhone;  // 收货人电话
	public String adressDetail;  // 收货地址
	public int productNum;  // 商品数量
	public String userName;  // 收货人名字
	public String productName;  // 商品名字
	public String date;  // 日期
	public String houseNumber;  // 门牌号

	/**
	 * The date is the first argument. houseNumber follows adressDetail, and productNum is the only
	 * int, placed between houseNumber and userName.
	 */
	public DeliveryListLIstViewItem(String date, String orderDeliveryId, String status, String orderId, String userPhone,
									String adressDetail, String houseNumber, int productNum, String userName, String productName) {
		this.orderDeliveryId = orderDeliveryId;
		this.status = status;
		this.orderId = orderId;
		this.userPhone = userPhone;
		this.adressDetail = adressDetail;
		this.productNum = productNum;
		this.userName = userName;
		this.productName = productName;
		this.date = date;
		this.houseNumber = houseNumber;
	}


}
