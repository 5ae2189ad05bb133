/*
 * Holds an activity name, a template name and an int position as public fields, all set by the
 * constructor.
 */
package deyi.delivery.adapter;

public class ReplaceMilkDataItem {
    public String activityName;
    public int position;
    public String templateName;

    public ReplaceMilkDataItem(String activityName, String templateName, int position) {
        this.activityName = activityName;
        this.position = position;
        this.templateName = templateName;
    }
}
