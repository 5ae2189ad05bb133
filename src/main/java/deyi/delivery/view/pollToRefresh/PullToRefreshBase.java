/*
 * A vertical LinearLayout holds a header TextView, the subclass's content view and a footer
 * TextView, and pull handling is split between onInterceptTouchEvent and onTouchEvent. A drag
 * starts once the finger moves past the touch slop mainly vertically, the mode allows that
 * direction and the subclass reports the content at that edge. The matching indicator then grows
 * with the finger distance divided by FRICTION. A release past the threshold holds the indicator
 * open, marks the view refreshing and calls the listener, and onRefreshComplete collapses both
 * indicators. mIsBeingDragged, mPullFromStart and mRefreshing carry this state between events.
 */
package deyi.delivery.view.pollToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：竖排的 头部提示 + 被包裹的 View + 尾部提示。
 * 被包裹的 View 在顶部时往下拉，或在底部时往上拉，拉过 PULL_THRESHOLD_DP 后松手即进入刷新状态，
 * 按 Mode 调用 OnRefreshListener2 的 onPullDownToRefresh / onPullUpToRefresh，直到 onRefreshComplete()。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        /**
         * Only PULL_FROM_START, PULL_FROM_END and BOTH allow a drag here; DISABLED and
         * MANUAL_REFRESH_ONLY allow none.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    /**
     * Called from the touch handler on release, and the view stays refreshing until
     * onRefreshComplete is called.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 手指移动距离除以它才是拉出的距离
     */
    private static final float FRICTION = 2.0f;
    /**
     * 拉出这么多（dp）后松手才刷新
     */
    private static final int PULL_THRESHOLD_DP = 50;

    private T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;

    private final int mTouchSlop;
    private final int mThreshold;
    /**
     * Position of the last down event; every dy and dx is measured from it.
     */
    private float mInitialX, mInitialY;
    private boolean mIsBeingDragged;
    /**
     * 正在拉的方向：true 顶部下拉，false 底部上拉
     */
    private boolean mPullFromStart;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        mHeaderView = createIndicator(context);
        mFooterView = createIndicator(context);
        // Called from this constructor, so a subclass's implementation runs before its own field
        // initializers.
        mRefreshableView = createRefreshableView(context, attrs);
        // The indicators start hidden at height 0, and the content takes the rest of the height
        // through weight 1.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 被包裹的 View 已在顶部（可以下拉）
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 被包裹的 View 已在底部（可以上拉）
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 数据加载完：收起头部/尾部提示，可以再次拉动
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mIsBeingDragged = false;
        setIndicatorHeight(mHeaderView, 0);
        setIndicatorHeight(mFooterView, 0);
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }

    private void setIndicatorHeight(TextView view, int height) {
        view.getLayoutParams().height = height;
        // GONE at height 0, so a collapsed indicator takes no space.
        view.setVisibility(height > 0 ? VISIBLE : GONE);
        view.requestLayout();
    }

    private boolean canPullStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean canPullEnd() {
        return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
    }

    /**
     * 按下时记下起点
     */
    private void startTouch(MotionEvent event) {
        mInitialX = event.getX();
        mInitialY = event.getY();
        mIsBeingDragged = false;
    }

    /**
     * 移动超过 touchSlop 且以竖直方向为主时，看方向和位置是否能开始拉
     */
    private boolean checkDrag(MotionEvent event) {
        // Once a drag has started it is kept, and while refreshing none begins.
        if (mIsBeingDragged || mRefreshing) {
            return mIsBeingDragged;
        }
        float dy = event.getY() - mInitialY;
        float dx = event.getX() - mInitialX;
        // With a touch slop of 8 px, dy 20 and dx 5 go on to the direction check, while dy 20 and
        // dx 25 do not, being mostly horizontal.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullStart() && isReadyForPullStart()) {
                mPullFromStart = true;
                mIsBeingDragged = true;
            } else if (dy < 0 && canPullEnd() && isReadyForPullEnd()) {
                mPullFromStart = false;
                mIsBeingDragged = true;
            }
        }
        return mIsBeingDragged;
    }

    private int pulledDistance(MotionEvent event) {
        float dy = event.getY() - mInitialY;
        // At density 2.0 the threshold is 100 px: a finger 130 px down gives 65 px, short of it,
        // while 200 px gives 100 and reaches it. Moving back past the start clamps to 0.
        return Math.max(0, Math.round((mPullFromStart ? dy : -dy) / FRICTION));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // The down event is never intercepted, so the content still receives the gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the content and sends it
                // to onTouchEvent.
                return checkDrag(event);
            default:
                return mIsBeingDragged;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // Reached when no child consumed the down; claiming it keeps later events here so
                // a pull can still start.
                return !mRefreshing && (canPullStart() || canPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(event)) {
                    int distance = pulledDistance(event);
                    TextView indicator = mPullFromStart ? mHeaderView : mFooterView;
                    if (distance >= mThreshold) {
                        indicator.setText("松开刷新");
                    } else {
                        indicator.setText(mPullFromStart ? "下拉刷新" : "上拉加载");
                    }
                    setIndicatorHeight(indicator, distance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (checkDrag(event)) {
                    mIsBeingDragged = false;
                    if (pulledDistance(event) >= mThreshold) {
                        TextView indicator = mPullFromStart ? mHeaderView : mFooterView;
                        indicator.setText(mPullFromStart ? "正在刷新..." : "正在加载...");
                        // The indicator stays at exactly the threshold height while refreshing.
                        setIndicatorHeight(indicator, mThreshold);
                        mRefreshing = true;
                        if (mOnRefreshListener != null) {
                            if (mPullFromStart) {
                                mOnRefreshListener.onPullDownToRefresh(this);
                            } else {
                                mOnRefreshListener.onPullUpToRefresh(this);
                            }
                        }
                    } else {
                        // A release short of the threshold collapses the indicator without calling
                        // the listener.
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    // A cancelled drag collapses the indicators as a short release would.
                    onRefreshComplete();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
