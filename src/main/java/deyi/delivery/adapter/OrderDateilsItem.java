/*
 * Carries one order's id, amounts, pay time, gift array and goods list, with nested OrderGoodsList
 * rows, in a form Java serialization can write and read. org.json's JSONArray is not Serializable,
 * so the gift array is transient. writeObject and readObject carry it as its JSON text, placed
 * right after the default fields.
 */
package deyi.delivery.adapter;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderDateilsItem implements Serializable {
    /**
     * A fixed stream id keeps serialized forms readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -10534126774078111L;
    public String id;
    public String deductMoney;
    public String money;
    public String payTime;
    public transient JSONArray orderGiftList;
    public ArrayList<OrderGoodsList> orderGoodsListArraylists;

    public OrderDateilsItem(String id, String deductMoney, String money, JSONArray orderGiftList, String payTime, ArrayList<OrderGoodsList> orderGoodsListArraylists) {
        this.deductMoney = deductMoney;
        this.id = id;
        this.money = money;
        this.payTime = payTime;
        this.orderGiftList = orderGiftList;
        this.orderGoodsListArraylists = orderGoodsListArraylists;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields, so readObject must read it at that same point. A null
        // array is written as null and read back as null.
        out.writeObject(orderGiftList == null ? null : orderGiftList.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String gifts = (String) in.readObject();
        try {
            orderGiftList = gifts == null ? null : new JSONArray(gifts);
        } catch (JSONException e) {
            // Text that fails to parse becomes InvalidObjectException, so the failure surfaces as
            // a deserialization error.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public static class OrderGoodsList implements Serializable {
        private static final long serialVersionUID = -1053412677078111L;
        public String productName;
        public String productImag;
        public String productNumber;
        public String disTime;
        public String disTimeDetail;

        public OrderGoodsList(String productName, String productImag, String productNumber, String disTime, String disTimeDetail) {
            this.productName = productName;
            this.productImag = productImag;
            this.productNumber = productNumber;
            this.disTime = disTime;
            this.disTimeDetail = disTimeDetail;
        }
    }
}
