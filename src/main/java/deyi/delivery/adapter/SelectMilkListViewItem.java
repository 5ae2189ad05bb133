/*
 * Holds one goods entry for the milk selection list as text: photo path, name, price and skuCode.
 * SelectListViewAdapter shows all of them except skuCode.
 */
package deyi.delivery.adapter;

import java.io.Serializable;

/**
 * 商品信息：图片路径，商品名称，价格，skuCode
 */
public class SelectMilkListViewItem implements Serializable{


    /**
     * 图片地址，商品名称，价格，skuCode
     */
    public String photoPath;
    public String goodsName;
    public String price;
    public String skuCode;


    public SelectMilkListViewItem(String photoPath, String goodsName, String price, String skuCode){
        this.photoPath = photoPath;
        this.goodsName = goodsName;
        this.price = price;
        this.skuCode = skuCode;
    }
}
