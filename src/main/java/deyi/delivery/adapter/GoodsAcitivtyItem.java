/*
 * Describes one selectable activity row: its name, its template name and an int position supplied
 * by the caller.
 */
package deyi.delivery.adapter;

public class GoodsAcitivtyItem {
	public String activityName;//活动名称
	public String templateName;//活动模板名称
	public int position;//位置
	public GoodsAcitivtyItem(String activityName, String templateName, int position){
		this.activityName = activityName;
		this.position = position;
		this.templateName = templateName;
	}
}
