/*
 * Holds one coupon as strings plus an int use code; the adapter displays couponValue, condition,
 * couponName and timeScope and reads use for styling.
 */
package deyi.delivery.adapter;

public class CouponsListViewItem {

    public String couponLoggerId;

    public String activityId;

    public String couponId;

    public String couponCode;

    public String couponValue;

    public String condition;

    public String couponType;
    public String timeScope;
    public String couponName;
    /**
     * The adapter acts only on the values 1 and 2 here; any other value leaves a row's background
     * and checkbox unchanged.
     */
    public int use;

    public CouponsListViewItem(String couponLoggerId, String activityId, String couponId, String couponCode, String couponValue, String condition, String couponType, String timeScope, String couponName,int use) {
        this.couponLoggerId = couponLoggerId;
        this.activityId = activityId;
        this.couponId = couponId;
        this.couponCode = couponCode;
        this.couponValue = couponValue;
        this.condition = condition;
        this.couponType = couponType;
        this.timeScope = timeScope;
        this.couponName = couponName;
        this.use = use;

    }
}
