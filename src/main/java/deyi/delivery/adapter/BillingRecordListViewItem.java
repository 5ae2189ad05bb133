/*
 * Holds one billing record as strings. The adapter reads title as a code ("1" or "2") and formats
 * price from it; the remaining fields are displayed as given.
 */
package deyi.delivery.adapter;

public class BillingRecordListViewItem {
    public String title;
    public String state;
    public String orderNumber;
    public String date;
    public String price;
    public String remark;

    public BillingRecordListViewItem(String title, String state, String orderNumber, String date, String price, String remark) {
        this.title = title;
        this.state = state;
        this.orderNumber = orderNumber;
        this.date = date;
        this.price = price;
        this.remark = remark;
    }
}
