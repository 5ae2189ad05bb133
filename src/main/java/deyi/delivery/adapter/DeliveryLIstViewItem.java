/*
 * Serializable record of one delivery summary: total and delivered counts, a status text, a
 * province, city and county split, an address name, an address and a date.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

public class DeliveryLIstViewItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the Java serialization id unchanged when the class's fields
	 * change.
	 */
	private static final long serialVersionUID = -50534126774078111L;

	public int deliveryTotalCount;  // 派送总量
	public int deliveryCount;  // 派送量
	public String deliveryStatus;  // 状态描述
	public String province;  // 省
	public String city;  // 市
	public String county;  // 县
	public String poiTitle;  // 地址名称
	public String address;  // 地址
	public String String;
	public String date;  // 日期



	/**
	 * The date comes first, then the status and the two counts, which are the only int parameters,
	 * then the region and address strings.
	 */
	public DeliveryLIstViewItem(String date, String deliveryStatus, int deliveryTotalCount, int deliveryCount,
								String province, String city, String county, String poiTitle, String address) {
		this.deliveryTotalCount = deliveryTotalCount;
		this.deliveryCount = deliveryCount;
		this.province = province;
		this.city = city;
		this.county = county;
		this.poiTitle = poiTitle;
		this.deliveryStatus = deliveryStatus;
		this.address = address;
		this.date = date;
	}


}
