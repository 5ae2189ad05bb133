/*
 * Holds one settlement gift as text, its name and its count, which SettlementGiftListViewAdapter
 * shows as name*count.
 */
package deyi.delivery.adapter;

public class SettlementGiftListViewItem {


    /**
     * 商品名称,数量
     */
    public String name;
    public String withGiftSingle;


    public SettlementGiftListViewItem(String name, String withGiftSingle){
        this.name = name;
        this.withGiftSingle = withGiftSingle;
    }
}
