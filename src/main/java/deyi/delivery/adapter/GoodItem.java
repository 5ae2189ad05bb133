/*
 * Holds one product booking: the count, the quantity per delivery, a frequency code and start and
 * end time strings, with or without a custom send rule.
 */
package deyi.delivery.adapter;

public class GoodItem {
	public int skuNum; //预定份数/终身配送次数
	public String skuCode; //商品编号
	public String startTime; //配送开始时间
	public String endTime; //配送结束时间
	public String deliveryType; //配送频率
	public int onceTimeNum; //每次配送数量
	public String customSendRule; //自定义配送规则
	/**
	 * deliveryType is stored as text, so 7 becomes "7".
	 */
	public GoodItem(int num, int deliveryType, int onceTimeNum, String skuCode, String customSendRule, String startTime, String endTime) {
		this.customSendRule = customSendRule;
		this.deliveryType = deliveryType+"";
		this.onceTimeNum = onceTimeNum;
		this.skuNum = num;
		this.skuCode = skuCode;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	/**
	 * Works like the other constructor but leaves customSendRule null, so code that reads it must
	 * handle a missing rule.
	 */
	public GoodItem(int num, int deliveryType, int onceTimeNum, String skuCode, String startTime, String endTime){
		this.deliveryType = deliveryType+"";
		this.onceTimeNum = onceTimeNum;
		this.skuNum = num;
		this.skuCode = skuCode;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
