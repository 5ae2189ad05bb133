/*
 * Holds one row of the activity list: three strings the adapter shows, plus deliveryActivityLink,
 * which the adapter never reads.
 */
package deyi.delivery.adapter;

public class ActivityBrowseListViewItem {

    public String title;

    public String data;

    public String photoPath;

    public String deliveryActivityLink;

    public ActivityBrowseListViewItem(String title, String data, String photoPath, String deliveryActivityLink) {
        this.title = title;
        this.data = data;
        this.photoPath = photoPath;
        this.deliveryActivityLink = deliveryActivityLink;

    }
}
