/*
 * Holds one gift row's image address, count and name for OrderDetailGiftsListViewAdapter; the
 * constructor takes them in the order image, number, name.
 */
package deyi.delivery.adapter;

//订单详情礼品列表子项数据设置实体类
public class OrderDetailsGiftsLIstViewItem {
    public String productImag;
    public String productNumber;
    public String productName;

    public OrderDetailsGiftsLIstViewItem(String productImag, String productNumber, String productName ) {
        this.productImag = productImag;
        this.productNumber = productNumber;
        this.productName = productName;

    }
}
