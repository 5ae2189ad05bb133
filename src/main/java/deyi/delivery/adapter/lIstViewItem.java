/*
 * Holds one entry of a delivery status list as text: title, delivery type detail, user name,
 * phone, address and child sale order number. The constructor sets each of them once, and they are
 * kept in public fields.
 */
package deyi.delivery.adapter;

/**
 *
 * 用户配送状态界面
 */
public class lIstViewItem {
    /**
     * 标题，配送类型，姓名，电话号码，地址，子订单号
     */
    public String title;
    public String typeDetail;
    public String userName;
    public String userPhone;
    public String addressDetail;
    public String childSaleOrderNo;
    public lIstViewItem(String title, String typeDetail, String userName, String userPhone, String addressDetail, String childSaleOrderNo){
        this.title = title;
        this.typeDetail = typeDetail;
        this.userName = userName;
        this.userPhone = userPhone;
        this.addressDetail = addressDetail;
        this.childSaleOrderNo = childSaleOrderNo;
    }
}
