/*
 * Carries one gift entry for the gifts list: an image URL, a name and the withGiftSingle text
 * shown beside it.
 */
package deyi.delivery.adapter;

public class GiftsAcitivtyItem {
	public String imageUrl;
	public String name;
	public String withGiftSingle;
	public GiftsAcitivtyItem(String imageUrl, String name, String withGiftSingle){
		this.imageUrl = imageUrl;
		this.name = name;
		this.withGiftSingle = withGiftSingle;
	}
}
