/*
 * Holds what one product row shows: its name, a main picture reference and its price as text, plus
 * a product code.
 */
package deyi.delivery.adapter;

public class GoodsListViewItem {
	public String name;
	public String mainPicture;
	public String price;
	/**
	 * 预览商品时，商品的编码
	 */
	public String code;
	public GoodsListViewItem(String name, String mainPicture, String price, String code){
		this.name = name;
		this.mainPicture = mainPicture;
		this.price = price;
		this.code = code;
	}
}
