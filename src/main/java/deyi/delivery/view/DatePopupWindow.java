/*
 * Builds a bottom date-range picker entirely in code. The Builder gathers the activity, earliest
 * date, anchor view, previous selection and listener, and builder() constructs the window and
 * shows it at once. The selection lives in four group/child ints, and showGroup holds the visible
 * month. Each day click updates them and calls showMonth, which rebuilds the grid and the range
 * text. day turns a group/child pair into a Calendar by adding months and then days to firstMonth,
 * and isSelectable, compare and format all build on it.
 */
package deyi.delivery.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择起止日期的弹窗：从底部弹出，一次显示一个月（可前后翻月），先点开始日、再点结束日（可与开始日同一天），点“确定”回调。
 * 早于最早可选日期的日子不能点。
 * 位置用 group/child 表示：group 是从最早可选日期所在月份数起的第几个月（0 起），child 是该月第几天减 1；
 * 回调把它们交给调用者保存，下次用 Builder.setInitSelect 传回，弹窗就显示上次的选择（-1 表示没有选择）。
 */
public class DatePopupWindow extends PopupWindow {

    /**
     * Called once on confirm, after the window is dismissed, with both dates and the four
     * positions to pass back through setInitSelect.
     */
    public interface DateOnClickListener {
        /**
         * @param startTime 开始日期 yyyy-MM-dd
         * @param endTime   结束日期 yyyy-MM-dd
         */
        void getDate(String startTime, String endTime, int startGroupPosition, int startChildPosition,
                     int endGroupPosition, int endChildPosition);
    }

    public static class Builder {
        private Activity activity;
        private Date date;
        private View parentView;
        /**
         * -1 in every position means there is no previous selection; the constructor checks these
         * values, setInitSelect does not.
         */
        private int startGroup = -1;
        private int startChild = -1;
        private int endGroup = -1;
        private int endChild = -1;
        private DateOnClickListener dateOnClickListener;

        /**
         * @param date       最早可选的日期
         * @param parentView 弹窗依附的 View
         */
        public Builder(Activity activity, Date date, View parentView) {
            this.activity = activity;
            this.date = date;
            this.parentView = parentView;
        }

        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /**
         * 调用者都传 false：没有上次的选择时不预选开始日
         */
        public Builder setInitDay(boolean initDay) {
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener dateOnClickListener) {
            this.dateOnClickListener = dateOnClickListener;
            return this;
        }

        /**
         * 建好并弹出
         */
        public DatePopupWindow builder() {
            DatePopupWindow window = new DatePopupWindow(this);
            // Shown at the bottom of the anchor's window straight away, so the returned window is
            // already visible.
            window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            return window;
        }
    }

    /**
     * Sunday comes first, matching how showMonth counts leading blanks from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECT = Color.parseColor("#F05328");
    private static final int COLOR_RANGE = Color.parseColor("#FDE3DB");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    private final Context context;
    private final DateOnClickListener listener;
    /**
     * 最早可选日期所在月的 1 号（group 0）
     */
    private final Calendar firstMonth = Calendar.getInstance();
    /**
     * 最早可选日期的 0 点
     */
    private final Calendar minDay = Calendar.getInstance();
    /**
     * 40 dp in pixels, used as the row height and as the width of the two arrow cells; at density
     * 2.0 it is 80 px.
     */
    private final int cellHeight;
    /**
     * A group below 0 means unset; an end is only set after a start and is never before it.
     */
    private int startGroup, startChild, endGroup, endChild;
    private int showGroup;
    private TextView tvTitle;
    private TextView tvRange;
    private LinearLayout llDays;

    private DatePopupWindow(Builder builder) {
        super(builder.activity);
        context = builder.activity;
        listener = builder.dateOnClickListener;
        cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        // Cut to midnight because day() yields midnight dates, so the earliest day itself is never
        // counted as before minDay.
        minDay.setTime(builder.date);
        minDay.set(Calendar.HOUR_OF_DAY, 0);
        minDay.set(Calendar.MINUTE, 0);
        minDay.set(Calendar.SECOND, 0);
        minDay.set(Calendar.MILLISECOND, 0);
        firstMonth.setTimeInMillis(minDay.getTimeInMillis());
        // If the earliest day is the 15th, group 0 child 14 is that day, and children 0 to 13 are
        // disabled.
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);

        startGroup = builder.startGroup;
        startChild = builder.startChild;
        endGroup = builder.endGroup;
        endChild = builder.endChild;
        // 上次的选择已不可选（如过了截止时间最早日期后移）就不再显示
        if (startGroup < 0 || !isSelectable(startGroup, startChild)
                || (endGroup >= 0 && compare(endGroup, endChild, startGroup, startChild) < 0)) {
            // Clearing all four keeps the rule that no end exists without a start.
            startGroup = startChild = endGroup = endChild = -1;
        }
        // Opens on the month of the previous start, or on the first month when there is none.
        showGroup = Math.max(startGroup, 0);

