/*
 * Converts between dates, formatted strings and epoch-millisecond strings with SimpleDateFormat
 * patterns, and counts days, workdays and month lengths. Each method builds its own formatter and
 * calendar, so no state is shared between calls. Parse failures print a stack trace and fall back
 * to an empty string, null or 0 rather than throwing. getWorkdayTimeInDate relies on getNextMonday
 * and the Date overload of daysBetween to count whole weeks.
 */
package deyi.delivery.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormate {
    /**
     * Formats with seconds in the default time zone. A null date throws before the content check,
     * because toString is called on it first.
     */
    public static String dateToString(Date d) {
        if (ContentUtils.isContent(d.toString())) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            return sdf.format(d);
        } else {
            return "";
        }
    }

    /**
     * Parses to minute precision and returns the epoch milliseconds as a decimal string. Empty or
     * unparseable input yields an empty string, and because parse stops once the pattern is
     * matched, trailing seconds are ignored.
     */
    public static String stringToDateString(String d) {
        if (ContentUtils.isContent(d)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                return sdf.parse(d).getTime() + "";
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Works like stringToDateString, but the pattern also requires seconds.
     */
    public static String stringToDateTime(String d) {
        if (ContentUtils.isContent(d)) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                return sdf.parse(d).getTime() + "";
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Parses to day precision, so the result is midnight in the default time zone. Null stands for
     * both empty and unparseable input.
     */
    public static Date stringToDate(String dateStr) {
        if (ContentUtils.isContent(dateStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The month is 1-based and the current year is kept. February takes the field's least maximum,
     * which is 28 in the Gregorian calendar, and other months use their actual maximum. The result
     * is the two-digit day, for example "30" for month 4.
     */
    public static String getLastDayOfMonth( int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 first, so a current day such as the 31st cannot roll the date into
        // the following month.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, month == 2 ? cal.getLeastMaximum(Calendar.DAY_OF_MONTH) : cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(cal.getTime());
    }

    /**
     * Unlike the one-argument form, this one settles February with LeapYear, so month 2 in a leap
     * year gives "29". The day is reset to 1 before the year and month change, for the same reason
     * as above.
     */
    public static String getLastDayOfMonth(int year,int month) {
        Logger.d("year","" + year);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH,cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int lastDay = 0;
        if(month == 2)
           lastDay = LeapYear(year) ? 29 : 28;
        else
            lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Logger.d("lastDay",lastDay + "");
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(cal.getTime());
    }

    /**
     * A year is a leap year when it is divisible by 4 and not by 100, or when it is divisible by
     * 400. So 1900 gives false and 2000 gives true.
     */
    public static boolean LeapYear(int y) {
        if (y % 4 == 0) {
            if (y % 100 == 0) {
                if (y % 400 == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            if (y % 400 == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns d2 minus d1 in whole days, which is negative
     * when d2 is earlier. Any parse failure returns 0, the same result as two equal days.
     */
    public static int daysBetween(String d1,String d2){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        Date date2;
        try {
            date1 = sdf.parse(d1);
            date2 = sdf.parse(d2);
            long time1 = date1.getTime();
            long time2 = date2.getTime();
            return Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 60 * 60 * 24)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts the workdays between two dates given in either order, skipping Saturdays and Sundays.
     * When both ends fall on weekdays of the same week, the raw gap in whole days is returned
     * directly.
     */
    public static int getWorkdayTimeInDate(Date d1, Date d2) {
        long time1 = d1.getTime();
        long time2 = d2.getTime();
        long maxtime = 0;
        long mintime = 0;
        if (time1 > time2) {
            maxtime = time1;
            mintime = time2;
        } else {
            maxtime = time2;
            mintime = time1;
        }
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTimeInMillis(mintime);
        cal2.setTimeInMillis(maxtime);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Truncating both ends to midnight keeps the time of day out of the week and remainder
            // arithmetic below.
            cal1.setTime(sdf.parse(sdf.format(cal1.getTime())));
            cal2.setTime(sdf.parse(sdf.format(cal2.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //是否在同一周
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR) && cal1.get(Calendar.DAY_OF_WEEK) != 7 && cal1.get(Calendar.DAY_OF_WEEK) != 1 && cal2.get(Calendar.DAY_OF_WEEK) != 7 && cal2.get(Calendar.DAY_OF_WEEK) != 1) {
            return Integer.parseInt(String.valueOf((maxtime - mintime) / (1000 * 60 * 60 * 24)));
        }
        //时候转移到周六或周日 重置开始和结束时间
        if (cal1.get(Calendar.DAY_OF_WEEK) == 7) {
            // A start on a weekend moves forward to Monday and an end on a weekend moves back to
            // Friday.
            cal1.add(Calendar.DAY_OF_MONTH, 2);
        }
        if (cal1.get(Calendar.DAY_OF_WEEK) == 1) {
            cal1.add(Calendar.DAY_OF_MONTH, 1);
        }
        mintime = cal1.getTimeInMillis();
        if (cal2.get(Calendar.DAY_OF_WEEK) == 7) {
            cal2.add(Calendar.DAY_OF_MONTH, -1);
        }
        if (cal2.get(Calendar.DAY_OF_WEEK) == 1) {
            cal2.add(Calendar.DAY_OF_MONTH, -2);
        }
        maxtime = cal2.getTimeInMillis();

        // 得到两个日期相差的周数
        cal1 =getNextMonday(cal1);
        cal2 = getNextMonday(cal2);

        // Both ends were moved to their following Monday, so their gap is a whole number of weeks,
        // and each week counts as five workdays.
        int days = 0;
        try {
            days = daysBetween(cal1.getTime(), cal2.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int weeks = days / 7;
        int additionalDays = weeks * 5;

        // Restores the weekend-adjusted midnights, because getNextMonday changed both calendars in
        // place.
        cal1.setTimeInMillis(mintime);
        cal2.setTimeInMillis(maxtime);
        // 间隔去掉周六周天的剩余毫秒数
        long millis = (cal1.get(Calendar.DAY_OF_WEEK) != 7 && cal1.get(Calendar.DAY_OF_WEEK) != 1 ? ((7 - cal1.get(Calendar.DAY_OF_WEEK)) * (1000 * 60 * 60 * 24)) + 0L - (cal1.get(Calendar.HOUR_OF_DAY) * (1000 * 60 * 60)) - (cal1.get(Calendar.MINUTE) * (1000 * 60)) - (cal1.get(Calendar.SECOND) * 1000) - (cal1.get(Calendar.MILLISECOND)) : 0L);
        // Each weekday end adds the days left until Saturday (7 minus DAY_OF_WEEK, where Sunday is
        // 1), and the end's share is subtracted from the start's. For example, Wednesday to the
        // next Tuesday gives one week (5 days) plus 3 minus 4, which is 4 workdays.
        millis = millis - (cal2.get(Calendar.DAY_OF_WEEK) != 7 && cal2.get(Calendar.DAY_OF_WEEK) != 1 ? ((7 - cal2.get(Calendar.DAY_OF_WEEK)) * (1000 * 60 * 60 * 24)) + 0L - (cal2.get(Calendar.HOUR_OF_DAY) * (1000 * 60 * 60)) - (cal2.get(Calendar.MINUTE) * (1000 * 60)) - (cal2.get(Calendar.SECOND) * 1000) - (cal2.get(Calendar.MILLISECOND)) : 0L);
        return Integer.parseInt(String.valueOf(additionalDays + millis / (1000 * 60 * 60 * 24)));
    }

    /**
     * Moves the calendar in place to the next Monday by 9 minus DAY_OF_WEEK days. Sunday maps to 1
     * day ahead and Monday to a full 7 days ahead.
     */
    private static Calendar getNextMonday(Calendar cal){
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        day_of_week = 9 - day_of_week;
        if(day_of_week == 8) day_of_week = 1;
        cal.add(Calendar.DATE,day_of_week);
        return cal;
    }

    /**
     * Strips the time of day with a format-and-parse round trip, so two instants on the same
     * calendar day give 0. The sign follows d2 minus d1.
     */
    public static int daysBetween(Date d1,Date d2) throws ParseException{
        //利用Calendar 获取日期的毫秒数,然后 时间间隔除以 一天的毫秒数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        d1 = sdf.parse(sdf.format(d1));
        d2 = sdf.parse(sdf.format(d2));
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        long time1 = cal1.getTimeInMillis();
        cal1.setTime(d2);
        long time2 = cal1.getTimeInMillis();
        long between_days = (time2-time1)/(1000*3600*24);

        return Integer.parseInt(String.valueOf(between_days));
    }
}
