/*
 * Serializable record for one product in the delivery statistics list: name, image address,
 * delivery date, SKU code and a count kept as a String.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * 奶品时间列表
 *
 */
public class DeliveryStatisticalListItem implements Serializable{

	public String productName;
	/**
	 * Kept as text; DeliveryStatisticalListItemAdapter shows it after "投递数: " without parsing it.
	 */
	public String applyNumber;
	public String productImag;
	public String deliveryDate;//配送日期
	public String skuCode;

	private static final long serialVersionUID = -50534129631427278L;
	

	public DeliveryStatisticalListItem(String productName,String applyNumber,String productImag,String deliveryDate,String skuCode) {
		this.productName = productName;
		this.applyNumber = applyNumber;
		this.productImag = productImag;
		this.deliveryDate = deliveryDate;
		this.skuCode = skuCode;
	}

}
