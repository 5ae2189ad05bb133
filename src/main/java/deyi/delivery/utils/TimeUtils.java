/*
 * Formats the device clock, and the Date header returned by an HTTP time host, into date strings.
 * It also offers day-level helpers built on SimpleDateFormat and Calendar: weekday lookup,
 * day-difference checks, midnight timestamps and inclusive day lists. Several getters store their
 * result in shared static fields, so a failed fetch returns the previous value, or null before any
 * success. The synchronous network getters block on I/O and must run off the Android main thread.
 * getNetTimeLong and getNetTimeM instead pass the fetch to ThreadUtil.runOnSubThread and read a
 * field that a fetch writes.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Last formatted network time from getNetTime, kept across calls so a failed fetch returns the
     * prior string.
     */
    private static String netTimeText ;
    /**
     * Shared by getLocalTime and getLocalTimeOrss, so each overwrites what the other stored; on a
     * formatting exception the caller gets whichever value ran last.
     */
    private static String localTimeText ;
    private static String tag = "TimeUtils";
    private static String mFormat;
    /**
     * Written by the worker in getNetTimeM and read by the caller; volatile so the caller's thread
     * sees the worker's write.
     */
    private static volatile Boolean result = false;
   /**
    * Written by the worker in getNetTimeLong; stays 0 until a fetch succeeds.
    */
   private static volatile long netTimeMillis;
    public static String getLocalTime(Context context) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            localTimeText = df.format(calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return localTimeText;
    }
    public static String getLocalTimeOrss() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            localTimeText = df.format(calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return localTimeText;
    }
    /**
     * Blocks while it connects; getDate reads the response Date header and is 0 when the header is
     * absent, which formats as the epoch in the local zone.
     */
    public static String getNetTime() {
        try {
            URL url = new URL("http://www.time-source.example");
            URLConnection  uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            netTimeText = df.format(calendar.getTime());
            if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return netTimeText;
    }
    /**
     * The fetch runs in the Runnable, and netTimeMillis is read right after runOnSubThread
     * returns. When that call is asynchronous the caller gets the millis from an earlier fetch, or
     * 0 before the first one finishes.
     */
    public  static long getNetTimeLong() {
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.time-source.example");
                    URLConnection  uc = url.openConnection();
                    uc.connect();
                    netTimeMillis = uc.getDate();
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }});
        return netTimeMillis;
    }
            //在子线程中取网络时间，判断其小时是否等于 updateTime 或 updateTime+1；返回的是上一次的结果
        /**
         * @param updateTime 对比的小时
         * @return 上一次判断的结果
         */
        public static Boolean getNetTimeM(final int updateTime) {
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                        URL url = new URL("http://www.time-source.example");
                        URLConnection  uc = url.openConnection();
                        uc.connect();
                        long ld = uc.getDate();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(ld);
                        int time = calendar.get(Calendar.HOUR_OF_DAY);
                        // The two differences mean the current hour is updateTime or updateTime+1;
                        // e.g. updateTime 3 matches hours 3 and 4. There is no wrap past midnight,
                        // so updateTime 23 matches only hour 23, because hour 0 gives 23.
                        if (updateTime - time == 0 || updateTime - time == -1) {
                            result = true;
                        } else {
                            result = false;
                        }
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return result;
    }
    //得到网络时间 ，String类型yyyy-MM-dd HH:mm

    public static String getNetTimeFormat(Context context) {
        try {
            URL url = new URL("http://www.time-source.example");
            URLConnection  uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            mFormat = df.format(calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return mFormat;
    }
    //得到网络时间 ，Date类型

    public static Date getNetTimeDate(Context context) {
        // Stays null when the connection or header read throws, so callers must handle a null
        // Date.
        Date date = null;
        try {
            URL url = new URL("http://www.time-source.example");
            URLConnection  uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ld);
            date = c.getTime();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * @Description:  得到网络时间yyyy-MM-dd
     */

    public static String getNetYMDTimeFormat(Context context) {
        // Returns null on any failure; unlike getNetTime, nothing is cached.
        String netTime = null;
        try {
            URL url = new URL("http://www.time-source.example");
            URLConnection  uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            netTime = df.format(calendar.getTime());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return netTime;
    }

    /**
     * @Description:  d2 与 d1 相差不超过一个4小时单位（整除后 <= 1）时返回 true
     * @Param: d1<d2
     */
    public static  Boolean getTimeCompare(String d1,String d2) {

        // Input that ContentUtils.isContent rejects gives false without parsing; d2 is not checked
        // here, so a bad d2 reaches parse and is caught below.
        if (!ContentUtils.isContent(d1)){
            return false;
        }
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            long diff = 0;
            Date now = formatter.parse(d1);
            Date date = formatter.parse(d2);
            // Both strings parse to local midnight, so the difference is whole days; one day is
            // 86400000 / 14400000 = 6 units. Only d2 on the same day as d1 (0) or an earlier day
            // (negative) passes, and d2 one day later gives 6 and false.
            diff = (date.getTime() - now.getTime()) / (3600 * 4 * 1000);  //相差几个4小时
            if (diff<=1){
                return  true;
            }else{
                return false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @Description:  (d1 - d2) / h 是否不小于 c
     * @Param: d1>d2
     */
    public static  Boolean getTimeCompareLong(long d1, long d2,int h,int c) {

        if (!ContentUtils.isContent(d1)){
            return false;
        }
        try{
            // Example: d1 = 7200000, d2 = 0, h = 3600000, c = 2 gives 2 >= 2, true; integer
            // division truncates, so d1 = 7199999 gives 1 and false. h = 0 throws
            // ArithmeticException, which is caught and reported as false.
            long time = d1 - d2;
            if (time/h >= c){
                return  true;
            }else{
                return false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 功能描述：返回星期
     * @param sdate
     * @return
     */

    public static String getWeek(String sdate) {
        String dateString =null;
        try {
            // 再转换为时间
            dateString = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                // A string that fails the yyyy-MM-dd pattern returns "" here; SimpleDateFormat is
                // lenient by default, so out-of-range fields roll over instead of failing.
                c.setTime(sdf.parse(sdate));
            } catch (ParseException e) {
                e.printStackTrace();
                return dateString;
            }
            // DAY_OF_WEEK 的范围 1~7
            // 1=星期日 7=星期六，其他类推
            if (c.get(Calendar.DAY_OF_WEEK) == 1) {
                dateString = dateString + "星期日";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 2) {
                dateString = dateString + "星期一";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 3) {
                dateString = dateString + "星期二";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 4) {
                dateString = dateString + "星期三";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 5) {
                dateString = dateString + "星期四";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 6) {
                dateString = dateString + "星期五";
            }
            if (c.get(Calendar.DAY_OF_WEEK) == 7) {
                dateString = dateString + "星期六";
            }
        } catch (Exception e) {
            e.printStackTrace(); // 输出到错误流日志
        }
        return dateString;
    }

    /**
     * 功能描述：返回星期
     * @param sdate
     * @return
     */
    public static int getWeekType(String sdate) {
        int weekType = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(sdate));
            } catch (ParseException e) {
                e.printStackTrace();
                // 0 lies outside Calendar's 1..7 weekday range, so callers can tell a parse
                // failure from a real day.
                return weekType;
            }
            weekType=c.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK 的范围 1~7
            // 1=星期日 7=星期六，其他类推
        } catch (Exception e) {
            e.printStackTrace(); // 输出到错误流日志
        }
        return weekType;
    }
    /**
     * The result is local midnight of the parsed day in millis; a parse failure is printed and
     * then rethrown, so callers get the ParseException rather than 0.
     */
    public static long dateToStamp(String s) throws ParseException {
        long ts = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(s);
            long ts1 = date.getTime();
            ts = (ts1) ;
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        }

        return ts;
    }


    /**
     * 一天的毫秒数
     */
    final static long ONE_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * Both ends are truncated to local midnight, so any times within the same day count as that
     * day.
     */
    public static ArrayList<String> betweenDays(long startTimeMS, long endTimeMS) {
        ArrayList<String> dates = new ArrayList<>();
        Date startTmp = new Date(startTimeMS);
        Date endTmp = new Date(endTimeMS);
        Calendar cals = Calendar.getInstance();
        cals.setTime(startTmp);
        cals.set(Calendar.HOUR_OF_DAY, 0);
        cals.set(Calendar.MINUTE, 0);
        cals.set(Calendar.SECOND, 0);
        cals.set(Calendar.MILLISECOND, 0);

        Calendar cale = Calendar.getInstance();
        cale.setTime(endTmp);
        cale.set(Calendar.HOUR_OF_DAY, 0);
        cale.set(Calendar.MINUTE, 0);
        cale.set(Calendar.SECOND, 0);
        cale.set(Calendar.MILLISECOND, 0);

        // Example: a start in the evening and an end two days later in the morning truncate to
        // midnights 2 * ONE_DAY_MS apart, so days = 2 and the loop adds three strings, both ends
        // included. Start and end on the same day give days = 0 and one entry.
        long days = (cale.getTimeInMillis() - cals.getTimeInMillis()) / ONE_DAY_MS;
        if (days >= 0) {
            for (int i = 0; i <= days; i++) {
                dates.add(getCustonFormatTime(cals.getTimeInMillis() + (ONE_DAY_MS * i), "yyyy-MM-dd"));
            }
        } else {
            Log.i("打印日期", (getCustonFormatTime(startTimeMS, "yyyy-MM-dd")));
        }
        return dates;
    }

    /**
     * 自定格式化时间
     */
    public static String getCustonFormatTime(long mills, String format) {
        // A fresh formatter per call means none is shared between threads; an invalid pattern
        // throws IllegalArgumentException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(mills));
    }
}
