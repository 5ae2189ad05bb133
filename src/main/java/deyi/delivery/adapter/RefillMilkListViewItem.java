/*
 * Holds one refill row's photo address, goods name, daily quantity and type as strings, and is
 * Serializable for Java serialization.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

public class RefillMilkListViewItem implements Serializable {
    public String photoPath, goodsName, goodsNum, type;

    public RefillMilkListViewItem(String photoPath, String goodsName, String goodsNum, String type) {
        this.photoPath = photoPath;
        this.goodsName = goodsName;
        this.goodsNum = goodsNum;
        this.type = type;
    }
}
