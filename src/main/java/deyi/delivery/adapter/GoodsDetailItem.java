/*
 * Holds one product's display details: name, double price, activity name and an int
 * supplyLeadTime.
 */
package deyi.delivery.adapter;

public class GoodsDetailItem {
	public String name;
	public double price;
	public String activityName;
	public int supplyLeadTime;
	public GoodsDetailItem(String name, double price, String activityName, int supplyLeadTime){
		this.name = name;
		this.price = price;
		this.activityName = activityName;
		this.supplyLeadTime = supplyLeadTime;
	}
}
