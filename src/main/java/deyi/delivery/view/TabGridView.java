/*
 * Lays out every grid cell at full height instead of scrolling.
 */
package deyi.delivery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部格子、自身不滚动的 GridView，用在 ScrollView 里
 */
public class TabGridView extends GridView {

    public TabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A large AT_MOST height lets GridView measure all rows, and >> 2 keeps it within the
        // MeasureSpec size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
