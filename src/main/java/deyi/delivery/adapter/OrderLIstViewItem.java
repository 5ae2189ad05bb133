/*
 * Carries one order row: status, address, date, userName, phone, gift data and child order number,
 * plus its products as nested OrderProductList entries. All fields are strings, and both classes
 * are Serializable, so the whole item, product list included, can go through Java serialization.
 */
package deyi.delivery.adapter;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderLIstViewItem implements Serializable {
    /**
     * A fixed stream id keeps serialized items readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -10534126774078111L;
    public String status;
    public String address;
    public String countDate;
    public String userName;
    public String phone;
    public String gift;
    public String giftStatus;
    public String childOrderNo;
    public ArrayList<OrderProductList> orderProductListArraylists;

    public OrderLIstViewItem(String status, String address, String countDate, String userName, String phone, String gift, String giftStatus, String childOrderNo, ArrayList<OrderProductList> orderProductListArraylists) {
        this.status = status;
        this.address = address;
        this.countDate = countDate;
        this.userName = userName;
        this.phone = phone;
        this.gift = gift;
        this.giftStatus = giftStatus;
        this.childOrderNo = childOrderNo;
        this.orderProductListArraylists = orderProductListArraylists;
    }

    /**
     * Declares no serialVersionUID, so its stream id is computed from the class's shape.
     */
    public static class OrderProductList implements Serializable {
        public String productName;
        public String productImag;
        public String productNumber;

        public OrderProductList(String productName, String productImag, String productNumber) {
            this.productName = productName;
            this.productImag = productImag;
            this.productNumber = productNumber;

        }
    }
}
