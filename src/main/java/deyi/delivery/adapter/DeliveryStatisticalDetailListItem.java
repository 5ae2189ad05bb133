/*
 * Serializable record for one delivery in the detail list, holding the date, delivered count,
 * recipient contact details, address parts and a child sale order number.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * 投递Once 列表
 *
 */
public class DeliveryStatisticalDetailListItem implements Serializable{

	public String deliveryDate;//配送日期
	public String onceTimeNum;//投递数
	public String userName;
	public String userPhone;
	public String addressDetail;
	public String childSaleOrderNo;
	public String city;
	public String county;
	public String province;
	public String poiTitle;

	private static final long serialVersionUID = -5053412963142724078L;
	
	/**
	 * deliveryDate comes first and onceTimeNum last, after the address parts. The detail adapter
	 * displays only date, count, name, phone and addressDetail; the other fields are stored but
	 * not shown in the row.
	 */
	public DeliveryStatisticalDetailListItem(String deliveryDate,String userName,String userPhone,String addressDetail,String childSaleOrderNo,String city,String county,String province,String poiTitle,String onceTimeNum) {
		this.deliveryDate = deliveryDate;
		this.userName = userName;
		this.userPhone = userPhone;
		this.addressDetail = addressDetail;
		this.childSaleOrderNo = childSaleOrderNo;
		this.city = city;
		this.county = county;
		this.province = province;
		this.poiTitle = poiTitle;
		this.onceTimeNum = onceTimeNum;
	}

}
