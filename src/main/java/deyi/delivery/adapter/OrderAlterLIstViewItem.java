/*
 * Holds one row's title and typeDetail text for OrderAlterListViewAdapter.
 */
package deyi.delivery.adapter;

public class OrderAlterLIstViewItem {
    public String title,typeDetail;

    public OrderAlterLIstViewItem(String title, String typeDetail) {
        this.title = title;
        this.typeDetail = typeDetail;
    }
}
