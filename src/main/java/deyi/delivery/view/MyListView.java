/*
 * A ListView that behaves exactly like MListView and adds only the XML constructor.
 */
package deyi.delivery.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 MListView：显示全部行、自身不滚动的 ListView，用在 ScrollView 里
 */
public class MyListView extends MListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
