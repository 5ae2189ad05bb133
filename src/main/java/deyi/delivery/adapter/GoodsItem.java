/*
 * Holds one product line: a double price in pricc, its SKU code, a count and a picture string.
 */
package deyi.delivery.adapter;

public class GoodsItem {
	public double pricc;
	public String skuCode;
	public int skuNum;
	public String picture;
	public GoodsItem(double pricc, String skuCode, int skuNum, String picture) {
		this.pricc = pricc;
		this.skuCode = skuCode;
		this.skuNum = skuNum;
		this.picture = picture;
	}
}