        setContentView(createContent());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the window closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showMonth();
    }

    private View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout title = new LinearLayout(context);
        TextView prev = newCell("<");
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group 0 is the earliest month with a selectable day, so the back arrow stops
                // there.
                if (showGroup > 0) {
                    showGroup--;
                    showMonth();
                }
            }
        });
        tvTitle = newCell("");
        TextView next = newCell(">");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroup++;
                showMonth();
            }
        });
        title.addView(prev, new LinearLayout.LayoutParams(cellHeight, cellHeight));
        title.addView(tvTitle, new LinearLayout.LayoutParams(0, cellHeight, 1));
        title.addView(next, new LinearLayout.LayoutParams(cellHeight, cellHeight));
        content.addView(title);

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            week.addView(newCell(w), new LinearLayout.LayoutParams(0, cellHeight, 1));
        }
        content.addView(week);

        llDays = new LinearLayout(context);
        llDays.setOrientation(LinearLayout.VERTICAL);
        content.addView(llDays);

        LinearLayout bottom = new LinearLayout(context);
        tvRange = newCell("");
        bottom.addView(tvRange, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A start without an end cannot be confirmed, so the tap does nothing.
                if (endGroup < 0) {
                    return;
                }
                dismiss();
                listener.getDate(format(startGroup, startChild), format(endGroup, endChild),
                        startGroup, startChild, endGroup, endChild);
            }
        });
        bottom.addView(confirm);
        content.addView(bottom);
        return content;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    /**
     * 画出 showGroup 这个月
     */
    private void showMonth() {
        // Child 0 of the shown group is the 1st of that month.
        Calendar month = day(showGroup, 0);
        tvTitle.setText(new SimpleDateFormat("yyyy年M月").format(month.getTime()));
        llDays.removeAllViews();
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so a month starting on a Wednesday
        // gets 3 leading blank cells.
        int blank = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // A new row starts every 7 cells; with 3 blanks and 31 days there are 34 cells in 5 rows,
        // and the last row holds 6.
        for (int i = 0; i < blank + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                llDays.addView(row);
            }
            TextView cell = newCell(i < blank ? "" : String.valueOf(i - blank + 1));
            row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            if (i >= blank) {
                bindDay(cell, i - blank);
            }
        }
        // Pads the last row to 7 cells: 34 % 7 = 6 adds one empty cell, and a remainder of 0 adds
        // none.
        for (int i = (blank + days) % 7; i > 0 && i < 7; i++) {
            row.addView(newCell(""), new LinearLayout.LayoutParams(0, cellHeight, 1));
        }
        if (startGroup < 0) {
            tvRange.setText("请选择开始日期");
        } else if (endGroup < 0) {
            tvRange.setText(format(startGroup, startChild) + " 至 请选择结束日期");
        } else {
            tvRange.setText(format(startGroup, startChild) + " 至 " + format(endGroup, endChild));
        }
    }

    private void bindDay(TextView cell, final int child) {
        // Days before the earliest date get grey text and no click handler.
        if (!isSelectable(showGroup, child)) {
            cell.setTextColor(COLOR_DISABLED);
            return;
        }
        boolean isStart = startGroup >= 0 && compare(showGroup, child, startGroup, startChild) == 0;
        boolean isEnd = endGroup >= 0 && compare(showGroup, child, endGroup, endChild) == 0;
        if (isStart || isEnd) {
            cell.setBackgroundColor(COLOR_SELECT);
            cell.setTextColor(Color.WHITE);
        } else if (endGroup >= 0 && compare(showGroup, child, startGroup, startChild) > 0
                && compare(showGroup, child, endGroup, endChild) < 0) {
            cell.setBackgroundColor(COLOR_RANGE);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 还没有开始日、已选好一段、或点在开始日之前：重新选开始日；否则这天是结束日
                if (startGroup < 0 || endGroup >= 0 || compare(showGroup, child, startGroup, startChild) < 0) {
                    startGroup = showGroup;
                    startChild = child;
                    endGroup = endChild = -1;
                } else {
                    // A click on the start day itself compares equal rather than lower, so it
                    // becomes the end and gives a one-day range.
                    endGroup = showGroup;
                    endChild = child;
                }
                // Redraws the whole month so the colors and range text follow the new selection.
                showMonth();
            }
        });
    }

    private Calendar day(int group, int child) {
        Calendar day = (Calendar) firstMonth.clone();
        day.add(Calendar.MONTH, group);
        // firstMonth is on day 1, so adding months never clamps a day; a child past the month's
        // end spills into the next month, which isSelectable catches.
        day.add(Calendar.DAY_OF_MONTH, child);
        return day;
    }

    private boolean isSelectable(int group, int child) {
        Calendar day = day(group, child);
        // The day of month must equal child + 1: in a 30-day month, child 30 gives the 1st of the
        // next month and is rejected.
        return child >= 0 && day.get(Calendar.DAY_OF_MONTH) == child + 1 && !day.before(minDay);
    }

    private static int compare(int group1, int child1, int group2, int child2) {
        // Orders by month first, then by day, which matches date order because each group is a
        // later month than the one before it.
        return group1 != group2 ? Integer.compare(group1, group2) : Integer.compare(child1, child2);
    }

    private String format(int group, int child) {
        return new SimpleDateFormat("yyyy-MM-dd").format(day(group, child).getTime());
    }
}
