/*
 * Serializable record for one product line: name, status, id, image address, and two counts,
 * applyNumber and allocateNumber, all public and set by the constructor.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

public class DeliveryMilkPointsTableListViewItem implements Serializable{

	private static final long serialVersionUID = -5053412963142724078L;
	

	/**
	 * Strings and ints are interleaved here, so passing the two counts in swapped order compiles
	 * but mixes them up.
	 */
	public DeliveryMilkPointsTableListViewItem(String productName,String status, String id,int applyNumber, int allocateNumber, String productImag) {
		this.productName = productName;
		this.status = status;
		this.id = id;
		this.applyNumber = applyNumber;
		this.allocateNumber = allocateNumber;
		this.productImag = productImag;
	}


	public String productName;//商品名称
	public String status;
	public String id;
	public int applyNumber;
	public int allocateNumber;
	public String productImag;

}
