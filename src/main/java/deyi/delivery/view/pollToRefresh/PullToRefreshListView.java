/*
 * Supplies a plain ListView as the scrolling child of PullToRefreshBase and tells the base when a
 * pull may begin at either edge. Both readiness checks read the list's adapter and its laid-out
 * children. A missing or empty adapter allows a pull both ways. Otherwise the first row must sit
 * fully below the top padding, or the last row fully above the bottom padding.
 */
package deyi.delivery.view.pollToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 没有数据，或第一行完整露出
     */
    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Only the first laid-out child matters here. With no child laid out yet, getChildAt
        // returns null and the list counts as being at its top.
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    /**
     * 没有数据，或最后一行完整露出
     */
    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // With no children the index is -1, getChildAt gives null and the list counts as ready.
        // Example: with 20 items, the last visible position is 19 and that row's bottom must not
        // pass height minus paddingBottom.
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() >= adapter.getCount() - 1
                && (last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }
}
