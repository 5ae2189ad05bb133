/*
 * Holds one delivery order line, with the SKU, its counts and its schedule strings, in public
 * fields that callers read directly after construction.
 */
package deyi.delivery.adapter;

public class DeliveryUserItem {
	public int skuNum; //预定份数/终身配送次数
	public String skuCode; //商品编号
	public String customSendRule; //自定义配送周期
	public String startTime; //配送开始时间
	public String endTime; //配送结束时间
	public String deliveryType; //配送频率
	public int onceTimeNum; //每次数量
	/**
	 * The int deliveryType is stored as its decimal text, so 2 becomes "2". num goes into skuNum.
	 */
	public DeliveryUserItem(int num, int deliveryType, int onceTimeNum
							,String skuCode, String customSendRule
							,String startTime, String endTime) {
		this.customSendRule = customSendRule;
		this.deliveryType = deliveryType+"";
		this.onceTimeNum = onceTimeNum;
		this.skuNum = num;
		this.skuCode = skuCode;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
